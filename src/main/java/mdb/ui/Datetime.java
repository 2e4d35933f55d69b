/*
 * Writes a fixed HTML block for a date-and-time question. The block is a table of text inputs for
 * month, day, year, hour and minute, plus an AM/PM select, each with its own label. Nothing in the
 * markup depends on the instance or the context, so the one shared instance returned by both
 * factories writes the same output on every call. toString returns an empty string.
 */
package mdb.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class Datetime implements Renderer {

	@Override
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		// One literal block split over three print calls, and its input ids and names are the same
		// on every render. The inputs start at month 01, day 01, year 2000, hour 1 and minute 01,
		// with AM selected. maxlength is 2 for month, day, hour and minute and 4 for the year, and
		// each label's for attribute names its input.
		out.print("<div id=\"q1\" class=\"question\" style=\"margin:0px 0px 0px 0px;width:auto\"><div class=\"qContent\"><div class=\"qHeader\"><div class=\"RequiredMarker\" style=\"display:inline-block\"><abbr class=\"noborder\" title=\"Required\" style=\n\"padding: 2px 0 0 0;\">*</abbr></div><abbr class=\"noborder\" title=\"Question 1\">1</abbr>. When did you last\nvisit the zoo?\n</div><div ");
		out.print("class=\"qBody\"><table cellspacing=\"0\" cellpadding=\"3\" border=\"0\" ");
		out.print("style=\"width:100%\"><thead><tr><td></td><th scope=\"col\" abbr=\"Month\">MM</th><td>&nbsp;</td><th scope=\"col\" abbr=\"Day\">DD</th><td>&nbsp;</td><th scope=\"col\" abbr=\"Year\">YYYY</th><td>&nbsp;</td><th scope=\"col\" abbr=\"Hour\">HH</th><td>&nbsp;</td><th scope=\"col\" abbr=\"Minute\">MM</th><th scope=\"col\" abbr=\"AM or PM\">AM/PM</th><th style=\"width:90%;\"></th></tr></thead><tbody><tr><th scope=\"row\" style=\"text-align:left;width:10%;\">Date /\nTime<input type=\"hidden\" name=\"dt_636362107_7365183297\" id=\n\"dt_636362107_7365183297\" value=\"142\"></th><td valign=\"top\"><input id=\"date_636362107_7365183297_mm\" name=\n\"date_636362107_7365183297_mm\" class=\"open\" type=\"text\" size=\"2\"\nstyle=\"width:1.5em;text-align:center;\" maxlength=\"2\" value=\"01\"><div class=\"hlbl\"><label for=\"date_636362107_7365183297_mm\">When did you last visit\nthe zoo? &nbsp; Date / Time &nbsp; Month</label></div></td><th valign=\"top\">/</th><td valign=\"top\"><input id=\"date_636362107_7365183297_dd\" name=\n\"date_636362107_7365183297_dd\" class=\"open\" type=\"text\" size=\"2\"\nstyle=\"width:1.5em;text-align:center;\" maxlength=\"2\" value=\"01\"><div class=\"hlbl\"><label for=\"date_636362107_7365183297_dd\">Day</label></div></td><th valign=\"top\">/</th><td valign=\"top\"><input id=\"date_636362107_7365183297_yyyy\" name=\n\"date_636362107_7365183297_yyyy\" class=\"open\" type=\"text\" size=\"4\"\nstyle=\"width:3em;text-align:center;\" maxlength=\"4\" value=\"2000\"><div class=\"hlbl\"><label for=\"date_636362107_7365183297_yyyy\">Year</label></div></td><td>&nbsp;</td><td valign=\"top\"><input id=\"time_636362107_7365183297_hour\" name=\n\"time_636362107_7365183297_hour\" class=\"open\" type=\"text\" size=\"2\"\nstyle=\"width:1.5em;text-align:center;\" maxlength=\"2\" value=\"1\"><div class=\"hlbl\"><label for=\"time_636362107_7365183297_hour\">Hour</label></div></td><td valign=\"top\">:</td><td valign=\"top\"><input id=\"time_636362107_7365183297_min\" name=\n\"time_636362107_7365183297_min\" class=\"open\" type=\"text\" size=\"2\"\nstyle=\"width:1.5em;text-align:center;\" maxlength=\"2\" value=\"01\"><div class=\"hlbl\"><label for=\"time_636362107_7365183297_min\">Minute</label></div></td><td valign=\"top\"><select id=\"time_636362107_7365183297_ampm\" name=\n\"time_636362107_7365183297_ampm\" class=\"open\"><option value=\"\">\n-\n</option><option value=\"AM\" selected=\"selected\">\nAM\n</option><option value=\"PM\">\nPM\n</option></select><div class=\"hlbl\"><label for=\"time_636362107_7365183297_ampm\">AM or PM</label></div></td><td style=\"width:90%;\"></td></tr></tbody></table></div></div></div>");

	}
	
	/**
	 * The single instance returned by both factories; it holds no state.
	 */
	public static final Datetime _INSTANCE_ = new Datetime();
	
	public static Datetime getInstance(HttpServletRequest r) {
		return _INSTANCE_;
	}
	
	public static Datetime GetInstance(HttpServletRequest r) {
		return _INSTANCE_;
	}

	/**
	 * There is no state to copy, so COPY does nothing.
	 */
	public static void COPY(Datetime a,Datetime b) {
		
	}
	
	/**
	 * Returns an empty string instead of Object's default text, so main prints an empty line.
	 * asString renders through Renderer.Util instead.
	 */
	@Override
	public String toString() {
	    return "";
	}
	
	/**
	 * Renders the fixed block into a string, and turns any exception into "ERROR : " plus its
	 * message.
	 */
	public String asString() {
        try {
            return Renderer.Util.toString(this);
        }catch(Exception x) {
            return "ERROR : " + x.getMessage();
        }
    }
	
	/**
	 * Prints toString, which here is an empty string.
	 */
	public static void main(String[] args) throws Exception{
        System.out.println(new Datetime().toString());
    }

}
