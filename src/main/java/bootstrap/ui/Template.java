/*
 * Builds a whole questionnaire HTML page and writes it to a PrintWriter. render writes the head
 * and styles, the optional header, an error list, a sidebar-and-content or full-width row, the
 * form pages through show__form, the footer, and finally the scripts through show_scripts. The
 * project field is shared state: show__form sets it from each page's QA, and show_scripts sets it
 * again from page 0. A non-null project then turns on the notes modal markup and scripts. The two
 * allow_* flags decide which help-link handlers are emitted.
 */
package bootstrap.ui;

import jalvilia.cfg.QA;
import jalvilia.components.Project;
import jalvilia.ui.ProjectUI;

import calviren.ui.Template_calviren;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.ui.ScriptProvider;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.nav.Link;

import sd.qa.SectionDataModel;

/**
 * Fields such as header, sidebar, content, pages, step_links, left_click_cfg and progress_cfg are
 * inherited from qa.AbstractTemplate. Each block is rendered only when its field is set.
 */
public class Template extends qa.AbstractTemplate implements Renderer {		

	/**
	 * Overwritten while rendering. show__form leaves it at the last page's project, and
	 * show_scripts resets it from page 0 before deciding whether to emit the modal.
	 */
	public Project project;
	/**
	 * When true, show_scripts loads the fancybox assets and binds the .video_help_link click
	 * handler.
	 */
	public boolean allow_video_box = true;
	/**
	 * When true, show_scripts binds the .ppt_help_link click handler.
	 */
	public boolean allow_ppt_box = true;

	/**
	 * Writes the page in document order, so each optional part appears in a fixed position. The
	 * sidebar, the content and the form pages share one row.
	 */
	public void render(PrintWriter out, ApplicationContext var) throws IOException {
		out.print("<!DOCTYPE html>");
		out.print("<html lang=\"en-us\">");
		out.print("<head>");
		out.print("<title>");
		out.print(Misc.html(getTitle(var)));
		out.print("</title>");
		out.print("<meta name=\"description\" content=\"\">");
		out.print("<meta name=\"author\" content=\"\">");
		// Shared head markup goes in before the form-specific stylesheets, so the sky-forms styles
		// come after it.
		mm.app.ui.Template_unify.html_head(out, var);
		out.print("<link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/sky-forms-pro/skyforms/css/sky-forms.css\">");
		out.print("<link rel=\"stylesheet\" href=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/sky-forms-pro/skyforms/custom/custom-sky-forms.css\">");
		out.print("<style>");
		// Each extra level of nested fieldset.inner_step gets a darker background, for up to three
		// levels.
		out.print("\nfieldset.inner_step{\n"
			+"background:#f6f6f6;\n"
			+"}\n"
			+"fieldset.inner_step fieldset.inner_step{\n"
			+"background:#e3e3e3;\n"
			+"}\n"
			+"fieldset.inner_step fieldset.inner_step fieldset.inner_step{\n"
			+"background:#ccc;\n"
			+"}\n"
			+".sky-form .label{\n"
			+"font-weight: 500;\n"
			+"}\n"
			+".sky-form .label.col {\n"
			+"font-weight: 400;\n"
			+"}\n"
			+".sky-form section.col {\n"
			+"padding-left:0;\n"
			+"}\n");		
		out.print("</style>");
		out.print("</head>");
		out.print("<body>");
		out.print("<div class=\"wrapper\" >");
		
		if(this.header != null) this.header.render(out, var);
		
		out.print("<div class=\"container content\">");
		
		// Keys and values are cast to String and HTML-escaped, so each entry must map a String
		// label to a String message.
		java.util.Map errors = getErrors();
		if(errors != null && errors.size() > 0){
			out.print("<dl class=\"dl-horizontal alert alert-danger\">");
			for(java.util.Map.Entry en: (java.util.Set<java.util.Map.Entry>)errors.entrySet()){
				out.print("<dt>");
				out.print(Misc.html((String)en.getKey()));
				out.print("</dt>");
				out.print("<dd>");
				out.print(Misc.html((String)en.getValue()));
				out.print("</dd>");				
			}			
			out.print("</dl>");
		}
		out.print("<div class=\"row\">");
		// With a sidebar the row splits 3/9 on medium and small screens and stacks on extra-small
		// screens. Without one the content spans all 12 columns.
		if(show_sidebar()){
			out.print("<div class=\"col-md-3 col-sm-3 col-xs-12\">");
			if(this.sidebar_header != null) this.sidebar_header.render(out, var);
			if(this.sidebar != null) this.sidebar.render(out, var);
			show__steps(out, var);
			if(this.sidebar_footer != null) this.sidebar_footer.render(out, var);
			out.print("</div>");
			out.print("<div class=\"col-md-9 col-sm-9 col-xs-12\">");
		}else{
			out.print("<div class=\"col-md-12\">");
		}
		if(this.content != null) this.content.render(out, var);		
		// show__form is skipped when pages is empty, so content alone can fill the column.
		if(!Validator.empty(this.pages)) show__form(out, var);
		// Closes the content column, the row and the container opened above.
		out.print("</div></div></div>");//2cols & containers
		
		if(this.footer != null) this.footer.render(out, var);
		out.print("</div>");//wrapper
		// Scripts are written after the wrapper closes, so the markup they target is already in
		// the page.
		show_scripts(out, var);
		Template_calviren.session_scripts(out, var, "questionnaire/timeout", "questionnaire/timeout");
		out.print("</body>");
		out.print("</html>");
	}

