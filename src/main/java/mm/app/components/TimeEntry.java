/*
 * Holds one logged time record as plain fields and renders it two ways. toString joins every field
 * as name=value pairs between braces. toJSONObject hands each field to Misc.toJS under its own
 * name, together with the caller's column list. Extra values live in the JSON text attrs: GET and
 * SET parse it into the transient _ATTRS_ cache, and SET writes the cache back to attrs after
 * every change.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * Time logged on an item: one row of the TimeEntry table.
 */
public class TimeEntry implements Serializable, GS {

	protected String id;
	protected String pid;
	protected String aid;
	protected String uid;
	protected String sid;
	protected String cid;
	protected float total_hours;
	protected float hourly_rate;
	protected float fixed_rate;
	protected float actual_amount;
	protected String description;
	protected String note;
	protected String time_logs;
	protected float log_total_hours;
	protected Timestamp activeDate;
	protected Timestamp startDate;
	protected Timestamp endDate;
	protected String closedBy;
	protected Timestamp closedDate;
	protected String createdBy;
	/**
	 * Set when the object is constructed, so a new entry carries the current time unless a loader
	 * or caller assigns another value.
	 */
	protected Timestamp createdDate = new Timestamp(System.currentTimeMillis());
	protected String item_id;
	protected String item_name;
	protected float tax_rate;
	protected String lineitem_id;
	protected String invoice_id;
	protected String payment_id;
	protected Timestamp invoice_date;
	protected String payment_detail;
	protected String invoice_detail;
	protected String attrs;

	public TimeEntry() {
	}

	@Override
	public String toString() {
		// Values are appended as they are, with no escaping; null references print as null and
		// floats in Java's default form, e.g. total_hours 1.5 gives total_hours=1.5|. The last
		// pair, attrs, has no separator before the closing brace.
		StringBuffer buf = new StringBuffer("{");
		buf.append("id").append('=').append(this.id).append('|');
		buf.append("pid").append('=').append(this.pid).append('|');
		buf.append("aid").append('=').append(this.aid).append('|');
		buf.append("uid").append('=').append(this.uid).append('|');
		buf.append("sid").append('=').append(this.sid).append('|');
		buf.append("cid").append('=').append(this.cid).append('|');
		buf.append("total_hours").append('=').append(this.total_hours).append('|');
		buf.append("hourly_rate").append('=').append(this.hourly_rate).append('|');
		buf.append("fixed_rate").append('=').append(this.fixed_rate).append('|');
		buf.append("actual_amount").append('=').append(this.actual_amount).append('|');
		buf.append("description").append('=').append(this.description).append('|');
		buf.append("note").append('=').append(this.note).append('|');
		buf.append("time_logs").append('=').append(this.time_logs).append('|');
		buf.append("log_total_hours").append('=').append(this.log_total_hours).append('|');
		buf.append("activeDate").append('=').append(this.activeDate).append('|');
		buf.append("startDate").append('=').append(this.startDate).append('|');
		buf.append("endDate").append('=').append(this.endDate).append('|');
		buf.append("closedBy").append('=').append(this.closedBy).append('|');
		buf.append("closedDate").append('=').append(this.closedDate).append('|');
		buf.append("createdBy").append('=').append(this.createdBy).append('|');
		buf.append("createdDate").append('=').append(this.createdDate).append('|');
		buf.append("item_id").append('=').append(this.item_id).append('|');
		buf.append("item_name").append('=').append(this.item_name).append('|');
		buf.append("tax_rate").append('=').append(this.tax_rate).append('|');
		buf.append("lineitem_id").append('=').append(this.lineitem_id).append('|');
		buf.append("invoice_id").append('=').append(this.invoice_id).append('|');
		buf.append("payment_id").append('=').append(this.payment_id).append('|');
		buf.append("invoice_date").append('=').append(this.invoice_date).append('|');
		buf.append("payment_detail").append('=').append(this.payment_detail).append('|');
		buf.append("invoice_detail").append('=').append(this.invoice_detail).append('|');
		buf.append("attrs").append('=').append(this.attrs);
		return buf.append('}').toString();
	}

