/*
 * Records one user's link to an email: the email id, the uid, and utype, status and cid strings.
 * It is a bean with accessors, a pipe-separated toString and a JSON export keyed by field name.
 * EmailUserDAO keys these rows by emailId and uid, which is what the two-argument constructor
 * sets. Objects built that way keep empty strings, not null, in the other three fields.
 */
package mm.app.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * List of users associated with an email
 */
public class EmailUser implements Serializable,GS {
  protected String emailId = null;
  protected String uid = null;
  /**
   * utype, status and cid start as empty strings; only the five-argument constructor or the
   * setters replace them, and those can store null.
   */
  protected String utype = "";
  protected String status = "";
  protected String cid = "";

  public EmailUser() {
  }

  public EmailUser(String emailId,String uid,String utype,String status,String cid) {
    init(emailId,uid,utype,status,cid);
  }

  /**
   * Sets just the two key fields.
   */
  public EmailUser(String emailId,String uid) {
    init(emailId,uid);
  }

  protected void init(String emailId,String uid,String utype,String status,String cid) {
    this.emailId = emailId;
    this.uid = uid;
    this.utype = utype;
    this.status = status;
    this.cid = cid;
  }

  protected void init(String emailId,String uid) {
    this.emailId = emailId;
    this.uid = uid;
  }

  public String getEmailId() {
    return this.emailId;
  }

  public void setEmailId(String emailId) {
    this.emailId = emailId;
  }

  public String getUid() {
    return this.uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public String getUtype() {
    return this.utype;
  }

  public void setUtype(String utype) {
    this.utype = utype;
  }

  public String getStatus() {
    return this.status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getCid() {
    return this.cid;
  }

  public void setCid(String cid) {
    this.cid = cid;
  }

  /**
   * For emailId e1, uid u1 and the defaults this gives {emailId=e1|uid=u1|utype=|status=|cid=}; a
   * null field prints as null.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer("{");
    sb.append("emailId").append('=').append(this.emailId).append('|');
    sb.append("uid").append('=').append(this.uid).append('|');
    sb.append("utype").append('=').append(this.utype).append('|');
    sb.append("status").append('=').append(this.status).append('|');
    sb.append("cid").append('=').append(this.cid).append('}');
    return sb.toString();
  }
  /**
   * Calls Misc.toJS once per field, each time with the same fields array and the field's own name
   * as the key; which entries end up in o is decided there.
   */
  public JSONObject toJSONObject(String [] fields) {
    JSONObject o = new JSONObject();
    Misc.toJS(o, fields, "emailId", this.emailId);
    Misc.toJS(o, fields, "uid", this.uid);
    Misc.toJS(o, fields, "utype", this.utype);
    Misc.toJS(o, fields, "status", this.status);
    Misc.toJS(o, fields, "cid", this.cid);
    return o;
  }
}
