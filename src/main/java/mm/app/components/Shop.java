package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

/**
 * A shop record with flat fields plus a free-form JSON string in attrs. GET and SET read and write
 * attrs through a lazily parsed JSONObject cache. Many string fields default to "" instead of
 * null, so fresh instances print and serialise empty text for them. shop_name, contact_name,
 * description, img, category, hsid and attrs start as null.
 */
public class Shop implements Serializable, GS
{
	protected String		sid;

	protected String		hsid;

	protected String		shop_type	= "";

	protected String		shop_name;

	protected String		shop_address	= "";

	protected String		shop_phone		= "";

	protected String		shop_fax		= "";

	protected String		shop_province	= "";

	protected String		shop_city		= "";

	protected String		shop_district	= "";

	protected String		shop_sub_district	= "";

	protected String		contact_uid		= "";

	protected String		contact_name;

	protected String		contact_phone	= "";

	protected String		contact_email	= "";

	protected String		active			= "1";

	protected String		description;

	protected double			latitude;

	protected double			longitude;

	protected double			avg_spending;

	protected int			count_reviews;

	protected int			count_items;

	protected double			avg_score;

	protected double			env_score;

	protected double			taste_score;

	protected double			service_score;

	protected String		img;

	protected String		category;

	protected String		creator	= "";

	/**
	 * Set when the object is built. Both the no-arg and the sid constructor keep this time. The
	 * full constructor overwrites it with whatever is passed, including null.
	 */
	protected Timestamp	createdDate	= new Timestamp( System.currentTimeMillis() );

	protected Timestamp	lastAccessDate;

	protected Timestamp	lastUpdateDate;

	/**
	 * New shops start as "OPEN" and active "1" unless the full constructor or a setter replaces
	 * them.
	 */
	protected String		status	= "OPEN";

	/**
	 * Raw JSON text behind GET and SET. Assigning it through setAttrs drops the parsed _ATTRS_.
	 * Assigning it through init leaves any already parsed _ATTRS_ in place, so GET keeps
	 * answering from the old parse until the object is rebuilt.
	 */
	protected String		attrs;

	/**
	 * JSON ATTRIBUTES
	 */
	private transient JSONObject	_ATTRS_;

	public Shop()
	{
	}

	/**
	 * Takes every column in declaration order, which matches ShopDAO.create. Nulls are stored as
	 * given, replacing the "" and "OPEN" defaults.
	 */
	public Shop( String sid, String hsid, String shop_type, String shop_name, String shop_address, String shop_phone, String shop_fax,
					String shop_province, String shop_city, String shop_district, String shop_sub_district, String contact_uid,
					String contact_name, String contact_phone, String contact_email, String active, String description, double latitude,
					double longitude, double avg_spending, int count_reviews, int count_items, double avg_score, double env_score,
					double taste_score, double service_score, String img, String category, String creator, Timestamp createdDate,
					Timestamp lastAccessDate, Timestamp lastUpdateDate, String status, String attrs )
	{
		this.init( sid, hsid, shop_type, shop_name, shop_address, shop_phone, shop_fax, shop_province, shop_city, shop_district,
						shop_sub_district, contact_uid, contact_name, contact_phone, contact_email, active, description, latitude, longitude,
						avg_spending, count_reviews, count_items, avg_score, env_score, taste_score, service_score, img, category, creator,
						createdDate, lastAccessDate, lastUpdateDate, status, attrs );
	}

	/**
	 * Only the id is set. Every other field keeps its declared default.
	 */
	public Shop( String sid )
	{
		this.init( sid );
	}

	/**
	 * Plain field copy with no checks. Protected so subclasses can reuse it, and the constructors
	 * go through it so an override applies to both paths.
	 */
	protected void init( String sid, String hsid, String shop_type, String shop_name, String shop_address, String shop_phone, String shop_fax,
							String shop_province, String shop_city, String shop_district, String shop_sub_district, String contact_uid, String contact_name,
							String contact_phone, String contact_email, String active, String description, double latitude, double longitude,
							double avg_spending, int count_reviews, int count_items, double avg_score, double env_score, double taste_score,
							double service_score, String img, String category, String creator, Timestamp createdDate, Timestamp lastAccessDate, Timestamp lastUpdateDate, String status, String attrs )
	{
		this.sid = sid;
		this.hsid = hsid;
		this.shop_type = shop_type;
		this.shop_name = shop_name;
		this.shop_address = shop_address;
		this.shop_phone = shop_phone;
		this.shop_fax = shop_fax;
		this.shop_province = shop_province;
		this.shop_city = shop_city;
		this.shop_district = shop_district;
		this.shop_sub_district = shop_sub_district;
		this.contact_uid = contact_uid;
		this.contact_name = contact_name;
		this.contact_phone = contact_phone;
		this.contact_email = contact_email;
		this.active = active;
		this.description = description;
		this.latitude = latitude;
		this.longitude = longitude;
		this.avg_spending = avg_spending;
		this.count_reviews = count_reviews;
		this.count_items = count_items;
		this.avg_score = avg_score;
		this.env_score = env_score;
		this.taste_score = taste_score;
		this.service_score = service_score;
		this.img = img;
		this.category = category;
		this.creator = creator;
		this.createdDate = createdDate;
		this.lastAccessDate = lastAccessDate;
		this.lastUpdateDate = lastUpdateDate;
		this.status = status;
		this.attrs = attrs;
	}

