/*
 * Reads and writes FL_InsuranceCarrierData against a two-column carrier table keyed by its integer
 * ID. Each instance method runs a single statement through the manager given at construction,
 * turns SQLException into DAOException and calls subClose in finally. The static capitalized
 * methods are one-shot helpers: they fetch a manager from DBManager.Local.get(), wrap it in a new
 * DAO, call the matching instance method and close the manager. Values are bound and read by
 * position, so ALL_COLS order, ID then name, ties inserts, updates and getInt(1)/getString(2)
 * together.
 */
package sd.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

import mm.db.Column;
import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;
import mm.db.Table;
import mm.db.Type;

public class FL_InsuranceCarrierDataDAOImpl extends DBMS.BaseDAO implements FL_InsuranceCarrierDataDAO {

    /**
     * The manager goes to the base class. The methods below use only the inherited manager field
     * and call subClose on it but never close, which is left to the code that created the manager.
     */
    public FL_InsuranceCarrierDataDAOImpl(final DBManager manager_) {
        super(manager_);
    }

    public boolean insert(final FL_InsuranceCarrierData data_) throws DAOException {
        try {
            // True only when manager.insert reports exactly one row. A SQLException is rethrown as
            // DAOException, so failure never shows up as a false return.
            return 1 == manager.insert(TABLE, ALL_COLS, new Object[] {
                new Integer(data_.InsuranceCarrierID),
                data_.InsuranceCarrier,
            });
        } catch (SQLException e_) {
            throw new DAOException("Can not insert data", e_);
        } finally {
            manager.subClose();
        }
    }

    public boolean select(final FL_InsuranceCarrierData data_) throws DAOException {
        try {
            // The ID already on data_ selects the row, and the same object receives the values.
            final ResultSet rs_ = manager.select(TABLE, ALL_COLS, KEY_COL, new Integer(data_.InsuranceCarrierID));
            // With no match, data_ keeps its prior values and the method returns false.
            if (!rs_.next()) return false;
            // Columns are read by position per ALL_COLS; under JDBC a NULL ID becomes 0 and a NULL
            // name becomes null.
            data_.InsuranceCarrierID = rs_.getInt(1);
            data_.InsuranceCarrier = rs_.getString(2);
            return true;
        } catch (SQLException e_) {
            throw new DAOException("Can not select data", e_);
        } finally {
            manager.subClose();
        }
    }

    public boolean update(final FL_InsuranceCarrierData data_) throws DAOException {
        try {
            // Both columns are set, the key to the same ID it is matched on, so this never moves a
            // row to another key; ID 12 affects only the row with ID 12. A count other than 1,
            // such as 0 for a missing ID, returns false.
            return 1 == manager.update(TABLE, ALL_COLS, new Object[] {
                new Integer(data_.InsuranceCarrierID),
                data_.InsuranceCarrier,
            }, KEY_COL, new Integer(data_.InsuranceCarrierID));
        } catch (SQLException e_) {
            throw new DAOException("Can not update data", e_);
        } finally {
            manager.subClose();
        }
    }

    public boolean remove(final FL_InsuranceCarrierData data_) throws DAOException {
        try {
            // Only the ID inside data_ is used to delete; the name is not checked against the row.
            final int ret_ = manager.delete(TABLE, KEY_COL, new Integer(data_.InsuranceCarrierID));
            return 1 == ret_;
        } catch (SQLException e_) {
            throw new DAOException("Can not remove data", e_);
        } finally {
            manager.subClose();
        }
    }

    public boolean removeByKey(final int InsuranceCarrierID_) throws DAOException {
        try {
            final int ret_ = manager.delete(TABLE, KEY_COL, new Integer(InsuranceCarrierID_));
            // Exactly one deleted row gives true; an absent ID deletes nothing and gives false.
            return 1 == ret_;
        } catch (SQLException e_) {
            throw new DAOException("Can not delete data", e_);
        } finally {
            manager.subClose();
        }
    }

