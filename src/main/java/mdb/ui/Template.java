/*
 * Renders a questionnaire model as an HTML multi-step form and writes the JavaScript and CSS that
 * drive it in the browser. On a non-AJAX request with no page object stored in the context, render
 * wraps this template in a Template_mdb page. Otherwise it writes any errors, optional tabs from
 * the model's "_tabs" option, a header with the submit or locked modal, and one stepper item per
 * page template. It then registers itself as a script provider, so __scripts writes functions
 * whose selectors match the ids render built from prefix and the model id. The static helpers take
 * all their inputs as arguments and share request state only through the ApplicationContext.
 */
package mdb.ui;

import jalvilia.cfg.Configs;
import jalvilia.cfg.QA;
import jalvilia.components.Docset;
import jalvilia.components.Project;
import jalvilia.controllers.client.ClientProject;

import fd.ep.controllers.Q;

import fentevia.ui.Template_mdb;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

import static mm.util.Misc.html;

import qa.AbstractTemplate;
import qa.PageTemplate;

import sd.qa.DataModel;
import sd.qa.ModuleList;
import sd.qa.SectionDataModel;
import sd.util.TemplateUtils;

/**
 * The public fields configure one rendering. prefix is put into every generated form, stepper,
 * step and JavaScript function name, so two instances with different prefixes on one page get
 * distinct ids and functions.
 */
public class Template extends AbstractTemplate implements Renderer, ScriptProvider {
	public Project project;
  public boolean allow_video_box = true;
  public boolean allow_ppt_box = true;

  /**
   * An empty prefix gives ids such as "form_m1" and makes render fill the hidden _id_ input from
   * the request's "id" parameter instead of the _id_ field.
   */
  public String prefix = "";
  /**
   * When null, the generated $.ajax calls have no url option, so jQuery posts to the current page
   * address.
   */
  public String url = null;
  /**
   * Written into the hidden _id_ input only when prefix is non-empty.
   */
  public String _id_ = null;

