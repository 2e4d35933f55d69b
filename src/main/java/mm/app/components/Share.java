/*
 * Serialisable share record linking a sid with a from_uid and a to_uid, plus type, status,
 * display, two timestamps and a free-form attrs string. attrs holds JSON text that GET reads and
 * SET edits through a lazily parsed transient cache, and SET writes the updated object back into
 * attrs after each change. The three-argument constructor sets only the key, leaving type, status
 * and display as empty strings and submitDate at the construction time.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

public class Share implements Serializable, GS {

	protected String sid;
	protected String type = "";
	protected String from_uid;
	protected String to_uid;
	protected Timestamp submitDate = new Timestamp(System.currentTimeMillis());;
	protected Timestamp lastUpdateDate;
	protected String status = "";
	protected String display = "";
	protected String attrs;

	public Share() {

	}

	public Share(String sid, String type, String from_uid, String to_uid, Timestamp submitDate, Timestamp lastUpdateDate, String status, String display, String attrs) {
		init(sid, type, from_uid, to_uid, submitDate, lastUpdateDate, status, display, attrs);
	}

	/**
	 * Takes exactly the sid, from_uid and to_uid triple that ShareDAO uses as its key.
	 */
	public Share(String sid, String from_uid, String to_uid) {
		init(sid, from_uid, to_uid);
	}

	/**
	 * Overwrites every field with the values given, nulls included, replacing the empty-string
	 * defaults of type, status and display.
	 */
	protected void init(String sid, String type, String from_uid, String to_uid, Timestamp submitDate, Timestamp lastUpdateDate, String status, String display, String attrs) {
		this.sid = sid;
		this.type = type;
		this.from_uid = from_uid;
		this.to_uid = to_uid;
		this.submitDate = submitDate;
		this.lastUpdateDate = lastUpdateDate;
		this.status = status;
		this.display = display;
		this.attrs = attrs;
	}

	protected void init(String sid, String from_uid, String to_uid) {
		this.sid = sid;
		this.from_uid = from_uid;
		this.to_uid = to_uid;
	}

	public String getSid() {
		return this.sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFrom_uid() {
		return this.from_uid;
	}

	public void setFrom_uid(String from_uid) {
		this.from_uid = from_uid;
	}

	public String getTo_uid() {
		return this.to_uid;
	}

	public void setTo_uid(String to_uid) {
		this.to_uid = to_uid;
	}

	public Timestamp getSubmitDate() {
		return this.submitDate;
	}

	public void setSubmitDate(Timestamp submitDate) {
		this.submitDate = submitDate;
	}

	public Timestamp getLastUpdateDate() {
		return this.lastUpdateDate;
	}

	public void setLastUpdateDate(Timestamp lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDisplay() {
		return this.display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getAttrs() {
		return this.attrs;
	}

	public void setAttrs(String attrs) {
		this.attrs = attrs;
		this._ATTRS_ = null;
	}
	
	public String toString() {
		StringBuffer buffer = new StringBuffer("{");

		buffer.append("sid").append('=').append(this.sid).append('|');
		buffer.append("type").append('=').append(this.type).append('|');
		buffer.append("from_uid").append('=').append(this.from_uid).append('|');
		buffer.append("to_uid").append('=').append(this.to_uid).append('|');
		buffer.append("submitDate").append('=').append(this.submitDate).append('|');
		buffer.append("lastUpdateDate").append('=').append(this.lastUpdateDate).append('|');
		buffer.append("status").append('=').append(this.status).append('|');
		buffer.append("display").append('=').append(this.display).append('|');
		buffer.append("attrs").append('=').append(this.attrs).append('}');

		return buffer.toString();
	}

	public JSONObject toJSONObject(String[] fields) {
		JSONObject json = new JSONObject();

		Misc.toJS(json, fields, "sid", sid);
		Misc.toJS(json, fields, "type", type);
		Misc.toJS(json, fields, "from_uid", from_uid);
		Misc.toJS(json, fields, "to_uid", to_uid);
		Misc.toJS(json, fields, "submitDate", submitDate);
		Misc.toJS(json, fields, "lastUpdateDate", lastUpdateDate);
		Misc.toJS(json, fields, "status", status);
		Misc.toJS(json, fields, "display", display);
		Misc.toJS(json, fields, "attrs", attrs);

		return json;
	}

	/**
	 * Parsed cache of attrs; transient, so it is rebuilt after deserialisation. Setting attrs
	 * through setAttrs clears it, so the next GET or SET parses the new text.
	 */
	private transient JSONObject _ATTRS_;

	/**
	 * Parses attrs on first use, and only when the text is non-empty. If parsing throws, the trace
	 * is printed, the cache stays null and the call returns null, so each later GET retries the
	 * parse. A missing key also yields null through opt.
	 */
	public Object GET(String key) {
		if (_ATTRS_ == null && !Validator.empty(attrs)) {
			try {
				_ATTRS_ = JSONObject.fromObject(attrs);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return _ATTRS_ == null ? null : _ATTRS_.opt(key);
	}

	public void SET(String key, Object val) {
		// Unlike GET, a parse failure here falls back to an empty object, so unparseable attrs
		// text is replaced by the new single-key object when attrs is rewritten below.
		if (_ATTRS_ == null) {
			try {
				_ATTRS_ = Validator.empty(attrs) ? (new JSONObject()) : JSONObject.fromObject(attrs);
			} catch (Exception e) {
				System.err.println("NOT JSON " + attrs);
				e.printStackTrace();
				_ATTRS_ = new JSONObject();
			}
		}
		// A null value or the literal string "null" removes the key instead of storing it;
		// removing an absent key leaves the object unchanged.
		if (val == null || 				"null".equals(val)) {
			_ATTRS_.remove(key);
		} else {
			_ATTRS_.put(key, val);
		}
		// attrs is reserialised after every SET: with empty attrs, SET("k", "v") leaves attrs as
		// {"k":"v"}, and a following SET("k", null) turns it back into {}.
		this.attrs = _ATTRS_.toString();
	}
}
