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
	protected double balance;
	protected String is_default;

	public BankAccount(){}

	/////////////////// Setter & Getter ////////////////////

	public String getId(){
		return id;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getName(){
		return name;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getType(){
		return type;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getHolder(){
		return holder;
	}

	public void setHolder(String holder){
		this.holder = holder;
	}

	public String getInstitution(){
		return institution;
	}

	public void setInstitution(String institution){
		this.institution = institution;
	}

	public String getDomicile_branch(){
		return domicile_branch;
	}

	public void setDomicile_branch(String domicile_branch){
		this.domicile_branch = domicile_branch;
	}

	public String getAccount_number(){
		return account_number;
	}

	public void setAccount_number(String account_number){
		this.account_number = account_number;
	}

	public String getTransit_number(){
		return transit_number;
	}

	public void setTransit_number(String transit_number){
		this.transit_number = transit_number;
	}

	public String getSwift(){
		return swift;
	}

	public void setSwift(String swift){
		this.swift = swift;
	}

	public String getCurrency(){
		return currency;
	}

	public void setCurrency(String currency){
		this.currency = currency;
	}

	public double getBalance(){
		return balance;
	}

	public void setBalance(double balance){
		this.balance = balance;
	}

	public String getIs_default(){
		return is_default;
	}

	public void setIs_default(String is_default){
		this.is_default = is_default;
	}

	/////////////////// Setter & Getter ////////////////////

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
