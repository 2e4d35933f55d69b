/*
 * A Spring controller that lets a client account create, edit, view, complete and remove tasks
 * attached to a project, each stored as a ClientTask through ClientTaskDAO. A task's type string
 * selects how its config and data columns are read: a docset uuid, a DataModel JSON whose section
 * 0 holds the questions, or a JSON array of to-do item texts. Most handlers build a ProjectUI
 * page, fill it through ClientProject.init, show a form on a plain request and, on submit, persist
 * the task and redirect to the project's tasks list. Handlers that address an existing task by its
 * URL id go through project_task first. Submitting a docset creates its task on demand, copies the
 * user's data, emails a notice and marks the task done.
 */
package jalvilia.controllers.client;

import jalvilia.cfg.Configs;
import jalvilia.cfg.ProjectEmail;
import jalvilia.cfg.QA;
import jalvilia.components.ClientTask;
import jalvilia.components.ClientTaskDAO;
import jalvilia.components.Company;
import jalvilia.components.CompanyDAO;
import jalvilia.components.Docset;
import jalvilia.components.DocsetDAO;
import jalvilia.components.EmailTemplate;
import jalvilia.components.Project;
import jalvilia.components.ProjectDAO;
import jalvilia.services.Services;
import jalvilia.ui.ClientRequestEditQuestionScripts;
import jalvilia.ui.ProjectAddQuestionnaireRequestForm;
import jalvilia.ui.ProjectEditClientRequestForm;
import jalvilia.ui.client.ClientProjectTaskDetails;
import jalvilia.ui.client.ProjectEditQuestionForm;
import jalvilia.ui.client.ProjectEditTodoForm;
import jalvilia.ui.client.ProjectReminder;
import jalvilia.ui.client.ProjectTODOSet;
import jalvilia.ui.client.ProjectTasks;
import jalvilia.ui.client.ProjectUI;
import jalvilia.ui.client.QARequestTemplate;

import fd.controllers.Outlook;
import fd.controllers.OutlookProjectCommunications;
import fd.ep.controllers.Q;
import fd.insurance.controllers.InsuranceOptions;
import fd.ui.ms.ProjectContactEmail;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Iterator;

import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;

import mm.app.emails.Email;
import mm.app.emails.EmailConfigs;
import mm.app.util.SES;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Validator;
import mm.util.tree.TreeNode;
import mm.util.v.II;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

import sd.dd.Values;
import sd.dd.Variable;
import sd.qa.DataModel;
import sd.qa.SectionDataModel;

/**
 * Tasks for client
 * 
 */

@Controller(value = "jalvilia.clientProjectTasks")
@RequestMapping(value = { "/{sp:company}/{company}/{utype:user}/{user}/{admin:account}/project/{pid}",
		"{sp:company}/{company}/{mode:outlook|manage}/user/{uid}/project/{pid}/workflow" })
public class ClientProjectTasks {

	// Shared by the instance handlers and the static helpers below.
	static Logger LOG = LoggerFactory.getLogger(ClientProjectTasks.class);

	@Inject
	private ProjectDAO projectDAO;
	@Inject
	private DocsetDAO docsetDAO;
	@Inject
	private CompanyDAO companyDAO;
	// The injected DAOs serve the instance handlers; the static helpers cannot reach these fields
	// and call Services.clientTaskDAO() or Services.docsetDAO() instead.
	@Inject
	private ClientTaskDAO clientTaskDAO;

	/*
	 * show list of tasks
	 */
	@RequestMapping("tasks")
	public Renderer project_requests(ApplicationContext context) {
		ProjectTasks ui = new ProjectTasks();
		// ClientProject.init fills ui.project from the request, so it must run before
		// ui.project.getPid() is read on the next line.
		ClientProject.init(context, ui);
		ui.requests = clientTaskDAO.findByPid(ui.project.getPid());
		return ui;
	}

