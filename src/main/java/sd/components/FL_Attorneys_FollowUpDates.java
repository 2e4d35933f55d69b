/*
 * Read and write contract for one attorney follow-up row: three integer ids, a scheduled date and
 * a completion date, plus text and JSON renderings.
 */
package sd.components;

import net.sf.json.JSONObject;

public interface FL_Attorneys_FollowUpDates
{
  public int getAttorneyFollowUpID();
  public void setAttorneyFollowUpID(int AttorneyFollowUpID);

  public int getAttorneyID();
  public void setAttorneyID(int AttorneyID);

  public int getFollowUpCategoryID();
  public void setFollowUpCategoryID(int FollowUpCategoryID);

  public java.sql.Date getFollowUpDate();
  public void setFollowUpDate(java.sql.Date FollowUpDate);

  public java.sql.Date getDateCompleted();
  public void setDateCompleted(java.sql.Date DateCompleted);

  @Override
  public String toString();

  /**
   * The fields array names the properties the implementation uses to decide what goes into the
   * JSON.
   */
  public JSONObject toJSONObject(String[] fields);
}
