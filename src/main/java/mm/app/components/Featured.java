/*
 * Marks one entity, identified by type and sid, as featured, with an int rank, the creator's id
 * and a creation time. It is a bean with accessors, a pipe-separated toString and a JSON export
 * keyed by field name. FeaturedDAO keys these rows by type and sid. It can also turn a type into
 * lists of the featured stories, shops, users, products or item lists.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * List of featured entities
 */
public class Featured implements Serializable,GS {
  /**
   * Starts as the empty string, while sid starts as null.
   */
  protected String type = "";
  protected String sid = null;
  /**
   * Defaults to 0, and only the five-argument constructor or setRank changes it; as a primitive it
   * is never null.
   */
  protected int rank = 0;
  protected String createdBy = null;
  /**
   * System clock time when the object is built; the five-argument init overwrites it, null
   * included.
   */
  protected Timestamp createdDate = new Timestamp(System.currentTimeMillis());

  public Featured() {
  }

  public Featured(String type,String sid,int rank,String createdBy,Timestamp createdDate) {
    init(type,sid,rank,createdBy,createdDate);
  }

  /**
   * Sets only the two key fields, keeping rank 0, createdBy null and the construction time.
   */
  public Featured(String type,String sid) {
    init(type,sid);
  }

  protected void init(String type,String sid,int rank,String createdBy,Timestamp createdDate) {
    this.type = type;
    this.sid = sid;
    this.rank = rank;
    this.createdBy = createdBy;
    this.createdDate = createdDate;
  }

  protected void init(String type,String sid) {
    this.type = type;
    this.sid = sid;
  }

  public String getType() {
    return this.type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getSid() {
    return this.sid;
  }

  public void setSid(String sid) {
    this.sid = sid;
  }

  public int getRank() {
    return this.rank;
  }

  public void setRank(int rank) {
    this.rank = rank;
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

  public void setCreatedDate(Timestamp createdDate) {
    this.createdDate = createdDate;
  }

  /**
   * For type t1, sid s1 and rank 3 this gives
   * {type=t1|sid=s1|rank=3|createdBy=null|createdDate=...}.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer("{");
    sb.append("type").append('=').append(this.type).append('|');
    sb.append("sid").append('=').append(this.sid).append('|');
    sb.append("rank").append('=').append(this.rank).append('|');
    sb.append("createdBy").append('=').append(this.createdBy).append('|');
    sb.append("createdDate").append('=').append(this.createdDate).append('}');
    return sb.toString();
  }
  public JSONObject toJSONObject(String [] fields) {
    JSONObject o = new JSONObject();
    Misc.toJS(o, fields, "type", this.type);
    Misc.toJS(o, fields, "sid", this.sid);
    Misc.toJS(o, fields, "rank", this.rank);
    Misc.toJS(o, fields, "createdBy", this.createdBy);
    Misc.toJS(o, fields, "createdDate", this.createdDate);
    return o;
  }
}
