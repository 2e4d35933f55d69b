package jalvilia.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;
import mm.util.Validator;

import net.sf.json.JSONObject;

/**
 * Bean for the result row of one campaign and one contact. The two-argument constructor sets just
 * that pair.
 */
public class MarketingCampaignActionResults implements Serializable, GS {
	
    protected String campaign_id;
    protected String contact_id;
    protected String cid;
    protected String flow_path;
    protected String results;
    protected String createdBy;
    /**
     * Defaults to the construction time. The full init overwrites it, even with null.
     */
    protected Timestamp created = new Timestamp(System.currentTimeMillis());
    protected Timestamp lastUpdateDate;
    protected Timestamp nextActiveDate;
    protected Timestamp closedDate;
    /**
     * Starts empty. A null passed to the full init replaces it.
     */
    protected String status = "";
    
    protected String attrs;
   
    /**
     * Transient parsed copy of attrs. It is rebuilt lazily after deserialization, which is why SET
     * writes back to attrs every time.
     */
    private transient JSONObject _ATTRS_;
	//--------------------------------------------------------------------------
	/**
	 * Constructs a new MarketingCampaignActionResults.
	 */
    public MarketingCampaignActionResults() {
	}
	//--------------------------------------------------------------------------
	/**
	 * Constructs a new MarketingCampaignActionResults.
	 * @param campaign_id
	 * @param contact_id
	 * @param cid
	 * @param flow_path
	 * @param results
	 * @param createdBy
	 * @param created
	 * @param lastUpdateDate
	 * @param nextActiveDate
	 * @param closedDate
	 * @param status
	 * @param attrs
	 */
    public MarketingCampaignActionResults(String campaign_id, String contact_id,
                                          String cid, String flow_path, String results,
                                          String createdBy, Timestamp created, Timestamp lastUpdateDate,
                                          Timestamp nextActiveDate, Timestamp closedDate, String status,
                                          String attrs) {
		// All twelve values are assigned in this order. closedDate comes after nextActiveDate, so
		// callers must pass them in that order.
		init(campaign_id,contact_id,cid,flow_path,results,createdBy,created,lastUpdateDate,nextActiveDate, closedDate, status,attrs);
	}
	//--------------------------------------------------------------------------
	/**
	 * Constructs a new MarketingCampaignActionResults.
	 * @param campaign_id
	 * @param contact_id
	 */
    public MarketingCampaignActionResults(String campaign_id, String contact_id) {
		// Sets only campaign_id and contact_id. The other fields keep their declared defaults.
		init(campaign_id,contact_id);
	}
 
	//--------------------------------------------------------------------------
	/**
	 * Initializes the MarketingCampaignActionResults.
	 * @param campaign_id
	 * @param contact_id
	 * @param cid
	 * @param flow_path
	 * @param results
	 * @param createdBy
	 * @param created
	 * @param lastUpdateDate
	 * @param nextActiveDate
	 * @param closedDate
	 * @param status
	 * @param attrs
	 */
	protected void init(String campaign_id, String contact_id,
                        String cid, String flow_path, String results,
                        String createdBy, Timestamp created, Timestamp lastUpdateDate,
                        Timestamp nextActiveDate, Timestamp closedDate, String status,
                        String attrs) {
		this.campaign_id = campaign_id;
		this.contact_id = contact_id;
		this.cid = cid;
		this.flow_path = flow_path;
		this.results = results;
		this.createdBy = createdBy;
		this.created = created;
		this.lastUpdateDate = lastUpdateDate;
		this.nextActiveDate = nextActiveDate;
		this.closedDate = closedDate;
		this.status = status;
		this.attrs = attrs;
	}
	//--------------------------------------------------------------------------
	/**
	 * Initializes the MarketingCampaignActionResults.
	 * @param campaign_id
	 * @param contact_id
	 */
    protected void init(String campaign_id, String contact_id) {
		this.campaign_id = campaign_id;
		this.contact_id = contact_id;
	}
	//--------------------------------------------------------------------------
	/**
	 * @return the campaign_id
	 */
    public String getCampaign_id() {
		return campaign_id;
	}
    
    /**
     * @param campaign_id the campaign_id to set
     */
    public void setCampaign_id(String campaign_id) {
    	this.campaign_id = campaign_id;
    }
    //--------------------------------------------------------------------------
	/**
	 * @return the contact_id
	 */
    public String getContact_id() {
		return contact_id;
	}
    
