/*
 * Lists one company's recorded action events for a single op, for its admin only, 200 per page.
 * Access is checked by CompanyAdmin.getCompany4Admin before the DAO query.
 */
package jalvilia.controllers.admin;

import jalvilia.components.Company;
import jalvilia.ui.AdminActionEventList;

import javax.inject.Inject;

import mm.app.components.ActionEventDAO;
import mm.application.ApplicationContext;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("docs.companyAdminActionEvents")
@RequestMapping("/{sp:company}/{company}/{admin:admin}/actions")
public class CompanyAdminActionEvents {
	static Logger LOG = LoggerFactory.getLogger(CompanyAdminActionEvents.class);

	@Inject
	private ActionEventDAO actionEventDAO;
	
	/**
	 * The optional op segment (any non-empty text) chooses which events to list.
	 */
	@RequestMapping({"", "{op:.+}"})
	public Renderer admin_events(final ApplicationContext context) {
		String op = context.getString("op");
		// Without an op path segment, INTAKE_START events are listed.
		if (Validator.empty(op))
			op = "INTAKE_START";
		
		int page = ApplicationUtil.getPage(context.request());
		int pageSize = 200;
		// Pages start at 1, so page 3 gives offset (3 - 1) * 200 = 400.
		int offset = (page - 1) * pageSize;
		
		Company cp = CompanyAdmin.getCompany4Admin(context);
		AdminActionEventList eventUI = new AdminActionEventList();
		eventUI.events = actionEventDAO.getEventsByCidOp(cp.getCid(), op, pageSize, offset);
		return eventUI; 
	}
}
