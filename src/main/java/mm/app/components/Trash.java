/*
 * Holds one trash record: an id, a type, a cid, a uid and the time it was created. Objects are
 * filled by the constructors, which share init overloads, or by the setters. toString renders them
 * as pipe-separated text and toJSONObject as JSON.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class Trash implements Serializable, GS {
	protected String id;
	protected String type;
	protected String cid;
	protected String uid;
	/**
	 * Set to the construction time; Trash(id) and the no-argument constructor keep it, and the
	 * five-argument one replaces it, even with null.
	 */
	protected Timestamp createdDate = new Timestamp(System.currentTimeMillis());
	
	public Trash() {}
			
	public Trash(String id, String type, String cid, String uid, Timestamp createdDate) {
		init(id, type, cid, uid, createdDate);
	}
	
	/**
	 * Only id is set; type, cid and uid stay null.
	 */
	public Trash(String id) {
		init(id);
	}
	
	protected void init(String id, String type, String cid, String uid, Timestamp createdDate) {
		this.id = id;
		this.type = type;
		this.cid = cid;
		this.uid = uid;
		this.createdDate = createdDate;
	}
	
	protected void init(String id) {
		this.id = id;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}
	
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
	
	public Timestamp getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Timestamp createdDate) {
		this.createdDate = createdDate;
	}

	@Override
	public String toString() {
		// Example: new Trash("x") prints {id=x|type=null|cid=null|uid=null|createdDate=...} with
		// the construction time last.
		StringBuffer buf = new StringBuffer("{");

		buf.append("id").append('=').append(this.id).append('|');
		buf.append("type").append('=').append(this.type).append('|');
		buf.append("cid").append('=').append(this.cid).append('|');
		buf.append("uid").append('=').append(this.uid).append('|');
		buf.append("createdDate").append('=').append(this.createdDate).append('}');

		return buf.toString();
	}

	public JSONObject toJSONObject(String[] fields) {
		JSONObject result = new JSONObject();
		Misc.toJS(result, fields, "id", this.id);
		Misc.toJS(result, fields, "type", this.type);
		Misc.toJS(result, fields, "cid", this.cid);
		Misc.toJS(result, fields, "uid", this.uid);
		Misc.toJS(result, fields, "createdDate", this.createdDate);
		return result;
	}
}
