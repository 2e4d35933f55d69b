/*
 * Renders one form section as Bootstrap-styled HTML written to a PrintWriter. render first writes
 * hidden request parameters and a security token, then an optional description alert and
 * copy-address button. It then picks one layout: the inherited content renderer, a list table with
 * add and edit modals, a numbered multi-step wizard, a container of blocks, or a flat element
 * list. Each field goes through show__element, which wraps the control in labels, icon add-ons and
 * help text. render ends by registering the template as a ScriptProvider, and __scripts emits the
 * jQuery that the list modals and copy-address button call by id.
 */
package mdb.ui;

import jalvilia.cfg.Configs;
import jalvilia.cfg.ValueUtils;
import jalvilia.components.Project;
import jalvilia.util.Security;

import fd.ep.controllers.Q;
import fd.ep.controllers.UserContacts;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

import qa.AbstractPageTemplate;
import qa.Element;

import sd.dd.Values;
import sd.dd.Variable;
import sd.qa.SectionDataModel;

public class PageTemplate extends AbstractPageTemplate implements  Renderer, ScriptProvider {

  /**
   * Uses the request context's "sid" value when the context is non-null and the value is
   * non-empty; otherwise falls back to the project's sid. The project is only dereferenced on that
   * fallback, so a null project is tolerated while the context supplies a sid.
   */
  public static String get_sid(ApplicationContext context, Project project) {
    String sid = context == null ? null : context.getString("sid");

    if(Validator.empty(sid))
      sid = project.getSid();

    return sid;
  }

  /**
   * Has an empty body, so calling it leaves both templates unchanged.
   */
  public static void COPY(PageTemplate template, PageTemplate other) {}


  public void render(PrintWriter out, ApplicationContext context)
	throws IOException {

    // Hidden parameters and the secure token are written before any visible markup, so they sit at
    // the top of the enclosing form whichever layout follows.
    ValueUtils.hidden_params(out, context.request());
    Security.show_secure_token(out, context);
     
    Configs.replace_qa_variables(qa, getTitle(), context);
    // Placeholders in the description are substituted from the qa values. The text is later
    // printed without Misc.html, unlike the other text here, so markup it contains reaches the
    // page as markup.
    String description = Configs.replace_qa_variables(qa, getDescription(), context);

    SectionDataModel sdl = getPageModel();

    sdl.getSide_help();
    // Null or empty skips the alert, and the trim check also skips a description made only of
    // whitespace.
    if(! Validator.empty(description)) {
      description = description.trim();
      if(! description.isEmpty()) {
	out.print("<div class=\"alert alert-info\">\n");
	out.print(description);
	out.print("\n</div>");
      }
    }

    // Any add_link value that starts with copy_address turns on the button. Its label is the
    // add_text option, else "Use My Address". A colon after the first character overrides both:
    // "copy_address:Fill from profile" gives n = 12 and the label "Fill from profile".
    String add_link = sdl.getOption("add_link");
    if(add_link != null && add_link.startsWith("copy_address")) {
      String add_text = sdl.getOption("add_text");
      if(Validator.empty(add_text)) {
        add_text = "Use My Address";
      }
      int n = add_link.indexOf(":");
      if(n > 0)
        add_text = add_link.substring(n+1);

      // The onclick target copy_address_<section id>() is the function __scripts defines for the
      // same add_link option.
      out.print("<button type=button onclick=\"copy_address_");out.print(sdl.getId());out.print("()\" class=\"btn btn-blue-grey btm-sm px-1 py-0\">");
      out.print(Misc.html(add_text));
      out.print("</button>");
    }
    // The branches are checked in priority order. An inherited content renderer wins; then a
    // non-empty list model; then the _multi_step option; then the container flag; otherwise the
    // elements render flat.
    if(content != null)
      content.render(out, context);
    else if(! Validator.empty(sdl.getList())) {
      // The add-component form is shown only when op is "add_component" and the component
      // parameter equals this section's id. The component parameter is dereferenced directly in
      // that case, so it must be present whenever op has that value.
      String op = context.getString("op");
      if("add_component".equals(op) && context.getString("component").equals(sdl.getId())) {
	show__add_component(out, context);
      } else {
	show__list_values(out, context);
      }
    } else if("true".equals(sdl.getOption("_multi_step"))) {
      show__multi_steps(out, context, elements);
    } else if(sdl.isContainer()) {
      show__container(out, context, elements);
    } else
      show__elements(out, context, elements);    

    // Only whether extra help exists is checked here; bottom__help prints its own fixed markup.
    if(sdl.getExtra_help() != null) {
      bottom__help(out, context);
    }



    // Registering comes after the markup, and __scripts relies on the modal and button ids written
    // above.
    context.registerScriptProvider(this);
  }


