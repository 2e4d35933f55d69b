/*
 * Renders a Contact Us list from four company attributes read through GET, in the fixed order
 * contact person, e-mail, phone, address; it writes nothing without a company.
 */
package legal.ui;

import jalvilia.components.Company;
import jalvilia.services.Services;

import java.io.PrintWriter;

import mm.application.ApplicationContext;
import mm.util.Misc;

/**
 * How to reach the firm: the contact person, e-mail, phone and address of its profile.
 */
public class ContactUsBlock extends jalvilia.site.blocks.ContactUsBlock {
	public void render(PrintWriter out, ApplicationContext context) {
		Company company = Services.getCompany(context);
		if (company == null) return;
		out.print("<div class=\"margin-bottom-40\"><h2>Contact Us</h2><ul class=\"list-unstyled\">");
		for (String k : new String[] { "contact_person", "contact_email", "contact_phone", "address" }) {
			Object v = company.GET(k);
			// Absent keys are skipped, so the heading can show over an empty list.
			if (v == null) continue;
			out.print("<li>");
			out.print(Misc.html(v));
			out.print("</li>");
		}
		out.print("</ul></div>");
	}
}
