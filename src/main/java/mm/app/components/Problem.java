/*
 * Serialisable record of a problem report, holding site, type, sid, uid, a code string and a
 * submit timestamp. site starts as "0" and submitDate as the moment of construction, so both have
 * values even when the no-argument or four-argument constructor is used. The two init overloads
 * back the two constructors and take their arguments in different orders.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class Problem implements Serializable, GS {

	protected String site = "0";
	protected String type;
	protected String sid;
	protected String uid;
	protected String code;
	protected Timestamp submitDate = new Timestamp(System.currentTimeMillis());

	public Problem() {

	}

	public Problem(String site, String type, String sid, String uid, String code, Timestamp submitDate) {
		init(site, type, sid, uid, code, submitDate);
	}

	/**
	 * Arguments run site, sid, type, uid, which swaps sid and type relative to the six-argument
	 * form; all four are strings, so a call written in the other order still compiles and stores
	 * them crosswise.
	 */
	public Problem(String site, String sid, String type, String uid) {
		init(site, sid, type, uid);
	}

	/**
	 * Overwrites submitDate with whatever is passed, null included, replacing the
	 * construction-time default.
	 */
	protected void init(String site, String type, String sid, String uid, String code, Timestamp submitDate) {
		this.site = site;
		this.type = type;
		this.sid = sid;
		this.uid = uid;
		this.code = code;
		this.submitDate = submitDate;
	}

	/**
	 * Leaves code null and keeps the default submitDate set when the object was built.
	 */
	protected void init(String site, String sid, String type, String uid) {
		this.site = site;
		this.sid = sid;
		this.type = type;
		this.uid = uid;
	}

	public String getSite() {
		return this.site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSid() {
		return this.sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getUid() {
		return this.uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getCode() {
		return this.code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Timestamp getSubmitDate() {
		return this.submitDate;
	}

	public void setSubmitDate(Timestamp submitDate) {
		this.submitDate = submitDate;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer("{");

		buffer.append("site").append('=').append(this.site).append('|');
		buffer.append("type").append('=').append(this.type).append('|');
		buffer.append("sid").append('=').append(this.sid).append('|');
		buffer.append("uid").append('=').append(this.uid).append('|');
		buffer.append("code").append('=').append(this.code).append('|');
		buffer.append("submitDate").append('=').append(this.submitDate).append('}');

		return buffer.toString();
	}

	public JSONObject toJSONObject(String[] fields) {
		JSONObject json = new JSONObject();
		Misc.toJS(json, fields, "site", site);
		Misc.toJS(json, fields, "type", type);
		Misc.toJS(json, fields, "sid", sid);
		Misc.toJS(json, fields, "uid", uid);
		Misc.toJS(json, fields, "code", code);
		Misc.toJS(json, fields, "submitDate", submitDate);

		return json;
	}

}
