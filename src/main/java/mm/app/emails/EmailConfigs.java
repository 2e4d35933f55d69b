/*
 * Resolves email settings by looking up keys in an optional configuration tree, first under a
 * per-type child node and then at the root, with fallbacks to environment values and fixed
 * defaults. optString is the core lookup, and _opt layers an environment value beneath it. The
 * credential, server, port and sender accessors are built on those two. Email.Type objects are
 * created over either a named child node or the root. A shared SYSTEM_EMAIL instance is built once
 * at class load from email_types.conf, and a null tree makes every lookup return its default.
 */
package mm.app.emails;

import mm.app.services.Services;
import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default values for email attributes could be sent with conf file
 * if at any place where we need a string we would expect name of that property in conf file
 * e.g if reference to name of particular property meant for receiver  we will expect "to" property
 * like 
 * *  ** for system email 
 *  TYPE_SIGNUP_EMAIL{ 
 *    to=...
 *   }
 * *  ** 
 *
 */
public class EmailConfigs {
	static Logger LOG = LoggerFactory.getLogger(EmailConfigs.class);

	/**
	 * May be null, in which case lookups return defaults, isDefined is false and getDefined
	 * returns null.
	 */
	private TreeNode configs;
	
	public  static String KEY_USER_NAME = "SES_USER_NAME";
	public static String KEY_PASSWORD = "SES_PASSWORD";
	public static String KEY_SG_API_KEY = "SG_API_KEY";
	
	/**
	 * A configured root value wins, and only when it is absent is the environment variable of the
	 * same key read.
	 */
	public String sesUserName() {
		String _val = optString(null, KEY_USER_NAME, null);
		if(_val != null) return _val;
		return defaultSesUserName();

	}

	public String sesPassword() {
		String _val = optString(null, KEY_PASSWORD, null);
		if(_val != null) return _val;
		return defaultSesPassword();
	}

	public String sgApiKey() {
		String _val = optString(null, KEY_SG_API_KEY, null);
		if(_val != null) return _val;
		return defaultSgApiKey();

	}

	
	public static String defaultSesUserName() {
		return Services.getEnv(KEY_USER_NAME);
	}

	public static String defaultSesPassword() {
		return Services.getEnv(KEY_PASSWORD);
	}

	public static String defaultSgApiKey() {
		return Services.getEnv(KEY_SG_API_KEY);
	}
	
	
	public static String KEY_USE_SENDGRID = "USE_SENDGRID";
	/**
	 * Prints the config tree first. Any value other than exactly "false", including a missing one,
	 * gives true. Only "false" defers to whether the context holds an SG_API_KEY entry.
	 */
	public boolean useSendgrid(ApplicationContext ctx) {
		debug();
		String _val = _opt(KEY_USE_SENDGRID);
		if( !"false".equals(_val) ) return true;
		
		return ctx.get( KEY_SG_API_KEY) != null;
	}

	public String testEmail() {
		return optString(null, "TEST_EMAIL", null);
	}
	TreeNode _get_configs() {
		return configs;
	}
	
	public static Settings OFFICE365 = new Settings() {
		
		@Override
		public int getSmtpPort() {
			return 587;
		}
		
		@Override
		public int getImapPort() {
			return 993;
		}
		
		@Override
		public String getImapServer() {
			return "outlook.office365.com";
		}
		
		@Override
		public String getImapFolder() {
			return "Sent Items";
		}
		
		@Override
		public String getSmtpServer() {
			return "smtp.office365.com";
		}
	};
	
	/**
	 * An IMAP port of 0 and a null server and folder mean these settings carry no IMAP endpoint.
	 */
	public static Settings AMAZON = new Settings() {
		
		@Override
		public int getSmtpPort() {
			return 465;
		}
		
		
		@Override
		public int getImapPort() {
			return 0;
		}
		
		@Override
		public String getImapServer() {
			return null;
		}
		
		@Override
		public String getImapFolder() {
			return null;
		}
		
		@Override
		public String getSmtpServer() {
			return "email-smtp.us-east-1.amazonaws.com";
		}
	};
	
	
	public static interface Settings {
		public int getSmtpPort();
		public int getImapPort();
		public String getImapServer();
		public String getImapFolder();
		public String getSmtpServer();
		
	}
	
	public  static String KEY_SERVER = "SES_SERVER";
	public  static String KEY_PORT = "SES_PORT";

	public String sesServer() {
		String _val = _opt(KEY_SERVER);
		if ( ! Validator.empty(_val)) return _val;
		
		return "email-smtp.us-east-1.amazonaws.com";
	}

	/**
	 * An empty value gives 587. A value such as "abc" fails parsing, prints its trace and also
	 * gives 587, while "2587" gives 2587.
	 */
	public int sesPort() {
		String _val = _opt(KEY_PORT);
		
		try {
			if (Validator.empty(_val))  return 587;
			return Integer.parseInt(_val);
		} catch(Exception ignore) {
			ignore.printStackTrace();
			return 587;
		}
	}
	
	
	public  static String KEY_IMAP_SERVER = "IMAP_SERVER";
	public  static String KEY_IMAP_PORT = "IMAP_PORT";
	public  static String KEY_IMAP_FOLDER = "IMAP_FOLDER";

