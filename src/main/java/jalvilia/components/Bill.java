/*
 * Carries one bill row: ids, payer and payee, float amounts, dates and an attrs string that holds
 * a JSON object. toString and toJSONObject dump every field in declaration order, and the JSON
 * form passes the caller's column list to Misc.toJS for each field. GET and SET read and write
 * single keys inside attrs through a lazily parsed, transient JSONObject cache. SET writes the
 * whole cache back to attrs after every change, so the stored string follows the cache.
 */
package jalvilia.components;

import mm.util.GS;
import mm.util.Validator;

import net.sf.json.JSONObject;

/**
 * A bill of a matter (table Bill): what is asked, what is paid and by whom.
 */
public class Bill implements java.io.Serializable, GS{
	protected String id;
	protected String pid;
	protected String tid;
	protected String payer;
	protected String payto;
	protected String type;
	protected String name;
	protected String description;
	protected String company;
	protected String createdBy;
	/**
	 * processing_fee, ask_amount and paid_amount are floats, so they start at 0.0 and print in
	 * toString as values such as 12.5.
	 */
	protected float processing_fee;
	protected float ask_amount;
	protected float paid_amount;
	protected String data;
	protected java.sql.Timestamp dueDate;
	protected java.sql.Timestamp payDate;
	/**
	 * Set when the object is constructed, so every new Bill has a non-null createdDate before it
	 * is stored; the other timestamps start null.
	 */
	protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());
	protected java.sql.Timestamp lastAccessDate;
	protected java.sql.Timestamp lastUpdateDate;
	protected String status;
	protected String display;
	/**
	 * JSON object text that may be null or empty; GET and SET treat both cases as a set with no
	 * keys.
	 */
	protected String attrs;

	public Bill(){}

	/////////////////// Setter & Getter ////////////////////

	public String getId(){
		return id;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getPid(){
		return pid;
	}

	public void setPid(String pid){
		this.pid = pid;
	}

	public String getTid(){
		return tid;
	}

	public void setTid(String tid){
		this.tid = tid;
	}

	public void setPayto(String payto){
		this.payto = payto;
	}

	public String getType(){
		return type;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getName(){
		return name;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getDescription(){
		return description;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public void setCompany(String company){
		this.company = company;
	}

	public String getCreatedBy(){
		return createdBy;
	}

	public void setCreatedBy(String createdBy){
		this.createdBy = createdBy;
	}

	public float getProcessing_fee(){
		return processing_fee;
	}

	public void setProcessing_fee(float processing_fee){
		this.processing_fee = processing_fee;
	}

	public float getAsk_amount(){
		return ask_amount;
	}

	public void setAsk_amount(float ask_amount){
		this.ask_amount = ask_amount;
	}

	/**
	 * paid_amount has a getter but no setter in this class; BillDAO.pay takes the new amount as a
	 * separate argument.
	 */
	public float getPaid_amount(){
		return paid_amount;
	}

	public java.sql.Timestamp getDueDate(){
		return dueDate;
	}

	public java.sql.Timestamp getCreatedDate(){
		return createdDate;
	}

	public java.sql.Timestamp getLastUpdateDate(){
		return lastUpdateDate;
	}

	public void setLastUpdateDate(java.sql.Timestamp lastUpdateDate){
		this.lastUpdateDate = lastUpdateDate;
	}

	public String getStatus(){
		return status;
	}

	public void setStatus(String status){
		this.status = status;
	}

	/////////////////// Setter & Getter ////////////////////

	public String toString(){
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("id").append('=').append(id).append('|');
		buffer.append("pid").append('=').append(pid).append('|');
		buffer.append("tid").append('=').append(tid).append('|');
		buffer.append("payer").append('=').append(payer).append('|');
		buffer.append("payto").append('=').append(payto).append('|');
		buffer.append("type").append('=').append(type).append('|');
		buffer.append("name").append('=').append(name).append('|');
		buffer.append("description").append('=').append(description).append('|');
		buffer.append("company").append('=').append(company).append('|');
		buffer.append("createdBy").append('=').append(createdBy).append('|');
		buffer.append("processing_fee").append('=').append(processing_fee).append('|');
		buffer.append("ask_amount").append('=').append(ask_amount).append('|');
		buffer.append("paid_amount").append('=').append(paid_amount).append('|');
		buffer.append("data").append('=').append(data).append('|');
		buffer.append("dueDate").append('=').append(dueDate).append('|');
		buffer.append("payDate").append('=').append(payDate).append('|');
		buffer.append("createdDate").append('=').append(createdDate).append('|');
		buffer.append("lastAccessDate").append('=').append(lastAccessDate).append('|');
		buffer.append("lastUpdateDate").append('=').append(lastUpdateDate).append('|');
		buffer.append("status").append('=').append(status).append('|');
		buffer.append("display").append('=').append(display).append('|');
		buffer.append("attrs").append('=').append(attrs).append('}');
		return buffer.toString();
	}

	public JSONObject toJSONObject(String[] cols){
		JSONObject json = new JSONObject();
		mm.util.Misc.toJS(json, cols, "id", id);
		mm.util.Misc.toJS(json, cols, "pid", pid);
		mm.util.Misc.toJS(json, cols, "tid", tid);
		mm.util.Misc.toJS(json, cols, "payer", payer);
		mm.util.Misc.toJS(json, cols, "payto", payto);
		mm.util.Misc.toJS(json, cols, "type", type);
		mm.util.Misc.toJS(json, cols, "name", name);
		mm.util.Misc.toJS(json, cols, "description", description);
		mm.util.Misc.toJS(json, cols, "company", company);
		mm.util.Misc.toJS(json, cols, "createdBy", createdBy);
		mm.util.Misc.toJS(json, cols, "processing_fee", processing_fee);
		mm.util.Misc.toJS(json, cols, "ask_amount", ask_amount);
		mm.util.Misc.toJS(json, cols, "paid_amount", paid_amount);
		mm.util.Misc.toJS(json, cols, "data", data);
		mm.util.Misc.toJS(json, cols, "dueDate", dueDate);
		mm.util.Misc.toJS(json, cols, "payDate", payDate);
		mm.util.Misc.toJS(json, cols, "createdDate", createdDate);
		mm.util.Misc.toJS(json, cols, "lastAccessDate", lastAccessDate);
		mm.util.Misc.toJS(json, cols, "lastUpdateDate", lastUpdateDate);
		mm.util.Misc.toJS(json, cols, "status", status);
		mm.util.Misc.toJS(json, cols, "display", display);
		mm.util.Misc.toJS(json, cols, "attrs", attrs);
		return json;
	}

	/**
	 * Parsed form of attrs, filled on the first GET or SET. It is transient, so serialization
	 * drops it and the next access rebuilds it from attrs. Once filled, GET answers from this
	 * cache and does not read attrs again.
	 */
	private transient JSONObject _ATTRS_;
	public Object GET(String key){
		// A parse failure is only printed. The cache stays null, this call returns null, and the
		// next GET tries to parse again.
		if(_ATTRS_==null && !Validator.empty(attrs))try{
			_ATTRS_ = JSONObject.fromObject(attrs);
		}catch(Exception e){e.printStackTrace();}
		// opt returns null for an absent key, so callers see a missing key and unparseable attrs
		// the same way.
		return _ATTRS_==null?null:_ATTRS_.opt(key);
	}
	public void SET(String key, Object val){
		// If attrs is not valid JSON, the cache becomes an empty object. The first SET after that
		// rewrites attrs with only the new key, and the old text is lost.
		if(_ATTRS_==null)try{
			_ATTRS_ = Validator.empty(attrs)?new JSONObject():JSONObject.fromObject(attrs);
		}catch(Exception e){
			System.err.println("NOT JSON "+attrs);
			e.printStackTrace();
			_ATTRS_ = new JSONObject();
		}
		// Both a null value and the literal string "null" delete the key; for example, SET("x",
		// "null") removes x instead of storing the text.
		if(val==null||"null".equals(val))
			_ATTRS_.remove(key);
		else 
			_ATTRS_.put(key, val);
		// Keeps attrs in step with the cache; without this, a Bill saved from attrs would not
		// include changes made through SET.
		attrs = _ATTRS_.toString();
	}

}
