/*
 * Holds one feedback or contact row as plain fields. It offers accessors for most of them, a
 * pipe-separated toString, and a JSON view built by Misc.toJS. Extra values are JSON text in
 * attrs, parsed once into the transient _ATTRS_ cache by GET or SET. SET writes the cache back to
 * attrs after every change, so later renderings show the update.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * Feedback or a contact request sent to a site: one row of the Feedback table.
 */
public class Feedback implements Serializable, GS {

	protected String site;
	protected String id;
	protected String type;
	protected String title;
	protected String uid;
	protected String name;
	protected String email;
	protected String phone;
	protected String description;
	protected String status;
	protected String attrs;
	/**
	 * Set to the current time when the object is built. Only a getter is declared here, so this
	 * class's methods never change it.
	 */
	protected Timestamp createdDate = new Timestamp(System.currentTimeMillis());

	public Feedback() {
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUid() {
		return this.uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Timestamp getCreatedDate() {
		return this.createdDate;
	}

	@Override
	public String toString() {
		// Emits site first and createdDate last, with attrs just before it. Null fields print as
		// the word null.
		StringBuffer buf = new StringBuffer("{");
		buf.append("site").append('=').append(this.site).append('|');
		buf.append("id").append('=').append(this.id).append('|');
		buf.append("type").append('=').append(this.type).append('|');
		buf.append("title").append('=').append(this.title).append('|');
		buf.append("uid").append('=').append(this.uid).append('|');
		buf.append("name").append('=').append(this.name).append('|');
		buf.append("email").append('=').append(this.email).append('|');
		buf.append("phone").append('=').append(this.phone).append('|');
		buf.append("description").append('=').append(this.description).append('|');
		buf.append("status").append('=').append(this.status).append('|');
		buf.append("attrs").append('=').append(this.attrs).append('|');
		buf.append("createdDate").append('=').append(this.createdDate);
		return buf.append('}').toString();
	}

	/**
	 * Each field goes to Misc.toJS with its key and the caller's columns array; the helper decides
	 * what lands in the object.
	 */
	public JSONObject toJSONObject(final String[] columns) {
		JSONObject _ro_ = new JSONObject();
		Misc.toJS(_ro_, columns, "site", site);
		Misc.toJS(_ro_, columns, "id", id);
		Misc.toJS(_ro_, columns, "type", type);
		Misc.toJS(_ro_, columns, "title", title);
		Misc.toJS(_ro_, columns, "uid", uid);
		Misc.toJS(_ro_, columns, "name", name);
		Misc.toJS(_ro_, columns, "email", email);
		Misc.toJS(_ro_, columns, "phone", phone);
		Misc.toJS(_ro_, columns, "description", description);
		Misc.toJS(_ro_, columns, "status", status);
		Misc.toJS(_ro_, columns, "attrs", attrs);
		Misc.toJS(_ro_, columns, "createdDate", createdDate);
		return _ro_;
	}

	/**
	 * Transient parse of attrs, null after deserialization until GET or SET rebuilds it.
	 */
	private transient JSONObject _ATTRS_;

	/**
	 * Reads one value of the JSON object kept in attrs; null when absent.
	 */
	public Object GET(String k) {
		// Parses only on an empty cache with non-empty attrs. A failed parse leaves the cache
		// null, returns null, and is retried on the next call.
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
				_ATTRS_ = mm.util.Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
			} catch (Exception ex) {
				ex.printStackTrace();
				// Unparseable attrs gives way to an empty object, so the write-back keeps only the
				// key being set.
				_ATTRS_ = new JSONObject();
			}
		}
		if (v == null) {
			_ATTRS_.remove(k);
		} else {
			_ATTRS_.put(k, v);
		}
		// Rewrites attrs from the whole cache each time. Starting from null, SET("k", 2) yields
		// {"k":2}.
		attrs = _ATTRS_.toString();
	}

}
