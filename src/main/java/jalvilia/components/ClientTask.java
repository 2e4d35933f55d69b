/*
 * Represents one client task as a serializable bean whose attrs field holds a JSON string.
 * Constructors delegate to two init overloads, and getters and setters map each field directly.
 * GET and SET read and edit single keys of attrs through a transient parsed copy, and setAttrs
 * discards that copy so the string and the parsed object stay in step. toString and toJSONObject
 * render all eighteen fields in declaration order.
 */
package jalvilia.components;

import mm.util.GS;
import mm.util.Validator;

import net.sf.json.JSONObject;

public class ClientTask implements java.io.Serializable, GS{
	protected String id;
	/**
	 * Several string fields start as empty strings and submitDate as the construction time; only
	 * the no-arg and single-id constructors keep these defaults, since the full init overwrites
	 * every field, nulls included.
	 */
	protected String cid = "";
	protected String pid;
	protected String type = "";
	protected String client_uid = "";
	protected String status = "";
	protected String title = "";
	protected String priority = "";
	protected String description;
	protected String config;
	protected java.sql.Timestamp lastUpdateDate;
	protected String submitBy;
	protected java.sql.Timestamp submitDate = new java.sql.Timestamp(System.currentTimeMillis());
	protected java.sql.Timestamp dueDate;
	protected java.sql.Timestamp doneDate;
	/**
	 * Plain int, so it reads 0 until set and cannot be null.
	 */
	protected int progress;
	protected String attrs;
	protected String data;

	public ClientTask(){}

	public ClientTask(String id,String cid,String pid,String type,String client_uid,String status,String title,String priority,String description,String config,java.sql.Timestamp lastUpdateDate,String submitBy,java.sql.Timestamp submitDate,java.sql.Timestamp dueDate,java.sql.Timestamp doneDate,int progress,String attrs,String data){
		init(id,cid,pid,type,client_uid,status,title,priority,description,config,lastUpdateDate,submitBy,submitDate,dueDate,doneDate,progress,attrs,data);
	}

	public ClientTask(String id){
		init(id);
	}

	protected void init(String id,String cid,String pid,String type,String client_uid,String status,String title,String priority,String description,String config,java.sql.Timestamp lastUpdateDate,String submitBy,java.sql.Timestamp submitDate,java.sql.Timestamp dueDate,java.sql.Timestamp doneDate,int progress,String attrs,String data){
		this.id = id;
		this.cid = cid;
		this.pid = pid;
		this.type = type;
		this.client_uid = client_uid;
		this.status = status;
		this.title = title;
		this.priority = priority;
		this.description = description;
		this.config = config;
		this.lastUpdateDate = lastUpdateDate;
		this.submitBy = submitBy;
		this.submitDate = submitDate;
		this.dueDate = dueDate;
		this.doneDate = doneDate;
		this.progress = progress;
		this.attrs = attrs;
		this.data = data;
	}

	/**
	 * Sets only id, leaving every other field at its declared default.
	 */
	protected void init(String id){
		this.id = id;
	}



	/////////////////// Setter & Getter ////////////////////
	
	public String getId(){
		return id;
	}

	public void setId(String id){
		this.id = id;
	}
	
	public String getCid(){
		return cid;
	}

	public void setCid(String cid){
		this.cid = cid;
	}
	
	public String getPid(){
		return pid;
	}

	public void setPid(String pid){
		this.pid = pid;
	}
	
	public String getType(){
		return type;
	}

	public void setType(String type){
		this.type = type;
	}
	
	public String getClient_uid(){
		return client_uid;
	}

	public void setClient_uid(String client_uid){
		this.client_uid = client_uid;
	}
	
	public String getStatus(){
		return status;
	}

	public void setStatus(String status){
		this.status = status;
	}
	
	public String getTitle(){
		return title;
	}

	public void setTitle(String title){
		this.title = title;
	}
	
	public String getPriority(){
		return priority;
	}

	public void setPriority(String priority){
		this.priority = priority;
	}
	
	public String getDescription(){
		return description;
	}

	public void setDescription(String description){
		this.description = description;
	}
	
	public String getConfig(){
		return config;
	}

	public void setConfig(String config){
		this.config = config;
	}
	
	public java.sql.Timestamp getLastUpdateDate(){
		return lastUpdateDate;
	}

