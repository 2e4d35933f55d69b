/*
 * Builds the HTML for a mailbox page: a left folder menu, a table of email, call and SMS rows, and
 * a strip of page links. render writes the menu through leftside, calls header, then hands emails
 * to the static messages method, which writes the table head and calls message once per row. On
 * the render path the time zone is fixed to US/Eastern, the actions are Archive and Delete, dates
 * are not formatted and no ids are selected. messages and message are static, so other pages can
 * reuse them with their own options. Callers set emails and npages before render.
 */
package jalvilia.ui;

import fd.controllers.Outlook;

import java.util.Collection;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Email;
import mm.app.ui.Formats;
import mm.application.ApplicationConfig;
import mm.util.Validator;

public class Messages implements mm.servlet.Renderer {
	
	/**
	 * Rows to show; when Validator.empty reports this empty, messages writes neither a header row
	 * nor any body rows.
	 */
	public Collection<Email> emails;
	
	/**
	 * Page count for the pagination strip; page links are written only when it is above 1.
	 */
	public int npages = 0;
	
	public void render(java.io.PrintWriter out,mm.application.ApplicationContext data) throws java.io.IOException {
		out.print("<div id=\"menu-left\" class=\"col-sm-2\">");leftside(out,data);
		out.print("</div><div class=\"col-sm-10\">");header(out,data);
		int length=1;
		boolean formatDates=false;
		int who_col_len=1;
		boolean showDetails=false;
		// Each pair is a label followed by an icon name; the first pair becomes each row's main
		// button and the later pairs become dropdown items.
		String[][] actions={
		{"Archive", "briefcase"},
		{"Delete", "trash"},
		};
		Collection<String> selectedEmails = null;
		// selectedEmails is null, so every row gets selectedEmail false; formatDates false sends
		// each created date through UI.ts rather than the zone-aware formatter.
		messages(out,data,TimeZone.getTimeZone("US/Eastern"),emails,actions,formatDates,showDetails,selectedEmails, null);
		if(npages > 1){
		out.print("<div><ul class=\"pagination\">");{
		// Pages run from 1 to npages inclusive; with npages 3 this writes the links ?page=1,
		// ?page=2 and ?page=3, relative to the current path.
		for(int i=1;i<=npages;i++){
		out.print("<li><a href=\"?page=");out.print(mm.util.Misc.html(i));out.print("\">");out.print(mm.util.Misc.html(i));out.print("</a></li>");}}
		out.print("</ul></div>");}
		out.print("</div>");
	}
	
	public Messages(){
	}
	/**
	 * Both factory methods ignore the request and return a new instance with no emails and npages
	 * 0.
	 */
	public static Messages getInstance(HttpServletRequest request) {
		return new Messages();
	}
	   
	public static Messages GetInstance(HttpServletRequest request){
		return new Messages();
	}
	
	// copies the fields of $it into $me
	public static void COPY(Messages $it, Messages $me){
	 // Only the reference is assigned, so both instances share the same email collection
	 // afterwards.
	 $me.emails = $it.emails;
	 $me.npages = $it.npages;
	}

	public String toString(){
		return "";
	}
	
	/**
	 * Writes four folder links built from the application context and the sp value. The item whose
	 * name matches the type value gets the active class, and Inbox is also active when type is
	 * empty, which makes the inbox the default folder.
	 */
	public void leftside(java.io.PrintWriter out,mm.application.ApplicationContext data) throws java.io.IOException {
		String sp = data.getString("sp");
		String type = data.getString("type");
		out.print("<ul class=\"nav nav-list\"><li ");
		if("received".equals(type) || Validator.empty(type)) {
		out.print("class=\"active\"");}
		out.print("><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/");
		out.print(mm.util.Misc.html(sp));
		out.print("/received\"> Inbox</a></li><li ");
		if("sent".equals(type)) {
		out.print("class=\"active\"");}
		out.print("><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/");
		out.print(mm.util.Misc.html(sp));
		out.print("/sent\">Sent</a></li><li ");
		if("archived".equals(type)) {
		out.print("class=\"active\"");}
		out.print("><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/");
		out.print(mm.util.Misc.html(sp));
		out.print("/archived\">Archived</a></li><li ");
		if("trash".equals(type)) {
		out.print("class=\"active\"");}
		out.print("><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/");
		out.print(mm.util.Misc.html(sp));
		out.print("/trash\">Trash</a></li></ul>");
	}
	
	public void header(java.io.PrintWriter out,mm.application.ApplicationContext data) throws java.io.IOException {
		String sp = data.getString("sp");
	}
	
