/*
 * Holds one contact-list record as plain fields with getters and setters, plus a free-form attrs
 * string that GET and SET treat as a JSON object. The parsed form is cached in the transient
 * _ATTRS_ field: GET parses attrs lazily on first use, and SET applies a change to the cached
 * object and then writes the whole object back into attrs, keeping the text and the cache in step.
 * setAttrs clears the cache so that the next GET or SET re-parses the new text. toString and
 * toJSONObject render all ten fields in declaration order.
 */
package jalvilia.components;

public class ContactList implements java.io.Serializable, mm.util.GS
{
	protected String id;
	protected String name;
	protected String cid;
	protected String createdBy;
	/**
	 * Defaults to the construction time when the default or id-only constructor is used; the full
	 * constructor overwrites it with its argument, even when that argument is null.
	 */
	protected java.sql.Timestamp created = new java.sql.Timestamp(System.currentTimeMillis());
	protected java.sql.Timestamp lastUpdateDate;
	/**
	 * Starts as an empty string rather than null, but the full init copies whatever status it is
	 * given, null included.
	 */
	protected String status = "";
	protected String config;
	protected String description;
	protected String attrs;

	/**
	 * default Constructor
	 */
	public ContactList() 
	{	
	}

	/**
	 * Constructor
	 */
	public ContactList(String id, String name, String cid, String createdBy, java.sql.Timestamp created, java.sql.Timestamp lastUpdateDate, String status, String config, String description, String attrs) 
	{
		init(id, name, cid, createdBy, created, lastUpdateDate, status, config, description, attrs);
	}

	/**
	 * Constructor
	 */
	public ContactList(String id) 
	{
		// Only id is set here, so created keeps the construction time, status stays "", and every
		// other field is null.
		init(id);
	}

	/**
	 * init
	 */
	protected void init(String id, String name, String cid, String createdBy, java.sql.Timestamp created, java.sql.Timestamp lastUpdateDate, String status, String config, String description, String attrs) 
	{
		this.id = id;
		this.name = name;
		this.cid = cid;
		this.createdBy = createdBy;
		this.created = created;
		this.lastUpdateDate = lastUpdateDate;
		this.status = status;
		this.config = config;
		this.description = description;
		this.attrs = attrs;
	}

	/**
	 * init
	 */
	protected void init(String id) 
	{
		this.id = id;
	}

	/**
	 * getId
	 */
	public String getId() 
	{
		return this.id;
	}

	/**
	 * setId
	 */
	public void setId(String id) 
	{
		this.id = id;
	}

	/**
	 * getName
	 */
	public String getName() 
	{
		return this.name;
	}

