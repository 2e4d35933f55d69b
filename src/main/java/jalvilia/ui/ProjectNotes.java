/*
 * Renders a project's notes as an HTML table, with per-row links and, for admins or lawyers, add,
 * edit and remove actions. content writes the table and calls note once per comment, then
 * registers this object with the context as a script provider so that __scripts can emit the
 * JavaScript the rows depend on. Row ids "tr<id>" and cell ids "cmt-<id>" are the hooks that the
 * remove_note script and the edit response handler use to update the page in place. The static
 * xxxxxmodal__note builds a separate edit form inside a modal, with its own AJAX response
 * handling.
 */
package jalvilia.ui;

import jalvilia.components.Project;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Comment;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class ProjectNotes extends ProjectUI implements Renderer {
public AddNoteForm form;
public Collection<Comment> notes;

@Override
public void content(PrintWriter out, ApplicationContext context) throws IOException
{
	// The role check is made once and reused for the action bar, the header's Actions column and
	// every row, so header and body always have the same number of columns.
	boolean is_admin_or_lawyer = is_admin_or_lawyer(context);
	if(is_admin_or_lawyer)
		note_actions(out, context, project.getPid(), "", true);
	out.print("<table class=\"table table-bordered\" id=\"note_list\">");
	// The header is written only when there are notes, but tbody is always written so that scripts
	// have a table body to add rows to.
	if(!Validator.empty(notes))
	{
		out.print("<thead><tr><th class=\"date_cell\">Date</th><th>Subject</th><th>Note</th><th class=\"icon_cell\"></th>");
		if (is_admin_or_lawyer)out.print("<th>Actions</th>");
		out.print("</tr></thead>");
	}
	out.print("<tbody>");
	// A null collection renders an empty body instead of throwing.
	if(notes != null){
	for (Comment c : notes)note(out, context, c, is_admin_or_lawyer);
	}
	out.print("</tbody></table>");
context.registerScriptProvider(this);
}

/**
 * Writes one table row whose ids carry the comment id, for example "tr42" and "cmt-42" for id 42,
 * so client scripts can remove the row or replace its text without reloading.
 */
public void note(PrintWriter out, ApplicationContext context, Comment c, boolean show_actions) throws IOException
{
	out.print("<tr id='tr");
	out.print(c.getId());
	out.print("'><td class=\"date_cell\">");
	out.print(UI.ts(c.getSubmitDate()));
	out.print("</td><td>");
	out.print(Misc.html(c.getTitle()));
	out.print("</td><td id='cmt-");
	out.print(c.getId());
	out.print("'>");
	out.print(Misc.html(c.getContent()));
	// The clock icon opens the activity modal with type=note and this comment's id, under the
	// comment's own sid rather than the current project's pid.
	out.print("</td><td class=\"icon_cell\"><a href=\"");out.print(ApplicationConfig.getContext());out.print("/project/");out.print(c.getSid());out.print("/activities/add/activity?type=note&id=");out.print(c.getId());out.print("\" data-target=\"#modal-activity\" data-toggle=\"modal\"><i class=\"fa fa-clock\"></i></a></td>");
	
	if(show_actions){
		out.print("<td>");
		edit_note_actions(out, context, c.getSid(), c.getId());
		out.print("</td>");
	}
	out.print("</tr>");
	
}

/**
 * Binds the add-note form each time the shared modal is shown, because the form exists only after
 * the modal's content has loaded. It also defines remove_note, which posts the id with the CSRF
 * query string and deletes the "tr"+id row unless the server answers "error".
 */
public void __scripts(PrintWriter out, ApplicationContext context) throws IOException
{
	modal__scripts(out, context);
	out.print("<script>\n$(function(){\n");
	jqform__scripts(out, context, "note");
	out.print("$('#modal-singleton').on('shown.bs.modal', function(e){\n$('#add_note_form').ajaxForm(options);\n");
	AddNoteForm.js_validate_only(out, context);
	out.print("})\n})\n</script>");
	out.print("<script>\nfunction remove_note(id){\n"
+"if(!confirm(\"Are you sure to remove note ?\"))return;\n"+"$.post('");
out.print(ApplicationConfig.getContext());
out.print("/project/");
out.print(project.getPid());
out.print("/remove/note?");
out.print(mm.spring.UI.csrf_action(context));
out.print("',{\"id\":id}, function(data){\n"
+"if(\"error\" == data)alert(\"Failed to remove note\");\nelse $(\"#tr\"+id).remove();\n"
		+"})\n}\n");
	out.print("</script>");
	
	
}

public void xxxxxmodal__note(PrintWriter out, ApplicationContext context) throws IOException {}
/**
 * Writes a modal form that posts to /project/<pid>/edit/note. Its success handler tells edits from
 * additions by the response text: "id:42=Hello" takes the id from index 3 up to "=" ("42") and
 * puts "Hello" into cell cmt-42. Any other text is HTML inserted before the first row, or appended
 * to an empty table. With no table, "Note Added !" is shown for 5000 ms or alerted.
 */
public static void xxxxxmodal__note(PrintWriter out, ApplicationContext context, Project project) throws IOException
{
    out.print("<form action=\"");out.print(ApplicationConfig.getContext());out.print("/project/");out.print(project.getPid());out.print("/edit/note\" id='edit_note_form' class=\"form-horizontal\" method=\"post\">"
	+"<div class=\"modal fade\" tabindex=\"-1\" role=\"dialog\" aria-hidden=\"true\" id=\"modal-note\">"
	+"<div class=\"modal-dialog\"><div class=\"modal-content\">"
	+"<div class=\"modal-header\">"
	+"<button type=\"button\" class=\"close\" data-dismiss=\"modal\">x</button>"
	+"<h3>Add Note</h3>"
	+"</div>"
	+"<div class=\"modal-body\">"
	+"\nLoading content...\n"
	+"</div>"
	+"<div class=\"modal-footer\">"
	+"<a href=\"#\" class=\"btn\" data-dismiss=\"modal\">Close</a>"
	+"<button class=\"btn btn-primary\" type=\"submit\">Add</button>"
	+"</div>"
	+"</div>"
	+"</div>"
	+"</div>"
+"\n");
out.print(Renderer.Util.ts(context));
out.print("</form><script>\n"
+"$(function() {\n"
+"function showRequest(formData, jqForm, options) {\n"
+"var queryString = $.param(formData);\n"
+"//alert('About to submit: \\n\\n' + queryString);\n"
+"return true;\n"
+"}\n"
+"function showResponse(responseText, statusText){\n"
+"if(\"error\" == responseText){\n"
+"alert(\"Error adding note\");\n"
+"$(\"#modal-note\").modal(\"hide\");\n"
+"return;\n"
+"}\n"
+"var table=$(\"#note_list\");\n"
+"if(responseText.indexOf(\"id:\") == 0){//Editing\n"
+"var p = responseText.indexOf(\"=\");\n"
+"if(p > 0){\n"
+"var id = responseText.substring(3,p);\n"
+"$(\"#cmt-\"+id).html(responseText.substring(p+1));\n"
+"}\n"
+"}else if(table.length){//Add with table\n"
+"if($(\"#note_list > tbody > tr:first\").length > 0) $(\"#note_list > tbody > tr:first\").before(responseText);\n"
+"else {\n"
+"$(\"#note_list > tbody\").append(responseText);\n"
+"}\n"
+"}else{//show success without table\n"
+"if($(\"#ajax-success-info\").length){\n"
+"$(\"#ajax-success-info\").html(\"Note Added !\").show().delay(5000).fadeOut('slow');\n"
+"}else{\n"
+"alert(\"Note Added !\");\n"
+"}\n"
+"}\n"+"$(\"#modal-note\").modal(\"hide\");\n"
+"}\n"
+"var options = {\n"
+"beforeSubmit: showRequest,\n"
+"success: showResponse, // post-submit callback\n"
+"clearForm: true,\n"
+"};\n"
+"// bind form using 'ajaxForm'\n"
+"$('#edit_note_form').ajaxForm(options);\n"
+"});\n"
+"$('#modal-note').on('hidden.bs.modal', function(){$(this).removeData('bs.modal');});\n"
+"</script>");
}

/**
 * Ignores the request and returns a fresh instance with null fields, the same as GetInstance.
 */
public static ProjectNotes getInstance(HttpServletRequest request)
{
	return new ProjectNotes();
}

public static ProjectNotes GetInstance(HttpServletRequest request)
{
	return new ProjectNotes();
}

/**
 * Copies field references from o into form, so both objects share the same collection and form
 * afterwards.
 */
public static void COPY(ProjectNotes o, ProjectNotes form)
{
form.notes = o.notes;
form.form = o.form;
}

/**
 * Renders to a string, returning "ERROR : " plus the exception message if rendering fails.
 */
public String asString()
{
	try {
	    return Renderer.Util.toString(this);
	} catch (Exception e) {
	return "ERROR : "+e.getMessage();
	}

}
	
	public static void main(String[] args) throws Exception {

		System.out.println(new ProjectNotes().toString());		
	}

}
