/*
 * Holds one template record: four ids (cid, did, sid, tid) that the short constructor takes, plus
 * descriptive text, file names, flags and timestamps, all with getters and setters. Several fields
 * carry non-null defaults, which the full constructor replaces. attrs is JSON text: GET and SET
 * read and edit single keys through a transient parsed JSONObject, and SET writes each change back
 * into attrs. setAttrs clears that cache so the next access reparses. toString and toJSONObject
 * render all twenty-three fields in declaration order.
 */
package jalvilia.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

public class Template implements Serializable, GS {
  
  protected String cid;
  protected String did;
  protected String sid;
  protected String tid;
  protected String uusid;
  protected String uutid;
  protected String title;
  protected String description;
  protected String type;
  /**
   * status, variables, input_file_name and sp_link default to empty strings, sp_version to "1.0"
   * and the three flags to "0". The no-argument and four-id constructors keep these; the
   * 23-argument constructor overwrites them, null included.
   */
  protected String status = ""; 
  protected String variables = "";
  protected String input_file_name = ""; 
  protected String output_file_name;
  protected String sp_link = "";
  protected String sp_version = "1.0";
  /**
   * is_static, is_conditional and enabled are Strings, not booleans, so any test on them is a
   * string comparison against values such as "0".
   */
  protected String is_static = "0";
  protected String is_conditional="0";
  protected String enabled = "0";
  protected String creator;
  /**
   * Set to the build time, unless the full constructor supplies another value, which may be null.
   */
  protected Timestamp createdDate = new Timestamp( System.currentTimeMillis() );
  protected Timestamp lastAccessDate;
  protected Timestamp lastUpdateDate;
  protected String attrs;
    
  public Template() {
  }

  public Template(String cid, String did, String sid, String tid, String uusid, String uutid, String title, String description, String type, String status, String variables, String input_file_name, String output_file_name, String sp_link, String sp_version, String is_static, String is_conditional, String enabled, String creator, Timestamp createdDate, Timestamp lastAccessDate, Timestamp lastUpdateDate, String attrs) {
    init(cid, did, sid, tid, uusid, uutid, title, description, type, status, variables, input_file_name, output_file_name, sp_link, sp_version, is_static, is_conditional, enabled, creator, createdDate, lastAccessDate, lastUpdateDate, attrs);
  } 

  /**
   * Sets only the four ids, leaving every other field at its declared default or null.
   */
  public Template(String cid, String did, String sid, String tid) {
    init(cid, did, sid, tid);
  }
    
  /**
   * Assigns every field in declaration order and takes each argument as given, with no null or
   * format checks.
   */
  protected void init(String cid, String did, String sid, String tid, String uusid, String uutid, String title, String description, String type, String status, String variables, String input_file_name, String output_file_name, String sp_link, String sp_version, String is_static, String is_conditional, String enabled, String creator, Timestamp createdDate, Timestamp lastAccessDate, Timestamp lastUpdateDate, String attrs) {
    this.cid = cid;
    this.did = did;
    this.sid = sid;
    this.tid = tid;
    this.uusid = uusid;
    this.uutid = uutid;
    this.title = title;
    this.description = description;
    this.type = type;
    this.status = status;
    this.variables = variables;
    this.input_file_name = input_file_name;
    this.output_file_name = output_file_name;
    this.sp_link = sp_link;
    this.sp_version = sp_version;
    this.is_static = is_static;
    this.is_conditional = is_conditional;
    this.enabled = enabled;
    this.creator = creator;
    this.createdDate = createdDate;
    this.lastAccessDate = lastAccessDate;
    this.lastUpdateDate = lastUpdateDate;
    this.attrs = attrs;
  }

  protected void init(String cid, String did, String sid, String tid) {
    this.cid = cid;
    this.did = did;
    this.sid = sid;
    this.tid = tid;
  }


  public String getCid() {
    return this.cid;
  }

  public void setCid(String cid) {
    this.cid = cid;
  }
        
  public String getDid() {
    return this.did;
  }

  public void setDid(String did) {
    this.did = did;
  }
        
  public String getSid() {
    return this.sid;
  }

  public void setSid(String sid) {
    this.sid = sid;
  }
        
  public String getTid() {
    return this.tid;
  }

