package jalvilia.components;

import net.sf.json.JSONObject;

/**
 * Representation of ContactWorkflow.
 */
public class ContactWorkflow implements java.io.Serializable, mm.util.GS {

    /**
     * Fields for one contact workflow row. status and createdBy start as empty strings and created
     * starts at construction time, unless the full init overwrites them, even with null.
     */
    protected java.lang.String id;
    protected java.lang.String contact_id;
    protected java.lang.String workflow;
    protected java.lang.String status = "";
    protected java.lang.String description;
    protected java.lang.String note;
    // the vals for the workflow
    protected String vals;
    protected java.lang.String cid;
    protected java.lang.String createdBy = "";
    protected java.sql.Timestamp created = new java.sql.Timestamp(System.currentTimeMillis());

    /**
     * Constructs a <code>ContactWorkflow</code> object with a default set of values.
     */
    public ContactWorkflow() {}

    /**
     * Constructs a <code>ContactWorkflow</code> object preinitialized with the specified contents.
     * @param id
     * @param contact_id
     * @param workflow
     * @param status
     * @param description
     * @param note
     * @param vals
     * @param cid
     * @param createdBy
     * @param created
     */
    public ContactWorkflow(java.lang.String id, java.lang.String contact_id, java.lang.String workflow, java.lang.String status, java.lang.String description, java.lang.String note, String vals, java.lang.String cid, java.lang.String createdBy, java.sql.Timestamp created) {
        // Copies every argument as given; nulls replace the field defaults.
        init(id, contact_id, workflow, status, description, note, vals, cid, createdBy, created);
    }

    /**
     * Constructs a <code>ContactWorkflow</code> object preset with a primary key.
     *
     * @see jalvilia.components.ContactWorkflowDAO
     * @see jalvilia.components.ContactWorkflowDAO#removeByKey
     * @see jalvilia.components.ContactWorkflowDAO#insert
     * @see jalvilia.components.ContactWorkflowDAO#update
     */
    public ContactWorkflow(java.lang.String id) {
        // Sets only id; other fields keep their declared defaults.
        init(id);
    }

    /**
     * Plain assignment with no validation; nulls are kept.
     */
    protected void init(java.lang.String id, java.lang.String contact_id, java.lang.String workflow, java.lang.String status, java.lang.String description, java.lang.String note, String vals, java.lang.String cid, java.lang.String createdBy, java.sql.Timestamp created) {
        this.id = id;
        this.contact_id = contact_id;
        this.workflow = workflow;
        this.status = status;
        this.description = description;
        this.note = note;
        this.vals = vals;
        this.cid = cid;
        this.createdBy = createdBy;
        this.created = created;
    }

    /**
     * Leaves every field except id untouched.
     */
    protected void init(java.lang.String id) {
        this.id = id;
    }

    /**
     * Returns this ContactWorkflow object's id.
     * @return id
     * @see jalvilia.components.ContactWorkflow#setId
     */
    public java.lang.String getId() {
        return this.id;
    }

    /**
     * Sets this <code>ContactWorkflow</code> object's id to the specified value.
     * @param id
     * @see jalvilia.components.ContactWorkflow#getId
     */
    public void setId(java.lang.String id) {
        this.id = id;
    }

    /**
     * Returns this ContactWorkflow object's contact_id.
     * @return contact_id
     * @see jalvilia.components.ContactWorkflow#setContact_id
     */
    public java.lang.String getContact_id() {
        return this.contact_id;
    }

    /**
     * Sets this <code>ContactWorkflow</code> object's contact_id to the specified value.
     * @param contact_id
     * @see jalvilia.components.ContactWorkflow#getContact_id
     */
    public void setContact_id(java.lang.String contact_id) {
        this.contact_id = contact_id;
    }

    /**
     * Returns this ContactWorkflow object's workflow.
     * @return workflow
     * @see jalvilia.components.ContactWorkflow#setWorkflow
     */
    public java.lang.String getWorkflow() {
        return this.workflow;
    }

    /**
     * Sets this <code>ContactWorkflow</code> object's workflow to the specified value.
     * @param workflow
     * @see jalvilia.components.ContactWorkflow#getWorkflow
     */
    public void setWorkflow(java.lang.String workflow) {
        this.workflow = workflow;
    }

    /**
     * Returns this ContactWorkflow object's status.
     * @return status
     * @see jalvilia.components.ContactWorkflow#setStatus
     */
    public java.lang.String getStatus() {
        return this.status;
    }

