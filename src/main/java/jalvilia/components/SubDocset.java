/*
 * Holds one sub-docset record as plain fields with getters and setters, plus attrs, a string of
 * JSON text edited key by key. GET and SET work on a parsed JSONObject cached in a transient
 * field, which starts null and so is rebuilt from attrs after deserialization. SET serializes the
 * cache back into attrs after each change. setAttrs clears the cache, so the next GET or SET
 * reparses. toString gives a pipe-separated dump of every field, and toJSONObject passes each
 * field to Misc.toJS with a caller-supplied field list.
 */
package jalvilia.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

public class SubDocset implements Serializable, GS {
  
  protected String uuid;
  protected String sid;
  protected String docset;
  /**
   * name, status and variables start as empty strings rather than null. The uuid-only constructor
   * keeps these defaults; the thirteen-argument one overwrites them, null included.
   */
  protected String name = "";
  protected String description;
  protected String status = ""; 
  protected String variables = "";
  protected String script;
  /**
   * Set to the build time, unless the full constructor supplies another value, which may be null.
   */
  protected Timestamp createdDate = new Timestamp( System.currentTimeMillis() );
  protected Timestamp lastAccessDate;
  protected Timestamp lastUpdateDate;
  protected String tags;
  protected String attrs;
    
  public SubDocset() {
  }

  public SubDocset(String uuid, String sid, String docset, String name, String description, String status, String variables, String script, Timestamp createdDate, Timestamp lastAccessDate, Timestamp lastUpdateDate, String tags, String attrs) {
    init(uuid, sid, docset, name, description, status, variables, script, createdDate, lastAccessDate, lastUpdateDate, tags, attrs);
  } 

  public SubDocset(String uuid) {
    init(uuid);
  }
    
  protected void init(String uuid, String sid, String docset, String name, String description, String status, String variables, String script, Timestamp createdDate, Timestamp lastAccessDate, Timestamp lastUpdateDate, String tags, String attrs) {
    this.uuid = uuid;
    this.sid = sid;
    this.docset = docset;
    this.name = name;
    this.description = description;
    this.status = status;
    this.variables = variables;
    this.script = script;
    this.createdDate = createdDate;
    this.lastAccessDate = lastAccessDate;
    this.lastUpdateDate = lastUpdateDate;
    this.tags = tags;
    this.attrs = attrs;
  }

  protected void init(String uuid) {
    this.uuid = uuid;
  }


  public String getUuid() {
    return this.uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }
        
  public String getSid() {
    return this.sid;
  }

  public void setSid(String sid) {
    this.sid = sid;
  }
        
  public String getDocset() {
    return this.docset;
  }

  public void setDocset(String docset) {
    this.docset = docset;
  }
        
  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }
        
  public String getDescription() {
    return this.description;
  }

  public void setDescription(String description) {
    this.description = description;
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
        
  public String getScript() {
    return this.script;
  }

  public void setScript(String script) {
    this.script = script;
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
        
  public String getTags() {
    return this.tags;
  }

  public void setTags(String tags) {
    this.tags = tags;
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
    // Fields appear in declaration order, joined by |, with nulls printed as null; an object built
    // with uuid u1 begins
    // {uuid=u1|sid=null|docset=null|name=|description=null|status=|variables=|...
    StringBuffer buf = new StringBuffer("{");  buf.append("uuid").append('=').append(this.uuid).append('|');  buf.append("sid").append('=').append(this.sid).append('|');  buf.append("docset").append('=').append(this.docset).append('|');  buf.append("name").append('=').append(this.name).append('|');  buf.append("description").append('=').append(this.description).append('|');  buf.append("status").append('=').append(this.status).append('|');  buf.append("variables").append('=').append(this.variables).append('|');  buf.append("script").append('=').append(this.script).append('|');  buf.append("createdDate").append('=').append(this.createdDate).append('|');  buf.append("lastAccessDate").append('=').append(this.lastAccessDate).append('|');  buf.append("lastUpdateDate").append('=').append(this.lastUpdateDate).append('|');  buf.append("tags").append('=').append(this.tags).append('|');  buf.append("attrs").append('=').append(this.attrs).append('}');
    return buf.toString();
  }
  
  /**
   * Each of the thirteen fields goes to Misc.toJS under its own property name together with
   * fields, so which keys appear is left to how Misc.toJS treats that array.
   */
  public JSONObject toJSONObject(String[] fields) {
    JSONObject jso = new JSONObject();
    Misc.toJS(jso, fields, "uuid", this.uuid);    
    Misc.toJS(jso, fields, "sid", this.sid);    
    Misc.toJS(jso, fields, "docset", this.docset);    
    Misc.toJS(jso, fields, "name", this.name);    
    Misc.toJS(jso, fields, "description", this.description);    
    Misc.toJS(jso, fields, "status", this.status);    
    Misc.toJS(jso, fields, "variables", this.variables);    
    Misc.toJS(jso, fields, "script", this.script);    
    Misc.toJS(jso, fields, "createdDate", this.createdDate);    
    Misc.toJS(jso, fields, "lastAccessDate", this.lastAccessDate);    
    Misc.toJS(jso, fields, "lastUpdateDate", this.lastUpdateDate);    
    Misc.toJS(jso, fields, "tags", this.tags);    
    Misc.toJS(jso, fields, "attrs", this.attrs);    
    return jso;
  }
  
  // Lazily parsed JSON view of attrs
  private transient JSONObject _ATTRS_ = null;
  
  /**
   * Empty attrs returns null without building a cache. Text that fails to parse prints a stack
   * trace and leaves the cache null, so every later call parses again and also returns null.
   */
  public Object GET(String attr) {
    if (_ATTRS_ == null && !Validator.empty(attrs)) {
      try {
        _ATTRS_ = JSONObject.fromObject(attrs);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Only setAttrs resets this cache, so values read here can lag behind an attrs assigned
    // directly to the field.
    return _ATTRS_ == null ? null : _ATTRS_.opt(attr);
  }
  
  /**
   * Builds the cache first if needed: empty attrs starts an empty object, while unparsable attrs
   * is logged to standard error and also replaced by an empty object. Example: attrs null,
   * SET("k", 5) leaves attrs as {"k":5}; SET("k", null) then leaves {}.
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
    // equals with a String literal matches only a String value, so an Integer or any other
    // non-String is always stored, and only the text "null" triggers removal.
    if (value != null && !"null".equals(value)) {
      _ATTRS_.put(key, value);
    } else {
      _ATTRS_.remove(key);
    }
    // The text is rebuilt from the cache, not from the current attrs field, and keeps getAttrs,
    // toString and toJSONObject in step with the cache.
    this.attrs = _ATTRS_.toString();
  }
}
