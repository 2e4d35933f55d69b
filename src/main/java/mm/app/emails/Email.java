/*
 * Builds outgoing mail for a named type by resolving each part from several sources in turn. Each
 * part is title, sender, recipient lists, template, content or attachments. The first source is an
 * override in the ApplicationContext, then the per-type configuration, then a provider picked by a
 * configuration string, then the subclass default. type(name) returns the Type handle that every
 * lookup takes. create_email assembles a mm.app.components.Email record and can store it.
 * getEmailTemplate(Renderer, ...) prepares the template and runs the attachment and file-link
 * providers, which can add to this instance's attachment list. Provider strings "none"/"null",
 * "conf", "context", "support" and "call:<target>" select a no-op, a SystemEmail built-in or a
 * provider built through Misc.call.
 */
package mm.app.emails;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;

import mm.app.components.User;
import mm.app.services.Services;
import mm.app.util.Config;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.application.ApplicationUser;
import mm.application.ApplicationUtil;
import mm.servlet.Renderer;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.tree.TreeNode;
import mm.util.v.SS;

import org.apache.commons.mail.EmailAttachment;
import org.apache.commons.mail.EmailException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Subclasses supply the default providers and reference ids; this class holds only the lookup
 * order that decides when those defaults are reached.
 */
abstract public class Email {
	/**
	 * Static switch for the extra info/debug logging; the branches it guards only log and never
	 * change a returned value.
	 */
	private static boolean DEBUG = false;
	static Logger LOG = LoggerFactory.getLogger(Email.class);
	/**
	 * Per-type configuration; nearly every lookup goes through configs.optString(type, key,
	 * default).
	 */
	private EmailConfigs configs;
	
	/**
	 * Last fallback in getTitle, used only when neither the context nor the type's "title" entry
	 * gives a non-empty title.
	 */
	public static interface TitleProvider {
		public String getTitle(Email mail, Type type, ApplicationContext context);
	}
	
	protected abstract FileLinkProvider getDefaultFileLinkProvider();

	protected abstract TitleProvider getDefaultTitleProvider();

	protected abstract FromAddressProvider getDefaultFromAddressProvider();

	public static interface EmailContentProvider {
		public EmailContent getEmailContent(Email email, Type type, ApplicationContext context);
	}

	protected abstract AttachmentProvider getDefaultAttachmentProvider();

	protected abstract EmailListProvider getDefaultBccListProvider();

	protected abstract EmailListProvider getDefaultCcListProvider();

	protected abstract EmailListProvider getDefaultToListProvider();

	protected abstract EmailContentProvider getDefaultEmailContentProvider();

	protected abstract EmailTemplateProvider getDefaultEmailTemplateProvider();
	
	protected abstract String get_email_ref_id();
	
	protected abstract String get_email_ref_cid();
	
	abstract public void setup_context(ApplicationContext context);
	
	/**
	 * The configs object is kept as given and shared by every lookup on this instance.
	 */
	public Email(EmailConfigs configs) {
		this.configs = configs;
	}

	/**
	 * Created lazily, so it stays null until the first non-null attachment is added;
	 * getAttachments returns this live list or null.
	 */
	private Collection<EmailAttachment> attachments = null;

	public void addAttachment(EmailAttachment a) {
		if (a == null)
			return;
		if (attachments == null)
			attachments = new LinkedList<EmailAttachment>();

		attachments.add(a);
	}

	public Collection<EmailAttachment> getAttachments() {
		return attachments;
	}

	public EmailConfigs getConfigs() {
		return configs;
	}

	public String getStaticHost() {
		return Config.abs_static_url("");
	}

	/**
	 * Order is context key "_EMAIL_TITLE_", then the type's "title" entry, then the title
	 * provider; an empty string counts as absent and falls through.
	 */
	protected String getTitle(Type type, ApplicationContext context) {

		String title = context.getString("_EMAIL_TITLE_");
		if (DEBUG)
			LOG.info("===@@@ GET TITLE @@@===" + title);

		if (!Validator.empty(title)) {
			return title;
		}

		title = configs.optString(type, "title", null);
		if (!Validator.empty(title)) {
			return title;
		}

		TitleProvider p = getTitleProvider(type, context);
		return p.getTitle(this, type, context);
	}

