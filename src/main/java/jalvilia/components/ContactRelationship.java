/*
 * Holds one directed link from contact id_from to contact id_to, with a relationship label, a
 * reverse label, the owning cid, the creator and the creation date. The two-id constructor sets
 * only the endpoints and leaves both labels at "related". get_as_id builds a single string key
 * from the two ids and the forward label. toString and toJSONObject render all seven fields in
 * declaration order.
 */
package jalvilia.components;

public class ContactRelationship implements java.io.Serializable, mm.util.GS
{
	protected String id_from;
	protected String id_to;
	/**
	 * Both labels default to "related". Only the seven-argument constructor or the setters change
	 * them, and that constructor copies its arguments as given, including null.
	 */
	protected String relationship = "related";
	protected String reverse_relationship = "related";
	protected String cid;
	protected String createdBy;
	/**
	 * Defaults to the construction time; the seven-argument constructor replaces it with its
	 * argument, which may be null.
	 */
	protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());

	/**
	 * default Constructor
	 */
	public ContactRelationship() 
	{	
	}

	/**
	 * Constructor
	 */
	public ContactRelationship(String id_from, String id_to, String relationship, String reverse_relationship, String cid, String createdBy, java.sql.Timestamp createdDate) 
	{
		init(id_from, id_to, relationship, reverse_relationship, cid, createdBy, createdDate);
	}

	/**
	 * Constructor
	 */
	public ContactRelationship(String id_from, String id_to) 
	{
		// Only the endpoints are set here, so both labels stay "related", createdDate keeps the
		// construction time, and cid and createdBy are null.
		init(id_from, id_to);
	}

	/**
	 * init
	 */
	protected void init(String id_from, String id_to, String relationship, String reverse_relationship, String cid, String createdBy, java.sql.Timestamp createdDate) 
	{
		this.id_from = id_from;
		this.id_to = id_to;
		this.relationship = relationship;
		this.reverse_relationship = reverse_relationship;
		this.cid = cid;
		this.createdBy = createdBy;
		this.createdDate = createdDate;
	}

	/**
	 * init
	 */
	protected void init(String id_from, String id_to) 
	{
		this.id_from = id_from;
		this.id_to = id_to;
	}

	/**
	 * getId_from
	 */
	public String getId_from() 
	{
		return this.id_from;
	}

	/**
	 * setId_from
	 */
	public void setId_from(String id_from) 
	{
		this.id_from = id_from;
	}

	/**
	 * getId_to
	 */
	public String getId_to() 
	{
		return this.id_to;
	}

	/**
	 * setId_to
	 */
	public void setId_to(String id_to) 
	{
		this.id_to = id_to;
	}

	/**
	 * getRelationship
	 */
	public String getRelationship() 
	{
		return this.relationship;
	}

	/**
	 * setRelationship
	 */
	public void setRelationship(String relationship) 
	{
		this.relationship = relationship;
	}

	/**
	 * getReverse_relationship
	 */
	public String getReverse_relationship() 
	{
		return this.reverse_relationship;
	}

	/**
	 * setReverse_relationship
	 */
	public void setReverse_relationship(String reverse_relationship) 
	{
		this.reverse_relationship = reverse_relationship;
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
	 * getCreatedDate
	 */
	public java.sql.Timestamp getCreatedDate() 
	{
		return this.createdDate;
	}

	/**
	 * setCreatedDate
	 */
	public void setCreatedDate(java.sql.Timestamp createdDate) 
	{
		this.createdDate = createdDate;
	}

	/**
	 * toString
	 */
	public String toString() 
	{
		// Produces text such as {id_from=a|id_to=b|relationship=related|...|createdDate=...}, and
		// a null field prints as null.
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("id_from").append('=').append(id_from).append('|');
		buffer.append("id_to").append('=').append(id_to).append('|');
		buffer.append("relationship").append('=').append(relationship).append('|');
		buffer.append("reverse_relationship").append('=').append(reverse_relationship).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("createdBy").append('=').append(createdBy).append('|');
		buffer.append("createdDate").append('=').append(createdDate).append('}');

		return buffer.toString();
	}

	/**
	 * Each field is passed with its name and x_fields to Misc.toJS, and the object returned holds
	 * whatever those calls add to it.
	 */
	public net.sf.json.JSONObject toJSONObject(String x_fields[]) 
	{
		net.sf.json.JSONObject json = new net.sf.json.JSONObject();

		mm.util.Misc.toJS(json, x_fields, "id_from", id_from);
		
		mm.util.Misc.toJS(json, x_fields, "id_to", id_to);
		
		mm.util.Misc.toJS(json, x_fields, "relationship", relationship);
		
		mm.util.Misc.toJS(json, x_fields, "reverse_relationship", reverse_relationship);
		
		mm.util.Misc.toJS(json, x_fields, "cid", cid);
		
		mm.util.Misc.toJS(json, x_fields, "createdBy", createdBy);
		
		mm.util.Misc.toJS(json, x_fields, "createdDate", createdDate);

		return json;
	}

	// special methods
	public String get_as_id()
	{
		// For example, id_from "a", id_to "b" and relationship "related" give "a-b-related". The
		// reverse label, cid and creator are not part of the key, so two links with the same ids
		// and forward label yield the same string, and a null id appears as "null".
		return id_from + "-" + id_to + "-" + relationship;
	}
}
