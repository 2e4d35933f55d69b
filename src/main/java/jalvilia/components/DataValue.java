package jalvilia.components;

import mm.util.Validator;

import net.sf.json.JSONObject;

/**
 * Representation of DataValue.
 */
public class DataValue implements java.io.Serializable, mm.util.GS {

    /**
     * Fields for one DataValue row. attrs holds JSON text; _ATTRS_ is its parsed cache.
     */
    protected java.lang.String id;
    protected java.lang.String cid = "";
    protected java.lang.String type = "";
    protected java.lang.String data;
    protected java.lang.String submitBy;
    protected java.sql.Timestamp submitDate = new java.sql.Timestamp(System.currentTimeMillis());
    protected java.lang.String attrs;
    /**
     * transient, so a deserialized copy has no cache and parses attrs again on first access.
     */
    private transient JSONObject _ATTRS_;

    /**
     * Constructs a <code>DataValue</code> object with a default set of values.
     */
    public DataValue() {}

    /**
     * Constructs a <code>DataValue</code> object preinitialized with the specified contents.
     * @param id
     * @param cid
     * @param type
     * @param data
     * @param submitBy
     * @param submitDate
     * @param attrs
     */
    public DataValue(java.lang.String id, java.lang.String cid, java.lang.String type, java.lang.String data, java.lang.String submitBy, java.sql.Timestamp submitDate, java.lang.String attrs) {
        // Nulls passed in replace the "" defaults of cid and type.
        init(id, cid, type, data, submitBy, submitDate, attrs);
    }

    /**
     * Constructs a <code>DataValue</code> object preset with a primary key.
     *
     * @see jalvilia.components.DataValueDAO
     * @see jalvilia.components.DataValueDAO#removeByKey
     * @see jalvilia.components.DataValueDAO#insert
     * @see jalvilia.components.DataValueDAO#update
     */
    public DataValue(java.lang.String id) {
        // Sets only id; cid and type stay "" and submitDate stays at construction time.
        init(id);
    }

    protected void init(java.lang.String id, java.lang.String cid, java.lang.String type, java.lang.String data, java.lang.String submitBy, java.sql.Timestamp submitDate, java.lang.String attrs) {
        this.id = id;
        this.cid = cid;
        this.type = type;
        this.data = data;
        this.submitBy = submitBy;
        this.submitDate = submitDate;
        this.attrs = attrs;
    }

    protected void init(java.lang.String id) {
        this.id = id;
    }

    /**
     * Returns this DataValue object's id.
     * @return id
     * @see jalvilia.components.DataValue#setId
     */
    public java.lang.String getId() {
        return this.id;
    }

    /**
     * Sets this <code>DataValue</code> object's id to the specified value.
     * @param id
     * @see jalvilia.components.DataValue#getId
     */
    public void setId(java.lang.String id) {
        this.id = id;
    }

    /**
     * Returns this DataValue object's cid.
     * @return cid
     * @see jalvilia.components.DataValue#setCid
     */
    public java.lang.String getCid() {
        return this.cid;
    }

    /**
     * Sets this <code>DataValue</code> object's cid to the specified value.
     * @param cid
     * @see jalvilia.components.DataValue#getCid
     */
    public void setCid(java.lang.String cid) {
        this.cid = cid;
    }

    /**
     * Returns this DataValue object's type.
     * @return type
     * @see jalvilia.components.DataValue#setType
     */
    public java.lang.String getType() {
        return this.type;
    }

    /**
     * Sets this <code>DataValue</code> object's type to the specified value.
     * @param type
     * @see jalvilia.components.DataValue#getType
     */
    public void setType(java.lang.String type) {
        this.type = type;
    }

    /**
     * Returns this DataValue object's data.
     * @return data
     * @see jalvilia.components.DataValue#setData
     */
    public java.lang.String getData() {
        return this.data;
    }

    /**
     * Sets this <code>DataValue</code> object's data to the specified value.
     * @param data
     * @see jalvilia.components.DataValue#getData
     */
    public void setData(java.lang.String data) {
        this.data = data;
    }

