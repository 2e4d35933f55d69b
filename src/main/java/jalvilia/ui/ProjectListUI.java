/*
 * Renders an HTML page that lists projects. The page has an optional success alert, an optional
 * search form, tab navigation, an extra button and then the project table. The caller fills the
 * public fields, and render reads them. render hands the table to the static projects method,
 * which calls project_row once per project, and project_row calls project to write that row's
 * cells. render then registers the instance as a script provider, so __scripts later writes the
 * modal, footable and jQuery handlers. Those handlers find rows and flag markers through the
 * "tr-<pid>" and "project_flag_<pid>" ids that the row code writes. list__projects is a separate,
 * simpler two-column listing.
 */
package jalvilia.ui;

import jalvilia.components.Company;
import jalvilia.components.ContactPerson;
import jalvilia.components.Project;
import jalvilia.util.Permissions;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.app.services.Services;
import mm.app.ui.ScriptProvider;
import mm.app.ui.Upload_files;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;
import mm.util.nav.NavLinks;

/**
 * The public fields below are the inputs to render. COPY copies each one from one instance to
 * another.
 */
public class ProjectListUI implements Renderer, ScriptProvider {
	/**
	 * May be null, in which case the table is written with its header and an empty body.
	 */
	public Collection<Project> projects;
	public String status;
	/**
	 * user_id, state and intake_number pre-fill the search form; the two text values are
	 * HTML-escaped before output.
	 */
	public String user_id;
	public String state;
	public String intake_number;
	/**
	 * Only passed to the state selector in the search form.
	 */
	public Company company;
	public String docset;
	public boolean show_archive;
	/**
	 * Read by __scripts, where true appends "_share" to the archive and unarchive URLs.
	 */
	public boolean show_shared;
    /**
     * Decides whether the Status column appears, what it shows and how the Name link is built;
     * override its methods in a subclass to change them.
     */
    public ShowProjectInfo show = new ShowProjectInfo();
    /**
     * When non-null, replaces the default Edit menu with a dropdown of these links; their hrefs
     * may contain $pid and $uid placeholders, which are filled in per row.
     */
    public Collection<Link> actions;
    /**
     * Printed as a small button after the tabs; the href is appended unescaped to the context
     * root, and the text is escaped.
     */
    public Link extra_link;
	
	@Override
	public void render(PrintWriter writer, ApplicationContext context) throws IOException {
		context.getLangIndex();
		context.getString("company");
		// A non-empty "message" request parameter is shown as a dismissable success alert, with
		// its text HTML-escaped.
		String message = context.request().getParameter("message");
		if (! Validator.empty(message) ){
			writer.print("<div class=\"alert alert-success\"><button type=\"button\" class=\"close\" data-dismiss=\"alert\">\u00d7</button>\n");
			writer.print(Misc.html(message));
			writer.print("\n</div>");
		}
		
		// The search form is written only when search_url is set, and it posts to that path under
		// the context root.
		if(search_url != null) {
		writer.print("<FORM class=\"form-inline\" role=\"form\" method=POST action=\"");
		writer.print(ApplicationConfig.getContext());
		writer.print("/");
		writer.print(Misc.html(search_url));
		writer.print("\">");
		// Writes the state selector with the current state preselected.
		fd.util.Misc.states_control(writer, context, state, false, company);
		writer.print("<input type=text name=\"intake_number\" style='max-width:10em' class=\"form-control\" value=\"");
		writer.print(Misc.html(intake_number));
		writer.print("\", placeholder=\"Intake Number\">"
				+ "<input type=text name='user_id' value='");
		writer.print(Misc.html(user_id));
		writer.print("' style='max-width:10em' class=\"form-control\" placeholder='User email or username '>"
				+ "<button type=\"submit\" class=\"btn btn-sm btn-default\">"
				+ "<i class=\"ace-icon fa fa-search bigger-110\"></i> Search\n"
				+ "</button>\n");
		writer.print(Renderer.Util.ts(context));
		writer.print("</form>");
		}
		writer.print("<p style=\"margin-top:10px\">");
		// Tabs are written only when navlinks is set, and they are delegated to TabNav.
		if(navlinks != null) {
			mm.app.ui.TabNav nav = new mm.app.ui.TabNav();
			nav.nav = navlinks;
			nav.render(writer, context);
		}
		
		if(extra_link != null) {
			writer.print("<a href=\"");
			writer.print(ApplicationConfig.getContext());
			writer.print("/");
			writer.print(extra_link.href);
			writer.print("\" class=\"btn btn-xs\"> ");
			writer.print(Misc.html(extra_link.text));
			writer.print(" </a>");
		}

		writer.print("</p>");
		
		// isShare is false here, so the State, Intake, member, Answers and Attachments columns are
		// left out.
		ProjectListUI.projects(writer, context, this.projects, actions, false, show);
		// Registering here is what makes __scripts run; its handlers rely on the row ids written
		// by the table above.
		context.registerScriptProvider(this);
	}

	
	public NavLinks navlinks ;
	
