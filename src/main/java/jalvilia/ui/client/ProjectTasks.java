/*
 * Renders a client's task list as an HTML table and, when the request asks for it, a modal for
 * submitting answers. content writes the markup and registers this object as a script provider;
 * __scripts writes the SweetAlert assets and the jQuery code that works on that markup. Both
 * methods rely on the same element id scheme: status_, percent_, progress_ and check_task_
 * followed by the task id, and submit_answer_ followed by the done_docset value. The only
 * per-instance state is the requests list, so each factory call builds a fresh object and COPY
 * passes the list between instances.
 */
package jalvilia.ui.client;

import jalvilia.components.ClientTask;
import jalvilia.controllers.client.ClientProject;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.Formats;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class ProjectTasks extends ProjectUI implements Renderer {

  public void content(PrintWriter out, ApplicationContext ctx) throws IOException {
    // 17: There is no Task.
    int lang = ctx.getLangIndex();
    // The home URL is the base of each task link; __scripts computes it again for the AJAX
    // endpoint.
    String home = ClientProject.home_url(ctx);

    // An empty or absent task list produces only an info alert, and no table is written.
    if (Validator.empty(requests)) {
      out.print("<p class=\"alert alert-info\">\n");
      // The language index selects the entry; the array holds four default entries until init
      // replaces it.
      out.print(THERE_IS_NO_TASK17[lang]);
      out.print("\n</p>");
    } else {
      out.print("<div class=\"project-list\"><table class=\"table table-hover\"><tbody>");
      // List all tasks
      for (ClientTask request : requests) {
        // The href is relative, for example home "p/7" and id 42 give "p/7/task/42"; the context
        // path and "/" are prepended when the link is printed.
        String href = home + "/task/" + request.getId();
        int progress = request.getProgress();
        String title = request.getTitle();

        // Hide questionnaires of the Design phase
        if ("QUESTIONNAIRE".equals(request.getType()) && title.toLowerCase().endsWith("design")) {
          continue;
        }
        // The status_, percent_ and progress_ ids let the reminder script update this row in place
        // after a toggle.
        out.print("<tr><td class=\"project-status\"><span id='status_");
        out.print(request.getId());
        out.print("'>");
        // There are three icons: 100 or more shows a green check, 1 to 99 a light check, and 0 or
        // below an empty grey circle.
        if (progress >= 100) {
          out.print("<i style='color:green' class='fa fa-3x fa-check-circle'></i>");
        } else if (progress > 0) {
          out.print("<i style='color:#efe' class='fa fa-3x fa-check-circle'></i>");
        } else {
          out.print("<i style='color:#eee' class='fa fa-3x fa-check-circle-o'></i>");
        }
        // The title and description are HTML-escaped into popover attributes, so quotes in them
        // cannot end the attribute early.
        out.print("</span></td><td class=\"project-title\"><a href=\"#\" tabindex=\"0\" data-trigger=\"focus\" data-placement=\"right\" class='popover-hover' data-toggle=\"popover\" title=\"");
        out.print(Misc.html(request.getTitle()));
        out.print("\" data-content=\"");
        out.print(Misc.html(request.getDescription()));
        out.print("\">");
        out.print(Misc.html(request.getTitle()));
        out.print("\n<br><small>Created ");
        // Both the submit date and the due date are formatted in the company's time zone.
        out.print(Misc.html(Formats.format_web_date(request.getSubmitDate(), company.getTimezone())));
        out.print("</small></a></td><td class=\"project-completion\"><small>Progress: <span id='percent_");
        out.print(request.getId());
        out.print("'>");
        // The same progress value sets the bar width, for example 40 gives "width: 40%"; values
        // above 100 are written unchanged.
        out.print(Misc.html(progress));
        out.print("</span>%</small><div class=\"progress progress-mini\"><div id='progress_");
        out.print(request.getId());
        out.print("' style=\"width: ");
        out.print(Misc.html(progress));
        out.print("%;\" class=\"progress-bar\"></div></div></td><td class=\"project-people\">\n");
        out.print(Misc.html(Formats.format_web_datetime(request.getDueDate(), company.getTimezone())));
        out.print("\n</td><td class=\"project-actions\">");
        // Reminder tasks get an in-page toggle button; the label follows progress, so a finished
        // task offers "Undo".
        if ("REMINDER".equals(request.getType())) {
          // The prefix "check_task_" is 11 characters, which is what substring(11) in the script
          // strips to recover the task id.
          out.print("<a href=\"#\" id='check_task_");
          out.print(request.getId());
          out.print("' class=\"reminder_task btn btn-primary btn-sm\"><i class=\"fa fa-check\"></i>");
          if (request.getProgress() >= 100) {
            out.print("Undo ");
          } else {
            out.print("Mark as done ");
          }
          out.print("</a>");
        } else {
          out.print("<a href=\"");
          out.print(ApplicationConfig.getContext());
          out.print("/");
          out.print(href);
          out.print("\" class=\"btn btn-primary btn-sm\"><i class=\"fa fa-check\"></i> Work on it</a>");
        }
        out.print("</td></tr>");
      }
      out.print("</tbody></table></div>");
    }

    // Open modal windows
    String id = ctx.request().getParameter("done_docset");
    if (!Validator.empty(id)) {
      show__submit_answers_modal(out, ctx, id);
    }
    // Registers this renderer as a script provider of the context; __scripts writes the script
    // block that the rendered rows depend on.
    ctx.registerScriptProvider(this);
  }

  /**
   * The static array is shared by every instance and indexed by language.
   */
  public static String THERE_IS_NO_TASK17[] = {
      "There is no task.",
      "There is no task.",
      "There is no task.",
      "There is no task."
  };

  public static void init(I18N[] lang) {
    // Replaces the default array with the looked-up strings, falling back to the English text, for
    // every instance at once.
    THERE_IS_NO_TASK17 = I18N.Default.getStrings(lang, "THERE_IS_NO_TASK17", "There is no task.");
  }

  public static ProjectTasks getInstance(HttpServletRequest req) {
    // A new object per call keeps each request's task list separate.
    return new ProjectTasks();
  }

  public static ProjectTasks GetInstance(HttpServletRequest req) {
    return new ProjectTasks();
  }

  public static void COPY(ProjectTasks source, ProjectTasks target) {
    // The list reference is shared, not copied, so later changes to the list are visible through
    // both objects.
    target.requests = source.requests;
  }

  /**
   * Renders one request as a list item that links to home/request/id; when mode is true, it adds
   * edit and remove links built from the same path.
   */
  public void show__request(PrintWriter out, ApplicationContext ctx, String home, ClientTask request, boolean mode) throws IOException {
    int lang = ctx.getLangIndex();

    out.print("<li class='dd-item'><div class=\"dd-handle\"><a href=\"");
    out.print(ApplicationConfig.getContext());
    out.print("/");
    out.print(home);
    out.print("/request/");
    out.print(request.getId());
    out.print("\">\n");
    out.print(Misc.html(request.getTitle()));
    out.print("\n</a>");
    if (mode) {
      out.print("<div class=\"pull-right action-buttons\"><a href=\"");
      out.print(ApplicationConfig.getContext());
      out.print("/");
      out.print(home);
      out.print("/request/");
      out.print(request.getId());
      out.print("/edit\"><i class=\"ace-icon green fa fa-edit bigger-130\"></i></a><a href=\"");
      out.print(ApplicationConfig.getContext());
      out.print("/");
      out.print(home);
      out.print("/request/");
      out.print(request.getId());
      out.print("/remove\"><i class=\"ace-icon orange fa fa-times bigger-130\"></i></a></div>");
    }
    out.print("</div></li>");
  }

  /**
   * The id is escaped both in the modal's element id and in the submit link, and the element id
   * matches the selector that __scripts uses to show it.
   */
  public static void show__submit_answers_modal(PrintWriter out, ApplicationContext ctx, String id) throws IOException {
    int lang = ctx.getLangIndex();

    out.print("<div class=\"modal fade right\" id=\"submit_answer_");
    out.print(Misc.html(id));
    out.print("\" tabindex=\"-1\" role=\"dialog\" aria-hidden=\"true\" data-backdrop=\"true\"><div class=\"modal-dialog modal-notify modal-info\" role=\"document\"><div class=\"modal-content\"><div class=\"modal-header\"><p class=\"heading\">Submit Answers</p><button type=\"button\" class=\"close\" data-dismiss=\"modal\" aria-label=\"Close\"><span aria-hidden=\"true\" class=\"white-text\">&times;</span></button></div><div class=\"modal-body\"><div class=\"row\"><div class=\"col-12\"><p>Please review and submit your answers</p><p></p></div></div><div class=\"modal-footer justify-content-center\"><a href='");
    out.print(ApplicationConfig.getContext());
    out.print("/");
    out.print(Misc.html(ClientProject.home_url(ctx)));
    out.print("/submit/");
    out.print(Misc.html(id));
    out.print("' class=\"btn btn-info\" >Submit</a><a type=\"button\" class=\"btn btn-outline-info waves-effect\" data-dismiss=\"modal\">Cancel</a></div></div></div></div></div>");
  }

  /**
   * Writes the stylesheet, the script include and an inline script: a click on a reminder button
   * calls the task's set_done endpoint, and the JSON reply's percent decides the update.
   */
  public void __scripts(PrintWriter out, ApplicationContext ctx) throws IOException {
    int lang = ctx.getLangIndex();
    String home = ClientProject.home_url(ctx);

    out.print("<link href=\"");
    out.print(ApplicationConfig.getStaticHost());
    out.print("/inspinia-admin-29/css/plugins/sweetalert/sweetalert.css\" rel=\"stylesheet\"><script src=\"");
    out.print(ApplicationConfig.getStaticHost());
    // A percent of 100 marks the row done, and any other value resets it to 0%; an AJAX error only
    // shows a warning and leaves the row unchanged.
    out.print("/inspinia-admin-29/js/plugins/sweetalert/sweetalert.min.js\"></script><script>\nfunction __handle_reminder_success__(id, data){\nif(data.percent == 100){\n$(\"#percent_\"+id).html(\"100\");\n$(\"#status_\"+id).html(\"<i style='color:green' class='fa fa-3x fa-check-circle'></i>\");\n$(\"#progress_\"+id).css({'width':'100%'});\n$(\"#check_task_\"+id).html(\"Undo\");\nswal({\ntitle: \"Thank you !\",\ntext: \"You complete the task !\",\ntype: \"success\"\n});\n}else{\n$(\"#percent_\"+id).html(\"0\");\n$(\"#status_\"+id).html(\"<i style='color:#eee' class='fa fa-3x fa-check-circle-o'></i>\");\n$(\"#progress_\"+id).css({'width':'0%'});\n$(\"#check_task_\"+id).html(\"Mark as done\");\nswal({\ntitle: \"Well ... \",\ntext: \"You have undo the task !\",\ntype: \"warning\"\n});\n}\n}\nfunction __handle_reminder_error__(id, data){\nswal({\ntitle: \"We have a problem\",\ntext: \"We are not able to complete this task at this time\",\ntype: \"warning\",\n});\n}\n$(function(){\n$('.reminder_task').click(function(e){\nvar evt_src = e.target.id;\nvar id = evt_src.substring(11);\n$.ajax({\ndataType:\"json\",\nurl:\"");
    out.print(ApplicationConfig.getContext());
    out.print("/");
    out.print(home);
    out.print("/task/\"+id+\"/ajax/set_done\",\nsuccess:function(data){__handle_reminder_success__(id, data)},\nerror:function(data){__handle_reminder_error__(id, data)},\n})\n});\n})\n$(function(){\n");
    // The modal is shown only when done_docset is present, which matches the condition under which
    // content rendered it.
    String op = ctx.request().getParameter("done_docset");
    if (!Validator.empty(op)) {
      out.print("$(\"#submit_answer_");
      out.print(Misc.html(op));
      out.print("\").modal(\"show\");\n");
    }
    // A done_task value is HTML-escaped and shown as the text of a success alert.
    String done = ctx.request().getParameter("done_task");
    if (!Validator.empty(done)) {
      out.print("swal({\ntitle: \"Thank you!\",\ntext: \"");
      out.print(Misc.html(done));
      out.print("\",\ntype: \"success\"\n});\n");
    }
    out.print("})\n</script>");
  }

  public String asString() {
    try {
      // A failure while formatting is returned as an "ERROR : " string instead of being thrown.
      return Util.toString(this);
    } catch (Exception e) {
      return "ERROR : " + e.getMessage();
    }
  }

  public static void main(String[] args) throws Exception {
    // Prints the default toString of a new, empty instance.
    System.out.println(new ProjectTasks().toString());
  }
}
