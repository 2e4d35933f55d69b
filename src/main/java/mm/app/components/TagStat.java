/*
 * Holds a count, ncount, for one tag under a sid and a type. Its short constructor sets only sid
 * and tag, leaving type at its default and ncount at 0. toString and toJSONObject render all four
 * values.
 */
package mm.app.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class TagStat implements Serializable, GS {
	protected String sid;
	/**
	 * Defaults to an empty string, which the two-argument constructor keeps; the four-argument one
	 * replaces it.
	 */
	protected String type = "";
	protected String tag;
	protected int ncount;

	public TagStat() {}

	public TagStat(String sid, String type, String tag, int ncount) {
		init(sid, type, tag, ncount);
	}

	/**
	 * Takes the same sid and tag pair that TagStatDAO uses for its key-based calls.
	 */
	public TagStat(String sid, String tag) {
		init(sid, tag);
	}

	protected void init(String sid, String type, String tag, int ncount) {
		this.sid = sid;
		this.type = type;
		this.tag = tag;
		this.ncount = ncount;
	}

	protected void init(String sid, String tag) {
		this.sid = sid;
		this.tag = tag;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public int getNcount() {
		return ncount;
	}

	public void setNcount(int ncount) {
		this.ncount = ncount;
	}

	/**
	 * Gives text like {sid=s|type=|tag=t|ncount=0} for an object from the short constructor.
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer("{");
		buf.append("sid").append('=').append(this.sid).append('|');
		buf.append("type").append('=').append(this.type).append('|');
		buf.append("tag").append('=').append(this.tag).append('|');
		buf.append("ncount").append('=').append(this.ncount).append('}');
		return buf.toString();
	}

	public JSONObject toJSONObject(String[] fields) {
		JSONObject result = new JSONObject();
		Misc.toJS(result, fields, "sid", this.sid);
		Misc.toJS(result, fields, "type", this.type);
		Misc.toJS(result, fields, "tag", this.tag);
		Misc.toJS(result, fields, "ncount", this.ncount);
		return result;
	}
}
