/*
 * Models a four-field form (name, dob, address, phone) that is filled from an HTTP request,
 * carries validation and success messages, and writes itself out as HTML. A caller builds an
 * instance with getInstance or GetInstance, may set validation_error, success_message, isEdit and
 * _ERRORS_, and then calls render. render reads each field's error from _ERRORS_ through _err_ and
 * picks label text from the static string arrays by the context's language index. init replaces
 * those arrays from I18N bundles, and because they are static the change applies to every
 * instance.
 */
package jalvilia.ui;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import org.springframework.validation.Errors;

public class AddUserValueForm implements Renderer
{
	/**
	 * Shown in a danger panel at the top of the form when Validator.empty reports it non-empty; no
	 * request parameter fills it.
	 */
	public String validation_error;
	public String success_message;
	/**
	 * When true, render emits a hidden id input so the id is posted back on submit; getInstance
	 * and GetInstance never set it, so it stays false unless the caller sets it.
	 */
	public boolean isEdit;
	public String id;
	public String name;
	public String dob;
	public String address;
	public String phone;
	public String btn_submit;
	public String cancel;

    public String getId()
    {
        return id;
    }

    public void setId(String _v)
    {
        this.id =_v;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String _v)
    {
        this.name =_v;
    }

    public String getDob()
    {
        return dob;
    }