	/**
	 * Turns one token from a recipient list into an address. "_FROM_" gives the parsed from
	 * address, "_LOGIN_" the login's uid, "_SUPPORT_" the support address, and any "_AT_" becomes
	 * "@", e.g. "a_AT_b" gives "a@b". Other input is returned trimmed, and empty input gives null.
	 */
	protected String to_addr(String addr, Type type, ApplicationContext context) {
		if (Validator.empty(addr))
			return null;
		addr = addr.trim();
		if (addr.equals("_FROM_")) {
			try {
				// as_email_address strips a display name and a "+tag", so only the bare address is
				// used; a parse failure is logged and yields null.
				SS fromAddress = as_email_address(getFromAddress(type, context));
				return fromAddress == null ? null : fromAddress.s1;
			} catch (Exception e) {
				LOG.error("Not parsing " + getFromAddress(type, context), e);
				return null;
			}
		} else if (addr.equals("_LOGIN_")) {
			// Null when nobody is logged in, so the token is then dropped by callers that skip
			// empty results.
			return context.getLogin() == null ? null : context.getLogin()
					.getUid();
		} else if (addr.equals("_SUPPORT_")) {
			return ApplicationConfig.SUPPORT_EMAIL;
		} else if (addr.indexOf("_AT_") >= 0) {
			return addr.replaceAll("_AT_", "@");
		} else {
			return addr;
		}

	}

	protected String getSenderHost(Type type, ApplicationContext context) {
		String host = context.getString("_SENDER_HOST_");
		if (!Validator.empty(host))
			return host;

		host = configs.optString(type, "senderHost", null);
		if (!Validator.empty(host))
			return host;
		
		if(DEBUG) {
			LOG.info("@@@@@" + host);
		}
		
		host = getSenderEmail(type, context);
		if(DEBUG)
			LOG.info("@@@@@" + host);

		if (!Validator.empty(host)) {
			host = host.substring(host.indexOf("@") + 1);
		}
		if(DEBUG)
			LOG.info("@@@@@" + host);

		return host;
	}

	/**
	 * Like getSenderEmail below: a non-empty context override wins, otherwise the type's entry is
	 * returned even if null.
	 */
	protected String getSenderName(Type type, ApplicationContext context) {
		String str = context.getString("_SENDER_NAME_");
		if (!Validator.empty(str))
			return str;

		str = configs.optString(type, "senderName", null);
		if(DEBUG)LOG.debug("sendName=" + str);
		return str;
	}

	protected String getSenderEmail(Type type, ApplicationContext context) {
		String email = context.getString("_SENDER_EMAIL_");
		if (!Validator.empty(email))
			return email;

		email = configs.optString(type, "senderEmail", null);
		if(DEBUG)LOG.debug("sendEmail=" + email);
		return email;
	}

	/**
	 * Splits on commas or semicolons and resolves each token through to_addr, dropping tokens that
	 * resolve to empty. For example "a_AT_b; _SUPPORT_" gives ["a@b", support address]. Null input
	 * gives null, but input whose every token drops gives an empty list.
	 */
	private Collection<String> get_email_list(String list, Type type,
			ApplicationContext context) {
		if (Validator.empty(list))
			return null;

		Collection<String> o = new LinkedList<String>();
		String[] t = list.split(",|;");
		for (String at : t) {
			String addr = to_addr(at, type, context);
			if (!Validator.empty(addr)) {
				o.add(addr);
			}
		}
		return o;
	}

	/**
	 * When the parsed list is empty, the "<name>List" provider is asked instead. Then the flags
	 * "<name>Sender", "<name>Login" and "<name>Support" each append one address when set to
	 * exactly "true". Duplicates are not removed, and the from address is appended as
	 * getFromAddress returns it, unparsed.
	 */
	private Collection<String> get_email_list(Collection<String> response,
			Type type, ApplicationContext context, String name) {
		if (Validator.empty(response))
			response = getEmailListProvider(name + "List", type, context)
					.getEmails(name + "List", this, type, context);

		if ("true".equals(configs.optString(type, name + "Sender", null))) {
			if (response == null) {
				response = new LinkedList<String>();
			}
			response.add(getFromAddress(type, context));
		}

		if ("true".equals(configs.optString(type, name + "Login", null))) {
			if (response == null) {
				response = new LinkedList<String>();
			}
			// The login is added only when it resolves to a non-empty uid.
			String login = to_addr("_LOGIN_", type, context);
			if (!Validator.empty(login)) response.add(login);
		}

		if ("true".equals(configs.optString(type, name + "Support", null))) {
			if (response == null) {
				response = new LinkedList<String>();
			}
			response.add(to_addr("_SUPPORT_", type, context));
		}

		return response;
	}

