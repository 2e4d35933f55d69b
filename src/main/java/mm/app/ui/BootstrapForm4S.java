/*
 * Writes form markup with Bootstrap CSS classes to a PrintWriter as template source rather than
 * final HTML. The output carries "<% %>" scriptlets, "$name" and "$!name" references and "${...}"
 * expressions, all written as literal text. Most field renderers (text, textarea, select,
 * password, control, checkbox, radio, file, multi) wrap their control between start and end: start
 * writes div_start and label, and end writes hint, error and the closing divs. The error scriptlet
 * tests a "<name>_error" variable that the div_start scriptlet declares, so the group opening must
 * come before the error block in the output. The class has no fields, and both static accessors
 * return one shared instance.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Forms;
import mm.util.Forms.Element;
import mm.util.Validator;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

    /**
     * Serves both as a Renderer, through render, and as a Forms.Template whose fragment methods
     * take the field Element to draw.
     */
    public class BootstrapForm4S implements Renderer , Forms.Template
{
    @Override
    public void render(PrintWriter __JAVA_OUT , ApplicationContext context) throws IOException
    {
        // Every local is null or empty, so this sequence only calls each fragment once in a fixed
        // order. The element fragments are skipped while element is null.
        __JAVA_OUT.print(("")); Element element =null; String action ="";String formId =""; String headerText =""; String rules =""; String messages ="";
        begin_form(__JAVA_OUT,context, action );
        end_form(__JAVA_OUT,context);
        messages(__JAVA_OUT,context);
        if (element != null) {
        label(__JAVA_OUT,context, element );
        error(__JAVA_OUT,context, element );
        hint(__JAVA_OUT,context, element );
        div_start(__JAVA_OUT,context, element );
        start(__JAVA_OUT,context, element );
        end(__JAVA_OUT,context, element );
        text(__JAVA_OUT,context, element );
        textarea(__JAVA_OUT,context, element );
        select(__JAVA_OUT,context, element );
        submit(__JAVA_OUT,context, element );
        button(__JAVA_OUT,context, element );
        hidden(__JAVA_OUT,context, element );
        password(__JAVA_OUT,context, element );
        control(__JAVA_OUT,context, element );
        checkbox(__JAVA_OUT,context, element );
        radio(__JAVA_OUT,context, element );
        file(__JAVA_OUT,context, element );
        multi(__JAVA_OUT,context, element );
        }
        // With headerText "" the title is not null and matches no "hN:" prefix, so this writes an
        // empty page-header div.
        header(__JAVA_OUT,context, headerText );
        // With formId "" the script selects "$('#')", rules is written as "rules:{}", and the
        // messages block is left out because messages is empty.
        js_validate(__JAVA_OUT,context, formId, rules, messages );

    }

    /**
     * Sharing one instance works because no method reads or writes instance state.
     */
    public static final BootstrapForm4S _INSTANCE_ = new BootstrapForm4S();
    /**
     * The request argument is not used; every caller gets the same instance.
     */
    public static BootstrapForm4S getInstance(HttpServletRequest request)
    {
        return _INSTANCE_;
    }
    /**
     * Same as getInstance: returns the shared instance whatever the request.
     */
    public static BootstrapForm4S GetInstance(HttpServletRequest request)
    {
        return _INSTANCE_;
    }

