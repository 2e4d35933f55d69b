/*
 * Writes Bootstrap 3 form markup as template source rather than final HTML: the output carries "<%
 * %>" scriptlet blocks and "$" references that a later template stage fills in. Each field kind
 * follows one pattern: start opens the group and label, the kind writes its control, and end adds
 * the hint and error and closes the divs. The group opener declares a per-field "<name>_error"
 * variable that later scriptlets test, so calls must keep that order. The class has no fields, so
 * one shared instance serves every caller.
 */
package mm.app.ui;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Validator;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Implements both the servlet Renderer and the Forms template contract, so the form builder calls
 * the methods below once per element or form part.
 */
public class  BootstrapForm3S  implements Renderer , mm.util.Forms.Template {


/**
 * Calls the form-level methods with empty values. With header "" the text is not null and has no
 * "hN:" prefix, so the output is an empty page-header div. js_validate then targets the selector
 * "#" with empty rules.
 */
public void render(final java.io.PrintWriter out, final ApplicationContext context) throws java.io.IOException 
{
mm.util.Forms.Element f = null;
String js_validate = "";
String js_messages = "";
String formId="";
String header = "";
begin_form(out,context, formId);
end_form(out,context);
messages(out,context);
// render has no element to pass, so the element methods below are skipped while f is null.
if(f != null) {
label(out,context,f);
error(out,context,f);
hint(out,context,f);
div_start(out,context,f);
start(out,context,f);
end(out,context,f);
text(out,context,f);
textarea(out,context,f);
select(out,context,f);
submit(out,context,f);
button(out,context,f);
hidden(out,context,f);
password(out,context,f);
control(out,context,f);
checkbox(out,context,f);
radio(out,context,f);
file(out,context,f);
multi(out,context,f);
}
header(out,context,header);
js_validate(out,context,formId,js_validate,js_messages);
}

