/*
 * Holds one document record: identifiers, file name, sp_link and sp_version strings, creator,
 * three timestamps, status, type, ftype, a note and attrs. Accessors store and return values
 * unchanged. toString dumps every field for logs, and toJSONObject copies each field into JSON
 * under its field name, passing the caller's cols along. No field is derived from another.
 */
package jalvilia.components;

import mm.util.GS;

import net.sf.json.JSONObject;

/**
 * A document of a matter (table Document); its bytes are the BLOB column content.
 */
public class Document implements java.io.Serializable, GS{
	/**
	 * id, cid, did, sid, tid, pid and uid are unchecked strings; nothing here relates them to one
	 * another.
	 */
	protected String id;
	protected String name;
	protected String cid;
	protected String did;
	protected String sid;
	protected String tid;
	protected String pid;
	protected String uid;
	protected String file_name;
	/**
	 * sp_link, sp_version, lastAccessDate, note and attrs have no accessors in this class. Outside
	 * subclasses and this package they show up only through toString and toJSONObject.
	 */
	protected String sp_link;
	protected String sp_version;
	protected String creator;
	/**
	 * createdDate is stamped at construction and has no setter here, so within this class it keeps
	 * the build time.
	 */
	protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());
	protected java.sql.Timestamp lastAccessDate;
	protected java.sql.Timestamp lastUpdateDate;
	protected String status;
	protected String type;
	protected String ftype;
	protected String note;
	protected String attrs;

	public Document(){}

	/////////////////// Setter & Getter ////////////////////

	public String getId(){
		return id;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getName(){
		return name;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getCid(){
		return cid;
	}

	public void setCid(String cid){
		this.cid = cid;
	}

	public String getDid(){
		return did;
	}

	public void setDid(String did){
		this.did = did;
	}

	public String getSid(){
		return sid;
	}

	public void setSid(String sid){
		this.sid = sid;
	}

	public String getTid(){
		return tid;
	}

	public void setTid(String tid){
		this.tid = tid;
	}

	public String getPid(){
		return pid;
	}

	public void setPid(String pid){
		this.pid = pid;
	}

	public String getUid(){
		return uid;
	}

	public void setUid(String uid){
		this.uid = uid;
	}

	public String getFile_name(){
		return file_name;
	}

	public void setFile_name(String file_name){
		this.file_name = file_name;
	}

	public String getCreator(){
		return creator;
	}

	public void setCreator(String creator){
		this.creator = creator;
	}

	public java.sql.Timestamp getCreatedDate(){
		return createdDate;
	}

	public java.sql.Timestamp getLastUpdateDate(){
		return lastUpdateDate;
	}

	public void setLastUpdateDate(java.sql.Timestamp lastUpdateDate){
		this.lastUpdateDate = lastUpdateDate;
	}

	public String getStatus(){
		return status;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getType(){
		return type;
	}

	public void setType(String type){
		this.type = type;
	}

	/**
	 * ftype can be read but has no setter in this class, so it stays null unless a subclass or
	 * code in this package sets it.
	 */
	public String getFtype(){
		return ftype;
	}

	/////////////////// Setter & Getter ////////////////////

	public String toString(){
		// Uses the same {name=value|...} format as the other records: declaration order, null
		// printed as null, and '}' after attrs.
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("id").append('=').append(id).append('|');
		buffer.append("name").append('=').append(name).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("did").append('=').append(did).append('|');
		buffer.append("sid").append('=').append(sid).append('|');
		buffer.append("tid").append('=').append(tid).append('|');
		buffer.append("pid").append('=').append(pid).append('|');
		buffer.append("uid").append('=').append(uid).append('|');
		buffer.append("file_name").append('=').append(file_name).append('|');
		buffer.append("sp_link").append('=').append(sp_link).append('|');
		buffer.append("sp_version").append('=').append(sp_version).append('|');
		buffer.append("creator").append('=').append(creator).append('|');
		buffer.append("createdDate").append('=').append(createdDate).append('|');
		buffer.append("lastAccessDate").append('=').append(lastAccessDate).append('|');
		buffer.append("lastUpdateDate").append('=').append(lastUpdateDate).append('|');
		buffer.append("status").append('=').append(status).append('|');
		buffer.append("type").append('=').append(type).append('|');
		buffer.append("ftype").append('=').append(ftype).append('|');
		buffer.append("note").append('=').append(note).append('|');
		buffer.append("attrs").append('=').append(attrs).append('}');
		return buffer.toString();
	}

	/**
	 * Every declared field, including those without accessors, goes to Misc.toJS keyed by its
	 * field name, with cols unchanged. attrs goes in as raw text.
	 */
	public JSONObject toJSONObject(String[] cols){
		JSONObject json = new JSONObject();
		mm.util.Misc.toJS(json, cols, "id", id);
		mm.util.Misc.toJS(json, cols, "name", name);
		mm.util.Misc.toJS(json, cols, "cid", cid);
		mm.util.Misc.toJS(json, cols, "did", did);
		mm.util.Misc.toJS(json, cols, "sid", sid);
		mm.util.Misc.toJS(json, cols, "tid", tid);
		mm.util.Misc.toJS(json, cols, "pid", pid);
		mm.util.Misc.toJS(json, cols, "uid", uid);
		mm.util.Misc.toJS(json, cols, "file_name", file_name);
		mm.util.Misc.toJS(json, cols, "sp_link", sp_link);
		mm.util.Misc.toJS(json, cols, "sp_version", sp_version);
		mm.util.Misc.toJS(json, cols, "creator", creator);
		mm.util.Misc.toJS(json, cols, "createdDate", createdDate);
		mm.util.Misc.toJS(json, cols, "lastAccessDate", lastAccessDate);
		mm.util.Misc.toJS(json, cols, "lastUpdateDate", lastUpdateDate);
		mm.util.Misc.toJS(json, cols, "status", status);
		mm.util.Misc.toJS(json, cols, "type", type);
		mm.util.Misc.toJS(json, cols, "ftype", ftype);
		mm.util.Misc.toJS(json, cols, "note", note);
		mm.util.Misc.toJS(json, cols, "attrs", attrs);
		return json;
	}

}
