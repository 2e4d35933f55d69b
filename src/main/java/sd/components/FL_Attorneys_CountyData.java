package sd.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * <b>FL_Attorneys_CountyData</b> mimics the behavior of an 'Entity Bean' for an attorney's county.
 * The following fields are defined for this entity.
 * <ul>
 * <li>{@link #AttorneyID} The <b>AttorneyID</b> database column is part of the primary key.
 * <li>{@link #CountyID} The <b>CountyID</b> database column is part of the primary key.
 * </ul>
 */
public class FL_Attorneys_CountyData implements Serializable, GS
{
    /** The attorney identifier. */
    protected int AttorneyID;

    /** The county identifier. */
    protected int CountyID;

    /** Dummy constructor for compatibility with utilities. */
    public FL_Attorneys_CountyData() {
        // Nothing to do....
    }

    /** Initialize an instance of FL_Attorneys_CountyData for specified data parameters. */
    public FL_Attorneys_CountyData(int AttorneyID, int CountyID) {
        // init is protected so that the bean subclass can share the same field assignment.
        init(AttorneyID, CountyID);
    }

    protected void init(int AttorneyID, int CountyID) {
        this.AttorneyID = AttorneyID;
        this.CountyID = CountyID;
    }
    public int getAttorneyID() {
        return AttorneyID;
    }
    public void setAttorneyID(int AttorneyID) {
        this.AttorneyID = AttorneyID;
    }
    public int getCountyID() {
        return CountyID;
    }
    public void setCountyID(int CountyID) {
        this.CountyID = CountyID;
    }
    
    /** Map this value object to a string. */
    public String toString() {
        // Format is {AttorneyID=<id>|CountyID=<id>}, e.g. {AttorneyID=7|CountyID=12}.
        final StringBuffer s = new StringBuffer("{");
        s.append("AttorneyID").append('=').append(AttorneyID).append('|');
        s.append("CountyID").append('=').append(CountyID).append('}');
        return s.toString();
    }
    
    /** Convert this value object to a JSON object. */
    public JSONObject toJSONObject(String[] exposeFields) {
        final JSONObject s = new JSONObject();
        // Misc.toJS is handed exposeFields with each field name, and that choice of fields decides
        // what ends up in the JSON.
        Misc.toJS(s, exposeFields, "AttorneyID", AttorneyID);
        Misc.toJS(s, exposeFields, "CountyID", CountyID);
        return s;
    }
}