	/**
	 * A context value under "_EMAILS_.toList" replaces the configured list whenever it is
	 * non-null, even if empty. Unlike cc and bcc there is no "none" opt-out, so the provider and
	 * flags in the second get_email_list are always consulted.
	 */
	protected Collection<String> getToList(Type type, ApplicationContext context) {
		String response = context.getString("_EMAILS_." + "toList");
		if (response == null)
			response = configs.optString(type, "toList", null);

		Collection<String> value = get_email_list(response, type, context);
		return get_email_list(value, type, context, "to");
	}

	/**
	 * The configured "ccList" is replaced only by a non-empty context value. "none" or "null"
	 * returns null at once, skipping providers and the Sender/Login/Support flags.
	 */
	protected Collection<String> getCcList(Type type, ApplicationContext context) {
		String response = configs.optString(type, "ccList", null);

		String cc = context.getString("_EMAILS_." + "ccList");
		if (!Validator.empty(cc)) {
			response = cc;
		}

		if ("none".equals(response) || "null".equals(response))
			return null;

		Collection<String> value = get_email_list(response, type, context);
		return get_email_list(value, type, context, "cc");
	}

	/**
	 * Same rules as getCcList, under the "bccList" keys.
	 */
	protected Collection<String> getBccList(Type type, ApplicationContext context) {
		String response = configs.optString(type, "bccList", null);

		String bc = context.getString("_EMAILS_." + "bccList");
		if (!Validator.empty(bc)) {
			response = bc;
		}

		if ("none".equals(response) || "null".equals(response))
			return null;

		Collection<String> value = get_email_list(response, type, context);
		return get_email_list(value, type, context, "bcc");
	}

	/**
	 * A fresh UUID on each call; create_email calls it once per record.
	 */
	protected String getEmailId(Type type, ApplicationContext context) {
		return ApplicationUtil.uuid();
	}

	/**
	 * A context "_EMAILS_.from" value is returned raw, while the configured "from" goes through
	 * to_addr, so tokens like "_SUPPORT_" or "_AT_" work only there. The from-address provider is
	 * the last fallback.
	 */
	protected String getFromAddress(Type type, ApplicationContext context) {
		String from = context.getString("_EMAILS_." + "from");

		if (!Validator.empty(from)) {
			return from;
		}

		from = configs.optString(type, "from", null);
		from = to_addr(from, type, context);
		if(DEBUG)
			LOG.info("==========" + from);
		if (!Validator.empty(from)) {
			return from;
		}

		return getFromAddressProvider(type, context).getFromAddress(this, type,
				context);
	}

	/**
	 * Empty string rather than null when nobody is logged in, so the stored createdBy is never
	 * null.
	 */
	protected String getCreatedBy(Type type, ApplicationContext context) {
		ApplicationUser user = context.getLogin();
		if (user == null)
			return "";
		return user.getUid();
	}

	/**
	 * Maps the short template name "google" to a class name; any other name returns null, and
	 * name2template then uses the name itself as the class name.
	 */
	protected String template_name2class(String name){
		if("google".equals(name)){
			return "fd.ui.EmailTemplate_google";
		}
		return null;
	}

	/**
	 * Loads the class by name and creates it with its no-argument constructor; any failure,
	 * including a failed cast, is logged and returns null.
	 */
	protected EmailTemplate name2template(String name){
		String newname = template_name2class(name);
		if(!Validator.empty(newname)){
			name = newname;
		}

		try{
			return (EmailTemplate) Class.forName(name).newInstance();
		}
		catch(Exception e){
			LOG.error("Can not init class " + name, e);
			return null;
		}
	}

	// Make sure to return non-null value
	protected EmailTemplate getEmailTemplate(Type type, ApplicationContext context) {
		// No "template" entry, or "none"/"null", yields the NULL template. A non-empty name is
		// instantiated only as a check, and that instance is discarded because the template
		// actually returned comes from the template provider. An empty-string entry skips the
		// check and goes straight to the provider.
		String template = configs.optString(type, "template", null);

		if ("none".equals(template) || "null".equals(template))
			return new EmailTemplate.NULL();
		if(template != null){
			if(!Validator.empty(template) && name2template(template) == null){
					LOG.error("Error creating template " + template);
					return new EmailTemplate.NULL();
				}
			return getEmailTemplateProvider(type, context).getEmailTemplate(
					this, type, context);
		}
		return new EmailTemplate.NULL();
	}

