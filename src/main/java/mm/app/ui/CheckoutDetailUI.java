/*
 * Renders the checkout step: the cart summary from OrderDetailUI, then a form with day and
 * dinner-time selects. The form also lists the user's saved addresses as checkboxes with a link to
 * add one, followed by a phone field, a note, and checkout and cancel buttons. The caller sets
 * cart, addrs and user, while the factories fill only phone from the request. time_item writes the
 * day, hour and minute selects as one table row. Labels come from language-indexed arrays that
 * init replaces.
 */
package mm.app.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Address;
import mm.app.components.ShoppingCart;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;

public class CheckoutDetailUI implements Renderer {
	public static String[] ADD_ADDRESS = new String[]{
		"Add Address",
		"Add Address",
		"Add Address",
		"Add Address",
		};

	public static String[] ADDRESS = new String[]{
		"Address",
		"Address",
		"Address",
		"Address",
		};

	public static String[] CANCEL = new String[]{
		"Cancel",
		"Cancel",
		"Cancel",
		"Cancel",
		};

	public static String[] CHECKOUT = new String[]{
		"Checkout",
		"Checkout",
		"Checkout",
		"Checkout",
		};

	public static String[] DINNER_TIME = new String[]{
		"Dinner Time",
		"Dinner Time",
		"Dinner Time",
		"Dinner Time",
		};

	public static String[] NOTE = new String[]{
		"Note",
		"Note",
		"Note",
		"Note",
		};

	public static String[] PHONE = new String[]{
		"Phone",
		"Phone",
		"Phone",
		"Phone",
		};

	/**
	 * render dereferences addrs and user without checks, so both must be non-null or a
	 * NullPointerException stops the output partway.
	 */
	public ShoppingCart cart;
	public Collection<Address> addrs;
	public ApplicationUser user;
	public String phone;





	public void render(PrintWriter out,ApplicationContext aContext) throws IOException {
		int lang = aContext.getLangIndex();
		(new OrderDetailUI()).cart_detail(out,aContext,cart);

		out.print("<form><label for=\"dinner_time\">");
		out.print(DINNER_TIME[lang]);out.print("</label>");
		String[] hours = new String[24];
		// Builds two-digit hour labels, so 7 becomes "07" and 15 stays "15"; index i and label
		// hours[i] describe the same hour.
		for (int h = 0; h < hours.length; h++) { hours[h] = (h < 10 ? "0" : "") + h; }
		out.print("<table>");
		// Preselects 12:00; with prefix "dinner_" and name "day", the hour and minute selects are
		// named dinner_day_h and dinner_day_m.
		time_item(out, aContext, "dinner_","day", 12, 0, hours);

		out.print("</table><label>");
		out.print(ADDRESS[lang]);out.print("</label>");
		out.print("<a href=\"");
		out.print(ApplicationConfig.getContext());
		// The link path is the context root, then /user/, the user's huid and /add_address.
		out.print("/user/");out.print(user.getHuid());out.print("/add_address\">");
		out.print(ADD_ADDRESS[lang]);out.print("</a>");

		int n = 0;
		out.print("<ul>");
		for (Address addr : addrs) {
			// n counts from 0 in the collection's iteration order, so the third address gets li id
			// addr2 and checkbox id check_addr2.
			String check_id = "addr" + n++;
			out.print("<li id=\"");
			out.print(Misc.html(check_id));
			out.print("\"><input name=address type=checkbox id=check_");
			out.print(Misc.html(check_id));out.print(" value=\"");
			// Every checkbox shares the name address and carries the address id as its value, so
			// several ids can be posted.
			out.print(addr.getId());out.print("\"><div><p>");
			out.print(Misc.html(addr.getStreet_address()));out.print("</p></div></li>");
		}
		out.print("</ul><label>");
		out.print(PHONE[lang]);out.print("</label>");
		out.print("<input name=phone type=text id=phone value=\"");
		// Prefilled from phone, which the factories take from the request, so a redisplayed form
		// keeps the number.
		out.print(Misc.html(phone));out.print("\">");

		out.print("<label>");
		// The note textarea has no backing field and is always rendered empty; neither factory
		// reads it.
		out.print(NOTE[lang]);out.print("</label><textarea name=note id=note></textarea>");

		out.print("<input type=submit name=save value=\"");
		out.print(CHECKOUT[lang]);out.print("\">");

		out.print("<input type=submit name=cancel value=\"");
		out.print(CANCEL[lang]);out.print("\">\n");
		out.print(Renderer.Util.ts(aContext));
		out.print("</form>");
	}


