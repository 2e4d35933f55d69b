/*
 * Holds one matter row with a getter and setter for every field, renders it as brace-wrapped
 * name=value pairs or as a JSONObject built through mm.util.Misc.toJS with a column list, and
 * gives keyed access to extra values stored as JSON text in attrs. GET and SET share _ATTRS_, a
 * parsed copy of attrs built on first use; SET changes the copy and serializes it back into attrs,
 * and setAttrs clears the copy so the next GET or SET parses the new text. Only attrs gets this
 * treatment; data and the config strings are kept and emitted as raw text.
 */
package jalvilia.components;

import mm.util.GS;
import mm.util.Validator;

import net.sf.json.JSONObject;

/**
 * A matter (table Project): the client, firm, docset and status of one piece of legal work, with its answers in data and extra values as JSON in attrs.
 */
public class Project implements java.io.Serializable, GS{
	protected String pid;
	protected String sid;
	protected String uid;
	protected String cid;
	protected String name;
	protected String type;
	protected String contact;
	protected String description;
	protected String member_id;
	protected String intake_id;
	protected String jurisdiction;
	protected String ext_ref;
	protected String practice_area;
	protected String location;
	protected String billable;
	protected String attorney;
	protected String createdBy;
	/**
	 * Stamped with the clock time at construction; setCreatedDate replaces it, so a row read from
	 * storage carries the stored time only after that call.
	 */
	protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());
	protected String currentUser;
	protected java.sql.Timestamp pending_date;
	protected java.sql.Timestamp open_date;
	protected java.sql.Timestamp close_date;
	protected java.sql.Timestamp limitation_date;
	protected java.sql.Timestamp next_step_date;
	protected java.sql.Timestamp lastAccessDate;
	protected java.sql.Timestamp lastUpdateDate;
	protected String status;
	/**
	 * The only String field with a non-null default: an unset display prints as display= in
	 * toString, while the other unset Strings print as null.
	 */
	protected String display = "";
	protected String flag;
	protected String workflow;
	protected String workflow_step;
	/**
	 * A primitive float, so it is 0.0 when never set and cannot be null; float keeps about seven
	 * significant digits, so 12345678.9 is held as 12345679.
	 */
	protected float contract_amount;
	protected String charge_detail;
	protected String billing_config;
	protected String permission_config;
	protected String sp_config;
	protected String data;
	protected String attrs;

	/**
	 * Leaves every field at its default: Strings null except display, contract_amount 0.0, and all
	 * dates null except createdDate.
	 */
	public Project(){}

	/////////////////// Setter & Getter ////////////////////

	public String getPid(){
		return pid;
	}

	public void setPid(String pid){
		this.pid = pid;
	}

	public String getSid(){
		return sid;
	}

	public void setSid(String sid){
		this.sid = sid;
	}

	public String getUid(){
		return uid;
	}

	public void setUid(String uid){
		this.uid = uid;
	}

	public String getCid(){
		return cid;
	}

	public void setCid(String cid){
		this.cid = cid;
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

	public String getContact(){
		return contact;
	}

	public void setContact(String contact){
		this.contact = contact;
	}

	public String getDescription(){
		return description;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getMember_id(){
		return member_id;
	}

	public void setMember_id(String member_id){
		this.member_id = member_id;
	}

	public String getIntake_id(){
		return intake_id;
	}

	public void setIntake_id(String intake_id){
		this.intake_id = intake_id;
	}

	public String getJurisdiction(){
		return jurisdiction;
	}

	public void setJurisdiction(String jurisdiction){
		this.jurisdiction = jurisdiction;
	}

	public String getExt_ref(){
		return ext_ref;
	}

	public void setExt_ref(String ext_ref){
		this.ext_ref = ext_ref;
	}

	public String getPractice_area(){
		return practice_area;
	}

	public void setPractice_area(String practice_area){
		this.practice_area = practice_area;
	}

	public String getLocation(){
		return location;
	}

	public void setLocation(String location){
		this.location = location;
	}

	public String getBillable(){
		return billable;
	}

	public void setBillable(String billable){
		this.billable = billable;
	}

	public String getAttorney(){
		return attorney;
	}

	public void setAttorney(String attorney){
		this.attorney = attorney;
	}

	public String getCreatedBy(){
		return createdBy;
	}

	public void setCreatedBy(String createdBy){
		this.createdBy = createdBy;
	}

	public java.sql.Timestamp getCreatedDate(){
		return createdDate;
	}

	public void setCreatedDate(java.sql.Timestamp createdDate){
		this.createdDate = createdDate;
	}

	public String getCurrentUser(){
		return currentUser;
	}

	public void setCurrentUser(String currentUser){
		this.currentUser = currentUser;
	}

	public java.sql.Timestamp getPending_date(){
		return pending_date;
	}

	public void setPending_date(java.sql.Timestamp pending_date){
		this.pending_date = pending_date;
	}

	public java.sql.Timestamp getOpen_date(){
		return open_date;
	}

	public void setOpen_date(java.sql.Timestamp open_date){
		this.open_date = open_date;
	}

	public java.sql.Timestamp getClose_date(){
		return close_date;
	}

	public void setClose_date(java.sql.Timestamp close_date){
		this.close_date = close_date;
	}

	public java.sql.Timestamp getLimitation_date(){
		return limitation_date;
	}

	public void setLimitation_date(java.sql.Timestamp limitation_date){
		this.limitation_date = limitation_date;
	}

	public java.sql.Timestamp getNext_step_date(){
		return next_step_date;
	}

	public void setNext_step_date(java.sql.Timestamp next_step_date){
		this.next_step_date = next_step_date;
	}

	public java.sql.Timestamp getLastAccessDate(){
		return lastAccessDate;
	}

	public void setLastAccessDate(java.sql.Timestamp lastAccessDate){
		this.lastAccessDate = lastAccessDate;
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

	public String getDisplay(){
		return display;
	}

	public void setDisplay(String display){
		this.display = display;
	}

	public String getFlag(){
		return flag;
	}

	public void setFlag(String flag){
		this.flag = flag;
	}

	public String getWorkflow(){
		return workflow;
	}

	public void setWorkflow(String workflow){
		this.workflow = workflow;
	}

	public String getWorkflow_step(){
		return workflow_step;
	}

	public void setWorkflow_step(String workflow_step){
		this.workflow_step = workflow_step;
	}

	public float getContract_amount(){
		return contract_amount;
	}

	public void setContract_amount(float contract_amount){
		this.contract_amount = contract_amount;
	}

	public String getCharge_detail(){
		return charge_detail;
	}

	public void setCharge_detail(String charge_detail){
		this.charge_detail = charge_detail;
	}

	public String getBilling_config(){
		return billing_config;
	}

	public void setBilling_config(String billing_config){
		this.billing_config = billing_config;
	}

	public String getPermission_config(){
		return permission_config;
	}

	public void setPermission_config(String permission_config){
		this.permission_config = permission_config;
	}

	public String getSp_config(){
		return sp_config;
	}

	public void setSp_config(String sp_config){
		this.sp_config = sp_config;
	}

	public String getData(){
		return data;
	}

	public void setData(String data){
		// Replaces data as a whole; it has no parsed copy to reset, unlike setAttrs.
		this.data = data;
	}

	public String getAttrs(){
		return attrs;
	}

	public void setAttrs(String attrs){
		this.attrs = attrs;
		// Dropping the parsed copy keeps GET and SET in step with the new text; without it GET
		// would keep returning old values and the next SET would serialize the old copy over the
		// new attrs.
		this._ATTRS_ = null;
	}

	/////////////////// Setter & Getter ////////////////////

	public String toString(){
		// Pairs follow field order, joined by '|' and closed by '}'; nulls print as null and
		// timestamps in java.sql.Timestamp text form.
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("pid").append('=').append(pid).append('|');
		buffer.append("sid").append('=').append(sid).append('|');
		buffer.append("uid").append('=').append(uid).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("name").append('=').append(name).append('|');
		buffer.append("type").append('=').append(type).append('|');
		buffer.append("contact").append('=').append(contact).append('|');
		buffer.append("description").append('=').append(description).append('|');
		buffer.append("member_id").append('=').append(member_id).append('|');
		buffer.append("intake_id").append('=').append(intake_id).append('|');
		buffer.append("jurisdiction").append('=').append(jurisdiction).append('|');
		buffer.append("ext_ref").append('=').append(ext_ref).append('|');
		buffer.append("practice_area").append('=').append(practice_area).append('|');
		buffer.append("location").append('=').append(location).append('|');
		buffer.append("billable").append('=').append(billable).append('|');
		buffer.append("attorney").append('=').append(attorney).append('|');
		buffer.append("createdBy").append('=').append(createdBy).append('|');
		buffer.append("createdDate").append('=').append(createdDate).append('|');
		buffer.append("currentUser").append('=').append(currentUser).append('|');
		buffer.append("pending_date").append('=').append(pending_date).append('|');
		buffer.append("open_date").append('=').append(open_date).append('|');
		buffer.append("close_date").append('=').append(close_date).append('|');
		buffer.append("limitation_date").append('=').append(limitation_date).append('|');
		buffer.append("next_step_date").append('=').append(next_step_date).append('|');
		buffer.append("lastAccessDate").append('=').append(lastAccessDate).append('|');
		buffer.append("lastUpdateDate").append('=').append(lastUpdateDate).append('|');
		buffer.append("status").append('=').append(status).append('|');
		buffer.append("display").append('=').append(display).append('|');
		buffer.append("flag").append('=').append(flag).append('|');
		buffer.append("workflow").append('=').append(workflow).append('|');
		buffer.append("workflow_step").append('=').append(workflow_step).append('|');
		// A float prints in Float.toString form: 1500 shows as 1500.0 and 12345678.9 as
		// 1.2345679E7.
		buffer.append("contract_amount").append('=').append(contract_amount).append('|');
		buffer.append("charge_detail").append('=').append(charge_detail).append('|');
		buffer.append("billing_config").append('=').append(billing_config).append('|');
		buffer.append("permission_config").append('=').append(permission_config).append('|');
		buffer.append("sp_config").append('=').append(sp_config).append('|');
		buffer.append("data").append('=').append(data).append('|');
		// attrs is printed as stored; after a SET it is the re-serialized JSON of the parsed copy.
		buffer.append("attrs").append('=').append(attrs).append('}');
		return buffer.toString();
	}

	public JSONObject toJSONObject(String[] cols){
		// Keys are the literal field names, passed with cols and each value to mm.util.Misc.toJS,
		// which decides what goes into json; the order of calls mirrors toString.
		JSONObject json = new JSONObject();
		mm.util.Misc.toJS(json, cols, "pid", pid);
		mm.util.Misc.toJS(json, cols, "sid", sid);
		mm.util.Misc.toJS(json, cols, "uid", uid);
		mm.util.Misc.toJS(json, cols, "cid", cid);
		mm.util.Misc.toJS(json, cols, "name", name);
		mm.util.Misc.toJS(json, cols, "type", type);
		mm.util.Misc.toJS(json, cols, "contact", contact);
		mm.util.Misc.toJS(json, cols, "description", description);
		mm.util.Misc.toJS(json, cols, "member_id", member_id);
		mm.util.Misc.toJS(json, cols, "intake_id", intake_id);
		mm.util.Misc.toJS(json, cols, "jurisdiction", jurisdiction);
		mm.util.Misc.toJS(json, cols, "ext_ref", ext_ref);
		mm.util.Misc.toJS(json, cols, "practice_area", practice_area);
		mm.util.Misc.toJS(json, cols, "location", location);
		mm.util.Misc.toJS(json, cols, "billable", billable);
		mm.util.Misc.toJS(json, cols, "attorney", attorney);
		mm.util.Misc.toJS(json, cols, "createdBy", createdBy);
		mm.util.Misc.toJS(json, cols, "createdDate", createdDate);
		mm.util.Misc.toJS(json, cols, "currentUser", currentUser);
		mm.util.Misc.toJS(json, cols, "pending_date", pending_date);
		mm.util.Misc.toJS(json, cols, "open_date", open_date);
		mm.util.Misc.toJS(json, cols, "close_date", close_date);
		mm.util.Misc.toJS(json, cols, "limitation_date", limitation_date);
		mm.util.Misc.toJS(json, cols, "next_step_date", next_step_date);
		mm.util.Misc.toJS(json, cols, "lastAccessDate", lastAccessDate);
		mm.util.Misc.toJS(json, cols, "lastUpdateDate", lastUpdateDate);
		mm.util.Misc.toJS(json, cols, "status", status);
		mm.util.Misc.toJS(json, cols, "display", display);
		mm.util.Misc.toJS(json, cols, "flag", flag);
		mm.util.Misc.toJS(json, cols, "workflow", workflow);
		mm.util.Misc.toJS(json, cols, "workflow_step", workflow_step);
		// Unlike the other fields this value is never null; an amount that was never set is passed
		// as 0.0.
		mm.util.Misc.toJS(json, cols, "contract_amount", contract_amount);
		mm.util.Misc.toJS(json, cols, "charge_detail", charge_detail);
		mm.util.Misc.toJS(json, cols, "billing_config", billing_config);
		mm.util.Misc.toJS(json, cols, "permission_config", permission_config);
		mm.util.Misc.toJS(json, cols, "sp_config", sp_config);
		// data goes out as raw text; nothing in this class parses it, and attrs below is also
		// emitted raw even though GET and SET parse it.
		mm.util.Misc.toJS(json, cols, "data", data);
		mm.util.Misc.toJS(json, cols, "attrs", attrs);
		return json;
	}

	/**
	 * Parsed copy of attrs shared by GET and SET; transient, so Java serialization leaves it out
	 * and a deserialized Project rebuilds it from attrs on first use.
	 */
	private transient JSONObject _ATTRS_;
	public Object GET(String key){
		// Builds the copy only when none exists and attrs is not empty; a parse failure prints the
		// trace and leaves the copy null, so GET answers null and retries the parse next time.
		// With attrs {"a":1}, GET("a") returns 1 and GET("b") returns null.
		if(_ATTRS_==null && !Validator.empty(attrs))try{
			_ATTRS_ = JSONObject.fromObject(attrs);
		}catch(Exception e){e.printStackTrace();}
		// Empty attrs and a failed parse both end here with null, the same answer as a key that is
		// absent.
		return _ATTRS_==null?null:_ATTRS_.opt(key);
	}
	public void SET(String key, Object val){
		// With no copy yet, SET starts from parsed attrs, or from a new empty object when attrs is
		// empty.
		if(_ATTRS_==null)try{
			_ATTRS_ = Validator.empty(attrs)?new JSONObject():JSONObject.fromObject(attrs);
		}catch(Exception e){
			System.err.println("NOT JSON "+attrs);
			e.printStackTrace();
			// An unreadable attrs is logged with its text and replaced by an empty object, so the
			// serialization at the end of SET discards the old text.
			_ATTRS_ = new JSONObject();
		}
		// The value null and the String null both delete the key; any other value is put under it,
		// replacing an earlier one, e.g. SET("a", 2) turns {"a":1} into {"a":2}.
		if(val==null||"null".equals(val))
			_ATTRS_.remove(key);
		else 
			_ATTRS_.put(key, val);
		// Serializing after every change keeps attrs, which getAttrs, toString and toJSONObject
		// read, equal to the copy.
		attrs = _ATTRS_.toString();
	}

}