	/**
	 * The request is not used; each call returns a fresh default instance.
	 */
	public static Template getInstance(HttpServletRequest request){
		return new Template();
	}
	public static Template GetInstance(HttpServletRequest request){
		return new Template();
	}

	/**
	 * Copies only the three fields declared in this class. Inherited fields such as pages and
	 * header stay as they were on dst.
	 */
	public static void COPY(Template src, Template dst){
		dst.project = src.project;
		dst.allow_video_box = src.allow_video_box;
		dst.allow_ppt_box = src.allow_ppt_box;
	}
	public void show_scripts(PrintWriter out, ApplicationContext var) throws IOException {
		// When JavaScript is off, forms are hidden and only the notice is shown.
		out.print("<noscript>"
				+"<style type=\"text/css\" media=\"all\">"
				+"form {display:none;}"
				+"#jserror {"
				+"text-align:center;"
				+"margin-top:50px;"
				+"}"
				+"</style>"
				+"<div id=\"jserror\" class=\"qHeader\">Javascript is required for this site to function, please enable.</div>"
				+"</noscript>");
		mm.app.ui.Template_unify.html_tail(out, var);
		out.print("<script src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/assets/plugins/sky-forms-pro/skyforms/js/jquery.maskedinput.min.js\"></script>"); 
		
		out.print("<link rel=\"stylesheet\" href=\"//cdnjs.cloudflare.com/ajax/libs/select2/3.5.2/select2.min.css\">");
		out.print("<link rel=\"stylesheet\" href=\"//cdnjs.cloudflare.com/ajax/libs/select2/3.5.2/select2-bootstrap.min.css\">");
		out.print("<script src=\"//cdnjs.cloudflare.com/ajax/libs/select2/3.5.2/select2.min.js\"></script>");
		
		out.print("<script type=\"text/javascript\" src=\"");
		out.print(ApplicationConfig.getStaticHost());
		out.print("/js/jquery.are-you-sure.js\"></script>");
		
		out.print("<script src=\"https://cdnjs.cloudflare.com/ajax/libs/moment.js/2.13.0/moment-with-locales.min.js\"></script>");
		out.print("<link href=\"https://cdnjs.cloudflare.com/ajax/libs/bootstrap-datetimepicker/4.17.37/css/bootstrap-datetimepicker.min.css\" rel=\"stylesheet\">");
		out.print("<script src=\"https://cdnjs.cloudflare.com/ajax/libs/bootstrap-datetimepicker/4.17.37/js/bootstrap-datetimepicker.min.js\"></script>");
		
		if(allow_video_box){
			out.print("<link rel=\"stylesheet\" href=\"https://cdnjs.cloudflare.com/ajax/libs/fancybox/2.1.5/jquery.fancybox.min.css\">");
			out.print("<script src=\"https://cdnjs.cloudflare.com/ajax/libs/fancybox/2.1.5/jquery.fancybox.pack.js\"></script>");
		}

		out.print("<script type=\"text/javascript\">");
// Marks the clicked submit button with clicked="true" after clearing the mark on the other buttons
// of the same form. The invalidHandler below reads it to tell which button was pressed.
out.print("\n$(function(){\n$('#qa_form').areYouSure();\n$(\"form button[type=submit]\").click(function() {\n"
 +"$(\"form button[type=submit]\", $(this).parents(\"form\")).removeAttr(\"clicked\");\n"
 +"$(this).attr(\"clicked\", \"true\");\n});\n");
		// One buffer is reused for the load script, the change handlers and the validation rules.
		// setLength(0) clears it between uses so earlier output is not printed again.
		StringBuilder buffer = new StringBuilder();
		this.getScript("load", buffer);
		out.println(buffer);		

		buffer.setLength(0);
		this.onChangeScript(buffer);
		out.print(buffer);

		buffer.setLength(0);
		// The text from validateScript becomes the body of the rules object, between "rules:{" and
		// the closing brace.
		this.validateScript(buffer);
		out.print("$('#qa_form').validate({\n"
				+"rules:{");
		out.print(buffer);
		out.print("},\n"
				+"errorElement:'em',\n"
				+"errorClass:'invalid',\n"
				+"errorPlacement:function(error, element){error.insertAfter(element.parent());},\n"
				+"highlight: function( element, errorClass, validClass ) {\n"
				+"if ( element.type === \"radio\" ) {\n"
				+"this.findByName( element.name ).addClass( errorClass ).removeClass( validClass ).parent().addClass('state-error').removeClass('state-success');\n"
				+"} else {\n"
				+"$( element ).addClass( errorClass ).removeClass( validClass ).parent().addClass('state-error').removeClass('state-success');\n"
				+"}\n"
				+"},\n"
				+"unhighlight: function( element, errorClass, validClass ) {\n"
				+"if ( element.type === \"radio\" ) {\n"
				+"this.findByName( element.name ).removeClass( errorClass ).addClass( validClass ).parent().addClass('state-success').removeClass('state-error');\n"
				+"} else {\n"
				+"$( element ).removeClass( errorClass ).addClass( validClass ).parent().addClass('state-success').removeClass('state-error');\n"
				+"}\n"
				+"}\n");
		// Only the first page supplies the project and the current step for the invalid handler.
		qa.PageTemplate page = this.getPage(0);
		//then click on invalid page link at top
		if(page != null){
			out.print(",invalidHandler:function(form, validator) {\n");
			project = page.getQA().getProject();
			SectionDataModel current_step = page.getQA().getCurrentStep();
			if(project != null){
				String action = this.getActionLink(var);
				// A null action becomes empty, so the redirect goes to the context path followed
				// by "/".
				if(action == null) action = "";
				// If validation fails and the pressed button is named __done, the browser goes to
				// the step URL instead of submitting. For example, with step id 7 and action "qa"
				// the URL is context/qa?__step_=7&__done=7&&__done_7=true, where the last value is
				// the #check_all_done checkbox state.
				out.print("var errors = validator.numberOfInvalids();\n"
						+"var val = $(\"input[type=submit][clicked=true]\").val() || $(\"button[type=submit][clicked=true]\").val();\n"
						+"var name = $(\"input[type=submit][clicked=true]\").attr(\"name\") || $(\"button[type=submit][clicked=true]\").attr(\"name\");\n"
						+"console.log(\"Clicked va=\"+val + \" name=\"+name+\" errors\"+errors);\n"
						+"if(errors && \"__done\" == name ){\n"
						+"window.location.href=\""
						+ApplicationConfig.getContext()+"/"+action
						+"?__step_="+current_step.getId()
						+"&__done="+current_step.getId()+"&"
						+"&__done_"+current_step.getId()+"=\"+$(\"#check_all_done\").is(':checked');\n"
						+"}\n");
			}
			out.print("}\n");
		}
		out.print("})\n");
		
		if(this.allow_video_box){
// Rewrites a "watch?v=" URL to its "v/" form, matching case-insensitively, and opens it in a
// 640x385 swf fancybox.
out.print("$(\".video_help_link\").click(function() {\n"
	+"var vlink = $(this).data(\"href\");\n"
	+"vlink = vlink.replace(new RegExp(\"watch\\\\?v=\", \"i\"), 'v/');\n"
	+"$.fancybox({\n"
	+"'padding' : 0,\n"
	+"'autoScale' : false,\n"
	+"'transitionIn' : 'none',\n"
	+"'transitionOut' : 'none',\n"
	+"'title' : this.title,\n"
	+"'width' : 640,\n"
	+"'height' : 385,\n"
	+"'href' : vlink,\n"
	+"'type' : 'swf',\n"
	+"'swf' : {\n'wmode' : 'transparent',\n'allowfullscreen' : 'true'\n}\n});\n"
	+"return false;\n"
	+"});\n");		
		}
		if(this.allow_ppt_box){	
// Uses the same URL rewrite as the video link but opens the result in an iframe box.
out.print("$(\".ppt_help_link\").click(function() {\n"
	+"var vlink = $(this).data(\"href\");\n"
	+"vlink = vlink.replace(new RegExp(\"watch\\\\?v=\", \"i\"), 'v/');\n"
	+"$.fancybox({\n"
	+"'padding' : 0,\n"
	+"'autoScale' : false,\n"
	+"'transitionIn' : 'none',\n"
	+"'transitionOut' : 'none',\n"
	+"'title' : this.title,\n"
	+"'width' : 640,\n"
	+"'height' : 385,\n"
	+"'href' : vlink,\n"
	+"'type' : 'iframe'\n"
	+"});\n"
	+"return false;\n"
	+"});\n");	
		}
out.print("})\n</script>");


// Conditional comments load the polyfills only in old Internet Explorer versions.
out.print("<!--[if lt IE 9]>"
+"<script src=\"");
out.print(ApplicationConfig.getStaticHost());
out.print("/assets/plugins/respond.js\"></script>"
+"<script src=\"http://html5shim.googlecode.com/svn/trunk/html5.js\"></script>"
+"<script src=\"");
out.print(ApplicationConfig.getStaticHost());
out.print("/assets/plugins/sky-forms/version-2.0.1/js/sky-forms-ie8.js\"></script>"
+"<![endif]-->"
+"<!--[if lt IE 10]>"
+"<script src=\"");
out.print(ApplicationConfig.getStaticHost());
out.print("/assets/plugins/sky-forms/version-2.0.1/js/jquery.placeholder.min.js\"></script>"
+"<![endif]-->");

		// Each registered provider appends its own scripts after the page's scripts.
		java.util.Collection providers = var.get_script_providers();
		if(providers != null){
			for(ScriptProvider provider : (java.util.Collection<ScriptProvider>) providers){
				provider.__scripts(out, var);
			}
		}
		// The modal-singleton container is emitted only when a project was resolved. The comment
		// link from show__form and the note script below both target it.
		if(project != null){
			ProjectUI.modal__container(out, var, "modal-singleton");
			ProjectUI.modal__scripts(out, var);
		}
// When the singleton modal opens, its #add_note_form is bound as an AJAX form. A reply of "error"
// shows an alert. A reply "id:<id>=<html>" replaces #cmt-<id>. Any other reply is inserted as the
// first row of #note_list, or, with no table, flashed in #ajax-success-info for five seconds. Open
// modals are then hidden.
out.print("<script>\n"		
+"$(function(){\n"
+"function showRequest(formData, jqForm, options) {\n"
+"var queryString = $.param(formData);\n"
+"//alert('About to submit: \\n\\n' + queryString);\n"
+"return true;\n"
+"}\n"
+"function showResponse(responseText, statusText){\n"
+"if(\"error\" == responseText){\n"
+"alert(\"Error adding note\");\n"
+"$(\".modal\").each(function(index){if($(this).hasClass('in'))$(this).modal(\"hide\");})\n"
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
+"}\n"
+"$(\".modal\").each(function(index){if($(this).hasClass('in'))$(this).modal(\"hide\");})\n"
+"}\n"
+"var options = {\n"
+"beforeSubmit: showRequest,\n"  // pre-submit callback
+"success: showResponse, // post-submit callback\n"
+"clearForm: true,\n"
+"};\n"
+"$('#modal-singleton').on('shown.bs.modal', function(e){\n"
+"console.log(\"show singleton AJAXForm #add_note_form\");\n"
+"$('#add_note_form').ajaxForm(options);\n"
+"})\n"
+"})\n"
+"</script>");
	}
	
