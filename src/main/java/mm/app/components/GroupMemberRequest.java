/*
 * Holds a pending request for a user, uid, to join a group, gid, with its status, creator,
 * creation time and notes, as a serializable value object. Field initialisers supply the defaults
 * PENDING, an empty creator and the current time, which the two-argument path keeps and the
 * six-argument path replaces. toString and toJSONObject render all six fields in the same order.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class GroupMemberRequest implements Serializable, GS {

	protected String gid;

	protected String uid;

	/**
	 * New requests start as PENDING unless the six-argument constructor or setStatus replaces the
	 * value.
	 */
	protected String status = "PENDING";

	/**
	 * Empty rather than null by default, so a request built from gid and uid alone has a non-null
	 * creator.
	 */
	protected String creator = "";

	/**
	 * Set when the object is built, not when it is stored.
	 */
	protected Timestamp createdDate = new Timestamp(System.currentTimeMillis());

	protected String notes;

	public GroupMemberRequest() {
	}

	public GroupMemberRequest(String gid, String uid, String status, String creator, Timestamp createdDate, String notes) {
		// Overwrites every default, including status and creator, so passing null here leaves
		// those fields null.
		init(gid, uid, status, creator, createdDate, notes);
	}

	public GroupMemberRequest(String gid, String uid) {
		init(gid, uid);
	}

	protected void init(String gid, String uid, String status, String creator, Timestamp createdDate, String notes) {
		this.gid = gid;
		this.uid = uid;
		this.status = status;
		this.creator = creator;
		this.createdDate = createdDate;
		this.notes = notes;
	}

	/**
	 * Sets only the key, keeping the default status, creator and time; notes stays null.
	 */
	protected void init(String gid, String uid) {
		this.gid = gid;
		this.uid = uid;
	}

	public String getGid() {
		return this.gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getUid() {
		return this.uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreator() {
		return this.creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public Timestamp getCreatedDate() {
		return this.createdDate;
	}

	public void setCreatedDate(Timestamp createdDate) {
		this.createdDate = createdDate;
	}

	public String getNotes() {
		return this.notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	@Override
	public String toString() {
		// Prints as {gid=g1|uid=u1|status=PENDING|creator=|createdDate=...|notes=null} for a
		// request built from g1 and u1 alone.
		StringBuffer buf = new StringBuffer("{");
		buf.append("gid").append('=').append(this.gid).append('|');
		buf.append("uid").append('=').append(this.uid).append('|');
		buf.append("status").append('=').append(this.status).append('|');
		buf.append("creator").append('=').append(this.creator).append('|');
		buf.append("createdDate").append('=').append(this.createdDate).append('|');
		buf.append("notes").append('=').append(this.notes);
		return buf.append('}').toString();
	}

	public JSONObject toJSONObject(final String[] columns) {
		JSONObject _ro_ = new JSONObject();
		Misc.toJS(_ro_, columns, "gid", gid);
		Misc.toJS(_ro_, columns, "uid", uid);
		Misc.toJS(_ro_, columns, "status", status);
		Misc.toJS(_ro_, columns, "creator", creator);
		Misc.toJS(_ro_, columns, "createdDate", createdDate);
		Misc.toJS(_ro_, columns, "notes", notes);
		return _ro_;
	}

}