  /**
   * Writes HTML in this order: errors, then either delegated content or tabs, header, modals and
   * the stepper form. The client scripts that the stepper buttons call come later, from __scripts.
   */
  public void render(PrintWriter out, ApplicationContext ctx)
      throws IOException {
    // The page object is stored in the context before the page renders. Any nested render of this
    // template with the same context therefore finds it and skips this branch instead of wrapping
    // again.
    if(ctx.get("_UI_TEMPLATE_OBJECT_") == null && !Misc.isAJAX(ctx.request())) {
      Template_mdb page = new Template_mdb();
      page.content = this;
      ctx.set("_UI_TEMPLATE_OBJECT_", page);
      page.render(out, ctx);
      return;
    }

    // modtitl stays empty here; show_tabs only uses it as an extra CSS class on the tab list.
    ModuleList modlist = qa.getModuleList();
    DataModel modtemp  = qa.getModel();
    String modtitl = "";
    // Each error becomes a dt/dd pair with escaped text. The casts require String keys and values.
    Map errs = getErrors();
    if(errs!=null && errs.size()>0) {
      out.print("<dl class=\"dl-horizontal alert alert-danger\">");
      for(Object _m : errs.entrySet()) {
        Map.Entry m = (Map.Entry)_m;
        out.print("<dt>");
        out.print(html((String)m.getKey()));
        out.print("</dt><dd>");
        out.print(html((String)m.getValue()));
        out.print("</dd>");
      }
      out.print("</dl>");
    }
    // When content is set, only the errors and that content are output. No tabs, stepper or script
    // registration follow.
    if(content != null) { content.render(out, ctx); return; }
    show_tabs(out, ctx, modlist, modtemp, modtitl);
    submit_questionnaire(out, ctx, qa, modtemp);
    // With a single page the step title is left out, so the lone step shows only its body and the
    // DONE button.
    boolean onepage = pages.size() == 1;

    // The form id is prefix + "form_" + model id, for example prefix "a_" and model "m1" give
    // "a_form_m1". The generated step_fields_ and done_step scripts select the _id_, _t_ and _csrf
    // inputs through this id.
    out.print("<FORM id='");out.print(html(prefix));out.print("form_");out.print(modtemp.getId());out.print("'>");
    if(!Validator.empty(prefix)) {
      out.print("<input type='hidden' name=\"_id_\" value=\"");
      out.print(html(_id_));
      out.print("\">");
    }
    else {
      out.print("<input type='hidden' name=\"_id_\" value=\"");
      out.print(html(ctx.getString("id")));
      out.print("\">");
    }
    // The stepper id is prefix + "steps_" + model id. done_step, submit_step and the per-page
    // submit functions look the stepper up by this same id.
    out.print("<ul class=\"stepper horizontal horizontal-fix ");out.print(html("linear"));out.print("\" id='");out.print(html(prefix));out.print("steps_");out.print(modtemp.getId());out.print("' style='min-height:2000px'>");
    int i = 0;
    int page_count = pages.size();
    for(PageTemplate page : pages) {
      boolean is_first = i==0;
      Configs.replace_qa_variables(__get_qa(), page.getPageModel().getName(), ctx);
      // Only the first step (i == 0) gets the "active" class. Each li id is "step_" + prefix +
      // page id, which step_fields_ uses to collect that step's fields.
      out.print("<li class=\"step ");out.print(html(is_first?"active":""));out.print("\" id='step_");out.print(html(prefix));out.print(page.getPageModel().getId());out.print("'>");
      if(!onepage) {out.print("<div class=\"step-title waves-effect waves-dark\">");out.print(html(page.getPageModel().getName()));out.print("</div>");}
      out.print("<div class=\"step-new-content\"><div class=\"row\"><div class=\"card col-12\"><div class=\"card-body\">");
      page.render(out, ctx);
      out.print("</div></div></div><div class=\"row\"><div class='col-12 text-center'>");
      // BACK is omitted on the first step, since there is no earlier one.
      if(i>0) out.print("<button class=\"waves-effect waves-dark btn btn-sm btn-blue-grey btn-rounded previous-step\">BACK</button>");
      // Only the last page gets DONE, which calls done_step with its page id. Every other page
      // gets CONTINUE, whose data-feedback names the submit_step_ function __scripts generates for
      // that page. With three pages, i = 0 and 1 show CONTINUE and i = 2 shows DONE; with one page
      // it shows DONE and no BACK.
      if(i>=page_count-1){
        out.print("<button type=\"button\" class=\"waves-effect waves-dark btn btn-sm btn-green btn-rounded float-right\" onclick='done_step");out.print(html(prefix));out.print("(\"");out.print(page.getPageModel().getId());out.print("\")'>DONE</button>");
      }else{
        out.print("<button class=\"waves-effect waves-dark btn btn-sm btn-default btn-rounded next-step\" data-feedback=\"submit_step_");out.print(html(prefix));out.print(page.getPageModel().getId());out.print("\">"+
          "CONTINUE</button>");
          // The Cancel link appears only beside CONTINUE, and only when the request carries a
          // CANCEL_URL.
          String cancel_url = ctx.getString("CANCEL_URL");
          if(!Validator.empty(cancel_url)) {
            out.print("<a href='");out.print(html(cancel_url));out.print("' class='text-muted'>Cancel</a>");
          }
      }
      out.print("</div></div></div></li>");
      i++;
    }
    out.print("</ul>\n");
    out.print(Renderer.Util.ts(ctx));
    out.print("</form>");

    // Registration comes after the markup so the scripts refer to elements that are already
    // written.
    ctx.registerScriptProvider(this);
  }

  /**
   * Both factories ignore the request and return a new instance with default field values.
   */
  public static Template getInstance(HttpServletRequest req) {
    return new Template();
  }

  public static Template GetInstance(HttpServletRequest req) {
    return new Template();
  }

  /**
   * Copies each field from the first argument into the second. project is copied as a reference,
   * so both templates then share the same Project.
   */
  public static void COPY(Template _tmp, Template tmp) {
		tmp.project=_tmp.project;
		tmp.allow_video_box=_tmp.allow_video_box;
		tmp.allow_ppt_box=_tmp.allow_ppt_box;
		tmp.prefix=_tmp.prefix;
		tmp.url=_tmp.url;
		tmp._id_=_tmp._id_;
  }

