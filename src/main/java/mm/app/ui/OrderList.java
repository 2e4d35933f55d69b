/*
 * Renders a user's orders as an HTML table inside a POST form. Each row links to the order and
 * shows its date, total, status and the action buttons from OrderDetailUI. When a user is set,
 * tabs for active and past orders come first, and the tab that matches type is highlighted. After
 * the table, hidden divs hold each order's escaped text, and a script binds hover popovers that
 * show them. Three loops over orders pair these elements by order id through data_ and info_, so
 * all three must use the same id.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Order;
import mm.app.components.Shop;
import mm.app.components.ShoppingCart;
import mm.app.services.Services;
import mm.app.util.Config;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

public class OrderList implements Renderer
{
    /**
     * When this is null or empty, the table, hidden divs and script are skipped, leaving only the
     * tabs and a notice.
     */
    public Collection<Order> orders;
    public Shop shop;
    /**
     * Compared with "active" and "old" to mark the selected tab; any other value highlights
     * neither tab.
     */
    public String type;
    /**
     * Only whether this is null matters here; a non-null user shows the tabs.
     */
    public ApplicationUser user;
    
    public void render(PrintWriter writer,  ApplicationContext context) throws IOException{
        int lang_index = context.getLangIndex();
        
        ApplicationUser login = user;
        if( login != null )
        {
            
            writer.print("<ul class=\"nav nav-tabs\"><li class='first ");
            
            writer.print(Misc.html("active".equals(type) ? "active" : ""));
            
            writer.print("'><a href=\"?type=active\">");
            
            writer.print(ACTIVE_ORDERS[lang_index]);
            
            writer.print("</a></li><li class='");
            
            writer.print(Misc.html("old".equals(type) ? "active" : ""));
            
            writer.print("'><a href=\"?type=old\">");
            
            writer.print(PAST_ORDERS[lang_index]);
            
            writer.print("</a></li></ul>");
            
        }
        
        // The tabs are already written by this point, so the notice appears under them.
        if( Validator.empty(orders) )
        {
            
            writer.print("<div class=\"alert alert-info\">You do not have any orders yet.</div>");
            
            return;
        }
        
        
        writer.print("<form method=\"post\" ><table class=\"table table-striped table-bordered\"><thead><tr><th>ID</th><th>Date</th><th>Price</th><th>Status</th><th>Actions</th></tr></thead><tbody>");
        
        for(Order order : orders)
        {
            // The total shown is the order total passed through Formats.format_money.
            String item_price =Formats.format_money(order.getOrder_total());
            String feedback_ts = Formats.format_time( order.getDate_purchased() );
            Shop shop = Services.getShop(order.getShop_id());
            Services.getUser(order.getCustomer_id());
            // The order detail is parsed from JSON for each row, so detail that json-lib cannot
            // parse throws out of render after the earlier rows have been written.
            ShoppingCart shoppingcart = ShoppingCart.fromJS(JSONObject.fromObject(order.getOrder_detail()));
            
            // The row id is listing-<id>. The link carries id data_<id> and the literal text ID,
            // and the popover script below targets it by that id.
            writer.print("<tr id=\"listing-");
            
            writer.print(order.getOrder_id());
            
            writer.print("\"><th><a href=\"");
            
            writer.print(ApplicationConfig.getContext());
            
            writer.print("/order/");
            
            writer.print(order.getOrder_id());
            
            writer.print("\" id=\"data_");
            
            writer.print(order.getOrder_id());
            
            writer.print("\" data-placement=\"right\" data-original-title=\"");
            
            writer.print(order.getOrder_id());
            
            writer.print("\">ID</a></th><td>");
            
            writer.print(UI.ts(order.getDate_purchased(), null));
            
            writer.print("</td><td><span class=\"currency-symbol\"> ");
            
            writer.print(Misc.html(Config.CURRENCY_SYMBOL));
            
            writer.print(" </span>");
            
            writer.print(Misc.html(item_price));
            
            writer.print("</td><td>");
            
            writer.print(UI.order_status(order.getOrder_status()));
            
            writer.print("</td><td>");
            
            // A new OrderDetailUI for each row supplies the action buttons.
            new OrderDetailUI().order_actions(writer, context, order);
            
            writer.print("</td></tr>");
            
        }
        
        writer.print("</tbody></table>\n");
        
        // Written before the form closes, so whatever it emits is part of the posted form.
        writer.print(Renderer.Util.ts(context));
        
        writer.print("</form>");
        
        for(Order order : orders)
        {
            
            writer.print("<div id=\"info_");
            
            writer.print(order.getOrder_id());
            
            writer.print("\" style=\"display:none\">\n");
            
            // The text is escaped, so the popover, which reads this div's HTML, shows the order's
            // string form as plain text.
            writer.print(Misc.html(order.toString()));
            
            writer.print("\n</div>");
            
        }
        
        writer.print("<script>\n$(function(){$('.date_ts').tooltip()})\n$(function(){\n");
        
        // Binds one hover popover per order; the content function reads the matching info_ div
        // when the popover opens.
        for(Order order : orders)
        {
            
            writer.print("$(\"#data_");
            
            writer.print(order.getOrder_id());
            
            writer.print("\").popover({trigger:\"hover\",html:true,content:function(){return $('#info_");
            
            writer.print(order.getOrder_id());
            
            writer.print("').html()}});\n");
            
        }
        
        writer.print("});\n</script>");
    }

    public OrderList(){}

    static public String[] ACTIVE_ORDERS = {"Active Orders", "Active Orders", "Active Orders", "Active Orders"};
    static public String[] PAST_ORDERS = {"Past Orders", "Past Orders", "Past Orders", "Past Orders"};

    /**
     * Replaces the tab labels with translated strings, falling back to English; the arrays are
     * static, so all instances share them.
     */
    static public void init(I18N[] i18ns){
        ACTIVE_ORDERS = I18N.Default.getStrings(i18ns, "ACTIVE_ORDERS", "Active Orders");
        PAST_ORDERS = I18N.Default.getStrings(i18ns, "PAST_ORDERS", "Past Orders");
    }

    public static OrderList getInstance(HttpServletRequest request){
        return new OrderList();
    }

    public static OrderList GetInstance(HttpServletRequest request){
        return new OrderList();
    }

    /**
     * Shallow copy: the collection and user are shared between the two instances, not duplicated.
     */
    public static void COPY(OrderList from, OrderList to){
        to.orders = from.orders;
        to.shop = from.shop;
        to.type = from.type;
        to.user = from.user;
    }




    public String toString(){
        return "";
    }


    /**
     * Returns the rendered HTML, or "ERROR : " plus the exception message if rendering throws.
     */
    public String asString(){
        try{
            return Renderer.Util.toString(this);
        }catch(Exception ex){
            return "ERROR : " + ex.getMessage();
        }
    }

    public static void main(String[] args) throws Exception {
        OrderList ui = new OrderList();
        System.out.println(ui.toString());
    }
}
