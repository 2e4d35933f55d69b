/*
 * Renders a task's checklist. The task config holds the items as a JSON array and the task data
 * holds the items already done. Each item becomes a checkbox that starts ticked when its text
 * appears in the data, and below the list sit a back link and a progress bar sized from the two
 * array lengths. render registers this object as a script provider. Its __scripts output attaches
 * a click handler that reports each tick to the server by AJAX and resizes the bar from the JSON
 * reply. The request field must be set before either method runs.
 */
package jalvilia.ui.client;

import jalvilia.components.ClientTask;
import jalvilia.controllers.client.ClientProject;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONArray;

public class ProjectTODOSet implements Renderer, ScriptProvider {

    public ClientTask request;

    @Override
    public void render(PrintWriter writer, ApplicationContext context) throws IOException {
        // An empty config leaves ca null, which the size code and the item loop treat as zero
        // items. A non-empty string that is not a JSON array makes JSONArray.fromObject throw,
        // aborting the render.
        JSONArray ca = null;
        if (!Validator.empty(request.getConfig())) {
            ca = JSONArray.fromObject(request.getConfig());
        }

        JSONArray da = null;
        if (!Validator.empty(request.getData())) {
            da = JSONArray.fromObject(request.getData());
        }

        int da_size = da == null ? 0 : da.size();
        int ca_size = ca == null ? 0 : ca.size();
        // Multiplying before dividing keeps small ratios from truncating to 0. With 1 done out of
        // 3 items, 1 * 100 / 3 = 33, while 1 / 3 * 100 would give 0. With no config items, the
        // result is 0 instead of a division by zero.
        int progress_percent = ca_size == 0 ? 0 : da_size * 100 / ca_size;

        writer.print("<section><style>\n" +
                ".card-list li.page-item {\n" +
                "height: 36px;\n" +
                "}\n" +
                ".card-list .form-check-input[type=\"checkbox\"] + label:before, .form-check-input[type=\"checkbox\"]:not(.filled-in) + label:after, label.btn input[type=\"checkbox\"] + label:before, label.btn input[type=\"checkbox\"]:not(.filled-in) + label:after {\n" +
                "margin-top: 0;\n" +
                "}\n" +
                ".card-list .form-check-input[type=\"checkbox\"] + label, label.btn input[type=\"checkbox\"] + label {\n" +
                "height: 15px;\n" +
                "}\n" +
                ".card-list .form-check {\n" +
                "height: 0;\n" +
                "}\n" +
                ".card-list .badge {\n" +
                "height: 18px;\n" +
                "margin-top: 3px;\n" +
                "}\n" +
                "</style>" +
                "<div class=\"row\"><div class=\"col-12\"><div class=\"card card-list\">");


        writer.print("<div class=\"card-header white d-flex justify-content-between align-items-center py-3\"><p class=\"h5-responsive font-weight-bold mb-0\"><i class=\"fas fa-clipboard-list pr-2\"></i>");
        writer.print(Misc.html(request.getTitle()));
        writer.print("</p></div>");

        writer.print("<div class=\"card-body\">");

        // The description paragraph is left out entirely when empty, while the title is always
        // written.
        if (!Validator.empty(request.getDescription())) {
            writer.print("<p class='text-muted'>");
            writer.print(Misc.html(request.getDescription()));
            writer.print("</p>");
        }

        writer.print("<ul class=\"list-unstyled mb-0\">");

        {
            if (ca != null){
            int size_i = ca .size();
            for (int _i = 0; _i < size_i; _i ++ ){

            String it = ca .getString(_i);

            // an item is done when its key is present in the task data
            boolean done = false;
            // Scans the data linearly for each item, so the work grows with items times data
            // entries; the first match ends the scan.
            if(da != null){
                int _di_size_ = da.size();
                for (int _di_ = 0; _di_ < _di_size_; _di_ ++ ) {


                    if(it.equals(da .getString(_di_)) ){
                        done = true;
                        break;
                    }
                }
            }
            // The data.key attribute carries the item text, which the page script reads and sends
            // back as the key. id_item_ plus the loop index links each label to its checkbox, so
            // with three items the ids run id_item_0 to id_item_2.
            writer.print("<li class=\"d-flex justify-content-between align-items-center py-2 border-bottom\"><div class=\"d-inline-flex\"><div class=\"form-check pl-0\"><input type=\"checkbox\" data.key=\"");
            writer.print(Misc.html(it));
            writer.print("\" class=\"form-check-input todo-item\" id=\"id_item_");
            writer.print(Misc.html( _i ));
            writer.print("\" ");
            // Writes the bare checked attribute for done items and an empty string otherwise.
            writer.print(Misc.html(done?"checked":""));
            writer.print("><label class=\"form-check-label\" for=\"id_item_");
            writer.print(Misc.html( _i ));
            writer.print("\" ></label></div><p class=\"mb-0\"><span class=\"text\">");
            writer.print(Misc.html(it));
            writer.print("</span></p></div></li>");

        }
        }
        }
        writer.print("</ul>");
        writer.print("</div>");
        // The back link targets the task list: the application context path, a slash, the escaped
        // project home URL, then /tasks.
        writer.print("<div class=\"card-footer white py-3\"><div class=\"text-right\"><a href=\"");
        writer.print(ApplicationConfig.getContext());
        writer.print("/");
        writer.print(Misc.html(ClientProject.home_url(context)));
        writer.print("/tasks\" class=\"btn btn-default btn-sm\" type=\"submit\"> <i class='fa fa-angle-double-left'></i> Go Back</a></div></div>");
        writer.print("</div></div></div>");
        // The id overall_pregress is what the script's success handler selects to resize the bar,
        // so renaming it here requires the same change in __scripts.
        writer.print("<div class=\"progress progress-striped active m-b-sm\"><div id='overall_pregress' style=\"width: ");
        writer.print(Misc.html( progress_percent));
        writer.print("%;\" class=\"progress-bar\"></div>");
        writer.print("</div>");
        writer.print("</section>");

        // Registers this object with the context as a script provider. __scripts reads request
        // again for the task id, so the field must still be set when it runs.
        context.registerScriptProvider(this);
    }


