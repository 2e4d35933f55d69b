/*
 * Holds one XXXXProjectNote row, a note of a matter, as a serializable bean with getters and
 * setters for eight columns. toString and toJSONObject render those columns in declaration order.
 * The only default is createdDate.
 */
package jalvilia.components;

import mm.util.GS;

import net.sf.json.JSONObject;

/**
 * A note of a matter (table XXXXProjectNote).
 */
public class XXXXProjectNote implements java.io.Serializable, GS{
	protected String id;
	protected String pid;
	protected String cid;
	/**
	 * type, subject and content are plain strings; nothing here restricts their values.
	 */
	protected String type;
	protected String subject;
	protected String content;
	protected String createdBy;
	/**
	 * Set when the object is constructed, so a new note is stamped with its creation time unless
	 * setCreatedDate replaces it; there is no last-update column.
	 */
	protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());

	public XXXXProjectNote(){}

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

	public String getType(){
		return type;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getSubject(){
		return subject;
	}

	public void setSubject(String subject){
		this.subject = subject;
	}

	public String getContent(){
		return content;
	}

	public void setContent(String content){
		this.content = content;
	}

	public String getCreatedBy(){
		return createdBy;
	}

	public void setCreatedBy(String createdBy){
		this.createdBy = createdBy;
	}

	public java.sql.Timestamp getCreatedDate(){
		return createdDate;
	}

	public void setCreatedDate(java.sql.Timestamp createdDate){
		this.createdDate = createdDate;
	}

	/////////////////// Setter & Getter ////////////////////

	public String toString(){
		// Writes {id=...|pid=...|...|createdDate=...}; a null field shows as null, and createdDate
		// closes the braces.
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("id").append('=').append(id).append('|');
		buffer.append("pid").append('=').append(pid).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("type").append('=').append(type).append('|');
		buffer.append("subject").append('=').append(subject).append('|');
		buffer.append("content").append('=').append(content).append('|');
		buffer.append("createdBy").append('=').append(createdBy).append('|');
		buffer.append("createdDate").append('=').append(createdDate).append('}');
		return buffer.toString();
	}

	public JSONObject toJSONObject(String[] cols){
		JSONObject json = new JSONObject();
		// Keys equal the field names; what Misc.toJS does with cols decides which of them reach
		// the returned object.
		mm.util.Misc.toJS(json, cols, "id", id);
		mm.util.Misc.toJS(json, cols, "pid", pid);
		mm.util.Misc.toJS(json, cols, "cid", cid);
		mm.util.Misc.toJS(json, cols, "type", type);
		mm.util.Misc.toJS(json, cols, "subject", subject);
		mm.util.Misc.toJS(json, cols, "content", content);
		mm.util.Misc.toJS(json, cols, "createdBy", createdBy);
		mm.util.Misc.toJS(json, cols, "createdDate", createdDate);
		return json;
	}

}