	/**
	 * Writes nothing unless step_links and its links list are both set.
	 */
	public void show__steps(PrintWriter out, ApplicationContext var) throws IOException {
		if(this.step_links != null && this.step_links.links != null){
			out.print("<ul id=\"sidebar-nav\" class=\"list-group sidebar-nav-v1\">");
			int count = 0;
			// With left_click_cfg "none", every step link points to "#" but still shows its icon
			// and text.
			boolean hideLinks = "none".equals(this.left_click_cfg);
			String action = getActionLink(var);
			for(Link link: this.step_links.links){
				// count advances on every link, so the link whose zero-based index equals
				// step_links.current is the selected one.
				boolean selected = (count++ == this.step_links.current);
				String clazz = link.clazz;
				String href = link.href;
				// Query-only hrefs are made absolute. For example, "?__step_=3" with action "qa"
				// becomes CONTEXT + "/qa?__step_=3".
				if(href != null && link.href.startsWith("?") && action != null){
					href = ApplicationConfig.CONTEXT+"/"+action+link.href;
				}
				
				out.print("<li class=\"list-group-item\">");
				out.print("<a href=\"");
				if(hideLinks){
					out.print("#");
				}else{
					out.print(href);
				}
				out.print("\" data-original-title=\"\" ");
				// The selected step gets a grey background here and the icon-white class below.
				if(selected) out.print("style=\"background:#ddd\" ");
				out.print("><i class=\"fa fa-");
				out.print(Misc.html(clazz));
				out.print(" ");
				if(selected){
					out.print("icon-white");
				}
				out.print("\"></i> <span>");
				out.print(link.text);
				out.print("</span></a>");
				out.print("</li>");
			}
			out.print("</ul>");
		}
	}
	
