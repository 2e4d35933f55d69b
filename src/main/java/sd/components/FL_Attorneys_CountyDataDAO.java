/*
 * Declares insert, select, update, remove, existence and listing operations for attorney–county
 * records keyed by AttorneyID and CountyID, plus a Factory that builds the implementation over a
 * given DBManager.
 */
package sd.components;

import java.util.List;

import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;

/**
 * Data Access Object interface for FL_Attorneys_CountyBean.
 * @see sd.components.FL_Attorneys_CountyBean
 */
public interface FL_Attorneys_CountyDataDAO extends DBMS.DAO
{
    boolean insert(FL_Attorneys_CountyData data) throws DAOException;
    boolean select(FL_Attorneys_CountyData data) throws DAOException;
    boolean update(FL_Attorneys_CountyData data) throws DAOException;
    boolean remove(FL_Attorneys_CountyData data) throws DAOException;
    boolean removeByKey(int AttorneyID, int CountyID) throws DAOException;
    boolean existsByKey(int AttorneyID, int CountyID) throws DAOException;
    List<FL_Attorneys_CountyBean> selectAll() throws DAOException;
    FL_Attorneys_CountyBean create(int AttorneyID, int CountyID) throws DAOException;

    static class Factory {
        /**
         * Builds a new implementation on every call, so no DAO instance is shared between callers.
         */
        public static FL_Attorneys_CountyDataDAO getDAO(DBManager manager) {
            return new FL_Attorneys_CountyDataDAOImpl(manager);
        }
    }// -- end static class Factory
}
