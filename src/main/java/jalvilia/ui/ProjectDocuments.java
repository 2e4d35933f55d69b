/*
 * Renders a project's documents page as HTML: a row of action buttons for admins or lawyers, then
 * up to three tables for SharePoint files, generated documents and uploaded attachments. Each
 * table is written only when its collection is non-empty. The caller fills the three collection
 * fields and the inherited project before calling content. Rows carry an id of "tr" plus the item
 * id and a data-type. The jQuery handlers from __scripts read these to call the remove and release
 * endpoints. content registers this object as a script provider so that script is emitted later in
 * the page.
 */
package jalvilia.ui;

import com.independentsoft.share.File;

import jalvilia.components.Document;
import jalvilia.util.Permissions;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import mm.app.components.Media;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.I18N;
import mm.util.Misc;
import mm.util.Validator;

public class ProjectDocuments extends ProjectUI implements Renderer {

	/**
	 * Null or empty collections are allowed and just suppress the matching table; they are read
	 * only by content.
	 */
	public List<File> sp_documents ;

	public Collection<Media> uploaded_documents ;

	public Collection<Document> documents ;



	/**
	 * Indexed by the context's language index, so the four entries must cover every index that
	 * getLangIndex can return until init replaces them.
	 */
	public static String[]   CREATE_DOCUMENT          = {"Create Document","Create Document","Create Document","Create Document"};


	public static String[]   DOWNLOAD_ANSWERS          = {"Download Answers","Download Answers","Download Answers","Download Answers"};


	public ProjectDocuments()
	{

	}

	/**
	 * Output order is fixed: buttons, SharePoint table, generated documents, attachments, then
	 * script registration.
	 */
	public void content(PrintWriter out, ApplicationContext context) throws IOException {

		final int li = context.getLangIndex();

		// Only the three buttons depend on this check; the tables below are written for any
		// caller.
		if(Permissions.isAdminOrLawyer(context.getLogin() , project)){

			out.print("<p><a href=\"");
			out.print(ApplicationConfig.getContext());
			out.print("/project/"); out.print(project.getPid());
			out.print("/documents/create\" class=\"btn btn-default\">"); out.print(CREATE_DOCUMENT[li]); out.print("</a>\n&nbsp;\n<a href=\""); out.print(ApplicationConfig.getContext()); out.print("/project/"); out.print(project.getPid()); out.print("/data/print\" class=\"btn btn-default\">"); out.print(DOWNLOAD_ANSWERS[li]); out.print("</a>\n&nbsp;\n");
			out.print("<a href=\""); out.print(ApplicationConfig.getContext()); out.print("/project/"); out.print(project.getPid()); out.print("/documents/attach\" class=\"btn btn-default\">Attach File</a>\n&nbsp;\n");
		}
		if(! Validator.empty(sp_documents))
		{

			sp_documents(out,context,sp_documents);

		}
		if(! Validator.empty(documents)) documents(out,context,documents);
		if(! Validator.empty(uploaded_documents)) uploaded_documents(out,context,uploaded_documents);

		// Registering at the end means __scripts runs after this markup exists, so its click
		// bindings find the .remove-doc and .release-doc buttons.
		context.registerScriptProvider(this);

	}

	/**
	 * Replaces the built-in label arrays with the strings found under these keys, passing the
	 * English text as the third argument.
	 */
	public static void init(final I18N[] resources)
	{
		CREATE_DOCUMENT = I18N.Default.getStrings( resources,"CREATE_DOCUMENT","Create Document");
		DOWNLOAD_ANSWERS = I18N.Default.getStrings( resources,"DOWNLOAD_ANSWERS","Download Answers");
	}


	public static ProjectDocuments getInstance(final HttpServletRequest request)
	{

		final ProjectDocuments ui = new ProjectDocuments();

		return ui;
	}

	public static ProjectDocuments GetInstance(final HttpServletRequest request)
	{

		final ProjectDocuments ui = new ProjectDocuments();

		return ui;
	}

	/**
	 * Assigns references only, so both objects then share the same collection instances.
	 */
	public static void COPY(ProjectDocuments from,ProjectDocuments to)
	{
		to.sp_documents = from.sp_documents;
		to.uploaded_documents = from.uploaded_documents;
		to.documents = from.documents;
	}


	public void sp_documents (PrintWriter out, ApplicationContext __context__,List<File> sp_documents) throws IOException{

		final int li = __context__.getLangIndex();
		out.print("<table class=\"table table-hover\"><thead><tr><th>Document</th></tr></thead><tbody>");
		for( File _doc_: sp_documents)
		{
			// The relative URL sits inside a single-quoted JavaScript string within a
			// double-quoted attribute, so it is escaped with jsString; the file name is
			// HTML-escaped as link text.
			out.print("<tr data.url=''><td><a href=\"#\" onclick=\"EditSharePointFile('https://docs-tenant.example");out.print(jsString(_doc_.getServerRelativeUrl()));out.print("');return false;\" >");out.print(Misc.html(_doc_.getName()));out.print(" </a></td><td></tr>");
		}
		out.print("<tbody></table>");

	}

