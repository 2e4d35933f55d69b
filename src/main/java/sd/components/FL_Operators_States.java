/*
 * Declares an operator-state link record: an operator ID, a state value, a string form and a JSON
 * encoding.
 */
package sd.components;

import net.sf.json.JSONObject;

public interface FL_Operators_States
{
	public int getOperatorID();
	public void setOperatorID(int operatorID);
	public String getState();
	public void setState(String state);
	public String toString();
	public JSONObject toJSONObject(String[] fields);
}
