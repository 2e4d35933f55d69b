/*
 * Holds one row of three int values, an attorney ID, an aolid and a Statewide value, with getters
 * and setters, and renders it as a delimited string or a JSON object. AttorneyID and aolid form
 * the key that the DAO implementation reads from these fields directly, while Statewide is carried
 * alongside them.
 */
package sd.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/** An entity bean data class */
public class FL_Attorney_AOLData implements Serializable, GS {

    /**
     * Fields are protected so the DAO implementation in the same package can fill them straight
     * from a result set without setters.
     */
    protected int AttorneyID;
    protected int aolid;
    protected int Statewide;

    /** default constructor */
    public FL_Attorney_AOLData () {
    }

    /** constructor from all fields */
    public FL_Attorney_AOLData (int AttorneyID, int aolid, int Statewide) {
        init (AttorneyID, aolid, Statewide);
    }

    /** constructor from primary key */
    public FL_Attorney_AOLData (int AttorneyID, int aolid) {
        init (AttorneyID, aolid);
    }

    /** Initialization from all fields */
    protected void init (int AttorneyID, int aolid, int Statewide)
    {
        this.AttorneyID = AttorneyID;
        this.aolid = aolid;
        this.Statewide = Statewide;
    }

    /** Initialization from primary key */
    protected void init (int AttorneyID, int aolid)
    {
        // Statewide is left as it was, which is 0 right after the key-only constructor.
        this.AttorneyID = AttorneyID;
        this.aolid = aolid;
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

    /** Method 'getStatewide'
     * 
     */
    public int getStatewide() {
        return Statewide;
    }

    /** Method 'setStatewide'
     * 
     */
    public void setStatewide(int Statewide) {
        this.Statewide = Statewide;
    }

    /** Method 'toString'
     * 
     */
    public String toString() {
        // With AttorneyID 5, aolid 12 and Statewide 1 the result is
        // {AttorneyID=5|aolid=12|Statewide=1}.
        StringBuffer result = new StringBuffer("{");
        result.append("AttorneyID").append('=').append(AttorneyID).append('|');
        result.append("aolid").append('=').append(aolid).append('|');
        result.append("Statewide").append('=').append(Statewide)
            .append('}');
        return result.toString();
    }

    /** Method 'toJSONObject'
     * 
     * @param includes
     */
    public JSONObject toJSONObject(String[] includes) {
        JSONObject ret = new JSONObject();
        // Each field goes to Misc.toJS with its name and the includes array, so which keys end up
        // in the result depends on that helper.
        Misc.toJS(ret, includes, "AttorneyID", AttorneyID);
        Misc.toJS(ret, includes, "aolid", aolid);
        Misc.toJS(ret, includes, "Statewide", Statewide);
        return ret;
    }
}
