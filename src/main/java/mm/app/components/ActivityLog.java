package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

/**
 * Bean for one activity log row. Extra values live as JSON text in attrs and are read and written
 * through GET and SET.
 */
public class ActivityLog implements Serializable, GS
{
	protected String id;
	protected String cid;
	protected String uid;
	protected String type;
	/**
	 * Set when the object is built, so a bean made with only an id still carries a creation time.
	 * The full init overwrites it, with null if null is passed.
	 */
	protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());
	protected String attrs;

	public ActivityLog() {}

	public ActivityLog(String id, String cid, String uid, String type,
			Timestamp createdDate, String attrs) {
		init(id, cid, uid, type, createdDate, attrs);
	}

	public ActivityLog(String id) {
		init(id);
	}

	/**
	 * Copies every argument as given, with no checks; null values replace the field defaults.
	 */
	protected void init(String id, String cid, String uid, String type,
			Timestamp createdDate, String attrs) {
		this.id = id;
		this.cid = cid;
		this.uid = uid;
		this.type = type;
		this.createdDate = createdDate;
		this.attrs = attrs;
	}

	/**
	 * Sets only the key; createdDate keeps the time at which the object was built.
	 */
	protected void init(String id) {
		this.id = id;
	}

	/**
	 * Get the 'id' field value.
	 * @return field value
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * Set the 'id' field value.
	 * @param _value : the field value to set
	 */
	public void setId(String _value) {
		this.id = _value;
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
	 * Get the 'uid' field value.
	 * @return field value
	 */
	public String getUid() {
		return this.uid;
	}

	/**
	 * Set the 'uid' field value.
	 * @param _value : the field value to set
	 */
	public void setUid(String _value) {
		this.uid = _value;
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
		buffer.append("id").append('=').append(this.id).append('|');
		buffer.append("cid").append('=').append(this.cid).append('|');
		buffer.append("uid").append('=').append(this.uid).append('|');
		buffer.append("type").append('=').append(this.type).append('|');
		buffer.append("createdDate").append('=').append(this.createdDate).append(
				'|');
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
		Misc.toJS(json, fields, "id", id);
		Misc.toJS(json, fields, "cid", cid);
		Misc.toJS(json, fields, "uid", uid);
		Misc.toJS(json, fields, "type", type);
		Misc.toJS(json, fields, "createdDate", createdDate);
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
		// Parses only once; later calls reuse the cached object.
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

} // End ActivityLog class.
