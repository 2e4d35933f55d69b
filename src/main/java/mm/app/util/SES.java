/*
 * Builds one HTML mail and sends it over SMTP. The mail object supplies the content, the template,
 * the stored row and the server settings, and the row's from, recipient lists and subject fill the
 * message. The row is created before anything is sent and is marked sent only after the SMTP send
 * returns.
 */
package mm.app.util;

import org.apache.commons.mail.EmailAttachment;
import org.apache.commons.mail.HtmlEmail;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import mm.app.emails.Email;
import mm.app.emails.EmailConfigs;
import mm.app.emails.EmailContent;
import mm.app.emails.EmailTemplate;
import mm.app.services.Services;
import mm.application.ApplicationContext;
import mm.util.Validator;
import mm.util.v.SS;

/**
 * The mail sender: stores the mail as an Email row, then sends it by SMTP (commons-email) to the
 * server and port of the settings SES_SERVER / SES_PORT (with SES_USER_NAME / SES_PASSWORD when
 * given) and marks the row sent.
 */
public class SES {

	private static final Logger LOG = LoggerFactory.getLogger(SES.class);

	public static void send(Email mail, Email.Type type, ApplicationContext context) throws Exception {
		EmailContent content = mail.getEmailContent(type, context);
		EmailTemplate template = mail.getEmailTemplate(content, type, context);
		mm.app.components.Email row = mail.create_email(content, type, context, true);
		EmailConfigs configs = mail.getConfigs();

		HtmlEmail he = new HtmlEmail();
		he.setCharset("UTF-8");
		he.setHostName(configs.sesServer());
		int port = configs.sesPort();
		he.setSmtpPort(port);
		he.setSSLCheckServerIdentity(true);
		// Port 465 expects TLS from the first byte; any other port connects in plain text and
		// upgrades with STARTTLS when the server offers it.
		if (port == 465) {
			he.setSSLOnConnect(true);
			he.setSslSmtpPort(Integer.toString(port));
		} else {
			he.setStartTLSEnabled(true);
		}
		if (!Validator.empty(configs.sesUserName())) {
			he.setAuthentication(configs.sesUserName(), configs.sesPassword());
		}
		SS from = mail.as_email_address(row.getFromAddress());
		he.setFrom(from.s1, from.s2);
		mail.add_reply(he, from, type, context);
		for (String to : split(row.getToList())) {
			he.addTo(to);
		}
		for (String cc : split(row.getCcList())) {
			he.addCc(cc);
		}
		for (String bcc : split(row.getBccList())) {
			he.addBcc(bcc);
		}
		he.setSubject(row.getSubject());
		he.setHtmlMsg(template.getContentAsString());
		if (mail.getAttachments() != null) {
			for (EmailAttachment a : mail.getAttachments()) {
				he.attach(a);
			}
		}
		he.send();
		// Reached only when send returns; a failed send throws past this line, so the row stays
		// unmarked and the exception reaches the caller.
		Services.emailDAO().sent(row.getEmailId());
		LOG.info("Sent mail " + row.getEmailId() + " to " + row.getToList());
	}

	/**
	 * An empty list yields no addresses; values are split on bare commas, so any spaces around an
	 * address stay in it.
	 */
	private static String[] split(String list) {
		return Validator.empty(list) ? new String[0] : list.split(",");
	}
}