	/*
	 * submit a docset of the project; creates the task if one doesnt
	 * exist
	 */
	@RequestMapping(value = { "submit", "submit/{sid}" })
	public Renderer project_submit(ApplicationContext context) {

		Company c = ClientAccount.GetCompany(context);
		LOG.info("Company=" + c.getCid());
		Project project = Services.getProject(context
				.getString("pid"));
		// The docset id is the project's own sid when the URL gives none or repeats it; any other
		// value is prefixed with the company id and "__", e.g. cid "c1" and ssid "intake" give
		// "c1__intake".
		String ssid = Q.get_sid(context);
		String sid = null;
		if (Validator.empty(ssid) || ssid.equals(project.getSid())) {
			sid = project.getSid();
		} else {
			sid = c.getCid() + "__" + ssid;
		}

		Docset docset = docsetDAO.findByPKUUID(sid);
		// ensure_task keys the task as pid + "." + docset uuid, so repeated submits of one docset
		// reuse a single task instead of creating new ones.
		ClientTask request = ensure_task(project, docset,
				context);
		II pro = Q.get_progress(context, docset);
		// Integer percentage i2 * 100 / i1, e.g. i2 = 3 and i1 = 4 give 75; it is only held on the
		// object here and is written to storage by the setDone call further down.
		request.setProgress((pro.i2 * 100) / pro.i1);
		LOG.info(request + " " + pro);

		// The flag separates the two failure points: an error inside copy_user_data is rethrown
		// and aborts the submit, while an error from the notification after a successful copy is
		// only logged and the submit goes on.
		boolean copied = false;
		try {
			Q.copy_user_data(context, project, docset);
			copied = true;
			notify_submission_done(context, request,
					docset, project);
		} catch (Exception e) {
			LOG.error("Error copying data", e);
			if (!copied)
				throw new RuntimeException(e);
		}

		// Docsets whose id contains "insurance" try to show a quote page; if get_quote throws or
		// returns null the method falls through to the normal completion, but when a page is
		// returned it is shown and the task is not marked done here.
		if (sid.indexOf("insurance") >= 0) {
			Renderer ui = null;
			try {
				ui = InsuranceOptions.get_quote(context,
						project);
			} catch (Exception e) {
				LOG.error("Error getting quote", e);
			}
			if (ui != null) {
				ProjectUI out = new ProjectUI();
				ClientProject.init(context, out);
				out.content = ui;
				return out;
			}
		}

		/*
		 * update request status
		 */
		clientTaskDAO.setDone(request.getId(),
				request.getProgress());

		// The tasks page receives the submitted docset id and a URL-encoded success message as
		// query parameters.
		return context.redirect(ClientProject.home_url(context)
				+ "/tasks?show_download=" + sid + "&done_task="
				+ URLEncoder.encode("Successfully submitted " + docset.getName()));

	}

	@RequestMapping("data/print/{sid}")
	public Renderer project_data_print(ApplicationContext context) {
		Company c = ClientAccount.GetCompany(context);
		LOG.info("Company=" + c.getCid());
		Project project = Services.getProject(context
				.getString("pid"));
		String ssid = Q.get_sid(context);
		String sid = null;
		// The docset id is chosen as in project_submit, except that only an empty ssid selects the
		// project's own sid.
		if (Validator.empty(ssid)) {
			sid = project.getSid();
		} else {
			sid = c.getCid() + "__" + ssid;
		}

		docsetDAO.findByPKUUID(sid);
		return context.redirect("project/" + project.getPid()
				+ "/data/print/" + sid);
	}

	/*
	 * add a questionnaire request
	 */
	@RequestMapping(value = { "{op:add}/questionnaire" })
	public Renderer project_add_questionnaire(
			ApplicationContext context) {
		// form.cid is set from the project before the form is shown or read, so the questionnaire
		// form is tied to the project's company.
		ProjectAddQuestionnaireRequestForm form = context.getInstance(ProjectAddQuestionnaireRequestForm.class);
		ProjectUI ui = new ProjectUI();
		ClientProject.init(context, ui);
		form.cid = ui.project.getCid();
		if (!context.isSubmit()) {
			ui.content = form;
			return ui;
		}

		ClientTask request = new_request(ui.project,
				form.title, form.description,
				context.getLogin());
		// For questionnaire tasks the config holds the chosen docset uuid, which project_request
		// and project_edit_questionnaire read back as such.
		request.setConfig(form.docset);
		request.setType("QUESTIONNAIRE");
		clientTaskDAO.insert(request);
		return context.redirect(ClientProject.home_url(context)
				+ "/tasks");
	}

	/*
	 * add a single question request to project
	 */
	@RequestMapping(value = { "{op:add}/question" })
	public Renderer project_add_question(ApplicationContext context) {
		ProjectEditQuestionForm form = context.getInstance(ProjectEditQuestionForm.class);
		ProjectUI ui = new ProjectUI();
		ClientProject.init(context, ui);
		if (!context.isSubmit()) {
			System.out.println("====");
			ui.content = form;
			return ui;
		}

		/*
		 * construct config
		 */
		DataModel model = new DataModel();
		// A single-question task stores a DataModel with one section at index 0 holding one
		// variable; project_edit_question reads it back as section 0, variable 0, so this layout
		// must be kept.
		SectionDataModel section = new SectionDataModel("",
				"Question");
		model.addSection(0, section);
		section.addVariable(get_var(form, null));
		LOG.info("model=" + model);

		ClientTask request = new_request(ui.project,
				form.title, form.description,
				context.getLogin());
		request.setConfig(model.toJS().toString());
		request.setType("QUESTION");
		clientTaskDAO.insert(request);
		return context.redirect(ClientProject.home_url(context)
				+ "/tasks");
	}

