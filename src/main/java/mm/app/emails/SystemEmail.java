/*
 * Configures the shared system email by overriding each default provider of Email. Recipients,
 * attachments and body content come from fixed context keys. Cc, bcc and template come from the
 * configuration tree loaded from system_emails.conf, and the title checks the context before the
 * tree. A single instance is built at class load and returned by get(). Reference ids are empty
 * strings and no file link provider is supplied.
 */
package mm.app.emails;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SystemEmail extends Email {
	static Logger LOG = LoggerFactory.getLogger(SystemEmail.class);
	
	public static SystemEmail get() {
		return INSTANCE;
	}
	
	private static SystemEmail INSTANCE = __instance();
	
	/**
	 * An Exception during loading is logged and replaced by an empty tree, so get() still returns
	 * an instance whose lookups fall to their defaults.
	 */
	private static SystemEmail __instance() {
		try {
			TreeNode configs = ApplicationConfig.getTreeNode("system_emails.conf", null);
			EmailConfigs ec = new EmailConfigs(configs);
			return new SystemEmail(ec);
		}catch(Exception ex) {
			LOG.error("Can not create system email conf", ex);
			return new SystemEmail(new EmailConfigs(new TreeNode()));
		}
	}

	protected SystemEmail(EmailConfigs configs) {
		super(configs);

	}
	
	@Override
	public void setup_context(ApplicationContext context) {
	}

	@Override
	protected FileLinkProvider getDefaultFileLinkProvider() {
		return null;
	}

	@Override
	protected TitleProvider getDefaultTitleProvider() {
		return UserConfiguredTitleProvider.INSTANCE;
	}

	@Override
	protected AttachmentProvider getDefaultAttachmentProvider() {
		return ContextAttachmentProvider.INSTANCE;
	}

	public static class UserConfiguredTitleProvider implements TitleProvider {
		public static UserConfiguredTitleProvider INSTANCE = new UserConfiguredTitleProvider();

		/**
		 * A title placed in the context under "_EMAIL_TITLE_" takes precedence and must be a
		 * String. Otherwise the type's "title" setting is used, defaulting to "New Request".
		 */
		@Override
		public String getTitle(Email email, Type type, ApplicationContext context) {
		
			Object ctx_title = context.get("_EMAIL_TITLE_");
			if(ctx_title != null) return (String) ctx_title;
			
			String title = email.getConfigs().optString(type, "title", "New Request");
			LOG.info("GetConfiguredTitle type=" + type + " value=" + title + "  " + email.getConfigs());
			return title;
		}

	}

	public static class UserConfiguredEmailListProvider implements EmailListProvider {
		public static UserConfiguredEmailListProvider INSTANCE = new UserConfiguredEmailListProvider();

		@Override
		public Collection<String> getEmails(String key, Email email, Type type, ApplicationContext context) {
			String emails = email.getConfigs().optString(type,key, null);
			LOG.info("GetConfiguredEmails type=" + type + " value=" + emails);
			
			if (Validator.empty(emails))  return null;
			return Arrays.asList(emails.split(","));
		}

	}

	protected EmailListProvider getDefaultBccListProvider() {
		return UserConfiguredEmailListProvider.INSTANCE;
	}

	
	protected EmailListProvider getDefaultCcListProvider() {
		return UserConfiguredEmailListProvider.INSTANCE;
	}

	
	public static class ContextEmailListProvider implements EmailListProvider {
		public static ContextEmailListProvider INSTANCE = new ContextEmailListProvider();
		@Override
		public Collection<String> getEmails(String key, Email email, Type type, ApplicationContext context) {
			String _ctx_emails =  context.getString("_EMAILS_."+ key );
			if(Validator.empty(_ctx_emails)) return null;
			return Arrays.asList(_ctx_emails.split(","));
		}
	

			}

	@Override
	protected EmailListProvider getDefaultToListProvider() {
		return ContextEmailListProvider.INSTANCE;
	}


	public static class ContextAttachmentProvider implements AttachmentProvider {
		public static ContextAttachmentProvider INSTANCE = new ContextAttachmentProvider();
		@Override
		public void createAttachments(Email email, Type type, ApplicationContext context) {
			File[] files = (File[]) context.get("_ATTACHMENTS_");
			if(Validator.empty(files)) return;
			
			for(File file : files) {
				email.attach(file, null, null);
			}

		}
		
	}

	public static class ContextEmailContentProvider implements EmailContentProvider {
		public static ContextEmailContentProvider INSTANCE = new ContextEmailContentProvider();
		@Override
		public EmailContent getEmailContent(Email email, Type type, ApplicationContext context) {
			EmailContent ec = Email._get_email_content(context);
			if(ec != null) return ec;
			return new EmailContent.Str("content not found");
		}
		
	}
	@Override
	protected EmailContentProvider getDefaultEmailContentProvider() {
		return ContextEmailContentProvider.INSTANCE;
	}

	@Override
	protected String get_email_ref_id() {
		return "";
	}

	@Override
	protected String get_email_ref_cid() {
		return "";
	}

	public static class UserConfiguredEmailTemplateProvider implements EmailTemplateProvider {
		public static  UserConfiguredEmailTemplateProvider INSTANCE = new  UserConfiguredEmailTemplateProvider();

		@Override
		public EmailTemplate getEmailTemplate(Email email, Type type, ApplicationContext context) {
			String clz_name = email.getConfigs().optString(type, "template", null);
			if( Validator.empty(clz_name) || "none".equals(clz_name) || "null".equals(clz_name))  {
			 return new EmailTemplate.NULL();
			}
			EmailTemplate et = email.name2template(clz_name);
			if( et != null) return et; 
			
			return new EmailTemplate.NULL();
		}
		
	}

	@Override
	protected EmailTemplateProvider getDefaultEmailTemplateProvider() {
		return UserConfiguredEmailTemplateProvider.INSTANCE;
	}
	
	protected TreeNode _get_configs() {
		return getConfigs()._get_configs();
	}

	@Override
	protected FromAddressProvider getDefaultFromAddressProvider() {
		return SUPPORT_FromAddressProvider;
	}

	public static FromAddressProvider SUPPORT_FromAddressProvider = new FromAddressProvider() {
		
		@Override
		public String getFromAddress(Email email, Type type, ApplicationContext ctx) {
			String email_ = email.getSenderEmail(type, ctx);
			System.out.println("======from Address "+ email_);
			if(!Validator.empty(email_)) return email_;
			return  ApplicationConfig.SUPPORT_EMAIL;
		}
	};
	
	
	}