	public static void init(I18N[] i18n) {
		ADD_ADDRESS= I18N.Default.getStrings(i18n,"ADD_ADDRESS","Add Address");
		ADDRESS= I18N.Default.getStrings(i18n,"ADDRESS","Address");
		CANCEL= I18N.Default.getStrings(i18n,"CANCEL","Cancel");
		CHECKOUT= I18N.Default.getStrings(i18n,"CHECKOUT","Checkout");
		DINNER_TIME= I18N.Default.getStrings(i18n,"DINNER_TIME","Dinner Time");
		NOTE= I18N.Default.getStrings(i18n,"NOTE","Note");
		PHONE= I18N.Default.getStrings(i18n,"PHONE","Phone");
	}

	public static CheckoutDetailUI getInstance(HttpServletRequest aRequest) {
		CheckoutDetailUI form = new CheckoutDetailUI();
		form.phone = aRequest.getParameter("phone");
		return form;
	}

	public static CheckoutDetailUI GetInstance(HttpServletRequest aRequest) {
		CheckoutDetailUI form = new CheckoutDetailUI();
		if (Renderer.Util.isSubmit(aRequest)) {
			form.phone = aRequest.getParameter("phone");
		}
		return form;
	}
	public CheckoutDetailUI() {
	}	

	/**
	 * Shallow copy: cart, addrs and user are shared with the source, not duplicated.
	 */
	public static void COPY(CheckoutDetailUI aSource,CheckoutDetailUI aTarget) {
		aTarget.cart = aSource.cart;
		aTarget.addrs = aSource.addrs;
		aTarget.user = aSource.user;
		aTarget.phone = aSource.phone;
	}

	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("phone");b.append("=");b.append(this.phone);b.append("\n");
		return b.toString();
	}

        public String asString() {
                try {
                        return Renderer.Util.toString(this);
                } catch (Exception e) {
                        return "ERROR : " + e.getMessage();
                }
        }

        public static void main(String args[]) throws Exception {
                System.out.println(new CheckoutDetailUI().toString());
        }
	/**
	 * hour and minute choose the preselected options; hours supplies the labels, and its length
	 * sets how many hour options appear.
	 */
	public void time_item(PrintWriter out,ApplicationContext aContext, String id_prefix, String name, int hour, int minute,String[] hours)
                throws IOException {
                aContext.getLangIndex();
                final String name_h = id_prefix + name;
                final String name_m = id_prefix + name;
                // The day select is always named "day", independent of id_prefix and name.
                out.print("<tr><td><select name=\"day\">");
		Calendar c = Calendar.getInstance();
                int x = Calendar.DAY_OF_MONTH;
		// the next 15 days, starting tomorrow
		for (int i = 0; i < 15; i++) {
			// add changes c in place, so each pass moves one more day forward before its option is
			// printed.
			c.add(x,1);
                        out.print("<option value=");
			// The formatted date serves as both the option value and its label.
			out.print(Misc.html(Formats.format_date(c.getTime())));
                        out.print("> ");
			out.print(Misc.html(Formats.format_date(c.getTime())));
			out.print(" </option>");
		}



                out.print("</select></td><td><select name=\"");
                out.print(Misc.html(name_h));out.print("_h\">");
                for (int i = 0; i < hours.length; i++) {
                        out.print("<option value=");
			// Option values are the indexes 0 to hours.length - 1, so hour preselects an option
			// only inside that range.
			out.print(Misc.html(i));
                        out.print(" ");
                        if (i == hour) { out.print("selected=\"selected\""); }
                        out.print(">");
			out.print(Misc.html(hours[i]));
			out.print("</option>");
                }
                out.print("</select></td><td><select name=\"");
                out.print(Misc.html(name_m));out.print("_m\">");
                // The 00 option is written before the loop and never marked selected. Minute 0
                // still shows 00 because a select defaults to its first option, and the loop adds
                // 15, 30 and 45. Any other minute value selects nothing.
                out.print("<option value=0>00</option>");
                for (int i = 1; i < 4; i++) {
                        int m = i * 15;
                        out.print("<option value=");
			out.print(Misc.html(m));
                        out.print(" ");
                        if (m == minute) { out.print("selected=\"selected\""); }
                        out.print(">");
			
			out.print(Misc.html(m));out.print("</option>");
                }
                out.print("</select></td></tr>");
        }
}
