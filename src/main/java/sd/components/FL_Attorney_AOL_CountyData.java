/*
 * Holds one row of three int values, an attorney ID, an aolid and a county ID, with getters and
 * setters, and renders it as a delimited string or a JSON object; the county bean extends it and
 * implements the matching interface.
 */
package sd.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/** An entity bean data class */
public class FL_Attorney_AOL_CountyData implements Serializable, GS {

    /**
     * Protected so subclasses and same-package DAO code can set the fields without setters.
     */
    protected int AttorneyID;
    protected int aolid;
    protected int CountyID;

    /** default constructor */
    public FL_Attorney_AOL_CountyData () {
    }

    /** constructor from all fields */
    public FL_Attorney_AOL_CountyData (int AttorneyID, int aolid, int CountyID) {
        init(AttorneyID, aolid, CountyID);
    }

    /** Initialization from all fields */
    protected void init (int AttorneyID, int aolid, int CountyID)
    {
        // No field is checked; any int, including 0 or negatives, is stored as given.
        this.AttorneyID = AttorneyID;
        this.aolid = aolid;
        this.CountyID = CountyID;
    }

    /** Method 'getAttorneyID'
     * 
     */
    public int getAttorneyID() {
        return AttorneyID;
    }

    /** Method 'setAttorneyID'
     * 
     */
    public void setAttorneyID(int AttorneyID) {
        this.AttorneyID = AttorneyID;
    }

    /** Method 'getAolid'
     * 
     */
    public int getAolid() {
        return aolid;
    }

    /** Method 'setAolid'
     * 
     */
    public void setAolid(int aolid) {
        this.aolid = aolid;
    }

    /** Method 'getCountyID'
     * 
     */
    public int getCountyID() {
        return CountyID;
    }

    /** Method 'setCountyID'
     * 
     */
    public void setCountyID(int CountyID) {
        this.CountyID = CountyID;
    }

    /** Method 'toString'
     * 
     */
    public String toString() {
        // With AttorneyID 5, aolid 12 and CountyID 3 the result is
        // {AttorneyID=5|aolid=12|CountyID=3}.
        StringBuffer result = new StringBuffer("{");
        result.append("AttorneyID").append('=').append(AttorneyID).append('|');
        result.append("aolid").append('=').append(aolid).append('|');
        result.append("CountyID").append('=').append(CountyID)
            .append('}');
        return result.toString();
    }

    /** Method 'toJSONObject'
     * 
     * @param includes
     */
    public JSONObject toJSONObject(String[] includes) {
        JSONObject ret = new JSONObject();
        // Each field goes to Misc.toJS with its name and the includes array, which decides what
        // the returned object ends up holding.
        Misc.toJS(ret, includes, "AttorneyID", AttorneyID);
        Misc.toJS(ret, includes, "aolid", aolid);
        Misc.toJS(ret, includes, "CountyID", CountyID);
        return ret;
    }
}
