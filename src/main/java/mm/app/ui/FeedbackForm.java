/*
 * Renders a feedback or contact form as Bootstrap-styled HTML and binds its submitted fields back
 * from the request. A caller builds an instance with getInstance or GetInstance, sets the fields
 * the request cannot supply (user, is_feedback, id, files_docs, action, the two messages and
 * _ERRORS_), then calls render. render prints the form, the output of Renderer.Util.ts,
 * client-side validation and the upload script. Labels come from static per-language arrays
 * indexed by the context's language index, and init and initDefaultI18N replace those arrays for
 * every instance at once.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.v.SSS;

import org.springframework.validation.Errors;

public class FeedbackForm implements Renderer{
/**
 * Shown in a red panel above the fields when non-empty, escaped with Misc.html before printing.
 */
public String validation_error;
public String success_message;
/**
 * When null the visitor is anonymous and render adds name, email and phone inputs; a signed-in
 * user skips all three.
 */
public ApplicationUser user;
/**
 * Chooses the form variant: true gives the Add Feedback header and the file attachment block,
 * false gives the Contact us header and the topic selector.
 */
public boolean is_feedback;
/**
 * Passed with id to Upload_files.show_files; only read when is_feedback is true.
 */
public Collection<SSS>files_docs;
public String id;
public String name;
public String email;
public String phone;
public String topic;
public String subject;
public String message;
public String images;
/**
 * Receives the request parameter named save, which the submit button carries, so it is null when
 * the request has no such parameter.
 */
public String save;


public String getName(){return name;}
public void setName(String v){name=v;}
public String getEmail(){return email;}
public void setEmail(String v){email=v;}
public String getPhone(){return phone;}
public void setPhone(String v){phone=v;}
public String getTopic(){return topic;}
public void setTopic(String v){topic=v;}
public String getSubject(){return subject;}
public void setSubject(String v){subject=v;}
public String getMessage(){return message;}
public void setMessage(String v){message=v;}
public String getImages(){return images;}
public void setImages(String v){images=v;}

/**
 * transient keeps it out of Java serialization. Holds the Spring binding errors and must be set
 * before render for field errors to appear.
 */
public transient Errors _ERRORS_;
/**
 * Fetches the error text for field f through Support.error; a non-empty result marks the group
 * has-error and is printed as help text under the input.
 */
private final String _err_(ApplicationContext __ctx,String f){
    return Support.error(__ctx,_ERRORS_,f);
}

/**
 * Path appended after the application context and a slash to form the action URL, escaped; e.g.
 * context "/app" and action "feedback/add" post to "/app/feedback/add".
 */
public String action;

