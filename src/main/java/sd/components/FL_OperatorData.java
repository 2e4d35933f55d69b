/*
 * Holds one operator record in nine protected fields, which the DAO in this package reads and
 * writes directly alongside the public getters and setters. Two init overloads back the
 * constructors: one sets every field, the other sets only the first and last name that form the
 * record key. toString and toJSONObject turn the fields into text or JSON.
 */
package sd.components;

import java.io.Serializable;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class FL_OperatorData
	implements
		Serializable,
		GS
{
	/**
	 * OperatorID is not part of the record key; the DAO matches rows on FirstName and LastName and
	 * writes OperatorID like any other column.
	 */
	protected int OperatorID;
	protected String FirstName;
	protected String LastName;
	protected String Initials;
	protected String SecurityLevel;
	protected String Password;
	/**
	 * Active is a primitive boolean and cannot hold null, so a key-only instance and a SQL NULL
	 * read through getBoolean both show false.
	 */
	protected boolean Active;
	protected Timestamp DateHired;
	protected String State;

	/**
	* Default constructor.
	**/
	public FL_OperatorData()
	{
	}
	/**
	* Primary Constructor.
	**/
	public FL_OperatorData(int operatorID, String firstName, String lastName, String initials, String securityLevel, String password, boolean active, Timestamp dateHired, String state)
	{
		init(operatorID, firstName, lastName, initials, securityLevel, password, active, dateHired, state);
	}
	/**
	* Key Constructor.
	**/
	public FL_OperatorData(String firstName, String lastName)
	{
		init(firstName, lastName);
	}
	/**
	* Data Initializer.
	**/
	protected void init(int operatorID, String firstName, String lastName, String initials, String securityLevel, String password, boolean active, Timestamp dateHired, String state)
	{
		OperatorID= operatorID;
		FirstName= firstName;
		LastName= lastName;
		Initials= initials;
		SecurityLevel= securityLevel;
		Password= password;
		Active= active;
		DateHired= dateHired;
		State= state;
	}
	/**
	* Key Initializer.
	**/
	protected void init(String firstName, String lastName)
	{
		// The other fields are left as they are, so on a reused instance they keep their earlier
		// values and are not reset.
		FirstName= firstName;
		LastName= lastName;
	}
	/*
	* Data Getters
	*/
	public int getOperatorID()
	{
		return OperatorID;
	}
	public String getFirstName()
	{
		return FirstName;
	}
	public String getLastName()
	{
		return LastName;
	}
	public String getInitials()
	{
		return Initials;
	}
	public String getSecurityLevel()
	{
		return SecurityLevel;
	}
	public String getPassword()
	{
		return Password;
	}
	public boolean getActive()
	{
		return Active;
	}
	public Timestamp getDateHired()
	{
		return DateHired;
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
	public void setFirstName(String firstName)
	{
		this.FirstName= firstName;
	}
	public void setLastName(String lastName)
	{
		this.LastName= lastName;
	}
	public void setInitials(String initials)
	{
		this.Initials= initials;
	}
	public void setSecurityLevel(String securityLevel)
	{
		this.SecurityLevel= securityLevel;
	}
	public void setPassword(String password)
	{
		this.Password= password;
	}
	public void setActive(boolean active)
	{
		this.Active= active;
	}
	public void setDateHired(Timestamp dateHired)
	{
		this.DateHired= dateHired;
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
		sb.append("FirstName").append('=').append(FirstName).append('|');
		sb.append("LastName").append('=').append(LastName).append('|');
		sb.append("Initials").append('=').append(Initials).append('|');
		sb.append("SecurityLevel").append('=').append(SecurityLevel).append('|');
		// A set password shows as **** and an absent one shows as null, so the output reveals
		// whether a password exists but not its value.
		sb.append("Password").append('=').append(Password == null ? null : "****").append('|');
		sb.append("Active").append('=').append(Active).append('|');
		sb.append("DateHired").append('=').append(DateHired).append('|');
		// For ID 7, names Ann and Lee, and nothing else set, the result starts
		// {OperatorID=7|FirstName=Ann|LastName=Lee|Initials=null| and ends with State=null}.
		sb.append("State").append('=').append(State).append('}');
		return sb.toString();
	}
	/**
	* Encode this as a JSONObject.
	**/
	public JSONObject toJSONObject(String[] fields)
	{
		// Each field goes to Misc.toJS with its name and the caller's fields array; unlike
		// toString, the Password value is passed unmasked.
		JSONObject toReturn= new JSONObject();
		Misc.toJS(toReturn, fields, "OperatorID", OperatorID);
		Misc.toJS(toReturn, fields, "FirstName", FirstName);
		Misc.toJS(toReturn, fields, "LastName", LastName);
		Misc.toJS(toReturn, fields, "Initials", Initials);
		Misc.toJS(toReturn, fields, "SecurityLevel", SecurityLevel);
		Misc.toJS(toReturn, fields, "Password", Password);
		Misc.toJS(toReturn, fields, "Active", Active);
		Misc.toJS(toReturn, fields, "DateHired", DateHired);
		Misc.toJS(toReturn, fields, "State", State);
		return toReturn;
	}
}
