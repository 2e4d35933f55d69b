/*
 * Builds a two-column page of project document folders. The left tree holds folders uploaded from
 * the client, each with a file count, its file names and an upload link that preselects the
 * folder. The right tree holds drafted folders whose files link to a document view by
 * server-relative URL. Both trees look up each folder's files in files_map, so the caller fills
 * files_map and both folder lists before content runs. content registers the object so that
 * __scripts adds the call that makes the trees collapsible.
 */
package jalvilia.ui.client;

import com.independentsoft.share.File;
import com.independentsoft.share.Folder;

import jalvilia.controllers.client.ClientProject;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

public class ProjectDocuments extends ProjectUI implements Renderer{

	/**
	 * Files keyed by Folder. A folder with no entry yields null, which renders no count badge and
	 * no file rows.
	 */
	public Map<Folder, List<File>> files_map = new HashMap<>();

	/**
	 * Has no default, unlike to_client_folders, and show__uploaded_documents iterates it directly,
	 * so it must be set before rendering.
	 */
	public List<Folder> from_client_folders; 
	public List<Folder> to_client_folders = new LinkedList<>(); 

	@Override
	public void content(PrintWriter out, ApplicationContext context) throws IOException {

		// The home URL here comes from the context, whereas ProjectDocumentUpload derives it from
		// the project.
		String home_url = ClientProject.home_url(context);

		out.print("<div class=row>");

		out.print("<div class='col-sm-7 col-md-8'>");
		show__uploaded_documents(out, context, from_client_folders, home_url);
		out.print("</div>");

		out.print("<div class='col-sm-4 col-md-4'>");
		show__documents_for_client(out, context, to_client_folders, home_url);
		out.print("</div>");

		out.print("</div>");

		context.registerScriptProvider(this);
	}

	public static ProjectDocuments getInstance(HttpServletRequest request) {
		ProjectDocuments ui = new ProjectDocuments();

		return ui;
	}


	public static ProjectDocuments GetInstance(HttpServletRequest request) {
		ProjectDocuments ui = new ProjectDocuments();

		return ui;
	}

	/**
	 * Copies both folder lists but not files_map, so dest keeps its own map and looks up the new
	 * folders there.
	 */
	public static void COPY(ProjectDocuments src, ProjectDocuments dest) {
		dest.from_client_folders = src.from_client_folders;
		dest.to_client_folders = src.to_client_folders;
	}

	public void show__uploaded_documents(PrintWriter out, ApplicationContext context, Collection<Folder> folders, String home_url) throws IOException {
		out.print("<h6>Uploaded Documents</h6><hr>");
		out.print("<div class=\"treeview-animated mx-0 mb-3\"><ul class=\"treeview-animated-list mb-3\">");
		for (Folder folder : folders){
			List<File> files = files_map.get(folder);
			// Underscores become spaces only for display; the upload link below still uses the raw
			// name.
			String folder_name = folder.getName().replace('_', ' ');
			out.print("<li class=\"treeview-animated-items\">");
			out.print("<div class=\"closed\">");
			out.print("<i class=\"fas fa-angle-right\"></i>");
			out.print("<span><i class=\"far fa-folder ic-w mx-1\"></i>");
			out.print(Misc.html(folder_name));
			out.print(" ");
			// The count badge appears only for a non-empty list, so an empty or unmapped folder
			// shows just its name.
			if (!Validator.empty(files)) {
				out.print("<span class=\"badge grey\">");
				out.print(Misc.html(files.size()));
				out.print("</span>");
			}
			out.print("</span>");

			out.print("</div>");

			out.print("<ul class=\"nested\">");
			if (!Validator.empty(files)) {
				for (File file : files) {
					out.print("<li>");
					out.print("<div class=\"treeview-animated-element\"><i class=\"far fa-file ic-w mr-1\"></i>");

					out.print(Misc.html(file.getName()));

					out.print("</div>");
					out.print("</li>");
				}
			}

			// Every folder gets an upload link, even one with no files. It sends the raw folder
			// name as selected_folder, which the upload form carries back as a hidden field.
			out.print("<li>");
			out.print("<div class=\"treeview-animated-element\">");
			
			out.print("<a href='");
			out.print(ApplicationConfig.getContext());
			out.print("/");
			out.print(home_url);
			out.print("/documents/upload?selected_folder=");
			out.print(Misc.html(folder.getName()));
			out.print("' class='m-0 p-1 btn btn-sm btn-rounded btn-outline-primary'>Upload to ");
			out.print(Misc.html(folder_name));
			out.print("</a>");
			
			out.print("</div>");
			out.print("</li>");
			
			out.print("</ul>");

			out.print("</li>");
		}

		// After the tree, a general upload link with no folder preselected.
		out.print("</ul></div><hr>");
		out.print("<a href=\"");
		out.print(ApplicationConfig.getContext());
		out.print("/");
		out.print(home_url);
		out.print("/documents/upload\" class='mx-5 btn btn-sm btn-rounded btn-outline-primary'>Upload Files</a>");

	}

