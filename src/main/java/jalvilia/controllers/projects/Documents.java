/*
 * Serves a project's documents under four URL prefixes: it lists generated documents, files
 * returned by SPFileStrategy and uploaded media, generates documents from the project's docset and
 * QA answers, and handles uploading, replacing, removing, editing, releasing and downloading.
 * Nearly every handler first resolves the project from the request context. Handlers that take a
 * record id check that record against that project through belongs or is_project_media before
 * acting on it. Document records match on pid; media records match when their sid starts with the
 * pid and a dot. The POST upload handlers call context.set_request with the multipart request
 * before resolving the project.
 */
package jalvilia.controllers.projects;

import jalvilia.cfg.QA;
import jalvilia.components.Company;
import jalvilia.components.DocsetDAO;
import jalvilia.components.Document;
import jalvilia.components.DocumentDAO;
import jalvilia.components.Project;
import jalvilia.components.ProjectDAO;
import jalvilia.controllers.qa.Pages;
import jalvilia.services.Services;
import jalvilia.ui.DocumentHtmlEditor;
import jalvilia.ui.ProjectDocuments;
import jalvilia.ui.UploadDocumentsForm;

import fd.util.SPFileStrategy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import mm.app.components.Media;
import mm.app.components.MediaDAO;
import mm.app.components.User;
import mm.app.controllers.UploadFile;
import mm.app.services.UploadService;
import mm.app.ui.CKEditor;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

import sd.create.DocumentCreator;
import sd.dd.DocumentSet;
import sd.util.Templates;

@Controller("pm.documents")
@RequestMapping({"/{sp:company}/{company}/{admin:admin}/project/{pid}/documents", "project/{pid}/documents", "pm/project/{pid}/documents", "{utype:user}/{user}/project/{pid}/documents"})
public class Documents 
{
	// Shared by the static listing method, so it is itself static; it logs file-listing and
	// docset-loading failures.
	static Logger LOG = LoggerFactory.getLogger(Documents.class); 

	@Inject 
	private UploadService uploadService;

	@Inject 
	private DocumentDAO documentDAO;
	
	@Inject 
	private DocsetDAO docsetDAO;

	@Inject 
	private ProjectDAO projectDAO;

	@Inject 
	private MediaDAO mediaDAO;
	
	@RequestMapping("")
	public Renderer documents (ApplicationContext context)
	{ return documents(context, documentDAO, mediaDAO); }

	// Static and given its DAOs as arguments, so it works without this controller's injected
	// fields; the company and owning user come from the project's cid and uid.
	static Renderer documents (ApplicationContext context, DocumentDAO documentDAO, MediaDAO mediaDAO)
	{
		ProjectDocuments o = new ProjectDocuments();
		o.project = Services.getProject(context);

		Company company = Services.companyDAO().findByPKCid(o.project.getCid());
		User user = mm.app.services.Services.getUser(o.project.getUid());

		// A failure here is only logged, so the page still renders with sp_documents left at its
		// default.
		try { o.sp_documents = SPFileStrategy.getFiles(company, null, user, o.project); }
		catch (Exception e) { LOG.error("Err", e); }

		// For pid 42 the media pattern below is "42.%", a LIKE-style wildcard.
		o.documents = documentDAO.getByPid(o.project.getPid());
		// uploaded media sids are the project id, a '.' and more
		o.uploaded_documents = mediaDAO.getMediaObjectsByPrefix(o.project.getPid() + ".%");
		
		return o;
	}

	@RequestMapping("create")
	public Renderer create (ApplicationContext context) throws IOException
	{
		QA qa = Pages.get_project_qa(context);
		context.request();
		context.GetLogin();
		Project project = qa.getProject();
		qa.getValues();
		DocumentSet ds = null;
		
		try
		{
			// If the docset cannot be loaded, nothing is removed or created and the handler
			// returns null.
			ds = DocumentSet.loadById(project.getSid());
		}
		
		catch (Exception e) { LOG.error("Failed to load Docset " + project.getSid(), e); return null; }

		// Runs before DocumentCreator.create, so only documents from earlier runs can be removed,
		// never the ones about to be made.
		documentDAO.removeTemplateDocumentsByPid(project.getPid());
		DocumentCreator.create(ds, qa, context.getLogin(), null);
		// The status is set on the object and then persisted with updateStatus.
		project.setStatus("CREATED");
		projectDAO.updateStatus(project);	

		return context.redirect("project/" + project.getPid() + "/documents");
	}
	
