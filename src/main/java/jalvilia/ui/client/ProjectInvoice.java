/*
 * Writes one fixed invoice page as HTML. It has a header with invoice number and date, company and
 * customer address blocks, a four-row item table with discount and total columns, a total line and
 * a closing note. All markup goes out in a single print inside the content override of ProjectUI,
 * and nothing is read from the context or request. One static instance serves every caller through
 * both lookup methods. asString turns a render into text, folding any exception into the returned
 * string.
 */
package jalvilia.ui.client;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

/**
 * Declares no instance fields of its own, so what content prints depends only on the constant
 * markup below.
 */
public class ProjectInvoice extends ProjectUI implements Renderer {

    /**
     * Every call prints the same markup whatever the context holds, so changing what the invoice
     * shows means editing the literal itself. The pieces joined with + are all constants, so
     * together they form one compile-time constant string and nothing is concatenated per call.
     */
    @Override
    public void content(PrintWriter writer, ApplicationContext context) throws IOException {

        // The divs must stay balanced: the five closing tags at the end close widget-main,
        // widget-body, widget-box, the column and the outer row, so any new wrapper needs its
        // closing tag there too. Each body cell repeats its header cell's hidden-xs or hidden-480
        // class, so on narrow screens whole columns drop out together rather than shifting cells
        // under the wrong heading. The embedded \n only affects the HTML source, since browsers
        // collapse that whitespace.
        writer.print(
                "<div class=\"row\">" +
                        "<div class=\"col-sm-10 col-sm-offset-1\">" +
                        "<div class=\"widget-box transparent\">" +
                        "<div class=\"widget-header widget-header-large\">" +
                        "<h3 class=\"widget-title grey lighter\"><i class=\"ace-icon fa fa-leaf green\"></i>\n" +
                        "Customer Invoice\n" +
                        "</h3>" +
                        "<div class=\"widget-toolbar no-border invoice-info\"><span class=\"invoice-info-label\">Invoice:</span><span class=\"red\">#121212</span><br>" +
                        "<span class=\"invoice-info-label\">Date:</span><span class=\"blue\">04/04/2014</span></div>" +
                        "<div class=\"widget-toolbar hidden-480\"><a href=\"#\"><i class=\"ace-icon fa fa-print\"></i></a></div>" +
                        "</div>" +
                        "<div class=\"widget-body\">" +
                        "<div class=\"widget-main padding-24\">" +
                        "<div class=\"row\">" +
                        "<div class=\"col-sm-6\">" +
                        "<div class=\"row\">" +
                        "<div class=\"col-xs-11 label label-lg label-info arrowed-in arrowed-right\"><b>Company Info</b></div>" +
                        "</div>" +
                        "<div>" +
                        "<ul class=\"list-unstyled spaced\">" +
                        "<li><i class=\"ace-icon fa fa-caret-right blue\"></i>Street, City\n" +
                        "</li>" +
                        "<li><i class=\"ace-icon fa fa-caret-right blue\"></i>Zip Code\n" +
                        "</li>" +
                        "<li><i class=\"ace-icon fa fa-caret-right blue\"></i>State, Country\n" +
                        "</li>" +
                        "<li><i class=\"ace-icon fa fa-caret-right blue\"></i>\n" +
                        "Phone:\n" +
                        "<b class=\"red\">111-111-111</b></li>" +
                        "<li class=\"divider\"></li>" +
                        "<li><i class=\"ace-icon fa fa-caret-right blue\"></i>\n" +
                        "Paymant Info\n" +
                        "</li>" +
                        "</ul>" +
                        "</div>" +
                        "</div>" +
                        "<div class=\"col-sm-6\">" +
                        "<div class=\"row\">" +
                        "<div class=\"col-xs-11 label label-lg label-success arrowed-in arrowed-right\"><b>Customer Info</b></div>" +
                        "</div>" +
                        "<div>" +
                        "<ul class=\"list-unstyled spaced\">" +
                        "<li><i class=\"ace-icon fa fa-caret-right green\"></i>Street, City\n" +
                        "</li>" +
                        "<li><i class=\"ace-icon fa fa-caret-right green\"></i>Zip Code\n" +
                        "</li>" +
                        "<li><i class=\"ace-icon fa fa-caret-right green\"></i>State, Country\n" +
                        "</li>" +
                        "<li class=\"divider\"></li>" +
                        "<li><i class=\"ace-icon fa fa-caret-right green\"></i>\n" +
                        "Contact Info\n" +
                        "</li>" +
                        "</ul>" +
                        "</div>" +
                        "</div>" +
                        "</div>" +
                        "<div class=\"space\"></div>" +
                        "<div>" +
                        "<table class=\"table table-striped table-bordered\">" +
                        "<thead>" +
                        "<tr>" +
                        "<th class=\"center\">#</th>" +
                        "<th>Product</th>" +
                        "<th class=\"hidden-xs\">Description</th>" +
                        "<th class=\"hidden-480\">Discount</th>" +
                        "<th>Total</th>" +
                        "</tr>" +
                        "</thead>" +
                        "<tbody>" +
                        "<tr>" +
                        "<td class=\"center\">1</td>" +
                        "<td><a href=\"#\">google.com</a></td>" +
                        "<td class=\"hidden-xs\">\n" +
                        "1 year domain registration\n" +
                        "</td>" +
                        "<td class=\"hidden-480\"> --- </td>" +
                        "<td>$10</td>" +
                        "</tr>" +
                        "<tr>" +
                        "<td class=\"center\">2</td>" +
                        "<td><a href=\"#\">yahoo.com</a></td>" +
                        "<td class=\"hidden-xs\">\n" +
                        "5 year domain registration\n" +
                        "</td>" +
                        "<td class=\"hidden-480\"> 5% </td>" +
                        "<td>$45</td>" +
                        "</tr>" +
                        "<tr>" +
                        "<td class=\"center\">3</td>" +
                        "<td>Hosting</td>" +
                        "<td class=\"hidden-xs\"> 1 year basic hosting </td>" +
                        "<td class=\"hidden-480\"> 10% </td>" +
                        "<td>$90</td>" +
                        "</tr>" +
                        "<tr>" +
                        "<td class=\"center\">4</td>" +
                        "<td>Design</td>" +
                        "<td class=\"hidden-xs\"> Theme customization </td>" +
                        "<td class=\"hidden-480\"> 50% </td>" +
                        "<td>$250</td>" +
                        "</tr>" +
                        "</tbody>" +
                        "</table>" +
                        "</div>" +
                        "<div class=\"hr hr8 hr-double hr-dotted\"></div>" +
                        "<div class=\"row\">" +
                        "<div class=\"col-sm-5 pull-right\">" +
                        "<h4 class=\"pull-right\">\n" +
                        "Total amount :\n" +
                        "<span class=\"red\">$395</span>" +
                        "</h4>" +
                        "</div>" +
                        "<div class=\"col-sm-7 pull-left\"> Extra Information </div>" +
                        "</div>" +
                        "<div class=\"space-6\"></div>" +
                        "<div class=\"well\">\n" +
                        "Thank you for choosing Ace Company products.\n" +
                        "We believe you will be satisfied by our services.\n" +
                        "</div>" +
                        "</div>" +
                        "</div>" +
                        "</div>" +
                        "</div>" +
                        "</div>");
    }


