/*
 * Renders the admin page where a shop owner lists, adds, edits and deletes dated schedule rows
 * (start, end, amount, price) for one product, plus an optional chart of the plan. The caller
 * fills the public fields, and then render writes three forms that all post to the same
 * edit_product_schedule path. A hidden op field tells them apart: add for the table form, graph
 * for the chart form and edit for the modal dialog. Deletes go out as a plain link carrying
 * op=delete. Labels come from static arrays indexed by the request's language index, and init
 * replaces those arrays with translations.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Product;
import mm.app.components.ProductConfig;
import mm.app.components.Shop;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ProductScheduleEditor implements Renderer {

    /**
     * Read without a null check: its hsid builds every form action and its sid fills the add
     * form's hidden shop field.
     */
    public Shop shop;

    public ProductConfig config;
    public Product product;

    /**
     * When set, must hold an array under the key "plan" whose elements have string fields start,
     * end, amount and price. When it is null, render shows no rows and no chart.
     */
    public JSONObject plans;

    /**
     * Echoed into hidden fields, delete links and the chart data URL. Only 7, 14, 30 and 60 match
     * a select option, so any other value leaves the select with nothing marked SELECTED.
     */
    public int graph_days = 14;

    /**
     * Each label array is indexed by appctx.getLangIndex(). These four-entry defaults therefore
     * only cover indexes 0 to 3 until init swaps in translated arrays.
     */
    public static String[] AMOUNT = {"Amount", "Amount", "Amount", "Amount"};

    public static String[] END_DATE = {"End Date", "End Date", "End Date", "End Date"};

    public static String[] PRICE = {"Price", "Price", "Price", "Price"};

    public static String[] PRODUCT_PLANNING = {"Product Planning", "Product Planning", "Product Planning", "Product Planning"};

    public static String[] START_DATE = {"Start Date", "Start Date", "Start Date", "Start Date"};

    /**
     * Shown above the header only when Validator.empty reports it as non-empty.
     */
    public String error_message;

    /**
     * Round-trips through the hidden inputs, the delete links and the chart URL, so the chosen
     * chart window survives every post.
     */
    public String graph_start_date;

    /**
     * Carried back only through the add form's hidden year field.
     */
    public String year;

    /**
     * Needs shop and product to be non-null. plans may be null.
     */
    public void render(PrintWriter out, ApplicationContext appctx) throws IOException {
        int idx = appctx.getLangIndex();
        if (!Validator.empty(error_message)) {
            out.print("<div class=\"message-container\">");
            out.print(Misc.html(error_message));
            out.print("</div>");
        }
        out.print("<div class=\"your-etsy-header clear\"><h2>");
        out.print(PRODUCT_PLANNING[idx]);
        out.print(" : <a href=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/item/");
        out.print(product.getPid());
        out.print("\">");
        out.print(Misc.html(product.getName()));
        out.print("</a></h2></div>");
        out.print("<form class=\"shop-form\" method=\"post\" action=\"");
        out.print(ApplicationConfig.getContext());
        out.print("/shop/");
        out.print(shop.getHsid());
        out.print("/admin/edit_product_schedule?item=");
        out.print(product.getPid());
        out.print("\">");
        out.print("<input type=hidden name=op value=add>");
        out.print("<input type=hidden name=graph_start_date value='");
        out.print(Misc.html(graph_start_date));
        out.print("'>");
        out.print("<input type=hidden name=graph_days value='");
        out.print(Misc.html(graph_days));
        out.print("'>");
        out.print("<input type=hidden name=year value=");
        out.print(Misc.html(year));
        out.print(">");
        out.print("<input type=hidden name=shop value=");
        out.print(shop.getSid());
        out.print(">");
        out.print("<input type=hidden name=item value=");
        out.print(product.getPid());
        out.print(">");

        // The net.sf.json getJSONArray call throws when the key is absent, so a non-null plans
        // object must contain "plan".
        JSONArray data = plans == null ? null : plans.getJSONArray("plan");

        out.print("<table class=\"table table-striped table-bordered\">");
        out.print("<caption>Product Planning</caption>");
        out.print("<thead><tr><th>");
        out.print(START_DATE[idx]);
        out.print("</th><th>");
        out.print(END_DATE[idx]);
        out.print("</th><th>");
        out.print(AMOUNT[idx]);
        out.print("</th><th>");
        out.print(PRICE[idx]);
        out.print("</th><th></th></tr></thead><tbody>");

        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); ++i) {
                JSONObject item = data.getJSONObject(i);
                out.print("<tr><td>");
                out.print(Misc.html(item.getString("start")));
                out.print("</td><td>");
                out.print(Misc.html(item.getString("end")));
                out.print("</td><td>");
                out.print(Misc.html(item.getString("amount")));
                out.print("</td><td>");
                out.print(Misc.html(item.getString("price")));
                out.print("</td><td><div class=\"btn-group\">");
                // Each value sits in a JavaScript string literal inside the href attribute, so it
                // passes first through OrderItemList.js_str and then through Misc.html before
                // edit_schedule receives it.
                out.print("<a class=\"btn btn-mini\" href=\"javascript:edit_schedule('");
                out.print(Misc.html(OrderItemList.js_str(item.getString("start"))));
                out.print("', '");
                out.print(Misc.html(OrderItemList.js_str(item.getString("end"))));
                out.print("', '");
                out.print(Misc.html(OrderItemList.js_str(item.getString("amount"))));
                out.print("', '");
                out.print(Misc.html(OrderItemList.js_str(item.getString("price"))));
                out.print("')\"><i class=\"icon-pencil\"></i>Edit</a>");

                out.print("<a class=\"btn btn-mini dropdown-toggle\" data-toggle=\"dropdown\" href=\"#\"><span class=\"caret\"></span></a>");
                // The link is relative, so it resolves against the current page URL. It identifies
                // the row to delete only by its start and end dates.
                out.print("<ul class=\"dropdown-menu\"><li><a href=\"?op=delete&item=");
                out.print(product.getPid());
                out.print("&start_date=");
                out.print(Misc.html(item.getString("start")));
                out.print("&end_date=");
                out.print(Misc.html(item.getString("end")));
                out.print("&graph_start_date=");
                out.print(Misc.html(graph_start_date));
                out.print("&graph_days=");
                out.print(Misc.html(graph_days));
                out.print("\"><i class=\"icon-trash\"></i> Delete</a></li></ul>");

                out.print("</div></td></tr>");
            }
        }
        // A blank row for new entries. The ids id_start_date and id_end_date are the ones the
        // ready handler below binds date pickers to.
        out.print("<tr class=\"info\"><td><input id=id_start_date type=text name=start_date></td>");
        out.print("<td><input id=id_end_date type=text name=end_date></td>");
        out.print("<td><input id=id_amount type=text name=amount style=\"width:4em\"></td>");
        out.print("<td><input id=id_price type=text name=price style=\"width:4em\"></td>");
        out.print("<td><input type=submit name=add value=\"Add\"></td></td>");
        out.print("</tbody></table>\n");
        out.print(Util.ts(appctx));
        out.print("</form>");

        out.print("<link href=\"http://ajax.googleapis.com/ajax/libs/jqueryui/1.8/themes/base/jquery-ui.css\" rel=\"stylesheet\" type=\"text/css\"/>");
        out.print("<script src=\"http://ajax.googleapis.com/ajax/libs/jqueryui/1.8/jquery-ui.min.js\"></script><script>\n");
        // edit_schedule copies one row's values into the edit_* inputs of the modal written at the
        // end of render and then opens it. It only runs on click, so it can look up elements
        // printed later in the page.
        out.print("function edit_schedule(start, end, amount, price){\n");
        out.print("$(\"#edit_start_date\").val(start);\n");
        out.print("$(\"#edit_end_date\").val(end);\n");
        out.print("$(\"#edit_amount\").val(amount);\n");
        out.print("$(\"#edit_price\").val(price);\n");
        out.print("$(\"#modal-value-editor\").modal();\n");
        out.print("}\n");
        // Binds date pickers once the document is ready. #id_graph_start_date exists only when the
        // chart form is written, and a jQuery selector that matches nothing is simply a no-op.
        out.print("$(document).ready(function(){$(\"#id_start_date\").datepicker(); ");
        out.print("$(\"#edit_start_date\").datepicker();");
        out.print("$(\"#edit_end_date\").datepicker(); ");
        out.print("$(\"#id_graph_start_date\").datepicker(); ");
        out.print("$(\"#id_end_date\").datepicker();");
        out.print("});\n");
        out.print("</script>");

        // The chart form appears only when there is at least one schedule row.
        if (data != null && data.size() > 0) {
            out.print("<form method=\"post\" class=\"form-inline\" action=\"");
            out.print(ApplicationConfig.getContext());
            out.print("/shop/");
            out.print(shop.getHsid());
            out.print("/admin/edit_product_schedule?item=");
            out.print(product.getPid());
            out.print("\">");
            out.print("<div id=\"my_chart\"></div>");
            out.print("<input type=hidden name=op value=\"graph\">");
            out.print("<input type=hidden name=item value=\"");
            out.print(product.getPid());
            out.print("\">");
            out.print("<input id=id_graph_start_date type=text name=graph_start_date value='");
            out.print(Misc.html(graph_start_date));
            out.print("' placeholder=\"Graph Start Date\">");
            out.print("<select name=graph_days><option value=7 ");
            if (graph_days == 7)
                out.print("SELECTED ");
            out.print(">1 Week</option><option value=14 ");
            if (graph_days == 14)
                out.print("SELECTED ");
            out.print(">2 Weeks</option><option value=30 ");
            if (graph_days == 30)
                out.print("SELECTED ");
            out.print(">1 Month</option><option value=60 ");
            if (graph_days == 60)
                out.print("SELECTED ");
            out.print(">2 Months</option>");
            out.print("</select>");
            out.print("<button class=\"btn btn-small\" type=\"submit\">Draw Graph</button>");

            out.print("<script type=\"text/javascript\" src=\"");
            out.print(ApplicationConfig.getStaticHost());
            out.print("/ofc/js/swfobject.js\"></script>");
            out.print("<script type=\"text/javascript\">");
            // The data-file URL joins graph_days and graph_start_date with a dot. For example,
            // graph_days 14 gives days=14. followed by the start date.
            out.print("\nswfobject.embedSWF(\"");
            out.print(ApplicationConfig.getStaticHost());
            out.print("/ofc/open-flash-chart.swf\", \"my_chart\",\"850\", \"400\", \"9.0.0\", \"expressInstall.swf\",{\"data-file\":\"");
            out.print(ApplicationConfig.getContext());
            out.print("/item/");
            out.print(product.getPid());
            out.print("/plan_data?days=");
            out.print(Misc.html(graph_days));
            out.print(".");
            out.print(Misc.html(graph_start_date));
            out.print("\"} );\n");
            out.print("</script>\n");
            out.print(Util.ts(appctx));
            out.print("</form>");
        }

        // The edit dialog's form posts op=edit together with the same chart state. Its Save button
        // has no type, so inside the form it submits.
        out.print("<form class=\"form-horizontal\" method=\"post\" action='");
        out.print(ApplicationConfig.getContext());
        out.print("/shop/");
        out.print(shop.getHsid());
        out.print("/admin/edit_product_schedule?item=");
        out.print(product.getPid());
        out.print("'>");
        out.print("<input type=hidden name=graph_start_date value='");
        out.print(Misc.html(graph_start_date));
        out.print("'>");
        out.print("<input type=hidden name=graph_days value='");
        out.print(Misc.html(graph_days));
        out.print("'>");
        out.print("<input type=hidden name=op value=\"edit\">");
        out.print("<input type=hidden name=item value=\"");
        out.print(product.getPid());
        out.print("\">");
        out.print("<div class=\"modal hide fade\" id=\"modal-value-editor\" tabindex=\"-1\" role=\"dialog\" aria-labelledby=\"myModalLabel\" aria-hidden=\"true\">");
        out.print("<div class=\"modal-header\">");
        out.print("<button type=\"button\" class=\"close\" data-dismiss=\"modal\" aria-hidden=\"true\">\u00d7</button>");
        out.print("<h3 id=\"myModalLabel\">Edit Schedule</h3>");
        out.print("</div>");

        out.print("<div class=\"modal-body\">");

        out.print("<div class=\"control-group\">");
        out.print("<label class=\"control-label\" for=\"edit_start_date\">Start Date</label>");
        out.print("<div class=\"controls\"><input type=\"text\" id=\"edit_start_date\" name=start_date placeholder=\"Start Date\"></div></div>");

        out.print("<div class=\"control-group\">");
        out.print("<label class=\"control-label\" for=\"edit_end_date\">End Date</label>");
        out.print("<div class=\"controls\"><input type=\"text\" id=\"edit_end_date\" name=end_date placeholder=\"End Date\"></div></div>");

        out.print("<div class=\"control-group\">");
        out.print("<label class=\"control-label\" for=\"edit_amount\">Amount</label>");
        out.print("<div class=\"controls\"><input type=\"text\" id=\"edit_amount\" name=amount placeholder=\"0.0\"></div></div>");

        out.print("<div class=\"control-group\">");
        out.print("<label class=\"control-label\" for=\"edit_price\">Price</label>");
        out.print("<div class=\"controls\"><input type=\"text\" id=\"edit_price\" name=price placeholder=\"0.0\"></div></div>");

        out.print("</div>"); // modal-body

        out.print("<div class=\"modal-footer\"><button class=\"btn\" data-dismiss=\"modal\" aria-hidden=\"true\">Close</button><button class=\"btn btn-primary\">Save changes</button></div></div>\n");

        out.print(Util.ts(appctx));
        out.print("</form>");
    }

    /**
     * Replaces all five label arrays. It should run before any render so that the language index
     * stays within the arrays' bounds.
     */
    public static void init(I18N[] i18n) {
        AMOUNT = I18N.Default.getStrings(i18n, "AMOUNT", "Amount");
        END_DATE = I18N.Default.getStrings(i18n, "END_DATE", "End Date");
        PRICE = I18N.Default.getStrings(i18n, "PRICE", "Price");
        PRODUCT_PLANNING = I18N.Default.getStrings(i18n, "PRODUCT_PLANNING", "Product Planning");
        START_DATE = I18N.Default.getStrings(i18n, "START_DATE", "Start Date");
    }

    /**
     * Both factories ignore the request and return an empty editor, so every field must be set
     * before render.
     */
    public static ProductScheduleEditor getInstance(final HttpServletRequest request) {
        return new ProductScheduleEditor();
    }

    public static ProductScheduleEditor GetInstance(final HttpServletRequest request) {
        return new ProductScheduleEditor();
    }

    /**
     * Copies references only, so plans, shop and product end up shared between src and dest.
     */
    public static void COPY(final ProductScheduleEditor src, final ProductScheduleEditor dest) {
        dest.shop = src.shop;
        dest.config = src.config;
        dest.product = src.product;
        dest.plans = src.plans;
        dest.graph_days = src.graph_days;
        dest.error_message = src.error_message;
        dest.graph_start_date = src.graph_start_date;
        dest.year = src.year;
    }

    public String toString() {
        return "";
    }

    /**
     * Renders through Renderer.Util.toString and turns any exception into an "ERROR : " string
     * instead of throwing.
     */
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch (Exception e) {
            return ("ERROR : " + e.getMessage());
        }
    }

    /**
     * Prints toString, which is always an empty string.
     */
    public static void main(String[] args) throws Exception {
        System.out.println(new ProductScheduleEditor().toString());
    }

}
