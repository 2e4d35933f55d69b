/*
 * Shows one order. render prints the localized heading, then order_actions draws a button group of
 * status-dependent links for the logged-in user, then cart_detail lists the items parsed from the
 * order's JSON detail with unit, formatted cost and a total. order must be set before render,
 * because both steps read it without a null check. Which action links appear depends on two
 * separate checks, whether the user is the order's customer and whether Permissions.isShopAdmin
 * holds for the order's shop, combined with the Config.OrderStatus derived from the stored status.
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
import mm.app.util.Permissions;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class
  OrderDetailUI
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
    // Items of every sub-cart go into one table in iteration order. Each element is cast to
    // SubShoppingCart, so the cart's carts collection may hold only that type.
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
        $OUT.print("</a></th><td>");
        $OUT.print(Misc.html($item.quantity));
        $OUT.print(" ");
        $OUT.print(Misc.html($item.unit));
        // The dollar sign is literal markup; Formats.format_money supplies only the number.
        $OUT.print("</td><td>$");
        $OUT.print(Misc.html(Formats.format_money($item.getCost())));
        $OUT.print("</td></tr>");
      }
    }
    $OUT.print("</tbody></table><p>\nTotal : $");
    // getTotalCost is passed null; whatever that argument selects, the total covers every
    // sub-cart of the order's detail (a shop's order holds only that shop's sub-cart).
    $OUT.print(Misc.html(Formats.format_money(cart.getTotalCost(null))));
    $OUT.print("\n</p>");
  }
  public static
  void
  init
  (I18N[] $LANGS)
  {
    // Every label array is rebuilt from I18N.Default.getStrings, with the English word as
    // fallback. The arrays are shared statics, so one call affects every instance.
    CANCEL=I18N.Default.getStrings($LANGS,"CANCEL","Cancel");
    DELIVER=I18N.Default.getStrings($LANGS,"DELIVER","Deliver");
    DONE=I18N.Default.getStrings($LANGS,"DONE","Done");
    EDIT=I18N.Default.getStrings($LANGS,"EDIT","Edit");
    FEEDBACK=I18N.Default.getStrings($LANGS,"FEEDBACK","Feedback");
    NAME=I18N.Default.getStrings($LANGS,"NAME","Name");
    ORDERS=I18N.Default.getStrings($LANGS,"ORDERS","Orders");
    PREPARE=I18N.Default.getStrings($LANGS,"PREPARE","Prepare");
    PRICE=I18N.Default.getStrings($LANGS,"PRICE","Price");
    QUANTITY=I18N.Default.getStrings($LANGS,"QUANTITY","Quantity");
  }
;public static
String CANCEL[]
={"Cancel","Cancel","Cancel","Cancel"}
,DELIVER[]
={"Deliver","Deliver","Deliver","Deliver"}
,DONE[]
={"Done","Done","Done","Done"}
,EDIT[]
={"Edit","Edit","Edit","Edit"}
,FEEDBACK[]
={"Feedback","Feedback","Feedback","Feedback"}
,NAME[]
={"Name","Name","Name","Name"}
,ORDERS[]
={"Orders","Orders","Orders","Orders"}
,PREPARE[]
={"Prepare","Prepare","Prepare","Prepare"}
,PRICE[]
={"Price","Price","Price","Price"}
,QUANTITY[]
={"Quantity","Quantity","Quantity","Quantity"}
;public static
  void
  COPY
  (OrderDetailUI $FROM,OrderDetailUI $TO)
  {
    $TO.order=$FROM.order;
  }
  public static
  OrderDetailUI
  getInstance
  (HttpServletRequest $REQUEST)
  {
    OrderDetailUI $o=new OrderDetailUI();
    return $o;
  }
  public static
  OrderDetailUI
  GetInstance
  (HttpServletRequest $REQUEST)
  {
    OrderDetailUI $TEMPLATE=new OrderDetailUI();
    return $TEMPLATE;
  }
  public static
  void
  main
  (String... $ARGV) throws Exception

  {
    System.out.println(new OrderDetailUI().toString());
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
    $OUT.print("<div class=\"page-header\"><h3>");
    $OUT.print(ORDERS[$IDX]);
    $OUT.print(" <span></span></h3></div>");
    order_actions($OUT,$CONTEXT,order);
    // cart_detail runs even when order_actions returned early for an anonymous user, so the items
    // are shown to anyone who reaches render.
    cart_detail($OUT,$CONTEXT,ShoppingCart.fromJS(net.sf.json.JSONObject.fromObject(order.getOrder_detail())));
  }
  public
  void
  order_actions
  (PrintWriter $OUT,ApplicationContext $CONTEXT,Order
   order
  )
   throws IOException
  {
    final
    int
    $IDX=$CONTEXT.getLangIndex();
    final
    ApplicationUser
    $USER=$CONTEXT.getLogin();
    // Without a login nothing at all is printed, not even the Detail button.
    if (($USER==null)) return;
    final
    Config.OrderStatus
    $ORDERSTATUS=Config.OrderStatus.status(order.getOrder_status());
    // A logged-in user always gets the Detail link; the dropdown list stays empty when none of the
    // branches below matches.
    $OUT.print("<div class=\"btn-group\"><A class=\"btn\" href=\"");
    $OUT.print(ApplicationConfig.getContext());
    $OUT.print("/order/");
    $OUT.print(order.getOrder_id());
    $OUT.print("\">Detail</A><A class=\"btn dropdown-toggle\" href=\"#\" data-toggle=\"dropdown\"><span class=\"caret\"></span></A><ul class=\"dropdown-menu dropdown-menu-right\">");
    // Customer branch: FULFILLED offers Feedback, NEW offers Edit and Cancel, and any other status
    // adds nothing.
    if ($USER.getUid().equals(order.getCustomer_id()))
    {
      if (($ORDERSTATUS==(Config.OrderStatus.FULFILLED)))
      {
        $OUT.print("<li><a href=\"");
        $OUT.print(ApplicationConfig.getContext());
        $OUT.print("/order/");
        $OUT.print(order.getOrder_id());
        $OUT.print("/feedback\">");
        $OUT.print(FEEDBACK[$IDX]);
        $OUT.print("</a></li>");
      }
      else if (($ORDERSTATUS==(Config.OrderStatus.NEW)))
      {
        $OUT.print("<li><a href=\"");
        $OUT.print(ApplicationConfig.getContext());
        $OUT.print("/order/");
        $OUT.print(order.getOrder_id());
        $OUT.print("/edit\">");
        $OUT.print(EDIT[$IDX]);
        $OUT.print("</a></li><li><a href=\"");
        $OUT.print(ApplicationConfig.getContext());
        $OUT.print("/order/");
        $OUT.print(order.getOrder_id());
        $OUT.print("/cancel\">");
        $OUT.print(CANCEL[$IDX]);
        $OUT.print("</a></li>");
      }
    }
    // Tested separately from the customer branch, so a user who is both customer and shop admin on
    // a NEW order sees Edit, Cancel and Prepare together.
    if (Permissions.isShopAdmin($USER,order.getShop_id()))
    {
      // Admin steps follow the chain NEW to prepare, PREPARED to deliver, and DELIVERED to the
      // fulfill path labelled Done; FULFILLED and other statuses add no admin link.
      if (($ORDERSTATUS==(Config.OrderStatus.NEW)))
      {
        $OUT.print("<li><a href=\"");
        $OUT.print(ApplicationConfig.getContext());
        $OUT.print("/order/");
        $OUT.print(order.getOrder_id());
        $OUT.print("/prepare\">");
        $OUT.print(PREPARE[$IDX]);
        $OUT.print("</a></li>");
      }
      else if (($ORDERSTATUS==(Config.OrderStatus.PREPARED)))
      {
        $OUT.print("<li><a href=\"");
        $OUT.print(ApplicationConfig.getContext());
        $OUT.print("/order/");
        $OUT.print(order.getOrder_id());
        $OUT.print("/deliver\">");
        $OUT.print(DELIVER[$IDX]);
        $OUT.print("</a></li>");
      }
      else if (($ORDERSTATUS==(Config.OrderStatus.DELIVERED)))
      {
        $OUT.print("<li><a href=\"");
        $OUT.print(ApplicationConfig.getContext());
        $OUT.print("/order/");
        $OUT.print(order.getOrder_id());
        $OUT.print("/fulfill\">");
        $OUT.print(DONE[$IDX]);
        $OUT.print("</a></li>");
      }

    }
    $OUT.print("</ul></div>");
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
      // Failures are reported as "ERROR : " plus the exception message instead of being thrown.
      return "ERROR : "+$e.getMessage();
    }
  }
}