  /**
   * One shared template; both lookup methods below ignore the request and return this same object.
   */
  public static final PageTemplate _INSTANCE_ = new PageTemplate();

  public static PageTemplate getInstance(HttpServletRequest request) {
    return _INSTANCE_;
  }

  public static PageTemplate GetInstance(HttpServletRequest request) {
    return _INSTANCE_;
  }

  /**
   * Elements that start or end a row render bare and switch column wrapping on or off. Every
   * element between them is wrapped in its own div.col. For [start, a, b, end, c] the output is
   * start, col(a), col(b), end, then c without a wrapper.
   */
  public void show__elements(PrintWriter out, ApplicationContext context, java.util.List<Element> elements) throws IOException {
    boolean draw_col = false;
    for (Element element : elements) {
      if(element.is_row_start()) {
	draw_col = true;
	show__element(out, context, element);
	continue;
      } else if(element.is_row_end()) {
	draw_col = false;
	show__element(out, context, element);
	continue;
      }


      if(draw_col) out.print("<div class='col'>");


      show__element(out, context, element);
      

      if(draw_col)  out.print("</div>");      

    }
  }
  /**
   * Draws one field. Elements with no variable, or that report no wrapper need, render themselves
   * untouched. Otherwise the variable's options choose between a plain floating-label block and an
   * input group with add-ons. Name and description go through qa variable substitution before use.
   */
  public static void show__element(PrintWriter out, ApplicationContext context, Element element) 
  throws IOException {


    Variable      variable = element.getVariable();
    String        name     = null;

    if(variable == null || ! element.needWrapper()) {
      element.render(out, context);
      return;
    }

    String append = element.getAppendIcon();
    String prepend = element.getPrependIcon();
    // A bare icon name gets the Font Awesome prefix, so "user" becomes "fa fa-user". A value
    // containing a space, such as "fas fa-user", is taken as a full class list and left as is.
    if(append != null && append.indexOf(" ") < 0) append = "fa fa-" + append;
    if(prepend != null && prepend.indexOf(" ") < 0) prepend = "fa fa-" + prepend;
    String prepend_text = element.getPrependText();
    String inline_help = variable.getInline_help();
    String side_help = variable.getSide_help();
    boolean show_outline = "true".equals(variable.getOption("show_outline"));
    boolean show_bg = "true".equals(variable.getOption("show_bg"));

    boolean show_top_label = "top".equals(variable.getOption("show_label"));
    name = element.getName();


    name = Configs.replace_qa_variables(element._get_qa(), name, context);
    String id = element.html_id();

    String desc = variable.getDescription();
    desc = Configs.replace_qa_variables(element._get_qa(), desc, context);

    // In the input-group layout a top label is printed above the group. The plain layout prints
    // its own top label in the branch below instead.
    if(show_top_label && !(inline_help == null && prepend == null && prepend_text == null && append == null)) {
      out.print("<label class=\"mb-0 grey-text\" for=\"");out.print(Misc.html(id));out.print("\">");
      out.print(Misc.html(name));
      out.print("</label>");
    }

    // Plain layout is used when there is no inline help, icon or prefix text. The label follows
    // the control unless show_label is "top", in which case it comes before the md-form div with a
    // margin class.
    if(inline_help == null && prepend == null && prepend_text == null && append == null) {
      if(show_top_label) {
	out.print("<label class=\"mb-0 ml-2\" for=\"");out.print(Misc.html(id));out.print("\">");
	out.print(Misc.html(name));
	out.print("\n");
	Item.question_help(out, context, desc);
	out.print("</label>");
      }

      out.print("<div class=\"md-form ");out.print(Misc.html(show_outline ? "md-outline" : ""));out.print(" ");out.print(Misc.html(show_bg ? "md-bg" : ""));out.print("\">");
      element.render(out, context);


      if(!show_top_label) {
	out.print("<label for=\"");out.print(Misc.html(id));out.print("\">");
	out.print(Misc.html(name));
	out.print("\n");

	Item.question_help(out, context, desc);
	out.print("</label>");
      }

      // Side help is escaped and shown as small muted text under the field in both layouts.
      if(side_help != null) {
	out.print("<small class=\"form-text text-muted\">");out.print(Misc.html(side_help));out.print("</small>");
      }
      out.print("</div>");
    } else {

      // All add-ons, including the append icon, are emitted in input-group-prepend blocks before
      // the control, in the order prefix text, prepend icon, append icon.
      out.print("<div class=\"md-form input-group ");out.print(Misc.html(show_outline ? "md-outline" : ""));out.print(" ");out.print(Misc.html(show_bg ? "md-bg" : ""));out.print("\">");

      if(! Validator.empty(prepend_text)) {
	out.print("<div class=\"input-group-prepend\"><span class=\"input-group-text md-addon\">");
	out.print(Misc.html(prepend_text));
	out.print("</span></div>");
      }
      if(! Validator.empty(prepend)) {
	out.print("<div class=\"input-group-prepend\"><span class=\"input-group-text md-addon\"><i class='");out.print(Misc.html(prepend));out.print("'></i></span></div>");
      }
      if(! Validator.empty(append)) {
      	out.print("<div class=\"input-group-prepend\"><span class=\"input-group-text md-addon\"><i class='");out.print(Misc.html(append));out.print("'></i></span></div>");
      }

 
      element.render(out, context);

      // The question-mark link toggles the collapse block with id collapse_<element id>. That
      // block is emitted after the group closes.
      if(inline_help != null) {
 	out.print("<div class=\"input-group-append\"><span class=\"input-group-text md-addon\"><a data-toggle=\"collapse\" href=\"#collapse_");out.print(Misc.html(id));out.print("\" aria-expanded=\"false\"><i class='far fa-question-circle'></i></a></span></div>");
      }
      if(!show_top_label) {
	out.print("<label for=\"");out.print(Misc.html(id));out.print("\">\n");
	out.print(Misc.html(name));
	out.print("\n");
	Item.question_help(out, context, desc);
	out.print("</label>");
      }

      if(side_help != null) {
	out.print("<small class=\"form-text text-muted\">");out.print(Misc.html(side_help));out.print("</small>");
      }
      out.print("</div>");
      if(inline_help != null) {
 	out.print("<div class=\"collapse\" id=\"collapse_");out.print(Misc.html(id));out.print("\"><div class=\"mb-5\">\n");out.print(Misc.html(inline_help));out.print("\n</div></div>");
      }
    }

  }