  public void setTid(String tid) {
    this.tid = tid;
  }
        
  public String getUusid() {
    return this.uusid;
  }

  public void setUusid(String uusid) {
    this.uusid = uusid;
  }
        
  public String getUutid() {
    return this.uutid;
  }

  public void setUutid(String uutid) {
    this.uutid = uutid;
  }
        
  public String getTitle() {
    return this.title;
  }

  public void setTitle(String title) {
    this.title = title;
  }
        
  public String getDescription() {
    return this.description;
  }

  public void setDescription(String description) {
    this.description = description;
  }
        
  public String getType() {
    return this.type;
  }

  public void setType(String type) {
    this.type = type;
  }
        
  public String getStatus() {
    return this.status;
  }

  public void setStatus(String status) {
    this.status = status;
  }
        
  public String getVariables() {
    return this.variables;
  }

  public void setVariables(String variables) {
    this.variables = variables;
  }
        
  public String getInput_file_name() {
    return this.input_file_name;
  }

  public void setInput_file_name(String input_file_name) {
    this.input_file_name = input_file_name;
  }
        
  public String getOutput_file_name() {
    return this.output_file_name;
  }

  public void setOutput_file_name(String output_file_name) {
    this.output_file_name = output_file_name;
  }
        
  public String getSp_link() {
    return this.sp_link;
  }

  public void setSp_link(String sp_link) {
    this.sp_link = sp_link;
  }
        
  public String getSp_version() {
    return this.sp_version;
  }

  public void setSp_version(String sp_version) {
    this.sp_version = sp_version;
  }
        
  public String getIs_static() {
    return this.is_static;
  }

  public void setIs_static(String is_static) {
    this.is_static = is_static;
  }
        
  public String getIs_conditional() {
    return this.is_conditional;
  }

  public void setIs_conditional(String is_conditional) {
    this.is_conditional = is_conditional;
  }
        
  public String getEnabled() {
    return this.enabled;
  }

  public void setEnabled(String enabled) {
    this.enabled = enabled;
  }
        
  public String getCreator() {
    return this.creator;
  }

  public void setCreator(String creator) {
    this.creator = creator;
  }
        
  public Timestamp getCreatedDate() {
    return this.createdDate;
  }

  public void setCreatedDate(Timestamp createdDate) {
    this.createdDate = createdDate;
  }
        
  public Timestamp getLastAccessDate() {
    return this.lastAccessDate;
  }

  public void setLastAccessDate(Timestamp lastAccessDate) {
    this.lastAccessDate = lastAccessDate;
  }
        
  public Timestamp getLastUpdateDate() {
    return this.lastUpdateDate;
  }

  public void setLastUpdateDate(Timestamp lastUpdateDate) {
    this.lastUpdateDate = lastUpdateDate;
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
    // Fields appear in declaration order, joined by |, with nulls printed as null; a Template
    // built with ids a, b, c, d begins
    // {cid=a|did=b|sid=c|tid=d|uusid=null|...|status=|variables=|input_file_name=|output_file_name=null|sp_link=|sp_version=1.0|is_static=0|...
    StringBuffer buf = new StringBuffer("{");  buf.append("cid").append('=').append(this.cid).append('|');  buf.append("did").append('=').append(this.did).append('|');  buf.append("sid").append('=').append(this.sid).append('|');  buf.append("tid").append('=').append(this.tid).append('|');  buf.append("uusid").append('=').append(this.uusid).append('|');  buf.append("uutid").append('=').append(this.uutid).append('|');  buf.append("title").append('=').append(this.title).append('|');  buf.append("description").append('=').append(this.description).append('|');  buf.append("type").append('=').append(this.type).append('|');  buf.append("status").append('=').append(this.status).append('|');  buf.append("variables").append('=').append(this.variables).append('|');  buf.append("input_file_name").append('=').append(this.input_file_name).append('|');  buf.append("output_file_name").append('=').append(this.output_file_name).append('|');  buf.append("sp_link").append('=').append(this.sp_link).append('|');  buf.append("sp_version").append('=').append(this.sp_version).append('|');  buf.append("is_static").append('=').append(this.is_static).append('|');  buf.append("is_conditional").append('=').append(this.is_conditional).append('|');  buf.append("enabled").append('=').append(this.enabled).append('|');  buf.append("creator").append('=').append(this.creator).append('|');  buf.append("createdDate").append('=').append(this.createdDate).append('|');  buf.append("lastAccessDate").append('=').append(this.lastAccessDate).append('|');  buf.append("lastUpdateDate").append('=').append(this.lastUpdateDate).append('|');  buf.append("attrs").append('=').append(this.attrs).append('}');
    return buf.toString();
  }
  
