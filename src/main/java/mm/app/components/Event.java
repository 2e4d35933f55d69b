/*
 * Holds one event row as plain fields, with getters and setters for a subset of them. It renders
 * all fields either as a pipe-separated string (toString) or as a JSON object assembled through
 * Misc.toJS (toJSONObject). Extra values live as JSON text in attrs. GET and SET parse that text
 * once into the transient _ATTRS_ cache, and SET rewrites attrs from the cache on each change, so
 * attrs changed any other way would not be seen by a cache that is already filled.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * An event or exhibition of a shop: one row of the Event table.
 */
public class Event implements Serializable, GS {

	protected String id;
	protected String name;
	protected String type;
	protected String cid;
	/**
	 * category and subcategory are primitive ints, so they read 0, not null, in both renderings
	 * until assigned. No accessor for them is declared here.
	 */
	protected int category;
	protected int subcategory;
	protected String description;
	protected String status;
	protected String tagline;
	protected String network;
	protected String host;
	protected String contact_email;
	protected String address_location;
	protected String address_street;
	protected String address_city;
	protected String address_phone;
	/**
	 * Dates are plain Timestamps. The setters accept any pair, and nothing in this class compares
	 * startDate with endDate.
	 */
	protected Timestamp startDate;
	protected Timestamp endDate;
	/**
	 * Stamped with the clock at construction. No getter or setter is declared for it here, so it
	 * reaches callers only through toString and toJSONObject.
	 */
	protected Timestamp createdDate = new Timestamp(System.currentTimeMillis());
	protected String createdBy;
	/**
	 * JSON object text of extra values, reached through GET and SET. The two renderings emit the
	 * raw string.
	 */
	protected String attrs;

	public Event() {
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAddress_location() {
		return this.address_location;
	}

	public void setAddress_location(String address_location) {
		this.address_location = address_location;
	}

	public String getAddress_street() {
		return this.address_street;
	}

	public void setAddress_street(String address_street) {
		this.address_street = address_street;
	}

	public String getAddress_city() {
		return this.address_city;
	}

	public void setAddress_city(String address_city) {
		this.address_city = address_city;
	}

	public String getAddress_phone() {
		return this.address_phone;
	}

	public Timestamp getStartDate() {
		return this.startDate;
	}

	public void setStartDate(Timestamp startDate) {
		this.startDate = startDate;
	}

	public Timestamp getEndDate() {
		return this.endDate;
	}

	public void setEndDate(Timestamp endDate) {
		this.endDate = endDate;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	@Override
	public String toString() {
		// Produces "{id=...|name=...|...|attrs=...}", with no pipe after the final pair. Unset
		// reference fields print as null and the int categories as 0.
		StringBuffer buf = new StringBuffer("{");
		buf.append("id").append('=').append(this.id).append('|');
		buf.append("name").append('=').append(this.name).append('|');
		buf.append("type").append('=').append(this.type).append('|');
		buf.append("cid").append('=').append(this.cid).append('|');
		buf.append("category").append('=').append(this.category).append('|');
		buf.append("subcategory").append('=').append(this.subcategory).append('|');
		buf.append("description").append('=').append(this.description).append('|');
		buf.append("status").append('=').append(this.status).append('|');
		buf.append("tagline").append('=').append(this.tagline).append('|');
		buf.append("network").append('=').append(this.network).append('|');
		buf.append("host").append('=').append(this.host).append('|');
		buf.append("contact_email").append('=').append(this.contact_email).append('|');
		buf.append("address_location").append('=').append(this.address_location).append('|');
		buf.append("address_street").append('=').append(this.address_street).append('|');
		buf.append("address_city").append('=').append(this.address_city).append('|');
		buf.append("address_phone").append('=').append(this.address_phone).append('|');
		buf.append("startDate").append('=').append(this.startDate).append('|');
		buf.append("endDate").append('=').append(this.endDate).append('|');
		buf.append("createdDate").append('=').append(this.createdDate).append('|');
		buf.append("createdBy").append('=').append(this.createdBy).append('|');
		buf.append("attrs").append('=').append(this.attrs);
		return buf.append('}').toString();
	}

	/**
	 * Passes each field with its key and the caller's columns array to Misc.toJS, in declaration
	 * order. The helper decides which keys are written and how values are converted.
	 */
	public JSONObject toJSONObject(final String[] columns) {
		JSONObject _ro_ = new JSONObject();
		Misc.toJS(_ro_, columns, "id", id);
		Misc.toJS(_ro_, columns, "name", name);
		Misc.toJS(_ro_, columns, "type", type);
		Misc.toJS(_ro_, columns, "cid", cid);
		Misc.toJS(_ro_, columns, "category", category);
		Misc.toJS(_ro_, columns, "subcategory", subcategory);
		Misc.toJS(_ro_, columns, "description", description);
		Misc.toJS(_ro_, columns, "status", status);
		Misc.toJS(_ro_, columns, "tagline", tagline);
		Misc.toJS(_ro_, columns, "network", network);
		Misc.toJS(_ro_, columns, "host", host);
		Misc.toJS(_ro_, columns, "contact_email", contact_email);
		Misc.toJS(_ro_, columns, "address_location", address_location);
		Misc.toJS(_ro_, columns, "address_street", address_street);
		Misc.toJS(_ro_, columns, "address_city", address_city);
		Misc.toJS(_ro_, columns, "address_phone", address_phone);
		Misc.toJS(_ro_, columns, "startDate", startDate);
		Misc.toJS(_ro_, columns, "endDate", endDate);
		Misc.toJS(_ro_, columns, "createdDate", createdDate);
		Misc.toJS(_ro_, columns, "createdBy", createdBy);
		Misc.toJS(_ro_, columns, "attrs", attrs);
		return _ro_;
	}

	/**
	 * Lazily filled parse of attrs. Being transient, it is null again after deserialization and is
	 * rebuilt from attrs on the next GET or SET.
	 */
	private transient JSONObject _ATTRS_;

	/**
	 * Reads one value of the JSON object kept in attrs; null when absent.
	 */
	public Object GET(String k) {
		// Parses only when the cache is empty and attrs has content. On a parse failure the cache
		// stays null, null is returned, and the next call retries.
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
				// An empty attrs starts a new object; otherwise existing keys are parsed in so
				// they survive the update.
				_ATTRS_ = mm.util.Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
			} catch (Exception ex) {
				ex.printStackTrace();
				// When attrs cannot be parsed the cache starts empty, so the write-back below
				// drops the old text and keeps only the new key.
				_ATTRS_ = new JSONObject();
			}
		}
		if (v == null) {
			_ATTRS_.remove(k);
		} else {
			_ATTRS_.put(k, v);
		}
		// Re-serialises the full cache after each change. From an empty attrs, SET("x", "y") gives
		// {"x":"y"}, and SET("x", null) then gives {}.
		attrs = _ATTRS_.toString();
	}

}
