/*
 * A serializable bean for one cart keyed by cart_id, carrying user and shop ids, status, order
 * type, shipping method, two double costs, an items_details string and three timestamps. Only
 * createdDate gets a default, the construction time. The other timestamps stay null and the costs
 * stay 0.0 until set. Constructors and setters just store values, and toString and toJSONObject
 * expose all twelve fields by name.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class Cart implements Serializable,GS{

protected String cart_id;
protected String user_id;
protected String shop_id;
/**
 * A free String with no check on allowed values here; any text, including null, is stored.
 */
protected String status;
protected String order_type;
protected String shipping_method;
/**
 * No total is stored: shipping_cost and items_cost are held apart, and nothing in this class adds
 * them.
 */
protected double shipping_cost;
protected double items_cost;
/**
 * Held as opaque text that this class neither parses nor validates.
 */
protected String items_details;
protected Timestamp createdDate = new Timestamp(System.currentTimeMillis());
protected Timestamp lastAccessDate;
protected Timestamp lastUpdateDate;

public Cart(){}
/**
 * Arguments follow field declaration order, with shipping_cost before items_cost, so swapping the
 * two doubles still compiles.
 */
public Cart(String cart_id, String user_id, String shop_id, String status, String order_type, String shipping_method, double shipping_cost, double items_cost, String items_details, Timestamp createdDate, Timestamp lastAccessDate, Timestamp lastUpdateDate){
	init(cart_id,user_id,shop_id,status,order_type,shipping_method,shipping_cost,items_cost,items_details,createdDate,lastAccessDate,lastUpdateDate);
}
/**
 * Sets only cart_id. Every other reference field stays null except createdDate, which keeps its
 * construction time.
 */
public Cart(String cart_id){
	init(cart_id);
}
/**
 * Overwrites createdDate too, so a null argument clears the construction-time default.
 */
protected void init(String cart_id, String user_id, String shop_id, String status, String order_type, String shipping_method, double shipping_cost, double items_cost, String items_details, Timestamp createdDate, Timestamp lastAccessDate, Timestamp lastUpdateDate){
	this.cart_id=cart_id;
	this.user_id=user_id;
	this.shop_id=shop_id;
	this.status=status;
	this.order_type=order_type;
	this.shipping_method=shipping_method;
	this.shipping_cost=shipping_cost;
	this.items_cost=items_cost;
	this.items_details=items_details;
	this.createdDate=createdDate;
	this.lastAccessDate=lastAccessDate;
	this.lastUpdateDate=lastUpdateDate;
}
protected void init(String cart_id){
	this.cart_id=cart_id;
}
public String getCart_id(){
	return cart_id;
}
public void setCart_id(String cart_id){
	this.cart_id=cart_id;
}
public String getUser_id(){
	return user_id;
}
public void setUser_id(String user_id){
	this.user_id=user_id;
}
public String getShop_id(){
	return shop_id;
}
public void setShop_id(String shop_id){
	this.shop_id=shop_id;
}
public String getStatus(){
	return status;
}
public void setStatus(String status){
	this.status=status;
}
public String getOrder_type(){
	return order_type;
}
public void setOrder_type(String order_type){
	this.order_type=order_type;
}
public String getShipping_method(){
	return shipping_method;
}
public void setShipping_method(String shipping_method){
	this.shipping_method=shipping_method;
}
public double getShipping_cost(){
	return shipping_cost;
}
public void setShipping_cost(double shipping_cost){
	this.shipping_cost=shipping_cost;
}
public double getItems_cost(){
	return items_cost;
}
public void setItems_cost(double items_cost){
	this.items_cost=items_cost;
}
public String getItems_details(){
	return items_details;
}
public void setItems_details(String items_details){
	this.items_details=items_details;
}
public Timestamp getCreatedDate(){
	return createdDate;
}
public void setCreatedDate(Timestamp createdDate){
	this.createdDate=createdDate;
}
public Timestamp getLastAccessDate(){
	return lastAccessDate;
}
public void setLastAccessDate(Timestamp lastAccessDate){
	this.lastAccessDate=lastAccessDate;
}
public Timestamp getLastUpdateDate(){
	return lastUpdateDate;
}
public void setLastUpdateDate(Timestamp lastUpdateDate){
	this.lastUpdateDate=lastUpdateDate;
}
/**
 * Doubles print in Java's default form, so a shipping_cost of 5 shows as shipping_cost=5.0. Null
 * fields show as null.
 */
public String toString(){
	StringBuffer sb = new StringBuffer("{");
	sb.append("cart_id").append('=').append(cart_id).append('|');
	sb.append("user_id").append('=').append(user_id).append('|');
	sb.append("shop_id").append('=').append(shop_id).append('|');
	sb.append("status").append('=').append(status).append('|');
	sb.append("order_type").append('=').append(order_type).append('|');
	sb.append("shipping_method").append('=').append(shipping_method).append('|');
	sb.append("shipping_cost").append('=').append(shipping_cost).append('|');
	sb.append("items_cost").append('=').append(items_cost).append('|');
	sb.append("items_details").append('=').append(items_details).append('|');
	sb.append("createdDate").append('=').append(createdDate).append('|');
	sb.append("lastAccessDate").append('=').append(lastAccessDate).append('|');
	sb.append("lastUpdateDate").append('=').append(lastUpdateDate).append('}');
	return sb.toString();
}
/**
 * Passes the doubles and Timestamps to Misc.toJS unchanged; how they are written into data depends
 * on that helper.
 */
public JSONObject toJSONObject(String[] fields){
	JSONObject data = new JSONObject();
	Misc.toJS(data,fields,"cart_id",cart_id);
	Misc.toJS(data,fields,"user_id",user_id);
	Misc.toJS(data,fields,"shop_id",shop_id);
	Misc.toJS(data,fields,"status",status);
	Misc.toJS(data,fields,"order_type",order_type);
	Misc.toJS(data,fields,"shipping_method",shipping_method);
	Misc.toJS(data,fields,"shipping_cost",shipping_cost);
	Misc.toJS(data,fields,"items_cost",items_cost);
	Misc.toJS(data,fields,"items_details",items_details);
	Misc.toJS(data,fields,"createdDate",createdDate);
	Misc.toJS(data,fields,"lastAccessDate",lastAccessDate);
	Misc.toJS(data,fields,"lastUpdateDate",lastUpdateDate);
	return data;
}

}