    /**
     * Returns a new object per call, so a request set on one instance is not shared with other
     * callers.
     */
    public static ProjectTODOSet getInstance(HttpServletRequest _request) {
        return new ProjectTODOSet();
    }

    public static ProjectTODOSet GetInstance(HttpServletRequest _request) {
        return new ProjectTODOSet();
    }

    public static void COPY(ProjectTODOSet src, ProjectTODOSet tar) {
        tar.request = src.request;
    }

    /**
     * Returns an empty string, so main prints a blank line.
     */
    @Override
    public String toString() {
        return "";
    }



    @Override
    public void __scripts(PrintWriter writer, ApplicationContext context) throws IOException {
        // The AJAX URL is the context path, the project home URL, /task/, the task id and
        // /ajax/check_done. jQuery's default GET sends key (the item text) and on (the new state).
        // Inside a checkbox's click handler, the checked property already holds the state after
        // the click. A successful reply must carry a percent field, which becomes the bar width. A
        // failed call shows an error toast and leaves the checkbox as clicked.
        String home_url = ClientProject.home_url(context);
        writer.print("<link href=\""); writer.print(ApplicationConfig.getStaticHost()); writer.print("/inspinia-admin-29/css/plugins/sweetalert/sweetalert.css\" rel=\"stylesheet\">"+
                "<script src=\""); writer.print(ApplicationConfig.getStaticHost()); writer.print("/inspinia-admin-29/js/plugins/sweetalert/sweetalert.min.js\"></script>"+
                "<script>\n" +
                "function __handle_check__(turn_on, data){\n" +
                "if(turn_on){\n" +
                "toastr.success('Check Task Done','You have finished one TODO item !');\n" +
                "}else{\n" +
                "toastr.warning('Un-Check Task','You have unchecked one TODO item !');\n" +
                "}\n" +
                "$('#overall_pregress').css(\"width\", data.percent+\"%\");\n" +
                "}\n" +
                "$(\".todo-item\").click(function(e){\n" +
                "var key_val = $(this).attr(\"data.key\");\n" +
                "var turn_on = $(this). prop(\"checked\") == true;\n" +
                "$.ajax({\n" +
                "url:\""); writer.print(ApplicationConfig.getContext());  writer.print("/"); writer.print(home_url);  writer.print("/task/");writer.print(request.getId());  writer.print("/ajax/check_done\",\n" +
                "data:{key:key_val, on:turn_on},\n" +
                "dataType:\"json\",\n" +
                "success:function(resp){\n" +
                "__handle_check__(turn_on, resp);\n" +
                "},\n" +
                "error:function(){\n" +
                "toastr.error(\"Can not connect to server\");\n" +
                "}\n" +
                "});\n" +
                "});\n"+
                "</script>");
    }

    /**
     * Returns the rendered text from Renderer.Util.toString, or "ERROR : " plus the message if
     * that throws an Exception.
     */
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch (Exception ex) {
            return "ERROR : " + ex.getMessage();
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println(new ProjectTODOSet().toString());
    }
}
