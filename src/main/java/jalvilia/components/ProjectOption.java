/*
 * Holds one option row and renders it as brace-wrapped name=value pairs or as a JSONObject built
 * through mm.util.Misc.toJS with a column list. The class declares no getters or setters, so
 * outside reflection its protected fields are filled only by code in this package or a subclass.
 */
package jalvilia.components;

import mm.util.GS;

import net.sf.json.JSONObject;

/**
 * An insurance option offered for a matter (table ProjectOption).
 */
public class ProjectOption implements java.io.Serializable, GS{
	protected String oid;
	protected String pmid;
	protected String pid;
	protected String cid;
	protected String name;
	protected String provider;
	protected String description;
	protected String status;
	/**
	 * Set to the clock time at construction; lastUpdateDate starts null.
	 */
	protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());
	protected java.sql.Timestamp lastUpdateDate;
	/**
	 * java.sql.Date, not Timestamp, so toString prints only the day in yyyy-mm-dd form, while the
	 * two Timestamp fields also print a time of day.
	 */
	protected java.sql.Date policy_start_date;
	protected java.sql.Date policy_end_date;
	protected String policy_documents;
	protected String coverage;
	protected String approved_coverage;
	protected String data;

	/**
	 * Leaves every field null except createdDate.
	 */
	public ProjectOption(){}

	public String toString(){
		// Pairs follow field order, joined by '|' and closed by '}' after data; a null prints as
		// null.
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("oid").append('=').append(oid).append('|');
		buffer.append("pmid").append('=').append(pmid).append('|');
		buffer.append("pid").append('=').append(pid).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("name").append('=').append(name).append('|');
		buffer.append("provider").append('=').append(provider).append('|');
		buffer.append("description").append('=').append(description).append('|');
		buffer.append("status").append('=').append(status).append('|');
		buffer.append("createdDate").append('=').append(createdDate).append('|');
		buffer.append("lastUpdateDate").append('=').append(lastUpdateDate).append('|');
		buffer.append("policy_start_date").append('=').append(policy_start_date).append('|');
		buffer.append("policy_end_date").append('=').append(policy_end_date).append('|');
		buffer.append("policy_documents").append('=').append(policy_documents).append('|');
		buffer.append("coverage").append('=').append(coverage).append('|');
		buffer.append("approved_coverage").append('=').append(approved_coverage).append('|');
		buffer.append("data").append('=').append(data).append('}');
		return buffer.toString();
	}

	public JSONObject toJSONObject(String[] cols){
		// Keys are the literal field names; which of them reach json, given cols, and how nulls
		// appear is settled by mm.util.Misc.toJS.
		JSONObject json = new JSONObject();
		mm.util.Misc.toJS(json, cols, "oid", oid);
		mm.util.Misc.toJS(json, cols, "pmid", pmid);
		mm.util.Misc.toJS(json, cols, "pid", pid);
		mm.util.Misc.toJS(json, cols, "cid", cid);
		mm.util.Misc.toJS(json, cols, "name", name);
		mm.util.Misc.toJS(json, cols, "provider", provider);
		mm.util.Misc.toJS(json, cols, "description", description);
		mm.util.Misc.toJS(json, cols, "status", status);
		mm.util.Misc.toJS(json, cols, "createdDate", createdDate);
		mm.util.Misc.toJS(json, cols, "lastUpdateDate", lastUpdateDate);
		mm.util.Misc.toJS(json, cols, "policy_start_date", policy_start_date);
		mm.util.Misc.toJS(json, cols, "policy_end_date", policy_end_date);
		mm.util.Misc.toJS(json, cols, "policy_documents", policy_documents);
		mm.util.Misc.toJS(json, cols, "coverage", coverage);
		mm.util.Misc.toJS(json, cols, "approved_coverage", approved_coverage);
		// data is passed as its raw string; this class has no attrs field and no GET or SET.
		mm.util.Misc.toJS(json, cols, "data", data);
		return json;
	}

}