	/**
	 * Context content from "_EMAIL_CONTENT_" takes precedence over the content provider. Whatever
	 * is found is initialised with this mail and the context, and the result may still be null.
	 */
	public EmailContent getEmailContent(Type type, ApplicationContext context) {
		EmailContent content = _get_email_content(context);
		if(content == null)
			content = getEmailContentProvider(type, context).getEmailContent(
					this, type, context);
		if (content != null) {
			content.init(this, context);
			
		}
		return content;
	}
	
	/**
	 * Accepts a String, a Renderer or a ready EmailContent under "_EMAIL_CONTENT_"; any other type
	 * is treated as if nothing were set.
	 */
	protected static EmailContent _get_email_content(ApplicationContext context) {

		Object cc = context.get("_EMAIL_CONTENT_");
		if (cc == null) {
			return null;
		} else if (cc instanceof String) {
			return new EmailContent.Str((String) cc);
		} else if (cc instanceof Renderer) {
			return new EmailContent.Renderer((Renderer) cc);
		} else if (cc instanceof EmailContent) {
			return (EmailContent) cc;
		} else
			return null;
	}


	/**
	 * Every field is resolved through the lookups above, so context overrides apply per call.
	 * Recipient lists are joined with commas, and a null list stays null.
	 */
	public mm.app.components.Email create_email(EmailContent email_content,
			Type type, ApplicationContext context, boolean save) {
		mm.app.components.Email email = new mm.app.components.Email();
		email.setEmailId(getEmailId(type, context));
		email.setFromAddress(getFromAddress(type, context));
		email.setRef_pid(get_email_ref_id());
		email.setCid(get_email_ref_cid());
		email.setRef_tid("");
		email.setSubject(getTitle(type, context));
		email.setToList(join(getToList(type, context)));
		email.setCcList(join(getCcList(type, context)));
		email.setBccList(join(getBccList(type, context)));
		email.setCreatedBy(getCreatedBy(type, context));
		email.setMailType(type.getId());
		// Copies the context's "_ATTACHMENT_SID" value onto the record unchanged, even when it is
		// null.
		email.SET("_ATTACHMENT_SID", context.get("_ATTACHMENT_SID"));

		// With null content the record's content is left unset, though the record is still built
		// and optionally saved.
		if (email_content != null) {
			email.setContent(email_content.asString(context));
		}
		
		if(DEBUG){
			LOG.info("Email title=======" + email.getSubject() + " SAVE=" + save);
		}
		
		if(DEBUG){
			LOG.info("Email content=======" + email.getContent());
		}

		// A failed insert is only logged; the caller still gets the built record with no sign that
		// it was not stored.
		if (save) {
			try {
				Services.emailDAO().insert(email);
			} catch (Exception e) {
				LOG.error("Can not store email " + email, e);
			}
		}

		return email;
	}

	/**
	 * The template is initialised before the renderer is set as its content. The attachment
	 * provider then runs for its side effects on this mail, and the file-link provider gets the
	 * template so it can add link content to it.
	 */
	public EmailTemplate getEmailTemplate(Renderer ren, Type type,
			ApplicationContext context) {
		EmailTemplate template = getEmailTemplate(type, context);

		template.init(this, type, context);
		template.setContent(ren);

		AttachmentProvider ap = getAttachmentProvider(type, context);
		// A null provider means the type's "attachment" entry is "none"/"null", so attachment
		// creation is skipped entirely.
		if (ap != null)
			ap.createAttachments(this, type, context);

		FileLinkProvider attProvider = getFileLinkProvider(type, context);

		if (attProvider != null)
			attProvider.addLinkContents(template, this, type, context);

		return template;
	}

	// Looks up the type's configuration, falling back to the system email configuration
	public Type type(String name) {
		// Lookup order is this config's child, the system config's child, this config's root, then
		// the system root. The returned Type keeps the requested name as its id even when the node
		// came from a fallback.
		TreeNode defaults = configs._get_configs();
		TreeNode node = configs.child(name);
		if (node == null)
			node = EmailConfigs.SYSTEM_EMAIL.child(name);
		if (node == null)
			node = defaults;
		if (node == null)
			node = EmailConfigs.SYSTEM_EMAIL._get_configs();
		return new Type(node, name);
	}