    /**
     * Built once when the class loads; both lookup methods hand out this same object.
     */
    public static final ProjectInvoice _INSTANCE_ = new ProjectInvoice();

    /**
     * The request argument is not read; every caller gets the shared instance.
     */
    public static ProjectInvoice getInstance(HttpServletRequest _request) {
        return _INSTANCE_;
    }

    /**
     * Identical to getInstance under a capitalised name, also ignoring the request.
     */
    public static ProjectInvoice GetInstance(HttpServletRequest _request) {
        return _INSTANCE_;
    }

    /**
     * Copies nothing, since the class declares no fields of its own to transfer; null arguments
     * have no effect because neither is touched.
     */
    public static void COPY(ProjectInvoice src, ProjectInvoice tar) {
    }

    /**
     * Returns what Renderer.Util.toString produces for this object. If that throws an Exception,
     * it returns "ERROR : " plus the message instead, and a message-less exception gives "ERROR :
     * null" through string concatenation. An Error is not caught and still propagates.
     */
    @Override
    public String asString() {
        try {
            return Renderer.Util.toString(this);
        } catch (Exception ex) {
            return "ERROR : " + ex.getMessage();
        }
    }

    /**
     * Prints toString of a new instance rather than asString, so this path does not go through
     * Renderer.Util.
     */
    public static void main(String[] args) throws Exception {
        System.out.println(new ProjectInvoice().toString());
    }
}
