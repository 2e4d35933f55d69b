/*
 * Maps the company-admin discussion handlers, unchanged, onto the lawyer account path, taking the
 * discussion id from the sid segment.
 */
package jalvilia.controllers.lawyer;

import jalvilia.controllers.admin.CompanyAdminDiscussion;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("jalvilia.lawyerDiscussion")
@RequestMapping({ "/{sp:company}/{company}/{utype:lawyer}/{user}/{admin:account}/discussion/{sid}"})
public class LawyerDiscussion extends CompanyAdminDiscussion
{
}
