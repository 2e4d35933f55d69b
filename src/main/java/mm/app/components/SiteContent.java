/*
 * Holds one site content record: ids, title, body, type, a set of counters, submitter, timestamps,
 * and an attrs string of JSON with extra attributes. toJSONObject passes each field with the
 * requested field list to Misc.toJS. GET and SET read and write single attributes through _ATTRS_,
 * a parsed copy of attrs that is built lazily. SET writes the updated JSON back into attrs on
 * every call, and setAttrs drops the parsed copy so that the next GET or SET parses the new
 * string.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

public class SiteContent implements Serializable, GS {

	protected String sid;
	protected String hsid;
	protected String title;
	protected String content;
	protected String type;
	protected int nup;
	protected int ndown;
	protected int ncomment;
	protected int nfavorite;
	protected int ngroup;
	protected int nlink;
	protected int nblog;
	protected int nitem;
	protected int naccess;
	protected String submitBy = "";
	/**
	 * Defaults to the time the object is created; the full init overwrites it, with null if null
	 * is passed.
	 */
	protected Timestamp submitDate = new Timestamp(System.currentTimeMillis());
	protected Timestamp lastAccessDate;
	protected Timestamp lastUpdateDate;
	protected String attrs;
	
	/**
	 * Parsed form of attrs. It is transient, so after deserialization it is null and is rebuilt
	 * from attrs on first use.
	 */
	private transient JSONObject _ATTRS_;
	
	public SiteContent() {}

	public SiteContent(String sid, String hsid, String title,
			String content, String type, int nup, int ndown, int ncomment,
			int nfavorite, int ngroup, int nlink, int nblog, int nitem,
			int naccess, String submitBy, Timestamp submitDate,
			Timestamp lastAccessDate, Timestamp lastUpdateDate, String attrs) {
		// Delegates to the protected init, which copies every argument into its field.
		init(sid, hsid, title, content, type, nup, ndown,
				ncomment, nfavorite, ngroup, nlink, nblog, nitem,
				naccess, submitBy, submitDate, lastAccessDate,
				lastUpdateDate, attrs);
	}

	/**
	 * Sets only the id; every other field keeps its default.
	 */
	public SiteContent(String sid) {
		init(sid);
	}

	protected void init(String sid, String hsid, String title,
			String content, String type, int nup, int ndown, int ncomment,
			int nfavorite, int ngroup, int nlink, int nblog, int nitem,
			int naccess, String submitBy, Timestamp submitDate,
			Timestamp lastAccessDate, Timestamp lastUpdateDate, String attrs) {
		this.sid = sid;
		this.hsid = hsid;
		this.title = title;
		this.content = content;
		this.type = type;
		this.nup = nup;
		this.ndown = ndown;
		this.ncomment = ncomment;
		this.nfavorite = nfavorite;
		this.ngroup = ngroup;
		this.nlink = nlink;
		this.nblog = nblog;
		this.nitem = nitem;
		this.naccess = naccess;
		this.submitBy = submitBy;
		this.submitDate = submitDate;
		this.lastAccessDate = lastAccessDate;
		this.lastUpdateDate = lastUpdateDate;
		this.attrs = attrs;
	}

	protected void init(String sid) {
		this.sid = sid;
	}

	public String getSid() {
		return this.sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getHsid() {
		return this.hsid;
	}

	public void setHsid(String hsid) {
		this.hsid = hsid;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return this.content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getNup() {
		return this.nup;
	}

	public void setNup(int nup) {
		this.nup = nup;
	}

	public int getNdown() {
		return this.ndown;
	}

	public void setNdown(int ndown) {
		this.ndown = ndown;
	}

	public int getNcomment() {
		return this.ncomment;
	}

	public void setNcomment(int ncomment) {
		this.ncomment = ncomment;
	}

	public int getNfavorite() {
		return this.nfavorite;
	}

	public void setNfavorite(int nfavorite) {
		this.nfavorite = nfavorite;
	}

	public int getNgroup() {
		return this.ngroup;
	}

	public void setNgroup(int ngroup) {
		this.ngroup = ngroup;
	}

	public int getNlink() {
		return this.nlink;
	}

	public void setNlink(int nlink) {
		this.nlink = nlink;
	}

	public int getNblog() {
		return this.nblog;
	}

	public void setNblog(int nblog) {
		this.nblog = nblog;
	}

	public int getNitem() {
		return this.nitem;
	}

	public void setNitem(int nitem) {
		this.nitem = nitem;
	}

	public int getNaccess() {
		return this.naccess;
	}

	public void setNaccess(int naccess) {
		this.naccess = naccess;
	}

	public String getSubmitBy() {
		return this.submitBy;
	}

	public void setSubmitBy(String submitBy) {
		this.submitBy = submitBy;
	}

	public Timestamp getSubmitDate() {
		return this.submitDate;
	}

	public void setSubmitDate(Timestamp submitDate) {
		this.submitDate = submitDate;
	}

	public Timestamp getLastAccessDate() {
		return this.lastAccessDate;
	}

	public void setLastAccessDate(Timestamp lastAccessDate) {
		this.lastAccessDate = lastAccessDate;
	}

	public Timestamp getLastUpdateDate() {
		return this.lastUpdateDate;
	}

	public void setLastUpdateDate(Timestamp lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public String getAttrs() {
		return this.attrs;
	}

	public void setAttrs(String attrs) {
		this.attrs = attrs;
		// Clears the parsed copy so that GET and SET do not use attributes from the previous
		// string.
		this._ATTRS_ = null;
	}

	/**
	 * Lists every field as name=value, separated by '|' inside braces; null fields print as
	 * "null".
	 */
	public String toString() {
		StringBuffer out = new StringBuffer("{");
		out.append("sid").append('=').append(sid).append('|');
		out.append("hsid").append('=').append(hsid).append('|');
		out.append("title").append('=').append(title).append('|');
		out.append("content").append('=').append(content).append('|');
		out.append("type").append('=').append(type).append('|');
		out.append("nup").append('=').append(nup).append('|');
		out.append("ndown").append('=').append(ndown).append('|');
		out.append("ncomment").append('=').append(ncomment).append('|');
		out.append("nfavorite").append('=').append(nfavorite).append('|');
		out.append("ngroup").append('=').append(ngroup).append('|');
		out.append("nlink").append('=').append(nlink).append('|');
		out.append("nblog").append('=').append(nblog).append('|');
		out.append("nitem").append('=').append(nitem).append('|');
		out.append("naccess").append('=').append(naccess).append('|');
		out.append("submitBy").append('=').append(submitBy).append('|');
		out.append("submitDate").append('=').append(submitDate).append('|');
		out.append("lastAccessDate").append('=').append(lastAccessDate).append('|');
		out.append("lastUpdateDate").append('=').append(lastUpdateDate).append('|');
		out.append("attrs").append('=').append(attrs).append('}');
		return out.toString();
	}
	
	/**
	 * Passes every field to Misc.toJS with its name and the fields array, in the same order as
	 * toString.
	 */
	public JSONObject toJSONObject(String[] fields) {
		JSONObject obj = new JSONObject();
		Misc.toJS(obj, fields, "sid", sid);
		Misc.toJS(obj, fields, "hsid", hsid);
		Misc.toJS(obj, fields, "title", title);
		Misc.toJS(obj, fields, "content", content);
		Misc.toJS(obj, fields, "type", type);
		Misc.toJS(obj, fields, "nup", nup);
		Misc.toJS(obj, fields, "ndown", ndown);
		Misc.toJS(obj, fields, "ncomment", ncomment);
		Misc.toJS(obj, fields, "nfavorite", nfavorite);
		Misc.toJS(obj, fields, "ngroup", ngroup);
		Misc.toJS(obj, fields, "nlink", nlink);
		Misc.toJS(obj, fields, "nblog", nblog);
		Misc.toJS(obj, fields, "nitem", nitem);
		Misc.toJS(obj, fields, "naccess", naccess);
		Misc.toJS(obj, fields, "submitBy", submitBy);
		Misc.toJS(obj, fields, "submitDate", submitDate);
		Misc.toJS(obj, fields, "lastAccessDate", lastAccessDate);
		Misc.toJS(obj, fields, "lastUpdateDate", lastUpdateDate);
		Misc.toJS(obj, fields, "attrs", attrs);
		return obj;
	}
	
	@SuppressWarnings("UseSpecificCatch")
	public Object GET(String key) {
		// Parses attrs on the first call. On a parse error the stack trace is printed and the
		// cache stays null, so this call returns null and the next call tries to parse again.
		// Empty attrs also give null.
		if (_ATTRS_ == null && !Validator.empty(attrs)) {
			try {
				_ATTRS_ = JSONObject.fromObject(attrs);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The cache is cleared by setAttrs, so it is rebuilt from the new attrs on the next
		// call.
		return _ATTRS_ == null? null : _ATTRS_.opt(key);
	}
	
	public void SET(String key, Object value) {
		// Builds the cache from attrs, or an empty object when attrs is empty or is not JSON. In
		// that second case the old attrs text is replaced by the write below.
		if (_ATTRS_ == null) {
			try {
				_ATTRS_ = Validator.empty(attrs)? new JSONObject() : JSONObject.fromObject(attrs);
			} catch (Exception e) {
				System.err.println("NOT JSON " + attrs);
				e.printStackTrace();
				_ATTRS_ = new JSONObject();
			}
		}
		// A null value or the string "null" removes the key, e.g. SET("color", "null") deletes
		// color; any other value is stored.
		if (value != null && !"null".equals(value)) _ATTRS_.put(key, value);
		else _ATTRS_.remove(key);
		// Keeps attrs in step with the cache, so getAttrs and anything that stores the record see
		// the change.
		attrs = _ATTRS_.toString();
	}

}