	public String imapServer() {
		String _val = _opt(KEY_IMAP_SERVER);
		if ( ! Validator.empty(_val)) return _val;
		return null;
	}

	public int imapPort() {
		String _val = _opt(KEY_IMAP_PORT);
		
		try {
			if (Validator.empty(_val))  return 993;
			return Integer.parseInt(_val);
		} catch(Exception ignore) {
			ignore.printStackTrace();
			return 993;
		}
	}
	
	public String imapFolder() {
		String _val = _opt(KEY_IMAP_FOLDER);
		if ( ! Validator.empty(_val)) return _val;
		return null;
	}

	public  static String KEY_LOCAL_HOST = "SES_LOCAL_HOST";
	public String sesLocalHost() {
		String _host = _opt(KEY_LOCAL_HOST);
		if ( ! Validator.empty(_host)) return _host;
		
		return defaultSenderHost();
		
	} 

	
	public  static String KEY_DEFAULT_SENDER_HOST = "SES_DEFAULT_SENDER_HOST";
	public  static String KEY_DEFAULT_SENDER_EMAIL = "SES_DEFAULT_SENDER_EMAIL";
	public  static String KEY_DEFAULT_SENDER_NAME = "SES_DEFAULT_SENDER_NAME";

	public String defaultSenderEmail() {
		String _val = _opt(KEY_DEFAULT_SENDER_EMAIL);
		if ( ! Validator.empty(_val)) return _val;
		return ApplicationConfig.SUPPORT_EMAIL;
	}
	
	public String defaultSenderHost() {
		String _val = _opt(KEY_DEFAULT_SENDER_HOST);
		if ( ! Validator.empty(_val)) return _val;
		String email = defaultSenderEmail();
		return email.substring(email.indexOf("@")+1);
	}

	/**
	 * Falls back to the same domain derivation as defaultSenderHost, so the default name is the
	 * domain rather than the local part.
	 */
	public String defaultSenderName() {
		String _val = _opt(KEY_DEFAULT_SENDER_NAME);
		if ( ! Validator.empty(_val)) return _val;
		String email = defaultSenderEmail();
		return email.substring(email.indexOf("@")+1);
	}
	
	/**
	 * The environment value is read on every call and serves only as the default, so a root
	 * configuration value overrides it.
	 */
	private String _opt(String KEY) {
		return optString(null, KEY, Services.getEnv(KEY));
	}
	
	/**
	 * An empty id or a null tree returns the root itself, which is how a null type makes optString
	 * read root keys. It also makes isDefined("") true whenever a tree exists.
	 */
	TreeNode child(String id) {
		if (Validator.empty(id) || configs == null) return configs;
		return configs.getChild(id);
	}

	public EmailConfigs(TreeNode configs) {
		this.configs = configs;
	}

	public boolean isDefined(String name) {
		if (configs == null || name == null)
			return false;
		
		return child(name) != null;
	}

	/**
	 * Unlike getDefined, this never returns null: an undefined name yields a type over the root
	 * tree that carries the requested name.
	 */
	public Email.Type define(String name) {
		Email.Type type = getDefined(name);
		
		if(type != null) return type;
		return new Email.Type(this.configs, name);
	}

	public Email.Type getDefined(String name) {
		if (configs == null || name == null)
			return null;
		
		TreeNode node = child(name);
		if(node != null) return new Email.Type(node, name);
		return null;
	}

	/**
	 * For type "TYPE_SIGNUP_EMAIL" and name "to", the child node with that id is read, and the
	 * root is read only if that node is missing. A node that exists but lacks the key gets no root
	 * fallback here. A still-null result is then taken from the type's own getString before the
	 * default applies.
	 */
	public String optString(Email.Type type, String name, String defaultValue) {
		if (configs == null)
			return defaultValue;
		
		TreeNode tc = child(type == null ? null : type.getId());
		String value = null;
		if(tc != null) {
			value = tc.getString(name, true);
		} else {
			value = configs.getString(name, true);
		}
		
		if(value == null && type != null) {
			value = type.getString(name);
			
			if(value != null) LOG.info("@use type value " + type + "  : "+ name+"=>" + value);
		}
		
		return value != null ? value : defaultValue;
	}

	/**
	 * Any Throwable while loading is logged and leaves a null tree, so system types resolve to
	 * defaults instead of failing class initialisation.
	 */
	static EmailConfigs SYSTEM_EMAIL =  _init_sytem_email_types();
	private static EmailConfigs _init_sytem_email_types() {
		TreeNode types = null;
		try{
			types = ApplicationConfig.getTreeNode("email_types.conf", null);
		} catch(Throwable th) {
			LOG.warn("FAILED TO LOAD email_types.conf", th);
		}
		return new EmailConfigs(types);
	}
	public Email.Type type(String name) {
		TreeNode parent = this.configs;
		TreeNode type = child(name);
		if(type == null) type = parent;
		return new Email.Type(type, name);
	}
	
	public static Email.Type system_type(String name) {
		return SYSTEM_EMAIL.type(name);
	}

	public void debug() {
		if(configs == null){
			System.err.println("@@@NULL@@@");
		} else {
			configs.debug();
		}
	}
	
}
