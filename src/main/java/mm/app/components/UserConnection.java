/*
 * Holds one linked provider account for a user: provider and provider-side ids, profile data,
 * token fields and an expiry kept as a double. toString and toJSONObject list every field by name.
 * GET and SET work on the JSON text attrs through a transient parsed cache that SET writes back
 * after each change.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * A connected social account: one row of the UserConnection table.
 */
public class UserConnection implements Serializable, GS {

	protected String userId;
	protected String providerId;
	protected String providerUserId;
	protected int rank;
	protected String displayName;
	protected String profileUrl;
	protected String imageUrl;
	protected String accessToken;
	protected String secret;
	protected String refreshToken;
	/**
	 * A double with no unit fixed in this class; it is copied unchanged into toString and
	 * toJSONObject.
	 */
	protected double expireTime;
	protected String email;
	protected String country;
	protected String location;
	protected String lang;
	protected String gender;
	protected String dob;
	/**
	 * Set to the construction time; lastAccessDate and lastUpdateDate start null.
	 */
	protected Timestamp createdDate = new Timestamp(System.currentTimeMillis());
	protected Timestamp lastAccessDate;
	protected Timestamp lastUpdateDate;
	protected String attrs;

	/**
	 * There are no setters here, so fields are filled by code that can reach these protected
	 * fields.
	 */
	public UserConnection() {
	}

	@Override
	public String toString() {
		// Fields go in as name=value joined by |, in declaration order; a double prints in Java's
		// default form, e.g. 3600.0.
		StringBuffer buf = new StringBuffer("{");
		buf.append("userId").append('=').append(this.userId).append('|');
		buf.append("providerId").append('=').append(this.providerId).append('|');
		buf.append("providerUserId").append('=').append(this.providerUserId).append('|');
		buf.append("rank").append('=').append(this.rank).append('|');
		buf.append("displayName").append('=').append(this.displayName).append('|');
		buf.append("profileUrl").append('=').append(this.profileUrl).append('|');
		buf.append("imageUrl").append('=').append(this.imageUrl).append('|');
		buf.append("accessToken").append('=').append(this.accessToken).append('|');
		buf.append("secret").append('=').append(this.secret).append('|');
		buf.append("refreshToken").append('=').append(this.refreshToken).append('|');
		buf.append("expireTime").append('=').append(this.expireTime).append('|');
		buf.append("email").append('=').append(this.email).append('|');
		buf.append("country").append('=').append(this.country).append('|');
		buf.append("location").append('=').append(this.location).append('|');
		buf.append("lang").append('=').append(this.lang).append('|');
		buf.append("gender").append('=').append(this.gender).append('|');
		buf.append("dob").append('=').append(this.dob).append('|');
		buf.append("createdDate").append('=').append(this.createdDate).append('|');
		buf.append("lastAccessDate").append('=').append(this.lastAccessDate).append('|');
		buf.append("lastUpdateDate").append('=').append(this.lastUpdateDate).append('|');
		buf.append("attrs").append('=').append(this.attrs);
		return buf.append('}').toString();
	}

	public JSONObject toJSONObject(final String[] columns) {
		// One Misc.toJS call per field in declaration order, each with the same columns array.
		JSONObject _ro_ = new JSONObject();
		Misc.toJS(_ro_, columns, "userId", userId);
		Misc.toJS(_ro_, columns, "providerId", providerId);
		Misc.toJS(_ro_, columns, "providerUserId", providerUserId);
		Misc.toJS(_ro_, columns, "rank", rank);
		Misc.toJS(_ro_, columns, "displayName", displayName);
		Misc.toJS(_ro_, columns, "profileUrl", profileUrl);
		Misc.toJS(_ro_, columns, "imageUrl", imageUrl);
		Misc.toJS(_ro_, columns, "accessToken", accessToken);
		Misc.toJS(_ro_, columns, "secret", secret);
		Misc.toJS(_ro_, columns, "refreshToken", refreshToken);
		Misc.toJS(_ro_, columns, "expireTime", expireTime);
		Misc.toJS(_ro_, columns, "email", email);
		Misc.toJS(_ro_, columns, "country", country);
		Misc.toJS(_ro_, columns, "location", location);
		Misc.toJS(_ro_, columns, "lang", lang);
		Misc.toJS(_ro_, columns, "gender", gender);
		Misc.toJS(_ro_, columns, "dob", dob);
		Misc.toJS(_ro_, columns, "createdDate", createdDate);
		Misc.toJS(_ro_, columns, "lastAccessDate", lastAccessDate);
		Misc.toJS(_ro_, columns, "lastUpdateDate", lastUpdateDate);
		Misc.toJS(_ro_, columns, "attrs", attrs);
		return _ro_;
	}

	/**
	 * Transient parsed copy of attrs; a deserialized object starts with null here.
	 */
	private transient JSONObject _ATTRS_;

	/**
	 * Reads one value of the JSON object kept in attrs; null when absent.
	 */
	public Object GET(String k) {
		// With no cache and a non-empty attrs, parse now. On failure the cache stays null, and
		// this call and later ones return null until parsing succeeds.
		if (_ATTRS_ == null && !mm.util.Validator.empty(attrs)) {
			try {
				_ATTRS_ = JSONObject.fromObject(attrs);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return (_ATTRS_ == null ? null : _ATTRS_.opt(k));
	}

	/**
	 * Sets (or, for null, removes) one value of the JSON object kept in attrs.
	 */
	public void SET(String k, Object v) {
		if (_ATTRS_ == null) {
			try {
				// SET always ends up with an object: an empty attrs or a parse error both start
				// from an empty JSONObject.
				_ATTRS_ = mm.util.Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
			} catch (Exception ex) {
				ex.printStackTrace();
				_ATTRS_ = new JSONObject();
			}
		}
		if (v == null) {
			_ATTRS_.remove(k);
		} else {
			_ATTRS_.put(k, v);
		}
		// For example, SET("k", "v") then SET("k", null) on an empty attrs ends with attrs as {}.
		attrs = _ATTRS_.toString();
	}

}
