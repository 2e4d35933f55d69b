/*
 * Handles notes on a single project in a lawyer's account. Both handlers first call init, which
 * stops the request when there is no login and otherwise loads the project from the context into
 * the page. Listing then fetches the comments keyed by the project pid. Adding stores a new note
 * comment and redirects back to the list. The helpers are public and static and take everything
 * they use as arguments.
 */
package jalvilia.controllers.lawyer;

import jalvilia.components.Project;
import jalvilia.components.ProjectDAO;
import jalvilia.ui.lawyer.LawyerProjectNotes;
import jalvilia.ui.lawyer.LawyerProjectUI;

import java.io.PrintWriter;

import javax.inject.Inject;
import javax.servlet.http.HttpServletResponse;

import mm.app.components.Comment;
import mm.app.components.CommentDAO;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("jalvilia.companyLawyerProject")
@RequestMapping({ "/{sp:company}/{company}/{utype:lawyer}/{user}/{admin:account}/project/{pid}" })
public class LawyerProject
{
  static Logger LOG = LoggerFactory.getLogger(LawyerProject.class);

  @Inject
  private ProjectDAO projectDAO;

  @Inject
  private CommentDAO commentDAO;

  @RequestMapping({"notes"})
  public Renderer project_notes(ApplicationContext context)
  {
    LawyerProjectNotes p = new LawyerProjectNotes();
    init(context, p);

    // Notes are comments whose sid is the project pid, which is what _add_note writes.
    p.notes = commentDAO.findBySid(p.project.getPid());
    return p;
  }

  @RequestMapping({"add/note"})
  public Renderer project_add_note(ApplicationContext context)
  {
    LawyerProjectNotes p = new LawyerProjectNotes();
    init(context, p);
    _add_note(context.request().getParameter("comment"), p.project, context, commentDAO);
    // Redirecting means a refresh repeats the GET of the notes list, not the insert.
    return context.redirect("company/" + context.getString("company") + "/lawyer/" + context.getString("user") + "/account/project/" + p.project.getPid() + "/notes");
  }

  public static void init(ApplicationContext context, LawyerProjectUI p)
  {
	  if(context.getLogin() == null) {
		  // This call always throws, so the project lookup below runs only for a request that has
		  // a login.
		  _not_logined_exception(context);
	  }
	  p.project = jalvilia.services.Services.getProject(context);
  }

  // Closes the response and aborts the request when nobody is logged in.
  private static void _not_logined_exception(ApplicationContext context)
  {
	  try {		
		HttpServletResponse response = (HttpServletResponse)context.response();
		response.setHeader("X-Frame-Options","ALLOW");
		PrintWriter writer = response.getWriter();
		writer.close();
	  } catch (Exception e) {
		  LOG.error("Error logout ", e);
	  }
	  // Thrown even when closing the writer failed, so the caller never carries on without a
	  // login.
	  throw new RuntimeException("No Login");
  }

  public static Comment _add_note(String note, Project p, ApplicationContext context, CommentDAO dao)
  {
    // Through the handlers above, init has already made sure a login exists before this point.
    ApplicationUser login = context.getLogin();

    Comment comment = new Comment();
    comment.setId(ApplicationUtil.uuid());
    // The project pid goes into sid and its cid into cid, which ties the note to the project that
    // project_notes later queries.
    comment.setSid(p.getPid());
    comment.setTid("");
    comment.setCid(p.getCid());
    comment.setContent(note);
    comment.setType("QA_NOTE");
    comment.setSubmitBy(login.getUid());
    dao.insert(comment);
    return comment;
  }
}
