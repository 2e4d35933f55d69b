/*
 * Creates follow-up date rows through one shared home instance, so callers handle neither database
 * sessions nor checked exceptions. Each create call gets a DBManager from DBManager.Local and asks
 * the DAO factory for a DAO on it. That DAO inserts the row and calls subClose, and then this
 * class closes the manager in finally. A DAOException is rethrown as a RuntimeException.
 */
package sd.components;

import mm.db.DAOException;
import mm.db.DBManager;

public interface FL_Attorneys_FollowUpDatesHome
{
  public FL_Attorneys_FollowUpDatesBean create(int attorneyFollowUpID, int attorneyID, int followUpCategoryID, java.sql.Date followUpDate, java.sql.Date dateCompleted);
  public FL_Attorneys_FollowUpDatesBean create(int attorneyFollowUpID);

  public static class Factory
  {
    public static FL_Attorneys_FollowUpDatesHome getHome()
    {
      return LocalHome.instance();
    }
  }

  static class LocalHome implements FL_Attorneys_FollowUpDatesHome
  {
    private static final LocalHome INSTANCE = new LocalHome();

    protected LocalHome()
    {
    }

    public static LocalHome instance()
    {
      return INSTANCE;
    }

    @Override
    public FL_Attorneys_FollowUpDatesBean create(int attorneyFollowUpID, int attorneyID, int followUpCategoryID, java.sql.Date followUpDate, java.sql.Date dateCompleted)
    {
      DBManager manager = DBManager.Local.get();
      try
      {
        return FL_Attorneys_FollowUpDatesDataDAO.Factory.getDAO(manager).create(attorneyFollowUpID, attorneyID, followUpCategoryID, followUpDate, dateCompleted);
      }
      catch(final DAOException e)
      {
        throw new RuntimeException(e);
      }
      finally
      {
        manager.close();
      }
    }

    @Override
    public FL_Attorneys_FollowUpDatesBean create(int attorneyFollowUpID)
    {
      DBManager manager = DBManager.Local.get();
      try
      {
        return FL_Attorneys_FollowUpDatesDataDAO.Factory.getDAO(manager).create(attorneyFollowUpID);
      }
      catch(final DAOException e)
      {
        throw new RuntimeException(e);
      }
      finally
      {
        manager.close();
      }
    }
  }
}