	protected void init( String sid )
	{
		this.sid = sid;
	}

	/**
	 * @return Returns the sid.
	 */
	public String getSid()
	{
		return sid;
	}

	/**
	 * @param sid The sid to set.
	 */
	public void setSid( String sid )
	{
		this.sid = sid;
	}

	/**
	 * @return Returns the hsid.
	 */
	public String getHsid()
	{
		return hsid;
	}

	/**
	 * @param hsid The hsid to set.
	 */
	public void setHsid( String hsid )
	{
		this.hsid = hsid;
	}

	/**
	 * @return Returns the shop_type.
	 */
	public String getShop_type()
	{
		return shop_type;
	}

	/**
	 * @param shop_type The shop_type to set.
	 */
	public void setShop_type( String shop_type )
	{
		this.shop_type = shop_type;
	}

	/**
	 * @return Returns the shop_name.
	 */
	public String getShop_name()
	{
		return shop_name;
	}

	/**
	 * @param shop_name The shop_name to set.
	 */
	public void setShop_name( String shop_name )
	{
		this.shop_name = shop_name;
	}

	/**
	 * @return Returns the shop_address.
	 */
	public String getShop_address()
	{
		return shop_address;
	}

	/**
	 * @param shop_address The shop_address to set.
	 */
	public void setShop_address( String shop_address )
	{
		this.shop_address = shop_address;
	}

	/**
	 * @return Returns the shop_phone.
	 */
	public String getShop_phone()
	{
		return shop_phone;
	}

	/**
	 * @param shop_phone The shop_phone to set.
	 */
	public void setShop_phone( String shop_phone )
	{
		this.shop_phone = shop_phone;
	}

	/**
	 * @return Returns the shop_fax.
	 */
	public String getShop_fax()
	{
		return shop_fax;
	}

	/**
	 * @param shop_fax The shop_fax to set.
	 */
	public void setShop_fax( String shop_fax )
	{
		this.shop_fax = shop_fax;
	}

	/**
	 * @return Returns the shop_province.
	 */
	public String getShop_province()
	{
		return shop_province;
	}

	/**
	 * @param shop_province The shop_province to set.
	 */
	public void setShop_province( String shop_province )
	{
		this.shop_province = shop_province;
	}

	/**
	 * @return Returns the shop_city.
	 */
	public String getShop_city()
	{
		return shop_city;
	}

	/**
	 * @param shop_city The shop_city to set.
	 */
	public void setShop_city( String shop_city )
	{
		this.shop_city = shop_city;
	}

	/**
	 * @return Returns the shop_district.
	 */
	public String getShop_district()
	{
		return shop_district;
	}

	/**
	 * @param shop_district The shop_district to set.
	 */
	public void setShop_district( String shop_district )
	{
		this.shop_district = shop_district;
	}

	/**
	 * @return Returns the shop_sub_district.
	 */
	public String getShop_sub_district()
	{
		return shop_sub_district;
	}

	/**
	 * @param shop_sub_district The shop_sub_district to set.
	 */
	public void setShop_sub_district( String shop_sub_district )
	{
		this.shop_sub_district = shop_sub_district;
	}

	/**
	 * @return Returns the contact_uid.
	 */
	public String getContact_uid()
	{
		return contact_uid;
	}

	/**
	 * @param contact_uid The contact_uid to set.
	 */
	public void setContact_uid( String contact_uid )
	{
		this.contact_uid = contact_uid;
	}

	/**
	 * @return Returns the contact_name.
	 */
	public String getContact_name()
	{
		return contact_name;
	}

	/**
	 * @param contact_name The contact_name to set.
	 */
	public void setContact_name( String contact_name )
	{
		this.contact_name = contact_name;
	}

