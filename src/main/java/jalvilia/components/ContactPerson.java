/*
 * Holds one contact person's record as plain fields: names, personal details, contact channels,
 * address, employment, membership, audit stamps and free-form text columns such as tags, refs,
 * workflows and attrs. Callers fill it through the paired getters and setters, which store and
 * return values with no checks or conversion. getName derives a display string from the first and
 * last name. toString dumps every field in declaration order for logs, and toJSONObject copies the
 * fields into a JSON object, passing the caller's cols along. The only value set without a caller
 * is the created timestamp, stamped when the object is built.
 */
package jalvilia.components;

import mm.util.GS;
import mm.util.Validator;

import net.sf.json.JSONObject;

/**
 * A person in a firm's contacts (table ContactPerson), often the client of a matter.
 */
public class ContactPerson implements java.io.Serializable, GS{
	/**
	 * The identifier fields are plain strings. Nothing here checks their format or ties id, uid
	 * and cid to each other, so any consistency between them is up to the code that fills them.
	 */
	protected String id;
	protected String uid;
	protected String cid;
	protected String last_name;
	protected String first_name;
	protected String middle_name;
	protected String preferred_name;
	protected String alt_names;
	protected String salutation;
	protected String suffix;
	protected String gender;
	/**
	 * birthday is a java.sql.Date, a date with no time of day, unlike the Timestamp audit fields
	 * below. A caller holding a java.util.Date must wrap it first, for example new
	 * java.sql.Date(d.getTime()), before calling setBirthday.
	 */
	protected java.sql.Date birthday;
	protected String marriage_status;
	protected String email;
	protected String alt_email;
	/**
	 * The three phone numbers are declared in the order 3, 2, 1, and toString and toJSONObject
	 * follow that same order, so output lists phone_number_3 first.
	 */
	protected String phone_number_3;
	protected String phone_number_2;
	protected String phone_number_1;
	protected String fax;
	protected String address;
	protected String county;
	protected String city;
	protected String state;
	protected String country;
	protected String zipcode;
	protected String company;
	protected String job_title;
	protected String web_page;
	protected String notes;
	protected String lang;
	/**
	 * member_id and member_type are separate strings. Nothing here checks that one is set when the
	 * other is.
	 */
	protected String member_id;
	protected String member_type;
	protected String createdBy;
	/**
	 * created is stamped with the clock when the object is constructed, so a fresh instance
	 * already has a creation time. A caller restoring an older record must overwrite it through
	 * setCreated, or the object reports the time it was built.
	 */
	protected java.sql.Timestamp created = new java.sql.Timestamp(System.currentTimeMillis());
	protected String modifiedBy;
	/**
	 * modified and accessed start as null, and this class never sets them itself; only setModified
	 * and setAccessed change them.
	 */
	protected java.sql.Timestamp modified;
	protected java.sql.Timestamp accessed;
	/**
	 * effective_date is a date without a time part, like birthday.
	 */
	protected java.sql.Date effective_date;
	protected String refs;
	protected String type;
	protected String status;
	protected String proxy;
	/**
	 * tags, refs, workflows and attrs are held as opaque strings; no method of this class parses
	 * or validates them.
	 */
	protected String tags;
	protected String img;
	protected String critical_notes;
	protected String workflows;
	protected String attrs;

	/**
	 * The no-argument constructor leaves every field null except created, so the setters are the
	 * only way to fill the object.
	 */
	public ContactPerson(){}

	/////////////////// Setter & Getter ////////////////////

	public String getId(){
		return id;
	}

	/**
	 * Each setter stores the reference it is given as is, including null or an empty string, and
	 * each getter returns the stored reference unchanged; every accessor pair in this class
	 * follows this pattern.
	 */
	public void setId(String id){
		this.id = id;
	}

	public String getUid(){
		return uid;
	}

	public void setUid(String uid){
		this.uid = uid;
	}

	public String getCid(){
		return cid;
	}

	public void setCid(String cid){
		this.cid = cid;
	}

	public String getLast_name(){
		return last_name;
	}

	public void setLast_name(String last_name){
		this.last_name = last_name;
	}

	public String getFirst_name(){
		return first_name;
	}

	public void setFirst_name(String first_name){
		this.first_name = first_name;
	}

	public String getMiddle_name(){
		return middle_name;
	}

	public void setMiddle_name(String middle_name){
		this.middle_name = middle_name;
	}

