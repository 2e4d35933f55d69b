/*
 * Holds one docset record and keeps its attrs column, JSON stored as text, in step with a parsed
 * copy. GET parses attrs lazily into the transient _ATTRS_ cache and reads one key. SET changes
 * the cache and writes it straight back to attrs, so afterwards getAttrs, toString and
 * toJSONObject report the new text. setAttrs drops the cache, so the next GET or SET parses the
 * replacement. Other accessors store and return values unchanged.
 */
package jalvilia.components;

import mm.util.GS;
import mm.util.Validator;

import net.sf.json.JSONObject;

/**
 * A docset (table Docset): a firm's questionnaire product with its templates; settings live as JSON in attrs.
 */
public class Docset implements java.io.Serializable, GS{
	protected String uuid;
	protected String cid;
	protected String sid;
	protected String name;
	protected String namespaces;
	protected String type;
	protected String description;
	/**
	 * status starts as "" rather than null, so a new docset has a non-null status until
	 * setStatus(null) is called.
	 */
	protected String status = "";
	protected String parent;
	protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());
	protected java.sql.Timestamp lastAccessDate;
	protected java.sql.Timestamp lastUpdateDate;
	protected String contact_type;
	protected String contact_uid;
	protected String workflow;
	protected String tags;
	protected String attrs;

	public Docset(){}

	/////////////////// Setter & Getter ////////////////////

	public String getUuid(){
		return uuid;
	}

	public void setUuid(String uuid){
		this.uuid = uuid;
	}

	public String getCid(){
		return cid;
	}

	public void setCid(String cid){
		this.cid = cid;
	}

	public String getSid(){
		return sid;
	}

	public void setSid(String sid){
		this.sid = sid;
	}

	public String getName(){
		return name;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getNamespaces(){
		return namespaces;
	}

	public void setNamespaces(String namespaces){
		this.namespaces = namespaces;
	}

	public String getType(){
		return type;
	}

	public void setType(String type){
		this.type = type;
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

	public String getParent(){
		return parent;
	}

	public void setParent(String parent){
		this.parent = parent;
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

	public String getContact_type(){
		return contact_type;
	}

	public void setContact_type(String contact_type){
		this.contact_type = contact_type;
	}

	public String getContact_uid(){
		return contact_uid;
	}

	public void setContact_uid(String contact_uid){
		this.contact_uid = contact_uid;
	}

	public String getWorkflow(){
		return workflow;
	}

	public void setWorkflow(String workflow){
		this.workflow = workflow;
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

	/**
	 * Clearing _ATTRS_ here keeps GET from returning keys from the old text. Code that assigns the
	 * protected attrs field directly skips this step and leaves a stale cache.
	 */
	public void setAttrs(String attrs){
		this.attrs = attrs;
		this._ATTRS_ = null;
	}

	/////////////////// Setter & Getter ////////////////////

	public String toString(){
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("uuid").append('=').append(uuid).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("sid").append('=').append(sid).append('|');
		buffer.append("name").append('=').append(name).append('|');
		buffer.append("namespaces").append('=').append(namespaces).append('|');
		buffer.append("type").append('=').append(type).append('|');
		buffer.append("description").append('=').append(description).append('|');
		buffer.append("status").append('=').append(status).append('|');
		buffer.append("parent").append('=').append(parent).append('|');
		buffer.append("createdDate").append('=').append(createdDate).append('|');
		buffer.append("lastAccessDate").append('=').append(lastAccessDate).append('|');
		buffer.append("lastUpdateDate").append('=').append(lastUpdateDate).append('|');
		buffer.append("contact_type").append('=').append(contact_type).append('|');
		buffer.append("contact_uid").append('=').append(contact_uid).append('|');
		buffer.append("workflow").append('=').append(workflow).append('|');
		buffer.append("tags").append('=').append(tags).append('|');
		buffer.append("attrs").append('=').append(attrs).append('}');
		return buffer.toString();
	}

	/**
	 * attrs goes in as its raw JSON text, not as a nested object, and the _ATTRS_ cache is not
	 * consulted.
	 */
	public JSONObject toJSONObject(String[] cols){
		JSONObject json = new JSONObject();
		mm.util.Misc.toJS(json, cols, "uuid", uuid);
		mm.util.Misc.toJS(json, cols, "cid", cid);
		mm.util.Misc.toJS(json, cols, "sid", sid);
		mm.util.Misc.toJS(json, cols, "name", name);
		mm.util.Misc.toJS(json, cols, "namespaces", namespaces);
		mm.util.Misc.toJS(json, cols, "type", type);
		mm.util.Misc.toJS(json, cols, "description", description);
		mm.util.Misc.toJS(json, cols, "status", status);
		mm.util.Misc.toJS(json, cols, "parent", parent);
		mm.util.Misc.toJS(json, cols, "createdDate", createdDate);
		mm.util.Misc.toJS(json, cols, "lastAccessDate", lastAccessDate);
		mm.util.Misc.toJS(json, cols, "lastUpdateDate", lastUpdateDate);
		mm.util.Misc.toJS(json, cols, "contact_type", contact_type);
		mm.util.Misc.toJS(json, cols, "contact_uid", contact_uid);
		mm.util.Misc.toJS(json, cols, "workflow", workflow);
		mm.util.Misc.toJS(json, cols, "tags", tags);
		mm.util.Misc.toJS(json, cols, "attrs", attrs);
		return json;
	}

	/**
	 * This is the parsed form of attrs. It is null until the first GET or SET, and again after
	 * setAttrs. Because it is transient it is not serialized, so a deserialized docset rebuilds it
	 * from attrs on first use.
	 */
	private transient JSONObject _ATTRS_;
	/**
	 * Returns the value under key, or null when attrs is empty, the key is absent, or attrs fails
	 * to parse.
	 */
	public Object GET(String key){
		// A parse failure only prints a stack trace and leaves the cache null, so each later GET
		// parses again and returns null again.
		if(_ATTRS_==null && !Validator.empty(attrs))try{
			_ATTRS_ = JSONObject.fromObject(attrs);
		}catch(Exception e){e.printStackTrace();}
		// opt returns null for a missing key instead of throwing. For example, with attrs {"a":1},
		// GET("a") gives 1 and GET("b") gives null.
		return _ATTRS_==null?null:_ATTRS_.opt(key);
	}
	/**
	 * Adds, replaces or removes one key of the attrs JSON, then rewrites attrs from the result.
	 */
	public void SET(String key, Object val){
		if(_ATTRS_==null)try{
			_ATTRS_ = Validator.empty(attrs)?new JSONObject():JSONObject.fromObject(attrs);
		}catch(Exception e){
			// When attrs does not parse, the error is logged and an empty object is used instead.
			// The write at the end then replaces the unparseable text with just the key set now.
			System.err.println("NOT JSON "+attrs);
			e.printStackTrace();
			_ATTRS_ = new JSONObject();
		}
		// A null value or the literal string "null" removes the key instead of storing it. For
		// example, with attrs {"a":1,"b":"x"}, SET("a", null) leaves only b, and SET("c", 2) adds
		// c.
		if(val==null||"null".equals(val))
			_ATTRS_.remove(key);
		else 
			_ATTRS_.put(key, val);
		// Without this write-back, getAttrs, toString and toJSONObject would keep showing the old
		// text.
		attrs = _ATTRS_.toString();
	}

}
