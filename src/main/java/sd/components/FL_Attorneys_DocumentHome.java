/*
 * Creates attorney document records through one shared home instance, so callers get a bean
 * without handling database sessions or checked exceptions. Each create call obtains a DBManager
 * from DBManager.Local and passes it to a DAO from the document DAO factory. Any DAOException is
 * rethrown as a RuntimeException. The manager is closed in a finally block whether the insert
 * returns or throws.
 */
package sd.components;

import mm.db.DAOException;
import mm.db.DBManager;

public interface FL_Attorneys_DocumentHome
{
  public FL_Attorneys_DocumentBean create(int attorneyID, String description, String url);
  public FL_Attorneys_DocumentBean create(int attorneyID, String description);

  public static class Factory
  {
    public static FL_Attorneys_DocumentHome getHome()
    {
      return LocalHome.instance();
    }
  }

  static class LocalHome implements FL_Attorneys_DocumentHome
  {
    /**
     * Built once, when the class is initialized. The protected constructor leaves subclasses as
     * the only other way to make instances.
     */
    private static final LocalHome INSTANCE = new LocalHome();

    protected LocalHome()
    {
    }

    public static LocalHome instance()
    {
      return INSTANCE;
    }

    @Override
    public FL_Attorneys_DocumentBean create(int attorneyID, String description, String url)
    {
      DBManager manager = DBManager.Local.get();
      try
      {
        return FL_Attorneys_DocumentDataDAO.Factory.getDAO(manager).create(attorneyID, description, url);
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
    public FL_Attorneys_DocumentBean create(int attorneyID, String description)
    {
      DBManager manager = DBManager.Local.get();
      try
      {
        return FL_Attorneys_DocumentDataDAO.Factory.getDAO(manager).create(attorneyID, description);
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
