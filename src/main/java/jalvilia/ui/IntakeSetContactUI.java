/*
 * Builds the add-or-edit matter form for an intake, below the intake summary that IntakeUI.render
 * writes. content prints the fields, pre-filling them from this object's fields or straight from
 * the request. Client state, intake number and matter type are shown only when not editing. The
 * factory methods copy request parameters into the fields, and __scripts adds a loading state for
 * the submit button plus jQuery Validate rules for the form's id. init replaces the button labels
 * with localized strings.
 */
package jalvilia.ui;

import jalvilia.components.Docset;
import jalvilia.util.Config;

import fd.rad.util.Data;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

/**
 * Form of adding or editing a matter
 * 
 */
public class IntakeSetContactUI extends IntakeUI implements Renderer {

	
	// attribute list
	public boolean editing_matter;
	public String client_state;
	public String docset;
	public String aol;
	public Collection<Docset> docsets;
	public Docset docset_obj;
	/**
	 * Each label array is indexed by the context's language index, so with these four-entry
	 * defaults that index must be 0 to 3 until init swaps in other arrays.
	 */
	public static String[] ADD_MATTER = {"Add Matter","Add Matter","Add Matter","Add Matter"}; 
	public static String[] EDIT_MATTER = {"Edit Matter","Edit Matter","Edit Matter","Edit Matter"};
	public String project_name;
	public String project_note;
	public String ref_num;
	public String success_message;
	public String validation_error;
	
	
	public void content(PrintWriter __writer, ApplicationContext __context)
			throws IOException {
		// Picks the localized submit label near the end of the form.
		int lang = __context.getLangIndex();
		
		__writer.print("<FORM method=post id=\"edit_matter_form\" class=\"container\">");
		// The error panel comes before the success panel, and each is written only when its
		// message is non-empty.
		if(!Validator.empty(validation_error)){
			__writer.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			__writer.print(Misc.html(validation_error));
			__writer.print("</div></div>");
		}
		
		if(!Validator.empty(success_message)){
			__writer.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
			__writer.print(Misc.html(success_message));
			__writer.print("</div></div>");
		}
		__writer.print("<div class=\"form-group clearfix\"><div class=\"col-xs-6\"><input name=\"project_name\" value=\"");
		__writer.print(Misc.html(project_name));
		__writer.print("\" class=\"form-control required-input\" id=\"matter_name\" placeholder=\"Matter Name\"></div><div class=\"col-xs-6\"><select class=\"form-control\" name=\"aol\"><option value=\"\">Select Area of Law</option>");
		List aols = Data.getAols();
		// The selected Area of Law is taken from the request's "aol" values, not from the aol
		// field. On a first visit without the parameter, no option is selected.
		String[] selected_aols = __context.request().getParameterValues("aol");
		for(Object a : aols){
			// This local aol hides the aol field inside the loop. Each element from Data.getAols
			// is cast to String.
			String aol = (String)a;
			boolean selected = false;
			// An option is marked selected if any submitted value equals it, so repeated aol
			// parameters can select several options.
			if(selected_aols!=null)for(String sl : selected_aols)if(aol.equals(sl))selected=true;	
			
			__writer.print("<option value=\"");
			__writer.print(Misc.html(aol));
			__writer.print("\" ");
			__writer.print(selected?"selected=selected":"");
			__writer.print(">");
			__writer.print(Misc.html(aol));
			__writer.print("</option>");
		}
		__writer.print("</select></div></div>");
		
		// Client state, intake number and matter type are only offered when adding; an edit form
		// leaves them out.
		if(!editing_matter){
			__writer.print("<div class=\"form-group clearfix\"><div class=\"col-xs-6\"><select class=\"form-control required-input\" name=\"client_state\">");
			UI.states_option(__writer, client_state, company, false);
			__writer.print("</select></div><div class=\"col-xs-6\"><input type=text name=ref_num value=\"");
			__writer.print(Misc.html(ref_num));
			__writer.print("\" class=\" form-control required-input\" placeholder=\"Intake Number\"></div></div>");
			// The matter type select is shown unless the misc config value is exactly "false". A
			// missing value still shows it, provided docsets is non-empty.
			if(!"false".equals(Config.getMiscConfig(company, "support_matter_type"))){
				if(!Validator.empty(docsets)){
					__writer.print("<div class=\"form-group clearfix\"><div class=\"col-xs-6\"><select class=\"form-control\" name=\"docset\"><option value=\"\">Select Matter Type</option>");
					
					for(Docset ds : docsets){
						__writer.print("<option value=\"");
						__writer.print((ds.getUuid()));
						__writer.print("\" ");
						// Compares each docset's uuid with the docset field, so a uuid that
						// arrived as a request parameter keeps its option selected after a failed
						// submit.
						__writer.print((ds.getUuid().equals(docset)) ? "SELECTED=1" : "");
						__writer.print(">");
						__writer.print(Misc.html(ds.getName()));
						__writer.print("</option>");
					}
					__writer.print("</select></div></div>");
				}	
			}
		}
		
		__writer.print("<div class=\"form-group\"><textarea class=\"form-control\" name=\"project_note\" id=\"id_note\" placeholder=\"Description\">");
		__writer.print(Misc.html(project_note));
		__writer.print("</textarea></div>");
			
		String yes_sms = null;
		String notification_number = null;
		// The SMS fields are re-filled only on a submit. Otherwise the box starts unchecked and
		// the number starts as "".
		if(__context.isSubmit()){
			yes_sms = __context.request().getParameter("yes_sms");
			notification_number = __context.request().getParameter("notification_number");
		}
		if(notification_number==null)notification_number = "";
		// The box counts as checked only if the submitted value is exactly "yes_sms", which is the
		// checkbox's own value.
		boolean want_sms = "yes_sms".equals(yes_sms);
		__writer.print("<div class=\"form-group\"><label class=\"checkbox\"><input type=\"checkbox\" name=yes_sms value=yes_sms onclick=\"if(this.checked)$('#id_sms_number').show(); else $('#id_sms_number').hide();\" ");
		__writer.print(Misc.html(want_sms?"checked":""));
		__writer.print("> Client would like to receive notification about this matter on my cell phone.\n</label><span id='id_sms_number' ");
		// Hides the number input when SMS is not wanted; the checkbox's onclick handler shows or
		// hides it again in the browser.
		if(!want_sms){
			__writer.print("style=\"display:none\" ");
		}
		__writer.print("><lable>Cell Phone to Receive Notification</lable><input type=text name=notification_number placeholder=\"Cell phone number\" value=\"");
		__writer.print(Misc.html(notification_number));
		__writer.print("\"></span></div><button type=\"submit\" class=\"btn btn-default\" data-loading-text=\"<i class='fa fa-spinner fa-spin fa-large'></i> Please Wait \">");
		
		// editing_matter chooses which localized label goes on the button.
		if(editing_matter){
			__writer.print(EDIT_MATTER[lang]);
			__writer.print("\n");
		}else{
			__writer.print(ADD_MATTER[lang]);
			__writer.print("\n");
		}
		
		__writer.print("</button>\n");
		__writer.print(Renderer.Util.ts(__context));
		__writer.print("</form>");
		
	}


