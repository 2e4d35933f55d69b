/*
 * Renders a feedback form with title, description and email fields, and fills form objects from
 * posted request parameters. Labels come from static arrays indexed by context.getLangIndex(),
 * which init replaces with I18N strings. Per-field messages come from the Spring Errors object in
 * _ERRORS_, which the caller sets before render. getInstance always reads the parameters, while
 * GetInstance reads them only when Renderer.Util.isSubmit accepts the request. COPY copies every
 * public field except _ERRORS_.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class FeedbackForm implements Renderer {

	/**
	 * validation_error and success_message are never read from the request; the caller sets them,
	 * and each one, when non-empty, adds a panel at the top of the form.
	 */
	public  java.lang.String validation_error;
	public  java.lang.String success_message;
	public  java.lang.String title;
	public  java.lang.String description;
	public  java.lang.String email;
	/**
	 * Filled from the submit button's parameter, but render never reads it.
	 */
	public  java.lang.String btn_submit;

	public java.lang.String getTitle() {
		return title;
	}
	public void setTitle(java.lang.String title) {
		this.title = title;
	}
	public java.lang.String getDescription() {
		return description;
	}
	public void setDescription(java.lang.String description) {
		this.description = description;
	}
	public java.lang.String getEmail() {
		return email;
	}
	public void setEmail(java.lang.String email) {
		this.email = email;
	}
	
	
	/**
	 * transient, so Java serialization leaves it out; render uses it through _err_ to fetch each
	 * field's message.
	 */
	public transient Errors _ERRORS_;

	private final String _err_(ApplicationContext context, String field) {
		return Support.error(context, _ERRORS_, field);
	}


	/**
	 * Each label array is indexed by the language index, so it needs an entry for every language.
	 * These four-entry defaults hold the same English text at indices 0 to 3, and an index of 4 or
	 * more would throw ArrayIndexOutOfBoundsException.
	 */
	public static java.lang.String[] DESCRIPTION = {
	"Description",
	"Description",
	"Description",
	"Description",
	};
	public static java.lang.String[] SUBMIT = {
	"Submit",
	"Submit",
	"Submit",
	"Submit",
	};
	public static java.lang.String[] TITLE = {
	"Title",
	"Title",
	"Title",
	"Title",
	};
	public static java.lang.String[] YOUR_EMAIL = {
	"Your Email",
	"Your Email",
	"Your Email",
	"Your Email",
	};

	@Override
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		int _lang = context.getLangIndex();
		// Each field block reuses error right after its own _err_ call, so the message never
		// carries over from one field to the next.
		String error;



