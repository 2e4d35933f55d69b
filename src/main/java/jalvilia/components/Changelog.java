/*
 * Holds one version note of a docset, keyed by sid together with an int version, plus the author
 * uid, description, type, status, creation time and an attrs string. Every field has a plain
 * getter and setter. toString and toJSONObject dump the fields in declaration order, and the JSON
 * form passes the caller's column list to Misc.toJS for each one.
 */
package jalvilia.components;

import mm.util.GS;

import net.sf.json.JSONObject;

/**
 * One version note of a docset (table Changelog).
 */
public class Changelog implements java.io.Serializable, GS{
	protected String sid;
	/**
	 * A primitive int, so an unset version reads 0 instead of null.
	 */
	protected int version;
	protected String uid;
	protected String description;
	protected String type;
	protected String status;
	/**
	 * Set to the construction time; setCreatedDate can replace it, so readers cannot assume it
	 * marks when this object was built.
	 */
	protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());
	protected String attrs;

	public Changelog(){}

	/////////////////// Setter & Getter ////////////////////

	public String getSid(){
		return sid;
	}

	public void setSid(String sid){
		this.sid = sid;
	}

	public int getVersion(){
		return version;
	}

	public void setVersion(int version){
		this.version = version;
	}

	public String getUid(){
		return uid;
	}

	public void setUid(String uid){
		this.uid = uid;
	}

	public String getDescription(){
		return description;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getType(){
		return type;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getStatus(){
		return status;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public java.sql.Timestamp getCreatedDate(){
		return createdDate;
	}

	public void setCreatedDate(java.sql.Timestamp createdDate){
		this.createdDate = createdDate;
	}

	public String getAttrs(){
		return attrs;
	}

	/**
	 * Stores the string as given. Unlike Bill and Clause, this class keeps no parsed cache of
	 * attrs and has no GET or SET.
	 */
	public void setAttrs(String attrs){
		this.attrs = attrs;
	}

	/////////////////// Setter & Getter ////////////////////

	public String toString(){
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("sid").append('=').append(sid).append('|');
		buffer.append("version").append('=').append(version).append('|');
		buffer.append("uid").append('=').append(uid).append('|');
		buffer.append("description").append('=').append(description).append('|');
		buffer.append("type").append('=').append(type).append('|');
		buffer.append("status").append('=').append(status).append('|');
		buffer.append("createdDate").append('=').append(createdDate).append('|');
		// A fresh note prints "{sid=null|version=0|...|attrs=null}", and only createdDate shows a
		// value.
		buffer.append("attrs").append('=').append(attrs).append('}');
		return buffer.toString();
	}

	public JSONObject toJSONObject(String[] cols){
		JSONObject json = new JSONObject();
		mm.util.Misc.toJS(json, cols, "sid", sid);
		mm.util.Misc.toJS(json, cols, "version", version);
		mm.util.Misc.toJS(json, cols, "uid", uid);
		mm.util.Misc.toJS(json, cols, "description", description);
		mm.util.Misc.toJS(json, cols, "type", type);
		mm.util.Misc.toJS(json, cols, "status", status);
		mm.util.Misc.toJS(json, cols, "createdDate", createdDate);
		mm.util.Misc.toJS(json, cols, "attrs", attrs);
		return json;
	}

}
