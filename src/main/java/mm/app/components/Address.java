/*
 * Holds one address row as a plain bean with a getter and a setter for each of its 23 fields. The
 * fields are an owner uid, a contact name, street and area parts, phone numbers and e-mail, a
 * primary flag, a use count, coordinates with geocoding text, and three timestamps. toString lists
 * every field as name=value joined by |. toJSONObject offers each field, keyed by its own name, to
 * Misc.toJS with the caller's columns array. No setter checks its input; each stores what it is
 * given.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * A postal address or location: one row of the Address table.
 */
public class Address implements Serializable, GS {

	protected String id;
	protected String uid;
	protected String contact_name;
	protected String street_address;
	protected String county;
	protected String suburb;
	protected String city;
	protected String postcode;
	protected String state;
	protected String country;
	protected String location_name;
	protected String email;
	protected String phone;
	protected String mobile;
	protected String fax;
	/**
	 * Kept as text rather than a boolean; null in a new object until set.
	 */
	protected String is_primary;
	/**
	 * Starts at 0; this bean changes it only through setN_uses.
	 */
	protected int n_uses;
	/**
	 * Doubles default to 0.0, so an address whose coordinates were never set reports latitude and
	 * longitude 0.0 rather than null, in both dumps.
	 */
	protected double latitude;
	protected double longitude;
	protected String geocoding;
	/**
	 * Defaults to the construction time; setCreatedDate can replace it, including with null.
	 */
	protected Timestamp createdDate = new Timestamp(System.currentTimeMillis());
	/**
	 * Null until set, and printed as null by toString.
	 */
	protected Timestamp lastAccessDate;
	protected Timestamp lastUpdateDate;

	public Address() {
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

	public String getContact_name() {
		return this.contact_name;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	public String getStreet_address() {
		return this.street_address;
	}

	public void setStreet_address(String street_address) {
		this.street_address = street_address;
	}

	public String getCounty() {
		return this.county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public String getSuburb() {
		return this.suburb;
	}

	public void setSuburb(String suburb) {
		this.suburb = suburb;
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPostcode() {
		return this.postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getState() {
		return this.state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCountry() {
		return this.country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getLocation_name() {
		return this.location_name;
	}

	public void setLocation_name(String location_name) {
		this.location_name = location_name;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return this.phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobile() {
		return this.mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getFax() {
		return this.fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getIs_primary() {
		return this.is_primary;
	}

	public void setIs_primary(String is_primary) {
		this.is_primary = is_primary;
	}

	public int getN_uses() {
		return this.n_uses;
	}

	public void setN_uses(int n_uses) {
		this.n_uses = n_uses;
	}

	public double getLatitude() {
		return this.latitude;
	}

	/**
	 * No range check: any double, even outside -90 to 90, is stored as given.
	 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return this.longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getGeocoding() {
		return this.geocoding;
	}

	public void setGeocoding(String geocoding) {
		this.geocoding = geocoding;
	}

	/**
	 * Returns the stored Timestamp itself; Timestamp is mutable, so a caller's setTime on it
	 * changes this bean too.
	 */
	public Timestamp getCreatedDate() {
		return this.createdDate;
	}

	/**
	 * Keeps the caller's object, so later changes to it show here as well.
	 */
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

	@Override
	public String toString() {
		// Output like {id=a1|uid=u7|...|latitude=0.0|...|lastUpdateDate=null}; the last field has
		// no trailing |.
		StringBuffer buf = new StringBuffer("{");
		buf.append("id").append('=').append(this.id).append('|');
		buf.append("uid").append('=').append(this.uid).append('|');
		buf.append("contact_name").append('=').append(this.contact_name).append('|');
		buf.append("street_address").append('=').append(this.street_address).append('|');
		buf.append("county").append('=').append(this.county).append('|');
		buf.append("suburb").append('=').append(this.suburb).append('|');
		buf.append("city").append('=').append(this.city).append('|');
		buf.append("postcode").append('=').append(this.postcode).append('|');
		buf.append("state").append('=').append(this.state).append('|');
		buf.append("country").append('=').append(this.country).append('|');
		buf.append("location_name").append('=').append(this.location_name).append('|');
		buf.append("email").append('=').append(this.email).append('|');
		buf.append("phone").append('=').append(this.phone).append('|');
		buf.append("mobile").append('=').append(this.mobile).append('|');
		buf.append("fax").append('=').append(this.fax).append('|');
		buf.append("is_primary").append('=').append(this.is_primary).append('|');
		buf.append("n_uses").append('=').append(this.n_uses).append('|');
		buf.append("latitude").append('=').append(this.latitude).append('|');
		buf.append("longitude").append('=').append(this.longitude).append('|');
		buf.append("geocoding").append('=').append(this.geocoding).append('|');
		buf.append("createdDate").append('=').append(this.createdDate).append('|');
		buf.append("lastAccessDate").append('=').append(this.lastAccessDate).append('|');
		buf.append("lastUpdateDate").append('=').append(this.lastUpdateDate);
		return buf.append('}').toString();
	}

	/**
	 * Each of the 23 fields goes to Misc.toJS under its field name along with columns; unset
	 * coordinates go in as 0.0.
	 */
	public JSONObject toJSONObject(final String[] columns) {
		JSONObject _ro_ = new JSONObject();
		Misc.toJS(_ro_, columns, "id", id);
		Misc.toJS(_ro_, columns, "uid", uid);
		Misc.toJS(_ro_, columns, "contact_name", contact_name);
		Misc.toJS(_ro_, columns, "street_address", street_address);
		Misc.toJS(_ro_, columns, "county", county);
		Misc.toJS(_ro_, columns, "suburb", suburb);
		Misc.toJS(_ro_, columns, "city", city);
		Misc.toJS(_ro_, columns, "postcode", postcode);
		Misc.toJS(_ro_, columns, "state", state);
		Misc.toJS(_ro_, columns, "country", country);
		Misc.toJS(_ro_, columns, "location_name", location_name);
		Misc.toJS(_ro_, columns, "email", email);
		Misc.toJS(_ro_, columns, "phone", phone);
		Misc.toJS(_ro_, columns, "mobile", mobile);
		Misc.toJS(_ro_, columns, "fax", fax);
		Misc.toJS(_ro_, columns, "is_primary", is_primary);
		Misc.toJS(_ro_, columns, "n_uses", n_uses);
		Misc.toJS(_ro_, columns, "latitude", latitude);
		Misc.toJS(_ro_, columns, "longitude", longitude);
		Misc.toJS(_ro_, columns, "geocoding", geocoding);
		Misc.toJS(_ro_, columns, "createdDate", createdDate);
		Misc.toJS(_ro_, columns, "lastAccessDate", lastAccessDate);
		Misc.toJS(_ro_, columns, "lastUpdateDate", lastUpdateDate);
		return _ro_;
	}

}
