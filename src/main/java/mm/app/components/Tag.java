/*
 * Holds one tag entry made of a sid, a type, the tag text and a uid. Values come from the
 * four-argument constructor or from the setters. toString renders them as pipe-separated text and
 * toJSONObject as JSON.
 */
package mm.app.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class Tag implements Serializable, GS {
	protected String sid;
	/**
	 * type and uid start as empty strings, but the four-argument constructor overwrites them with
	 * whatever is passed, null included.
	 */
	protected String type = "";
	protected String tag;
	protected String uid = "";

	public Tag() {}

	public Tag(String sid, String type, String tag, String uid) {
		init(sid, type, tag, uid);
	}

	protected void init(String sid, String type, String tag, String uid) {
		this.sid = sid;
		this.type = type;
		this.tag = tag;
		this.uid = uid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String toString() {
		StringBuffer buf = new StringBuffer("{");
		buf.append("sid").append('=').append(this.sid).append('|');
		buf.append("type").append('=').append(this.type).append('|');
		buf.append("tag").append('=').append(this.tag).append('|');
		buf.append("uid").append('=').append(this.uid).append('}');
		return buf.toString();
	}

	/**
	 * Builds the JSON through Misc.toJS, one call per property, with the caller's fields array.
	 */
	public JSONObject toJSONObject(String[] fields) {
		JSONObject result = new JSONObject();
		Misc.toJS(result, fields, "sid", this.sid);
		Misc.toJS(result, fields, "type", this.type);
		Misc.toJS(result, fields, "tag", this.tag);
		Misc.toJS(result, fields, "uid", this.uid);
		return result;
	}
}