	/**
	 * Replaces both label arrays. "Add Matter" and "Edit Matter" are passed as the fallback text
	 * for their keys.
	 */
	public static void init(I18N[] strings) {
		ADD_MATTER = I18N.Default.getStrings(strings, "ADD_MATTER", "Add Matter");
		EDIT_MATTER = I18N.Default.getStrings(strings, "EDIT_MATTER", "Edit Matter");
	}

	/**
	 * Copies the six form parameters on every request, so any parameter that is absent sets its
	 * field to null.
	 */
	public static IntakeSetContactUI getInstance(HttpServletRequest $request_) {
		IntakeSetContactUI $_ = new IntakeSetContactUI();
		$_.aol = $request_.getParameter("aol");
		$_.client_state = $request_.getParameter("client_state");
		$_.docset = $request_.getParameter("docset");
		$_.project_name = $request_.getParameter("project_name");
		$_.project_note = $request_.getParameter("project_note");
		$_.ref_num = $request_.getParameter("ref_num");
		return $_;
	}

	/**
	 * Reads the same six parameters only when the request is a form submit; otherwise all of them
	 * stay null.
	 */
	public static IntakeSetContactUI GetInstance(HttpServletRequest $request_) {
		IntakeSetContactUI $_ = new IntakeSetContactUI();
		if (Renderer.Util.isSubmit($request_)) {
			$_.aol = $request_.getParameter("aol");
			$_.client_state = $request_.getParameter("client_state");
			$_.docset = $request_.getParameter("docset");
			$_.project_name = $request_.getParameter("project_name");
			$_.project_note = $request_.getParameter("project_note");
			$_.ref_num = $request_.getParameter("ref_num");
		}
		return $_;
	}

