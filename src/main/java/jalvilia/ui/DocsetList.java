/*
 * Renders a company's docset admin list as HTML: an add-docset button linking to the company's
 * admin path, then a table with one row per docset when docsets is non-empty. Each row shows the
 * docset's update time, a linked name and an action menu. The static actions method builds that
 * menu and is also called by DocsetOverview, so both pages share the same buttons. Callers must
 * set cid and docsets before render; ADD_DOCSET holds one label per language index, and init
 * replaces it with translated strings.
 */
package jalvilia.ui;

import jalvilia.components.Docset;
import jalvilia.controllers.admin.CompanyAdminDocset;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.util.Permissions;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public  class DocsetList implements Renderer {
  public Collection<Docset> docsets;
  /**
   * Indexed by context.getLangIndex(), so the array must cover every language index in use; the
   * default has four entries.
   */
  public static String ADD_DOCSET[] = {"Add Docset","Add Docset","Add Docset","Add Docset"};
public DocsetList  (
){
}
public String cid;
public void render(final PrintWriter out,final ApplicationContext context) throws IOException {
    final int _I_18N_ = context.getLangIndex();
  out.print("<div id=\"nestable-menu\">");
  out.print("<a class=\"btn btn-sm btn-warning\" href=\"");
  out.print(ApplicationConfig.getContext());
  out.print("/company/");
  out.print(Misc.html(cid));
  out.print("/admin/add/docset\"><i class=\"fa fa-cog\"></i> ");
  out.print(ADD_DOCSET[_I_18N_]);
  out.print("</a>");
  out.print("</div>");
  // With null or empty docsets only the add button is written and no table appears.
  if(! Validator.empty(docsets)){
  out.print("<table class=\"table table-bordered table-striped\">");
  out.print("<thead><th class=\"date_cell\">Update</th><th>Name</th><th>Action</th></thead>");
  out.print("<tbody>");
  for(final Docset docset :docsets){
  out.print("<tr>");
  out.print("<td class=\"date_cell\">");
  // Falls back to the creation date for docsets never updated, so each row still shows a
  // timestamp.
  out.print(UI.ts(docset.getLastUpdateDate() != null ? docset.getLastUpdateDate() : docset.getCreatedDate()));
  out.print("</td>");
  out.print("<td>");
  out.print("<A href=\"");
  out.print(ApplicationConfig.getContext());
  out.print("/");
  out.print(Misc.html(CompanyAdminDocset.home_url(docset)));
  out.print("\">");
  out.print(Misc.html(docset.getName()));
  out.print("</a>");
  out.print("</td>");
  out.print("<td>");
  actions(out,context,docset);
  out.print("</td>");
  out.print("</tr>");
  }
  out.print("</tbody></table>");
  }
}
	/**
	 * Called with the loaded translations so that later renders pick up localized ADD_DOCSET
	 * labels.
	 */
	public static void init(final I18N ri18n[]){
		ADD_DOCSET = I18N.Default.getStrings(ri18n,"ADD_DOCSET","Add Docset");
	}
	public static DocsetList getInstance (final HttpServletRequest request){
	final DocsetList instance = new DocsetList() ;
		return instance;	
	}
	public static DocsetList GetInstance(final HttpServletRequest request){
	final DocsetList instance = new DocsetList() ;
		return instance;	
	}
  /**
   * Copies references, so both instances share the same docsets collection.
   */
  public static void COPY(final DocsetList from,final DocsetList to){
    to.docsets = from.docsets;  
    to.cid = from.cid;
  }
	public String toString() {    
	final StringBuffer sb = new StringBuffer(); 
	return sb.toString();
	}
/**
 * Writes an Edit button with a dropdown: Templates always, Edit Components only for nimbus
 * docsets, and Edit Model and Edit Content Config only for admins. It ends with a Remove link that
 * asks the browser for confirmation before following the company's remove path for the docset's
 * uuid. Every link except Remove is built on the docset's home_url.
 */
public static void actions(final PrintWriter out,final ApplicationContext context, Docset docset) throws IOException{
	final int _I_18N_ = context.getLangIndex();
	// component editing is only offered for nimbus docsets
	final boolean is_nimbus = docset.getSid().startsWith("nimbus__");
	
	final String home_url = CompanyAdminDocset.home_url(docset);
	
  out.print("<div class=\"btn-group\">");
  out.print("<a class=\"btn btn-sm btn-default\" href=\"");
  out.print(ApplicationConfig.getContext());
  out.print("/");
  out.print(Misc.html(CompanyAdminDocset.home_url(docset)));
  out.print("/edit\"><i class=\"fa fa-edit\"></i> Edit</a>");
  out.print("<a class=\"btn btn-sm btn-default dropdown-toggle\" data-toggle=\"dropdown\" href=\"#\"></a>");
  out.print("<div class=\"dropdown-menu\">");
  if(is_nimbus){
  out.print("<a class=\"dropdown-item\" href=\"");
  out.print(ApplicationConfig.getContext());
  out.print("/");
  out.print(Misc.html(home_url));
  out.print("/edit/modules\">Edit Components</a>");
  }
  out.print("<a class=\"dropdown-item\" href=\"");
  out.print(ApplicationConfig.getContext());
  out.print("/");
  out.print(Misc.html(home_url));
  out.print("/templates\">Templates</a>");
  if(Permissions.isAdmin(context.getLogin())){
  out.print("<a class=\"dropdown-item\" href=\"");
  out.print(ApplicationConfig.getContext());
  out.print("/");
  out.print(Misc.html(home_url));
  out.print("/edit/model\">Edit Model</a>");
  out.print("<a class=\"dropdown-item\" href=\"");
  out.print(ApplicationConfig.getContext());
  out.print("/");
  out.print(Misc.html(home_url));
  out.print("/edit/content_config\">Edit Content Config</a>");
  }
  out.print("<div class=\"dropdown-divider\"></div>");
  out.print("<A class=\"dropdown-item\" href=\"");
  out.print(ApplicationConfig.getContext());
  out.print("/company/");
  out.print(docset.getCid());
  out.print("/admin/remove/docset/");
  out.print(docset.getUuid());
  out.print("\" onclick=\"return confirm('Are you sure about removing this docset?')\"><i class=\"icon-trash\"></i> Remove</A>");
  out.print("</div></div>");
}public String asString() {
   // A rendering failure is returned as "ERROR : " plus the message instead of propagating.
   try{
     return Renderer.Util.toString(this);
    }catch(final Exception err){
       return "ERROR : " + err.getMessage();
   }
}
	public static void main(final String[] args) throws Exception{
		final DocsetList unmarshals=  new DocsetList();
		System.out.println(unmarshals.toString());
	}
}
