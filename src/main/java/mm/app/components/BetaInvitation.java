/*
 * A serializable bean for a record keyed by email, with uuid, admin, a submit timestamp and a
 * free-form JSON attrs string. attrs is handled as in AuthorizeNet: GET parses it lazily into a
 * cached JSONObject, SET changes that object and writes it back into attrs, and setAttrs drops the
 * cache. toString and toJSONObject expose all five fields by name.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

public class BetaInvitation implements Serializable,GS{

protected String email;
protected String uuid ="";
protected String admin;
protected String attrs;
/**
 * Defaults to the moment the object is built. The five-argument constructor replaces it with
 * whatever is passed.
 */
protected Timestamp submitDate = new Timestamp(System.currentTimeMillis());
// parsed form of attrs, built on first use
private transient JSONObject _ATTRS_;

public BetaInvitation(){}
public BetaInvitation(String email, String uuid, String admin, String attrs, Timestamp submitDate){
	init(email,uuid,admin,attrs,submitDate);
}
/**
 * Sets only email; uuid stays the empty string, admin and attrs stay null, and submitDate keeps
 * its construction time.
 */
public BetaInvitation(String email){
	init(email);
}
/**
 * Stores submitDate as given, so a null argument replaces the construction-time default with null.
 */
protected void init(String email, String uuid, String admin, String attrs, Timestamp submitDate){
	this.email=email;
	this.uuid=uuid;
	this.admin=admin;
	this.attrs=attrs;
	this.submitDate=submitDate;
}
protected void init(String email){
	this.email=email;
}
public String getEmail(){
	return email;
}
public void setEmail(String email){
	this.email=email;
}
public String getUuid(){
	return uuid;
}
public void setUuid(String uuid){
	this.uuid=uuid;
}
public String getAdmin(){
	return admin;
}
public void setAdmin(String admin){
	this.admin=admin;
}
public String getAttrs(){
	return attrs;
}
public void setAttrs(String attrs){
	this.attrs=attrs;
	_ATTRS_=null;
}
public Timestamp getSubmitDate(){
	return submitDate;
}
public void setSubmitDate(Timestamp submitDate){
	this.submitDate=submitDate;
}
public String toString(){
	StringBuffer sb = new StringBuffer("{");
	sb.append("email").append('=').append(email).append('|');
	sb.append("uuid").append('=').append(uuid).append('|');
	sb.append("admin").append('=').append(admin).append('|');
	sb.append("attrs").append('=').append(attrs).append('|');
	sb.append("submitDate").append('=').append(submitDate).append('}');
	return sb.toString();
}
public JSONObject toJSONObject(String[] fields){
	JSONObject data = new JSONObject();
	Misc.toJS(data,fields,"email",email);
	Misc.toJS(data,fields,"uuid",uuid);
	Misc.toJS(data,fields,"admin",admin);
	Misc.toJS(data,fields,"attrs",attrs);
	Misc.toJS(data,fields,"submitDate",submitDate);
	return data;
}
/**
 * Returns null when attrs is empty, is not JSON, or lacks the key. A failed parse leaves the cache
 * null, so the next call tries again.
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
 * Starts from an empty JSONObject when attrs is empty or cannot be parsed, so text that is not
 * JSON is lost on the first write.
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
	this.attrs=_ATTRS_.toString();
}

}
