/*
 * Carries one clause of a firm's library: content, explanation, status, author and dates, plus an
 * attrs string holding a JSON object. Getters and setters cover every field, and toString and
 * toJSONObject dump them in declaration order. GET and SET reach single keys in attrs through a
 * lazily parsed, transient cache. SET writes the cache back to attrs each time, and setAttrs drops
 * the cache so the next GET or SET parses the new text.
 */
package jalvilia.components;

import mm.util.GS;
import mm.util.Validator;

import net.sf.json.JSONObject;

/**
 * A clause of a firm's clause library (table Clause) with its explanation.
 */
public class Clause implements java.io.Serializable, GS{
	protected String uid;
	protected String name;
	protected String cid;
	protected String explanation;
	protected String content;
	protected String status;
	protected String createdBy;
	/**
	 * Set at construction, so a new Clause has a date before it is saved; setCreatedDate can
	 * overwrite it.
	 */
	protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());
	protected java.sql.Timestamp lastAccessDate;
	protected java.sql.Timestamp lastUpdateDate;
	protected String attrs;

	public Clause(){}

	/////////////////// Setter & Getter ////////////////////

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

	public String getCid(){
		return cid;
	}

	public void setCid(String cid){
		this.cid = cid;
	}

	public String getExplanation(){
		return explanation;
	}

	public void setExplanation(String explanation){
		this.explanation = explanation;
	}

	public String getContent(){
		return content;
	}

	public void setContent(String content){
		this.content = content;
	}

	public String getStatus(){
		return status;
	}

	public void setStatus(String status){
		this.status = status;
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

	public java.sql.Timestamp getLastAccessDate(){
		return lastAccessDate;
	}

	public void setLastAccessDate(java.sql.Timestamp lastAccessDate){
		this.lastAccessDate = lastAccessDate;
	}

	public java.sql.Timestamp getLastUpdateDate(){
		return lastUpdateDate;
	}

	public void setLastUpdateDate(java.sql.Timestamp lastUpdateDate){
		this.lastUpdateDate = lastUpdateDate;
	}

	public String getAttrs(){
		return attrs;
	}

	public void setAttrs(String attrs){
		this.attrs = attrs;
		// Without this reset, GET would keep answering from the JSON parsed from the previous
		// attrs string.
		this._ATTRS_ = null;
	}

	/////////////////// Setter & Getter ////////////////////

	public String toString(){
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("uid").append('=').append(uid).append('|');
		buffer.append("name").append('=').append(name).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("explanation").append('=').append(explanation).append('|');
		buffer.append("content").append('=').append(content).append('|');
		buffer.append("status").append('=').append(status).append('|');
		buffer.append("createdBy").append('=').append(createdBy).append('|');
		buffer.append("createdDate").append('=').append(createdDate).append('|');
		buffer.append("lastAccessDate").append('=').append(lastAccessDate).append('|');
		buffer.append("lastUpdateDate").append('=').append(lastUpdateDate).append('|');
		buffer.append("attrs").append('=').append(attrs).append('}');
		return buffer.toString();
	}

	public JSONObject toJSONObject(String[] cols){
		JSONObject json = new JSONObject();
		mm.util.Misc.toJS(json, cols, "uid", uid);
		mm.util.Misc.toJS(json, cols, "name", name);
		mm.util.Misc.toJS(json, cols, "cid", cid);
		mm.util.Misc.toJS(json, cols, "explanation", explanation);
		mm.util.Misc.toJS(json, cols, "content", content);
		mm.util.Misc.toJS(json, cols, "status", status);
		mm.util.Misc.toJS(json, cols, "createdBy", createdBy);
		mm.util.Misc.toJS(json, cols, "createdDate", createdDate);
		mm.util.Misc.toJS(json, cols, "lastAccessDate", lastAccessDate);
		mm.util.Misc.toJS(json, cols, "lastUpdateDate", lastUpdateDate);
		mm.util.Misc.toJS(json, cols, "attrs", attrs);
		return json;
	}

	/**
	 * Transient, so serialization drops it and the next GET or SET rebuilds it from attrs.
	 */
	private transient JSONObject _ATTRS_;
	public Object GET(String key){
		// On a parse failure the error is only printed and the cache stays null, so GET returns
		// null and tries parsing again on the next call.
		if(_ATTRS_==null && !Validator.empty(attrs))try{
			_ATTRS_ = JSONObject.fromObject(attrs);
		}catch(Exception e){e.printStackTrace();}
		return _ATTRS_==null?null:_ATTRS_.opt(key);
	}
	public void SET(String key, Object val){
		if(_ATTRS_==null)try{
			// Invalid attrs text is replaced here by an empty object, so the write-back below
			// swaps the old text for only the keys set from this point on.
			_ATTRS_ = Validator.empty(attrs)?new JSONObject():JSONObject.fromObject(attrs);
		}catch(Exception e){
			System.err.println("NOT JSON "+attrs);
			e.printStackTrace();
			_ATTRS_ = new JSONObject();
		}
		// A null value or the string "null" removes the key instead of storing it; for example,
		// SET("k", null) and SET("k", "null") both delete k.
		if(val==null||"null".equals(val))
			_ATTRS_.remove(key);
		else 
			_ATTRS_.put(key, val);
		// Re-serializes the whole cache after each change, so attrs, and anything saved from it,
		// reflects every SET.
		attrs = _ATTRS_.toString();
	}

}