  /**
   * Each top-level element must be a BlockElement, or the cast throws ClassCastException. Each
   * block's children render through show__elements, so row markers apply within a block.
   */
  public void show__container(PrintWriter out, ApplicationContext context, java.util.List<Element> elements) throws IOException {
    for (Element tmp : elements) {
      qa.BlockElement element = (qa.BlockElement) tmp;
      show__elements(out, context, element.getElements());
    }
  }

  /**
   * Works in two passes over the same list. The first pass writes the numbered step circles. Step
   * 1 is cyan and enabled, and later steps are light and disabled. The second pass writes one
   * panel per step, with an id matching the circle's href.
   */
  public void show__multi_steps(PrintWriter out, ApplicationContext context, java.util.List<Element> elements)
  throws IOException {
    out.print("<div class=\"steps-form\"><div class=\"steps-row setup-panel\">");
    int i = 0;
    for (Element tmp : elements) {
      qa.BlockElement element = (qa.BlockElement) tmp;

      SectionDataModel m = element.getStep();

      i++;
      out.print("<div class=\"steps-step\"><a href=\"#step-");out.print(m.getId());
      out.print("\" type=\"button\" class=\"btn btn-");out.print(Misc.html(i == 1 ? "cyan" : "light"));
      out.print(" btn-circle\" ");out.print(Misc.html(i == 1 ? "" : "disabled"));out.print(">");
      out.print(Misc.html(Integer.valueOf(i)));out.print("</a><p>");
      out.print(Misc.html(m.getName()));
      out.print("</p></div>");
    }

    out.print("</div></div>");

    i = 0;
    for (Element tmp : elements) {
      qa.BlockElement element = (qa.BlockElement) tmp;
      SectionDataModel m = element.getStep();
      i++;

      out.print("<div class=\"row setup-content\" id=\"step-");out.print(m.getId());out.print("\"><div class=\"col-md-12\">");
      if(! Validator.empty(m.getList())) {
	// List steps use the page-wide qa values rather than values specific to the step. Their table
	// columns are resolved through this template, while the add modal uses the step's own
	// elements.
	Values values = qa.getValues();
	show_add_modal(out, context, m, element.getElements());
	list_values(out, context, m, values, this);
      } else {
	show__elements(out, context, element.getElements());
      }

      // Navigation buttons depend on position. With three steps, step 1 gets Next, step 2 gets
      // Previous and Next, and step 3 gets Previous and Submit. A single step gets only Submit.
      if(i > 1) {
 	out.print("<button class=\"btn btn-sm btn-indigo btn-rounded prevBtn float-left\" type=\"button\">Previous</button>");
      }
      if(i == elements.size()) {
	out.print("<button class=\"btn btn-sm btn-default btn-rounded float-right\" type=\"button\">Submit</button>");
      } else if(i < elements.size()) {
 	out.print("<button class=\"btn btn-sm btn-indigo btn-rounded nextBtn float-right\" type=\"button\">Next</button>");
      }
      out.print("</div></div>");
    }
  }



