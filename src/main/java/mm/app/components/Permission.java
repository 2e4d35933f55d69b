/*
 * Value object for one permission grant, holding three strings (sid, uid and permission) that can
 * all be changed after construction and that serialise with the object. toString and toJSONObject
 * render the same three fields in the same order: the first as text, the second by handing each
 * name and value to Misc.toJS.
 */
package mm.app.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class Permission implements Serializable, GS {

	protected String sid;
	protected String uid;
	protected String permission;

	public Permission() {
	}

	public Permission(String sid, String uid, String permission) {
		init(sid, uid, permission);
	}

	/**
	 * Shared by the three-argument constructor; the no-argument constructor skips it and leaves
	 * every field null.
	 */
	protected void init(String sid, String uid, String permission) {
		this.sid = sid;
		this.uid = uid;
		this.permission = permission;
	}

	public String getSid() {
		return this.sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getUid() {
		return this.uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPermission() {
		return this.permission;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	/**
	 * Nulls are appended as the text null, so new Permission("a", null, "r") prints
	 * {sid=a|uid=null|permission=r}.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer("{");

		buffer.append("sid").append('=').append(this.sid).append('|');
		buffer.append("uid").append('=').append(this.uid).append('|');
		buffer.append("permission").append('=').append(this.permission).append('}');

		return buffer.toString();
	}

	public JSONObject toJSONObject(String[] fields) {
		JSONObject json = new JSONObject();
		Misc.toJS(json, fields, "sid", sid);
		Misc.toJS(json, fields, "uid", uid);
		Misc.toJS(json, fields, "permission", permission);

		return json;
	}

}