	@RequestMapping("attach")
	public Renderer attach (ApplicationContext context)
	{
		Project project = Services.getProject(context);
		UploadDocumentsForm form = context.getInstance(UploadDocumentsForm.class);
		// For pid 42 and uid 7 the sid is "42.7", which passes the "42." prefix test in
		// is_project_media.
		form.sid = project.getPid() + "." + project.getUid();
		form.project = project;
		return form;
	}
	
	@RequestMapping(value="attach", method=RequestMethod.POST)
	public Renderer attach (ApplicationContext context, @RequestParam("file") MultipartFile file, MultipartHttpServletRequest request) throws Exception
	{
		// Set before getProject so that the lookup runs against the multipart request.
		context.set_request(request);
		Project project = Services.getProject(context);
		UploadFile.__upload_file(uploadService, context, "", file, request);
		return context.redirect("project/" + project.getPid() + "/documents");
	}
	
	@RequestMapping("remove/attachment/{id}")
	@ResponseBody
	public String del (ApplicationContext context)
	{
		Project project = Services.getProject(context);
		String id = context.getString("id");
		// Missing and foreign media both answer "DONE 0", the same as a delete that removed no
		// rows.
		if (!is_project_media(mediaDAO.findByPKId(id), project)) return "DONE 0";
		int res = mediaDAO.delete(id);
		
		return "DONE " + res;
	}
	
	@RequestMapping("replace/{_MEDIA_ID_}")
	public Renderer replace (ApplicationContext context)
	{
		Project project = Services.getProject(context);
		UploadDocumentsForm form = context.getInstance(UploadDocumentsForm.class);
		form.sid = project.getPid() + "." + project.getUid();
		form.project = project;
		return form;
	}
	
	@RequestMapping(value="replace/{_MEDIA_ID_}", method=RequestMethod.POST)
	public Renderer replace (ApplicationContext context, @RequestParam("file") MultipartFile file, MultipartHttpServletRequest request) throws Exception
	{
		context.set_request(request);
		Project project = Services.getProject(context);
		// The media id comes from the path variable and must belong to this project before the
		// upload runs.
		if (!is_project_media(mediaDAO.findByPKId(context.getString("_MEDIA_ID_")), project)) return null;
		UploadFile.__upload_file(uploadService, context, "", file, request);
		return context.redirect("project/" + project.getPid() + "/documents");
	}
	
	@RequestMapping("remove/document/{id}")
	@ResponseBody
	public String remove (ApplicationContext context)
	{
		Project project = Services.getProject(context);
		String id = context.getString("id");
		// The same guard as for attachments, but it uses pid equality on Document records.
		if (!belongs(documentDAO.findByPKId(id), project)) return "DONE 0";
		int res = documentDAO.removeByKey(id);
		
		return "DONE " + res;
	}

	@RequestMapping("refile/{id}")
	public Renderer repfile (ApplicationContext context)
	{
		Project project = Services.getProject(context);
		UploadDocumentsForm form = context.getInstance(UploadDocumentsForm.class);
		// Here the form's sid is the bare pid, without the ".uid" suffix used by attach and
		// replace.
		form.sid = project.getPid();
		form.project = project;
		return form;
	}

	@RequestMapping(value="refile/{id}", method=RequestMethod.POST)
	public Renderer refile (ApplicationContext context, @RequestParam("file") MultipartFile file, MultipartHttpServletRequest request) throws Exception
	{
		context.set_request(request);
		String id = context.getString("id");
		Project project = Services.getProject(context);

		Document rec = documentDAO.findByPKId(id);
		// This check also rejects a missing record before rec.getType is used below.
		if (!belongs(rec, project)) return null;
		String sql =  "UPDATE Document SET content=?  WHERE id=?";
		File tmp = File.createTempFile("tmp_" + id, "." + rec.getType());
		file.transferTo(tmp);
		
		// Writes the temp file's bytes into the content column of the Document row with this id.
		uploadService.setBlob(sql, id, tmp);
		
		Misc.delete(tmp);

		return context.redirect("project/" + project.getPid() + "/documents");
	}
	
