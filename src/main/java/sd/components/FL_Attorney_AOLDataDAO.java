package sd.components;

import java.util.List;

import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;

/** A 'DAO' interface for the 'FL_Attorney_AOLData' bean */
public interface FL_Attorney_AOLDataDAO extends DBMS.DAO {

    /** Method 'insert' from 'Insert'
     * 
     * @param obj
     * @throws DAOException
     */
    boolean insert(FL_Attorney_AOLData obj)
            throws DAOException;

    /** Method 'select' from 'Select'
     * 
     * @param obj
     * @throws DAOException
     */
    boolean select(FL_Attorney_AOLData obj)
            throws DAOException;

    /** Method 'update' from 'Update'
     * 
     * @param obj
     * @throws DAOException
     */
    boolean update(FL_Attorney_AOLData obj)
            throws DAOException;

    /** Method 'remove' from 'Remove'
     * 
     * @param obj
     * @throws DAOException
     */
    boolean remove(FL_Attorney_AOLData obj)
            throws DAOException;

    /** Method 'removeByKey' from 'RemoveByKey'
     * 
     * @param attorneyId
     * @param aolid
     * @throws DAOException
     */
    boolean removeByKey(int attorneyId, int aolid)
            throws DAOException;

    /** Method 'existsByKey' from 'ExistsByKey'
     * 
     * @param attorneyId
     * @param aolid
     * @throws DAOException
     */
    boolean existsByKey(int attorneyId, int aolid)
            throws DAOException;

    /** Method 'selectAll' from 'SelectAll'
     * 
     * @throws DAOException
     */
    List<FL_Attorney_AOLBean> selectAll()
            throws DAOException;

    /** Method 'create' from 'Create'
     * 
     * @param attorneyId
     * @param aolid
     * @param statewide
     * @throws DAOException
     */
    FL_Attorney_AOLBean create(int attorneyId, int aolid, int statewide)
            throws DAOException;

    /** Method 'create' from 'Create'
     * 
     * @param attorneyId
     * @param aolid
     * @throws DAOException
     */
    FL_Attorney_AOLBean create(int attorneyId, int aolid)
            throws DAOException;

    /** Factory class for DAO */
    class Factory {

        /** Factory method for the DAO object
         * 
         * @param manager 
         */
        public static FL_Attorney_AOLDataDAO getDAO(DBManager manager) {
            // Each call builds a new DAO bound to the given manager; the caller keeps ownership of
            // the manager and must close it.
            return new FL_Attorney_AOLDataDAOImpl(manager);
        }
    }
}
