/*
 * Holds one invitation row as protected fields and renders it either as brace-wrapped name=value
 * pairs or as a JSONObject built field by field against a list of wanted columns. Each render
 * reads the fields as they are at call time; nothing is cached or derived.
 */
package jalvilia.components;

import mm.util.GS;

import net.sf.json.JSONObject;

/**
 * An invitation code sent to an e-mail address (table Invitation).
 */
public class Invitation implements java.io.Serializable, GS{
	/**
	 * code, acceptDate and attrs have no accessor here, so outside reflection only same-package or
	 * subclass code can fill them, yet they still appear in toString and toJSONObject.
	 */
	protected String code;
	protected String type;
	protected String sid;
	protected String cid;
	protected String email;
	protected String uid;
	protected String status;
	protected String submitBy;
	/**
	 * Defaults to the construction time; setSubmitDate can replace it, including with null, while
	 * acceptDate starts null.
	 */
	protected java.sql.Timestamp submitDate = new java.sql.Timestamp(System.currentTimeMillis());
	protected java.sql.Timestamp acceptDate;
	protected String attrs;

	public Invitation(){}

	/////////////////// Setter & Getter ////////////////////

	public String getType(){
		return type;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getSid(){
		return sid;
	}

	public void setSid(String sid){
		this.sid = sid;
	}

	public String getCid(){
		return cid;
	}

	public void setCid(String cid){
		this.cid = cid;
	}

	public String getEmail(){
		return email;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getUid(){
		return uid;
	}

	public void setUid(String uid){
		this.uid = uid;
	}

	public String getStatus(){
		return status;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getSubmitBy(){
		return submitBy;
	}

	public void setSubmitBy(String submitBy){
		this.submitBy = submitBy;
	}

	public java.sql.Timestamp getSubmitDate(){
		return submitDate;
	}

	public void setSubmitDate(java.sql.Timestamp submitDate){
		this.submitDate = submitDate;
	}

	/////////////////// Setter & Getter ////////////////////

	public String toString(){
		// Nulls print as null, so an invitation with only an e-mail set starts
		// {code=null|type=null|sid=null|cid=null|email= and ends |attrs=null}.
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("code").append('=').append(code).append('|');
		buffer.append("type").append('=').append(type).append('|');
		buffer.append("sid").append('=').append(sid).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("email").append('=').append(email).append('|');
		buffer.append("uid").append('=').append(uid).append('|');
		buffer.append("status").append('=').append(status).append('|');
		buffer.append("submitBy").append('=').append(submitBy).append('|');
		buffer.append("submitDate").append('=').append(submitDate).append('|');
		buffer.append("acceptDate").append('=').append(acceptDate).append('|');
		buffer.append("attrs").append('=').append(attrs).append('}');
		return buffer.toString();
	}

	public JSONObject toJSONObject(String[] cols){
		// Keys match the field names exactly; filtering by cols and the handling of null values
		// are left to mm.util.Misc.toJS.
		JSONObject json = new JSONObject();
		mm.util.Misc.toJS(json, cols, "code", code);
		mm.util.Misc.toJS(json, cols, "type", type);
		mm.util.Misc.toJS(json, cols, "sid", sid);
		mm.util.Misc.toJS(json, cols, "cid", cid);
		mm.util.Misc.toJS(json, cols, "email", email);
		mm.util.Misc.toJS(json, cols, "uid", uid);
		mm.util.Misc.toJS(json, cols, "status", status);
		mm.util.Misc.toJS(json, cols, "submitBy", submitBy);
		mm.util.Misc.toJS(json, cols, "submitDate", submitDate);
		mm.util.Misc.toJS(json, cols, "acceptDate", acceptDate);
		mm.util.Misc.toJS(json, cols, "attrs", attrs);
		return json;
	}

}
