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

/** Implements the DAO pattern for the FL_Attorneys_DocumentData class.
  */
public class FL_Attorneys_DocumentDataDAOImpl extends DBMS.BaseDAO implements FL_Attorneys_DocumentDataDAO {

	/** Creation
	  */
	public FL_Attorneys_DocumentDataDAOImpl(DBManager manager) {
		super(manager);
	}

	// FL_Attorneys_DocumentDataDAO

	/** Inserts an element of FL_Attorneys_DocumentData.
	  * @param data the data to insert.
	  * @return true on success.
	  */
	public boolean insert(FL_Attorneys_DocumentData data) throws DAOException {
		try {
			// Order matches ALL_COLS: AttorneyID, DocumentDescription, DocumentFileName.
			Object values[] = {
				new Integer(data.AttorneyID),
				data.DocumentDescription,
				data.DocumentFileName,
			};
			int count = manager.insert(TABLE, ALL_COLS, values);
			return (1 == count);
		} catch (SQLException xcpt) {
			throw new DAOException("Can not insert data", xcpt);
		} finally {
			manager.subClose();
		}
	}

	/** Selects an element of FL_Attorneys_DocumentData.
	  * @param data the data to select. Data will be initialized with data from the datasource.
	  * @return true on success.
	  */
	public boolean select(FL_Attorneys_DocumentData data) throws DAOException {
		try {
			// The key is AttorneyID plus DocumentDescription; a null description is passed on as
			// the key value.
			Object keyValues[] = {
				new Integer(data.AttorneyID),
				data.DocumentDescription,
			};
			ResultSet rset = manager.select(TABLE, ALL_COLS, KEY_COLS, keyValues);
			if (!rset.next()) {
				return false;
			}
			data.AttorneyID = rset.getInt(1);
			data.DocumentDescription = rset.getString(2);
			// Only DocumentFileName can differ from what was passed in, since the other two are
			// the key.
			data.DocumentFileName = rset.getString(3);
			return true;
		} catch (SQLException xcpt) {
			throw new DAOException("Can not select data", xcpt);
		} finally {
			manager.subClose();
		}
	}

	/** Updates an element of FL_Attorneys_DocumentData.
	  * @param data the data to update.
	  * @return true on success.
	  */
	public boolean update(FL_Attorneys_DocumentData data) throws DAOException {
		try {
			Object values[] = {
				new Integer(data.AttorneyID),
				data.DocumentDescription,
				data.DocumentFileName,
			};
			// The key values come from the same fields being written, so this cannot change a
			// row's key; it only rewrites DocumentFileName for an existing key.
			Object keyValues[] = {
				new Integer(data.AttorneyID),
				data.DocumentDescription,
			};
			int count = manager.update(TABLE, ALL_COLS, values, KEY_COLS, keyValues);
			return (1 == count);
		} catch (SQLException xcpt) {
			throw new DAOException("Can not update data", xcpt);
		} finally {
			manager.subClose();
		}
	}

	/** Deletes an element of FL_Attorneys_DocumentData.
	  * @param data the data to delete.
	  * @return true on success.
	  */
	public boolean remove(FL_Attorneys_DocumentData data) throws DAOException {
		try {
			Object keyValues[] = {
				new Integer(data.AttorneyID),
				data.DocumentDescription,
			};
			// Deletes by the key pair only; DocumentFileName in data is ignored.
			int count = manager.delete(TABLE, KEY_COLS, keyValues);
			return (1 == count);
		} catch (SQLException xcpt) {
			throw new DAOException("Can not remove data", xcpt);
		} finally {
			manager.subClose();
		}
	}

	/** Deletes an element of FL_Attorneys_DocumentData by its primary key.
	  * @param AttorneyID the column AttorneyID.
	  * @param DocumentDescription the column DocumentDescription.
	  * @return true on success.
	  */
	public boolean removeByKey(
		int AttorneyID,
		String DocumentDescription
	) throws DAOException {
		try {
			Object keyValues[] = {
				new Integer(AttorneyID),
				DocumentDescription,
			};
			int count = manager.delete(TABLE, KEY_COLS, keyValues);
			return (1 == count);
		} catch (SQLException xcpt) {
			throw new DAOException("Can not delete data", xcpt);
		} finally {
			manager.subClose();
		}
	}

