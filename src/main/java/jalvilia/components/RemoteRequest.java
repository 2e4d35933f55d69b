/*
 * Holds one request record: id, cid, status, type, a data string and two timestamps. It renders as
 * a pipe-separated debug string or a masked JSONObject. The constructors that take arguments
 * assign through protected init overloads, and the no-argument and id-only forms leave the other
 * fields at their declared defaults.
 */
package jalvilia.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * Without a declared serialVersionUID the JVM computes one from the class shape, so any member
 * change stops older serialized instances from being read.
 */
@SuppressWarnings("serial")
public class RemoteRequest implements Serializable, GS {

  protected String id;

  public String getId() {
    return this.id;
  }

  public void setId(String id) {
    this.id = id;
  }

  protected String cid;

  public String getCid() {
    return this.cid;
  }

  public void setCid(String cid) {
    this.cid = cid;
  }

  /**
   * A new request starts in status NEW with an empty type. The seven-argument constructor
   * overwrites both, null included.
   */
  protected String status = "NEW";

  public String getStatus() {
    return this.status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  protected String type = "";

  public String getType() {
    return this.type;
  }

  public void setType(String type) {
    this.type = type;
  }

  /**
   * Has no default, so it stays null until set, unlike createdDate, which is stamped with the
   * current time at creation.
   */
  protected java.sql.Timestamp lastUpdateDate;

  public java.sql.Timestamp getLastUpdateDate() {
    return this.lastUpdateDate;
  }

  public void setLastUpdateDate(java.sql.Timestamp lastUpdateDate) {
    this.lastUpdateDate = lastUpdateDate;
  }

  protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());

  public java.sql.Timestamp getCreatedDate() {
    return this.createdDate;
  }

  public void setCreatedDate(java.sql.Timestamp createdDate) {
    this.createdDate = createdDate;
  }

  protected String data;

  public String getData() {
    return this.data;
  }

  public void setData(String data) {
    this.data = data;
  }

  public RemoteRequest() {
  }

  public RemoteRequest(String id, String cid, String status, String type,
      java.sql.Timestamp lastUpdateDate, java.sql.Timestamp createdDate,
      String data) {
    init(id, cid, status, type, lastUpdateDate, createdDate, data);
  }

  protected void init(String id, String cid, String status, String type,
      java.sql.Timestamp lastUpdateDate, java.sql.Timestamp createdDate,
      String data) {
    this.id = id;
    this.cid = cid;
    this.status = status;
    this.type = type;
    this.lastUpdateDate = lastUpdateDate;
    this.createdDate = createdDate;
    this.data = data;
  }

  /**
   * An id-only request R1 prints as
   * {id=R1|cid=null|status=NEW|type=|lastUpdateDate=null|createdDate=...|data=null}. Fields appear
   * in declaration order, and data comes last with no trailing separator.
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();

    buffer.append("{");

    buffer.append("id").append('=').append(id).append('|');

    buffer.append("cid").append('=').append(cid).append('|');

    buffer.append("status").append('=').append(status).append('|');

    buffer.append("type").append('=').append(type).append('|');

    buffer.append("lastUpdateDate").append('=').append(lastUpdateDate)
      .append('|');

    buffer.append("createdDate").append('=').append(createdDate).append('|');

    buffer.append("data").append('=').append(data);

    buffer.append("}");

    return buffer.toString();
  }

  public JSONObject toJSONObject(String[] mask) {
    JSONObject jo = new JSONObject();

    Misc.toJS(jo, mask, "id", id);
    Misc.toJS(jo, mask, "cid", cid);
    Misc.toJS(jo, mask, "status", status);
    Misc.toJS(jo, mask, "type", type);
    Misc.toJS(jo, mask, "lastUpdateDate", lastUpdateDate);
    Misc.toJS(jo, mask, "createdDate", createdDate);
    Misc.toJS(jo, mask, "data", data);

    return jo;
  }

  /**
   * Assigns only id. Cid, data and lastUpdateDate stay null, while status, type and createdDate
   * keep their defaults.
   */
  public RemoteRequest(String id) {
    init(id);
  }

  protected void init(String id) {
    this.id = id;
  }

}
