/*
 * Holds one Task row as a serializable bean with getters and setters. Through getHandler, a task
 * also yields the sd.tasks handler that works on it. The fields cover links (pid, uid, cid,
 * parent, children), planned and real times, submission data and free text. Two defaults matter:
 * status starts as "" and submitDate as the construction time. toString and toJSONObject emit all
 * nineteen columns in declaration order.
 */
package jalvilia.components;

import mm.util.GS;

import net.sf.json.JSONObject;

/**
 * A task of a matter (table Task); its type picks the sd.tasks handler that acts on it.
 */
public class Task implements java.io.Serializable, GS{
	protected String tid;
	protected String pid;
	protected String uid;
	protected String cid;
	protected String type;
	/**
	 * Starts as the empty string, not null, so a new task's status is never null unless
	 * setStatus(null) is called, and toString prints status= with nothing after it.
	 */
	protected String status = "";
	/**
	 * parent and children are plain strings; this class neither parses children nor checks that
	 * parent points at an existing task.
	 */
	protected String parent;
	protected String children;
	/**
	 * value, note and reminders are free strings; no method here interprets them.
	 */
	protected String value;
	/**
	 * dueDate, startTime, endTime, realStartTime and realEndTime have no defaults and stay null
	 * until set, and no setter checks their order against each other.
	 */
	protected java.sql.Timestamp dueDate;
	protected java.sql.Timestamp startTime;
	protected java.sql.Timestamp endTime;
	protected java.sql.Timestamp realStartTime;
	protected java.sql.Timestamp realEndTime;
	protected String submitBy;
	/**
	 * Stamped when the object is constructed, so a task built in code records that moment unless
	 * setSubmitDate replaces it.
	 */
	protected java.sql.Timestamp submitDate = new java.sql.Timestamp(System.currentTimeMillis());
	protected String note;
	protected String reminders;
	/**
	 * attrs is a raw string here; unlike SMSMessageTemplate this class has no GET or SET over it.
	 */
	protected String attrs;

	public Task(){}

	/////////////////// Setter & Getter ////////////////////

	public String getTid(){
		return tid;
	}

	public void setTid(String tid){
		this.tid = tid;
	}

	public String getPid(){
		return pid;
	}

	public void setPid(String pid){
		this.pid = pid;
	}

	public String getUid(){
		return uid;
	}

	public void setUid(String uid){
		this.uid = uid;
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

	public String getChildren(){
		return children;
	}

	public void setChildren(String children){
		this.children = children;
	}

	public String getValue(){
		return value;
	}

	public void setValue(String value){
		this.value = value;
	}

	public java.sql.Timestamp getDueDate(){
		return dueDate;
	}

	public void setDueDate(java.sql.Timestamp dueDate){
		this.dueDate = dueDate;
	}

	public java.sql.Timestamp getStartTime(){
		return startTime;
	}

	public void setStartTime(java.sql.Timestamp startTime){
		this.startTime = startTime;
	}

	public java.sql.Timestamp getEndTime(){
		return endTime;
	}

	public void setEndTime(java.sql.Timestamp endTime){
		this.endTime = endTime;
	}

	public java.sql.Timestamp getRealStartTime(){
		return realStartTime;
	}

	public void setRealStartTime(java.sql.Timestamp realStartTime){
		this.realStartTime = realStartTime;
	}

	public java.sql.Timestamp getRealEndTime(){
		return realEndTime;
	}

	public void setRealEndTime(java.sql.Timestamp realEndTime){
		this.realEndTime = realEndTime;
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

	public String getNote(){
		return note;
	}

	public void setNote(String note){
		this.note = note;
	}

	public String getReminders(){
		return reminders;
	}

	public void setReminders(String reminders){
		this.reminders = reminders;
	}

	public String getAttrs(){
		return attrs;
	}

	public void setAttrs(String attrs){
		this.attrs = attrs;
	}

	/////////////////// Setter & Getter ////////////////////

	public String toString(){
		// Same {name=value|...} layout as the other beans; unset timestamps print as null, e.g.
		// {tid=t1|...|status=|...|dueDate=null|...}.
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("tid").append('=').append(tid).append('|');
		buffer.append("pid").append('=').append(pid).append('|');
		buffer.append("uid").append('=').append(uid).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("type").append('=').append(type).append('|');
		buffer.append("status").append('=').append(status).append('|');
		buffer.append("parent").append('=').append(parent).append('|');
		buffer.append("children").append('=').append(children).append('|');
		buffer.append("value").append('=').append(value).append('|');
		buffer.append("dueDate").append('=').append(dueDate).append('|');
		buffer.append("startTime").append('=').append(startTime).append('|');
		buffer.append("endTime").append('=').append(endTime).append('|');
		buffer.append("realStartTime").append('=').append(realStartTime).append('|');
		buffer.append("realEndTime").append('=').append(realEndTime).append('|');
		buffer.append("submitBy").append('=').append(submitBy).append('|');
		buffer.append("submitDate").append('=').append(submitDate).append('|');
		buffer.append("note").append('=').append(note).append('|');
		buffer.append("reminders").append('=').append(reminders).append('|');
		buffer.append("attrs").append('=').append(attrs).append('}');
		return buffer.toString();
	}

	public JSONObject toJSONObject(String[] cols){
		JSONObject json = new JSONObject();
		// Each column is passed with the caller's cols to Misc.toJS in declaration order; the
		// status default of "" is passed as it is.
		mm.util.Misc.toJS(json, cols, "tid", tid);
		mm.util.Misc.toJS(json, cols, "pid", pid);
		mm.util.Misc.toJS(json, cols, "uid", uid);
		mm.util.Misc.toJS(json, cols, "cid", cid);
		mm.util.Misc.toJS(json, cols, "type", type);
		mm.util.Misc.toJS(json, cols, "status", status);
		mm.util.Misc.toJS(json, cols, "parent", parent);
		mm.util.Misc.toJS(json, cols, "children", children);
		mm.util.Misc.toJS(json, cols, "value", value);
		mm.util.Misc.toJS(json, cols, "dueDate", dueDate);
		mm.util.Misc.toJS(json, cols, "startTime", startTime);
		mm.util.Misc.toJS(json, cols, "endTime", endTime);
		mm.util.Misc.toJS(json, cols, "realStartTime", realStartTime);
		mm.util.Misc.toJS(json, cols, "realEndTime", realEndTime);
		mm.util.Misc.toJS(json, cols, "submitBy", submitBy);
		mm.util.Misc.toJS(json, cols, "submitDate", submitDate);
		mm.util.Misc.toJS(json, cols, "note", note);
		mm.util.Misc.toJS(json, cols, "reminders", reminders);
		mm.util.Misc.toJS(json, cols, "attrs", attrs);
		return json;
	}

	/**
	 * A new handler for the task's type on each call.
	 */
	public sd.tasks.TaskHandler getHandler(){
		// Passes this task itself to TaskHandler.newHandler; since each call builds a new handler,
		// a caller that needs one handler across several steps should keep the returned object.
		return sd.tasks.TaskHandler.newHandler(this);
	}

}
