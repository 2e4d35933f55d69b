/*
 * Holds one follow-up date row in five protected fields. The DAO in the same package reads and
 * writes these fields directly, while other code uses the getters and setters. A row can be
 * serialized, rendered as a pipe-separated string, or rendered as a JSON object limited to chosen
 * fields. The constructors and the bean subclass share the init overloads, so every way of
 * building an object sets the fields the same way.
 */
package sd.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class FL_Attorneys_FollowUpDatesData implements Serializable, GS
{
  public FL_Attorneys_FollowUpDatesData() {}

  public FL_Attorneys_FollowUpDatesData(int AttorneyFollowUpID, int AttorneyID, int FollowUpCategoryID, java.sql.Date FollowUpDate, java.sql.Date DateCompleted)
  {
    init(AttorneyFollowUpID, AttorneyID, FollowUpCategoryID, FollowUpDate, DateCompleted);
  }

  public FL_Attorneys_FollowUpDatesData(int AttorneyFollowUpID)
  {
    init(AttorneyFollowUpID);
  }

  protected void init(int AttorneyFollowUpID, int AttorneyID, int FollowUpCategoryID, java.sql.Date FollowUpDate, java.sql.Date DateCompleted)
  {
    this.AttorneyFollowUpID = AttorneyFollowUpID;
    this.AttorneyID = AttorneyID;
    this.FollowUpCategoryID = FollowUpCategoryID;
    this.FollowUpDate = FollowUpDate;
    this.DateCompleted = DateCompleted;
  }

  /**
   * Sets only the key. On a new object the other ints stay 0 and the dates stay null. On an
   * existing object they keep their current values.
   */
  protected void init(int AttorneyFollowUpID)
  {
    this.AttorneyFollowUpID = AttorneyFollowUpID;
  }

  public int getAttorneyFollowUpID()
  {
    return AttorneyFollowUpID;
  }

  public void setAttorneyFollowUpID(int AttorneyFollowUpID)
  {
    this.AttorneyFollowUpID = AttorneyFollowUpID;
  }

  public int getAttorneyID()
  {
    return AttorneyID;
  }

  public void setAttorneyID(int AttorneyID)
  {
    this.AttorneyID = AttorneyID;
  }

  public int getFollowUpCategoryID()
  {
    return FollowUpCategoryID;
  }

  public void setFollowUpCategoryID(int FollowUpCategoryID)
  {
    this.FollowUpCategoryID = FollowUpCategoryID;
  }

  public java.sql.Date getFollowUpDate()
  {
    return FollowUpDate;
  }

  public void setFollowUpDate(java.sql.Date FollowUpDate)
  {
    this.FollowUpDate = FollowUpDate;
  }

  public java.sql.Date getDateCompleted()
  {
    return DateCompleted;
  }

  public void setDateCompleted(java.sql.Date DateCompleted)
  {
    this.DateCompleted = DateCompleted;
  }

  @Override
  public String toString()
  {
    // Fields are joined by '|' in declaration order, and null dates print as "null". For example,
    // ids 7, 3 and 2 with no dates give
    // {AttorneyFollowUpID=7|AttorneyID=3|FollowUpCategoryID=2|FollowUpDate=null|DateCompleted=null}.
    final StringBuffer buffer = new StringBuffer("{");
    buffer.append("AttorneyFollowUpID").append('=').append(AttorneyFollowUpID).append('|');
    buffer.append("AttorneyID").append('=').append(AttorneyID).append('|');
    buffer.append("FollowUpCategoryID").append('=').append(FollowUpCategoryID).append('|');
    buffer.append("FollowUpDate").append('=').append(FollowUpDate).append('|');
    buffer.append("DateCompleted").append('=').append(DateCompleted).append('}');
    return buffer.toString();
  }

  public JSONObject toJSONObject(String[] fields)
  {
    // Each property is passed to Misc.toJS with its name and the caller's fields array, and
    // Misc.toJS decides whether to add it. The block braces only scope the reused field name.
    final JSONObject json = new JSONObject();
    { final String field = "AttorneyFollowUpID"; Misc.toJS(json, fields, field, AttorneyFollowUpID); }
    { final String field = "AttorneyID"; Misc.toJS(json, fields, field, AttorneyID); }
    { final String field = "FollowUpCategoryID"; Misc.toJS(json, fields, field, FollowUpCategoryID); }
    { final String field = "FollowUpDate"; Misc.toJS(json, fields, field, FollowUpDate); }
    { final String field = "DateCompleted"; Misc.toJS(json, fields, field, DateCompleted); }
    return json;
  }

  /**
   * Protected rather than private so FL_Attorneys_FollowUpDatesDataDAOImpl can fill them straight
   * from a result set.
   */
  protected int AttorneyFollowUpID;
  protected int AttorneyID;
  protected int FollowUpCategoryID;
  protected java.sql.Date FollowUpDate;
  protected java.sql.Date DateCompleted;
}
