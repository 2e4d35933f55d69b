/*
 * Renders the lawyer-facing product and pricing page as HTML: eight product boxes, each with a
 * heading link, a free or price badge, a description and two buttons, plus a page heading with a
 * breadcrumb trail. Short labels come from static string arrays indexed by the ApplicationContext
 * language index, and init can swap those arrays for translated ones. Every link is the
 * ApplicationConfig.getContext() prefix followed by a site path. There is no per-request state, so
 * getInstance and GetInstance return one shared instance, and render and __breadcrumbs read only
 * the static arrays and their arguments.
 */
package jalvilia.ui;

import java.io.IOException;

/**
 * One object supplies both the page body through render and the heading row through __breadcrumbs.
 */
public class ForLawyerPricing implements mm.servlet.Renderer,mm.app.ui.BreadcrumbProvider {
/**
 * Each array holds one label per language, looked up with context.getLangIndex(). The defaults
 * hold the English text four times, so until init replaces an array the index must be 0 to 3 or
 * the lookup throws ArrayIndexOutOfBoundsException. FOR_LAWYERS, PRODUCT_AND_PRIC19 and PRODUCTS
 * feed only __breadcrumbs, and the rest feed only render. The fields are static and not final, so
 * a reassignment by init is seen by every later call on the shared instance.
 */
public static   String[] CLAIM_YOUR_PROFI18 = {"Claim your profile","Claim your profile","Claim your profile","Claim your profile"},
CONTACT_SALES = {"Contact sales","Contact sales","Contact sales","Contact sales"},
ENABLE_MARKETPLA22 = {"Enable marketplace now","Enable marketplace now","Enable marketplace now","Enable marketplace now"},
FOR_LAWYERS = {"For Lawyers","For Lawyers","For Lawyers","For Lawyers"},
LEGAL_PRO = {"Legal Pro","Legal Pro","Legal Pro","Legal Pro"},
LEGAL_PROFILE = {"Legal Profile","Legal Profile","Legal Profile","Legal Profile"},
PRODUCT_AND_PRIC19 = {"Product and pricing","Product and pricing","Product and pricing","Product and pricing"},
PRODUCTS = {"Products","Products","Products","Products"},
START_ANSWERING_25 = {"Start answering questions","Start answering questions","Start answering questions","Start answering questions"},
START_PUBLISHING22 = {"Start publishing today","Start publishing today","Start publishing today","Start publishing today"},FREE = {"free","free","free","free"},
READ_MORE={"read more","read more","read more","read more"};

/**
 * Only labels from the static arrays and the context path are spliced into the markup.
 * Descriptions, prices and the Q & A, Guides, Website, Marketplace, Advertising and Software
 * headings are literals, so they read the same for every language index.
 */
public void render(java.io.PrintWriter out,mm.application.ApplicationContext context) throws IOException{
// The index is read once and reused for every lookup below, so one call never mixes languages.
// With index 2, for example, READ_MORE[2] is printed in all eight boxes.
final int index=context.getLangIndex();out.print("<div class=\"funny-boxes funny-boxes-top-sea\"><div class=\"row\"><div class=\"col-xs-3 \"><button class=\"btn rounded\" style=\"background-color:#A4C639;\"><i class=\"fa fa-user\" style=\"font-size:6em;color:#fff\"></i></button></div><div class=\"col-xs-9\"><h2><a href=\"");
// Prefixing each href with getContext() makes the links resolve under whatever path prefix the
// application runs at.
out.print(mm.application.ApplicationConfig.getContext());
out.print("/info/product/profile\">");
out.print(LEGAL_PROFILE[index]);
out.print(" <span class=\"badge badge-green pull-right\">");
out.print(FREE[index]);
// Each box ends with a btn-default read-more link to the product's info page and a btn-warning
// link to the product's action page.
out.print("</span> </a></h2><p>Free directory listing to showcase your expertise. The Legal Profile is your gateway to new clients. Begin setting yourself apart by building out your free profile, and make it easy to be found by people searching for the services you offer.</p><a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/info/product/profile\" class=\"btn btn-default btn-xs\">");
out.print(READ_MORE[index]);
out.print("</a> <a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/claim/lawyer\" class=\"btn btn-warning btn-xs\">");
out.print(CLAIM_YOUR_PROFI18[index]);
out.print("</a></div></div></div><div class=\"funny-boxes funny-boxes-top-sea\"><div class=\"row\"><div class=\"col-xs-3 \"><button class=\"btn rounded\" style=\"background-color:#A4C639;padding:0 1.5em\"><i class=\"fa fa-question\" style=\"font-size:6em;color:#fff\"></i></button></div><div class=\"col-xs-9\"><h2><a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/info/product/qa\">Legal Q & A <span class=\"badge badge-green pull-right\">");
out.print(FREE[index]);
out.print("</span> </a></h2><p>Largest expert-only forum of its kind on the web. The Legal Q&A Forum is one of the most effective ways to reach your community. The more questions you answer, the more people see your legal mind in action.</p><a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/info/product/qa\" class=\"btn btn-default btn-xs\">");
out.print(READ_MORE[index]);
out.print("</a> <a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/qa/start\" class=\"btn btn-warning btn-xs\">");
out.print(START_ANSWERING_25[index]);
out.print("</a></div></div></div><div class=\"funny-boxes funny-boxes-top-sea\"><div class=\"row\"><div class=\"col-xs-3 \"><button class=\"btn rounded\" style=\"background-color:#A4C639;\"><i class=\"fa fa-compass\" style=\"font-size:6em;color:#fff\"></i></button></div><div class=\"col-xs-9\"><h2><a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/info/product/publish\">Legal Guides <span class=\"badge badge-green pull-right\">");
out.print(FREE[index]);
out.print("</span></a></h2><p>Consumer-oriented guides about legal issues. Legal Guides increase your exposure. The more relevant and insightful information you share, the more people will associate your expertise with the solution they need.</p><a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/info/product/publish\" class=\"btn btn-default btn-xs\">");
out.print(READ_MORE[index]);
out.print("</a> <a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/publish/start\" class=\"btn btn-warning btn-xs\">");
out.print(START_PUBLISHING22[index]);
// The Legal Website heading links to "#" and shows a monthly-price badge-red badge instead of the
// free one. Its buttons reuse the /info/product/publish and /publish/start targets and the
// START_PUBLISHING22 label of the Guides box.
out.print("</a></div></div></div><div class=\"funny-boxes funny-boxes-top-sea\"><div class=\"row\"><div class=\"col-xs-3 \"><button class=\"btn rounded\" style=\"background-color:#A4C639;\"><i class=\"fa fa-html5\" style=\"font-size:6em;color:#fff\"></i></button></div><div class=\"col-xs-9\"><h2><a href=\"#\">Legal Website <span class=\"badge badge-red pull-right\"> $100 per month</span></a> </h2><p>Performance websites for attorneys. Whether you want to improve or expand your web & mobile presence, Legal Websites are proven to convert more visitors into prospective clients.</p><a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/info/product/publish\" class=\"btn btn-default btn-xs\">");
out.print(READ_MORE[index]);
out.print("</a> <a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/publish/start\" class=\"btn btn-warning btn-xs\">");
out.print(START_PUBLISHING22[index]);
// The Marketplace heading also links to "#". Its action button goes to /market/start and is
// labelled ENABLE_MARKETPLA22.
out.print("</a></div></div></div><div class=\"funny-boxes funny-boxes-top-sea\"><div class=\"row\"><div class=\"col-xs-3 \"><button class=\"btn rounded\" style=\"background-color:#A4C639;\"><i class=\"fa fa-shopping-cart\" style=\"font-size:6em;color:#fff\"></i></button></div><div class=\"col-xs-9\"><h2><a href=\"#\">Legal Marketplace <span class=\"badge badge-red pull-right\"> $1 per lead</span></a></h2><p>Connect with consumers who are ready to hire now. Legal Legal Marketplace allows you to respond directly to people submitting their case information in need of immediate legal services.</p><a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/info/product/market\" class=\"btn btn-default btn-xs\">");
out.print(READ_MORE[index]);
out.print("</a> <a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/market/start\" class=\"btn btn-warning btn-xs\">");
out.print(ENABLE_MARKETPLA22[index]);
out.print("</a></div></div></div><div class=\"funny-boxes funny-boxes-top-sea\"><div class=\"row\"><div class=\"col-xs-3 \"><button class=\"btn rounded\" style=\"background-color:#A4C639;\"><i class=\"fa fa-bullhorn\" style=\"font-size:6em;color:#fff\"></i></button></div><div class=\"col-xs-9\"><h2><a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/info/product/pro\">");
out.print(LEGAL_PRO[index]);
out.print(" <span class=\"badge badge-red pull-right\"> $20 per month</span></a></h2><p>Options to upgrade your Legal Profile. Legal Pro offers a suite of tools that gives you the opportunity to customize your profile and maximize your reach to prospective clients.</p><a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/info/product/pro\" class=\"btn btn-default btn-xs\">");
out.print(READ_MORE[index]);
out.print("</a> <a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/publish/start\" class=\"btn btn-warning btn-xs\">");
out.print(START_PUBLISHING22[index]);
// In the Advertising box the price badge sits after the closing heading link rather than inside
// it. Advertising and Software both send their action button to /for-lawyers/contact.
out.print("</a></div></div></div><div class=\"funny-boxes funny-boxes-top-sea\"><div class=\"row\"><div class=\"col-xs-3 \"><button class=\"btn rounded\" style=\"background-color:#A4C639;\"><i class=\"fa fa-trophy\" style=\"font-size:6em;color:#fff\"></i></button></div><div class=\"col-xs-9\"><h2><a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/info/product/ad\">Legal Advertising</a> <span class=\"badge badge-red pull-right\" > $100 per month</span> </h2><p>Targeted sponsored listings and display ads. As the premier destination on the web for people seeking legal services, Legal advertising gets you greater exposure among the millions of Legal visitors each month.</p><a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/info/product/ad\" class=\"btn btn-default btn-xs\">");
out.print(READ_MORE[index]);
out.print("</a> <a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/for-lawyers/contact\" class=\"btn btn-warning btn-xs\">");
out.print(CONTACT_SALES[index]);
out.print("</a></div></div></div><div class=\"funny-boxes funny-boxes-top-sea\"><div class=\"row\"><div class=\"col-xs-3 \"><button class=\"btn rounded\" style=\"background-color:#A4C639;\"><i class=\"fa fa-bar-chart-o\" style=\"font-size:6em;color:#fff\"></i></button></div><div class=\"col-xs-9\"><h2><a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/info/product/software\">Legal Software <span class=\"badge badge-red pull-right\" > $100 per month</span></a></h2><p>Software to manage, optimize and grow your business. Whether you’re a solo practitioner or with a multiple-attorney firm, Legal Ignite Suite gives busy attorneys like you the platform to run your firm like a successful business.</p><a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/info/product/software\" class=\"btn btn-default btn-xs\">");
out.print(READ_MORE[index]);
out.print("</a> <a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/for-lawyers/contact\" class=\"btn btn-warning btn-xs\">");
out.print(CONTACT_SALES[index]);
out.print("</a></div></div></div>");
}
 /**
  * Replaces every label array with strings from the given I18N sources, keyed by the field's own
  * name, with the third argument as the English fallback. The length of each returned array is set
  * by getStrings, and that length bounds the language indexes render and __breadcrumbs can use
  * afterwards.
  */
 public static void init(mm.util.I18N[] array){
CLAIM_YOUR_PROFI18 = mm.util.I18N.Default.getStrings(array,"CLAIM_YOUR_PROFI18","Claim your profile");
CONTACT_SALES = mm.util.I18N.Default.getStrings(array,"CONTACT_SALES","Contact sales");
ENABLE_MARKETPLA22 = mm.util.I18N.Default.getStrings(array,"ENABLE_MARKETPLA22","Enable marketplace now");
FOR_LAWYERS = mm.util.I18N.Default.getStrings(array,"FOR_LAWYERS","For Lawyers");
LEGAL_PRO = mm.util.I18N.Default.getStrings(array,"LEGAL_PRO","Legal Pro");
LEGAL_PROFILE = mm.util.I18N.Default.getStrings(array,"LEGAL_PROFILE","Legal Profile");
PRODUCT_AND_PRIC19 = mm.util.I18N.Default.getStrings(array,"PRODUCT_AND_PRIC19","Product and pricing");
PRODUCTS = mm.util.I18N.Default.getStrings(array,"PRODUCTS","Products");
START_ANSWERING_25 = mm.util.I18N.Default.getStrings(array,"START_ANSWERING_25","Start answering questions");
START_PUBLISHING22 = mm.util.I18N.Default.getStrings(array,"START_PUBLISHING22","Start publishing today");
FREE = mm.util.I18N.Default.getStrings(array,"FREE","free");
READ_MORE = mm.util.I18N.Default.getStrings(array,"READ_MORE","read more");

}
/**
 * The request is not read. Every caller receives _INSTANCE_, because the page has no fields to
 * bind, and GetInstance behaves the same way.
 */
public static ForLawyerPricing getInstance(javax.servlet.http.HttpServletRequest request){
  return _INSTANCE_;
}
public static ForLawyerPricing GetInstance(javax.servlet.http.HttpServletRequest request){
  return _INSTANCE_;
}
/**
 * Created once when the class loads. Sharing it carries no per-request data, since rendering reads
 * only static arrays and arguments.
 */
public static final ForLawyerPricing _INSTANCE_  = new ForLawyerPricing();
/**
 * Copies nothing, because the class has no instance fields.
 */
public static void COPY(ForLawyerPricing Source,ForLawyerPricing Target){
}
/**
 * Returns an empty string because there are no bound fields to list.
 */
public String toString(){
return "";
}
/**
 * Prints the PRODUCT_AND_PRIC19 title on the left. On the right it prints a two-step trail: a link
 * to the context path plus /for-lawyers labelled FOR_LAWYERS, then PRODUCTS as the active,
 * unlinked item. The same index bounds apply as in render.
 */
public void __breadcrumbs(java.io.PrintWriter out,mm.application.ApplicationContext context) throws IOException{
final int index=context.getLangIndex();out.print("<h1 class=\"pull-left\"> ");
out.print(PRODUCT_AND_PRIC19[index]);
out.print(" </h1><ul class=\"pull-right breadcrumb\"><li><a href=\"");
out.print(mm.application.ApplicationConfig.getContext());
out.print("/for-lawyers\">");
out.print(FOR_LAWYERS[index]);
out.print("</a></li><li class=\"active\">");
out.print(PRODUCTS[index]);
out.print("</li></ul>");
}

   /**
    * If Util.toString throws, returns "ERROR : " plus the exception message instead of
    * propagating, so callers always get a string.
    */
   public String asString() {try{return Util.toString(this);} catch(Exception e){return "ERROR : "+e.getMessage();}}

 /**
  * Builds a fresh instance instead of using _INSTANCE_ and prints its toString, which is empty.
  */
 public static void main(String[] args)  throws Exception {
   System.out.println((new ForLawyerPricing()).toString());
  }// end main
}
