/*
 * Reuses the company-admin discussion list handlers under the lawyer account path and overrides
 * only the add-discussion link.
 */
package jalvilia.controllers.lawyer;

import jalvilia.controllers.admin.CompanyAdminDiscussions;

import mm.application.ApplicationContext;
import mm.util.nav.Link;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("jalvilia.lawyerDiscussions")
@RequestMapping({ "/{sp:company}/{company}/{utype:lawyer}/{user}/{admin:account}/discussions" })
public class LawyerDiscussions extends CompanyAdminDiscussions
{
  protected Link get_add_discussion_link(ApplicationContext context)
  {
    Link link = new Link();
    // For example, company acme and user u1 give company/acme/lawyer/u1/account/discussions/add,
    // so the add form stays under the lawyer's path.
    link.href = ("company/" + context.getString("company") + "/lawyer/" + context.getString("user") + "/account/discussions/add");

    link.text = "Add Discussion";
    return link;
  }
}
