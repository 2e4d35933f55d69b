/*
 * Handles a client's messages within a company: folder listings, a single message with its
 * comments, and composing. Every handler begins with the ClientAccount.GetCompany access check.
 * The folder path segment selects which DAO query fills the list, and up to 100 messages are
 * shown. A message is shown only to its creator or its recipient. A composed message is stored
 * with its author as recipient and an empty to-list, then the user is sent to the sent folder.
 */
package jalvilia.controllers.client;

import jalvilia.components.Company;
import jalvilia.components.ProjectDAO;
import jalvilia.ui.client.ClientCommunicationComposeView;
import jalvilia.ui.client.ClientCommunicationEmailView;

import javax.inject.Inject;

import mm.app.components.CommentDAO;
import mm.app.components.Message;
import mm.app.components.MessageDAO;
import mm.app.controllers.UserAccount;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller("jalvilia.clientCommunications")
@RequestMapping("/{sp:company}/{company}/{utype:user}/{user}/{admin:account}/{op:communications}")
public class ClientCommunications
{
	static Logger LOG = LoggerFactory.getLogger(ClientCommunications.class);

	@Inject private ProjectDAO projectDAO;
	@Inject private MessageDAO messageDAO;
	@Inject private CommentDAO commentDAO;


	/**
	 * Both the empty path and "inbox" reach the final else branch.
	 */
	@RequestMapping({"", "{type:draft|sent|trash|inbox}"})
	public Renderer communications(ApplicationContext context)
	{
		Company company = ClientAccount.GetCompany(context);
		jalvilia.ui.client.ClientCommunications a = new jalvilia.ui.client.ClientCommunications();
		// The user's projects in this company are loaded for the page.
		a.projects = projectDAO.findByUidCid(context.getUser().getUid(), company.getCid());

		String conv_type = context.getString("type");
		int limit = 100;
		int offset = 0;
		String uid = context.getUser().getUid();
		if("sent".equals(conv_type)) {
			a.messages = messageDAO.getSent(uid, limit, offset);
		} else if("draft".equals(conv_type)) {
			a.messages = messageDAO.getDraft(uid, limit, offset);
		} else if("trash".equals(conv_type)) {
			a.messages = messageDAO.getTrash(uid, limit, offset);
		} else {
			a.messages = messageDAO.getInbox(uid, limit, offset);
		}
		return a;
	}

	@RequestMapping("message/{message_id}")
	public Renderer communications_message(ApplicationContext context) {
		Company company = ClientAccount.GetCompany(context);
		ClientCommunicationEmailView a = new ClientCommunicationEmailView();
		ClientProject.init(context, a);
		String message_id = context.getString("message_id");
		a.message = messageDAO.findByPK(message_id);
		String uid = context.getUser().getUid();
		// Any user who is neither the creator nor the for_uid recipient is redirected to the
		// communications home.
		if(!uid.equals(a.message.getCreatedBy()) && !uid.equals(a.message.getFor_uid())) {
			return context.redirect(home_url(context));
		}
		a.comments = commentDAO.findBySid(a.message.getId());
		
		// The message's referenced project id is exposed to the page as "pid", and only after the
		// access check has passed.
		context.set("pid", a.message.getRef_pid());
		return a;
	}

	@RequestMapping({"compose", "add/message"})
	public Renderer project_communications_add_message(ApplicationContext context) {
		// The author comes from UserAccount.GetUser4Admin, and its uid becomes the message's
		// creator.
		ApplicationUser u = UserAccount.GetUser4Admin(context);
		Company company = ClientAccount.GetCompany(context);
		String pid = context.request().getParameter("pid");
		ClientCommunicationComposeView ui = context.getInstance(ClientCommunicationComposeView.class);
		// The pid is optional; when it is blank, the message gets no project reference.
		if(!Validator.empty(pid)) ui.project = projectDAO.findByPKPid(pid);
		// Only a submit stores a message; subject, body and parent id are then read from this page
		// instance.
		if(!context.isSubmit()) return ui;
		String for_uid = "";
		Message m = new Message();
		// Each message gets a fresh uuid as its id.
		m.setId(ApplicationUtil.uuid());
		m.setCid(company.getCid());
		if(ui.project != null) m.setRef_pid(ui.project.getPid());
		m.setSubject(ui.subject);
		m.setContent(ui.body_content);
		m.setTo_list(for_uid);
		m.setParent_id(ui.parent_id);
		m.setCreatedBy(u.getUid());
		// for_uid equals the creator, so the author passes the view check in
		// communications_message.
		m.setFor_uid(m.getCreatedBy());
		messageDAO.insert(m);
		System.out.println(context.getUser() + " " + context.getLogin());
		// Leads to the sent folder, for example "company/c1/user/u1/account/communications/sent".
		return context.redirect(home_url(context) + "/sent");
	}


	public static String home_url(ApplicationContext context)
	{
		// Built from the raw path variables, for example
		// "company/c1/user/u1/account/communications".
		return "company/" + context.getString("company") + "/user/" + context.getString("user") + "/account/communications";
	}
}
