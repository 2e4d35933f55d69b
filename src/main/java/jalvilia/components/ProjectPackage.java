/*
 * Holds one ProjectPackage row as a serializable bean of plain fields with getters and setters,
 * and renders it in two ways. toString builds a pipe-separated debug line, and toJSONObject hands
 * each column name and value, together with the caller's cols array, to mm.util.Misc.toJS to fill
 * a JSON object. No setter checks or derives anything. The only default is createdDate.
 */
package jalvilia.components;

import mm.util.GS;

import net.sf.json.JSONObject;

/**
 * A package of a matter (table ProjectPackage).
 */
public class ProjectPackage implements java.io.Serializable, GS{
	protected String id;
	protected String pid;
	protected String cid;
	protected String uid;
	protected String name;
	protected String description;
	protected String status;
	/**
	 * Set to the moment the object is constructed, so a new package carries its creation time
	 * unless setCreatedDate replaces it; lastUpdateDate has no default and stays null until it is
	 * set.
	 */
	protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());
	protected java.sql.Timestamp lastUpdateDate;
	/**
	 * data and attrs are kept as raw strings; nothing in this class parses them, so their format
	 * is up to the code that writes and reads them.
	 */
	protected String data;
	protected String attrs;

	public ProjectPackage(){}

	/////////////////// Setter & Getter ////////////////////

	public String getId(){
		return id;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getPid(){
		return pid;
	}

	public void setPid(String pid){
		this.pid = pid;
	}

	public String getCid(){
		return cid;
	}

	public void setCid(String cid){
		this.cid = cid;
	}

	public String getUid(){
		return uid;
	}

	public void setUid(String uid){
		this.uid = uid;
	}

	public String getName(){
		return name;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getDescription(){
		return description;
	}

	public void setDescription(String description){
		this.description = description;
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

	public java.sql.Timestamp getLastUpdateDate(){
		return lastUpdateDate;
	}

	public void setLastUpdateDate(java.sql.Timestamp lastUpdateDate){
		this.lastUpdateDate = lastUpdateDate;
	}

	public String getData(){
		return data;
	}

	public void setData(String data){
		this.data = data;
	}

	public String getAttrs(){
		return attrs;
	}

	public void setAttrs(String attrs){
		this.attrs = attrs;
	}

	/////////////////// Setter & Getter ////////////////////

	public String toString(){
		// Fields are written in declaration order as name=value, joined by '|' inside braces; a
		// null field prints as the text null, e.g. {id=p1|pid=null|...|attrs=null}.
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("id").append('=').append(id).append('|');
		buffer.append("pid").append('=').append(pid).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("uid").append('=').append(uid).append('|');
		buffer.append("name").append('=').append(name).append('|');
		buffer.append("description").append('=').append(description).append('|');
		buffer.append("status").append('=').append(status).append('|');
		buffer.append("createdDate").append('=').append(createdDate).append('|');
		buffer.append("lastUpdateDate").append('=').append(lastUpdateDate).append('|');
		buffer.append("data").append('=').append(data).append('|');
		buffer.append("attrs").append('=').append(attrs).append('}');
		return buffer.toString();
	}

	public JSONObject toJSONObject(String[] cols){
		JSONObject json = new JSONObject();
		// Every column is passed in the same order as in toString and with the same cols array;
		// which of them reach json, and in what form, is decided by Misc.toJS, and the filled
		// object is returned.
		mm.util.Misc.toJS(json, cols, "id", id);
		mm.util.Misc.toJS(json, cols, "pid", pid);
		mm.util.Misc.toJS(json, cols, "cid", cid);
		mm.util.Misc.toJS(json, cols, "uid", uid);
		mm.util.Misc.toJS(json, cols, "name", name);
		mm.util.Misc.toJS(json, cols, "description", description);
		mm.util.Misc.toJS(json, cols, "status", status);
		mm.util.Misc.toJS(json, cols, "createdDate", createdDate);
		mm.util.Misc.toJS(json, cols, "lastUpdateDate", lastUpdateDate);
		mm.util.Misc.toJS(json, cols, "data", data);
		mm.util.Misc.toJS(json, cols, "attrs", attrs);
		return json;
	}

}
