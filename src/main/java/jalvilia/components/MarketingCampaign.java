/*
 * Holds one marketing campaign record as a serializable bean. It carries identity strings, message
 * settings such as title, content, template and sender address, targeting by contact list and
 * filter, a status, audit timestamps and a free-form attrs string that holds a JSON object. The
 * scalar fields are plain get/set pairs, and toString and toJSONObject both emit every field under
 * the same key names in the same fixed order. GET and SET read and write single keys inside attrs
 * through a lazily parsed JSONObject cache. setAttrs drops that cache so that the next GET or SET
 * parses the new text again.
 */
package jalvilia.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

/**
 * Because the class is Serializable, every non-transient field is written with the object; _ATTRS_
 * is left out and is rebuilt from attrs on the first GET or SET after deserialization.
 */
public class MarketingCampaign implements Serializable, GS {
	
    protected String id;
    protected String cid;
    /**
     * name, type and status start as empty strings only for beans built by the no-argument or
     * id-only constructor; the full constructor overwrites them with whatever it is given, null
     * included.
     */
    protected String name = "";
    protected String type = "";
   
    protected String description;
    protected String title;
    protected String content;
    protected String contact_list;
    protected String contact_filter;
    protected String recurrence_schedule;
    protected String sg_template;
    protected String sg_suppression_group;
    protected String from_address;
    protected String status = "";
    
    protected String createdBy;
    /**
     * Defaults to the moment of construction. The full constructor replaces it with its argument,
     * so passing null leaves it null rather than falling back to the current time.
     */
    protected Timestamp created = new Timestamp(System.currentTimeMillis());
    protected Timestamp lastAccessDate;
    protected Timestamp lastUpdateDate;
    /**
     * The JSON text of extra keys. This string is what gets printed and exported; _ATTRS_ is only
     * its parsed view.
     */
    protected String attrs;
   
    /**
     * Parsed cache of attrs, built on demand by GET or SET. A null value means it has not been
     * parsed yet or the last parse failed.
     */
    private transient JSONObject _ATTRS_;
	//--------------------------------------------------------------------------
	/**
	 * Constructs a new MarketingCampaign.
	 */
    public MarketingCampaign() {
	}
	//--------------------------------------------------------------------------
	/**
	 * Constructs a new MarketingCampaign.
     * @param id
	 * @param cid
	 * @param name
	 * @param type
	 * @param description
	 * @param title
	 * @param content
	 * @param contact_list
	 * @param contact_filter
	 * @param recurrence_schedule
	 * @param sg_template
	 * @param sg_suppression_group
	 * @param from_address
	 * @param status
	 * @param createdBy
	 * @param created
	 * @param lastAccessDate
	 * @param lastUpdateDate
	 * @param attrs
	 */
    public MarketingCampaign(String id, String cid, String name,
                             String type, String description, String title,
                             String content, String contact_list,
                             String contact_filter, String recurrence_schedule, String sg_template,
                             String sg_suppression_group, String from_address, String status,
                             String createdBy, Timestamp created, Timestamp lastAccessDate,
                             Timestamp lastUpdateDate, String attrs) {
		// Routes through the overridable init, so a subclass that overrides init also changes what
		// this constructor does.
		init(id,cid,name,type,description,title,content,contact_list,contact_filter,recurrence_schedule,sg_template,sg_suppression_group,from_address,status,createdBy,created,lastAccessDate,lastUpdateDate,attrs);
	}
	//--------------------------------------------------------------------------
	/**
	 * Constructs a new MarketingCampaign.
	 * @param id
	 */
    public MarketingCampaign(String id) {
		// Sets only id; cid, title and the other fields stay null, while name, type and status
		// stay empty and created keeps its construction time.
		init(id);
	}
 
