/*
 * Holds one postal-mail row and renders it as brace-wrapped name=value pairs or as a JSONObject
 * assembled through mm.util.Misc.toJS with a column list. Access to the fields is uneven: some are
 * read-only, one is write-only and some are reachable only inside the package or from subclasses,
 * yet toString and toJSONObject emit all of them.
 */
package jalvilia.components;

import mm.util.GS;

import net.sf.json.JSONObject;

/**
 * One piece of postal mail sent for a matter (table PostalMail).
 */
public class PostalMail implements java.io.Serializable, GS{
	protected String id;
	protected String cid;
	protected String type;
	protected String mailType;
	protected String subject;
	protected String fromAddress;
	protected String toAddress;
	/**
	 * Only readable here; options and metadata have no setter, so outside reflection they are
	 * filled only by code in this package or a subclass.
	 */
	protected String options;
	protected String metadata;
	protected String createdBy;
	/**
	 * Set to the clock time at construction and exposed only through a getter, so it keeps that
	 * value unless package or subclass code replaces it; sentDate starts null and has no accessor.
	 */
	protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());
	protected java.sql.Timestamp sentDate;
	/**
	 * Starts null; setLastUpdateDate is the only way this class offers to change it.
	 */
	protected java.sql.Timestamp lastUpdateDate;
	protected String status;
	protected String ref_pid;
	protected String ref_tid;
	/**
	 * Write-only here: setFile_type exists but no getter, so its value is read back through
	 * toString or toJSONObject.
	 */
	protected String file_type;
	protected String attrs;

	/**
	 * Leaves every field null except createdDate.
	 */
	public PostalMail(){}

	/////////////////// Setter & Getter ////////////////////

	public String getId(){
		return id;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getCid(){
		return cid;
	}

	public void setCid(String cid){
		this.cid = cid;
	}

	public String getType(){
		return type;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getMailType(){
		return mailType;
	}

	public void setMailType(String mailType){
		this.mailType = mailType;
	}

	public String getSubject(){
		return subject;
	}

	public void setSubject(String subject){
		this.subject = subject;
	}

	public String getFromAddress(){
		return fromAddress;
	}

	public void setFromAddress(String fromAddress){
		this.fromAddress = fromAddress;
	}

	public String getToAddress(){
		return toAddress;
	}

	public void setToAddress(String toAddress){
		this.toAddress = toAddress;
	}

	public String getOptions(){
		return options;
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

	public String getRef_pid(){
		return ref_pid;
	}

	public void setRef_pid(String ref_pid){
		this.ref_pid = ref_pid;
	}

	public String getRef_tid(){
		return ref_tid;
	}

	public void setRef_tid(String ref_tid){
		this.ref_tid = ref_tid;
	}

	public void setFile_type(String file_type){
		this.file_type = file_type;
	}

	/////////////////// Setter & Getter ////////////////////

	public String toString(){
		// Pairs follow field order with '|' between them and '}' after attrs; a null prints as
		// null, so an item with no sentDate shows sentDate=null.
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("id").append('=').append(id).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("type").append('=').append(type).append('|');
		buffer.append("mailType").append('=').append(mailType).append('|');
		buffer.append("subject").append('=').append(subject).append('|');
		buffer.append("fromAddress").append('=').append(fromAddress).append('|');
		buffer.append("toAddress").append('=').append(toAddress).append('|');
		buffer.append("options").append('=').append(options).append('|');
		buffer.append("metadata").append('=').append(metadata).append('|');
		buffer.append("createdBy").append('=').append(createdBy).append('|');
		buffer.append("createdDate").append('=').append(createdDate).append('|');
		buffer.append("sentDate").append('=').append(sentDate).append('|');
		buffer.append("lastUpdateDate").append('=').append(lastUpdateDate).append('|');
		buffer.append("status").append('=').append(status).append('|');
		buffer.append("ref_pid").append('=').append(ref_pid).append('|');
		buffer.append("ref_tid").append('=').append(ref_tid).append('|');
		buffer.append("file_type").append('=').append(file_type).append('|');
		buffer.append("attrs").append('=').append(attrs).append('}');
		return buffer.toString();
	}

	public JSONObject toJSONObject(String[] cols){
		// Each field is handed with its literal key and cols to mm.util.Misc.toJS; which keys are
		// written and how nulls appear is decided by that call, not here.
		JSONObject json = new JSONObject();
		mm.util.Misc.toJS(json, cols, "id", id);
		mm.util.Misc.toJS(json, cols, "cid", cid);
		mm.util.Misc.toJS(json, cols, "type", type);
		mm.util.Misc.toJS(json, cols, "mailType", mailType);
		mm.util.Misc.toJS(json, cols, "subject", subject);
		mm.util.Misc.toJS(json, cols, "fromAddress", fromAddress);
		mm.util.Misc.toJS(json, cols, "toAddress", toAddress);
		mm.util.Misc.toJS(json, cols, "options", options);
		mm.util.Misc.toJS(json, cols, "metadata", metadata);
		mm.util.Misc.toJS(json, cols, "createdBy", createdBy);
		mm.util.Misc.toJS(json, cols, "createdDate", createdDate);
		mm.util.Misc.toJS(json, cols, "sentDate", sentDate);
		mm.util.Misc.toJS(json, cols, "lastUpdateDate", lastUpdateDate);
		mm.util.Misc.toJS(json, cols, "status", status);
		mm.util.Misc.toJS(json, cols, "ref_pid", ref_pid);
		mm.util.Misc.toJS(json, cols, "ref_tid", ref_tid);
		mm.util.Misc.toJS(json, cols, "file_type", file_type);
		// attrs is passed as raw text; nothing in this class parses it.
		mm.util.Misc.toJS(json, cols, "attrs", attrs);
		return json;
	}

}
