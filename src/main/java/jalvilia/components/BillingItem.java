/*
 * Holds one item of a firm's price list, keyed by cid and item_id, with unit price and tax rate
 * stored as floats. The class declares no accessors. toString and toJSONObject dump every field in
 * declaration order, and the JSON form hands the caller's column list to Misc.toJS with each
 * field.
 */
package jalvilia.components;

import mm.util.GS;

import net.sf.json.JSONObject;

/**
 * A billing item of a firm's price list (table BillingItem).
 */
public class BillingItem implements java.io.Serializable, GS{
	protected String cid;
	protected String item_id;
	protected String item_code;
	protected String item_name;
	protected String item_description;
	protected String item_unit;
	/**
	 * Both float fields default to 0.0, so an item built without them prints unit_price=0.0 and
	 * tax_rate=0.0.
	 */
	protected float unit_price;
	protected float tax_rate;
	protected String tax_type;
	/**
	 * BillingItemDAO.removeByCidSrc takes a value for this column together with cid.
	 */
	protected String src;
	protected String category;
	protected String createdBy;
	/**
	 * Stamped at construction, so a new item carries its creation time until code in the package
	 * or a subclass overwrites the field.
	 */
	protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());
	protected String attrs;

	public BillingItem(){}

	/**
	 * A fresh item prints "{cid=null|item_id=null|...|attrs=null}"; only createdDate shows a
	 * value, in Timestamp text.
	 */
	public String toString(){
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("item_id").append('=').append(item_id).append('|');
		buffer.append("item_code").append('=').append(item_code).append('|');
		buffer.append("item_name").append('=').append(item_name).append('|');
		buffer.append("item_description").append('=').append(item_description).append('|');
		buffer.append("item_unit").append('=').append(item_unit).append('|');
		buffer.append("unit_price").append('=').append(unit_price).append('|');
		buffer.append("tax_rate").append('=').append(tax_rate).append('|');
		buffer.append("tax_type").append('=').append(tax_type).append('|');
		buffer.append("src").append('=').append(src).append('|');
		buffer.append("category").append('=').append(category).append('|');
		buffer.append("createdBy").append('=').append(createdBy).append('|');
		buffer.append("createdDate").append('=').append(createdDate).append('|');
		buffer.append("attrs").append('=').append(attrs).append('}');
		return buffer.toString();
	}

	/**
	 * cols is passed unchanged to all fourteen toJS calls, each with the field's name as the key.
	 */
	public JSONObject toJSONObject(String[] cols){
		JSONObject json = new JSONObject();
		mm.util.Misc.toJS(json, cols, "cid", cid);
		mm.util.Misc.toJS(json, cols, "item_id", item_id);
		mm.util.Misc.toJS(json, cols, "item_code", item_code);
		mm.util.Misc.toJS(json, cols, "item_name", item_name);
		mm.util.Misc.toJS(json, cols, "item_description", item_description);
		mm.util.Misc.toJS(json, cols, "item_unit", item_unit);
		mm.util.Misc.toJS(json, cols, "unit_price", unit_price);
		mm.util.Misc.toJS(json, cols, "tax_rate", tax_rate);
		mm.util.Misc.toJS(json, cols, "tax_type", tax_type);
		mm.util.Misc.toJS(json, cols, "src", src);
		mm.util.Misc.toJS(json, cols, "category", category);
		mm.util.Misc.toJS(json, cols, "createdBy", createdBy);
		mm.util.Misc.toJS(json, cols, "createdDate", createdDate);
		mm.util.Misc.toJS(json, cols, "attrs", attrs);
		return json;
	}

}
