/*
 * WorkflowStep is a serializable record of one step, keyed by pid and sid, holding who created,
 * edited and closed it and when, its title, description and close outcome, plus an attrs string
 * that carries a JSON object. Both constructors that take arguments delegate to the matching init
 * overload. GET and SET reach into attrs through _ATTRS_, a lazily parsed JSON cache that is not
 * serialized: SET writes the serialized cache back into attrs after every change, and setAttrs
 * clears the cache so the next access parses the new text. toString and toJSONObject export every
 * field.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;

/**
 *
 * WorkflowStep entity
 *
 */
public class WorkflowStep implements Serializable,GS {

    /**
     * Paired with sid, this forms the key that WorkflowStepDAO looks up in findByPK, existsByKey
     * and removeByKey; it starts as an empty string rather than null.
     */
    protected String pid = "";
    protected String sid = "";
    protected String cid = "";
    protected String uid = "";
    protected Timestamp startDate = null;
    protected String createdBy = null;
    /**
     * Defaults to the moment of construction; the two-argument constructor keeps that default, but
     * the full constructor overwrites it with whatever it is given, null included.
     */
    protected Timestamp createdDate = new Timestamp(System.currentTimeMillis());
    protected String closedBy = null;
    protected Timestamp closedDate = null;
    protected String editBy = null;
    protected Timestamp editDate = null;
    protected String title = "";
    protected String description = null;
    protected String closeResult = null;
    protected String closeNote = null;
    /**
     * Raw JSON object text behind GET and SET; it may be null or empty, in which case GET returns
     * null and SET starts a fresh object.
     */
    protected String attrs = null;

    /**
     * Leaves the field defaults: empty strings for pid, sid, cid, uid and title, the current time
     * in createdDate, and null everywhere else.
     */
    public WorkflowStep() {
    }

    /**
     * Only the key is set, so every other field keeps its default.
     */
    public WorkflowStep(final String pid, final String sid) {
        init(pid, sid);
    }

    public WorkflowStep(
            String pid,
            String sid,
            String cid,
            String uid,
            Timestamp start_date,
            String created_by,
            Timestamp created_date,
            String closed_by,
            Timestamp closed_date,
            String edit_by,
            Timestamp edit_date,
            String title,
            String description,
            String close_result,
            String close_note,
            String attrs) {
        init(
                pid,
                sid,
                cid,
                uid,
                start_date,
                created_by,
                created_date,
                closed_by,
                closed_date,
                edit_by,
                edit_date,
                title,
                description,
                close_result,
                close_note,
                attrs);
    }

    /**
     * Copies each argument straight into its field without checks; attrs is assigned here without
     * clearing _ATTRS_, so any previously parsed cache stays in place.
     */
    protected void init(
            String pid,
            String sid,
            String cid,
            String uid,
            Timestamp start_date,
            String created_by,
            Timestamp created_date,
            String closed_by,
            Timestamp closed_date,
            String edit_by,
            Timestamp edit_date,
            String title,
            String description,
            String close_result,
            String close_note,
            String attrs) {
        this.pid = pid;
        this.sid = sid;
        this.cid = cid;
        this.uid = uid;
        this.startDate = start_date;
        this.createdBy = created_by;
        this.createdDate = created_date;
        this.closedBy = closed_by;
        this.closedDate = closed_date;
        this.editBy = edit_by;
        this.editDate = edit_date;
        this.title = title;
        this.description = description;
        this.closeResult = close_result;
        this.closeNote = close_note;
        this.attrs = attrs;
    }