	/**
	 * Holds one Edit label per language, looked up by context.getLangIndex() in project; a
	 * language index beyond the array length would throw.
	 */
	public static String [] EDIT = {"Edit", "Edit", "Edit", "Edit"};
	/**
	 * Replaces the four default labels with the localized "EDIT" strings, using "Edit" as the
	 * fallback.
	 */
	public static void init(I18N [] langindex) {
		EDIT  = I18N.Default.getStrings(langindex, "EDIT", "Edit");
	}
	/**
	 * Ignores the request and returns a new, empty instance; GetInstance below behaves the same
	 * way.
	 */
	public static ProjectListUI getInstance(HttpServletRequest request) {
		return new ProjectListUI();
	}

	public static ProjectListUI GetInstance(HttpServletRequest request) {
		return new ProjectListUI();
	}
	/**
	 * Shallow copy: collections, the ShowProjectInfo and the links are shared between both
	 * instances, not duplicated.
	 */
	public static void COPY(ProjectListUI from, ProjectListUI to) {
		to.projects=from.projects ;
		to.status=from.status ;
		to.user_id=from.user_id ;
		to.state=from.state ;
		to.intake_number=from.intake_number ;
		to.company=from.company ;
		to.docset=from.docset ;
		to.show_archive=from.show_archive ;
		to.show_shared=from.show_shared ;
		to.show=from.show ;
		to.actions=from.actions ;
		to.extra_link=from.extra_link ;
		to.navlinks = from.navlinks;
		to.search_url =from.search_url;
	}

	@Override
	public String toString() {
		return "";
	}
	
	/**
	 * The default behaviour always shows the Status column, takes the status from the project, and
	 * links the escaped name to the project's documents page.
	 */
	public static class ShowProjectInfo {
		public boolean showStatus() {return true;};
		
		public String getStatus(Project p) {
			return p.getStatus();
		}
		public String getProjectLink(Project p) {
			// For cid "c1" and pid "p9", the link target becomes
			// "<context>/company/c1/admin/project/p9/documents".
			String url = "company/" + p.getCid() + "/admin/project/" + p.getPid();

			return (new StringBuilder()).append("<a href='")
			.append(ApplicationConfig.CONTEXT)
			.append("/")
			.append(url)
			.append("/documents")
			.append("'>")
			.append(Misc.html(p.getName()))
			.append("</a>")
			.toString();
		}
	}
	
