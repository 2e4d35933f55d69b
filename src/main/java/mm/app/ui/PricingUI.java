/*
 * Renders a fixed membership pricing page through the Renderer interface. It prints a stylesheet
 * link from the static host, then two plan columns, small at 400 per month and medium at 600 per
 * month, each with a perks list and a signup link carrying the plan type. The only values read at
 * render time are the static host and the context path from ApplicationConfig. Both factory
 * methods hand back the one eagerly created instance whatever the request, and asString renders
 * that output into a string.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

@SuppressWarnings("CPD-START")
public class PricingUI implements Renderer  {

    @Override
    public void render(PrintWriter out, ApplicationContext ac) throws IOException {
        // The stylesheet link is printed ahead of the pricing markup so that it arrives with the
        // fragment it styles.
        out.print(
                "<link href=\"");
            out.print(ApplicationConfig.getStaticHost());
            out.print(
                "/css/measure.css\" rel=\"stylesheet\">" +
                    "<div id=\"pricing\" class=\"pricing_page\">" +
                    "<div class=\"container\">" +
                    "<h2 class=\"section_header\">" +
                    "<hr class=\"left visible-desktop\">" +
                    "<span>\n" +
                    "会员收费标准\n" +
                    "<small>按月收费</small>" +
                    "</span>" +
                    "<hr class=\"right visible-desktop\">" +
                    "</h2>" +
                    "<div class=\"row\">" +
                    "<div class=\"span6\">" +
                    "<div class=\"price_wrapper lite regular\">" +
                    "<div class=\"header\">" +
                    "<span>小型</span>" +
                    "<div class=\"price\"><span>400元</span>\n" +
                    "每月\n" +
                    "</div>" +
                    "</div>" +    // header
                    "<div class=\"section\">" +
                    "<h3>适合于三口之家</h3>" +
                    "<ul class=\"perks\">" +
                    "<li><i class=\"icon-leaf\"></i>\n" +
                    "应季蔬菜\n" +
                    "</li>" +
                    "<li><i class=\"icon-globe\"></i>\n" +
                    "土特产品\n" +
                    "</li>" +
                    "<li><i class=\"icon-lightbulb\"></i>\n" +
                    "更多惊喜\n" +
                    "</li>" +
                    "</ul>" +
                    "<a href=\"");
            // The signup link is built as the context path plus "/signup?type=small"; with a
            // context of "/mm" it becomes "/mm/signup?type=small", and the medium plan follows the
            // same pattern with type=medium.
            out.print(ApplicationConfig.getContext());
            out.print(
                        "/signup?type=small\" class=\"btn\">我要加入</a>" +
                        "</div>" + //section
                    "</div>" +  // price_wrapper
                    "</div>" +  // span
                    "<div class=\"span6\">" +
                    "<div class=\"price_wrapper pro\">" +
                    "<div class=\"header\">" +
                    "<span>中型</span>" +
                    "<div class=\"price\"><span>600元</span>\n" +
                    "每月\n" +
                    "</div>" +
                    "</div>" +    // header
                    "<div class=\"section\">" +
                    "<h3>适合于五口之家</h3>" +
                    "<ul class=\"perks\">" +
                    "<li><i class=\"icon-leaf\"></i>\n" +
                    "应季蔬菜\n" +
                    "</li>" +
                    "<li><i class=\"icon-globe\"></i>\n" +
                    "土特产品\n" +
                    "</li>" +
                    "<li><i class=\"icon-lightbulb\"></i>\n" +
                    "更多惊喜\n" +
                    "</li>" +
                    "</ul>" +
                    "<a href=\"");
            out.print(ApplicationConfig.getContext());
            // These closing tags end the section, price wrapper, span, row, container and pricing
            // divs in that order, so adding another plan column must keep the nesting balanced.
            out.print(
                        "/signup?type=medium\" class=\"btn\">我要加入</a>" +
                        "</div>" + //section
                        "</div>" +  // price_wrapper
                        "</div>" +  // span
                    "</div>" +  // row
            "</div>" +  // class
            "</div>");  // pricing
    }

    /**
     * Created once when the class loads, and it holds no instance fields, so both getInstance
     * variants can return it for every request.
     */
    @SuppressWarnings("CPD-END")
    public static final PricingUI _INSTANCE_ = new PricingUI();

    /**
     * The request argument is ignored, so every caller gets the same instance.
     */
    public static PricingUI getInstance(HttpServletRequest req) {
        return _INSTANCE_;
    }

    public static PricingUI GetInstance(HttpServletRequest req) {
        return _INSTANCE_;
    }

    @Override
    public String toString() {
        return "";
    }

    /**
     * Renders through Renderer.Util.toString; any exception is caught, and its message is returned
     * after an "ERROR : " prefix instead of being thrown.
     */
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch (Exception ex) {
            return "ERROR : " + ex.getMessage();
        }
    }
    
    public static void COPY(PricingUI target, PricingUI source) {
    }
    /**
     * Prints toString, which returns an empty string rather than the rendered page.
     */
    public static void main (String[] args) throws Exception {
        System.out.println((new PricingUI()).toString());
    }
}
