/*
 * Serializable value object for one entry of a list, identified by list and sid, with a submitter,
 * submit time, status and the nup, ndown, score, num and sort_index counters. Objects come from
 * the no-argument constructor plus setters, the two-key constructor, or the full constructor. Both
 * non-empty constructors route through the protected init methods, which a subclass can reuse.
 * toString and toJSONObject render the same ten fields, one as text and one as a JSON object.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class ListMember implements Serializable, GS
{
protected String list;
protected String sid;
protected String submitBy;
/**
 * Set to the moment of construction; the full constructor overwrites it, while the two-key
 * constructor keeps it.
 */
protected Timestamp submitDate = new Timestamp(System.currentTimeMillis());
/**
 * Starts empty, not null.
 */
protected String status = "";
protected int nup;
protected int ndown;
protected int score;
/**
 * num starts at 1 and sort_index at 10000 unless the full constructor or a setter replaces them.
 */
protected int num = 1;
protected int sort_index = 10000;

public ListMember(){super();};

public ListMember(String list, String sid, String submitBy, Timestamp submitDate, String status, int nup, int ndown, int score, int num, int sort_index) 
{
init(list, sid, submitBy, submitDate, status, nup, ndown, score, num, sort_index);
}

/**
 * Sets only the key; every other field keeps its default from above.
 */
public ListMember(String list, String sid) {init(list, sid);}

/**
 * Overwrites every field, submitDate included, so a null passed here replaces the
 * construction-time default.
 */
protected void init(String list, String sid, String submitBy, Timestamp submitDate, String status, int nup, int ndown, int score, int num, int sort_index)
{
this.list=list;
this.sid=sid;
this.submitBy=submitBy;
this.submitDate=submitDate;
this.status=status;
this.nup=nup;
this.ndown=ndown;
this.score=score;
this.num=num;
this.sort_index=sort_index;
}

protected void init(String list, String sid){this.list = list; this.sid = sid;}

public String getList() {return list;}
public void setList(String list) {this.list = list;}
public String getSid() {return sid;}
public void setSid(String sid) {this.sid = sid;}
public String getSubmitBy() {return submitBy;}
public void setSubmitBy(String submitBy) {this.submitBy = submitBy;}
public Timestamp getSubmitDate() {return submitDate;}
public void setSubmitDate(Timestamp submitDate) {this.submitDate = submitDate;}
public String getStatus() {return status;}
public void setStatus(String status) {this.status = status;}
public int getNup() {return nup;}
public void setNup(int nup) {this.nup = nup;}
public int getNdown() {return ndown;}
public void setNdown(int ndown) {this.ndown = ndown;}
public int getScore() {return score;}
public void setScore(int score) {this.score = score;}
public int getNum() {return num;}
public void setNum(int num) {this.num = num;}
public int getSort_index() {return sort_index;}
public void setSort_index(int sort_index) {this.sort_index = sort_index;}

/**
 * Prints pipe-separated name=value pairs in braces, e.g. {list=L1|sid=S1|...|sort_index=10000};
 * null fields print as the word null.
 */
@Override   
public String toString(){    
StringBuffer sb = new StringBuffer("{");    
sb.append("list").append('=').append(this.list).append('|');    
sb.append("sid").append('=').append(this.sid).append('|');    
sb.append("submitBy").append('=').append(this.submitBy).append('|');    
sb.append("submitDate").append('=').append(this.submitDate).append('|');    
sb.append("status").append('=').append(this.status).append('|');    
sb.append("nup").append('=').append(this.nup).append('|');    
sb.append("ndown").append('=').append(this.ndown).append('|');    
sb.append("score").append('=').append(this.score).append('|');    
sb.append("num").append('=').append(this.num).append('|');    
sb.append("sort_index").append('=').append(this.sort_index).append('}');    
return sb.toString(); }

/**
 * Builds the object one field at a time through Misc.toJS, passing the requested field names along
 * with each field's name and value.
 */
public JSONObject toJSONObject(String[] fields)
{
JSONObject obj = new JSONObject();
Misc.toJS(obj, fields, "list", this.list);
Misc.toJS(obj, fields, "sid", this.sid);
Misc.toJS(obj, fields, "submitBy", this.submitBy);
Misc.toJS(obj, fields, "submitDate", this.submitDate);
Misc.toJS(obj, fields, "status", this.status);
Misc.toJS(obj, fields, "nup", this.nup);
Misc.toJS(obj, fields, "ndown", this.ndown);
Misc.toJS(obj, fields, "score", this.score);
Misc.toJS(obj, fields, "num", this.num);
Misc.toJS(obj, fields, "sort_index", this.sort_index);
return obj;
}
}
