/*
 * Holds and renders a form that posts to the application's /connect/facebook path, carrying a
 * hidden scope value and a single postToWall checkbox. getInstance and GetInstance fill an
 * instance from request parameters, and render writes it back as HTML with optional error and
 * success panels. Field-level errors are looked up through the Spring Errors object held in
 * _ERRORS_. Labels come from static per-language arrays that init refreshes.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class FacebookConnectForm implements Renderer {
	public String validation_error;
	public String success_message;
	public String getScope(){return scope;}
	public void setScope(String v){scope =v ;}
	public String scope;
	public String getPostToWall(){return postToWall;}
	public void setPostToWall(String v){postToWall =v ;}
	public String postToWall;
	public String btn_submit;
	/**
	 * Returns the text Support.error finds in _ERRORS_ for the named field; render treats an empty
	 * result as no error.
	 */
	private final String _err_(ApplicationContext context,String s){return Support.error(context,_ERRORS_,s);}
	/**
	 * Marked transient, so Java serialization skips it; COPY does not carry it either.
	 */
	public transient Errors _ERRORS_;
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		int L = context.getLangIndex();
		out.print("<form method=post id='facebook_form' class=\"form-horizontal bordered\" action='");
		out.print(ApplicationConfig.getContext());
		out.print("/connect/facebook'>");
		// The empty then-branch means the danger panel prints only when validation_error has text;
		// the success panel below follows the same rule.
		if (Validator.empty(validation_error)) {
		} else {
		out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
		out.print(Misc.html(validation_error));
		out.print("</div></div>");
		}
		if (Validator.empty(success_message)) {
		} else {
		out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
		out.print(Misc.html(success_message));
		out.print("</div></div>");
		}
		out.print("<input type=\"hidden\" id=\"id_scope\" name=\"scope\" value=\"");
		// Echoing scope into a hidden input sends it back as the scope parameter on the next
		// submit, where getInstance reads it again.
		out.print(Misc.html(scope));
		out.print("\"/>"+
		"<div class='form-group row ");
		// err is fetched once and used twice: for the has-error class here and for the help block
		// after the checkbox.
		String err = (_err_(context,"postToWall"));if(!Validator.empty(err)){out.print("has-error");}
		out.print("'>"+
		"<label class=\"col-sm-3 control-label\" for=\"id_postToWall\">"+
		"");
		out.print(POSTTOWALL[L]);
		out.print("\n</label>"+
		"<div class=\"col-sm-9\" >"+
		"<div class=\"form-check form-check-inline\">"+
		"<input type=\"checkbox\" name=\"postToWall\" id=id_postToWall value=\"true\" "+
		"");
		// A checked box submits the value true, while an unchecked box sends no postToWall
		// parameter at all, so getParameter yields null and the box renders unchecked.
		if ("true".equals(postToWall)) {
		out.print("CHECKED ");
		}
		out.print("> "+
		"Tell you friends about us"+
		"\n"+
		"<label class=\"form-check-label\" for=\"id_postToWall\">"+
		"");
		out.print(POSTTOWALL[L]);
		out.print("</label>"+
		"</div>"+
		"");
		if (Validator.empty(err)) {
		} else {
		out.print("<p class=\"help-block\">");
		out.print(Misc.html(err));
		out.print("</p>");
		}
		out.print("</div>"+
		"</div>"+
		"<div class='form-group'>"+
		"<div class='offset-sm-3 col-sm-9'>"+
		"<button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
		out.print(BTN_SUBMIT[L]);
		out.print("</button>"+
		" "+
		"</div>"+
		"</div>"+
		"\n");
		out.print(Renderer.Util.ts(context) );
		out.print("</form>");	}
	/**
	 * These are per-language labels read by language index; the defaults hold four copies of the
	 * key, which init replaces with strings from the I18N sources.
	 */
	public static String[] BTN_SUBMIT = {"btn_submit","btn_submit","btn_submit","btn_submit"};
	public static String[] POSTTOWALL = {"postToWall","postToWall","postToWall","postToWall"};
	public static void init(I18N[] i18n) {
		BTN_SUBMIT=I18N.Default.getStrings(i18n,"BTN_SUBMIT","btn_submit" );
		POSTTOWALL=I18N.Default.getStrings(i18n,"POSTTOWALL","postToWall" );
	}

	/**
	 * Copies the three request parameters unconditionally; any that are absent become null.
	 */
	public static FacebookConnectForm getInstance(HttpServletRequest request) {
		FacebookConnectForm form = new FacebookConnectForm();
		form.btn_submit = request.getParameter("btn_submit");
		form.postToWall = request.getParameter("postToWall");
		form.scope=request.getParameter("scope");
		return form;
	}
	public static FacebookConnectForm GetInstance(HttpServletRequest request) {
		FacebookConnectForm form = new FacebookConnectForm();
		// Unlike getInstance, this reads parameters only when Renderer.Util.isSubmit accepts the
		// request; otherwise every field stays null.
		if (Renderer.Util.isSubmit(request)) {
			form.btn_submit = request.getParameter("btn_submit");
			form.postToWall = request.getParameter("postToWall");
			form.scope=request.getParameter("scope");
		}
		return form;
	}
	/**
	 * Copies field references from def to obj; _ERRORS_ is not copied, so obj keeps its own.
	 */
	public static void COPY(FacebookConnectForm def, FacebookConnectForm obj){
		obj.validation_error=def.validation_error;
		obj.success_message=def.success_message;
		obj.scope=def.scope;
		obj.postToWall=def.postToWall;
		obj.btn_submit=def.btn_submit;
	}
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("btn_submit=").append(this.btn_submit).append("\n");
		sb.append("postToWall=").append(this.postToWall).append("\n");
		sb.append("scope=").append(this.scope).append("\n");
		return sb.toString();
	}

	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : "+e.getMessage();
		}
	}
	public static void main(String[] args) throws Exception{ 
		System.out.println(new FacebookConnectForm().toString());
	}
}