	/**
	*	Instance unique partagée
	*/
public static final BootstrapForm3S  _INSTANCE_ = new BootstrapForm3S ();
/**
 * The request is ignored. Since the class holds no state, both accessors hand back the same
 * object.
 */
public static BootstrapForm3S getInstance(HttpServletRequest req) { return _INSTANCE_; }
public static BootstrapForm3S GetInstance(HttpServletRequest req) { return _INSTANCE_; }

/**
 * Nothing to copy, because the class declares no instance fields.
 */
public static void COPY(BootstrapForm3S dest,  BootstrapForm3S src)
{
}

/**
 * Always returns the empty string, because nothing is appended to the builder.
 */
public String toString() {
StringBuilder result=new StringBuilder();
return result.toString();
}

public void begin_form(final java.io.PrintWriter out, final ApplicationContext context, String form_name)throws java.io.IOException
{
}
public void end_form(final java.io.PrintWriter out, final ApplicationContext context)throws java.io.IOException
{
}
public void messages(final java.io.PrintWriter out, final ApplicationContext context)throws java.io.IOException
{
// The "<" and "%" are printed separately to build scriptlet delimiters. Each panel is wrapped in
// an if-block on a template variable (validation_error, then success_message), so it only appears
// when that variable is non-empty. The literal text "$validation_error" is what goes through
// Misc.html, not a resolved value.
out.print( "<"); out.print( "%"); out.print( "if(!mm.util.Validator.empty(validation_error ) ){ "); out.print( "%"); out.print( ">"); out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">"); out.print(mm.util.Misc.html("$validation_error")); out.print("</div></div>"); out.print( "<"); out.print( "%"); out.print( "} "); out.print( "%"); out.print( ">");out.print( "<"); out.print( "%"); out.print( "if(!mm.util.Validator.empty(success_message ) ){ "); out.print( "%"); out.print( ">"); out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">"); out.print(mm.util.Misc.html("$success_message")); out.print("</div></div>"); out.print( "<"); out.print( "%"); out.print( "} "); out.print( "%"); out.print( ">");
}
public void label(final java.io.PrintWriter out, final ApplicationContext context, mm.util.Forms.Element f)throws java.io.IOException
{
	// Default (stacked) forms drop the label entirely when there is no title. Other form types
	// always get one, carrying the label CSS plus "control-label" for the horizontal grid.
	if("default".equals(f.getFormType()) && Validator.empty(f.getTitle())) return;
	out.print("<label class=\"");
	if(!"default".equals(f.getFormType())) {
		out.print(mm.util.Misc.html(f.getLabelCSS()));
		out.print(" control-label");
	}
	out.print("\" ");
	out.print(f.getLabelParams());
	out.print(" for=\"");
	out.print(f.getId());
	out.print("\">");
	// Required fields get an "<em>*</em>" marker before the title text.
	if (f.isRequired()) out.print("<em>*</em>");
	out.print(f.getTitle());out.print("\n");
	if(!Validator.empty(f.getExplanation())) {
		// A "CALL:" explanation becomes a scriptlet. substring(5) drops the five-character prefix,
		// so "CALL:help(out)" is written as "<%help(out) ;%>".
		if(f.getExplanation().startsWith("CALL:")) {
	out.print("<");
	out.print("%");
	out.print(f.getExplanation().substring(5));
	out.print(" ");
	out.print(";%>");
		} else {
	// Any other explanation becomes a hover popover on an icon, with the explanation as its HTML
	// content.
	out.print("<i class=\"icon-question-sign\" rel=\"popover\" data-content=\"");
	out.print(f.getExplanation());
	out.print("\" data-trigger=\"hover\" data-placement=\"right\" data-toggle=\"popover\" data-html=true data-original-title=\"");
	out.print(mm.util.Misc.html(f.getExplanationTitle()));
	out.print("\"></i>");
		}
	}
	out.print("</label>");
}
public void error(final java.io.PrintWriter out, final ApplicationContext context, mm.util.Forms.Element f)throws java.io.IOException
{
	// Tests the "<name>_error" variable that div_start declares in the generated code. This block
	// must therefore come after div_start in the output, which start/end guarantee.
	out.print( "<"); out.print( "%");out.print("if(!mm.util.Validator.empty(");out.print(mm.util.Misc.html(f.getName()));out.print("_error ) ){ "); out.print( "%"); out.print( ">");
	out.print("<p class=\"help-block\">");
	// Writes a "${<name>_error }" reference so the template prints the message inside the help
	// block.
	out.print("$");out.
	print("{");out.print(mm.util.Misc.html(f.getName()));out.print("_error ");out.print("}");
	out.print("</p>");
	out.print( "<"); out.print( "%"); out.print( "} "); out.print( "%"); out.print( ">");
}
public void hint(final java.io.PrintWriter out, final ApplicationContext context, mm.util.Forms.Element f)throws java.io.IOException
{
	// Writes nothing when the element has no description.
	if(Validator.empty(f.getDescription())) return;
	out.print("<p class=\"help-block\">");
	out.print(f.getDescription());
	out.print("</p>");
}
public void div_start(final java.io.PrintWriter out, final ApplicationContext context, mm.util.Forms.Element f)throws java.io.IOException
{
	// Builds the form-group class from the element's validation state plus a scriptlet. For name
	// "email" it declares String email_error = _err_(context, "email") and appends "has-error"
	// only when that is non-empty. The single-quoted class attribute is closed after the
	// scriptlet.
	out.print("<div class='form-group ");
	out.print(mm.util.Misc.html(f.getValidationState()));
	out.print(" ");
	out.print( "<"); out.print( "%"); out.print( "String ");out.print(mm.util.Misc.html(f.getName()));out.print("_error = _err_(context, \"");out.print(mm.util.Misc.html(f.getName()));out.print("\"); if(!mm.util.Validator.empty(");out.print(mm.util.Misc.html(f.getName()));out.print("_error ) ){ "); out.print( "%"); out.print( ">");out.print("has-error");out.print( "<"); out.print( "%"); out.print( "}"); out.print( "%"); out.print( ">");out.print("'>");
}
/**
 * Opens one div (the form-group) for default forms and two for other types, the second with the
 * control CSS. end closes the same count, so the two must change together.
 */
