/*
 * Serves a project's notes, which are comments whose sid is the project's pid, under a user, a
 * company-admin and a bare project URL prefix. Listing renders every comment for the project,
 * while add and edit show a modal form on a non-submit request and, on submit, save the note and
 * print its rendered row straight to the response writer, so they return null. Each edit and
 * removal first checks that the stored note's sid matches the current project. Adding a note also
 * emails the project attorney, or the company contact when there is none; a failed email is only
 * logged.
 */
package jalvilia.controllers.projects;

import jalvilia.cfg.ProjectEmail;
import jalvilia.cfg.QA;
import jalvilia.components.Docset;
import jalvilia.components.Project;
import jalvilia.services.Services;
import jalvilia.ui.AddNoteForm;
import jalvilia.ui.ProjectNotes;
import jalvilia.ui.ProjectUI;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;

import mm.app.components.Comment;
import mm.app.components.CommentDAO;
import mm.app.emails.Email;
import mm.app.emails.EmailConfigs;
import mm.app.ui.Form;
import mm.app.ui.ModalProvider;
import mm.app.ui.ScriptProvider;
import mm.app.util.SES;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Validator;
import mm.util.nav.Link;
import mm.util.tree.TreeNode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@RequestMapping({"/{utype:user}/{user}/project/{pid}/notes", "{sp:company}/{company}/{admin:admin}/project/{pid}/notes", "project/{pid}/notes"})
@Controller("pm.projectNote")
public class Notes
{
	static Logger LOG = LoggerFactory.getLogger(Notes.class);

	// Injected DAO shared by every handler for reading and writing notes.
	@Inject 
	private CommentDAO commentDAO;
	
	// Returns every comment stored under the project's pid, whatever its type, unlike getNotes,
	// which keeps only QA_NOTE.
	@RequestMapping("")
	public Renderer project_notes (ApplicationContext context)
	{
		ProjectNotes pc = new ProjectNotes();
		pc.project = Services.getProject(context);
		pc.notes = commentDAO.findBySid(pc.project.getPid());

		return pc;
	}
	
	// Writes its reply through the response writer and returns null, so no view is rendered
	// afterwards.
	@RequestMapping(value="add/note", method={RequestMethod.GET, RequestMethod.POST})
	public Renderer add_note (ApplicationContext context) throws IOException
	{ 
		Project project = Services.getProject(context);
		PrintWriter pw = context.response().getWriter();
		
		AddNoteForm form = AddNoteForm.getInstance(context.request());

		// A non-submit request only gets the empty form modal; saving happens on the submitted
		// round trip.
		if (!context.isSubmit())
		{
			// Posts back to this same handler under the user prefix, built from the project
			// owner's uid and the pid path value.
			form.setActionURL("user/" + project.getUid() + "/project/" + context.getString("pid") + "/notes/add/note");
			form.setTitle("Add Note");
			form.setId("add_note_form");
			form.setSubmitLabel("Add");
			ProjectUI.modal__form(pw, context, form);
			return null;
		}
		
		else
		{ 
			// Null when the submitted comment text is empty, in which case nothing is written to
			// the response.
			Comment note = _add_note(form, project, context);
			
			if (note != null)
			{
				String attorney = project.getAttorney();
				// fall back to the company contact when the project has no attorney
				if (Validator.empty(attorney)) attorney = (String) Services.getCompany(project.getCid()).GET("contact_email");
				  
				// Email errors are caught here so a saved note is still rendered even when sending
				// fails.
				try { _notify_project_attorney(project, note, context, attorney); } catch (Exception e) { LOG.error("Can not send email " + project, e); }
				new ProjectNotes().note(pw, context, note, true);
			}
		}
		return null;
	}
	
	@RequestMapping(value="edit/note/{id}", method={RequestMethod.GET, RequestMethod.POST})
	public Renderer edit_note (ApplicationContext context) throws IOException
	{ 
		Project project = Services.getProject(context);
		PrintWriter pw = context.response().getWriter();

		AddNoteForm form = AddNoteForm.getInstance(context.request());
		// The note id comes from the path, and the lookup result is checked against the project
		// before anything is shown or changed.
		Comment note = commentDAO.findByPK(context.getString("id"));
		// Rejects a missing note or one whose sid belongs to another project by printing "error".
		if (note == null || !project.getPid().equals(note.getSid())) { pw.print("error"); pw.close(); return null; }

		if (!context.isSubmit())
		{
			form.comment = note.getContent();
			// Unlike the add form, this action URL uses the bare project prefix.
			form.setActionURL("project/" + context.getString("pid") + "/notes/edit/note/" + note.getId());
			form.setTitle("Edit Note");
			form.setId("add_note_form");
			form.setSubmitLabel("Edit");
			ProjectUI.modal__form(pw, context, form);
			return null;
		}
		
		else
		{ 
			// Only the content is replaced; the tid, type, submitter and ids keep their stored
			// values.
			note.setContent(form.comment);
			commentDAO.update(note);
			
			// Prints a marker naming row "tr" plus the note id ahead of the rendered row.
			if (note != null)
			{ try { pw.print("<!--REPLACE_ID=tr" + note.getId() + "-->"); new ProjectNotes().note(pw, context, note, true); return null; } catch (Exception e) { e.printStackTrace(); } }
		}
		
		// Reached only when printing the updated row throws.
		pw.print("error"); pw.close();
		return null;
	}

