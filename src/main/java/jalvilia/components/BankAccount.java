/*
 * Holds one bank account row in twelve protected fields and renders it two ways. toString gives a
 * brace-wrapped, pipe-separated name=value dump, and toJSONObject builds a JSON object by handing
 * each field name and value, with the caller's column list, to mm.util.Misc.toJS. The class
 * declares no accessors, so code in the same package or in subclasses reads and writes the fields
 * directly.
 */
package jalvilia.components;

import mm.util.GS;

import net.sf.json.JSONObject;

/**
 * A bank account of a firm (table BankAccount).
 */
public class BankAccount implements java.io.Serializable, GS{
	protected String id;
	protected String name;
	protected String type;
	protected String holder;
	protected String institution;
	protected String domicile_branch;
	protected String account_number;
	protected String transit_number;
	protected String swift;
	protected String currency;
	/**
	 * The only numeric field, so a fresh instance holds 0.0 here while every String field starts
	 * as null.
	 */
	protected double balance;
	protected String is_default;

	public BankAccount(){}

	/**
	 * Fields are written in declaration order and null fields print as the word null, so a new
	 * instance gives "{id=null|name=null|...|balance=0.0|is_default=null}".
	 */
	public String toString(){
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("id").append('=').append(id).append('|');
		buffer.append("name").append('=').append(name).append('|');
		buffer.append("type").append('=').append(type).append('|');
		buffer.append("holder").append('=').append(holder).append('|');
		buffer.append("institution").append('=').append(institution).append('|');
		buffer.append("domicile_branch").append('=').append(domicile_branch).append('|');
		buffer.append("account_number").append('=').append(account_number).append('|');
		buffer.append("transit_number").append('=').append(transit_number).append('|');
		buffer.append("swift").append('=').append(swift).append('|');
		buffer.append("currency").append('=').append(currency).append('|');
		buffer.append("balance").append('=').append(balance).append('|');
		buffer.append("is_default").append('=').append(is_default).append('}');
		return buffer.toString();
	}

	/**
	 * The same cols array goes to every toJS call, together with that field's name and its current
	 * value.
	 */
	public JSONObject toJSONObject(String[] cols){
		JSONObject json = new JSONObject();
		mm.util.Misc.toJS(json, cols, "id", id);
		mm.util.Misc.toJS(json, cols, "name", name);
		mm.util.Misc.toJS(json, cols, "type", type);
		mm.util.Misc.toJS(json, cols, "holder", holder);
		mm.util.Misc.toJS(json, cols, "institution", institution);
		mm.util.Misc.toJS(json, cols, "domicile_branch", domicile_branch);
		mm.util.Misc.toJS(json, cols, "account_number", account_number);
		mm.util.Misc.toJS(json, cols, "transit_number", transit_number);
		mm.util.Misc.toJS(json, cols, "swift", swift);
		mm.util.Misc.toJS(json, cols, "currency", currency);
		mm.util.Misc.toJS(json, cols, "balance", balance);
		mm.util.Misc.toJS(json, cols, "is_default", is_default);
		return json;
	}

}