  /**
   * Each "_tabs" entry is "moduleId" or "moduleId:Title". For example "m1:Intro,m2" gives a tab
   * for m1 labelled "Intro" and a tab for m2 labelled with that module's name. Because the test is
   * ix > 0, an entry starting with ":" is used whole as the id. The id is trimmed only when a
   * colon is present, and the title after the colon is not trimmed. Without the option nothing is
   * written.
   */
  public static void show_tabs(PrintWriter out, ApplicationContext ctx, ModuleList modlist, DataModel modtemp, String modtitl) throws IOException {
    String tabs = (String)modtemp.get_option("_tabs");
    String message = null;
    if(!Validator.empty(tabs)) {
      String[] _tabs = tabs.split(",");
      String description = modtemp.getDescription();
      // in list mode, text between <!--tab and tab--> in the description is shown below the tabs
      if(description != null && "list".equals(ctx.getString("list_op"))){
        // The search for the closing marker starts just past the opening one. The extracted text
        // skips the seven-character "<!--tab". For example, "x<!--tab Hello tab-->" yields
        // "Hello".
        int ix1 = description.indexOf("<!--tab");
        int ix2 = description.indexOf("tab-->", ix1+5);
        if(ix1>=0 && ix2>ix1) {
          message = description.substring(ix1+"<!--tab".length(), ix2).trim();
        }
      }
      out.print("<ul class=\"nav nav-tabs "); out.print(html(modtitl)); out.print("\">");
      for(String tt : _tabs) {
        String _id = tt;
        int ix = tt.indexOf(":");
        if(ix>0) _id = tt.substring(0, ix).trim();
        DataModel dm = modlist.getModuleById(_id);
        System.out.println(_id+" "+dm);
        String titl = dm.getName();
        if(ix>0) titl = tt.substring(ix+1);
        // The href comes from Q._get_link_href with the request's sid and is written without
        // escaping.
        String url = Q._get_link_href(ctx, ctx.getString("sid"), dm);
        // The tab whose module id equals the current model id is marked "active show".
        boolean active = _id.equals(modtemp.getId());
        out.print("<li class=\"nav-item\"><a href='");out.print(url);out.print("' class=\"nav-link waves-light ");out.print(html(active?"active show":""));out.print("\">");out.print(html(titl));out.print("</a></li>");
      }
      out.print("</ul>");
      if(!Validator.empty(message)){
        out.print("<p class='alert alert-info mb-5'>");out.print(message);out.print("</p>");
      }
    }
  }

  /**
   * Writes nothing when the request has no sid. Otherwise it takes the project from qa, or looks
   * it up by sid, and treats any non-empty "locked" value as locked. It stores the project's
   * company, pid and user in the context before writing output.
   */
  public static void submit_questionnaire(PrintWriter out, ApplicationContext ctx, QA qa, DataModel modtemp) throws IOException {
    String sid = ctx.getString("sid");
    if(Validator.empty(sid))
      return;
    Project proj = qa.getProject() != null ? qa.getProject() : Q.get_project(ctx, Q.SID(sid));
    boolean locked = !Validator.empty(proj.GET("locked"));
    ctx.set("company", proj.getCid());
    ctx.set("pid", proj.getPid());
    ctx.set("user", proj.getUid());
    String tabtitl = modtemp.getName();
    String desc = modtemp.getDescription();
    // For the "_ROOT_" model the title is built from the capitalised op and the asset type, with
    // underscores turned into spaces. contact_type is tried first, then asset_type. If both are
    // null the title is empty.
    if("_ROOT_".equals(tabtitl)) {
      String _asset_type = ctx.getString("contact_type");
      String op = TemplateUtils.FormatTool.upper_first(ctx.getString("op"));
      if(_asset_type==null) _asset_type = ctx.getString("asset_type");
      if(_asset_type==null) tabtitl = "";
      else tabtitl = op+" "+
        TemplateUtils.FormatTool.up2space(_asset_type.replace('_',' '));
    }
    // A CURRENT_MODEL_NAME in the context overrides every title chosen above.
    String tt = ctx.getString("CURRENT_MODEL_NAME");
    if(tt!=null) tabtitl = tt;

    // A locked project gets the locked-info modal and a link that opens it. No submit modal is
    // written in this case.
    if(locked) {
      show__locked_info_modal(out, ctx);
      out.print("<div class=\"row\"><div class=\"col-12\">");
      // The bold title is shown only when there are no tabs, because show_tabs already labels the
      // current model.
      if(Validator.empty(modtemp.get_option("_tabs"))){
        out.print("<strong>");out.print(html(tabtitl));out.print("</strong>");
      }
      out.print("<a href=\"javascript:void(0)\" data-toggle=\"modal\" data-target=\"#modal_locked_info\" class=\"float-right\"><i style=\"color:red\" class=\"fa fa-lock mr-2\"></i>locked</a></div></div>");
    }
    else {
      // When unlocked, the help modal and the submit modal are both written. The submit modal's
      // id, submit_answer_ + sid, is what done_step opens after the last step.
      show__modal_content(out, ctx, modtemp);
      show__submit_answers_modal(out, ctx, qa==null?null:qa.getDocset(), sid);
      out.print("<div class=\"row\"><div class=\"col-12\">");
      if(Validator.empty(modtemp.get_option("_tabs"))){
        out.print("<strong>");out.print(html(tabtitl));out.print("</strong>");
      }
      out.print("</div></div>");
    }
    // The model description is written without escaping, inside an info alert.
    if(!Validator.empty(desc)){
      out.print("<p class='alert alert-info' style='color:#000'>");out.print(desc);out.print("</p>");
    }
  }


