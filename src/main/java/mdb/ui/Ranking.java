/*
 * Writes one fixed HTML fragment for a ranking question: three statements, each with a dropdown of
 * ranks 1 to 3 and a hidden input that starts empty, followed by an order container. The class
 * keeps no state of its own, so the shared instance returned by both static getters always
 * produces identical output.
 */
package mdb.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class Ranking implements Renderer {

  /**
   * Ignores context and prints everything in one call. The inline handlers call a RankingQuestion
   * script object that this class does not write, so that script must already be on the page for
   * dragging and rank changes to work.
   */
  public void render(PrintWriter out, ApplicationContext context) throws IOException {
    out.print("<div id=\"q2\" class=\"question\" style=\"margin:0 0 0 0;width:auto\"><div class=\"qContent\"><div class=\"qHeader\"><abbr class=\"noborder\" title=\"Question 4\">4</abbr>. Evaluate the following\nstatements.\n</div><div class=\"qBody\"><div id=\"rankingQuestion_636346954\"><div class=\"RankingContainer\"><div class=\"RankingInner\" numna=\"0\" hasna=\"false\"><div class=\"RankingOption\" index=\"0\" ival=\"0\" onmousedown=\n\"RankingQuestion.Drag(event);\" onmouseup=\"RankingQuestion.Drop(event);\"\nonmouseover=\"RankingQuestion.OptionMouseOver(event);\" onmouseout=\n\"RankingQuestion.OptionMouseOut(event);\"><select class=\"RankingNum\" onchange=\n\"RankingQuestion.RankChange(event);\" onclick=\n\"RankingQuestion.Click(event);\"><option isna=\"false\">\n1\n</option><option isna=\"false\">\n2\n</option><option isna=\"false\">\n3\n</option></select><span class=\"AnswerOptionText\">Monkeys love\napples.</span><label class=\"select_on\" id=\n\"input_636346954_61_7365006674_0_lbl\" for=\n\"input_636346954_61_7365006674_0\"><input type=\"hidden\" id=\n\"input_636346954_61_7365006674_0\" name=\n\"input_636346954_61_7365006674_0\" value=\"\"></label></div><div class=\"RankingOption\" index=\"1\" ival=\"1\" onmousedown=\n\"RankingQuestion.Drag(event);\" onmouseup=\"RankingQuestion.Drop(event);\"\nonmouseover=\"RankingQuestion.OptionMouseOver(event);\" onmouseout=\n\"RankingQuestion.OptionMouseOut(event);\"><select class=\"RankingNum\" onchange=\n\"RankingQuestion.RankChange(event);\" onclick=\n\"RankingQuestion.Click(event);\"><option isna=\"false\">\n1\n</option><option isna=\"false\">\n2\n</option><option isna=\"false\">\n3\n</option></select><span class=\"AnswerOptionText\">Monkeys love\nbananas.</span><label class=\"select_on\" id=\n\"input_636346954_61_7365006675_0_lbl\" for=\n\"input_636346954_61_7365006675_0\"><input type=\"hidden\" id=\n\"input_636346954_61_7365006675_0\" name=\n\"input_636346954_61_7365006675_0\" value=\"\"></label></div><div class=\"RankingOption\" index=\"2\" ival=\"2\" onmousedown=\n\"RankingQuestion.Drag(event);\" onmouseup=\"RankingQuestion.Drop(event);\"\nonmouseover=\"RankingQuestion.OptionMouseOver(event);\" onmouseout=\n\"RankingQuestion.OptionMouseOut(event);\"><select class=\"RankingNum\" onchange=\n\"RankingQuestion.RankChange(event);\" onclick=\n\"RankingQuestion.Click(event);\"><option isna=\"false\">\n1\n</option><option isna=\"false\">\n2\n</option><option isna=\"false\">\n3\n</option></select><span class=\"AnswerOptionText\">Monkeys love\ncherries.</span><label class=\"select_on\" id=\n\"input_636346954_61_7365006676_0_lbl\" for=\n\"input_636346954_61_7365006676_0\"><input type=\"hidden\" id=\n\"input_636346954_61_7365006676_0\" name=\n\"input_636346954_61_7365006676_0\" value=\"\"></label></div></div><div class=\"RankingOrderCont\"><div>\n_7365006671_\n</div><div>\n_7365006672_\n</div><div>\n_7365006673_\n</div></div></div></div></div></div></div>");
  }

  /**
   * Single shared instance; since it holds no fields, sharing it between requests cannot change
   * the markup.
   */
  public final static Ranking _INSTANCE_ = new Ranking();

  /**
   * Ignores the request and returns the shared instance; GetInstance below does the same.
   */
  public static Ranking getInstance(HttpServletRequest request) {
    return _INSTANCE_;
  }

  public static Ranking GetInstance(HttpServletRequest request) {
    return _INSTANCE_;
  }

  public static void COPY(Ranking source, Ranking target) {
  }

  public String toString() {
    return "";
  }

  /**
   * Never throws: any exception from Renderer.Util.toString becomes "ERROR : " followed by its
   * message, which reads null when the exception carries none.
   */
  public String asString() {
    try {
      return Renderer.Util.toString(this);
    } catch (Exception e) {
      return "ERROR : " + e.getMessage();
    }
  }

  public static void main(String args[]) throws Exception {
    // Prints an empty line, because toString returns an empty string rather than the markup.
    System.out.println(new Ranking().toString());
  }

}
