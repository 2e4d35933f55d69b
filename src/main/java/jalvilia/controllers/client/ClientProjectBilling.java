/*
 * Serves a project's billing invoice list and single-invoice pages under the project's billing
 * path. Each handler builds its view and fills it through ClientProject.init, which also applies
 * that controller's project access check and navigation flags.
 */
package jalvilia.controllers.client;

import jalvilia.components.ProjectDAO;
import jalvilia.ui.client.ProjectBillingInvoices;
import jalvilia.ui.client.ProjectInvoice;

import javax.inject.Inject;

import mm.application.ApplicationContext;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("jalvilia.clientProjectBilling")
@RequestMapping("/{sp:company}/{company}/{utype:user}/{user}/{admin:account}/project/{pid}/{op:billing}")
public class ClientProjectBilling {
	static Logger LOG = LoggerFactory.getLogger( ClientProjectBilling.class) ;
	
	@Inject private ProjectDAO projectDAO ;
			
	@RequestMapping("")
	public Renderer project_billing( ApplicationContext context ){
		ProjectBillingInvoices view = new ProjectBillingInvoices() ;
		ClientProject.init(context, view);
		return view;
	}
	
	/**
	 * Mapped under the same billing prefix, so the path ends in billing/invoice.
	 */
	@RequestMapping("invoice")
	public Renderer project_invoice( ApplicationContext context ){
		ProjectInvoice view = new ProjectInvoice() ;
		ClientProject.init(context, view);
		return view;
	}
}
