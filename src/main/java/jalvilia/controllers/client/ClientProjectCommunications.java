/*
 * Serves a client's project communications pages: listing the project's messages, posting a new
 * message, viewing one message with its comments, replying, and editing a comment. Each handler
 * builds a view and passes it to ClientProject.init, which fills in the company, project and user
 * that the handler then reads. Posting a message or a reply stores it through the injected DAOs,
 * then calls notify_msg_added to send an email, then redirects to the URL built by home_url.
 * Viewing a message and replying both refuse any message whose ref_pid differs from the current
 * project's pid. Only a comment's submitter may edit it.
 */
package jalvilia.controllers.client;

import jalvilia.cfg.Configs;
import jalvilia.cfg.ProjectEmail;
import jalvilia.cfg.QA;
import jalvilia.components.Docset;
import jalvilia.components.Project;
import jalvilia.components.ProjectDAO;
import jalvilia.ui.client.ClientProjectMessageAdded;
import jalvilia.ui.client.ProjectCommunicationComposeView;
import jalvilia.ui.client.ProjectCommunicationMessageView;
import jalvilia.ui.client.ProjectCommunications;

import java.io.IOException;

import javax.inject.Inject;

import mm.app.components.Comment;
import mm.app.components.CommentDAO;
import mm.app.components.Message;
import mm.app.components.MessageDAO;
import mm.app.components.UserDAO;
import mm.app.emails.Email;
import mm.app.emails.EmailConfigs;
import mm.app.util.SES;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.tree.TreeNode;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller("jalvilia.clientProjectCommunications")
@RequestMapping("/{sp:company}/{company}/{utype:user}/{user}/{admin:account}/project/{pid}/{op:communications}")
public class ClientProjectCommunications {
	static Logger LOG = LoggerFactory.getLogger( ClientProjectCommunications.class) ;
	
	@Inject private ProjectDAO projectDAO ;
	@Inject private MessageDAO messageDAO ;
	@Inject private CommentDAO commentDAO ;
	@Inject private UserDAO userDAO ;
	
	
	
	/**
	 * Renders the list with every message whose ref_pid matches the project set by
	 * ClientProject.init, so init must run before page.project is read.
	 */
	@RequestMapping("")
	public Renderer project_communications( ApplicationContext context ) {
		ProjectCommunications page = new ProjectCommunications();
		ClientProject.init(context, page);
		
		int current_page = ApplicationUtil.getPage(context.request());
		int page_size = 2000;
		int offset = (current_page-1) * page_size;

		page.messages = messageDAO.findByPid(page.project.getPid()) ;
		
		return page;
	}
	
	/**
	 * Project message
	 */
	@RequestMapping("add/message")
	public Renderer project_communications_add_message( ApplicationContext context ) throws IOException {
		// The compose view comes from the context; its subject, body_content and parent_id fields
		// are read below as the submitted form values.
		ProjectCommunicationComposeView updateView = context.getInstance(ProjectCommunicationComposeView.class) ;
		ClientProject.init(context, updateView);
				
		String code = "COM-" + "user365".toUpperCase() + "-" + updateView.company.getCid();
		String createdByUid = "";
		int status = 0;
		int limit = 10000;

		// A plain GET only shows the empty form, and nothing is stored.
		if (!context.isSubmit()) {
			return updateView;
		}

		// Recipients stay an empty string, so both to_list and for_uid are stored empty.
		String recipients = "";
		Message message = new Message();
		message.setId(ApplicationUtil.uuid());
		message.setCid(updateView.company.getCid()) ;
		// The message view and reply handlers later match ref_pid against the project's pid, so a
		// message without ref_pid cannot be opened there.
		if ( updateView.project != null ) message.setRef_pid( updateView.project.getPid()) ;
		
		message.setSubject(updateView.subject);
		message.setContent(updateView.body_content);
			
		message.setTo_list( recipients ) ;
		message.setParent_id(updateView.parent_id);
		message.setCreatedBy(context.getUser().getUid());
		message.setFor_uid(recipients);
		messageDAO.insert(message);
		
		// No docset goes with a plain message; notify_msg_added reads project.getCid(), so a
		// project is needed here.
		notify_msg_added(context, message, null, updateView.project);
		
		return context.redirect( home_url(context) ) ;
	}
	
	/**
	 * Notify by email that a project message was added
	 * 
	 * @param context
	 * @param message
	 * @param docset
	 * @param project
	 * @throws IOException
	 */
	public static void notify_msg_added(ApplicationContext context, Message message, Docset docset, Project project) throws IOException {
		
		// The email settings come from the "email_configs" child of the configuration for the
		// project's company, so project must not be null.
		TreeNode nd_email_configs = Configs.get_company_configs( project.getCid()).getChild("email_configs");
		EmailConfigs email_configs = new EmailConfigs(nd_email_configs) ;
		
		QA qa = new QA(docset, project, context) ;
		ProjectEmail email = new ProjectEmail(email_configs, qa) ;
		
		LOG.info("#############") ;
		// Both keys are set on the context before SES.send, which receives that same context; the
		// title names the login, while the content view gets getUser().
		context.set( "_EMAIL_TITLE_", "You have a new message from " + ((ApplicationUser)context.getLogin()).getName()) ;
		context.set( "_EMAIL_CONTENT_", get_msg_added_msg(message, project, (ApplicationUser)context.getUser())) ;
		
		// email_task_done
		Email.Type type = email_configs.getDefined("email_task_done") ;
		
		// A failed send is only logged, so the stored message stays in place and the caller still
		// redirects.
		try {
			SES.send(email, type, context) ;
		} catch ( Exception e ) {
			LOG.error( "Failed to send msg ", e) ;
			// not critical !
		}
		
	}
	
