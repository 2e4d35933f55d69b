/*
 * Holds one postal-mail template row with a getter and setter for every field, prints it as
 * name=value pairs and builds a column-filtered JSONObject through mm.util.Misc.toJS. attrs
 * carries extra values as JSON text; GET and SET work on a lazily parsed copy, SET writes that
 * copy back into attrs, and setAttrs drops the copy so the next GET or SET reparses the new text.
 */
package jalvilia.components;

import mm.util.GS;
import mm.util.Validator;

import net.sf.json.JSONObject;

/**
 * A postal-mail template of a firm or docset (table PostalMailTemplate); the body is the BLOB column content.
 */
public class PostalMailTemplate implements java.io.Serializable, GS{
	protected String id;
	protected String name;
	protected String cid;
	protected String sid;
	protected String tid;
	protected String type;
	protected String file_type;
	protected String title;
	protected String description;
	protected String creator;
	/**
	 * Defaults to the construction time; setCreated overwrites it, so a loaded row carries its
	 * stored time only once setCreated has run.
	 */
	protected java.sql.Timestamp created = new java.sql.Timestamp(System.currentTimeMillis());
	protected java.sql.Timestamp updated;
	protected String attrs;

	public PostalMailTemplate(){}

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

	public String getType(){
		return type;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getFile_type(){
		return file_type;
	}

	public void setFile_type(String file_type){
		this.file_type = file_type;
	}

	public String getTitle(){
		return title;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getDescription(){
		return description;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getCreator(){
		return creator;
	}

	public void setCreator(String creator){
		this.creator = creator;
	}

	public java.sql.Timestamp getCreated(){
		return created;
	}

	public void setCreated(java.sql.Timestamp created){
		this.created = created;
	}

	public java.sql.Timestamp getUpdated(){
		return updated;
	}

	public void setUpdated(java.sql.Timestamp updated){
		this.updated = updated;
	}

	public String getAttrs(){
		return attrs;
	}

	public void setAttrs(String attrs){
		this.attrs = attrs;
		// Without this reset, GET would keep answering from the old parsed JSON and the next SET
		// would write that old content back over the new attrs.
		this._ATTRS_ = null;
	}

	/////////////////// Setter & Getter ////////////////////

	public String toString(){
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("id").append('=').append(id).append('|');
		buffer.append("name").append('=').append(name).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("sid").append('=').append(sid).append('|');
		buffer.append("tid").append('=').append(tid).append('|');
		buffer.append("type").append('=').append(type).append('|');
		buffer.append("file_type").append('=').append(file_type).append('|');
		buffer.append("title").append('=').append(title).append('|');
		buffer.append("description").append('=').append(description).append('|');
		buffer.append("creator").append('=').append(creator).append('|');
		buffer.append("created").append('=').append(created).append('|');
		buffer.append("updated").append('=').append(updated).append('|');
		buffer.append("attrs").append('=').append(attrs).append('}');
		return buffer.toString();
	}

	public JSONObject toJSONObject(String[] cols){
		// file_type sits between type and title here and in toString; every key is passed with
		// cols to mm.util.Misc.toJS, which settles what json receives.
		JSONObject json = new JSONObject();
		mm.util.Misc.toJS(json, cols, "id", id);
		mm.util.Misc.toJS(json, cols, "name", name);
		mm.util.Misc.toJS(json, cols, "cid", cid);
		mm.util.Misc.toJS(json, cols, "sid", sid);
		mm.util.Misc.toJS(json, cols, "tid", tid);
		mm.util.Misc.toJS(json, cols, "type", type);
		mm.util.Misc.toJS(json, cols, "file_type", file_type);
		mm.util.Misc.toJS(json, cols, "title", title);
		mm.util.Misc.toJS(json, cols, "description", description);
		mm.util.Misc.toJS(json, cols, "creator", creator);
		mm.util.Misc.toJS(json, cols, "created", created);
		mm.util.Misc.toJS(json, cols, "updated", updated);
		mm.util.Misc.toJS(json, cols, "attrs", attrs);
		return json;
	}

	/**
	 * Parsed attrs; transient, so it is not serialized and is rebuilt from attrs after
	 * deserialization.
	 */
	private transient JSONObject _ATTRS_;
	public Object GET(String key){
		// Parsing happens on the first GET with non-empty attrs; empty attrs returns null with
		// nothing cached, and a failed parse leaves the cache null so the next GET retries.
		if(_ATTRS_==null && !Validator.empty(attrs))try{
			_ATTRS_ = JSONObject.fromObject(attrs);
		}catch(Exception e){e.printStackTrace();}
		return _ATTRS_==null?null:_ATTRS_.opt(key);
	}
	public void SET(String key, Object val){
		if(_ATTRS_==null)try{
			_ATTRS_ = Validator.empty(attrs)?new JSONObject():JSONObject.fromObject(attrs);
		}catch(Exception e){
			System.err.println("NOT JSON "+attrs);
			e.printStackTrace();
			// After a failed parse SET starts from an empty object, and the write-back at the end
			// replaces the unreadable text.
			_ATTRS_ = new JSONObject();
		}
		// The String "null" counts as null and removes the key, e.g. SET("fee", "null") deletes
		// fee rather than storing the text.
		if(val==null||"null".equals(val))
			_ATTRS_.remove(key);
		else 
			_ATTRS_.put(key, val);
		// Write-back keeps attrs, which getAttrs, toString and toJSONObject read, equal to the
		// cache.
		attrs = _ATTRS_.toString();
	}

}
