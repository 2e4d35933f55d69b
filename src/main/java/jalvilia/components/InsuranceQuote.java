package jalvilia.components;

import mm.util.Validator;

import net.sf.json.JSONObject;

/**
 * Representation of InsuranceQuote.
 */
public class InsuranceQuote implements java.io.Serializable, mm.util.GS {

    /**
     * Fields for one insurance quote. request and response are plain Strings; attrs holds JSON
     * text cached in _ATTRS_.
     */
    protected java.lang.String id;
    protected java.lang.String option_id;
    protected java.lang.String pid;
    protected java.lang.String cid;
    protected java.lang.String request;
    protected java.lang.String response;
    protected java.lang.String provider_id;
    protected java.lang.String creator = "";
    protected java.lang.String status = "";
    protected java.sql.Timestamp createdDate = new java.sql.Timestamp(System.currentTimeMillis());
    /**
     * No default, unlike createdDate, so it stays null until it is set.
     */
    protected java.sql.Timestamp lastUpdateDate;
    protected java.lang.String attrs;
    /**
     * transient, so after deserialization it is rebuilt lazily from attrs.
     */
    private transient JSONObject _ATTRS_;

    /**
     * Constructs a <code>InsuranceQuote</code> object with a default set of values.
     */
    public InsuranceQuote() {}

    /**
     * Constructs a <code>InsuranceQuote</code> object preinitialized with the specified contents.
     * @param id
     * @param option_id
     * @param pid
     * @param cid
     * @param request
     * @param response
     * @param provider_id
     * @param creator
     * @param status
     * @param createdDate
     * @param lastUpdateDate
     * @param attrs
     */
    public InsuranceQuote(java.lang.String id, java.lang.String option_id, java.lang.String pid, java.lang.String cid, java.lang.String request, java.lang.String response, java.lang.String provider_id, java.lang.String creator, java.lang.String status, java.sql.Timestamp createdDate, java.sql.Timestamp lastUpdateDate, java.lang.String attrs) {
        // Values are copied as given; nulls replace the "" and timestamp defaults.
        init(id, option_id, pid, cid, request, response, provider_id, creator, status, createdDate, lastUpdateDate, attrs);
    }

    /**
     * Constructs a <code>InsuranceQuote</code> object preset with a primary key.
     */
    public InsuranceQuote(java.lang.String id) {
        // Sets only id; creator and status stay "" and createdDate stays at construction time.
        init(id);
    }

    /**
     * No validation; any argument may be null.
     */
    protected void init(java.lang.String id, java.lang.String option_id, java.lang.String pid, java.lang.String cid, java.lang.String request, java.lang.String response, java.lang.String provider_id, java.lang.String creator, java.lang.String status, java.sql.Timestamp createdDate, java.sql.Timestamp lastUpdateDate, java.lang.String attrs) {
        this.id = id;
        this.option_id = option_id;
        this.pid = pid;
        this.cid = cid;
        this.request = request;
        this.response = response;
        this.provider_id = provider_id;
        this.creator = creator;
        this.status = status;
        this.createdDate = createdDate;
        this.lastUpdateDate = lastUpdateDate;
        this.attrs = attrs;
    }

    /**
     * Leaves the defaults in place.
     */
    protected void init(java.lang.String id) {
        this.id = id;
    }

    /**
     * Returns this InsuranceQuote object's id.
     * @return id
     * @see jalvilia.components.InsuranceQuote#setId
     */
    public java.lang.String getId() {
        return this.id;
    }

    /**
     * Sets this <code>InsuranceQuote</code> object's id to the specified value.
     * @param id
     * @see jalvilia.components.InsuranceQuote#getId
     */
    public void setId(java.lang.String id) {
        this.id = id;
    }

    /**
     * Returns this InsuranceQuote object's option_id.
     * @return option_id
     * @see jalvilia.components.InsuranceQuote#setOption_id
     */
    public java.lang.String getOption_id() {
        return this.option_id;
    }

    /**
     * Sets this <code>InsuranceQuote</code> object's option_id to the specified value.
     * @param option_id
     * @see jalvilia.components.InsuranceQuote#getOption_id
     */
    public void setOption_id(java.lang.String option_id) {
        this.option_id = option_id;
    }

