/*
 * Holds one membership row linking a contact list to a contact, keyed by the pair list_id and
 * contact_id, together with the owning cid, a tag, the creator and the creation time. One
 * constructor fills all six fields and the other fills only the key pair. toString and
 * toJSONObject render all six fields in the same order.
 */
package jalvilia.components;

public class ContactListMember implements java.io.Serializable, mm.util.GS
{
	protected String list_id;
	protected String contact_id;
	protected String cid;
	protected String tag;
	protected String createdBy;
	/**
	 * Defaults to the construction time; the six-argument constructor replaces it with its
	 * argument, which may be null.
	 */
	protected java.sql.Timestamp created = new java.sql.Timestamp(System.currentTimeMillis());

	/**
	 * default Constructor
	 */
	public ContactListMember() 
	{	
	}

	/**
	 * Constructor
	 */
	public ContactListMember(String list_id, String contact_id, String cid, String tag, String createdBy, java.sql.Timestamp created) 
	{
		init(list_id, contact_id, cid, tag, createdBy, created);
	}

	/**
	 * Constructor
	 */
	public ContactListMember(String list_id, String contact_id) 
	{
		// Only the two key fields are set here, so cid, tag and createdBy stay null and created
		// keeps the construction time.
		init(list_id, contact_id);
	}

	/**
	 * init
	 */
	protected void init(String list_id, String contact_id, String cid, String tag, String createdBy, java.sql.Timestamp created) 
	{
		this.list_id = list_id;
		this.contact_id = contact_id;
		this.cid = cid;
		this.tag = tag;
		this.createdBy = createdBy;
		this.created = created;
	}

	/**
	 * init
	 */
	protected void init(String list_id, String contact_id) 
	{
		this.list_id = list_id;
		this.contact_id = contact_id;
	}

	/**
	 * getList_id
	 */
	public String getList_id() 
	{
		return this.list_id;
	}

	/**
	 * setList_id
	 */
	public void setList_id(String list_id) 
	{
		this.list_id = list_id;
	}

	/**
	 * getContact_id
	 */
	public String getContact_id() 
	{
		return this.contact_id;
	}

	/**
	 * setContact_id
	 */
	public void setContact_id(String contact_id) 
	{
		this.contact_id = contact_id;
	}

	/**
	 * getCid
	 */
	public String getCid() 
	{
		return this.cid;
	}

	/**
	 * setCid
	 */
	public void setCid(String cid) 
	{
		this.cid = cid;
	}

	/**
	 * getTag
	 */
	public String getTag() 
	{
		return this.tag;
	}

	/**
	 * setTag
	 */
	public void setTag(String tag) 
	{
		this.tag = tag;
	}

	/**
	 * getCreatedBy
	 */
	public String getCreatedBy() 
	{
		return this.createdBy;
	}

	/**
	 * setCreatedBy
	 */
	public void setCreatedBy(String createdBy) 
	{
		this.createdBy = createdBy;
	}

	/**
	 * getCreated
	 */
	public java.sql.Timestamp getCreated() 
	{
		return this.created;
	}

	/**
	 * setCreated
	 */
	public void setCreated(java.sql.Timestamp created) 
	{
		this.created = created;
	}

	/**
	 * toString
	 */
	public String toString() 
	{
		// Produces text such as {list_id=l1|contact_id=c1|cid=x|tag=t|createdBy=u|created=...},
		// and a null field prints as null.
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("list_id").append('=').append(list_id).append('|');
		buffer.append("contact_id").append('=').append(contact_id).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("tag").append('=').append(tag).append('|');
		buffer.append("createdBy").append('=').append(createdBy).append('|');
		buffer.append("created").append('=').append(created).append('}');

		return buffer.toString();
	}

	/**
	 * Each field is passed with its name and x_fields to Misc.toJS, and the object returned holds
	 * whatever those calls add to it.
	 */
	public net.sf.json.JSONObject toJSONObject(String x_fields[]) 
	{
		net.sf.json.JSONObject json = new net.sf.json.JSONObject();

		mm.util.Misc.toJS(json, x_fields, "list_id", list_id);
		
		mm.util.Misc.toJS(json, x_fields, "contact_id", contact_id);
		
		mm.util.Misc.toJS(json, x_fields, "cid", cid);
		
		mm.util.Misc.toJS(json, x_fields, "tag", tag);
		
		mm.util.Misc.toJS(json, x_fields, "createdBy", createdBy);
		
		mm.util.Misc.toJS(json, x_fields, "created", created);

		return json;
	}
}
