/*
 * Stores law firm rows in the table defined at the bottom, through the DBManager handed to the
 * constructor. Each instance method issues one statement keyed on LawFirmID, wraps SQLException in
 * DAOException, and calls manager.subClose in finally. The capitalized static helpers take a
 * manager from DBManager.Local, call one instance method, and then close the manager. Values
 * travel by position in ALL_COLS order, ID then name, and TABLE must stay below ALL_COLS for class
 * initialization to work.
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

public class FL_LawFirmDataDAOImpl extends DBMS.BaseDAO implements FL_LawFirmDataDAO {

	public FL_LawFirmDataDAOImpl(DBManager manager) {
		super(manager);
	}

	/**
	 * True only if exactly one row is reported inserted; the array order has to match ALL_COLS.
	 */
	public boolean insert(FL_LawFirmData data) throws DAOException {
		try {
			return 1 == manager.insert(TABLE, ALL_COLS, new Object[] {
						new Integer(data.LawFirmID),
                        data.LawFirmName
					});
		} catch (SQLException ex) {
			throw new DAOException("Can not insert data", ex);
		} finally {
			// Reached after both a return and a thrown DAOException, so subClose always follows
			// the statement.
			manager.subClose();
		}
	}

	/**
	 * Reads the row keyed by data.LawFirmID into data and returns true; with no match it returns
	 * false and leaves data unchanged.
	 */
	public boolean select(FL_LawFirmData data) throws DAOException {
		try {
			ResultSet rs = manager
					.select(TABLE, ALL_COLS, KEY_COL, new Integer(
							data.LawFirmID));
			if (rs.next()) {
				// Reads by position: 1 is LawFirmID and 2 is LawFirmName, following ALL_COLS; only
				// the first matching row is used.
				data.LawFirmID = rs.getInt(1);
				data.LawFirmName = rs.getString(2);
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
	 * Writes both columns, reusing the key value, on the row matching data.LawFirmID; no matching
	 * row means 0 updated and a false result.
	 */
	public boolean update(FL_LawFirmData data) throws DAOException {
		try {
			return 1 == manager.update(TABLE, ALL_COLS,
					new Object[] { 
                        new Integer(data.LawFirmID),
                        data.LawFirmName
                        },
					KEY_COL, new Integer(data.LawFirmID));
		} catch (SQLException ex) {
			throw new DAOException("Can not update data", ex);
		} finally {
			manager.subClose();
		}
	}

	/**
	 * Only data.LawFirmID is used for the delete; true when exactly one row was removed.
	 */
	public boolean remove(FL_LawFirmData data) throws DAOException {
		try {
			return 1 == manager.delete(TABLE, KEY_COL, new Integer(
					data.LawFirmID));
		} catch (SQLException ex) {
			throw new DAOException("Can not remove data", ex);
		} finally {
			manager.subClose();
		}
	}

	/**
	 * Same delete as remove, taking the bare key instead of a data object.
	 */
	public boolean removeByKey(int LawFirmID) throws DAOException {
		try {
			return 1 == manager.delete(TABLE, KEY_COL, new Integer(LawFirmID));
		} catch (SQLException ex) {
			throw new DAOException("Can not delete data", ex);
		} finally {
			manager.subClose();
		}
	}

	public boolean existsByKey(int LawFirmID) throws DAOException {
		try {
			// Selects just KEY_COLS because only the presence of a row matters; true when at least
			// one row comes back.
			ResultSet rs = manager.select(TABLE, KEY_COLS, KEY_COL,
					new Integer(LawFirmID));
			return rs.next();
		} catch (SQLException ex) {
			throw new DAOException("Can not select data", ex);
		} finally {
			manager.subClose();
		}
	}

	/**
	 * Builds one bean per row in result order; with no rows the list is empty, not null.
	 */
	public List<FL_LawFirmBean> selectAll() throws DAOException {
		try {
			try {
				// Passes null filter column and value, unlike the keyed calls; the cast gives the
				// null argument the type Column[].
				ResultSet rs = manager.select(TABLE, ALL_COLS,
						(Column[]) null, null);
				List<FL_LawFirmBean> list = new LinkedList<FL_LawFirmBean>();
				while (rs.next()) {
					FL_LawFirmBean bean = new FL_LawFirmBean();
					bean.LawFirmID = rs.getInt(1);
					bean.LawFirmName = rs.getString(2);
					list.add(bean);
				}
				return list;
			} catch (SQLException ex) {
				throw new DAOException("Can not select data", ex);
			}
		} finally {
			// The outer finally covers both the normal return and the DAOException thrown by the
			// inner catch.
			manager.subClose();
		}
	}

	/**
	 * Returns a bean with the given ID and name only when exactly one row was inserted; any other
	 * count returns null.
	 */
	public FL_LawFirmBean create(int LawFirmID, String LawFirmName)
			throws DAOException {
		try {
			if (1 == manager.insert(TABLE, ALL_COLS, new Object[] { 
                new Integer(LawFirmID),
                LawFirmName 
                })) {
				FL_LawFirmBean bean = new FL_LawFirmBean();
				bean.LawFirmID = LawFirmID;
				bean.LawFirmName = LawFirmName;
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
	 * Inserts only the key column, so the bean comes back with a null LawFirmName.
	 */
	public FL_LawFirmBean create(int LawFirmID) throws DAOException {
		try {
			if (1 == manager.insert(TABLE, KEY_COLS, new Object[] { new Integer(
							LawFirmID) })) {
				FL_LawFirmBean bean = new FL_LawFirmBean();
				bean.LawFirmID = LawFirmID;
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
	 * Static helpers share one pattern: take a manager from DBManager.Local, wrap it in a new DAO,
	 * run one method, and close the manager in finally after the DAO's subClose.
	 */
	public static boolean Insert(FL_LawFirmData data)
			throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_LawFirmDataDAO dao = new FL_LawFirmDataDAOImpl(manager);
		try {
			return dao.insert(data);
		} finally {
			manager.close();
		}
	}

	public static boolean Select(FL_LawFirmData data)
			throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_LawFirmDataDAO dao = new FL_LawFirmDataDAOImpl(manager);
		try {
			return dao.select(data);
		} finally {
			manager.close();
		}
	}

	public static boolean Update(FL_LawFirmData data)
			throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_LawFirmDataDAO dao = new FL_LawFirmDataDAOImpl(manager);
		try {
			return dao.update(data);
		} finally {
			manager.close();
		}
	}

	public static boolean Remove(FL_LawFirmData data)
			throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_LawFirmDataDAO dao = new FL_LawFirmDataDAOImpl(manager);
		try {
			return dao.remove(data);
		} finally {
			manager.close();
		}
	}

	public static boolean RemoveByKey(int LawFirmID) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_LawFirmDataDAO dao = new FL_LawFirmDataDAOImpl(manager);
		try {
			return dao.removeByKey(LawFirmID);
		} finally {
			manager.close();
		}
	}

	public static boolean ExistsByKey(int LawFirmID) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_LawFirmDataDAO dao = new FL_LawFirmDataDAOImpl(manager);
		try {
			return dao.existsByKey(LawFirmID);
		} finally {
			manager.close();
		}
	}

	public static List<FL_LawFirmBean> SelectAll()
			throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_LawFirmDataDAO dao = new FL_LawFirmDataDAOImpl(manager);
		try {
			return dao.selectAll();
		} finally {
			manager.close();
		}
	}

	public static FL_LawFirmBean Create(int LawFirmID, String LawFirmName)
			throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_LawFirmDataDAO dao = new FL_LawFirmDataDAOImpl(manager);
		try {
			return dao.create(LawFirmID, LawFirmName);
		} finally {
			manager.close();
		}
	}

	public static FL_LawFirmBean Create(int LawFirmID) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_LawFirmDataDAO dao = new FL_LawFirmDataDAOImpl(manager);
		try {
			return dao.create(LawFirmID);
		} finally {
			manager.close();
		}
	}

	private static final Type T_INTEGER = new Type("int", Types.INTEGER, -1, -1);

	/**
	 * Name column type: SQL varchar(100), mapped to java.sql.Types.VARCHAR with length 100.
	 */
	private static final Type T_VARCHAR_100 = new Type("varchar(100)", Types.VARCHAR, 100, -1);

	public static final Column C_LAWFIRMID = new Column("LawFirmID", T_INTEGER);

	public static final Column C_LAWFIRMNAME = new Column("LawFirmName", T_VARCHAR_100);

	/**
	 * Key column set used by existsByKey and create(int); KEY_COL is the same column, used as the
	 * lookup filter.
	 */
	public static final Column[] KEY_COLS = new Column[] {
			C_LAWFIRMID                            };

	public static final Column KEY_COL = C_LAWFIRMID;

	/**
	 * This order decides both the insert value order and the result set indexes read in select and
	 * selectAll.
	 */
	public static final Column[] ALL_COLS = new Column[] { C_LAWFIRMID,
			C_LAWFIRMNAME  };

	/**
	 * Static initialization runs top to bottom, so ALL_COLS is set before defineTable reads it;
	 * the field is non-final and can be reassigned by any code.
	 */
	public static Table TABLE = defineTable();

	public static Table defineTable() {
		// The doubled backslash is a Java string escape for a single backslash in the table name.
		Table table = new Table("[WORKGROUP\\appuser].tlkp_LawFirms");
		table.setColumns(ALL_COLS);
		return table;
	}
}
