/*
 * Renders a profile-editing form as Bootstrap-style HTML and carries the submitted values between
 * the request, validation and the page. A form is built from request parameters by getInstance or
 * GetInstance. The caller may then attach _ERRORS_, validation_error or success_message. render
 * writes each field with its current value, a localized label or hint, and any error text found
 * for that field. Localized strings live in static arrays indexed by the context's language index,
 * and init replaces them from I18N bundles, so translations only appear if init has run before
 * render.
 */
package mm.app.ui;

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

/**
 * Fields are public and also exposed through getter/setter pairs. Direct assignment (as
 * getInstance and COPY use) and bean-style property access reach the same value.
 */
public class BasicProfileForm implements Renderer {

	/**
	 * Form-level error shown in a red panel at the top of the form; no panel is written when
	 * Validator.empty reports it empty.
	 */
	public String validation_error;
	/**
	 * Form-level confirmation shown in a green panel after the error panel, under the same
	 * emptiness rule.
	 */
	public String success_message;
	
	/**
	 * Raw request value, stored unescaped; it is escaped only at the moment render writes it.
	 */
	public String name;
	
	public String getName()
	{
		return this.name;
	}

	public void setName(String value)
	{
		this.name = value;
	}

	public String email;
	
	public String getEmail()
	{
		return this.email;
	}

	public void setEmail(String value)
	{
		this.email = value;
	}

	public String country;
	
	public String getCountry()
	{
		return this.country;
	}

	public void setCountry(String value)
	{
		this.country = value;
	}

	/**
	 * The birth date is kept as three separate strings, each bound to its own select element and
	 * its own error key.
	 */
	public String birth_month;
	
	public String getBirth_month()
	{
		return this.birth_month;
	}

	public void setBirth_month(String value)
	{
		this.birth_month = value;
	}

	public String birth_day;
	
	public String getBirth_day()
	{
		return this.birth_day;
	}

	public void setBirth_day(String value)
	{
		this.birth_day = value;
	}

	public String birth_year;
	
	public String getBirth_year()
	{
		return this.birth_year;
	}

	public void setBirth_year(String value)
	{
		this.birth_year = value;
	}

	public String about;
	
	public String getAbout()
	{
		return this.about;
	}

	public void setAbout(String value)
	{
		this.about = value;
	}

	/**
	 * Spring validation errors the caller attaches before render. It is transient, so Java
	 * serialization leaves it out, and COPY does not carry it over, so a copied form shows no
	 * field errors until it is set again.
	 */
	transient public Errors _ERRORS_;            
	/**
	 * Looks up one field's message through Support.error. render passes the same string it uses as
	 * the control's name attribute, so these keys must stay in step with those names.
	 */
	private final String _err_(ApplicationContext context, String fieldName) {            
		return Support.error(context, _ERRORS_,  fieldName);      
	}       


        /**
         * One entry per language slot, indexed by context.getLangIndex(). The defaults hold four
         * identical English entries, so before init an index of 0 to 3 works and any other index
         * throws ArrayIndexOutOfBoundsException.
         */
        public static String[] ABOUT_ME = {
                "About me",
                "About me",
                "About me",
                "About me"
            }
            ;


        public static String[] BIRTHDATE = {
                "Birthdate",
                "Birthdate",
                "Birthdate",
                "Birthdate"
            }
            ;


        public static String[] COUNTRY = {
                "Country",
                "Country",
                "Country",
                "Country"
            }
            ;


        public static String[] ENTER_YOUR_FIRST54 = {
                "Enter your first and last name. Maximum 35 characters.",
                "Enter your first and last name. Maximum 35 characters.",
                "Enter your first and last name. Maximum 35 characters.",
                "Enter your first and last name. Maximum 35 characters."
            }
            ;


        public static String[] FULL_NAME = {
                "Full Name",
                "Full Name",
                "Full Name",
                "Full Name"
            }
            ;


        /**
         * Printed as a fixed hint under the country select, whether or not there is a country
         * error.
         */
        public static String[] IT_S_REQUIRED__P42 = {
                "It's required, please choose your country.",
                "It's required, please choose your country.",
                "It's required, please choose your country.",
                "It's required, please choose your country."
            }
            ;


        /**
         * Like the other label arrays, this text is printed without Misc.html, so any markup in a
         * translation reaches the page as markup.
         */
        public static String[] TELL_PEOPLE_A_BI114 = {
                "Tell people a bit about yourself. It'll be displayed in your profile. Don't want to? No worries, this is optional.",
                "Tell people a bit about yourself. It'll be displayed in your profile. Don't want to? No worries, this is optional.",
                "Tell people a bit about yourself. It'll be displayed in your profile. Don't want to? No worries, this is optional.",
                "Tell people a bit about yourself. It'll be displayed in your profile. Don't want to? No worries, this is optional."
            }
            ;