	public void show__form(PrintWriter out, ApplicationContext var) throws IOException {
		// Progress Bar
		if(!Validator.empty(this.progress_cfg)){
			// The bar always shows 80% whenever progress_cfg is non-empty.
			out.print("<div class=\"progress progress-striped\">"
		+"<div style=\"width: 80%\" aria-valuemax=\"100\" aria-valuemin=\"0\" aria-valuenow=\"80\" role=\"progressbar\" class=\"progress-bar progress-bar-info\">"
		+"<span>80% Complete</span>"
		+"</div>"
		+"</div>");
		}

		QA last_qa = null;
		// Renders the pages in order. After the loop, last_qa and project hold the last page's
		// values.
		for(qa.PageTemplate p:this.pages){
			last_qa = p.getQA(); 
			this.project = last_qa.getProject();
			p.render(out, var);
		}
		// The last page's "additional_page_footer_text" config takes precedence over the comment
		// link and is written without escaping.
		String footer = (last_qa == null) ? null : last_qa.getConfigs().optString("additional_page_footer_text", null);
		if(!Validator.empty(footer)){
			out.println(footer);
		}else if(last_qa != null && last_qa.allow_comment()){
			// Falls back to "the attorney" when the config has no contact name.
			String contact_name = last_qa.getConfigs().optString("contact_attorney_name", "the attorney");
			
			out.print("<p style=\"color:#888\">\n"
		+"If you have any questions or are unsure about an answer, please <a data-toggle=\"modal\" href=\"");
			// The notes URL uses the project's uid and pid and is loaded into #modal-singleton by
			// the modal scripts.
			out.print(ApplicationConfig.getContext()+"/user/"+project.getUid()+"/project/"+project.getPid()
				+"/notes/add/note\" data-target=\"#modal-singleton\"><i class=\"fa fa-comment-o\"></i> click here</a> to leave a comment for ");
			out.print(Misc.html(contact_name));
			out.print(".\n"
		+"</p>");
		}
		// Hidden placeholder that the note-form success handler fills when there is no #note_list
		// table.
		out.print("<p id=\"ajax-success-info\" class=\"alert alert-success\" style=\"display:none\"></p>");
	}

	/**
	 * Renders the whole template to a String through Renderer.Util. Any exception is returned as
	 * "ERROR : " plus its message instead of being thrown.
	 */
	public String asString(){
		try{
			return Renderer.Util.toString(this);
		} catch(Exception ex){
			return "ERROR : " + ex.getMessage();
		}
	}

	/**
	 * Creates a default template and prints its toString result.
	 */
	public static void main(String[] args) throws Exception {
		Template temp = new Template();
		System.out.println(temp.toString());

	}
}
