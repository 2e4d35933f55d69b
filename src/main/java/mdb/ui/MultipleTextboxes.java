/*
 * Writes a fixed HTML block for one survey question: a header numbered 5 with the question text,
 * then a three-row table. Each row pairs a label with a text input of size 50, and the label's for
 * attribute matches the input's id. Because render reads neither the context nor any field, every
 * call prints the same markup. Both lookup methods return the shared _INSTANCE_, and COPY does
 * nothing. toString returns an empty string, so main prints only a blank line.
 */
package mdb.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class MultipleTextboxes implements Renderer {
 
	@Override
	public void render(PrintWriter out, ApplicationContext context)
			throws IOException {
		// All three inputs have class "open" and an empty value. Each label's for attribute equals
		// its input's id and name, so clicking a label focuses that input.
		out.print("<div id=\"q1\" class=\"question\" style=\"margin:0 0 0 0;width:auto\"><div class=\"qContent\"><div class=\"qHeader\"><abbr class=\"noborder\" title=\"Question 5\">5</abbr>. What do monkeys eat:\n</div><div class=\"qBody\"><table cellspacing=\"0\" cellpadding=\"3\" border=\"0\" style=\"width:100%;\"><tr><td style=\"width:20%;\"><label for=\n\"text_633805617_7336650406\"><span class=\"hlbl\">What do monkeys eat:\n&nbsp;</span> For breakfast?</label></td><td style=\"width:80%;padding-top:3px;\" valign=\"top\"><input id=\n\"text_633805617_7336650406\" name=\"text_633805617_7336650406\" class=\"open\"\ntype=\"text\" size=\"50\" value=\"\"></td></tr><tr><td style=\"width:20%;\"><label for=\"text_633805617_7336650407\">For\nlunch?</label></td><td style=\"width:80%;padding-top:3px;\" valign=\"top\"><input id=\n\"text_633805617_7336650407\" name=\"text_633805617_7336650407\" class=\"open\"\ntype=\"text\" size=\"50\" value=\"\"></td></tr><tr><td style=\"width:20%;\"><label for=\"text_633805617_7336650408\">For\ndinner?</label></td><td style=\"width:80%;padding-top:3px;\" valign=\"top\"><input id=\n\"text_633805617_7336650408\" name=\"text_633805617_7336650408\" class=\"open\"\ntype=\"text\" size=\"50\" value=\"\"></td></tr></table></div></div></div>");
		
	}

	public static final MultipleTextboxes _INSTANCE_ = new MultipleTextboxes();
	public static MultipleTextboxes getInstance(HttpServletRequest request) {return _INSTANCE_;}
	public static MultipleTextboxes GetInstance(HttpServletRequest request) {return _INSTANCE_;}
	public static void COPY(MultipleTextboxes o1, MultipleTextboxes o2) {}

	@Override
	public String toString() {
		return "";
	}
	/**
	 * Returns the rendered markup through Renderer.Util.toString. If that throws, it returns
	 * "ERROR : " plus the exception message instead.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}
	public static void main(String[] args) throws Exception {
		System.out.println(new MultipleTextboxes().toString());
	}
	
}
