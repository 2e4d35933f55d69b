/*
 * Renders an HTML form for editing a host, username, password, four folder settings and a calendar
 * site URL. A controller fills an instance with getInstance or GetInstance from request
 * parameters, or through the setters, and may set validation_error, success_message and the
 * _ERRORS_ binding errors. It then calls render, which writes one labelled row per field, each
 * with its current value and any error text for that field. Labels come from static per-language
 * string arrays that init can replace from I18N bundles, so init must run before render for
 * translated labels to appear.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

/**
 * Instances only hold field values and do no checking of their own; every string field starts null
 * and stays null for any parameter missing from the request.
 */
public class EditSPConfigForm implements Renderer {
	

	public EditSPConfigForm () {};
	/**
	 * Shown above the fields in a danger panel when not empty; it is never read from the request,
	 * only set by the caller or carried over by COPY.
	 */
	public String validation_error;
	/**
	 * Shown in a success panel when not empty; like validation_error it is set only by the caller
	 * or by COPY, never from request parameters.
	 */
	public String success_message;
	/**
	 * Each name matches the request parameter and the HTML name attribute that carry its value;
	 * btn_submit holds the submit button's value and, unlike the others, has no getter or setter.
	 */
	public String host,
	username,
	password,
	docset_folder,
	user_folder,
	project_folder,
	config_folder,
	calendar_sp_site,
	btn_submit
	;
	/**
	 * Binding errors looked up by field name through _err_ during render; being transient it is
	 * skipped by Java serialization, and COPY does not carry it over.
	 */
	transient public Errors _ERRORS_; 
		
	public String getHost() {return host;}
	public void setHost(String val) {host = val;}
	public String getUsername() {return username;}
	public void setUsername(String val) {username = val;}
	public String getPassword() {return password;}
	public void setPassword(String val) {password = val;}
	public String getDocset_folder() {return docset_folder;}
	public void setDocset_folder(String val) {docset_folder = val;}
	public String getUser_folder() {return user_folder;}
	public void setUser_folder(String val) {user_folder = val;}
	public String getProject_folder() {return project_folder;}
	public void setProject_folder(String val) {project_folder = val;}
	public String getConfig_folder() {return config_folder;}
	public void setConfig_folder(String val) {config_folder = val;}
	public String getCalendar_sp_site() {return calendar_sp_site;}
	public void setCalendar_sp_site(String val) {calendar_sp_site = val;}
		
	/**
	 * Returns the error text for one field name; render uses it both to decide whether the row
	 * gets has-error and as the help-block text.
	 */
	private final String _err_ (ApplicationContext context, String field) { return Support.error(context, _ERRORS_, field); }
	
	/**
	 * Default labels with one entry per language slot; render indexes them with the context
	 * language index, so with these four-entry defaults the index must lie between 0 and 3 or an
	 * ArrayIndexOutOfBoundsException is thrown. For example, index 1 prints SHAREPOINT_HOST[1].
	 */
	public static String[] 
	CALENDAR_SP_SITE20 = {"Calendar SP Site URL","Calendar SP Site URL","Calendar SP Site URL","Calendar SP Site URL"}
	, CONFIG_FOLDER = {"Config Folder","Config Folder","Config Folder","Config Folder"}
	, DOCSET_FOLDER_CO20 = {"Docset Folder Config","Docset Folder Config","Docset Folder Config","Docset Folder Config"}
	, PROJECT_FOLDER_C21 = {"Project Folder Config","Project Folder Config","Project Folder Config","Project Folder Config"}
	, SHAREPOINT_HOST = {"SharePoint Host","SharePoint Host","SharePoint Host","SharePoint Host"}
	, SHAREPOINT_PASSW19 = {"SharePoint Password","SharePoint Password","SharePoint Password","SharePoint Password"}
	, SUBMIT = {"Submit","Submit","Submit","Submit"}
	, USER_FOLDER_CONF18 = {"User Folder Config","User Folder Config","User Folder Config","User Folder Config"}
	, USERNAME___EMAIL = {"Username / Email","Username / Email","Username / Email","Username / Email"}
	;
	
