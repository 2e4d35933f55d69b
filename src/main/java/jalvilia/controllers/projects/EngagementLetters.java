package jalvilia.controllers.projects;

import jalvilia.components.Document;
import jalvilia.components.DocumentDAO;
import jalvilia.components.Project;
import jalvilia.services.Services;

import java.io.IOException;
import java.io.PrintWriter;

import javax.inject.Inject;

import mm.app.ui.CKEditor;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * The matter's engagement letter: the firm edits it after sending the quote (NewProjectHandler), the
 * client signs it before the quote can be accepted (ReviewQuoteHandler).
 */
@Controller("project.engagementLetter")
public class EngagementLetters
{
	@Inject 
	private DocumentDAO documentDAO;

	/**@GET/POST(/edit_engagement_letter/{pid}?content={content}) */
	@RequestMapping("/edit_engagement_letter/{pid}")
	public Renderer edit (ApplicationContext context)
	{
		// Only the firm's admins edit the letter; the project passes through Projects.check_admin
		// before the editor is shown or anything is stored.
		Project project = Projects.check_admin(Services.getProject(context), context);

		// A plain request opens the editor on the current letter, or on the docset template when
		// the matter has no letter yet.
		if (!context.isSubmit())
		{
			CKEditor editor = new CKEditor();
			editor.content = letter(project);
			return editor;
		}

		// This is stored under the type that letter() reads, so later edits and the signing page
		// both see this text.
		store(project, "ENGAGEMENT_LETTER", context.request().getParameter("content"), context);
		return context.redirect("company/" + project.getCid() + "/admin/project/" + project.getPid());
	}

	/**@GET/POST(/sign_engagement_letter/{pid}?task={tid}&full_name={name}) */
	@RequestMapping("/sign_engagement_letter/{pid}")
	public Renderer sign (ApplicationContext context)
	{
		Project project = Services.getProject(context);
		// The letter is read once, so the form and the signed copy hold the same text.
		final String letter = letter(project);
		String name = context.request().getParameter("full_name");

		// without a name the letter and its form are shown again
		if (!context.isSubmit() || Validator.empty(name))
		{
			return new Renderer() {
				public void render (PrintWriter out, ApplicationContext c) throws IOException
				{ out.print(letter + "<form method=\"post\"><p>Your full name: <input name=\"full_name\"> <button type=\"submit\">Sign</button></p>" + Renderer.Util.ts(c) + "</form>"); }
			};
		}

		// The signed copy is its own document type, so the editable letter stays unchanged. The
		// name is escaped and the date prints as year-month-day.
		store(project, "SIGNED_ENGAGEMENT_LETTER", letter + "<p>Signed by " + Misc.html(name) + " on " + new java.sql.Date(System.currentTimeMillis()) + "</p>", context);
		// After signing, the client goes on to accept the quote task named in the request.
		return context.redirect("task/" + context.request().getParameter("task") + "/action/accept");
	}

	/** The stored letter of the matter, else its docset's engagement letter template as it is. */
	private String letter (Project project)
	{
		String letter = documentDAO.getContent(project.getPid(), "ENGAGEMENT_LETTER");
		if (letter == null) letter = Services.docsetDAO().getElTemplate(project.getSid());
		// This never returns null: with neither a stored letter nor a template, the result is "".
		return letter == null ? "" : letter;
	}

	/** One document of each type per matter, its id the pid and the type. */
	private void store (Project project, String type, String content, ApplicationContext context)
	{
		// For example, pid 42 and ENGAGEMENT_LETTER give the id "42_ENGAGEMENT_LETTER".
		String id = project.getPid() + "_" + type;
		// The row is inserted only the first time. Content is set on every call, so a later store
		// overwrites it.
		if (documentDAO.existsByKey(id) == 0)
		{
			Document doc = new Document();
			doc.setId(id);
			doc.setName(type);
			doc.setFile_name(type.toLowerCase() + ".html");
			doc.setCid(project.getCid());
			doc.setSid(project.getSid());
			doc.setPid(project.getPid());
			doc.setUid(project.getUid());
			doc.setStatus("");
			doc.setType(type);
			// The creator is the logged-in user, while uid is copied from the project.
			doc.setCreator(context.GetLogin().getUid());
			documentDAO.insert(doc);
		}
		documentDAO.setContent(id, content);
	}
}
