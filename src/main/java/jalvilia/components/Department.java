/*
 * Holds one department record: identifiers, name, description, status, a parent reference, three
 * timestamps, tags and attrs. Accessors store and return values unchanged. toString dumps every
 * field for logs, and toJSONObject copies each field into JSON under its field name, passing the
 * caller's cols to each Misc.toJS call.
 */
package jalvilia.components;

import mm.util.GS;

import net.sf.json.JSONObject;

/**
 * A department of a firm (table Department).
 */
public class Department implements java.io.Serializable, GS{
	/**
	 * cid and did are unchecked strings. parentid, lastAccessDate and attrs have no accessors in
	 * this class, so only subclasses and code in this package can reach them; they still appear in
	 * both dumps below.
	 */
	protected String cid;
	protected String did;
	protected String name;
	protected String description;
	protected String status;
	protected String parentid;
	/**
	 * createdDate is stamped when the object is built and has no setter here, so within this class
	 * it keeps the construction time.
	 */
	protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());
	protected java.sql.Timestamp lastAccessDate;
	protected java.sql.Timestamp lastUpdateDate;
	protected String tags;
	protected String attrs;

	public Department(){}

	/////////////////// Setter & Getter ////////////////////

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

	public java.sql.Timestamp getLastUpdateDate(){
		return lastUpdateDate;
	}

	public void setLastUpdateDate(java.sql.Timestamp lastUpdateDate){
		this.lastUpdateDate = lastUpdateDate;
	}

	public String getTags(){
		return tags;
	}

	public void setTags(String tags){
		this.tags = tags;
	}

	/////////////////// Setter & Getter ////////////////////

	public String toString(){
		// Uses the same {name=value|...} format as the other records: fields in declaration order,
		// null printed as null, and '}' after attrs.
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("did").append('=').append(did).append('|');
		buffer.append("name").append('=').append(name).append('|');
		buffer.append("description").append('=').append(description).append('|');
		buffer.append("status").append('=').append(status).append('|');
		buffer.append("parentid").append('=').append(parentid).append('|');
		buffer.append("createdDate").append('=').append(createdDate).append('|');
		buffer.append("lastAccessDate").append('=').append(lastAccessDate).append('|');
		buffer.append("lastUpdateDate").append('=').append(lastUpdateDate).append('|');
		buffer.append("tags").append('=').append(tags).append('|');
		buffer.append("attrs").append('=').append(attrs).append('}');
		return buffer.toString();
	}

	/**
	 * parentid, lastAccessDate and attrs are passed to Misc.toJS here like any other field, each
	 * keyed by its field name.
	 */
	public JSONObject toJSONObject(String[] cols){
		JSONObject json = new JSONObject();
		mm.util.Misc.toJS(json, cols, "cid", cid);
		mm.util.Misc.toJS(json, cols, "did", did);
		mm.util.Misc.toJS(json, cols, "name", name);
		mm.util.Misc.toJS(json, cols, "description", description);
		mm.util.Misc.toJS(json, cols, "status", status);
		mm.util.Misc.toJS(json, cols, "parentid", parentid);
		mm.util.Misc.toJS(json, cols, "createdDate", createdDate);
		mm.util.Misc.toJS(json, cols, "lastAccessDate", lastAccessDate);
		mm.util.Misc.toJS(json, cols, "lastUpdateDate", lastUpdateDate);
		mm.util.Misc.toJS(json, cols, "tags", tags);
		mm.util.Misc.toJS(json, cols, "attrs", attrs);
		return json;
	}

}