	@RequestMapping(value = { "{op:add}/questions" })
	public Renderer project_add_questions(ApplicationContext context) {
		ProjectEditClientRequestForm form = context.getInstance(ProjectEditClientRequestForm.class);
		ProjectUI ui = new ProjectUI();
		ClientProject.init(context, ui);
		if (!context.isSubmit()) {
			ui.content = form;
			return ui;
		}

		ClientTask request = new_request(ui.project,
				form.title, form.description,
				context.getLogin());

		DataModel model = new DataModel();
		// The section starts empty and is keyed by the new task's id; questions are appended later
		// by project_add_request_question.
		model.addSection(0, new SectionDataModel(request
				.getId(), "Questions"));
		request.setConfig(model.toJS().toString());
		request.setType("QUESTIONS");
		/*
		 * redirect to edit question
		 */
		clientTaskDAO.insert(request);
		// The insert must come before this redirect, because the add-question handler loads the
		// task back from storage through project_task.
		return context.redirect(ClientProject.home_url(context)
				+ "/task/" + request.getId() + "/add/question");
	}

	/*
	 * add reminder
	 */
	@RequestMapping(value = { "{op:add}/reminder" })
	public Renderer project_add_reminder(ApplicationContext context) {
		ProjectEditTodoForm form = context.getInstance(ProjectEditTodoForm.class);
		// show_todo selects the reminder variant of the shared to-do form; project_add_todo sets
		// it to true for the to-do variant.
		form.show_todo = false;
		ProjectUI ui = new ProjectUI();
		ClientProject.init(context, ui);
		if (!context.isSubmit()) {
			ui.content = form;
			return ui;
		}

		// new_reminder reads title and description straight from the request parameters rather
		// than from the form object.
		ClientTask request = new_reminder(ui, context);
		clientTaskDAO.insert(request);
		return context.redirect(ClientProject.home_url(context)
				+ "/tasks");
	}

	/*
	 * add todo
	 */
	@RequestMapping(value = { "{op:add}/todo" })
	public Renderer project_add_todo(ApplicationContext context) {
		ProjectEditTodoForm form = context.getInstance(ProjectEditTodoForm.class);
		form.show_todo = true;
		ProjectUI ui = new ProjectUI();
		ClientProject.init(context, ui);
		LOG.info("PROJECT=====" + ui.project);
		if (!context.isSubmit()) {
			ui.content = form;
			return ui;
		}

		ClientTask request = new_todo(ui, context);
		clientTaskDAO.insert(request);
		return context.redirect(ClientProject.home_url(context)
				+ "/tasks");
	}

	/*
	 * edit task
	 */
	@RequestMapping(value = { "task/{task}/edit" })
	public Renderer project_edit_request(ApplicationContext context) {
		// Loads the task only after the ownership check in project_task; types not matched below
		// fall back to the single-question editor.
		ClientTask request = project_task(context);
		/*
		 * dispatch by request type
		 */
		if ("QUESTIONNAIRE".equals(request.getType())) {
			return project_edit_questionnaire(context, request);
		} else if ("QUESTIONS".equals(request.getType())) {
			return project_edit_questions(context, request);
		} else if ("QUESTION".equals(request.getType())) {
			return project_edit_question(context, request);
		} else if ("TODO".equals(request.getType())) {
			return project_edit_todo(context, request);
		} else if ("REMINDER".equals(request.getType())) {
			return project_edit_todo(context, request);
		}
		return project_edit_question(context, request);
	}

	private Renderer project_edit_question(
			ApplicationContext context, ClientTask request) {
		/*
		 * construct config
		 */
		DataModel model = DataModel.fromJS(request
				.getConfig());
		LOG.debug("Config = " + request.getConfig());
		// Requires the config to hold at least one variable in section 0; a QUESTIONS task with no
		// questions yet would fail here with an index error.
		Variable var = model.getSection(0).getVariables()
				.get(0);
		ProjectEditQuestionForm form = context.getInstance(ProjectEditQuestionForm.class);
		ProjectUI ui = new ProjectUI();
		ClientProject.init(context, ui);
		if (!context.isSubmit()) {
			var2ui(var, form);
			ui.content = form;
			return ui;
		}

		// get_var updates the variable in place inside model, so serialising model afterwards
		// carries the edit.
		get_var(form, var);
		request.setTitle(form.title);
		request.setDescription(form.description);
		request.setConfig(model.toJS().toString());

		// update_request sets title and description again, records the current login as submitter
		// and writes the whole row.
		return update_request(request, form.title,
				form.description, context);
	}

	private Renderer project_edit_questions(
			ApplicationContext context, ClientTask request) {
		ProjectEditClientRequestForm form = context.getInstance(ProjectEditClientRequestForm.class);
		// The form gets the task itself so the view can work with its stored questions; only title
		// and description are edited here.
		form.request = request;

		ProjectUI ui = new ProjectUI();
		ClientProject.init(context, ui);
		if (!context.isSubmit()) {
			form.title = request.getTitle();
			form.description = request.getDescription();
			ui.content = form;
			return ui;
		}
		return update_request(request, form.title,
				form.description, context);
	}

