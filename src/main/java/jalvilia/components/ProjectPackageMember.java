/*
 * Holds one row linking a member_id to a package_id, with pid, status, creator and creation time
 * alongside. It renders as a pipe-separated debug string or as a masked JSONObject. The
 * constructors that take arguments assign through matching protected init overloads, and the
 * no-argument constructor leaves every field at its declared default.
 */
package jalvilia.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or renaming
 * members changes it, and older serialized instances then fail to deserialize.
 */
@SuppressWarnings("serial")
public class ProjectPackageMember implements Serializable, GS {

  protected String package_id;

  public String getPackage_id() {
    return this.package_id;
  }

  public void setPackage_id(String package_id) {
    this.package_id = package_id;
  }

  protected String member_id;

  public String getMember_id() {
    return this.member_id;
  }

  public void setMember_id(String member_id) {
    this.member_id = member_id;
  }

  protected String pid;

  public String getPid() {
    return this.pid;
  }

  public void setPid(String pid) {
    this.pid = pid;
  }

  /**
   * Status and creator start as empty strings rather than null. The two-key constructor keeps
   * these defaults, while the full constructor overwrites them with its arguments, null included.
   */
  protected String status = "";

  public String getStatus() {
    return this.status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  protected String creator = "";

  public String getCreator() {
    return this.creator;
  }

  public void setCreator(String creator) {
    this.creator = creator;
  }

  /**
   * Stamped with the current time at creation. The six-argument init replaces it, so passing null
   * there leaves it null.
   */
  protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());

  public java.sql.Timestamp getCreatedDate() {
    return this.createdDate;
  }

  public void setCreatedDate(java.sql.Timestamp createdDate) {
    this.createdDate = createdDate;
  }

  public ProjectPackageMember() {
  }

  public ProjectPackageMember(String package_id, String member_id, String pid,
      String status, String creator, java.sql.Timestamp createdDate) {
    init(package_id, member_id, pid, status, creator, createdDate);
  }

  protected void init(String package_id, String member_id, String pid,
      String status, String creator, java.sql.Timestamp createdDate) {
    this.package_id = package_id;
    this.member_id = member_id;
    this.pid = pid;
    this.status = status;
    this.creator = creator;
    this.createdDate = createdDate;
  }

  /**
   * A two-key member P1/M1 prints as
   * {package_id=P1|member_id=M1|pid=null|status=|creator=|createdDate=...}. Null fields show the
   * text null, and empty strings show nothing.
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();

    buffer.append("{");

    buffer.append("package_id").append('=').append(package_id).append('|');

    buffer.append("member_id").append('=').append(member_id).append('|');

    buffer.append("pid").append('=').append(pid).append('|');

    buffer.append("status").append('=').append(status).append('|');

    buffer.append("creator").append('=').append(creator).append('|');

    buffer.append("createdDate").append('=').append(createdDate);

    buffer.append("}");

    return buffer.toString();
  }

  /**
   * Each field is handed to Misc.toJS with the same mask under a key spelled exactly like the Java
   * field.
   */
  public JSONObject toJSONObject(String[] mask) {
    JSONObject jo = new JSONObject();

    Misc.toJS(jo, mask, "package_id", package_id);
    Misc.toJS(jo, mask, "member_id", member_id);
    Misc.toJS(jo, mask, "pid", pid);
    Misc.toJS(jo, mask, "status", status);
    Misc.toJS(jo, mask, "creator", creator);
    Misc.toJS(jo, mask, "createdDate", createdDate);

    return jo;
  }

  /**
   * Sets only the two key fields. Pid stays null, and status, creator and createdDate keep their
   * field defaults.
   */
  public ProjectPackageMember(String package_id, String member_id) {
    init(package_id, member_id);
  }

  protected void init(String package_id, String member_id) {
    this.package_id = package_id;
    this.member_id = member_id;
  }

}
