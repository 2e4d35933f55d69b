/*
 * Holds one named string value for an sid, with an update timestamp and a submit timestamp, and
 * renders it as a brace-delimited text line or a JSONObject. The no-argument and two-argument
 * constructors keep submitDate at the moment of construction, while the five-argument constructor
 * replaces it with whatever is passed, null included. After construction, fields are read and
 * replaced only through plain getters and setters.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class ShopConfig implements Serializable,  GS
{
	protected String		sid;

	protected String		name;

	protected String		value;

	protected Timestamp	lastUpdateDate;

	/**
	 * Set when the object is built, so a new config carries its creation time unless the
	 * five-argument init overwrites it.
	 */
	protected Timestamp	submitDate	= new Timestamp( System.currentTimeMillis() );

	public ShopConfig()
	{
	}

	public ShopConfig( String sid, String name, String value,Timestamp lastUpdateDate,
			Timestamp submitDate )
	{
		this.init( sid, name, value,lastUpdateDate, submitDate );
	}

	public ShopConfig( String sid, String name )
	{
		this.init( sid, name );
	}

	/**
	 * Assigns all five fields as given, with no checks, so a null submitDate argument discards the
	 * construction-time default.
	 */
	protected void init( String sid, String name, String value, Timestamp lastUpdateDate, Timestamp submitDate )
	{
		this.sid = sid;
		this.name = name;
		this.value = value;
		this.lastUpdateDate = lastUpdateDate;
		this.submitDate = submitDate;
	}

	/**
	 * Sets only the key pair; value and lastUpdateDate stay null and submitDate keeps its
	 * construction-time value.
	 */
	protected void init( String sid, String name )
	{
		this.sid = sid;
		this.name = name;
	}

	/**
	 * @return Returns the sid.
	 */
	public String getSid()
	{
		return sid;
	}

	/**
	 * @param id The sid to set.
	 */
	public void setSid( String id )
	{
		this.sid = id;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @param name The name to set.
	 */
	public void setName( String name )
	{
		this.name = name;
	}

	/**
	 * @return Returns the value.
	 */
	public String getValue()
	{
		return value;
	}

	/**
	 * @param value The value to set.
	 */
	public void setValue( String value )
	{
		this.value = value;
	}
	
	

	/**
	 * @return the lastUpdateDate
	 */
	public Timestamp getLastUpdateDate()
	{
		return lastUpdateDate;
	}

	/**
	 * @param lastUpdateDate the lastUpdateDate to set
	 */
	public void setLastUpdateDate( Timestamp lastUpdateDate )
	{
		this.lastUpdateDate = lastUpdateDate;
	}

	/**
	 * @return Returns the submitDate.
	 */
	public Timestamp getSubmitDate()
	{
		return submitDate;
	}

	/**
	 * @param submitDate The submitDate to set.
	 */
	public void setSubmitDate( Timestamp submitDate )
	{
		this.submitDate = submitDate;
	}

	public String toString()
	{
		// Example: sid "s1", name "n", nothing else set gives
		// "{sid=s1|name=n|value=null|lastUpdateDate=null|submitDate=...}", since StringBuffer
		// prints a null reference as "null"; values are not escaped, so a '|' inside one is
		// indistinguishable from a separator.
		StringBuffer buffer = new StringBuffer( "{" );
		buffer.append( "sid" ).append( '=' ).append( this.sid ).append( '|' );
		buffer.append( "name" ).append( '=' ).append( this.name ).append( '|' );
		buffer.append( "value" ).append( '=' ).append( this.value ).append( '|' );
		buffer.append( "lastUpdateDate" ).append( '=' ).append( this.lastUpdateDate ).append( '|' );
		buffer.append( "submitDate" ).append( '=' ).append( this.submitDate ).append( '}' );
		return buffer.toString();
	}
	
	public JSONObject toJSONObject( String fields[] )
	{
		JSONObject object = new JSONObject();
		// Every property goes through Misc.toJS with the same fields array, in declaration order;
		// which keys end up in the result is decided there.
		Misc.toJS( object, fields, "sid", this.sid );
		Misc.toJS( object, fields, "name", this.name );
		Misc.toJS( object, fields, "value", this.value );
		Misc.toJS( object, fields, "lastUpdateDate", this.lastUpdateDate );
		Misc.toJS( object, fields, "submitDate", this.submitDate );
		return object;
	}
}