	/*
	 * edit questionnaire
	 */
	private Renderer project_edit_questionnaire(
			ApplicationContext context, ClientTask request) {
		ProjectAddQuestionnaireRequestForm form = context.getInstance(ProjectAddQuestionnaireRequestForm.class);
		ProjectUI ui = new ProjectUI();
		ClientProject.init(context, ui);
		form.cid = ui.project.getCid();
		if (!context.isSubmit()) {
			form.title = request.getTitle();
			form.description = request.getDescription();
			// For this type the config is the docset uuid, which preselects the docset in the
			// form.
			form.docset = request.getConfig();
			ui.content = form;
			return ui;
		}
		request.setConfig(form.docset);

		return update_request(request, form.title,
				form.description, context);
	}

	/*
	 * edit TODO & reminder
	 */
	private Renderer project_edit_todo(
			ApplicationContext context, ClientTask request) {
		ProjectEditTodoForm form = context.getInstance(ProjectEditTodoForm.class);
		form.request = request;
		// Reminders share the to-do form with the item list hidden; every other type routed here
		// shows it.
		form.show_todo = !("REMINDER".equals(request
				.getType()));
		ProjectUI ui = new ProjectUI();
		ClientProject.init(context, ui);
		if (!context.isSubmit()) {
			form.title = request.getTitle();
			form.description = request.getDescription();
			String config = request.getConfig();
			if (!Validator.empty(config)) {
				form.todos = JSONArray.fromObject(config);
			}
			ui.content = form;
			return ui;
		}
		return update_request(request, form.title,
				form.description, context);
	}

	/*
	 * the task of the URL, refused unless it belongs to the project of the
	 * URL and the login may access that project
	 */
	private ClientTask project_task(ApplicationContext context) {
		Project project = Services.getProject(context);
		ClientTask request = clientTaskDAO
				.findByPKId(context.getString("task"));
		// Missing project, missing task and a task of another project all end in
		// AccessDeniedException; the pids are compared as strings.
		if (project == null || request == null
				|| !String.valueOf(request.getPid()).equals(project.getPid()))
			throw new AccessDeniedException("NotAllowed");
		return request;
	}

	@RequestMapping(value = { "task/{task}/remove" })
	public Renderer project_remove_request(
			ApplicationContext context) {
		// The task is removed only after project_task has confirmed it belongs to the URL's
		// project.
		clientTaskDAO.removeByKey(project_task(context).getId());
		return context.redirect(ClientProject.home_url(context)
				+ "/tasks");
	}

	@RequestMapping(value = { "task/{task}/{op:add}/question" })
	public Renderer project_add_request_question(
			ApplicationContext context) {
		ClientTask request = project_task(context);
		DataModel model = DataModel.fromJS(request
				.getConfig());
		SectionDataModel section = model.getSection(0);

		ProjectEditQuestionForm form = context.getInstance(ProjectEditQuestionForm.class);
		// is_series marks the question as one of several in a QUESTIONS task, unlike the
		// single-question form.
		form.is_series = true;
		form.request = request;
		ProjectUI ui = new ProjectUI();
		ClientProject.init(context, ui);
		if (!context.isSubmit()) {
			ui.content = form;
			return ui;
		}

		// The new question is appended to section 0 and only the config column is saved; title,
		// description and submitter stay as stored.
		section.addVariable(get_var(form, null));
		request.setConfig(model.toJS().toString());

		/*
		 * update
		 */
		clientTaskDAO.updateConfig(request);

		// Returns to the task's edit page, which dispatches to the QUESTIONS editor for this task.
		return context.redirect(ClientProject.home_url(context)
				+ "/task/" + request.getId() + "/edit");
	}

	@RequestMapping(value = { "task/{task}/{op:edit}/question/{index}" })
	public Renderer project_edit_request_question(
			ApplicationContext context) {
		ClientTask request = project_task(context);
		DataModel model = DataModel.fromJS(request
				.getConfig());
		SectionDataModel section = model.getSection(0);

		ProjectEditQuestionForm form = context.getInstance(ProjectEditQuestionForm.class);
		form.is_series = true;
		form.request = request;
		// The index comes from the URL; a non-numeric value throws NumberFormatException and an
		// out-of-range one an index error.
		int index = Integer.parseInt(context
				.getString("index"));
		Variable var = section.getVariables().get(index);
		ProjectUI ui = new ProjectUI();
		ClientProject.init(context, ui);
		if (!context.isSubmit()) {
			var2ui(var, form);
			ui.content = form;
			return ui;
		}

		get_var(form, var);
		// The stored title and description are passed on unchanged, so this save changes the
		// config and the submitter only.
		request.setConfig(model.toJS().toString());

		/*
		 * update
		 */
		update_request(request, request.getTitle(),
				request.getDescription(), context);

		return context.redirect(ClientProject.home_url(context)
				+ "/task/" + request.getId() + "/edit");
	}