@Override
public void render(PrintWriter out,ApplicationContext __ctx)throws IOException{
// Used for every label lookup; the default arrays have four entries, so it must be 0 to 3 unless
// init installed longer arrays.
int __LANG__=__ctx.getLangIndex();
out.print("<div class=\"page-header\"><h4>");
if(is_feedback){
out.print(ADD_FEEDBACK[__LANG__]);
}else{
out.print(CONTACT_US[__LANG__]);
}
out.print("</h4></div><form method=post id='add_feedback_form' class=\"form-horizontal bordered\" action='");
out.print(ApplicationConfig.getContext());
out.print("/");
out.print(Misc.html(action));
out.print("'>");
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
// Name, email and phone are three separate blocks behind the same test, each with its own error
// lookup.
if(user==null){
out.print("<div class='form-group row ");
String _____name=_err_(__ctx,"name");
if(!Validator.empty(_____name))out.print("has-error");
out.print("'><label class=\"col-sm-3 control-label\" for=\"id_name\">");
out.print(YOUR_NAME[__LANG__]);
out.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
out.print(Misc.html(name));
out.print("\" name=\"name\" id=\"id_name\" class=\" form-control\" placeholder=\"");
out.print(YOUR_NAME[__LANG__]);
out.print("\" />");
if(!Validator.empty(_____name)){
out.print("<p class=\"help-block\">");
out.print(Misc.html(_____name));
out.print("</p>");
}
out.print("</div></div>");
}
if(user==null){
out.print("<div class='form-group row ");
String _____email=_err_(__ctx,"email");
if(!Validator.empty(_____email))out.print("has-error");
out.print("'><label class=\"col-sm-3 control-label\" for=\"id_email\">");
out.print(EMAIL[__LANG__]);
out.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
out.print(Misc.html(email));
out.print("\" name=\"email\" id=\"id_email\" class=\" form-control\" placeholder=\"");
out.print(EMAIL[__LANG__]);
out.print("\" />");
if(!Validator.empty(_____email)){
out.print("<p class=\"help-block\">");
out.print(Misc.html(_____email));
out.print("</p>");
}
out.print("</div></div>");
}
if(user==null){
out.print("<div class='form-group row ");
String _____phone=_err_(__ctx,"phone");
if(!Validator.empty(_____phone))out.print("has-error");
out.print("'><label class=\"col-sm-3 control-label\" for=\"id_phone\">");
out.print(PHONE[__LANG__]);
out.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
out.print(Misc.html(phone));
out.print("\" name=\"phone\" id=\"id_phone\" class=\" form-control\" placeholder=\"");
// The placeholder uses PHONE_NUMBER while the label uses PHONE, so the two can be translated
// separately.
out.print(PHONE_NUMBER[__LANG__]);
out.print("\" />");
if(!Validator.empty(_____phone)){
out.print("<p class=\"help-block\">");
out.print(Misc.html(_____phone));
out.print("</p>");
}
out.print("</div></div>");
}
if(!is_feedback){
out.print("<div class='form-group row ");
String _____topic=_err_(__ctx,"topic");
if(!Validator.empty(_____topic))out.print("has-error");
out.print("'><label class=\"col-sm-3 control-label\" for=\"id_topic\">");
out.print(SELECT_A_TOPIC[__LANG__]);
out.print("\n</label><div class=\"col-sm-9\" ><select id=\"id_topic\" value=\"");
out.print(Misc.html(topic));
out.print("\" name=\"topic\" class=\" form-control\" >");
// Writes the option elements for the list named feedback-topic, passing topic as the current
// value.
UI.options(out,__ctx,"feedback-topic",topic);
out.print("</select>");
if(!Validator.empty(_____topic)){
out.print("<p class=\"help-block\">");
out.print(Misc.html(_____topic));
out.print("</p>");
}
out.print("</div></div>");
}
// Subject and message are shown in both variants, whether or not a user is set.
out.print("<div class='form-group row ");
String _____subject=_err_(__ctx,"subject");
if(!Validator.empty(_____subject))out.print("has-error");
out.print("'><label class=\"col-sm-3 control-label\" for=\"id_subject\">");
out.print(FEEDBACK_SUBJECT[__LANG__]);
out.print("\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
out.print(Misc.html(subject));
out.print("\" name=\"subject\" id=\"id_subject\" class=\" form-control\" />");
if(!Validator.empty(_____subject)){
out.print("<p class=\"help-block\">");
out.print(Misc.html(_____subject));
out.print("</p>");
}
out.print("</div></div><div class='form-group row ");
String _____message=_err_(__ctx,"message");
if(!Validator.empty(_____message))out.print("has-error");
out.print("'><label class=\"col-sm-3 control-label\" for=\"id_message\">");
out.print(FEEDBACK_MESSAGE[__LANG__]);
out.print("\n</label><div class=\"col-sm-9\" ><textarea id=\"id_message\" name=\"message\" class=\"input-xlarge form-control\" placeholder=\"");
out.print(YOUR_MESSAGE[__LANG__]);
out.print("\" >");
out.print(Misc.html(message));
out.print("</textarea>");
if(!Validator.empty(_____message)){
out.print("<p class=\"help-block\">");
out.print(Misc.html(_____message));
out.print("</p>");
}
out.print("</div></div>");
if(is_feedback){
out.print("<div class='form-group row ");
String _____images=_err_(__ctx,"images");
if(!Validator.empty(_____images))out.print("has-error");
out.print("'><label class=\"col-sm-3 control-label\" for=\"id_images\">");
out.print(ATTACH_FILES[__LANG__]);
out.print("\n</label><div class=\"col-sm-9\" >");
// The name "images" serves only the error lookup here; the upload widget is drawn by Upload_files
// from files_docs and id under the key feedback.files.
Upload_files.show_files(out,__ctx,files_docs,id,"feedback.files",null);
if(!Validator.empty(_____images)){
out.print("<p class=\"help-block\">");
out.print(Misc.html(_____images));
out.print("</p>");
}
out.print("</div></div>");
}
out.print("<div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"save\" >");
out.print(SUBMIT[__LANG__]);
out.print("</button> </div></div>\n");
{
// Printed before the closing form tag, so whatever Renderer.Util.ts emits is posted with the
// fields.
out.print(Renderer.Util.ts(__ctx));
}
out.print("</form>");
{
// Emitted after the form so the script runs with add_feedback_form already in the page.
this.js_validate(out,__ctx);
}
{
// Printed in both variants, even when no upload block was drawn.
Upload_files.show_script(out,__ctx);
}

}

/**
 * Replaces each label array with strings from the bundle, giving the key and the fallback text
 * shown here; being static, the change affects every form rendered afterwards.
 */
public static void init(I18N[] bundle){
ADD_FEEDBACK=I18N.Default.getStrings(bundle,"ADD_FEEDBACK","Add Feedback");
ATTACH_FILES=I18N.Default.getStrings(bundle,"ATTACH_FILES","附加文件");
CONTACT_US=I18N.Default.getStrings(bundle,"CONTACT_US","Contact us");
EMAIL=I18N.Default.getStrings(bundle,"EMAIL","Email");
FEEDBACK_MESSAGE=I18N.Default.getStrings(bundle,"FEEDBACK_MESSAGE","内容");
FEEDBACK_SUBJECT=I18N.Default.getStrings(bundle,"FEEDBACK_SUBJECT","标题");
PHONE=I18N.Default.getStrings(bundle,"PHONE","Phone");
PHONE_NUMBER=I18N.Default.getStrings(bundle,"PHONE_NUMBER","Phone Number");
SELECT_A_TOPIC=I18N.Default.getStrings(bundle,"SELECT_A_TOPIC","Select a topic");
SUBMIT=I18N.Default.getStrings(bundle,"SUBMIT","Submit");
YOUR_NAME=I18N.Default.getStrings(bundle,"YOUR_NAME","Your Name");
YOUR_MESSAGE=I18N.Default.getStrings(bundle,"YOUR_MESSAGE","Your message");
}
/**
 * Resets every label array to the built-in four-entry defaults, undoing any earlier init.
 */
public static void initDefaultI18N(){
ADD_FEEDBACK=new String[]{"Add Feedback","Add Feedback","Add Feedback","Add Feedback"};
ATTACH_FILES=new String[]{"附加文件","附加文件","附加文件","附加文件"};
CONTACT_US=new String[]{"Contact us","Contact us","Contact us","Contact us"};
EMAIL=new String[]{"Email","Email","Email","Email"};
FEEDBACK_MESSAGE=new String[]{"内容","内容","内容","内容"};
FEEDBACK_SUBJECT=new String[]{"标题","标题","标题","标题"};
PHONE=new String[]{"Phone","Phone","Phone","Phone"};
PHONE_NUMBER=new String[]{"Phone Number","Phone Number","Phone Number","Phone Number"};
SELECT_A_TOPIC=new String[]{"Select a topic","Select a topic","Select a topic","Select a topic"};
SUBMIT=new String[]{"Submit","Submit","Submit","Submit"};
YOUR_NAME=new String[]{"Your Name","Your Name","Your Name","Your Name"};
YOUR_MESSAGE=new String[]{"Your message","Your message","Your message","Your message"};
}
public static String ADD_FEEDBACK[]=new String[]{"Add Feedback","Add Feedback","Add Feedback","Add Feedback"};
public static String ATTACH_FILES[]=new String[]{"附加文件","附加文件","附加文件","附加文件"};
public static String CONTACT_US[]=new String[]{"Contact us","Contact us","Contact us","Contact us"};
public static String EMAIL[]=new String[]{"Email","Email","Email","Email"};
public static String FEEDBACK_MESSAGE[]=new String[]{"内容","内容","内容","内容"};
public static String FEEDBACK_SUBJECT[]=new String[]{"标题","标题","标题","标题"};
public static String PHONE[]=new String[]{"Phone","Phone","Phone","Phone"};
public static String PHONE_NUMBER[]=new String[]{"Phone Number","Phone Number","Phone Number","Phone Number"};
public static String SELECT_A_TOPIC[]=new String[]{"Select a topic","Select a topic","Select a topic","Select a topic"};
public static String SUBMIT[]=new String[]{"Submit","Submit","Submit","Submit"};
public static String YOUR_NAME[]=new String[]{"Your Name","Your Name","Your Name","Your Name"};
public static String YOUR_MESSAGE[]=new String[]{"Your message","Your message","Your message","Your message"};

/**
 * Copies the eight request-bound fields unconditionally; a missing parameter leaves its field
 * null. user, id, is_feedback, files_docs, action and the messages stay unset for the caller to
 * fill.
 */
public static FeedbackForm getInstance(HttpServletRequest request){
FeedbackForm __feedbackForm=new FeedbackForm();
__feedbackForm.email=request.getParameter("email");
__feedbackForm.images=request.getParameter("images");
__feedbackForm.message=request.getParameter("message");
__feedbackForm.name=request.getParameter("name");
__feedbackForm.phone=request.getParameter("phone");
__feedbackForm.save=request.getParameter("save");
__feedbackForm.subject=request.getParameter("subject");
__feedbackForm.topic=request.getParameter("topic");
return __feedbackForm;
}
/**
 * Same binding as getInstance, but only when Renderer.Util.isSubmit accepts the request; otherwise
 * it returns a form with all fields unset.
 */
public static FeedbackForm GetInstance(HttpServletRequest request){
FeedbackForm __feedbackForm=new FeedbackForm();
if(Renderer.Util.isSubmit(request)){
__feedbackForm.email=request.getParameter("email");
__feedbackForm.images=request.getParameter("images");
__feedbackForm.message=request.getParameter("message");
__feedbackForm.name=request.getParameter("name");
__feedbackForm.phone=request.getParameter("phone");
__feedbackForm.save=request.getParameter("save");
__feedbackForm.subject=request.getParameter("subject");
__feedbackForm.topic=request.getParameter("topic");
}
return __feedbackForm;
}
/**
 * Copies every field except _ERRORS_; files_docs and user are shared by reference, not duplicated.
 */
public static void COPY(FeedbackForm from,FeedbackForm to){
to.validation_error=from.validation_error;
to.success_message=from.success_message;
to.user=from.user;
to.is_feedback=from.is_feedback;
to.files_docs=from.files_docs;
to.id=from.id;
to.name=from.name;
to.email=from.email;
to.phone=from.phone;
to.topic=from.topic;
to.subject=from.subject;
to.message=from.message;
to.images=from.images;
to.save=from.save;
to.action=from.action;
}
/**
 * Lists only the eight request-bound fields, one "key=value" line each in alphabetical order;
 * unset fields print as null.
 */
public String toString(){
StringBuilder __strBuilder=new StringBuilder();
__strBuilder.append("email=").append(email).append('\n');
__strBuilder.append("images=").append(images).append('\n');
__strBuilder.append("message=").append(message).append('\n');
__strBuilder.append("name=").append(name).append('\n');
__strBuilder.append("phone=").append(phone).append('\n');
__strBuilder.append("save=").append(save).append('\n');
__strBuilder.append("subject=").append(subject).append('\n');
__strBuilder.append("topic=").append(topic).append('\n');
return __strBuilder.toString();
}
/**
 * Wraps the validation call in a jQuery ready handler inside a script element.
 */
public void js_validate(PrintWriter out,ApplicationContext __ctx) throws IOException{
__ctx.getLangIndex();
out.print("<script>\n$(function(){\n");
{
js_validate_only(out,__ctx);
}
out.print("})\n</script>");

}
/**
 * Emits only the jQuery Validate call, with no script tag, so it can be embedded in another
 * script. Name and email are required, email must be an address, phone must pass phoneUS, and
 * subject and message are required; an error goes in a help-block span after the input or after
 * its input-group wrapper.
 */
public static void js_validate_only(PrintWriter out,ApplicationContext __ctx) throws IOException{
__ctx.getLangIndex();
// The submit handler disables every submit button on the page before posting, so a second click
// cannot send the form twice.
out.print("$('#add_feedback_form').validate({\nrules:{name:{required:true},email:{email:true,required:true},phone:{phoneUS:true},subject:{required:true},message:{required:true}},\nhighlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n},\nsubmitHandler: function(form) {\n$(\"[type='submit']\").attr(\"disabled\", true);\nform.submit();\n}\n})\n");

}
/**
 * Returns the text from Renderer.Util.toString, or "ERROR : " plus the exception message if it
 * throws, so callers never see the exception.
 */
public String asString(){
try{
return Renderer.Util.toString(this);
}catch(Exception e){
return "ERROR : "+ e.getMessage();
}
}
/**
 * Prints toString of a new form, which gives eight lines, each ending in =null.
 */
public static void main(String[] args)throws Exception{
FeedbackForm __feedbackForm=new FeedbackForm();
System.out.println(__feedbackForm.toString());
}
}