    /**
     * Returns this DataValue object's submitBy.
     * @return submitBy
     * @see jalvilia.components.DataValue#setSubmitBy
     */
    public java.lang.String getSubmitBy() {
        return this.submitBy;
    }

    /**
     * Sets this <code>DataValue</code> object's submitBy to the specified value.
     * @param submitBy
     * @see jalvilia.components.DataValue#getSubmitBy
     */
    public void setSubmitBy(java.lang.String submitBy) {
        this.submitBy = submitBy;
    }

    /**
     * Returns this DataValue object's submitDate.
     * @return submitDate
     * @see jalvilia.components.DataValue#setSubmitDate
     */
    public java.sql.Timestamp getSubmitDate() {
        return this.submitDate;
    }

    /**
     * Sets this <code>DataValue</code> object's submitDate to the specified value.
     * @param submitDate
     * @see jalvilia.components.DataValue#getSubmitDate
     */
    public void setSubmitDate(java.sql.Timestamp submitDate) {
        this.submitDate = submitDate;
    }

    /**
     * Returns this DataValue object's attrs.
     * @return attrs
     * @see jalvilia.components.DataValue#setAttrs
     */
    public java.lang.String getAttrs() {
        return this.attrs;
    }

    /**
     * Sets this <code>DataValue</code> object's attrs to the specified value.
     * @param attrs
     * @see jalvilia.components.DataValue#getAttrs
     */
    public void setAttrs(java.lang.String attrs) {
        // Clears _ATTRS_, so the next GET or SET parses this new value.
        this.attrs = attrs;
        this._ATTRS_ = null;
    }
    /**
     * Lists all fields as name=value pairs.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("{");
        buffer.append("id").append('=').append(this.id).append('|');
        buffer.append("cid").append('=').append(this.cid).append('|');
        buffer.append("type").append('=').append(this.type).append('|');
        buffer.append("data").append('=').append(this.data).append('|');
        buffer.append("submitBy").append('=').append(this.submitBy).append('|');
        buffer.append("submitDate").append('=').append(this.submitDate).append('|');
        // attrs is printed as raw JSON text.
        buffer.append("attrs").append('=').append(this.attrs).append('}');
        return buffer.toString();
    }

    public JSONObject toJSONObject(final String[] fields) {
        final JSONObject jso = new JSONObject();
        mm.util.Misc.toJS(jso, fields,"id",this.id);
        mm.util.Misc.toJS(jso, fields,"cid",this.cid);
        mm.util.Misc.toJS(jso, fields,"type",this.type);
        mm.util.Misc.toJS(jso, fields,"data",this.data);
        mm.util.Misc.toJS(jso, fields,"submitBy",this.submitBy);
        mm.util.Misc.toJS(jso, fields,"submitDate",this.submitDate);
        mm.util.Misc.toJS(jso, fields,"attrs",this.attrs);
        return jso;
    }

    /**
     * Parses attrs lazily, once, on first access. If the text is empty or does not parse, returns
     * null for every name, and retries the parse on each call.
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
        // opt returns null for an absent key instead of throwing.
        return (_ATTRS_ == null ? null : _ATTRS_.opt(name));
    }

    /**
     * Writes into the parsed map, then serializes the whole map back into attrs, so attrs always
     * matches the cache.
     */
    public void SET(String name,Object value) {
        if (_ATTRS_ == null) {
            try
            {
                // Empty attrs start from an empty object rather than a parse attempt.
                _ATTRS_ = Validator.empty(attrs) ? new JSONObject() : JSONObject.fromObject(attrs);
            }
            catch (Exception e)
            {
                // If attrs is not valid JSON, SET starts from an empty object; the old attrs text
                // is lost when line 632 rewrites it.
                System.err.println("NOT JSON " + attrs);
                e.printStackTrace();
                _ATTRS_ = new JSONObject();
            }
        }
        // Both null and the literal string "null" remove the key rather than storing a value. For
        // example, SET("x","null") drops x.
        if (value != null && !"null".equals(value))
            _ATTRS_.put(name,value);
        else
            _ATTRS_.remove(name);
        // Runs on every call, even a removal, so attrs is rewritten as the serialized JSON.
        attrs = _ATTRS_.toString();
    }
}