	// Takes the note id from the "id" request parameter and deletes it only if it belongs to this
	// project; otherwise it does nothing, and it never writes a body.
	@RequestMapping(value="remove/note", method={RequestMethod.GET, RequestMethod.POST})
	public Renderer remove_note (ApplicationContext context)
	{ 
		Project project = Services.getProject(context);
		String pid = context.request().getParameter("id");
		Comment note = commentDAO.findByPK(pid);
		if (note != null && project.getPid().equals(note.getSid())) commentDAO.remove(pid);
		return null;
	}
	
	// Builds and inserts a QA_NOTE comment only on a submitted request with non-empty "comment"
	// text, else returns null. The tid joins step and add_note_var: step "s2" with var "x" gives
	// "s2__x", step "s2" alone gives "s2", and no step gives "" whatever the var holds.
	private Comment _add_note (AddNoteForm form, Project project, ApplicationContext context) 
	{
		ApplicationUser login = context.GetLogin();
		HttpServletRequest r = context.request();
		String add_note_var = r.getParameter("add_note_var");
		String step = r.getParameter("step");
		String note = r.getParameter("comment");
		Comment comment = null;
		
		if (context.isSubmit() && !Validator.empty(note))
		{
			comment = new Comment();
			comment.setId(ApplicationUtil.uuid());
			comment.setSid(project.getPid());
			comment.setCid(project.getCid());

			if (!Validator.empty(step))
			{
				if (Validator.empty(add_note_var)) comment.setTid(step);
				else comment.setTid(step + "__" + add_note_var);
			}
			
			else comment.setTid("");
			
			comment.setContent(note);
			comment.setType("QA_NOTE");
			comment.setSubmitBy(login.getUid());
			commentDAO.insert(comment);
		}
		
		return comment;
	}
	
	public static void _notify_project_attorney (Project project, Comment comment, ApplicationContext context) throws Exception
	{
		String email = project.getAttorney();
		if (!Validator.empty(email) && !email.equals(context.getLogin().getUid())) return;
	}

	// Returns without sending when the address is empty. Otherwise it loads the docset by the
	// project's sid and builds the QA configuration, whose email configs drive the ProjectEmail
	// passed to SES.
	public static void _notify_project_attorney (Project project, Comment comment, ApplicationContext context, String attorney_email) throws Exception
	{
		if (Validator.empty(attorney_email)) return;
		Docset ds = Services.docsetDAO().findByPKUUID(project.getSid());
		QA qa = new QA(ds, project, context);
		TreeNode email_configs = qa.getConfigs().getEmailConfigs();
		EmailConfigs email_to_attorney_configs = new EmailConfigs(email_configs);
		ProjectEmail to_attorney = new ProjectEmail(email_to_attorney_configs, qa);
		
		// These context values are set before SES.send, which receives the context; the title
		// reads "NOTE ADDED: <project name> BY <login name>".
		context.set("_EMAIL_CONTENT_",comment.getContent());
		context.set("_EMAIL_TITLE_", "NOTE ADDED: " + project.getName() + " BY " + context.getLogin().getName());
		context.set("_EMAILS_.toList", attorney_email);
		
		Map<String, String> sendgrid_args = new HashMap<String, String>();
		// Tags the message with campaign "LAWYER-NOTE-" plus the pid and with the note id as rid.
		sendgrid_args.put("campaign", "LAWYER-NOTE-" + project.getPid());
		sendgrid_args.put("rid", comment.getId());
		context.set("_SENDGRID_ARGS_", sendgrid_args);
		
		Email.Type to = email_to_attorney_configs.define("");
		
		SES.send(to_attorney, to, context);
	}

	// Base modal form with id "note-modal", hidden at first, closable, titled "Please Add Note"
	// and adding no scripts of its own.
	public static abstract class NoteModal extends Form implements ModalProvider, ScriptProvider
	{
		public String getModalId () { return "note-modal"; }
		public boolean isVisible () { return false; }
		/**
		 * The Close button dismisses the modal through its data attribute, and the Submit button
		 * is a primary-styled submit button; both have fixed element ids.
		 */
		public Link[] getButtons() { Link  l1 = new Link("data-dismiss='modal'", "Close"), l2 = new Link("", "Submit"); l1.id = "btn_close_note_modal"; l2.id = "btn_submit_password"; l2.clazz = "primary"; l2.set("type", "submit"); return new Link[] {l1, l2}; }
		@Override public String getTitle(ApplicationContext context)  { return "Please Add Note";  }
		@Override public void __scripts(PrintWriter pw, ApplicationContext context) throws IOException { }
		@Override public boolean isClosable (ApplicationContext context)  { return true; }
	}

	// Static lookup through the mm.app Services DAO that keeps only QA_NOTE comments for the given
	// sid.
	public static Collection<Comment> getNotes(String id)
	{
		return mm.app.services.Services.commentDAO().findBySidType(id, "QA_NOTE");
	}
}
