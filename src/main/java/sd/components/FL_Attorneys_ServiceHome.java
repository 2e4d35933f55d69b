/*
 * Offers the two create operations without checked exceptions. The factory returns a shared
 * LocalHome singleton. On each call, that singleton takes a manager from DBManager.Local, gets a
 * DAO from the DAO factory, wraps any DAOException in RuntimeException and closes the manager in
 * finally.
 */
package sd.components;

import mm.db.DAOException;
import mm.db.DBManager;

public interface FL_Attorneys_ServiceHome
{
  public FL_Attorneys_ServiceBean create(int attorneyID, int serviceID, double fee, double discountedFee);

  public FL_Attorneys_ServiceBean create(int attorneyID, int serviceID);

  public static class Factory
  {
    public static FL_Attorneys_ServiceHome getHome()
    {
      return(LocalHome.instance());
    }
  }


  public static class LocalHome
  implements FL_Attorneys_ServiceHome
  {
    /**
     * Built once, eagerly, when the class loads; the protected constructor stops outside code from
     * making more instances.
     */
    private static final LocalHome INSTANCE = new LocalHome();
    protected LocalHome()
    {
    }
    public static LocalHome instance()
    {
      return(INSTANCE);
    }

    /**
     * A null from the DAO, returned when the insert count was not one, is passed through unchanged
     * to the caller.
     */
    public FL_Attorneys_ServiceBean create(int attorneyID, int serviceID, double fee, double discountedFee)
    {
      DBManager manager = DBManager.Local.get();
      try
      {
        FL_Attorneys_ServiceDataDAO dao = FL_Attorneys_ServiceDataDAO.Factory.getDAO(manager);
        return(dao.create(attorneyID, serviceID, fee, discountedFee));
      }
      catch(DAOException de)
      {
        throw new RuntimeException(de);
      }
      finally
      {
        manager.close();
      }
    }

    public FL_Attorneys_ServiceBean create(int attorneyID, int serviceID)
    {
      DBManager manager = DBManager.Local.get();
      try
      {
        FL_Attorneys_ServiceDataDAO dao = FL_Attorneys_ServiceDataDAO.Factory.getDAO(manager);
        return(dao.create(attorneyID, serviceID));
      }
      catch(DAOException de)
      {
        throw new RuntimeException(de);
      }
      finally
      {
        manager.close();
      }
    }

  }
}