	public String search_url ;
	/**
	 * The header cells must line up with the cells written by project: flag, Date, Name, then the
	 * five shared-only columns when isShare is set, then Current User, Status when showStatus() is
	 * true, and Action. The data-hide and data-toggle attributes are for the footable style used
	 * when isShare is set.
	 */
	public static void projects(PrintWriter writer,ApplicationContext context, Collection<Project> projects , Collection<Link> actions , boolean isShare, ShowProjectInfo showProjectInfo) throws IOException {
		context.getLangIndex();
		context.getLogin();
		writer.print("<table id=\"project_list\" class=");
		if(!isShare)
			writer.print("\"table table-bordered table-hover table-striped \" ");
		else
			writer.print("\"footable table table-stripped toggle-arrow-tiny\"");
		writer.print("><thead><th></th><th class=\"date_cell\" data-toggle=\"true\">Date</th><th data-hide=\"all\">Name</th>");
		if(isShare){
			writer.print("<th>State</th><th>Intake</th><th data-hide=\"all\">Member Name</th><th data-hide=\"all\">Member Email</th>");
			writer.print("<th data-hide=\"all\">Answers</th><th data-hide=\"all\">Attachments</th>");
		}
		writer.print("<th data-hide=\"all\">Current User</th>");
		if(showProjectInfo.showStatus())
		writer.print("<th>Status</th>");
		writer.print("<th>Action</th></thead><tbody>");
		// A null collection skips the loop and leaves an empty tbody.
		if(projects != null)
		for(Project p : projects){
			project_row(writer, context, p, actions , isShare, showProjectInfo);
		}
		writer.print("</tbody></table>");
	
	}
	
	
	public static void project_row(PrintWriter writer,ApplicationContext context, Project project, Collection<Link> actions, boolean isShare, ShowProjectInfo showProjectInfo) throws IOException {
		context.getLangIndex();
		// The "tr-<pid>" id is the handle the scripts use to hide a row or replace its content.
		writer.print("<tr id=\"tr-");
		writer.print(project.getPid());
		writer.print("\">");
		project(writer, context, project, actions, isShare, showProjectInfo);
		writer.print("</tr>");
	}