	/**
	 * Pairs a configuration node with the type name; getId is what create_email stores as the mail
	 * type.
	 */
	public static class Type {
		private String id;
		private TreeNode value;

		public String getId() {
			return id;
		}

		public String toString() {
			return getId();
		}

		public String getString(String key) {
			return value.getString(key);
		}

		/**
		 * Only a null value falls back to df; an empty string is returned as it is.
		 */
		public String optString(String key, String df) {
			String tmp = value.getString(key);
			if (tmp == null)
				return df;
			return tmp;
		}

		public Type(TreeNode value, String id) {
			this.value = value;
			this.id = id;
		}
	}

	public static interface EmailTemplateProvider {
		public EmailTemplate getEmailTemplate(Email email, Type type,
				ApplicationContext context);
	}

	public static interface EmailListProvider {
		public Collection<String> getEmails(String list_name, Email email,
				Type type, ApplicationContext context);
	}

	public static interface AttachmentProvider {
		public void createAttachments(Email email, Type type,
				ApplicationContext context);
	}

	public static interface FromAddressProvider {
		public String getFromAddress(Email email, Type type,
				ApplicationContext context);
	}

	public static interface FileLinkProvider {
		public void addLinkContents(EmailTemplate template, Email email,
				Type type, ApplicationContext context);
	}

	/**
	 * Parameter signature passed to Misc.call for every "call:" provider, matched by the arguments
	 * (this, type, context).
	 */
	private static Class[] PARAMS = new Class[] { Email.class, Type.class,
			ApplicationContext.class };

	/**
	 * No-op providers returned for "none"/"null" settings; the template one returns the NULL
	 * template rather than null.
	 */
	public static EmailListProvider NULL_EmailListProvider = new EmailListProvider() {
		public Collection<String> getEmails(String list_name, Email email,
				Type type, ApplicationContext context) {
			return null;
		}
	};

	public static AttachmentProvider NULL_AttachmentProvider = new AttachmentProvider() {
		public void createAttachments(Email email, Type type,
				ApplicationContext context) {
		}
	};

	public static EmailTemplateProvider NULL_EmailTemplateProvider = new EmailTemplateProvider() {
		public EmailTemplate getEmailTemplate(Email email, Type type,
				ApplicationContext context) {
			return new EmailTemplate.NULL();
		}
	};

	public static FileLinkProvider NULL_FileLinkProvider = new FileLinkProvider() {

		public void addLinkContents(EmailTemplate template, Email email,
				Type type, ApplicationContext context) {
		}
	};


	/**
	 * When the return address does not end with the sender host, From becomes the sender email
	 * with display name "<return name>  via <sender name>", and Reply-To is set to the return
	 * address. For example, return "a@other" with host "mail.host" is rewritten. An address
	 * already ending with the host, including a subdomain of it, leaves the mail unchanged.
	 */
	public void add_reply(org.apache.commons.mail.Email email, SS return_addr, Type type, ApplicationContext context) throws EmailException{
		String host = getSenderHost(type, context);
		String mine = getSenderName(type, context);
		String email_addr = getSenderEmail(type, context);
		// An empty host replaces all three sender values with the config defaults, not just the
		// host.
		if (Validator.empty(host)) {
			host = configs.defaultSenderHost();
			mine = configs.defaultSenderName();
			email_addr = configs.defaultSenderEmail();
		}
		
		if(DEBUG)
			LOG.info("=====Sender Host=" + host + "====" + return_addr) ;

		if (!return_addr.s1.endsWith(host)) {
			email.setFrom(email_addr, return_addr.s2 + "  via " + mine);
			email.addReplyTo(return_addr.s1, return_addr.s2);
		}
	}

	public SS as_email_address(String return_addr) throws IOException{
		return _as_email_address(return_addr) ;
	}

