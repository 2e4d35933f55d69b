/*
 * Holds one message record as plain fields with accessors and renders it two ways: toString as a
 * pipe-separated dump of every field, and toJSONObject as a JSON object filled field by field
 * through Misc.toJS. The attrs string carries an embedded JSON object. GET and SET read and write
 * single keys of it through a lazily parsed cache, which is transient and so is rebuilt from attrs
 * after deserialization.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * A message to a user: one row of the Message table.
 */
public class Message implements Serializable, GS {

	protected String id;
	protected String for_uid;
	protected String to_list;
	protected String subject;
	protected String content;
	protected String type;
	protected String attachments;
	protected String createdBy;
	/**
	 * Defaults to the moment the object is built, so a new message has a creation time before any
	 * value is assigned.
	 */
	protected Timestamp createdDate = new Timestamp(System.currentTimeMillis());
	/**
	 * Starts as an empty string, so toString prints "status=" for a fresh message, where other
	 * unset text fields print "null".
	 */
	protected String status = "";
	protected String parent_id;
	protected String ref_pid;
	protected String ref_tid;
	protected String cid;
	protected String attrs;

	public Message() {
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFor_uid() {
		return this.for_uid;
	}

	public void setFor_uid(String for_uid) {
		this.for_uid = for_uid;
	}

	public void setTo_list(String to_list) {
		this.to_list = to_list;
	}

	public String getSubject() {
		return this.subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Timestamp getCreatedDate() {
		return this.createdDate;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public String getRef_pid() {
		return this.ref_pid;
	}

	public void setRef_pid(String ref_pid) {
		this.ref_pid = ref_pid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	@Override
	public String toString() {
		// Builds {id=...|for_uid=...|...|attrs=...}: each field as name=value with '|' between
		// them and none after the last. Null fields print as "null", and values are appended
		// without escaping.
		StringBuffer buf = new StringBuffer("{");
		buf.append("id").append('=').append(this.id).append('|');
		buf.append("for_uid").append('=').append(this.for_uid).append('|');
		buf.append("to_list").append('=').append(this.to_list).append('|');
		buf.append("subject").append('=').append(this.subject).append('|');
		buf.append("content").append('=').append(this.content).append('|');
		buf.append("type").append('=').append(this.type).append('|');
		buf.append("attachments").append('=').append(this.attachments).append('|');
		buf.append("createdBy").append('=').append(this.createdBy).append('|');
		buf.append("createdDate").append('=').append(this.createdDate).append('|');
		buf.append("status").append('=').append(this.status).append('|');
		buf.append("parent_id").append('=').append(this.parent_id).append('|');
		buf.append("ref_pid").append('=').append(this.ref_pid).append('|');
		buf.append("ref_tid").append('=').append(this.ref_tid).append('|');
		buf.append("cid").append('=').append(this.cid).append('|');
		buf.append("attrs").append('=').append(this.attrs);
		return buf.append('}').toString();
	}

	/**
	 * Each field goes to Misc.toJS under its own name, together with columns, into one shared
	 * object. Keep this list in step with the fields when a column is added.
	 */
	public JSONObject toJSONObject(final String[] columns) {
		JSONObject _ro_ = new JSONObject();
		Misc.toJS(_ro_, columns, "id", id);
		Misc.toJS(_ro_, columns, "for_uid", for_uid);
		Misc.toJS(_ro_, columns, "to_list", to_list);
		Misc.toJS(_ro_, columns, "subject", subject);
		Misc.toJS(_ro_, columns, "content", content);
		Misc.toJS(_ro_, columns, "type", type);
		Misc.toJS(_ro_, columns, "attachments", attachments);
		Misc.toJS(_ro_, columns, "createdBy", createdBy);
		Misc.toJS(_ro_, columns, "createdDate", createdDate);
		Misc.toJS(_ro_, columns, "status", status);
		Misc.toJS(_ro_, columns, "parent_id", parent_id);
		Misc.toJS(_ro_, columns, "ref_pid", ref_pid);
		Misc.toJS(_ro_, columns, "ref_tid", ref_tid);
		Misc.toJS(_ro_, columns, "cid", cid);
		Misc.toJS(_ro_, columns, "attrs", attrs);
		return _ro_;
	}

	private transient JSONObject _ATTRS_;

	/**
	 * Reads one value of the JSON object kept in attrs; null when absent.
	 */
	public Object GET(String k) {
		// Parses only when nothing is cached and attrs has content. If parsing throws, the trace
		// is printed, the cache stays null, the call returns null, and the next call tries again.
		if (_ATTRS_ == null && !mm.util.Validator.empty(attrs)) {
			try {
				_ATTRS_ = JSONObject.fromObject(attrs);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return (_ATTRS_ == null ? null : _ATTRS_.opt(k));
	}

	/**
	 * Sets (or, for null, removes) one value of the JSON object kept in attrs.
	 */
	public void SET(String k, Object v) {
		if (_ATTRS_ == null) {
			try {
				// If attrs cannot be parsed, the catch starts from an empty object, so the old
				// text is lost once attrs is rewritten below.
				_ATTRS_ = mm.util.Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
			} catch (Exception ex) {
				ex.printStackTrace();
				_ATTRS_ = new JSONObject();
			}
		}
		if (v == null) {
			_ATTRS_.remove(k);
		} else {
			_ATTRS_.put(k, v);
		}
		// Re-serializes after every change so attrs stays in step with the cache. For example,
		// attrs {"a":1} then SET("b",2) gives {"a":1,"b":2}, and SET("a",null) then gives {"b":2}.
		attrs = _ATTRS_.toString();
	}

}
