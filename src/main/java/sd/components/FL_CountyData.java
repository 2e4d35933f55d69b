/*
 * Holds one county record (an integer ID, a county name and a state code) as a serializable value
 * object. It can be filled with all three values, or with just county and state, which leaves the
 * ID at 0. The fields are protected, so FL_CountyDataDAOImpl in the same package reads and writes
 * them directly. toString and toJSONObject both emit the three fields in the same fixed order.
 */
package sd.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

@SuppressWarnings({"serial", "UnusedDeclaration"})
public class FL_CountyData implements Serializable, GS {

// Fields

    protected int CountyID;
    // County and State together are the key that the DAO uses to select, update and delete rows;
    // CountyID is stored but never used to find a row.
    protected String County;
    protected String State;

//********************************************************************************************
//								Constructors
//********************************************************************************************

/** Constructor */
public FL_CountyData() {}

/** Constructor */
public FL_CountyData(int p_CountyID, String p_County, String p_State) {
    init(p_CountyID, p_County, p_State);
}

/** Constructor */
public FL_CountyData(String p_County, String p_State) {
    // The ID is not touched here, so it stays at the int default of 0.
    init(p_County, p_State);
}


// Assigns the values as given with no checks, so null strings are kept as null.
protected void init(
    int p_CountyID,
    String p_County,
    String p_State
)
{
    CountyID = p_CountyID;
    County = p_County;
    State = p_State;
}

// Leaves CountyID unchanged, so on a new instance it is still 0.
protected void init(
    String p_County,
    String p_State
)
{
    County = p_County;
    State = p_State;
}


//********************************************************************************************
//								Getters and Setters
//********************************************************************************************

public int getCountyID() { return CountyID; }
public void setCountyID(int p_CountyID) { CountyID = p_CountyID; }

public String getCounty() { return County; }
public void setCounty(String p_County) { County = p_County; }

public String getState() { return State; }
public void setState(String p_State) { State = p_State; }



//********************************************************************************************
//								Other Methods
//********************************************************************************************

/** Instance description */
public String toString() {
	// For ID 7, county Lee and state FL this gives {CountyID=7|County=Lee|State=FL}; a null string
	// prints as null.
	StringBuffer b = new StringBuffer("{");
	b.append("CountyID").append('=').append(CountyID).append('|');
	b.append("County").append('=').append(County).append('|');
	b.append("State").append('=').append(State).append('}');
	return b.toString();
}

// Passes the caller's field list with each name and value to Misc.toJS, which decides what goes
// into the returned object.
public JSONObject toJSONObject(String[] fields) {
	JSONObject jo = new JSONObject();
	Misc.toJS(jo, fields, "CountyID", CountyID);
	Misc.toJS(jo, fields, "County", County);
	Misc.toJS(jo, fields, "State", State);
	return jo;
}


}