	@RequestMapping(value = { "task/{task}/{op:remove}/question/{index}" })
	public Renderer project_remove_request_question(
			ApplicationContext context) {
		ClientTask request = project_task(context);
		DataModel model = DataModel.fromJS(request
				.getConfig());
		SectionDataModel section = model.getSection(0);
		int index = Integer.parseInt(context
				.getString("index"));
		// Removal shifts later questions down, e.g. removing index 1 of [a, b, c] leaves c at
		// index 1, so question URLs built before the removal point at different questions
		// afterwards.
		section.getVariables().remove(index);
		request.setConfig(model.toJS().toString());

		/*
		 * update
		 */
		update_request(request, request.getTitle(),
				request.getDescription(), context);

		return context.redirect(ClientProject.home_url(context)
				+ "/task/" + request.getId() + "/edit");
	}

	// The .+ pattern keeps dotted ids whole, such as the pid.uuid ids made by ensure_task, instead
	// of Spring treating the last part as a file extension.
	@RequestMapping(value = { "task/{task:.+}" })
	public Renderer project_request(ApplicationContext context) {
		ProjectUI ui = new ProjectUI();
		ClientProject.init(context, ui);

		ClientTask request = clientTaskDAO
				.findByPKId(context.getString("task"));
		// Unlike project_task, a task of another project here leads back to the tasks list instead
		// of an access error.
		if (!String.valueOf(request.getPid()).equals(String.valueOf(ui.project.getPid())))
			return context.redirect(ClientProject.home_url(context) + "/tasks");

		/*
		 * find type
		 */
		if ("QUESTIONNAIRE".equals(request.getType())) {
			// A questionnaire task opens the intake page of the docset whose uuid is stored in its
			// config.
			Docset docset = Services.docsetDAO().findByPKUUID(
					request.getConfig());
			return context.redirect("p/" + ui.project.getPid()
					+ "/i/" + docset.getUuid());
		} else if ("TODO".equals(request.getType())) {
			ProjectUI out = new ProjectUI();
			ClientProject.init(context, out);
			out.content = show_project_todosets(request);
			return out;
		} else if ("REMINDER".equals(request.getType())) {
			ProjectUI out = new ProjectUI();
			ClientProject.init(context, out);
			out.content = show_project_reminder(request);
			return out;
		} else if ("CHECK_TODO".equals(request.getType())) {
			// The three CHECK_ types only redirect to existing project pages; both CHECK_DOCUMENTS
			// and CHECK_SCHEDULE go to the documents page.
			return context.redirect(ClientProject
					.home_url(context) + "/todosets");
		} else if ("CHECK_DOCUMENTS"
				.equals(request.getType())) {
			return context.redirect(ClientProject
					.home_url(context) + "/documents");
		} else if ("CHECK_SCHEDULE".equals(request
				.getType())) {
			return context.redirect(ClientProject
					.home_url(context) + "/documents");
		}
		// Every other type, QUESTION and QUESTIONS included, is shown as a QA form built from the
		// DataModel in the config.
		DataModel model = DataModel
				.fromJS(request.getConfig());
		QA qa = new QA(null, model, null, ui.project, context,
				Q.cfgs(null));
		if (!context.isSubmit()) {
			// On a plain request the answers already stored in the data column are filled into the
			// form.
			qa.__replace_values__(Values.fromJS(request
					.getData()));
			QARequestTemplate req = new QARequestTemplate();
			req.project = ui.project;
			ui.content = qa.getUI(context, null, req, false);
			return ui;
		}

		// read_request merges the posted answers over the stored ones; only the data column is
		// then written.
		Values val = read_request(context, model, request);
		request.setData(val.toJS().toString());
		clientTaskDAO.updateData(request);
		return context.redirect(ClientProject.home_url(context)
				+ "/tasks");
	}

	@RequestMapping(value = { "/task/{task}/ajax/set_done" })
	public @ResponseBody
	JSONObject project_ajax_set_done(
			ApplicationContext context) {

		// A progress of 0 becomes 100 and done; any other value, including a partial one such as
		// 40 from a to-do list, goes back to 0 and undone.
		ClientTask request = project_task(context);
		/*
		 * toggle between done and not done
		 */
		if (request.getProgress() == 0) {
			/*
			 * set to done
			 */
			request.setProgress(100);
			clientTaskDAO.setDone(request.getId());
		} else {
			request.setProgress(0);
			clientTaskDAO.setUndone(request.getId());
		}
		JSONObject out = new JSONObject();
		out.put("percent", request.getProgress());
		return out;
	}

