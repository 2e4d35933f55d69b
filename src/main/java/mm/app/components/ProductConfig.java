/*
 * Serialisable configuration entry addressed by item and name, carrying a value string, a status
 * and two timestamps. status defaults to the empty string and submitDate to the construction time,
 * while lastUpdateDate starts null. The two-argument constructor keeps these defaults and the
 * six-argument one replaces them. toString and toJSONObject both walk the six fields in
 * declaration order.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class ProductConfig implements Serializable, GS {

	protected String item;
	protected String name;
	protected String value;
	/**
	 * Empty rather than null, so a freshly built entry renders as status= in toString.
	 */
	protected String status = "";
	/**
	 * Stays null, printing as lastUpdateDate=null, until the six-argument constructor or the
	 * setter gives it a value.
	 */
	protected Timestamp lastUpdateDate;
	protected Timestamp submitDate = new Timestamp(System.currentTimeMillis());

	public ProductConfig() {

	}

	public ProductConfig(String item, String name, String value, String status, Timestamp lastUpdateDate, Timestamp submitDate) {
		init(item, name, value, status, lastUpdateDate, submitDate);
	}

	public ProductConfig(String item, String name) {
		init(item, name);
	}

	/**
	 * Overwrites status and submitDate as given, so passing null here discards the empty-string
	 * and current-time defaults.
	 */
	protected void init(String item, String name, String value, String status, Timestamp lastUpdateDate, Timestamp submitDate) {
		this.item = item;
		this.name = name;
		this.value = value;
		this.status = status;
		this.lastUpdateDate = lastUpdateDate;
		this.submitDate = submitDate;
	}

	/**
	 * Sets only the key pair; value stays null.
	 */
	protected void init(String item, String name) {
		this.item = item;
		this.name = name;
	}

	public String getItem() {
		return this.item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Timestamp getLastUpdateDate() {
		return this.lastUpdateDate;
	}

	public void setLastUpdateDate(Timestamp lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public Timestamp getSubmitDate() {
		return this.submitDate;
	}

	public void setSubmitDate(Timestamp submitDate) {
		this.submitDate = submitDate;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer("{");

		buffer.append("item").append('=').append(this.item).append('|');
		buffer.append("name").append('=').append(this.name).append('|');
		buffer.append("value").append('=').append(this.value).append('|');
		buffer.append("status").append('=').append(this.status).append('|');
		buffer.append("lastUpdateDate").append('=').append(this.lastUpdateDate).append('|');
		buffer.append("submitDate").append('=').append(this.submitDate).append('}');

		return buffer.toString();
	}

	/**
	 * The timestamps are handed to Misc.toJS as Timestamp objects, not as preformatted text.
	 */
	public JSONObject toJSONObject(String[] fields) {
		JSONObject json = new JSONObject();
		Misc.toJS(json, fields, "item", item);
		Misc.toJS(json, fields, "name", name);
		Misc.toJS(json, fields, "value", value);
		Misc.toJS(json, fields, "status", status);
		Misc.toJS(json, fields, "lastUpdateDate", lastUpdateDate);
		Misc.toJS(json, fields, "submitDate", submitDate);

		return json;
	}

}
