/*
 * Holds a subscription entry that pairs a sid with an email address and the time it was created.
 * It is filled through two constructors that share init overloads, or through setters. toString
 * renders it as pipe-separated text and toJSONObject as JSON.
 */
package mm.app.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class Subscriptor implements Serializable, GS {
    /**
     * Defaults to an empty string, so an object from the no-argument constructor has sid "" and
     * email null.
     */
    protected String sid = "";
    protected String email;
    /**
     * Set to the construction time; the two-argument constructor keeps it, while the
     * three-argument one replaces it, even with null.
     */
    protected Timestamp createdDate = new Timestamp(System.currentTimeMillis());

    public Subscriptor() {}

    public Subscriptor(String sid, String email, Timestamp createdDate) {
        init(sid, email, createdDate);
    }

    public Subscriptor(String sid, String email) {
        init(sid, email);
    }

    protected void init(String sid, String email, Timestamp createdDate) {
        this.sid = sid;
        this.email = email;
        this.createdDate = createdDate;
    }

    protected void init(String sid, String email) {
        this.sid = sid;
        this.email = email;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Timestamp getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Timestamp createdDate) {
        this.createdDate = createdDate;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer("{");
        buf.append("sid").append('=').append(this.sid).append('|');
        buf.append("email").append('=').append(this.email).append('|');
        buf.append("createdDate").append('=').append(this.createdDate).append('}');
        return buf.toString();
    }

    /**
     * Each property goes to Misc.toJS with its key and the caller's fields array.
     */
    public JSONObject toJSONObject(String[] fields) {
        JSONObject result = new JSONObject();
        Misc.toJS(result, fields, "sid", this.sid);
        Misc.toJS(result, fields, "email", this.email);
        Misc.toJS(result, fields, "createdDate", this.createdDate);
        return result;
    }
}
