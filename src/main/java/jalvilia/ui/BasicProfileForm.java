/*
 * Holds the fields of a profile edit form (name, email, tags, about) and writes them as an HTML
 * form styled with Bootstrap CSS classes. A controller builds an instance from the request through
 * getInstance or GetInstance. It may then set validation_error, success_message and _ERRORS_
 * before calling render, which reads each field's error through _err_ and picks labels by the
 * context's language index. The label arrays are static and start with four identical English
 * entries; init replaces them from the given locales, which affects every instance and every later
 * render.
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

public class BasicProfileForm implements Renderer{

	/**
	 * Shown escaped in a red panel at the top of the form when non-empty; it is never read from
	 * the request, so only the caller sets it.
	 */
	public String validation_error ;

	/**
	 * Shown in a green panel below any validation_error; like that field, only the caller sets it.
	 */
	public String success_message ;

	public String name;	 

	public String email;

	public String tags;

	public String about;

	/**
	 * Filled from the btn_submit parameter, which is the name of the form's submit button, so it
	 * is non-null only when the request carries that button.
	 */
	public String btn_submit ;
	
	/**
	 * Field errors looked up by name in _err_; being transient, it is skipped by Java
	 * serialization of the form.
	 */
	transient public Errors _ERRORS_ ;

	public String getName(){
		return name;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getEmail(){
		return email;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getTags(){
		return tags;
	}

	public void setTags(String tags){
		this.tags = tags;
	}

	public String getAbout(){
		return about;
	}

	public void setAbout(String about){
		this.about = about;
	}

	/**
	 * Fetches the error message for one field name through Support.error with the shared _ERRORS_;
	 * render treats an empty result as no error for that field.
	 */
	private final String _err_(ApplicationContext applicationcontext, String s){
		return Support.error(applicationcontext, _ERRORS_, s);
	}

	/**
	 * Every label array is indexed by ctx.getLangIndex(); the defaults hold four entries, so an
	 * index outside 0 to 3 throws ArrayIndexOutOfBoundsException unless init has replaced the
	 * arrays with ones covering it.
	 */
	public static String[] ABOUT_ME = {"About me", "About me", "About me", "About me"};

	public static String[] EMAIL = {"Email", "Email", "Email", "Email"};

	public static String[] ENTER_YOUR_FIRST54 = {"Enter your first and last name. Maximum 35 characters.", "Enter your first and last name. Maximum 35 characters.", "Enter your first and last name. Maximum 35 characters.", "Enter your first and last name. Maximum 35 characters."};

	public static String[] FULL_NAME = {"Full Name", "Full Name", "Full Name", "Full Name"};

	public static String[] SAVE_CHANGES = {"Save Changes", "Save Changes", "Save Changes", "Save Changes"};

	public static String[] TAGS = {"Tags", "Tags", "Tags", "Tags"};

	public static String[] TELL_PEOPLE_A_BI114 = {"Tell people a bit about yourself. It'll be displayed in your profile. Don't want to? No worries, this is optional.", "Tell people a bit about yourself. It'll be displayed in your profile. Don't want to? No worries, this is optional.", "Tell people a bit about yourself. It'll be displayed in your profile. Don't want to? No worries, this is optional.", "Tell people a bit about yourself. It'll be displayed in your profile. Don't want to? No worries, this is optional."};

	/** 
	 ** Renders the form.
	 ** @param out Output PrintWriter
	 ** @param ctx The application context
	 ** @throws IOException If an I/O error occurs.
	*/
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		// One index is taken per render and used for every label and help text below, so all text
		// on the form comes from the same language.
		int _my_language_index_ = ctx.getLangIndex();

		// An empty action posts the form back to the current URL.
		out.print("<form method=post id='profile_form' class=\"form-horizontal\" action=''>");

		// Both messages are HTML-escaped with Misc.html, and both panels appear when both are set.
		if(!Validator.empty(validation_error)){
			out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			out.print(Misc.html(validation_error));
			out.print("</div></div>");
		}

		if(!Validator.empty(success_message)){
			out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
			out.print(Misc.html(success_message));
			out.print("</div></div>");
		}

			out.print("<div class='form-group row ");

				// The error is fetched before the label because the has-error class has to go
				// inside the still-open class attribute; the same value then decides whether an
				// error paragraph follows the help text.
				String _name_err_ = _err_(ctx, "name");

				if(!Validator.empty(_name_err_)){
			out.print("has-error");
				}

			out.print("'><label class=\"col-md-2 control-label\" for=\"id_name\">");
			out.print(FULL_NAME[_my_language_index_]);
			out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
			// Writes back the posted value escaped, so a form that failed validation keeps what
			// the user typed.
			out.print(Misc.html(name));
			out.print("\" name=\"name\" id=\"id_name\" class=\" form-control\" /><p class=\"help-block\">");
			out.print(ENTER_YOUR_FIRST54[_my_language_index_]);
			out.print("</p>");

				if(!Validator.empty(_name_err_)){
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(_name_err_));
			out.print("</p>");
				}

			out.print("</div></div><div class='form-group row ");

				String _email_err_ = _err_(ctx, "email");

				if(!Validator.empty(_email_err_)){
			out.print("has-error");
				}

			out.print("'><label class=\"col-md-2 control-label\" for=\"id_email\">");
			out.print(EMAIL[_my_language_index_]);
			out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
			out.print(Misc.html(email));
			out.print("\" name=\"email\" id=\"id_email\" class=\" form-control\" />");

				if(!Validator.empty(_email_err_)){
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(_email_err_));
			out.print("</p>");
				}

			out.print("</div></div><div class='form-group row ");

				String _tags_err_ = _err_(ctx, "tags");

				if(!Validator.empty(_tags_err_)){
			out.print("has-error");
				}

			out.print("'><label class=\"col-md-2 control-label\" for=\"id_tags\">");
			out.print(TAGS[_my_language_index_]);
			out.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
			out.print(Misc.html(tags));
			out.print("\" name=\"tags\" id=\"id_tags\" class=\" form-control\" />");

				if(!Validator.empty(_tags_err_)){
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(_tags_err_));
			out.print("</p>");
				}

			out.print("</div></div><div class='form-group row ");

				String _about_err_ = _err_(ctx, "about");

				if(!Validator.empty(_about_err_)){
			out.print("has-error");
				}

			out.print("'><label class=\"col-md-2 control-label\" for=\"id_about\">");
			out.print(ABOUT_ME[_my_language_index_]);
			// On paste and keyup the textarea calls a page-level charLimit with 255, which limits
			// length only in the browser.
			out.print("\n</label><div class=\"col-md-10\" ><textarea id=\"id_about\" name=\"about\" class=\" form-control\" onpaste=\"charLimit(this, 255)\" onkeyup=\"charLimit(this, 255)\" class=\"form-text\" id=\"about\" style='width:70%'>");
			out.print(Misc.html(about));
			out.print("</textarea><p class=\"help-block\">");
			out.print(TELL_PEOPLE_A_BI114[_my_language_index_]);
			out.print("</p>");

				if(!Validator.empty(_about_err_)){
			out.print("<p class=\"help-block\">");
			out.print(Misc.html(_about_err_));
			out.print("</p>");
				}

			out.print("</div></div><div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
			out.print(SAVE_CHANGES[_my_language_index_]);
			out.print("</button> </div></div>\n");

			// Written inside the form element, so any inputs it emits are submitted with the
			// fields.
			out.print(Renderer.Util.ts(ctx));
			out.print("</form>");
	}

	/** 
	 ** Initialize the object
	 ** @param locales the locale list to be used for resource translation
	*/
	public static void init(I18N[] locales) {
		// Replaces each default array with I18N.Default.getStrings for the locale list, with the
		// English text as the fallback; render reads whatever arrays are current, so init has to
		// run first for other languages to appear.
		ABOUT_ME = I18N.Default.getStrings(locales, "ABOUT_ME", "About me");
		EMAIL = I18N.Default.getStrings(locales, "EMAIL", "Email");
		ENTER_YOUR_FIRST54 = I18N.Default.getStrings(locales, "ENTER_YOUR_FIRST54", "Enter your first and last name. Maximum 35 characters.");
		FULL_NAME = I18N.Default.getStrings(locales, "FULL_NAME", "Full Name");
		SAVE_CHANGES = I18N.Default.getStrings(locales, "SAVE_CHANGES", "Save Changes");
		TAGS = I18N.Default.getStrings(locales, "TAGS", "Tags");
		TELL_PEOPLE_A_BI114 = I18N.Default.getStrings(locales, "TELL_PEOPLE_A_BI114", "Tell people a bit about yourself. It'll be displayed in your profile. Don't want to? No worries, this is optional.");

	}
                        
	/**
	 * Reads the four fields and btn_submit from request parameters unconditionally; a missing
	 * parameter leaves its field null, as getParameter returns null for it. Messages and _ERRORS_
	 * stay unset.
	 */
	public static BasicProfileForm getInstance(HttpServletRequest __req__) {
		
		BasicProfileForm form = new BasicProfileForm();


	   			form.about =  __req__.getParameter("about") ;

	   			form.btn_submit =  __req__.getParameter("btn_submit") ;

	   			form.email =  __req__.getParameter("email") ;

	   			form.name =  __req__.getParameter("name") ;

	   			form.tags =  __req__.getParameter("tags") ;


		return form;
	}

	public static BasicProfileForm GetInstance(HttpServletRequest __req__){
		
		BasicProfileForm form = new BasicProfileForm();
		// This is the only difference from getInstance: when Renderer.Util.isSubmit reports no
		// submission, the form is returned with every field null.
		if(!Renderer.Util.isSubmit(__req__))return form;     

	   			form.about =  __req__.getParameter("about") ;

	   			form.btn_submit =  __req__.getParameter("btn_submit") ;

	   			form.email =  __req__.getParameter("email") ;

	   			form.name =  __req__.getParameter("name") ;

	   			form.tags =  __req__.getParameter("tags") ;


		return form;
	}

	/**
	 * Copies both messages and all input fields by reference; _ERRORS_ is not copied, so the
	 * target keeps its own.
	 */
	public static void COPY(BasicProfileForm source, BasicProfileForm target){
		 	target.validation_error = source.validation_error;

		 	target.success_message = source.success_message;

		 	target.name = source.name;

		 	target.email = source.email;

		 	target.tags = source.tags;

		 	target.about = source.about;

		 	target.btn_submit = source.btn_submit;

	}

	/**
	 * Lists the posted fields one per line as name=value, where a null field appends the text
	 * null; the two messages are left out.
	 */
	public String toString(){
		StringBuilder sb = new StringBuilder();

		sb.append("about").append("=").append(this.about).append("\n");

		sb.append("btn_submit").append("=").append(this.btn_submit).append("\n");

		sb.append("email").append("=").append(this.email).append("\n");

		sb.append("name").append("=").append(this.name).append("\n");

		sb.append("tags").append("=").append(this.tags).append("\n");


		return sb.toString();
	}


    /**
     * Return string representation of everything ...
     */
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch(Exception e) {
            // Any exception from Renderer.Util.toString becomes a string starting with ERROR :
            // instead of propagating.
            return "ERROR : " + e.getMessage();
        }
    }
    
	/**
	 * Prints an empty form's toString, which is five lines each ending in =null.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println(new BasicProfileForm().toString());
	}

}
