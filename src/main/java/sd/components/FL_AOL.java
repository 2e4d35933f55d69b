/*
 * Contract for an aolid and description record, with string and filtered JSON forms.
 */
package sd.components;

import net.sf.json.JSONObject;

public interface FL_AOL {
    public int getAolid();
    public void setAolid(int val);
    public String getAOLDescription();
    public void setAOLDescription(String val);
    public String toString();
    public JSONObject toJSONObject(String[] filter);
}
