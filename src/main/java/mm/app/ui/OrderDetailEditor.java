/*
 * Renders an editable view of an order's items. render prints the localized heading and stops
 * there when nobody is logged in; otherwise it parses order.getOrder_detail() as JSON into a
 * ShoppingCart and hands it to cart_detail inside a post form with a Save button. cart_detail
 * writes one table row per item, with a text input for the quantity. Labels come from the static
 * arrays, indexed by the context's language index and replaceable through init.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Order;
import mm.app.components.ShoppingCart;
import mm.app.components.SubShoppingCart;
import mm.app.util.Config;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class
  OrderDetailEditor
  implements Renderer
{
   public
  Order
  order
;
  public
  void
  cart_detail
  (PrintWriter $OUT,ApplicationContext $CONTEXT,ShoppingCart
   cart
  )
   throws IOException
  {
    final
    int
    $IDX=$CONTEXT.getLangIndex();
    $OUT.print("<table class=\"table table-bordered table-striped\"><thead><tr><th>");
    $OUT.print(NAME[$IDX]);
    $OUT.print("</th><th>");
    $OUT.print(QUANTITY[$IDX]);
    $OUT.print("</th><th>");
    $OUT.print(PRICE[$IDX]);
    $OUT.print("</th></tr></thead><tbody>");
    // $count runs across all sub-carts and is never reset, so input names stay unique in the form:
    // two sub-carts holding 2 and 1 items yield item_q_0, item_q_1 and item_q_2.
    int $count=0;
    Iterator $subcarts=cart.carts.iterator();
    while ($subcarts.hasNext())
    {
      for (ShoppingCart.Item
           $item:((SubShoppingCart)$subcarts.next()).items)
      {
        $OUT.print("<tr><th><a href=\"");
        $OUT.print(ApplicationConfig.getContext());
        $OUT.print("/item/");
        $OUT.print(Misc.html($item.id));
        $OUT.print("\">");
        $OUT.print(Misc.html($item.name));
        $OUT.print("</a></th><td><input type=text name=item_q_");
        $OUT.print(Misc.html($count));
        $OUT.print(" value=\"");
        $OUT.print(Misc.html($item.quantity));
        $OUT.print("\"/></td><td>");
        // The cost goes through Misc.html only, with no Formats.format_money call and no currency
        // sign.
        $OUT.print(Misc.html($item.getCost()));
        $OUT.print("</td></tr>");
        ++$count;
      }
    }
    $OUT.print("</tbody></table>");
  }
  public static
  void
  init
  (I18N[] $LANGS)
  {
    // Each array is replaced by whatever I18N.Default.getStrings returns for the key, with the
    // English text passed in as the fallback.
    NAME=I18N.Default.getStrings($LANGS,"NAME","Name");
    ORDERS=I18N.Default.getStrings($LANGS,"ORDERS","Orders");
    PRICE=I18N.Default.getStrings($LANGS,"PRICE","Price");
    QUANTITY=I18N.Default.getStrings($LANGS,"QUANTITY","Quantity");
  }
;public static
String NAME[]
={"Name","Name","Name","Name"}
,ORDERS[]
={"Orders","Orders","Orders","Orders"}
,PRICE[]
={"Price","Price","Price","Price"}
,QUANTITY[]
={"Quantity","Quantity","Quantity","Quantity"}
;public static
  void
  COPY
  (OrderDetailEditor $FROM,OrderDetailEditor $TO)
  {
    $TO.order=$FROM.order;
  }
  public static
  OrderDetailEditor
  getInstance
  (HttpServletRequest $REQUEST)
  {
    OrderDetailEditor $o=new OrderDetailEditor();
    return $o;
  }
  public static
  OrderDetailEditor
  GetInstance
  (HttpServletRequest $REQUEST)
  {
    OrderDetailEditor $TEMPLATE=new OrderDetailEditor();
    return $TEMPLATE;
  }
  public static
  void
  main
  (String... $ARGV) throws Exception

  {
    System.out.println(new OrderDetailEditor().toString());
  }
  public
  void
  render
  (PrintWriter $OUT,ApplicationContext $CONTEXT)
   throws IOException
  {
    final
    int
    $IDX=$CONTEXT.getLangIndex();
    $OUT.print("<div class=\"page-header\"><h2>");
    $OUT.print(ORDERS[$IDX]);
    $OUT.print(" <span></span></h2></div>");
    final
    ApplicationUser
    $USER=$CONTEXT.getLogin();
    // Anonymous visitors still get the heading but no form.
    if (($USER==null)) return;
    final
    Config.OrderStatus
    $ORDERSTATUS=Config.OrderStatus.status(order.getOrder_status());
    $OUT.print("<form method=post>");
    cart_detail($OUT,$CONTEXT,ShoppingCart.fromJS(net.sf.json.JSONObject.fromObject(order.getOrder_detail())));
    $OUT.print("<button type=submit>Save</button>\n");

    // The output of Renderer.Util.ts is written before the closing tag so that it lands inside the
    // form.
    $OUT.print(Renderer.Util.ts($CONTEXT));

    $OUT.print("</form>");
  }
  public
  String
  toString
  ()
  {
    return "";
  }
  public
  String
  asString
  ()
  {
    try
    {
      return Renderer.Util.toString(this);
    }
    catch(Exception $e)
    {
      return "ERROR : "+$e.getMessage();
    }
  }
}
