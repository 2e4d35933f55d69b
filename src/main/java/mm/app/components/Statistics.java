/*
 * Holds one statistics record identified by an id and a type. It carries a double total, an int
 * count num and the time of its last update. The constructors delegate to init overloads, and the
 * setters can change any field afterwards. toString renders the five values as pipe-separated text
 * and toJSONObject renders them as JSON.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class Statistics implements Serializable, GS {
	protected String id;
	protected String type;
	protected double total;
	protected int num;
	protected Timestamp lastUpdateDate;

	public Statistics() {}

	public Statistics(String id, String type, double total, int num, Timestamp lastUpdateDate) {
		init(id, type, total, num, lastUpdateDate);
	}

	/**
	 * Only id and type are set here, so total and num stay 0 and lastUpdateDate stays null until a
	 * setter or the full constructor fills them.
	 */
	public Statistics(String id, String type) {
		init(id, type);
	}

	protected void init(String id, String type, double total, int num, Timestamp lastUpdateDate) {
		this.id = id;
		this.type = type;
		this.total = total;
		this.num = num;
		this.lastUpdateDate = lastUpdateDate;
	}

	protected void init(String id, String type) {
		this.id = id;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public Timestamp getLastUpdateDate() {
		return lastUpdateDate;
	}

	public void setLastUpdateDate(Timestamp lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	@Override
	public String toString() {
		// Produces text such as {id=a|type=b|total=1.5|num=3|lastUpdateDate=null}; a null field
		// prints as null.
		StringBuffer buf = new StringBuffer("{");
		buf.append("id").append('=').append(this.id).append('|');
		buf.append("type").append('=').append(this.type).append('|');
		buf.append("total").append('=').append(this.total).append('|');
		buf.append("num").append('=').append(this.num).append('|');
		buf.append("lastUpdateDate").append('=').append(this.lastUpdateDate).append('}');
		return buf.toString();
	}

	/**
	 * Starts from an empty JSONObject and hands each of the five properties, with its key, to
	 * Misc.toJS together with the caller's fields array.
	 */
	public JSONObject toJSONObject(String[] fields) {
		JSONObject result = new JSONObject();
		Misc.toJS(result, fields, "id", this.id);
		Misc.toJS(result, fields, "type", this.type);
		Misc.toJS(result, fields, "total", this.total);
		Misc.toJS(result, fields, "num", this.num);
		Misc.toJS(result, fields, "lastUpdateDate", this.lastUpdateDate);
		return result;
	}
}