	/**
	 * messagesContext may be null, in which case a project path is built from the request data;
	 * selectedIds may be null, and then no row is highlighted.
	 */
	public static void messages(java.io.PrintWriter out,mm.application.ApplicationContext data,TimeZone tz,Collection<Email> emails,String[][] actions,boolean formatDates,boolean showDetails,Collection<String> selectedIds, String messagesContext) throws java.io.IOException {
		// An optional message request parameter is shown above the table as a dismissible success
		// alert, with its text escaped.
		String msg = data.request().getParameter("message");
		if(!Validator.empty(msg)) {
		out.print("<div class=\"alert alert-success\"><button type=\"button\" class=\"close\" data-dismiss=\"alert\">\u00d7</button>\n");
		out.print(mm.util.Misc.html(msg));
		out.print("\n</div>");}
		// The inline style hides every img element inside the table, including any that appear in
		// message bodies.
		out.print("<style>#message_list img{display:none}</style><table id=\"message_list\" class=\"table table-bordered table-striped\">");
		if(!Validator.empty(emails)) {
		out.print("<thead><tr><th class=\"icon_cell\"></th><th class=\"date_cell\">Date</th><th>Content</th>");
		if(!Validator.empty(actions)) {
		out.print("<th>Actions</th>");}
		out.print("</tr></thead>");}
		out.print("<tbody>");
		// default link base when the caller gives none
		if(messagesContext == null){
		// Example: with company acme, uid u1, pid p7 and a mode value M, the base becomes
		// company/acme/M/user/u1/project/p7, which message places after the application context in
		// its links.
		String mode = Outlook.get_mode(data);
		messagesContext="company/"+mm.util.Misc.html(data.getString("company"))+"/"+mode+"/user/"+mm.util.Misc.html(data.getString("uid"))+"/project/"+mm.util.Misc.html(data.getString("pid"));}
		if(!Validator.empty(emails)) {
		for(Email e:emails) {
		{
			// A row is highlighted only when selectedIds is non-null and contains this email's id.
			message(out,data, tz, e,actions,formatDates,showDetails,selectedIds != null && selectedIds.contains(e.getEmailId()), messagesContext);}
		}}
		out.print("</tbody></table>");
	}
	