	public void show__documents_for_client(PrintWriter out, ApplicationContext context, Collection<Folder> folders, String home_url) throws IOException {
		out.print("<h6>Drafted Documents</h6><hr>");
		// When Validator.empty reports no folders, a notice replaces the tree.
		if(Validator.empty(folders))
			out.print("<p class='alert alert-info'>There are no drafted documents yet</p>");
		else{
			out.print("<div class=\"treeview-animated mx-0 mb-3\"><ul class=\"treeview-animated-list mb-3\">");
			for (Folder folder : folders) {
				List<File> files = files_map.get(folder);
				String folder_name = folder.getName().replace('_', ' ');
				out.print("<li class=\"treeview-animated-items\">");
				out.print("<div class=\"closed\">");
				out.print("<i class=\"fas fa-angle-right\"></i>");
				out.print("<span><i class=\"far fa-folder ic-w mx-1\"></i>");
				out.print(Misc.html(folder_name));
				out.print(" ");
				if (!Validator.empty(files)) {
					out.print("<span class=\"badge grey\">");
					out.print(Misc.html(files.size()));
					out.print("</span>");
				}
				out.print("</span>");

				out.print("</div>");

				out.print("<ul class=\"nested\">");
				if (!Validator.empty(files)) {
					for (File file : files) {
						out.print("<li>");
						out.print("<div class=\"treeview-animated-element\"><a href='");
						out.print(ApplicationConfig.getContext());
						out.print("/");
						out.print(home_url);
						out.print("/documents/document?file=");
						// The server-relative URL is URL-encoded for the query and then
						// HTML-escaped for the attribute, so a "/" in the path reaches the
						// document handler as "%2F".
						out.print(Misc.html(URLEncoder.encode(file.getServerRelativeUrl())));
						out.print("'>");

						out.print("<i class=\"far fa-file ic-w mr-1\"></i>");

						out.print(Misc.html(file.getName()));
						out.print("\n" + 
								"</a></div>");
						out.print("</li>");
					}
				}

				out.print("</ul>");

				out.print("</li>");
			}
			out.print("</ul></div>");
		}
	}

	@Override 
	public void __scripts(PrintWriter out, ApplicationContext context) throws IOException {
		// Waits for document ready, then initializes every .treeview-animated container, so both
		// trees become collapsible.
		out.print("<script>\n" + 
				"// Treeview Initialization\n" + 
				"$(document).ready(function() {\n" + 
				"$('.treeview-animated').mdbTreeview();\n" + 
				"});\n" + 
				"</script>");
	}

	@Override
	public String asString() {
		try{
			return Util.toString(this);
		}catch(Exception e){
			return "ERROR : " + e.getMessage();
		}
	}



	public static void main(String[] args) throws Exception {
		System.out.println(new ProjectDocuments().toString());
	}
}
