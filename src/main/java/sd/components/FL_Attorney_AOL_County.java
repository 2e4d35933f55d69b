/*
 * Declares getters, setters and string and JSON output for a record of attorney ID, aolid and
 * county ID.
 */
package sd.components;

import net.sf.json.JSONObject;

public interface FL_Attorney_AOL_County {

    public int getAttorneyID();

    public void setAttorneyID(int AttorneyID);

    public int getAolid();

    public void setAolid(int aolid);

    public int getCountyID();

    public void setCountyID(int CountyID);

    public String toString();

    public JSONObject toJSONObject(String[] includes);
}
