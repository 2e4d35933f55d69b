/*
 * Renders one clause's detail view: its name, its explanation, its content in a preformatted
 * block, and Edit and Test links. The caller must set data before render, since every step reads
 * from it.
 */
package jalvilia.ui;

import jalvilia.components.Clause;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class ClauseUI  implements Renderer{
	public Clause data;


	public void render(PrintWriter  out, ApplicationContext ctx) throws IOException {
	    int __idx = ctx.getLangIndex();
{{String explan = data.getExplanation();if(__idx != 0){
	String localized = (String)data.GET("explanation_"+ApplicationConfig.LANGUAGES[__idx]);
	if(localized!=null){explan = localized;}
}
out.print("<h2>");
out.print(Misc.html(data.getName()));
out.print("</h2><b>Explanation</b><p>\n");
out.print(Misc.html(explan));
// PRE keeps the content's line breaks and spacing as written.
out.print("\n</p><br><b>Content</b><PRE>\n");
out.print(Misc.html(data.getContent()));
out.print("\n</PRE><div class=\"form-actions\"><a class=\"btn\" href=\"");
out.print(ApplicationConfig.getContext());
out.print("/company/" + ctx.getString("company") + "/admin/edit/clause?uid=");
out.print(data.getUid());
out.print("&name=");
out.print(URLEncoder.encode(data.getName()));
out.print("\">Edit</a><a class=\"btn\" href=\"");
out.print(ApplicationConfig.getContext());
out.print("/company/" + ctx.getString("company") + "/admin/test/clause?uid=");
out.print(data.getUid());
out.print("&name=");
out.print(URLEncoder.encode(data.getName()));
out.print("\">Test</a></div>");
}
}
	}

 

	/**
	 * Neither factory reads the request; data stays null until the caller sets it.
	 */
	public static ClauseUI getInstance(HttpServletRequest request) {
		ClauseUI __form__ = new ClauseUI();

		return __form__;
	}
	public static ClauseUI GetInstance(HttpServletRequest request) {
		ClauseUI __form__ = new ClauseUI();

		return __form__;
	}

	/**
	 * Shares the Clause reference instead of copying the clause.
	 */
	public static void COPY(ClauseUI source, ClauseUI target) {
target.data =source.data;

	}

    public String toString(){
		return "";		
}
public String asString() {
  try {
    return Renderer.Util.toString(this);
  } catch (Exception  e) {
    return "ERROR : " + e.getMessage();
  } 
}

public static void main(String args[]) throws Exception  {
  System.out.println(new ClauseUI().toString());
}

}
