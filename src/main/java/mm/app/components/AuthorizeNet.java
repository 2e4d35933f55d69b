/*
 * A serializable bean for one record keyed by id, with ten more typed fields and a free-form JSON
 * string in attrs. Constructors and setters only store values. toString joins every field as
 * name=value pairs split by '|' inside braces, and toJSONObject passes each field, with its name
 * and the caller's field list, to Misc.toJS. GET and SET share one lazily parsed JSONObject built
 * from attrs; SET writes the changed object back into attrs, so the text and the parsed form agree
 * after each write.
 */
package mm.app.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

public class AuthorizeNet implements Serializable,GS{

protected String id;
/**
 * customer_id, order_id, response_text, authorization_type, time and session_id start as the empty
 * string, while id, sent, received and attrs start as null. toString prints a null field as the
 * text null, so the two kinds of default look different in its output.
 */
protected String customer_id ="";
protected String order_id ="";
/**
 * response_code and transaction_id are primitives that start at 0, and nothing in this class
 * checks their range.
 */
protected int response_code =0;
protected String response_text ="";
protected String authorization_type ="";
protected long transaction_id;
protected String sent;
protected String received;
protected String time ="";
protected String session_id ="";
/**
 * Free-form JSON text, read and written through GET and SET. setAttrs drops the parsed form, so
 * GET and SET parse the new text.
 */
protected String attrs;
// parsed form of attrs, built on first use
private transient JSONObject _ATTRS_;

public AuthorizeNet(){}
/**
 * Hands all twelve values to init in declared order. Ten of them are Strings, so two swapped
 * arguments still compile.
 */
public AuthorizeNet(String id, String customer_id, String order_id, int response_code, String response_text, String authorization_type,long transaction_id, String sent, String received, String time, String session_id, String attrs){
	init(id,customer_id,order_id,response_code,response_text,authorization_type,transaction_id,sent,received,time,session_id,attrs);
}
/**
 * Sets only id; for example, response_code stays 0 and customer_id stays the empty string.
 */
public AuthorizeNet(String id){
	init(id);
}
/**
 * Assigns every field, overwriting the empty-string defaults even when the argument is null. Being
 * protected, it can be called from subclasses.
 */
protected void init(String id, String customer_id, String order_id, int response_code, String response_text, String authorization_type,long transaction_id, String sent, String received, String time, String session_id, String attrs){
	this.id=id;
	this.customer_id=customer_id;
	this.order_id=order_id;
	this.response_code=response_code;
	this.response_text=response_text;
	this.authorization_type=authorization_type;
	this.transaction_id=transaction_id;
	this.sent=sent;
	this.received=received;
	this.time=time;
	this.session_id=session_id;
	this.attrs=attrs;
}
protected void init(String id){
	this.id=id;
}
public String getId(){
	return id;
}
public void setId(String id){
	this.id=id;
}
public String getCustomer_id(){
	return customer_id;
}
public void setCustomer_id(String customer_id){
	this.customer_id=customer_id;
}
public String getOrder_id(){
	return order_id;
}
public void setOrder_id(String order_id){
	this.order_id=order_id;
}
public int getResponse_code(){
	return response_code;
}
public void setResponse_code(int response_code){
	this.response_code=response_code;
}
public String getResponse_text(){
	return response_text;
}
public void setResponse_text(String response_text){
	this.response_text=response_text;
}
public String getAuthorization_type(){
	return authorization_type;
}
public void setAuthorization_type(String authorization_type){
	this.authorization_type=authorization_type;
}
public long getTransaction_id(){
	return transaction_id;
}
public void setTransaction_id(long transaction_id){
	this.transaction_id=transaction_id;
}
public String getSent(){
	return sent;
}
public void setSent(String sent){
	this.sent=sent;
}
public String getReceived(){
	return received;
}
public void setReceived(String received){
	this.received=received;
}
public String getTime(){
	return time;
}
public void setTime(String time){
	this.time=time;
}
public String getSession_id(){
	return session_id;
}
public void setSession_id(String session_id){
	this.session_id=session_id;
}
public String getAttrs(){
	return attrs;
}
public void setAttrs(String attrs){
	this.attrs=attrs;
	_ATTRS_=null;
}
/**
 * Example: new AuthorizeNet("7") gives
 * {id=7|customer_id=|order_id=|response_code=0|...|sent=null|...|attrs=null}.
 */
public String toString(){
	StringBuffer sb = new StringBuffer("{");
	sb.append("id").append('=').append(id).append('|');
	sb.append("customer_id").append('=').append(customer_id).append('|');
	sb.append("order_id").append('=').append(order_id).append('|');
	sb.append("response_code").append('=').append(response_code).append('|');
	sb.append("response_text").append('=').append(response_text).append('|');
	sb.append("authorization_type").append('=').append(authorization_type).append('|');
	sb.append("transaction_id").append('=').append(transaction_id).append('|');
	sb.append("sent").append('=').append(sent).append('|');
	sb.append("received").append('=').append(received).append('|');
	sb.append("time").append('=').append(time).append('|');
	sb.append("session_id").append('=').append(session_id).append('|');
	sb.append("attrs").append('=').append(attrs).append('}');
	return sb.toString();
}
public JSONObject toJSONObject(String[] fields){
	JSONObject data = new JSONObject();
	Misc.toJS(data,fields,"id",id);
	Misc.toJS(data,fields,"customer_id",customer_id);
	Misc.toJS(data,fields,"order_id",order_id);
	Misc.toJS(data,fields,"response_code",response_code);
	Misc.toJS(data,fields,"response_text",response_text);
	Misc.toJS(data,fields,"authorization_type",authorization_type);
	Misc.toJS(data,fields,"transaction_id",transaction_id);
	Misc.toJS(data,fields,"sent",sent);
	Misc.toJS(data,fields,"received",received);
	Misc.toJS(data,fields,"time",time);
	Misc.toJS(data,fields,"session_id",session_id);
	Misc.toJS(data,fields,"attrs",attrs);
	return data;
}
/**
 * Parses attrs only when no parsed form is cached yet. If attrs is empty or fails to parse, the
 * cache stays null and the method returns null; bad text is parsed again, and its stack trace
 * printed again, on each later call. A missing key also yields null through opt.
 */
public Object GET(String key){
	if((_ATTRS_==null)&&(!Validator.empty(attrs))){
		try{
			_ATTRS_ = JSONObject.fromObject(attrs);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	return (_ATTRS_==null)?null:_ATTRS_.opt(key);
}
/**
 * Unlike GET, falls back to an empty JSONObject when attrs is empty or not JSON. A write therefore
 * replaces text that cannot be parsed: with attrs "abc", SET("k",1) leaves attrs as {"k":1}.
 */
public void SET(String key,Object value){
	if(_ATTRS_==null){
		try{
			_ATTRS_ = Validator.empty(attrs)?new JSONObject():JSONObject.fromObject(attrs);
		}catch(Exception e){
			System.err.println("NOT JSON "+attrs);
			e.printStackTrace();
			_ATTRS_ = new JSONObject();
		}
	}
	// a null or "null" value removes the key
	if( (value!=null) && (!"null".equals(value)) ){
		_ATTRS_.put(key,value);
	}else{
		_ATTRS_.remove(key);
	}
	// Serializes the whole object after every write, so getAttrs, toString and toJSONObject see
	// the change with no separate sync step.
	this.attrs=_ATTRS_.toString();
}

}