  /**
   * Writes the add modal, then the edit modal, then the table of existing items, all for the page
   * model.
   */
  public void show__list_values(PrintWriter out, ApplicationContext context)
      throws IOException {

    Values values = qa.getValues();

    SectionDataModel m = getPageModel();
    show__add_modal(out, context, m);
    show__edit_modal(out, context, m);
    list_values(out, context, m, values, this);
  }

  /**
   * Looks up the model's list name in values and expects a Collection of Values there. Null values
   * or a null list name leave the collection null. The table is still written, hidden, with
   * headers and an empty body. Column headers come from the visible columns of the template passed
   * as ignore.
   */
  public static void list_values(PrintWriter out, ApplicationContext context,
			   SectionDataModel m, Values values, qa.PageTemplate ignore)
      throws IOException {

    String list = m.getList();
    boolean is_edit = true; // true by default
    context.getString("sid");
    m.getConfigurator();


    Collection collection = null;

    if(values != null && list != null) {
      collection = (Collection) values.get(list);
    }


    out.print("<table class=\"table table-bordered table-hover\" id=\"");out.print(m.getId());out.print("_list\" ");out.print(Misc.html(Validator.empty(collection) ? "style='display:none'" : ""));out.print("><thead class=\"blue-grey lighten-5\">");
    for(String s : ValueUtils.get_visible_column_names(m, ignore)) {
      out.print("<th>\n");
      out.print(Misc.html(s));
      out.print("\n</th>");
    }
    if(is_edit) {
      // Header cell for the per-row remove link that show_item_values appends.
      out.print("<th></th>"); // 'Edit' header is empty by default 
    }
    out.print("</thead><tbody>");
    int i = 0;
    if(collection != null) {
      // The unchecked cast means every entry must be a Values, or iteration throws
      // ClassCastException.
      for(Values o : (Collection<Values>) collection) {
	show_item_values(out, context, m, o, ignore);



	i++;
      }
    }
    out.print("</table>");



  }



