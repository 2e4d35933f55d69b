/*
 * Holds one tracked event of a campaign. It records the campaign and category, the identifier
 * strings rid, cid, contact_id and pid, the event name, request details, reason and response text,
 * and two timestamps. Every field has a getter and setter. toString and toJSONObject dump the
 * fields in declaration order, and the JSON form passes the caller's column list to Misc.toJS for
 * each one. Unlike most of the other beans here, it has no attrs field.
 */
package jalvilia.components;

import mm.util.GS;

import net.sf.json.JSONObject;

/**
 * One event of a marketing campaign (table CompaignEvent).
 */
public class CompaignEvent implements java.io.Serializable, GS{
	protected String id;
	protected String campaign;
	protected String rid;
	protected String cid;
	protected String contact_id;
	protected String pid;
	protected String event;
	protected String ip;
	protected String url;
	protected String type;
	protected String reason;
	protected String response;
	/**
	 * Starts null and changes only through setTimestamp, unlike created below, which is filled in
	 * when the object is built.
	 */
	protected java.sql.Timestamp timestamp;
	protected String category;
	/**
	 * Defaults to the construction time. setCreated can replace it, so code reading it cannot
	 * assume it marks when this object was made.
	 */
	protected java.sql.Timestamp created = new java.sql.Timestamp(System.currentTimeMillis());

	public CompaignEvent(){}

	/////////////////// Setter & Getter ////////////////////

	public String getId(){
		return id;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getCampaign(){
		return campaign;
	}

	public void setCampaign(String campaign){
		this.campaign = campaign;
	}

	public String getRid(){
		return rid;
	}

	public void setRid(String rid){
		this.rid = rid;
	}

	public String getCid(){
		return cid;
	}

	public void setCid(String cid){
		this.cid = cid;
	}

	public String getContact_id(){
		return contact_id;
	}

	public void setContact_id(String contact_id){
		this.contact_id = contact_id;
	}

	public String getPid(){
		return pid;
	}

	public void setPid(String pid){
		this.pid = pid;
	}

	public String getEvent(){
		return event;
	}

	public void setEvent(String event){
		this.event = event;
	}

	public String getIp(){
		return ip;
	}

	public void setIp(String ip){
		this.ip = ip;
	}

	public String getUrl(){
		return url;
	}

	public void setUrl(String url){
		this.url = url;
	}

	public String getType(){
		return type;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getReason(){
		return reason;
	}

	public void setReason(String reason){
		this.reason = reason;
	}

	public String getResponse(){
		return response;
	}

	public void setResponse(String response){
		this.response = response;
	}

	public java.sql.Timestamp getTimestamp(){
		return timestamp;
	}

	public void setTimestamp(java.sql.Timestamp timestamp){
		this.timestamp = timestamp;
	}

	public String getCategory(){
		return category;
	}

	public void setCategory(String category){
		this.category = category;
	}

	public java.sql.Timestamp getCreated(){
		return created;
	}

	public void setCreated(java.sql.Timestamp created){
		this.created = created;
	}

	/////////////////// Setter & Getter ////////////////////

	public String toString(){
		// Pairs follow declaration order and are separated by '|'. The last pair closes with '}',
		// so a fresh event prints "{id=null|campaign=null|...|category=null|created=" followed by
		// the construction time in Timestamp text.
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("id").append('=').append(id).append('|');
		buffer.append("campaign").append('=').append(campaign).append('|');
		buffer.append("rid").append('=').append(rid).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("contact_id").append('=').append(contact_id).append('|');
		buffer.append("pid").append('=').append(pid).append('|');
		buffer.append("event").append('=').append(event).append('|');
		buffer.append("ip").append('=').append(ip).append('|');
		buffer.append("url").append('=').append(url).append('|');
		buffer.append("type").append('=').append(type).append('|');
		buffer.append("reason").append('=').append(reason).append('|');
		buffer.append("response").append('=').append(response).append('|');
		buffer.append("timestamp").append('=').append(timestamp).append('|');
		buffer.append("category").append('=').append(category).append('|');
		buffer.append("created").append('=').append(created).append('}');
		return buffer.toString();
	}

	/**
	 * Every field goes to Misc.toJS with the same cols array and its own name as the key, in the
	 * same order as toString.
	 */
	public JSONObject toJSONObject(String[] cols){
		JSONObject json = new JSONObject();
		mm.util.Misc.toJS(json, cols, "id", id);
		mm.util.Misc.toJS(json, cols, "campaign", campaign);
		mm.util.Misc.toJS(json, cols, "rid", rid);
		mm.util.Misc.toJS(json, cols, "cid", cid);
		mm.util.Misc.toJS(json, cols, "contact_id", contact_id);
		mm.util.Misc.toJS(json, cols, "pid", pid);
		mm.util.Misc.toJS(json, cols, "event", event);
		mm.util.Misc.toJS(json, cols, "ip", ip);
		mm.util.Misc.toJS(json, cols, "url", url);
		mm.util.Misc.toJS(json, cols, "type", type);
		mm.util.Misc.toJS(json, cols, "reason", reason);
		mm.util.Misc.toJS(json, cols, "response", response);
		mm.util.Misc.toJS(json, cols, "timestamp", timestamp);
		mm.util.Misc.toJS(json, cols, "category", category);
		mm.util.Misc.toJS(json, cols, "created", created);
		return json;
	}

}
