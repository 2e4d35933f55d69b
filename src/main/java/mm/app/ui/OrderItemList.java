/*
 * Renders order items, or subscriptions, as an HTML table with one row per item, and picks each
 * row's action links from the viewer's role and the item's status. A caller sets the public fields
 * and then calls render, which writes the header, loops over the items and hands the last cell of
 * each row to order_actions. Column and button labels come from static per-language arrays indexed
 * by the context's language index. init swaps them for translated strings, and every instance
 * shares the result. The is_subscription flag changes the columns and switches the action URLs
 * between the subscription_item and order_item families.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.OrderItem;
import mm.app.components.Shop;
import mm.app.components.ShoppingCart;
import mm.app.components.User;
import mm.app.controllers.shop.Orders;
import mm.app.services.Services;
import mm.app.util.Config;
import mm.app.util.Permissions;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class OrderItemList implements Renderer
{
    /**
     * Items to list; when this is null or empty, render prints only a notice instead of a table.
     */
    public Collection<OrderItem> orders;
    public Shop shop;
    /**
     * When set, adds ID and customer columns, and each row then looks up its customer by id to
     * build a profile link.
     */
    public boolean show_customer_name;
    /**
     * Subscription mode: adds a Subscription column, shows paused/disabled text as the status and
     * builds subscription_item action URLs.
     */
    public boolean is_subscription;
    public boolean is_admin;
    
    public void render(PrintWriter writer,  ApplicationContext context) throws IOException{
        // Index into the static label arrays; the default arrays hold four entries, so they cover
        // indexes 0 to 3 until init replaces them.
        int lang_index = context.getLangIndex();
        // With no items, the notice names Subscriptions or Orders according to the mode, and no
        // table or script is written.
        if( Validator.empty(orders) ){
        writer.print("<div class=\"alert alert-info\">You do not have any ");
        
        writer.print(Misc.html(is_subscription ? "Subscriptions" : "Orders" ));
        
        writer.print(" yet.</div>");
        return;
    }

        writer.print("<table class=\"table table-striped table-bordered\"><thead><tr>");
        
        // The header columns must line up with the body cells written for each row, so the same
        // two flags guard both places.
        if(show_customer_name){
        
        writer.print("<th>");
        
        writer.print(ID[lang_index]);
        
        writer.print("</th><th>");
        
        writer.print(CUSTOMER[lang_index]);
        
        writer.print("</th>");
        
    }

        
        writer.print("<th>");
        
        writer.print(ITEM[lang_index]);
        
        writer.print("</th><th>");
        
        writer.print(PRICE[lang_index]);
        
        writer.print("</th><th>");
        
        writer.print(DATE[lang_index]);
        
        writer.print("</th><th>");
        
        writer.print(STATUS[lang_index]);
        
        writer.print("</th>");
        
        if(is_subscription){
        
        writer.print("<th>");
        
        writer.print(SUBSCRIPTION[lang_index]);
        
        writer.print("</th>");
        
    }

        
        // The trailing empty header sits over the actions cell that order_actions fills.
        writer.print("<th></th></tr></thead><tbody>");
        
        if( !Validator.empty(orders) ){
        for(OrderItem oitem : orders){
        // The line total is unit price times quantity; for example, a price of 3 with quantity 4
        // is formatted from 12.
        String item_price =Formats.format_money(oitem.getItem_price() * oitem.getItem_quantity());
        String feedback_ts = Formats.format_time( oitem.getSubmitDate() );
        Shop shop = Services.getShop(oitem.getShop_id());
        // Looked up for each row; its huid builds the profile link and its HTML-escaped name is
        // the link text.
        User login = Services.getUser(oitem.getCustomer_id());
        String subscription_desc = ShoppingCart.subscription_description(oitem.getSubscription_type());
        
        writer.print("<tr>");
        
        if(show_customer_name){
        
        // The ID and customer cells in the body use th, so they show as row headers.
        writer.print("<th>");
        
        writer.print(oitem.getNum_id());
        
        writer.print("</th><th><a href=\"");
        
        writer.print(ApplicationConfig.getContext());
        
        writer.print("/user/");
        
        writer.print(login.getHuid());
        
        writer.print("\">");
        
        writer.print(Misc.html(login.getName()));
        
        writer.print("</a></th>");
        
    }

        
        writer.print("<th><a href=\"");
        
        writer.print(ApplicationConfig.getContext());
        
        writer.print("/item/");
        
        writer.print(oitem.getItem_id());
        
        writer.print("\">");
        
        writer.print(Misc.html(oitem.getItem_name()));
        
        writer.print("</a></th><td><span class=\"currency-symbol\"> ");
        
        writer.print(Misc.html(Config.CURRENCY_SYMBOL));
        
        writer.print(" </span>");
        
        writer.print(Misc.html(item_price));
        
        writer.print(" </td><td>");
        
        writer.print(UI.ts(oitem.getSubmitDate(), null));
        
        writer.print("</td><td>");
        
        // Orders show their status text. Subscriptions show Paused and/or Disabled, each only when
        // that field is non-empty, so a paused and disabled one reads "Paused Disabled " and an
        // active one leaves the cell blank.
        if(!is_subscription){
        
        writer.print(Misc.html(oitem.getOrder_status()));
        
    }else{
        
        if(!Validator.empty(oitem.getPaused())){
        
        writer.print("Paused ");
        
    }

        
        if(!Validator.empty(oitem.getDisabled())){
        
        writer.print("Disabled ");
        
    }

        
    }

        
        writer.print("</td>");
        
        if(is_subscription){
        
        writer.print("<td>");
        
        // Config turns the subscription type into display text, which is escaped before output.
        writer.print(Misc.html(Config.subscription_str(oitem.getSubscription_type())));
        
        writer.print("</td>");
        
    }

        
        writer.print("<td>");
        // The buttons depend on the current login, so this cell stays empty for a viewer with no
        // login.
        order_actions( writer,context, oitem);
        writer.print("</td></tr>");
        
    }
    }

        
        // After the table, a ready handler attaches jQuery tooltips to elements with class
        // date_ts.
        writer.print("</tbody></table><script>\n$(function(){$('.date_ts').tooltip()});\n</script>");
    }

    public OrderItemList(){}

    /**
     * Each label array is indexed by language index; these English defaults stay in use until init
     * runs.
     */
    static public String[] CANCEL = {"Cancel", "Cancel", "Cancel", "Cancel"};
    static public String[] CUSTOMER = {"Customer", "Customer", "Customer", "Customer"};
    static public String[] DATE = {"Date", "Date", "Date", "Date"};
    static public String[] DELIVER = {"Deliver", "Deliver", "Deliver", "Deliver"};
    static public String[] DISABLE = {"Disable", "Disable", "Disable", "Disable"};
    static public String[] DONE = {"Done", "Done", "Done", "Done"};
    static public String[] ENABLE = {"Enable", "Enable", "Enable", "Enable"};
    static public String[] FEEDBACK = {"Feedback", "Feedback", "Feedback", "Feedback"};
    static public String[] ID = {"ID", "ID", "ID", "ID"};
    static public String[] ITEM = {"Item", "Item", "Item", "Item"};
    static public String[] PAUSE = {"Pause", "Pause", "Pause", "Pause"};
    static public String[] PREPARE = {"Prepare", "Prepare", "Prepare", "Prepare"};
    static public String[] PRICE = {"Price", "Price", "Price", "Price"};
    static public String[] RESUME = {"Resume", "Resume", "Resume", "Resume"};
    static public String[] STATUS = {"Status", "Status", "Status", "Status"};
    static public String[] SUBSCRIPTION = {"Subscription", "Subscription", "Subscription", "Subscription"};

    /**
     * Replaces every label array with strings looked up under that array's name in the given I18N
     * sets, falling back to the English text. The arrays are static, so the change reaches all
     * instances, and any render after it uses the new text.
     */
    static public void init(I18N[] i18ns){
        CANCEL = I18N.Default.getStrings(i18ns, "CANCEL", "Cancel");
        CUSTOMER = I18N.Default.getStrings(i18ns, "CUSTOMER", "Customer");
        DATE = I18N.Default.getStrings(i18ns, "DATE", "Date");
        DELIVER = I18N.Default.getStrings(i18ns, "DELIVER", "Deliver");
        DISABLE = I18N.Default.getStrings(i18ns, "DISABLE", "Disable");
        DONE = I18N.Default.getStrings(i18ns, "DONE", "Done");
        ENABLE = I18N.Default.getStrings(i18ns, "ENABLE", "Enable");
        FEEDBACK = I18N.Default.getStrings(i18ns, "FEEDBACK", "Feedback");
        ID = I18N.Default.getStrings(i18ns, "ID", "ID");
        ITEM = I18N.Default.getStrings(i18ns, "ITEM", "Item");
        PAUSE = I18N.Default.getStrings(i18ns, "PAUSE", "Pause");
        PREPARE = I18N.Default.getStrings(i18ns, "PREPARE", "Prepare");
        PRICE = I18N.Default.getStrings(i18ns, "PRICE", "Price");
        RESUME = I18N.Default.getStrings(i18ns, "RESUME", "Resume");
        STATUS = I18N.Default.getStrings(i18ns, "STATUS", "Status");
        SUBSCRIPTION = I18N.Default.getStrings(i18ns, "SUBSCRIPTION", "Subscription");
    }

    /**
     * Ignores the request and returns a new empty instance; GetInstance below does the same.
     */
    public static OrderItemList getInstance(HttpServletRequest request){
        return new OrderItemList();
    }

    public static OrderItemList GetInstance(HttpServletRequest request){
        return new OrderItemList();
    }

    /**
     * Copies field references only, so both instances then share the same orders collection and
     * shop.
     */
    public static void COPY(OrderItemList from, OrderItemList to){
        to.orders = from.orders;
        to.shop = from.shop;
        to.show_customer_name = from.show_customer_name;
        to.is_subscription = from.is_subscription;
        to.is_admin = from.is_admin;
    }



    /**
     * Always returns an empty string; asString gives the rendered HTML.
     */
    public String toString(){
        return "";
    }

    static String js_str(String s){
        if( s == null ) return "";
        StringBuilder sb = new StringBuilder();
        // A character outside the Basic Multilingual Plane arrives as two surrogate chars.
        // isLetterOrDigit is false for surrogates, so each half is escaped on its own.
        for(char c : s.toCharArray()){
            if( Character.isLetterOrDigit(c) || c == ' ' ) sb.append(c);
            else sb.append(String.format("\\u%04x", (int)c));
        }
        return sb.toString();
    }


    /**
     * Writes the buttons for one item from four independent checks: shop admin, deliverer,
     * customer of a fulfilled item and customer of a new item. A viewer who passes several checks
     * gets several buttons; for example, a shop admin who is also the customer of a NEW order sees
     * Prepare plus the Edit/Cancel group.
     */
    public void order_actions(PrintWriter writer, ApplicationContext context, OrderItem oitem) throws IOException {
        int lang_index = context.getLangIndex();
        ApplicationUser login = context.getLogin();

        // Without a login, no button is written.
        if( login == null )
        {
            return;
        }
        
        // The status string is parsed once here and then compared by identity against the
        // OrderStatus constants below.
        Config.OrderStatus orderstatus = Config.OrderStatus.status(oitem.getOrder_status());
        boolean is_customer = login != null && login.getUid().equals(oitem.getCustomer_id());
        
        // The same id builds both subscription_item and order_item URLs, and it is HTML-escaped
        // each time it goes into an href.
        String subscription_id = Orders.get_id(oitem);
        
        // Shop admins toggle a subscription between disabled and enabled, or move a NEW order on
        // with Prepare; orders in any other state get no admin button.
        if( Permissions.isShopAdmin(login, oitem.getShop_id()) )
        {
            if( is_subscription )
            {
                // An empty disabled value means the subscription is active, so the link offers
                // Disable; otherwise it offers Enable.
                if(Validator.empty(oitem.getDisabled()))
                {
                    
                    writer.print("<A class=\"btn\" href=\"");
                    
                    writer.print(ApplicationConfig.getContext());
                    
                    writer.print("/subscription_item/");
                    
                    writer.print(Misc.html(subscription_id));
                    
                    writer.print("/disable\">");
                    
                    writer.print(DISABLE[lang_index]);
                    
                    writer.print("</A>");
                    
                }else
                {
                    
                    writer.print("<A class=\"btn\" href=\"");
                    
                    writer.print(ApplicationConfig.getContext());
                    
                    writer.print("/subscription_item/");
                    
                    writer.print(Misc.html(subscription_id));
                    
                    writer.print("/enable\">");
                    
                    writer.print(ENABLE[lang_index]);
                    
                    writer.print("</A>");
                    
                }
                
            }else
            {
                if( orderstatus == Config.OrderStatus.NEW )
                {
                    
                    writer.print("<A class=\"btn\" href=\"");
                    
                    writer.print(ApplicationConfig.getContext());
                    
                    writer.print("/order_item/");
                    
                    writer.print(Misc.html(subscription_id));
                    
                    writer.print("/prepare\">");
                    
                    writer.print(PREPARE[lang_index]);
                    
                    writer.print("</A>");
                    
                }
            }
        }
        
        // Delivery steps: PREPARED offers deliver, DELIVERED offers fulfill under the Done label,
        // and other states get nothing.
        if( Permissions.canDeliver(login, oitem) )
        {
            if( orderstatus == Config.OrderStatus.PREPARED )
            {
                
                writer.print("<A class=\"btn\" href=\"");
                
                writer.print(ApplicationConfig.getContext());
                
                writer.print("/order_item/");
                
                writer.print(Misc.html(subscription_id));
                
                writer.print("/deliver\">");
                
                writer.print(DELIVER[lang_index]);
                
                writer.print("</A>");
                
            } else if( orderstatus == Config.OrderStatus.DELIVERED )
            {
                
                writer.print("<A class=\"btn\" href=\"");
                
                writer.print(ApplicationConfig.getContext());
                
                writer.print("/order_item/");
                
                writer.print(Misc.html(subscription_id));
                
                writer.print("/fulfill\">");
                
                writer.print(DONE[lang_index]);
                
                writer.print("</A>");
                
            }
        }
        
        // Only the ordering customer can leave feedback, and only once the item is FULFILLED.
        if( is_customer
                        && orderstatus == Config.OrderStatus.FULFILLED )
        {
            
            writer.print("<A class=\"btn\" href=\"");
            
            writer.print(ApplicationConfig.getContext());
            
            writer.print("/order_item/");
            
            writer.print(Misc.html(subscription_id));
            
            writer.print("/feedback\">");
            
            writer.print(FEEDBACK[lang_index]);
            
            writer.print("</A>");
            
        }
        
        // The customer can edit or cancel only while the item is still NEW; subscriptions also get
        // pause or resume.
        if( is_customer
                        && orderstatus == Config.OrderStatus.NEW )
        {
            if( is_subscription )
            {
                
                // Bootstrap button group with Edit as the main button and the other actions in a
                // right-aligned dropdown.
                writer.print("<DIV class=\"btn-group\"><A class=\"btn\" href=\"");
                
                writer.print(ApplicationConfig.getContext());
                
                writer.print("/subscription_item/");
                
                writer.print(Misc.html(subscription_id));
                
                writer.print("/edit\">Edit</A><A class=\"btn dropdown-toggle\" href=\"#\" data-toggle=\"dropdown\"><span class=\"caret\"></span></A><UL class=\"dropdown-menu dropdown-menu-right\"><li><a href=\"");
                
                writer.print(ApplicationConfig.getContext());
                
                writer.print("/subscription_item/");
                
                writer.print(Misc.html(subscription_id));
                
                // The item name goes inside a JavaScript string in an attribute, so it is written
                // with JavaScript escapes.
                writer.print("/cancel\" onclick=\"return confirm('Do you really wan to cancel subscription : ");
                
                writer.print(js_str(oitem.getItem_name()));
                
                writer.print(" ?')\">");
                
                writer.print(CANCEL[lang_index]);
                
                writer.print("</a></li>");
                
                // An empty paused value means the subscription is running, so Pause is offered;
                // otherwise Resume is.
                if( Validator.empty(oitem.getPaused()) )
                {
                    
                    writer.print("<li><a href=\"");
                    
                    writer.print(ApplicationConfig.getContext());
                    
                    writer.print("/subscription_item/");
                    
                    writer.print(Misc.html(subscription_id));
                    
                    // confirm returns false when the user declines, and returning false from
                    // onclick stops the browser from following the link.
                    writer.print("/pause\" onclick=\"return confirm('Do you really wan to pause subscription : ");
                    
                    writer.print(js_str(oitem.getItem_name()));
                    
                    writer.print(" ?')\">");
                    
                    writer.print(PAUSE[lang_index]);
                    
                    writer.print("</a></li>");
                    
                }else
                {
                    
                    writer.print("<li><a href=\"");
                    
                    writer.print(ApplicationConfig.getContext());
                    
                    writer.print("/subscription_item/");
                    
                    writer.print(Misc.html(subscription_id));
                    
                    writer.print("/resume\" onclick=\"return confirm('Do you really wan to resume subscription : ");
                    
                    writer.print(js_str(oitem.getItem_name()));
                    
                    writer.print(" ?')\">");
                    
                    writer.print(RESUME[lang_index]);
                    
                    writer.print("</a></li>");
                    
                }
                
                writer.print("</UL></DIV>");
                
            }else
            {
                
                // Plain orders get the same Edit/Cancel group under order_item URLs, without pause
                // or resume.
                writer.print("<DIV class=\"btn-group\"><A class=\"btn\" href=\"");
                
                writer.print(ApplicationConfig.getContext());
                
                writer.print("/order_item/");
                
                writer.print(Misc.html(subscription_id));
                
                writer.print("/edit\">Edit</A><A class=\"btn dropdown-toggle\" href=\"#\" data-toggle=\"dropdown\"><span class=\"caret\"></span></A><UL class=\"dropdown-menu dropdown-menu-right\"><li><a href=\"");
                
                writer.print(ApplicationConfig.getContext());
                
                writer.print("/order_item/");
                
                writer.print(Misc.html(subscription_id));
                
                writer.print("/cancel\" onclick=\"return confirm('Do you really wan to cancel order : ");
                
                writer.print(js_str(oitem.getItem_name()));
                
                writer.print(" ?')\">");
                
                writer.print(CANCEL[lang_index]);
                
                writer.print("</a></li></UL></DIV>");
                
            }
        }
        
        
    }

    /**
     * Renders through Renderer.Util and returns the HTML; any exception comes back as text
     * starting with "ERROR : " instead of being thrown.
     */
    public String asString(){
        try{
            return Renderer.Util.toString(this);
        }catch(Exception ex){
            return "ERROR : " + ex.getMessage();
        }
    }

    /**
     * Prints toString, which is always empty, so the output is a blank line.
     */
    public static void main(String[] args) throws Exception {
        OrderItemList ui = new OrderItemList();
        System.out.println(ui.toString());
    }
}