	/**
	 * Copies every field declared here but none of the intake, company or content fields inherited
	 * from IntakeUI.
	 */
	public static void COPY(IntakeSetContactUI $from_, IntakeSetContactUI $to_) {
		$to_.editing_matter = $from_.editing_matter;
		$to_.client_state = $from_.client_state;
		$to_.docset = $from_.docset;
		$to_.aol = $from_.aol;
		$to_.docsets = $from_.docsets;
		$to_.docset_obj = $from_.docset_obj;
		$to_.validation_error = $from_.validation_error;
		$to_.success_message = $from_.success_message;
		$to_.project_name = $from_.project_name;
		$to_.ref_num = $from_.ref_num;
		$to_.project_note = $from_.project_note;
	}

	/**
	 * Puts each submit button into Bootstrap's loading state on click, using the data-loading-text
	 * set on the button in content, and then adds the validation setup.
	 */
	public void __scripts(PrintWriter out, ApplicationContext context)
			throws IOException {
		context.getLangIndex();
		out.print("<script>\n$('[type=submit]').on('click', function(){\n");
		out.print("$(this).button('loading');\n");
		out.print("})\n");
		js_validate(out,context);
		out.print("</script>");
	}

	public void js_validate(PrintWriter __writer, ApplicationContext __context)
			throws IOException {
		__context.getLangIndex();
		// Wrapping the call in $(function(){...}) delays validation setup until the DOM is ready,
		// so the form exists when it is bound.
		__writer.print("$(function(){\n");
		js_validate_only(__writer,__context);
		__writer.print("})\n");
	}

	/**
	 * Static and bound only to the form id edit_matter_form, so another page with a form of that
	 * id can reuse it.
	 */
	public static void js_validate_only(PrintWriter __writer,
			ApplicationContext __context) throws IOException {
		__context.getLangIndex();
		__writer.print("$('#edit_matter_form').validate({\n");
		__writer.print("rules:{\n");
		__writer.print("project_name:{required:true},\n");
		__writer.print("client_state:{required:true},\n");
		// notification_number is declared required even when the SMS box is unchecked. jQuery
		// Validate skips hidden fields by default, so the rule matters only while its span is
		// shown.
		__writer.print("notification_number:{required:true},\n");
		__writer.print("ref_num:{required:true}\n");
		__writer.print("},\n");
		__writer.print("highlight: function(element) {\n");
		__writer.print("$(element).closest('.form-group').addClass('has-error');\n");
		__writer.print("},\n");
		__writer.print("submitHandler: function(form) {\n");
		// Disables every submit button before submitting, so the form cannot be posted twice while
		// the first request runs.
		__writer.print("$(\"[type='submit']\").attr(\"disabled\", true);\n");
		__writer.print("form.submit();\n");
		__writer.print("},\n");
		__writer.print("unhighlight: function(element) {\n");
		__writer.print("$(element).closest('.form-group').removeClass('has-error');\n");
		__writer.print("},\n");
		__writer.print("errorElement: 'span',\n");
		__writer.print("errorClass: 'help-block',\n");
		// When the field sits inside an .input-group, the error goes after the whole group rather
		// than between the input and its add-on.
		__writer.print("errorPlacement: function(error, element) {\n");
		__writer.print("if(element.parent('.input-group').length) {\n");
		__writer.print("error.insertAfter(element.parent());\n");
		__writer.print("} else {\n");
		__writer.print("error.insertAfter(element);\n");
		__writer.print("}\n");
		__writer.print("}\n");
		__writer.print("})\n");
	}

	/**
	 * Returns the rendered markup, or "ERROR : " followed by the exception message if rendering
	 * throws.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}

	public static void main(String[] $args) throws Exception {
		System.out.println(new IntakeSetContactUI().toString());
	}

}