  /**
   * Writes one table row with id <list>_item_<item id>. With no columns option there is one cell
   * per element of the given template. Otherwise the listed columns are used in order, with _name_
   * and _address_ computed by ValueUtils.
   */
  public static void show_item_values(PrintWriter out, ApplicationContext context,
			   SectionDataModel m, Values item, qa.PageTemplate ignore)
      throws IOException {

    String id = ValueUtils._id_(m, item);

    out.print("<tr id='");out.print(Misc.html(m.getList()));out.print("_item_");out.print(Misc.html(id));out.print("'>");
    // let's iterate over model columns

    String columns = m.getOption("columns");
    if(Validator.empty(columns)) {
      for (Element element : ignore.getElements()) {

	  // String concatenation turns a null show value into the text "null" rather than an empty
	  // cell.
	  String value = "" + element.getShowValue(item);
	

	out.print("<td>");out.print(Misc.html(value));out.print("</td>");

      }
    } else {
      for(String column : ValueUtils.split(columns)) {
	String value = null;
	Object type = null;
	if("_name_".equals(column))
	  value =  ValueUtils._name_(m, item);
	else if("_address_".equals(column))
	  value =  ValueUtils._address_(m, item);
	else {
	  Element element = ValueUtils.getElement(column, ignore);
	  // A column name matching no element is skipped, so the row gets no cell for it.
	  if(element == null) continue;
	  value = "" + element.getShowValue(item);
	}	
	out.print("<td>");out.print(Misc.html(value));out.print("</td>");
      }
    }

    // additional column for actions.

    out.print("<td><a class=\"orange-text\" data-toggle=\"tooltip\" data-placement=\"top\" title=\"Remove\" onclick=\"remove_item_row('");out.print(m.getId());out.print("', '");out.print(Misc.html(m.getList()));out.print("', '");out.print(Misc.html(id));out.print("')\" href=\"javascript:void(0)\"><i class=\"fa fa-times\"></i></a></td></tr>");  
  }


  /**
   * Renders the add-component form for a list section. _multi_step_with_list selects the wizard,
   * then the container flag, else a flat element list. The option is different from the
   * _multi_step option render checks.
   */
  public void show__add_component(PrintWriter out, ApplicationContext context)
  throws IOException {
    Values values = qa.getValues();
    SectionDataModel m = getPageModel();
    PageTemplate template = this;
 



    if("true".equals(m.getOption("_multi_step_with_list"))) {
      show__multi_steps(out, context, elements);
    } else if(m.isContainer()) {
      show__container(out, context, elements);
    } else {
      show__elements(out, context, elements);
    }
  }

  /**
   * Prints a fixed Edit paragraph and reads none of its arguments.
   */
  public void show__edit_values(PrintWriter out, ApplicationContext context, SectionDataModel m)
      throws IOException {

      out.print("<p>Edit</p>");
  }

  /**
   * Builds the edit dialog with id modal_edit_content_form_<section id>. Between header and footer
   * it writes an empty body.
   */
  public void show__edit_modal(PrintWriter out, ApplicationContext context, SectionDataModel m)
      throws IOException {
      out.print("<div class=\"modal fade\" id=\"modal_edit_content_form_");out.print(m.getId());out.print("\" tabindex=\"-1\" role=\"dialog\" aria-hidden=\"true\">");


      String form_action = m.getOption("form_action");
      // A non-empty form_action wraps the dialog in a POST form carrying the current view
      // parameter. It also makes the Save button a submit button; without one, Save calls
      // edit_list with the section id.
      boolean has_form = !Validator.empty(form_action);
      if(has_form) {
 	out.print("<FORM id=\"edit_asset_form_");out.print(m.getId());out.print("\" method='POST' action='");out.print(Misc.html(form_action));out.print("'>");
	String view = context.getString("view");
	if(! Validator.empty(view)) {
	  out.print("<input type=hidden name='view' value='");out.print(Misc.html(view));out.print("'> ");
	}
      }

      out.print("<div class=\"modal-dialog modal-lg\" role=\"document\"><div class=\"modal-content\"><div class=\"modal-header text-center\"><h4 class=\"modal-title w-100 font-weight-bold\">");out.print(Misc.html(m.getName()));out.print("</h4><button type=\"button\" class=\"close\" data-dismiss=\"modal\" aria-label=\"Close\"><span aria-hidden=\"true\">&times;</span></button></div><div class=\"modal-body mx-3\">");




      // addText is empty, so the button label is just "Save ".
      String addText = "";


      out.print("</div><div class=\"modal-footer d-flex justify-content-center\">");
      out.print("<button id='btn_edit_modal_");out.print(m.getId());out.print("' value=\"");out.print(m.getId());out.print("\" ");
      if(has_form) {
	out.print("type='submit' ");
      } else {
	out.print("type=\"button\" onclick='edit_list(\"");out.print(m.getId());out.print("\")' ");
      }

      out.print("class=\"btn btn-sm btn-default btn-rounded mb-4\">Save ");
      out.print(Misc.html(addText));
      out.print("</button>");

      out.print("</div></div></div>");

      if(has_form) {
	// Renderer.Util.ts output is written inside the form, before it closes, so it is posted with
	// the form.
	out.print(Renderer.Util.ts(context));
 	out.print("</form>");
      }
      out.print("</div>");
  }

