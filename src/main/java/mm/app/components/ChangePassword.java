/*
 * Holds one password-change request as an email, a uuid and a submit time, with bean accessors, a
 * pipe-separated toString and a JSON export keyed by field name. ChangePasswordDAO stores these
 * requests and looks them up by email or by uuid. The submit time is stamped when the object is
 * built, and only the three-argument constructor replaces it.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * Password change requests
 */
public class ChangePassword implements Serializable,GS {
  protected String email = null;
  protected String uuid = null;
  /**
   * Taken from the system clock at construction, so the no-argument and email-only constructors
   * keep the creation time; the three-argument init overwrites it with whatever is passed, null
   * included.
   */
  protected Timestamp submitDate = new Timestamp(System.currentTimeMillis());

  public ChangePassword() {
  }

  public ChangePassword(String email,String uuid,Timestamp submitDate) {
    init(email,uuid,submitDate);
  }

  public ChangePassword(String email) {
    init(email);
  }

  protected void init(String email,String uuid,Timestamp submitDate) {
    this.email = email;
    this.uuid = uuid;
    this.submitDate = submitDate;
  }

  protected void init(String email) {
    this.email = email;
  }

  public String getEmail() {
    return this.email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getUuid() {
    return this.uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  public Timestamp getSubmitDate() {
    return this.submitDate;
  }

  public void setSubmitDate(Timestamp submitDate) {
    this.submitDate = submitDate;
  }

  public String toString() {
    StringBuffer sb = new StringBuffer("{");
    sb.append("email").append('=').append(this.email).append('|');
    sb.append("uuid").append('=').append(this.uuid).append('|');
    sb.append("submitDate").append('=').append(this.submitDate).append('}');
    return sb.toString();
  }
  public JSONObject toJSONObject(String [] fields) {
    JSONObject o = new JSONObject();
    Misc.toJS(o, fields, "email", this.email);
    Misc.toJS(o, fields, "uuid", this.uuid);
    Misc.toJS(o, fields, "submitDate", this.submitDate);
    return o;
  }
}