	public JSONObject toJSONObject(final String[] columns) {
		// Fields go in one at a time in declaration order; the columns array is passed unchanged
		// to every Misc.toJS call and is not read here.
		JSONObject _ro_ = new JSONObject();
		Misc.toJS(_ro_, columns, "id", id);
		Misc.toJS(_ro_, columns, "pid", pid);
		Misc.toJS(_ro_, columns, "aid", aid);
		Misc.toJS(_ro_, columns, "uid", uid);
		Misc.toJS(_ro_, columns, "sid", sid);
		Misc.toJS(_ro_, columns, "cid", cid);
		Misc.toJS(_ro_, columns, "total_hours", total_hours);
		Misc.toJS(_ro_, columns, "hourly_rate", hourly_rate);
		Misc.toJS(_ro_, columns, "fixed_rate", fixed_rate);
		Misc.toJS(_ro_, columns, "actual_amount", actual_amount);
		Misc.toJS(_ro_, columns, "description", description);
		Misc.toJS(_ro_, columns, "note", note);
		Misc.toJS(_ro_, columns, "time_logs", time_logs);
		Misc.toJS(_ro_, columns, "log_total_hours", log_total_hours);
		Misc.toJS(_ro_, columns, "activeDate", activeDate);
		Misc.toJS(_ro_, columns, "startDate", startDate);
		Misc.toJS(_ro_, columns, "endDate", endDate);
		Misc.toJS(_ro_, columns, "closedBy", closedBy);
		Misc.toJS(_ro_, columns, "closedDate", closedDate);
		Misc.toJS(_ro_, columns, "createdBy", createdBy);
		Misc.toJS(_ro_, columns, "createdDate", createdDate);
		Misc.toJS(_ro_, columns, "item_id", item_id);
		Misc.toJS(_ro_, columns, "item_name", item_name);
		Misc.toJS(_ro_, columns, "tax_rate", tax_rate);
		Misc.toJS(_ro_, columns, "lineitem_id", lineitem_id);
		Misc.toJS(_ro_, columns, "invoice_id", invoice_id);
		Misc.toJS(_ro_, columns, "payment_id", payment_id);
		Misc.toJS(_ro_, columns, "invoice_date", invoice_date);
		Misc.toJS(_ro_, columns, "payment_detail", payment_detail);
		Misc.toJS(_ro_, columns, "invoice_detail", invoice_detail);
		Misc.toJS(_ro_, columns, "attrs", attrs);
		return _ro_;
	}

	/**
	 * Parsed form of attrs, built on demand by GET or SET. Being transient, it is not serialized,
	 * so a deserialized entry starts with null here and parses attrs again on first use.
	 */
	private transient JSONObject _ATTRS_;

	/**
	 * Reads one value of the JSON object kept in attrs; null when absent.
	 */
	public Object GET(String k) {
		// Parse only when there is no cache yet and attrs has text. If parsing throws, the cache
		// stays null, this call returns null, and the next call tries again.
		if (_ATTRS_ == null && !mm.util.Validator.empty(attrs)) {
			try {
				_ATTRS_ = JSONObject.fromObject(attrs);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// opt gives null for a missing key, so an absent key and unparsable attrs both come back
		// as null.
		return (_ATTRS_ == null ? null : _ATTRS_.opt(k));
	}

	/**
	 * Sets (or, for null, removes) one value of the JSON object kept in attrs.
	 */
	public void SET(String k, Object v) {
		// Unlike GET, an empty or unparsable attrs still yields a working object: the exception is
		// printed and an empty JSONObject is used, so the write at the end replaces the text that
		// failed to parse.
		if (_ATTRS_ == null) {
			try {
				_ATTRS_ = mm.util.Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
			} catch (Exception ex) {
				ex.printStackTrace();
				_ATTRS_ = new JSONObject();
			}
		}
		// A null value deletes the key instead of storing it, e.g. SET("x", null) on {"x":1,"y":2}
		// leaves {"y":2}.
		if (v == null) {
			_ATTRS_.remove(k);
		} else {
			_ATTRS_.put(k, v);
		}
		// Serialize after each change so the attrs field, which toString and toJSONObject read,
		// shows the update.
		attrs = _ATTRS_.toString();
	}

}
