/*
 * Holds one site, name and value triple. It prints as {site=...|name=...|value=...} and is turned
 * into JSON by passing each field to Misc.toJS with the caller's columns array.
 */
package mm.app.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * One named value of a site: one row of the SiteProperty table.
 */
public class SiteProperty implements Serializable, GS {

	protected String site;
	protected String name;
	protected String value;

	public SiteProperty() {
	}

	public String getName() {
		return this.name;
	}

	public String getValue() {
		return this.value;
	}

	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer("{");
		buf.append("site").append('=').append(this.site).append('|');
		buf.append("name").append('=').append(this.name).append('|');
		buf.append("value").append('=').append(this.value);
		return buf.append('}').toString();
	}

	/**
	 * Each of the three fields goes to Misc.toJS under its own name, together with columns.
	 */
	public JSONObject toJSONObject(final String[] columns) {
		JSONObject _ro_ = new JSONObject();
		Misc.toJS(_ro_, columns, "site", site);
		Misc.toJS(_ro_, columns, "name", name);
		Misc.toJS(_ro_, columns, "value", value);
		return _ro_;
	}

}