    public boolean existsByKey(final int InsuranceCarrierID_) throws DAOException {
        try {
            // Selecting just KEY_COLS is enough to test presence; true if any row comes back.
            final ResultSet rs_ = manager.select(TABLE, KEY_COLS, KEY_COL, new Integer(InsuranceCarrierID_));
            return rs_.next();
        } catch (SQLException e_) {
            throw new DAOException("Can not select data", e_);
        } finally {
            manager.subClose();
        }
    }

    public List<FL_InsuranceCarrierBean> selectAll() throws DAOException {
        try {
            // The inner catch wraps SQLException, and the outer finally runs subClose after either
            // the wrapped throw or the return.
            try {
                // The array casts pick the manager.select overload that takes column and value
                // arrays, passing null where other methods give KEY_COL and a key.
                final ResultSet rs_ = manager.select(TABLE, ALL_COLS, (Column[]) null, (Object[]) null);
                final LinkedList<FL_InsuranceCarrierBean> ret_ = new LinkedList<FL_InsuranceCarrierBean>();
                // Rows are copied into beans before the method returns, so the list outlives the
                // ResultSet. No rows gives an empty list, not null.
                while (rs_.next()) {
                    final FL_InsuranceCarrierBean bean_ = new FL_InsuranceCarrierBean();
                    bean_.InsuranceCarrierID = rs_.getInt(1);
                    bean_.InsuranceCarrier = rs_.getString(2);
                    ret_.add(bean_);
                }
                return ret_;
            } catch (SQLException e_) {
                throw new DAOException("Can not select data", e_);
            }
        } finally {
            manager.subClose();
        }
    }

    public FL_InsuranceCarrierBean create(final int InsuranceCarrierID_, final String InsuranceCarrier_) throws DAOException {
        try {
            // Only an insert count of exactly 1 produces a bean, built from the arguments without
            // re-reading the row; any other count gives null. The DAOException here has no message
            // text.
            final int ret_ = manager.insert(TABLE, ALL_COLS, new Object[] {
                new Integer(InsuranceCarrierID_),
                InsuranceCarrier_,
            });
            if (1 != ret_) return null;
            final FL_InsuranceCarrierBean bean_ = new FL_InsuranceCarrierBean();
            bean_.InsuranceCarrierID = InsuranceCarrierID_;
            bean_.InsuranceCarrier = InsuranceCarrier_;
            return bean_;
        } catch (SQLException e_) {
            throw new DAOException(e_);
        } finally {
            manager.subClose();
        }
    }

    public FL_InsuranceCarrierBean create(final int InsuranceCarrierID_) throws DAOException {
        try {
            // Only the key column is inserted, so the table fills the name column for the omitted
            // value. The returned bean's InsuranceCarrier stays null because the protected
            // constructor leaves it unset.
            final int ret_ = manager.insert(TABLE, KEY_COLS, new Object[] {
                new Integer(InsuranceCarrierID_),
            });
            if (1 != ret_) return null;
            final FL_InsuranceCarrierBean bean_ = new FL_InsuranceCarrierBean();
            bean_.InsuranceCarrierID = InsuranceCarrierID_;
            return bean_;
        } catch (SQLException e_) {
            throw new DAOException(e_);
        } finally {
            manager.subClose();
        }
    }

    public static boolean Insert(final FL_InsuranceCarrierData data_) throws DAOException {
        // Each static helper binds one manager to one operation and closes it in finally, after
        // the DAO's own subClose, even when DAOException escapes.
        final DBManager ds_ = DBManager.Local.get();
        final FL_InsuranceCarrierDataDAO dao_ = new FL_InsuranceCarrierDataDAOImpl(ds_);
        try {
            return dao_.insert(data_);
        } finally {
            ds_.close();
        }
    }

    public static boolean Select(final FL_InsuranceCarrierData data_) throws DAOException {
        final DBManager ds_ = DBManager.Local.get();
        final FL_InsuranceCarrierDataDAO dao_ = new FL_InsuranceCarrierDataDAOImpl(ds_);
        try {
            return dao_.select(data_);
        } finally {
            ds_.close();
        }
    }

    public static boolean Update(final FL_InsuranceCarrierData data_) throws DAOException {
        final DBManager ds_ = DBManager.Local.get();
        final FL_InsuranceCarrierDataDAO dao_ = new FL_InsuranceCarrierDataDAOImpl(ds_);
        try {
            return dao_.update(data_);
        } finally {
            ds_.close();
        }
    }