public void start(final java.io.PrintWriter out, final ApplicationContext context, mm.util.Forms.Element f)throws java.io.IOException
{
	div_start(out, context, f);
	label(out,context, f);
	if("default".equals(f.getFormType())) return;
	out.print("<div class=\"");out.print(mm.util.Misc.html(f.getControlCSS()));out.print("\" >");
}
/**
 * Hint is written before error, so a description shows above the server-side message.
 */
public void end(final java.io.PrintWriter out, final ApplicationContext context, mm.util.Forms.Element f)throws java.io.IOException
{
	hint(out,context, f);
	error(out,context, f);
	if("default".equals(f.getFormType())) {
		out.print("</div>"); 
		return;
	}
	out.print("</div></div>"); 
}
/**
 * The value comes from the "$!<name>" template reference, while the id is "id_" plus the element
 * id. style, class and placeholder are added only when non-empty, and the raw params go last
 * before "/>".
 */
public void text(final java.io.PrintWriter out, final ApplicationContext context, mm.util.Forms.Element f)throws java.io.IOException
{
	start(out, context,f);
	out.print("<input type=\"text\" value=\"$!");out.print(mm.util.Misc.html(f.getName()));out.print("\" name=\"");out.print(mm.util.Misc.html(f.getName()));out.print("\" id=\"id_");out.print(f.getId());out.print("\" ");
	if(!Validator.empty(f.getStyle())) {out.print(" style=\"" + f.getStyle() + "\" ");}
	if(!Validator.empty(f.getClazz())) {out.print("class=\"");out.print(mm.util.Misc.html(f.getClazz()));out.print("\"");out.print(" ");}
	if(!Validator.empty(f.getPlaceHolder())) {out.print("placeholder=\"");out.print(f.getPlaceHolder());out.print("\"");out.print(" ");}
	out.print(f.getParams());
	out.print("/>");
	end(out, context,f);
}

/**
 * Same attributes as text, but the "$!<name>" reference goes between the tags as the body instead
 * of in a value attribute.
 */
public void textarea(final java.io.PrintWriter out, final ApplicationContext context, mm.util.Forms.Element f)throws java.io.IOException
{
	start(out, context,f);
	out.print("<textarea id=\"id_");out.print(f.getId());out.print("\" name=\"");out.print(mm.util.Misc.html(f.getName()));out.print("\" ");
	if(!Validator.empty(f.getStyle())) {out.print(" style=\"" + f.getStyle() + "\" ");}
	if(!Validator.empty(f.getClazz())) {out.print("class=\"");out.print(mm.util.Misc.html(f.getClazz()));out.print("\"");out.print(" ");}
	if(!Validator.empty(f.getPlaceHolder())) {out.print("placeholder=\"");out.print(f.getPlaceHolder());out.print("\"");out.print(" ");}
	out.print(f.getParams());
	out.print(">");
	out.print("$!");out.print(mm.util.Misc.html(f.getName()));
	out.print("</textarea>");
	end(out, context,f);
}

/**
 * The option list itself is written by the element's options method between the select tags.
 */
