/*
 * Provides a data-access object for the service table, whose key is one integer column and whose
 * other column is a name of up to 50 characters. Each instance method runs one statement through
 * the supplied DBManager, wraps SQLException in DAOException, and calls subClose in finally.
 * Single-key calls pass KEY_COL with one Integer instead of arrays. The static helpers fetch a
 * manager from DBManager.Local.get(), wrap it in a new DAO, delegate, and close the manager
 * afterwards.
 */
package sd.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.LinkedList;
import java.util.List;

import mm.db.Column;
import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;
import mm.db.Table;
import mm.db.Type;

public class FL_ServiceDataDAOImpl extends DBMS.BaseDAO
    implements FL_ServiceDataDAO
{
    public FL_ServiceDataDAOImpl(DBManager manager) {
        super(manager);
    }

    public boolean insert(FL_ServiceData service) throws DAOException {
        try {
            return (1 == manager.insert(TABLE, ALL_COLS, new Object[]{
                new Integer(service.ServiceID),service.Service}));
        } catch (SQLException e) {
            throw new DAOException("Can not insert data", e);
        } finally {
            manager.subClose();
        }
    }


    public boolean select(FL_ServiceData service) throws DAOException {
        try {
            // Looks the row up by ServiceID alone. On a match it overwrites both fields from
            // columns 1 and 2, and on no match it returns false with the object unchanged.
            ResultSet rs = manager.select(TABLE, ALL_COLS, KEY_COL, new Integer(service.ServiceID));
            if (!rs.next()) {
                return false;
            } else {
                service.ServiceID=rs.getInt(1);
                service.Service=rs.getString(2);
                return true;
            }
        } catch (SQLException e) {
            throw new DAOException("Can not select data", e);
        } finally {
            manager.subClose();
        }
    }

    public boolean update(FL_ServiceData service) throws DAOException {
        try {
            // Writes both columns and matches the row by the object's current ServiceID. It
            // returns true only if exactly one row is affected.
            return (1 == manager.update(TABLE, ALL_COLS, new Object[]{
                new Integer(service.ServiceID),service.Service}, KEY_COL, new Integer(service.ServiceID)));
        } catch (SQLException e) {
            throw new DAOException("Can not update data", e);
        } finally {
            manager.subClose();
        }
    }

    public boolean remove(FL_ServiceData service) throws DAOException {
        try {
            // Only ServiceID is used, so the Service value of the argument does not affect which
            // row is deleted.
            return (1 == manager.delete(TABLE, KEY_COL, new Integer(service.ServiceID)));
        } catch (SQLException e) {
            throw new DAOException("Can not remove data", e);
        } finally {
            manager.subClose();
        }
    }

    public boolean removeByKey(int serviceID) throws DAOException {
        try {
            return (1 == manager.delete(TABLE, KEY_COL, new Integer(serviceID)));
        } catch (SQLException e) {
            throw new DAOException("Can not delete data", e);
        } finally {
            manager.subClose();
        }
    }

    public boolean existsByKey(int serviceID) throws DAOException {
        try {
            // Fetches only the key column, because the row's presence is the only thing tested.
            ResultSet rs = manager.select(TABLE, KEY_COLS, KEY_COL, new Integer(serviceID));
            return rs.next();
        } catch (SQLException e) {
            throw new DAOException("Can not select data", e);
        } finally {
            manager.subClose();
        }
    }

    public List<FL_ServiceBean> selectAll() throws DAOException {
        try {
            try {
                // No filter columns or values are passed. Each returned row becomes a bean built
                // through the protected no-argument constructor, and no rows gives an empty list.
                ResultSet rs = manager.select(TABLE, ALL_COLS, (Column[])null, null);
                List<FL_ServiceBean> result = new LinkedList<FL_ServiceBean>();
                while (rs.next()) {
                    FL_ServiceBean bean = new FL_ServiceBean();
                    bean.ServiceID = rs.getInt(1);
                    bean.Service = rs.getString(2);
                    result.add(bean);
                }
                return result;
            } catch (SQLException e) {
                throw new DAOException("Can not select data", e);
            }
        } finally {
            manager.subClose();
        }
    }

    public FL_ServiceBean create(int serviceID, String service) throws DAOException {
        try {
            // The returned bean holds the argument values, not data re-read from the table. A
            // count other than 1 gives null.
            if (1 == manager.insert(TABLE, ALL_COLS, new Object[]{
                    new Integer(serviceID), service})) {
                FL_ServiceBean bean = new FL_ServiceBean();
                bean.ServiceID = serviceID;
                bean.Service = service;
                return bean;
            } else {
                return null;
            }
        } catch (SQLException e) {
            throw new DAOException(e);
        } finally {
            manager.subClose();
        }
    }

    public FL_ServiceBean create(int serviceID) throws DAOException {
        try {
            // Inserts only the key column, so the Service column gets whatever the database
            // supplies. The returned bean keeps Service as null.
            if (1 == manager.insert(TABLE, KEY_COLS, new Object[]{
                    new Integer(serviceID)})) {
                FL_ServiceBean bean = new FL_ServiceBean();
                bean.ServiceID = serviceID;
                return bean;
            } else {
                return null;
            }
        } catch (SQLException e) {
            throw new DAOException(e);
        } finally {
            manager.subClose();
        }
    }

    // Structural methods

    public static boolean Insert(FL_ServiceData service) throws DAOException {
        DBManager manager = DBManager.Local.get();
        FL_ServiceDataDAO serviceDAO = new FL_ServiceDataDAOImpl(manager);
        try {
            return serviceDAO.insert(service);
        } finally {
            manager.close();
        }
    }

    public static boolean Select(FL_ServiceData service) throws DAOException {
        DBManager manager = DBManager.Local.get();
        FL_ServiceDataDAO serviceDAO = new FL_ServiceDataDAOImpl(manager);
        try {
            return serviceDAO.select(service);
        } finally {
            manager.close();
        }
    }

    public static boolean Update(FL_ServiceData service) throws DAOException {
        DBManager manager = DBManager.Local.get();
        FL_ServiceDataDAO serviceDAO = new FL_ServiceDataDAOImpl(manager);
        try {
            return serviceDAO.update(service);
        } finally {
            manager.close();
        }
    }

    public static boolean Remove(FL_ServiceData service) throws DAOException {
        DBManager manager = DBManager.Local.get();
        FL_ServiceDataDAO serviceDAO = new FL_ServiceDataDAOImpl(manager);
        try {
            return serviceDAO.remove(service);
        } finally {
            manager.close();
        }
    }

    public static boolean RemoveByKey(int serviceID) throws DAOException {
        DBManager manager = DBManager.Local.get();
        FL_ServiceDataDAO serviceDAO = new FL_ServiceDataDAOImpl(manager);
        try {
            return serviceDAO.removeByKey(serviceID);
        } finally {
            manager.close();
        }
    }

    public static boolean ExistsByKey(int serviceID) throws DAOException {
        DBManager manager = DBManager.Local.get();
        FL_ServiceDataDAO serviceDAO = new FL_ServiceDataDAOImpl(manager);
        try {
            return serviceDAO.existsByKey(serviceID);
        } finally {
            manager.close();
        }
    }

    public static List<FL_ServiceBean> SelectAll() throws DAOException {
        DBManager manager = DBManager.Local.get();
        FL_ServiceDataDAO serviceDAO = new FL_ServiceDataDAOImpl(manager);
        try {
            return serviceDAO.selectAll();
        } finally {
            manager.close();
        }
    }

    public static FL_ServiceBean Create(int serviceID, String service) throws DAOException {
        DBManager manager = DBManager.Local.get();
        FL_ServiceDataDAO serviceDAO = new FL_ServiceDataDAOImpl(manager);
        try {
            return serviceDAO.create(serviceID, service);
        } finally {
            manager.close();
        }
    }

    public static FL_ServiceBean Create(int serviceID) throws DAOException {
        DBManager manager = DBManager.Local.get();
        FL_ServiceDataDAO serviceDAO = new FL_ServiceDataDAOImpl(manager);
        try {
            return serviceDAO.create(serviceID);
        } finally {
            manager.close();
        }
    }


    // Column descriptors
    private static final Type T_INTEGER = new Type("int", Types.INTEGER, -1, -1);
    /**
     * The length 50 matches the varchar(50) in the type name.
     */
    private static final Type T_VARCHAR_50 = new Type("varchar(50)", Types.VARCHAR, 50, -1);

    public static final Column C_SERVICEID = new Column("ServiceID",T_INTEGER);
    public static final Column C_SERVICE = new Column("Service",T_VARCHAR_50);

    public static final Column[] KEY_COLS = new Column[] {C_SERVICEID};
    /**
     * This is the same column as KEY_COLS[0], exposed on its own for the manager calls that take
     * one key column and one value.
     */
    public static final Column KEY_COL=C_SERVICEID;

    public static final Column[] ALL_COLS =
        new Column[] {C_SERVICEID,C_SERVICE};

    /** Table descriptor for entity FL_Service. */
    public static Table TABLE = defineTable();

    /**
     * This relies on ALL_COLS being initialized first, since static fields are set in textual
     * order.
     */
    public static Table defineTable() {
        Table res = new Table("[WORKGROUP\\Appuser].tlkp_Services");
        res.setColumns(ALL_COLS);
        return res;
    }

}