	/**
	 * Writes the cells of one row in the same order as the header from projects, so adding or
	 * removing a cell here needs the matching change there.
	 */
	public static void project(PrintWriter writer,ApplicationContext context, Project project, Collection<Link> actions, boolean isShare, ShowProjectInfo showProjectInfo) throws IOException {
		// Used below to pick the localized Edit label.
		int index = context.getLangIndex();
		String name = (project.getName());

		boolean archived = "archived".equals(project.getDisplay());
		if (Validator.empty(name)) {
			name = project.getPid();
		}

		String url = "company/" + project.getCid() + "/manage/user/" + project.getUid() + "/project/" + project.getPid();

		// May be null, in which case the Current User cell is left empty.
		User u = Services.getUser(project.getCurrentUser());
		
		// Looked up by the project's uid and cid; when it is null, the contact link ends at
		// "/manage/contact/" and the name and email cells stay blank.
		ContactPerson person = jalvilia.services.Services.contactPersonDAO().findByPKUidCid(project.getUid(), project.getCid());
		boolean isAdmin = Permissions.isCompanyAdmin(context.getLogin(), project.getCid());
		// The flag span is always written, even when hidden, so the flag script can fill it and
		// show it later without reloading the page.
		writer.print("<td><span id='project_flag_");
		writer.print(project.getPid());
		writer.print("' ");
		if (Validator.empty(project.getFlag())) {
			writer.print("style='display:none'");
		}
		writer.print(">");
		// Only the value "unidentified" gets the question-mark icon; any other non-empty flag gets
		// the flag icon.
		if (("unidentified").equals(project.getFlag())) {
		writer.print("<i class='fa fa-question red'></i>");
		} else {
				writer.print("<i class='fa fa-flag red'></i>");	
			}writer.print("</span></td><td class=\"date_cell\"> ");
		writer.print(UI.ts(project.getLastUpdateDate()));
		writer.print("</td><td>");
		writer.print(showProjectInfo.getProjectLink(project));
		writer.print("</td>");
		if(isShare)
	{
		writer.print("<td> ");
		writer.print(Misc.html(project.getJurisdiction()));
		writer.print("</td><td> ");
		writer.print(project.getIntake_id());
		writer.print("</td><td><a class=\"btn btn-sm btn-default\" href=\"");
		writer.print(ApplicationConfig.getContext());
		writer.print("/company/");
		writer.print(project.getCid());
		writer.print("/manage/contact/");
		if(person != null){
			writer.print(person.getId());
		}
		writer.print("\">");
			if(person != null){
				writer.print(Misc.html(person.getFirst_name()));
				writer.print(" ");
				writer.print(Misc.html(person.getLast_name()));
				writer.print(" ");
			}		writer.print("</a></td><td> ");
			if(person != null){
				writer.print(Misc.html(person.getEmail()));
				writer.print(" ");
			}		writer.print("</td><td><a href=\"");
		writer.print(ApplicationConfig.getContext());
		writer.print("/project/");
		writer.print(project.getPid());
		writer.print("/data/print\"><i class=\"icon-file\"></i> Download Answers </a></td><td>\nAttachments:\n");
					// Passes the pid followed by "%" as the prefix, so this lists media whose key
					// begins with the project id; an empty result prints "None".
					List mediaList = Services.mediaDAO().getMediaByPrefix(project.getPid() + "%");
			if (!Validator.empty(mediaList)) {
				Upload_files.files(writer, context, mediaList, "", false);
			} else {
				writer.print("None\n");
			}		writer.print("</td>");
		}
		writer.print("<td>");
		if (u != null) {
			writer.print("<a href=\"");
			writer.print(ApplicationConfig.getContext());
			writer.print("/user/");
			writer.print(u.getHuid());
			writer.print("\">");
			writer.print(Misc.html(u.getName()));
			writer.print("</a> ");
		}	

		writer.print("</td>");
		// This check has to match the one in projects, or the Status cell would shift the columns
		// after it.
		if(showProjectInfo.showStatus()){
		writer.print("<td>");
		writer.print(Misc.html(showProjectInfo.getStatus(project)));
		writer.print("</td>");
		}
		writer.print("<td>");
		if (actions != null) {
			writer.print("<div class=\"btn-group\"><button type=\"button\" class=\"btn btn-default dropdown-toggle\" data-toggle=\"dropdown\" aria-haspopup=\"true\" aria-expanded=\"false\">Actions\n"
					+ "</button>"
					+ "<ul class=\"dropdown-menu\">");
			for (Link action : actions) {
				// An action whose href is exactly "separator" becomes a divider and produces no
				// link.
				if ("separator".equals(action.href)) {
					writer.print("<li role=\"separator\" class=\"divider\"></li>");	
					continue;
				}
					writer.print("<li><a target=_blank href=\"");
				writer.print(ApplicationConfig.getContext());
				writer.print("/");
				// \Q and \E make the placeholders literal in the regex; for example,
				// "company/x/project/$pid/view" with pid "p9" becomes "company/x/project/p9/view"
				// before it is escaped.
				writer.print(Misc.html(action.href.replaceAll("\\Q$pid\\E", project.getPid()).replaceAll("\\Q$uid\\E", project.getUid())));
				writer.print("\">");
				writer.print(Misc.html(action.text));
				writer.print("</a></li>");	
			}
			writer.print("</ul></div>");
		} else {
			// Without custom actions, the default menu has an Edit button, with its label taken
			// from EDIT for the current language, plus a dropdown of admin actions for the
			// project.
			writer.print("<div class=\"btn-group\"><a class=\"btn btn-sm btn-default\" href=\"");
				writer.print(ApplicationConfig.getContext());
				writer.print("/company/");
				writer.print(project.getCid());
				writer.print("/admin/project/");
				writer.print(project.getPid());
				writer.print("/edit\"><i class=\"fa fa-edit\"></i> ");
				writer.print(EDIT[index]);
				writer.print("</a>"
					+ "<button class=\"btn btn-sm btn-default dropdown-toggle\" data-toggle=\"dropdown\" type=\"button\"><span class=\"sr-only\">Toggle Dropdown</span></button>"
					+ "<ul class=\"dropdown-menu dropdown-menu-right\">"
					+ "<li><a href=\"");
				writer.print(ApplicationConfig.getContext());
				writer.print("/company/");
				writer.print(project.getCid());
				writer.print("/admin/project/");
				writer.print(project.getPid());
				writer.print("/dispatch_lawyer\">Approve</a></li>"
					+ "<li><a href=\"");
				writer.print(ApplicationConfig.getContext());
				writer.print("/company/");
				writer.print(project.getCid());
				writer.print("/admin/project/");
				writer.print(project.getPid());
				// The flag-project class and data-pid attribute let the script intercept the
				// click, send a GET request and update the flag span from the reply: "flagged",
				// "unidentified" or empty.
				writer.print("/flag\" data-pid='");
				writer.print(project.getPid());
				writer.print("' class=\"flag-project\">Flag</a></li>"
					+ "<li><a href=\"");
				writer.print(ApplicationConfig.getContext());
				writer.print("/company/");
				writer.print(project.getCid());
				writer.print("/admin/project/");
				writer.print(project.getPid());
				writer.print("/flag/unidentified\" data-pid='");
				writer.print(project.getPid());
				writer.print("' class=\"flag-project\">Flag as unidentified</a></li>"
					+ "<li><a href=\"");
				writer.print(ApplicationConfig.getContext());
				writer.print("/company/");
				writer.print(project.getCid());
				writer.print("/admin/project/");
				writer.print(project.getPid());
				// The set-approved-project class is handled by the script, which hides the row
				// when the reply is "done".
				writer.print("/set_status/approved\" class=\"set-approved-project\">Set as Approved</a></li>"
					+ "<li><a href=\"");
				writer.print(ApplicationConfig.getContext());
				writer.print("/company/");
				writer.print(project.getCid());
				writer.print("/admin/project/");
				writer.print(project.getPid());
				writer.print("/set_status/new\" class=\"set-approved-project\">Set as New</a></li>"
					+ "<li><a href=\"");
				writer.print(ApplicationConfig.getContext());
				writer.print("/company/");
				writer.print(project.getCid());
				writer.print("/admin/project/");
				writer.print(project.getPid());
				// The Delete links have no script handler; they navigate normally after the
				// browser confirm dialog.
				writer.print("/remove\" onclick=\"return confirm('Are you sure to remove this matter ?')\" >Delete</a></li>"
					+ "<li><a href=\"");
				writer.print(ApplicationConfig.getContext());
				writer.print("/company/");
				writer.print(project.getCid());
				writer.print("/admin/project/");
				writer.print(project.getPid());
				writer.print("/remove/all\" onclick=\"return confirm('Are you sure to remove this matter ?')\">Delete Matter AND Files</a>"
					+ "</li><li><a href=\"");
				writer.print(ApplicationConfig.getContext());
				writer.print("/p/");
				writer.print(project.getPid());
				writer.print("\">Edit Answers</a></li>"
					+ "</ul></div>");
		}
		writer.print("</td>");
	
		
	}


