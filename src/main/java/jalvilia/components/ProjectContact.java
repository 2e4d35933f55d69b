/*
 * Holds one link between a project (pid) and a contact (contact_id), with the contact's role,
 * communication role, type, cid and creation data, and renders it as text or as a JSONObject. The
 * two-key constructor fills only pid and contact_id, so every other field keeps its initializer
 * value, while the full constructor overwrites all eight, nulls included.
 */
package jalvilia.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class ProjectContact implements Serializable, GS {
	////////////////////////////////////////////////////////////////////////////
	protected String pid;
	protected String contact_id;
	protected String role = "";
	protected String communication_role = "";
	/**
	 * Starts as PERSON unless the full constructor or setType replaces it.
	 */
	protected String type = "PERSON";
	/**
	 * Has no initializer, so it stays null after the no-argument or two-key constructor.
	 */
	protected String cid;
	protected String createdBy = "";
	/**
	 * Evaluated when each instance is created, so the no-argument and two-key constructors stamp
	 * construction time; the full constructor replaces it with whatever it is given, null
	 * included.
	 */
	protected Timestamp createdDate = new Timestamp(System.currentTimeMillis());

	////////////////////////////////////////////////////////////////////////////
	public ProjectContact() {
	}

	public ProjectContact(String pid, String contact_id, String role, String communication_role,
			String type, String cid, String createdBy, Timestamp createdDate) {
		init(pid, contact_id, role, communication_role,
				type, cid, createdBy, createdDate);
	}

	public ProjectContact(String pid, String contact_id) {
		init(pid, contact_id);
	}

	protected void init(String pid, String contact_id, String role, String communication_role,
			String type, String cid, String createdBy, Timestamp createdDate) {
		this.pid = pid;
		this.contact_id = contact_id;
		this.role = role;
		this.communication_role = communication_role;
		this.type = type;
		this.cid = cid;
		this.createdBy = createdBy;
		this.createdDate = createdDate;
	}

	/**
	 * Leaves role, communication_role, type, createdBy and createdDate at their field defaults,
	 * e.g. type PERSON and role empty.
	 */
	protected void init(String pid, String contact_id) {
		this.pid = pid;
		this.contact_id = contact_id;
	}

	public String getPid() {
		return this.pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getContact_id() {
		return this.contact_id;
	}

	public void setContact_id(String contact_id) {
		this.contact_id = contact_id;
	}

	public String getRole() {
		return this.role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getCommunication_role() {
		return this.communication_role;
	}

	public void setCommunication_role(String communication_role) {
		this.communication_role = communication_role;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCid() {
		return this.cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Timestamp getCreatedDate() {
		return this.createdDate;
	}

	public void setCreatedDate(Timestamp createdDate) {
		this.createdDate = createdDate;
	}

	////////////////////////////////////////////////////////////////////////////	
	@Override
	public String toString() {
		// Produces brace-wrapped, pipe-separated name=value pairs, e.g.
		// {pid=p1|contact_id=c7|role=|...}, with null fields printed as the word null by
		// StringBuffer.append.
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("pid").append('=').append(pid).append('|');
		buffer.append("contact_id").append('=').append(contact_id).append('|');
		buffer.append("role").append('=').append(role).append('|');
		buffer.append("communication_role").append('=').append(communication_role).append('|');
		buffer.append("type").append('=').append(type).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("createdBy").append('=').append(createdBy).append('|');
		buffer.append("createdDate").append('=').append(createdDate).append('}');
		return buffer.toString();
	}

	/**
	 * Passes the filter with each of the eight field names and values to Misc.toJS, in declaration
	 * order, so whether a field lands in the object is decided there.
	 */
	public JSONObject toJSONObject(String[] filter) {
		JSONObject _jo_ = new JSONObject();
		Misc.toJS(_jo_, filter, "pid", pid);
		Misc.toJS(_jo_, filter, "contact_id", contact_id);
		Misc.toJS(_jo_, filter, "role", role);
		Misc.toJS(_jo_, filter, "communication_role", communication_role);
		Misc.toJS(_jo_, filter, "type", type);
		Misc.toJS(_jo_, filter, "cid", cid);
		Misc.toJS(_jo_, filter, "createdBy", createdBy);
		Misc.toJS(_jo_, filter, "createdDate", createdDate);
		return _jo_;
	}

	////////////////////////////////////////////////////////////////////////////	
}