	/**
	 * Writes one table row with an icon cell, a date cell, a content cell and, when actions are
	 * given, an actions cell.
	 */
	public static void message(java.io.PrintWriter out,mm.application.ApplicationContext data,TimeZone tz,Email e,String[][] actions,boolean formatDates,boolean showDetails,boolean selectedEmail, String messagesContext) throws java.io.IOException {
		String icon = "envelope";
		String icon_title = "Email";
		boolean draft = "draft".equals(e.getStatus());
		// Only the CALL and SMS types change the icon; every other type keeps the envelope and the
		// Email title, and the later branch relies on that title to pick out email rows.
		if("CALL".equals(e.getType())) {
		icon="phone";
		icon_title="Phone Call";}
		else if("SMS".equals(e.getType())) {
		icon="mobile";
		icon_title="SMS Message";}
		out.print("<tr><TD class=\"icon_cell\">");
		// A draft takes precedence over the type: a draft row gets an edit link to
		// /contact/{ref_tid}/email/{mail type}/draft/{id} under the context, whatever its type.
		if(draft) {
		out.print("<a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/");
		out.print(messagesContext);
		out.print("/contact/");
		out.print(e.getRef_tid());
		out.print("/email/");
		out.print(mm.util.Misc.html(e.getMailType()));
		out.print("/draft/");
		out.print(e.getEmailId());
		out.print("\" style='color:cyan'><i class='fa fa-edit'></i></a>");}
		else if("Email".equals(icon_title)) {
		out.print("<a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/");
		out.print(messagesContext);
		out.print("/email/");
		out.print(e.getEmailId());
		out.print("/sg_events\"><i class=\"fa fa-");
		out.print(mm.util.Misc.html(icon));
		out.print(" tip-top\" data-original-title='");
		out.print(mm.util.Misc.html(icon_title));
		out.print("' ");
		if(selectedEmail) {
		out.print(" style='color:red'");}
		out.print("></i></a>");}
		else {
		// Calls and SMS messages get a bare icon with no link.
		out.print("<i class=\"fa fa-");
		out.print(mm.util.Misc.html(icon));
		out.print(" tip-top\" data-original-title='");
		out.print(mm.util.Misc.html(icon_title));
		out.print("'></i>");}
		out.print("</TD><TD class=\"date_cell\">");
		// formatDates picks the escaped zone-aware formatter; otherwise the created date goes
		// through UI.ts and is printed here without escaping.
		if(formatDates) {
		out.print(mm.util.Misc.html(Formats.format_web_datetime(e.getCreatedDate(),tz)));
		out.print("\n");}
		else {
		out.print(UI.ts(e.getCreatedDate()));
		out.print("\n");}
		out.print("</TD><TD>");
		// The BY, FROM and TO block appears only with showDetails; the CC and BCC lines are
		// skipped when their lists are empty.
		if(showDetails) {
		out.print("<b>BY:</b> <i>");
		out.print(mm.util.Misc.html(UI.as_user_name(e.getCreatedBy())));
		out.print(" </i><b>FROM:</b> <i>");
		out.print(mm.util.Misc.html(UI.as_user_name(e.getFromAddress())));
		out.print("</i> &nbsp;\n<b>TO:</b> <i>");
		out.print(mm.util.Misc.html(UI.as_user_names(e.getToList())));
		out.print(" </i> &nbsp;\n");
		if(!Validator.empty(e.getCcList())) {
		out.print("<b>CC:</b> <i>");
		out.print(mm.util.Misc.html(UI.as_user_names(e.getCcList())));
		out.print(" </i> &nbsp;\n");}
		if(!Validator.empty(e.getBccList())) {
		out.print("<b>BCC:</b> <i>");
		out.print(mm.util.Misc.html(UI.as_user_names(e.getBccList())));
		out.print(" </i> &nbsp;\n");}
		out.print("<br>");}
		out.print("<div class=\"can-be-shorten\"><a href=\"\"><strong>");
		out.print(mm.util.Misc.html(e.getSubject()));
		out.print("</strong></a><br /><span class=\"body\">");
		// The body is written without escaping, unlike the subject, so any HTML markup in it is
		// rendered in the page.
		out.print(e.getContent());
		out.print("</span>");
		// An attachment id stored under _ATTACHMENT_SID starts a media lookup, and each returned
		// item's s2 value is printed, escaped, after a file icon.
		String attchid = (String) e.GET("_ATTACHMENT_SID");
		if(attchid!=null){
		java.util.Collection<mm.util.v.SSS> media=mm.app.services.Services.mediaDAO().getMedia(attchid);
		if(!Validator.empty(media)) {
		out.print("<p>");
		for(mm.util.v.SSS item:media) {
		out.print("<STRONG> <i class='fa fa-file'></i> ");
		out.print(mm.util.Misc.html(item.s2));
		out.print(" &nbsp;&nbsp; </STRONG>");}
		out.print("</p>");}}
		out.print("</div></TD>");
		// With the default actions, the main button reads Archive with icon-briefcase and links to
		// /message/{id}. The dropdown holds one Delete item linking to /message/{id}/delete. The
		// loop starts at 1 because entry 0 is used for the main button.
		if(!Validator.empty(actions)) {
		out.print("<td><div class=\"btn-group\"><a class=\"btn btn-mini\" href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/message/");
		out.print(e.getEmailId());
		out.print("\"><i class=\"icon-");
		out.print(mm.util.Misc.html(actions[0][1]));
		out.print("\"> ");
		out.print(mm.util.Misc.html(actions[0][0]));
		out.print("</i></a><a class=\"btn btn-mini dropdown-toggle\" data-toggle=\"dropdown\" href=\"#\"><span class=\"caret\"></span></a><ul class=\"dropdown-menu\">");
		for(int j=1;j<actions.length;j++){
		String[] action = actions[j];
		out.print("<li><a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/message/");
		out.print(e.getEmailId());
		out.print("/");
		out.print(mm.util.Misc.html(action[0].toLowerCase()));
		out.print("\"><i class=\"icon-");
		out.print(mm.util.Misc.html(action[1]));
		out.print("\"></i> ");
		out.print(mm.util.Misc.html(action[0]));
		out.print("</a></li>");}
		out.print("</ul></div></td>");}
		out.print("</tr>");
	}
	
	/**
	 * Any exception from the shared renderer helper is returned as ERROR : followed by its
	 * message, rather than being thrown.
	 */
	public String asString(){
		try{
			return mm.servlet.Renderer.Util.toString(this);
		}catch(Exception e){
			return "ERROR : "+e.getMessage();
		}
	}
	
	
	public static void main(String args[]) throws Exception {
		System.out.println(new Messages().toString());
	}
	
}
