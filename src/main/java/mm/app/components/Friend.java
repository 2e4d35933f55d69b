/*
 * Holds one directed link between two users, from ffrom to fto, together with the time it was
 * submitted, as a serializable value object. Constructors delegate to the init overloads, and the
 * getters and setters give plain field access. toString and toJSONObject render the same three
 * fields, the JSON form handing each field with its name and the caller's columns array to
 * Misc.toJS.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class Friend implements Serializable, GS {

	protected String ffrom;

	protected String fto;

	/**
	 * Defaults to the moment the object is built, so instances made by the no-argument or
	 * two-argument constructor still carry a time.
	 */
	protected Timestamp submitDate = new Timestamp(System.currentTimeMillis());

	public Friend() {
	}

	public Friend(String ffrom, String fto, Timestamp submitDate) {
		init(ffrom, fto, submitDate);
	}

	public Friend(String ffrom, String fto) {
		init(ffrom, fto);
	}

	protected void init(String ffrom, String fto, Timestamp submitDate) {
		this.ffrom = ffrom;
		this.fto = fto;
		this.submitDate = submitDate;
	}

	/**
	 * Leaves submitDate untouched, so the construction-time default survives.
	 */
	protected void init(String ffrom, String fto) {
		this.ffrom = ffrom;
		this.fto = fto;
	}

	public String getFfrom() {
		return this.ffrom;
	}

	public void setFfrom(String ffrom) {
		this.ffrom = ffrom;
	}

	public String getFto() {
		return this.fto;
	}

	public void setFto(String fto) {
		this.fto = fto;
	}

	public Timestamp getSubmitDate() {
		return this.submitDate;
	}

	public void setSubmitDate(Timestamp submitDate) {
		this.submitDate = submitDate;
	}

	@Override
	public String toString() {
		// Fields are joined with '|' and no separator precedes the closing brace, e.g.
		// {ffrom=a|fto=b|submitDate=...}; a null field prints as null.
		StringBuffer buf = new StringBuffer("{");
		buf.append("ffrom").append('=').append(this.ffrom).append('|');
		buf.append("fto").append('=').append(this.fto).append('|');
		buf.append("submitDate").append('=').append(this.submitDate);
		return buf.append('}').toString();
	}

	public JSONObject toJSONObject(final String[] columns) {
		JSONObject _ro_ = new JSONObject();
		Misc.toJS(_ro_, columns, "ffrom", ffrom);
		Misc.toJS(_ro_, columns, "fto", fto);
		Misc.toJS(_ro_, columns, "submitDate", submitDate);
		return _ro_;
	}

}