    /**
     * Returns this InsuranceQuote object's pid.
     * @return pid
     * @see jalvilia.components.InsuranceQuote#setPid
     */
    public java.lang.String getPid() {
        return this.pid;
    }

    /**
     * Sets this <code>InsuranceQuote</code> object's pid to the specified value.
     * @param pid
     * @see jalvilia.components.InsuranceQuote#getPid
     */
    public void setPid(java.lang.String pid) {
        this.pid = pid;
    }

    /**
     * Returns this InsuranceQuote object's cid.
     * @return cid
     * @see jalvilia.components.InsuranceQuote#setCid
     */
    public java.lang.String getCid() {
        return this.cid;
    }

    /**
     * Sets this <code>InsuranceQuote</code> object's cid to the specified value.
     * @param cid
     * @see jalvilia.components.InsuranceQuote#getCid
     */
    public void setCid(java.lang.String cid) {
        this.cid = cid;
    }

    /**
     * Returns this InsuranceQuote object's request.
     * @return request
     * @see jalvilia.components.InsuranceQuote#setRequest
     */
    public java.lang.String getRequest() {
        return this.request;
    }

    /**
     * Sets this <code>InsuranceQuote</code> object's request to the specified value.
     * @param request
     * @see jalvilia.components.InsuranceQuote#getRequest
     */
    public void setRequest(java.lang.String request) {
        this.request = request;
    }

    /**
     * Returns this InsuranceQuote object's response.
     * @return response
     * @see jalvilia.components.InsuranceQuote#setResponse
     */
    public java.lang.String getResponse() {
        return this.response;
    }

    /**
     * Sets this <code>InsuranceQuote</code> object's response to the specified value.
     * @param response
     * @see jalvilia.components.InsuranceQuote#getResponse
     */
    public void setResponse(java.lang.String response) {
        this.response = response;
    }

    /**
     * Returns this InsuranceQuote object's provider_id.
     * @return provider_id
     * @see jalvilia.components.InsuranceQuote#setProvider_id
     */
    public java.lang.String getProvider_id() {
        return this.provider_id;
    }

    /**
     * Sets this <code>InsuranceQuote</code> object's provider_id to the specified value.
     * @param provider_id
     * @see jalvilia.components.InsuranceQuote#getProvider_id
     */
    public void setProvider_id(java.lang.String provider_id) {
        this.provider_id = provider_id;
    }

    /**
     * Returns this InsuranceQuote object's creator.
     * @return creator
     * @see jalvilia.components.InsuranceQuote#setCreator
     */
    public java.lang.String getCreator() {
        return this.creator;
    }

    /**
     * Sets this <code>InsuranceQuote</code> object's creator to the specified value.
     * @param creator
     * @see jalvilia.components.InsuranceQuote#getCreator
     */
    public void setCreator(java.lang.String creator) {
        this.creator = creator;
    }

    /**
     * Returns this InsuranceQuote object's status.
     * @return status
     * @see jalvilia.components.InsuranceQuote#setStatus
     */
    public java.lang.String getStatus() {
        return this.status;
    }

    /**
     * Sets this <code>InsuranceQuote</code> object's status to the specified value.
     * @param status
     * @see jalvilia.components.InsuranceQuote#getStatus
     */
    public void setStatus(java.lang.String status) {
        this.status = status;
    }

    /**
     * Returns this InsuranceQuote object's createdDate.
     * @return createdDate
     * @see jalvilia.components.InsuranceQuote#setCreatedDate
     */
    public java.sql.Timestamp getCreatedDate() {
        return this.createdDate;
    }

