/*
 * Models a site account, with a bean getter and setter for each column, and implements
 * ApplicationUser so Login can hand it to the login context. Some values are derived from the
 * fields. getHuid returns username, getName builds a display name from first and last name, and
 * getDescription looks up the site property about.intro for this uid on each call. Extra values
 * sit in the JSON text attrs, read and written through GET and SET with a transient parsed cache;
 * setAttrs clears that cache so the next GET or SET parses the new text.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.application.ApplicationUser;
import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * A site account (person, shop owner or group): one row of the User table. Its JSON attrs hold extra values such as LAT/LON, PCID, CID and USER_ADDRESS.
 */
public class User implements Serializable, GS, ApplicationUser {

	protected String uid;
	protected String username;
	protected int status;
	protected String firstname;
	protected String middlename;
	protected String lastname;
	/**
	 * Holds whatever the setter is given; Login stores the encoder's output here and checks logins
	 * against it with encoder.matches.
	 */
	protected String password;
	protected String email;
	protected String phone;
	/**
	 * No default here; createAccountByEmail sets it to the creation time.
	 */
	protected Timestamp created_on;
	protected Timestamp last_updated;
	protected Timestamp last_logon;
	protected String provider_id;
	protected String type;
	protected String img;
	protected String lang;
	protected String modules;
	protected String role;
	protected String attrs;

	public User() {
	}

	public String getUid() {
		return this.uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUsername() {
		return this.username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public int getStatus() {
		return this.status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getFirstname() {
		return this.firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getMiddlename() {
		return this.middlename;
	}

	public void setMiddlename(String middlename) {
		this.middlename = middlename;
	}

	public String getLastname() {
		return this.lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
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

	public Timestamp getCreated_on() {
		return this.created_on;
	}

	public void setCreated_on(Timestamp created_on) {
		this.created_on = created_on;
	}

	public Timestamp getLast_updated() {
		return this.last_updated;
	}

	public void setLast_updated(Timestamp last_updated) {
		this.last_updated = last_updated;
	}

	public Timestamp getLast_logon() {
		return this.last_logon;
	}

	public void setLast_logon(Timestamp last_logon) {
		this.last_logon = last_logon;
	}

	public String getProvider_id() {
		return this.provider_id;
	}

	public void setProvider_id(String provider_id) {
		this.provider_id = provider_id;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getImg() {
		return this.img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getLang() {
		return this.lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getModules() {
		return this.modules;
	}

	public void setModules(String modules) {
		this.modules = modules;
	}

	public String getRole() {
		return this.role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getAttrs() {
		return this.attrs;
	}

	public void setAttrs(String attrs) {
		this.attrs = attrs;
		// Dropping the cache makes the next GET or SET parse the new text; without it they would
		// keep serving the old values.
		this._ATTRS_ = null;
	}

	/**
	 * The human id used in URLs (/user/{huid}): the username.
	 */
	public String getHuid() {
		// Accounts made by createAccountByEmail have username equal to uid, so for them this
		// returns the uid.
		return this.username;
	}

	/**
	 * The display name: first and last name when given, else the username.
	 */
	public String getName() {
		// Null parts become empty and the joined string is trimmed. For example, firstname Ann
		// with a null lastname gives Ann. If both are null the result is empty, which falls back
		// to username.
		String n = ((firstname == null ? "" : firstname) + " " + (lastname == null ? "" : lastname)).trim();
		return n.isEmpty() ? this.username : n;
	}

	/** The intro the user writes at account/edit/intro. */
	public String getDescription() {
		// Not cached: each call goes to Services.getSiteProperty with this uid.
		return mm.app.services.Services.getSiteProperty(uid, "about.intro");
	}

	@Override
	public String toString() {
		// Every field is included as name=value, in declaration order, joined by |.
		StringBuffer buf = new StringBuffer("{");
		buf.append("uid").append('=').append(this.uid).append('|');
		buf.append("username").append('=').append(this.username).append('|');
		buf.append("status").append('=').append(this.status).append('|');
		buf.append("firstname").append('=').append(this.firstname).append('|');
		buf.append("middlename").append('=').append(this.middlename).append('|');
		buf.append("lastname").append('=').append(this.lastname).append('|');
		buf.append("password").append('=').append(this.password).append('|');
		buf.append("email").append('=').append(this.email).append('|');
		buf.append("phone").append('=').append(this.phone).append('|');
		buf.append("created_on").append('=').append(this.created_on).append('|');
		buf.append("last_updated").append('=').append(this.last_updated).append('|');
		buf.append("last_logon").append('=').append(this.last_logon).append('|');
		buf.append("provider_id").append('=').append(this.provider_id).append('|');
		buf.append("type").append('=').append(this.type).append('|');
		buf.append("img").append('=').append(this.img).append('|');
		buf.append("lang").append('=').append(this.lang).append('|');
		buf.append("modules").append('=').append(this.modules).append('|');
		buf.append("role").append('=').append(this.role).append('|');
		buf.append("attrs").append('=').append(this.attrs);
		return buf.append('}').toString();
	}

	public JSONObject toJSONObject(final String[] columns) {
		// Passes each column value by name with the caller's columns array; status goes in as an
		// int.
		JSONObject _ro_ = new JSONObject();
		Misc.toJS(_ro_, columns, "uid", uid);
		Misc.toJS(_ro_, columns, "username", username);
		Misc.toJS(_ro_, columns, "status", status);
		Misc.toJS(_ro_, columns, "firstname", firstname);
		Misc.toJS(_ro_, columns, "middlename", middlename);
		Misc.toJS(_ro_, columns, "lastname", lastname);
		Misc.toJS(_ro_, columns, "password", password);
		Misc.toJS(_ro_, columns, "email", email);
		Misc.toJS(_ro_, columns, "phone", phone);
		Misc.toJS(_ro_, columns, "created_on", created_on);
		Misc.toJS(_ro_, columns, "last_updated", last_updated);
		Misc.toJS(_ro_, columns, "last_logon", last_logon);
		Misc.toJS(_ro_, columns, "provider_id", provider_id);
		Misc.toJS(_ro_, columns, "type", type);
		Misc.toJS(_ro_, columns, "img", img);
		Misc.toJS(_ro_, columns, "lang", lang);
		Misc.toJS(_ro_, columns, "modules", modules);
		Misc.toJS(_ro_, columns, "role", role);
		Misc.toJS(_ro_, columns, "attrs", attrs);
		return _ro_;
	}

	/**
	 * Parsed attrs, transient so serialization skips it; setAttrs resets it to null.
	 */
	private transient JSONObject _ATTRS_;

	/**
	 * Reads one value of the JSON object kept in attrs; null when absent.
	 */
	public Object GET(String k) {
		// Parsing is tried only while there is no cache and attrs has text. A failure is printed
		// and leaves the cache null, so GET returns null.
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
				// An empty attrs starts a new object. On a parse failure the catch below also
				// starts empty, and the write at the end then replaces the old text.
				_ATTRS_ = mm.util.Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
			} catch (Exception ex) {
				ex.printStackTrace();
				_ATTRS_ = new JSONObject();
			}
		}
		// A null value removes the key, so SET(k, null) followed by GET(k) returns null.
		if (v == null) {
			_ATTRS_.remove(k);
		} else {
			_ATTRS_.put(k, v);
		}
		// Serialize back so getAttrs, toString and toJSONObject reflect the change.
		attrs = _ATTRS_.toString();
	}

}
