/*
 * Renders a multipart upload form that posts a file to the project's documents/upload path, with
 * the CSRF action appended to the query string. Hidden sid and pid fields travel with the file. A
 * non-empty selected_folder adds another hidden field, and a non-empty folders list adds a folder
 * dropdown. The factories fill selected_folder and sid from the request, the capitalized one only
 * on a submit. The caller sets folders, and COPY carries all three fields.
 */
package jalvilia.ui.client;

import com.independentsoft.share.Folder;

import jalvilia.controllers.client.ClientProject;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.spring.UI;
import mm.util.Misc;
import mm.util.Validator;

public class ProjectDocumentUpload extends ProjectUI implements Renderer{

	/**
	 * Folders offered in the dropdown; when it is empty the form shows only the file picker.
	 */
	public List<Folder> folders;
	public String selected_folder, sid;

	@Override
	public void content(PrintWriter out, ApplicationContext context) throws IOException {
		// The action joins the application context, the project's home URL, "/documents/upload?"
		// and the CSRF query. A home URL of "p/7" gives "<context>/p/7/documents/upload?<csrf>".
		out.print("<form class=\"md-form\" enctype=\"multipart/form-data\" action='");
		out.print(ApplicationConfig.getContext());
		out.print("/");
		out.print(ClientProject.home_url(project));
		out.print("/documents/upload?");
		out.print(UI.csrf_action(context));
		out.print(" ' method=post>");
		out.print("<input type=hidden name='sid' value='");
		out.print(Misc.html(sid));
		out.print("'>");
		out.print("<input type=hidden name=\"pid\" value=\"");
		out.print(project.getPid());
		out.print("\">");
		out.print("<DIV class=row>");
		// A folder picked before this form was shown goes back as a hidden field. ProjectDocuments
		// links here with "?selected_folder=<name>", which getInstance reads into this field.
		if(!Validator.empty(selected_folder)){
			out.print("<input type=\"hidden\" name=\"selected_folder\" value=\"");
			out.print(Misc.html(selected_folder));
			out.print("\">");
		}
		if(!Validator.empty(folders)){
			out.print("<div class='col-sm-4 col-5'>");
			out.print("<select name=\"folder\" class=\"mdb-select md-form mt-1\">");
			// The placeholder is disabled and preselected, so the browser shows "Choose folder"
			// until the user picks a real option.
			out.print("<option value=\"\" disabled selected>Choose folder</option>");
			for (Folder folder : folders) {
				String name = folder.getName();
				// The option value keeps the folder name as stored, while the label swaps
				// underscores for spaces: "Tax_Returns" is submitted as "Tax_Returns" but shown as
				// "Tax Returns".
				out.print("<option value='"); out.print(Misc.html(name));out.print("'>");out.print(Misc.html(name.replace('_', ' ')));out.print("</option>");
			}
			out.print("</select>");
			out.print("</div>");
		}
		
		// The required file input makes the browser refuse to submit until a file is chosen.
		out.print("<div class='col-sm-8 col-7'>" + 
				"<div class=\"custom-file\">" + 
				"<input required name='file' type=\"file\" class=\"custom-file-input\" id=\"inputGroupFile01\"\n" + 
				"aria-describedby=\"inputGroupFileAddon01\">" + 
				"<label class=\"custom-file-label\" for=\"inputGroupFile01\">Choose file</label>" + 
				"</div>" + 
				"</div>" + 
				"</DIV>" + 
				"<button type=\"submit\" name=\"upload\" value=\"upload\" class=\"btn btn-primary btn-rounded btn-sm mt-3 float-right\">Upload Document</button>\n"); 
		out.print(Util.ts(context));
		out.print("</form>");
	}



	public static ProjectDocumentUpload getInstance(HttpServletRequest request) {
		ProjectDocumentUpload ui = new ProjectDocumentUpload();

		// Read without a submit check, unlike GetInstance, so a plain link with a query string
		// fills these fields.
		ui.selected_folder = request.getParameter("selected_folder");

		ui.sid = request.getParameter("sid");

		return ui;
	}


	public static ProjectDocumentUpload GetInstance(HttpServletRequest request) {
		ProjectDocumentUpload ui = new ProjectDocumentUpload();

		if(Util.isSubmit(request)){
			ui.selected_folder = request.getParameter("selected_folder");

			ui.sid = request.getParameter("sid");
		}

		return ui;
	}

	public static void COPY(ProjectDocumentUpload src, ProjectDocumentUpload dest) {
		dest.folders = src.folders;
		dest.sid = src.sid;
		dest.selected_folder = src.selected_folder;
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
		System.out.println(new ProjectDocumentUpload().toString());
	}
}
