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

/** Implements the DAO pattern for the FL_Attorneys_CountyData class.
  */
public class FL_Attorneys_CountyDataDAOImpl extends DBMS.BaseDAO implements FL_Attorneys_CountyDataDAO {

	/** Creation
	  */
	public FL_Attorneys_CountyDataDAOImpl(DBManager manager) {
		super(manager);
	}

	// FL_Attorneys_CountyDataDAO

	/** Inserts an element of FL_Attorneys_CountyData.
	  * @param data the data to insert.
	  * @return true on success.
	  */
	public boolean insert(FL_Attorneys_CountyData data) throws DAOException {
		// Values follow the order of ALL_COLS; reordering either the array or ALL_COLS misaligns
		// the columns written.
		try {
			Object values[] = {
				new Integer(data.AttorneyID),
				new Integer(data.CountyID),
			};
			// A count other than one yields false rather than an exception; only an SQLException
			// is wrapped and rethrown.
			int count = manager.insert(TABLE, ALL_COLS, values);
			return (1 == count);
		} catch (SQLException xcpt) {
			throw new DAOException("Can not insert data", xcpt);
		} finally {
			// subClose runs on every path, including the rethrow; the full close is left to the
			// static wrappers that obtained the manager.
			manager.subClose();
		}
	}

	/** Selects an element of FL_Attorneys_CountyData.
	  * @param data the data to select. Data will be initialized with data from the datasource.
	  * @return true on success.
	  */
	public boolean select(FL_Attorneys_CountyData data) throws DAOException {
		try {
			// Both columns form the key, so the lookup can only confirm the pair exists; the
			// fields copied back equal those passed in.
			Object keyValues[] = {
				new Integer(data.AttorneyID),
				new Integer(data.CountyID),
			};
			ResultSet rset = manager.select(TABLE, ALL_COLS, KEY_COLS, keyValues);
			// No matching row leaves data unchanged and returns false.
			if (!rset.next()) {
				return false;
			}
			// Column positions 1 and 2 follow ALL_COLS order, AttorneyID then CountyID.
			data.AttorneyID = rset.getInt(1);
			data.CountyID = rset.getInt(2);
			return true;
		} catch (SQLException xcpt) {
			throw new DAOException("Can not select data", xcpt);
		} finally {
			manager.subClose();
		}
	}

	/** Updates an element of FL_Attorneys_CountyData.
	  * @param data the data to update.
	  * @return true on success.
	  */
	public boolean update(FL_Attorneys_CountyData data) throws DAOException {
		try {
			// Every column is also a key column, so the update sets each column to the value it is
			// matched on; a count of one means the row exists.
			Object values[] = {
				new Integer(data.AttorneyID),
				new Integer(data.CountyID),
			};
			Object keyValues[] = {
				new Integer(data.AttorneyID),
				new Integer(data.CountyID),
			};
			int count = manager.update(TABLE, ALL_COLS, values, KEY_COLS, keyValues);
			return (1 == count);
		} catch (SQLException xcpt) {
			throw new DAOException("Can not update data", xcpt);
		} finally {
			manager.subClose();
		}
	}

	/** Deletes an element of FL_Attorneys_CountyData.
	  * @param data the data to delete.
	  * @return true on success.
	  */
	public boolean remove(FL_Attorneys_CountyData data) throws DAOException {
		try {
			Object keyValues[] = {
				new Integer(data.AttorneyID),
				new Integer(data.CountyID),
			};
			// Returns true only when exactly one row was deleted; a missing pair gives false.
			int count = manager.delete(TABLE, KEY_COLS, keyValues);
			return (1 == count);
		} catch (SQLException xcpt) {
			throw new DAOException("Can not remove data", xcpt);
		} finally {
			manager.subClose();
		}
	}

	/** Deletes an element of FL_Attorneys_CountyData by its primary key.
	  * @param AttorneyID the column AttorneyID.
	  * @param CountyID the column CountyID.
	  * @return true on success.
	  */
	public boolean removeByKey(
		int AttorneyID,
		int CountyID
	) throws DAOException {
		try {
			Object keyValues[] = {
				new Integer(AttorneyID),
				new Integer(CountyID),
			};
			int count = manager.delete(TABLE, KEY_COLS, keyValues);
			return (1 == count);
		} catch (SQLException xcpt) {
			throw new DAOException("Can not delete data", xcpt);
		} finally {
			manager.subClose();
		}
	}

	/** Determines if an element of FL_Attorneys_CountyData exists.
	  * @param AttorneyID the column AttorneyID.
	  * @param CountyID the column CountyID.
	  * @return true if the specified row exists.
	  */
	public boolean existsByKey(
		int AttorneyID,
		int CountyID
	) throws DAOException {
		try {
			Object keyValues[] = {
				new Integer(AttorneyID),
				new Integer(CountyID),
			};
			// Only the key columns are selected, since existence needs no other data.
			ResultSet rset = manager.select(TABLE, KEY_COLS, KEY_COLS, keyValues);
			return rset.next();
		} catch (SQLException xcpt) {
			throw new DAOException("Can not select data", xcpt);
		} finally {
			manager.subClose();
		}
	}