	@Override
	public void __scripts(PrintWriter out, ApplicationContext ctx) throws IOException {
		ctx.getLangIndex();
		// Inserted, escaped, into the accept, remove and archive URLs.
		String company_str = ctx.getString("company");
		{
		{
			{
	ProjectUI.modal__scripts(out, ctx);
			}
			{
				ProjectUI.modal__container(out, ctx, "modal-singleton");
			}
		}
	}	out.print("<link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/plugins/footable/footable.core.css\">"
			+ "<script src=\"//cdnjs.cloudflare.com/ajax/libs/jquery-footable/0.1.0/js/footable.min.js\"></script>"
			+ "<script>\n$(function() {\n"
			+ "$(\".tip-top\").tooltip();\n"
			+ "//$('.footable').footable();\n"
			+ "$('.set-approved-project').click(function(e){\n"
			+ "e.preventDefault();\n"
			+ "var pid = $(this).data(\"pid\");\n"
			+ "var href= $(this).attr(\"href\");\n"
			+ "$.get(href, function(data){\n"
			+ "if(\"done\" == data){\n"
			+ "$(\"#tr-\"+pid).hide();\n}\n"
			+ "})\n"
			+ "});\n"
			+ "$(\".flag-project\").click(function(e){\n"
			+ "e.preventDefault();\n"
			+ "var pid = $(this).data(\"pid\");\n"
			+ "var href= $(this).attr(\"href\");\n"
			+ "$.get(href, function(data){\n"
			+ "if(\"flagged\" == data){\n"
			+ "$(\"#project_flag_\"+pid).html(\"<i class='fa fa-flag red'></i>\").show();\n"
			+ "}else if(\"unidentified\" == data){\n"
			+ "$(\"#project_flag_\"+pid).html(\"<i class='fa fa-question red'></i>\").show();\n"
			+ "}else if(\"\" == data)\n"
			+ "$(\"#project_flag_\"+pid).hide();\n"
			+ "})\n});\n});\n"
			+ "</script>"
			+ "<script>\n"
			+ "function accept_project(id){\n"
			+ "$.get(\"");
		out.print(ApplicationConfig.getContext());
		out.print("/company/");
		out.print(Misc.html(company_str));
		out.print("/admin/project/\"+id+\"/accept\", function(data){\n"
			+ "if(data.startsWith(\"ERROR:\"))alert(data.substring(6));\n"
			+ "else $(\"#tr-\"+id).html(data);\n"
			+ "})\n"
			+ "}\n"
			+ "function remove_project(id){\n"
			+ "if(!confirm(\"Are you sure to remove this project ?\"))return;\n"
			+ "$.get(\"");
		out.print(ApplicationConfig.getContext());
		out.print("/company/");
		out.print(Misc.html(company_str));
		out.print("/admin/project/\"+id+\"/remove\", function(data){\n"
			+ "alert(data + \" \" + data.startsWith(\"ERROR:\"));\n"
			+ "if(data.startsWith(\"ERROR:\"))alert(data.substring(6));\n"
			+ "else $(\"#tr-\"+id).hide();\n"
			+ "})\n"
			+ "}\n"
			+ "function archive(id, archived){\n"
			+ "$.post(\"");
		out.print(ApplicationConfig.getContext());
		out.print("/company/");
		out.print(Misc.html(company_str));
		// For id 7, archived false and show_shared true, the request goes to
		// ".../admin/project/7/archive_share", and the page reloads after it finishes.
		out.print("/admin/project/\"+id+ (archived? \"/unarchive\" : \"/archive\") + ");
		out.print(show_shared ? "'_share'" : "''");
		out.print(", function(){window.location.reload()})\n"
			+ "}\n</script>"
			+ "<script>\n"
			+ "$(function(){\n");
		ProjectUI.jqform__scripts(out, ctx, "project");
		// Binds ajaxForm with options to #add_project_form each time the modal is shown, because
		// the form lives inside the modal, and then adds validation for it.
		out.print("$('#modal-singleton').on('shown.bs.modal', function(e){\n"
			+ "$('#add_project_form').ajaxForm(options);\n");
		AddProjectForm.js_validate_only(out, ctx);
		out.print("})\n"
			+ "})\n"
			+ "</script>");
		
	}

