/*
 * Carries one rating record: product and service scores as ints, text content, who submitted it
 * and when, plus spare num and str slots and a JSON attrs text. toString and toJSONObject expose
 * every field by name. GET and SET read and update values inside attrs through a parsed, transient
 * cache that SET writes back to attrs after each change.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * A buyer's rating of an order: one row of the TransactionFeedback table.
 */
public class TransactionFeedback implements Serializable, GS {

	protected String cid;
	protected String tid;
	protected String shop_id;
	protected String type;
	protected String title;
	protected int product_rating;
	protected int service_rating;
	protected String content;
	protected String submitBy;
	/**
	 * Defaults to the moment the object is built; no setter here changes it.
	 */
	protected Timestamp submitDate = new Timestamp(System.currentTimeMillis());
	protected String status;
	protected int num1;
	protected int num2;
	protected int num3;
	protected String str1;
	protected String str2;
	protected String str3;
	protected String attrs;

	public TransactionFeedback() {
	}

	/**
	 * Setters exist only for cid, tid, shop_id, the two ratings, content, submitBy and num1; the
	 * other fields have none in this class.
	 */
	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	/**
	 * No range check: any int is stored as given.
	 */
	public void setProduct_rating(int product_rating) {
		this.product_rating = product_rating;
	}

	public void setService_rating(int service_rating) {
		this.service_rating = service_rating;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSubmitBy(String submitBy) {
		this.submitBy = submitBy;
	}

	public void setNum1(int num1) {
		this.num1 = num1;
	}

	@Override
	public String toString() {
		// Ints print as decimal digits, e.g. product_rating 4 gives product_rating=4|; null
		// strings print as null.
		StringBuffer buf = new StringBuffer("{");
		buf.append("cid").append('=').append(this.cid).append('|');
		buf.append("tid").append('=').append(this.tid).append('|');
		buf.append("shop_id").append('=').append(this.shop_id).append('|');
		buf.append("type").append('=').append(this.type).append('|');
		buf.append("title").append('=').append(this.title).append('|');
		buf.append("product_rating").append('=').append(this.product_rating).append('|');
		buf.append("service_rating").append('=').append(this.service_rating).append('|');
		buf.append("content").append('=').append(this.content).append('|');
		buf.append("submitBy").append('=').append(this.submitBy).append('|');
		buf.append("submitDate").append('=').append(this.submitDate).append('|');
		buf.append("status").append('=').append(this.status).append('|');
		buf.append("num1").append('=').append(this.num1).append('|');
		buf.append("num2").append('=').append(this.num2).append('|');
		buf.append("num3").append('=').append(this.num3).append('|');
		buf.append("str1").append('=').append(this.str1).append('|');
		buf.append("str2").append('=').append(this.str2).append('|');
		buf.append("str3").append('=').append(this.str3).append('|');
		buf.append("attrs").append('=').append(this.attrs);
		return buf.append('}').toString();
	}

	public JSONObject toJSONObject(final String[] columns) {
		// Each field is passed with its own name and the unchanged columns array; the int fields
		// go in as int values.
		JSONObject _ro_ = new JSONObject();
		Misc.toJS(_ro_, columns, "cid", cid);
		Misc.toJS(_ro_, columns, "tid", tid);
		Misc.toJS(_ro_, columns, "shop_id", shop_id);
		Misc.toJS(_ro_, columns, "type", type);
		Misc.toJS(_ro_, columns, "title", title);
		Misc.toJS(_ro_, columns, "product_rating", product_rating);
		Misc.toJS(_ro_, columns, "service_rating", service_rating);
		Misc.toJS(_ro_, columns, "content", content);
		Misc.toJS(_ro_, columns, "submitBy", submitBy);
		Misc.toJS(_ro_, columns, "submitDate", submitDate);
		Misc.toJS(_ro_, columns, "status", status);
		Misc.toJS(_ro_, columns, "num1", num1);
		Misc.toJS(_ro_, columns, "num2", num2);
		Misc.toJS(_ro_, columns, "num3", num3);
		Misc.toJS(_ro_, columns, "str1", str1);
		Misc.toJS(_ro_, columns, "str2", str2);
		Misc.toJS(_ro_, columns, "str3", str3);
		Misc.toJS(_ro_, columns, "attrs", attrs);
		return _ro_;
	}

	/**
	 * Transient cache of attrs as a JSONObject. It is left out of serialization and rebuilt from
	 * attrs on the next GET or SET.
	 */
	private transient JSONObject _ATTRS_;

	/**
	 * Reads one value of the JSON object kept in attrs; null when absent.
	 */
	public Object GET(String k) {
		// An empty attrs or a parse failure leaves the cache null, so GET returns null and tries
		// parsing again on the next call.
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
				// An empty attrs starts a fresh object. A parse failure also falls back to an
				// empty one below, so after this write attrs holds only the keys set since.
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
		// attrs is rewritten on each call, e.g. SET("n", 3) on empty attrs leaves attrs as
		// {"n":3}.
		attrs = _ATTRS_.toString();
	}

}
