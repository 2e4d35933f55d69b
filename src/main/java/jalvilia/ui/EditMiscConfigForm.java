/*
 * Renders and binds a one-field form that edits a configuration value as text. A caller builds an
 * instance from the request with getInstance or GetInstance. It may then set validation_error,
 * success_message or _ERRORS_, and calls render to write the HTML to the given writer. Labels come
 * from static per-language arrays that init can replace, and render picks the entry at the
 * context's language index.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import org.springframework.validation.Errors;

public class EditMiscConfigForm implements mm.servlet.Renderer {

	/**
	 * Looks up the bound error text for field n in _ERRORS_. A non-empty result adds has-error to
	 * that field's group and prints the text in a help block under the input.
	 */
	final private String _err_(mm.application.ApplicationContext ac,String n) { return mm.spring.Support.error(ac,_ERRORS_,n); } 

	public String config;

	public String getConfig() { return config; }
	public void setConfig(String _xx_) { this.config= _xx_; }

	public String btn_submit;

	// TEMPLATE
	public static void init(mm.util.I18N[] i18n) {
		CONFIG_JSON=mm.util.I18N.Default.getStrings(i18n,"CONFIG_JSON","Config JSON");
		SUBMIT=mm.util.I18N.Default.getStrings(i18n,"SUBMIT","Submit");
	}

	/**
	 * Each default array holds four entries, one per language index. Until init replaces them, an
	 * index outside 0 to 3 in render throws ArrayIndexOutOfBoundsException.
	 */
	public static String[] CONFIG_JSON={ "Config JSON","Config JSON","Config JSON","Config JSON" };
	public static String[] SUBMIT={ "Submit","Submit","Submit","Submit" };

	/**
	 * Transient, so Java serialization of the form leaves it out.
	 */
	transient public Errors _ERRORS_;
	public String validation_error;
	public String success_message;

	public void render(PrintWriter out,mm.application.ApplicationContext _ac_) throws IOException {
		int _lx_ = _ac_.getLangIndex();

		out.print("<form method=post id='edit_misc_config_form' class=\"form-horizontal\" action=''>");
		// The two message panels are checked independently, so both can appear at once when both
		// texts are non-empty.
		if (!mm.util.Validator.empty(validation_error)) {
			out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			out.print(mm.util.Misc.html(validation_error));
			out.print("</div></div>");
		}
		if (!mm.util.Validator.empty(success_message)) {
			out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
			out.print(mm.util.Misc.html(success_message));
			out.print("</div></div>");
		}
		// config : Config JSON
		{
			String _err = _err_(_ac_,"config");
			out.print("<div class='form-group row "); if (!mm.util.Validator.empty(_err)) { out.print("has-error"); } out.print("'><label class=\"col-md-2 control-label\" for=\"id_config\">"); out.print(CONFIG_JSON[_lx_]); out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\""); out.print(mm.util.Misc.html(config)); out.print("\" name=\"config\" id=\"id_config\" class=\" form-control\" />"); if (!mm.util.Validator.empty(_err)) { out.print("<p class=\"help-block\">"); out.print(mm.util.Misc.html(_err)); out.print("</p>"); }
			out.print("</div></div>");
		}
		{
			out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-primary\" type=\"submit\" name=\"btn_submit\" >"); out.print(SUBMIT[_lx_]); out.print("</button> </div></div>\n");
		}
	out.print(mm.servlet.Renderer.Util.ts(_ac_));	out.print("</form>");
	}
	// FORM


	public static EditMiscConfigForm getInstance(HttpServletRequest _r_) {
		// Reads every parameter unconditionally. The servlet API returns null for an absent
		// parameter, and a browser sends a submit button's name only when that button was clicked,
		// so btn_submit is null on any other request.
		EditMiscConfigForm _frm_=new EditMiscConfigForm();
		_frm_.btn_submit=_r_.getParameter("btn_submit");
		_frm_.config=_r_.getParameter("config");
		return _frm_;
	}

	public static EditMiscConfigForm GetInstance(HttpServletRequest _r_) {
		EditMiscConfigForm _frm_=new EditMiscConfigForm();
		// Unlike getInstance, this binds only when isSubmit accepts the request; otherwise every
		// field of the new form stays null.
		if (mm.servlet.Renderer.Util.isSubmit(_r_)) {
			_frm_.btn_submit=_r_.getParameter("btn_submit");
		_frm_.config=_r_.getParameter("config");
		}
		return _frm_;
	}

	/**
	 * Copies messages and bound values from f0 into f1; _ERRORS_ of f1 is left as it was.
	 */
	public static void COPY(EditMiscConfigForm f0,EditMiscConfigForm f1) {
		f1.validation_error=f0.validation_error;
		f1.success_message=f0.success_message;
		f1.btn_submit=f0.btn_submit;
		f1.config=f0.config;
	}


	/**
	 * Lists only the request-bound fields, so a new form gives "btn_submit=null\nconfig=null\n",
	 * which is what main prints.
	 */
	public String toString() { return "btn_submit="+btn_submit+"\nconfig="+config+"\n"; }
	public String asString() {
		// Any exception from Util.toString is turned into the text "ERROR : " plus its message
		// instead of propagating.
		try { return mm.servlet.Renderer.Util.toString(this); }
		catch(Exception x) { return "ERROR : "+x.getMessage(); }
	}
	public static void main(String[] argv) throws Exception {
		System.out.println(new EditMiscConfigForm().toString());
	}
}