  /**
   * Each of the twenty-three fields goes to Misc.toJS under its own property name together with
   * fields, so which keys the result holds is left to how Misc.toJS treats that array.
   */
  public JSONObject toJSONObject(String[] fields) {
    JSONObject jso = new JSONObject();
    Misc.toJS(jso, fields, "cid", this.cid);    
    Misc.toJS(jso, fields, "did", this.did);    
    Misc.toJS(jso, fields, "sid", this.sid);    
    Misc.toJS(jso, fields, "tid", this.tid);    
    Misc.toJS(jso, fields, "uusid", this.uusid);    
    Misc.toJS(jso, fields, "uutid", this.uutid);    
    Misc.toJS(jso, fields, "title", this.title);    
    Misc.toJS(jso, fields, "description", this.description);    
    Misc.toJS(jso, fields, "type", this.type);    
    Misc.toJS(jso, fields, "status", this.status);    
    Misc.toJS(jso, fields, "variables", this.variables);    
    Misc.toJS(jso, fields, "input_file_name", this.input_file_name);    
    Misc.toJS(jso, fields, "output_file_name", this.output_file_name);    
    Misc.toJS(jso, fields, "sp_link", this.sp_link);    
    Misc.toJS(jso, fields, "sp_version", this.sp_version);    
    Misc.toJS(jso, fields, "is_static", this.is_static);    
    Misc.toJS(jso, fields, "is_conditional", this.is_conditional);    
    Misc.toJS(jso, fields, "enabled", this.enabled);    
    Misc.toJS(jso, fields, "creator", this.creator);    
    Misc.toJS(jso, fields, "createdDate", this.createdDate);    
    Misc.toJS(jso, fields, "lastAccessDate", this.lastAccessDate);    
    Misc.toJS(jso, fields, "lastUpdateDate", this.lastUpdateDate);    
    Misc.toJS(jso, fields, "attrs", this.attrs);    
    return jso;
  }
  
  // Lazily parsed JSON view of attrs
  private transient JSONObject _ATTRS_ = null;
  
  /**
   * Returns null for empty attrs, for a missing key, or when attrs fails to parse. After a failed
   * parse the cache stays null, so each later call parses again and prints another stack trace.
   */
  public Object GET(String attr) {
    if (_ATTRS_ == null && !Validator.empty(attrs)) {
      try {
        // The parsed object is kept, so later calls read keys from it without parsing again until
        // setAttrs clears it.
        _ATTRS_ = JSONObject.fromObject(attrs);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // setAttrs clears this cache, so a newly assigned attrs is parsed again on the next use.
    return _ATTRS_ == null ? null : _ATTRS_.opt(attr);
  }
  
  /**
   * Works on the cache, building it first if needed, then replaces attrs with the cache serialized
   * as text. Example: attrs null, SET("lang", "en") makes attrs {"lang":"en"}; a following
   * SET("lang", "null") removes the key and leaves {}.
   */
  public void SET(String key, Object value) {
    if (_ATTRS_ == null) {
      try {
          // Empty attrs starts a fresh object instead of parsing. A parse failure is logged to
          // standard error and also falls back to an empty object, so the first write after bad
          // text drops the old content.
          _ATTRS_ = Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
      } catch (Exception e) {
          System.err.println("NOT JSON " + attrs);
          e.printStackTrace();
          _ATTRS_ = new JSONObject();
      }
    }
    // equals against a String literal matches only a String value, so numbers, booleans and other
    // objects are always stored, and only the text "null" counts as a removal.
    if (value != null && !"null".equals(value)) {
      _ATTRS_.put(key, value);
    } else {
      _ATTRS_.remove(key);
    }
    // Rebuilt from the cache rather than from the current attrs field, so getAttrs, toString and
    // toJSONObject show the change at once.
    this.attrs = _ATTRS_.toString();
  }
}
