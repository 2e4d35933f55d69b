package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * Bean linking one contact to one appointment. The pair aid and contact_id is the key, as the
 * two-argument constructor and the DAO key methods show.
 */
public class AppointmentAttendee implements Serializable, GS
{
	protected String aid;
	protected String contact_id;
	protected String role = "";
	/**
	 * Defaults to "PERSON" unless the full init sets another value; role and createdBy default to
	 * "".
	 */
	protected String type = "PERSON";
	protected String cid;
	protected String createdBy = "";
	/**
	 * Set when the object is built. The full init overwrites it, with null if null is passed.
	 */
	protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());

	public AppointmentAttendee() {}

	public AppointmentAttendee(String aid, String contact_id, String role,
			String type, String cid, String createdBy, Timestamp createdDate) {
		init(aid, contact_id, role, type, cid, createdBy, createdDate);
	}

	public AppointmentAttendee(String aid, String contact_id) {
		init(aid, contact_id);
	}

	/**
	 * Copies every argument as given; null values replace the defaults above.
	 */
	protected void init(String aid, String contact_id, String role,
			String type, String cid, String createdBy, Timestamp createdDate) {
		this.aid = aid;
		this.contact_id = contact_id;
		this.role = role;
		this.type = type;
		this.cid = cid;
		this.createdBy = createdBy;
		this.createdDate = createdDate;
	}

	/**
	 * Sets only the two key fields, so role, type, createdBy and createdDate keep their defaults.
	 */
	protected void init(String aid, String contact_id) {
		this.aid = aid;
		this.contact_id = contact_id;
	}

	/**
	 * Get the 'aid' field value.
	 * @return field value
	 */
	public String getAid() {
		return this.aid;
	}

	/**
	 * Set the 'aid' field value.
	 * @param _value : the field value to set
	 */
	public void setAid(String _value) {
		this.aid = _value;
	}

	/**
	 * Get the 'contact_id' field value.
	 * @return field value
	 */
	public String getContact_id() {
		return this.contact_id;
	}

	/**
	 * Set the 'contact_id' field value.
	 * @param _value : the field value to set
	 */
	public void setContact_id(String _value) {
		this.contact_id = _value;
	}

	/**
	 * Get the 'role' field value.
	 * @return field value
	 */
	public String getRole() {
		return this.role;
	}

	/**
	 * Set the 'role' field value.
	 * @param _value : the field value to set
	 */
	public void setRole(String _value) {
		this.role = _value;
	}

	/**
	 * Get the 'type' field value.
	 * @return field value
	 */
	public String getType() {
		return this.type;
	}

	/**
	 * Set the 'type' field value.
	 * @param _value : the field value to set
	 */
	public void setType(String _value) {
		this.type = _value;
	}

	/**
	 * Get the 'cid' field value.
	 * @return field value
	 */
	public String getCid() {
		return this.cid;
	}

	/**
	 * Set the 'cid' field value.
	 * @param _value : the field value to set
	 */
	public void setCid(String _value) {
		this.cid = _value;
	}

	/**
	 * Get the 'createdBy' field value.
	 * @return field value
	 */
	public String getCreatedBy() {
		return this.createdBy;
	}

	/**
	 * Set the 'createdBy' field value.
	 * @param _value : the field value to set
	 */
	public void setCreatedBy(String _value) {
		this.createdBy = _value;
	}

	/**
	 * Get the 'createdDate' field value.
	 * @return field value
	 */
	public Timestamp getCreatedDate() {
		return this.createdDate;
	}

	/**
	 * Set the 'createdDate' field value.
	 * @param _value : the field value to set
	 */
	public void setCreatedDate(Timestamp _value) {
		this.createdDate = _value;
	}

	/**
	 * Get a debug String representation of this object.
	 * This method is only meant as a troubleshooting tool.
	 * @return this object as a String
	 */
	public String toString() {
		// The layout is {name=value|name=value}, and null fields print as "null".
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("aid").append('=').append(this.aid).append('|');
		buffer.append("contact_id").append('=').append(this.contact_id).append(
				'|');
		buffer.append("role").append('=').append(this.role).append('|');
		buffer.append("type").append('=').append(this.type).append('|');
		buffer.append("cid").append('=').append(this.cid).append('|');
		buffer.append("createdBy").append('=').append(this.createdBy).append(
				'|');
		buffer.append("createdDate").append('=').append(this.createdDate)
				.append('}');
		return buffer.toString();
	} // End toString().

	/**
	 * Get the JSON representation of this bean
	 */
	public JSONObject toJSONObject(String[] fields) {
		JSONObject json = new JSONObject();
		Misc.toJS(json, fields, "aid", aid);
		Misc.toJS(json, fields, "contact_id", contact_id);
		Misc.toJS(json, fields, "role", role);
		Misc.toJS(json, fields, "type", type);
		Misc.toJS(json, fields, "cid", cid);
		Misc.toJS(json, fields, "createdBy", createdBy);
		Misc.toJS(json, fields, "createdDate", createdDate);
		return json;
	}

} // End AppointmentAttendee class.
