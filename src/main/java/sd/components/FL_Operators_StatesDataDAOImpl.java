/*
 * Provides a data-access object for the two-column table of operator IDs and states, and static
 * helpers that wrap it. Each instance method sends one call through the DBManager handed to the
 * constructor and converts SQLException into DAOException. The same method then calls subClose in
 * a finally block, on success and on failure alike. Both columns form the key, so every lookup,
 * update and delete matches on the OperatorID and State pair. The static helpers take a manager
 * from DBManager.Local.get(), build a fresh DAO around it, delegate to it, and always close that
 * manager afterwards.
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

/**
 * Inherits the manager field from DBMS.BaseDAO, and every method here runs its statement through
 * it. Value arrays are positional and follow ALL_COLS, so index 0 is OperatorID and index 1 is
 * State.
 */
public class FL_Operators_StatesDataDAOImpl extends DBMS.BaseDAO
    implements FL_Operators_StatesDataDAO
{
    public FL_Operators_StatesDataDAOImpl(DBManager manager) {
        super(manager);
    }

    /**
     * Reports success only when the manager returns a count of exactly 1. Any other count gives
     * false rather than an exception.
     */
    public boolean insert(FL_Operators_StatesData fl_operators_states) throws DAOException {
        try {
            return (1 == manager.insert(TABLE, ALL_COLS, new Object[] {
                    new Integer(fl_operators_states.OperatorID), fl_operators_states.State }));
        } catch (SQLException e) {
            throw new DAOException("Can not insert data", e);
        } finally {
            manager.subClose();
        }
    }

    /**
     * Uses both fields of the argument as the key. On a match it copies columns 1 and 2 back into
     * the same object. With no match it returns false and leaves the object unchanged.
     */
    public boolean select(FL_Operators_StatesData fl_operators_states) throws DAOException {
        try {
            ResultSet rs =
                    manager.select(TABLE, ALL_COLS, KEY_COLS, new Object[] {
                            new Integer(fl_operators_states.OperatorID),
                            fl_operators_states.State });
            if (!rs.next()) {
                return false;
            } else {
                // Columns are read by position, so these indexes depend on the order of ALL_COLS.
                fl_operators_states.OperatorID = rs.getInt(1);
                fl_operators_states.State = rs.getString(2);
                return true;
            }
        } catch (SQLException e) {
            throw new DAOException("Can not select data", e);
        } finally {
            manager.subClose();
        }
    }

    /**
     * The WHERE values are taken from the same fields as the new values. The row matched is
     * therefore the one whose OperatorID and State already equal the object's, and the method
     * returns true only if exactly one row is affected.
     */
    public boolean update(FL_Operators_StatesData fl_operators_states) throws DAOException {
        try {
            return (1 == manager.update(TABLE, ALL_COLS, new Object[] {
                    new Integer(fl_operators_states.OperatorID), fl_operators_states.State },
                KEY_COLS, new Object[] { new Integer(fl_operators_states.OperatorID),
                        fl_operators_states.State }));
        } catch (SQLException e) {
            throw new DAOException("Can not update data", e);
        } finally {
            manager.subClose();
        }
    }

    /**
     * Deletes by the object's key fields and ignores nothing else, since the table has no non-key
     * columns. The result is true only when the count is 1.
     */
    public boolean remove(FL_Operators_StatesData fl_operators_states) throws DAOException {
        try {
            return (1 == manager.delete(TABLE, KEY_COLS, new Object[] {
                    new Integer(fl_operators_states.OperatorID), fl_operators_states.State }));
        } catch (SQLException e) {
            throw new DAOException("Can not remove data", e);
        } finally {
            manager.subClose();
        }
    }

    /**
     * Works like remove but takes the key as arguments, so callers need no data object. For
     * example, removeByKey(7, "NY") returns false when no row holds that pair.
     */
    public boolean removeByKey(int operatorID, String state) throws DAOException {
        try {
            return (1 == manager.delete(TABLE, KEY_COLS, new Object[] { new Integer(operatorID),
                    state }));
        } catch (SQLException e) {
            throw new DAOException("Can not delete data", e);
        } finally {
            manager.subClose();
        }
    }

    /**
     * Selects only the key columns, because the row's existence is the only thing checked. It
     * returns true if at least one row comes back.
     */
    public boolean existsByKey(int operatorID, String state) throws DAOException {
        try {
            ResultSet rs =
                    manager.select(TABLE, KEY_COLS, KEY_COLS, new Object[] {
                            new Integer(operatorID), state });
            return rs.next();
        } catch (SQLException e) {
            throw new DAOException("Can not select data", e);
        } finally {
            manager.subClose();
        }
    }

    /**
     * The inner try turns SQLException into DAOException. The outer finally then runs subClose
     * whether the result is returned or the wrapped exception escapes.
     */
    public List<FL_Operators_StatesBean> selectAll() throws DAOException {
        try {
            try {
                // Null key columns and null values send no filter. Each returned row becomes one
                // bean, and an empty result gives an empty list, not null.
                ResultSet rs = manager.select(TABLE, ALL_COLS, (Column[])null, null);
                List<FL_Operators_StatesBean> result = new LinkedList<FL_Operators_StatesBean>();
                while (rs.next()) {
                    FL_Operators_StatesBean bean = new FL_Operators_StatesBean();
                    bean.OperatorID = rs.getInt(1);
                    bean.State = rs.getString(2);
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

    /**
     * Builds the bean from the arguments, not from a re-read of the row, once the insert reports a
     * count of 1.
     */
    public FL_Operators_StatesBean create(int operatorID, String state) throws DAOException {
        try {
            if (1 == manager.insert(TABLE, ALL_COLS, new Object[] { new Integer(operatorID),
                    state })) {
                FL_Operators_StatesBean bean = new FL_Operators_StatesBean();
                bean.OperatorID = operatorID;
                bean.State = state;
                return bean;
            } else {
                // Any count other than 1 yields null, so callers must check for null as well as
                // catching DAOException.
                return null;
            }
        } catch (SQLException e) {
            // Unlike the other methods, this wraps the cause without a message.
            throw new DAOException(e);
        } finally {
            manager.subClose();
        }
    }

    // Structural methods

    public static boolean Insert(FL_Operators_StatesData fl_operators_states) throws DAOException {
        // Every static helper follows this order: get a manager, build a DAO on it, delegate, then
        // close the manager in finally. The instance method's own subClose therefore runs before
        // close.
        DBManager manager = DBManager.Local.get();
        FL_Operators_StatesDataDAO fl_operators_statesDAO = new FL_Operators_StatesDataDAOImpl(
                manager);
        try {
            return fl_operators_statesDAO.insert(fl_operators_states);
        } finally {
            manager.close();
        }
    }

    public static boolean Select(FL_Operators_StatesData fl_operators_states) throws DAOException {
        DBManager manager = DBManager.Local.get();
        FL_Operators_StatesDataDAO fl_operators_statesDAO = new FL_Operators_StatesDataDAOImpl(
                manager);
        try {
            return fl_operators_statesDAO.select(fl_operators_states);
        } finally {
            manager.close();
        }
    }

    public static boolean Update(FL_Operators_StatesData fl_operators_states) throws DAOException {
        DBManager manager = DBManager.Local.get();
        FL_Operators_StatesDataDAO fl_operators_statesDAO = new FL_Operators_StatesDataDAOImpl(
                manager);
        try {
            return fl_operators_statesDAO.update(fl_operators_states);
        } finally {
            manager.close();
        }
    }

    public static boolean Remove(FL_Operators_StatesData fl_operators_states) throws DAOException {
        DBManager manager = DBManager.Local.get();
        FL_Operators_StatesDataDAO fl_operators_statesDAO = new FL_Operators_StatesDataDAOImpl(
                manager);
        try {
            return fl_operators_statesDAO.remove(fl_operators_states);
        } finally {
            manager.close();
        }
    }

    public static boolean RemoveByKey(int operatorID, String state) throws DAOException {
        DBManager manager = DBManager.Local.get();
        FL_Operators_StatesDataDAO fl_operators_statesDAO = new FL_Operators_StatesDataDAOImpl(
                manager);
        try {
            return fl_operators_statesDAO.removeByKey(operatorID, state);
        } finally {
            manager.close();
        }
    }

    public static boolean ExistsByKey(int operatorID, String state) throws DAOException {
        DBManager manager = DBManager.Local.get();
        FL_Operators_StatesDataDAO fl_operators_statesDAO = new FL_Operators_StatesDataDAOImpl(
                manager);
        try {
            return fl_operators_statesDAO.existsByKey(operatorID, state);
        } finally {
            manager.close();
        }
    }

    public static List<FL_Operators_StatesBean> SelectAll() throws DAOException {
        DBManager manager = DBManager.Local.get();
        FL_Operators_StatesDataDAO fl_operators_statesDAO = new FL_Operators_StatesDataDAOImpl(
                manager);
        try {
            return fl_operators_statesDAO.selectAll();
        } finally {
            manager.close();
        }
    }

    public static FL_Operators_StatesBean Create(int operatorID, String state)
            throws DAOException {
        DBManager manager = DBManager.Local.get();
        FL_Operators_StatesDataDAO fl_operators_statesDAO = new FL_Operators_StatesDataDAOImpl(
                manager);
        try {
            return fl_operators_statesDAO.create(operatorID, state);
        } finally {
            manager.close();
        }
    }

    // Column descriptors

    private static final Type T_INTEGER = new Type("int", Types.INTEGER, -1, -1);

    /**
     * The length 16 matches the varchar(16) in the type name. Values passed to insert or update go
     * out under this descriptor.
     */
    private static final Type T_VARCHAR_16 = new Type("varchar(16)", Types.VARCHAR, 16, -1);

    public static final Column C_OPERATORID = new Column("OperatorID", T_INTEGER);

    public static final Column C_STATE = new Column("State", T_VARCHAR_16);

    /**
     * Both columns are key columns, so the key identifies the whole row.
     */
    public static final Column[] KEY_COLS = new Column[] { C_OPERATORID, C_STATE };

    /**
     * The static initializers run in textual order. ALL_COLS must be declared above TABLE, or
     * defineTable would pass null to setColumns.
     */
    public static final Column[] ALL_COLS = new Column[] { C_OPERATORID, C_STATE };

    /** Table descriptor for entity FL_Operators_States. */
    public static Table TABLE = defineTable();

    /**
     * Builds the table descriptor once, while the class initializes, and attaches ALL_COLS as its
     * column list.
     */
    public static Table defineTable() {
        Table res = new Table("[dbo].tjnc_Operators_States");
        res.setColumns(ALL_COLS);
        return res;
    }

}
