package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

/**
 * Bean for one appointment row keyed by aid. Extra values live as JSON text in attrs and are read
 * and written through GET and SET.
 */
public class Appointment implements Serializable, GS
{
	protected String aid;
	/**
	 * These string fields start as "" and the rest as null, so a bean made with only an aid has
	 * empty strings here rather than nulls.
	 */
	protected String sid = "";
	protected String stype = "";
	protected String pid = "";
	protected String tid = "";
	protected String cid = "";
	protected String owner_uid = "";
	protected String attendee_list;
	protected String createdBy;
	/**
	 * Set when the object is built. The full init overwrites it, with null if null is passed.
	 */
	protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());
	protected java.sql.Timestamp start_ts;
	protected java.sql.Timestamp end_ts;
	/**
	 * A primitive, so it is 0 when not given and can never be null.
	 */
	protected float total_time;
	protected String title = "";
	protected String description;
	protected String location;
	protected String category;
	protected String calendarItem;
	protected String type = "";
	protected java.sql.Timestamp lastUpdated;
	protected String status;
	protected String attrs;

	public Appointment() {}

	public Appointment(String aid, String sid, String stype, String pid,
			String tid, String cid, String owner_uid, String attendee_list,
			String createdBy, Timestamp createdDate, Timestamp start_ts,
			Timestamp end_ts, float total_time, String title,
			String description, String location, String category,
			String calendarItem, String type, Timestamp lastUpdated,
			String status, String attrs) {
		init(aid, sid, stype, pid, tid, cid, owner_uid, attendee_list,
				createdBy, createdDate, start_ts, end_ts, total_time, title,
				description, location, category, calendarItem, type,
				lastUpdated, status, attrs);
	}

	public Appointment(String aid) {
		init(aid);
	}

	/**
	 * Copies every argument as given, with no checks. Null arguments replace the "" defaults
	 * above.
	 */
	protected void init(String aid, String sid, String stype, String pid,
			String tid, String cid, String owner_uid, String attendee_list,
			String createdBy, Timestamp createdDate, Timestamp start_ts,
			Timestamp end_ts, float total_time, String title,
			String description, String location, String category,
			String calendarItem, String type, Timestamp lastUpdated,
			String status, String attrs) {
		this.aid = aid;
		this.sid = sid;
		this.stype = stype;
		this.pid = pid;
		this.tid = tid;
		this.cid = cid;
		this.owner_uid = owner_uid;
		this.attendee_list = attendee_list;
		this.createdBy = createdBy;
		this.createdDate = createdDate;
		this.start_ts = start_ts;
		this.end_ts = end_ts;
		this.total_time = total_time;
		this.title = title;
		this.description = description;
		this.location = location;
		this.category = category;
		this.calendarItem = calendarItem;
		this.type = type;
		this.lastUpdated = lastUpdated;
		this.status = status;
		this.attrs = attrs;
	}

	/**
	 * Sets only the key; every other field keeps its declared default.
	 */
	protected void init(String aid) {
		this.aid = aid;
	}

	/**
	 * Get the 'aid' field value.
	 * @return field value
	 */
	public String getAid() {
		return this.aid;
	}

	/**
	 * Set the 'aid' field value.
	 * @param _value : the field value to set
	 */
	public void setAid(String _value) {
		this.aid = _value;
	}

	/**
	 * Get the 'sid' field value.
	 * @return field value
	 */
	public String getSid() {
		return this.sid;
	}

	/**
	 * Set the 'sid' field value.
	 * @param _value : the field value to set
	 */
	public void setSid(String _value) {
		this.sid = _value;
	}

	/**
	 * Get the 'stype' field value.
	 * @return field value
	 */
	public String getStype() {
		return this.stype;
	}

	/**
	 * Set the 'stype' field value.
	 * @param _value : the field value to set
	 */
	public void setStype(String _value) {
		this.stype = _value;
	}

	/**
	 * Get the 'pid' field value.
	 * @return field value
	 */
	public String getPid() {
		return this.pid;
	}

	/**
	 * Set the 'pid' field value.
	 * @param _value : the field value to set
	 */
	public void setPid(String _value) {
		this.pid = _value;
	}

	/**
	 * Get the 'tid' field value.
	 * @return field value
	 */
	public String getTid() {
		return this.tid;
	}

	/**
	 * Set the 'tid' field value.
	 * @param _value : the field value to set
	 */
	public void setTid(String _value) {
		this.tid = _value;
	}

	/**
	 * Get the 'cid' field value.
	 * @return field value
	 */
	public String getCid() {
		return this.cid;
	}

	/**
	 * Set the 'cid' field value.
	 * @param _value : the field value to set
	 */
	public void setCid(String _value) {
		this.cid = _value;
	}

	/**
	 * Get the 'owner_uid' field value.
	 * @return field value
	 */
	public String getOwner_uid() {
		return this.owner_uid;
	}

	/**
	 * Set the 'owner_uid' field value.
	 * @param _value : the field value to set
	 */
	public void setOwner_uid(String _value) {
		this.owner_uid = _value;
	}

	/**
	 * Get the 'attendee_list' field value.
	 * @return field value
	 */
	public String getAttendee_list() {
		return this.attendee_list;
	}

	/**
	 * Set the 'attendee_list' field value.
	 * @param _value : the field value to set
	 */
	public void setAttendee_list(String _value) {
		this.attendee_list = _value;
	}

	/**
	 * Get the 'createdBy' field value.
	 * @return field value
	 */
	public String getCreatedBy() {
		return this.createdBy;
	}

	/**
	 * Set the 'createdBy' field value.
	 * @param _value : the field value to set
	 */
	public void setCreatedBy(String _value) {
		this.createdBy = _value;
	}

	/**
	 * Get the 'createdDate' field value.
	 * @return field value
	 */
	public Timestamp getCreatedDate() {
		return this.createdDate;
	}

	/**
	 * Set the 'createdDate' field value.
	 * @param _value : the field value to set
	 */
	public void setCreatedDate(Timestamp _value) {
		this.createdDate = _value;
	}

	/**
	 * Get the 'start_ts' field value.
	 * @return field value
	 */
	public Timestamp getStart_ts() {
		return this.start_ts;
	}

	/**
	 * Set the 'start_ts' field value.
	 * @param _value : the field value to set
	 */
	public void setStart_ts(Timestamp _value) {
		this.start_ts = _value;
	}

	/**
	 * Get the 'end_ts' field value.
	 * @return field value
	 */
	public Timestamp getEnd_ts() {
		return this.end_ts;
	}

	/**
	 * Set the 'end_ts' field value.
	 * @param _value : the field value to set
	 */
	public void setEnd_ts(Timestamp _value) {
		this.end_ts = _value;
	}

	/**
	 * Get the 'total_time' field value.
	 * @return field value
	 */
	public float getTotal_time() {
		return this.total_time;
	}

	/**
	 * Set the 'total_time' field value.
	 * @param _value : the field value to set
	 */
	public void setTotal_time(float _value) {
		this.total_time = _value;
	}

	/**
	 * Get the 'title' field value.
	 * @return field value
	 */
	public String getTitle() {
		return this.title;
	}

	/**
	 * Set the 'title' field value.
	 * @param _value : the field value to set
	 */
	public void setTitle(String _value) {
		this.title = _value;
	}

	/**
	 * Get the 'description' field value.
	 * @return field value
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * Set the 'description' field value.
	 * @param _value : the field value to set
	 */
	public void setDescription(String _value) {
		this.description = _value;
	}

	/**
	 * Get the 'location' field value.
	 * @return field value
	 */
	public String getLocation() {
		return this.location;
	}

	/**
	 * Set the 'location' field value.
	 * @param _value : the field value to set
	 */
	public void setLocation(String _value) {
		this.location = _value;
	}

	/**
	 * Get the 'category' field value.
	 * @return field value
	 */
	public String getCategory() {
		return this.category;
	}

	/**
	 * Set the 'category' field value.
	 * @param _value : the field value to set
	 */
	public void setCategory(String _value) {
		this.category = _value;
	}

	/**
	 * Get the 'calendarItem' field value.
	 * @return field value
	 */
	public String getCalendarItem() {
		return this.calendarItem;
	}

	/**
	 * Set the 'calendarItem' field value.
	 * @param _value : the field value to set
	 */
	public void setCalendarItem(String _value) {
		this.calendarItem = _value;
	}

	/**
	 * Get the 'type' field value.
	 * @return field value
	 */
	public String getType() {
		return this.type;
	}

	/**
	 * Set the 'type' field value.
	 * @param _value : the field value to set
	 */
	public void setType(String _value) {
		this.type = _value;
	}

	/**
	 * Get the 'lastUpdated' field value.
	 * @return field value
	 */
	public Timestamp getLastUpdated() {
		return this.lastUpdated;
	}

	/**
	 * Set the 'lastUpdated' field value.
	 * @param _value : the field value to set
	 */
	public void setLastUpdated(Timestamp _value) {
		this.lastUpdated = _value;
	}

	/**
	 * Get the 'status' field value.
	 * @return field value
	 */
	public String getStatus() {
		return this.status;
	}

	/**
	 * Set the 'status' field value.
	 * @param _value : the field value to set
	 */
	public void setStatus(String _value) {
		this.status = _value;
	}

	/**
	 * Get the 'attrs' field value.
	 * @return field value
	 */
	public String getAttrs() {
		return this.attrs;
	}

	/**
	 * Set the 'attrs' field value.
	 * @param _value : the field value to set
	 */
	public void setAttrs(String _value) {
		this.attrs = _value;
		this._ATTRS_ = null;
	}

	/**
	 * Get a debug String representation of this object.
	 * This method is only meant as a troubleshooting tool.
	 * @return this object as a String
	 */
	public String toString() {
		// The layout is {name=value|name=value}, and null fields print as "null".
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("aid").append('=').append(this.aid).append('|');
		buffer.append("sid").append('=').append(this.sid).append('|');
		buffer.append("stype").append('=').append(this.stype).append('|');
		buffer.append("pid").append('=').append(this.pid).append('|');
		buffer.append("tid").append('=').append(this.tid).append('|');
		buffer.append("cid").append('=').append(this.cid).append('|');
		buffer.append("owner_uid").append('=').append(this.owner_uid).append(
				'|');
		buffer.append("attendee_list").append('=').append(this.attendee_list)
				.append('|');
		buffer.append("createdBy").append('=').append(this.createdBy).append(
				'|');
		buffer.append("createdDate").append('=').append(this.createdDate)
				.append('|');
		buffer.append("start_ts").append('=').append(this.start_ts).append('|');
		buffer.append("end_ts").append('=').append(this.end_ts).append('|');
		buffer.append("total_time").append('=').append(this.total_time).append(
				'|');
		buffer.append("title").append('=').append(this.title).append('|');
		buffer.append("description").append('=').append(this.description)
				.append('|');
		buffer.append("location").append('=').append(this.location).append('|');
		buffer.append("category").append('=').append(this.category).append('|');
		buffer.append("calendarItem").append('=').append(this.calendarItem)
				.append('|');
		buffer.append("type").append('=').append(this.type).append('|');
		buffer.append("lastUpdated").append('=').append(this.lastUpdated)
				.append('|');
		buffer.append("status").append('=').append(this.status).append('|');
		buffer.append("attrs").append('=').append(this.attrs).append('}');
		return buffer.toString();
	} // End toString().

	/**
	 * Get the JSON representation of this bean
	 */
	public JSONObject toJSONObject(String[] fields) {
		// Each field goes through Misc.toJS with the fields filter, so which keys appear depends
		// on that filter.
		JSONObject json = new JSONObject();
		Misc.toJS(json, fields, "aid", aid);
		Misc.toJS(json, fields, "sid", sid);
		Misc.toJS(json, fields, "stype", stype);
		Misc.toJS(json, fields, "pid", pid);
		Misc.toJS(json, fields, "tid", tid);
		Misc.toJS(json, fields, "cid", cid);
		Misc.toJS(json, fields, "owner_uid", owner_uid);
		Misc.toJS(json, fields, "attendee_list", attendee_list);
		Misc.toJS(json, fields, "createdBy", createdBy);
		Misc.toJS(json, fields, "createdDate", createdDate);
		Misc.toJS(json, fields, "start_ts", start_ts);
		Misc.toJS(json, fields, "end_ts", end_ts);
		Misc.toJS(json, fields, "total_time", total_time);
		Misc.toJS(json, fields, "title", title);
		Misc.toJS(json, fields, "description", description);
		Misc.toJS(json, fields, "location", location);
		Misc.toJS(json, fields, "category", category);
		Misc.toJS(json, fields, "calendarItem", calendarItem);
		Misc.toJS(json, fields, "type", type);
		Misc.toJS(json, fields, "lastUpdated", lastUpdated);
		Misc.toJS(json, fields, "status", status);
		Misc.toJS(json, fields, "attrs", attrs);
		return json;
	}

	/**
	 * Parsed form of attrs, built on first use. Being transient, it is null after deserialization
	 * and is rebuilt from the attrs text on the next GET or SET.
	 */
	private transient JSONObject _ATTRS_;
	
	/**
	 * Returns the value under key in attrs, or null when attrs is empty, has no such key, or is
	 * not valid JSON.
	 */
	public Object GET(String key) {
		if (_ATTRS_ == null && !Validator.empty(attrs)) {
			try {
				_ATTRS_ = JSONObject.fromObject(attrs);
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
		return _ATTRS_ == null ? null : _ATTRS_.opt(key);
	}
	
	/**
	 * Sets or removes one key in attrs and writes the whole JSON text back to attrs.
	 */
	public void SET(String key, Object value) {
		if (_ATTRS_ == null) {
			try {
				_ATTRS_ = Validator.empty(attrs)?new JSONObject():JSONObject.fromObject(attrs);
			}
			catch(Exception e) {
				System.err.println("NOT JSON "+attrs);
				e.printStackTrace();
				_ATTRS_ = new JSONObject();
			}
		}
		// Both null and the string "null" remove the key instead of storing it.
		if (value != null && !"null".equals(value)) _ATTRS_.put(key, value);
		else
			_ATTRS_.remove(key);
		// Keeps the attrs string in step with the cache, so anything that reads attrs sees the
		// change.
		attrs = _ATTRS_.toString();
	}

} // End Appointment class.