  /**
   * Writes nothing when the model has no modal content. The modal id is "modal_help_" + model id,
   * and the ready handler from __scripts shows that id on load.
   */
  public static void show__modal_content(PrintWriter out, ApplicationContext ctx, DataModel modtemp) throws IOException {
    if(modtemp==null || Validator.empty(modtemp.getModal_content())) return;
    out.print("<div class=\"modal fade\" id=\"modal_help_");out.print(modtemp.getId());out.print("\" tabindex=\"-1\" role=\"dialog\" aria-hidden=\"true\"><div class=\"modal-dialog modal-lg\" role=\"document\">");
    out.print("<div class=\"modal-content\"><div class=\"modal-body mb-0 p-0\">");
    out.println(modtemp.getModal_content());
    out.print("<div class=\"modal-footer justify-content-center\"><a type=\"button\" class=\"btn btn-outline-info waves-effect\" data-dismiss=\"modal\">Close</a></div>");
    out.print("</div></div></div></div>");
  }

  /**
   * The modal's form posts to the application context, then the client home URL, then "/submit/"
   * and the sid. It shows the docset's SUBMIT_DISCLAIM HTML, or a default prompt when there is
   * none. The required "agreed" checkbox makes the browser refuse to submit until it is ticked.
   */
  public static void show__submit_answers_modal(PrintWriter out, ApplicationContext ctx, Docset docset, String sid) throws IOException {
    out.print("<div class=\"modal fade right\" id=\"submit_answer_");out.print(html(sid));out.print("\" tabindex=\"-1\" role=\"dialog\" aria-hidden=\"true\" data-backdrop=\"true\"><div class=\"modal-dialog modal-fluid\" role=\"document\"><FORM method='post' action=\"");out.print(ApplicationConfig.getContext());out.print("/");out.print(html(ClientProject.home_url(ctx)));out.print("/submit/");out.print(html(sid));out.print("\">");
    out.print("<div class=\"modal-content\"><div class=\"modal-header\"><p class=\"heading\"><b>Submit Answers</b></p><button type=\"button\" class=\"close\" data-dismiss=\"modal\" aria-label=\"Close\"><span aria-hidden=\"true\">&times;</span></button></div><div class=\"modal-body\">");
    String disclaimer_html = docset==null?null:(String)docset.GET("SUBMIT_DISCLAIM");
    if(Validator.empty(disclaimer_html)) {
      out.print("<p>Please review and submit your answers</p>");
    }
    else {
      out.println(disclaimer_html);
    }
    out.print("<hr class='my-3'/><div class=\"form-check\"><input type=\"checkbox\" id='id_agreed' class=\"form-check-input\" name=agreed value=agreed required><label class=\"form-check-label\" for=\"id_agreed\">I have reviewed the data and I am ready to submit</label></div>");
    out.print("</div><div class=\"modal-footer justify-content-center\"><button type='submit' class=\"btn btn-info\" data-loading-text=\"<i class='fa fa-spinner fa-spin fa-large'></i> Please Wait \">Submit</button><a type=\"button\" class=\"btn btn-outline-info waves-effect\" data-dismiss=\"modal\">Cancel</a></div>");
    out.print("</div></div>\n");
    out.print(Renderer.Util.ts(ctx));
    out.print("</form></div></div>");
  }

