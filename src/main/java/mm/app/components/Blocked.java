/*
 * A serializable bean keyed by the pair bfrom and bto, with a submit timestamp that defaults to
 * construction time. The two-argument constructor keeps that default. The three-argument one
 * replaces it with whatever is passed, including null. toString and toJSONObject expose the three
 * fields by name.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class Blocked implements Serializable,GS{

protected String bfrom;
protected String bto;
protected Timestamp submitDate = new Timestamp(System.currentTimeMillis());

public Blocked(){}
public Blocked(String bfrom, String bto, Timestamp submitDate){
	init(bfrom,bto,submitDate);
}
public Blocked(String bfrom, String bto){
	init(bfrom,bto);
}
protected void init(String bfrom, String bto, Timestamp submitDate){
	this.bfrom=bfrom;
	this.bto=bto;
	this.submitDate=submitDate;
}
protected void init(String bfrom, String bto){
	this.bfrom=bfrom;
	this.bto=bto;
}
public String getBfrom(){
	return bfrom;
}
public void setBfrom(String bfrom){
	this.bfrom=bfrom;
}
public String getBto(){
	return bto;
}
public void setBto(String bto){
	this.bto=bto;
}
public Timestamp getSubmitDate(){
	return submitDate;
}
public void setSubmitDate(Timestamp submitDate){
	this.submitDate=submitDate;
}
/**
 * Example: new Blocked("a","b") gives {bfrom=a|bto=b|submitDate=...}, with the date in Timestamp's
 * yyyy-mm-dd hh:mm:ss.fffffffff form.
 */
public String toString(){
	StringBuffer sb = new StringBuffer("{");
	sb.append("bfrom").append('=').append(bfrom).append('|');
	sb.append("bto").append('=').append(bto).append('|');
	sb.append("submitDate").append('=').append(submitDate).append('}');
	return sb.toString();
}
public JSONObject toJSONObject(String[] fields){
	JSONObject data = new JSONObject();
	Misc.toJS(data,fields,"bfrom",bfrom);
	Misc.toJS(data,fields,"bto",bto);
	Misc.toJS(data,fields,"submitDate",submitDate);
	return data;
}

}
