/*
 * Links a cid and a utype to one uid, as a bean with accessors, a pipe-separated toString and a
 * JSON export keyed by field name. DesignatedUserDAO keys these rows by the cid and utype pair,
 * and its getUser turns that pair into User objects.
 */
package mm.app.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class DesignatedUser implements Serializable,GS {
  protected String cid = null;
  protected String utype = null;
  protected String uid = null;

  public DesignatedUser() {
  }

  public DesignatedUser(String cid,String utype,String uid) {
    init(cid,utype,uid);
  }

  /**
   * Leaves uid null and sets only the two key fields that DesignatedUserDAO uses.
   */
  public DesignatedUser(String cid,String utype) {
    init(cid,utype);
  }

  protected void init(String cid,String utype,String uid) {
    this.cid = cid;
    this.utype = utype;
    this.uid = uid;
  }

  protected void init(String cid,String utype) {
    this.cid = cid;
    this.utype = utype;
  }

  public String getCid() {
    return this.cid;
  }

  public void setCid(String cid) {
    this.cid = cid;
  }

  public String getUtype() {
    return this.utype;
  }

  public void setUtype(String utype) {
    this.utype = utype;
  }

  public String getUid() {
    return this.uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  /**
   * For cid c1, utype t1 and uid u1 this gives {cid=c1|utype=t1|uid=u1}; a null field prints as
   * null.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer("{");
    sb.append("cid").append('=').append(this.cid).append('|');
    sb.append("utype").append('=').append(this.utype).append('|');
    sb.append("uid").append('=').append(this.uid).append('}');
    return sb.toString();
  }
  public JSONObject toJSONObject(String [] fields) {
    JSONObject o = new JSONObject();
    Misc.toJS(o, fields, "cid", this.cid);
    Misc.toJS(o, fields, "utype", this.utype);
    Misc.toJS(o, fields, "uid", this.uid);
    return o;
  }
}
