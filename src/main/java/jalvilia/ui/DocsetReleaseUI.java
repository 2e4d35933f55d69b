/*
 * Renders a release page for one docset: a form posting to the docset's release path, then a table
 * with one row per template. Each row shows the template's title, the version it uses, the current
 * version looked up in current_versions by its uutid, and its last update time. docset must be
 * set; templates may be null, which leaves the table body empty.
 */
package jalvilia.ui;

import jalvilia.components.Docset;
import jalvilia.components.Template;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.Formats;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

public  class DocsetReleaseUI implements Renderer {
  public Docset docset;
  public Collection<Template> templates;
  /**
   * Maps template uutid to version; render looks up every template's uutid here, so the map must
   * be set whenever templates is non-empty.
   */
  public Map<String/*uutid*/,String/*version*/> current_versions;
  /**
   * Carried across by COPY; render does not read it.
   */
  public boolean updated;
public void render(final PrintWriter out,final ApplicationContext context) throws IOException {
  // The form posts to the docset's release path.
  out.print("<FORM method=\"post\" action=\"");
  out.print(ApplicationConfig.getContext());
  out.print("/docset/");
  out.print(docset.getUuid());
  out.print("/release\"><button type=\"submit\" class=\"btn btn-primary\">Release</button>\n");
// Written inside the form so it is posted along with the Release button.
out.print( Renderer.Util.ts(context) );
  out.print("</form>");
  out.print("<table class=\"table table-bordered\">");
  out.print("<thead>");
  out.print("<tr >");
  out.print("<th>Name</th>");
  out.print("<th>Using Version</th>");
  out.print("<th>Current Version</th>");
  out.print("<th>Last Update</th>");
  out.print("</tr>");
  out.print("</thead>");
  out.print("<tbody>");
  if(templates != null){
    for(final Template tpl :templates){
  out.print("<tr>");
  out.print("<td>");
  out.print(Misc.html(tpl.getTitle()));
  out.print("</td>");
  out.print("<td>");
  // The Using Version column shows the version recorded on the template itself, beside the map's
  // current version, so the two can be compared.
  out.print(Misc.html(tpl.getSp_version()));
  out.print("</td>");
  out.print("<td>");
  // A uutid absent from the map gives null for this cell.
  out.print(Misc.html(current_versions.get(tpl.getUutid())));
  out.print("</td>");
  out.print("<td>");
  out.print(Misc.html(Formats.format_timestamp(tpl.getLastUpdateDate())));
  out.print("</td>");
  out.print("</tr>");
}
  }
  out.print("</tbody>");
  out.print("</table>");
}
	public static DocsetReleaseUI getInstance (final HttpServletRequest request){
	final DocsetReleaseUI instance = new DocsetReleaseUI() ;
		return instance;	
	}
	public static DocsetReleaseUI GetInstance(final HttpServletRequest request){
	final DocsetReleaseUI instance = new DocsetReleaseUI() ;
		return instance;	
	}
  public static void COPY(final DocsetReleaseUI from,final DocsetReleaseUI to){
    to.docset = from.docset;  
    to.templates = from.templates;  
    to.updated = from.updated;  
  }
	public String toString() {    
	final StringBuffer sb = new StringBuffer(); 
	return sb.toString();
	}
public String asString() {
   try{
     return Renderer.Util.toString(this);
    }catch(final Exception err){
       return "ERROR : " + err.getMessage();
   }
}
	public static void main(final String[] args) throws Exception{
		final DocsetReleaseUI unmarshals=  new DocsetReleaseUI();
		System.out.println(unmarshals.toString());
	}
}