    /**
     * @param contact_id the contact_id to set
     */
    public void setContact_id(String contact_id) {
    	this.contact_id = contact_id;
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
	 * @return the flow_path
	 */
    public String getFlow_path() {
		return flow_path;
	}
    
    /**
     * @param flow_path the flow_path to set
     */
    public void setFlow_path(String flow_path) {
    	this.flow_path = flow_path;
    }
	//--------------------------------------------------------------------------
	/**
	 * @return the results
	 */
    public String getResults() {
		return results;
	}
    
    /**
     * @param results the results to set
     */
    public void setResults(String results) {
    	this.results = results;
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
	 * @return the nextActiveDate
	 */
    public Timestamp getNextActiveDate() {
		return nextActiveDate;
	}
    
    /**
     * @param nextActiveDate the nextActiveDate to set
     */
    public void setNextActiveDate(Timestamp nextActiveDate) {
    	this.nextActiveDate = nextActiveDate;
    }
	/**
	 * @return the closedDate
	 */
    public Timestamp getClosedDate() {
		return closedDate;
	}
    
    /**
     * @param closedDate the closedDate to set
     */
    public void setClosedDate(Timestamp closedDate) {
    	this.closedDate = closedDate;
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
	 * Returns information about the MarketingCampaignActionResults.
	 * @return information about the MarketingCampaignActionResults.
	 */
	@Override
	public String toString() {
		// Output has the form {campaign_id=...|...|attrs=...}. Null fields print as "null".
		java.lang.StringBuffer buffer = new java.lang.StringBuffer("{");
		buffer.append("campaign_id").append('=').append(campaign_id).append('|');
		buffer.append("contact_id").append('=').append(contact_id).append('|');
		buffer.append("cid").append('=').append(cid).append('|');
		buffer.append("flow_path").append('=').append(flow_path).append('|');
		buffer.append("results").append('=').append(results).append('|');
		buffer.append("createdBy").append('=').append(createdBy).append('|');
		buffer.append("created").append('=').append(created).append('|');
		buffer.append("lastUpdateDate").append('=').append(lastUpdateDate).append('|');
		buffer.append("nextActiveDate").append('=').append(nextActiveDate).append('|');
		buffer.append("closedDate").append('=').append(closedDate).append('|');
		buffer.append("status").append('=').append(status).append('|');
		buffer.append("attrs").append('=').append(attrs).append('}');
		return buffer.toString();
	}
	
	
	/**
	 * Key strings match the field names, and callers select fields by these exact names.
	 */
	public JSONObject toJSONObject(String[] fields) {
		JSONObject object = new JSONObject();
		Misc.toJS(object, fields, "campaign_id", campaign_id);
		Misc.toJS(object, fields, "contact_id", contact_id);
		Misc.toJS(object, fields, "cid", cid);
		Misc.toJS(object, fields, "flow_path", flow_path);
		Misc.toJS(object, fields, "results", results);
		Misc.toJS(object, fields, "createdBy", createdBy);
		Misc.toJS(object, fields, "created", created);
		Misc.toJS(object, fields, "lastUpdateDate", lastUpdateDate);
		Misc.toJS(object, fields, "nextActiveDate", nextActiveDate);
		Misc.toJS(object, fields, "closedDate", closedDate);
		Misc.toJS(object, fields, "status", status);
		Misc.toJS(object, fields, "attrs", attrs);
		return object;
	}
    
	
	
	/**
	 * Returns null when attrs is empty, when it is unparsable, or when the key is absent. A parse
	 * failure is retried on every call because the cache stays null.
	 */
	public Object GET(String name) {
		if(_ATTRS_== null && !Validator.empty(attrs)) {
			try {
				_ATTRS_ = JSONObject.fromObject(attrs);
			}catch(Exception e) {e.printStackTrace();}
		}
		return _ATTRS_ == null ? null : _ATTRS_.opt(name);
	}
	/**
	 * Changes one key and then rewrites attrs from the whole object, so the persisted string
	 * matches the cached copy.
	 */
	public void SET(String name, Object value) {
		if(_ATTRS_== null) {
			try {
				// Text in attrs that is not JSON is replaced by an empty object in the catch
				// below. The old text is discarded on write-back.
				_ATTRS_ = Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
			}catch(Exception e) {
				System.err.println("NOT JSON "+attrs);
				e.printStackTrace();
				_ATTRS_ = new JSONObject();
			}
		}
		
		// A null value or the string "null" removes the key instead of storing it.
		if(value != null && !"null".equals(value)) {
			_ATTRS_.put(name, value);
		}
		else {
			_ATTRS_.remove(name);
		}
		attrs =  _ATTRS_.toString();
	}
	
}
