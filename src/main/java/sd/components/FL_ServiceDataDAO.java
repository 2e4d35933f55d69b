/*
 * Declares the operations available on the service table, keyed by the single integer ServiceID.
 * Its Factory hands out an implementation bound to a given DBManager.
 */
package sd.components;

import java.util.List;

import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;

public interface FL_ServiceDataDAO extends DBMS.DAO
{
    boolean insert(FL_ServiceData service) throws DAOException;
    boolean select(FL_ServiceData service) throws DAOException;
    boolean update(FL_ServiceData service) throws DAOException;
    boolean remove(FL_ServiceData service) throws DAOException;
    boolean removeByKey(int serviceID) throws DAOException;
    boolean existsByKey(int serviceID) throws DAOException;
    List<FL_ServiceBean> selectAll() throws DAOException;
    FL_ServiceBean create(int serviceID, String service) throws DAOException;
    /**
     * Creates a row from the ID alone. The implementation inserts only the key column.
     */
    FL_ServiceBean create(int serviceID) throws DAOException;

    /** DAO Factory. */
    class Factory {
        /**
         * Returns a new DAO on each call, so the DAO keeps no state between callers except the
         * manager passed in.
         */
        static public FL_ServiceDataDAO getDAO(DBManager manager) {
            return new FL_ServiceDataDAOImpl(manager);
        }
    }

}