public void select(final java.io.PrintWriter out, final ApplicationContext context, mm.util.Forms.Element f)throws java.io.IOException
{
	start(out, context,f);
	out.print("<select id=\"id_");out.print(f.getId());out.print("\" value=\"$!");out.print(mm.util.Misc.html(f.getName()));out.print("\" name=\"");out.print(mm.util.Misc.html(f.getName()));out.print("\" ");
	if(!Validator.empty(f.getStyle())) {out.print(" style=\"" + f.getStyle() + "\" ");}
	if(!Validator.empty(f.getClazz())) {out.print("class=\"");out.print(mm.util.Misc.html(f.getClazz()));out.print("\"");out.print(" ");}
	out.print(f.getParams());
	out.print(">");
	f.options(out, context);
	out.print("</select>");
	end(out, context,f);
}
public void submit(final java.io.PrintWriter out, final ApplicationContext context, mm.util.Forms.Element f)throws java.io.IOException
{
	// With no config, one submit button is written. Its class defaults to "btn-default", and
	// f.other follows it inside the output. With config, the text is parsed as JSON, and a parse
	// failure is rethrown with the config text in the message. "elements" is read with
	// getJSONArray rather than an opt method, so it must be present.
	String config = f.getConfig();
	if(Validator.empty(config)) {
		out.print("<div class='form-group'><div class='");out.print(mm.util.Misc.html(f.getControlOnlyCSS()));out.print("'><button class=\"btn ");
		if(!Validator.empty(f.getClazz())) out.print(mm.util.Misc.html(f.getClazz()));else out.print("btn-default");out.print("\" type=\"submit\" name=\"");out.print(mm.util.Misc.html(f.getName()));out.print("\" ");out.print(f.getParams());out.print(">");
		out.print(mm.util.Misc.html(f.getTitle()));
		out.print("</button> </div></div>");
		f.other(out,context);
	} else {
		JSONObject o = null;
		try {o = JSONObject.fromObject(config); } catch(Exception err) {throw new RuntimeException("JS ERROR : " + config, err);}
		boolean inline = o.optBoolean("inline", false);
		JSONArray types = o.getJSONArray("elements");
		boolean actions = o.optBoolean("actions", false);
		out.print("<div class='form-group'><div class='" + f.getControlOnlyCSS() + "'>");
		// Per element, value and name default to the element name, label to name, type to the
		// element type, and id to "id_<name>". The class comes from the "CLASS" key, or
		// "btn-default" when empty. With name "save", {"type":"link","value":"/home"} gives an
		// anchor to "/home" labelled "save" with class "btn btn-default".
		for(int i=0;i<types.size();i++) 
		{
			JSONObject json = types.getJSONObject(i);
			String value = json.optString("value", f.getName() );
			String name = json.optString("name",f.getName());
			String label = json.optString("label", name);
			String type = json.optString("type", f.getType());
			String id = json.optString("id", "id_" + f.getName() );
			String clazzes = json.optString("CLASS","");
			if(Validator.empty(clazzes)) clazzes = "btn-default"; 
			// A non-breaking space separates the buttons, with none before the first.
			if(i>0) out.print("&nbsp;");
			if("link".equals(type)) {
				out.print("<a href=\"");out.print(value);out.print("\" class=\"btn ");out.print(mm.util.Misc.html(clazzes));out.print("\" id=\"");out.print(mm.util.Misc.html(id));out.print("\" ");out.print(f.getParams());out.print(">");out.print(mm.util.Misc.html(label));out.print("</a>");
			} else {
				out.print("<button class=\"btn ");out.print(mm.util.Misc.html(clazzes));out.print("\" type=\"");out.print(mm.util.Misc.html(type));out.print("\" id=\"");out.print(mm.util.Misc.html(id));out.print("\" value=\"");out.print(mm.util.Misc.html(value));out.print("\" name=\"");out.print(mm.util.Misc.html(name));out.print("\" ");out.print(f.getParams());out.print(">");out.print(mm.util.Misc.html(label));out.print("</button>");
			}
		}
		out.print("</div></div>");
	}
}
/**
 * Unlike submit, a plain button gets no default class when none is set, leaving just "btn".
 */