	//--------------------------------------------------------------------------
	/**
	 * Initializes the MarketingCampaign.
	 * @param id
	 * @param cid
	 * @param name
	 * @param type
	 * @param description
	 * @param title
	 * @param content
	 * @param contact_list
	 * @param contact_filter
	 * @param recurrence_schedule
	 * @param sg_template
	 * @param sg_suppression_group
	 * @param from_address
	 * @param status
	 * @param createdBy
	 * @param created
	 * @param lastAccessDate
	 * @param lastUpdateDate
	 * @param attrs
	 */
	protected void init(String id, String cid, String name,
                        String type, String description, String title,
                        String content, String contact_list,
                        String contact_filter, String recurrence_schedule, String sg_template,
                        String sg_suppression_group, String from_address, String status,
                        String createdBy, Timestamp created, Timestamp lastAccessDate,
                        Timestamp lastUpdateDate, String attrs) {
		// Assigns every field in parameter order, which is also the order toString uses. It leaves
		// _ATTRS_ alone, so only setAttrs and SET keep attrs and the cache in step.
		this.id = id;
		this.cid = cid;
		this.name = name;
		this.type = type;
	
		this.description = description;
		this.title = title;
		this.content = content;
		this.contact_list = contact_list;
		this.contact_filter = contact_filter;
		this.recurrence_schedule = recurrence_schedule;
		this.sg_template = sg_template;
		this.sg_suppression_group = sg_suppression_group;
		this.from_address = from_address;
		this.status = status;
		this.createdBy = createdBy;
		this.created = created;
		this.lastAccessDate = lastAccessDate;
		this.lastUpdateDate = lastUpdateDate;
		this.attrs = attrs;
	}
	//--------------------------------------------------------------------------
	/**
	 * Initializes the MarketingCampaign.
	 * @param id
	 */
    protected void init(String id) {
		this.id = id;
	}
	//--------------------------------------------------------------------------
	/**
	 * @return the id
	 */
    public String getId() {
		return id;
	}
    
    /**
     * @param id the id to set
     */
    public void setId(String id) {
    	this.id = id;
    }
	//--------------------------------------------------------------------------
	/**
	 * @return the cid
	 */
    public String getCid() {
		return cid;
	}
    
    /**
     * @param cid the cid to set
     */
    public void setCid(String cid) {
    	this.cid = cid;
    }
	//--------------------------------------------------------------------------
	/**
	 * @return the name
	 */
    public String getName() {
		return name;
	}
    
    /**
     * @param name the name to set
     */
    public void setName(String name) {
    	this.name = name;
    }
	//--------------------------------------------------------------------------
	/**
	 * @return the type
	 */
    public String getType() {
		return type;
	}
    
