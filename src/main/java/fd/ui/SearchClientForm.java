package fd.ui;

import jalvilia.components.Company;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;

/**
 * Search of a company's clients by name; posts back to the page that shows it. The company is
 * set by the controller, Outlook.search_contacts_by_name reads the name.
 */
public class SearchClientForm implements Renderer {
	/**
	 * Transient: the company is not serialized with the form.
	 */
	public transient Company company;
	public String name;

	public void render(PrintWriter out, ApplicationContext ctx) throws IOException {
		out.print("<form method=post class=\"form-inline\" role=\"form\"><input type=text name=\"name\" class=\"form-control\" placeholder=\"Client Name\" value=\"");
		out.print(Misc.html(name));
		out.print("\"> <button class=\"btn btn-default\" type=\"submit\">Search</button>");
		// Printed inside the form so that it posts back together with the name.
		out.print(Renderer.Util.ts(ctx));
		out.print("</form>");
	}

	/**
	 * The name is read only from a submitted request. On the first visit it stays null, and the
	 * field shows empty.
	 */
	public static SearchClientForm GetInstance(HttpServletRequest request) {
		SearchClientForm f = new SearchClientForm();
		if (Renderer.Util.isSubmit(request)) {
			f.name = request.getParameter("name");
		}
		return f;
	}
}
