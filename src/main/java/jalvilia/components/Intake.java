/*
 * Holds one intake record as a serializable bean with a field per column, and keeps a free-form
 * JSON text in attrs. The constructors delegate to the two init overloads, which are protected, so
 * subclasses can call the same assignment path. GET and SET read and write single keys inside
 * attrs through a lazily parsed JSONObject cache. The cache is built from attrs on first use, SET
 * writes the re-serialized JSON back into attrs after every change, and setAttrs drops the cache
 * so the next access parses again. toString and toJSONObject expose the same seventeen fields in
 * declaration order.
 */
package jalvilia.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

public class Intake implements Serializable, GS {
	protected String 	id;
	protected String 	cid;
	/**
	 * uid and status start as empty strings rather than null, but only for objects built with the
	 * no-argument or id-only constructor, because the full init overwrites them with its
	 * arguments.
	 */
	protected String 	uid="";
	protected String 	sid;
	protected String 	pid;
	protected String 	email;
	protected String 	intake_state;
	protected String 	intake_number;
	protected String 	membership_number;
	protected String 	lead_source;
	protected String 	referral_name;
	protected String 	note;
	protected String 	status="";
	/**
	 * Defaults to the moment the object is constructed; the full constructor replaces it with its
	 * argument, which may be null.
	 */
	protected Timestamp createdDate = new Timestamp(System.currentTimeMillis());
	protected Timestamp lastAccessDate;
	protected Timestamp lastUpdateDate;
	protected String 	attrs;
	
	public Intake() {}
	
	public Intake(String id, String cid, String uid, String sid, String pid, String email, String intake_state, String intake_number, String membership_number, String lead_source, String referral_name, String note, String status, java.sql.Timestamp createdDate, java.sql.Timestamp lastAccessDate, java.sql.Timestamp lastUpdateDate, String attrs) { 
		this.init(id, cid, uid, sid, pid, email, intake_state, intake_number, membership_number, lead_source, referral_name, note, status, createdDate, lastAccessDate, lastUpdateDate, attrs);
	}
	
	/**
	 * Keeps the field defaults: uid and status stay empty and createdDate stays at the
	 * construction time.
	 */
	public Intake(String id) { init(id); }

	protected void init(String id, String cid, String uid, String sid, String pid, String email, String intake_state, String intake_number, String membership_number, String lead_source, String referral_name, String note, String status, java.sql.Timestamp createdDate, java.sql.Timestamp lastAccessDate, java.sql.Timestamp lastUpdateDate, String attrs) { 
		this.id = id;
		this.cid = cid;
		this.uid = uid;
		this.sid = sid;
		this.pid = pid;
		this.email = email;
		this.intake_state = intake_state;
		this.intake_number = intake_number;
		this.membership_number = membership_number;
		this.lead_source = lead_source;
		this.referral_name = referral_name;
		this.note = note;
		this.status = status;
		this.createdDate = createdDate;
		this.lastAccessDate = lastAccessDate;
		this.lastUpdateDate = lastUpdateDate;
		this.attrs = attrs;
	}

	protected void init(String id) { 
		this.id = id; 
	}

	public String getId() { return this.id; }
	
	public void setId(String id) { this.id = id; }

	public String getCid() { return this.cid; }
	
	public void setCid(String cid) { this.cid = cid; }
	
	public String getUid() { return this.uid; }
	
	public void setUid(String uid) { this.uid = uid; }

	public String getSid() { return this.sid; }
	
	public void setSid(String sid) { this.sid = sid; }

	public String getPid() { return this.pid; }
	
	public void setPid(String pid) { this.pid = pid; }

	public String getEmail() { return this.email; }

	public void setEmail(String email) { this.email = email; }
	
	public String getIntake_state() { return this.intake_state; }
	
	public void setIntake_state(String intake_state) { this.intake_state = intake_state; }
	
	public String getIntake_number() { return this.intake_number; }
	
	public void setIntake_number(String intake_number) { this.intake_number = intake_number; }

	public String getMembership_number() { return this.membership_number; }
	
	public void setMembership_number(String membership_number) { this.membership_number = membership_number; }

	public String getLead_source() { return this.lead_source; }
	
	public void setLead_source(String lead_source) { this.lead_source = lead_source; }

	public String getReferral_name() { return this.referral_name; }
	
	public void setReferral_name(String referral_name) { this.referral_name = referral_name; }

	public String getNote() { return this.note; }

	public void setNote(String note) { this.note = note; }
	
	public String getStatus() { return this.status; }
	
	public void setStatus(String status) { this.status = status; }

	public Timestamp getCreatedDate() { return this.createdDate; }
	
	public void setCreatedDate(Timestamp createdDate) { this.createdDate = createdDate; }

	public Timestamp getLastAccessDate() { return this.lastAccessDate; }
	
	public void setLastAccessDate(Timestamp lastAccessDate) { this.lastAccessDate = lastAccessDate; }

	public Timestamp getLastUpdateDate() { return this.lastUpdateDate; }
	
