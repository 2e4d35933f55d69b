/*
 * Holds a two-field form, hsid and huid, and writes it as Bootstrap-style HTML with optional error
 * and success panels. getInstance or GetInstance builds an instance from request parameters, and a
 * caller may then set the status messages and _ERRORS_ before render. Each field's error text is
 * looked up through _err_ and marks that field's group and help block. Labels are read from static
 * per-language tables that init replaces for all instances.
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

public class SetContactForm implements Renderer		{
	public String validation_error;
	public String success_message;
	
	public String hsid;
	public String getHsid() { return hsid; }
	public void setHsid(String hsid) { this.hsid = hsid; }
	
	public String huid;
	public String getHuid() { return huid; }
	public void setHuid(String huid) { this.huid = huid; }
	
	public String btn_submit;
	
	/**
	 * Read by _err_ for each field during render; transient, so Java serialization skips it, and
	 * COPY does not carry it over.
	 */
	public transient Errors _ERRORS_;

private final String _err_(ApplicationContext ctx, String id)
		{
		return Support.error(ctx, _ERRORS_, id);
		}
	
	/**
	 * Shared static tables indexed by the language index; the built-in ones have four entries, so
	 * indexes 0 to 3 are valid for them.
	 */
	public static String[] SHOP =
		{"Shop", "Shop", "Shop", "Shop"};
	
	public static String[] SUBMIT =
		{"Submit","Submit", "Submit", "Submit"};
	
	public static String[] USERID =
		{"UserId", "UserId", "UserId", "UserId"};
	
@Override
public void render(PrintWriter _w, ApplicationContext appctx)	throws IOException		{
	int _l_ = appctx.getLangIndex();
	
	_w.print("<form method=post id='import_db_form' class=\"form-horizontal bordered\" action=''>");
	
	if ( ! Validator.empty (validation_error ) )	{
	_w.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
	_w.print(Misc.html(this.validation_error));
	_w.print("</div></div>");
	}
	
	if ( ! Validator.empty (success_message ) )	{
	_w.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
	_w.print(Misc.html(this.success_message));
	_w.print("</div></div>");
	}
	
	_w.print("<div class='form-group row ");
	// Fetched once per field and used twice, for the has-error class and for the help block, so
	// both reflect the same message; huid gets its own lookup below.
	String _err0_ = _err_(appctx, "hsid"); 
	if ( ! Validator.empty ( _err0_ ) )	{
	_w.print("has-error");
	}
	_w.print("'><label class=\"col-sm-3 control-label\" for=\"id_hsid\">");
	_w.print(SHOP[_l_]);
	// The value attribute is filled from the current hsid, so a form rebuilt from the request
	// shows what was submitted.
	_w.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
	_w.print(Misc.html(this.hsid));
	_w.print("\" name=\"hsid\" id=\"id_hsid\" class=\" form-control\" />");
	if ( ! Validator.empty ( _err0_ ) )	{
	_w.print("<p class=\"help-block\">");
	_w.print(Misc.html(_err0_));
	_w.print("</p>");
	}
	_w.print("</div></div>");
	
	_w.print("<div class='form-group row ");
	String _err1_ = _err_(appctx, "huid"); 
	if ( ! Validator.empty ( _err1_ ) )	{
	_w.print("has-error");
	}
	_w.print("'><label class=\"col-sm-3 control-label\" for=\"id_huid\">");
	_w.print(USERID[_l_]);
	_w.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
	_w.print(Misc.html(this.huid));
	_w.print("\" name=\"huid\" id=\"id_huid\" class=\" form-control\" />");
	if ( ! Validator.empty ( _err1_ ) )	{
	_w.print("<p class=\"help-block\">");
	_w.print(Misc.html(_err1_));
	_w.print("</p>");
	}
	_w.print("</div></div>");
	
	_w.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
	_w.print(SUBMIT[_l_]);
	_w.print("</button>");
	_w.print(" </div></div>\n");
	_w.print(Util.ts(appctx));
	_w.print("</form>");
	}
	
/**
 * Swaps in the tables I18N.Default.getStrings returns for the three keys, each with its built-in
 * text as fallback.
 */
public static void init(I18N[]	strings)
	{
	SHOP = I18N.Default.getStrings(strings, "SHOP", "Shop");
	SUBMIT = I18N.Default.getStrings(strings, "SUBMIT", "Submit");
	USERID = I18N.Default.getStrings(strings, "USERID", "UserId");
	
	}

public static SetContactForm getInstance(HttpServletRequest request)
	{
	SetContactForm o = new SetContactForm();
	o.btn_submit = request.getParameter("btn_submit");
	o.hsid = request.getParameter("hsid");
	o.huid = request.getParameter("huid");
	return o;
	}

/**
 * Reads the three parameters only when Util.isSubmit accepts the request; otherwise they stay
 * null, whereas getInstance always reads them.
 */
public static SetContactForm GetInstance(HttpServletRequest request)
	{
	SetContactForm o = new SetContactForm();
	if(Util.isSubmit(request))
		{
		o.btn_submit = request.getParameter("btn_submit");
		o.hsid = request.getParameter("hsid");
		o.huid = request.getParameter("huid");
		}
	return o;
	}

public static void COPY(SetContactForm from, SetContactForm to)
	{
	to.validation_error=from.validation_error;
	to.success_message=from.success_message;
	to.hsid=from.hsid;
	to.huid=from.huid;
	to.btn_submit=from.btn_submit;
	}

/**
 * Omits the status messages; null values print as the text null, e.g. hsid=null.
 */
public String toString()
	{
	StringBuilder s=new StringBuilder()
		.append("btn_submit=").append(this.btn_submit).append("\n")
		.append("hsid=").append(this.hsid).append("\n")
		.append("huid=").append(this.huid).append("\n")
		;
	return s.toString();
	}

/**
 * Any exception from Renderer.Util.toString is turned into a string starting with ERROR : followed
 * by its message, instead of being thrown.
 */
public String asString()
	{
	try { return Renderer.Util.toString(this); } catch(Exception e) { return "ERROR : "+e.getMessage(); }
	}

public static void main(String[] args)	throws Exception	{
	System.out.println(new SetContactForm().toString());
	}
}
