/*
 * Renders a private-message form whose HTML posts to the context path plus "/user/<huid>/pm". The
 * form holds a hidden message type, a subject input and a message textarea. getInstance and
 * GetInstance build a form from the request parameters "message", "mtype" and "subject". render
 * wraps form() with optional error and success panels and appends Renderer.Util.ts output before
 * closing the form tag. Labels come from static arrays indexed by ctx.getLangIndex(), and init can
 * replace them. Per-field errors come from _ERRORS_ through Support.error.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class PMForm implements Renderer {
	public String validation_error;
	public String success_message;
	public ApplicationUser user;
	public String mtype;
	public String subject;
	public String message;
	
	public String getMtype() {
		return mtype;
	}
	public void setMtype(String mtype) {
		this.mtype = mtype;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	/**
	 * Spring validation errors looked up per field by _err_; being transient, they are skipped by
	 * serialization, and COPY does not carry them either.
	 */
	public transient Errors _ERRORS_;
	private final String _err_(ApplicationContext ctx, String field) {
		return Support.error(ctx, _ERRORS_, field);
	}
	/**
	 * One entry per language index; render and form read these with ctx.getLangIndex(), so that
	 * index must stay within the array length (four for these defaults).
	 */
	public static String[] MESSAGE = {"Message" , "Message" , "Message" , "Message"};
	public static String[] SUBJECT = {"Subject" , "Subject" , "Subject" , "Subject"};
	public static String[] YOUR_MESSAGE = {"Your message" , "Your message" , "Your message" , "Your message"};
	/**
	 * user must be set before calling, because its huid is written into the form action path.
	 */
	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		ctx.getLangIndex();
		out.print("<form method=post id='user_pm_form' class=\"form-horizontal bordered\" action='");
		out.print(ApplicationConfig.getContext());
out.print("/user/");
		out.print(user.getHuid());
out.print("/pm'>");
// Both panels print if both messages are non-empty; their text is HTML-escaped while the
// surrounding markup is literal.
if (!Validator.empty(validation_error)) {
out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
		out.print(Misc.html(validation_error));
out.print("</div></div>");
}
if (!Validator.empty(success_message)) {
out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
		out.print(Misc.html(success_message));
out.print("</div></div>");
}
form(out, ctx);
		out.print(Renderer.Util.ts(ctx));
		out.print("</form>");
;
	}
	/**
	 * Replaces the default English arrays with per-language strings keyed by the constant names;
	 * call before rendering to get translated labels.
	 */
	public static void init(I18N[] i18ns) {
		MESSAGE = I18N.Default.getStrings(i18ns, "MESSAGE", "Message");
		SUBJECT = I18N.Default.getStrings(i18ns, "SUBJECT", "Subject");
		YOUR_MESSAGE = I18N.Default.getStrings(i18ns, "YOUR_MESSAGE", "Your message");
	}
	/**
	 * Copies the three parameters unconditionally, so absent parameters become null fields.
	 */
	public static PMForm getInstance(HttpServletRequest request) {
		PMForm f = new PMForm();
		f.message = request.getParameter("message");
		f.mtype = request.getParameter("mtype");
		f.subject = request.getParameter("subject");
		return f;
	}
	/**
	 * Unlike getInstance, fills fields only when Renderer.Util.isSubmit accepts the request;
	 * otherwise the form stays empty.
	 */
	public static PMForm GetInstance(HttpServletRequest request) {
		PMForm f = new PMForm();
		if (Renderer.Util.isSubmit(request)) {
			f.message = request.getParameter("message");
			f.mtype = request.getParameter("mtype");
			f.subject = request.getParameter("subject");
		}
		return f;
	}
	/**
	 * Field values are copied by reference; _ERRORS_ is not copied.
	 */
	public static void COPY(PMForm from, PMForm to) {
		to.validation_error = from.validation_error;
		to.success_message = from.success_message;
		to.user = from.user;
		to.mtype = from.mtype;
		to.subject = from.subject;
		to.message = from.message;
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("message").append('=').append(message).append('\n');
		sb.append("mtype").append('=').append(mtype).append('\n');
		sb.append("subject").append('=').append(subject).append('\n');
		return sb.toString();
	}
	/**
	 * The hidden mtype input carries the message type through a resubmission. User values pass
	 * through Misc.html, while label and placeholder strings are printed as they are.
	 */
	public void form(PrintWriter out, ApplicationContext ctx) throws IOException {
		int langIndex = ctx.getLangIndex();
		out.print("<input type=\"hidden\" id=\"id_mtype\" name=\"mtype\" value=\"");
		out.print(Misc.html(mtype));
// The subject group's opening div is printed here, before its block, whereas the message group
// prints its own opening div inside its block; both must emit exactly one "has-error" decision per
// group.
out.print("\"/><div class='form-group row ");
		{
		final String error = _err_(ctx, "subject");
		if (!Validator.empty(error)) out.print("has-error");
		out.print("'><label class=\"col-sm-3 control-label\" for=\"id_subject\">");
		out.print(SUBJECT[langIndex]);
out.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
		out.print(Misc.html(subject));
out.print("\" name=\"subject\" id=\"id_subject\" class=\" form-control\" />");
if (!Validator.empty(error)) {
out.print("<p class=\"help-block\">");
		out.print(Misc.html(error));
out.print("</p>");
}
out.print("</div></div>");
}
		{
		final String error = _err_(ctx, "message");
		out.print("<div class='form-group row ");
		if (!Validator.empty(error)) out.print("has-error");
		out.print("'><label class=\"col-sm-3 control-label\" for=\"id_message\">");
		out.print(MESSAGE[langIndex]);
out.print("\n</label><div class=\"col-sm-9\" ><textarea id=\"id_message\" name=\"message\" class=\"input-xlarge form-control\" placeholder=\"");
		out.print(YOUR_MESSAGE[langIndex]);
out.print("\" >");
		out.print(Misc.html(message));
out.print("</textarea>");
if (!Validator.empty(error)) {
out.print("<p class=\"help-block\">");
		out.print(Misc.html(error));
out.print("</p>");
}
out.print("</div></div>");
}
;
	}
	/**
	 * Returns the rendered HTML, or an "ERROR : " text with the exception message if rendering
	 * throws.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		}catch (Exception exp) {
			return "ERROR : " + exp.getMessage();
		}
	}
	public static void main(String[] args) throws Exception {
		System.out.println(new PMForm().toString());
	}
}