	/**
	 * @return Returns the contact_phone.
	 */
	public String getContact_phone()
	{
		return contact_phone;
	}

	/**
	 * @param contact_phone The contact_phone to set.
	 */
	public void setContact_phone( String contact_phone )
	{
		this.contact_phone = contact_phone;
	}

	/**
	 * @return Returns the contact_email.
	 */
	public String getContact_email()
	{
		return contact_email;
	}

	/**
	 * @param contact_email The contact_email to set.
	 */
	public void setContact_email( String contact_email )
	{
		this.contact_email = contact_email;
	}

	/**
	 * @return Returns the active.
	 */
	public String getActive()
	{
		return active;
	}

	/**
	 * @param active The active to set.
	 */
	public void setActive( String active )
	{
		this.active = active;
	}

	/**
	 * @return Returns the description.
	 */
	public String getDescription()
	{
		return description;
	}

	/**
	 * @param description The description to set.
	 */
	public void setDescription( String description )
	{
		this.description = description;
	}

	/**
	 * @return Returns the latitude.
	 */
	public double getLatitude()
	{
		return latitude;
	}

	/**
	 * @param latitude The latitude to set.
	 */
	public void setLatitude( double latitude )
	{
		this.latitude = latitude;
	}

	/**
	 * @return Returns the longitude.
	 */
	public double getLongitude()
	{
		return longitude;
	}

	/**
	 * @param longitude The longitude to set.
	 */
	public void setLongitude( double longitude )
	{
		this.longitude = longitude;
	}

	/**
	 * @return Returns the spending.
	 */
	public double getAvg_spending()
	{
		return avg_spending;
	}

	/**
	 * @param spending The spending to set.
	 */
	public void setAvg_spending( double spending )
	{
		this.avg_spending = spending;
	}

	/**
	 * @return Returns the count_reviews.
	 */
	public int getCount_reviews()
	{
		return count_reviews;
	}

	/**
	 * @param count_reviews The count_reviews to set.
	 */
	public void setCount_reviews( int count_reviews )
	{
		this.count_reviews = count_reviews;
	}

	/**
	 * @return Returns the count_items.
	 */
	public int getCount_items()
	{
		return count_items;
	}

	/**
	 * @param count_items The count_items to set.
	 */
	public void setCount_items( int count_items )
	{
		this.count_items = count_items;
	}

	/**
	 * @return Returns the avg_score.
	 */
	public double getAvg_score()
	{
		return avg_score;
	}

	/**
	 * @param avg_score The avg_score to set.
	 */
	public void setAvg_score( double avg_score )
	{
		this.avg_score = avg_score;
	}

	/**
	 * @return Returns the env_score.
	 */
	public double getEnv_score()
	{
		return env_score;
	}

	/**
	 * @param env_score The env_score to set.
	 */
	public void setEnv_score( double env_score )
	{
		this.env_score = env_score;
	}

	/**
	 * @return Returns the taste_score.
	 */
	public double getTaste_score()
	{
		return taste_score;
	}

	/**
	 * @param taste_score The taste_score to set.
	 */
	public void setTaste_score( double taste_score )
	{
		this.taste_score = taste_score;
	}

	/**
	 * @return Returns the service_score.
	 */
	public double getService_score()
	{
		return service_score;
	}

	/**
	 * @param service_score The service_score to set.
	 */
	public void setService_score( double service_score )
	{
		this.service_score = service_score;
	}

	/**
	 * @return Returns the img.
	 */
	public String getImg()
	{
		return img;
	}

	/**
	 * @param img The img to set.
	 */
	public void setImg( String img )
	{
		this.img = img;
	}

	/**
	 * @return Returns the category.
	 */
	public String getCategory()
	{
		return category;
	}

	/**
	 * @param category The category to set.
	 */
	public void setCategory( String category )
	{
		this.category = category;
	}

	/**
	 * @return Returns the creator.
	 */
	public String getCreator()
	{
		return creator;
	}

	/**
	 * @param creator The creator to set.
	 */
	public void setCreator( String creator )
	{
		this.creator = creator;
	}

	/**
	 * @return Returns the createdDate.
	 */
	public Timestamp getCreatedDate()
	{
		return createdDate;
	}

	/**
	 * @param createdDate The createdDate to set.
	 */
	public void setCreatedDate( Timestamp createdDate )
	{
		this.createdDate = createdDate;
	}

	/**
	 * @return Returns the lastAccessDate.
	 */
	public Timestamp getLastAccessDate()
	{
		return lastAccessDate;
	}

	/**
	 * @param lastAccessDate The lastAccessDate to set.
	 */
	public void setLastAccessDate( Timestamp lastAccessDate )
	{
		this.lastAccessDate = lastAccessDate;
	}

