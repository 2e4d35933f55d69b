/*
 * Renders a project's activity list as an HTML table and then supplies the page script that drives
 * it. content writes an optional admin action bar and the table, calling activity once per entry.
 * It then adds the picker libraries and registers the instance as a script provider, which is how
 * __scripts contributes its JavaScript. The row id "tr" plus the event id, written by activity, is
 * the hook that the generated remove_activity_entry function uses to delete a row after a
 * successful post.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.ActionEvent;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class ProjectActivities extends ProjectUI implements Renderer
{
    /**
     * Activities to list. A null value yields an empty tbody with no header row.
     */
    public Collection<ActionEvent> entries;
    
    public void content(PrintWriter out, ApplicationContext app) throws IOException {
        final String [][] ACTIONS = { { "Edit", "pencil" }, { "Archive", "briefcase" }, { "Remove", "trash" } };


        // Computed once and passed to every row, so the action bar and the per-row edit and
        // billing cells appear together or not at all.
        boolean ADMIN = is_admin_or_lawyer(app);
        String op = app.getString("op");
        String[][] actions = null;
        if(ADMIN){
            out.print("<p>");
            activity_actions(out,app,project.getPid(),"",true);
            out.print("</p>");
        }
        out.print("<table class=\"table table-bordered\" id=\"activity_list\">");
        // The header row is written only when Validator.empty reports entries, so an empty list
        // renders a bare table with an empty body.
        if(!Validator.empty(entries))
        {
        	out.print("<thead><tr><th></th><th>Amount</th>");
        	if(ADMIN) out.print("<th></th>");
        	out.print("</tr></thead>");	
        }
        out.print("<tbody>");
        if(entries != null){
            for(ActionEvent ev:entries){
                activity(out, app, ev, project.getPid(), ADMIN);
            }
        }
        out.print("</tbody></table>");
        
		// These assets back the datepicker() and timepicker() calls that __scripts makes on the
		// modal's date and time fields.
		mm.app.ui.UI.addScript(app, "//cdnjs.cloudflare.com/ajax/libs/jquery-timepicker/1.5.3/jquery.timepicker.min.js");
		mm.app.ui.UI.addStyle(app, "//cdnjs.cloudflare.com/ajax/libs/jquery-timepicker/1.5.3/jquery.timepicker.min.css");
		mm.app.ui.UI.addScript(app,"//cdnjs.cloudflare.com/ajax/libs/jqueryui/1.10.4/jquery-ui.min.js");
        app.registerScriptProvider(this);
    }

    /**
     * Ignores the request and returns an instance whose entries is null.
     */
    public static ProjectActivities getInstance(HttpServletRequest req) {
        return new ProjectActivities();
    }

    public static ProjectActivities GetInstance(HttpServletRequest req) {
        return new ProjectActivities();
    }

    /**
     * Assigns the same collection reference, so source and target share one list.
     */
    public static void COPY(ProjectActivities src, ProjectActivities tgt) {
        tgt.entries = src.entries;
    }

    /**
     * Writes one table row: the date from UI.ts, the description through Misc.html, and for admins
     * an edit-actions cell and a link to
     * /project/{pid}/activities/activity/{eid}/billing/add/entry under the application context.
     */
    public void activity(PrintWriter out, ApplicationContext app,ActionEvent e, String pid,boolean ADMIN) throws IOException{
        out.print("<tr id=\"tr");out.print(e.getEid());
        out.print("\"><td>");out.print(UI.ts(e.getCreatedDate()));
        out.print("</td><td>");out.print(Misc.html(e.getDescription()));out.print("</td>");
        if(ADMIN){
          out.print("<td>");
          edit_activity_actions(out, app, pid, e.getEid());
          out.print("</td><td><a href=\"");out.print(ApplicationConfig.getContext());out.print("/project/");
          out.print(Misc.html(pid));out.print("/activities/activity/");out.print(e.getEid());out.print("/billing/add/entry\"> Add Billing Entry</a></td>");
        }
        out.print("</tr>");
    }
    /**
     * Each time the shared modal opens, the script binds ajaxForm to the add-activity form and
     * attaches validation and pickers. It also defines the remove function used by the row
     * actions.
     */
    public void __scripts(PrintWriter out, ApplicationContext app) throws IOException {
        modal__scripts(out, app);
        out.print("<script>\n$(function(){\n");
        jqform__scripts(out, app, "acitivitt");
        out.print("$('#modal-singleton').on('shown.bs.modal', function(e){\n" +
        "$('#add_activity_form').ajaxForm(options);\n");
        AddBillForm.js_validate_only(out, app);
        out.print("$(function(){$('#start_date').datepicker(); $('#done_date').datepicker(); $('#start_time').timepicker(); $('#done_time').timepicker();});\n" +
        "})\n" +
        "})\n" +
        "function remove_activity_entry(id){\n" +
        "if(!confirm(\"Are you sure to remove activity ?\"))return;\n" +
        "$.post('");out.print(ApplicationConfig.getContext());out.print("/project/");out.print(project.getPid());out.print("/activities/remove/entry/'+id+'?");out.print(mm.spring.UI.csrf_action(app));out.print("',{\"id\":id}, function(data){\n" +
        "if(\"error\" == data)alert(\"Failed to remove activity entry\");\n" +
        "else $(\"#tr\"+id).remove();\n" +
        "})\n" +
        "}\n" +
        "</script>");
    }
    /**
     * Returns an "ERROR : " message instead of throwing when rendering fails.
     */
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch(Exception e) {
            return "ERROR : " + e.getMessage();
        }
    }

    public static void main(String [] args) throws Exception {
        System.out.println((new ProjectActivities()).toString());
    }
}
