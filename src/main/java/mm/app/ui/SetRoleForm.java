/*
 * Builds and renders an HTML form with three text inputs, huid, role and shop, plus a submit
 * button. A caller fills it from request parameters with getInstance or GetInstance, optionally
 * sets the two messages and a Spring Errors object, and then calls render. For each input, render
 * looks up a field message through _err_; a non-empty message marks the row with has-error and
 * prints help text below the input. Labels come from static arrays indexed by the context's
 * language index, which init can replace.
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

public class SetRoleForm implements Renderer
{
	public String validation_error;
	public String success_message;
	

	public String getHuid() { return huid; }
	public void setHuid(String val) { huid=val; }
 	public String getRole() { return role; }
	public void setRole(String val) { role=val; }
 	public String getShop() { return shop; }
	public void setShop(String val) { shop=val; }
	/**
	 * Delegates to Support.error with this form's _ERRORS_; an empty result means the named field
	 * passed, and render relies on that to decide whether to style the row.
	 */
	private final String _err_(ApplicationContext ac, String name) {
	 	return Support.error(ac,_ERRORS_,name);
	 }
	
	
public String huid; 
public String role; 
public String shop; 
public String btn_submit; 



/**
 * Not serialized because it is transient, and COPY leaves it behind, so field errors must be
 * attached to each instance that is rendered.
 */
transient public Errors  _ERRORS_ ;

/**
 * The four default arrays each hold four entries; every label lookup in render uses the same
 * language index, so that index must be valid for all four arrays at once.
 */
public static String[] ROLE = new String[]{"Role", "Role", "Role", "Role"};
public static String[] SHOP = new String[]{"Shop", "Shop", "Shop", "Shop"};
public static String[] SUBMIT = new String[]{"Submit", "Submit", "Submit", "Submit"};
public static String[] USER = new String[]{"User", "User", "User", "User"};

