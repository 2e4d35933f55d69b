/*
 * A serializable bean for a record keyed by id, holding a type, a String value, an int hits
 * counter and two timestamps. Only submitDate gets a default, the construction time, and type
 * starts as the empty string. value and lastUpdateDate stay null, and hits stays 0, until set.
 * toString and toJSONObject expose all six fields by name.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class Cache implements Serializable,GS{

protected String id;
protected String type ="";
protected String value;
/**
 * A plain int that nothing in this class increments; only setHits and the full constructor change
 * it.
 */
protected int hits;
protected Timestamp lastUpdateDate;
protected Timestamp submitDate = new Timestamp(System.currentTimeMillis());

public Cache(){}
public Cache(String id, String type, String value, int hits, Timestamp lastUpdateDate, Timestamp submitDate){
	init(id,type,value,hits,lastUpdateDate,submitDate);
}
public Cache(String id){
	init(id);
}
/**
 * Overwrites submitDate as well, so a null argument clears the construction-time default.
 */
protected void init(String id, String type, String value, int hits, Timestamp lastUpdateDate, Timestamp submitDate){
	this.id=id;
	this.type=type;
	this.value=value;
	this.hits=hits;
	this.lastUpdateDate=lastUpdateDate;
	this.submitDate=submitDate;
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
public String getType(){
	return type;
}
public void setType(String type){
	this.type=type;
}
public String getValue(){
	return value;
}
public void setValue(String value){
	this.value=value;
}
public int getHits(){
	return hits;
}
public void setHits(int hits){
	this.hits=hits;
}
public Timestamp getLastUpdateDate(){
	return lastUpdateDate;
}
public void setLastUpdateDate(Timestamp lastUpdateDate){
	this.lastUpdateDate=lastUpdateDate;
}
public Timestamp getSubmitDate(){
	return submitDate;
}
public void setSubmitDate(Timestamp submitDate){
	this.submitDate=submitDate;
}
/**
 * Example: new Cache("k") gives {id=k|type=|value=null|hits=0|lastUpdateDate=null|submitDate=...}.
 */
public String toString(){
	StringBuffer sb = new StringBuffer("{");
	sb.append("id").append('=').append(id).append('|');
	sb.append("type").append('=').append(type).append('|');
	sb.append("value").append('=').append(value).append('|');
	sb.append("hits").append('=').append(hits).append('|');
	sb.append("lastUpdateDate").append('=').append(lastUpdateDate).append('|');
	sb.append("submitDate").append('=').append(submitDate).append('}');
	return sb.toString();
}
public JSONObject toJSONObject(String[] fields){
	JSONObject data = new JSONObject();
	Misc.toJS(data,fields,"id",id);
	Misc.toJS(data,fields,"type",type);
	Misc.toJS(data,fields,"value",value);
	Misc.toJS(data,fields,"hits",hits);
	Misc.toJS(data,fields,"lastUpdateDate",lastUpdateDate);
	Misc.toJS(data,fields,"submitDate",submitDate);
	return data;
}

}
