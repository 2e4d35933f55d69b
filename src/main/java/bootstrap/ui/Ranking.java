/*
 * Writes a fixed HTML fragment for a three-option ranking question and takes nothing from the
 * request or context. render emits the whole fragment as one fixed sequence of prints, with each
 * option's answer text printed on its own between the shared markup. asString captures that output
 * through Renderer.Util and falls back to an error string. One shared instance is exposed through
 * two static accessors that ignore the request.
 */
package bootstrap.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class Ranking implements Renderer
  {
  @Override
  public void render(PrintWriter out, ApplicationContext context) throws IOException
   {
      // Opens the question wrapper and the first option: a select offering ranks 1 to 3, mouse and
      // change handlers that call the RankingQuestion script object, and the start of the option
      // text span. Every option's select lists the same three ranks, so adding an option also
      // means extending each select.
      out.print("<div id=\"q2\" class=\"question\" style=\"margin:0 0 0 0;width:auto\"><div class=\"qContent\"><div class=\"qHeader\"><abbr class=\"noborder\" title=\"Question 4\">4</abbr>. Evaluate the following\nstatements.\n</div><div class=\"qBody\"><div id=\"rankingQuestion_636346954\"><div class=\"RankingContainer\"><div class=\"RankingInner\" numna=\"0\" hasna=\"false\"><div class=\"RankingOption\" index=\"0\" ival=\"0\" onmousedown=\n\"RankingQuestion.Drag(event);\" onmouseup=\"RankingQuestion.Drop(event);\"\nonmouseover=\"RankingQuestion.OptionMouseOver(event);\" onmouseout=\n\"RankingQuestion.OptionMouseOut(event);\"><select class=\"RankingNum\" onchange=\n\"RankingQuestion.RankChange(event);\" onclick=\n\"RankingQuestion.Click(event);\"><option isna=\"false\">\n1\n</option><option isna=\"false\">\n2\n</option><option isna=\"false\">\n3\n</option></select><span class=\"AnswerOptionText\">Monkeys love\n");
      out.print("apples.");
      // Closes the first option with a hidden input whose id, name and label for-attribute share
      // one value. The three options differ only in that value and in index and ival, which run 0,
      // 1 and 2.
      out.print("</span><label class=\"select_on\" id=\n\"input_636346954_61_7365006674_0_lbl\" for=\n\"input_636346954_61_7365006674_0\"><input type=\"hidden\" id=\n\"input_636346954_61_7365006674_0\" name=\n\"input_636346954_61_7365006674_0\" value=\"\"></label></div><div class=\"RankingOption\" index=\"1\" ival=\"1\" onmousedown=\n\"RankingQuestion.Drag(event);\" onmouseup=\"RankingQuestion.Drop(event);\"\nonmouseover=\"RankingQuestion.OptionMouseOver(event);\" onmouseout=\n\"RankingQuestion.OptionMouseOut(event);\"><select class=\"RankingNum\" onchange=\n\"RankingQuestion.RankChange(event);\" onclick=\n\"RankingQuestion.Click(event);\"><option isna=\"false\">\n1\n</option><option isna=\"false\">\n2\n</option><option isna=\"false\">\n3\n</option></select><span class=\"AnswerOptionText\">Monkeys love\n");
      out.print("bananas.");
      out.print("</span><label class=\"select_on\" id=\n\"input_636346954_61_7365006675_0_lbl\" for=\n\"input_636346954_61_7365006675_0\"><input type=\"hidden\" id=\n\"input_636346954_61_7365006675_0\" name=\n\"input_636346954_61_7365006675_0\" value=\"\"></label></div><div class=\"RankingOption\" index=\"2\" ival=\"2\" onmousedown=\n\"RankingQuestion.Drag(event);\" onmouseup=\"RankingQuestion.Drop(event);\"\nonmouseover=\"RankingQuestion.OptionMouseOver(event);\" onmouseout=\n\"RankingQuestion.OptionMouseOut(event);\"><select class=\"RankingNum\" onchange=\n\"RankingQuestion.RankChange(event);\" onclick=\n\"RankingQuestion.Click(event);\"><option isna=\"false\">\n1\n</option><option isna=\"false\">\n2\n</option><option isna=\"false\">\n3\n</option></select><span class=\"AnswerOptionText\">Monkeys love\n");
      out.print("cherries.");
      // After the last option closes, this opens the order container, which holds one div per
      // option with a token printed inside each.
      out.print("</span><label class=\"select_on\" id=\n\"input_636346954_61_7365006676_0_lbl\" for=\n\"input_636346954_61_7365006676_0\"><input type=\"hidden\" id=\n\"input_636346954_61_7365006676_0\" name=\n\"input_636346954_61_7365006676_0\" value=\"\"></label></div></div><div class=\"RankingOrderCont\"><div>\n");
      out.print("_7365006671_");
      out.print("\n</div><div>\n");
      out.print("_7365006672_");
      out.print("\n</div><div>\n");
      out.print("_7365006673_");
      out.print("\n</div></div></div></div></div></div></div>");
   }

    /**
     * The class has no per-request state, so this one instance serves every caller; getInstance
     * and GetInstance both return it.
     */
    public static final Ranking _INSTANCE_ = new Ranking();
    public static Ranking getInstance(HttpServletRequest request){return _INSTANCE_;}
    public static Ranking GetInstance(HttpServletRequest request){return _INSTANCE_;}
    public static void COPY(Ranking from, Ranking to){}
    @Override
    public String toString(){return "";}
/**
 * Returns the rendered fragment as a string, or "ERROR : " followed by the exception message if
 * rendering throws.
 */
public String asString()
{
	try
	{
		return Renderer.Util.toString(this);
	}
	catch (Exception ex)
	{
		return "ERROR : " + ex.getMessage();
	}
}
public static void main(String args[]) throws Exception
{
	System.out.println(new Ranking().toString());
}
  }