public void button(final java.io.PrintWriter out, final ApplicationContext context, mm.util.Forms.Element f)throws java.io.IOException
{
	out.print("<button type=\"button\" class=\"btn ");
	if(!Validator.empty(f.getClazz())) out.print(mm.util.Misc.html(f.getClazz()));
	out.print("\" name=\"");out.print(mm.util.Misc.html(f.getName()));out.print("\" ");out.print(f.getParams());out.print(">");
	out.print(mm.util.Misc.html(f.getTitle()));
	out.print("</button>");
}
public void hidden(final java.io.PrintWriter out, final ApplicationContext context, mm.util.Forms.Element f)throws java.io.IOException
{
	// No group or label wrapping. The value uses "$<name>" without the "!" form used by text
	// fields.
	out.print("<input type=\"hidden\" id=\"id_");out.print(f.getId());out.print("\" name=\"");out.print(mm.util.Misc.html(f.getName()));out.print("\" ");out.print(f.getParams());out.print(" value=\"$");out.print(mm.util.Misc.html(f.getName()));out.print("\"/>");
}
public void password(final java.io.PrintWriter out, final ApplicationContext context, mm.util.Forms.Element f) throws java.io.IOException
{
// No value attribute is written, so the field is blank on each render, and style is not applied.
start(out, context,f);
	out.print("<input type=\"password\" name=\"");out.print(mm.util.Misc.html(f.getName()));out.print("\" id=\"id_");out.print(f.getId());out.print("\" ");
	if(!Validator.empty(f.getClazz())) {out.print("class=\"");out.print(mm.util.Misc.html(f.getClazz()));out.print("\"");out.print(" ");}
	if(!Validator.empty(f.getPlaceHolder())) {out.print("placeholder=\"");out.print(f.getPlaceHolder());out.print("\"");out.print(" ");}
out.print(f.getParams());
	out.print(" />");
	end(out, context,f);
}
public void control(final java.io.PrintWriter out, final ApplicationContext context, mm.util.Forms.Element f)throws java.io.IOException
{
	start(out, context,f);
	String type = f.getType();
	// The text after the nine-character ":control:" marker is taken as the call, so the type must
	// contain that marker. "x:control:renderFoo(out)" yields "<%renderFoo(out); %>".
	String CALL = type.substring( type.indexOf(":control:")+ 9 );
	out.println("<"+"%"+CALL+"; %"+">");
	end(out, context,f);
}

public void checkbox(final java.io.PrintWriter out, final ApplicationContext context, mm.util.Forms.Element f)throws java.io.IOException
{
	// With no config, a single box with value "checked" is written. It is marked CHECKED when the
	// template variable named after the field equals "checked".
	start(out, context,f);
	String config = f.getConfig();
	if(Validator.empty(config)) {
	out.print("<label class=\"checkbox \"><input type=\"checkbox\" name=\"");out.print(mm.util.Misc.html(f.getName()));out.print("\" ");out.print(f.getParams());out.print(" value=\"checked\" ");
		out.print("<"+"%");out.print("if(\"checked\".equals(");out.print(mm.util.Misc.html(f.getName()));out.print(") ){ ");out.print("%"+">");out.print("CHECKED ");out.print("<"+"%");out.print("} ");out.print("%"+">");
		out.print("/> ");
		out.print(mm.util.Misc.html(f.getTitle()));out.print("\n</label>");
	} else {
		// A parse failure is rethrown with the config text attached, as in submit.
		JSONObject o = null;
		try {o = JSONObject.fromObject(config); } catch(Exception err) {throw new RuntimeException("JS ERROR : " + config, err);}
		boolean inline = o.optBoolean("inline", false);
		JSONArray types = o.getJSONArray("elements");
		// Per element, value defaults to the field name, id to "id_<name>_<value>", and label to
		// value. For name "color" and {"value":"red"}, the box has id id_color_red and label
		// "red", and is CHECKED when color equals "red". onclick defaults to null, so the
		// attribute is written only when the key exists.
		for(int i=0;i<types.size();i++) 
		{
			JSONObject json = types.getJSONObject(i);
			String value = json.optString("value", f.getName() );
			String id = json.optString("id",  "id_" + f.getName() + "_" + value);
			String label = json.optString("label", value);
			String onclick = json.optString("onclick", null);
			out.print("<label class=\"checkbox ");if(inline) out.print("inline");out.print("\"><input type=\"checkbox\" name=\"");out.print(mm.util.Misc.html(f.getName()));out.print("\" ");
									if(onclick!=null) {out.print("onclick=\"" );out.print(mm.util.Misc.html(onclick));out.print("\"" );}
			if(!Validator.empty(id)) {out.print(" "); out.print("id=");out.print(mm.util.Misc.html(id));out.print(" ");}
			out.print("value=\"");out.print(mm.util.Misc.html(value));out.print("\" ");
			out.print("<"+"%");out.print("if(\"");out.print(mm.util.Misc.html(value));out.print("\".equals(");out.print(mm.util.Misc.html(f.getName()));out.print(") ){ ");out.print("%"+">");out.print("CHECKED ");out.print("<"+"%");out.print("} ");out.print("%"+">");
			out.print("> ");
			out.print(label);out.print("\n</label>");
		}
	} 
	end(out, context,f);
}