	public void setLastUpdateDate(java.sql.Timestamp lastUpdateDate){
		this.lastUpdateDate = lastUpdateDate;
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
	
	public java.sql.Timestamp getDueDate(){
		return dueDate;
	}

	public void setDueDate(java.sql.Timestamp dueDate){
		this.dueDate = dueDate;
	}
	
	public java.sql.Timestamp getDoneDate(){
		return doneDate;
	}

	public void setDoneDate(java.sql.Timestamp doneDate){
		this.doneDate = doneDate;
	}
	
	public int getProgress(){
		return progress;
	}

	public void setProgress(int progress){
		this.progress = progress;
	}

	public String getAttrs(){
		return attrs;
	}

	public void setAttrs(String attrs){
		this.attrs = attrs;
		// Dropping the cached parse forces the next GET or SET to read the new string; without it
		// they would keep serving the old attributes.
		_ATTRS_ = null;
	}

	public String getData(){
		return data;
	}

	public void setData(String data){
		this.data = data;
	}

	/////////////////// Setter & Getter ////////////////////
	

	public String toString(){
		// Produces {id=...|cid=...|...|data=...} with pipe separators; null fields appear as the
		// word null and progress as its number.
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("id").append('=').append(id).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("pid").append('=').append(pid).append('|');
		buffer.append("type").append('=').append(type).append('|');
		buffer.append("client_uid").append('=').append(client_uid).append('|');
		buffer.append("status").append('=').append(status).append('|');
		buffer.append("title").append('=').append(title).append('|');
		buffer.append("priority").append('=').append(priority).append('|');
		buffer.append("description").append('=').append(description).append('|');
		buffer.append("config").append('=').append(config).append('|');
		buffer.append("lastUpdateDate").append('=').append(lastUpdateDate).append('|');
		buffer.append("submitBy").append('=').append(submitBy).append('|');
		buffer.append("submitDate").append('=').append(submitDate).append('|');
		buffer.append("dueDate").append('=').append(dueDate).append('|');
		buffer.append("doneDate").append('=').append(doneDate).append('|');
		buffer.append("progress").append('=').append(progress).append('|');
		buffer.append("attrs").append('=').append(attrs).append('|');
		buffer.append("data").append('=').append(data).append('}');
		return buffer.toString();
	}

	/**
	 * Passes each of the eighteen fields with its name and cols to mm.util.Misc.toJS, filling one
	 * new object.
	 */
	public JSONObject toJSONObject(String[] cols){
		JSONObject json = new JSONObject();
		mm.util.Misc.toJS(json, cols, "id", id);
		mm.util.Misc.toJS(json, cols, "cid", cid);
		mm.util.Misc.toJS(json, cols, "pid", pid);
		mm.util.Misc.toJS(json, cols, "type", type);
		mm.util.Misc.toJS(json, cols, "client_uid", client_uid);
		mm.util.Misc.toJS(json, cols, "status", status);
		mm.util.Misc.toJS(json, cols, "title", title);
		mm.util.Misc.toJS(json, cols, "priority", priority);
		mm.util.Misc.toJS(json, cols, "description", description);
		mm.util.Misc.toJS(json, cols, "config", config);
		mm.util.Misc.toJS(json, cols, "lastUpdateDate",lastUpdateDate);
		mm.util.Misc.toJS(json, cols, "submitBy", submitBy);
		mm.util.Misc.toJS(json, cols, "submitDate",submitDate);
		mm.util.Misc.toJS(json, cols, "dueDate",dueDate);
		mm.util.Misc.toJS(json, cols, "doneDate",doneDate);
		mm.util.Misc.toJS(json, cols, "progress", progress);
		mm.util.Misc.toJS(json, cols, "attrs", attrs);
		mm.util.Misc.toJS(json, cols, "data", data);
		return json;
	}

	/**
	 * Transient, so it is never serialized; it is rebuilt from attrs on demand.
	 */
	private transient JSONObject _ATTRS_;
	public Object GET(String key){
		// The parsed attrs object is cached in a transient field, so it is rebuilt lazily after
		// deserialization and after setAttrs replaces the string.
		if(_ATTRS_==null && !Validator.empty(attrs))try{
			// If attrs does not parse, the exception is only printed and the cache stays null, so
			// this call returns null and the next call tries parsing again.
			_ATTRS_ = JSONObject.fromObject(attrs);
		}catch(Exception e){e.printStackTrace();}
		// opt yields null for an absent key, so to callers a missing key looks the same as empty
		// or unparseable attrs.
		return _ATTRS_==null?null:_ATTRS_.opt(key);
	}
	public void SET(String key, Object val){
		// Starts from an empty object when attrs is empty or fails to parse; in the failure case
		// this write replaces the old string with the new object's text.
		if(_ATTRS_==null)try{
			_ATTRS_ = Validator.empty(attrs)?new JSONObject():JSONObject.fromObject(attrs);
		}catch(Exception e){
			System.err.println("NOT JSON "+attrs);
			e.printStackTrace();
			_ATTRS_ = new JSONObject();
		}
		// A null value or the literal string null removes the key instead of storing it; for
		// example SET("k", "null") on {"k":1} leaves {}.
		if(val==null||"null".equals(val))
			_ATTRS_.remove(key);
		else 
			_ATTRS_.put(key, val);
		// Writes the field directly rather than through setAttrs, so the cache survives and
		// matches the string; for example SET("a", 1) on empty attrs gives {"a":1}.
		attrs = _ATTRS_.toString();
	}


}