	public void setLastUpdateDate(Timestamp lastUpdateDate) { this.lastUpdateDate = lastUpdateDate; }

	public String getAttrs() { return this.attrs; }
	
	/**
	 * Clearing the cache here makes the next GET or SET parse the new text instead of serving keys
	 * from the old attrs.
	 */
	public void setAttrs(String attrs) { this.attrs = attrs; this._ATTRS_ = null; }

	/**
	 * Writes name=value pairs joined by '|' inside braces; a null field prints as "null", so an
	 * object built with only id 7 gives "{id=7|cid=null|uid=|...}", where uid is the empty string.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("id").append('=').append(id).append('|'); 
		buffer.append("cid").append('=').append(cid).append('|'); 
		buffer.append("uid").append('=').append(uid).append('|'); 
		buffer.append("sid").append('=').append(sid).append('|'); 
		buffer.append("pid").append('=').append(pid).append('|'); 
		buffer.append("email").append('=').append(email).append('|'); 
		buffer.append("intake_state").append('=').append(intake_state).append('|'); 
		buffer.append("intake_number").append('=').append(intake_number).append('|'); 
		buffer.append("membership_number").append('=').append(membership_number).append('|'); 
		buffer.append("lead_source").append('=').append(lead_source).append('|'); 
		buffer.append("referral_name").append('=').append(referral_name).append('|'); 
		buffer.append("note").append('=').append(note).append('|'); 
		buffer.append("status").append('=').append(status).append('|'); 
		buffer.append("createdDate").append('=').append(createdDate).append('|'); 
		buffer.append("lastAccessDate").append('=').append(lastAccessDate).append('|'); 
		buffer.append("lastUpdateDate").append('=').append(lastUpdateDate).append('|'); 
		buffer.append("attrs").append('=').append(attrs).append('}'); 
		return buffer.toString();
	}
	
	/**
	 * Each call passes the same json object together with the fields array, the field name and its
	 * current value to Misc.toJS, and the filled object is returned.
	 */
	public JSONObject toJSONObject(String[] fields) {
		JSONObject json = new JSONObject();
		Misc.toJS(json, fields, "id", id);
		Misc.toJS(json, fields, "cid", cid);
		Misc.toJS(json, fields, "uid", uid);
		Misc.toJS(json, fields, "sid", sid);
		Misc.toJS(json, fields, "pid", pid);
		Misc.toJS(json, fields, "email", email);
		Misc.toJS(json, fields, "intake_state", intake_state);
		Misc.toJS(json, fields, "intake_number", intake_number);
		Misc.toJS(json, fields, "membership_number", membership_number);
		Misc.toJS(json, fields, "lead_source", lead_source);
		Misc.toJS(json, fields, "referral_name", referral_name);
		Misc.toJS(json, fields, "note", note);
		Misc.toJS(json, fields, "status", status);
		Misc.toJS(json, fields, "createdDate", createdDate);
		Misc.toJS(json, fields, "lastAccessDate", lastAccessDate);
		Misc.toJS(json, fields, "lastUpdateDate", lastUpdateDate);
		Misc.toJS(json, fields, "attrs", attrs);
		return json;
	}
	
	/**
	 * Parsed cache of attrs. It is transient, so it is not serialized and is rebuilt on first GET
	 * or SET after deserialization. setAttrs resets it; assigning attrs through init does not, so
	 * a cache that is already built keeps serving the old values.
	 */
	private transient JSONObject _ATTRS_;
	public Object GET(String key) {
		// Parsing happens only while the cache is empty, so after the first successful parse GET
		// no longer reads attrs directly.
		if(_ATTRS_==null) {
			if(!Validator.empty(attrs)) {
				try {
					_ATTRS_ = JSONObject.fromObject(attrs);
				} catch (Exception ex) {
					// A parse failure leaves the cache null, so GET returns null for every key and
					// tries to parse again on each later call.
					ex.printStackTrace();
				}
			}
		}
		// opt returns null for a key that is absent, so a missing key and unparsable attrs look
		// the same to the caller.
		return (_ATTRS_==null)? null:_ATTRS_.opt(key);
	}
	
	public void SET(String key, Object val) {
		if(_ATTRS_==null) {
			try {
				// Empty attrs start a fresh object, so the first SET on a new intake creates the
				// JSON text.
				_ATTRS_ = Validator.empty(attrs)? new JSONObject():JSONObject.fromObject(attrs);
			} catch (Exception ex) {
				System.err.println("NOT JSON " + attrs);
				ex.printStackTrace();
				// When attrs is not valid JSON, the old text is replaced: the write below stores
				// an object holding only this key.
				_ATTRS_ = new JSONObject();
			}
		}
		// A null value or the literal string "null" removes the key instead of storing it, so
		// SET(k, "null") erases k.
		if(val!=null && "null".equals(val)==false) _ATTRS_.put(key, val);
		else _ATTRS_.remove(key);
		// attrs is rewritten after every change, so persisting the object saves the cache contents
		// without a separate flush step.
		attrs = _ATTRS_.toString();
	}
}