/**
 * With no config, one radio input is written with value "$<name>" and no label or CHECKED test.
 */
public void radio(final java.io.PrintWriter out, final ApplicationContext context, mm.util.Forms.Element f)throws java.io.IOException
{
	start(out, context,f);
	String config = f.getConfig();
	if(Validator.empty(config)) {
		out.print("<input type=\"radio\" name=\"");out.print(mm.util.Misc.html(f.getName()));out.print("\" ");out.print(f.getParams());out.print(" value=\"$");out.print(mm.util.Misc.html(f.getName()));out.print("\"/>");
	} else {
		JSONObject o = null;
		try {o = JSONObject.fromObject(config); } catch(Exception err) {throw new RuntimeException("JS ERROR : " + config, err);}
		boolean inline = o.optBoolean("inline", false); // horizontal | toutes les options sont dans une DIV
		JSONArray types = o.getJSONArray("elements");
		// Inline mode wraps all options in one div and uses the "radio-inline" label class instead
		// of "radio".
		if(inline) out.print("<div>");
		for(int i=0;i<types.size();i++) 
		{
			// Defaults match checkbox: value falls back to the field name, id to
			// "id_<name>_<value>", and label to value. Each option is marked CHECKED when the
			// field variable equals its value.
			JSONObject json = types.getJSONObject(i);
			String value = json.optString("value", f.getName() );
			String id = json.optString("id",  "id_" + f.getName() + "_" + value);
			String label = json.optString("label", value);
			out.print("<label class=\"radio");if(inline) out.print("-inline");out.print("\"><input type=\"radio\" name=\"");out.print(mm.util.Misc.html(f.getName()));out.print("\" ");
			if(!Validator.empty(id)) {out.print("id=");out.print(mm.util.Misc.html(id));out.println(" ");}
			out.print("value=\"");out.print(mm.util.Misc.html(value));out.print("\" ");
			out.print("<"+"%");out.print("if(\"");out.print(mm.util.Misc.html(value));out.print("\".equals(");out.print(mm.util.Misc.html(f.getName()));out.print(") ){ ");out.print("%"+">");out.print("CHECKED ");out.print("<"+"%");out.print("} ");out.print("%"+">");
			out.print("> ");
			out.print(label);out.print("\n</label>");
		}
		if(inline) out.print("</div>");
	}
	end(out, context,f);
}
/**
 * The id attribute is written only when the element has one. Params and placeholder are not
 * applied to file inputs.
 */