	/**
	 * Wraps the message, project and sender in a ClientProjectMessageAdded view that serves as the
	 * email body.
	 */
	private static Renderer get_msg_added_msg(Message message, Project project, ApplicationUser client ) {
		ClientProjectMessageAdded view = new ClientProjectMessageAdded() ;
		view.message = message ;
		view.project = project ;
		view.client = client ;
		return view ;
	}
	
	@RequestMapping("message/{message_id}")
	public Renderer message( ApplicationContext context ) {
		ProjectCommunicationMessageView page = new ProjectCommunicationMessageView();
		ClientProject.init(context, page);
		
		String message_id = context.getString("message_id") ;
		page.message = messageDAO.findByPK(message_id) ;
		// String.valueOf compares the ids as text, whatever their types: ref_pid 42 and pid 42
		// both become "42". A message from another project fails the same way as a missing one.
		if ( page.message == null || page.project == null
				|| !String.valueOf(page.message.getRef_pid()).equals(String.valueOf(page.project.getPid())) ) {
			throw new IllegalStateException("Message not found: " + message_id) ;
		}
		// Replies are stored with sid set to the message id, so this lookup returns the message's
		// thread.
		page.comments = commentDAO.findBySid(page.message.getId()) ;
		
		LOG.info( "MSG ===== " + page.message ) ;
		
		return page;
	}
	
	/**
	 * edit comment
	 */
	@RequestMapping("ajax/edit/comment/{comment_id}")
	@ResponseBody
	public JSONObject edit_comment( ApplicationContext context ) throws IOException {
		String content = context.request().getParameter("body_content") ;
		String comment_id = context.getString("comment_id") ;
		Comment comment = commentDAO.findByPK(comment_id) ;
		// only the author of a comment may edit it
		if ( comment == null || !context.GetLogin().getUid().equals(comment.getSubmitBy()) ) {
			throw new AccessDeniedException("NotAllowed") ;
		}
		commentDAO.setContent(comment_id, content) ;
		
		System.out.println( "######" + content) ;
		System.out.println( "edit " + comment_id) ;
		
		
		// An empty JSON object signals success to the caller.
		return new JSONObject() ;
	}
	
	/**
	 * add reply
	 */
	@RequestMapping("message/{message_id}/{op:reply}")
	public Renderer message_reply( ApplicationContext context ) throws IOException {
		ProjectCommunicationComposeView updateView = context.getInstance(ProjectCommunicationComposeView.class) ;
		ClientProject.init(context, updateView);
					
		String message_id = context.getString("message_id") ;
		Message message = messageDAO.findByPK(message_id) ;
		if ( message == null || updateView.project == null
				|| !String.valueOf(message.getRef_pid()).equals(String.valueOf(updateView.project.getPid())) ) {
			throw new IllegalStateException("Message not found: " + message_id) ;
		}
		
		// On first display the subject is prefilled, so "Budget" becomes "RE: Budget".
		if ( !context.isSubmit() ) {
			updateView.subject = "RE: " + message.getSubject() ;
			return updateView ;
		}
		
		// A reply is stored as a Comment, not a Message, typed "PROJECT" with its tid set to the
		// project pid.
		Comment comment = new Comment() ;
		comment.setId(ApplicationUtil.uuid());
		comment.setCid( updateView.company.getCid() ) ;
                comment.setType("PROJECT") ;
                if ( updateView.project != null ) {
                        comment.setTid( updateView.project.getPid() ) ;
                }
               
        comment.setContent(updateView.body_content);
        comment.setSid( message.getId() ) ;
        // reply_to names the comment being answered; when the parameter is absent, getParameter
        // returns null.
        comment.setParent( context.request().getParameter("reply_to") ) ;
        comment.setSubmitBy(context.getLogin().getUid());
         
        commentDAO.insert(comment);
		
		// The notification carries the original message, not the new comment.
		notify_msg_added(context, message, null, updateView.project);
		
		return context.redirect(home_url(context) + "/message/" + message_id) ;
	}
		
	/**
	 * Builds a relative URL from the huid of getUser(), not from the {user} path variable: company
	 * "acme", huid "u7" and pid "12" give
	 * "company/acme/user/u7/account/project/12/communications".
	 */
	public static String home_url(ApplicationContext context) {
		ApplicationUser user = (ApplicationUser) context.getUser() ;
		return "company/" + context.getString("company") + "/user/" + user.getHuid() + "/account/" + "project/" + context.getString("pid") + "/" + "communications" ;
	}
}
