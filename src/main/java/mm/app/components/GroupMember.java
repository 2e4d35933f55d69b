/*
 * Holds one group-membership row. Setters are declared only for gid, uid, role and creator, so
 * status stays null and votes and karma stay 0 unless set directly, and all of them are read
 * through toString or toJSONObject.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * Membership of a user in a group: one row of the GroupMember table.
 */
public class GroupMember implements Serializable, GS {

	protected String gid;
	protected String uid;
	protected String role;
	protected String status;
	protected String creator;
	/**
	 * Stamped with the clock at construction; no accessor for it is declared here.
	 */
	protected Timestamp createdDate = new Timestamp(System.currentTimeMillis());
	protected int votes;
	protected int karma;

	public GroupMember() {
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	@Override
	public String toString() {
		// Renders "{gid=...|uid=...|...|karma=...}", with no pipe after karma.
		StringBuffer buf = new StringBuffer("{");
		buf.append("gid").append('=').append(this.gid).append('|');
		buf.append("uid").append('=').append(this.uid).append('|');
		buf.append("role").append('=').append(this.role).append('|');
		buf.append("status").append('=').append(this.status).append('|');
		buf.append("creator").append('=').append(this.creator).append('|');
		buf.append("createdDate").append('=').append(this.createdDate).append('|');
		buf.append("votes").append('=').append(this.votes).append('|');
		buf.append("karma").append('=').append(this.karma);
		return buf.append('}').toString();
	}

	/**
	 * Passes every field with its key and the caller's columns array to Misc.toJS.
	 */
	public JSONObject toJSONObject(final String[] columns) {
		JSONObject _ro_ = new JSONObject();
		Misc.toJS(_ro_, columns, "gid", gid);
		Misc.toJS(_ro_, columns, "uid", uid);
		Misc.toJS(_ro_, columns, "role", role);
		Misc.toJS(_ro_, columns, "status", status);
		Misc.toJS(_ro_, columns, "creator", creator);
		Misc.toJS(_ro_, columns, "createdDate", createdDate);
		Misc.toJS(_ro_, columns, "votes", votes);
		Misc.toJS(_ro_, columns, "karma", karma);
		return _ro_;
	}

}
