/*
 * Holds one logged action or calendar entry as a bean: string keys eid, sid, pid, tid, cid and
 * uid, timing fields, text fields and a free-form attrs string. Only some fields have accessors,
 * while toString and toJSONObject cover every field. Extra values live as JSON text in attrs and
 * are read and written one key at a time through GET and SET. GET and SET share a lazily parsed
 * _ATTRS_ cache, and SET writes the whole object back to attrs after every change.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * A logged action or calendar entry: one row of the ActionEvent table.
 */
public class ActionEvent implements Serializable, GS {

	protected String eid;
	protected String sid;
	protected String stype;
	protected String op;
	protected String pid;
	protected String tid;
	protected String cid;
	protected String uid;
	protected String createdBy;
	/**
	 * Set to the time of construction; with no setter in this class, only this class, its package
	 * or subclasses can replace it.
	 */
	protected Timestamp createdDate = new Timestamp(System.currentTimeMillis());
	protected Timestamp start_ts;
	protected Timestamp end_ts;
	protected float total_time;
	protected String title;
	protected String description;
	protected String location;
	protected String category;
	protected String calendarItem;
	protected String type;
	protected Timestamp lastUpdated;
	/**
	 * The raw JSON text behind GET and SET; once _ATTRS_ is parsed, GET reads the cache, so
	 * assigning attrs directly afterwards is not seen by GET.
	 */
	protected String attrs;

	public ActionEvent() {
	}

	public String getEid() {
		return this.eid;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public void setOp(String op) {
		this.op = op;
	}

	public String getPid() {
		return this.pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getCid() {
		return this.cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Timestamp getCreatedDate() {
		return this.createdDate;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		// Fields are joined as name=value with | between them inside braces, nulls printing as
		// null, e.g. {eid=e1|sid=null|...|attrs=null}; the last field has no trailing |.
		StringBuffer buf = new StringBuffer("{");
		buf.append("eid").append('=').append(this.eid).append('|');
		buf.append("sid").append('=').append(this.sid).append('|');
		buf.append("stype").append('=').append(this.stype).append('|');
		buf.append("op").append('=').append(this.op).append('|');
		buf.append("pid").append('=').append(this.pid).append('|');
		buf.append("tid").append('=').append(this.tid).append('|');
		buf.append("cid").append('=').append(this.cid).append('|');
		buf.append("uid").append('=').append(this.uid).append('|');
		buf.append("createdBy").append('=').append(this.createdBy).append('|');
		buf.append("createdDate").append('=').append(this.createdDate).append('|');
		buf.append("start_ts").append('=').append(this.start_ts).append('|');
		buf.append("end_ts").append('=').append(this.end_ts).append('|');
		buf.append("total_time").append('=').append(this.total_time).append('|');
		buf.append("title").append('=').append(this.title).append('|');
		buf.append("description").append('=').append(this.description).append('|');
		buf.append("location").append('=').append(this.location).append('|');
		buf.append("category").append('=').append(this.category).append('|');
		buf.append("calendarItem").append('=').append(this.calendarItem).append('|');
		buf.append("type").append('=').append(this.type).append('|');
		buf.append("lastUpdated").append('=').append(this.lastUpdated).append('|');
		buf.append("attrs").append('=').append(this.attrs);
		return buf.append('}').toString();
	}

	/**
	 * Every field is offered to Misc.toJS together with the caller's columns array, keyed by its
	 * own field name.
	 */
	public JSONObject toJSONObject(final String[] columns) {
		JSONObject _ro_ = new JSONObject();
		Misc.toJS(_ro_, columns, "eid", eid);
		Misc.toJS(_ro_, columns, "sid", sid);
		Misc.toJS(_ro_, columns, "stype", stype);
		Misc.toJS(_ro_, columns, "op", op);
		Misc.toJS(_ro_, columns, "pid", pid);
		Misc.toJS(_ro_, columns, "tid", tid);
		Misc.toJS(_ro_, columns, "cid", cid);
		Misc.toJS(_ro_, columns, "uid", uid);
		Misc.toJS(_ro_, columns, "createdBy", createdBy);
		Misc.toJS(_ro_, columns, "createdDate", createdDate);
		Misc.toJS(_ro_, columns, "start_ts", start_ts);
		Misc.toJS(_ro_, columns, "end_ts", end_ts);
		Misc.toJS(_ro_, columns, "total_time", total_time);
		Misc.toJS(_ro_, columns, "title", title);
		Misc.toJS(_ro_, columns, "description", description);
		Misc.toJS(_ro_, columns, "location", location);
		Misc.toJS(_ro_, columns, "category", category);
		Misc.toJS(_ro_, columns, "calendarItem", calendarItem);
		Misc.toJS(_ro_, columns, "type", type);
		Misc.toJS(_ro_, columns, "lastUpdated", lastUpdated);
		Misc.toJS(_ro_, columns, "attrs", attrs);
		return _ro_;
	}

	/**
	 * Transient, so Java serialization drops it and the next GET or SET rebuilds it from attrs; it
	 * spares repeated parses of the same text.
	 */
	private transient JSONObject _ATTRS_;

	/**
	 * Reads one value of the JSON object kept in attrs; null when absent.
	 */
	public Object GET(String k) {
		// Parses only while the cache is empty and attrs has text; a parse failure is printed and
		// leaves the cache null, so each later GET retries and returns null meanwhile.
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
				// Empty attrs starts a fresh object; unreadable attrs are replaced by an empty
				// one, so that old text is gone after this write.
				_ATTRS_ = mm.util.Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
			} catch (Exception ex) {
				ex.printStackTrace();
				_ATTRS_ = new JSONObject();
			}
		}
		// e.g. SET("a", null) on {"a":1,"b":2} leaves {"b":2}.
		if (v == null) {
			_ATTRS_.remove(k);
		} else {
			_ATTRS_.put(k, v);
		}
		// Reserialized on every call, so attrs and the cache match after each SET.
		attrs = _ATTRS_.toString();
	}

}