	/**
	 * Writes the form in a fixed order: message panels, then name, email, country, the three
	 * birth-date parts and about, then the Renderer.Util.ts output and the closing tag. Each field
	 * block opens a form-group div, adds has-error if that field's error is non-empty, writes the
	 * label, the control with its escaped value, any hint, and finally the error paragraph.
	 */
	@Override
	public void render(PrintWriter out, ApplicationContext context) 
	throws IOException
	{
	        // Language slot used for every label lookup below; for example, index 1 selects
	        // FULL_NAME[1], COUNTRY[1] and ABOUT_ME[1].
	        int i = context.getLangIndex();            
		
                // The empty action makes the browser post back to the current page URL.
                out.print("<form method=post id='profile_form' class=\"form-horizontal bordered\" action=''>");
		/* VALIDATION ERROR */
		if (!Validator.empty(validation_error)) {
			out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
			// Message text is passed through Misc.html, unlike the static labels.
			out.print(Misc.html(validation_error));
			out.print("</div></div>");
		} 
		/* SUCCESS MESSAGE */
		if (!Validator.empty(success_message)) {
			out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
			out.print(Misc.html(success_message));
			out.print("</div></div>");
		} 
		
                // name 
                out.print("<div class='form-group row ");
                // The class attribute is still open here, so has-error can be appended before it
                // closes. For example, an error text "Required" for name gives class='form-group
                // row has-error' and an extra help-block holding the escaped "Required".
                String name_err = _err_(context,"name"); 
                if (!Validator.empty(name_err)) { out.print("has-error"); }
                out.print("'><label class=\"col-sm-3 control-label\" for=\"id_name\">"); 
                out.print(FULL_NAME[i]);
                out.print("\n</label><div class=\"col-sm-9\" >");
                
                out.print("<input type=\"text\" value=\"");    
                out.print(Misc.html(name));
                out.print("\" name=\"name\" id=\"id_name\" class=\" form-control\" />");                                                                            
                out.print("<p class=\"help-block\">");                                                                       
                // The hint paragraph comes before the error paragraph, so when both exist the hint
                // is shown first.
                out.print(ENTER_YOUR_FIRST54[i]);
                out.print("</p>");                                                     
                if (!Validator.empty(name_err)) {
                                             
                        out.print("<p class=\"help-block\">");
                        out.print(Misc.html(name_err));
                        out.print("</p>");
                }
                
                out.print("</div></div>"); 
                
                
            // email 
                out.print("<div class='form-group row ");
                String email_err = _err_(context,"email"); 
                if (!Validator.empty(email_err)) { out.print("has-error"); }
                out.print("'><label class=\"col-sm-3 control-label\" for=\"id_email\">"); 
                out.print("</label><div class=\"col-sm-9\" >");
                
                out.print("<input type=\"text\" value=\"");    
                // The stored email is escaped with Misc.html before being placed inside the value
                // attribute.
                out.print(Misc.html(email));
                out.print("\" name=\"email\" id=\"id_email\" class=\" form-control\" />");                                                                          
                if (!Validator.empty(email_err)) {
                                             
                        out.print("<p class=\"help-block\">");
                        out.print(Misc.html(email_err));
                        out.print("</p>");
                }
                
                out.print("</div></div>"); 
                
                
            // country 
                out.print("<div class='form-group row ");
                String country_err = _err_(context,"country"); 
                if (!Validator.empty(country_err)) { out.print("has-error"); }
                out.print("'><label class=\"col-sm-3 control-label\" for=\"id_country\">"); 
                out.print(COUNTRY[i]);
                out.print("\n</label><div class=\"col-sm-9\" >");
                
                out.print("<select id=\"id_country\" value=\"");    
                out.print(Misc.html(country));
                out.print("\" name=\"country\" class=\" form-control\" ></select>");                                                               
                out.print("<p class=\"help-block\">");                                                                       
                // This hint is printed on every render, independent of country_err, so a country
                // error adds a second help-block below it.
                out.print(IT_S_REQUIRED__P42[i]);
                out.print("</p>");                                                     
                if (!Validator.empty(country_err)) {
                                             
                        out.print("<p class=\"help-block\">");
                        out.print(Misc.html(country_err));
                        out.print("</p>");
                }
                
                out.print("</div></div>"); 
                
                
            // birth_month 
                out.print("<div class='form-group row ");
                // The birth-date label text appears only on the month row; the day and year rows
                // that follow have empty labels but their own error lookups.
                String birth_month_err = _err_(context,"birth_month"); 
                if (!Validator.empty(birth_month_err)) { out.print("has-error"); }
                out.print("'><label class=\"col-sm-3 control-label\" for=\"id_birth_month\">"); 
                out.print(BIRTHDATE[i]);
                out.print("\n</label><div class=\"col-sm-9\" >");
                
                out.print("<select id=\"id_birth_month\" value=\"");    
                out.print(Misc.html(birth_month));
                out.print("\" name=\"birth_month\" class=\" form-control\" ></select>");                                                            
                if (!Validator.empty(birth_month_err)) {
                                             
                        out.print("<p class=\"help-block\">");
                        out.print(Misc.html(birth_month_err));
                        out.print("</p>");
                }
                
                out.print("</div></div>"); 
                
                
            // birth_day 
                out.print("<div class='form-group row ");
                String birth_day_err = _err_(context,"birth_day"); 
                if (!Validator.empty(birth_day_err)) { out.print("has-error"); }
                out.print("'><label class=\"col-sm-3 control-label\" for=\"id_birth_day\">"); 
                out.print("</label><div class=\"col-sm-9\" >");
                
                out.print("<select id=\"id_birth_day\" value=\"");    
                out.print(Misc.html(birth_day));
                out.print("\" name=\"birth_day\" class=\" form-control\" ></select>");                                                            
                if (!Validator.empty(birth_day_err)) {
                                             
                        out.print("<p class=\"help-block\">");
                        out.print(Misc.html(birth_day_err));
                        out.print("</p>");
                }
                
                out.print("</div></div>"); 
                
                
            // birth_year 
                out.print("<div class='form-group row ");
                String birth_year_err = _err_(context,"birth_year"); 
                if (!Validator.empty(birth_year_err)) { out.print("has-error"); }
                out.print("'><label class=\"col-sm-3 control-label\" for=\"id_birth_year\">"); 
                out.print("</label><div class=\"col-sm-9\" >");
                
                out.print("<select id=\"id_birth_year\" value=\"");    
                out.print(Misc.html(birth_year));
                out.print("\" name=\"birth_year\" class=\" form-control\" ></select>");                                                             
                if (!Validator.empty(birth_year_err)) {
                                             
                        out.print("<p class=\"help-block\">");
                        out.print(Misc.html(birth_year_err));
                        out.print("</p>");
                }
                
                out.print("</div></div>"); 
                
                
            // about 
                out.print("<div class='form-group row ");
                String about_err = _err_(context,"about"); 
                if (!Validator.empty(about_err)) { out.print("has-error"); }
                out.print("'><label class=\"col-sm-3 control-label\" for=\"id_about\">"); 
                out.print(ABOUT_ME[i]);
                out.print("\n</label><div class=\"col-sm-9\" >");
                
                // Both onpaste and onkeyup call charLimit with 255, which applies a client-side
                // cap to the about text. Nothing in this class shortens the value on the server
                // side.
                out.print("<textarea id=\"id_about\" name=\"about\" class=\" form-control\" onpaste=\"charLimit(this, 255)\" onkeyup=\"charLimit(this, 255)\" class=\"form-text\" id=\"about\">");    
                // Inside a textarea the escaped text becomes the element's content rather than an
                // attribute value.
                out.print(Misc.html(about));
                out.print("</textarea>");                                                                       
                out.print("<p class=\"help-block\">");                                                                       
                out.print(TELL_PEOPLE_A_BI114[i]);
                out.print("</p>");                                                     
                if (!Validator.empty(about_err)) {
                                             
                        out.print("<p class=\"help-block\">");
                        out.print(Misc.html(about_err));
                        out.print("</p>");
                }
                
                out.print("</div></div>"); 
                
                out.print("\n");
		
                // The Renderer.Util.ts output is written inside the form, just before the closing
                // tag, so anything it emits belongs to this form.
                out.print(Renderer.Util.ts(context));
		out.print("</form>");
	}

/**
 * Replaces each label array with the strings I18N.Default.getStrings returns for a key, passing
 * the English text as the fallback. The assignments change shared static state, so they affect
 * every form rendered afterwards.
 */
public static void init(I18N i18n[]) { 

ABOUT_ME = I18N.Default.getStrings(i18n, "ABOUT_ME", "About me");


BIRTHDATE = I18N.Default.getStrings(i18n, "BIRTHDATE", "Birthdate");


COUNTRY = I18N.Default.getStrings(i18n, "COUNTRY", "Country");


ENTER_YOUR_FIRST54 = I18N.Default.getStrings(i18n, "ENTER_YOUR_FIRST54", "Enter your first and last name. Maximum 35 characters.");


FULL_NAME = I18N.Default.getStrings(i18n, "FULL_NAME", "Full Name");


IT_S_REQUIRED__P42 = I18N.Default.getStrings(i18n, "IT_S_REQUIRED__P42", "It's required, please choose your country.");


TELL_PEOPLE_A_BI114 = I18N.Default.getStrings(i18n, "TELL_PEOPLE_A_BI114", "Tell people a bit about yourself. It'll be displayed in your profile. Don't want to? No worries, this is optional.");

} 


