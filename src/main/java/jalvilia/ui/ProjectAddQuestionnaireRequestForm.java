/*
 * Serves as both form bean and renderer for requesting a questionnaire on a client project: a
 * document set, a title and a description. getInstance or GetInstance fill the bound fields from
 * request parameters, and the caller sets cid, the messages and _ERRORS_ before calling render.
 * render writes a Bootstrap horizontal form and marks each field with its server-side error. It
 * labels fields from static per-language arrays, picks an Add or Edit button from the "op" request
 * value, and ends with jQuery validation script. init must run before rendering for translated
 * labels to replace the English defaults.
 */
package jalvilia.ui;

import jalvilia.components.ClientTask;
import jalvilia.controllers.client.ClientProject;
import jalvilia.controllers.client.ClientProjectTasks;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class ProjectAddQuestionnaireRequestForm implements Renderer
{
    /**
     * When non-empty, shown at the top of the form as a red panel.
     */
    public String validation_error;
    /**
     * When non-empty, shown at the top of the form as a green panel.
     */
    public String success_message;
    /**
     * Not read from the request. The caller sets it, and render passes it to
     * ClientProjectTasks.docset_options to build the select's options.
     */
    public String cid;															
    public ClientTask request;
    public String docset;
    public String title;
    public String description;
    public String btn_save;
    public String btn_edit;




	public String getDocset() {
		return docset;
	}

	public void setDocset(String docset) {
		this.docset = docset;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Server-side validation result, set by the caller and marked transient. _err_ looks up one
	 * field's message in it through Support.error.
	 */
	public transient Errors _ERRORS_ ;
    private final String _err_(ApplicationContext app, String field){
        return Support.error(app, _ERRORS_, field);
    }

    /**
     * One label per language index. render reads DESCRIPTION[L] with L from app.getLangIndex(), so
     * L must lie within the array length, for example 0 to 3 with these defaults.
     */
    public static String [] DESCRIPTION   = { "Description","Description","Description","Description" };
    public static String [] QUESTIONNAIRE = { "Questionnaire","Questionnaire","Questionnaire","Questionnaire" };
    public static String [] TITLE         = { "Title","Title","Title","Title" };

    public void render(PrintWriter out, ApplicationContext app) throws IOException {

        // Reused for each field: it is assigned inside the has-error test and then read again to
        // print the help block under that same field.
        String error = null;
        int L = app.getLangIndex();

        out.print("<form method=post id='add_questionnaire_form' class=\"form-horizontal\" action=''>");
    if (!Validator.empty(validation_error)) {out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");out.print(Misc.html(validation_error));out.print("</div></div>");}
    if (!Validator.empty(success_message)) {out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");out.print(Misc.html(success_message));out.print("</div></div>");}




    // The select's options come from docset_options, given cid and the current docset. The wrapper
    // gets has-error when _err_ returns a message for "docset".
    out.print("<div class='form-group row ");if(!Validator.empty(error=_err_(app, "docset")))out.print("has-error");out.print("'><label class=\"col-md-2 control-label\" for=\"id_docset\">");out.print(QUESTIONNAIRE[L]);out.print("\n</label><div class=\"col-md-10\" ><select id=\"id_docset\" value=\"");out.print(Misc.html(docset));out.print("\" name=\"docset\" class=\" form-control\" style=width:10em>");ClientProjectTasks.docset_options(out,cid,docset);out.print("</select>");if(!Validator.empty(error)){out.print("<p class=\"help-block\">");out.print(Misc.html(error));out.print("</p>");}out.print("</div></div>");


        out.print("<div class='form-group row ");if(!Validator.empty(error=_err_(app, "title")))out.print("has-error");out.print("'><label class=\"col-md-2 control-label\" for=\"id_title\">");out.print(TITLE[L]);out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");out.print(Misc.html(title));out.print("\" name=\"title\" id=\"id_title\" class=\" form-control\" />");if(!Validator.empty(error)){out.print("<p class=\"help-block\">");out.print(Misc.html(error));out.print("</p>");}out.print("</div></div>");



        out.print("<div class='form-group row ");if(!Validator.empty(error=_err_(app, "description")))out.print("has-error");out.print("'><label class=\"col-md-2 control-label\" for=\"id_description\">");out.print(DESCRIPTION[L]);out.print("\n</label><div class=\"col-md-10\" ><textarea id=\"id_description\" name=\"description\" class=\" form-control\" >");out.print(Misc.html(description));out.print("</textarea>");if(!Validator.empty(error)){out.print("<p class=\"help-block\">");out.print(Misc.html(error));out.print("</p>");}out.print("</div></div>");


    // Exactly one of this line and the next prints. An op of "add" gives the Add button, and any
    // other value, including none, gives the Edit button. Both cancel links point to the client
    // project's home URL plus /tasks.
    if("add".equals(app.getString("op")))out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-primary\" type=\"submit\" id=\"id_btn_save\" value=\"btn_save\" name=\"save\" >Add</button>&nbsp;<a href=\"");out.print(ApplicationConfig.getContext());out.print("/");out.print(Misc.html(ClientProject.home_url(app)));out.print("/tasks\" class=\"btn btn-default\" id=\"id_btn_save\" >cancel</a></div></div>");
    if(!"add".equals(app.getString("op")))out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-primary\" type=\"submit\" id=\"id_btn_edit\" value=\"btn_edit\" name=\"edit\" >Edit</button>&nbsp;<a href=\"");out.print(ApplicationConfig.getContext());out.print("/");out.print(Misc.html(ClientProject.home_url(app)));out.print("/tasks\" class=\"btn btn-default\" id=\"id_btn_edit\" >cancel</a></div></div>");

        // Written just before </form>, so its output falls inside the form element.
        out.print(Renderer.Util.ts(app));
        out.print("</form>");

        /* add javascript to  the HTML page */
        this.js_validate(out, app);
    }

    /**
     * Replaces the shared static label arrays for every instance, using the English words as
     * defaults when a key is absent from the bundles.
     */
    public static void init(I18N [] i18n) {
        DESCRIPTION   = I18N.Default.getStrings(i18n, "DESCRIPTION"  , "Description");
        QUESTIONNAIRE = I18N.Default.getStrings(i18n, "QUESTIONNAIRE", "Questionnaire");
        TITLE         = I18N.Default.getStrings(i18n, "TITLE",          "Title");
    }

    /**
     * Copies the five bound parameters unconditionally, and any missing parameter leaves its field
     * null.
     */
    public static ProjectAddQuestionnaireRequestForm getInstance(HttpServletRequest req) {
        ProjectAddQuestionnaireRequestForm o = new ProjectAddQuestionnaireRequestForm();
        o.btn_edit = req.getParameter("btn_edit");
        o.btn_save = req.getParameter("btn_save");
        o.description = req.getParameter("description");
        o.docset = req.getParameter("docset");
        o.title = req.getParameter("title");
        return o;
    }

    /**
     * Unlike getInstance, it reads parameters only when Renderer.Util.isSubmit(req) holds.
     * Otherwise every bound field stays null.
     */
    public static ProjectAddQuestionnaireRequestForm GetInstance(HttpServletRequest req) {
        ProjectAddQuestionnaireRequestForm o = new ProjectAddQuestionnaireRequestForm();
        if(Renderer.Util.isSubmit(req)) {
            o.btn_edit = req.getParameter("btn_edit");
            o.btn_save = req.getParameter("btn_save");
            o.description = req.getParameter("description");
            o.docset = req.getParameter("docset");
            o.title = req.getParameter("title");
        }
        return o;
    }

    /**
     * Copies every instance field except _ERRORS_, sharing references rather than duplicating
     * objects.
     */
    public static void COPY(ProjectAddQuestionnaireRequestForm src, ProjectAddQuestionnaireRequestForm tgt) {
        tgt.validation_error = src.validation_error;
        tgt.success_message = src.success_message;
        tgt.cid = src.cid;
        tgt.request = src.request;
        tgt.btn_edit = src.btn_edit;
        tgt.btn_save = src.btn_save;
        tgt.description = src.description;
        tgt.docset = src.docset;
        tgt.title = src.title;
    }

    /**
     * Lists only the five request-bound fields, one "name=value" per line, with nulls printed as
     * "null".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("btn_edit=").append(btn_edit).append('\n');
        sb.append("btn_save=").append(btn_save).append('\n');
        sb.append("description=").append(description).append('\n');
        sb.append("docset=").append(docset).append('\n');
        sb.append("title=").append(title).append('\n');
        return sb.toString();
    }


    /**
     * Wraps the validation setup in a script tag and a document-ready handler for standalone
     * pages.
     */
    public void js_validate(PrintWriter out, ApplicationContext app) throws IOException {
    int L = app.getLangIndex();
        out.print("<script>\n" +
        "$(function(){\n");
        js_validate_only(out, app);
        out.print("})\n" +
        "</script>");
    }
    /**
     * Static, so other pages can emit the same rules inside their own ready or modal handlers.
     * Only title is required. Errors appear as span.help-block after the input, or after its
     * .input-group wrapper. On a valid submit every submit button on the page is disabled before
     * the native submit, which blocks double posting.
     */
    public static void js_validate_only(PrintWriter out, ApplicationContext app) throws IOException {
    int L = app.getLangIndex();
        out.print("$('#add_questionnaire_form').validate({\n" +
        "rules:{title:{required:true}},\n" +
        "highlight: function(element) {\n" +
        "$(element).closest('.form-group').addClass('has-error');\n" +
        "},\n" +
        "unhighlight: function(element) {\n" +
        "$(element).closest('.form-group').removeClass('has-error');\n" +
        "},\n" +
        "errorElement: 'span',\n" +
        "errorClass: 'help-block',\n" +
        "errorPlacement: function(error, element) {\n" +
        "if(element.parent('.input-group').length) {\n" +
        "error.insertAfter(element.parent());\n" +
        "} else {\n" +
        "error.insertAfter(element);\n" +
        "}\n" +
        "},\n" +
        "submitHandler: function(form) {\n" +
        "$(\"[type='submit']\").attr(\"disabled\", true);\n" +
        "form.submit();\n" +
        "}\n" +
        "})\n");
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
        System.out.println((new ProjectAddQuestionnaireRequestForm()).toString());
    }
}
