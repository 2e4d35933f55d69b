/*
 * Persistence contract for FL_AOLData rows keyed by aolid: operations by data object or by key, a
 * full listing as beans, and two create overloads that return the new bean. Every method may throw
 * DAOException.
 */
package sd.components;

import java.util.List;

import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;

public interface FL_AOLDataDAO extends DBMS.DAO {
    public boolean insert(FL_AOLData data)
                throws DAOException;

    public boolean select(FL_AOLData data)
                throws DAOException;

    public boolean update(FL_AOLData data)
                throws DAOException;

    public boolean remove(FL_AOLData data)
                throws DAOException;

    public boolean removeByKey(
                int aolid)
                throws DAOException;

    public boolean existsByKey(
                int aolid)
                throws DAOException;

    public List<FL_AOLBean> selectAll()
                throws DAOException;

    public FL_AOLBean create(
                
                int aolid,
                String aolDescription)
                throws DAOException;

    public FL_AOLBean create(
                int aolid)
                throws DAOException;

    public class Factory
    {

        /**
         * Returns a new FL_AOLDataDAOImpl on each call; that DAO only sub-closes, so closing the
         * manager stays with the caller, as FL_AOLHome does.
         */
        public static FL_AOLDataDAO getDAO(DBManager manager)
        {
            return new FL_AOLDataDAOImpl(manager);
        }
    }
}
