package sd.components;

import net.sf.json.JSONObject;

/**
 * Accessor contract for one service row: ServiceID and Service.
 */
public interface FL_Service
{
    public int getServiceID();
    public void setServiceID(int ServiceID);
    public String getService();
    public void setService(String Service);

    /** Returns string with names and values of properties. */
    @Override
    public String toString();
    /**
     * fields picks which properties go into the JSON object.
     */
    public JSONObject toJSONObject(String[] fields);

}