	/**
	 * Fills every field from request parameters regardless of request type. A missing parameter
	 * leaves its field null, since HttpServletRequest.getParameter returns null for it. Both
	 * message fields and _ERRORS_ stay unset.
	 */
	public static BasicProfileForm getInstance(HttpServletRequest request) {
		
		BasicProfileForm _INSTANCE_ = new BasicProfileForm();
		
                _INSTANCE_.about = request.getParameter("about");
                _INSTANCE_.birth_day = request.getParameter("birth_day");
                _INSTANCE_.birth_month = request.getParameter("birth_month");
                _INSTANCE_.birth_year = request.getParameter("birth_year");
                _INSTANCE_.country = request.getParameter("country");
                _INSTANCE_.email = request.getParameter("email");
                _INSTANCE_.name = request.getParameter("name");
                
		return _INSTANCE_;
	}


	/**
	 * Same as getInstance, but parameters are read only when Renderer.Util.isSubmit reports a
	 * submission. Otherwise every field stays null, so a first page view renders an empty form.
	 */
	public static BasicProfileForm GetInstance(HttpServletRequest request) {
		
		BasicProfileForm _INSTANCE_ = new BasicProfileForm();
		
		if (Renderer.Util.isSubmit(request)) {      		
                        _INSTANCE_.about = request.getParameter("about");
                        _INSTANCE_.birth_day = request.getParameter("birth_day");
                        _INSTANCE_.birth_month = request.getParameter("birth_month");
                        _INSTANCE_.birth_year = request.getParameter("birth_year");
                        _INSTANCE_.country = request.getParameter("country");
                        _INSTANCE_.email = request.getParameter("email");
                        _INSTANCE_.name = request.getParameter("name");
                        
                }
		
		return _INSTANCE_;
	}


