/*
 * Bean form of a follow-up date row, built and returned by the DAO. It inherits every field and
 * accessor from FL_Attorneys_FollowUpDatesData and fills them through the inherited init
 * overloads.
 */
package sd.components;

import mm.db.DAOException;

public class FL_Attorneys_FollowUpDatesBean extends FL_Attorneys_FollowUpDatesData implements FL_Attorneys_FollowUpDates
{
  /**
   * The DAO is in the same package, so it can make an empty bean here and assign the protected
   * fields directly.
   */
  protected FL_Attorneys_FollowUpDatesBean() {}

  public FL_Attorneys_FollowUpDatesBean(int AttorneyFollowUpID, int AttorneyID, int FollowUpCategoryID, java.sql.Date FollowUpDate, java.sql.Date DateCompleted)
    throws DAOException
  {
    init(AttorneyFollowUpID, AttorneyID, FollowUpCategoryID, FollowUpDate, DateCompleted);
  }

  public FL_Attorneys_FollowUpDatesBean(int AttorneyFollowUpID)
    throws DAOException
  {
    init(AttorneyFollowUpID);
  }

  static FL_Attorneys_FollowUpDatesBean create(int AttorneyFollowUpID, int AttorneyID, int FollowUpCategoryID, java.sql.Date FollowUpDate, java.sql.Date DateCompleted)
    throws DAOException
  {
    return null;
  }

  static FL_Attorneys_FollowUpDatesBean create(int AttorneyFollowUpID)
    throws DAOException
  {
    return null;
  }
}
