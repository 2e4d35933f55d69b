/*
 * Holds one ProjectPackageQuote row as a serializable bean of plain string and timestamp fields
 * with getters and setters. toString and toJSONObject walk the same ten columns in declaration
 * order, one for debugging and one for JSON output through mm.util.Misc.toJS. The class has no
 * single id field: package_id and provider_id come first, followed by pid and cid.
 */
package jalvilia.components;

import mm.util.GS;

import net.sf.json.JSONObject;

/**
 * A provider's quote for a matter package (table ProjectPackageQuote).
 */
public class ProjectPackageQuote implements java.io.Serializable, GS{
	/**
	 * The underscore names are kept as they stand, and the getters and setters follow them
	 * (getPackage_id, setProvider_id).
	 */
	protected String package_id;
	protected String provider_id;
	protected String pid;
	protected String cid;
	/**
	 * request and response are opaque strings here; no method parses or checks them.
	 */
	protected String request;
	protected String response;
	protected String creator;
	/**
	 * Defaults to the construction time, so a quote built in code is stamped when it is created;
	 * lastUpdateDate starts null.
	 */
	protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());
	protected java.sql.Timestamp lastUpdateDate;
	protected String attrs;

	public ProjectPackageQuote(){}

	/////////////////// Setter & Getter ////////////////////

	public String getPackage_id(){
		return package_id;
	}

	public void setPackage_id(String package_id){
		this.package_id = package_id;
	}

	public String getProvider_id(){
		return provider_id;
	}

	public void setProvider_id(String provider_id){
		this.provider_id = provider_id;
	}

	public String getPid(){
		return pid;
	}

	public void setPid(String pid){
		this.pid = pid;
	}

	public String getCid(){
		return cid;
	}

	public void setCid(String cid){
		this.cid = cid;
	}

	public String getRequest(){
		return request;
	}

	public void setRequest(String request){
		this.request = request;
	}

	public String getResponse(){
		return response;
	}

	public void setResponse(String response){
		this.response = response;
	}

	public String getCreator(){
		return creator;
	}

	public void setCreator(String creator){
		this.creator = creator;
	}

	public java.sql.Timestamp getCreatedDate(){
		return createdDate;
	}

	public void setCreatedDate(java.sql.Timestamp createdDate){
		this.createdDate = createdDate;
	}

	public java.sql.Timestamp getLastUpdateDate(){
		return lastUpdateDate;
	}

	public void setLastUpdateDate(java.sql.Timestamp lastUpdateDate){
		this.lastUpdateDate = lastUpdateDate;
	}

	public String getAttrs(){
		return attrs;
	}

	public void setAttrs(String attrs){
		this.attrs = attrs;
	}

	/////////////////// Setter & Getter ////////////////////

	public String toString(){
		// Same name=value|... layout as the other beans; a null field prints as null, e.g.
		// {package_id=k1|provider_id=null|...|attrs=null}.
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("package_id").append('=').append(package_id).append('|');
		buffer.append("provider_id").append('=').append(provider_id).append('|');
		buffer.append("pid").append('=').append(pid).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("request").append('=').append(request).append('|');
		buffer.append("response").append('=').append(response).append('|');
		buffer.append("creator").append('=').append(creator).append('|');
		buffer.append("createdDate").append('=').append(createdDate).append('|');
		buffer.append("lastUpdateDate").append('=').append(lastUpdateDate).append('|');
		buffer.append("attrs").append('=').append(attrs).append('}');
		return buffer.toString();
	}

	public JSONObject toJSONObject(String[] cols){
		JSONObject json = new JSONObject();
		// Each column name is given literally with its field and the caller's cols; the keys match
		// the field names, underscores included.
		mm.util.Misc.toJS(json, cols, "package_id", package_id);
		mm.util.Misc.toJS(json, cols, "provider_id", provider_id);
		mm.util.Misc.toJS(json, cols, "pid", pid);
		mm.util.Misc.toJS(json, cols, "cid", cid);
		mm.util.Misc.toJS(json, cols, "request", request);
		mm.util.Misc.toJS(json, cols, "response", response);
		mm.util.Misc.toJS(json, cols, "creator", creator);
		mm.util.Misc.toJS(json, cols, "createdDate", createdDate);
		mm.util.Misc.toJS(json, cols, "lastUpdateDate", lastUpdateDate);
		mm.util.Misc.toJS(json, cols, "attrs", attrs);
		return json;
	}

}