  public void show__add_modal(PrintWriter out, ApplicationContext context, SectionDataModel m)
      throws IOException {


    show_add_modal(out, context, m, elements);
  }


  /**
   * Builds the add dialog with the same form_action rules as the edit dialog. Its body lays out
   * the given elements by the _multi_step and container options. The footer has a visible Add
   * button and a hidden Edit button, which __scripts resets whenever the dialog opens.
   */
  public void show_add_modal(PrintWriter out, ApplicationContext context, SectionDataModel m, java.util.List<Element> elements)
      throws IOException {
      out.print("<div class=\"modal fade\" id=\"modal_add_content_form_");out.print(m.getId());out.print("\" tabindex=\"-1\" role=\"dialog\" aria-hidden=\"true\">");


      String form_action = m.getOption("form_action");
      boolean has_form = !Validator.empty(form_action);
      if(has_form) {
 	out.print("<FORM id=\"asset_form_");out.print(m.getId());out.print("\" method='POST' action='");out.print(Misc.html(form_action));out.print("'>");
	String view = context.getString("view");
	if(! Validator.empty(view)) {
	  out.print("<input type=hidden name='view' value='");out.print(Misc.html(view));out.print("'> ");
	}
      }

      out.print("<div class=\"modal-dialog modal-lg\" role=\"document\"><div class=\"modal-content\"><div class=\"modal-header text-center\"><h4 class=\"modal-title w-100 font-weight-bold\">");out.print(Misc.html(m.getName()));out.print("</h4><button type=\"button\" class=\"close\" data-dismiss=\"modal\" aria-label=\"Close\"><span aria-hidden=\"true\">&times;</span></button></div><div class=\"modal-body mx-3\">");

      if("true".equals(m.getOption("_multi_step"))) {
	show__multi_steps(out, context, elements);
      } else if(m.isContainer()) {
	show__container(out, context, elements);
      } else {
	show__elements(out, context, elements);
      }
      String addText = "";


      out.print("</div><div class=\"modal-footer d-flex justify-content-center\">");
      out.print("<button id='btn_add_modal_");out.print(m.getId());out.print("' value=\"");out.print(m.getId());out.print("\" ");
      if(! has_form) {
	out.print("onclick='add_to_list(\"");out.print(m.getId());out.print("\")' type=\"button\" ");
      } else
	out.print("type=\"submit\" ");
      out.print("class=\"btn btn-sm btn-default btn-rounded mb-4\">Add ");
      out.print(Misc.html(addText));
      out.print("</button>");

      // add edit button with edit_list
      out.print("<button id='btn_edit_modal_");out.print(m.getId());out.print("' value=\"");out.print(m.getId());out.print("\" ");

      if(! has_form) {
	out.print("onclick='edit_list(\"");out.print(m.getId());out.print("\")' type=\"button\" ");
      } else
	out.print("type=\"submit\" ");

      out.print("class=\"btn btn-sm btn-default btn-rounded mb-4\" style=\"display:none\">Edit ");
      out.print(Misc.html(addText));
      out.print("</button>");

      out.print("</div></div></div>");

      if(has_form) {
	out.print(Renderer.Util.ts(context));
 	out.print("</form>");
      }
      out.print("</div>");


    // The trigger below the dialog is omitted only when NO_ADD_BTN is exactly "1". With
    // _multi_step_with_list, the trigger is a link to <app context>/<home
    // url>/c/<id>/add_component instead of a button that opens the modal.
    if(! "1".equals(m.getOption("NO_ADD_BTN"))) {
      out.print("<div class=\"text-center\">");
      if("true".equals(m.getOption("_multi_step_with_list"))) {
	out.print("<a href=\"");out.print(ApplicationConfig.getContext());out.print("/");out.print(Misc.html(Q.home_url(context)));out.print("/c/");out.print(m.getId());out.print("/add_component\" class=\"btn btn-sm btn-info btn-rounded my-4\">\nAdd ");out.print(Misc.html(addText));out.print("\n</a>");
      } else {
	out.print("<button type=\"button\" class=\"btn btn-sm btn-info btn-rounded my-4\" data-toggle=\"modal\" data-target=\"#modal_add_content_form_");out.print(m.getId());out.print("\">Add ");out.print(Misc.html(addText));out.print("</button>");
      }
      out.print("</div>");
    }


  
  }

  
  /**
   * Emits jQuery that matches the markup render wrote for the same section. Both blocks depend on
   * options from the page model.
   */
  public void __scripts(PrintWriter out, ApplicationContext context)
      throws IOException {
    SectionDataModel m = getPageModel();
    String id = m.getId();

    // For list sections, each show.bs.modal on the add dialog clears its fields, hides Edit and
    // shows Add. As a result, opening it from the trigger always starts a fresh add.
    if(! Validator.empty(m.getList())) {
      out.print("<script>\n$(function (){\n$(\"#modal_add_content_form_");
      out.print(Misc.html(id));
      out.print("\").on(\"show.bs.modal\", function(e){\nclear_fields($(\"#modal_add_content_form_");
      out.print(Misc.html(id));
      out.print("\"));\n$(\"#btn_edit_modal_");
      out.print(Misc.html(id));
      out.print("\").hide();\n$(\"#btn_add_modal_");out.print(Misc.html(id));out.print("\").show();\n});\n});\n</script>");
    }

    String add_link = m.getOption("add_link");
    // The generated copy_address_<id> fetches the current user's details as JSON. It fills each of
    // the five address fields only if that field is still empty, and focuses the field it fills.
    // Values the user already typed are kept.
    if(add_link != null && add_link.startsWith("copy_address")) {
      out.print("<script>\nfunction copy_address_");
      out.print(Misc.html(id));
      out.print("(){\n$.ajax({\ntype:\"GET\",\nurl:\"");
      out.print(ApplicationConfig.getContext());out.print("/");out.print(UserContacts.home_url(context));out.print("/details/self");out.print("\",\nsuccess: function(data){\nconsole.debug(data);\nvar vars = ['address_state', 'address_city', 'address_county', 'address_street', 'address_zip_code' ];\nvars.forEach(function(key){\nvar v = $(\"[name=\"+key+\"]\").val();\nif(!v){\n$(\"[name=\"+key+\"]\").val(data[key]).focus();\n}\n})\n}\n})\n}\n</script>");
    }        
  }



