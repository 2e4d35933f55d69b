/*
 * Renders the bills table of a client's account page. It takes the firm from
 * ClientAccount.GetCompany and the user from the context, then loads that user's projects with the
 * firm. For each project it lists every bill billDAO returns for it, with amounts printed to two
 * decimals. A row counter makes an empty result print one placeholder row. The class holds no
 * per-request state, which is why GetInstance hands out the one shared _INSTANCE_.
 */
package jalvilia.ui.client;

import jalvilia.components.Bill;
import jalvilia.components.Company;
import jalvilia.components.Project;
import jalvilia.controllers.client.ClientAccount;
import jalvilia.services.Services;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.Misc;

/**
 * Billing page of a client's account: the bills of every matter the client has with the firm,
 * with the amount asked, the amount paid and the status. It reads them when rendered, so one
 * instance serves every request.
 */
public class ClientBills implements Renderer {

	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		Company company = ClientAccount.GetCompany(ctx);
		ApplicationUser user = ctx.getUser();
		// Limit 1000 and offset 0, so at most the first 1000 matters are read.
		List<Project> projects = Services.projectDAO().getProjectsByUidCid(user.getUid(), company.getCid(), "true", "true", 1000, 0);
		out.print("<table class=\"table table-hover\"><thead><tr><th>Matter</th><th>Bill</th><th>Due</th><th>Amount</th><th>Paid</th><th>Status</th></tr></thead><tbody>");
		// Counts rows across all projects; it stays 0 when there are no projects or none has a
		// bill.
		int n = 0;
		for (Project p : projects) {
			for (Bill b : Services.billDAO().getBillsByProject(p.getPid())) {
				n++;
				out.print("<tr><td>");
				out.print(Misc.html(p.getName()));
				out.print("</td><td>");
				out.print(Misc.html(b.getName()));
				out.print("</td><td>");
				if (b.getDueDate() != null) out.print(Misc.html(b.getDueDate().toString()));
				out.print("</td><td>");
				// %.2f rounds to two places, e.g. 1234.5 prints as 1234.50; with no locale given,
				// the default format locale picks the decimal mark.
				out.print(String.format("%.2f", b.getAsk_amount()));
				out.print("</td><td>");
				out.print(String.format("%.2f", b.getPaid_amount()));
				out.print("</td><td>");
				out.print(Misc.html(b.getStatus()));
				out.print("</td></tr>");
			}
		}
		// colspan 6 spans the six header columns.
		if (n == 0) out.print("<tr><td colspan=\"6\">There are no bills.</td></tr>");
		out.print("</tbody></table>");
	}

	/**
	 * Shared by every request; render reads all its data from the context, so nothing
	 * request-specific is kept here.
	 */
	public static final ClientBills _INSTANCE_ = new ClientBills();

	public static ClientBills GetInstance(HttpServletRequest req) {
		return _INSTANCE_;
	}
}