	/**
	 * @return Returns the lastUpdateDate.
	 */
	public Timestamp getLastUpdateDate()
	{
		return lastUpdateDate;
	}

	/**
	 * @param lastUpdateDate The lastUpdateDate to set.
	 */
	public void setLastUpdateDate( Timestamp lastUpdateDate )
	{
		this.lastUpdateDate = lastUpdateDate;
	}

	/**
	 * @return Returns the status.
	 */
	public String getStatus()
	{
		return status;
	}

	/**
	 * @param status The status to set.
	 */
	public void setStatus( String status )
	{
		this.status = status;
	}

	/**
	 * @return Returns the attrs.
	 */
	public String getAttrs()
	{
		return attrs;
	}

	/**
	 * @param attrs The attrs to set.
	 */
	public void setAttrs( String attrs )
	{
		this.attrs = attrs;
		this._ATTRS_ = null;
	}

	/**
	 * Pipe-separated key=value text for logs, wrapped in braces. It is not escaped, so a value
	 * containing '|' or '=' makes the output ambiguous, and null fields print as "null".
	 */
	public String toString()
	{
		StringBuffer buffer = new StringBuffer( "{" );
		buffer.append( "sid" ).append( '=' ).append( this.sid ).append( '|' );
		buffer.append( "hsid" ).append( '=' ).append( this.hsid ).append( '|' );
		buffer.append( "shop_type" ).append( '=' ).append( this.shop_type )
						.append( '|' );
		buffer.append( "shop_name" ).append( '=' ).append( this.shop_name )
						.append( '|' );
		buffer.append( "shop_address" ).append( '=' ).append( this.shop_address )
						.append( '|' );
		buffer.append( "shop_phone" ).append( '=' ).append( this.shop_phone )
						.append( '|' );
		buffer.append( "shop_fax" ).append( '=' ).append( this.shop_fax ).append( '|' );
		buffer.append( "shop_province" ).append( '=' ).append( this.shop_province )
						.append( '|' );
		buffer.append( "shop_city" ).append( '=' ).append( this.shop_city ).append( '|' );
		buffer.append( "shop_district" ).append( '=' ).append( this.shop_district )
						.append( '|' );
		buffer.append( "shop_sub_district" ).append( '=' )
						.append( this.shop_sub_district ).append( '|' );
		buffer.append( "contact_uid" ).append( '=' ).append( this.contact_uid )
						.append( '|' );
		buffer.append( "contact_name" ).append( '=' ).append( this.contact_name )
						.append( '|' );
		buffer.append( "contact_phone" ).append( '=' ).append( this.contact_phone )
						.append( '|' );
		buffer.append( "contact_email" ).append( '=' ).append( this.contact_email )
						.append( '|' );
		buffer.append( "active" ).append( '=' ).append( this.active ).append( '|' );
		buffer.append( "description" ).append( '=' ).append( this.description )
						.append( '|' );
		buffer.append( "latitude" ).append( '=' ).append( this.latitude ).append( '|' );
		buffer.append( "longitude" ).append( '=' ).append( this.longitude ).append( '|' );
		buffer.append( "avg_spending" ).append( '=' ).append( this.avg_spending )
						.append( '|' );
		buffer.append( "count_reviews" ).append( '=' ).append( this.count_reviews )
						.append( '|' );
		buffer.append( "count_items" ).append( '=' ).append( this.count_items )
						.append( '|' );
		buffer.append( "avg_score" ).append( '=' ).append( this.avg_score )
						.append( '|' );
		buffer.append( "env_score" ).append( '=' ).append( this.env_score ).append( '|' );
		buffer.append( "taste_score" ).append( '=' ).append( this.taste_score )
						.append( '|' );
		buffer.append( "service_score" ).append( '=' ).append( this.service_score )
						.append( '|' );
		buffer.append( "img" ).append( '=' ).append( this.img ).append( '|' );
		buffer.append( "category" ).append( '=' ).append( this.category ).append( '|' );
		buffer.append( "creator" ).append( '=' ).append( this.creator ).append( '|' );
		buffer.append( "createdDate" ).append( '=' ).append( this.createdDate )
						.append( '|' );
		buffer.append( "lastAccessDate" ).append( '=' ).append( this.lastAccessDate )
						.append( '|' );
		buffer.append( "lastUpdateDate" ).append( '=' ).append( this.lastUpdateDate )
						.append( '|' );
		buffer.append( "status" ).append( '=' ).append( this.status ).append( '|' );
		buffer.append( "attrs" ).append( '=' ).append( this.attrs ).append( '}' );
		return buffer.toString();
	}

