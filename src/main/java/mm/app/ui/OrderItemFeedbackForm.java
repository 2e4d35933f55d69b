/*
 * Collects a customer's feedback on one ordered item. getInstance or GetInstance fills the form
 * fields from request parameters; a caller then sets item, shop and any messages or Spring Errors,
 * and render draws a post form with two star inputs, a message box and a submit button. The same
 * instance carries submitted values back into the form, so a rejected post shows again what was
 * typed. COPY moves every field except _ERRORS_ between instances.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.OrderItem;
import mm.app.components.Shop;
import mm.app.controllers.shop.Orders;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.Support;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.validation.Errors;

public class
  OrderItemFeedbackForm
  implements Renderer
{
   public
  String
  validation_error
;
   public
  String
  success_message
;
   public
  Shop
  shop
;
   public
  OrderItem
  item
;
   public
  String
  getService_star
   ()
  {
    return service_star;
  }

   public
  void
  setService_star
   (String
  service_star
  )
  {
    this.service_star = service_star;
  }

   public
  String
  getProduct_star
   ()
  {
    return product_star;
  }

   public
  void
  setProduct_star
   (String
  product_star
  )
  {
    this.product_star = product_star;
  }

   public
  String
  getContent
   ()
  {
    return content;
  }

   public
  void
  setContent
   (String
  content
  )
  {
    this.content = content;
  }

   /**
    * Transient Spring Errors consulted by _err_. COPY does not copy it, so it must be set on the
    * instance that is rendered.
    */
   public
  transient
  org.springframework.validation.Errors
  _ERRORS_
;
  private
  final
  String
  _err_
  (ApplicationContext $CONTEXT,String $F)
  {
    // Hands the per-field message lookup to Support.error; render uses it only for "content".
    return Support.error($CONTEXT,_ERRORS_,$F);
  }
   public
  String
  service_star
;
   public
  String
  product_star
;
   public
  String
  content
;
   /**
    * Holds the btn_submit request parameter, which the submit button's name attribute supplies on
    * a post.
    */
   public
  String
  btn_submit
;
  public static
  void
  init
  (I18N[] $LANGS)
  {
    FEEDBACK=I18N.Default.getStrings($LANGS,"FEEDBACK","Feedback");
    SUBMIT=I18N.Default.getStrings($LANGS,"SUBMIT","Submit");
    YOUR_MESSAGE=I18N.Default.getStrings($LANGS,"YOUR_MESSAGE","Your message");
  }
  ;public static
