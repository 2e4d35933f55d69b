/*
 * Serves a logged-in user's mailbox under the user or artist path. It lists one page of messages
 * by folder, shows a single message, and moves a message to the deleted or archived status. Each
 * handler reads the login and path variables from the ApplicationContext and calls the injected
 * DAOs. Status changes answer AJAX requests with JSON and redirect other requests back to the
 * message list with a notice.
 */
package mm.app.controllers;

import java.net.URLEncoder;

import javax.inject.Inject;

import mm.app.components.Email;
import mm.app.components.EmailDAO;
import mm.app.components.EmailUserDAO;
import mm.app.ui.MessageDetail;
import mm.app.ui.Messages;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.access.AccessDeniedException;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller("mm.mails")
@RequestMapping("/{utype:user|artist}/{user}/{admin:mail}")
public class Mails {

	static Logger LOG = LoggerFactory.getLogger(Mails.class);

	@Inject private EmailDAO emailDAO;
	@Inject private EmailUserDAO emailUserDAO;

	/**
	 * With no type segment in the path, the list defaults to the received folder.
	 */
	@RequestMapping({"messages","messages/{type:sent|received|trash|archived}"})
	public Renderer messages(ApplicationContext context) {
		ApplicationUser user = context.GetLogin();
		int page = ApplicationUtil.getPage(context.request());
		final int pageSize = 20;
		// Pages are 1-based with 20 per page, so page 3 starts at offset 40.
		final int start = (page - 1) * pageSize;
		String type = context.getString("type");
		// The default is written back into the context, so the context holds the folder that was
		// actually used.
		if (Validator.empty(type)) context.set("type",type = "received");
		String uid = user.getUid();
		Messages messages = new Messages();
		// Folder names double as status values, except trash, which is stored as "deleted".
		String status = type;
		if ("sent".equals(type)) {
			messages.emails = emailDAO.getSentEmails(uid,"",pageSize,start);
		} else if ("received".equals(type)) {
			messages.emails = emailDAO.getReceivedEmails(uid,"",pageSize,start);
		} else {
			if ("trash".equals(type)) {
				status = "deleted";
			}
			// Both archived and trash reach this branch, queried by status "archived" and
			// "deleted" respectively.
			messages.emails = emailDAO.getEmails(uid,status,pageSize,start);
		}
		return messages;
	}

	@RequestMapping("message/{id}")
	public Renderer show_message(ApplicationContext context) {
		// A zero count for this message id and the login's uid means the user has no link to the
		// message, so access is refused before the message is loaded.
		if (emailUserDAO.existsByKey(context.getString("id"),context.GetLogin().getUid()) == 0) {
			throw new AccessDeniedException("Not Permitted");
		}
		return Mails.show_message(emailDAO,context);
	}

	/**
	 * This static variant loads by id with no access check of its own, so any check has to happen
	 * in the caller, as the instance handler above does.
	 */
	public static MessageDetail show_message(EmailDAO emailDAO,ApplicationContext context) {
		Email mail = emailDAO.findByPKID(context.getString("id"));
		MessageDetail message = new MessageDetail();
		message.mail = mail;
		return message;
	}

	@RequestMapping(value = "message/{id}/{op:delete|remove}", method = { RequestMethod.GET, RequestMethod.POST })
	public Renderer delete_message(ApplicationContext context) {
		emailDAO.set_status(context.getString("id"),context.GetLogin().getUid(),"deleted");
		// A non-AJAX request is redirected with a URL-encoded notice in the message parameter,
		// while an AJAX request gets a JSON reply with a null payload.
		if (!mm.util.Misc.isAJAX(context.request())) {
			return context.redirect("user/" + context.getUser().getHuid() + "/mail/messages?message=" + URLEncoder.encode("Message Deleted"));
		}
		return AJAX.send_json(context.response(),null);
	}

	@RequestMapping(value = "message/{id}/archive", method = { RequestMethod.GET, RequestMethod.POST })
	public Renderer archive_message(ApplicationContext context) {
		// This follows the same flow as delete but sets the status to archived.
		emailDAO.set_status(context.getString("id"),context.GetLogin().getUid(),"archived");
		if (!mm.util.Misc.isAJAX(context.request())) {
			return context.redirect("user/" + context.getUser().getHuid() + "/mail/messages?message=" + URLEncoder.encode("Message Archived"));
		}
		return AJAX.send_json(context.response(),null);
	}

}
