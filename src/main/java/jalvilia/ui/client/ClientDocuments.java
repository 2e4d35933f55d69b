/*
 * Renders the client documents page: a tab bar with an Upload Documents button, the upload modal,
 * and the documents list. The modal is built from the projects that match the user's uid and the
 * "company" context value. Unlike the communication pages, this class implements Renderer directly
 * and writes everything in render. The layout map is shared across all instances.
 */
package jalvilia.ui.client;

import jalvilia.components.Project;
import jalvilia.services.Services;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Media;
import mm.app.ui.LayoutProvider;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;
import mm.util.Misc;

public class ClientDocuments implements Renderer, LayoutProvider {
	public static Map<String, String> _LAYOUT = Misc.from("plan:nobox");

	@Override
	public Map<String, String> getLayout(ApplicationContext context) {
		return _LAYOUT;
	}

	public Collection<Media> documents;
	/**
	 * Copied by COPY but not read by render.
	 */
	public String home_url;

	@Override
	public void render(PrintWriter out, ApplicationContext context) throws IOException {
		ApplicationUser user = context.getUser();
		// Projects are fetched on every render and are used only to fill the upload modal.
		List<Project> projects = Services.projectDAO().findByUidCid(user.getUid(), context.getString("company"));
		out.print("<div class=\"tabs-container\">" + "<ul class=\"nav nav-tabs\" role=\"tablist\">" + "<li><a class=\"nav-link active\" data-toggle=\"tab\" href=\"#tab-1\">" + "Documents</a></li>"
				+ "<li><a class=\"nav-link\" data-toggle=\"tab\" href=\"#tab-2\">" + "Uploaded</a></li>" + "<li><a style=\"color:white;\" class=\"active nav-link btn btn-xs btn-primary ml-5\" data-toggle=\"modal\""
				+ " data-target=\"#upload__select_matter_modal\">" + "Upload&nbsp;Documents</a></li>" + "</ul>");

		// Writes the modal whose id matches the button's data-target
		// "#upload__select_matter_modal", letting the button open it.
		ClientCommunicationUI.upload__select_matter_modal(out, context, projects);
		out.print("<div class=\"tab-content\">" + "<div role=\"tabpanel\" id=\"tab-1\" class=\"tab-pane active\"><DIV class='ibox'>" + "<div class=\"ibox-content\">\n");
		// The documents field is drawn by UserAccountHomePage inside the active first tab panel.
		UserAccountHomePage.show__uploaded_documents(out, context, documents);
		out.print("</div></DIV></div></div></div>");
	}

	public static ClientDocuments getInstance(HttpServletRequest request) {
		return new ClientDocuments();
	}

	public static ClientDocuments GetInstance(HttpServletRequest request) {
		return new ClientDocuments();
	}

	public static void COPY(ClientDocuments from, ClientDocuments to) {
		to.documents = from.documents;
		to.home_url = from.home_url;
	}

	/**
	 * Returns an empty string, so main prints an empty line. asString is what yields the rendered
	 * markup.
	 */
	@Override
	public String toString() {
		return "";
	}

	public String asString() {
		try {
			// Returns the rendered page, or "ERROR : " plus the exception message when rendering
			// throws.
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : " + e.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {
		System.out.println(new ClientDocuments().toString());
	}
}