    /**
     * Sets this <code>InsuranceQuote</code> object's createdDate to the specified value.
     * @param createdDate
     * @see jalvilia.components.InsuranceQuote#getCreatedDate
     */
    public void setCreatedDate(java.sql.Timestamp createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * Returns this InsuranceQuote object's lastUpdateDate.
     * @return lastUpdateDate
     * @see jalvilia.components.InsuranceQuote#setLastUpdateDate
     */
    public java.sql.Timestamp getLastUpdateDate() {
        return this.lastUpdateDate;
    }

    /**
     * Sets this <code>InsuranceQuote</code> object's lastUpdateDate to the specified value.
     * @param lastUpdateDate
     * @see jalvilia.components.InsuranceQuote#getLastUpdateDate
     */
    public void setLastUpdateDate(java.sql.Timestamp lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    /**
     * Returns this InsuranceQuote object's attrs.
     * @return attrs
     * @see jalvilia.components.InsuranceQuote#setAttrs
     */
    public java.lang.String getAttrs() {
        return this.attrs;
    }

    /**
     * Sets this <code>InsuranceQuote</code> object's attrs to the specified value.
     * @param attrs
     * @see jalvilia.components.InsuranceQuote#getAttrs
     */
    public void setAttrs(java.lang.String attrs) {
        // Clears _ATTRS_ so the next GET or SET parses this new text.
        this.attrs = attrs;
        this._ATTRS_ = null;
    }
    /**
     * Lists all fields as name=value pairs.
     */
    @Override
    public String toString() {
        // Logging format only: pipe-separated name=value pairs inside braces.
        StringBuffer buffer = new StringBuffer("{");
        buffer.append("id").append('=').append(this.id).append('|');
        buffer.append("option_id").append('=').append(this.option_id).append('|');
        buffer.append("pid").append('=').append(this.pid).append('|');
        buffer.append("cid").append('=').append(this.cid).append('|');
        buffer.append("request").append('=').append(this.request).append('|');
        buffer.append("response").append('=').append(this.response).append('|');
        buffer.append("provider_id").append('=').append(this.provider_id).append('|');
        buffer.append("creator").append('=').append(this.creator).append('|');
        buffer.append("status").append('=').append(this.status).append('|');
        buffer.append("createdDate").append('=').append(this.createdDate).append('|');
        buffer.append("lastUpdateDate").append('=').append(this.lastUpdateDate).append('|');
        buffer.append("attrs").append('=').append(this.attrs).append('}');
        return buffer.toString();
    }

    /**
     * Misc.toJS decides, using fields, whether each key is added.
     */
    public JSONObject toJSONObject(final String[] fields) {
        final JSONObject jso = new JSONObject();
        mm.util.Misc.toJS(jso, fields,"id",this.id);
        mm.util.Misc.toJS(jso, fields,"option_id",this.option_id);
        mm.util.Misc.toJS(jso, fields,"pid",this.pid);
        mm.util.Misc.toJS(jso, fields,"cid",this.cid);
        mm.util.Misc.toJS(jso, fields,"request",this.request);
        mm.util.Misc.toJS(jso, fields,"response",this.response);
        mm.util.Misc.toJS(jso, fields,"provider_id",this.provider_id);
        mm.util.Misc.toJS(jso, fields,"creator",this.creator);
        mm.util.Misc.toJS(jso, fields,"status",this.status);
        mm.util.Misc.toJS(jso, fields,"createdDate",this.createdDate);
        mm.util.Misc.toJS(jso, fields,"lastUpdateDate",this.lastUpdateDate);
        mm.util.Misc.toJS(jso, fields,"attrs",this.attrs);
        return jso;
    }

    /**
     * Lazy parse of attrs. Empty or invalid JSON yields null for every name, and the parse is
     * tried again on the next call.
     */
    public Object GET(String name) {
        if (_ATTRS_ == null && !Validator.empty(attrs))
            try
            {
                _ATTRS_ = JSONObject.fromObject(attrs);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        // opt yields null when the key is absent.
        return (_ATTRS_ == null ? null : _ATTRS_.opt(name));
    }

    /**
     * Updates the cache, then rewrites attrs from it, keeping the two in step.
     */
    public void SET(String name,Object value) {
        if (_ATTRS_ == null) {
            try
            {
                // Empty attrs start from a new object.
                _ATTRS_ = Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
            }
            catch (Exception e)
            {
                // Invalid attrs text is logged and replaced by an empty object, and the old
                // content is dropped at line 1330.
                System.err.println("NOT JSON " + attrs);
                e.printStackTrace();
                _ATTRS_ = new JSONObject();
            }
        }
        // null or the string "null" removes the key. Any other value, including "", is stored.
        if (value != null && !"null".equals(value))
            _ATTRS_.put(name,value);
        else
            _ATTRS_.remove(name);
        // Runs after a put or a remove alike, so attrs is always re-serialized.
        attrs = _ATTRS_.toString();
    }
}
