/*
 * Inserts attorney-language link rows through one shared LocalHome, which Factory.getHome returns.
 * Its create takes a DBManager from DBManager.Local, hands the insert to the data DAO, and closes
 * the manager afterward.
 */
package sd.components;

import mm.db.DAOException;
import mm.db.DBManager;

/**
 *  This interface introduces a create method for FL_Attorney_LanguageBean objects.
 */

public interface FL_Attorney_LanguageHome
{
  public FL_Attorney_LanguageBean create(int attorneyID, int languageID);

  static class Factory
  {
    public static FL_Attorney_LanguageHome getHome() { return LocalHome.instance(); }
  }
  static class LocalHome implements FL_Attorney_LanguageHome
  {
    protected LocalHome() { }
    private final static LocalHome INSTANCE = new LocalHome();
    public static LocalHome instance() { return INSTANCE; }

    /**
     * The DAOException is wrapped in a RuntimeException because the interface method declares no
     * checked exceptions; the finally block closes the manager on success and failure alike.
     */
    public FL_Attorney_LanguageBean create(int attorneyID, int languageID)
    {
      DBManager dbm = DBManager.Local.get();
      try { return FL_Attorney_LanguageDataDAO.Factory.getDAO(dbm).create(attorneyID,languageID); }
      catch (DAOException ex) { throw new RuntimeException(ex); }
      finally { dbm.close(); }
    }
  }
}
