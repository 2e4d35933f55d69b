/*
 * Serializable holder for one aolid and description pair, kept in protected fields that
 * same-package DAO code reads and writes directly. Constructors and subclasses set values through
 * the two init overloads, and toString and toJSONObject render the same two fields.
 */
package sd.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class FL_AOLData implements Serializable, GS {
    protected int aolid;
    protected String AOLDescription;

    public FL_AOLData()
    {
    }

    public FL_AOLData(int aolid,
                       String aolDescription)
    {
        init(aolid, aolDescription);
    }

    public FL_AOLData(int aolid)
    {
        init(aolid);
    }

    protected void init(int aolid,
                      String aolDescription)
    {
        this.aolid = aolid;
        this.AOLDescription = aolDescription;
    }

    /**
     * Sets only the key; AOLDescription keeps whatever it held before.
     */
    protected void init(int aolid)
    {
        this.aolid = aolid;
    }


    public int getAolid()
    {
        return this.aolid;
    }

    public void setAolid(int val)
    {
        this.aolid = val;
    }

    public String getAOLDescription()
    {
        return this.AOLDescription;
    }

    public void setAOLDescription(String val)
    {
        this.AOLDescription = val;
    }

    /**
     * For aolid 7 and description "Tax" this yields {aolid=7|AOLDescription=Tax}; a null
     * description prints as "null".
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer().append('{');

        sb.append("aolid").append('=').append(this.aolid).append('|');
        sb.append("AOLDescription").append('=').
            append(this.AOLDescription).append('}');
        return sb.toString();
    }

    /**
     * Each field name and value is passed to Misc.toJS together with the caller's filter.
     */
    public JSONObject toJSONObject(String[] filter) {
        JSONObject json = new JSONObject();
        Misc.toJS(json, filter, "aolid", this.aolid);
        Misc.toJS(json, filter, "AOLDescription", this.AOLDescription);
        return json;
    }
}
