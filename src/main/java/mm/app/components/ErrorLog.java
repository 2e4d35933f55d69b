/*
 * Holds one logged error: an id, the uid and url involved, the content text and a creation time.
 * It is a bean with accessors, a pipe-separated toString and a JSON export keyed by field name.
 * ErrorLogDAO stores these entries by id and lists them by path or by uid. Only the no-argument
 * and id-only constructors keep the clock-based creation time.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class ErrorLog implements Serializable,GS {
  protected String id = null;
  protected String uid = null;
  protected String url = null;
  protected String content = null;
  /**
   * Taken from the system clock when the object is built; the five-argument init replaces it with
   * whatever is passed, null included.
   */
  protected Timestamp createdDate = new Timestamp(System.currentTimeMillis());

  public ErrorLog() {
  }

  public ErrorLog(String id,String uid,String url,String content,Timestamp createdDate) {
    init(id,uid,url,content,createdDate);
  }

  /**
   * Sets only the id and leaves uid, url and content null.
   */
  public ErrorLog(String id) {
    init(id);
  }

  protected void init(String id,String uid,String url,String content,Timestamp createdDate) {
    this.id = id;
    this.uid = uid;
    this.url = url;
    this.content = content;
    this.createdDate = createdDate;
  }

  protected void init(String id) {
    this.id = id;
  }

  public String getId() {
    return this.id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getUid() {
    return this.uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public String getUrl() {
    return this.url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getContent() {
    return this.content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public Timestamp getCreatedDate() {
    return this.createdDate;
  }

  public void setCreatedDate(Timestamp createdDate) {
    this.createdDate = createdDate;
  }

  /**
   * With only the id e1 set, this yields {id=e1|uid=null|url=null|content=null|createdDate=...},
   * where the last value is the Timestamp's own text.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer("{");
    sb.append("id").append('=').append(this.id).append('|');
    sb.append("uid").append('=').append(this.uid).append('|');
    sb.append("url").append('=').append(this.url).append('|');
    sb.append("content").append('=').append(this.content).append('|');
    sb.append("createdDate").append('=').append(this.createdDate).append('}');
    return sb.toString();
  }
  /**
   * Each field goes to Misc.toJS with the same fields array and its own name as the key.
   */
  public JSONObject toJSONObject(String [] fields) {
    JSONObject o = new JSONObject();
    Misc.toJS(o, fields, "id", this.id);
    Misc.toJS(o, fields, "uid", this.uid);
    Misc.toJS(o, fields, "url", this.url);
    Misc.toJS(o, fields, "content", this.content);
    Misc.toJS(o, fields, "createdDate", this.createdDate);
    return o;
  }
}