	/**
	 * Parses "Name <addr>" into s1 = address and s2 = the text before "<", kept untrimmed. A "<"
	 * at index 0 is not parsed this way. For example "Support <desk+x@b>" gives s1 "desk@b" and s2
	 * "Support ".
	 */
	public static SS _as_email_address(String return_addr) throws IOException{
		int index3 = return_addr.indexOf("<");
		int index4 = return_addr.indexOf(">");
		String email_addr2 = return_addr;
		String login = "";
		if (index3 > 0 && index4 > index3) {
			email_addr2 = return_addr.substring(index3 + 1, index4);
			login = return_addr.substring(0, index3);
		}

		// A value without "@" is treated as a user id and replaced by that user's email, with the
		// user's name used when no display name was given.
		int index5 = email_addr2.indexOf("@");
		if (index5 < 0) {
			User user = Services.getUser(email_addr2);
			email_addr2 = user.getEmail();
			index5 = email_addr2.indexOf("@");
			if (Validator.empty(login))
				login = user.getName();
		}

		if (index5 < 0) {
			LOG.warn("Not an email address " + email_addr2);
			return null;
		}

		SS ret = new SS() ;
		// Drops a "+tag" before the "@", so "desk+x@b" becomes "desk@b"; a "+" at index 0 or after
		// the "@" is kept.
		int index6 = email_addr2.indexOf("+");
		if (index6 > 0 && index6 < index5) {
			email_addr2 = email_addr2.substring(0, index6)
					+ email_addr2.substring(index5);
		}
		
		ret.s1 = email_addr2 ;
		ret.s2 = login ;
		
		return ret ;
	}

	/**
	 * Reads "provider:<list_name>" first, and "none"/"null", "conf" and "context" are recognised
	 * only there. The "provider:emailList" fallback is honoured only in its "call:" form. Anything
	 * else, or a failed call, picks the default by list name, and any name other than bccList or
	 * ccList gets the to-list default.
	 */
	protected EmailListProvider getEmailListProvider(String list_name, Type type, ApplicationContext context) {
		String response = configs.optString(type, "provider:" + list_name, "");
		
		if ("none".equals(response) || "null".equals(response))
			return NULL_EmailListProvider;
		if ("conf".equals(response))
			return SystemEmail.UserConfiguredEmailListProvider.INSTANCE;
		if ("context".equals(response))
			return SystemEmail.ContextEmailListProvider.INSTANCE;

		if(Validator.empty(response)){
			response = configs.optString(type, "provider:emailList", "");
		}
		if (response.startsWith("call:")) {
			try {
				return (EmailListProvider) Misc.call(response.substring(5),
						PARAMS, new Object[] { this, type, context });
			} catch (Exception e) {
				LOG.error("Can not call " + response, e);
			}
		}
		
		if("bccList".equals(list_name))
			return getDefaultBccListProvider();
		else if("ccList".equals(list_name)){
			return getDefaultCcListProvider();
		}
		else
			return getDefaultToListProvider();
	}

	/**
	 * Two levels: an "attachment" entry of "none"/"null" returns null so the caller skips the
	 * step, while "provider:attachment" set to "none"/"null" returns the no-op provider.
	 */
	protected AttachmentProvider getAttachmentProvider(Type type,
			ApplicationContext context) {
		String response = configs.optString(type, "attachment", "");

		if ("none".equals(response) || "null".equals(response))
			return null;

		response = configs.optString(type, "provider:attachment", "");
		if ("none".equals(response) || "null".equals(response))
			return NULL_AttachmentProvider;

		if ("context".equals(response))
			return SystemEmail.ContextAttachmentProvider.INSTANCE;
		if (response.startsWith("call:")) {
			try {
				return (AttachmentProvider) Misc.call(response.substring(5),
						PARAMS, new Object[] { this, type, context });
			} catch (Exception e) {
				LOG.error("Can not call " + response, e);
			}
		}
		return getDefaultAttachmentProvider();
	}

	/**
	 * "none"/"null" gives the no-op template provider, "conf" the user-configured one, and "call:"
	 * one built through Misc.call; a failed call falls back to the subclass default.
	 */
	protected EmailTemplateProvider getEmailTemplateProvider(Type type,
			ApplicationContext context) {
		String response = configs.optString(type, "provider:emailTemplate", "");

		if ("none".equals(response) || "null".equals(response))
			return NULL_EmailTemplateProvider;

		if ("conf".equals(response))
			return SystemEmail.UserConfiguredEmailTemplateProvider.INSTANCE;

		if (response.startsWith("call:")) {
			try {
				return (EmailTemplateProvider) Misc.call(response.substring(5),
						PARAMS, new Object[] { this, type, context });
			} catch (Exception e) {
				LOG.error("Can not call " + response, e);
			}
		}

		return getDefaultEmailTemplateProvider();
	}