    /**
     * Does nothing, since the class has no fields to copy.
     */
    public static void COPY(BootstrapForm4S src , BootstrapForm4S des)
    {

    }
    /**
     * Always returns the empty string, so main prints only a blank line.
     */
    public String toString()
    {
         return "";
    }public  void begin_form(PrintWriter __JAVA_OUT, ApplicationContext context, String action )throws IOException 
    {
    }public  void end_form(PrintWriter __JAVA_OUT, ApplicationContext context )throws IOException 
    {
    }public  void messages(PrintWriter __JAVA_OUT, ApplicationContext context )throws IOException 
    {
// Writes two scriptlet-guarded panels: a danger panel when validation_error is non-empty and a
// success panel when success_message is non-empty. Those names are resolved where the emitted text
// is evaluated. Each panel body is the literal "$validation_error" or "$success_message" passed
// through Misc.html, not a value read here.
__JAVA_OUT.print(("<%"  )); __JAVA_OUT.print(("if(!mm.util.Validator.empty(validation_error ) ){ " )); __JAVA_OUT.print(("%>")); __JAVA_OUT.print(("<div "  )); __JAVA_OUT.print(("class=\"panel panel-danger\""  )); __JAVA_OUT.print((">")); __JAVA_OUT.print((""  )); __JAVA_OUT.print(("<div "  )); __JAVA_OUT.print(("class=\"panel-heading\""  )); __JAVA_OUT.print((">")); __JAVA_OUT.print((""  )); __JAVA_OUT.print(mm.util.Misc.html(("$validation_error" )) ); __JAVA_OUT.print(("</div>")); __JAVA_OUT.print(("</div>")); __JAVA_OUT.print(("<%"  )); __JAVA_OUT.print(("} " )); __JAVA_OUT.print(("%>")); __JAVA_OUT.print(("<%"  )); __JAVA_OUT.print(("if(!mm.util.Validator.empty(success_message ) ){ " )); __JAVA_OUT.print(("%>")); __JAVA_OUT.print(("<div "  )); __JAVA_OUT.print(("class=\"panel panel-success\""  )); __JAVA_OUT.print((">")); __JAVA_OUT.print((""  )); __JAVA_OUT.print(("<div "  )); __JAVA_OUT.print(("class=\"panel-heading\""  )); __JAVA_OUT.print((">")); __JAVA_OUT.print((""  )); __JAVA_OUT.print(mm.util.Misc.html(("$success_message" )) ); __JAVA_OUT.print(("</div>")); __JAVA_OUT.print(("</div>")); __JAVA_OUT.print(("<%"  )); __JAVA_OUT.print(("} " )); __JAVA_OUT.print(("%>")); }public  void label(PrintWriter __JAVA_OUT, ApplicationContext context, Element element )throws IOException 
{
// Writes nothing for a "default" form type with an empty title. For other form types the class is
// getLabelCSS through Misc.html plus " control-label"; for "default" it is an empty class. The
// label params, id, title and explanation are written raw. An explanation that starts with "CALL:"
// loses that 5-character prefix and becomes a scriptlet statement, so "CALL:foo()" yields "<%foo()
// ;%>". Any other explanation becomes a hover popover icon with HTML enabled.
if("default".equals(element.getFormType()) && Validator.empty(element.getTitle() ) ) {return;} __JAVA_OUT.print(("<label "  )); __JAVA_OUT.print(("class=\""  )); if(!"default".equals(element.getFormType()) ) {__JAVA_OUT.print((mm.util.Misc.html(element.getLabelCSS()) )); __JAVA_OUT.print((" control-label"  ));} __JAVA_OUT.print(("\" "  )); __JAVA_OUT.print((element.getLabelParams())); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("for=\"id_"  )); __JAVA_OUT.print((element.getId())); __JAVA_OUT.print(("\">"  )); __JAVA_OUT.print((""  )); if(element.isRequired() ){__JAVA_OUT.print(("<em>"  )); __JAVA_OUT.print(("*"  )); __JAVA_OUT.print(("</em>"  ));} __JAVA_OUT.print((element.getTitle())); __JAVA_OUT.print(("\n"  )); if(!Validator.empty(element.getExplanation() ) ) {if(element.getExplanation().startsWith("CALL:") ) {__JAVA_OUT.print(("<%"  )); __JAVA_OUT.print((element.getExplanation().substring(5))); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(( ";" )); __JAVA_OUT.print(("%>"  ));} else {__JAVA_OUT.print(("<i "  )); __JAVA_OUT.print(("class=\"icon-question-sign\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("rel=\"popover\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("data-content=\""  )); __JAVA_OUT.print((element.getExplanation())); __JAVA_OUT.print(("\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("data-trigger=\"hover\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("data-placement=\"right\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("data-toggle=\"popover\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("data-html=true"  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("data-original-title=\""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getExplanationTitle()) )); __JAVA_OUT.print(("\""  )); __JAVA_OUT.print((">"  )); __JAVA_OUT.print(("</i>"  ));}} __JAVA_OUT.print(("</label>")); }public  void error(PrintWriter __JAVA_OUT, ApplicationContext context, Element element )throws IOException 
{
// The scriptlet tests "<name>_error", which exists only if the div_start scriptlet for the same
// name was emitted earlier; start and end keep that order. When it is non-empty, the message is
// written through the "${<name>_error }" expression.
__JAVA_OUT.print(("<%"  )); __JAVA_OUT.print(("if(!mm.util.Validator.empty("  )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("_error ) ){ " )); __JAVA_OUT.print(("%>")); __JAVA_OUT.print(("<p "  )); __JAVA_OUT.print(("class=\"help-block\""  )); __JAVA_OUT.print((">")); __JAVA_OUT.print((""  )); __JAVA_OUT.print(("${"  )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("_error " )); __JAVA_OUT.print(("}"  )); __JAVA_OUT.print(("</p>")); __JAVA_OUT.print(("<%"  )); __JAVA_OUT.print(("} " )); __JAVA_OUT.print(("%>")); }public  void hint(PrintWriter __JAVA_OUT, ApplicationContext context, Element element )throws IOException 
{
// Writes nothing for an empty description; otherwise writes it raw inside a help-block paragraph.
if(Validator.empty(element.getDescription() ) ) {return;} __JAVA_OUT.print(("<p "  )); __JAVA_OUT.print(("class=\"help-block\""  )); __JAVA_OUT.print((">")); __JAVA_OUT.print((""  )); __JAVA_OUT.print((element.getDescription())); __JAVA_OUT.print(("</p>")); }public  void div_start(PrintWriter __JAVA_OUT, ApplicationContext context, Element element )throws IOException 
{
// The class attribute uses single quotes so the double-quoted string inside the scriptlet does not
// close it. While the attribute is still open, the scriptlet declares "<name>_error =
// _err_(context, "<name>")" and adds "has-error" when that value is non-empty. For a name "email"
// this declares email_error, which error later reads.
__JAVA_OUT.print(("<div "  )); __JAVA_OUT.print(("class='form-group row "  )); __JAVA_OUT.print((mm.util.Misc.html(element.getValidationState()) )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("<%"  )); __JAVA_OUT.print(("String " )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("_error = _err_(context, \"" )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("\"); if(!mm.util.Validator.empty(" )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("_error ) ){ " )); __JAVA_OUT.print(("%>")); __JAVA_OUT.print(("has-error"  )); __JAVA_OUT.print(("<%"  )); __JAVA_OUT.print(("}" )); __JAVA_OUT.print(("%>")); __JAVA_OUT.print(("'>")); }public  void start(PrintWriter __JAVA_OUT, ApplicationContext context, Element element )throws IOException 
{
// Opens the form-group div and declares the error variable before the label is written.
div_start(__JAVA_OUT,context, element );
label(__JAVA_OUT,context, element );
// A "default" form type stops after the label. Any other type opens a second div using
// getControlCSS, which end must close; this is why end checks the same condition.
if("default".equals(element.getFormType()) ) {return;} __JAVA_OUT.print(("<div "  )); __JAVA_OUT.print(("class=\""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getControlCSS()) )); __JAVA_OUT.print(("\" "  )); __JAVA_OUT.print((">")); }public  void end(PrintWriter __JAVA_OUT, ApplicationContext context, Element element )throws IOException 
{
// Hint comes before error, and error relies on the variable declared by the div_start called from
// start.
hint(__JAVA_OUT,context, element );
error(__JAVA_OUT,context, element );
// Closes one div for "default" and two otherwise, matching what start opened for the same form
// type.
if("default".equals(element.getFormType()) ) {__JAVA_OUT.print(("</div>")); } else {__JAVA_OUT.print(("</div></div>")); }}public  void text(PrintWriter __JAVA_OUT, ApplicationContext context, Element element )throws IOException 
{
// The input is wrapped by start and end, so it sits inside the group and control divs.
start(__JAVA_OUT,context, element );
// The value is the literal "$!" followed by the name, left for evaluation where the output is
// consumed. Style, placeholder and params go in raw, class goes through Misc.html, and params come
// last so they can add any extra attribute.
__JAVA_OUT.print(("<input "  )); __JAVA_OUT.print(("type=\"text\" "  )); __JAVA_OUT.print(("value=\"$!"  )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("\" "  )); __JAVA_OUT.print(("name=\""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("\" "  )); __JAVA_OUT.print(("id=\"id_"  )); __JAVA_OUT.print((element.getId())); __JAVA_OUT.print(("\" "  )); if(!Validator.empty(element.getStyle()) ) {__JAVA_OUT.print((" style=\"" + element.getStyle() + "\" "  ));} if(!Validator.empty(element.getClazz() ) ) {__JAVA_OUT.print(("class=\""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getClazz()) )); __JAVA_OUT.print(("\""  )); __JAVA_OUT.print((" "  ));} if(!Validator.empty(element.getPlaceHolder() ) ) {__JAVA_OUT.print(("placeholder=\""  )); __JAVA_OUT.print((element.getPlaceHolder())); __JAVA_OUT.print(("\""  )); __JAVA_OUT.print((" "  ));} __JAVA_OUT.print((element.getParams())); __JAVA_OUT.print(("/>")); end(__JAVA_OUT,context, element );
}
public  void textarea(PrintWriter __JAVA_OUT, ApplicationContext context, Element element )throws IOException 
{
// Same wrapping as text; the textarea has no value attribute.
start(__JAVA_OUT,context, element );
// The body of the textarea holds the "$!<name>" reference, since textarea has no value attribute.
// Unlike text, no id-free case exists here: the id is always written.
__JAVA_OUT.print(("<textarea "  )); __JAVA_OUT.print(("id=\"id_"  )); __JAVA_OUT.print((element.getId())); __JAVA_OUT.print(("\" "  )); __JAVA_OUT.print(("name=\""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("\" "  )); if(!Validator.empty(element.getStyle()) ) {__JAVA_OUT.print((" style=\"" + element.getStyle() + "\" "  ));} if(!Validator.empty(element.getClazz() ) ) {__JAVA_OUT.print(("class=\""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getClazz()) )); __JAVA_OUT.print(("\""  )); __JAVA_OUT.print((" "  ));} if(!Validator.empty(element.getPlaceHolder() ) ) {__JAVA_OUT.print(("placeholder=\""  )); __JAVA_OUT.print((element.getPlaceHolder())); __JAVA_OUT.print(("\""  )); __JAVA_OUT.print((" "  ));} __JAVA_OUT.print((element.getParams())); __JAVA_OUT.print((">"  )); __JAVA_OUT.print(("$!"  )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("</textarea>")); end(__JAVA_OUT,context, element );
}
public  void select(PrintWriter __JAVA_OUT, ApplicationContext context, Element element )throws IOException 
{
// Wrapped by start and end like the other fields.
start(__JAVA_OUT,context, element );
// Element.options writes the option list between the opening and closing tags. The value attribute
// also carries "$!<name>".
__JAVA_OUT.print(("<select "  )); __JAVA_OUT.print(("id=\"id_"  )); __JAVA_OUT.print((element.getId())); __JAVA_OUT.print(("\" "  )); __JAVA_OUT.print(("value=\"$!"  )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("\" "  )); __JAVA_OUT.print(("name=\""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("\" "  )); if(!Validator.empty(element.getStyle()) ) {__JAVA_OUT.print((" style=\"" + element.getStyle() + "\" "  ));} if(!Validator.empty(element.getClazz() ) ) {__JAVA_OUT.print(("class=\""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getClazz()) )); __JAVA_OUT.print(("\""  )); __JAVA_OUT.print((" "  ));} __JAVA_OUT.print((element.getParams())); __JAVA_OUT.print((">"  )); element.options(__JAVA_OUT,context);
__JAVA_OUT.print(("</select>")); end(__JAVA_OUT,context, element );
}
public  void submit(PrintWriter __JAVA_OUT, ApplicationContext context, Element element )throws IOException 
{
// Submit does not use start or end and writes its own form-group and getControlOnlyCSS wrappers.
// With no config it writes one submit button whose class falls back to "btn-default", then calls
// element.other after both divs close. With a config it parses it as JSON, and any parse failure
// is rethrown as a RuntimeException whose message holds the whole config text.
String config; config = element.getConfig(); if(Validator.empty(config ) ){__JAVA_OUT.print(("<div "  )); __JAVA_OUT.print(("class='form-group'>"  )); __JAVA_OUT.print(("<div "  )); __JAVA_OUT.print(("class='"  )); __JAVA_OUT.print((mm.util.Misc.html(element.getControlOnlyCSS()) )); __JAVA_OUT.print(("'>"  )); __JAVA_OUT.print(("<button "  )); __JAVA_OUT.print(("class=\"btn "  )); if(!Validator.empty(element.getClazz() ) ) {__JAVA_OUT.print((mm.util.Misc.html(element.getClazz()) ));} else{__JAVA_OUT.print(("btn-default"  ));} __JAVA_OUT.print(("\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("type=\"submit\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("name=\""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("\" "  )); __JAVA_OUT.print((element.getParams())); __JAVA_OUT.print((">"  )); __JAVA_OUT.print((""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getTitle()) )); __JAVA_OUT.print(("</button>")); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("</div>")); __JAVA_OUT.print(("</div>")); element.other(__JAVA_OUT,context);} else {Object jObj = null; try{jObj = JSONObject.fromObject(config); } catch(Exception ex){throw new RuntimeException("JS ERROR : " + config,ex);} 
boolean inline = ((JSONObject)jObj).optBoolean("inline",false);
// A config without an "elements" array fails here with a JSONException from getJSONArray.
JSONArray  elements = ((JSONObject)jObj).getJSONArray("elements"); 
boolean required = ((JSONObject)jObj).optBoolean("actions",false); 
// In this branch getControlOnlyCSS is concatenated as-is rather than passed through Misc.html. One
// control is written per array entry, in array order.
__JAVA_OUT.print(("<div class='form-group'><div class='" + element.getControlOnlyCSS() + "'>" )); for(int i=0; i<elements.size(); i++){JSONObject ele_json = elements.getJSONObject(i);
// Value and name both default to the element name, and the label defaults to the resolved name.
// For {"label":"Save"} on an element named "save" with type "submit", this gives type="submit"
// id="id_save" value="save" name="save".
String __value = ele_json.optString("value",element.getName()); 
String __name = ele_json.optString("name",element.getName()); 
String __title = ele_json.optString("label",__name); 
// The type defaults to the element's own type, so entries with no "type" key become buttons of
// that type.
String __type = ele_json.optString("type",element.getType()); 
// Entries without an "id" all share "id_" plus the element name.
String __id = ele_json.optString("id","id_" + element.getName()); 
// The class key is the upper-case "CLASS"; an empty or missing class becomes "btn-default" just
// below.
String __class = ele_json.optString("CLASS",""); 
// A "&nbsp;" goes between buttons, not before the first. For a "link" type, the value becomes the
// href unescaped. Any other type is written as the button's type attribute.
if(Validator.empty(__class) ) {__class = "btn-default";} if(i>0 ) {__JAVA_OUT.print(("&nbsp;"  ));} if("link".equals(__type) ) {__JAVA_OUT.print(("<a "  )); __JAVA_OUT.print(("href=\""  )); __JAVA_OUT.print((__value)); __JAVA_OUT.print(("\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("class=\"btn "  )); __JAVA_OUT.print((mm.util.Misc.html(__class) )); __JAVA_OUT.print(("\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("id=\""  )); __JAVA_OUT.print((mm.util.Misc.html(__id) )); __JAVA_OUT.print(("\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print((element.getParams())); __JAVA_OUT.print((">"  )); __JAVA_OUT.print((mm.util.Misc.html(__title) )); __JAVA_OUT.print(("</a>")); } else{__JAVA_OUT.print(("<button "  )); __JAVA_OUT.print(("class=\"btn "  )); __JAVA_OUT.print((mm.util.Misc.html(__class) )); __JAVA_OUT.print(("\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("type=\""  )); __JAVA_OUT.print((mm.util.Misc.html(__type) )); __JAVA_OUT.print(("\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("id=\""  )); __JAVA_OUT.print((mm.util.Misc.html(__id) )); __JAVA_OUT.print(("\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("value=\""  )); __JAVA_OUT.print((mm.util.Misc.html(__value) )); __JAVA_OUT.print(("\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("name=\""  )); __JAVA_OUT.print((mm.util.Misc.html(__name) )); __JAVA_OUT.print(("\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print((element.getParams())); __JAVA_OUT.print((">"  )); __JAVA_OUT.print((mm.util.Misc.html(__title) )); __JAVA_OUT.print(("</button>")); } }__JAVA_OUT.print(("</div></div>")); }}
/**
 * Writes a standalone type="button" outside any form-group wrapper. Unlike submit, there is no
 * default class when clazz is empty, so the class is just "btn ".
 */
public  void button(PrintWriter __JAVA_OUT, ApplicationContext context, Element element )throws IOException 
{
__JAVA_OUT.print(("<button "  )); __JAVA_OUT.print(("type=\"button\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("class=\"btn "  )); if(!Validator.empty(element.getClazz() ) ) {__JAVA_OUT.print((mm.util.Misc.html(element.getClazz()) ));} __JAVA_OUT.print(("\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("name=\""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("\" "  )); __JAVA_OUT.print((element.getParams())); __JAVA_OUT.print((">"  )); __JAVA_OUT.print((""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getTitle()) )); __JAVA_OUT.print(("</button>")); }public  void hidden(PrintWriter __JAVA_OUT, ApplicationContext context, Element element )throws IOException 
{
// Writes no wrapper or label. The value is the literal "$<name>", and params come before value in
// the tag.
__JAVA_OUT.print(("<input "  )); __JAVA_OUT.print(("type=\"hidden\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("id=\"id_"  )); __JAVA_OUT.print((element.getId())); __JAVA_OUT.print(("\" "  )); __JAVA_OUT.print(("name=\""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("\" "  )); __JAVA_OUT.print((element.getParams())); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("value=\""  )); __JAVA_OUT.print(("$" )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("\"/>")); }public  void password(PrintWriter __JAVA_OUT, ApplicationContext context, Element element )throws IOException 
{
// Wrapped by start and end like text.
start(__JAVA_OUT,context, element );
// No value attribute is written, and there is no style handling here, unlike text.
__JAVA_OUT.print(("<input "  )); __JAVA_OUT.print(("type=\"password\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("name=\""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("\" "  )); __JAVA_OUT.print(("id=\"id_"  )); __JAVA_OUT.print((element.getId())); __JAVA_OUT.print(("\" "  )); if(!Validator.empty(element.getClazz() ) ) {__JAVA_OUT.print(("class=\""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getClazz()) )); __JAVA_OUT.print(("\""  )); __JAVA_OUT.print((" "  ));} if(!Validator.empty(element.getPlaceHolder() ) ) {__JAVA_OUT.print(("placeholder=\""  )); __JAVA_OUT.print((element.getPlaceHolder())); __JAVA_OUT.print(("\""  )); __JAVA_OUT.print((" "  ));} __JAVA_OUT.print((element.getParams())); __JAVA_OUT.print((" />")); end(__JAVA_OUT,context, element );
}
public  void control(PrintWriter __JAVA_OUT, ApplicationContext context, Element element )throws IOException 
{
// Wrapped by start and end; the body is a scriptlet taken from the element type.
start(__JAVA_OUT,context, element );
// The text after ":control:" (9 characters) becomes the scriptlet statement, so
// "x:control:render(out)" gives "<%render(out); %>". Without the marker, indexOf returns -1, so
// the cut starts at index 8. A type shorter than 8 characters then throws
// StringIndexOutOfBoundsException.
String t = element.getType(); String e = t.substring(t.indexOf(":control:") + 9); __JAVA_OUT.println(("<%" + e + "; %>")); end(__JAVA_OUT,context, element );
}
public  void checkbox(PrintWriter __JAVA_OUT, ApplicationContext context, Element element )throws IOException 
{
// Wrapped by start and end; both the single and the config branch sit inside them.
start(__JAVA_OUT,context, element );
// With no config it writes one checkbox whose value is the fixed "checked". The scriptlet adds
// CHECKED when the variable named after the element equals "checked". The title appears both after
// the input and in the label. A config is parsed as JSON in the same way as in submit, with the
// same "JS ERROR" wrapping.
String config; config = element.getConfig(); if(Validator.empty(config ) ){__JAVA_OUT.print(("<div "  )); __JAVA_OUT.print(("class=\"form-check "   + "" + "\"" + ">" )); __JAVA_OUT.print((""  )); __JAVA_OUT.print(("<input "  )); __JAVA_OUT.print(("class=\"form-check-input\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("type=\"checkbox\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("name=\""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("\" "  )); __JAVA_OUT.print((element.getParams())); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("value=\"checked\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("<%"  )); __JAVA_OUT.print(("if(\"checked\".equals(" )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print((") ){ " )); __JAVA_OUT.print(("%>")); __JAVA_OUT.print(("CHECKED "  )); __JAVA_OUT.print(("<%"  )); __JAVA_OUT.print(("} " )); __JAVA_OUT.print(("%>")); __JAVA_OUT.print(("/>"  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print((mm.util.Misc.html(element.getTitle()) )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("<label "  )); __JAVA_OUT.print(("class=\"form-check-label\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("for=\"id_"  )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("\""  )); __JAVA_OUT.print((">"  )); __JAVA_OUT.print((""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getTitle()) )); __JAVA_OUT.print(("</label>")); __JAVA_OUT.print(("</div>")); } else {Object jObj = null; try{jObj = JSONObject.fromObject(config); } catch(Exception ex){throw new RuntimeException("JS ERROR : " + config, ex);} 
boolean inline = ((JSONObject)jObj).optBoolean("inline",false);
JSONArray  elements = ((JSONObject)jObj).getJSONArray("elements"); 
for(int i = 0; i <elements.size(); i++){JSONObject ele_json = elements.getJSONObject(i);
String __value = ele_json.optString("value",element.getName()); 
// With no "id" key, the id joins name and value, so name "color" and value "red" give
// "id_color_red". This keeps entries apart where submit shares one id.
String __id = ele_json.optString("id","id_" + element.getName()+ "_" + __value); 
// The label defaults to the value and is written raw after the input.
String __label = ele_json.optString("label",__value); 
// A missing "onclick" stays null, which drops the attribute. Each entry gets its own form-check
// div, plus form-check-inline when inline is true. The id attribute is written without quotes. For
// value "red" the emitted test is "<%if("red".equals(color) ){ %>CHECKED <%} %>".
String __onclick = ele_json.optString("onclick",null);__JAVA_OUT.print(("<div " )); __JAVA_OUT.print(("class=\"form-check " )); if(inline) __JAVA_OUT.print("form-check-inline"); __JAVA_OUT.print(("\"" + ">" )); __JAVA_OUT.print(("<input "  )); __JAVA_OUT.print(("type=\"checkbox\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("name=\""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("\" "  )); if(__onclick != null )	 {__JAVA_OUT.print(("onclick=\""  )); __JAVA_OUT.print((mm.util.Misc.html(__onclick) )); __JAVA_OUT.print(("\""  ));} if(!Validator.empty(__id) ) {__JAVA_OUT.print((" "  )); __JAVA_OUT.print(("id="  )); __JAVA_OUT.print((mm.util.Misc.html(__id) )); __JAVA_OUT.print((" "  ));} __JAVA_OUT.print(("value=\""  )); __JAVA_OUT.print((mm.util.Misc.html(__value) )); __JAVA_OUT.print(("\" "  )); __JAVA_OUT.print(("<%"  )); __JAVA_OUT.print(("if(\"" )); __JAVA_OUT.print((mm.util.Misc.html(__value) )); __JAVA_OUT.print(("\".equals(" )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print((") ){ " )); __JAVA_OUT.print(("%>")); __JAVA_OUT.print(("CHECKED "  )); __JAVA_OUT.print(("<%"  )); __JAVA_OUT.print(("} " )); __JAVA_OUT.print(("%>")); __JAVA_OUT.print(("> "  )); __JAVA_OUT.print((__label)); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("<label "  )); __JAVA_OUT.print(("class=\"form-check-label\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("for=\"id_"  )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("\""  )); __JAVA_OUT.print((">"  )); __JAVA_OUT.print((""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getTitle()) )); __JAVA_OUT.print(("</label>")); __JAVA_OUT.print(("</div>")); }
}
// Closes through end after either branch, so hint and error follow all the checkboxes.
end(__JAVA_OUT,context, element );
}
public  void radio(PrintWriter __JAVA_OUT, ApplicationContext context, Element element )throws IOException 
{
// Wrapped by start and end like checkbox.
start(__JAVA_OUT,context, element );
// With no config it writes a single radio whose value is the literal "$<name>", with no checked
// test. A config is parsed as JSON with the same "JS ERROR" wrapping as checkbox.
String config; config = element.getConfig(); if(Validator.empty(config ) ){__JAVA_OUT.print(("<div "  )); __JAVA_OUT.print(("class=\"form-check"  )); __JAVA_OUT.print((""  )); __JAVA_OUT.print(("\">"  )); __JAVA_OUT.print(("<input "  )); __JAVA_OUT.print(("class=\"form-check-input\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("type=\"radio\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("name=\""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("\" "  )); __JAVA_OUT.print((element.getParams())); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("value=\""  )); __JAVA_OUT.print(("$" )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("\"/>" )); __JAVA_OUT.print(("</div>")); } else {Object jObj = null; try{jObj = JSONObject.fromObject(config); } catch(Exception ex){throw new RuntimeException("JS ERROR : " + config , ex); } 
boolean inline = ((JSONObject)jObj).optBoolean("inline",false);
JSONArray  elements = ((JSONObject)jObj).getJSONArray("elements"); 
// When inline is true, an extra outer div holds all the entries, and the matching close follows
// the loop.
if(inline) {__JAVA_OUT.print(("<div>" ));} for(int i = 0; i < elements.size(); i++){JSONObject ele_json = elements.getJSONObject(i);
String __value = ele_json.optString("value",element.getName()); 
String __id = ele_json.optString("id","id_" + element.getName()+ "_" + __value); 
// The defaults follow checkbox: the id becomes "id_<name>_<value>" and the label becomes the
// value. println after the id puts a line break inside the tag, which HTML treats as whitespace.
// Each entry compares its value with the variable named after the element to decide CHECKED.
String __label = ele_json.optString("label",__value);__JAVA_OUT.print(("<div "  )); __JAVA_OUT.print(("class=\"form-check " )); if(inline) __JAVA_OUT.print(("form-check-inline" )); __JAVA_OUT.print(("\">"  )); __JAVA_OUT.print(("<input "  )); __JAVA_OUT.print(("class=\"form-check-input\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("type=\"radio\""  )); __JAVA_OUT.print((" "  )); __JAVA_OUT.print(("name=\""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("\" "  )); if(!Validator.empty(__id) ) {__JAVA_OUT.print(("id="  )); __JAVA_OUT.print((mm.util.Misc.html(__id) )); __JAVA_OUT.println((" "  ));} __JAVA_OUT.print(("value=\""  )); __JAVA_OUT.print((mm.util.Misc.html(__value) )); __JAVA_OUT.print(("\" "  )); __JAVA_OUT.print(("<%"  )); __JAVA_OUT.print(("if(\"" )); __JAVA_OUT.print((mm.util.Misc.html(__value) )); __JAVA_OUT.print(("\".equals(" )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print((") ){ " )); __JAVA_OUT.print(("%>")); __JAVA_OUT.print(("CHECKED "  )); __JAVA_OUT.print(("<%"  )); __JAVA_OUT.print(("} " )); __JAVA_OUT.print(("%>")); __JAVA_OUT.print(("> "  )); __JAVA_OUT.print((__label)); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("</div>")); }
if(inline) {__JAVA_OUT.print(( "</div>")); }
}
// Closes the control and group divs after the radios.
end(__JAVA_OUT,context, element );
}
public  void file(PrintWriter __JAVA_OUT, ApplicationContext context, Element element )throws IOException 
{
// Wrapped by start and end.
start(__JAVA_OUT,context, element );
// The id is written unquoted and only when getId is non-empty. " form-control-file" is appended
// only when clazz is non-empty, so with no clazz there is no class attribute at all.
__JAVA_OUT.print(("<input "  )); __JAVA_OUT.print(("type=\"file\""  )); __JAVA_OUT.print((" "  )); if(!Validator.empty(element.getId() ) ) {__JAVA_OUT.print(("id=id_"  )); __JAVA_OUT.print((element.getId())); __JAVA_OUT.println((" "  ));} __JAVA_OUT.print(("name=\""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getName()) )); __JAVA_OUT.print(("\" "  )); if(!Validator.empty(element.getClazz() ) ) {__JAVA_OUT.print(("class=\""  )); __JAVA_OUT.print((mm.util.Misc.html(element.getClazz()) )); __JAVA_OUT.print((" form-control-file\""  )); __JAVA_OUT.print((" "  ));} __JAVA_OUT.print(("/>" )); end(__JAVA_OUT,context, element );
}
public  void multi(PrintWriter __JAVA_OUT, ApplicationContext context, Element element )throws IOException 
{
// Wrapped by start and end.
start(__JAVA_OUT,context, element );
// Element.other writes the nested content inside the multiField div.
__JAVA_OUT.print(("<div "  )); __JAVA_OUT.print(("class=\"multiField\""  )); __JAVA_OUT.print((">"  )); __JAVA_OUT.print((""  )); element.other(__JAVA_OUT,context);
__JAVA_OUT.print(("</div>")); end(__JAVA_OUT,context, element );
}
public  void header(PrintWriter __JAVA_OUT, ApplicationContext context, String title )throws IOException 
{
// A null title writes nothing, but an empty one still writes the page-header div. A leading "h1:"
// to "h4:" picks the heading tag and is cut by its 3 characters, so "h2:Users" gives
// "<h2>Users</h2>". Any other title is written raw.
if(title == null) return ; __JAVA_OUT.print(("<div "  )); __JAVA_OUT.print(("class=\"page-header\""  )); __JAVA_OUT.print((">"  )); __JAVA_OUT.print((""  )); if(title.startsWith("h1:") ) {__JAVA_OUT.print(("<h1>"  )); __JAVA_OUT.print((title.substring(3))); __JAVA_OUT.print(("</h1>" ));} else if(title.startsWith("h2:") ) {__JAVA_OUT.print(("<h2>"  )); __JAVA_OUT.print((title.substring(3))); __JAVA_OUT.print(("</h2>" ));} else if(title.startsWith("h3:") ) {__JAVA_OUT.print(("<h3>"  )); __JAVA_OUT.print((title.substring(3))); __JAVA_OUT.print(("</h3>" ));} else if(title.startsWith("h4:") ) {__JAVA_OUT.print(("<h4>"  )); __JAVA_OUT.print((title.substring(3))); __JAVA_OUT.print(("</h4>" ));} else  {__JAVA_OUT.print((title));} __JAVA_OUT.print(("</div>")); }public  void js_validate(PrintWriter __JAVA_OUT, ApplicationContext context, String form_id, String rules, String messages )throws IOException 
{
// Writes a jQuery ready handler that calls validate on "#<form_id>". The rules are always
// included, even as "rules:{}", while messages are included only when non-empty. highlight and
// unhighlight toggle has-error on the nearest .form-group, the same class the div_start scriptlet
// can set. errorPlacement puts the error after an enclosing .input-group. submitHandler disables
// every submit-type element on the page before submitting, so a second click cannot resend the
// form.
__JAVA_OUT.print(("<script>" )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("$"  )); __JAVA_OUT.print((""  )); __JAVA_OUT.print(("("  )); __JAVA_OUT.print((""  )); __JAVA_OUT.print(("function"  )); __JAVA_OUT.print((""  )); __JAVA_OUT.print(("("  )); __JAVA_OUT.print((""  )); __JAVA_OUT.print((")"  )); __JAVA_OUT.print((""  )); __JAVA_OUT.print(("{"  )); __JAVA_OUT.print((""  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("<!-----#begin static js_validate_only() --->" )); __JAVA_OUT.println(("\n"  )); __JAVA_OUT.print(("$("  )); __JAVA_OUT.print((""  )); __JAVA_OUT.print(("'#"  )); __JAVA_OUT.print((form_id)); __JAVA_OUT.print(("'"  )); __JAVA_OUT.print((").validate("  )); __JAVA_OUT.print((""  )); __JAVA_OUT.print(("{"  )); __JAVA_OUT.print((""  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("rules:{" )); __JAVA_OUT.print((rules)); __JAVA_OUT.print(("},"  )); __JAVA_OUT.print(("\n"  )); if(!Validator.empty(messages ) ) {__JAVA_OUT.print(("messages:{" )); __JAVA_OUT.print((messages)); __JAVA_OUT.print(("},"  )); __JAVA_OUT.print(("\n"  ));} __JAVA_OUT.print(("highlight: function(element) {"  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("$(element).closest('.form-group').addClass('has-error');"  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("},"  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("unhighlight: function(element) {"  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("$(element).closest('.form-group').removeClass('has-error');"  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("},"  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("errorElement: 'span',"  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("errorClass: 'help-block',"  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("errorPlacement: function(error, element) {"  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("if(element.parent('.input-group').length) {"  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("error.insertAfter(element.parent());"  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("} else {"  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("error.insertAfter(element);"  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("}"  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("},"  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("submitHandler: function(form) {"  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("$(\"[type='submit']\").attr(\"disabled\", true);"  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("form.submit();"  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("}"  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("})"  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("<!-----#end js_validate_only------->" )); __JAVA_OUT.println(("\n"  )); __JAVA_OUT.print(("})"  )); __JAVA_OUT.print(("\n"  )); __JAVA_OUT.print(("</script>" )); }
        /**
         * Delegates to Renderer.Util.toString and turns any exception into the text "ERROR : "
         * plus its message, so callers never see a throw.
         */
        public String asString()
        {
            try
            {
                return Renderer.Util.toString(this);

            }
            catch(Exception ex)
            {
                return "ERROR : "  + ex.getMessage();
            }
        }
        /**
         * Builds a fresh instance rather than the shared one.
         */
        public static void main(String args[]) throws Exception
        {
            BootstrapForm4S this_tmpl = new BootstrapForm4S();
            // Prints toString, which is always "", not the rendered form.
            System.out.println(this_tmpl.toString());
        }
}
