/*
 * Renders the revision history of one template as a form that posts to the diff page. The caller
 * must set template_id and a non-null changes before render, because the loop iterates changes
 * without a check. Each Changelog becomes a list item with two radio buttons carrying its version,
 * a link to that version, its timestamp, author uid and description. The same compare button
 * appears above and below the list.
 */
package jalvilia.ui;

import jalvilia.components.Changelog;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public class ChangelogsUI  implements Renderer{
	public Collection<Changelog> changes;
	public String template_id;


	public void render(PrintWriter  out, ApplicationContext ctx) throws IOException {
// The action and every link start with ApplicationConfig.getContext() so they resolve under the
// application's path.
out.print("<form id=\"mw-history-compare\" method=\"post\" action=\"");
out.print(ApplicationConfig.getContext());
out.print("/diff/template?id=");
out.print(Misc.html(template_id));
out.print("\"><div><input type=\"submit\" class=\"historysubmit\" value=\"Compare selected revisions\"></div><ul id=\"pagehistory\">");
	for(Changelog changelog:changes){{
String comment  = "comment";{
	{
		String uid = changelog.getUid();
	{
		// Each entry shows its own creation date, formatted as a timestamp.
		String timestamp =  mm.app.ui.Formats.format_timestamp(changelog.getCreatedDate()) ; 
// The oldid and diff radio groups each allow one choice across the whole list, so one version is
// picked as old and one as new; each row puts the same version in both.
out.print("<li class=\"selected\"><input type=\"radio\" name=\"oldid\" value=\"");
out.print(Misc.html(changelog.getVersion()));
out.print("\"><input type=\"radio\" name=\"diff\" value=\"");
out.print(Misc.html(changelog.getVersion()));
out.print("\"><a title=\"\" href=\"");
out.print(ApplicationConfig.getContext());
out.print("/diff/template?id=");
out.print(Misc.html(template_id));
out.print("&oldid=");
out.print(Misc.html(changelog.getVersion()));
// diff is left empty in this link, so only oldid names the version shown.
out.print("&diff=\">");
out.print(Misc.html(timestamp));
out.print("</a>&lrm;\n<span class=\"history-user\"><a class=\"mw-userlink\" href=\"");
out.print(ApplicationConfig.getContext());
out.print("/user\">");
out.print(Misc.html(uid));
out.print("</a><span class=\"comment\">");
out.print(Misc.html(changelog.getDescription()));
out.print("</span></li>");

		}
		}
		}
		}
}
out.print("</ul><div><input type=\"submit\" accesskey=\"v\" title=\"See the differences between the two selected revisions of this page\" class=\"historysubmit\" value=\"Compare selected revisions\"></div>");
out.print(Renderer.Util.ts(ctx));out.print("</form>");
	}


	/**
	 * Neither factory reads the request; callers must fill changes and template_id themselves.
	 */
	public static ChangelogsUI getInstance(HttpServletRequest request) {
		ChangelogsUI __form__ = new ChangelogsUI();

		return __form__;
	}
	public static ChangelogsUI GetInstance(HttpServletRequest request) {
		ChangelogsUI __form__ = new ChangelogsUI();

		return __form__;
	}

	/**
	 * Shares the collection reference rather than copying its elements.
	 */
	public static void COPY(ChangelogsUI source, ChangelogsUI target) {
target.changes =source.changes;
target.template_id =source.template_id;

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
  System.out.println(new ChangelogsUI().toString());
}

}