	/** Determines if an element of FL_Attorneys_DocumentData exists.
	  * @param AttorneyID the column AttorneyID.
	  * @param DocumentDescription the column DocumentDescription.
	  * @return true if the specified row exists.
	  */
	public boolean existsByKey(
		int AttorneyID,
		String DocumentDescription
	) throws DAOException {
		try {
			Object keyValues[] = {
				new Integer(AttorneyID),
				DocumentDescription,
			};
			// Selects only the key columns since existence needs no other data.
			ResultSet rset = manager.select(TABLE, KEY_COLS, KEY_COLS, keyValues);
			return rset.next();
		} catch (SQLException xcpt) {
			throw new DAOException("Can not select data", xcpt);
		} finally {
			manager.subClose();
		}
	}

	/** Loads all the elements of FL_Attorneys_DocumentData.
	  * @return a newly allocated list.
	  */
	public List<FL_Attorneys_DocumentBean> selectAll() throws DAOException {
		try {
			// Null key columns and values return every row without a filter.
			ResultSet rset = manager.select(TABLE, ALL_COLS, (Column[])null, null);
			LinkedList<FL_Attorneys_DocumentBean> list = new LinkedList<FL_Attorneys_DocumentBean>();

			while (rset.next()) {
				FL_Attorneys_DocumentBean instance = new FL_Attorneys_DocumentBean();
				instance.AttorneyID = rset.getInt(1);
				instance.DocumentDescription = rset.getString(2);
				// Position 3 is DocumentFileName per ALL_COLS order; getString yields null for SQL
				// NULL.
				instance.DocumentFileName = rset.getString(3);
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
	  * @param DocumentDescription the column DocumentDescription.
	  * @param DocumentFileName the column DocumentFileName.
	  * @return a new data element, or null if the insert did not affect exactly one row.
	  */
	public FL_Attorneys_DocumentBean create(
		int AttorneyID,
		String DocumentDescription,
		String DocumentFileName
	) throws DAOException {
		try {
			Object values[] = {
				new Integer(AttorneyID),
				DocumentDescription,
				DocumentFileName,
			};
			int count = manager.insert(TABLE, ALL_COLS, values);
			boolean ok = (1 == count);

			if (ok) {
				// Built from the arguments, not read back, after exactly one row was inserted.
				FL_Attorneys_DocumentBean instance = new FL_Attorneys_DocumentBean();
				instance.AttorneyID = AttorneyID;
				instance.DocumentDescription = DocumentDescription;
				instance.DocumentFileName = DocumentFileName;
				return instance;
			}
			return null;
		} catch (SQLException xcpt) {
			throw new DAOException(xcpt);
		} finally {
			manager.subClose();
		}
	}

	/** Create a new data element.
	  * Elements not specified when creating the instance are left undefined.
	  * @param AttorneyID the column AttorneyID.
	  * @param DocumentDescription the column DocumentDescription.
	  * @return a new data element, or null if the insert did not affect exactly one row.
	  */
	public FL_Attorneys_DocumentBean create(
		int AttorneyID,
		String DocumentDescription
	) throws DAOException {
		try {
			Object values[] = {
				new Integer(AttorneyID),
				DocumentDescription,
			};
			// Inserts only the key columns, so DocumentFileName is left to the table's default;
			// the bean leaves it null.
			int count = manager.insert(TABLE, KEY_COLS, values);
			boolean ok = (1 == count);

			if (ok) {
				FL_Attorneys_DocumentBean instance = new FL_Attorneys_DocumentBean();
				instance.AttorneyID = AttorneyID;
				instance.DocumentDescription = DocumentDescription;
				return instance;
			}
			return null;
		} catch (SQLException xcpt) {
			throw new DAOException(xcpt);
		} finally {
			manager.subClose();
		}
	}

	// Public static interface --------------------------------------------------------------------

	public static boolean Insert(FL_Attorneys_DocumentData data) throws DAOException {
		// The static helpers close the thread's manager after the call, on success or failure.
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_DocumentDataDAO dao = new FL_Attorneys_DocumentDataDAOImpl(manager);
		try {
			return dao.insert(data);
		} finally {
			manager.close();
		}
	}

	public static boolean Select(FL_Attorneys_DocumentData data) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_DocumentDataDAO dao = new FL_Attorneys_DocumentDataDAOImpl(manager);
		try {
			return dao.select(data);
		} finally {
			manager.close();
		}
	}

	public static boolean Update(FL_Attorneys_DocumentData data) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_DocumentDataDAO dao = new FL_Attorneys_DocumentDataDAOImpl(manager);
		try {
			return dao.update(data);
		} finally {
			manager.close();
		}
	}

	public static boolean Remove(FL_Attorneys_DocumentData data) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_DocumentDataDAO dao = new FL_Attorneys_DocumentDataDAOImpl(manager);
		try {
			return dao.remove(data);
		} finally {
			manager.close();
		}
	}

