/*
 * Renders the list-editing page: a POST form whose fields are written by the wrapped
 * CreateListForm. When products is not empty, a table follows with one row per product. Each row
 * carries hidden inputs naming the product and its position. The inline script lets the user drag
 * rows to reorder them or click a link to drop a row, so the submitted inputs describe the edited
 * list in order. getInstance and GetInstance ignore the request and return an empty instance, so
 * form and products must be assigned before render.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Product;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class ListEditUI implements Renderer {

    public CreateListForm form;
    public Collection<Product> products;

    public void render(PrintWriter out, ApplicationContext A) throws IOException {
        out.print("<div class=\"page-header\"><h3>Edit List</h3></div>" + "<FORM method=\"POST\" class=\"form-horizontal bordered\">");
        // form must be non-null here; it writes its own fields inside the FORM opened above.
        form.form(out, A);
        if (!Validator.empty(products)) {
            out.print("<div class=\"control-group\">"
                    + "<div class=\"controls\">" + "<table border=\"0\" width=\"100%\" cellspacing=\"0\" cellpadding=\"0\" class=\"table table-hover\" id=\"list_items\">"
                    + "<thead><tr>" + "<th></th>" + "<th>Item</th>" + "<th>Price</th>" + "</tr></thead><tbody>");
            // Position counter, pre-incremented for each row, so three products get index values
            // 1, 2 and 3 in iteration order.
            int j = 0;
            for (Product p : products) {
                int qty = (int) (p.getQuantity());
                String pid = p.getPid();
                // The row id, "tr-" plus the pid, is what the remove link's jQuery selector
                // targets. Removing the row also removes its hidden inputs, so that product is no
                // longer submitted.
                out.print("<tr id=\"tr-");
                out.print(Misc.html(pid));
                out.print("\">" + "<td>" + "<a href=\"#\" onclick=\"$('#tr-");
                out.print(Misc.html(pid));
                out.print("').remove()\">" + "<i class=\"icon-remove icon-mini\"></i>" + "</a>" + "</td>" + "<td>");
                out.print("<a href=\"");
                out.print(ApplicationConfig.getContext());
                out.print("/item/");
                out.print(Misc.html(pid));
                out.print("\">");
                out.print("<img src=\"");
                out.print(UI.product_img(pid));
                out.print("\" title=\"");
                out.print(Misc.html(p.getName()));
                out.print("\" width=\"40\" height=\"40\" /></span><span class=\"hidden-phone\">");
                out.print(Misc.html(p.getName()));
                // Each row submits one value under the repeated name item and one under index_
                // plus the pid, so the server can pair every product with its position.
                out.print("</span></a><input type=hidden name=item value='");
                out.print(Misc.html(pid));
                out.print("'><input type=hidden name=index_");
                out.print(Misc.html(pid));
                out.print(" class=\"index\" value='");
                // This is only the initial value. When a drag stops, the script rewrites every
                // index in table order, so dragging the third row to the top gives it 1 and shifts
                // the others to 2 and 3. Removing a row without dragging leaves the remaining
                // values unchanged.
                out.print(Misc.html(++j));
                out.print("'>");
                out.print("</td><td>$ ");
                out.print(Misc.html(p.getPrice()));
                out.print("</td></tr>");
            }
            // rows can be dragged to reorder; the hidden index inputs are renumbered after each drop
            out.print("</tbody></table></div></div>"
                    + "<style>\n"
                    + "#list_items tr{cursor:move;}\n"
                    + "</style>"
                    + "<SCRIPT>\n"
                    + "$(function(){\n"
                    + "var fixHelperModified = function(e, tr) {\n"
                    + "var originals = tr.children();\n"
                    + "var helper = tr.clone();\n"
                    + "helper.children().each(function(index) {\n"
                    + "$(this).width(originals.eq(index).width())\n"
                    + "});\n"
                    + "return helper;\n"
                    + "},\n"
                    + "updateIndex = function(e, ui) {\n"
                    + "$('input.index', ui.item.parent()).each(function (i) {\n"
                    + "$(this).val(i + 1);\n"
                    + "});\n"
                    + "};\n"
                    + "$(\"#list_items tbody\").sortable({\n"
                    + "helper: fixHelperModified,\n"
                    + "stop: updateIndex\n"
                    + "}).disableSelection();\n"
                    + "})\n"
                    + "</SCRIPT>");
        }
        out.print(Util.ts(A));
        out.print("</form>");
    }

    public static ListEditUI getInstance(HttpServletRequest request) {
        ListEditUI s = new ListEditUI();
        return s;
    }

    public static ListEditUI GetInstance(HttpServletRequest request) {
        ListEditUI s = new ListEditUI();
        return s;
    }

    /**
     * Copies references, so target shares the same form object and products collection as source.
     */
    public static void COPY(ListEditUI source, ListEditUI target) {
        target.form = source.form;
        target.products = source.products;
    }

    /**
     * Returns an empty string; main just prints that.
     */
    public String toString() {
        return "";
    }

    public String asString() {
        try {
            return Util.toString(this);
        } catch (Exception ex) {
            return "ERROR : " + ex.getMessage();
        }
    }

    public static void main(String[] args) throws Exception {
        System.out.println(new ListEditUI().toString());
    }
}
