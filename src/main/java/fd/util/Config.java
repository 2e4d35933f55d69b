package fd.util;

import mm.application.ApplicationConfig;
import mm.application.ApplicationContext;
import mm.util.Validator;
import mm.util.tree.TreeNode;

/**
 * The jalvilia settings plus the payment key and the contact relationship tree.
 */
public class Config extends jalvilia.util.Config
{
	/** relationship names, each below the broader one it belongs to */
	public static TreeNode CONTACT_RELATIONSHIPS;

	/**
	 * Loading fails softly: the error is printed and CONTACT_RELATIONSHIPS stays null, but the
	 * class still loads.
	 */
	static
	{
		try
		{
			CONTACT_RELATIONSHIPS = ApplicationConfig.getTreeNode("legal/system/contact_relationships.txt", null);
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

	/** the docset's secret key that qa.Pages puts in the context, else the site's one */
	public static String get_stripe_sk(ApplicationContext context)
	{
		// Accepts a null context and then uses the site's key.
		String sk = context == null ? null : context.getString("_STRIPE_SK_");
		if (!Validator.empty(sk)) return sk;
		return mm.app.util.Config.get_stripe_sk(context);
	}

	/** the two-letter code of a jurisdiction such as "CA", "ca " or "US-CA" */
	public static String get_state_code(String jurisdiction)
	{
		if (jurisdiction == null) return "";
		String s = jurisdiction.trim().toUpperCase();
		// The part after the last '-' or ':' is the code: "US-CA" and "us:ca" both give "CA". A
		// null jurisdiction gives "".
		int i = Math.max(s.lastIndexOf('-'), s.lastIndexOf(':'));
		return i >= 0 ? s.substring(i + 1).trim() : s;
	}
}
