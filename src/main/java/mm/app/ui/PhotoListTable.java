/*
 * Renders a photo management table for the current user. It has an "Add Photo" link, then one row
 * per photo with icon, name, description, and remove and edit links built from admin_link_prefix.
 * The remove link carries a CSRF action string. The jQuery code printed by __scripts intercepts
 * clicks on ".remove-photo", asks for confirmation, POSTs the photo id to that link and deletes
 * the row when the JSON reply has no error. Row ids of the form "img-<id>" connect the server
 * markup with the script. With no photos, only the add link and a warning are shown, and the
 * script provider is not registered.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Media;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.ui.Customizable;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class PhotoListTable extends CustomizableRenderer implements Renderer, ScriptProvider, Customizable {
	public List<Media> photos;
	/**
	 * Path segment placed after the context path in add, remove and edit links; it is HTML-escaped
	 * each time.
	 */
	public String admin_link_prefix;
	
	public static String[] ADD_PHOTO = {"Add Photo" , "Add Photo" , "Add Photo" , "Add Photo"};
	public static String[] ARE_YOU_SURE_ABO39 = {"Are you sure about removing this photo?" , "Are you sure about removing this photo?" , "Are you sure about removing this photo?" , "Are you sure about removing this photo?"};
	public static String[] YOU_DO_NOT_HAVE_29 = {"You do not have any photo yet" , "You do not have any photo yet" , "You do not have any photo yet" , "You do not have any photo yet"};
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		int langIndex = ctx.getLangIndex();
		out.print("<link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
out.print("/assets/css/pages/page_search_inner_tables.css\">");
// ctx.getUser() must be non-null here. The client setup passes a jQuery call that shows the
// element "admin-photo-<uid>", the same id given to the add link below.
UI.add_client_setup(ctx, "user", "$('#admin-photo-" + ctx.getUser().getUid() + "').show()" , "uid" , ctx.getUser().getUid());
out.print("<p><a href=\"");
		out.print(ApplicationConfig.getContext());
out.print("/");
		out.print(Misc.html(admin_link_prefix));
out.print("/add/photo\" class=\"need_user btn btn-sm btn-warning\" id=\"admin-photo-");
		out.print(ctx.getUser().getUid());
out.print("\">");
		out.print(ADD_PHOTO[langIndex]);
out.print("</a></p>");
// The add link is printed before this check, so it appears even when there are no photos; the
// early return also skips the remove script.
if (Validator.empty(photos)) {
out.print("<div class=\"alert alert-warning fade in margin-bottom-40\"><h4>");
		out.print(YOU_DO_NOT_HAVE_29[langIndex]);
out.print("</h4></div>");
return;}
out.print("<div class=\"table-search-v2 margin-bottom-50\"><div class=\"table-responsive\"><table class=\"table table-bordered table-striped\"><thead><tr><th>User Image</th><th class=\"hidden-sm\">About</th><th>Action</th></tr></thead><tbody>");
for (Media photo : photos){
		// The id is read once and reused for the row id, image path and action links.
		String id = photo.getId();
// The "img-" prefix is stripped by the script. For "img-abc-1", indexOf("-") gives 3 and
// substring(4) yields "abc-1", so hyphens inside an id survive.
out.print("<tr id=\"img-");
		out.print(Misc.html(id));
out.print("\"><td><img alt=\"\" src=\"");
		out.print(ApplicationConfig.getContext());
out.print("/img/");
		out.print(Misc.html(id));
out.print("/icon.jpg\" ></td><td class=\"td-width\"><h3><a href=\"#\">");
		out.print(Misc.html(photo.getName()));
out.print("</a></h3><p>");
		out.print(Misc.html(photo.getDescription()));
out.print("</p></td><td><ul class=\"list-inline table-buttons\"><li><a href=\"");
		out.print(ApplicationConfig.getContext());
out.print("/");
		out.print(Misc.html(admin_link_prefix));
out.print("/remove/photo/");
		out.print(Misc.html(id));
// Appends the CSRF action query from mm.spring.UI.csrf_action to the remove URL, which the script
// then POSTs to.
out.print("?");
		out.print(mm.spring.UI.csrf_action(ctx));
out.print("\" class=\"btn-u btn-u-sm btn-u-dark remove-photo\" type=\"button\" style=\"color:#fff\"><i class=\"fa fa-times\"></i></a></li> <li><a href=\"");
		out.print(ApplicationConfig.getContext());
out.print("/");
		out.print(Misc.html(admin_link_prefix));
out.print("/edit/photo/");
		out.print(Misc.html(id));
out.print("\" class=\"btn-u btn-u-sm btn-u-dark\" type=\"button\" style=\"color:#fff\"><i class=\"fa fa-edit\"></i></a></li></ul></td></tr>");
}
out.print("</tbody></table></div></div>");
// Registered only when rows exist, since the remove handler needs ".remove-photo" links.
ctx.registerScriptProvider(this);
;}
	public static void init(I18N[] i18ns) {
		ADD_PHOTO = I18N.Default.getStrings(i18ns, "ADD_PHOTO", "Add Photo");
		ARE_YOU_SURE_ABO39 = I18N.Default.getStrings(i18ns, "ARE_YOU_SURE_ABO39", "Are you sure about removing this photo?");
		YOU_DO_NOT_HAVE_29 = I18N.Default.getStrings(i18ns, "YOU_DO_NOT_HAVE_29", "You do not have any photo yet");
	}
	public static PhotoListTable getInstance(HttpServletRequest request) {
		PhotoListTable f = new PhotoListTable();
		return f;
	}
	public static PhotoListTable GetInstance(HttpServletRequest request) {
		PhotoListTable f = new PhotoListTable();
		return f;
	}
	/**
	 * Copies the list reference and prefix; the photos themselves are shared.
	 */
	public static void COPY(PhotoListTable from, PhotoListTable to) {
		to.photos = from.photos;
		to.admin_link_prefix = from.admin_link_prefix;
	}
	/**
	 * The confirm text comes from ARE_YOU_SURE_ABO39 for the current language. Returning false
	 * from the handler stops the browser from following the link. A reply with an error field is
	 * alerted and the row is kept.
	 */
	public void __scripts(PrintWriter out, ApplicationContext ctx) throws IOException {
		int langIndex = ctx.getLangIndex();
		out.print("<script>\n$(function(){\nfunction remove_elt(){\nvar elt_container = \"tr\";\nvar tr = $(this).closest(elt_container);\nvar href= $(this).attr(\"href\");\nvar id = tr.attr(\"id\");\nvar p = id.indexOf(\"-\");\nid = id.substring(p+1);\nif(confirm(\"");
		out.print(ARE_YOU_SURE_ABO39[langIndex]);
out.print("\")){\n$.ajax({\ntype: \"POST\",\nurl: href,\ndataType: \"json\",\ndata:{id:id},\nsuccess: function(data){\nif(data.error)alert(data.error);\nelse{\n$(tr).remove();\n}\n}\n})\n}\nreturn false;\n}\n$(\".remove-photo\").click(remove_elt);\n})\n</script>");
;}
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		}catch (Exception exp) {
			return "ERROR : " + exp.getMessage();
		}
	}
	public static void main(String[] args) throws Exception {
		System.out.println(new PhotoListTable().toString());
	}
}