	// Builds the generic completion email from the company's email_configs and sends the
	// "email_task_done" type; a send failure is only logged.
	private void notify_task_done(ApplicationContext context,
			ClientTask request, Docset docset, Project project)
			throws IOException {
		request.getCid();
		TreeNode tn = Configs.get_company_configs(
				request.getCid()).getChild("email_configs");
		EmailConfigs configs = new EmailConfigs(tn);
		QA qa = new QA(docset, project, context);
		ProjectEmail current = new ProjectEmail(configs, qa);
		LOG.info("#############");
		// The title and content are placed in the context under _EMAIL_TITLE_ and _EMAIL_CONTENT_
		// just before SES.send, which receives the context.
		context.set("_EMAIL_TITLE_", "TASK DONE  by "
				+ context.getUser().getName() + " : "
				+ request.getTitle());
		context.set(
				"_EMAIL_CONTENT_",
				get_task_done_msg(request, project, context.getUser()));

		String type_id = "email_task_done";
		Email.Type type = configs.getDefined(type_id);

		try {
			SES.send(current, type, context);
		} catch (Exception e) {
			LOG.error("Failed to send msg ", e);
		}
	}

	/*
	 * send the docset's submit email template if the company has one,
	 * otherwise the generic task done email
	 */
	private void notify_submission_done(
			ApplicationContext context, ClientTask request,
			Docset docset, Project project) throws Exception {
		// The template key is the project's company id, "____" and "submit_" plus the docset uuid,
		// e.g. "c1____submit_u9" for cid "c1" and uuid "u9".
		String email_id = "submit_" + docset.getUuid();
		/*
		 * should we send any email?
		 */
		EmailTemplate template = Services.emailTemplateDAO()
				.findByPK(project.getCid() + "____" + email_id);
		LOG.info("Get template " + template);
		if (null == template) {
			notify_task_done(context, request, docset,
					project);
			return;
		}
		ProjectContactEmail pce = new ProjectContactEmail();
		// Outlook.init and init_ui fill pce with the addressee, title and content from the
		// template, which are then copied into the context keys used for sending.
		Outlook.init(context, pce);
		QA qa = new QA(docset, pce.project, context);
		OutlookProjectCommunications.init_ui(pce, template,
				context, qa);
		context.set("_EMAIL_CONTENT_", pce.email_content);
		context.set("_EMAIL_TITLE_", pce.email_title);

		TreeNode tn = Configs.get_company_configs(
				request.getCid()).getChild("email_configs");
		EmailConfigs configs = new EmailConfigs(tn);
		// Here the email type is defined from the template's id, where notify_task_done looks up a
		// type already defined under "email_task_done".
		Email.Type type = configs.define(template.getId());
		ProjectEmail current = new ProjectEmail(configs, qa);

		context.set("_EMAILS_.toList", pce.to_address);

		// bcc to login user if login is different
		if (!project.getUid().equals(
				context.getLogin().getUid())) {
			context.set("_EMAILS_.bccList", context
					.getLogin().getUid());
		}
		LOG.info("TO=" + pce.to_address + "  TITLE="
				+ pce.email_title + "  CONTENT="
				+ pce.email_content);
		// Unlike notify_task_done, a send failure here propagates; project_submit logs it because
		// the data copy has already succeeded.
		SES.send(current, type, context);
	}

	private Renderer get_task_done_msg(ClientTask request,
			Project project, ApplicationUser login) {
		// The task details view becomes the body of the completion email, built for the task, its
		// project and the login who finished it.
		ClientProjectTaskDetails m = new ClientProjectTaskDetails();
		m.task = request;
		m.project = project;
		m.client = login;
		return m;
	}

	@RequestMapping(value = { "/task/{task}/ajax/check_done" })
	public @ResponseBody
	JSONObject project_ajax_check_done(
			ApplicationContext context) {

		ClientTask request = project_task(context);
		// The row is first marked done, then overwritten below by update with the progress and
		// done date worked out from the checked items.
		clientTaskDAO.setDone(request.getId());

		JSONArray config = null;
		JSONArray done = null;
		if (!Validator.empty(request.getConfig())) {
			config = JSONArray.fromObject(request.getConfig());
		}
		if (!Validator.empty(request.getData())) {
			done = JSONArray.fromObject(request.getData());
		}

		// key is the item text being checked and on is "true" to check it; keys not present in the
		// config are ignored.
		String path = context.request().getParameter("key");
		String doneval = context.request()
				.getParameter("on");
		if (done == null) {
			done = new JSONArray();
		}
		if (config == null) {
			config = new JSONArray();
		}

		if (config.contains(path)) {
			if ("true".equals(doneval)) {
				// An item already checked is not added again, so duplicate checks cannot raise the
				// count past the number of items.
				boolean found = false;
				int len = done.size();
				for (int i = 0; i < len; i++) {
					if (done.getString(i).equals(path)) {
						found = true;
						break;
					}
				}
				if (!found) {
					done.add(path);
				}
				/*
				 * remove path
				 */
			} else {
				Iterator<?> it = done.iterator();
				while (it.hasNext()) {
					if (path.equals(it.next()))
						it.remove();
				}
			}
		}

		int done_sz = done.size();
		int total_sz = config.size();
		// Integer percentage of checked items, e.g. 2 of 3 gives 66; a task with no items gives 0
		// rather than dividing by zero.
		int percent = (total_sz == 0 ? 0 : (done_sz * 100 / total_sz));
		request.setData(done.toString());
		request.setProgress(percent);

		// The done date is set once all items are checked and cleared again when any is unchecked.
		if (percent >= 100) {
			request.setDoneDate(new Timestamp(System
					.currentTimeMillis()));
		} else {
			request.setDoneDate(null);
		}

		clientTaskDAO.update(request);

		JSONObject out = new JSONObject();
		out.put("percent", percent);
		return out;

	}

