/*
 * Holds one organization from a firm's contacts: name, contact channels, postal address, tags,
 * description, language, free-form data, status, notes, dates and an attrs string. Only some
 * fields have accessors. im, facebook, twitter, google, yahoo, tags, lang, data, lastAccessDate,
 * critical_notes and attrs are read in this class only by toString and toJSONObject. Both of those
 * dump all fields in declaration order, and the JSON form passes the caller's column list to
 * Misc.toJS for each field.
 */
package jalvilia.components;

import mm.util.GS;

import net.sf.json.JSONObject;

/**
 * An organization in a firm's contacts (table ContactOrganization).
 */
public class ContactOrganization implements java.io.Serializable, GS{
	protected String id;
	protected String cid;
	protected String name;
	protected String im;
	protected String email;
	protected String facebook;
	protected String twitter;
	protected String google;
	protected String yahoo;
	protected String phone;
	protected String address;
	protected String county;
	protected String city;
	protected String state;
	protected String country;
	protected String zipcode;
	/**
	 * A single String; nothing in this class splits it or checks it.
	 */
	protected String tags;
	protected String description;
	protected String lang;
	protected String data;
	protected String createdBy;
	/**
	 * Set at construction. It has a getter but no setter here, so only direct field access from
	 * the package or a subclass can change it.
	 */
	protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());
	protected java.sql.Timestamp lastAccessDate;
	protected java.sql.Timestamp lastUpdateDate;
	protected String status;
	protected String critical_notes;
	/**
	 * A plain string with no parsed cache or GET and SET methods, unlike Bill and Clause.
	 */
	protected String attrs;

	public ContactOrganization(){}

	/////////////////// Setter & Getter ////////////////////

	public String getId(){
		return id;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getCid(){
		return cid;
	}

	public void setCid(String cid){
		this.cid = cid;
	}

	public String getName(){
		return name;
	}

	public void setName(String name){
		this.name = name;
	}

	/**
	 * email and phone have both a getter and a setter; the other channel fields have no accessors
	 * at all.
	 */
	public String getEmail(){
		return email;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getPhone(){
		return phone;
	}

	public void setPhone(String phone){
		this.phone = phone;
	}

	/**
	 * address, county and zipcode can be set but have no getters here, so their values come back
	 * out only through toString and toJSONObject.
	 */
	public void setAddress(String address){
		this.address = address;
	}

	public void setCounty(String county){
		this.county = county;
	}

	public String getCity(){
		return city;
	}

	public void setCity(String city){
		this.city = city;
	}

	public String getState(){
		return state;
	}

	public void setState(String state){
		this.state = state;
	}

	public String getCountry(){
		return country;
	}

	public void setCountry(String country){
		this.country = country;
	}

	public void setZipcode(String zipcode){
		this.zipcode = zipcode;
	}

	public String getDescription(){
		return description;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getCreatedBy(){
		return createdBy;
	}

	public void setCreatedBy(String createdBy){
		this.createdBy = createdBy;
	}

	public java.sql.Timestamp getCreatedDate(){
		return createdDate;
	}

	/**
	 * lastUpdateDate can be read and set, while lastAccessDate has neither accessor.
	 */
	public java.sql.Timestamp getLastUpdateDate(){
		return lastUpdateDate;
	}

	public void setLastUpdateDate(java.sql.Timestamp lastUpdateDate){
		this.lastUpdateDate = lastUpdateDate;
	}

	public String getStatus(){
		return status;
	}

	public void setStatus(String status){
		this.status = status;
	}

	/////////////////// Setter & Getter ////////////////////

	public String toString(){
		// A fresh organization prints
		// "{id=null|cid=null|name=null|...|critical_notes=null|attrs=null}", and only createdDate
		// shows a value.
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("id").append('=').append(id).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("name").append('=').append(name).append('|');
		buffer.append("im").append('=').append(im).append('|');
		buffer.append("email").append('=').append(email).append('|');
		buffer.append("facebook").append('=').append(facebook).append('|');
		buffer.append("twitter").append('=').append(twitter).append('|');
		buffer.append("google").append('=').append(google).append('|');
		buffer.append("yahoo").append('=').append(yahoo).append('|');
		buffer.append("phone").append('=').append(phone).append('|');
		buffer.append("address").append('=').append(address).append('|');
		buffer.append("county").append('=').append(county).append('|');
		buffer.append("city").append('=').append(city).append('|');
		buffer.append("state").append('=').append(state).append('|');
		buffer.append("country").append('=').append(country).append('|');
		buffer.append("zipcode").append('=').append(zipcode).append('|');
		buffer.append("tags").append('=').append(tags).append('|');
		buffer.append("description").append('=').append(description).append('|');
		buffer.append("lang").append('=').append(lang).append('|');
		buffer.append("data").append('=').append(data).append('|');
		buffer.append("createdBy").append('=').append(createdBy).append('|');
		buffer.append("createdDate").append('=').append(createdDate).append('|');
		buffer.append("lastAccessDate").append('=').append(lastAccessDate).append('|');
		buffer.append("lastUpdateDate").append('=').append(lastUpdateDate).append('|');
		buffer.append("status").append('=').append(status).append('|');
		buffer.append("critical_notes").append('=').append(critical_notes).append('|');
		buffer.append("attrs").append('=').append(attrs).append('}');
		return buffer.toString();
	}

	/**
	 * The same cols array goes to all 27 toJS calls, one per field, each with the field's name as
	 * the key and its current value.
	 */
	public JSONObject toJSONObject(String[] cols){
		JSONObject json = new JSONObject();
		mm.util.Misc.toJS(json, cols, "id", id);
		mm.util.Misc.toJS(json, cols, "cid", cid);
		mm.util.Misc.toJS(json, cols, "name", name);
		mm.util.Misc.toJS(json, cols, "im", im);
		mm.util.Misc.toJS(json, cols, "email", email);
		mm.util.Misc.toJS(json, cols, "facebook", facebook);
		mm.util.Misc.toJS(json, cols, "twitter", twitter);
		mm.util.Misc.toJS(json, cols, "google", google);
		mm.util.Misc.toJS(json, cols, "yahoo", yahoo);
		mm.util.Misc.toJS(json, cols, "phone", phone);
		mm.util.Misc.toJS(json, cols, "address", address);
		mm.util.Misc.toJS(json, cols, "county", county);
		mm.util.Misc.toJS(json, cols, "city", city);
		mm.util.Misc.toJS(json, cols, "state", state);
		mm.util.Misc.toJS(json, cols, "country", country);
		mm.util.Misc.toJS(json, cols, "zipcode", zipcode);
		mm.util.Misc.toJS(json, cols, "tags", tags);
		mm.util.Misc.toJS(json, cols, "description", description);
		mm.util.Misc.toJS(json, cols, "lang", lang);
		mm.util.Misc.toJS(json, cols, "data", data);
		mm.util.Misc.toJS(json, cols, "createdBy", createdBy);
		mm.util.Misc.toJS(json, cols, "createdDate", createdDate);
		mm.util.Misc.toJS(json, cols, "lastAccessDate", lastAccessDate);
		mm.util.Misc.toJS(json, cols, "lastUpdateDate", lastUpdateDate);
		mm.util.Misc.toJS(json, cols, "status", status);
		mm.util.Misc.toJS(json, cols, "critical_notes", critical_notes);
		mm.util.Misc.toJS(json, cols, "attrs", attrs);
		return json;
	}

}
