/*
 * Renders a shop's admin product list as an HTML table, where each row has edit, add-picture,
 * publish or un-publish, and delete links, and adds a dialog for editing price and quantity. A
 * caller fills the public fields and then calls render, which reads products, shop, status and
 * featured. Labels come from static arrays that are picked by the context's language index and
 * that init can replace. When products is empty, only the add-item link and a notice are written.
 * The page script and the dialog form find each row through element ids built from the product's
 * pid.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Product;
import mm.app.components.Shop;
import mm.app.util.Config;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class ShopAdminProductList implements Renderer {
	public Collection<Product> products;
	public Shop shop;
	/**
	 * Only the exact value "featured" turns on the per-row checkboxes and the Save button; any
	 * other value, including null, renders the plain list.
	 */
	public String status;
	/**
	 * Product ids to pre-check in featured mode; null is allowed and leaves every checkbox
	 * unchecked.
	 */
	public Collection<String> featured;
	public int nitems;
	public String category;
	public boolean show_as_icons;
	public int current_page;
	
	/**
	 * Each label array holds one string per language and render indexes it with
	 * context.getLangIndex(), so that index must stay below the array length; the defaults carry
	 * four identical English entries until init replaces them.
	 */
	public static String[] ADD_PICTURE={"Add Picture", "Add Picture", "Add Picture", "Add Picture"};
	public static String[] DELETE_ITEM={"Delete Item", "Delete Item", "Delete Item", "Delete Item"};
	public static String[] EDIT_DETAILS={"Edit Details", "Edit Details", "Edit Details", "Edit Details"};
	public static String[] LIST_AN_ITEM_NOW={"List an Item Now", "List an Item Now", "List an Item Now", "List an Item Now"};
	public static String[] NAME={"Name", "Name", "Name", "Name"};
	public static String[] PRICE={"Price", "Price", "Price", "Price"};
	public static String[] PUBLISH_ITEM={"Publish Item", "Publish Item", "Publish Item", "Publish Item"};
	public static String[] UN_PUBLISH_ITEM={"Un-Publish Item", "Un-Publish Item", "Un-Publish Item", "Un-Publish Item"};
	public static String[] YOU_DON_T_HAVE_A38={"You don't have any listings for sale.!", "You don't have any listings for sale.!", "You don't have any listings for sale.!", "You don't have any listings for sale.!"};
	
	@Override
	public void render(PrintWriter out, ApplicationContext context)
			throws IOException {
		int I=context.getLangIndex();
		String hsid=shop.getHsid();
		
		// Written before the empty check, so the add-item link appears even when the shop has no
		// listings.
		out.print("<p><a class=\"btn btn-sm btn-warning\" href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/shop/");
		out.print(shop.getHsid());
		out.print("/admin/");
		out.print(UI.link_add_item(context));
		out.print("\"><span>");
		out.print(LIST_AN_ITEM_NOW[I]);
		out.print("</span></a></p>");
		
		if (Validator.empty(products)) {
			out.print("<div class=\"alert alert-info\">\n");
			out.print(YOU_DON_T_HAVE_A38[I]);
			out.print("\n</div>");
			return;
		}
		// The Name header's link has an empty href, which points back at the current page.
		out.print("<form method=\"post\"><table class=\"table table-striped table-bordered\"><thead><tr><th><a href=\"\" class=\"sort-down\">");
		out.print(NAME[I]);
		out.print("</a></th><th><span>");
		out.print(PRICE[I]);
		out.print("</span></th><th></th></tr><tbody>");
		for(Product product : products) {
			// The price is formatted once per row and reused inside the p_ span below.
			String price=Formats.format_money(product.getPrice());
			// Example: if featured contains this product's pid, isf is true and its checkbox is
			// written with checked; a null featured set gives false for every row.
			boolean isf=featured!=null && featured.contains(product.getPid());
			out.print("<tr><th>");
			// Every checkbox shares the name item_check with the pid as its value, so the posted
			// form carries the list of checked ids.
			if("featured".equals(status)) {
				out.print("<input type=\"checkbox\" name=\"item_check\" value=\"");out.print(product.getPid());out.print(isf ? "\" checked> " : "\"> ");
			}
			// The image and the title both link to the same product URL; the title attribute holds
			// the escaped raw name, while the visible text passes through UI.i18n with the
			// language index first.
			out.print("<div class=\"list-title-wrapper\"><a href=\"");
			out.print(ApplicationConfig.getContext());
			out.print("/");
			out.print(UI.link(product));
			out.print("\" title=\"");
			out.print(Misc.html(product.getName()));
			out.print("\" class=\"image\"><img src=");
			out.print(UI.img(product.getImages(), "icon"));
			out.print(" style=\"width:50px;height:50px\" /></a><a href=\"");
			out.print(ApplicationConfig.getContext());
			out.print("/");
			out.print(UI.link(product));
			out.print("\" title=\"");
			out.print(Misc.html(product.getName()));
			out.print("\" class=\"title-info\">");
			out.print(Misc.html(UI.i18n(product.getName(),I)));
			out.print("</a></div></th><td><span class=\"currency-symbol\"> ");
			out.print(Misc.html(Config.CURRENCY_SYMBOL));
			// The id p_<pid> is what set_pq reads and the dialog callback rewrites, so this
			// pattern must match the script below.
			out.print("</span><span id='p_");out.print(product.getPid());out.print("'>");
			out.print(Misc.html(price));
			out.print("</span><span class=\"currency-code\"></span> ");
			// A unit suffix such as "/ kg" is added only when the product's unit is non-empty.
			if(!Validator.empty(product.getUnit())) {
				out.print("/");
				out.print(" ");
				out.print(Misc.html(product.getUnit()));
			}
			// Edit Details goes to the shop's admin edit page and passes the pid as the id query
			// parameter.
			out.print("</td><td><div class=\"btn-group\"><a class=\"btn btn-default btn-sm btn-small\" href=\"");
			out.print(ApplicationConfig.getContext());
			out.print("/shop/");
			out.print(Misc.html(hsid));
			out.print("/admin/");
			out.print(UI.link_edit_item(context));
			out.print("?id=");out.print(product.getPid());out.print("\">");
			out.print(EDIT_DETAILS[I]);
			out.print("</a><A class=\"btn btn-default btn-sm btn-small dropdown-toggle\" href=\"#\" data-toggle=\"dropdown\"><span class=\"caret\"></span></A>");
			
			out.print("<ul class=\"dropdown-menu\">");
			out.print("<li><a href=\"");out.print(ApplicationConfig.getContext());
			out.print("/shop/");out.print(Misc.html(hsid));
			out.print("/admin/upload/item_image/");out.print(product.getPid());
			out.print("\">");out.print(ADD_PICTURE[I]);
			out.print("</a></li>");
			
			// The status picks the toggle link: DRAFT offers publish, ACTIVE offers un-publish
			// through the draft endpoint, and any other status gets neither, while Add Picture and
			// Delete always appear.
			if("DRAFT".equals(product.getStatus())) {
				out.print("<li><a href=\"");out.print(ApplicationConfig.getContext());
				out.print("/shop/");out.print(Misc.html(hsid));
				out.print("/admin/publish/item?id=");out.print(product.getPid());
				out.print("\">");out.print(PUBLISH_ITEM[I]);
				out.print("</a></li>");
			}
			else if("ACTIVE".equals(product.getStatus())) {
				out.print("<li><a href=\"");out.print(ApplicationConfig.getContext());
				out.print("/shop/");out.print(Misc.html(hsid));
				out.print("/admin/draft/item?id=");out.print(product.getPid());
				out.print("\">");out.print(UN_PUBLISH_ITEM[I]);
				out.print("</a></li>");
			}
			
			out.print("<li><a href=\"");out.print(ApplicationConfig.getContext());
			out.print("/shop/");out.print(Misc.html(hsid));
			out.print("/admin/remove/item?id=");out.print(product.getPid());
			// The link is followed only when the user accepts the browser confirm prompt, because
			// returning false from onclick cancels the navigation.
			out.print("\" onclick=\"return confirm('Are you sure to delete this ?')\">");
			out.print(DELETE_ITEM[I]);
			out.print("</a></li>");
			out.print("</ul>");
			
			out.print("</div></td></tr>");
		}
		out.print("</tbody></table>\n");
		// Save submits the item_check boxes, so it is written only in featured mode, the same
		// condition that writes the checkboxes.
		if("featured".equals(status))
			out.print("<button type=\"submit\" class=\"btn btn-primary\">Save</button>");
		
		
		// Renderer.Util.ts(context) is emitted inside each of the two forms before it closes, so
		// both posts carry its output.
		out.print(Renderer.Util.ts(context));
		out.print("</form>");
		
		out.print("<script>\n");
		// set_pq stores the id in the hidden item input, copies the current values of the q_ and
		// p_ spans for that id into the dialog fields, and opens the dialog.
		out.print("function set_pq(id){\n");
		out.print("$(\"#edit_id\").val(id);\n");
		out.print("$(\"#edit_amount\").val($(\"#q_\"+id).html());\n");
		out.print("$(\"#edit_price\").val($(\"#p_\"+id).html());\n");
		out.print("$(\"#modal-value-editor\").modal(\"show\");\n");
		out.print("}\n");
		out.print("$(function(){\n");
		// After ajaxForm posts the dialog form, the callback uses the stored id to write the
		// edited amount and price back into the row's spans and hides the dialog, with no page
		// reload; the response body is not read.
		out.print("$(\"#modal-value-editor-form\").ajaxForm(function(resp){\n");
		out.print("var id=$(\"#edit_id\").val();\n");
		out.print("$(\"#q_\"+id).html($(\"#edit_amount\").val());\n");
		out.print("$(\"#p_\"+id).html($(\"#edit_price\").val());\n");
		out.print("$(\"#modal-value-editor\").modal(\"hide\");\n");
		out.print("})\n})\n");
		out.print("</script>");
		
		// This form is separate from the table form and posts item, amount and price to the shop's
		// edit_price_quantity endpoint.
		out.print("<form class=\"form-horizontal\" id=\"modal-value-editor-form\" method=\"post\" action='");
		out.print(ApplicationConfig.getContext());
		out.print("/shop/");
		out.print(shop.getHsid());
		out.print("/admin/edit_price_quantity'>");
		out.print("<input type=hidden name=item value='' id='edit_id'>");
		// The dialog starts hidden and is opened through set_pq.
		out.print("<div class=\"modal hide fade\" id=\"modal-value-editor\" tabindex=\"-1\" role=\"dialog\" aria-labelledby=\"myModalLabel\" aria-hidden=\"true\">");
		out.print("<div class=\"modal-header\">" +
				"<button type=\"button\" class=\"close\" data-dismiss=\"modal\" aria-hidden=\"true\">\u00d7</button>" +
				"<h3 id=\"myModalLabel\">Set Price / Quantity</h3>" +
				"</div>" +
				"<div class=\"modal-body\">" +
				"<div class=\"control-group\">" +
				"<label class=\"control-label\" for=\"edit_amount\">Amount</label>" +
				"<div class=\"controls\">" +
				"<input type=\"text\" id=\"edit_amount\" name=amount placeholder=\"0.0\">" +
				"</div>" +
				"</div>" +
				"<div class=\"control-group\">" +
				"<label class=\"control-label\" for=\"edit_price\">Price</label>" +
				"<div class=\"controls\">" +
				"<input type=\"text\" id=\"edit_price\" name=price placeholder=\"0.0\">" +
				"</div>" +
				"</div>" +
				"</div>" +
				
				"<div class=\"modal-footer\">" +
				"<button class=\"btn\" data-dismiss=\"modal\" aria-hidden=\"true\">Close</button>" +
				"<button class=\"btn btn-primary\">Save changes</button>" +
				"</div>");
		out.print("</div>\n");
		
		out.print(Renderer.Util.ts(context));
		out.print("</form>");
	}
	
	/**
	 * Replaces each label array with what I18N.Default.getStrings returns for its key, passing the
	 * English text as the default; rendering before this call uses the built-in English arrays.
	 */
	public static void init(I18N[] i18n) {
		ADD_PICTURE=I18N.Default.getStrings(i18n, "ADD_PICTURE", "Add Picture");
		DELETE_ITEM=I18N.Default.getStrings(i18n, "DELETE_ITEM", "Delete Item");
		EDIT_DETAILS=I18N.Default.getStrings(i18n, "EDIT_DETAILS", "Edit Details");
		LIST_AN_ITEM_NOW=I18N.Default.getStrings(i18n, "LIST_AN_ITEM_NOW", "List an Item Now");
		NAME=I18N.Default.getStrings(i18n, "NAME", "Name");
		PRICE=I18N.Default.getStrings(i18n, "PRICE", "Price");
		PUBLISH_ITEM=I18N.Default.getStrings(i18n, "PUBLISH_ITEM", "Publish Item");
		UN_PUBLISH_ITEM=I18N.Default.getStrings(i18n, "UN_PUBLISH_ITEM", "Un-Publish Item");
		YOU_DON_T_HAVE_A38=I18N.Default.getStrings(i18n, "YOU_DON_T_HAVE_A38", "You don't have any listings for sale.!");
	}


/**
 * Both factory methods ignore the request and return a new, empty instance.
 */
public static ShopAdminProductList getInstance(HttpServletRequest req) {
return new ShopAdminProductList(); }
public static ShopAdminProductList GetInstance(HttpServletRequest req) {
return new ShopAdminProductList(); }
/**
 * Copies every field from o to n by reference, so both instances then share the same collections
 * and shop.
 */
public static void COPY(ShopAdminProductList o, ShopAdminProductList n) {
n.products=o.products;n.shop=o.shop;n.status=o.status;n.featured=o.featured;n.nitems=o.nitems;n.category=o.category;n.show_as_icons=o.show_as_icons;n.current_page=o.current_page;
} public ShopAdminProductList(){}
/**
 * toString returns an empty string, while asString delegates to Renderer.Util.toString and turns
 * any exception into "ERROR : " followed by its message.
 */
@Override public String toString() { return ""; }public String asString() {try{return Renderer.Util.toString(this);}catch(Exception ex){

return "ERROR : "+ex.getMessage(); }}
/**
 * Prints the empty toString of a fresh instance, which outputs a blank line.
 */
public static void main(String[] args) throws Exception{System.out.println(new mm.app.ui.ShopAdminProductList().toString());}
}
