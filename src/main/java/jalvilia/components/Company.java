/*
 * Models a company record as a serializable bean whose attrs field holds a JSON string.
 * Constructors delegate to two init overloads, and getters and setters map fields directly. GET
 * and SET read and edit single attrs keys through a transient parsed cache, which setAttrs
 * discards. getTimezoneString and getTimezone read the timezone key through GET with a fallback
 * zone, and getCustom_fields loads a separate JSON string through Services on every call.
 */
package jalvilia.components;

import jalvilia.services.Services;

import java.util.TimeZone;

import mm.util.GS;
import mm.util.Validator;

import net.sf.json.JSONObject;

public class Company implements java.io.Serializable, GS{
	protected String cid;
	protected String hcid;
	protected String name = "";
	protected String description;
	protected String status = "";
	/**
	 * Defaults to construction time; the full init overwrites it with the passed value, null
	 * included, while the single-cid constructor keeps it.
	 */
	protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());
	protected java.sql.Timestamp lastAccessDate;
	protected java.sql.Timestamp lastUpdateDate;
	protected String ctype = "";
	protected String tags;
	protected String attrs;

	public Company(){}

	public Company(String cid, String hcid, String name, String description, String status, java.sql.Timestamp createdDate, java.sql.Timestamp lastAccessDate, java.sql.Timestamp lastUpdateDate, String ctype, String tags, String attrs){
		init(cid, hcid, name, description, status, createdDate, lastAccessDate, lastUpdateDate, ctype, tags, attrs);
	}

	public Company(String cid){
		init(cid);
	}

	protected void init(String cid, String hcid, String name, String description, String status, java.sql.Timestamp createdDate, java.sql.Timestamp lastAccessDate, java.sql.Timestamp lastUpdateDate, String ctype, String tags, String attrs){
		this.cid = cid;
		this.hcid = hcid;
		this.name = name;
		this.description = description;
		this.status = status;
		this.createdDate = createdDate;
		this.lastAccessDate = lastAccessDate;
		this.lastUpdateDate = lastUpdateDate;
		this.ctype = ctype;
		this.tags = tags;
		this.attrs = attrs;
	}

	/**
	 * Sets only cid; name, status and ctype stay empty strings, and every other field except
	 * createdDate stays null.
	 */
	protected void init(String cid){
		this.cid = cid;
	}



	/////////////////// Setter & Getter ////////////////////
	
	public String getCid(){
		return cid;
	}

	public void setCid(String cid){
		this.cid = cid;
	}
	
	public String getHcid(){
		return hcid;
	}

	public void setHcid(String hcid){
		this.hcid = hcid;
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
	
	public String getCtype(){
		return ctype;
	}

	public void setCtype(String ctype){
		this.ctype = ctype;
	}
	
	public String getTags(){
		return tags;
	}

	public void setTags(String tags){
		this.tags = tags;
	}
	
	public String getAttrs(){
		return attrs;
	}

	public void setAttrs(String attrs){
		this.attrs = attrs;
		// Clearing the cache makes the next GET or SET parse the new string instead of returning
		// stale values.
		this._ATTRS_ = null;
	}

	/////////////////// Setter & Getter ////////////////////
	

	public String toString(){
		// Renders eleven fields as {cid=...|hcid=...|...|attrs=...}, printing null fields as the
		// word null.
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("hcid").append('=').append(hcid).append('|');
		buffer.append("name").append('=').append(name).append('|');
		buffer.append("description").append('=').append(description).append('|');
		buffer.append("status").append('=').append(status).append('|');
		buffer.append("createdDate").append('=').append(createdDate).append('|');
		buffer.append("lastAccessDate").append('=').append(lastAccessDate).append('|');
		buffer.append("lastUpdateDate").append('=').append(lastUpdateDate).append('|');
		buffer.append("ctype").append('=').append(ctype).append('|');
		buffer.append("tags").append('=').append(tags).append('|');
		buffer.append("attrs").append('=').append(attrs).append('}');
		return buffer.toString();
	}

	public JSONObject toJSONObject(String[] cols){
		JSONObject json = new JSONObject();
		mm.util.Misc.toJS(json, cols, "cid", cid);
		mm.util.Misc.toJS(json, cols, "hcid", hcid);
		mm.util.Misc.toJS(json, cols, "name", name);
		mm.util.Misc.toJS(json, cols, "description", description);
		mm.util.Misc.toJS(json, cols, "status", status);
		mm.util.Misc.toJS(json, cols, "createdDate",createdDate);
		mm.util.Misc.toJS(json, cols, "lastAccessDate",lastAccessDate);
		mm.util.Misc.toJS(json, cols, "lastUpdateDate",lastUpdateDate);
		mm.util.Misc.toJS(json, cols, "ctype", ctype);
		mm.util.Misc.toJS(json, cols, "tags", tags);
		mm.util.Misc.toJS(json, cols, "attrs", attrs);
		return json;
	}

	private transient JSONObject _ATTRS_;
	/**
	 * Parsed attrs are cached transiently; setAttrs clears the cache so the next access re-parses.
	 */
	public Object GET(String key){
		if(_ATTRS_==null && !Validator.empty(attrs))try{
			_ATTRS_ = JSONObject.fromObject(attrs);
		}catch(Exception e){e.printStackTrace();}
		return _ATTRS_==null?null:_ATTRS_.opt(key);
	}
	/**
	 * On an empty or unparseable attrs it starts from an empty object, so the written string then
	 * holds only keys set afterwards; a null value or the string null removes the key.
	 */
	public void SET(String key, Object val){
		if(_ATTRS_==null)try{
			_ATTRS_ = Validator.empty(attrs)?new JSONObject():JSONObject.fromObject(attrs);
		}catch(Exception e){
			System.err.println("NOT JSON "+attrs);
			e.printStackTrace();
			_ATTRS_ = new JSONObject();
		}
		if(val==null||"null".equals(val))
			_ATTRS_.remove(key);
		else 
			_ATTRS_.put(key, val);
		// Assigns the field directly so the cache is kept; for example SET("timezone", "UTC") on
		// empty attrs gives {"timezone":"UTC"}.
		attrs = _ATTRS_.toString();
	}

	public String getTimezoneString() {
		String timezone = null;
		try {
			// A non-String value throws ClassCastException here, which is swallowed, so the method
			// falls back the same way as for a missing key.
			timezone = (String) GET("timezone");
		} catch (Exception e) {
		}
		// A missing key, empty attrs and unparseable attrs all yield US/Eastern.
		if (timezone == null)
			return "US/Eastern";
		return timezone;
	}

	public TimeZone getTimezone() {
		// TimeZone.getTimeZone returns GMT for an unrecognized ID, so a malformed timezone
		// attribute becomes GMT without any error.
		return TimeZone.getTimeZone(getTimezoneString());
	}
	
	
	public JSONObject getCustom_fields(){
		// Queries the DAO with this company's cid on every call; nothing is cached on the object.
		String custom_fields = Services.companyDAO().get_custom_fields(cid);
		// Empty custom fields yield a fresh empty object rather than null; a string that is not
		// JSON makes fromObject throw to the caller.
		if(Validator.empty(custom_fields)) return new JSONObject();
		return JSONObject.fromObject(custom_fields);
	}

}
