/*
 * Declares the accessors for a record pairing an attorney ID with a county ID, plus string and
 * JSON conversion.
 */
package sd.components;

import net.sf.json.JSONObject;

/**
 * Remote interface for FL_Attorneys_CountyBean.
 * @see sd.components.FL_Attorneys_CountyBean
 */
public interface FL_Attorneys_County
{
    public int getAttorneyID();
    public void setAttorneyID(int AttorneyID);
    public int getCountyID();
    public void setCountyID(int CountyID);
    
    public String toString();
    public JSONObject toJSONObject(String[] exposeFields);
}
