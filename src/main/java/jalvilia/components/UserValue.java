/*
 * Holds one stored value as four strings (id, value, uid and type) and renders it either as
 * pipe-separated text or as a JSON object built with the caller's field list. UserValueDAO reads
 * and writes these objects, looking them up by id or by the uid and type pair.
 */
package jalvilia.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class UserValue implements Serializable, GS
{
  protected String  id;
  protected String  value;
  protected String  uid;
  protected String  type;

  public UserValue()
  {
  }

  public UserValue( String id,
                    String value,
                    String uid,
                    String type )
  {
    init( id,
          value,
          uid,
          type );
  }

  /**
   * Sets only id, so value, uid and type stay null, as every field does after the no-argument
   * constructor.
   */
  public UserValue( String id )
  {
    init( id );
  }

  /**
   * Assigns all four fields as given, so a null argument clears whatever the field held before.
   */
  protected void init( String id,
                       String value,
                       String uid,
                       String type )
  {
    this.id = id;
    this.value = value;
    this.uid = uid;
    this.type = type;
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

  public String getValue()
  {
    return value;
  }

  public void setValue( String value  )
  {
     this.value = value;
  }

  public String getUid()
  {
    return uid;
  }

  public void setUid( String uid  )
  {
     this.uid = uid;
  }

  public String getType()
  {
    return type;
  }

  public void setType( String type  )
  {
     this.type = type;
  }

  /**
   * Produces {id=...|value=...|uid=...|type=...}, and a null field prints as the text null, so new
   * UserValue("5") gives {id=5|value=null|uid=null|type=null}.
   */
  public String toString()
  {
    StringBuffer buffer = new StringBuffer( "{" );
    buffer.append( "id" ).append( '=' ).append( this.id ).append( '|' );
    buffer.append( "value" ).append( '=' ).append( this.value ).append( '|' );
    buffer.append( "uid" ).append( '=' ).append( this.uid ).append( '|' );
    buffer.append( "type" ).append( '=' ).append( this.type ).append( '}' );
    return buffer.toString();
  }

  public JSONObject toJSONObject( String[] fields )
  {
    JSONObject json = new JSONObject();
    Misc.toJS( json, fields, "id", this.id );
    Misc.toJS( json, fields, "value", this.value );
    Misc.toJS( json, fields, "uid", this.uid );
    Misc.toJS( json, fields, "type", this.type );
    return json;
  }

}
