/*
 * Prints a "Lawyers" heading and then either a notice or one row per user through
 * CompanyAttorneys.users__by_row.
 */
package jalvilia.ui;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.User;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Validator;

/**
 * Lawyers found by a search, one row each with a link to the lawyer's page.
 */
public class SearchResultsLawyers implements Renderer {
	/**
	 * GetInstance leaves this unset, so the caller must assign the found users before render.
	 */
	public List<User> users;

	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		out.print("<div class=\"container s-results margin-bottom-50\"><h2>Lawyers</h2>");
		// An empty result prints only the info notice.
		if (Validator.empty(users)) {
			out.print("<div class=\"alert alert-info\">No lawyer found.</div>");
		} else {
			CompanyAttorneys.users__by_row(out, context, users);
		}
		out.print("</div>");
	}

	public static SearchResultsLawyers GetInstance(HttpServletRequest request) {
		return new SearchResultsLawyers();
	}
}
