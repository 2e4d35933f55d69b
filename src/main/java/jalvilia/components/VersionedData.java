/*
 * Holds one version record keyed by sid and version, with a type, a note, a creation time and an
 * attrs string that GET and SET read and write as JSON. The attrs text is the stored form, and a
 * parsed JSONObject is cached beside it. That cache is filled on the first GET or SET and dropped
 * by setAttrs, so the two stay in step as long as attrs changes only through setAttrs or SET.
 * VersionedDataDAO persists these records by the sid and version pair.
 */
package jalvilia.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

public class VersionedData implements Serializable, GS
{
  protected String  sid;
  /**
   * version and type start as empty strings rather than null, but the six-argument init overwrites
   * them with whatever it is given, null included.
   */
  protected String  version = "";
  protected String  type = "";
  protected String  note;
  /**
   * Stamped with the time the object is built; the two-argument constructor keeps this stamp while
   * the six-argument one replaces it.
   */
  protected Timestamp  createdDate = new Timestamp( System.currentTimeMillis() );
  protected String  attrs;
  /**
   * Parsed form of attrs; it is transient, so after deserialization it is null and the next GET or
   * SET reparses the attrs string.
   */
  private transient JSONObject _ATTRS_;

  public VersionedData()
  {
  }

  public VersionedData( String sid,
                        String version,
                        String type,
                        String note,
                        Timestamp createdDate,
                        String attrs )
  {
    init( sid,
          version,
          type,
          note,
          createdDate,
          attrs );
  }

  public VersionedData( String sid,
                        String version )
  {
    init( sid,
          version );
  }

  protected void init( String sid,
                       String version,
                       String type,
                       String note,
                       Timestamp createdDate,
                       String attrs )
  {
    this.sid = sid;
    this.version = version;
    this.type = type;
    this.note = note;
    this.createdDate = createdDate;
    this.attrs = attrs;
  }

  protected void init( String sid,
                       String version )
  {
    this.sid = sid;
    this.version = version;
  }

  public String getSid()
  {
    return sid;
  }

  public void setSid( String sid  )
  {
     this.sid = sid;
  }

  public String getVersion()
  {
    return version;
  }

  public void setVersion( String version  )
  {
     this.version = version;
  }

  public String getType()
  {
    return type;
  }

  public void setType( String type  )
  {
     this.type = type;
  }

  public String getNote()
  {
    return note;
  }

  public void setNote( String note  )
  {
     this.note = note;
  }

  public Timestamp getCreatedDate()
  {
    return createdDate;
  }

  public void setCreatedDate( Timestamp createdDate  )
  {
     this.createdDate = createdDate;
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

  public String toString()
  {
    StringBuffer buffer = new StringBuffer( "{" );
    buffer.append( "sid" ).append( '=' ).append( this.sid ).append( '|' );
    buffer.append( "version" ).append( '=' ).append( this.version ).append( '|' );
    buffer.append( "type" ).append( '=' ).append( this.type ).append( '|' );
    buffer.append( "note" ).append( '=' ).append( this.note ).append( '|' );
    buffer.append( "createdDate" ).append( '=' ).append( this.createdDate ).append( '|' );
    buffer.append( "attrs" ).append( '=' ).append( this.attrs ).append( '}' );
    return buffer.toString();
  }

  public JSONObject toJSONObject( String[] fields )
  {
    JSONObject json = new JSONObject();
    Misc.toJS( json, fields, "sid", this.sid );
    Misc.toJS( json, fields, "version", this.version );
    Misc.toJS( json, fields, "type", this.type );
    Misc.toJS( json, fields, "note", this.note );
    Misc.toJS( json, fields, "createdDate", this.createdDate );
    Misc.toJS( json, fields, "attrs", this.attrs );
    return json;
  }

  /**
   * Reads one key from attrs. The string is parsed once and cached; setAttrs clears that cache.
   */
  public Object GET(String name) {
    if (_ATTRS_ == null && !Validator.empty(attrs)) {
      try {
        _ATTRS_ = JSONObject.fromObject(attrs);

      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // When Validator.empty(attrs) holds or the parse failed, the cache stays null and null is
    // returned; a failed parse is tried again on every later call.
    return (_ATTRS_ == null) ? null : _ATTRS_.opt(name);
  }

  public void SET(String name, Object value) {
    if (_ATTRS_ == null) {
      try {
        _ATTRS_ = Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
      } catch (Exception e) {
        System.err.println("NOT JSON " + attrs);
        e.printStackTrace();
        // Unparseable attrs text is replaced by an empty object, so the write at the end of the
        // method overwrites attrs and the old text is lost.
        _ATTRS_ = new JSONObject();
      }
    }
    // A null value or the string "null" removes the key, so SET("k", "null") deletes k instead of
    // storing that text.
    if (value != null && !"null".equals(value))
      _ATTRS_.put(name, value);
    else
      _ATTRS_.remove(name);
    // Keeps the stored text in step with the cache after each change; for example SET("a", 1) on
    // attrs {} leaves attrs as {"a":1}.
    attrs = _ATTRS_.toString();
  }
}
