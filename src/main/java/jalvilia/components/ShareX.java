/*
 * Holds one share record linking from_uid to to_uid under sid, with type, status, display, two
 * timestamps and a JSON text attrs field. GET and SET read and write single keys inside attrs
 * through a transient parsed JSONObject cache. SET writes the re-serialized JSON back to attrs
 * after each change, and setAttrs drops the cache so the next access re-parses.
 */
package jalvilia.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

/**
 * SHARE
 */
@SuppressWarnings("serial")
public class ShareX implements Serializable, GS {

  protected String sid;

  public String getSid() {
    return this.sid;
  }

  public void setSid(String sid) {
    this.sid = sid;
  }

  protected String type = "";

  public String getType() {
    return this.type;
  }

  public void setType(String type) {
    this.type = type;
  }

  protected String from_uid;

  public String getFrom_uid() {
    return this.from_uid;
  }

  public void setFrom_uid(String from_uid) {
    this.from_uid = from_uid;
  }

  protected String to_uid;

  public String getTo_uid() {
    return this.to_uid;
  }

  public void setTo_uid(String to_uid) {
    this.to_uid = to_uid;
  }

  /**
   * Stamped with the current time at creation; the nine-argument constructor replaces it with its
   * argument.
   */
  protected java.sql.Timestamp submitDate = new java.sql.Timestamp(System.currentTimeMillis());

  public java.sql.Timestamp getSubmitDate() {
    return this.submitDate;
  }

  public void setSubmitDate(java.sql.Timestamp submitDate) {
    this.submitDate = submitDate;
  }

  protected java.sql.Timestamp lastUpdateDate;

  public java.sql.Timestamp getLastUpdateDate() {
    return this.lastUpdateDate;
  }

  public void setLastUpdateDate(java.sql.Timestamp lastUpdateDate) {
    this.lastUpdateDate = lastUpdateDate;
  }

  protected String status = "";

  public String getStatus() {
    return this.status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  protected String display = "";

  public String getDisplay() {
    return this.display;
  }

  public void setDisplay(String display) {
    this.display = display;
  }

  /**
   * JSON object text that GET and SET treat as key-value pairs.
   */
  protected String attrs;

  public String getAttrs() {
    return this.attrs;
  }

  public void setAttrs(String attrs) {
    this.attrs = attrs;
    // Clearing the cache is what makes GET see the new text; without it, the old parsed values
    // would keep being returned.
    this._ATTRS_ = null;
  }

  public ShareX() {
  }

  public ShareX(String sid, String type, String from_uid, String to_uid,
      java.sql.Timestamp submitDate, java.sql.Timestamp lastUpdateDate,
      String status, String display, String attrs) {
    init(sid, type, from_uid, to_uid, submitDate, lastUpdateDate, status,
        display, attrs);
  }

  protected void init(String sid, String type, String from_uid, String to_uid,
      java.sql.Timestamp submitDate, java.sql.Timestamp lastUpdateDate,
      String status, String display, String attrs) {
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

  public String toString() {
    StringBuffer buffer = new StringBuffer();

    buffer.append("{");

    buffer.append("sid").append('=').append(sid).append('|');

    buffer.append("type").append('=').append(type).append('|');

    buffer.append("from_uid").append('=').append(from_uid).append('|');

    buffer.append("to_uid").append('=').append(to_uid).append('|');

    buffer.append("submitDate").append('=').append(submitDate).append('|');

    buffer.append("lastUpdateDate").append('=').append(lastUpdateDate)
      .append('|');

    buffer.append("status").append('=').append(status).append('|');

    buffer.append("display").append('=').append(display).append('|');

    buffer.append("attrs").append('=').append(attrs);

    buffer.append("}");

    return buffer.toString();
  }

  public JSONObject toJSONObject(String[] mask) {
    JSONObject jo = new JSONObject();

    Misc.toJS(jo, mask, "sid", sid);
    Misc.toJS(jo, mask, "type", type);
    Misc.toJS(jo, mask, "from_uid", from_uid);
    Misc.toJS(jo, mask, "to_uid", to_uid);
    Misc.toJS(jo, mask, "submitDate", submitDate);
    Misc.toJS(jo, mask, "lastUpdateDate", lastUpdateDate);
    Misc.toJS(jo, mask, "status", status);
    Misc.toJS(jo, mask, "display", display);
    Misc.toJS(jo, mask, "attrs", attrs);

    return jo;
  }

  /**
   * Sets only the three identifying fields. Type, status and display keep their empty-string
   * defaults, and attrs stays null.
   */
  public ShareX(String sid, String from_uid, String to_uid) {
    init(sid, from_uid, to_uid);
  }

  protected void init(String sid, String from_uid, String to_uid) {
    this.sid = sid;
    this.from_uid = from_uid;
    this.to_uid = to_uid;
  }

  /**
   * Transient, so it is not serialized and starts null after deserialization; it is rebuilt from
   * attrs on the next GET or SET.
   */
  private transient JSONObject _ATTRS_;

  public Object GET(String key) {
    // While the cache is null, unparsable attrs is re-parsed, and its stack trace printed, on
    // every call. Empty attrs skips parsing and yields null.
    if (_ATTRS_ == null) {
      if (!Validator.empty(attrs)) {
        try {
          _ATTRS_ = JSONObject.fromObject(attrs);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    // With attrs {"color":"red"}, GET("color") returns red and GET("size") returns null, because
    // opt gives null for a missing key.
    return _ATTRS_ == null ? null : _ATTRS_.opt(key);
  }

  public void SET(String key, Object value) {
    if (_ATTRS_ == null) {
      try {
        // If attrs holds unparsable text, the catch starts from an empty object, so the first SET
        // replaces the old text with just the new key.
        _ATTRS_ = Validator.empty(attrs) ? new JSONObject()
            : JSONObject.fromObject(attrs);
      } catch (Exception e) {
        System.err.println("NOT JSON " + attrs);
        e.printStackTrace();
        _ATTRS_ = new JSONObject();
      }
    }
    // Both a Java null and the string "null" remove the key. For example, SET("a", 1) on empty
    // attrs gives {"a":1}, then SET("a", "null") gives {}.
    if (value == null || "null".equals(value)) {
      _ATTRS_.remove(key);
    } else {
      _ATTRS_.put(key, value);
    }
    // Writes back directly rather than through setAttrs, so the cache stays valid and matches
    // attrs.
    attrs = _ATTRS_.toString();
  }

}