@Override
public void render(PrintWriter out, ApplicationContext ctx) throws IOException 
{
	int l = ctx.getLangIndex();
    out.print(
    "<form method=post id='set_role_form' class=\"form-horizontal bordered\" action=''>");
	// Independent checks: when both messages are set, the danger panel prints first and the
	// success panel follows.
	if(!Validator.empty(validation_error))
	{
		out.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
		out.print(Misc.html(validation_error));
		out.print("</div></div>");
	}
	if(!Validator.empty(success_message))
	{
		out.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
		out.print(Misc.html(success_message));
		out.print("</div></div>");
	}

    out.print(
    "<div class='form-group row ");
	// One lookup per field, reused for both the row class and the help-block paragraph after the
	// input.
	String huid_error = _err_(ctx, "huid");
	if(!Validator.empty(huid_error))
	{
		out.print("has-error");
	}
	out.print("'><label class=\"col-sm-3 control-label\" for=\"id_huid\">");
		// The huid input is labelled with the USER text; no label array is named after huid.
		out.print(USER[l]);
 out.print(
"\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
	out.print(Misc.html(huid));
out.print("\" name=\"huid\" id=\"id_huid\" class=\" form-control\" />");
	if(!Validator.empty(huid_error))
	{
		out.print("<p class=\"help-block\">");
		out.print(Misc.html(huid_error));
		out.print("</p>");
	}
    out.print(
"</div></div><div class='form-group row ");
	// Same pattern as huid: the role message is fetched once, and a non-empty value adds has-error
	// and a help paragraph.
	String role_error = _err_(ctx, "role");
	if(!Validator.empty(role_error))
	{
		out.print("has-error");
	}
	out.print("'><label class=\"col-sm-3 control-label\" for=\"id_role\">");
		out.print(ROLE[l]);
 out.print(
"\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
	out.print(Misc.html(role));
out.print("\" name=\"role\" id=\"id_role\" class=\" form-control\" />");
	if(!Validator.empty(role_error))
	{
		out.print("<p class=\"help-block\">");
		out.print(Misc.html(role_error));
		out.print("</p>");
	}
    out.print(
"</div></div><div class='form-group row ");
	// Same pattern for shop, the last input before the submit row.
	String shop_error = _err_(ctx, "shop");
	if(!Validator.empty(shop_error))
	{
		out.print("has-error");
	}
	out.print("'><label class=\"col-sm-3 control-label\" for=\"id_shop\">");
		out.print(SHOP[l]);
 out.print(
"\n</label><div class=\"col-sm-9\" ><input type=\"text\" value=\"");
	out.print(Misc.html(shop));
out.print("\" name=\"shop\" id=\"id_shop\" class=\" form-control\" />");
	if(!Validator.empty(shop_error))
	{
		out.print("<p class=\"help-block\">");
		out.print(Misc.html(shop_error));
		out.print("</p>");
	}
    out.print(
"</div></div><div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
	out.print(SUBMIT[l]);
 out.print(
    "</button> </div></div>\n");
    // The output of Renderer.Util.ts is written inside the form, after the button row and just
    // before the closing tag.
    out.print(Renderer.Util.ts(ctx));
    out.print(
	"</form>"
	);
}
/**
 * Replaces each label array with strings from def18n for the given key, passing the English label
 * alongside the key; render then indexes whatever arrays this returns.
 */
public static void init(I18N[] def18n)
{
	ROLE = I18N.Default.getStrings(def18n,"ROLE", "Role");
	SHOP = I18N.Default.getStrings(def18n,"SHOP", "Shop");
	SUBMIT = I18N.Default.getStrings(def18n,"SUBMIT", "Submit");
	USER = I18N.Default.getStrings(def18n,"USER", "User");
}
/**
 * Reads every parameter without condition; HttpServletRequest.getParameter yields null for any
 * parameter that is absent.
 */
public static SetRoleForm getInstance(HttpServletRequest request)
{
	SetRoleForm form = new SetRoleForm();
	form.btn_submit = request.getParameter("btn_submit");
	form.huid = request.getParameter("huid");
	form.role = request.getParameter("role");
	form.shop = request.getParameter("shop");
	return form;
}
public static SetRoleForm GetInstance(HttpServletRequest request)
{
	SetRoleForm form = new SetRoleForm();
	// Parameters are copied only when Renderer.Util.isSubmit accepts the request, so a non-submit
	// request gives a form with all four fields null.
	if (Renderer.Util.isSubmit(request)) {
	form.btn_submit = request.getParameter("btn_submit");
	form.huid = request.getParameter("huid");
	form.role = request.getParameter("role");
	form.shop = request.getParameter("shop");
	}
	return form;
}
/**
 * Assigns field by field, both messages included; _ERRORS_ and the static labels are not touched.
 */
public static void COPY(SetRoleForm src,SetRoleForm dst)
{
   	dst.validation_error=src.validation_error;
   	dst.success_message=src.success_message;
   	dst.huid=src.huid;
   	dst.role=src.role;
   	dst.shop=src.shop;
	dst.btn_submit=src.btn_submit;
}
/**
 * Prints the four submitted values, one name=value line each; unset fields appear as null, and the
 * messages are omitted.
 */
public String toString()
{
    StringBuilder b = new StringBuilder();
	b.append("btn_submit=").append(btn_submit).append("\n");
	b.append("huid=").append(huid).append("\n");
	b.append("role=").append(role).append("\n");
	b.append("shop=").append(shop).append("\n");
    return b.toString();
}
public String asString()
{
	// Wraps Renderer.Util.toString so that any failure is returned as ERROR : followed by the
	// exception message.
	try {
        return Renderer.Util.toString(this);
    } catch(Exception e) {
    	return "ERROR : " + e.getMessage();
    }
}
public static void main(String[] args) throws Exception
{
	System.out.println(new SetRoleForm().toString());
}
}