	/**
	 * Assigns both messages and all seven field values from $src to $dst as references, leaving
	 * _ERRORS_ untouched; neither argument may be null.
	 */
	public static void COPY(BasicProfileForm $src, BasicProfileForm $dst) {
                $dst.validation_error = $src.validation_error; 
                $dst.success_message = $src.success_message; 
                $dst.name = $src.name;
                $dst.email = $src.email;
                $dst.country = $src.country;
                $dst.birth_month = $src.birth_month;
                $dst.birth_day = $src.birth_day;
                $dst.birth_year = $src.birth_year;
                $dst.about = $src.about;
	} 


	/**
	 * Lists the seven input fields in alphabetical order, one name=value per line, leaving out
	 * both messages. StringBuilder writes a null field as the text null.
	 */
	@Override
	public String toString() {
                StringBuilder _str_ = new StringBuilder();
                _str_.append("about="); 
                _str_.append(this.about); 
                _str_.append('\n');
                _str_.append("birth_day="); 
                _str_.append(this.birth_day); 
                _str_.append('\n');
                _str_.append("birth_month="); 
                _str_.append(this.birth_month); 
                _str_.append('\n');
                _str_.append("birth_year="); 
                _str_.append(this.birth_year); 
                _str_.append('\n');
                _str_.append("country="); 
                _str_.append(this.country); 
                _str_.append('\n');
                _str_.append("email="); 
                _str_.append(this.email); 
                _str_.append('\n');
                _str_.append("name="); 
                _str_.append(this.name); 
                _str_.append('\n');
		return _str_.toString();
	}

	/**
	 * Delegates to Renderer.Util.toString and turns any exception into the text "ERROR : "
	 * followed by its message, rather than throwing.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return new StringBuilder().append("ERROR : ")
						  .append(e.getMessage())
						  .toString();
		}
	}

	/**
	 * Prints toString of a new, unfilled form, so each of the seven lines ends in =null.
	 */
	public static void main(String args[]) throws Exception {
		System.out.println(new BasicProfileForm().toString());
	}

}
