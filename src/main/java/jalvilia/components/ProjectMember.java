/*
 * Holds one project member record, its ids, name, status, timestamps and two free-form text
 * fields, data and attrs, and renders it as text or a JSONObject. attrs is JSON text that GET and
 * SET read and write through the transient _ATTRS_ cache: GET parses it lazily, SET edits the
 * cache and writes the text back, and setAttrs clears the cache. Assignments to attrs that bypass
 * setAttrs, such as through init, do not reset that cache.
 */
package jalvilia.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

public class ProjectMember implements Serializable, GS {
	////////////////////////////////////////////////////////////////////////////
	protected String id;
	protected String pid;
	protected String sid = "";
	protected String cid;
	protected String uid;
	protected String prev_pmid;
	protected String name = "";
	protected String description = "";
	protected String status = "";
	/**
	 * Evaluated when each instance is created; the full constructor replaces it, even with null.
	 */
	protected Timestamp createdDate = new Timestamp(System.currentTimeMillis());
	protected Timestamp lastUpdateDate;
	protected String data;
	protected String attrs;
	/**
	 * Parsed form of attrs; transient, so it is null after deserialization and rebuilt from attrs
	 * on the next GET or SET.
	 */
	private transient JSONObject _ATTRS_;

	////////////////////////////////////////////////////////////////////////////
	public ProjectMember() {
	}

	public ProjectMember(String id, String pid, String sid, String cid, String uid, String prev_pmid,
			String name, String description, String status, Timestamp createdDate, Timestamp lastUpdateDate,
			String data, String attrs) {
		init(id, pid, sid, cid, uid, prev_pmid,
				name, description, status, createdDate, lastUpdateDate,
				data, attrs);
	}

	public ProjectMember(String id) {
		init(id);
	}

	protected void init(String id, String pid, String sid, String cid, String uid, String prev_pmid,
			String name, String description, String status, Timestamp createdDate, Timestamp lastUpdateDate,
			String data, String attrs) {
		this.id = id;
		this.pid = pid;
		this.sid = sid;
		this.cid = cid;
		this.uid = uid;
		this.prev_pmid = prev_pmid;
		this.name = name;
		this.description = description;
		this.status = status;
		this.createdDate = createdDate;
		this.lastUpdateDate = lastUpdateDate;
		this.data = data;
		this.attrs = attrs;
	}

	/**
	 * Sets only id; pid, cid, uid, prev_pmid, lastUpdateDate, data and attrs stay null, and sid,
	 * name, description and status stay empty.
	 */
	protected void init(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPid() {
		return this.pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getSid() {
		return this.sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getCid() {
		return this.cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getUid() {
		return this.uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPrev_pmid() {
		return this.prev_pmid;
	}

	public void setPrev_pmid(String prev_pmid) {
		this.prev_pmid = prev_pmid;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Timestamp getCreatedDate() {
		return this.createdDate;
	}

	public void setCreatedDate(Timestamp createdDate) {
		this.createdDate = createdDate;
	}

	public Timestamp getLastUpdateDate() {
		return this.lastUpdateDate;
	}

	public void setLastUpdateDate(Timestamp lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public String getData() {
		return this.data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getAttrs() {
		return this.attrs;
	}

	/**
	 * Replacing attrs here clears the parsed cache, so GET and SET parse the new text on next use.
	 */
	public void setAttrs(String attrs) {
		this.attrs = attrs;
		this._ATTRS_ = null;
	}

	////////////////////////////////////////////////////////////////////////////	
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("id").append('=').append(id).append('|');
		buffer.append("pid").append('=').append(pid).append('|');
		buffer.append("sid").append('=').append(sid).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("uid").append('=').append(uid).append('|');
		buffer.append("prev_pmid").append('=').append(prev_pmid).append('|');
		buffer.append("name").append('=').append(name).append('|');
		buffer.append("description").append('=').append(description).append('|');
		buffer.append("status").append('=').append(status).append('|');
		buffer.append("createdDate").append('=').append(createdDate).append('|');
		buffer.append("lastUpdateDate").append('=').append(lastUpdateDate).append('|');
		buffer.append("data").append('=').append(data).append('|');
		buffer.append("attrs").append('=').append(attrs).append('}');
		return buffer.toString();
	}

	/**
	 * Passes the filter with each of the thirteen field names to Misc.toJS; attrs goes in as its
	 * raw text, not the parsed cache.
	 */
	public JSONObject toJSONObject(String[] filter) {
		JSONObject _jo_ = new JSONObject();
		Misc.toJS(_jo_, filter, "id", id);
		Misc.toJS(_jo_, filter, "pid", pid);
		Misc.toJS(_jo_, filter, "sid", sid);
		Misc.toJS(_jo_, filter, "cid", cid);
		Misc.toJS(_jo_, filter, "uid", uid);
		Misc.toJS(_jo_, filter, "prev_pmid", prev_pmid);
		Misc.toJS(_jo_, filter, "name", name);
		Misc.toJS(_jo_, filter, "description", description);
		Misc.toJS(_jo_, filter, "status", status);
		Misc.toJS(_jo_, filter, "createdDate", createdDate);
		Misc.toJS(_jo_, filter, "lastUpdateDate", lastUpdateDate);
		Misc.toJS(_jo_, filter, "data", data);
		Misc.toJS(_jo_, filter, "attrs", attrs);
		return _jo_;
	}

	////////////////////////////////////////////////////////////////////////////	
	public Object GET(String k) {
		// Parses only when the cache is empty and attrs has content; on a parse failure the cache
		// stays null, so this call returns null and the next call parses again.
		if (_ATTRS_ == null && !Validator.empty(attrs)) {
			try {
				_ATTRS_ = JSONObject.fromObject(attrs);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// opt returns null for a missing key, so an absent key and unreadable attrs look the same
		// to the caller.
		return _ATTRS_ == null ? null : _ATTRS_.opt(k);
	}

	public void SET(String k, Object v) {
		if (_ATTRS_ == null) {
			try {
				// If attrs cannot be parsed, the catch below starts from an empty object, so the
				// write at the end replaces the unreadable text with only the new key.
				_ATTRS_ = Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
			} catch (Exception e) {
				System.err.println("NOT JSON " + attrs);
				e.printStackTrace();
				_ATTRS_ = new JSONObject();
			}
		}
		// A null value or the string "null" removes the key instead of storing it, e.g. attrs
		// {"a":1,"b":2} with SET("b", null) becomes {"a":1}.
		if (v == null || "null".equals(v)) {
			_ATTRS_.remove(k);
		} else {
			_ATTRS_.put(k, v);
		}
		// Writing the text back keeps attrs in step with the cache, so getAttrs, toString and
		// toJSONObject see the change at once.
		attrs = _ATTRS_.toString();
	}

}
