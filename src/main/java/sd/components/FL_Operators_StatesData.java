/*
 * Holds an operator ID and a state in protected fields, with getters and setters, one init used by
 * the primary constructor, and string and JSON forms of both fields.
 */
package sd.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class FL_Operators_StatesData
	implements
		Serializable,
		GS
{
	/**
	 * The no-argument constructor leaves both fields at their Java defaults: 0 and null.
	 */
	protected int OperatorID;
	protected String State;

	/**
	* Default constructor.
	**/
	public FL_Operators_StatesData()
	{
	}
	/**
	* Primary Constructor.
	**/
	public FL_Operators_StatesData(int operatorID, String state)
	{
		init(operatorID, state);
	}
	/**
	* Data Initializer.
	**/
	protected void init(int operatorID, String state)
	{
		OperatorID= operatorID;
		State= state;
	}
	/*
	* Data Getters
	*/
	public int getOperatorID()
	{
		return OperatorID;
	}
	public String getState()
	{
		return State;
	}
	/*
	* Data Setters
	*/
	public void setOperatorID(int operatorID)
	{
		this.OperatorID= operatorID;
	}
	public void setState(String state)
	{
		this.State= state;
	}
	/**
	* Convert this to a String.
	**/
	public String toString()
	{
		StringBuffer sb= new StringBuffer("{");
		sb.append("OperatorID").append('=').append(OperatorID).append('|');
		// For ID 7 and a null state, the result is {OperatorID=7|State=null}.
		sb.append("State").append('=').append(State).append('}');
		return sb.toString();
	}
	/**
	* Encode this as a JSONObject.
	**/
	public JSONObject toJSONObject(String[] fields)
	{
		JSONObject toReturn= new JSONObject();
		// Each field goes to Misc.toJS with its name and the caller's fields array.
		Misc.toJS(toReturn, fields, "OperatorID", OperatorID);
		Misc.toJS(toReturn, fields, "State", State);
		return toReturn;
	}
}