	public String getPreferred_name(){
		return preferred_name;
	}

	public void setPreferred_name(String preferred_name){
		this.preferred_name = preferred_name;
	}

	public String getAlt_names(){
		return alt_names;
	}

	public void setAlt_names(String alt_names){
		this.alt_names = alt_names;
	}

	public String getSalutation(){
		return salutation;
	}

	public void setSalutation(String salutation){
		this.salutation = salutation;
	}

	public String getSuffix(){
		return suffix;
	}

	public void setSuffix(String suffix){
		this.suffix = suffix;
	}

	public String getGender(){
		return gender;
	}

	public void setGender(String gender){
		this.gender = gender;
	}

	public java.sql.Date getBirthday(){
		return birthday;
	}

	public void setBirthday(java.sql.Date birthday){
		this.birthday = birthday;
	}

	public String getMarriage_status(){
		return marriage_status;
	}

	public void setMarriage_status(String marriage_status){
		this.marriage_status = marriage_status;
	}

	public String getEmail(){
		return email;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getAlt_email(){
		return alt_email;
	}

	public void setAlt_email(String alt_email){
		this.alt_email = alt_email;
	}

	public String getPhone_number_3(){
		return phone_number_3;
	}

	public void setPhone_number_3(String phone_number_3){
		this.phone_number_3 = phone_number_3;
	}

	public String getPhone_number_2(){
		return phone_number_2;
	}

	public void setPhone_number_2(String phone_number_2){
		this.phone_number_2 = phone_number_2;
	}

	public String getPhone_number_1(){
		return phone_number_1;
	}

	public void setPhone_number_1(String phone_number_1){
		this.phone_number_1 = phone_number_1;
	}

	public String getFax(){
		return fax;
	}

	public void setFax(String fax){
		this.fax = fax;
	}

	public String getAddress(){
		return address;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getCounty(){
		return county;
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

	public String getZipcode(){
		return zipcode;
	}

	public void setZipcode(String zipcode){
		this.zipcode = zipcode;
	}

	public String getCompany(){
		return company;
	}

	public void setCompany(String company){
		this.company = company;
	}

	public String getJob_title(){
		return job_title;
	}

	public void setJob_title(String job_title){
		this.job_title = job_title;
	}

	public String getWeb_page(){
		return web_page;
	}

	public void setWeb_page(String web_page){
		this.web_page = web_page;
	}

	public String getNotes(){
		return notes;
	}

	public void setNotes(String notes){
		this.notes = notes;
	}

	public String getLang(){
		return lang;
	}

	public void setLang(String lang){
		this.lang = lang;
	}

	public String getMember_id(){
		return member_id;
	}

	public void setMember_id(String member_id){
		this.member_id = member_id;
	}

	public String getMember_type(){
		return member_type;
	}

	public void setMember_type(String member_type){
		this.member_type = member_type;
	}

	public String getCreatedBy(){
		return createdBy;
	}

	public void setCreatedBy(String createdBy){
		this.createdBy = createdBy;
	}

	/**
	 * The Timestamp returned here is the stored object itself, so a caller that mutates it, for
	 * example with setTime, also changes this record's created value.
	 */
	public java.sql.Timestamp getCreated(){
		return created;
	}

	public void setCreated(java.sql.Timestamp created){
		this.created = created;
	}

	public String getModifiedBy(){
		return modifiedBy;
	}

	public void setModifiedBy(String modifiedBy){
		this.modifiedBy = modifiedBy;
	}

	public java.sql.Timestamp getModified(){
		return modified;
	}

	public void setModified(java.sql.Timestamp modified){
		this.modified = modified;
	}

	public java.sql.Timestamp getAccessed(){
		return accessed;
	}

	public void setAccessed(java.sql.Timestamp accessed){
		this.accessed = accessed;
	}

	public java.sql.Date getEffective_date(){
		return effective_date;
	}

	public void setEffective_date(java.sql.Date effective_date){
		this.effective_date = effective_date;
	}

	public String getRefs(){
		return refs;
	}

	public void setRefs(String refs){
		this.refs = refs;
	}

	public String getType(){
		return type;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getStatus(){
		return status;
	}

	public void setStatus(String status){
		this.status = status;
	}

	public String getProxy(){
		return proxy;
	}

	public void setProxy(String proxy){
		this.proxy = proxy;
	}

	public String getTags(){
		return tags;
	}

	public void setTags(String tags){
		this.tags = tags;
	}

	public String getImg(){
		return img;
	}

	public void setImg(String img){
		this.img = img;
	}

	public String getCritical_notes(){
		return critical_notes;
	}

	public void setCritical_notes(String critical_notes){
		this.critical_notes = critical_notes;
	}

	public String getWorkflows(){
		return workflows;
	}

	public void setWorkflows(String workflows){
		this.workflows = workflows;
	}

	public String getAttrs(){
		return attrs;
	}

	public void setAttrs(String attrs){
		this.attrs = attrs;
	}

	/////////////////// Setter & Getter ////////////////////

	/**
	 * The name to show: first and last name, whichever are set.
	 */
	public String getName(){
		// With first_name empty, the result is last_name, or "" when last_name is null, so this
		// branch never returns null. Validator.empty decides what counts as empty.
		if(Validator.empty(first_name)) return last_name == null ? "" : last_name;
		// With a first name, the last name is appended after one space unless it is empty. For
		// example, first "Ann" and last "Lee" give "Ann Lee", and first "Ann" with last "" gives
		// "Ann". middle_name, preferred_name, salutation and suffix play no part.
		return Validator.empty(last_name) ? first_name : first_name + " " + last_name;
	}

	/**
	 * Builds a one-line dump of the form {id=...|uid=...|...|attrs=...}, with each field as
	 * name=value in declaration order and separated by '|'. Null fields print as the text null,
	 * and dates print through their own toString.
	 */
	public String toString(){
		// A field added to the class is not picked up automatically: it needs its own append line
		// here and its own call in toJSONObject.
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("id").append('=').append(id).append('|');
		buffer.append("uid").append('=').append(uid).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("last_name").append('=').append(last_name).append('|');
		buffer.append("first_name").append('=').append(first_name).append('|');
		buffer.append("middle_name").append('=').append(middle_name).append('|');
		buffer.append("preferred_name").append('=').append(preferred_name).append('|');
		buffer.append("alt_names").append('=').append(alt_names).append('|');
		buffer.append("salutation").append('=').append(salutation).append('|');
		buffer.append("suffix").append('=').append(suffix).append('|');
		buffer.append("gender").append('=').append(gender).append('|');
		buffer.append("birthday").append('=').append(birthday).append('|');
		buffer.append("marriage_status").append('=').append(marriage_status).append('|');
		buffer.append("email").append('=').append(email).append('|');
		buffer.append("alt_email").append('=').append(alt_email).append('|');
		buffer.append("phone_number_3").append('=').append(phone_number_3).append('|');
		buffer.append("phone_number_2").append('=').append(phone_number_2).append('|');
		buffer.append("phone_number_1").append('=').append(phone_number_1).append('|');
		buffer.append("fax").append('=').append(fax).append('|');
		buffer.append("address").append('=').append(address).append('|');
		buffer.append("county").append('=').append(county).append('|');
		buffer.append("city").append('=').append(city).append('|');
		buffer.append("state").append('=').append(state).append('|');
		buffer.append("country").append('=').append(country).append('|');
		buffer.append("zipcode").append('=').append(zipcode).append('|');
		buffer.append("company").append('=').append(company).append('|');
		buffer.append("job_title").append('=').append(job_title).append('|');
		buffer.append("web_page").append('=').append(web_page).append('|');
		buffer.append("notes").append('=').append(notes).append('|');
		buffer.append("lang").append('=').append(lang).append('|');
		buffer.append("member_id").append('=').append(member_id).append('|');
		buffer.append("member_type").append('=').append(member_type).append('|');
		buffer.append("createdBy").append('=').append(createdBy).append('|');
		buffer.append("created").append('=').append(created).append('|');
		buffer.append("modifiedBy").append('=').append(modifiedBy).append('|');
		buffer.append("modified").append('=').append(modified).append('|');
		buffer.append("accessed").append('=').append(accessed).append('|');
		buffer.append("effective_date").append('=').append(effective_date).append('|');
		buffer.append("refs").append('=').append(refs).append('|');
		buffer.append("type").append('=').append(type).append('|');
		buffer.append("status").append('=').append(status).append('|');
		buffer.append("proxy").append('=').append(proxy).append('|');
		buffer.append("tags").append('=').append(tags).append('|');
		buffer.append("img").append('=').append(img).append('|');
		buffer.append("critical_notes").append('=').append(critical_notes).append('|');
		buffer.append("workflows").append('=').append(workflows).append('|');
		// attrs is the last entry, so it closes with '}' instead of '|'. A field appended after it
		// must take over the closing brace.
		buffer.append("attrs").append('=').append(attrs).append('}');
		return buffer.toString();
	}

	/**
	 * Returns a new JSONObject. Each field goes to Misc.toJS with cols unchanged and a key equal
	 * to the field's name, so any column name a caller puts in cols must use these spellings, such
	 * as first_name or createdBy.
	 */
	public JSONObject toJSONObject(String[] cols){
		JSONObject json = new JSONObject();
		mm.util.Misc.toJS(json, cols, "id", id);
		mm.util.Misc.toJS(json, cols, "uid", uid);
		mm.util.Misc.toJS(json, cols, "cid", cid);
		mm.util.Misc.toJS(json, cols, "last_name", last_name);
		mm.util.Misc.toJS(json, cols, "first_name", first_name);
		mm.util.Misc.toJS(json, cols, "middle_name", middle_name);
		mm.util.Misc.toJS(json, cols, "preferred_name", preferred_name);
		mm.util.Misc.toJS(json, cols, "alt_names", alt_names);
		mm.util.Misc.toJS(json, cols, "salutation", salutation);
		mm.util.Misc.toJS(json, cols, "suffix", suffix);
		mm.util.Misc.toJS(json, cols, "gender", gender);
		mm.util.Misc.toJS(json, cols, "birthday", birthday);
		mm.util.Misc.toJS(json, cols, "marriage_status", marriage_status);
		mm.util.Misc.toJS(json, cols, "email", email);
		mm.util.Misc.toJS(json, cols, "alt_email", alt_email);
		mm.util.Misc.toJS(json, cols, "phone_number_3", phone_number_3);
		mm.util.Misc.toJS(json, cols, "phone_number_2", phone_number_2);
		mm.util.Misc.toJS(json, cols, "phone_number_1", phone_number_1);
		mm.util.Misc.toJS(json, cols, "fax", fax);
		mm.util.Misc.toJS(json, cols, "address", address);
		mm.util.Misc.toJS(json, cols, "county", county);
		mm.util.Misc.toJS(json, cols, "city", city);
		mm.util.Misc.toJS(json, cols, "state", state);
		mm.util.Misc.toJS(json, cols, "country", country);
		mm.util.Misc.toJS(json, cols, "zipcode", zipcode);
		mm.util.Misc.toJS(json, cols, "company", company);
		mm.util.Misc.toJS(json, cols, "job_title", job_title);
		mm.util.Misc.toJS(json, cols, "web_page", web_page);
		mm.util.Misc.toJS(json, cols, "notes", notes);
		mm.util.Misc.toJS(json, cols, "lang", lang);
		mm.util.Misc.toJS(json, cols, "member_id", member_id);
		mm.util.Misc.toJS(json, cols, "member_type", member_type);
		mm.util.Misc.toJS(json, cols, "createdBy", createdBy);
		// Timestamp and Date values are passed as objects, not strings; Misc.toJS decides how they
		// are written into the JSON.
		mm.util.Misc.toJS(json, cols, "created", created);
		mm.util.Misc.toJS(json, cols, "modifiedBy", modifiedBy);
		mm.util.Misc.toJS(json, cols, "modified", modified);
		mm.util.Misc.toJS(json, cols, "accessed", accessed);
		mm.util.Misc.toJS(json, cols, "effective_date", effective_date);
		mm.util.Misc.toJS(json, cols, "refs", refs);
		mm.util.Misc.toJS(json, cols, "type", type);
		mm.util.Misc.toJS(json, cols, "status", status);
		mm.util.Misc.toJS(json, cols, "proxy", proxy);
		mm.util.Misc.toJS(json, cols, "tags", tags);
		mm.util.Misc.toJS(json, cols, "img", img);
		mm.util.Misc.toJS(json, cols, "critical_notes", critical_notes);
		mm.util.Misc.toJS(json, cols, "workflows", workflows);
		// attrs goes in as its raw string; it is not parsed into a nested JSON object here.
		mm.util.Misc.toJS(json, cols, "attrs", attrs);
		return json;
	}

}
