/*
 * Builds and renders a one-field HTML form with a textarea named items, labelled Shop IDs, and a
 * submit button. A caller fills an instance from request parameters with getInstance or
 * GetInstance. It may then set validation_error, success_message and a Spring Errors object before
 * render writes the markup. render looks up per-field messages through _err_ and takes labels from
 * static per-language arrays, which init replaces from I18N data.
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

public class SetFeaturedItemsForm implements Renderer
{
	public String validation_error;
	public String success_message;
	

	public String getItems() { return items; }
	public void setItems(String val) { items=val; }
	/**
	 * Looks up the message for one field name in _ERRORS_ through Support.error; render treats an
	 * empty result as meaning the field has no error.
	 */
	private final String _err_(ApplicationContext ac, String name) {
	 	return Support.error(ac,_ERRORS_,name);
	 }
	
	
public String items; 
public String btn_submit; 



/**
 * Transient, so Java serialization skips it; COPY does not carry it either, so a copied form shows
 * no field errors until it is set again.
 */
transient public Errors  _ERRORS_ ;

/**
 * Indexed by ctx.getLangIndex(); the defaults hold four entries, so the index must stay within 0
 * to 3 until init replaces the arrays.
 */
public static String[] SHOP_IDS = new String[]{"Shop IDs", "Shop IDs", "Shop IDs", "Shop IDs"};
public static String[] SUBMIT = new String[]{"Submit", "Submit", "Submit", "Submit"};

@Override
public void render(PrintWriter out, ApplicationContext ctx) throws IOException 
{
	int l = ctx.getLangIndex();
    out.print(
    "<form method=post id='set_featured_shop' class=\"form-horizontal bordered\" action=''>");
	// The two banners are checked separately, so a form with both messages set shows the error
	// panel above the success panel.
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
	// Fetched once and used twice: to add has-error to the row's class list and to print the help
	// text under the textarea.
	String items_error = _err_(ctx, "items");
	if(!Validator.empty(items_error))
	{
		out.print("has-error");
	}
	out.print("'><label class=\"col-sm-3 control-label\" for=\"id_items\">");
		out.print(SHOP_IDS[l]);
 out.print(
"\n</label><div class=\"col-sm-9\" ><textarea id=\"id_items\" name=\"items\" class=\" form-control\" >");
	out.print(Misc.html(items));
out.print("</textarea>");
	if(!Validator.empty(items_error))
	{
		out.print("<p class=\"help-block\">");
		out.print(Misc.html(items_error));
		out.print("</p>");
	}
    out.print(
"</div></div><div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
	out.print(SUBMIT[l]);
 out.print(
    "</button> </div></div>\n");
    out.print(Renderer.Util.ts(ctx));
    out.print(
	"</form>"
	);
}
public static void init(I18N[] def18n)
{
	SHOP_IDS = I18N.Default.getStrings(def18n,"SHOP_IDS", "Shop IDs");
	SUBMIT = I18N.Default.getStrings(def18n,"SUBMIT", "Submit");
}
public static SetFeaturedItemsForm getInstance(HttpServletRequest request)
{
	SetFeaturedItemsForm form = new SetFeaturedItemsForm();
	form.btn_submit = request.getParameter("btn_submit");
	form.items = request.getParameter("items");
	return form;
}
public static SetFeaturedItemsForm GetInstance(HttpServletRequest request)
{
	SetFeaturedItemsForm form = new SetFeaturedItemsForm();
	// Fields are read only when Renderer.Util.isSubmit accepts the request; otherwise both stay
	// null, while getInstance reads them regardless.
	if (Renderer.Util.isSubmit(request)) {
	form.btn_submit = request.getParameter("btn_submit");
	form.items = request.getParameter("items");
	}
	return form;
}
public static void COPY(SetFeaturedItemsForm src,SetFeaturedItemsForm dst)
{
   	dst.validation_error=src.validation_error;
   	dst.success_message=src.success_message;
   	dst.items=src.items;
	dst.btn_submit=src.btn_submit;
}
/**
 * Lists only the submitted fields and leaves the messages out; a fresh form gives btn_submit=null
 * and items=null, one per line, which is what main prints.
 */
public String toString()
{
    StringBuilder b = new StringBuilder();
	b.append("btn_submit=").append(btn_submit).append("\n");
	b.append("items=").append(items).append("\n");
    return b.toString();
}
public String asString()
{
	// Any exception from Renderer.Util.toString becomes a returned string starting with ERROR :
	// instead of propagating.
	try {
        return Renderer.Util.toString(this);
    } catch(Exception e) {
    	return "ERROR : " + e.getMessage();
    }
}
public static void main(String[] args) throws Exception
{
	System.out.println(new SetFeaturedItemsForm().toString());
}
}
