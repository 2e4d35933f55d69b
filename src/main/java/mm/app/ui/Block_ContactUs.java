/*
 * Renders the contact box for a site or shop. It picks a shop id from the context, reads five site
 * properties for that id, and writes each value HTML-escaped beside an edit link that targets the
 * same property. The headline and the edit-link labels come from static per-language arrays, which
 * init replaces from I18N data and render indexes by the context's language index.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.app.services.Services;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class Block_ContactUs  extends CustomizableRenderer implements Renderer {
/**Renderers interface method
    */
    public void render(PrintWriter w, ApplicationContext Context) throws IOException {
        // L indexes both CONTACT_US and EDIT; the default arrays hold four entries, so only
        // indexes 0 to 3 are valid until init supplies other arrays.
        int L = Context.getLangIndex();
        String SID = "";
        // The shop is looked up only when the context has a non-empty "shop" value; otherwise SID
        // stays empty and is still passed to every property lookup below.
        if ( ! Validator.empty( Context.getString("shop")) ) {
            SID = Services.get_shop(Context).getSid();
        }
        String I = Services.getSiteProperty(SID,"contact.intro");
        String C = Services.getSiteProperty(SID,"contact.address");
        String E = Services.getSiteProperty(SID,"contact.email");
        String P = Services.getSiteProperty(SID,"contact.phone");
        String W = Services.getSiteProperty(SID,"contact.website");
        w.print("<div class=\"who margin-bottom-30\">" +
            "<div class=\"headline\">");
            // Each edit link is the context path + "/edit/site/shop/" + SID + "/text/" + the
            // property key; for example, SID "s1" with key contact.phone gives
            // "/edit/site/shop/s1/text/contact.phone" after the context path. The email and phone
            // values each appear twice, once as the mailto: or tel: target and once as the visible
            // text, and both copies pass through Misc.html.
            w.print("<h2>");w.print(CONTACT_US[L] );w.print("</h2>"); w.print(" " +
            "</div>");w.print("<p>");w.print( (Misc.html(I)) );w.print(" <a class=\"need_shop_admin btn btn-warning btn-sm pull-right\" href=\"");w.print(ApplicationConfig.getContext());w.print("/edit/site/shop/");w.print( (Misc.html(SID)) );w.print("/text/contact.intro\">");w.print(EDIT[L] );w.print("</a></p>" +
            "<ul class=\"list-unstyled\">" +
            "<li><i class=\"fa fa-home\"></i> ");w.print( (Misc.html(C)) );w.print(" <a class=\"need_shop_admin btn btn-warning btn-sm pull-right\" href=\"");w.print(ApplicationConfig.getContext());w.print("/edit/site/shop/");w.print( (Misc.html(SID)) );w.print("/text/contact.address\">");w.print(EDIT[L] );w.print("</a></li>" +
            "<li><a href=\"mailto:");w.print( (Misc.html(E)) );w.print("\"><i class=\"fa fa-envelope\"></i>");w.print( (Misc.html(E)) );w.print("</a> <a class=\"need_shop_admin btn btn-warning btn-sm pull-right\" href=\"");w.print(ApplicationConfig.getContext());w.print("/edit/site/shop/");w.print( (Misc.html(SID)) );w.print("/text/contact.email\">");w.print(EDIT[L] );w.print("</a></li>" +
            "<li><a href=\"tel:");w.print( (Misc.html(P)) );w.print("\"><i class=\"fa fa-phone\"></i>");w.print( (Misc.html(P)) );w.print("</a> <a class=\"need_shop_admin btn btn-warning btn-sm pull-right\" href=\"");w.print(ApplicationConfig.getContext());w.print("/edit/site/shop/");w.print( (Misc.html(SID)) );w.print("/text/contact.phone\">");w.print(EDIT[L] );w.print("</a></li>" +
            "<li><a href=\"");w.print( (Misc.html(W)) );w.print("\" target=\"_blank\"><i class=\"fa fa-globe\"></i>");w.print( (Misc.html(W)) );w.print("</a> <a class=\"need_shop_admin btn btn-warning btn-sm pull-right\" href=\"");w.print(ApplicationConfig.getContext());w.print("/edit/site/shop/");w.print( (Misc.html(SID)) );w.print("/text/contact.website\">");w.print(EDIT[L] );w.print("</a></li>" +
            "</ul>" +
            "</div>");
}//render(PrintWriter,ApplicationContext)
public static String[] CONTACT_US =  {  "Contact Us" ,  "Contact Us" ,  "Contact Us" ,  "Contact Us" } ;
public static String[] EDIT =  {  "Edit" ,  "Edit" ,  "Edit" ,  "Edit" } ;


/**
 * Replaces both label arrays with strings looked up under the given keys, using the English text
 * as the fallback. It must run before render for any labels other than the defaults to appear.
 */
public static void init(I18N[] I18Ns) {
CONTACT_US = I18N.Default.getStrings(I18Ns,"CONTACT_US","Contact Us");
EDIT = I18N.Default.getStrings(I18Ns,"EDIT","Edit");
}//init(I18N[])

    /**Returns an instance of Block_ContactUs
    */
public static final Block_ContactUs _INSTANCE_ = new Block_ContactUs();
/**
 * Returns the shared instance; render keeps all its data in locals, so one instance serves every
 * request.
 */
public static Block_ContactUs getInstance(HttpServletRequest Request) { return _INSTANCE_; }
public static Block_ContactUs GetInstance(HttpServletRequest Request) { return _INSTANCE_; }

    /**Copies source Block_ContactUs to target Block_ContactUs
    */
public static void COPY(Block_ContactUs Source, Block_ContactUs Target) {
}//COPY(Block_ContactUs,Block_ContactUs)

    /**String representation of this
    */
public String asString() {
    try {
	return Util.toString(this);
    } catch (Exception E) {
	return "ERROR : "+E.getMessage();
    }
}//asString()
public static void main(String[] ArgList) throws Exception {
    System.out.println((new Block_ContactUs()).toString());
}//main()
}
