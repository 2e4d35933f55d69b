package sd.components;

import java.util.List;

import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;

/** A 'DAO' interface for the 'FL_Attorney_AOL_CountyData' bean */
public interface FL_Attorney_AOL_CountyDataDAO extends DBMS.DAO {

    /** Method 'insert' from 'Insert'
     * 
     * @param obj
     * @throws DAOException
     */
    boolean insert(FL_Attorney_AOL_CountyData obj)
            throws DAOException;

    /** Method 'select' from 'Select'
     * 
     * @param obj
     * @throws DAOException
     */
    boolean select(FL_Attorney_AOL_CountyData obj)
            throws DAOException;

    /** Method 'update' from 'Update'
     * 
     * @param obj
     * @throws DAOException
     */
    boolean update(FL_Attorney_AOL_CountyData obj)
            throws DAOException;

    /** Method 'remove' from 'Remove'
     * 
     * @param obj
     * @throws DAOException
     */
    boolean remove(FL_Attorney_AOL_CountyData obj)
            throws DAOException;

    /** Method 'removeByKey' from 'RemoveByKey'
     * 
     * @param attorneyId
     * @param aolid
     * @param countyId
     * @throws DAOException
     */
    boolean removeByKey(int attorneyId, int aolid, int countyId)
            throws DAOException;

    /** Method 'existsByKey' from 'ExistsByKey'
     * 
     * @param attorneyId
     * @param aolid
     * @param countyId
     * @throws DAOException
     */
    boolean existsByKey(int attorneyId, int aolid, int countyId)
            throws DAOException;

    /** Method 'selectAll' from 'SelectAll'
     * 
     * @throws DAOException
     */
    List<FL_Attorney_AOL_CountyBean> selectAll()
            throws DAOException;

    /** Method 'create' from 'Create'
     * 
     * @param attorneyId
     * @param aolid
     * @param countyId
     * @throws DAOException
     */
    FL_Attorney_AOL_CountyBean create(int attorneyId, int aolid, int countyId)
            throws DAOException;

    /** Factory class for DAO */
    class Factory {

        /** Factory method for the DAO object
         * 
         * @param manager 
         */
        public static FL_Attorney_AOL_CountyDataDAO getDAO(DBManager manager) {
            // A new DAO is built on every call and uses the caller's manager, which the caller
            // must close.
            return new FL_Attorney_AOL_CountyDataDAOImpl(manager);
        }
    }
}