out.print( "<form method=post id='feedback_form' class=\"form-horizontal\" action=''>");
if (!Validator.empty(validation_error)) {{out.print( "<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
{out.print( Misc.html(validation_error));}
{out.print( "</div></div>"); }}}
if (!Validator.empty(success_message)) {{out.print( "<div class=\"panel panel-success\"><div class=\"panel-heading\">");
{out.print( Misc.html(success_message));}
{out.print( "</div></div>"); }}}

 
		// All three field blocks follow this pattern: a non-empty error adds has-error to the row
		// class and a help-block paragraph under the input.
		error = _err_(context, "title");
	out.print("<div class='form-group row ");
	if (!Validator.empty(error)) {{out.print("has-error");}}
	{out.print("'><label class=\"col-md-2 control-label\" for=\"id_title\">");
 out.print(TITLE[_lang]); 
 }
	{out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
{out.print( Misc.html(title));}
{out.print( "\" name=\"title\" id=\"id_title\" class=\" form-control\" />");
if (!Validator.empty(error)) {{out.print( "<p class=\"help-block\">");
 out.print(Misc.html(error)); 
 }
{out.print( "</p>"); }}{out.print( "</div></div>");}}}
 
		error = _err_(context, "description");
	out.print("<div class='form-group row ");
	if (!Validator.empty(error)) {{out.print("has-error");}}
	{out.print("'><label class=\"col-md-2 control-label\" for=\"id_text_content\">");
 out.print(DESCRIPTION[_lang]); 
 }
	{out.print("\n</label><div class=\"col-md-10\" ><textarea id=\"id_text_content\" name=\"description\" class=\" form-control\" style='width:70%'>");
{out.print( Misc.html(description));}
{out.print( "</textarea>");
if (!Validator.empty(error)) {{out.print( "<p class=\"help-block\">");
 out.print(Misc.html(error)); 
 }
{out.print( "</p>"); }}{out.print( "</div></div>");}}}
 
		error = _err_(context, "email");
	out.print("<div class='form-group row ");
	if (!Validator.empty(error)) {{out.print("has-error");}}
	{out.print("'><label class=\"col-md-2 control-label\" for=\"id_email\">");
 out.print(YOUR_EMAIL[_lang]); 
 }
	{out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
{out.print( Misc.html(email));}
{out.print( "\" name=\"email\" id=\"id_email\" class=\" form-control\" />");
if (!Validator.empty(error)) {{out.print( "<p class=\"help-block\">");
 out.print(Misc.html(error)); 
 }
{out.print( "</p>"); }}{out.print( "</div></div>");}}}
 

{out.print( "<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
 out.print(SUBMIT[_lang]); 
 }
{out.print( "</button> </div></div>\n" );
out.print(  Renderer.Util.ts(context) ); 
}
{out.print( "</form>");}
	}


	/**
	 * Until init runs, render uses the English defaults above; afterwards each array holds
	 * whatever I18N.Default.getStrings returns for its key.
	 */
	public static void init(I18N[] i18n) {
		DESCRIPTION = I18N.Default.getStrings(i18n, "DESCRIPTION", "Description");
		SUBMIT = I18N.Default.getStrings(i18n, "SUBMIT", "Submit");
		TITLE = I18N.Default.getStrings(i18n, "TITLE", "Title");
		YOUR_EMAIL = I18N.Default.getStrings(i18n, "YOUR_EMAIL", "Your Email");
	}


	public static FeedbackForm getInstance(HttpServletRequest request) {
		FeedbackForm _form_ = new FeedbackForm();
		// Any parameter missing from the request leaves its field null.
		_form_.btn_submit = request.getParameter("btn_submit");
		_form_.description = request.getParameter("description");
		_form_.email = request.getParameter("email");
		_form_.title = request.getParameter("title");
		return _form_;
	}
	public static FeedbackForm GetInstance(HttpServletRequest request) {
		FeedbackForm _form_ = new FeedbackForm();
		// Unlike getInstance, when isSubmit rejects the request every field stays null, so the
		// form renders blank.
		if (Renderer.Util.isSubmit(request)) {
		_form_.btn_submit = request.getParameter("btn_submit");
		_form_.description = request.getParameter("description");
		_form_.email = request.getParameter("email");
		_form_.title = request.getParameter("title");
		}
		return _form_;
	}
	public static void COPY(jalvilia.ui.FeedbackForm _src_, jalvilia.ui.FeedbackForm _dst_) {
		_dst_.validation_error = _src_.validation_error;
		_dst_.success_message = _src_.success_message;
		_dst_.title = _src_.title;
		_dst_.description = _src_.description;
		_dst_.email = _src_.email;
		_dst_.btn_submit = _src_.btn_submit;
	}

	public String toString() {
			// validation_error and success_message are left out of this text.
			return  ("" 
						+ "btn_submit=" + this.btn_submit + "\n" 
						+ "description=" + this.description + "\n" 
						+ "email=" + this.email + "\n" 
						+ "title=" + this.title + "\n" 
			 );
	}


	public String asString() {
		try { return Renderer.Util.toString(this); } catch (Exception e) { return "ERROR : " + e.getMessage(); }
	}



	public static void main(String[] args) throws Exception {
		System.out.println(new jalvilia.ui.FeedbackForm().toString());
	}

}
