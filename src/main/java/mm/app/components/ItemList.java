/*
 * Holds one item-list row as plain fields, with accessors for a subset. It renders every field
 * through a pipe-separated toString and a JSON object built by Misc.toJS. Unlike the sibling row
 * classes it has no attrs text and no GET or SET. Its counters are primitive ints that start at 0,
 * and submitDate is stamped when the object is built.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * A list (or collection) of items: one row of the ItemList table.
 */
public class ItemList implements Serializable, GS {

	protected String id;
	protected String cid;
	protected String hsid;
	protected String type;
	protected String url;
	protected String title;
	protected String description;
	/**
	 * Kept as one string; nothing in this class splits or parses it.
	 */
	protected String tags;
	/**
	 * Strings here, unlike the int category fields of Event, so unset values print as null rather
	 * than 0.
	 */
	protected String category;
	protected String category2;
	protected String category3;
	protected String img;
	protected String protection;
	protected String status;
	protected String submitBy;
	/**
	 * Set to the construction time. No accessor is declared for it, so it reaches callers only
	 * through the two renderings.
	 */
	protected Timestamp submitDate = new Timestamp(System.currentTimeMillis());
	protected Timestamp promoteDate;
	protected Timestamp lastUpdateDate;
	/**
	 * score and the n-prefixed counters are ints with no accessors here. They show 0 in both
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
	protected String location;

	/**
	 * Leaves every field at its default except submitDate, so callers fill the row through the
	 * setters.
	 */
	public ItemList() {
	}

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCid(String cid) {
		this.cid = cid;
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

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImg() {
		return this.img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setProtection(String protection) {
		this.protection = protection;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSubmitBy() {
		return this.submitBy;
	}

	public void setSubmitBy(String submitBy) {
		this.submitBy = submitBy;
	}

	public String getLocation() {
		return this.location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	@Override
	public String toString() {
		// Produces "{id=...|cid=...|...|location=...}", with no pipe after location. Reference
		// fields left unset print as null and counters as 0.
		StringBuffer buf = new StringBuffer("{");
		buf.append("id").append('=').append(this.id).append('|');
		buf.append("cid").append('=').append(this.cid).append('|');
		buf.append("hsid").append('=').append(this.hsid).append('|');
		buf.append("type").append('=').append(this.type).append('|');
		buf.append("url").append('=').append(this.url).append('|');
		buf.append("title").append('=').append(this.title).append('|');
		buf.append("description").append('=').append(this.description).append('|');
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
		buf.append("location").append('=').append(this.location);
		return buf.append('}').toString();
	}

	/**
	 * Feeds each field with its key and the caller's columns array to Misc.toJS in declaration
	 * order. Which keys land in the result and how values are converted rests with that helper.
	 */
	public JSONObject toJSONObject(final String[] columns) {
		JSONObject _ro_ = new JSONObject();
		Misc.toJS(_ro_, columns, "id", id);
		Misc.toJS(_ro_, columns, "cid", cid);
		Misc.toJS(_ro_, columns, "hsid", hsid);
		Misc.toJS(_ro_, columns, "type", type);
		Misc.toJS(_ro_, columns, "url", url);
		Misc.toJS(_ro_, columns, "title", title);
		Misc.toJS(_ro_, columns, "description", description);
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
		Misc.toJS(_ro_, columns, "location", location);
		return _ro_;
	}

}