  /**
   * Writes fixed markup for a video modal with id modal1 and a thumbnail that opens it. Neither
   * argument is read.
   */
  public void side__video(PrintWriter out, ApplicationContext context)
      throws IOException {
      out.print("<div class=\"modal fade\" id=\"modal1\" tabindex=\"-1\" role=\"dialog\" aria-labelledby=\"myModalLabel\" aria-hidden=\"true\"><div class=\"modal-dialog modal-lg\" role=\"document\"><div class=\"modal-content\"><div class=\"modal-body mb-0 p-0\"><div class=\"embed-responsive embed-responsive-16by9 z-depth-1-half\"><iframe class=\"embed-responsive-item\" src=\"https://www.youtube.com/embed/A3PDXmYoF5U\"\nallowfullscreen></iframe></div></div><div class=\"modal-footer justify-content-center\"><span class=\"mr-4\">Spread the word!</span><a type=\"button\" class=\"btn-floating btn-sm btn-fb\"><i class=\"fab fa-facebook-f\"></i></a><a type=\"button\" class=\"btn-floating btn-sm btn-tw\"><i class=\"fab fa-twitter\"></i></a><a type=\"button\" class=\"btn-floating btn-sm btn-gplus\"><i class=\"fab fa-google-plus-g\"></i></a><a type=\"button\" class=\"btn-floating btn-sm btn-ins\"><i class=\"fab fa-linkedin-in\"></i></a><button type=\"button\" class=\"btn btn-outline-primary btn-rounded btn-md ml-4\" data-dismiss=\"modal\">Close</button></div></div></div></div><a><img class=\"img-fluid z-depth-1\" src=\"https://mdbootstrap.com/img/screens/yt/screen-video-1.jpg\" alt=\"video\"\ndata-toggle=\"modal\" data-target=\"#modal1\"></a>");    
  }