	public void render (final PrintWriter out, ApplicationContext context) 
		throws IOException 
	{
		int lang_index = context.getLangIndex();
		
		// An empty action posts back to the current URL, so the same handler both shows the form
		// and receives its submission.
		out.print ("<form method=post");
		out.print (" id='edit_sp_config_form'");
		out.print (" class=\"form-horizontal\"");
		out.print (" action=''");
		out.print (">");
		
		// Both panels can appear together; each is printed only when its own message is not empty.
		if (!Validator.empty(validation_error)) {
			out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");	
			out.print(Misc.html(validation_error));
			out.print("</div></div>");
		}
		
		if (!Validator.empty(success_message)) {
			out.print ("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
			out.print (Misc.html(success_message)); 
			out.print ("</div></div>");
		}
		// Every field repeats this row pattern: the class becomes 'form-group row has-error' when
		// the field has error text and 'form-group row ' otherwise, followed by the label, the
		// input with its value passed through Misc.html, and a help-block paragraph only when
		// there is error text.
		out.print("<div class='form-group row ");
		String ____error = _err_(context, "host");
		if (!Validator.empty(____error)) out.print ("has-error");
		out.print("'");
		out.print(">");
		out.print("<label class=\"col-md-2 control-label\" for=\"id_host\">");
		out.print(SHAREPOINT_HOST[lang_index]);
		out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
		out.print(Misc.html(host));
		out.print("\" name=\"host\" id=\"id_host\"");
		out.print(" class=\" form-control\"");
		out.print(" />");
		if (!Validator.empty(____error)) 
		{
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(____error));
			out.print("</p>");
		}
		out.print("</div></div>"); // form-group
		out.print("<div class='form-group row ");
		____error = _err_(context, "username");
		if (!Validator.empty(____error)) out.print ("has-error");
		out.print("'");
		out.print(">");
		out.print("<label class=\"col-md-2 control-label\" for=\"id_username\">");
		out.print(USERNAME___EMAIL[lang_index]);
		out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
		out.print(Misc.html(username));
		out.print("\" name=\"username\" id=\"id_username\"");
		out.print(" class=\" form-control\"");
		out.print(" />");
		if (!Validator.empty(____error)) 
		{
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(____error));
			out.print("</p>");
		}
		out.print("</div></div>"); // form-group
		out.print("<div class='form-group row ");
		____error = _err_(context, "password");
		if (!Validator.empty(____error)) out.print ("has-error");
		out.print("'");
		out.print(">");
		out.print("<label class=\"col-md-2 control-label\" for=\"id_password\">");
		out.print(SHAREPOINT_PASSW19[lang_index]);
		// This input has no value attribute, so a stored or submitted password is never written
		// back into the page and the field shows empty after a failed submission.
		out.print("\n</label><div class=\"col-md-10\" ><input type=\"password\" name=\"password\" id=\"id_password\"");
		out.print(" class=\" form-control\"");
		out.print(" />");
		if (!Validator.empty(____error)) 
		{
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(____error));
			out.print("</p>");
		}
		out.print("</div></div>"); // form-group
		out.print("<div class='form-group row ");
		____error = _err_(context, "docset_folder");
		if (!Validator.empty(____error)) out.print ("has-error");
		out.print("'");
		out.print(">");
		out.print("<label class=\"col-md-2 control-label\" for=\"id_docset_folder\">");
		out.print(DOCSET_FOLDER_CO20[lang_index]);
		out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
		out.print(Misc.html(docset_folder));
		out.print("\" name=\"docset_folder\" id=\"id_docset_folder\"");
		out.print(" class=\" form-control\"");
		out.print(" />");
		if (!Validator.empty(____error)) 
		{
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(____error));
			out.print("</p>");
		}
		out.print("</div></div>"); // form-group
		out.print("<div class='form-group row ");
		____error = _err_(context, "user_folder");
		if (!Validator.empty(____error)) out.print ("has-error");
		out.print("'");
		out.print(">");
		out.print("<label class=\"col-md-2 control-label\" for=\"id_user_folder\">");
		out.print(USER_FOLDER_CONF18[lang_index]);
		out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
		out.print(Misc.html(user_folder));
		out.print("\" name=\"user_folder\" id=\"id_user_folder\"");
		out.print(" class=\" form-control\"");
		out.print(" />");
		if (!Validator.empty(____error)) 
		{
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(____error));
			out.print("</p>");
		}
		out.print("</div></div>"); // form-group
		out.print("<div class='form-group row ");
		____error = _err_(context, "project_folder");
		if (!Validator.empty(____error)) out.print ("has-error");
		out.print("'");
		out.print(">");
		out.print("<label class=\"col-md-2 control-label\" for=\"id_project_folder\">");
		out.print(PROJECT_FOLDER_C21[lang_index]);
		out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
		out.print(Misc.html(project_folder));
		out.print("\" name=\"project_folder\" id=\"id_project_folder\"");
		out.print(" class=\" form-control\"");
		out.print(" />");
		if (!Validator.empty(____error)) 
		{
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(____error));
			out.print("</p>");
		}
		out.print("</div></div>"); // form-group
		out.print("<div class='form-group row ");
		____error = _err_(context, "config_folder");
		if (!Validator.empty(____error)) out.print ("has-error");
		out.print("'");
		out.print(">");
		out.print("<label class=\"col-md-2 control-label\" for=\"id_config_folder\">");
		out.print(CONFIG_FOLDER[lang_index]);
		out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
		out.print(Misc.html(config_folder));
		out.print("\" name=\"config_folder\" id=\"id_config_folder\"");
		out.print(" class=\" form-control\"");
		out.print(" />");
		if (!Validator.empty(____error)) 
		{
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(____error));
			out.print("</p>");
		}
		out.print("</div></div>"); // form-group
		out.print("<div class='form-group row ");
		____error = _err_(context, "calendar_sp_site");
		if (!Validator.empty(____error)) out.print ("has-error");
		out.print("'");
		out.print(">");
		out.print("<label class=\"col-md-2 control-label\" for=\"id_calendar_sp_site\">");
		out.print(CALENDAR_SP_SITE20[lang_index]);
		out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
		out.print(Misc.html(calendar_sp_site));
		out.print("\" name=\"calendar_sp_site\" id=\"id_calendar_sp_site\"");
		out.print(" class=\" form-control\"");
		out.print(" />");
		if (!Validator.empty(____error)) 
		{
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(____error));
			out.print("</p>");
		}
		out.print("</div></div>"); // form-group
		// When this button submits the form the browser sends btn_submit with the request, which
		// both factory methods read back into the field of the same name.
		out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-primary\" type=\"submit\" name=\"btn_submit\" >");
		out.print(SUBMIT[lang_index]);
		out.print("</button> </div></div>\n");
		// Whatever Util.ts returns for this context is written inside the form, just before it
		// closes, so it is posted along with the fields.
		out.print(Util.ts(context));
		out.print("</form>");
	}
		
	/**
	 * Replaces each label array with what I18N.Default.getStrings returns for its key, passing the
	 * English text as the default; the arrays are static, so this affects every instance and every
	 * later render.
	 */
	public static void init(I18N[] bundles) {	
		CALENDAR_SP_SITE20 = I18N.Default.getStrings(bundles, "CALENDAR_SP_SITE20", "Calendar SP Site URL");
		CONFIG_FOLDER = I18N.Default.getStrings(bundles, "CONFIG_FOLDER", "Config Folder");
		DOCSET_FOLDER_CO20 = I18N.Default.getStrings(bundles, "DOCSET_FOLDER_CO20", "Docset Folder Config");
		PROJECT_FOLDER_C21 = I18N.Default.getStrings(bundles, "PROJECT_FOLDER_C21", "Project Folder Config");
		SHAREPOINT_HOST = I18N.Default.getStrings(bundles, "SHAREPOINT_HOST", "SharePoint Host");
		SHAREPOINT_PASSW19 = I18N.Default.getStrings(bundles, "SHAREPOINT_PASSW19", "SharePoint Password");
		SUBMIT = I18N.Default.getStrings(bundles, "SUBMIT", "Submit");
		USER_FOLDER_CONF18 = I18N.Default.getStrings(bundles, "USER_FOLDER_CONF18", "User Folder Config");
		USERNAME___EMAIL = I18N.Default.getStrings(bundles, "USERNAME___EMAIL", "Username / Email");
	}
	
	/**
	 * Copies every parameter unconditionally, including btn_submit; a parameter absent from the
	 * request leaves its field null.
	 */
	public static EditSPConfigForm getInstance(HttpServletRequest request) {
		EditSPConfigForm form = new EditSPConfigForm();
		form.btn_submit = request.getParameter("btn_submit");
		form.calendar_sp_site = request.getParameter("calendar_sp_site");
		form.config_folder = request.getParameter("config_folder");
		form.docset_folder = request.getParameter("docset_folder");
		form.host = request.getParameter("host");
		form.password = request.getParameter("password");
		form.project_folder = request.getParameter("project_folder");
		form.user_folder = request.getParameter("user_folder");
		form.username = request.getParameter("username");
		return form;
	}
	/**
	 * Copies the same parameters as getInstance, but only when Renderer.Util.isSubmit accepts the
	 * request; otherwise every field of the returned form is null.
	 */
	public static EditSPConfigForm GetInstance(HttpServletRequest request) {
		EditSPConfigForm form = new EditSPConfigForm();
		if (Renderer.Util.isSubmit(request)) {
			form.btn_submit = request.getParameter("btn_submit");
			form.calendar_sp_site = request.getParameter("calendar_sp_site");
			form.config_folder = request.getParameter("config_folder");
			form.docset_folder = request.getParameter("docset_folder");
			form.host = request.getParameter("host");
			form.password = request.getParameter("password");
			form.project_folder = request.getParameter("project_folder");
			form.user_folder = request.getParameter("user_folder");
			form.username = request.getParameter("username");
		}
		return form;
	}
	
	/**
	 * Copies both messages and every field reference from one form to the other; _ERRORS_ is not
	 * copied, so the target keeps its own binding errors.
	 */
	public static void COPY(EditSPConfigForm from, EditSPConfigForm to) {
		to.validation_error = from.validation_error;
		to.success_message = from.success_message;
		to.host = from.host;
		to.username = from.username;
		to.password = from.password;
		to.docset_folder = from.docset_folder;
		to.user_folder = from.user_folder;
		to.project_folder = from.project_folder;
		to.config_folder = from.config_folder;
		to.calendar_sp_site = from.calendar_sp_site;
		to.btn_submit = from.btn_submit;
	}
	
	/**
	 * Lists the request fields in alphabetical order, one name=value per line, with a null field
	 * printed as the text null; the two messages are left out.
	 */
	public String toString() {
			return 
			"btn_submit=" + btn_submit + "\n" +
			"calendar_sp_site=" + calendar_sp_site + "\n" +
			"config_folder=" + config_folder + "\n" +
			"docset_folder=" + docset_folder + "\n" +
			"host=" + host + "\n" +
			"password=" + password + "\n" +
			"project_folder=" + project_folder + "\n" +
			"user_folder=" + user_folder + "\n" +
			"username=" + username + "\n" +
			""
			;	
	}
 	/**
 	 * Delegates to Renderer.Util.toString and, if that call throws any exception, returns ERROR :
 	 * followed by the exception message instead.
 	 */
 	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception ex) {
			return "ERROR : " + ex.getMessage();
		}
	}
	
	/**
	 * Prints a freshly built form, so every line shows null.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println(new EditSPConfigForm().toString());
	
	}
	
}