	/**
	 * Only "context" and "call:" are recognised here; there is no "none" setting for content.
	 */
	protected EmailContentProvider getEmailContentProvider(Type type,
			ApplicationContext context) {
		String response = configs.optString(type, "provider:emailContent", "");

		if ("context".equals(response))
			return SystemEmail.ContextEmailContentProvider.INSTANCE;

		if (response.startsWith("call:")) {
			try {
				return (EmailContentProvider) Misc.call(response.substring(5),
						PARAMS, new Object[] { this, type, context });
			} catch (Exception e) {
				LOG.error("Can not call " + response, e);
			}
		}

		return getDefaultEmailContentProvider();
	}

	/**
	 * "conf" selects the user-configured title provider; a failed "call:" is logged and falls back
	 * to the subclass default.
	 */
	protected TitleProvider getTitleProvider(Type type,
			ApplicationContext context) {
		String response = configs.optString(type, "provider:title", "");

		if ("conf".equals(response))
			return SystemEmail.UserConfiguredTitleProvider.INSTANCE;

		if (response.startsWith("call:")) {
			try {
				return (TitleProvider) Misc.call(response.substring(5), PARAMS,
						new Object[] { this, type, context });
			} catch (Exception e) {
				LOG.error("Can not call " + response, e);
			}
		}

		return getDefaultTitleProvider();
	}

	/**
	 * "support" selects the SystemEmail support provider; a failed "call:" is logged and falls
	 * back to the subclass default.
	 */
	protected FromAddressProvider getFromAddressProvider(Type type,
			ApplicationContext context) {
		String response = configs.optString(type, "provider:fromAddress", "");

		if ("support".equals(response))
			return SystemEmail.SUPPORT_FromAddressProvider;

		if (response.startsWith("call:")) {
			try {
				return (FromAddressProvider) Misc.call(response.substring(5),
						PARAMS, new Object[] { this, type, context });
			} catch (Exception e) {
				LOG.error("Can not call " + response, e);
			}
		}

		if(DEBUG) LOG.info("==========getDefaultFromAddressProvider");
		return getDefaultFromAddressProvider();
	}

	protected FileLinkProvider getFileLinkProvider(Type type,
			ApplicationContext context) {
		String response = configs.optString(type, "provider:fileLinks", "");

		if(DEBUG) LOG.info("@@@@@@@@@@@@@@TYPE===" + type + " " + response);
		
		
		// "none"/"null" returns null, so getEmailTemplate adds no file links at all.
		if ("none".equals(response) || "null".equals(response))
			return null;

		response = configs.optString(type, "provider:fileLinks", "");
		if ("none".equals(response) || "null".equals(response))
			return NULL_FileLinkProvider;

		if (response.startsWith("call:")) {
			try {
				Object o = Misc.call(response.substring(5), PARAMS,
						new Object[] { this, type, context });
				if(DEBUG)LOG.info("@@@@@@@@@@@@@@TYPE===" + o);
				return (FileLinkProvider)o;
			} catch (Exception e) {
				LOG.error("Can not call " + response, e);
			}
		}
		
		return getDefaultFileLinkProvider();
	}
	
	/**
	 * Null when the type sets no "file_link_sids".
	 */
	public String opt_file_link_sids(Type type){
		return getConfigs().optString(type, "file_link_sids", null);
	}
	
	/**
	 * Default header is an HTML heading placed ahead of the uploaded-file links.
	 */
	public String opt_file_link_header(Type type){
		return getConfigs().optString(type, "file_link_header", "\n\n<h3>Uploaded Files</h3>\n\n");
	}
	
	/**
	 * Comma-joins the values with no spaces; null or empty input gives null, which create_email
	 * stores as an absent list.
	 */
	public static String join(Collection<String> values){
		String sep = ",";
		if(Validator.empty(values))
			return null;
		StringBuilder sb = new StringBuilder();
		for(String v : values){
			if(sb.length() > 0)
				sb.append(sep);
			sb.append(v);
		}
		return sb.toString();
	}

	/**
	 * The file name becomes the default attachment name, and the name becomes the default
	 * description. The absolute path is recorded, so the file must still exist when the mail is
	 * sent.
	 */
	public void attach(File file, String name, String description) {
		if (name == null)
			name = file.getName();
		if (description == null)
			description = name;

		EmailAttachment attachment = new EmailAttachment();
		attachment.setPath(file.getAbsolutePath());
		attachment.setDisposition("attachment");
		attachment.setName(name);
		attachment.setDescription(description);
		LOG.info("Attach " + attachment.getName());
		addAttachment(attachment);
	}

}