  /**
   * Writes a fixed three-slide Bootstrap carousel. Neither argument is read.
   */
  public  void bottom__help(PrintWriter out, ApplicationContext context) throws IOException {

out.print("<div id=\"carousel-example-2\" class=\"carousel slide carousel-fade\" data-ride=\"carousel\"><ol class=\"carousel-indicators\"><li data-target=\"#carousel-example-2\" data-slide-to=\"0\" class=\"active\"></li><li data-target=\"#carousel-example-2\" data-slide-to=\"1\"></li><li data-target=\"#carousel-example-2\" data-slide-to=\"2\"></li></ol><div class=\"carousel-inner\" role=\"listbox\"><div class=\"carousel-item active\"><div class=\"view\"><img class=\"d-block w-100\" src=\"https://mdbootstrap.com/img/Photos/Slides/img%20(68).jpg\"\nalt=\"First slide\"><div class=\"mask rgba-black-light\"></div></div><div class=\"carousel-caption\"><h3 class=\"h3-responsive\">Light mask</h3><p>First text</p></div></div><div class=\"carousel-item\"><div class=\"view\"><img class=\"d-block w-100\" src=\"https://mdbootstrap.com/img/Photos/Slides/img%20(6).jpg\"\nalt=\"Second slide\"><div class=\"mask rgba-black-strong\"></div></div><div class=\"carousel-caption\"><h3 class=\"h3-responsive\">Strong mask</h3><p>Secondary text</p></div></div><div class=\"carousel-item\"><div class=\"view\"><img class=\"d-block w-100\" src=\"https://mdbootstrap.com/img/Photos/Slides/img%20(9).jpg\"\nalt=\"Third slide\"><div class=\"mask rgba-black-slight\"></div></div><div class=\"carousel-caption\"><h3 class=\"h3-responsive\">Slight mask</h3><p>Third text</p></div></div></div><a class=\"carousel-control-prev\" href=\"#carousel-example-2\" role=\"button\" data-slide=\"prev\"><span class=\"carousel-control-prev-icon\" aria-hidden=\"true\"></span><span class=\"sr-only\">Previous</span></a><a class=\"carousel-control-next\" href=\"#carousel-example-2\" role=\"button\" data-slide=\"next\"><span class=\"carousel-control-next-icon\" aria-hidden=\"true\"></span><span class=\"sr-only\">Next</span></a></div>");
}
  /**
   * Any Exception from rendering is turned into an "ERROR : " string with its message, so callers
   * get text instead of an exception.
   */
  public String asString() {
    try {
      return Renderer.Util.toString(this);
    } catch(Exception e) {
      return "ERROR : " + e.getMessage();
    }
  }


  /**
   * Builds a template with the default constructor and prints the result of toString rather than
   * asString.
   */
  public static void main(String[] args)
	throws Exception {
    PageTemplate t = new PageTemplate();
    System.out.println(t.toString());
  }
}