	// Wraps the task in its to-do view for project_request.
	static Renderer show_project_todosets(ClientTask request) {
		ProjectTODOSet todo = new ProjectTODOSet();
		todo.request = request;
		return todo;
	}

	// Wraps the task in its reminder view for project_request.
	static Renderer show_project_reminder(ClientTask request) {
		ProjectReminder todo = new ProjectReminder();
		todo.request = request;
		return todo;
	}

	// Starts from the task's stored answers, or an empty Values when there are none, and
	// overwrites the answer of each section-0 question with the request parameter of the same id;
	// a missing parameter stores null and parameters for other ids are ignored.
	public static Values read_request(
			ApplicationContext context, DataModel model,
			ClientTask request) {
		SectionDataModel section = model.getSection(0);
		Values values = Values
				.fromJS(request.getData());
		if (values == null)
			values = new Values();
		for (Variable var : section.getVariables()) {
			String id = var.getId();
			values.put(id, context.request().getParameter(id));
		}
		return values;
	}

	// Finds or creates the questionnaire task of a docset under the fixed id pid + "." + docset
	// uuid, named and described after the docset.
	public static ClientTask ensure_task(Project project,
			Docset docset, ApplicationContext context) {
		String id = project.getPid() + "." + docset.getUuid();
		ClientTask request = Services.clientTaskDAO()
				.findByPKId(id);
		if (request != null) {
			return request;
		}
		/*
		 * create
		 */
		request = new_request(project, docset.getName(),
				docset.getDescription(), context.getLogin());
		request.setId(id);
		request.setConfig(docset.getUuid());
		request.setType("QUESTIONNAIRE");
		Services.clientTaskDAO().insert(request);
		return request;
	}

	// Fills the fields shared by all new tasks: a fresh uuid id, the project's company, pid and
	// uid as client, and the submitting user; type and config are left to the caller, and nothing
	// is stored.
	private static ClientTask new_request(Project project,
			String title, String description, ApplicationUser user) {
		ClientTask request = new ClientTask();
		request.setId(ApplicationUtil.uuid());
		request.setTitle(title);
		request.setCid(project.getCid());
		request.setPid(project.getPid());
		request.setClient_uid(project.getUid());
		request.setDescription(description);
		request.setSubmitBy(user.getUid());
		return request;
	}

	public static int MIN_TODO_ITEMS = 5;
	// Upper bound of the numbered to-do item parameters read, item1 to item10.
	public static int MAX_TODO_ITEMS = 10;

	private static ClientTask new_todo(ProjectUI ui,
			ApplicationContext context) {
		HttpServletRequest request = context.request();
		ClientTask todo = new ClientTask();
		todo.setId(ApplicationUtil.uuid());
		todo.setType("TODO");
		todo.setTitle(request.getParameter("title"));
		todo.setDescription(request
				.getParameter("description"));
		todo.setCid(ui.project.getCid());
		todo.setPid(ui.project.getPid());
		todo.setClient_uid(ui.project.getUid());
		todo.setSubmitBy(context.getLogin().getUid());
		JSONArray config = new JSONArray();
		for (int i = 1; i <= MAX_TODO_ITEMS; i++) {
			String cfg = request.getParameter("item" + i);
			if (!Validator.empty(cfg)) {
				config.add(cfg);
			}
		}
		todo.setConfig(config.toString());
		return todo;
	}

	// Builds an unsaved REMINDER task from request parameters; a reminder has no config.
	private static ClientTask new_reminder(
			ProjectUI ui, ApplicationContext context) {
		HttpServletRequest request = context.request();
		ClientTask todo = new ClientTask();
		todo.setId(ApplicationUtil.uuid());
		todo.setType("REMINDER");
		todo.setTitle(request.getParameter("title"));
		todo.setDescription(request
				.getParameter("description"));
		todo.setCid(ui.project.getCid());
		todo.setPid(ui.project.getPid());
		todo.setClient_uid(ui.project.getUid());
		todo.setSubmitBy(context.getLogin().getUid());
		return todo;
	}

