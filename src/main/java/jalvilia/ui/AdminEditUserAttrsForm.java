/*
 * Models an admin form for a user's contact attributes (title, email, phone, fax, address), filled
 * from an HTTP request and rendered as HTML with per-field errors and status panels. A caller
 * builds it with getInstance or GetInstance, optionally sets validation_error, success_message and
 * _ERRORS_, and then calls render. render fetches each field's error through _err_ and chooses
 * labels from the static arrays by the context's language index. init swaps those static arrays
 * for bundle strings and so affects every instance. Title and address render as textareas; the
 * other fields render as single-line text inputs.
 */
package jalvilia.ui;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import org.springframework.validation.Errors;

public class AdminEditUserAttrsForm implements Renderer
{
	/**
	 * Shown in a danger panel above the fields when non-empty; no request parameter sets it.
	 */
	public String validation_error;
	/**
	 * Shown in a success panel, written after any validation_error panel.
	 */
	public String success_message;
	public String title;
	public String email;
	public String phone;
	public String fax;
	public String address;
	/**
	 * Holds the submit button's request value; render never writes it back out.
	 */
	public String btn_submit;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String _v)
    {
        this.title =_v;
    }

    public String getFax()
    {
        return fax;
    }

    public void setFax(String _v)
    {
        this.fax =_v;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String _v)
    {
        this.email =_v;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setPhone(String _v)
    {
        this.phone =_v;
    }

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String _v)
    {
        this.address =_v;
    }

    /**
     * Returns the error for one property from _ERRORS_; render passes the input names, so an error
     * for "fax" appears under the fax input.
     */
    private final String _err_(ApplicationContext context,String property)
    {
        return mm.spring.Support.error(context, _ERRORS_, property);
    }

    /**
     * transient excludes this object from Java serialization, and COPY leaves it out, so a copy
     * shows no field errors until it is set.
     */
    public transient Errors _ERRORS_;
    public AdminEditUserAttrsForm ()
    {
    }

    /**
     * Indexed by context.getLangIndex(); the built-in defaults have four entries each, so an index
     * above 3 throws ArrayIndexOutOfBoundsException unless init has supplied longer arrays.
     */
    public static String[] ADDRESS;
    public static String[] EMAIL;
    public static String[] FAX;
    public static String[] PHONE;
    public static String[] SUBMIT;
    public static String[] TITLE;
    static
    {
        ADDRESS = new String[] { "Address", "Address", "Address", "Address" };
        EMAIL = new String[] { "Email", "Email", "Email", "Email" };
        FAX = new String[] { "FAX", "FAX", "FAX", "FAX" };
        PHONE = new String[] { "Phone", "Phone", "Phone", "Phone" };
        SUBMIT = new String[] { "Submit", "Submit", "Submit", "Submit" };
        TITLE = new String[] { "Title", "Title", "Title", "Title" };
    }

	@Override
	public void render(java.io.PrintWriter writer, final ApplicationContext context) throws IOException
	{
            int _idx_ = context.getLangIndex();

writer.print("<form method=post id='edit_attrs_form' class=\"form-horizontal\" action=''>"); 
if(mm.util.Validator.empty(validation_error)){
} else {

writer.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
writer.print(mm.util.Misc.html(validation_error));
writer.print("</div></div>"); 
}
if(mm.util.Validator.empty(success_message)){
} else {

writer.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
writer.print(mm.util.Misc.html(success_message));
writer.print("</div></div>"); 
}
// The class attribute stays open so that "has-error" can be added inside it before the next print
// closes the quote.
writer.print("<div class='form-group row ");
// Reused for each field group and reassigned before each one, so a group never shows the previous
// field's message.
String __error__ = _err_(context,"title");
if(!mm.util.Validator.empty(__error__))
{
writer.print("has-error");
}
writer.print("'><label class=\"col-md-2 control-label\" for=\"id_title\">");
writer.print(TITLE[_idx_]); 
// Textarea content goes between the tags rather than into a value attribute, unlike the text
// inputs.
writer.print("\n</label><div class=\"col-md-10\" ><textarea id=\"id_title\" name=\"title\" class=\" form-control\" >");
writer.print(mm.util.Misc.html(title));
writer.print("</textarea>");
if(!mm.util.Validator.empty(__error__))
{
writer.print("<p class=\"help-block\">");
writer.print(mm.util.Misc.html(__error__));
writer.print("</p>");
}
writer.print("</div></div><div class='form-group row ");
__error__ = _err_(context,"email");
if(!mm.util.Validator.empty(__error__))
{
writer.print("has-error");
}
writer.print("'><label class=\"col-md-2 control-label\" for=\"id_email\">");
writer.print(EMAIL[_idx_]); 
writer.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
writer.print(mm.util.Misc.html(email));
writer.print("\" name=\"email\" id=\"id_email\" class=\" form-control\" />");
if(!mm.util.Validator.empty(__error__))
{
writer.print("<p class=\"help-block\">");
writer.print(mm.util.Misc.html(__error__));
writer.print("</p>");
}
writer.print("</div></div><div class='form-group row ");
__error__ = _err_(context,"phone");
if(!mm.util.Validator.empty(__error__))
{
writer.print("has-error");
}
writer.print("'><label class=\"col-md-2 control-label\" for=\"id_phone\">");
writer.print(PHONE[_idx_]); 
writer.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
writer.print(mm.util.Misc.html(phone));
writer.print("\" name=\"phone\" id=\"id_phone\" class=\" form-control\" />");
if(!mm.util.Validator.empty(__error__))
{
writer.print("<p class=\"help-block\">");
writer.print(mm.util.Misc.html(__error__));
writer.print("</p>");
}
writer.print("</div></div><div class='form-group row ");
__error__ = _err_(context,"fax");
if(!mm.util.Validator.empty(__error__))
{
writer.print("has-error");
}
writer.print("'><label class=\"col-md-2 control-label\" for=\"id_fax\">");
writer.print(FAX[_idx_]); 
writer.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
writer.print(mm.util.Misc.html(fax));
writer.print("\" name=\"fax\" id=\"id_fax\" class=\" form-control\" />");
if(!mm.util.Validator.empty(__error__))
{
writer.print("<p class=\"help-block\">");
writer.print(mm.util.Misc.html(__error__));
writer.print("</p>");
}
writer.print("</div></div><div class='form-group row ");
__error__ = _err_(context,"address");
if(!mm.util.Validator.empty(__error__))
{
writer.print("has-error");
}
writer.print("'><label class=\"col-md-2 control-label\" for=\"id_address\">");
writer.print(ADDRESS[_idx_]); 
writer.print("\n</label><div class=\"col-md-10\" ><textarea id=\"id_address\" name=\"address\" class=\" form-control\" >");
writer.print(mm.util.Misc.html(address));
writer.print("</textarea>");
if(!mm.util.Validator.empty(__error__))
{
writer.print("<p class=\"help-block\">");
writer.print(mm.util.Misc.html(__error__));
writer.print("</p>");
}
// The button label comes from SUBMIT in the current language.
writer.print("</div></div><div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-primary\" type=\"submit\" name=\"btn_submit\" >");
writer.print(SUBMIT[_idx_]); 
writer.print("</button> </div></div>\n");
writer.print(Renderer.Util.ts(context));
writer.print("</form>"); 
	}

    /**
     * Reassigns all six label arrays from the bundles, passing each key's current default text;
     * call it before rendering so that the new labels apply to every form.
     */
    public static void init(mm.util.I18N[] bundles)
	{
			 ADDRESS = mm.util.I18N.Default.getStrings(bundles, "ADDRESS", "Address");
			 EMAIL = mm.util.I18N.Default.getStrings(bundles, "EMAIL", "Email");
			 FAX = mm.util.I18N.Default.getStrings(bundles, "FAX", "FAX");
			 PHONE = mm.util.I18N.Default.getStrings(bundles, "PHONE", "Phone");
			 SUBMIT = mm.util.I18N.Default.getStrings(bundles, "SUBMIT", "Submit");
			 TITLE = mm.util.I18N.Default.getStrings(bundles, "TITLE", "Title");
	}

	/**
	 * Reads every named parameter whether or not the form was submitted; a missing parameter
	 * leaves its field null.
	 */
	public static AdminEditUserAttrsForm getInstance(final HttpServletRequest request)
	{
		AdminEditUserAttrsForm _obj_ = new AdminEditUserAttrsForm();
		_obj_.address = request.getParameter("address");
		_obj_.btn_submit = request.getParameter("btn_submit");
		_obj_.email = request.getParameter("email");
		_obj_.fax = request.getParameter("fax");
		_obj_.phone = request.getParameter("phone");
		_obj_.title = request.getParameter("title");
		return _obj_;
	}

	// Fills the fields from the request only when the form was submitted.
	public static AdminEditUserAttrsForm GetInstance(final HttpServletRequest request)
	{
		AdminEditUserAttrsForm _obj_ = new AdminEditUserAttrsForm();
		// Without a submission, every field stays null.
		if(Renderer.Util.isSubmit(request))
		{
		_obj_.address = request.getParameter("address");
		_obj_.btn_submit = request.getParameter("btn_submit");
		_obj_.email = request.getParameter("email");
		_obj_.fax = request.getParameter("fax");
		_obj_.phone = request.getParameter("phone");
		_obj_.title = request.getParameter("title");
		}
		return _obj_;
	}

	/**
	 * Shallow copy of all fields except _ERRORS_; the strings are shared, not duplicated.
	 */
	public static void COPY(AdminEditUserAttrsForm from,AdminEditUserAttrsForm to)
	{
	 to.validation_error = from.validation_error;
	 to.success_message = from.success_message;
	 to.title = from.title;
	 to.email = from.email;
	 to.phone = from.phone;
	 to.fax = from.fax;
	 to.address = from.address;
	 to.btn_submit = from.btn_submit;
	}

	/**
	 * Lists only the six request-bound fields, alphabetically, as key=value lines; the two message
	 * fields are omitted.
	 */
	public String toString()
	{
		StringBuilder __s = new StringBuilder();
		__s.append("address").append('=').append(this.address).append('\n');
		__s.append("btn_submit").append('=').append(this.btn_submit).append('\n');
		__s.append("email").append('=').append(this.email).append('\n');
		__s.append("fax").append('=').append(this.fax).append('\n');
		__s.append("phone").append('=').append(this.phone).append('\n');
		__s.append("title").append('=').append(this.title).append('\n');
		return __s.toString();
	}

    /**
     * Returns the rendered HTML from Renderer.Util.toString, or "ERROR : " plus the exception
     * message if rendering throws.
     */
    public String asString()
    {
       try
       {
        return Renderer.Util.toString(this);
       }
       catch(Exception _iox_)
       {
        return "ERROR : "+_iox_.getMessage();
       }
    }
	/**
	 * A fresh form prints six lines, from "address=null" through "title=null".
	 */
	public static void main(String[] args)throws Exception
	{
		System.out.println(new AdminEditUserAttrsForm().toString());
	}
}
