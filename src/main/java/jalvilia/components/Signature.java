/*
 * Holds one signature record as plain fields with getters and setters, plus attrs, a free-form
 * string holding JSON text. GET and SET read and edit single keys of attrs through a parsed
 * JSONObject kept in a transient cache. SET writes the cache back into attrs after every change,
 * so the string and the cache agree. setAttrs drops the cache, so the next GET or SET parses the
 * new text. toString and toJSONObject render all seven fields.
 */
package jalvilia.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

public class Signature implements Serializable, GS {
  
  protected String id;
  protected String pid;
  protected String uid;
  protected String js;
  protected String svg;
  /**
   * Defaults to the moment the object is built; the seven-argument constructor replaces it with
   * whatever it is given, null included.
   */
  protected Timestamp createdDate = new Timestamp( System.currentTimeMillis() );
  protected String attrs;
    
  public Signature() {
  }

  public Signature(String id, String pid, String uid, String js, String svg, Timestamp createdDate, String attrs) {
    init(id, pid, uid, js, svg, createdDate, attrs);
  } 

  public Signature(String id) {
    init(id);
  }
    
  protected void init(String id, String pid, String uid, String js, String svg, Timestamp createdDate, String attrs) {
    this.id = id;
    this.pid = pid;
    this.uid = uid;
    this.js = js;
    this.svg = svg;
    this.createdDate = createdDate;
    this.attrs = attrs;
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
        
  public String getPid() {
    return this.pid;
  }

  public void setPid(String pid) {
    this.pid = pid;
  }
        
  public String getUid() {
    return this.uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }
        
  public String getJs() {
    return this.js;
  }

  public void setJs(String js) {
    this.js = js;
  }
        
  public String getSvg() {
    return this.svg;
  }

  public void setSvg(String svg) {
    this.svg = svg;
  }
        
  public Timestamp getCreatedDate() {
    return this.createdDate;
  }

  public void setCreatedDate(Timestamp createdDate) {
    this.createdDate = createdDate;
  }
        
  public String getAttrs() {
    return this.attrs;
  }

  public void setAttrs(String attrs) {
    this.attrs = attrs;
    this._ATTRS_ = null;
  }

  @Override
  public String toString() {
    // Null fields print as the word null, so an object built with only id 7 gives
    // {id=7|pid=null|uid=null|js=null|svg=null|createdDate=<build time>|attrs=null}.
    StringBuffer buf = new StringBuffer("{");  buf.append("id").append('=').append(this.id).append('|');  buf.append("pid").append('=').append(this.pid).append('|');  buf.append("uid").append('=').append(this.uid).append('|');  buf.append("js").append('=').append(this.js).append('|');  buf.append("svg").append('=').append(this.svg).append('|');  buf.append("createdDate").append('=').append(this.createdDate).append('|');  buf.append("attrs").append('=').append(this.attrs).append('}');
    return buf.toString();
  }
  
  public JSONObject toJSONObject(String[] fields) {
    JSONObject jso = new JSONObject();
    Misc.toJS(jso, fields, "id", this.id);    
    Misc.toJS(jso, fields, "pid", this.pid);    
    Misc.toJS(jso, fields, "uid", this.uid);    
    Misc.toJS(jso, fields, "js", this.js);    
    Misc.toJS(jso, fields, "svg", this.svg);    
    Misc.toJS(jso, fields, "createdDate", this.createdDate);    
    Misc.toJS(jso, fields, "attrs", this.attrs);    
    return jso;
  }
  
  // Lazily parsed JSON view of attrs
  private transient JSONObject _ATTRS_ = null;
  
  /**
   * Returns null when attrs is empty or the key is absent. It also returns null when attrs is not
   * valid JSON; the cache then stays null, so the parse is retried and its stack trace printed on
   * every call.
   */
  public Object GET(String attr) {
    if (_ATTRS_ == null && !Validator.empty(attrs)) {
      try {
        _ATTRS_ = JSONObject.fromObject(attrs);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // setAttrs clears the cache, so a newly assigned attrs is parsed again here.
    return _ATTRS_ == null ? null : _ATTRS_.opt(attr);
  }
  
  /**
   * A null value or the exact string "null" removes the key instead of storing it. If attrs holds
   * text that does not parse, SET starts from an empty object, so the write-back replaces the old
   * attrs with only this key.
   */
  public void SET(String key, Object value) {
    if (_ATTRS_ == null) {
      try {
          _ATTRS_ = Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
      } catch (Exception e) {
          System.err.println("NOT JSON " + attrs);
          e.printStackTrace();
          _ATTRS_ = new JSONObject();
      }
    }
    if (value != null && !"null".equals(value)) {
      _ATTRS_.put(key, value);
    } else {
      _ATTRS_.remove(key);
    }
    this.attrs = _ATTRS_.toString();
  }
}
