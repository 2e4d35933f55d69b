/*
 * Holds one story record: text fields for content and classification, timestamps for its
 * lifecycle, int counters, several generic numbered slots, and an attrs string holding a JSON
 * object. toString and toJSONObject both walk all fields in declaration order, the first into a
 * '|'-joined text and the second through Misc.toJS with the caller's columns array. GET and SET
 * reach single keys of attrs through a transient parsed cache that SET writes back to attrs after
 * each change.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * A story (blog post, FAQ, site content or group discussion): one row of the Story table.
 */
public class Story implements Serializable, GS {

	protected String site;
	protected String sid;
	protected String hsid;
	protected String type;
	protected String url;
	protected String subject;
	protected String title;
	protected String summary;
	protected String content;
	protected String tags;
	protected String category;
	protected String category2;
	protected String category3;
	protected String img;
	protected String protection;
	protected String status;
	protected String submitBy;
	/**
	 * Only submitDate defaults to the moment of construction. promoteDate, lastUpdateDate and
	 * lastIndexDate start null until set.
	 */
	protected Timestamp submitDate = new Timestamp(System.currentTimeMillis());
	protected Timestamp promoteDate;
	protected Timestamp lastUpdateDate;
	protected Timestamp lastIndexDate;
	protected String gid;
	protected String src;
	protected String media;
	protected String rated;
	protected String display;
	/**
	 * score and the n-prefixed counters are primitive ints starting at 0. An unset story therefore
	 * shows score=0 and nup=0 rather than null.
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
	 * Generic slots: three ints and groups of three strings each, plus extra1 and extra2. Their
	 * meaning is fixed only by the code that fills them, so this class treats them as plain
	 * values.
	 */
	protected int num1;
	protected int num2;
	protected int num3;
	protected String admin1;
	protected String admin2;
	protected String admin3;
	protected String attr1;
	protected String attr2;
	protected String attr3;
	protected String str1;
	protected String str2;
	protected String str3;
	protected String extra1;
	protected String extra2;
	protected String attrs;
	/**
	 * An int printed last by toString and sent last to Misc.toJS. It starts at 0 on a new object.
	 */
	protected int lookup_version;

	public Story() {
	}

	public String getSite() {
		return this.site;
	}

