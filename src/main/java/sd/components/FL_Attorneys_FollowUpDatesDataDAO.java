/*
 * Data-access contract for follow-up date rows. The data-object methods match rows by the object's
 * AttorneyFollowUpID, the key methods take that id directly, and the create methods insert a row
 * and return a bean. Factory.getDAO wraps the caller's DBManager in a new implementation on each
 * call. The implementation only calls subClose on that manager, so closing it stays with the
 * caller.
 */
package sd.components;

import java.util.List;

import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;

public interface FL_Attorneys_FollowUpDatesDataDAO extends DBMS.DAO
{
  public boolean insert(FL_Attorneys_FollowUpDatesData data) throws DAOException;
  public boolean select(FL_Attorneys_FollowUpDatesData data) throws DAOException;
  public boolean update(FL_Attorneys_FollowUpDatesData data) throws DAOException;
  public boolean remove(FL_Attorneys_FollowUpDatesData data) throws DAOException;

  public boolean removeByKey(int key) throws DAOException;
  public boolean existsByKey(int key) throws DAOException;
  public List<FL_Attorneys_FollowUpDatesBean> selectAll() throws DAOException;

  public FL_Attorneys_FollowUpDatesBean create(int AttorneyFollowUpID, int AttorneyID, int FollowUpCategoryID, java.sql.Date FollowUpDate, java.sql.Date DateCompleted) throws DAOException;
  public FL_Attorneys_FollowUpDatesBean create(int AttorneyFollowUpID) throws DAOException;

  public static class Factory
  {
    public static FL_Attorneys_FollowUpDatesDataDAO getDAO(DBManager manager)
    {
      return new FL_Attorneys_FollowUpDatesDataDAOImpl(manager);
    }
  }
}