    public static boolean Remove(final FL_InsuranceCarrierData data_) throws DAOException {
        final DBManager ds_ = DBManager.Local.get();
        final FL_InsuranceCarrierDataDAO dao_ = new FL_InsuranceCarrierDataDAOImpl(ds_);
        try {
            return dao_.remove(data_);
        } finally {
            ds_.close();
        }
    }

    public static boolean RemoveByKey(final int InsuranceCarrierID_) throws DAOException {
        final DBManager ds_ = DBManager.Local.get();
        final FL_InsuranceCarrierDataDAO dao_ = new FL_InsuranceCarrierDataDAOImpl(ds_);
        try {
            return dao_.removeByKey(InsuranceCarrierID_);
        } finally {
            ds_.close();
        }
    }

    public static boolean ExistsByKey(final int InsuranceCarrierID_) throws DAOException {
        final DBManager ds_ = DBManager.Local.get();
        final FL_InsuranceCarrierDataDAO dao_ = new FL_InsuranceCarrierDataDAOImpl(ds_);
        try {
            return dao_.existsByKey(InsuranceCarrierID_);
        } finally {
            ds_.close();
        }
    }

    public static List<FL_InsuranceCarrierBean> SelectAll() throws DAOException {
        final DBManager ds_ = DBManager.Local.get();
        final FL_InsuranceCarrierDataDAO dao_ = new FL_InsuranceCarrierDataDAOImpl(ds_);
        try {
            // selectAll has copied every row before this returns, so closing the manager
            // afterwards leaves the list intact.
            return dao_.selectAll();
        } finally {
            ds_.close();
        }
    }

    public static FL_InsuranceCarrierBean Create(final int InsuranceCarrierID_, final String InsuranceCarrier_) throws DAOException {
        final DBManager ds_ = DBManager.Local.get();
        final FL_InsuranceCarrierDataDAO dao_ = new FL_InsuranceCarrierDataDAOImpl(ds_);
        try {
            return dao_.create(InsuranceCarrierID_, InsuranceCarrier_);
        } finally {
            ds_.close();
        }
    }

    public static FL_InsuranceCarrierBean Create(final int InsuranceCarrierID_) throws DAOException {
        final DBManager ds_ = DBManager.Local.get();
        final FL_InsuranceCarrierDataDAO dao_ = new FL_InsuranceCarrierDataDAOImpl(ds_);
        try {
            return dao_.create(InsuranceCarrierID_);
        } finally {
            ds_.close();
        }
    }

    /**
     * Type descriptors consumed only by the two Column definitions below.
     */
    private static final Type T_INTEGER = new Type("int", 4, -1, -1);
    private static final Type T_VARCHAR_50 = new Type("varchar(50)", 12, 50, -1);

    public static final Column C_INSURANCECARRIERID = new Column("InsuranceCarrierID", T_INTEGER);
    public static final Column C_INSURANCECARRIER = new Column("InsuranceCarrier", T_VARCHAR_50);

    /**
     * The array form serves as a column list (existsByKey, create by ID), and the single KEY_COL
     * serves as the match column; both are the ID column.
     */
    public static final Column[] KEY_COLS = new Column[] {
        C_INSURANCECARRIERID,
    };

    public static final Column KEY_COL = C_INSURANCECARRIERID;

    /**
     * Order is significant: positional binding in insert and update and positional reads in select
     * and selectAll all assume ID, then name.
     */
    public static final Column[] ALL_COLS = new Column[] {
        C_INSURANCECARRIERID,
        C_INSURANCECARRIER,
    };

    /**
     * Static initializers run top to bottom, so ALL_COLS exists when defineTable runs here. Moving
     * this line above ALL_COLS would pass null to setColumns.
     */
    public static Table TABLE = defineTable();

    public static Table defineTable() {
        // The Java literal's doubled backslash puts a single backslash into the bracket-quoted
        // owner part of the table name.
        final Table table = new Table("[WORKGROUP\\SampleUser].tlkp_InsuranceCarriers");
        table.setColumns(ALL_COLS);
        return table;
    }

}