	/**
	 * Prints nothing at all, not even the table, for a null or empty collection; links go to the
	 * account project page, and a project without a name has no fallback to its pid here.
	 */
	public static void list__projects(PrintWriter writer,ApplicationContext context, Collection<Project> projects) throws IOException {
		context.getLangIndex();
		if(Validator.empty(projects))
			return;
		writer.print("<table id=\"project_list\" class=\"table table-bordered table-striped \"><thead><th class=\"date_cell\" data-toggle=\"true\">Date</th><th>Name</th></thead><tbody>");
		for(Project project : projects){
				String name = (project.getName());
		
				String url = "company/" + project.getCid() + "/user/" + project.getUid() + "/account/project/" + project.getPid();
		
				
				writer.print("<tr id=\"tr-");
				writer.print(project.getPid());
				writer.print("\"><td class=\"date_cell\"> ");
				writer.print(UI.ts(project.getLastUpdateDate()));
				writer.print("</td><td><a href=\"");
				writer.print(ApplicationConfig.getContext());
				writer.print("/");
				writer.print(url);
				writer.print("\">");
				writer.print(Misc.html(name));
				writer.print("</a> </td></tr>");
		}
		writer.print("</tbody></table>");		
	}
	
	
	/**
	 * Renders this instance to a string; any exception is returned as text beginning "ERROR : ",
	 * not thrown.
	 */
	public String asString() {try {return Renderer.Util.toString(this);} catch (Exception e) { return "ERROR : " + e.getMessage(); }}
	public static void main(String...args) throws Exception {
		// Prints toString, which is always an empty string.
		System.out.println(new ProjectListUI().toString());
	}
}