  /**
   * Fixed markup whose id, modal_locked_info, is the target of the lock link written by
   * submit_questionnaire.
   */
  public static void show__locked_info_modal(PrintWriter out, ApplicationContext ctx) throws IOException {
    out.print("<div class=\"modal fade right\" id=\"modal_locked_info\" tabindex=\"-1\" role=\"dialog\" aria-hidden=\"true\" data-backdrop=\"true\"><div class=\"modal-dialog modal-notify modal-info\" role=\"document\"><div class=\"modal-content\"><div class=\"modal-header\"><p class=\"heading\">Submission is locked by provider </p><button type=\"button\" class=\"close\" data-dismiss=\"modal\" aria-label=\"Close\"><span aria-hidden=\"true\" class=\"white-text\">&times;</span></button></div><div class=\"modal-body\"><div class=\"row\"><div class=\"col-12\"><p>Please contact your provider if you still want to submit</p></div></div><div class=\"modal-footer justify-content-center\"><a href='' class=\"btn btn-info\" >Contact </a><a type=\"button\" class=\"btn btn-outline-info waves-effect\" data-dismiss=\"modal\">Cancel</a></div></div></div></div></div>");
  }

  /**
   * Writes the step-handling JavaScript, including one function per page and helpers for list
   * items and select options. It also writes a ready handler for .setup-panel wizards and help
   * modals, plus CSS for .steps-form.
   */
  public void __scripts(PrintWriter out, ApplicationContext ctx) throws IOException {
    out.print("<noscript><style type=\"text/css\" media=\"all\">form {display:none;} #jserror {text-align:center;margin-top:50px;}</style><div id=\"jserror\" class=\"qHeader\">Javascript is required for this site to function, please enable.</div></noscript>");
    out.print("<script type=\"text/javascript\" src=\"https://cdnjs.cloudflare.com/ajax/libs/bootstrap-switch/3.3.4/js/bootstrap-switch.min.js\"></script><script>");

    DataModel modtemp = qa.getModel();

// With prefix "", model "m1" and step "p2", step_fields_ returns "#form_m1 [name="relationship"],
// #step_p2 input:visible, …". This covers the step's visible fields and date inputs, the form-wide
// _id_, _t_ and _csrf hidden inputs, and the step's hidden id_file_ids_ inputs. done_step first
// validates: the active step when the stepper's settings are parallel, or else the whole form. If
// that fails it marks the active step "wrong" and sends nothing.
out.print("function step_fields_");out.print(html(prefix));out.print("(step){var fs = '#");out.print(html(prefix));out.print("form_");out.print(modtemp.getId());out.print(" [name=\"relationship\"], #step_");out.print(html(prefix));out.print("'+step+' input:visible, #step_");out.print(html(prefix));out.print("'+step+' textarea:visible, #step_");out.print(html(prefix));out.print("'+step+' select:visible, #step_");out.print(html(prefix));out.print("'+step+' input.text_date, #");out.print(html(prefix));out.print("form_");out.print(modtemp.getId());out.print(" :hidden[name=\"_id_\"], #");out.print(html(prefix));out.print("form_");out.print(modtemp.getId());out.print(" :hidden[name=\"_t_\"], #");out.print(html(prefix));out.print("form_");out.print(modtemp.getId());out.print(" :hidden[name=\"_csrf\"], #step_");out.print(html(prefix));out.print("'+step+' :hidden[id^=id_file_ids_]';\nconsole.log(fs);\nreturn fs;\n}\nfunction done_step");out.print(html(prefix));out.print("(step){\n"+
"var stepper = $(\"#");out.print(html(prefix));out.print("steps_");out.print(modtemp.getId());out.print("\");\n"+
"var settings = $(stepper).data('settings');\n"+
"var form = stepper.closest('form');\n"+
"var active = stepper.find('.step.active');\n"+
"if ((settings.parallel && $(active).validateStep()) || "+
"(!settings.parallel && form.isValid())) {\n"+
"console.log(\"is valid\");\n"+
"} else {\n"+
"return active.removeClass('done').addClass('wrong');\n"+
"}\n"+
"var step_data = $(step_fields_");out.print(html(prefix));out.print("(step)).serialize();\n"+
"$.ajax({\n"+
"type: \"POST\",\n");
// The same url rule is applied again for submit_step_data below.
if(url!=null){
out.print("url:\"");out.print(url);out.print("\",\n");
}
// done_step sends the step id both as __step_ and as __done_. A returned id is written into the
// hidden _id_ input, so later posts refer to the same record. A returned is_last_step opens the
// submit modal; otherwise a returned redirect_url is followed.
out.print("data: step_data+\"&__step_=\"+step+\"&__done_=\"+step,\n"+
"dataType:\"json\",\n"+
"success: function(data){\n"+
"console.debug(data);\n"+
"if(data.id){ $('#");out.print(html(prefix));out.print("form_");out.print(modtemp.getId());out.print(" :hidden[name=\"_id_\"]').val(data.id);}\n"+
"if(data.js){eval(data.js);}\n"+
"if(data.is_last_step){\n");
  // The sid is read from the request so this selector matches the modal id that
  // show__submit_answers_modal wrote.
  String sid = ctx.getString("sid");
	out.print("$(\"#submit_answer_");out.print(html(sid));out.print("\").modal(\"show\");\n");
out.print("}\n"+
"else if(data.redirect_url)window.location.href=data.redirect_url;\n"+
"}\n"+
"});\n"+
"}\n"+
"function submit_step_data");out.print(html(prefix));out.print("(step, refresh){\n"+
"var step_data = $(step_fields_");out.print(html(prefix));out.print("(step)).serialize();\n"+
"$.ajax({\n"+
"type: \"POST\",\n");
if(url!=null){
out.print("url:\"");out.print(url);out.print("\",\n");
}
// Unlike done_step, only __step_ is sent and there is no validation. The page reloads afterwards
// only when refresh is true.
out.print("data: step_data+\"&__step_=\"+step,\n"+
"dataType:\"json\",\n"+
"success: function(data){\n"+
"console.debug(data);\n"+
"if(data.id){ $('#");out.print(html(prefix));out.print("form_");out.print(modtemp.getId());out.print(" :hidden[name=\"_id_\"]').val(data.id);}\n"+
"if(data.js){eval(data.js);}\n"+
"if(refresh)window.location.reload();\n"+
"}\n"+
"});\n"+
"}\n"+
"function submit_step");out.print(html(prefix));out.print("(step){\n"+
"submit_step_data");out.print(html(prefix));out.print("(step, false);\n"+
"$(\"#");out.print(html(prefix));out.print("steps_");out.print(qa.getModel().getId());out.print("\").nextStep();\n"+
"}\n");
    // Generates one submit_step_<prefix><pageId> function per page, the name each CONTINUE
    // button's data-feedback holds. A page with an empty list is posted and then advanced. A page
    // with a list only advances the stepper.
    for(PageTemplate page : pages) {
      SectionDataModel sec = page.getPageModel();
      out.print("function submit_step_");out.print(html(prefix));out.print(page.getPageModel().getId());out.print("(){\n");
      if(Validator.empty(sec.getList())) {
        out.print("submit_step");out.print(html(prefix));out.print("(\"");out.print(page.getPageModel().getId());out.print("\");\n");
      }
      else {
        out.print("$(\"#");out.print(html(prefix));out.print("steps_");out.print(qa.getModel().getId());out.print("\").nextStep();\n");
      }
      out.print("}\n");
    }
    // add_select_option appends an option only when no option with that value exists, then selects
    // it. When closeit is set, it drops the first five characters ("step_") of the enclosing
    // step's id. It then saves that step with a page reload and hides the add-contact modal.
    out.print("function add_select_option(elt_id, val, name,closeit){\n"+
    "console.debug(elt_id+ \" \" + val +\" \" +name +\" \" + closeit);\n"+
    "var existing = false;\n"+
    "$(\"#id_\"+elt_id+\" > option\").each(function() {\n"+
    "if(this.value == val)existing = true;\n"+
    "});\n"+
    "if(!existing)$(\"#id_\"+elt_id).append($(\"<option></option>\").attr(\"value\", val).text(name));\n"+
    "$(\"#id_\"+elt_id).val(val);\n"+
    "var step_id = $(\"#id_\"+elt_id).parents(\"li.step\").attr('id');\n"+
    "console.debug(elt_id+ \"==>\"+step_id);\n"+
    "if(closeit){\n"+
    "submit_step_data");out.print(html(prefix));out.print("(step_id.substring(5), true);\n"+
    "$(\"#modal_add_contact_form_\"+elt_id).modal(\"hide\");\n"+
    "}\n"+
    "}\n");
    // show_edit_modal loads the modal body with a GET carrying __op=show_edit_item, step, id and
    // list. It then shows the edit button and hides the add button.
    out.print("function clear_fields(fm){\n"+
    "var fm= $('#modal_add_content_form_test_list');\n"+
    "fm.find('input:text, input:password, input:file, select, textarea').val('');\n"+
    "fm.find('input:radio, input:checkbox').removeAttr('checked').removeAttr('selected');\n"+
    "}\n"+
    "function show_edit_modal(step,list, id){\n"+
      "$('#modal_edit_content_form_' + step).on('show.bs.modal', function (e) {\n"+
      "var button = $(e.relatedTarget);\n"+
      "var modal = $(this);\n"+
  		"modal.find('.modal-body').load(\"?__op=show_edit_item&step=\"+step+\"&id=\"+id+\"&list=\"+list);\n"+
      "});\n"+
      "$(\"#modal_edit_content_form_\"+step).modal(\"show\");\n"+
      "$(\"#btn_edit_modal_\"+step).show();\n"+
      "$(\"#btn_add_modal_\"+step).hide();\n"+
      "}\n");
    // add_to_list serializes visible fields from the whole page, not from one step. It appends the
    // returned html to the "<step>_list" table and closes that step's add modal.
    out.print("function add_to_list(step){\n"+
    "var step_data = $('input:visible,textarea:visible,select:visible, input.text_date, [name=\"_id_\"], [name=\"_t_\"], [name=\"_csrf\"]').serialize();\n"+
    "$.ajax({\n"+
    "type: \"POST\",\n");
    out.print("data: step_data+\"&__step_=\"+step,\n"+
    "dataType:\"json\",\n"+
    "success: function(data){\n"+
    "$('#'+step+ '_list').show();\n"+
    "$('#'+step+ '_list tbody').append(data.html);\n"+
    "$('#modal_add_content_form_'+step).modal(\"hide\");\n"+
    "}\n"+
    "});\n"+
    "}\n");
    // remove_item_row asks for confirmation, then sends a GET with __op=remove_item. On success it
    // deletes the row "<list>_item_<id>".
    out.print("function remove_item_row(step,list,id){\n"+
    "if(!confirm('Are you sure to remove this?'))return;\n"+
    "$.ajax({\n"+
    "type:\"GET\",\n"+
    "data:\"__op=remove_item&id=\"+id+\"&list=\"+list+\"&step=\"+step,\n"+
    "success: function(data){\n"+
    "$(\"#\"+list+\"_item_\"+id).remove();\n"+
    "toastr.success(\"Removed Item\");\n"+
    "}\n"+
    "})\n"+
    "}\n"+
    "</script>");
    // On document ready, links inside .setup-panel switch between .setup-content panels. Next only
    // moves on when every text and url input in the current panel passes the browser's validity
    // check.
    out.print("<script>\n"+
    "$(function () {\n"+
    "var navListItems = $('div.setup-panel div a'),\n"+
    "allWells = $('.setup-content'),\n"+
    "allNextBtn = $('.nextBtn'),\n"+
    "allPrevBtn = $('.prevBtn');\n"+
    "allWells.hide();\n"+
    "navListItems.click(function (e) {\n"+
    "e.preventDefault();\n"+
    "var _target = $($(this).attr('href')),\n"+
    "_item = $(this);\n"+
    "if (!_item.hasClass('disabled')) {\n"+
    "navListItems.removeClass('btn-cyan').addClass('btn-light');\n"+
    "_item.addClass('btn-cyan').removeClass('btn-light');\n"+
    "allWells.hide();\n"+
    "_target.show();\n"+
    "_target.find('input:eq(0)').focus();\n"+
    "}\n"+
    "});\n"+
    "allPrevBtn.click(function(){\n"+
    "var curStep = $(this).closest(\".setup-content\"),\n"+
    "curStepBtn = curStep.attr(\"id\"),\n"+
    "prevStepSteps = $('div.setup-panel div a[href=\"#' + curStepBtn + '\"]').parent().prev().children(\"a\");\n"+
    "prevStepSteps.removeAttr('disabled').trigger('click');\n"+
    "});\n"+
    "allNextBtn.click(function(){\n"+
    "var curStep = $(this).closest(\".setup-content\"),\n"+
    "curStepBtn = curStep.attr(\"id\"),\n"+
    "nextStepWizard = $('div.setup-panel div a[href=\"#' + curStepBtn + '\"]').parent().next().children(\"a\"),\n"+
    "curInputs = curStep.find(\"input[type='text'],input[type='url']\"),\n"+
    "isValid = true;\n"+
    "$(\".form-group\").removeClass(\"has-error\");\n"+
    "for(var i=0; i< curInputs.length; i++){\n"+
    "if (!curInputs[i].validity.valid){\n"+
    "isValid = false;\n"+
    "$(curInputs[i]).closest(\".form-group\").addClass(\"has-error\");\n"+
    "}\n"+
    "}\n"+
    "if (isValid)\n"+
    "nextStepWizard.removeAttr('disabled').trigger('click');\n"+
    "});\n"+
    "$('div.setup-panel div a.btn-cyan').trigger('click');\n");
    // Shows the help modal on load. When show__modal_content wrote nothing, the selector matches
    // no element and the call has no effect.
    out.print("$('#modal_help_");out.print(modtemp.getId());out.print("').modal('show');\n");
    out.print("});\n"+
    "</script>");

    out.print("<style>\n"+
    ".steps-form {\n"+
    "display: table;\n"+
    "width: 100%;\n"+
    "position: relative; }\n"+
    ".steps-form .steps-row {\n"+
    "display: table-row; }\n"+
    ".steps-form .steps-row:before {\n"+
    "top: 14px;\n"+
    "bottom: 0;\n"+
    "position: absolute;\n"+
    "content: \" \";\n"+
    "width: 100%;\n"+
    "height: 1px;\n"+
    "background-color: #ccc; }\n"+
    ".steps-form .steps-row .steps-step {\n"+
    "display: table-cell;\n"+
    "text-align: center;\n"+
    "position: relative; }\n"+
    ".steps-form .steps-row .steps-step p {\n"+
    "margin-top: 0.5rem; }\n"+
    ".steps-form .steps-row .steps-step button[disabled] {\n"+
    "opacity: 1 !important;\n"+
    "filter: alpha(opacity=100) !important; }\n"+
    ".steps-form .steps-row .steps-step .btn-circle {\n"+
    "width: 30px;\n"+
    "height: 30px;\n"+
    "text-align: center;\n"+
    "padding: 6px 0;\n"+
    "font-size: 12px;\n"+
    "line-height: 1.428571429;\n"+
    "border-radius: 15px;\n"+
    "margin-top: 0; }\n"+
    "</style>");
  }

  /**
   * Renders every page inside one plain POST form with a single Submit button. It has no stepper,
   * tabs or modals.
   */
  public void show__form(PrintWriter out, ApplicationContext ctx) throws IOException {
    out.print("<FORM method=POST>");
    Object include_js_css = null;
    for(PageTemplate page : pages) {
      page.render(out, ctx);
    }
    out.print("<button class='btn btn-sm btn-primary btn-rounded' type=submit>Submit</button>\n");
    out.print(Renderer.Util.ts(ctx));
    out.print("</form>");
  }

  /**
   * Renders this template to a string. Any exception is returned as "ERROR : " plus its message
   * instead of being thrown.
   */
  public String asString() {
    try {
      return Renderer.Util.toString(this);
    }
    catch(Exception e) {
      return "ERROR : "+e.getMessage();
    }
  }

  /**
   * Prints the default toString of a new instance; no rendering takes place.
   */
  public static void main(String[] args) throws Exception {
    Template o = new Template();
    System.out.println(o.toString());
  }
}
