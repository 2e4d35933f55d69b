package jalvilia.controllers.client;

import jalvilia.cfg.QA;
import jalvilia.components.ClientTask;
import jalvilia.components.ClientTaskDAO;
import jalvilia.components.Docset;
import jalvilia.components.Project;
import jalvilia.components.ProjectDAO;
import jalvilia.services.Services;
import jalvilia.ui.client.ClientTasks;
import jalvilia.ui.client.QARequestTemplate;

import javax.inject.Inject;

import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.servlet.Renderer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

import sd.dd.Values;
import sd.qa.DataModel;

@Controller("docs.clientAccountTasks")
@RequestMapping("/{sp:company}/{company}/{utype:user}/{user}/{admin:account}")
public class ClientAccountTasks {

	static Logger LOG = LoggerFactory.getLogger(ClientAccountTasks.class);

	@Inject private ProjectDAO projectDAO;
	@Inject private ClientTaskDAO clientTaskDAO;

	public static String home_url(ApplicationContext context)
	{
		return "company/" + context.getString("company") + "/user/" + context.getString("user") + "/account" + "/tasks";
	}


	@RequestMapping({ "{op:tasks}", "{op:tasks}/{type:week}", "{op:tasks}/{type:overdue}", "{op:tasks}/{type:completed}" })
	public Renderer tasks(ApplicationContext context) {
		ClientTasks a = new ClientTasks();
		ApplicationUser user = context.getUser();
		a.company = ClientAccount.GetCompany(context);
		a.tasks = clientTaskDAO.findByClientUid(user.getUid());
		return a;
	}

	@RequestMapping("{op:task}/{id}")
	public Renderer task(ApplicationContext context) 
	{
		ClientTasks a = new ClientTasks();
		a.company = ClientAccount.GetCompany(context);

		ClientTask ct = clientTaskDAO.findByPKId(context.getString("id"));
		// String.valueOf is applied to both sides, so null uids compare as "null" without an
		// exception; a task belonging to another client redirects to the task list.
		if(!String.valueOf(ct.getClient_uid()).equals(String.valueOf(context.getUser().getUid())))
			return context.redirect(home_url(context));
		Project project = projectDAO.findByPKPid(ct.getPid());
		
		if("QUESTIONNAIRE".equals(ct.getType()))
		{
			// For questionnaire tasks, config holds the docset's UUID.
			Docset docset = Services.docsetDAO().findByPKUUID(ct.getConfig());
			// Uses the company's hcid and the docset's sid, for example
			// "company/h1/start/s1/p/p1".
			return context.redirect("company/" + a.company.getHcid() + "/start/" + docset.getSid() + "/p/" + project.getPid());
		}
		else if("TODO".equals(ct.getType())) {
			a.content = ClientProjectTasks.show_project_todosets(ct);
			return a;
		}
		DataModel question = DataModel.fromJS(ct.getConfig());
		QA qa = new QA(question, null, project, context);

		if(!context.isSubmit()) {
			// Stored answers are loaded only for display; on submit, read_request builds the
			// values from the request.
			qa.__replace_values__(Values.fromJS(ct.getData()));

			QARequestTemplate x = new QARequestTemplate();
			x.project = project;
			a.content = qa.getUI(context, null, x, false);
			return a;
		}
		// The new answers, as a JSON string, replace the task's data, and updateData persists
		// them.
		ct.setData(ClientProjectTasks.read_request(context, question, ct).toJS().toString());
		clientTaskDAO.updateData(ct);
		return context.redirect(home_url(context));
	}
}