    /**
     * @param type the type to set
     */
    public void setType(String type) {
    	this.type = type;
    }
	//--------------------------------------------------------------------------
	/**
	 * @return the description
	 */
    public String getDescription() {
		return description;
	}
    
    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
    	this.description = description;
    }
	//--------------------------------------------------------------------------
	/**
	 * @return the title
	 */
    public String getTitle() {
		return title;
	}
    
    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
    	this.title = title;
    }
	//--------------------------------------------------------------------------
	/**
	 * @return the content
	 */
    public String getContent() {
		return content;
	}
    
    /**
     * @param content the content to set
     */
    public void setContent(String content) {
    	this.content = content;
    }
	//--------------------------------------------------------------------------
	/**
	 * @return the contact_list
	 */
    public String getContact_list() {
		return contact_list;
	}
    
    /**
     * @param contact_list the contact_list to set
     */
    public void setContact_list(String contact_list) {
    	this.contact_list = contact_list;
    }
	//--------------------------------------------------------------------------
	/**
	 * @return the contact_filter
	 */
    public String getContact_filter() {
		return contact_filter;
	}
    
    /**
     * @param contact_filter the contact_filter to set
     */
    public void setContact_filter(String contact_filter) {
    	this.contact_filter = contact_filter;
    }
	/**
	 * The recurrence, template, suppression-group and sender accessors pass values through
	 * unchanged, with no checks on the strings.
	 */
	public String getRecurrence_schedule() {
		return recurrence_schedule;
	}

	public void setRecurrence_schedule(String recurrence_schedule) {
		this.recurrence_schedule = recurrence_schedule;
	}
	public String getSg_template() {
		return sg_template;
	}

	public void setSg_template(String sg_template) {
		this.sg_template = sg_template;
	}
	
	public String getSg_suppression_group() {
		return sg_suppression_group;
	}

	public void setSg_suppression_group(String sg_suppression_group) {
		this.sg_suppression_group = sg_suppression_group;
	}
	public String getFrom_address() {
		return from_address;
	}

	public void setFrom_address(String from_address) {
		this.from_address = from_address;
	}
	
	//--------------------------------------------------------------------------
	/**
	 * @return the status
	 */
    public String getStatus() {
		return status;
	}
    
    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
    	this.status = status;
    }
	//--------------------------------------------------------------------------
	/**
	 * @return the createdBy
	 */
    public String getCreatedBy() {
		return createdBy;
	}
    
    /**
     * @param createdBy the createdBy to set
     */
    public void setCreatedBy(String createdBy) {
    	this.createdBy = createdBy;
    }
	//--------------------------------------------------------------------------
	/**
	 * @return the created
	 */
    public Timestamp getCreated() {
		return created;
	}
    
    /**
     * @param created the created to set
     */
    public void setCreated(Timestamp created) {
    	this.created = created;
    }
	//--------------------------------------------------------------------------
	/**
	 * @return the lastAccessDate
	 */
    public Timestamp getLastAccessDate() {
		return lastAccessDate;
	}
    
    /**
     * @param lastAccessDate the lastAccessDate to set
     */
    public void setLastAccessDate(Timestamp lastAccessDate) {
    	this.lastAccessDate = lastAccessDate;
    }
	//--------------------------------------------------------------------------
	/**
	 * @return the lastUpdateDate
	 */
    public Timestamp getLastUpdateDate() {
		return lastUpdateDate;
	}
    
    /**
     * @param lastUpdateDate the lastUpdateDate to set
     */
    public void setLastUpdateDate(Timestamp lastUpdateDate) {
    	this.lastUpdateDate = lastUpdateDate;
    }
	//--------------------------------------------------------------------------
	/**
	 * @return the attrs
	 */
    public String getAttrs() {
		return attrs;
	}
    
    /**
     * @param attrs the attrs to set
     */
    public void setAttrs(String attrs) {
    	// The cache must be cleared together with the text; otherwise GET would keep answering
    	// from the object parsed out of the previous attrs.
    	this.attrs = attrs;
    	_ATTRS_ = null;
    }
	
	
	//--------------------------------------------------------------------------
	/**
	 * Returns information about the MarketingCampaign.
	 * @return information about the MarketingCampaign.
	 */
	@Override
	public String toString() {
		// Builds key=value pairs separated by '|' inside braces, and null fields print as the text
		// null. For example, id "7" with a null cid and an empty name starts as
		// {id=7|cid=null|name=| and the string ends with the attrs pair and '}'.
		java.lang.StringBuffer buffer = new java.lang.StringBuffer("{");
		buffer.append("id").append('=').append(id).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("name").append('=').append(name).append('|');
		buffer.append("type").append('=').append(type).append('|');
	
		buffer.append("description").append('=').append(description).append('|');
		buffer.append("title").append('=').append(title).append('|');
		buffer.append("content").append('=').append(content).append('|');
		buffer.append("contact_list").append('=').append(contact_list).append('|');
		buffer.append("contact_filter").append('=').append(contact_filter).append('|');
		buffer.append("recurrence_schedule").append('=').append(recurrence_schedule).append('|');
		buffer.append("sg_template").append('=').append(sg_template).append('|');
		buffer.append("sg_suppression_group").append('=').append(sg_suppression_group).append('|');
		buffer.append("from_address").append('=').append(from_address).append('|');
		buffer.append("status").append('=').append(status).append('|');
		buffer.append("createdBy").append('=').append(createdBy).append('|');
		buffer.append("created").append('=').append(created).append('|');
		buffer.append("lastAccessDate").append('=').append(lastAccessDate).append('|');
		buffer.append("lastUpdateDate").append('=').append(lastUpdateDate).append('|');
		buffer.append("attrs").append('=').append(attrs).append('}');
		return buffer.toString();
	}
	
	
	/**
	 * Hands each field, its key name and the caller's fields array to Misc.toJS, which decides
	 * from fields what goes into the object; the key names match those in toString.
	 */
	public JSONObject toJSONObject(String[] fields) {
		JSONObject object = new JSONObject();
		Misc.toJS(object, fields, "id", id);
		Misc.toJS(object, fields, "cid", cid);
		Misc.toJS(object, fields, "name", name);
		Misc.toJS(object, fields, "type", type);
	
		Misc.toJS(object, fields, "description", description);
		Misc.toJS(object, fields, "title", title);
		Misc.toJS(object, fields, "content", content);
		Misc.toJS(object, fields, "contact_list", contact_list);
		Misc.toJS(object, fields, "contact_filter", contact_filter);
		Misc.toJS(object, fields, "recurrence_schedule", recurrence_schedule);
		Misc.toJS(object, fields, "sg_template", sg_template);
		Misc.toJS(object, fields, "sg_suppression_group", sg_suppression_group);
		Misc.toJS(object, fields, "from_address", from_address);
		Misc.toJS(object, fields, "status", status);
		Misc.toJS(object, fields, "createdBy", createdBy);
		Misc.toJS(object, fields, "created", created);
		Misc.toJS(object, fields, "lastAccessDate", lastAccessDate);
		Misc.toJS(object, fields, "lastUpdateDate", lastUpdateDate);
		// attrs goes in as the raw String field, not as the parsed _ATTRS_ object.
		Misc.toJS(object, fields, "attrs", attrs);
		return object;
	}
    
	
	
	/**
	 * Looks up one key in the JSON held by attrs, parsing the text only once and reusing the
	 * cached object until setAttrs clears it.
	 */
	public Object GET(String name) {
		// When attrs is empty, no parse happens and the cache stays null, so every key reads as
		// null. A failed parse also leaves the cache null, prints the stack trace and is tried
		// again on the next call.
		if(_ATTRS_== null && !Validator.empty(attrs)) {
			try {
				_ATTRS_ = JSONObject.fromObject(attrs);
			}catch(Exception e) {e.printStackTrace();}
		}
		// opt returns null for a key that is absent, so a missing key and a missing or unparsable
		// attrs look the same to the caller.
		return _ATTRS_ == null ? null : _ATTRS_.opt(name);
	}
	/**
	 * Adds, replaces or removes one key in attrs and rewrites the attrs text from the cached
	 * object, so the two always agree once this method returns.
	 */
	public void SET(String name, Object value) {
		if(_ATTRS_== null) {
			try {
				// Empty attrs starts a new empty object instead of parsing, so the first SET on a
				// fresh bean works without any prior setAttrs.
				_ATTRS_ = Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
			}catch(Exception e) {
				System.err.println("NOT JSON "+attrs);
				e.printStackTrace();
				_ATTRS_ = new JSONObject();
			}
		}
		
		// A null value, or the exact String "null", removes the key instead of storing it. For
		// example, with attrs {"a":1}, SET("b","x") gives keys a and b, and SET("a",null) then
		// leaves only b.
		if(value != null && !"null".equals(value)) {
			_ATTRS_.put(name, value);
		}
		else {
			_ATTRS_.remove(name);
		}
		// Writes the field directly instead of calling setAttrs, so the cache stays valid and the
		// next call needs no parse.
		attrs =  _ATTRS_.toString();
	}
	
}
