/*
 * Writes a fixed invoice as HTML: sender and recipient address blocks, an item table, a totals
 * table, a payment button and a comments box. Every name, number, amount and date is a literal.
 * Nothing is computed and the context is never read, so every request gets the same output. Both
 * getInstance methods return one shared instance.
 */
package jalvilia.ui.client;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

public class ClientInvoice implements Renderer {
	@Override
	public void render(PrintWriter out, ApplicationContext ac) throws IOException {
				 		// Two half-width columns: the sender's address on the left; the invoice
				 		// number, recipient and dates right-aligned on the right.
				 		out.print("<div class=\"row\">");
						out.print("<div class=\"col-sm-6\">");
							out.print("<h5>From:</h5>");
							out.print("<address>");
							out.print("<strong>Inspinia, Inc.</strong><br>\n"); 
							out.print("106 Jorg Avenu, 600/10<br>\n");	
							out.print("Chicago, VT 32456<br>");	
							out.print("<abbr title=\"Phone\">P:</abbr> (123) 601-4590\n");
						out.print("</address>");
						out.print("</div>");

						out.print("<div class=\"col-sm-6 text-right\">");
							out.print("<h4>Invoice No.</h4>");
							out.print("<h4 class=\"text-navy\">INV-000567F7-00</h4>");
							out.print("<span>To:</span>");
							out.print("<address>");
								out.print("<strong>Corporate, Inc.</strong><br>\n");
								out.print("112 Street Avenu, 1080<br>\n");
								out.print("Miami, CT 445611<br>");		
								out.print("<abbr title=\"Phone\">P:</abbr> (120) 9000-4321\n");
							out.print("</address>");
							out.print("<p><span><strong>Invoice Date:</strong> Marh 18, 2014</span><br/>");
							out.print("<span><strong>Due Date:</strong> March 24, 2014</span></p>");
						out.print("</div>");

					out.print("</div>");

					// Each item row lists item, quantity, unit price, tax and line total as
					// literal text. The totals table below is also literal and is not summed from
					// these rows, so figures changed here must also be changed there.
					out.print("<div class=\"table-responsive m-t\">");
						out.print("<table class=\"table invoice-table\">");
							out.print("<thead>");
								out.print("<tr>");
								out.print("<th>Item List</th>");
								out.print("<th>Quantity</th>");
								out.print("<th>Unit Price</th>");
								out.print("<th>Tax</th>");
								out.print("<th>Total Price</th>");
								out.print("</tr>");
							out.print("</thead>");

							out.print("<tbody>");
								out.print("<tr><td><div><strong>Admin Theme with psd project layouts</strong></div>");
								out.print("<small>Lorem ipsum dolor sit amet, consectetur adipisicing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.");
								out.print("</small></td><td>1</td><td>$26.00</td><td>$5.98</td><td>$31,98</td></tr>");
								out.print("<tr><td><div><strong>Wodpress Them customization</strong></div>");
								out.print("<small>Lorem ipsum dolor sit amet, consectetur adipisicing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.\n");
								out.print("Eiusmod tempor incididunt ut labore et dolore magna aliqua.\n");
								out.print("</small></td><td>2</td><td>$80.00</td><td>$36.80</td><td>$196.80</td></tr>");
								out.print("<tr><td><div><strong>Angular JS & Node JS Application</strong></div>");	
								out.print("<small>Lorem ipsum dolor sit amet, consectetur adipisicing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.");
								out.print("</small></td><td>3</td><td>$420.00</td><td>$193.20</td><td>$1033.20</td></tr>");
							out.print("</tbody>");
						out.print("</table>");
							out.print("</div>");

						out.print("<table class=\"table invoice-total\">");
							out.print("<tbody>");
							out.print("<tr>");
							out.print("<td><strong>Sub Total :</strong></td>");
							out.print("<td>$1026.00</td>");
							out.print("</tr>");
							out.print("<tr>");
							out.print("<td><strong>TAX :</strong></td>");
							out.print("<td>$235.98</td>");
							out.print("</tr>");
							out.print("<tr>");
							out.print("<td><strong>TOTAL :</strong></td>");
							out.print("<td>$1261.98</td>");
							out.print("</tr>");
							out.print("</tbody>");
						out.print("</table>");

						out.print("<div class=\"text-right\">");
							// The button sits outside any form and has no onclick attribute in
							// this markup.
							out.print("<button class=\"btn btn-primary\"><i class=\"fa fa-dollar\"></i> Make A Payment</button>");
						out.print("</div>");

						out.print("<div class=\"well m-t\"><strong>Comments</strong>\n");
							out.print("It is a long established fact that a reader will be distracted ");
							out.print("by the readable content of a page when looking at its layout. ");
							out.print("The point of using Lorem Ipsum is that it has a more-or-less\n");
						out.print("</div>");


	}

	/**
	 * render reads no instance fields, so this one instance serves every request.
	 */
	public static final ClientInvoice _INSTANCE_ = new ClientInvoice();
	public static ClientInvoice getInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}

	public static ClientInvoice GetInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}


	/**
	 * Does nothing, because the class has no instance fields to copy.
	 */
	public static void COPY(ClientInvoice src, ClientInvoice dest) {

	}
	@Override
	public String toString() {
		return "";
	}

	/**
	 * Returns the rendered invoice, or 'ERROR : ' plus the exception message if rendering throws.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception ex) {
			return "ERROR : " + ex.getMessage();
		}
	}

	/**
	 * Prints the result of toString, which is always empty, so the output is a blank line.
	 */
	public static void main(String[] args) throws Exception {
		System.out.println(new ClientInvoice().toString());
	}
}