    /**
     * Sets this <code>ContactWorkflow</code> object's status to the specified value.
     * @param status
     * @see jalvilia.components.ContactWorkflow#getStatus
     */
    public void setStatus(java.lang.String status) {
        this.status = status;
    }

    /**
     * Returns this ContactWorkflow object's description.
     * @return description
     * @see jalvilia.components.ContactWorkflow#setDescription
     */
    public java.lang.String getDescription() {
        return this.description;
    }

    /**
     * Sets this <code>ContactWorkflow</code> object's description to the specified value.
     * @param description
     * @see jalvilia.components.ContactWorkflow#getDescription
     */
    public void setDescription(java.lang.String description) {
        this.description = description;
    }

    /**
     * Returns this ContactWorkflow object's note.
     * @return note
     * @see jalvilia.components.ContactWorkflow#setNote
     */
    public java.lang.String getNote() {
        return this.note;
    }

    /**
     * Sets this <code>ContactWorkflow</code> object's note to the specified value.
     * @param note
     * @see jalvilia.components.ContactWorkflow#getNote
     */
    public void setNote(java.lang.String note) {
        this.note = note;
    }

    /**
     * @return the vals
     */
    public String getVals() {
        return vals;
    }

    /**
     * @param vals the vals to set
     */
    public void setVals(String vals) {
        this.vals = vals;
    }
    
    /**
     * Returns this ContactWorkflow object's cid.
     * @return cid
     * @see jalvilia.components.ContactWorkflow#setCid
     */
    public java.lang.String getCid() {
        return this.cid;
    }

    /**
     * Sets this <code>ContactWorkflow</code> object's cid to the specified value.
     * @param cid
     * @see jalvilia.components.ContactWorkflow#getCid
     */
    public void setCid(java.lang.String cid) {
        this.cid = cid;
    }

    /**
     * Returns this ContactWorkflow object's createdBy.
     * @return createdBy
     * @see jalvilia.components.ContactWorkflow#setCreatedBy
     */
    public java.lang.String getCreatedBy() {
        return this.createdBy;
    }

    /**
     * Sets this <code>ContactWorkflow</code> object's createdBy to the specified value.
     * @param createdBy
     * @see jalvilia.components.ContactWorkflow#getCreatedBy
     */
    public void setCreatedBy(java.lang.String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Returns this ContactWorkflow object's created.
     * @return created
     * @see jalvilia.components.ContactWorkflow#setCreated
     */
    public java.sql.Timestamp getCreated() {
        return this.created;
    }

    /**
     * Sets this <code>ContactWorkflow</code> object's created to the specified value.
     * @param created
     * @see jalvilia.components.ContactWorkflow#getCreated
     */
    public void setCreated(java.sql.Timestamp created) {
        this.created = created;
    }
    /**
     * Lists all fields as name=value pairs.
     */
    @Override
    public String toString() {
        // Pipe-separated name=value text inside braces, for logging only; null fields print as
        // "null".
        StringBuffer buffer = new StringBuffer("{");
        buffer.append("id").append('=').append(this.id).append('|');
        buffer.append("contact_id").append('=').append(this.contact_id).append('|');
        buffer.append("workflow").append('=').append(this.workflow).append('|');
        buffer.append("status").append('=').append(this.status).append('|');
        buffer.append("description").append('=').append(this.description).append('|');
        buffer.append("note").append('=').append(this.note).append('|');
        buffer.append("vals").append('=').append(this.vals).append('|');
        buffer.append("cid").append('=').append(this.cid).append('|');
        buffer.append("createdBy").append('=').append(this.createdBy).append('|');
        buffer.append("created").append('=').append(this.created).append('}');
        return buffer.toString();
    }

    /**
     * Adds each field through Misc.toJS with the fields list; which keys are kept is decided
     * there.
     */
    public JSONObject toJSONObject(final String[] fields) {
        final JSONObject jso = new JSONObject();
        mm.util.Misc.toJS(jso, fields,"id",this.id);
        mm.util.Misc.toJS(jso, fields,"contact_id",this.contact_id);
        mm.util.Misc.toJS(jso, fields,"workflow",this.workflow);
        mm.util.Misc.toJS(jso, fields,"status",this.status);
        mm.util.Misc.toJS(jso, fields,"description",this.description);
        mm.util.Misc.toJS(jso, fields,"note",this.note);
        mm.util.Misc.toJS(jso, fields,"vals",this.vals);
        mm.util.Misc.toJS(jso, fields,"cid",this.cid);
        mm.util.Misc.toJS(jso, fields,"createdBy",this.createdBy);
        mm.util.Misc.toJS(jso, fields,"created",this.created);
        return jso;
    }

}
