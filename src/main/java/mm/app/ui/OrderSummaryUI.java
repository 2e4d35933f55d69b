/*
 * Renders a heading and, when there are rows, a table of order totals per item: an item link with
 * the product name, the quantity with the product's unit, and the total price. Each row is an SSS
 * whose s3 is the item id, s1 the quantity and s2 the total, all written as strings. The product
 * is fetched for each row to supply the name and unit.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Product;
import mm.app.components.Shop;
import mm.app.services.Services;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.v.SSS;

public class OrderSummaryUI implements Renderer
{
    public Collection<SSS> orders;
    public Shop shop;
    public String type;
    public ApplicationUser user;
    
    public void render(PrintWriter writer,  ApplicationContext context) throws IOException{
        int lang_index = context.getLangIndex();
        
        
        writer.print("<div class=\"page-header\"><h3>");
        
        writer.print(ORDERS[lang_index]);
        
        writer.print("</h3></div>");
        
        // With no rows, only the heading is written.
        if( !Validator.empty(orders) )
        {
            
            writer.print("<table class=\"table table-striped table-bordered\"><thead><th>Item</th><th>Quantity</th><th>Total Price</th></thead><tbody>");
            
            for(SSS order_sum : orders)
            {
                String item_id = order_sum.s3;
                // One product lookup per row; its name and unit are escaped before output.
                Product product = Services.getProduct(item_id);
                
                writer.print("<tr><td><a href=\"");
                
                writer.print(ApplicationConfig.getContext());
                
                writer.print("/item/");
                
                writer.print(Misc.html(item_id));
                
                writer.print("\">");
                
                writer.print(Misc.html(product.getName()));
                
                writer.print("</a></td><td>");
                
                // Quantity and unit share a cell; for example, s1 "3" with unit "kg" prints as "3
                // kg".
                writer.print(Misc.html(order_sum.s1));
                
                writer.print(" ");
                
                writer.print(Misc.html(product.getUnit()));
                
                writer.print("</td><td>");
                
                writer.print(Misc.html(order_sum.s2));
                
                writer.print("</td></tr>");
                
            }
            
            writer.print("</tbody></table>");
            
        }
        
        
    }

    public OrderSummaryUI(){}

    static public String[] ORDERS = {"Orders", "Orders", "Orders", "Orders"};

    /**
     * Replaces the heading label array from the I18N sets, falling back to English; all instances
     * share the result.
     */
    static public void init(I18N[] i18ns){
        ORDERS = I18N.Default.getStrings(i18ns, "ORDERS", "Orders");
    }

    public static OrderSummaryUI getInstance(HttpServletRequest request){
        return new OrderSummaryUI();
    }

    public static OrderSummaryUI GetInstance(HttpServletRequest request){
        return new OrderSummaryUI();
    }

    /**
     * Copies field references, so afterwards the two instances share the same collection.
     */
    public static void COPY(OrderSummaryUI from, OrderSummaryUI to){
        to.orders = from.orders;
        to.shop = from.shop;
        to.type = from.type;
        to.user = from.user;
    }




    public String toString(){
        return "";
    }


    /**
     * Returns the rendered HTML, or "ERROR : " and the exception message if rendering throws.
     */
    public String asString(){
        try{
            return Renderer.Util.toString(this);
        }catch(Exception ex){
            return "ERROR : " + ex.getMessage();
        }
    }

    public static void main(String[] args) throws Exception {
        OrderSummaryUI ui = new OrderSummaryUI();
        System.out.println(ui.toString());
    }
}
