/*
 * Declares the read and write view of a follow-up category (an integer ID and a name) plus its
 * JSON and text forms.
 */
package sd.components;

import net.sf.json.JSONObject;

public interface FL_FollowUpCategory {
    int getFollowUpCategoryID();
    void setFollowUpCategoryID(int FollowUpCategoryID);
    String getFollowUpCategory();
    void setFollowUpCategory(String FollowUpCategory);
    
    public JSONObject toJSONObject(String[] fields);
    public String toString();
    
}
