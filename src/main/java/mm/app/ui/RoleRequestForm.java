/*
 * Holds the state of a one-field message form and writes it as Bootstrap-style HTML. getInstance
 * or GetInstance builds an instance from a request. A caller may then set validation_error,
 * success_message and _ERRORS_, and render prints the form with any status panels, per-field error
 * markup and a submit button. Labels come from static per-language string tables indexed by the
 * context's language index. init and initDefaultI18N replace those shared tables, so they affect
 * every later render.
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

public class RoleRequestForm implements Renderer		{
	public String validation_error;
	public String success_message;
	
	public String content;
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	
	public String btn_submit;
	
	/**
	 * Field errors looked up by _err_ during render; transient, so Java serialization skips it,
	 * and COPY does not carry it over.
	 */
	public transient Errors _ERRORS_;
	
private final String _err_(ApplicationContext ctx, String id)
		{
		return Support.error(ctx, _ERRORS_, id);
		}
	
	/**
	 * Static and shared by all instances; the built-in table has four entries, so a language index
	 * outside 0 to 3 fails here unless init installed a longer one.
	 */
	public static String[] MESSAGE =
		{"信息", "信息", "信息", "信息"};
	
	public static String[] SUBMIT_INVITATIO17 =
		{"发送邀请","发送邀请","发送邀请","发送邀请"};
	
@Override
public void render(PrintWriter _w, ApplicationContext appctx)	throws IOException		{
	int _l_ = appctx.getLangIndex();
	
	_w.print("<form method=post id='role_request_form' class=\"form-horizontal bordered\" action=''>");
	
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
	// Looked up once and reused both for the has-error class on the group and for the help block
	// below the textarea, so the two always agree.
	String _err0_ = _err_(appctx, "content"); 
	if ( ! Validator.empty ( _err0_ ) )	{
	_w.print("has-error");
	}
	_w.print("'><label class=\"col-sm-3 control-label\" for=\"id_content\">");
	_w.print(MESSAGE[_l_]);
	_w.print("\n</label><div class=\"col-sm-9\" ><textarea id=\"id_content\" name=\"content\" class=\" form-control\" >");
	_w.print(Misc.html(this.content));
	_w.print("</textarea>");
	if ( ! Validator.empty ( _err0_ ) )	{
	_w.print("<p class=\"help-block\">");
	_w.print(Misc.html(_err0_));
	_w.print("</p>");
	}
	_w.print("</div></div>");
	
	_w.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-primary\" type=\"submit\" name=\"btn_submit\" >");
	_w.print(SUBMIT_INVITATIO17[_l_]);
	_w.print("</button>");
	_w.print(" </div></div>\n");
	_w.print(Util.ts(appctx));
	_w.print("</form>");
	}
	
/**
 * Replaces both tables with whatever I18N.Default.getStrings returns for each key, passing the
 * built-in text as the fallback.
 */
public static void init(I18N[]	strings)
	{
	MESSAGE = I18N.Default.getStrings(strings, "MESSAGE", "信息");
	SUBMIT_INVITATIO17 = I18N.Default.getStrings(strings, "SUBMIT_INVITATIO17", "发送邀请");
	
	}

public static void initDefaultI18N()
	{
	MESSAGE =
	new String[]{"信息", "信息", "信息", "信息"};
	SUBMIT_INVITATIO17 =
	new String[]{"发送邀请","发送邀请","发送邀请","发送邀请"};
	}
	
public static RoleRequestForm getInstance(HttpServletRequest request)
	{
	RoleRequestForm o = new RoleRequestForm();
	o.btn_submit = request.getParameter("btn_submit");
	o.content = request.getParameter("content");
	return o;
	}

/**
 * Unlike getInstance, reads the parameters only when Util.isSubmit accepts the request; otherwise
 * btn_submit and content stay null.
 */
public static RoleRequestForm GetInstance(HttpServletRequest request)
	{
	RoleRequestForm o = new RoleRequestForm();
	if(Util.isSubmit(request))
		{
		o.btn_submit = request.getParameter("btn_submit");
		o.content = request.getParameter("content");
		}
	return o;
	}

public static void COPY(RoleRequestForm from, RoleRequestForm to)
	{
	to.validation_error=from.validation_error;
	to.success_message=from.success_message;
	to.content=from.content;
	to.btn_submit=from.btn_submit;
	}

/**
 * Lists only btn_submit and content; a null field is appended as the text null, so an empty
 * instance gives btn_submit=null and content=null on two lines.
 */
public String toString()
	{
	StringBuilder s=new StringBuilder()
		.append("btn_submit=").append(this.btn_submit).append("\n")
		.append("content=").append(this.content).append("\n")
		;
	return s.toString();
	}

public String asString()
	{
	try { return Renderer.Util.toString(this); } catch(Exception e) { return "ERROR : "+e.getMessage(); }
	}

public static void main(String[] args)	throws Exception	{
	System.out.println(new RoleRequestForm().toString());
	}
}
