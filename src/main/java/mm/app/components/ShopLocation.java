/*
 * Pairs a shop string with a location string and renders the pair as a brace-delimited text line
 * or a JSONObject, with plain getters and setters in between.
 */
package mm.app.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class ShopLocation implements Serializable, GS
{

	protected String		shop;

	/**
	 * Defaults to empty while shop defaults to null, so a no-argument instance prints as
	 * "{shop=null|location=}".
	 */
	protected String		location	= "";

	public ShopLocation()
	{
	}

	public ShopLocation( String shop, String location )
	{
		this.init( shop, location );
	}

	protected void init( String shop, String location )
	{
		this.shop = shop;
		this.location = location;
	}

	/**
	 * @return the shop
	 */
	public String getShop()
	{
		return shop;
	}

	/**
	 * @param shop the shop to set
	 */
	public void setShop( String shop )
	{
		this.shop = shop;
	}

	/**
	 * @return the location
	 */
	public String getLocation()
	{
		return location;
	}

	/**
	 * @param location the location to set
	 */
	public void setLocation( String location )
	{
		this.location = location;
	}

	public String toString()
	{
		StringBuffer buffer = new StringBuffer( "{" );
		buffer.append( "shop" ).append( '=' ).append( this.shop ).append( '|' );
		buffer.append( "location" ).append( '=' ).append( this.location ).append( '}' );
		return buffer.toString();
	}

	public JSONObject toJSONObject( String fields[] )
	{
		JSONObject object = new JSONObject();
		// Both properties go through Misc.toJS with the same fields array, which decides which
		// keys are kept.
		Misc.toJS( object, fields, "shop", this.shop );
		Misc.toJS( object, fields, "location", this.location );
		return object;
	}

}
