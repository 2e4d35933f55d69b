/*
 * Serialisable weekly schedule row for an item, pairing a planned unit, amount and price with
 * actual_unit, actual_amount and actual_price. item, year and week form the key taken by the
 * three-argument constructor, and the nine-argument constructor fills every field. toString and
 * toJSONObject walk the same nine fields in declaration order.
 */
package mm.app.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class ProductSchedule implements Serializable, GS {

	protected String item;
	/**
	 * These are primitive ints, so year and week read 0 rather than null when never set, and a 0
	 * cannot be told apart from an unset value.
	 */
	protected int year;
	protected int week;
	protected String unit;
	/**
	 * amount is an int while price is a double, so fractional amounts cannot be stored here.
	 */
	protected int amount;
	protected double price;
	protected String actual_unit;
	protected int actual_amount;
	protected double actual_price;

	public ProductSchedule() {

	}

	/**
	 * year and week are adjacent ints, so swapping them compiles.
	 */
	public ProductSchedule(String item, int year, int week, String unit, int amount, double price, String actual_unit, int actual_amount, double actual_price) {
		init(item, year, week, unit, amount, price, actual_unit, actual_amount, actual_price);
	}

	public ProductSchedule(String item, int year, int week) {
		init(item, year, week);
	}

	protected void init(String item, int year, int week, String unit, int amount, double price, String actual_unit, int actual_amount, double actual_price) {
		this.item = item;
		this.year = year;
		this.week = week;
		this.unit = unit;
		this.amount = amount;
		this.price = price;
		this.actual_unit = actual_unit;
		this.actual_amount = actual_amount;
		this.actual_price = actual_price;
	}

	/**
	 * Leaves both unit strings null and the four numeric fields at 0 and 0.0.
	 */
	protected void init(String item, int year, int week) {
		this.item = item;
		this.year = year;
		this.week = week;
	}

	public String getItem() {
		return this.item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public int getYear() {
		return this.year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getWeek() {
		return this.week;
	}

	public void setWeek(int week) {
		this.week = week;
	}

	public String getUnit() {
		return this.unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public int getAmount() {
		return this.amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public double getPrice() {
		return this.price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getActual_unit() {
		return this.actual_unit;
	}

	public void setActual_unit(String actual_unit) {
		this.actual_unit = actual_unit;
	}

	public int getActual_amount() {
		return this.actual_amount;
	}

	public void setActual_amount(int actual_amount) {
		this.actual_amount = actual_amount;
	}

	public double getActual_price() {
		return this.actual_price;
	}

	public void setActual_price(double actual_price) {
		this.actual_price = actual_price;
	}

	/**
	 * Numbers are appended in their Java text form; new ProductSchedule("x", 1, 2) gives
	 * {item=x|year=1|week=2|unit=null|amount=0|price=0.0|actual_unit=null|actual_amount=0|actual_price=0.0}.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer("{");

		buffer.append("item").append('=').append(this.item).append('|');
		buffer.append("year").append('=').append(this.year).append('|');
		buffer.append("week").append('=').append(this.week).append('|');
		buffer.append("unit").append('=').append(this.unit).append('|');
		buffer.append("amount").append('=').append(this.amount).append('|');
		buffer.append("price").append('=').append(this.price).append('|');
		buffer.append("actual_unit").append('=').append(this.actual_unit).append('|');
		buffer.append("actual_amount").append('=').append(this.actual_amount).append('|');
		buffer.append("actual_price").append('=').append(this.actual_price).append('}');

		return buffer.toString();
	}

	/**
	 * Numeric fields follow the same key-name pattern as the strings, so unset numbers reach
	 * Misc.toJS as 0 or 0.0, never as null.
	 */
	public JSONObject toJSONObject(String[] fields) {
		JSONObject json = new JSONObject();
		Misc.toJS(json, fields, "item", item);
		Misc.toJS(json, fields, "year", year);
		Misc.toJS(json, fields, "week", week);
		Misc.toJS(json, fields, "unit", unit);
		Misc.toJS(json, fields, "amount", amount);
		Misc.toJS(json, fields, "price", price);
		Misc.toJS(json, fields, "actual_unit", actual_unit);
		Misc.toJS(json, fields, "actual_amount", actual_amount);
		Misc.toJS(json, fields, "actual_price", actual_price);

		return json;
	}

}
