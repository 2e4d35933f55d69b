/*
 * Holds one stored message as plain fields that mirror a table row. It exposes them three ways:
 * getters and setters for single fields, toString for a pipe-separated dump of every field, and
 * toJSONObject for a JSON view built field by field. The attrs field carries JSON text of extra
 * key-value pairs. GET and SET parse it on first use into the transient cache _ATTRS_, and SET
 * writes the cache back to attrs after each change, so the two stay in step as long as attrs
 * changes only through SET.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * A stored mail or in-site message: one row of the Email table.
 */
public class Email implements Serializable, GS {

	protected String emailId;
	protected String type;
	protected String mailType;
	protected String subject;
	protected String fromAddress;
	protected String toList;
	protected String ccList;
	protected String bccList;
	protected String content;
	protected String attachment;
	protected String createdBy;
	/**
	 * Stamped with the clock when the object is built. Only a getter is declared here, so through
	 * this class's methods it keeps the construction time unless code in the package or a subclass
	 * assigns the protected field directly.
	 */
	protected Timestamp createdDate = new Timestamp(System.currentTimeMillis());
	protected int tries;
	protected Timestamp sentDate;
	protected String status;
	protected String reply_id;
	protected String ref_pid;
	protected String ref_tid;
	protected String cid;
	/**
	 * JSON object text for values outside the fixed columns, reached through GET and SET rather
	 * than an accessor. toString and toJSONObject emit it as the raw string, not parsed.
	 */
	protected String attrs;

	public Email() {
	}

	public String getEmailId() {
		return this.emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMailType() {
		return this.mailType;
	}

	public void setMailType(String mailType) {
		this.mailType = mailType;
	}

	public String getSubject() {
		return this.subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getFromAddress() {
		return this.fromAddress;
	}

	public void setFromAddress(String fromAddress) {
		this.fromAddress = fromAddress;
	}

	public String getToList() {
		return this.toList;
	}

	public void setToList(String toList) {
		this.toList = toList;
	}

	public String getCcList() {
		return this.ccList;
	}

	public void setCcList(String ccList) {
		this.ccList = ccList;
	}

	public String getBccList() {
		return this.bccList;
	}

	public void setBccList(String bccList) {
		this.bccList = bccList;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRef_pid() {
		return this.ref_pid;
	}

	public void setRef_pid(String ref_pid) {
		this.ref_pid = ref_pid;
	}

	public String getRef_tid() {
		return this.ref_tid;
	}

	public void setRef_tid(String ref_tid) {
		this.ref_tid = ref_tid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	@Override
	public String toString() {
		// Builds "{name=value|name=value|...}" with no pipe after the last pair, and null fields
		// print as the word null. A fresh object gives "{emailId=null|type=null|...|attrs=null}",
		// except that createdDate shows the construction time.
		StringBuffer buf = new StringBuffer("{");
		buf.append("emailId").append('=').append(this.emailId).append('|');
		buf.append("type").append('=').append(this.type).append('|');
		buf.append("mailType").append('=').append(this.mailType).append('|');
		buf.append("subject").append('=').append(this.subject).append('|');
		buf.append("fromAddress").append('=').append(this.fromAddress).append('|');
		buf.append("toList").append('=').append(this.toList).append('|');
		buf.append("ccList").append('=').append(this.ccList).append('|');
		buf.append("bccList").append('=').append(this.bccList).append('|');
		buf.append("content").append('=').append(this.content).append('|');
		buf.append("attachment").append('=').append(this.attachment).append('|');
		buf.append("createdBy").append('=').append(this.createdBy).append('|');
		buf.append("createdDate").append('=').append(this.createdDate).append('|');
		buf.append("tries").append('=').append(this.tries).append('|');
		buf.append("sentDate").append('=').append(this.sentDate).append('|');
		buf.append("status").append('=').append(this.status).append('|');
		buf.append("reply_id").append('=').append(this.reply_id).append('|');
		buf.append("ref_pid").append('=').append(this.ref_pid).append('|');
		buf.append("ref_tid").append('=').append(this.ref_tid).append('|');
		buf.append("cid").append('=').append(this.cid).append('|');
		buf.append("attrs").append('=').append(this.attrs);
		return buf.append('}').toString();
	}

	/**
	 * Hands each field with its column name and the caller's columns array to Misc.toJS in a fixed
	 * order. Which keys end up in the result, and how values are converted, is left to that
	 * helper.
	 */
	public JSONObject toJSONObject(final String[] columns) {
		JSONObject _ro_ = new JSONObject();
		Misc.toJS(_ro_, columns, "emailId", emailId);
		Misc.toJS(_ro_, columns, "type", type);
		Misc.toJS(_ro_, columns, "mailType", mailType);
		Misc.toJS(_ro_, columns, "subject", subject);
		Misc.toJS(_ro_, columns, "fromAddress", fromAddress);
		Misc.toJS(_ro_, columns, "toList", toList);
		Misc.toJS(_ro_, columns, "ccList", ccList);
		Misc.toJS(_ro_, columns, "bccList", bccList);
		Misc.toJS(_ro_, columns, "content", content);
		Misc.toJS(_ro_, columns, "attachment", attachment);
		Misc.toJS(_ro_, columns, "createdBy", createdBy);
		Misc.toJS(_ro_, columns, "createdDate", createdDate);
		Misc.toJS(_ro_, columns, "tries", tries);
		Misc.toJS(_ro_, columns, "sentDate", sentDate);
		Misc.toJS(_ro_, columns, "status", status);
		Misc.toJS(_ro_, columns, "reply_id", reply_id);
		Misc.toJS(_ro_, columns, "ref_pid", ref_pid);
		Misc.toJS(_ro_, columns, "ref_tid", ref_tid);
		Misc.toJS(_ro_, columns, "cid", cid);
		Misc.toJS(_ro_, columns, "attrs", attrs);
		return _ro_;
	}

	/**
	 * Parsed form of attrs, filled lazily by GET or SET. Being transient, it starts null after
	 * Java deserialization and is rebuilt from attrs on the next call.
	 */
	private transient JSONObject _ATTRS_;

	/**
	 * Reads one value of the JSON object kept in attrs; null when absent.
	 */
	public Object GET(String k) {
		// Parses only when nothing is cached and attrs has content. If parsing throws, the cache
		// stays null, this call returns null, and the next GET tries the parse again.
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
				// Falls back to an empty object when attrs does not parse, so the write-back below
				// replaces the old text with an object holding only this key.
				_ATTRS_ = new JSONObject();
			}
		}
		if (v == null) {
			_ATTRS_.remove(k);
		} else {
			_ATTRS_.put(k, v);
		}
		// Serialises the whole cache back after every change. For example, with attrs null,
		// SET("a", 1) leaves attrs as {"a":1}, and a following SET("a", null) leaves {}.
		attrs = _ATTRS_.toString();
	}

}