	private Renderer update_request(ClientTask request,
			String title, String description,
			ApplicationContext context) {
		request.setTitle(title);
		request.setDescription(description);
		request.setSubmitBy(context.getLogin().getUid());

		if ("TODO".equals(request.getType())) {
			HttpServletRequest httpRequest = context
					.request();
			JSONArray config = new JSONArray();
			for (int i = 1; i <= MAX_TODO_ITEMS; i++) {
				String cfg = httpRequest.getParameter("item"
						+ i);
				if (!Validator.empty(cfg)) {
					config.add(cfg);
				}
			}
			request.setConfig(config.toString());
		}

		clientTaskDAO.update(request);
		return context.redirect(ClientProject.home_url(context)
				+ "/tasks");
	}

	// Maps a stored question back to a form type; the configurator is checked before the date
	// type, and anything unmatched shows as plain "text".
	private void var2ui(Variable var,
			ProjectEditQuestionForm form) {
		form.title = var.getName();
		form.description = var.getDescription();
		String type = var.getConfigurator();
		if ("textarea:big".equals(type)) {
			form.type = "long_text";
		} else if ("text:sm".equals(type)) {
			form.type = "short_text";
		} else if ("upload".equals(type)) {
			form.type = "file";
		} else if ("select".equals(type)) {
			form.type = "dropdown";
		} else if ("date".equalsIgnoreCase(var.getType()
				.toString())) {
			form.type = "date";
		} else {
			form.type = "text";
		}
		form.dropdown_options = var.getOption("options");

	}

	// Mirrors var2ui; an existing question is first reset to a string type with a "text"
	// configurator, so changing a date question to text drops its date type. Dropdown options are
	// stored under "options", where var2ui reads them back.
	private Variable get_var(ProjectEditQuestionForm form,
			Variable var) {
		if (var == null) {
			var = new Variable(get_id(form), form.title,
					form.description);
		} else {
			var.setName(form.title);
			var.setDescription(form.description);
			var.setType("string");
			var._set_configurator("text");
		}
		if ("long_text".equals(form.type)) {
			var._set_configurator("textarea:big");
		} else if ("short_text".equals(form.type)) {
			var._set_configurator("text:sm");
		} else if ("date".equals(form.type)) {
			var.setType("date");
		} else if ("file".equals(form.type)) {
			var._set_configurator("upload");
		} else if ("dropdown".equals(form.type)) {
			var._set_configurator("select");
			JSONObject options = new JSONObject();
			options.put("options", form.dropdown_options);
			var._set_options(options);
		}
		return var;
	}

	// Question ids are "var_" plus a fresh uuid, independent of what the form holds.
	private String get_id(ProjectEditQuestionForm form) {
		return "var_" + ApplicationUtil.uuid();
	}

	// Each entry is "key:label"; the keys are the form.type values handled by get_var and var2ui.
	private static String[] QUESTION_TYPES = {
			"text:Text", "long_text:Long Text",
			"short_text:Short Text", "dropdown:Dropdown",
			"date:Date", "file:File"

	};

	// Writes one option per question type, splitting each entry at its first colon and marking the
	// current key SELECTED.
	public static void question_type_options(PrintWriter out,
			String current) throws IOException {
		StringBuilder buff = new StringBuilder();
		for (String type : QUESTION_TYPES) {
			int ix = type.indexOf(":");
			String key = type.substring(0, ix);
			String title = type.substring(ix + 1);
			buff.append("<option value='").append(key)
					.append("'");
			if (key.equals(current)) {
				buff.append(" SELECTED ");
			}
			buff.append(">").append(title).append(
					"</option>");
		}
		out.println(buff.toString());
	}

	// Writes an empty "Select Intake Docset" option followed by the company's docsets whose status
	// is not 'deleted', valued by uuid, with the current uuid marked selected.
	public static void docset_options(PrintWriter out,
			String cid, String current) throws IOException {
		StringBuilder buff = new StringBuilder();
		Collection<Docset> sets = Services.docsetDAO()
				.getDocsets(cid, "status!='deleted'");
		buff.append(
				"<option value=''>Select Intake Docset</option>");
		if (sets != null) {
			for (Docset set : sets) {
				buff.append("<option value='")
						.append(set.getUuid()).append("' ");
				if (set.getUuid().equals(current)) {
					buff.append("SELECTED=1");
				}
				buff.append(">");
				buff.append(set.getName());
				buff.append("</option>");
			}
		}
		out.println(buff.toString());
	}

	public static void add_question_scripts(
			ProjectEditQuestionForm form,
			ApplicationContext context) {
		// Registers the script provider for the question edit form on the context.
		context.registerScriptProvider(new ClientRequestEditQuestionScripts());
	}

	// Builds the relative path of a task under the first class-level mapping, with the literal
	// company, user and account segments, ending in the task id served by project_request.
	public static String task_url(ClientTask request) {
		return "company/" + request.getCid() + "/user/"
				+ request.getClient_uid() + "/account/project/"
				+ request.getPid() + "/task/" + request.getId();
	}

}
