/*
 * Renders a one-field form asking for an email or username, with labels chosen by language index
 * and per-field errors read from a Spring Errors object. A caller fills it from the request with
 * getInstance or GetInstance, attaches any binding errors to _ERRORS_, and calls render. init must
 * run first for the labels to come from message bundles rather than the English defaults.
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

public class AskSocialEmailForm implements Renderer{public String	validation_error;

public String	success_message;

public String	email;
public String	submit;
/**
 * Transient and not copied by COPY; render reads it through _err_ for the email field only.
 */
public transient Errors	_ERRORS_;public String getEmail() { return email; }
/**
 * Label tables hold one string per language, read at __ctx.getLangIndex(). The defaults have four
 * entries, so an index outside 0 to 3 throws ArrayIndexOutOfBoundsException until init replaces
 * them.
 */
public void setEmail(String value) { this.email = value; }private final java.lang.String _err_(ApplicationContext __ctx,String key){return Support.error(__ctx,_ERRORS_,key);}public static java.lang.String[] CONTINUE={"Continue","Continue","Continue","Continue"};

public static java.lang.String[] EMAIL_OR_USERNAM17={"Email or username","Email or username","Email or username","Email or username"};public void render(final PrintWriter out,final ApplicationContext __ctx) throws IOException {final int _lang_idx=__ctx.getLangIndex();out.print("<form method=post id='ask_email_form' class=\"form-horizontal bordered\" action=''>");
if (!Validator.empty(validation_error)){out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");out.print(Misc.html(validation_error));out.print("</div></div>");
}
if(!Validator.empty(success_message)){out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");out.print(Misc.html(success_message));out.print("</div></div>");
}out.print("<div class='form-group row ");
// One lookup drives both the has-error class on the group and the help-block text under the input,
// so the two always agree.
final java.lang.String _err=_err_(__ctx,"email");
if(!Validator.empty(_err)){out.print("has-error");}out.print("'><label class=\"col-sm-3 control-label\" for=\"id_email\">");
out.print(EMAIL_OR_USERNAM17[_lang_idx]);out.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
// The submitted email is escaped and echoed back, so the user does not retype it after an error.
out.print(Misc.html((email)));out.print("\" name=\"email\" id=\"id_email\" class=\" form-control\" placeholder=\"");out.print(EMAIL_OR_USERNAM17[_lang_idx]);out.print("\" />");
if (!Validator.empty(_err)){out.print("<p class=\"help-block\">");out.print(Misc.html(_err));out.print("</p>");
}out.print("</div></div><div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"submit\" >");
out.print(CONTINUE[_lang_idx]);out.print("</button> </div></div>\n");
out.print(Renderer.Util.ts(__ctx));out.print("</form>");
}public static void init(mm.util.I18N[] msgs) {CONTINUE=I18N.Default.getStrings(msgs,"CONTINUE","Continue");
EMAIL_OR_USERNAM17=I18N.Default.getStrings(msgs,"EMAIL_OR_USERNAM17","Email or username");
}

/**
 * Reads email and submit on every call.
 */
public static AskSocialEmailForm getInstance(HttpServletRequest request){AskSocialEmailForm me=new AskSocialEmailForm();me.email=request.getParameter("email");
me.submit=request.getParameter("submit");


return me;
}


/**
 * Leaves both fields null unless Renderer.Util.isSubmit reports a submission.
 */
public static AskSocialEmailForm GetInstance(HttpServletRequest request){AskSocialEmailForm me=new AskSocialEmailForm();if (Renderer.Util.isSubmit(request)){me.email=request.getParameter("email");
me.submit=request.getParameter("submit");


}
return me;
}


/**
 * _ERRORS_ is not copied, so the target keeps its own errors.
 */
public static void COPY(AskSocialEmailForm from,AskSocialEmailForm to) {
to.validation_error=from.validation_error;
to.success_message=from.success_message;
to.email=from.email;
to.submit=from.submit;
}public String toString() {StringBuilder sb=new StringBuilder();sb.append("email="+email+"\n");
sb.append("submit="+submit+"\n");

return sb.toString();
}public String asString() {try{return Renderer.Util.toString(this);}catch(Exception e){return "ERROR : "+e.getMessage();}}public static void main(String[] args) throws Exception {System.out.println((new AskSocialEmailForm()).toString());}}
