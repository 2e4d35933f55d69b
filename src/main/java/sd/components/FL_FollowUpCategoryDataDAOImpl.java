/*
 * Maps FL_FollowUpCategoryData objects to rows of the table defined at the bottom, a two-column
 * layout whose ID column is the key. Instance methods take a DBManager at construction and run one
 * insert, select, update or delete through it. They wrap any SQLException in a DAOException and
 * call subClose in finally, on success or failure. The static capitalized methods get a manager
 * from DBManager.Local.get(), build a fresh DAO around it, delegate to the matching instance
 * method and close the manager afterwards. Result columns are read by position, so ALL_COLS order
 * (ID first, name second) must match every getInt(1) and getString(2).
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

public class FL_FollowUpCategoryDataDAOImpl extends DBMS.BaseDAO implements FL_FollowUpCategoryDataDAO {

    /**
     * The manager goes to the base class. The methods below reach the database only through the
     * inherited manager field and call only subClose on it, never close, so whoever supplied the
     * manager must close it.
     */
    public FL_FollowUpCategoryDataDAOImpl(final DBManager manager_) {
        super(manager_);
    }

    /**
     * Writes both columns in ALL_COLS order and returns true only when the insert count is exactly
     * 1. Any SQLException from manager.insert becomes a DAOException rather than a false result.
     */
    public boolean insert(final FL_FollowUpCategoryData data_) throws DAOException {
        try {
            return 1 == manager.insert(TABLE, ALL_COLS, new Object[] {
                new Integer(data_.FollowUpCategoryID),
                data_.FollowUpCategory,
            });
        } catch (SQLException e_) {
            throw new DAOException("Can not insert data", e_);
        } finally {
            manager.subClose();
        }
    }

    public boolean select(final FL_FollowUpCategoryData data_) throws DAOException {
        try {
            // Looks the row up by the ID already set on data_, and the same object is then filled
            // in place.
            final ResultSet rs_ = manager.select(TABLE, ALL_COLS, KEY_COL, new Integer(data_.FollowUpCategoryID));
            // When no row matches, data_ is left untouched and false is returned.
            if (!rs_.next()) return false;
            // Positions 1 and 2 follow ALL_COLS. Through JDBC a SQL NULL ID reads as 0 from
            // getInt, and a NULL name reads as null.
            data_.FollowUpCategoryID = rs_.getInt(1);
            data_.FollowUpCategory = rs_.getString(2);
            return true;
        } catch (SQLException e_) {
            throw new DAOException("Can not select data", e_);
        } finally {
            manager.subClose();
        }
    }

    public boolean update(final FL_FollowUpCategoryData data_) throws DAOException {
        try {
            // Rewrites both columns, the key included, with data_'s values and matches on data_'s
            // own ID, so the key never changes here; with ID 3 only the row whose ID is 3 is
            // targeted. True comes back only for exactly one affected row, so an unknown ID gives
            // false.
            return 1 == manager.update(TABLE, ALL_COLS, new Object[] {
                new Integer(data_.FollowUpCategoryID),
                data_.FollowUpCategory,
            }, KEY_COL, new Integer(data_.FollowUpCategoryID));
        } catch (SQLException e_) {
            throw new DAOException("Can not update data", e_);
        } finally {
            manager.subClose();
        }
    }

    public boolean remove(final FL_FollowUpCategoryData data_) throws DAOException {
        try {
            // Deletes by the ID held in data_ and ignores the name field. The result rule is the
            // same as removeByKey.
            final int ret_ = manager.delete(TABLE, KEY_COL, new Integer(data_.FollowUpCategoryID));
            return 1 == ret_;
        } catch (SQLException e_) {
            throw new DAOException("Can not remove data", e_);
        } finally {
            manager.subClose();
        }
    }

    public boolean removeByKey(final int FollowUpCategoryID_) throws DAOException {
        try {
            final int ret_ = manager.delete(TABLE, KEY_COL, new Integer(FollowUpCategoryID_));
            // True only when exactly one row was deleted; an absent ID yields a count of 0 and
            // therefore false.
            return 1 == ret_;
        } catch (SQLException e_) {
            throw new DAOException("Can not delete data", e_);
        } finally {
            manager.subClose();
        }
    }

    public boolean existsByKey(final int FollowUpCategoryID_) throws DAOException {
        try {
            // Reads only KEY_COLS, since only presence matters, and reports whether the result set
            // yields at least one row.
            final ResultSet rs_ = manager.select(TABLE, KEY_COLS, KEY_COL, new Integer(FollowUpCategoryID_));
            return rs_.next();
        } catch (SQLException e_) {
            throw new DAOException("Can not select data", e_);
        } finally {
            manager.subClose();
        }
    }

    public List<FL_FollowUpCategoryBean> selectAll() throws DAOException {
        try {
            // The inner try converts SQLException to DAOException. The outer finally still runs
            // subClose after that conversion or after a normal return.
            try {
                // The casts choose the manager.select overload taking column and value arrays,
                // with null standing where other methods pass KEY_COL and a key value.
                final ResultSet rs_ = manager.select(TABLE, ALL_COLS, (Column[]) null, (Object[]) null);
                final LinkedList<FL_FollowUpCategoryBean> ret_ = new LinkedList<FL_FollowUpCategoryBean>();
                // Every row is copied into a bean before returning, so the caller gets a list, not
                // a live ResultSet. An empty result gives an empty list, never null.
                while (rs_.next()) {
                    final FL_FollowUpCategoryBean bean_ = new FL_FollowUpCategoryBean();
                    bean_.FollowUpCategoryID = rs_.getInt(1);
                    bean_.FollowUpCategory = rs_.getString(2);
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

    public FL_FollowUpCategoryBean create(final int FollowUpCategoryID_, final String FollowUpCategory_) throws DAOException {
        try {
            // Inserts both values and, only on a count of exactly 1, returns a bean built from the
            // arguments rather than re-read from the table. Any other count returns null, and
            // unlike insert the DAOException carries no message.
            final int ret_ = manager.insert(TABLE, ALL_COLS, new Object[] {
                new Integer(FollowUpCategoryID_),
                FollowUpCategory_,
            });
            if (1 != ret_) return null;
            final FL_FollowUpCategoryBean bean_ = new FL_FollowUpCategoryBean();
            bean_.FollowUpCategoryID = FollowUpCategoryID_;
            bean_.FollowUpCategory = FollowUpCategory_;
            return bean_;
        } catch (SQLException e_) {
            throw new DAOException(e_);
        } finally {
            manager.subClose();
        }
    }

    public FL_FollowUpCategoryBean create(final int FollowUpCategoryID_) throws DAOException {
        try {
            // Inserts the key column alone, so the second column gets whatever the table supplies
            // for an omitted column, and the returned bean is given only the ID.
            final int ret_ = manager.insert(TABLE, KEY_COLS, new Object[] {
                new Integer(FollowUpCategoryID_),
            });
            if (1 != ret_) return null;
            final FL_FollowUpCategoryBean bean_ = new FL_FollowUpCategoryBean();
            bean_.FollowUpCategoryID = FollowUpCategoryID_;
            return bean_;
        } catch (SQLException e_) {
            throw new DAOException(e_);
        } finally {
            manager.subClose();
        }
    }

    public static boolean Insert(final FL_FollowUpCategoryData data_) throws DAOException {
        // Each static wrapper uses one manager for a single call and closes it in finally. That
        // close runs after the instance method's own subClose, even when a DAOException
        // propagates.
        final DBManager ds_ = DBManager.Local.get();
        final FL_FollowUpCategoryDataDAO dao_ = new FL_FollowUpCategoryDataDAOImpl(ds_);
        try {
            return dao_.insert(data_);
        } finally {
            ds_.close();
        }
    }

    public static boolean Select(final FL_FollowUpCategoryData data_) throws DAOException {
        final DBManager ds_ = DBManager.Local.get();
        final FL_FollowUpCategoryDataDAO dao_ = new FL_FollowUpCategoryDataDAOImpl(ds_);
        try {
            return dao_.select(data_);
        } finally {
            ds_.close();
        }
    }

    public static boolean Update(final FL_FollowUpCategoryData data_) throws DAOException {
        final DBManager ds_ = DBManager.Local.get();
        final FL_FollowUpCategoryDataDAO dao_ = new FL_FollowUpCategoryDataDAOImpl(ds_);
        try {
            return dao_.update(data_);
        } finally {
            ds_.close();
        }
    }

    public static boolean Remove(final FL_FollowUpCategoryData data_) throws DAOException {
        final DBManager ds_ = DBManager.Local.get();
        final FL_FollowUpCategoryDataDAO dao_ = new FL_FollowUpCategoryDataDAOImpl(ds_);
        try {
            return dao_.remove(data_);
        } finally {
            ds_.close();
        }
    }

    public static boolean RemoveByKey(final int FollowUpCategoryID_) throws DAOException {
        final DBManager ds_ = DBManager.Local.get();
        final FL_FollowUpCategoryDataDAO dao_ = new FL_FollowUpCategoryDataDAOImpl(ds_);
        try {
            return dao_.removeByKey(FollowUpCategoryID_);
        } finally {
            ds_.close();
        }
    }

    public static boolean ExistsByKey(final int FollowUpCategoryID_) throws DAOException {
        final DBManager ds_ = DBManager.Local.get();
        final FL_FollowUpCategoryDataDAO dao_ = new FL_FollowUpCategoryDataDAOImpl(ds_);
        try {
            return dao_.existsByKey(FollowUpCategoryID_);
        } finally {
            ds_.close();
        }
    }

    public static List<FL_FollowUpCategoryBean> SelectAll() throws DAOException {
        final DBManager ds_ = DBManager.Local.get();
        final FL_FollowUpCategoryDataDAO dao_ = new FL_FollowUpCategoryDataDAOImpl(ds_);
        try {
            // The list is already complete when close runs, because selectAll copies every row
            // before returning.
            return dao_.selectAll();
        } finally {
            ds_.close();
        }
    }

    public static FL_FollowUpCategoryBean Create(final int FollowUpCategoryID_, final String FollowUpCategory_) throws DAOException {
        final DBManager ds_ = DBManager.Local.get();
        final FL_FollowUpCategoryDataDAO dao_ = new FL_FollowUpCategoryDataDAOImpl(ds_);
        try {
            return dao_.create(FollowUpCategoryID_, FollowUpCategory_);
        } finally {
            ds_.close();
        }
    }

    public static FL_FollowUpCategoryBean Create(final int FollowUpCategoryID_) throws DAOException {
        final DBManager ds_ = DBManager.Local.get();
        final FL_FollowUpCategoryDataDAO dao_ = new FL_FollowUpCategoryDataDAOImpl(ds_);
        try {
            return dao_.create(FollowUpCategoryID_);
        } finally {
            ds_.close();
        }
    }

    /**
     * Type descriptors for the two columns; they only feed the Column definitions below.
     */
    private static final Type T_INTEGER = new Type("int", 4, -1, -1);
    private static final Type T_VARCHAR_50 = new Type("varchar(50)", 12, 50, -1);

    public static final Column C_FOLLOWUPCATEGORYID = new Column("FollowUpCategoryID", T_INTEGER);
    public static final Column C_FOLLOWUPCATEGORY = new Column("FollowUpCategory", T_VARCHAR_50);

    /**
     * KEY_COLS is the array form used as a column list and KEY_COL the single column used for
     * matching; both name the ID column.
     */
    public static final Column[] KEY_COLS = new Column[] {
        C_FOLLOWUPCATEGORYID,
    };

    public static final Column KEY_COL = C_FOLLOWUPCATEGORYID;

    /**
     * Order matters: insert values, update values and getInt(1)/getString(2) all assume ID first,
     * then name.
     */
    public static final Column[] ALL_COLS = new Column[] {
        C_FOLLOWUPCATEGORYID,
        C_FOLLOWUPCATEGORY,
    };

    /**
     * Static fields initialize top to bottom, so ALL_COLS is already built when defineTable runs
     * here. Placing this line above ALL_COLS would hand setColumns a null array.
     */
    public static Table TABLE = defineTable();

    public static Table defineTable() {
        // The descriptor gets its schema-qualified name and the ALL_COLS layout used by every
        // query.
        final Table table = new Table("dbo.tlkp_FollowUpCategories");
        table.setColumns(ALL_COLS);
        return table;
    }

}