    protected void init(final String pid, final String sid) {
        this.pid = pid;
        this.sid = sid;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSid() {
        return this.sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getCid() {
        return this.cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Timestamp getStartDate() {
        return this.startDate;
    }

    public void setStartDate(Timestamp start_date) {
        this.startDate = start_date;
    }

    public String getCreatedBy() {
        return this.createdBy;
    }

    public void setCreatedBy(String created_by) {
        this.createdBy = created_by;
    }

    public Timestamp getCreatedDate() {
        return this.createdDate;
    }

    public void setCreatedDate(Timestamp created_date) {
        this.createdDate = created_date;
    }

    public String getClosedBy() {
        return this.closedBy;
    }

    public void setClosedBy(String closed_by) {
        this.closedBy = closed_by;
    }

    public Timestamp getClosedDate() {
        return this.closedDate;
    }

    public void setClosedDate(Timestamp closed_date) {
        this.closedDate = closed_date;
    }

    public String getEditBy() {
        return this.editBy;
    }

    public void setEditBy(String edit_by) {
        this.editBy = edit_by;
    }

    public Timestamp getEditDate() {
        return this.editDate;
    }

    public void setEditDate(Timestamp edit_date) {
        this.editDate = edit_date;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCloseResult() {
        return this.closeResult;
    }

    public void setCloseResult(String close_result) {
        this.closeResult = close_result;
    }

    public String getCloseNote() {
        return this.closeNote;
    }

    public void setCloseNote(String close_note) {
        this.closeNote = close_note;
    }

    public String getAttrs() {
        return this.attrs;
    }

    /**
     * Clearing the cache is what makes a later GET or SET parse the new text instead of returning
     * values from the old one.
     */
    public void setAttrs(String attrs) {
        this.attrs = attrs;
        this._ATTRS_ = null;
    }

    /**
     * Returns string representation.
     */
    @Override
    public String toString() {
        // Produces pipe-separated name=value pairs in braces, for example
        // {pid=p1|sid=s1|cid=|...|attrs=null}, with null fields printed as the word null.
        StringBuffer buf = new StringBuffer("{");
        buf.append("pid").append('=').append(pid).append('|');
        buf.append("sid").append('=').append(sid).append('|');
        buf.append("cid").append('=').append(cid).append('|');
        buf.append("uid").append('=').append(uid).append('|');
        buf.append("startDate").append('=').append(startDate).append('|');
        buf.append("createdBy").append('=').append(createdBy).append('|');
        buf.append("createdDate").append('=').append(createdDate).append('|');
        buf.append("closedBy").append('=').append(closedBy).append('|');
        buf.append("closedDate").append('=').append(closedDate).append('|');
        buf.append("editBy").append('=').append(editBy).append('|');
        buf.append("editDate").append('=').append(editDate).append('|');
        buf.append("title").append('=').append(title).append('|');
        buf.append("description").append('=').append(description).append('|');
        buf.append("closeResult").append('=').append(closeResult).append('|');
        buf.append("closeNote").append('=').append(closeNote).append('|');
        buf.append("attrs").append('=').append(attrs).append('}');
        return buf.toString();
    }

    /**
     * Convert to json object.
     */
    public net.sf.json.JSONObject toJSONObject(String[] attributes) {
        // Every field name and value is handed to Misc.toJS together with the caller's attributes
        // array, and the decision about which keys land in obj is made there.
        net.sf.json.JSONObject obj = new net.sf.json.JSONObject();
        mm.util.Misc.toJS(obj, attributes, "pid", this.pid);
        mm.util.Misc.toJS(obj, attributes, "sid", this.sid);
        mm.util.Misc.toJS(obj, attributes, "cid", this.cid);
        mm.util.Misc.toJS(obj, attributes, "uid", this.uid);
        mm.util.Misc.toJS(obj, attributes, "startDate", this.startDate);
        mm.util.Misc.toJS(obj, attributes, "createdBy", this.createdBy);
        mm.util.Misc.toJS(obj, attributes, "createdDate", this.createdDate);
        mm.util.Misc.toJS(obj, attributes, "closedBy", this.closedBy);
        mm.util.Misc.toJS(obj, attributes, "closedDate", this.closedDate);
        mm.util.Misc.toJS(obj, attributes, "editBy", this.editBy);
        mm.util.Misc.toJS(obj, attributes, "editDate", this.editDate);
        mm.util.Misc.toJS(obj, attributes, "title", this.title);
        mm.util.Misc.toJS(obj, attributes, "description", this.description);
        mm.util.Misc.toJS(obj, attributes, "closeResult", this.closeResult);
        mm.util.Misc.toJS(obj, attributes, "closeNote", this.closeNote);
        mm.util.Misc.toJS(obj, attributes, "attrs", this.attrs);
        return obj;
    }

    /**
     * Null means attrs has not been parsed yet, was empty, or failed to parse; being transient, it
     * is dropped on serialization and rebuilt on first use.
     */
    private transient net.sf.json.JSONObject _ATTRS_;

    /**
     * Parses attrs only on demand and only when it is non-empty per Validator.empty; a parse
     * failure prints the stack trace, leaves the cache null and returns null, so the next call
     * tries parsing again.
     */
    public Object GET(String k) {
        if (_ATTRS_ == null && !mm.util.Validator.empty(attrs)) {
            try {
                _ATTRS_ = net.sf.json.JSONObject.fromObject(attrs);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // opt returns null for a key that is absent, so a missing key and an unreadable attrs look
        // the same to callers.
        return (_ATTRS_ == null ? null : _ATTRS_.opt(k));
    }

    public void SET(String k, Object v) {
        // Unlike GET, SET must always have an object to write into, so empty attrs yields a new
        // empty JSONObject.
        if (_ATTRS_ == null) {
            try {
                _ATTRS_ = mm.util.Validator.empty(attrs) ? new net.sf.json.JSONObject() : net.sf.json.JSONObject.fromObject(attrs);
            } catch (Exception ex) {
                System.err.println("NOT JSON " + attrs);
                ex.printStackTrace();
                _ATTRS_ = new net.sf.json.JSONObject();
            }
        }
        // Both a null value and the literal string "null" delete the key; for example SET("color",
        // "null") removes color rather than storing the text.
        if (v == null || "null".equals(v)) {
            _ATTRS_.remove(k);
        } else {
            _ATTRS_.put(k, v);
        }
        // Rewriting attrs after every change keeps getAttrs and toJSONObject consistent with what
        // GET returns.
        attrs = _ATTRS_.toString();
    }

    public String getDisplayTitle() {
        // Falls back to description when title is empty; for example title "" and description
        // "Review" give "Review", and if both are empty the result is N/A.
        String t = !mm.util.Validator.empty(title) ? title : description;
        return mm.util.Validator.empty(t)?"N/A":t;
    }

}
