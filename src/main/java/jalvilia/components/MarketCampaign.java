package jalvilia.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

/**
 * Bean for one campaign row. The JSON in attrs is read and written through GET and SET, which keep
 * a parsed copy in a transient field.
 */
public class MarketCampaign implements Serializable, GS {
	
    protected String id;
    protected String cid;
    protected String name = "";
    protected String trigger_type = "";
    protected String contact_list = "";
    protected String contact_filter = "";
    protected String description;
    protected String workflow;
    protected String status = "";
    protected String createdBy;
    /**
     * Defaults to the moment of construction. The full init replaces it with whatever is passed,
     * including null.
     */
    protected Timestamp created = new Timestamp(System.currentTimeMillis());
    protected Timestamp lastAccessDate;
    protected Timestamp lastUpdateDate;
    protected Timestamp start_time;
    protected Timestamp actual_start_time;
    protected String attrs;
   
    /**
     * Transient, so it is not serialized. After deserialization it starts as null and is rebuilt
     * from attrs on the next GET or SET, which is why SET always writes its result back into
     * attrs.
     */
    private transient JSONObject _ATTRS_;
	//--------------------------------------------------------------------------
	/**
	 * Constructs a new MarketCampaign.
	 */
    public MarketCampaign() {
	}
	//--------------------------------------------------------------------------
	/**
	 * Constructs a new MarketCampaign.
	 * @param id
	 * @param cid
	 * @param name
	 * @param trigger_type
	 * @param contact_list
	 * @param contact_filter
	 * @param description
	 * @param workflow
	 * @param status
	 * @param createdBy
	 * @param created
	 * @param lastAccessDate
	 * @param lastUpdateDate
	 * @param start_time
	 * @param actual_start_time
	 * @param attrs
	 */
    public MarketCampaign(String id, String cid, String name,
                          String trigger_type, String contact_list,
                          String contact_filter, String description, String workflow,
                          String status, String createdBy, Timestamp created,
                          Timestamp lastAccessDate, Timestamp lastUpdateDate,
                          Timestamp start_time, Timestamp actual_start_time,
                          String attrs) {
		// All sixteen values are assigned as given, with no defaults. A null argument overwrites
		// the empty-string defaults of name, trigger_type, contact_list, contact_filter and
		// status.
		init(id,cid,name,trigger_type,contact_list,contact_filter,description,workflow,status,createdBy,created,lastAccessDate,lastUpdateDate,start_time,actual_start_time,attrs);
	}
	//--------------------------------------------------------------------------
	/**
	 * Constructs a new MarketCampaign.
	 * @param id
	 */
    public MarketCampaign(String id) {
		// Only id is set. The other fields keep their declared defaults: empty strings, created
		// set to now, and nulls.
		init(id);
	}
 
	//--------------------------------------------------------------------------
	/**
	 * Initializes the MarketCampaign.
	 * @param id
	 * @param cid
	 * @param name
	 * @param trigger_type
	 * @param contact_list
	 * @param contact_filter
	 * @param description
	 * @param workflow
	 * @param status
	 * @param createdBy
	 * @param created
	 * @param lastAccessDate
	 * @param lastUpdateDate
	 * @param start_time
	 * @param actual_start_time
	 * @param attrs
	 */
	protected void init(String id, String cid, String name,
                        String trigger_type, String contact_list,
                        String contact_filter, String description, String workflow,
                        String status, String createdBy, Timestamp created,
                        Timestamp lastAccessDate, Timestamp lastUpdateDate,
                        Timestamp start_time, Timestamp actual_start_time,
                        String attrs) {
		this.id = id;
		this.cid = cid;
		this.name = name;
		this.trigger_type = trigger_type;
		this.contact_list = contact_list;
		this.contact_filter = contact_filter;
		this.description = description;
		this.workflow = workflow;
		this.status = status;
		this.createdBy = createdBy;
		this.created = created;
		this.lastAccessDate = lastAccessDate;
		this.lastUpdateDate = lastUpdateDate;
		this.start_time = start_time;
		this.actual_start_time = actual_start_time;
		this.attrs = attrs;
	}
	//--------------------------------------------------------------------------
	/**
	 * Initializes the MarketCampaign.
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
	 * @return the trigger_type
	 */
    public String getTrigger_type() {
		return trigger_type;
	}
    