public void file(final java.io.PrintWriter out, final ApplicationContext context, mm.util.Forms.Element f)throws java.io.IOException
{
start(out, context,f);
	out.print("<input type=\"file\" ");
	if(!Validator.empty(f.getId())) {out.print("id=id_");out.print(f.getId());out.println(" "); }
out.print("name=\"");out.print(mm.util.Misc.html(f.getName()));out.print("\" ");
if(!Validator.empty(f.getClazz())) {out.print("class=\"");out.print(mm.util.Misc.html(f.getClazz()));out.print("\"");out.print(" ");}
	out.print("/>");
	end(out, context,f);
}
/**
 * The nested fields come from the element's other method, wrapped in a "multiField" div inside the
 * normal group.
 */
public void multi(final java.io.PrintWriter out, final ApplicationContext context, mm.util.Forms.Element f)throws java.io.IOException
{
	start(out, context,f);
	out.print("<div class=\"multiField\">");
	f.other(out, context);
	out.print("</div>");
	end(out, context,f);
}

/**
 * A null header writes nothing at all. An "h1:" to "h4:" prefix picks the heading level, and
 * substring(3) drops the prefix, so "h2:Account" becomes a page-header div holding
 * "<h2>Account</h2>". Any other text is written as-is inside the div.
 */
public void header(final java.io.PrintWriter out, final ApplicationContext context, String text)throws java.io.IOException
{
	if(text==null) return;
	out.print("<div class=\"page-header\">");
	if(text.startsWith("h1:")) {
		out.print("<h1>");
		out.print(text.substring(3));
		out.print("</h1>");
	} else if(text.startsWith("h2:")) {
		out.print("<h2>");
		out.print(text.substring(3));
		out.print("</h2>");
	} else if(text.startsWith("h3:")) {
		out.print("<h3>");
		out.print(text.substring(3));
		out.print("</h3>");
	} else if(text.startsWith("h4:")) {
		out.print("<h4>");
		out.print(text.substring(3));
		out.print("</h4>");
	} else {
		out.print(text);
	}
	out.print("</div>");
}
/**
 * Emits a jQuery ready handler that calls validate on the element whose id is passed in, with
 * js_validate as the rules body. The messages block is written only when js_messages is non-empty.
 */
public void js_validate(final java.io.PrintWriter out, final ApplicationContext context, String id, String js_validate, String js_messages)throws java.io.IOException
{
out.print("<script>\n$(function(){\n");
// The two marker comment lines are written into the script output around the validate call.
out.println("<!-----#begin static js_validate_only() --->\n");
out.print("$('#");out.print(id);out.print("').validate({\nrules:{");out.print(js_validate);out.print("},\n");
if(!Validator.empty(js_messages)) {
out.print("messages:{");out.print(js_messages);out.print("},\n");//end messages
}//end if messages
// highlight/unhighlight toggle "has-error" on the nearest .form-group, the same class div_start
// sets on the server side. Errors go in span.help-block after the input, or after its .input-group
// wrapper. On a valid submit, every submit button on the page is disabled before form.submit().
out.print("highlight: function(element) {\n$(element).closest('.form-group').addClass('has-error');\n},\nunhighlight: function(element) {\n$(element).closest('.form-group').removeClass('has-error');\n},\nerrorElement: 'span',\nerrorClass: 'help-block',\nerrorPlacement: function(error, element) {\nif(element.parent('.input-group').length) {\nerror.insertAfter(element.parent());\n} else {\nerror.insertAfter(element);\n}\n},\nsubmitHandler: function(form) {\n$(\"[type='submit']\").attr(\"disabled\", true);\nform.submit();\n}\n})\n");
out.println("<!-----#end js_validate_only------->\n");
out.print("})\n</script>");
}
 /**
  * Delegates to Renderer.Util.toString. Any exception is turned into an "ERROR : " string instead
  * of being thrown.
  */
 public String asString() { try { return mm.servlet.Renderer.Util.toString(this); } catch(Exception err) { return "ERROR : " + err.getMessage(); }}

/**
* Affiche le résultat de toString()
*/
public static void main(final String[] args) throws Exception
{ 
	// Prints an empty line, since toString returns an empty string.
	System.out.println(new BootstrapForm3S ().toString()); 
}
}
