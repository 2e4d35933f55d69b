/*
 * Renders two user-search forms, one by email and one by name, as tabs inside the group admin
 * layout of its superclass. content writes the tab list, an optional error alert and one form per
 * tab through search_form, then registers itself so that its __scripts output is included. The
 * script turns both forms into ajax submits, and each response replaces the search_user_content
 * div. The form ids, the hidden op values and that div id in the HTML must therefore match the
 * selectors in the script.
 */
package mm.app.ui;

import jalvilia.ui.AddUserForm;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

/**
 * Search forms (by email and by name) for adding a user to a group
 *
 */
public class GroupAddUser extends GroupAdminUI implements Renderer {

	/**
	 * These per-language label arrays are shared by all instances. The context's language index
	 * picks the entry, and init replaces all three arrays.
	 */
	public static String[]	SEARCH_USER		= {"Search User", "Search User", "Search User", "Search User"};
	public static String[]	SEARCH_BY_EMAIL	= {"Search by Email", "Search by Email", "Search by Email", "Search by Email"};
	public static String[]	SEARCH_BY_NAME	= {"Search by Name", "Search by Name", "Search by Name", "Search by Name"};
	/**
	 * Shown as a danger alert between the tab list and the tab panes, and only when non-empty.
	 */
	public  String	error_message;
	/**
	 * Appended as the last path segment of each search form's action, after /admin/add/.
	 */
	public  String	type;

	public void content(PrintWriter writer,ApplicationContext ctx)throws IOException{
		final int i = ctx.getLangIndex();
		writer.print("<div><ul class=\"nav nav-tabs\" id=\"myTab\"><li class=\"active\"><a data-toggle=\"tab\" href=\"#by_email_tab\">");
		writer.print(SEARCH_BY_EMAIL[i]);
		writer.print("</a></li><li><a data-toggle=\"tab\" href=\"#by_name_tab\">");
		writer.print(SEARCH_BY_NAME[i]);
		writer.print("</a></li></ul>");
		if (!Validator.empty(error_message)){
				writer.print("<p class=\"alert alert-danger\"> ");
				writer.print(Misc.html(error_message));
				writer.print(" </p>");
		}

		writer.print("<div class=\"tab-content padding-10\" id=\"myTabContent\"><div id=\"by_email_tab\" class=\"tab-pane active\">");
		// The op string is used twice. It prefixes the form id, giving search_by_email_form, and
		// it is posted as the hidden op value.
		search_form(writer,ctx,"search_by_email");
		writer.print("</div><div id=\"by_name_tab\" class=\"tab-pane fade\">");
		search_form(writer,ctx,"search_by_name");
		writer.print("</div></div><div id=\"search_user_content\"></div>");
		writer.print("</div></div></div>");

		// Registration happens after the HTML is written. When content is reached through the
		// inherited render, that method has already registered this same object.
		ctx.registerScriptProvider(this);
	}

	public static void init(I18N[] i){
		SEARCH_USER		= I18N.Default.getStrings(i, "SEARCH_USER","Search User");
		SEARCH_BY_EMAIL	= I18N.Default.getStrings(i, "SEARCH_BY_EMAIL","Search by Email");
		SEARCH_BY_NAME	= I18N.Default.getStrings(i, "SEARCH_BY_NAME","Search by Name");
	}
	/**
	 * Both factories ignore the request and return an empty instance. type, error_message and the
	 * inherited group must be set afterwards, for example through COPY.
	 */
	public static GroupAddUser getInstance(HttpServletRequest req){ return new GroupAddUser(); }
	public static GroupAddUser GetInstance(HttpServletRequest req){ return new GroupAddUser(); }
	/**
	 * Copies only this class's two fields; the inherited group and content stay as they are on
	 * dest.
	 */
	public static void COPY(GroupAddUser src, GroupAddUser dest){ dest.error_message = src.error_message; dest.type = src.type;}
	public void search_form(PrintWriter writer,ApplicationContext ctx,String op)throws IOException{
		final int i = ctx.getLangIndex();
		writer.print("<form id='");
		writer.print(Misc.html(op));
		// The action is the context path followed by /group/<gid>/admin/add/<type>, with gid read
		// from the context's string values. For example, context /app, gid 42 and type member give
		// /app/group/42/admin/add/member.
		writer.print("_form' role=\"form\" method=\"POST\" " + "action=\"");
		writer.print(ApplicationConfig.getContext());
		writer.print("/group/");
		writer.print(Misc.html(ctx.getString("gid")));
		writer.print("/admin/add/");
		writer.print(Misc.html(type));
		writer.print("\"><input type=\"hidden\" name=\"op\" value=\"");
		writer.print(Misc.html(op));
		writer.print("\"><div class=\"input-group col-md-6\">"
				+ "<input type=\"text\" name='search_user_query' class=\"form-control\"/>"
				+ "<div class=\"input-group-btn\">"
				+ "<button class=\"btn btn-default btn-primary\" " + "type=\"submit\">\n");
		writer.print( SEARCH_USER[i]);
		writer.print("\n</button></div></div>\n");
		writer.print(Renderer.Util.ts(ctx));
		writer.print("</form>");
	}


	public void __scripts(PrintWriter writer,ApplicationContext ctx)throws IOException{
		ctx.getLangIndex();
		// showResponse writes the server's reply as HTML into the search_user_content div that
		// content rendered, so results appear under the tabs without a full page load. The
		// validate calls run in a separate ready handler after ajaxForm is attached.
		writer.print("<script>\n"
				+ "$(function(){\n"
				+ "function showRequest(formData, jqForm, options) {\n"
				+ "var queryString = $.param(formData);\n"
				+ "//alert('About to submit: \\n\\n' + queryString);\n"
				+ "return true;\n"
				+ "}\n"
				+ "function showResponse(responseText, statusText){\n"
				+ "$(\"#search_user_content\")."
				+ "html(responseText);\n"
				+ "}\n"
				+ "var options = {\n"
				+ "beforeSubmit: showRequest,\n"
				+ "success: showResponse, // post-submit callback\n"
				+ "};\n"
				+ "$('#search_by_email_form').ajaxForm(options);\n$('#search_by_name_form').ajaxForm(options);\n"
				+ "});\n"
				+ "$(function(){\n"
				+ "$('#search_by_email_form').validate({\n"
				+ "rules:{search_user_value:{required:true}},\n" + "})\n"
				+ "$('#search_by_name_form').validate({\n"
				+ "rules:{search_user_value:{required:true}},\n" + "})\n"
				+ "});\n");
		// Its output goes inside the same script element, before the closing tag, so AddUserForm
		// must write bare script code here.
		AddUserForm.js_validate_only(writer,ctx);
		writer.print("</script>");
	}

	public String asString(){
		try{
			return Renderer.Util.toString(this);
		}
		catch(Exception _x) { return "ERROR : " + _x.getMessage(); }
	}

	/**
	 * Prints an empty line, because toString is inherited from GroupAdminUI and returns an empty
	 * string.
	 */
	public static void main(String[] arguments)throws Exception{
		System.out.println(new GroupAddUser().toString());
	}
}