	public void setSite(String site) {
		this.site = site;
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

	public String getType() {
		return this.type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSubject() {
		return this.subject;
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

	public String getImg() {
		return this.img;
	}

	public void setImg(String img) {
		this.img = img;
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

	public Timestamp getLastUpdateDate() {
		return this.lastUpdateDate;
	}

	public void setLastUpdateDate(Timestamp lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public String getGid() {
		return this.gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	@Override
	public String toString() {
		// Produces {site=...|sid=...|...|lookup_version=...}, one name=value per field in
		// declaration order. Ints print as digits, for example ncomment=4, and null strings or
		// timestamps print as "null". Values are appended without escaping, so a '|' inside
		// content appears as is.
		StringBuffer buf = new StringBuffer("{");
		buf.append("site").append('=').append(this.site).append('|');
		buf.append("sid").append('=').append(this.sid).append('|');
		buf.append("hsid").append('=').append(this.hsid).append('|');
		buf.append("type").append('=').append(this.type).append('|');
		buf.append("url").append('=').append(this.url).append('|');
		buf.append("subject").append('=').append(this.subject).append('|');
		buf.append("title").append('=').append(this.title).append('|');
		buf.append("summary").append('=').append(this.summary).append('|');
		buf.append("content").append('=').append(this.content).append('|');
		buf.append("tags").append('=').append(this.tags).append('|');
		buf.append("category").append('=').append(this.category).append('|');
		buf.append("category2").append('=').append(this.category2).append('|');
		buf.append("category3").append('=').append(this.category3).append('|');
		buf.append("img").append('=').append(this.img).append('|');
		buf.append("protection").append('=').append(this.protection).append('|');
		buf.append("status").append('=').append(this.status).append('|');
		buf.append("submitBy").append('=').append(this.submitBy).append('|');
		buf.append("submitDate").append('=').append(this.submitDate).append('|');
		buf.append("promoteDate").append('=').append(this.promoteDate).append('|');
		buf.append("lastUpdateDate").append('=').append(this.lastUpdateDate).append('|');
		buf.append("lastIndexDate").append('=').append(this.lastIndexDate).append('|');
		buf.append("gid").append('=').append(this.gid).append('|');
		buf.append("src").append('=').append(this.src).append('|');
		buf.append("media").append('=').append(this.media).append('|');
		buf.append("rated").append('=').append(this.rated).append('|');
		buf.append("display").append('=').append(this.display).append('|');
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
		buf.append("num1").append('=').append(this.num1).append('|');
		buf.append("num2").append('=').append(this.num2).append('|');
		buf.append("num3").append('=').append(this.num3).append('|');
		buf.append("admin1").append('=').append(this.admin1).append('|');
		buf.append("admin2").append('=').append(this.admin2).append('|');
		buf.append("admin3").append('=').append(this.admin3).append('|');
		buf.append("attr1").append('=').append(this.attr1).append('|');
		buf.append("attr2").append('=').append(this.attr2).append('|');
		buf.append("attr3").append('=').append(this.attr3).append('|');
		buf.append("str1").append('=').append(this.str1).append('|');
		buf.append("str2").append('=').append(this.str2).append('|');
		buf.append("str3").append('=').append(this.str3).append('|');
		buf.append("extra1").append('=').append(this.extra1).append('|');
		buf.append("extra2").append('=').append(this.extra2).append('|');
		buf.append("attrs").append('=').append(this.attrs).append('|');
		// The last field carries no trailing '|', so the closing brace follows its value directly,
		// for example lookup_version=0}.
		buf.append("lookup_version").append('=').append(this.lookup_version);
		return buf.append('}').toString();
	}

	/**
	 * One Misc.toJS call per field, in the same order as toString: strings and timestamps pass as
	 * objects, counters as ints. When a field is added, both this list and toString must gain a
	 * line to keep the two outputs covering the same fields.
	 */
	public JSONObject toJSONObject(final String[] columns) {
		JSONObject _ro_ = new JSONObject();
		Misc.toJS(_ro_, columns, "site", site);
		Misc.toJS(_ro_, columns, "sid", sid);
		Misc.toJS(_ro_, columns, "hsid", hsid);
		Misc.toJS(_ro_, columns, "type", type);
		Misc.toJS(_ro_, columns, "url", url);
		Misc.toJS(_ro_, columns, "subject", subject);
		Misc.toJS(_ro_, columns, "title", title);
		Misc.toJS(_ro_, columns, "summary", summary);
		Misc.toJS(_ro_, columns, "content", content);
		Misc.toJS(_ro_, columns, "tags", tags);
		Misc.toJS(_ro_, columns, "category", category);
		Misc.toJS(_ro_, columns, "category2", category2);
		Misc.toJS(_ro_, columns, "category3", category3);
		Misc.toJS(_ro_, columns, "img", img);
		Misc.toJS(_ro_, columns, "protection", protection);
		Misc.toJS(_ro_, columns, "status", status);
		Misc.toJS(_ro_, columns, "submitBy", submitBy);
		Misc.toJS(_ro_, columns, "submitDate", submitDate);
		Misc.toJS(_ro_, columns, "promoteDate", promoteDate);
		Misc.toJS(_ro_, columns, "lastUpdateDate", lastUpdateDate);
		Misc.toJS(_ro_, columns, "lastIndexDate", lastIndexDate);
		Misc.toJS(_ro_, columns, "gid", gid);
		Misc.toJS(_ro_, columns, "src", src);
		Misc.toJS(_ro_, columns, "media", media);
		Misc.toJS(_ro_, columns, "rated", rated);
		Misc.toJS(_ro_, columns, "display", display);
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
		Misc.toJS(_ro_, columns, "num1", num1);
		Misc.toJS(_ro_, columns, "num2", num2);
		Misc.toJS(_ro_, columns, "num3", num3);
		Misc.toJS(_ro_, columns, "admin1", admin1);
		Misc.toJS(_ro_, columns, "admin2", admin2);
		Misc.toJS(_ro_, columns, "admin3", admin3);
		Misc.toJS(_ro_, columns, "attr1", attr1);
		Misc.toJS(_ro_, columns, "attr2", attr2);
		Misc.toJS(_ro_, columns, "attr3", attr3);
		Misc.toJS(_ro_, columns, "str1", str1);
		Misc.toJS(_ro_, columns, "str2", str2);
		Misc.toJS(_ro_, columns, "str3", str3);
		Misc.toJS(_ro_, columns, "extra1", extra1);
		Misc.toJS(_ro_, columns, "extra2", extra2);
		Misc.toJS(_ro_, columns, "attrs", attrs);
		Misc.toJS(_ro_, columns, "lookup_version", lookup_version);
		return _ro_;
	}

	/**
	 * Parsed copy of attrs, created on first GET or SET and reused afterwards. Being transient, it
	 * is not serialized and is rebuilt from attrs on the first access after a story is read back.
	 */
	private transient JSONObject _ATTRS_;

	/**
	 * Reads one value of the JSON object kept in attrs; null when absent.
	 */
	public Object GET(String k) {
		// Parses only when no cache exists and attrs has content; an empty attrs returns null for
		// every key without parsing. If parsing throws, the trace is printed and the cache stays
		// null, so the next GET tries the parse again.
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
				// An empty attrs starts a fresh object. An unparseable one also falls back to an
				// empty object after printing the trace, so its previous text is overwritten when
				// attrs is rebuilt below.
				_ATTRS_ = mm.util.Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
			} catch (Exception ex) {
				ex.printStackTrace();
				_ATTRS_ = new JSONObject();
			}
		}
		// A null value removes the key, so SET(k, null) clears an entry and a later GET(k) returns
		// null.
		if (v == null) {
			_ATTRS_.remove(k);
		} else {
			_ATTRS_.put(k, v);
		}
		// Serializes the cache back into attrs after every change, keeping the stored column and
		// the cache equal. For example, attrs {"lang":"en"} then SET("pinned",true) gives
		// {"lang":"en","pinned":true}, and SET("lang",null) then gives {"pinned":true}.
		attrs = _ATTRS_.toString();
	}

}
