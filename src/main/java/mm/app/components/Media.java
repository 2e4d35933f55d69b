/*
 * Holds one media row: naming and storage fields, counters, dates and JSON extras in attrs.
 * Accessors cover a subset, while toString and toJSONObject render every field. GET and SET parse
 * attrs once into the transient _ATTRS_ cache, and SET rewrites attrs after each change. attrs
 * therefore keeps matching the cache only while it changes solely through SET, because a cache
 * already filled is not re-read.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * An uploaded file or image: one row of the Media table (the bytes are kept apart, see UploadService).
 */
public class Media implements Serializable, GS {

	protected String id;
	protected String sid;
	protected String type;
	protected String name;
	protected String file_type;
	protected String file_name;
	protected String file_dir;
	protected String description;
	/**
	 * score and the n-prefixed counters are ints with no accessors here. They read 0 in both
	 * renderings until assigned directly.
	 */
	protected int score;
	protected int nup;
	protected int ndown;
	protected int ncomment;
	protected int nfavorite;
	protected int ngroup;
	protected int nlink;
	protected int nblog;
	protected int nitem;
	protected int naccess;
	/**
	 * Has no accessor in this class and reaches callers only through toString and toJSONObject, as
	 * 0 unless set.
	 */
	protected int sort_index;
	protected String submitBy;
	/**
	 * Stamped at construction, but unlike the sibling classes it can be replaced through
	 * setSubmitDate, including with null.
	 */
	protected Timestamp submitDate = new Timestamp(System.currentTimeMillis());
	protected Timestamp lastAccessDate;
	protected Timestamp lastUpdateDate;
	protected String flag;
	protected String cid;
	protected String uid;
	protected String sp_config;
	/**
	 * JSON object text of extra values, reached through GET and SET, and emitted raw by the
	 * renderings.
	 */
	protected String attrs;

