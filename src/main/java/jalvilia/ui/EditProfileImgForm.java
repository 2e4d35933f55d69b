/*
 * Renders a multipart upload form for a profile picture, with a preview of the current image, a
 * crop link and client-side checks. The preview URL comes from UI.img, using the user and contact
 * fields that the caller sets. The crop link uses the company and contact_id strings of the
 * application context. After closing the form, render calls js_validate, so the validation script
 * follows the markup it targets by form id. Binding from the request reads only file and save.
 */
package jalvilia.ui;

import jalvilia.components.ContactPerson;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import org.springframework.validation.Errors;

public class EditProfileImgForm implements mm.servlet.Renderer {

	public String getFile() { return file; }
	public void setFile(String _xx_) { this.file= _xx_; }

	final private String _err_(mm.application.ApplicationContext ac,String n) { return mm.spring.Support.error(ac,_ERRORS_,n); } 

	/**
	 * Passed to UI.img for the preview. This field is not bound from the request, and COPY shares
	 * the same object between forms.
	 */
	public mm.application.ApplicationUser user;

	public ContactPerson contact;

	public String file;

	/**
	 * Holds "save" when the save button submitted the form, and null otherwise.
	 */
	public String save;

	// TEMPLATE
	public static void init(mm.util.I18N[] i18n) {
		PROFILE_PICTURE=mm.util.I18N.Default.getStrings(i18n,"PROFILE_PICTURE","Profile Picture");
	}

	public static String[] PROFILE_PICTURE={ "Profile Picture","Profile Picture","Profile Picture","Profile Picture" };

	transient public Errors _ERRORS_;
	public String validation_error;
	public String success_message;

	public void render(PrintWriter out,mm.application.ApplicationContext _ac_) throws IOException {
		int _lx_ = _ac_.getLangIndex();

		// The action is "?" followed by whatever csrf_action returns, so the form posts back to
		// the current path with that query string.
		out.print("<div class=\"page-header\"><h4>Edit Profile Image</h4></div><form method=post id='edit_profile_img_form' class=\"form-horizontal\" enctype=\"multipart/form-data\" action='?"); out.print(mm.spring.UI.csrf_action(_ac_)); out.print("'>");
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
		{
			// Appending t with the current milliseconds gives each render a different image URL,
			// so the browser loads the picture again instead of reusing a cached one. With context
			// "/app", company "c1" and contact_id "42", the crop link is
			// "/app/company/c1/admin/contact/person/42/crop/profile_img".
			out.print("<div class=\"form-group\"><div class=\"col-sm-9 col-sm-offset-3\"><img src=\""); out.print(UI.img(user,contact)); out.print("?t="); out.print(mm.util.Misc.html(System.currentTimeMillis())); out.print("\" class=\"img-responsive\" style=\"width:80px\">"); out.print("<a href='"); out.print(mm.application.ApplicationConfig.getContext()); out.print("/company/"); out.print(mm.util.Misc.html(_ac_.getString("company"))); out.print("/admin/contact/person/"); out.print(mm.util.Misc.html(_ac_.getString("contact_id"))); out.print("/crop/profile_img"); out.print("'>Crop Image"); out.print("</a>"); out.print("</div></div>");
		}
		// file : Profile Picture
		{
			String _err = _err_(_ac_,"file");
			// The input's name "file" is the key the client-side accept rule checks.
			out.print("<div class='form-group row "); if (!mm.util.Validator.empty(_err)) { out.print("has-error"); } out.print("'><label class=\"col-md-2 control-label\" for=\"id_file\">"); out.print(PROFILE_PICTURE[_lx_]); out.print("\n</label><div class=\"col-md-10\" ><input type=\"file\" id=id_file\nname=\"file\" />"); if (!mm.util.Validator.empty(_err)) { out.print("<p class=\"help-block\">"); out.print(mm.util.Misc.html(_err)); out.print("</p>"); }
			out.print("</div></div>");
		}
		{
			// Cancel has type button, so clicking it never submits the form.
			out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-primary\" type=\"submit\" id=\"id_save\" value=\"save\" name=\"save\" >save</button>&nbsp;<button class=\"btn btn-default\" type=\"button\" id=\"id_save\" value=\"save\" name=\"cancel\" >cancel</button></div></div>\n");
		}
	out.print(mm.servlet.Renderer.Util.ts(_ac_));	out.print("</form>");
		// Printed after the closing form tag, so the script runs against markup that already
		// exists.
		js_validate(out,_ac_);
	}
	// FORM


	public static EditProfileImgForm getInstance(HttpServletRequest _r_) {
		EditProfileImgForm _frm_=new EditProfileImgForm();
		_frm_.file=_r_.getParameter("file");
		_frm_.save=_r_.getParameter("save");
		return _frm_;
	}

	public static EditProfileImgForm GetInstance(HttpServletRequest _r_) {
		EditProfileImgForm _frm_=new EditProfileImgForm();
		if (mm.servlet.Renderer.Util.isSubmit(_r_)) {
			_frm_.file=_r_.getParameter("file");
		_frm_.save=_r_.getParameter("save");
		}
		return _frm_;
	}

	public static void COPY(EditProfileImgForm f0,EditProfileImgForm f1) {
		f1.validation_error=f0.validation_error;
		f1.success_message=f0.success_message;
		f1.user=f0.user;
		f1.contact=f0.contact;
		f1.file=f0.file;
		f1.save=f0.save;
	}


	public String toString() { return "file="+file+"\nsave="+save+"\n"; }

	public void js_validate(PrintWriter out,mm.application.ApplicationContext ac) throws IOException {
		int _lx_ = ac.getLangIndex();
		// The $(function(){...}) wrapper defers the setup until the document is ready.
		out.print("<script>\n$(function(){\n"); js_validate_only(out,ac); out.print("})\n</script>");
	}

	public static void js_validate_only(PrintWriter out,mm.application.ApplicationContext ac) throws IOException {
		int _lx_ = ac.getLangIndex();
out.print("$('#edit_profile_img_form').validate({\nrules:{file:{accept:\"image/*\"}},\nhighlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n},\nsubmitHandler: function(form) {\n$(\"[type='submit']\").attr(\"disabled\", true);\nform.submit();\n}\n})\n"
);
	}
	public String asString() {
		// Any exception from Util.toString becomes "ERROR : " plus its message.
		try { return mm.servlet.Renderer.Util.toString(this); }
		catch(Exception x) { return "ERROR : "+x.getMessage(); }
	}
	public static void main(String[] argv) throws Exception {
		// For a new form this prints "file=null\nsave=null\n".
		System.out.println(new EditProfileImgForm().toString());
	}
}