	/**
	 * setName
	 */
	public void setName(String name) 
	{
		this.name = name;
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
	 * getLastUpdateDate
	 */
	public java.sql.Timestamp getLastUpdateDate() 
	{
		return this.lastUpdateDate;
	}

	/**
	 * setLastUpdateDate
	 */
	public void setLastUpdateDate(java.sql.Timestamp lastUpdateDate) 
	{
		this.lastUpdateDate = lastUpdateDate;
	}

	/**
	 * getStatus
	 */
	public String getStatus() 
	{
		return this.status;
	}

	/**
	 * setStatus
	 */
	public void setStatus(String status) 
	{
		this.status = status;
	}

	/**
	 * getConfig
	 */
	public String getConfig() 
	{
		return this.config;
	}

	/**
	 * setConfig
	 */
	public void setConfig(String config) 
	{
		this.config = config;
	}

	/**
	 * getDescription
	 */
	public String getDescription() 
	{
		return this.description;
	}

	/**
	 * setDescription
	 */
	public void setDescription(String description) 
	{
		this.description = description;
	}

	/**
	 * getAttrs
	 */
	public String getAttrs() 
	{
		return this.attrs;
	}

	/**
	 * setAttrs
	 */
	public void setAttrs(String attrs) 
	{
		this.attrs = attrs;
		// Dropping the cache is required here. Without it, GET would keep returning values parsed
		// from the old attrs, and the next SET would merge into the old object and overwrite the
		// new text.
		this._ATTRS_ = null;
	}

	/**
	 * toString
	 */
	public String toString() 
	{
		// Produces text such as {id=a|name=b|...|attrs=c}, and a null field prints as the word
		// null.
		StringBuffer buffer = new StringBuffer("{");
		buffer.append("id").append('=').append(id).append('|');
		buffer.append("name").append('=').append(name).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("createdBy").append('=').append(createdBy).append('|');
		buffer.append("created").append('=').append(created).append('|');
		buffer.append("lastUpdateDate").append('=').append(lastUpdateDate).append('|');
		buffer.append("status").append('=').append(status).append('|');
		buffer.append("config").append('=').append(config).append('|');
		buffer.append("description").append('=').append(description).append('|');
		buffer.append("attrs").append('=').append(attrs).append('}');

		return buffer.toString();
	}

	/**
	 * Each field is passed with its name and x_fields to Misc.toJS, and the object returned holds
	 * whatever those calls add to it.
	 */
	public net.sf.json.JSONObject toJSONObject(String x_fields[]) 
	{
		net.sf.json.JSONObject json = new net.sf.json.JSONObject();

		mm.util.Misc.toJS(json, x_fields, "id", id);
		
		mm.util.Misc.toJS(json, x_fields, "name", name);
		
		mm.util.Misc.toJS(json, x_fields, "cid", cid);
		
		mm.util.Misc.toJS(json, x_fields, "createdBy", createdBy);
		
		mm.util.Misc.toJS(json, x_fields, "created", created);
		
		mm.util.Misc.toJS(json, x_fields, "lastUpdateDate", lastUpdateDate);
		
		mm.util.Misc.toJS(json, x_fields, "status", status);
		
		mm.util.Misc.toJS(json, x_fields, "config", config);
		
		mm.util.Misc.toJS(json, x_fields, "description", description);
		
		mm.util.Misc.toJS(json, x_fields, "attrs", attrs);

		return json;
	}
	
	// 基于JSON对象存储附加参数的实现
	private transient net.sf.json.JSONObject _ATTRS_;

	/**
	 * GET (use attrs)
	 */
	public Object GET(String field) 
	{
		// Parsing happens only when nothing is cached and attrs is not empty. A parse failure is
		// printed and leaves _ATTRS_ null, so this call returns null and the next call tries to
		// parse again.
		if (_ATTRS_ == null && !mm.util.Validator.empty(attrs)) {
			try {
				_ATTRS_ = net.sf.json.JSONObject.fromObject(attrs);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		return _ATTRS_ == null ? null : _ATTRS_.opt(field);
	}

	/**
	 * SET (use attrs)
	 */
	public void SET(String field, Object value) 
	{
		if (_ATTRS_ == null) {
			try {
				// After this block _ATTRS_ is never null. If attrs cannot be parsed, the error is
				// logged and a fresh empty object is used, so the old text is lost once the result
				// is written back below.
				_ATTRS_ = mm.util.Validator.empty(attrs) ? new net.sf.json.JSONObject() : net.sf.json.JSONObject.fromObject(attrs);
			}
			catch (Exception e) {
				System.err.println("NOT JSON " + attrs);
				e.printStackTrace();

				_ATTRS_ = new net.sf.json.JSONObject();
			}
		}
		
		// A null value or the string "null" deletes the key instead of storing it; for example,
		// SET("x", "null") removes x from attrs.
		if (value == null || "null".equals(value)) {
			_ATTRS_.remove(field);
		} else {
			_ATTRS_.put(field, value);
		}

		// The whole object is re-serialised on every SET, so attrs always reflects the latest
		// change.
		attrs = _ATTRS_.toString();
	}
}
