/*
 * Maps language rows to the dbo.tlkp_Languages table through the DBManager passed in, turning each
 * call into one insert, select, update or delete on the LanguageID key. Every instance method
 * wraps SQLException in DAOException and calls manager.subClose in a finally block. The
 * capitalized static helpers take a manager from DBManager.Local, run one instance method, then
 * call manager.close. Values are written and read by position in ALL_COLS order, ID first, and the
 * static column metadata must be initialized before TABLE.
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

public class FL_LanguageDataDAOImpl
	extends DBMS.BaseDAO
	implements FL_LanguageDataDAO {

	public FL_LanguageDataDAOImpl(DBManager manager) {
		super(manager);
	}

	/**
	 * True only when the manager reports exactly one inserted row; the values array must follow
	 * ALL_COLS order, ID then description.
	 */
	public boolean insert(FL_LanguageData data)
			throws DAOException {
		try {
			return 1 == manager.insert(TABLE, ALL_COLS, new Object[] {
						new Integer(data.LanguageID),
                        data.LanguageDesc
					});
		} catch (SQLException ex) {
			throw new DAOException("Can not insert data", ex);
		} finally {
			// Runs on success and on SQLException alike, so each operation ends with subClose
			// before it returns or throws.
			manager.subClose();
		}
	}

	/**
	 * Looks up the row whose key equals data.LanguageID and copies it back into data; when nothing
	 * matches it returns false and leaves data untouched.
	 */
	public boolean select(FL_LanguageData data)
			throws DAOException {
		try {
			ResultSet rs = manager
					.select(TABLE, ALL_COLS, KEY_COL, new Integer(
							data.LanguageID));
			if (rs.next()) {
				// Only the first matching row is read. Index 1 is LanguageID and index 2 is
				// LanguageDesc, as in ALL_COLS, so reordering ALL_COLS means changing these reads
				// too.
				data.LanguageID = rs.getInt(1);
				data.LanguageDesc = rs.getString(2);
				return true;
			} else {
				return false;
			}
		} catch (SQLException ex) {
			throw new DAOException("Can not select data", ex);
		} finally {
			manager.subClose();
		}
	}

	/**
	 * Rewrites both columns, setting the key to its own value, on the row matching
	 * data.LanguageID; an ID with no row changes 0 rows and returns false.
	 */
	public boolean update(FL_LanguageData data)
			throws DAOException {
		try {
			return 1 == manager.update(TABLE, ALL_COLS,
					new Object[] { 
                        new Integer(data.LanguageID),
                        data.LanguageDesc
                        },
					KEY_COL, new Integer(data.LanguageID));
		} catch (SQLException ex) {
			throw new DAOException("Can not update data", ex);
		} finally {
			manager.subClose();
		}
	}

	/**
	 * Deletes by data.LanguageID alone, ignoring the description; true when exactly one row was
	 * removed.
	 */
	public boolean remove(FL_LanguageData data)
			throws DAOException {
		try {
			return 1 == manager.delete(TABLE, KEY_COL, new Integer(
							data.LanguageID));
		} catch (SQLException ex) {
			throw new DAOException("Can not remove data", ex);
		} finally {
			manager.subClose();
		}
	}

	/**
	 * Same delete as remove, but takes the key directly so no data object is needed.
	 */
	public boolean removeByKey(int LanguageID) throws DAOException {
		try {
			return 1 == manager.delete(TABLE, KEY_COL, new Integer(LanguageID));
		} catch (SQLException ex) {
			throw new DAOException("Can not delete data", ex);
		} finally {
			manager.subClose();
		}
	}

	public boolean existsByKey(int LanguageID) throws DAOException {
		try {
			// Fetches only the key column, since existence is all that is checked; true if any row
			// matches.
			ResultSet rs = manager.select(TABLE, KEY_COLS, KEY_COL,
					new Integer(LanguageID));
			return rs.next();
		} catch (SQLException ex) {
			throw new DAOException("Can not select data", ex);
		} finally {
			manager.subClose();
		}
	}

	/**
	 * Returns a bean for every row, in result order; an empty table yields an empty list rather
	 * than null.
	 */
	public List<FL_LanguageBean> selectAll() throws DAOException {
		try {
			// The inner try converts SQLException to DAOException, and the outer finally calls
			// subClose whether the loop finished or failed.
			try {
				// Unlike the keyed lookups, the filter column and value are null here; the cast
				// fixes the null argument's type as Column[].
				ResultSet rs = manager.select(TABLE, ALL_COLS,
						(Column[]) null, null);
				List<FL_LanguageBean> list = new LinkedList<FL_LanguageBean>();
				while (rs.next()) {
					FL_LanguageBean bean = new FL_LanguageBean();
					bean.LanguageID = rs.getInt(1);
					bean.LanguageDesc = rs.getString(2);
					list.add(bean);
				}
				return list;
			} catch (SQLException ex) {
				throw new DAOException("Can not select data", ex);
			}
		} finally {
			manager.subClose();
		}
	}

	/**
	 * Inserts both columns and returns a bean carrying the given values only if exactly one row
	 * was written; otherwise returns null.
	 */
	public FL_LanguageBean create(int LanguageID, String LanguageDesc)
			throws DAOException {
		try {
			if (1 == manager.insert(TABLE, ALL_COLS, new Object[] { 
                new Integer(LanguageID),
                LanguageDesc 
                })) {
				FL_LanguageBean bean = new FL_LanguageBean();
				bean.LanguageID = LanguageID;
				bean.LanguageDesc = LanguageDesc;
				return bean;
			} else {
				return null;
			}
		} catch (SQLException sql) {
			// Wraps the SQLException without a message, unlike the data-based methods above.
			throw new DAOException(sql);
		} finally {
			manager.subClose();
		}
	}

	/**
	 * Inserts only the key column, so the returned bean's LanguageDesc is null.
	 */
	public FL_LanguageBean create(int LanguageID) throws DAOException {
		try {
			if (1 == manager.insert(TABLE, KEY_COLS, new Object[] { new Integer(
							LanguageID) })) {
				FL_LanguageBean bean = new FL_LanguageBean();
				bean.LanguageID = LanguageID;
				return bean;
			} else {
				return null;
			}
		} catch (SQLException sql) {
			throw new DAOException(sql);
		} finally {
			manager.subClose();
		}
	}

	/**
	 * Each static helper follows one pattern: take a manager from DBManager.Local, build a DAO on
	 * it, run one method, and close the manager in finally, after that method's own subClose.
	 */
	public static boolean Insert(FL_LanguageData data)
			throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_LanguageDataDAO dao = new FL_LanguageDataDAOImpl(manager);
		try {
			return dao.insert(data);
		} finally {
			manager.close();
		}
	}

	public static boolean Select(FL_LanguageData data)
			throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_LanguageDataDAO dao = new FL_LanguageDataDAOImpl(manager);
		try {
			return dao.select(data);
		} finally {
			manager.close();
		}
	}

	public static boolean Update(FL_LanguageData data)
			throws DAOException {
		DBManager manager = DBManager.Local.get();
        FL_LanguageDataDAO dao = new FL_LanguageDataDAOImpl(manager);
		try {
			return dao.update(data);
		} finally {
			manager.close();
		}
	}

	public static boolean Remove(FL_LanguageData data)
			throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_LanguageDataDAO dao = new FL_LanguageDataDAOImpl(manager);
		try {
			return dao.remove(data);
		} finally {
			manager.close();
		}
	}

	public static boolean RemoveByKey(int LanguageID) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_LanguageDataDAO dao = new FL_LanguageDataDAOImpl(manager);
		try {
			return dao.removeByKey(LanguageID);
		} finally {
			manager.close();
		}
	}

	public static boolean ExistsByKey(int LanguageID) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_LanguageDataDAO dao = new FL_LanguageDataDAOImpl(manager);
		try {
			return dao.existsByKey(LanguageID);
		} finally {
			manager.close();
		}
	}

	public static List<FL_LanguageBean> SelectAll()
			throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_LanguageDataDAO dao = new FL_LanguageDataDAOImpl(manager);
		try {
			return dao.selectAll();
		} finally {
			manager.close();
		}
	}

	public static FL_LanguageBean Create(int LanguageID,
			String LanguageDesc) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_LanguageDataDAO dao = new FL_LanguageDataDAOImpl(manager);
		try {
			return dao.create(LanguageID, LanguageDesc);
		} finally {
			manager.close();
		}
	}

	public static FL_LanguageBean Create(int LanguageID)
			throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_LanguageDataDAO dao = new FL_LanguageDataDAOImpl(manager);
		try {
			return dao.create(LanguageID);
		} finally {
			manager.close();
		}
	}

	private static final Type T_INTEGER = new Type("int", Types.INTEGER, -1,
			-1);

	/**
	 * Description column type: SQL char(25), mapped to java.sql.Types.CHAR with length 25.
	 */
	private static final Type T_CHAR_25 = new Type("char(25)", Types.CHAR,
			25, -1);

	public static final Column C_LANGUAGEID = new Column("LanguageID",
			T_INTEGER);

	public static final Column C_LANGUAGEDESC = new Column("LanguageDesc",
			T_CHAR_25);

	/**
	 * Single-column key, used by existsByKey and create(int); KEY_COL is the same column and
	 * serves as the filter in keyed calls.
	 */
	public static final Column[] KEY_COLS = new Column[] {
			C_LANGUAGEID                            };

	public static final Column KEY_COL = C_LANGUAGEID;

	/**
	 * This order fixes the order of inserted values and the indexes read back from result sets.
	 */
	public static final Column[] ALL_COLS = new Column[] { C_LANGUAGEID,
			C_LANGUAGEDESC  	};

	/**
	 * Static fields initialize in textual order, so ALL_COLS is already set when defineTable runs;
	 * moving this line above ALL_COLS would pass null to setColumns. The field is not final, so
	 * any code can replace it, and all later calls use the new table.
	 */
	public static Table TABLE = defineTable();

	public static Table defineTable() {
		Table table = new Table("dbo.tlkp_Languages");
		table.setColumns(ALL_COLS);
		return table;
	}
}
