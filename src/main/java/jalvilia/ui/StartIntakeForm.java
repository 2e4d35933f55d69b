/*
 * Holds the state of an intake start form and writes it as Bootstrap-styled HTML, followed by a
 * jQuery validation script. A controller gets an instance from getInstance or GetInstance, which
 * fill only the ten submitted values from request parameters. It then sets the display flags,
 * titles, descriptions, messages, action and, when needed, qa, company and get_password_form
 * before calling render. render looks up each field's server-side error through _ERRORS_ and
 * writes one form group per enabled field, then the submit button, hidden known_uid, optional
 * modal and closing tag, then calls js_validate and Intake.add_intake_scripts. Labels come from
 * per-language static string arrays that init can replace.
 */
package jalvilia.ui;

import jalvilia.cfg.QA;
import jalvilia.components.Company;
import jalvilia.controllers.qa.Intake;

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

/**
 * render reads the public fields directly. Getter and setter pairs exist for eight of the
 * submitted values; btn_submit and btn_submit_info have none, so a binder working through
 * accessors does not see them.
 */
public class StartIntakeForm implements Renderer {

/** Used internally for error messages */
public transient Errors _ERRORS_;

/** Error message for this form, it will be displayed above the form */
public String validation_error; 

/** Success message for this form, it will be displayed above the form */
public String success_message;

/** Defaults to null, filled when there is a user already logged in */
public String login_email;

/** Description for email */
public String email_description;

/** Description for case Number */
public String case_number_description;

/** Description for member number */
public String membership_number_description;

/** Defaults to null, set if show_lead_source is true */
public QA qa;
/**
 * Only read when show_state is set, where it is passed to UI.states_option to build the state
 * options.
 */
public Company company;

/** Determines if clients can enter user to log it in, instead of email address */
public boolean allow_username;

/** Determines if clients case number will be shown */
public boolean show_case_number;

/** Determines if clients member number will be shown */
public boolean show_member_number;

/** Determines if the lead source and referral name fields will be shown */
public boolean show_lead_source;

/** Determines if state will be shown */
public boolean show_state;

/** A block that will be render before the form */
public Renderer intro;

/** When set, it is shown in a modal and the alternate submit button is used */
public GetPasswordForm get_password_form;

/** Username or Email submitted.
 */
public String email_username;

public String getEmail_username() {return email_username;}
public void setEmail_username(String s) { email_username = s;}

/** Email submitted.
 */
public String email;

public String getEmail() {return email;}
public void setEmail(String s) { email = s;}

/** Where user heard about the company, options come from the QA config lead_source_options */
public String source;

public String getSource() {return source;}
public void setSource(String s) { source = s;}

/** Name of referral */
public String referral_name;

public String getReferral_name() {return referral_name;}
public void setReferral_name(String s) { referral_name = s;}

/** Member number submitted, shown only if show_member_number is set
 */
public String membership_number;

public String getMembership_number() {return membership_number;}
public void setMembership_number(String s) { membership_number = s;}

/** State submitted, shown only if show_state is set
 */
public String state;

public String getState() {return state;}
public void setState(String s) { state = s;}

/** Case number submitted, shown only if show_case_number is set
 */
public String case_number;

public String getCase_number() {return case_number;}
public void setCase_number(String s) { case_number = s;}

/** Label of the membership number field
 */
public String membership_number_title;

/** Label of the state drop down
 */
public String state_title;

/** Label of the case number field
 */
public String case_number_title;

/** Action for page, has to be correct for Spring Controller */
public String action;

/** Set when the plain submit button was pressed */
public String btn_submit;

/** Set when the submit button shown together with the password modal was pressed */
public String btn_submit_info;

/** Current user uid, or empty if the visitor is anonymous */
public String known_uid;

public String getKnown_uid() {return known_uid;}
public void setKnown_uid(String s) { known_uid = s;}

/**
 * Looks up the message for one field name in _ERRORS_ through Support.error. render treats an
 * empty result as no error; anything else adds has-error to the group and a help-block line under
 * the input. getInstance and GetInstance leave _ERRORS_ null, so the caller sets it when
 * server-side errors should appear.
 */
private final String _err_(final ApplicationContext ctx, final String s) {
  return Support.error(ctx, _ERRORS_, s);
  }
/**
 * Each label array is indexed by the context's language index. The defaults hold four copies of
 * the English text, so indexes 0 to 3 are valid until init replaces the arrays. They are not final
 * so init can reassign them.
 */
public static  String[] EMAIL = {"Email","Email","Email","Email"};
public static  String[] PLEASE_INPUT_REF26 = {"Please input referral name","Please input referral name","Please input referral name","Please input referral name"};
public static  String[] START = {"Start","Start","Start","Start"};
public static  String[] USERNAME_EMAIL = {"Username/Email","Username/Email","Username/Email","Username/Email"};
public static  String[] YOUR_EMAIL_ADDRE18 = {"Your Email Address","Your Email Address","Your Email Address","Your Email Address"};
public static  String[] YOUR_USERNAME_OR30 = {"Your Username or Email Address","Your Username or Email Address","Your Username or Email Address","Your Username or Email Address"};
public static  String[] HOW_DID_YOU_HEAR26 = {"how did you hear about us?","how did you hear about us?","how did you hear about us?","how did you hear about us?"};

public void render(PrintWriter out, ApplicationContext context)
      throws IOException {
    // ln must be a valid index into every label array; for example, index 4 with the default
    // four-entry arrays throws ArrayIndexOutOfBoundsException at the first translated label
    // printed.
    final int ln = context.getLangIndex();

    out.print("<form method=post id='start_intake_form' class=\"form-horizontal\" action='");
out.print(Misc.html(action));
out.print("'>");
// Both messages are checked independently, so an error panel and a success panel can appear
// together, both above the fields.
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
// intro is written inside the form, after the messages and before the first field, with the same
// writer and context.
if(intro !=null){
 intro.render(out,context);
}
// The three email blocks are chosen by login_email and allow_username. With no logged-in email and
// allow_username true, only the email_username input is written. With no logged-in email and
// allow_username false, only the email input is written. With login_email set, neither input
// appears, just the address and a logout link. Exactly one of the three appears per render.
if(Validator.empty(login_email) && allow_username){
out.print("<div class='form-group row ");
// Error lookup keys match the input names, so a message recorded for email_username shows under
// this input.
final String __return_error49 = _err_(context,"email_username");
if(!Validator.empty(__return_error49)){
out.print("has-error");
}
out.print("'><label class=\"col-md-2 control-label\" for=\"id_email_username\">");
out.print(USERNAME_EMAIL[ln]);
out.print("\n" + 
"</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
out.print(Misc.html(email_username));
out.print("\" name=\"email_username\" id=\"id_email_username\" class=\" form-control\" placeholder=\"");
out.print(YOUR_USERNAME_OR30[ln]);
out.print("\" style='width:18em'/><p class=\"help-block\">");
out.print(email_description);
out.print("</p>");
if(!Validator.empty(__return_error49)){
out.print("<p class=\"help-block\">");
out.print(Misc.html(__return_error49));
out.print("</p>");
}
out.print("</div></div>");
}
if(Validator.empty(login_email) && !allow_username){
out.print("<div class='form-group row ");
final String __return_error56 = _err_(context,"email");
if(!Validator.empty(__return_error56)){
out.print("has-error");
}
out.print("'><label class=\"col-md-2 control-label\" for=\"id_email\">");
out.print(EMAIL[ln]);
out.print("\n" + 
"</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
out.print(Misc.html(email));
out.print("\" name=\"email\" id=\"id_email\" class=\" form-control\" placeholder=\"");
out.print(YOUR_EMAIL_ADDRE18[ln]);
out.print("\" style='width:18em'/><p class=\"help-block\">");
out.print(email_description);
out.print("</p>");
if(!Validator.empty(__return_error56)){
out.print("<p class=\"help-block\">");
out.print(Misc.html(__return_error56));
out.print("</p>");
}
out.print("</div></div>");
}
// No input named email or email_username is written in this branch, so a submit from this state
// carries neither parameter and getInstance leaves both null.
if(!Validator.empty(login_email)){
out.print("<div class=\"form-group \"> <label class=\"col-md-2 control-label\" for=\"case_number\">Email Address</label> <div class=\"col-md-10\"> <b>");
out.print(Misc.html(login_email));
out.print("</b> <a href=\"");
out.print(ApplicationConfig.getContext());
out.print("/logout\" class=\"log_out\">Logout First</a> </DIV></div>");
}
// Source and referral name share the show_lead_source flag but are written as two separate groups.
// qa must be non-null whenever the flag is set, because its configs supply the options and a null
// qa throws NullPointerException at the options call.
if(show_lead_source){
out.print("<div class='form-group row ");
final String __return_error64 = _err_(context,"source");
if(!Validator.empty(__return_error64)){
out.print("has-error");
}
out.print("'><label class=\"col-md-2 control-label\" for=\"id_source\">");
out.print(HOW_DID_YOU_HEAR26[ln]);
out.print("\n" + 
"</label><div class=\"col-md-10\" ><select id=\"id_source\" value=\"");
out.print(Misc.html(source));
out.print("\" name=\"source\" class=\" form-control\" >");
// The option list comes from the lead_source_options config entry, with null as the fallback when
// it is missing; the current source is passed along with it.
out.print(mm.app.ui.UI.options( qa.getConfigs().optContentString("lead_source_options",null), source ));
out.print("</select>");
if(!Validator.empty(__return_error64)){
out.print("<p class=\"help-block\">");
out.print(Misc.html(__return_error64));
out.print("</p>");
}
out.print("</div></div>");
}
if(show_lead_source){
out.print("<div class='form-group row ");
final String __return_error73 = _err_(context,"referral_name");
if(!Validator.empty(__return_error73)){
out.print("has-error");
}
out.print("'><label class=\"col-md-2 control-label\" for=\"id_referral_name\">");
out.print(PLEASE_INPUT_REF26[ln]);
out.print("\n" + 
"</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
out.print(Misc.html(referral_name));
out.print("\" name=\"referral_name\" id=\"id_referral_name\" class=\" form-control\" />");
if(!Validator.empty(__return_error73)){
out.print("<p class=\"help-block\">");
out.print(Misc.html(__return_error73));
out.print("</p>");
}
out.print("</div></div>");
}
// Member number, state and case number use caller-supplied titles rather than the translated
// arrays, so init and ln do not change their labels.
if(show_member_number){
out.print("<div class='form-group row ");
final String __return_error80 = _err_(context,"membership_number");
if(!Validator.empty(__return_error80)){
out.print("has-error");
}
out.print("'><label class=\"col-md-2 control-label\" for=\"id_membership_number\">");
out.print(Misc.html(membership_number_title));
out.print("\n" + 
"</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
out.print(Misc.html(membership_number));
out.print("\" name=\"membership_number\" id=\"id_membership_number\" class=\" form-control\" /><p class=\"help-block\">");
out.print(membership_number_description);
out.print("</p>");
if(!Validator.empty(__return_error80)){
out.print("<p class=\"help-block\">");
out.print(Misc.html(__return_error80));
out.print("</p>");
}
out.print("</div></div>");
}
if(show_state){
out.print("<div class='form-group row ");
final String __return_error88 = _err_(context,"state");
if(!Validator.empty(__return_error88)){
out.print("has-error");
}
out.print("'><label class=\"col-md-2 control-label\" for=\"id_state\">");
out.print(Misc.html(state_title));
out.print("\n" + 
"</label><div class=\"col-md-10\" ><select id=\"id_state\" value=\"");
out.print(Misc.html(state));
out.print("\" name=\"state\" style=\"width:15em\" class=\" form-control\" class='required'>");
// Options are written straight to out instead of being returned, using company and the submitted
// state.
UI.states_option(out,state,company,false);
out.print("</select>");
if(!Validator.empty(__return_error88)){
out.print("<p class=\"help-block\">");
out.print(Misc.html(__return_error88));
out.print("</p>");
}
out.print("</div></div>");
}
if(show_case_number){
out.print("<div class='form-group row ");
final String __return_error96 = _err_(context,"case_number");
if(!Validator.empty(__return_error96)){
out.print("has-error");
}
out.print("'><label class=\"col-md-2 control-label\" for=\"id_case_number\">");
out.print(Misc.html(case_number_title));
out.print("\n" + 
"</label><div class=\"col-md-10\" ><input type=\"text\" value=\"");
out.print(Misc.html(case_number));
out.print("\" name=\"case_number\" id=\"id_case_number\" style=\"width:9em\" class=\" form-control\" /><p class=\"help-block\">");
out.print(case_number_description);
out.print("</p>");
if(!Validator.empty(__return_error96)){
out.print("<p class=\"help-block\">");
out.print(Misc.html(__return_error96));
out.print("</p>");
}
out.print("</div></div>");
}
// The button name tells the controller which path was taken. With get_password_form set, the
// button is named btn_submit_info and the password modal is written after the hidden field;
// otherwise it is named btn_submit. Each render writes exactly one of the two.
if(get_password_form != null){
out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-primary\" type=\"submit\" name=\"btn_submit_info\" >");
out.print(START[ln]);
out.print("</button> </div></div>");
}
if(get_password_form==null){
out.print("<div class='form-group'><div class='offset-md-2 col-md-10'><button class=\"btn btn-primary\" type=\"submit\" name=\"btn_submit\" >");
out.print(START[ln]);
out.print("</button> </div></div>");
}
// known_uid is echoed in a hidden input, so the value survives the round trip and getInstance
// reads it again on the next submit.
out.print("<input type=\"hidden\" id=\"id_known_uid\" name=\"known_uid\" value=\"");
out.print(Misc.html(known_uid));
out.print("\"/>");
if(get_password_form !=null){
mm.app.ui.Blocks.show_modal(out,context,get_password_form);
}
out.print(Util.ts(context));
out.print("</form>");
 // Both script writers run only after the whole form is written; add_intake_scripts receives this
 // object, so it sees the same flags used above.
 js_validate(out,  context);
 Intake.add_intake_scripts(this, context);

}



/**
 * Replaces each label array with strings from the I18N sources, keyed by the constant's name with
 * the English text as default. This changes static state shared by every instance, so it must run
 * before any render that should use the translations.
 */
public static void init(I18N[] ss) {
	 EMAIL = I18N.Default.getStrings(ss, "EMAIL", "Email");
	 PLEASE_INPUT_REF26 = I18N.Default.getStrings(ss, "PLEASE_INPUT_REF26", "Please input referral name");
	 START = I18N.Default.getStrings(ss, "START", "Start");
	 USERNAME_EMAIL = I18N.Default.getStrings(ss, "USERNAME_EMAIL", "Username/Email");
	 YOUR_EMAIL_ADDRE18 = I18N.Default.getStrings(ss, "YOUR_EMAIL_ADDRE18", "Your Email Address");
	 YOUR_USERNAME_OR30 = I18N.Default.getStrings(ss, "YOUR_USERNAME_OR30", "Your Username or Email Address");
	 HOW_DID_YOU_HEAR26 = I18N.Default.getStrings(ss, "HOW_DID_YOU_HEAR26", "how did you hear about us?");
	}

//instance filled from the request parameters
public static StartIntakeForm getInstance(final HttpServletRequest req) {
  final StartIntakeForm b = new StartIntakeForm();

  b.btn_submit = req.getParameter("btn_submit");
  b.btn_submit_info = req.getParameter("btn_submit_info");
  b.case_number = req.getParameter("case_number");
  b.email = req.getParameter("email");
  b.email_username = req.getParameter("email_username");
  b.known_uid = req.getParameter("known_uid");
  b.membership_number = req.getParameter("membership_number");
  b.referral_name = req.getParameter("referral_name");
  b.source = req.getParameter("source");
  b.state = req.getParameter("state");

  return b;
  }
//reads the parameters only when the request is a submit
public static StartIntakeForm GetInstance(final HttpServletRequest req) {
  final StartIntakeForm b = new StartIntakeForm();

  // When Renderer.Util.isSubmit reports no submit, the form comes back with all ten submitted
  // values null, whatever parameters the request carries.
  if (!Renderer.Util.isSubmit(req)) {
    return b;
    }

  b.btn_submit = req.getParameter("btn_submit");
  b.btn_submit_info = req.getParameter("btn_submit_info");
  b.case_number = req.getParameter("case_number");
  b.email = req.getParameter("email");
  b.email_username = req.getParameter("email_username");
  b.known_uid = req.getParameter("known_uid");
  b.membership_number = req.getParameter("membership_number");
  b.referral_name = req.getParameter("referral_name");
  b.source = req.getParameter("source");
  b.state = req.getParameter("state");

  return b;
  }
/**
 * Copies every field except _ERRORS_, by reference, so intro, qa, company and get_password_form
 * end up shared between from and to; errors must be set on the target separately.
 */
public static void COPY(final StartIntakeForm from, StartIntakeForm to) {
  to.validation_error = from.validation_error;
  to.success_message = from.success_message;
  to.login_email = from.login_email;
  to.email_description = from.email_description;
  to.case_number_description = from.case_number_description;
  to.membership_number_description = from.membership_number_description;
  to.qa = from.qa;
  to.company = from.company;
  to.allow_username = from.allow_username;
  to.show_lead_source = from.show_lead_source;
  to.show_state = from.show_state;
  to.show_case_number = from.show_case_number;
  to.show_member_number = from.show_member_number;
  to.intro = from.intro;
  to.get_password_form = from.get_password_form;
  to.email_username = from.email_username;
  to.email = from.email;
  to.source = from.source;
  to.referral_name = from.referral_name;
  to.membership_number = from.membership_number;
  to.state = from.state;
  to.case_number = from.case_number;
  to.btn_submit_info = from.btn_submit_info;
  to.btn_submit = from.btn_submit;
  to.known_uid = from.known_uid;
  to.action = from.action;
  to.membership_number_title = from.membership_number_title;
  to.state_title = from.state_title;
  to.case_number_title = from.case_number_title;
  }
/**
 * Lists only the ten submitted values, one name=value per line; an unset value prints as "null".
 */
public String toString() {
  return "" + 
    "btn_submit=" + btn_submit + "\n" + 
    "btn_submit_info=" + btn_submit_info + "\n" + 
    "case_number=" + case_number + "\n" + 
    "email=" + email + "\n" + 
    "email_username=" + email_username + "\n" + 
    "known_uid=" + known_uid + "\n" + 
    "membership_number=" + membership_number + "\n" + 
    "referral_name=" + referral_name + "\n" + 
    "source=" + source + "\n" + 
    "state=" + state + "\n" 
    ;
  }
/**
 * Wraps the validator setup in $(function(){...}) so it runs once the document is ready.
 * js_validate_only writes the bare call, needs no instance, and can be placed inside another
 * script block.
 */
public void js_validate(PrintWriter out, ApplicationContext context) throws IOException {
  context.getLangIndex();
  
  out.print("<script>\n" + 
  "$(function(){\n" +
  "");
  js_validate_only(out, context);
  out.print(
  "})\n" +
  "</script>" +
  "");
  }
public static void js_validate_only(PrintWriter out, ApplicationContext context) throws IOException {
  context.getLangIndex();
  
  // All five of email_username, email, membership_number, state and case_number are listed as
  // required whatever the show flags were, and email must also look like an address; the lead
  // source fields have no rule. Error text goes into a span.help-block after the input, or after
  // its .input-group wrapper, and the form-group gets has-error, matching the server-side markup.
  // The submit handler disables every submit button on the page before submitting, which blocks a
  // second click while the post is in flight.
  out.print("$('#start_intake_form').validate({\n" + 
  "rules:{email_username:{required:true},email:{email:true,required:true},membership_number:{required:true},state:{required:true},case_number:{required:true}},\n" +
  "highlight: function(element) {\n" +
  "$(element).closest('.form-group').addClass('has-error');\n" +
  "},\n" +
  "unhighlight: function(element) {\n" +
  "$(element).closest('.form-group').removeClass('has-error');\n" +
  "},\n" +
  "errorElement: 'span',\n" +
  "errorClass: 'help-block',\n" +
  "errorPlacement: function(error, element) {\n" +
  "if(element.parent('.input-group').length) {\n" +
  "error.insertAfter(element.parent());\n" +
  "} else {\n" +
  "error.insertAfter(element);\n" +
  "}\n" +
  "},\n" +
  "submitHandler: function(form) {\n" +
  "$(\"[type='submit']\").attr(\"disabled\", true);\n" +
  "form.submit();\n" +
  "}\n" +
  "})\n" +
  "");
  }
/**
 * Renders the form into a string through Renderer.Util.toString; any exception becomes "ERROR : "
 * plus its message instead of propagating.
 */
public String asString() {
  try {
    return Renderer.Util.toString(this);
    } catch (Exception e) {
      return "ERROR : " + e.getMessage();
      }
  }
/**
 * Prints the toString of a new form: ten lines, each value null.
 */
public static void main(final String[] args) throws Exception {

  System.out.println(new StartIntakeForm().toString());
  }

}
