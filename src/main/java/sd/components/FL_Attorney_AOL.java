/*
 * Contract for a record tying an attorney ID to an aolid and a statewide int value, with string
 * and JSON rendering.
 */
package sd.components;

import net.sf.json.JSONObject;

public interface FL_Attorney_AOL
{
	public int getAttorneyID();
	public void setAttorneyID(int attorneyID);
	public int getAolid();
	public void setAolid(int aolid);
	public int getStatewide();
	public void setStatewide(int statewide);

	public String toString();
	public JSONObject toJSONObject(String[] fieldNames);
}