	public void documents (PrintWriter out, ApplicationContext __context__,Collection<Document> documents) throws IOException{

		String url = ApplicationConfig.getContext() + "/project/" + project.getPid() + "/documents/";
		out.print("<table class=\"table table-hover\"><thead><tr><th>Document</th><th>Status</th><th></th></tr></thead><tbody>");
		for( Document _doc_: documents)
		{
			String id = Misc.html(_doc_.getId());
			// The "tr" prefix and data-type="document" are what the remove and release handlers
			// parse to build their request paths.
			out.print("<tr id=\"tr");out.print(id);out.print("\" data-type=\"document\"><td><a href=\"");out.print(url);out.print("document/");out.print(id);out.print("\">");out.print(Misc.html(_doc_.getName()));out.print("</a></td><td>");out.print(Misc.html(_doc_.getStatus()));
			out.print("</td><td><a href=\"");out.print(url);out.print("edit/");out.print(id);out.print("?id=");out.print(id);out.print("\" class=\"btn btn-xs btn-default\">Edit</a> <a href=\"");out.print(url);out.print("refile/");out.print(id);out.print("\" class=\"btn btn-xs btn-default\">Refile</a> <button type=\"button\" class=\"btn btn-xs btn-default release-doc\">Release</button> <button type=\"button\" class=\"btn btn-xs btn-danger remove-doc\">Remove</button></td></tr>");
		}
		out.print("</tbody></table>");

	}

	public void uploaded_documents (PrintWriter out, ApplicationContext __context__,Collection<Media> uploaded_documents) throws IOException{

		String url = ApplicationConfig.getContext() + "/project/" + project.getPid() + "/documents/";
		out.print("<table class=\"table table-hover\"><thead><tr><th>Attachment</th><th></th></tr></thead><tbody>");
		for( Media _media_: uploaded_documents)
		{
			String id = Misc.html(_media_.getId());
			// data-type="attachment" makes the remove handler call remove/attachment/{id} instead
			// of remove/document/{id}.
			out.print("<tr id=\"tr");out.print(id);out.print("\" data-type=\"attachment\"><td><a href=\"");out.print(url);out.print("attachment/");out.print(id);out.print("\">");out.print(Misc.html(_media_.getName()));
			out.print("</a></td><td><a href=\"");out.print(url);out.print("replace/");out.print(id);out.print("\" class=\"btn btn-xs btn-default\">Replace</a> <button type=\"button\" class=\"btn btn-xs btn-danger remove-doc\">Remove</button></td></tr>");
		}
		out.print("</tbody></table>");

	}

	private static String jsString(final String value) {
		final String s = String.valueOf(value);
		final StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			final char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| c == '/' || c == '.' || c == '-' || c == '_' || c == ' ') {
				sb.append(c);
			} else {
				// Works per char, so a character outside the Basic Multilingual Plane becomes two
				// escapes, one per surrogate, which JavaScript rejoins.
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}
	/**
	 * The parent's scripts come first. Remove asks for confirmation and deletes the row when the
	 * reply is not "error". Release ignores the type and reloads the page on success.
	 */
	public void __scripts (PrintWriter out, ApplicationContext __context__) throws IOException{

		final int li = __context__.getLangIndex();
		super.__scripts(out, __context__);
		out.print("<script>\n$(\".remove-doc\").click(function(){\nvar tr =$(this).closest(\"tr\");\nvar id = tr.attr(\"id\");\nif(id.indexOf(\"tr\") != 0)return;\nid = id.substring(2);\nvar type = tr.data(\"type\");\nconsole.log(id+ \" \" +type);\nif(!confirm(\"Are you sure to remove document ?\"))return;\n$.get('");out.print(ApplicationConfig.getContext());out.print("/project/");out.print(project.getPid());out.print("/documents/remove/'+type+'/'+id, {}, function(data){\nif(\"error\" == data)alert(\"Failed to remove document\");\nelse $(\"#tr\"+id).remove();\n})\n})\n$(\".release-doc\").click(function(){\nvar tr =$(this).closest(\"tr\");\nvar id = tr.attr(\"id\");\nif(id.indexOf(\"tr\") != 0)return;\nid = id.substring(2);\nvar type = tr.data(\"type\");\nconsole.log(id+ \" \" +type);\n$.get(\"");out.print(ApplicationConfig.getContext());out.print("/project/");out.print(project.getPid());out.print("/documents/release/\"+id, function(){window.location.reload()});\n})\n</script>");

	}

	/**
	 * Any exception from rendering is turned into an "ERROR : " string instead of being thrown.
	 */
	public String asString() {
		try {
			return Renderer.Util.toString(this);
		} catch (Exception e) {
			return "ERROR : " +e.getMessage();
		}
	}

	public static void main(String[] args) throws Exception {
		ProjectDocuments s = new ProjectDocuments();
		System.out.println(s.toString());
	}

}
