/*
 * Handles company-level client entry points: a company login page, and two routes that check
 * whether a user is a contact of the company. Both checks show a NotClient page when no contact is
 * found for the user's uid and the company's cid, and otherwise redirect to that user's account
 * path.
 */
package jalvilia.controllers.client;

import jalvilia.components.Company;
import jalvilia.components.ContactPersonDAO;
import jalvilia.ui.CompanyLoginUI;
import jalvilia.ui.NotClient;

import javax.inject.Inject;

import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("jalvilia.overallClientAccount")
public class OverallClientAccount {
	static Logger LOG = LoggerFactory.getLogger( OverallClientAccount.class) ;
	
	@Inject private ContactPersonDAO contactPersonDAO ;
			
	@RequestMapping("/{sp:company}/{company}/login")
	public Renderer company_login( ApplicationContext context ) {
		// The login view is taken from the context and only gets the company for the path set on
		// it.
		CompanyLoginUI loginView = context.getInstance( CompanyLoginUI.class) ;
		
                loginView.company = jalvilia.services.Services.getCompany(context);
		return loginView ;
	}
	
	@RequestMapping("/{sp:company}/{company}/client")
	public Renderer company_client( ApplicationContext context ) {
		ApplicationUser login = context.GetLogin();
		
		Company company = jalvilia.services.Services.getCompany(context) ;
		
		// Uses the logged-in user, and the redirect is built from the company's cid and the
		// login's uid.
		if (contactPersonDAO.findByPKUidCid(login.getUid(), company.getCid()) == null) {
			NotClient page = context.getInstance(NotClient.class);

			page.company = company;
			return page;
		}

		return context.redirect( "company/" + company.getCid() + "/user/" + login.getUid() + "/account" ) ;
	}
	
	@RequestMapping("/{sp:company}/{company}/{utype:user}/{user}")
	public Renderer company_user( ApplicationContext context ) {
		ApplicationUser user = (ApplicationUser) context.getUser() ;
		
		Company company = ClientAccount.GetCompany(context);
		// Checks the user from the path rather than the login, getting the company through
		// ClientAccount.
		if (contactPersonDAO.findByPKUidCid(user.getUid(), company.getCid()) == null) {
			NotClient page = context.getInstance(NotClient.class);

			page.company = company;
			return page;
		}
		
		// The redirect reuses the raw company and user path values instead of the looked-up ids.
		return context.redirect( "company/" + context.getString("company") + "/user/" + context.getString("user") + "/account" ) ;
	}
}