String FEEDBACK[]
={"Feedback","Feedback","Feedback","Feedback"}
,SUBMIT[]
={"Submit","Submit","Submit","Submit"}
,YOUR_MESSAGE[]
={"Your message","Your message","Your message","Your message"}
;public static
  OrderItemFeedbackForm
  getInstance
  (HttpServletRequest $REQUEST)
  {
    OrderItemFeedbackForm $o=new OrderItemFeedbackForm();
    // All four parameters are read unconditionally; an absent parameter leaves its field null.
    $o.product_star=$REQUEST.getParameter("product_star");
    $o.service_star=$REQUEST.getParameter("service_star");
    $o.content=$REQUEST.getParameter("content");
    $o.btn_submit=$REQUEST.getParameter("btn_submit");
    return $o;
  }
  public static
  OrderItemFeedbackForm
  GetInstance
  (HttpServletRequest $REQUEST)
  {
    OrderItemFeedbackForm $TEMPLATE=new OrderItemFeedbackForm();
    // Only a request that Renderer.Util.isSubmit accepts fills the fields, so a plain page view
    // starts with all of them null.
    if (Renderer.Util.isSubmit($REQUEST))
    {
      $TEMPLATE.product_star=$REQUEST.getParameter("product_star");
      $TEMPLATE.service_star=$REQUEST.getParameter("service_star");
      $TEMPLATE.content=$REQUEST.getParameter("content");
      $TEMPLATE.btn_submit=$REQUEST.getParameter("btn_submit");
    }
    return $TEMPLATE;
  }
  public static
  void
  COPY
  (OrderItemFeedbackForm $FROM,OrderItemFeedbackForm $TO)
  {
    $TO.validation_error=$FROM.validation_error;
    $TO.success_message=$FROM.success_message;
    $TO.shop=$FROM.shop;
    $TO.item=$FROM.item;
    $TO.service_star=$FROM.service_star;
    $TO.product_star=$FROM.product_star;
    $TO.content=$FROM.content;
    $TO.btn_submit=$FROM.btn_submit;
  }
  public static
  void
  main
  (String... $ARGV) throws Exception

  {
    System.out.println(new OrderItemFeedbackForm().toString());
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
    // item and shop are dereferenced without checks, so both must be set before render. This
    // heading sentence is fixed English, not an I18N lookup.
    $OUT.print("<div class=\"page-header\"><h4>Feedback about your order of <a href=\"");
    $OUT.print(ApplicationConfig.getContext());
    $OUT.print("/item/");
    $OUT.print(Misc.html(Orders.get_id(item)));
    $OUT.print("\">");
    $OUT.print(Misc.html(item.getItem_name()));
    $OUT.print("</a> from <a href=\"");
    $OUT.print(ApplicationConfig.getContext());
    $OUT.print("/shop/");
    $OUT.print(shop.getHsid());
    $OUT.print("\">");
    $OUT.print(Misc.html(shop.getShop_name()));
    $OUT.print("</a></h4></div><form method=post id='user_feedback_form' class=\"form-horizontal bordered span6\" action=''>");
    // Each message panel appears only when its text is non-empty by Validator.empty; both can show
    // at once.
    if (!(Validator.empty(validation_error)))
    {
      $OUT.print("<div class=\"panel panel-danger\"><div class=\"panel-heading\">");
      $OUT.print(Misc.html(validation_error));
      $OUT.print("</div></div>");
    }
    if (!(Validator.empty(success_message)))
    {
      $OUT.print("<div class=\"panel panel-success\"><div class=\"panel-heading\">");
      $OUT.print(Misc.html(success_message));
      $OUT.print("</div></div>");
    }
    // The star inputs are drawn by Blocks.star_input under the same parameter names that
    // getInstance reads back.
    Blocks.star_input($OUT,$CONTEXT,"service_star","Service Quality",false,2.5);
    Blocks.star_input($OUT,$CONTEXT,"product_star","Product Quality",false,2.5);
    String $err=_err_($CONTEXT,"content");
    $OUT.print("<div class='form-group row ");
    // The has-error class and the help-block below depend on the same error text, so the field's
    // styling and its message appear together.
    if (!(Validator.empty($err))) $OUT.print("has-error");
    $OUT.print("'><label class=\"col-sm-3 control-label\" for=\"id_content\">");
    $OUT.print(FEEDBACK[$IDX]);
    $OUT.print("\n</label><div class=\"col-sm-9\" ><textarea id=\"id_content\" name=\"content\" class=\"input-xlarge form-control\" placeholder=\"");
    $OUT.print(YOUR_MESSAGE[$IDX]);
    $OUT.print("\" >");
    $OUT.print(Misc.html(content));
    $OUT.print("</textarea>");
    if (!(Validator.empty($err)))
    {
      $OUT.print("<p class=\"help-block\">");
      $OUT.print(Misc.html($err));
      $OUT.print("</p>");
    }
    $OUT.print("</div></div><div class='form-group'><div class='offset-sm-3 col-sm-9'><button class=\"btn btn-default\" type=\"submit\" name=\"btn_submit\" >");
    $OUT.print(SUBMIT[$IDX]);
    $OUT.print("</button> </div></div>\n");

    $OUT.print(Renderer.Util.ts($CONTEXT));

    $OUT.print("</form>");
  }
  public
  String
  toString
  ()
  {
    // Lists the four request-bound fields in alphabetical order, leaving out shop, item and the
    // messages.
    return "btn_submit="+btn_submit+"\ncontent="+content+"\nproduct_star="+product_star+"\nservice_star="+service_star+"\n";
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
