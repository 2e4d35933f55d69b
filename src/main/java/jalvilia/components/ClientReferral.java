/*
 * Holds one referral record as a serializable bean. Constructors delegate to two init overloads,
 * getters and setters expose each field, and toString and toJSONObject render the same six fields
 * in the same order for logs and JSON output.
 */
package jalvilia.components;

import mm.util.GS;

import net.sf.json.JSONObject;

public class ClientReferral implements java.io.Serializable, GS{
	protected String id;
	protected String by_id;
	protected String ref_type;
	protected String cid;
	protected String createdBy;
	/**
	 * Defaults to the construction time, so the no-arg and two-argument constructors get a
	 * timestamp; the full constructor overwrites it with whatever is passed, including null.
	 */
	protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());

	public ClientReferral(){}

	public ClientReferral(String id, String by_id, String ref_type, String cid, String createdBy, java.sql.Timestamp createdDate){
		init(id, by_id, ref_type, cid, createdBy, createdDate);
	}

	public ClientReferral(String id, String by_id){
		init(id, by_id);
	}

	protected void init(String id, String by_id, String ref_type, String cid, String createdBy, java.sql.Timestamp createdDate){
		this.id = id;
		this.by_id = by_id;
		this.ref_type = ref_type;
		this.cid = cid;
		this.createdBy = createdBy;
		this.createdDate = createdDate;
	}

	/**
	 * Sets only the two identifying fields; ref_type, cid and createdBy stay null, and createdDate
	 * keeps its construction-time default.
	 */
	protected void init(String id, String by_id){
		this.id = id;
		this.by_id = by_id;
	}



	/////////////////// Setter & Getter ////////////////////
	
	public String getId(){
		return id;
	}

	public void setId(String id){
		this.id = id;
	}
	
	public String getBy_id(){
		return by_id;
	}

	public void setBy_id(String by_id){
		this.by_id = by_id;
	}
	
	public String getRef_type(){
		return ref_type;
	}

	public void setRef_type(String ref_type){
		this.ref_type = ref_type;
	}
	
	public String getCid(){
		return cid;
	}

	public void setCid(String cid){
		this.cid = cid;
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
		// Builds a brace-wrapped, pipe-separated name=value list in which a null field prints as
		// the word null, for example {id=a|by_id=null|...}.
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("id").append('=').append(id).append('|');
		buffer.append("by_id").append('=').append(by_id).append('|');
		buffer.append("ref_type").append('=').append(ref_type).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("createdBy").append('=').append(createdBy).append('|');
		buffer.append("createdDate").append('=').append(createdDate).append('}');
		return buffer.toString();
	}

	/**
	 * Passes each field with its name and the cols array to mm.util.Misc.toJS to fill the new
	 * object.
	 */
	public JSONObject toJSONObject(String[] cols){
		JSONObject json = new JSONObject();
		mm.util.Misc.toJS(json, cols, "id", id);
		mm.util.Misc.toJS(json, cols, "by_id", by_id);
		mm.util.Misc.toJS(json, cols, "ref_type", ref_type);
		mm.util.Misc.toJS(json, cols, "cid", cid);
		mm.util.Misc.toJS(json, cols, "createdBy", createdBy);
		mm.util.Misc.toJS(json, cols, "createdDate",createdDate);
		return json;
	}
}