    public void setDob(String _v)
    {
        this.dob =_v;
    }

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String _v)
    {
        this.address =_v;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setPhone(String _v)
    {
        this.phone =_v;
    }

    public String getCancel()
    {
        return cancel;
    }

    public void setCancel(String _v)
    {
        this.cancel =_v;
    }

    /**
     * Looks up the message for one property in _ERRORS_; render passes the same strings it uses as
     * input names, so an error on "dob" lands beside the dob field.
     */
    private final String _err_(ApplicationContext context,String property)
    {
        return mm.spring.Support.error(context, _ERRORS_, property);
    }

    /**
     * transient keeps this object out of Java serialization, and COPY does not copy it, so a
     * copied form shows no field errors until it is set again.
     */
    public transient Errors _ERRORS_;
    public AddUserValueForm ()
    {
    }

    /**
     * Label arrays are indexed by context.getLangIndex(); the built-in defaults hold four entries,
     * so with them an index outside 0..3 makes render throw ArrayIndexOutOfBoundsException.
     */
    public static String[] ADD;
    public static String[] ADDRESS;
    public static String[] DOB;
    public static String[] NAME;
    public static String[] PHONE;
    static
    {
        ADD = new String[] { "Add", "Add", "Add", "Add" };
        ADDRESS = new String[] { "address", "address", "address", "address" };
        DOB = new String[] { "dob", "dob", "dob", "dob" };
        NAME = new String[] { "name", "name", "name", "name" };
        PHONE = new String[] { "phone", "phone", "phone", "phone" };
    }

	@Override
	public void render(java.io.PrintWriter writer, final ApplicationContext context) throws IOException
	{
            // Read once here and used for every label and for the button text below.
            int _idx_ = context.getLangIndex();

writer.print("<form method=post id='add_val_form' class=\"form-horizontal\" action=''>"); 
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
if(isEdit) {
writer.print("<input type=\"hidden\" id=\"id_id\" name=\"id\" value=\"");
writer.print(mm.util.Misc.html(id));
writer.print("\"/>");
}
// The class attribute is left open so that "has-error" can be written inside it before the next
// print closes the quote; each field group repeats this pattern.
writer.print("<div class='form-group row ");
// __error__ is reassigned before every field group; without a reassignment, a field would show the
// previous field's error.
String __error__ = _err_(context,"name");
if(!mm.util.Validator.empty(__error__))
{
writer.print("has-error");
}
writer.print("'><label class=\"col-md-2 control-label\" for=\"id_name\">");
writer.print(NAME[_idx_]); 
writer.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
writer.print(mm.util.Misc.html(name));
writer.print("\" name=\"name\" id=\"id_name\" class=\" form-control\" />");
if(!mm.util.Validator.empty(__error__))
{
writer.print("<p class=\"help-block\">");
writer.print(mm.util.Misc.html(__error__));
writer.print("</p>");
}
writer.print("</div></div><div class='form-group row ");
__error__ = _err_(context,"dob");
if(!mm.util.Validator.empty(__error__))
{
writer.print("has-error");
}
writer.print("'><label class=\"col-md-2 control-label\" for=\"id_dob\">");
writer.print(DOB[_idx_]); 
writer.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
writer.print(mm.util.Misc.html(dob));
writer.print("\" name=\"dob\" id=\"id_dob\" class=\" form-control\" />");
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
writer.print("\n</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
writer.print(mm.util.Misc.html(address));
writer.print("\" name=\"address\" id=\"id_address\" class=\" form-control\" />");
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
writer.print("</div></div><div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
writer.print(ADD[_idx_]); 
writer.print("</button> </div></div><button type=\"button\" class=\"btn \" name=\"cancel\" ></button>\n");
writer.print(Renderer.Util.ts(context));
writer.print("</form>"); 
	}

    /**
     * Replaces each static label array with the bundle strings for its key, passing the current
     * default text as the last argument; call it before rendering, because it changes the labels
     * for every instance.
     */
    public static void init(mm.util.I18N[] bundles)
	{
			 ADD = mm.util.I18N.Default.getStrings(bundles, "ADD", "Add");
			 ADDRESS = mm.util.I18N.Default.getStrings(bundles, "ADDRESS", "address");
			 DOB = mm.util.I18N.Default.getStrings(bundles, "DOB", "dob");
			 NAME = mm.util.I18N.Default.getStrings(bundles, "NAME", "name");
			 PHONE = mm.util.I18N.Default.getStrings(bundles, "PHONE", "phone");
	}

	/**
	 * Copies each named request parameter into a new form whether or not it was submitted; a
	 * missing parameter leaves its field null, and validation_error, success_message, isEdit and
	 * _ERRORS_ keep their defaults.
	 */
	public static AddUserValueForm getInstance(final HttpServletRequest request)
	{
		AddUserValueForm _obj_ = new AddUserValueForm();
		_obj_.address = request.getParameter("address");
		_obj_.btn_submit = request.getParameter("btn_submit");
		_obj_.cancel = request.getParameter("cancel");
		_obj_.dob = request.getParameter("dob");
		_obj_.id = request.getParameter("id");
		_obj_.name = request.getParameter("name");
		_obj_.phone = request.getParameter("phone");
		return _obj_;
	}

	// Fills the fields from the request only when the form was submitted.
	public static AddUserValueForm GetInstance(final HttpServletRequest request)
	{
		AddUserValueForm _obj_ = new AddUserValueForm();
		// When isSubmit is false, every field of the returned form stays null.
		if(Renderer.Util.isSubmit(request))
		{
		_obj_.address = request.getParameter("address");
		_obj_.btn_submit = request.getParameter("btn_submit");
		_obj_.cancel = request.getParameter("cancel");
		_obj_.dob = request.getParameter("dob");
		_obj_.id = request.getParameter("id");
		_obj_.name = request.getParameter("name");
		_obj_.phone = request.getParameter("phone");
		}
		return _obj_;
	}

	/**
	 * Shallow copy of every field except _ERRORS_: strings and the flag are assigned directly, so
	 * both forms share the same references.
	 */
	public static void COPY(AddUserValueForm from,AddUserValueForm to)
	{
	 to.validation_error = from.validation_error;
	 to.success_message = from.success_message;
	 to.isEdit = from.isEdit;
	 to.id = from.id;
	 to.name = from.name;
	 to.dob = from.dob;
	 to.address = from.address;
	 to.phone = from.phone;
	 to.btn_submit = from.btn_submit;
	 to.cancel = from.cancel;
	}

	/**
	 * Lists only the seven request-bound fields in alphabetical order, one key=value per line;
	 * validation_error, success_message and isEdit are left out.
	 */
	public String toString()
	{
		StringBuilder __s = new StringBuilder();
		__s.append("address").append('=').append(this.address).append('\n');
		__s.append("btn_submit").append('=').append(this.btn_submit).append('\n');
		__s.append("cancel").append('=').append(this.cancel).append('\n');
		__s.append("dob").append('=').append(this.dob).append('\n');
		__s.append("id").append('=').append(this.id).append('\n');
		__s.append("name").append('=').append(this.name).append('\n');
		__s.append("phone").append('=').append(this.phone).append('\n');
		return __s.toString();
	}

    /**
     * Returns the rendered form from Renderer.Util.toString, or "ERROR : " followed by the
     * exception message if rendering throws, so callers never receive the exception.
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
	 * A fresh form has every field null, so this prints seven lines, from "address=null" to
	 * "phone=null".
	 */
	public static void main(String[] args)throws Exception
	{
		System.out.println(new AddUserValueForm().toString());
	}
}
