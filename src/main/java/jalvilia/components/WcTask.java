package jalvilia.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

/**
 * Holds one task record: its own id, a pid that WcTaskDAO.findByPid uses to gather related tasks,
 * a type, title and status, a submit time and an attrs string holding JSON. GET and SET read and
 * write single keys of attrs through a cached parsed copy that setAttrs discards. SET writes the
 * updated JSON back into attrs every time, so the string stays what gets stored and serialized.
 */
public class WcTask implements Serializable, GS
{
  protected String  id;
  protected String  pid;
  /**
   * type, title and status start empty and submitDate starts at construction time; the id-only
   * constructor keeps these defaults and leaves pid and attrs null.
   */
  protected String  type = "";
  protected String  title = "";
  protected String  status = "";
  protected Timestamp submitDate = new Timestamp( System.currentTimeMillis() );
  protected String  attrs;
  /**
   * Transient cache of the parsed attrs, rebuilt from the string after deserialization.
   */
  private transient JSONObject _ATTRS_;

  public WcTask()
  {
  }
  
  public WcTask( String id,
                 String pid,
                 String type,
                 String title,
                 String status,
                 Timestamp submitDate,
                 String attrs )
  {
    init( id,
          pid,
          type,
          title,
          status,
          submitDate,
          attrs );
  }
      
  public WcTask( String id )
  {
    init( id );
  }
      
  /**
   * Copies every argument as given, so nulls here replace the empty-string and current-time
   * defaults.
   */
  protected void init( String id,
                       String pid,
                       String type,
                       String title,
                       String status,
                       Timestamp submitDate,
                       String attrs )
  {
    this.id = id;
    this.pid = pid;
    this.type = type;
    this.title = title;
    this.status = status;
    this.submitDate = submitDate;
    this.attrs = attrs;
  }
  
  protected void init( String id )
  {
    this.id = id;
  }
      
  public String getId()
  {
    return id;
  }

  public void setId( String id  )
  {
     this.id = id;
  }
  
  public String getPid()
  {
    return pid;
  }

  public void setPid( String pid  )
  {
     this.pid = pid;
  }
  
  public String getType()
  {
    return type;
  }

  public void setType( String type  )
  {
     this.type = type;
  }
  
  public String getTitle()
  {
    return title;
  }

  public void setTitle( String title  )
  {
     this.title = title;
  }
  
  public String getStatus()
  {
    return status;
  }

  public void setStatus( String status  )
  {
     this.status = status;
  }
  
  public Timestamp getSubmitDate()
  {
    return submitDate;
  }

  public void setSubmitDate( Timestamp submitDate  )
  {
     this.submitDate = submitDate;
  }
  
  public String getAttrs()
  {
    return attrs;
  }

  public void setAttrs( String attrs  )
  {
     this.attrs = attrs;
     this._ATTRS_ = null;
  }
  
  /**
   * Fields print in declaration order, and pid and attrs print as null when unset, e.g.
   * {id=t1|pid=null|type=|title=|status=|submitDate=...|attrs=null} for new WcTask("t1").
   */
  public String toString()
  {
    StringBuffer buffer = new StringBuffer( "{" );
    buffer.append( "id" ).append( '=' ).append( this.id ).append( '|' );
    buffer.append( "pid" ).append( '=' ).append( this.pid ).append( '|' );
    buffer.append( "type" ).append( '=' ).append( this.type ).append( '|' );
    buffer.append( "title" ).append( '=' ).append( this.title ).append( '|' );
    buffer.append( "status" ).append( '=' ).append( this.status ).append( '|' );
    buffer.append( "submitDate" ).append( '=' ).append( this.submitDate ).append( '|' );
    buffer.append( "attrs" ).append( '=' ).append( this.attrs ).append( '}' );
    return buffer.toString();
  }
  
  public JSONObject toJSONObject( String[] fields )
  {   
    JSONObject json = new JSONObject();
    Misc.toJS( json, fields, "id", this.id );
    Misc.toJS( json, fields, "pid", this.pid );
    Misc.toJS( json, fields, "type", this.type );
    Misc.toJS( json, fields, "title", this.title );
    Misc.toJS( json, fields, "status", this.status );
    Misc.toJS( json, fields, "submitDate", this.submitDate );
    Misc.toJS( json, fields, "attrs", this.attrs );
    return json;
  }

  /**
   * Parses attrs once and caches the result. A later setAttrs clears the cache, so GET parses the
   * new text.
   */
  public Object GET(String name) {
    if (_ATTRS_ == null && !Validator.empty(attrs)) {
      try {
        _ATTRS_ = JSONObject.fromObject(attrs);

      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Returns null for a missing key, for attrs where Validator.empty holds and for attrs that do
    // not parse; in the last case the parse is attempted again on the next call.
    return (_ATTRS_ == null) ? null : _ATTRS_.opt(name);
  }

  public void SET(String name, Object value) {
    if (_ATTRS_ == null) {
      try {
        _ATTRS_ = Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
      } catch (Exception e) {
        System.err.println("NOT JSON " + attrs);
        e.printStackTrace();
        // Falls back to an empty object so SET still succeeds, but the text that failed to parse
        // is then overwritten by the write below.
        _ATTRS_ = new JSONObject();
      }
    }
    // Both Java null and the string "null" delete the key rather than store it.
    if (value != null && !"null".equals(value))
      _ATTRS_.put(name, value);
    else
      _ATTRS_.remove(name);
    attrs = _ATTRS_.toString();
  }
}
