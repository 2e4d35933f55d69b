/*
 * Serves a lawyer's account pages under the company, lawyer, user and account path, building on
 * the shared user-account controller. The home and projects pages both take the company from the
 * client controller's lookup and load its projects through the same DAO call. The feed page
 * carries only the logged-in user.
 */
package jalvilia.controllers.lawyer;

import jalvilia.components.ProjectDAO;
import jalvilia.ui.lawyer.LawyerAccountHomePage;
import jalvilia.ui.lawyer.LawyerProjectNotes;
import jalvilia.ui.lawyer.LawyerProjects;

import javax.inject.Inject;

import mm.app.components.CommentDAO;
import mm.app.components.User;
import mm.app.controllers.UserAccount;
import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("jalvilia.companyLawyerAccount")
@RequestMapping({ "/{sp:company}/{company}/{utype:lawyer}/{user}/{admin:account}"})
public class LawyerAccount extends UserAccount
{
  static Logger LOG = LoggerFactory.getLogger(LawyerAccount.class);

  @Inject
  private ProjectDAO projectDAO;

  @Inject
  private CommentDAO commentDAO;

  protected String admin_link(ApplicationContext context)
  {
    // Rebuilds the account base path from the company and user path variables, with no leading
    // slash, the same form used for redirects in these controllers.
    return "company/" + context.getString("company") + "/lawyer/" + context.getString("user") + "/account";
  }

  @RequestMapping({""})
  public Renderer account_home_page(ApplicationContext context)
  {
    LawyerAccountHomePage p = new LawyerAccountHomePage();
    p.user = ((User)context.getUser());

    // The company lookup is shared with the client controller, so a lawyer sees the same company
    // that a client would for this context.
    p.company = jalvilia.controllers.client.ClientAccount.GetCompany(context);
    // These arguments match the projects page exactly, so the home page and the projects page list
    // the same projects for the company's cid.
    p.projects = projectDAO.getProjectsByCid(p.company.getCid(), "true", "true", 200, 0);
    return p;
  }

  @RequestMapping({"feed"})
  public Renderer project_feed(ApplicationContext context)
  {
    LawyerProjectNotes p = new LawyerProjectNotes();
    p.user = ((User)context.getUser());

    return p;
  }

  @RequestMapping({"projects"})
  public Renderer projects(ApplicationContext context)
  {
    LawyerProjects p = new LawyerProjects();
    p.company = jalvilia.controllers.client.ClientAccount.GetCompany(context);
    p.projects = projectDAO.getProjectsByCid(p.company.getCid(), "true", "true", 200, 0);

    return p;
  }
}
