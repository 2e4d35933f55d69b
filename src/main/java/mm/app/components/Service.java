/*
 * Holds one service record as nine string fields with accessors. toString prints them as
 * name=value pairs joined by '|', and toJSONObject passes each one through Misc.toJS with the
 * caller's columns array.
 */
package mm.app.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * A service offered by a shop or user: one row of the Service table.
 */
public class Service implements Serializable, GS {

	protected String id;
	protected String name;
	protected String type;
	protected String sid;
	protected String uid;
	protected String category;
	protected String imgs;
	protected String summary;
	protected String description;

	public Service() {
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSid() {
		return this.sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getCategory() {
		return this.category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getImgs() {
		return this.imgs;
	}

	public void setImgs(String imgs) {
		this.imgs = imgs;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		// Produces {id=...|name=...|...|description=...} with no separator after the last field.
		// Null fields print as "null", and values are appended without escaping.
		StringBuffer buf = new StringBuffer("{");
		buf.append("id").append('=').append(this.id).append('|');
		buf.append("name").append('=').append(this.name).append('|');
		buf.append("type").append('=').append(this.type).append('|');
		buf.append("sid").append('=').append(this.sid).append('|');
		buf.append("uid").append('=').append(this.uid).append('|');
		buf.append("category").append('=').append(this.category).append('|');
		buf.append("imgs").append('=').append(this.imgs).append('|');
		buf.append("summary").append('=').append(this.summary).append('|');
		buf.append("description").append('=').append(this.description);
		return buf.append('}').toString();
	}

	/**
	 * Calls Misc.toJS once per field, in the same order as toString, all writing into one object.
	 * A new field needs a line here and one in toString.
	 */
	public JSONObject toJSONObject(final String[] columns) {
		JSONObject _ro_ = new JSONObject();
		Misc.toJS(_ro_, columns, "id", id);
		Misc.toJS(_ro_, columns, "name", name);
		Misc.toJS(_ro_, columns, "type", type);
		Misc.toJS(_ro_, columns, "sid", sid);
		Misc.toJS(_ro_, columns, "uid", uid);
		Misc.toJS(_ro_, columns, "category", category);
		Misc.toJS(_ro_, columns, "imgs", imgs);
		Misc.toJS(_ro_, columns, "summary", summary);
		Misc.toJS(_ro_, columns, "description", description);
		return _ro_;
	}

}
