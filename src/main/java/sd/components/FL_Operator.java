/*
 * Declares the operator record contract: getters and setters for its nine fields, a string form,
 * and a JSON encoding that takes an array of field names; FL_OperatorBean meets it through the
 * accessors it inherits from FL_OperatorData.
 */
package sd.components;

import java.sql.Timestamp;

import net.sf.json.JSONObject;

public interface FL_Operator
{
	int getOperatorID();
	void setOperatorID(int operatorID);
	String getFirstName();
	void setFirstName(String firstName);
	String getLastName();
	void setLastName(String lastName);
	String getInitials();
	void setInitials(String initials);
	String getSecurityLevel();
	void setSecurityLevel(String securityLevel);
	String getPassword();
	void setPassword(String password);
	boolean getActive();
	void setActive(boolean active);
	Timestamp getDateHired();
	void setDateHired(Timestamp dateHired);
	String getState();
	void setState(String state);
	String toString();
	JSONObject toJSONObject(String[] fields);
}