    /**
     * @param trigger_type the trigger_type to set
     */
    public void setTrigger_type(String trigger_type) {
    	this.trigger_type = trigger_type;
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
	 * @return the workflow
	 */
    public String getWorkflow() {
		return workflow;
	}
    
    /**
     * @param workflow the workflow to set
     */
    public void setWorkflow(String workflow) {
    	this.workflow = workflow;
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
	 * @return the start_time
	 */
    public Timestamp getStart_time() {
		return start_time;
	}
    
    /**
     * @param start_time the start_time to set
     */
    public void setStart_time(Timestamp start_time) {
    	this.start_time = start_time;
    }
	//--------------------------------------------------------------------------
	/**
	 * @return the actual_start_time
	 */
    public Timestamp getActual_start_time() {
		return actual_start_time;
	}
    
    /**
     * @param actual_start_time the actual_start_time to set
     */
    public void setActual_start_time(Timestamp actual_start_time) {
    	this.actual_start_time = actual_start_time;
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
    	this.attrs = attrs;
    	this._ATTRS_ = null;
    }
	
	
	
	//--------------------------------------------------------------------------
	/**
	 * Returns information about the MarketCampaign.
	 * @return information about the MarketCampaign.
	 */
	@Override
	public String toString() {
		// The output has the form {id=...|cid=...|...|attrs=...}. A null field prints as the text
		// "null" because StringBuffer.append does that.
		java.lang.StringBuffer buffer = new java.lang.StringBuffer("{");
		buffer.append("id").append('=').append(id).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("name").append('=').append(name).append('|');
		buffer.append("trigger_type").append('=').append(trigger_type).append('|');
		buffer.append("contact_list").append('=').append(contact_list).append('|');
		buffer.append("contact_filter").append('=').append(contact_filter).append('|');
		buffer.append("description").append('=').append(description).append('|');
		buffer.append("workflow").append('=').append(workflow).append('|');
		buffer.append("status").append('=').append(status).append('|');
		buffer.append("createdBy").append('=').append(createdBy).append('|');
		buffer.append("created").append('=').append(created).append('|');
		buffer.append("lastAccessDate").append('=').append(lastAccessDate).append('|');
		buffer.append("lastUpdateDate").append('=').append(lastUpdateDate).append('|');
		buffer.append("start_time").append('=').append(start_time).append('|');
		buffer.append("actual_start_time").append('=').append(actual_start_time).append('|');
		buffer.append("attrs").append('=').append(attrs).append('}');
		return buffer.toString();
	}
    
	/**
	 * Every field is passed to Misc.toJS with its own key, together with the caller's fields
	 * array. The key strings must stay equal to the field names that callers list.
	 */
	public JSONObject toJSONObject(String[] fields) {
		JSONObject object = new JSONObject();
		Misc.toJS(object, fields, "id", id);
		Misc.toJS(object, fields, "cid", cid);
		Misc.toJS(object, fields, "name", name);
		Misc.toJS(object, fields, "trigger_type", trigger_type);
		Misc.toJS(object, fields, "contact_list", contact_list);
		Misc.toJS(object, fields, "contact_filter", contact_filter);
		Misc.toJS(object, fields, "description", description);
		Misc.toJS(object, fields, "workflow", workflow);
		Misc.toJS(object, fields, "status", status);
		Misc.toJS(object, fields, "createdBy", createdBy);
		Misc.toJS(object, fields, "created", created);
		Misc.toJS(object, fields, "lastAccessDate", lastAccessDate);
		Misc.toJS(object, fields, "lastUpdateDate", lastUpdateDate);
		Misc.toJS(object, fields, "start_time", start_time);
		Misc.toJS(object, fields, "actual_start_time", actual_start_time);
		Misc.toJS(object, fields, "attrs", attrs);
		return object;
	}
    
	
	
	/**
	 * Looks up one key in the attrs JSON. Returns null when attrs is empty, when it fails to
	 * parse, or when the key is absent.
	 */
	public Object GET(String name) {
		// The JSON is parsed once and cached. If parsing fails, the cache stays null, so each
		// later GET parses again and prints the stack trace again.
		if(_ATTRS_== null && !Validator.empty(attrs)) {
			try {
				_ATTRS_ = JSONObject.fromObject(attrs);
			}catch(Exception e) {e.printStackTrace();}
		}
		return _ATTRS_ == null ? null : _ATTRS_.opt(name);
	}
	/**
	 * Adds, replaces or removes one key in the attrs JSON, then serializes the whole object back
	 * into attrs.
	 */
	public void SET(String name, Object value) {
		if(_ATTRS_== null) {
			try {
				// If attrs holds text that is not JSON, the catch below starts from an empty
				// object. The old text is then lost when attrs is rewritten at the end of this
				// method.
				_ATTRS_ = Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
			}catch(Exception e) {
				System.err.println("NOT JSON "+attrs);
				e.printStackTrace();
				_ATTRS_ = new JSONObject();
			}
		}
		
		// Both a null value and the string "null" remove the key instead of storing it, so a key
		// can never hold the literal text "null".
		if(value != null && !"null".equals(value)) {
			_ATTRS_.put(name, value);
		}
		else {
			_ATTRS_.remove(name);
		}
		// The field is reserialized on every call. attrs then stays the form that persists, since
		// the parsed copy is transient.
		attrs =  _ATTRS_.toString();
	}
	
}
