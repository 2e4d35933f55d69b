/*
 * Declares the create, read, update, delete and existence operations on attorney-service rows,
 * each able to throw DAOException. A nested Factory binds an implementation to a DBManager that
 * the caller supplies.
 */
package sd.components;

import java.util.List;

import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;

public interface FL_Attorneys_ServiceDataDAO
extends DBMS.DAO
{
  public boolean insert(FL_Attorneys_ServiceData data)
    throws DAOException;

  public boolean select(FL_Attorneys_ServiceData data)
    throws DAOException;

  public boolean update(FL_Attorneys_ServiceData data)
    throws DAOException;

  public boolean remove(FL_Attorneys_ServiceData data)
    throws DAOException;

  public boolean removeByKey(int attorneyID, int serviceID)
    throws DAOException;

  public boolean existsByKey(int attorneyID, int serviceID)
    throws DAOException;

  /**
   * Returns rows as new beans, unlike select, which fills a data object the caller supplies.
   */
  public List<FL_Attorneys_ServiceBean> selectAll()
    throws DAOException;

  public FL_Attorneys_ServiceBean create(int attorneyID, int serviceID, double fee, double discountedFee)
    throws DAOException;

  public FL_Attorneys_ServiceBean create(int attorneyID, int serviceID)
    throws DAOException;

  public static class Factory
  {
    /**
     * Builds a new implementation on every call; the DAO works through the given manager and does
     * not obtain one itself.
     */
    public static FL_Attorneys_ServiceDataDAO getDAO(DBManager manager)
    {
      return(new FL_Attorneys_ServiceDataDAOImpl(manager));
    }
  }
}
