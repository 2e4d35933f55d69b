/*
 * Holds one comment row as a bean: an id, keys tid, parent, sid and cid, a type, a title, an int
 * rating, content, a submitter, a submit time and a status. It also has three spare ints, three
 * spare strings and JSON text in attrs. Only some fields have accessors, while toString and
 * toJSONObject cover all of them. GET and SET read and update single values of attrs through a
 * lazily parsed transient cache, and SET rewrites attrs after every change.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * A comment on a story or item: one row of the Comment table; parent is the id of the comment it answers.
 */
public class Comment implements Serializable, GS {

	protected String id;
	protected String tid;
	protected String parent;
	protected String sid;
	protected String type;
	protected String cid;
	protected String title;
	/**
	 * An int, so a new comment's rating is 0 until setRating is called.
	 */
	protected int rating;
	protected String content;
	protected String submitBy;
	/**
	 * Set at construction; with no setter here, only this class, its package or subclasses can
	 * replace it.
	 */
	protected Timestamp submitDate = new Timestamp(System.currentTimeMillis());
	/**
	 * This and the spare fields below have no accessors here; they reach output only through
	 * toString and toJSONObject.
	 */
	protected String status;
	protected int num1;
	protected int num2;
	protected int num3;
	protected String str1;
	protected String str2;
	protected String str3;
	protected String attrs;

	public Comment() {
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getParent() {
		return this.parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getSid() {
		return this.sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSubmitBy() {
		return this.submitBy;
	}

	public void setSubmitBy(String submitBy) {
		this.submitBy = submitBy;
	}

	public Timestamp getSubmitDate() {
		return this.submitDate;
	}

	@Override
	public String toString() {
		// e.g. {id=c1|tid=null|parent=c0|...|rating=0|...|attrs=null}; int fields print as
		// numbers, never null.
		StringBuffer buf = new StringBuffer("{");
		buf.append("id").append('=').append(this.id).append('|');
		buf.append("tid").append('=').append(this.tid).append('|');
		buf.append("parent").append('=').append(this.parent).append('|');
		buf.append("sid").append('=').append(this.sid).append('|');
		buf.append("type").append('=').append(this.type).append('|');
		buf.append("cid").append('=').append(this.cid).append('|');
		buf.append("title").append('=').append(this.title).append('|');
		buf.append("rating").append('=').append(this.rating).append('|');
		buf.append("content").append('=').append(this.content).append('|');
		buf.append("submitBy").append('=').append(this.submitBy).append('|');
		buf.append("submitDate").append('=').append(this.submitDate).append('|');
		buf.append("status").append('=').append(this.status).append('|');
		buf.append("num1").append('=').append(this.num1).append('|');
		buf.append("num2").append('=').append(this.num2).append('|');
		buf.append("num3").append('=').append(this.num3).append('|');
		buf.append("str1").append('=').append(this.str1).append('|');
		buf.append("str2").append('=').append(this.str2).append('|');
		buf.append("str3").append('=').append(this.str3).append('|');
		buf.append("attrs").append('=').append(this.attrs);
		return buf.append('}').toString();
	}

	/**
	 * Every field is offered to Misc.toJS with the caller's columns, its key matching the field
	 * name.
	 */
	public JSONObject toJSONObject(final String[] columns) {
		JSONObject _ro_ = new JSONObject();
		Misc.toJS(_ro_, columns, "id", id);
		Misc.toJS(_ro_, columns, "tid", tid);
		Misc.toJS(_ro_, columns, "parent", parent);
		Misc.toJS(_ro_, columns, "sid", sid);
		Misc.toJS(_ro_, columns, "type", type);
		Misc.toJS(_ro_, columns, "cid", cid);
		Misc.toJS(_ro_, columns, "title", title);
		Misc.toJS(_ro_, columns, "rating", rating);
		Misc.toJS(_ro_, columns, "content", content);
		Misc.toJS(_ro_, columns, "submitBy", submitBy);
		Misc.toJS(_ro_, columns, "submitDate", submitDate);
		Misc.toJS(_ro_, columns, "status", status);
		Misc.toJS(_ro_, columns, "num1", num1);
		Misc.toJS(_ro_, columns, "num2", num2);
		Misc.toJS(_ro_, columns, "num3", num3);
		Misc.toJS(_ro_, columns, "str1", str1);
		Misc.toJS(_ro_, columns, "str2", str2);
		Misc.toJS(_ro_, columns, "str3", str3);
		Misc.toJS(_ro_, columns, "attrs", attrs);
		return _ro_;
	}

	/**
	 * Dropped by Java serialization and rebuilt from attrs on the next GET or SET.
	 */
	private transient JSONObject _ATTRS_;

	/**
	 * Reads one value of the JSON object kept in attrs; null when absent.
	 */
	public Object GET(String k) {
		// A failed parse is printed and leaves the cache null, so each later GET retries and
		// returns null meanwhile.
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
				// If attrs can't be parsed, SET starts from an empty object, e.g. unreadable attrs
				// plus SET("k", 1) leaves attrs as {"k":1}.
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
		// Written back on every call, so attrs and the cache agree after each SET.
		attrs = _ATTRS_.toString();
	}

}
