/*
 * Holds one config tree of mail types and looks up a child by id, falling back to the root. A
 * shared SYSTEM_MAIL instance is loaded once from mail_types.conf when the class is initialised,
 * and PostalMail falls back to it.
 */
package jalvilia.mails;

import mm.application.ApplicationConfig;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PostalMailConfigs
{
	static Logger	LOG	= LoggerFactory.getLogger(PostalMailConfigs.class);

	private TreeNode	configs;

	public PostalMailConfigs(final TreeNode configs)
	{
		this.configs = configs;
	}

	/**
	 * An empty id gives the root itself. A null tree gives null for any non-empty id.
	 */
	TreeNode child(final String id)
	{
		return Validator.empty(id) ? this.configs : this.configs == null ? null : this.configs.getChild(id);
	}

	TreeNode _get_configs()
	{
		return this.configs;
	}

	/**
	 * Built once during class initialisation and shared by every caller.
	 */
	static PostalMailConfigs SYSTEM_MAIL = _init_sytem_mail_types();

	private static PostalMailConfigs _init_sytem_mail_types()
	{
		TreeNode n = null;
		try
		{

			n = ApplicationConfig.getTreeNode("mail_types.conf", null);
		}
		catch (final Throwable t)
		{
			// A load failure is logged, not thrown, so the class still loads with a null tree and
			// system lookups resolve to null nodes.
			LOG.warn("FAILED TO LOAD mail_types.conf", t);
		}

		return new PostalMailConfigs(n);
	}

	/**
	 * Unlike PostalMail.type, there is no system fallback here: an unknown id gives the root,
	 * which may itself be null.
	 */
	public PostalMail.Type type(final String id)
	{
		final TreeNode default_node = this.configs;
		final TreeNode child = this.child(id);
		return new PostalMail.Type(child == null ? default_node : child);

	}

	public static PostalMail.Type system_type(final String id)
	{
		return SYSTEM_MAIL.type(id);
	}

	public void debug()
	{
		if (this.configs == null)
			System.err.println("@@@NULL@@@");
		else
			this.configs.debug();

	}

}