	/** Loads all the elements of FL_Attorneys_CountyData.
	  * @return a newly allocated list.
	  */
	public List<FL_Attorneys_CountyBean> selectAll() throws DAOException {
		try {
			// Null key columns and values select every row without a filter; an empty table gives
			// an empty list.
			ResultSet rset = manager.select(TABLE, ALL_COLS, (Column[])null, null);
			LinkedList<FL_Attorneys_CountyBean> list = new LinkedList<FL_Attorneys_CountyBean>();

			while (rset.next()) {
				FL_Attorneys_CountyBean instance = new FL_Attorneys_CountyBean();
				instance.AttorneyID = rset.getInt(1);
				instance.CountyID = rset.getInt(2);
				// Rows are appended in the order the result set returns them.
				list.add(instance);
			}
			return list;
		} catch (SQLException xcpt) {
			throw new DAOException("Can not select data", xcpt);
		} finally {
			manager.subClose();
		}
	}

	/** Create a new data element.
	  * Elements not specified when creating the instance are left undefined.
	  * @param AttorneyID the column AttorneyID.
	  * @param CountyID the column CountyID.
	  * @return a new data element, or null if the insert did not affect exactly one row.
	  */
	public FL_Attorneys_CountyBean create(
		int AttorneyID,
		int CountyID
	) throws DAOException {
		try {
			Object values[] = {
				new Integer(AttorneyID),
				new Integer(CountyID),
			};
			int count = manager.insert(TABLE, ALL_COLS, values);
			// The bean is built from the arguments, not read back from the table, and only after
			// exactly one row was inserted.
			boolean ok = (1 == count);

			if (ok) {
				FL_Attorneys_CountyBean instance = new FL_Attorneys_CountyBean();
				instance.AttorneyID = AttorneyID;
				instance.CountyID = CountyID;
				return instance;
			}
			return null;
		} catch (SQLException xcpt) {
			// Unlike the other methods, the wrapped exception carries no message.
			throw new DAOException(xcpt);
		} finally {
			manager.subClose();
		}
	}

	// Public static interface --------------------------------------------------------------------

	public static boolean Insert(FL_Attorneys_CountyData data) throws DAOException {
		// Each static helper takes the thread's manager and closes it in finally, so it must not
		// be called while an outer caller still needs that manager open.
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_CountyDataDAO dao = new FL_Attorneys_CountyDataDAOImpl(manager);
		try {
			return dao.insert(data);
		} finally {
			manager.close();
		}
	}

	public static boolean Select(FL_Attorneys_CountyData data) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_CountyDataDAO dao = new FL_Attorneys_CountyDataDAOImpl(manager);
		try {
			return dao.select(data);
		} finally {
			manager.close();
		}
	}

	public static boolean Update(FL_Attorneys_CountyData data) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_CountyDataDAO dao = new FL_Attorneys_CountyDataDAOImpl(manager);
		try {
			return dao.update(data);
		} finally {
			manager.close();
		}
	}

	public static boolean Remove(FL_Attorneys_CountyData data) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_CountyDataDAO dao = new FL_Attorneys_CountyDataDAOImpl(manager);
		try {
			return dao.remove(data);
		} finally {
			manager.close();
		}
	}

	public static boolean RemoveByKey(int AttorneyID, int CountyID) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_CountyDataDAO dao = new FL_Attorneys_CountyDataDAOImpl(manager);
		try {
			return dao.removeByKey(AttorneyID, CountyID);
		} finally {
			manager.close();
		}
	}

	public static boolean ExistsByKey(int AttorneyID, int CountyID) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_CountyDataDAO dao = new FL_Attorneys_CountyDataDAOImpl(manager);
		try {
			return dao.existsByKey(AttorneyID, CountyID);
		} finally {
			manager.close();
		}
	}

	public static List<FL_Attorneys_CountyBean> SelectAll() throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_CountyDataDAO dao = new FL_Attorneys_CountyDataDAOImpl(manager);
		try {
			return dao.selectAll();
		} finally {
			manager.close();
		}
	}

	public static FL_Attorneys_CountyBean Create(
		int AttorneyID,
		int CountyID
	) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_CountyDataDAO dao = new FL_Attorneys_CountyDataDAOImpl(manager);
		try {
			return dao.create(AttorneyID, CountyID);
		} finally {
			manager.close();
		}
	}

	// Table definition ---------------------------------------------------------------------------

	// Column types
	private static final Type T_INTEGER = new Type("int", Types.INTEGER, -1, -1);

	// Column definitions
	public static final Column C_ATTORNEYID = new Column("AttorneyID", T_INTEGER);
	public static final Column C_COUNTYID = new Column("CountyID", T_INTEGER);

	// Column sets
	public static final Column KEY_COLS[] = {
		C_ATTORNEYID,
		C_COUNTYID,
	};

	/**
	 * The order of this array fixes the value order in every values array and the getInt positions
	 * in select and selectAll.
	 */
	public static final Column ALL_COLS[] = {
		C_ATTORNEYID,
		C_COUNTYID,
	};

	/** Table definition for FL_Attorneys_CountyData.
	  */
	public static Table TABLE = defineTable();

	public static Table defineTable() {
		Table table = new Table("dbo.zztjnc_Attorneys_Counties");
		table.setColumns(ALL_COLS);
		return table;
	}
}
