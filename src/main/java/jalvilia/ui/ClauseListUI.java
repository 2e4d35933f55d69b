/*
 * Renders an admin table of clauses with an Add Clause button, and for each clause a name link
 * plus Edit, Test and Delete actions. Every URL is built from ApplicationConfig.getContext(), the
 * company value from ctx, an action path, and the clause's uid and URL-encoded name, so all four
 * links in a row identify the same clause. The Add Clause and Edit labels come from static arrays
 * that init may replace; the rest of the text is fixed.
 */
package jalvilia.ui;

import jalvilia.components.Clause;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

public class ClauseListUI  implements Renderer{
	public Collection<Clause> clauses;

	/**
	 * Indexed by ctx.getLangIndex(); the default arrays hold four entries each.
	 */
	public static String  ADD_CLAUSE[] ={"Add Clause","Add Clause","Add Clause","Add Clause"};
	public static String  EDIT[] ={"Edit","Edit","Edit","Edit"};

	public void render(PrintWriter  out, ApplicationContext ctx) throws IOException {
	    int __idx = ctx.getLangIndex();
out.print("<div id=\"nestable-menu\"><a class=\"btn btn-sm btn-warning\" href=\"");
out.print(ApplicationConfig.getContext());
// The links go to the firm admin's clause pages under company/{company}/admin.
out.print("/company/" + ctx.getString("company") + "/admin/add/clause\"><i class=\"fa fa-cog\"></i> ");
out.print(ADD_CLAUSE[__idx]);
out.print("</a></div><table class=\"table table-bordered\"><thead><th>Name</th><th>Explanation</th><th>Action</th></thead><tbody>");
// A null collection gives an empty table body instead of an exception, just as an empty one does.
if(clauses != null){
	for(Clause clause:clauses){out.print("<tr><td><A href=\"");
out.print(ApplicationConfig.getContext());
out.print("/company/" + ctx.getString("company") + "/admin/clause?uid=");
out.print(clause.getUid());
out.print("&name=");
// URLEncoder.encode without a charset uses the platform default encoding, so how non-ASCII names
// are encoded depends on the JVM's setting.
out.print(URLEncoder.encode(clause.getName()));
out.print("\">");
// The display name turns each slash into " : " and each underscore into a space, so "tax/late_fee"
// shows as "tax : late fee"; replaceAll takes a regex, but a slash has no special meaning in one.
out.print(Misc.html(clause.getName().replaceAll("/"," : ").replace('_',' ')));
out.print("</A></td><td>");
out.print(Misc.html(clause.getExplanation()));
out.print("</td><td><div class=\"btn-group\"><a class=\"btn btn-sm btn-default\" href=\"");
out.print(ApplicationConfig.getContext());
out.print("/company/" + ctx.getString("company") + "/admin/edit/clause?uid=");
out.print(clause.getUid());
out.print("&name=");
out.print(URLEncoder.encode(clause.getName()));
out.print("\"><i class=\"fa fa-edit\"></i> ");
out.print(EDIT[__idx]);
out.print("</a><button data-toggle=\"dropdown\" class=\"btn btn-sm btn-default dropdown-toggle\" type=\"button\"><i class=\"fa fa-cog\"></i><span class=\"sr-only\">Toggle Dropdown</span></button><ul role=\"menu\" class=\"dropdown-menu\"><li><a href=\"");
out.print(ApplicationConfig.getContext());
out.print("/company/" + ctx.getString("company") + "/admin/test/clause?uid=");
out.print(clause.getUid());
out.print("&name=");
out.print(URLEncoder.encode(clause.getName()));
out.print("\"><i class=\"fa fa-legal\"></i> Test</a></li><li><a href=\"");
out.print(ApplicationConfig.getContext());
out.print("/company/" + ctx.getString("company") + "/admin/remove/clause?uid=");
out.print(clause.getUid());
out.print("&name=");
out.print(URLEncoder.encode(clause.getName()));
out.print("\"><i class=\"fa fa-trash\"></i> Delete</a></li></ul></div></td></tr>");
}
}
out.print("</tbody></table>");
	}

 public static void init(I18N[] DATA){
	 ADD_CLAUSE = I18N.Default.getStrings(DATA, "ADD_CLAUSE", "Add Clause");
	 EDIT = I18N.Default.getStrings(DATA, "EDIT", "Edit");
 }

	/**
	 * Neither factory reads the request; clauses stays null until set, which render treats as no
	 * rows.
	 */
	public static ClauseListUI getInstance(HttpServletRequest request) {
		ClauseListUI __form__ = new ClauseListUI();

		return __form__;
	}
	public static ClauseListUI GetInstance(HttpServletRequest request) {
		ClauseListUI __form__ = new ClauseListUI();

		return __form__;
	}

	/**
	 * Shares the same collection reference.
	 */
	public static void COPY(ClauseListUI source, ClauseListUI target) {
target.clauses =source.clauses;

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
  System.out.println(new ClauseListUI().toString());
}

}