	public static boolean RemoveByKey(int AttorneyID, String DocumentDescription) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_DocumentDataDAO dao = new FL_Attorneys_DocumentDataDAOImpl(manager);
		try {
			return dao.removeByKey(AttorneyID, DocumentDescription);
		} finally {
			manager.close();
		}
	}

	public static boolean ExistsByKey(int AttorneyID, String DocumentDescription) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_DocumentDataDAO dao = new FL_Attorneys_DocumentDataDAOImpl(manager);
		try {
			return dao.existsByKey(AttorneyID, DocumentDescription);
		} finally {
			manager.close();
		}
	}

	public static List<FL_Attorneys_DocumentBean> SelectAll() throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_DocumentDataDAO dao = new FL_Attorneys_DocumentDataDAOImpl(manager);
		try {
			return dao.selectAll();
		} finally {
			manager.close();
		}
	}

	public static FL_Attorneys_DocumentBean Create(
		int AttorneyID,
		String DocumentDescription,
		String DocumentFileName
	) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_DocumentDataDAO dao = new FL_Attorneys_DocumentDataDAOImpl(manager);
		try {
			return dao.create(AttorneyID, DocumentDescription, DocumentFileName);
		} finally {
			manager.close();
		}
	}

	public static FL_Attorneys_DocumentBean Create(
		int AttorneyID,
		String DocumentDescription
	) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_DocumentDataDAO dao = new FL_Attorneys_DocumentDataDAOImpl(manager);
		try {
			return dao.create(AttorneyID, DocumentDescription);
		} finally {
			manager.close();
		}
	}

	// Table definition ---------------------------------------------------------------------------

	// Column types
	private static final Type T_INTEGER = new Type("int", Types.INTEGER, -1, -1);
	/**
	 * Descriptions are limited to 40 characters, and as part of the key this bounds the key
	 * length.
	 */
	private static final Type T_VARCHAR_40 = new Type("varchar(40)", Types.VARCHAR, 40, -1);
	private static final Type T_VARCHAR_255 = new Type("varchar(255)", Types.VARCHAR, 255, -1);

	// Column definitions
	public static final Column C_ATTORNEYID = new Column("AttorneyID", T_INTEGER);
	public static final Column C_DOCUMENTDESCRIPTION = new Column("DocumentDescription", T_VARCHAR_40);
	public static final Column C_DOCUMENTFILENAME = new Column("DocumentFileName", T_VARCHAR_255);

	// Column sets
	public static final Column KEY_COLS[] = {
		C_ATTORNEYID,
		C_DOCUMENTDESCRIPTION,
	};

	public static final Column ALL_COLS[] = {
		C_ATTORNEYID,
		C_DOCUMENTDESCRIPTION,
		C_DOCUMENTFILENAME,
	};

	/** Table definition for FL_Attorneys_DocumentData.
	  */
	public static Table TABLE = defineTable();

	public static Table defineTable() {
		// The doubled backslash is Java string escaping; the table name holds a single backslash.
		Table table = new Table("[WORKGROUP\\appowner].tjnc_Attorneys_Documents");
		table.setColumns(ALL_COLS);
		return table;
	}
}