	public Media() {
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSid() {
		return this.sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setFile_type(String file_type) {
		this.file_type = file_type;
	}

	public String getFile_name() {
		return this.file_name;
	}

	public void setFile_name(String file_name) {
		this.file_name = file_name;
	}

	public String getFile_dir() {
		return this.file_dir;
	}

	public void setFile_dir(String file_dir) {
		this.file_dir = file_dir;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSubmitBy() {
		return this.submitBy;
	}

	public void setSubmitBy(String submitBy) {
		this.submitBy = submitBy;
	}

	public void setSubmitDate(Timestamp submitDate) {
		this.submitDate = submitDate;
	}

	public String getCid() {
		return this.cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getUid() {
		return this.uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getSp_config() {
		return this.sp_config;
	}

	public void setSp_config(String sp_config) {
		this.sp_config = sp_config;
	}

	@Override
	public String toString() {
		// Builds "{id=...|sid=...|...|attrs=...}", with no pipe after the last pair. Null fields
		// print as null and counters as numbers.
		StringBuffer buf = new StringBuffer("{");
		buf.append("id").append('=').append(this.id).append('|');
		buf.append("sid").append('=').append(this.sid).append('|');
		buf.append("type").append('=').append(this.type).append('|');
		buf.append("name").append('=').append(this.name).append('|');
		buf.append("file_type").append('=').append(this.file_type).append('|');
		buf.append("file_name").append('=').append(this.file_name).append('|');
		buf.append("file_dir").append('=').append(this.file_dir).append('|');
		buf.append("description").append('=').append(this.description).append('|');
		buf.append("score").append('=').append(this.score).append('|');
		buf.append("nup").append('=').append(this.nup).append('|');
		buf.append("ndown").append('=').append(this.ndown).append('|');
		buf.append("ncomment").append('=').append(this.ncomment).append('|');
		buf.append("nfavorite").append('=').append(this.nfavorite).append('|');
		buf.append("ngroup").append('=').append(this.ngroup).append('|');
		buf.append("nlink").append('=').append(this.nlink).append('|');
		buf.append("nblog").append('=').append(this.nblog).append('|');
		buf.append("nitem").append('=').append(this.nitem).append('|');
		buf.append("naccess").append('=').append(this.naccess).append('|');
		buf.append("sort_index").append('=').append(this.sort_index).append('|');
		buf.append("submitBy").append('=').append(this.submitBy).append('|');
		buf.append("submitDate").append('=').append(this.submitDate).append('|');
		buf.append("lastAccessDate").append('=').append(this.lastAccessDate).append('|');
		buf.append("lastUpdateDate").append('=').append(this.lastUpdateDate).append('|');
		buf.append("flag").append('=').append(this.flag).append('|');
		buf.append("cid").append('=').append(this.cid).append('|');
		buf.append("uid").append('=').append(this.uid).append('|');
		buf.append("sp_config").append('=').append(this.sp_config).append('|');
		buf.append("attrs").append('=').append(this.attrs);
		return buf.append('}').toString();
	}

	/**
	 * Passes each field with its key and the caller's columns array to Misc.toJS in declaration
	 * order. The helper decides which keys are written and how values are converted.
	 */
	public JSONObject toJSONObject(final String[] columns) {
		JSONObject _ro_ = new JSONObject();
		Misc.toJS(_ro_, columns, "id", id);
		Misc.toJS(_ro_, columns, "sid", sid);
		Misc.toJS(_ro_, columns, "type", type);
		Misc.toJS(_ro_, columns, "name", name);
		Misc.toJS(_ro_, columns, "file_type", file_type);
		Misc.toJS(_ro_, columns, "file_name", file_name);
		Misc.toJS(_ro_, columns, "file_dir", file_dir);
		Misc.toJS(_ro_, columns, "description", description);
		Misc.toJS(_ro_, columns, "score", score);
		Misc.toJS(_ro_, columns, "nup", nup);
		Misc.toJS(_ro_, columns, "ndown", ndown);
		Misc.toJS(_ro_, columns, "ncomment", ncomment);
		Misc.toJS(_ro_, columns, "nfavorite", nfavorite);
		Misc.toJS(_ro_, columns, "ngroup", ngroup);
		Misc.toJS(_ro_, columns, "nlink", nlink);
		Misc.toJS(_ro_, columns, "nblog", nblog);
		Misc.toJS(_ro_, columns, "nitem", nitem);
		Misc.toJS(_ro_, columns, "naccess", naccess);
		Misc.toJS(_ro_, columns, "sort_index", sort_index);
		Misc.toJS(_ro_, columns, "submitBy", submitBy);
		Misc.toJS(_ro_, columns, "submitDate", submitDate);
		Misc.toJS(_ro_, columns, "lastAccessDate", lastAccessDate);
		Misc.toJS(_ro_, columns, "lastUpdateDate", lastUpdateDate);
		Misc.toJS(_ro_, columns, "flag", flag);
		Misc.toJS(_ro_, columns, "cid", cid);
		Misc.toJS(_ro_, columns, "uid", uid);
		Misc.toJS(_ro_, columns, "sp_config", sp_config);
		Misc.toJS(_ro_, columns, "attrs", attrs);
		return _ro_;
	}

	/**
	 * Parsed form of attrs. Being transient, it is null after deserialization and rebuilt on the
	 * next GET or SET.
	 */
	private transient JSONObject _ATTRS_;

	/**
	 * Reads one value of the JSON object kept in attrs; null when absent.
	 */
	public Object GET(String k) {
		// Parses only when nothing is cached and attrs has content. If parsing throws, the cache
		// stays null, null is returned, and the next GET retries.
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
				// Empty attrs starts a new object; otherwise the stored keys are parsed in so they
				// survive this change.
				_ATTRS_ = mm.util.Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
			} catch (Exception ex) {
				ex.printStackTrace();
				// When attrs does not parse, the cache starts empty, so the write-back below
				// discards the old text and keeps only the new key.
				_ATTRS_ = new JSONObject();
			}
		}
		if (v == null) {
			_ATTRS_.remove(k);
		} else {
			_ATTRS_.put(k, v);
		}
		// Serialises the whole cache back after every change. From null attrs, SET("w", 640) gives
		// {"w":640}, and SET("w", null) then gives {}.
		attrs = _ATTRS_.toString();
	}

}
