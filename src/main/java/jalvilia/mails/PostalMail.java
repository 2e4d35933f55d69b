/*
 * Resolves named mail types against a company's PostalMailConfigs tree and falls back to the
 * process-wide system tree, and carries a postal Address that round-trips through JSON. type(id)
 * picks a TreeNode and wraps it in a Type, which callers query for string settings by key. A
 * PostalMail holds no state beyond its configs.
 */
package jalvilia.mails;

import mm.util.tree.TreeNode;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PostalMail
{
	static Logger        LOG         = LoggerFactory
	        .getLogger(PostalMail.class);

	/**
	 * Plain mutable record. Only country has a preset value, and both toJS and fromString use the
	 * same seven key names, so a record written by toString can be read back by fromString.
	 */
	public static class Address
	{
		public String name;
		public String line1;
		public String line2;
		public String city;
		public String state;
		public String zip;
		public String country = "US";

		public String toString()
		{
			return this.toJS().toString();
		}

		public JSONObject toJS()
		{
			JSONObject out = new JSONObject();
			out.put("name", this.name);
			out.put("line1", this.line1);
			out.put("line2", this.line2);
			out.put("city", this.city);
			out.put("state", this.state);
			out.put("zip", this.zip);
			out.put("country", this.country);
			return out;
		}

		/**
		 * Parses the text as a JSON object and copies each field by key. With json-lib, optString
		 * gives "" for a missing key, so absent fields become empty strings rather than null.
		 */
		public static Address fromString(String s)
		{
			JSONObject js = JSONObject.fromObject(s);
			Address out = new Address();

			out.name = js.optString("name");
			out.line1 = js.optString("line1");
			out.line2 = js.optString("line2");
			out.city = js.optString("city");
			out.state = js.optString("state");
			out.zip = js.optString("zip");
			// A missing country falls back to "US", the same value a newly built Address starts
			// with.
			out.country = js.optString("country", "US");

			return out;
		}
	}

	/**
	 * Picks a node in this order: the company's child for id, then the system child for id, then
	 * the company root, then the system root. For example, an id found only in the system tree
	 * gives the system node, while an id found in neither gives the company root. An empty id
	 * makes child() return the whole company tree.
	 */
	public Type type(final String id)
	{
		final TreeNode default_node = this.configs._get_configs();
		// Skips the company lookup when the company tree is absent, so resolution goes straight to
		// the system tree.
		final TreeNode child = default_node == null ? null : this.configs.child(id);
		final TreeNode system_child = child == null ? PostalMailConfigs.SYSTEM_MAIL.child(id) : child;
		final TreeNode ret = system_child == null ? default_node == null ? PostalMailConfigs.SYSTEM_MAIL._get_configs() : default_node
		        : system_child;
		return new Type(ret);

	}

	private PostalMailConfigs configs;

	public PostalMailConfigs getConfigs()
	{
		return this.configs;
	}

	public PostalMail(final PostalMailConfigs configs)
	{
		this.configs = configs;
	}

	/**
	 * Wraps the resolved node. All lookups read that node, which may be null when neither tree
	 * loaded.
	 */
	public static class Type
	{
		private String   id;
		private TreeNode value;

		/**
		 * The name comes from the wrapped node's ID, not from the id field.
		 */
		public String getId()
		{
			return this.value.getID();
		}

		public String toString()
		{
			return this.getId();
		}

		public String getString(final String key)
		{
			return this.value.getString(key);
		}

		/**
		 * Gives default_value only when the node yields null for key, and echoes each resolved
		 * pair to standard output.
		 */
		public String optString(final String key, final String default_value)
		{
			final String ret = this.value.getString(key);
			final String f = ret == null ? default_value : ret;
			System.out.println(key + " => " + f);
			return f;

		}

		public Type(final TreeNode value)
		{
			this.value = value;
		}

		/**
		 * Does nothing for a null node.
		 */
		public void debug()
		{
			if (this.value != null)
				this.value.debug();
		}

	}

}