	@RequestMapping("edit/{id}")
	public Renderer edit (ApplicationContext context)
	{
		Project project = Services.getProject(context);
		context.GetLogin();
		HttpServletRequest r = context.request();
		project.getUid();
		String docId = r.getParameter("id");
		String next = r.getParameter("op");
		// The document id is read from the raw request parameter, not through context.getString.
		if (!belongs(documentDAO.findByPKId(docId), project)) return null;
		
		// A non-submit request opens CKEditor on the stored content and passes op through; a
		// submit saves the posted content.
		if (context.isSubmit() == false)
		{
			String content = documentDAO.getContent(docId);
			
			CKEditor editor = new CKEditor();
			editor.content = content;
			
			DocumentHtmlEditor ret = new DocumentHtmlEditor();
			ret.ckeditor = editor;
			ret.id = docId;
			ret.op = next;
			
			return ret;
		}
		
		else
		{
			String content = r.getParameter("content");
			documentDAO.setContent(docId, content);
			// The redirect always uses the pm prefix, whichever mapping served the request.
			return context.redirect("pm/project/" + project.getPid() + "/documents");
		}
	}
	
	@RequestMapping("release/{id}")
	@ResponseBody
	public String release (ApplicationContext context) throws Exception
	{
		Project project = Services.getProject(context);
		String id = context.getString("id");
		context.request().getParameter("note");
		
		Document document = documentDAO.findByPKId(id);
		// A missing document and one from another project give the same error text.
		if(!belongs(document, project))
		{
			return "ERROR : No such document";
		}
		document.setStatus("RELEASED");
		documentDAO.updateStatus(document);
		return "SUCCESS";
	}
	
	@RequestMapping("attachment/{id}")
	public Renderer download_attachment (ApplicationContext context) throws Exception
	{
		Project project = Services.getProject(context);
		String id = context.getString("id");
		// Returns null, with no download, when the media is missing or belongs to another project.
		if (!is_project_media(mediaDAO.findByPKId(id), project)) return null;
		return UploadFile.download(context, id, mediaDAO, uploadService);
	}

	@RequestMapping("document/{id}")
	public Renderer download_document (ApplicationContext context) throws Exception
	{
		String id = context.getString("id");
		Project project = Services.getProject(context);
		Document doc = documentDAO.findByPKId(id);
		if (!belongs(doc, project)) return null;
		// download_doc writes the file straight into the response; null is returned afterwards.
		download_doc(doc, context);
		return null;
	}
	
	// The check ignores case, so "Report.DOCX" passes and "notes.txt" fails; null or empty names
	// give false.
	public static final boolean is_doc (String fileName)
	{
		if (Validator.empty(fileName)) return false;
		fileName = fileName.toLowerCase();
		return fileName.endsWith(".docx") || fileName.endsWith(".doc") || fileName.endsWith(".rtf");
	}
	
	private static boolean belongs (Document document, Project project)
	{
		// Compares the string forms of both pids, so the match does not depend on their declared
		// types; a null document gives false.
		return document != null && String.valueOf(project.getPid()).equals(String.valueOf(document.getPid()));
	}
	
	// uploaded media sids are the project id, a '.' and more
	public static boolean is_project_media (Media media, Project project)
	{
		// The trailing dot keeps pid 4 from matching sid "42.7", because "42.7" does not start
		// with "4.".
		return media != null && String.valueOf(media.getSid()).startsWith(project.getPid() + ".");
	}
	
	private void download_doc (Document document, ApplicationContext context) throws Exception
	{
		// The blob is fetched by the request's id; callers have already matched that id to the
		// document passed in.
		String docId = context.getString("id");
		String file_name = document.getFile_name();
		// A docx record named "contract" is sent as "contract.docx", but "contract.rtf" keeps its
		// name.
		if("docx".equals(document.getFtype()) && is_doc(file_name) == false)
		{
			file_name = file_name + ".docx";
		}
		
		try
		{
			InputStream is = mm.app.services.Services.getBlob("SELECT content FROM Document WHERE id=?", docId);
			HttpServletResponse response = context.response();

			if ("docx".equals(document.getFtype()))  
				response.setContentType("application/msword");
			else
				response.setContentType("application/download");
			
			// Uses the filename* form with the name encoded by Templates.encode_file_name.
			response.setHeader("Content-disposition", "attachment; filename*=" + Templates.encode_file_name(file_name));
			response.setContentLength(is.available());
			// Copies the blob to the response through a 4096-byte buffer.
			Misc.pump(new byte[4096], is, response.getOutputStream());
		}

		catch (Exception e) { e.printStackTrace(); }
	}
}