	/**
	 * Builds JSON holding the entries that Misc.toJS accepts for the given field list. The keys
	 * are the column names, and attrs goes out as its raw string rather than as nested JSON.
	 */
	public JSONObject toJSONObject( String fields[] )
	{
		JSONObject object = new JSONObject();
		Misc.toJS( object, fields, "sid", this.sid );
		Misc.toJS( object, fields, "hsid", this.hsid );
		Misc.toJS( object, fields, "shop_type", this.shop_type );
		Misc.toJS( object, fields, "shop_name", this.shop_name );
		Misc.toJS( object, fields, "shop_address", this.shop_address );
		Misc.toJS( object, fields, "shop_phone", this.shop_phone );
		Misc.toJS( object, fields, "shop_fax", this.shop_fax );
		Misc.toJS( object, fields, "shop_province", this.shop_province );
		Misc.toJS( object, fields, "shop_city", this.shop_city );
		Misc.toJS( object, fields, "shop_district", this.shop_district );
		Misc.toJS( object, fields, "shop_sub_district", this.shop_sub_district );
		Misc.toJS( object, fields, "contact_uid", this.contact_uid );
		Misc.toJS( object, fields, "contact_name", this.contact_name );
		Misc.toJS( object, fields, "contact_phone", this.contact_phone );
		Misc.toJS( object, fields, "contact_email", this.contact_email );
		Misc.toJS( object, fields, "active", this.active );
		Misc.toJS( object, fields, "description", this.description );
		Misc.toJS( object, fields, "latitude", this.latitude );
		Misc.toJS( object, fields, "longitude", this.longitude );
		Misc.toJS( object, fields, "avg_spending", this.avg_spending );
		Misc.toJS( object, fields, "count_reviews", this.count_reviews );
		Misc.toJS( object, fields, "count_items", this.count_items );
		Misc.toJS( object, fields, "avg_score", this.avg_score );
		Misc.toJS( object, fields, "env_score", this.env_score );
		Misc.toJS( object, fields, "taste_score", this.taste_score );
		Misc.toJS( object, fields, "service_score", this.service_score );
		Misc.toJS( object, fields, "img", this.img );
		Misc.toJS( object, fields, "category", this.category );
		Misc.toJS( object, fields, "creator", this.creator );
		Misc.toJS( object, fields, "createdDate", this.createdDate );
		Misc.toJS( object, fields, "lastAccessDate", this.lastAccessDate );
		Misc.toJS( object, fields, "lastUpdateDate", this.lastUpdateDate );
		Misc.toJS( object, fields, "status", this.status );
		Misc.toJS( object, fields, "attrs", this.attrs );
		return object;
	}

	/**
	 * Returns one key from the attrs JSON, or null when attrs is empty, unparsable, or lacks the
	 * key. The parse result is cached in _ATTRS_ on first success.
	 */
	public Object GET( String key )
	{
		if ( this._ATTRS_ == null )
		{
			// Empty attrs leave _ATTRS_ null, so every later call checks again. A parse failure is
			// only printed, leaves _ATTRS_ null, and is retried on the next call.
			if ( !Validator.empty( attrs ) )
			{
				try
				{
					this._ATTRS_ = JSONObject.fromObject( attrs );
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		// opt returns null for a missing key instead of throwing.
		return this._ATTRS_ == null ? null : this._ATTRS_.opt( key );
	}

	/**
	 * Adds or removes one key in attrs and rewrites attrs from the JSON, so the string and the
	 * cache agree after each call.
	 */
	public void SET( String key, Object value )
	{
		if ( this._ATTRS_ == null )
		{
			try
			{
				this._ATTRS_ = Validator.empty( attrs ) ? new JSONObject()
								: JSONObject.fromObject( attrs );
			}
			catch (Exception e)
			{
				// Unparsable attrs are replaced by an empty object here. The put below then
				// overwrites the old attrs text, so its previous content is lost.
				System.err.println( "NOT JSON " + this.attrs );
				e.printStackTrace();

				this._ATTRS_ = new JSONObject();
			}
		}
		// A null value or the literal string "null" deletes the key instead of storing it. For
		// example, SET("k", "null") removes k.
		if ( value == null || "null".equals( value ) )
		{
			this._ATTRS_.remove( key );
		}
		else
		{
			this._ATTRS_.put( key, value );
		}
		// Keeps attrs in step with the cache, so a later toJSONObject or save carries the change.
		this.attrs = this._ATTRS_.toString();
	}

}
