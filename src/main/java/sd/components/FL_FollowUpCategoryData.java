/*
 * Holds one follow-up category (an integer ID and a name) as a serializable value object. It can
 * be filled with both values or with the ID alone. The fields are protected, so subclasses and
 * same-package code can assign them directly. toString and toJSONObject emit the two fields in the
 * same fixed order.
 */
package sd.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

@SuppressWarnings({"serial", "UnusedDeclaration"})
public class FL_FollowUpCategoryData implements Serializable, GS {

// Fields

    protected int FollowUpCategoryID;
    // The ID alone is the key used by the DAO interface's removeByKey and existsByKey.
    protected String FollowUpCategory;

//********************************************************************************************
//								Constructors
//********************************************************************************************

/** Constructor */
public FL_FollowUpCategoryData() {}

/** Constructor */
public FL_FollowUpCategoryData(int p_FollowUpCategoryID, String p_FollowUpCategory) {
    init(p_FollowUpCategoryID, p_FollowUpCategory);
}

/** Constructor */
public FL_FollowUpCategoryData(int p_FollowUpCategoryID) {
    // The category name stays null.
    init(p_FollowUpCategoryID);
}


// Stores the values as given with no checks; a null name is kept.
protected void init(
    int p_FollowUpCategoryID,
    String p_FollowUpCategory
)
{
	FollowUpCategoryID = p_FollowUpCategoryID;
	FollowUpCategory = p_FollowUpCategory;
}

protected void init(
    int p_FollowUpCategoryID
)
{
	// Leaves FollowUpCategory as it was, so on a new instance it is still null.
	FollowUpCategoryID = p_FollowUpCategoryID;
}


//********************************************************************************************
//								Getters and Setters
//********************************************************************************************

public int getFollowUpCategoryID() { return FollowUpCategoryID; }
public void setFollowUpCategoryID(int p_FollowUpCategoryID) { FollowUpCategoryID = p_FollowUpCategoryID; }

public String getFollowUpCategory() { return FollowUpCategory; }
public void setFollowUpCategory(String p_FollowUpCategory) { FollowUpCategory = p_FollowUpCategory; }



//********************************************************************************************
//								Other Methods
//********************************************************************************************

/** Instance description */
public String toString() {
	// For ID 3 with name Phone this gives {FollowUpCategoryID=3|FollowUpCategory=Phone}; a null
	// name prints as null.
	StringBuffer b = new StringBuffer("{");
	b.append("FollowUpCategoryID").append('=').append(FollowUpCategoryID).append('|');
	b.append("FollowUpCategory").append('=').append(FollowUpCategory).append('}');
	return b.toString();
}

// Passes the caller's field list with each name and value to Misc.toJS, which decides what goes
// into the returned object.
public JSONObject toJSONObject(String[] fields) {
	JSONObject jo = new JSONObject();
	Misc.toJS(jo, fields, "FollowUpCategoryID", FollowUpCategoryID);
	Misc.toJS(jo, fields, "FollowUpCategory", FollowUpCategory);
	return jo;
}


}
