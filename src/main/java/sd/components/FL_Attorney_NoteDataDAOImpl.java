/*
 * Reads and writes rows of one attorney-notes table through a DBManager, and AttorneyID and
 * NoteDate together identify a row. The instance methods take values from FL_Attorney_NoteData or
 * from plain arguments. They pass those values to the manager as Object arrays in the order of
 * ALL_COLS or KEY_COLS, and copy result columns back by position in that same order. Every
 * instance method calls manager.subClose in a finally block and wraps SQLException in
 * DAOException. Each capitalized static method wraps one instance method: it takes the manager
 * from DBManager.Local, runs one call on a fresh DAO, and closes that manager afterwards.
 */
package sd.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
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
 * A DAO implementation for tjnc_Attorneys_Notes.
 */
public class FL_Attorney_NoteDataDAOImpl extends DBMS.BaseDAO implements 
		FL_Attorney_NoteDataDAO {

	//-------------------------------------------------------------------------
	// constructor
	//-------------------------------------------------------------------------

	public FL_Attorney_NoteDataDAOImpl(DBManager manager) { super(manager); }
		
	//-------------------------------------------------------------------------
	// public region
	//-------------------------------------------------------------------------

	/**
	 * @see FL_Attorney_NoteDataDAO#insert(FL_Attorney_NoteData)
	 */
	public boolean insert(FL_Attorney_NoteData data) throws DAOException {
		try {
			// Succeeds only when the manager reports exactly one affected row; any other count
			// returns false rather than throwing.
			return (1 == manager.insert(
				TABLE, 
				ALL_COLS, 
				new Object[] {
					new Integer(data.AttorneyID), 
					data.NoteDate, 
					data.Notes, 
					new Integer(data.DisplayOnWeb)
				}
			));
		}
		catch(SQLException ex) {
			throw new DAOException("Can not insert data", ex);
		}
		finally {
			manager.subClose();
		}
	}

	/**
	 * @see FL_Attorney_NoteDataDAO#select(FL_Attorney_NoteData)
	 */
	public boolean select(FL_Attorney_NoteData data) throws DAOException {
		try {
			// The where values are the two key fields in KEY_COLS order, and the selected columns
			// follow ALL_COLS, which fixes the indexes 1 to 4 read below.
			ResultSet rs = manager.select(
				TABLE, 
				ALL_COLS, 
				KEY_COLS, 
				new Object[] { 
					new Integer(data.AttorneyID), 
					data.NoteDate
				}
			);
			// With no matching row the method returns false and leaves data unchanged; when more
			// than one row matches, only the first is copied.
			if(!rs.next()) return false;
			data.AttorneyID = rs.getInt(1);
			data.NoteDate = rs.getTimestamp(2);
			data.Notes = rs.getString(3);
			data.DisplayOnWeb = rs.getInt(4);
			return true;
		}
		catch(SQLException ex) {
			throw new DAOException("Can not select data", ex);
		}
		finally {
			manager.subClose();
		}
	}

	/**
	 * @see FL_Attorney_NoteDataDAO#update(FL_Attorney_NoteData)
	 */
	public boolean update(FL_Attorney_NoteData data) throws DAOException {
		try {
			// The SET list writes all four columns, including both key columns with the same
			// values used in the WHERE list, so this call never moves a row to a new key. A count
			// other than one returns false even though rows changed, for example 2 when two rows
			// share a key.
			return (1 == manager.update(
				TABLE, 
				ALL_COLS, 
				new Object[] { 
					new Integer(data.AttorneyID), 
					data.NoteDate, 
					data.Notes, 
					new Integer(data.DisplayOnWeb)
				}, 
				KEY_COLS, 
				new Object[] { 
					new Integer(data.AttorneyID), 
					data.NoteDate
				}
			));
		}
		catch(SQLException ex) {
			throw new DAOException("Can not update data", ex);
		}
		finally {
			manager.subClose();
		}
	}

	/**
	 * Deletes by the key fields held in data, so Notes and DisplayOnWeb play no part in the match;
	 * returns true only for a count of one.
	 */
	public boolean remove(FL_Attorney_NoteData data) throws DAOException {
		try {
			return (1 == manager.delete(
				TABLE, 
				KEY_COLS, 
				new Object[] { 
					new Integer(data.AttorneyID), 
					data.NoteDate 
				}
			));
		}
		catch(SQLException ex) {
			throw new DAOException("Can not remove data", ex);
		}
		finally {
			manager.subClose();
		}
	}

	/**
	 * @see FL_Attorney_NoteDataDAO#removeByKey(int, Timestamp)
	 */
	public boolean removeByKey(int attorneyId, Timestamp noteDate) throws DAOException {
		try {
			// Same delete as remove, with the key given as arguments instead of read from an
			// object.
			return (1 == manager.delete(
				TABLE, 
				KEY_COLS, 
				new Object[] { 
					new Integer(attorneyId), 
					noteDate 
				}
			));
		}
		catch(SQLException ex) {
			throw new DAOException("Can not delete data", ex);
		}
		finally {
			manager.subClose();
		}
	}

	/**
	 * @see FL_Attorney_NoteDataDAO#existsByKey(int, Timestamp)
	 */
	public boolean existsByKey(int attorneyId, Timestamp noteDate) throws DAOException {
		try {
			// Only the key columns are selected because only the presence of a row matters; true
			// means at least one row matched.
			ResultSet rs = manager.select(
				TABLE, 
				KEY_COLS, 
				KEY_COLS, 
				new Object[] { 
					new Integer(attorneyId), 
					noteDate 
				}
			);
			return rs.next();
		}
		catch(SQLException ex) {
			throw new DAOException("Can not select data", ex);
		}
		finally {
			manager.subClose();
		}
	}

	/**
	 * @see FL_Attorney_NoteDataDAO#selectAll()
	 */
	public List<FL_Attorney_NoteBean> selectAll() throws DAOException {
		try {
			// Passes null for the where columns and values, unlike select. Each returned row
			// becomes one bean, added in result-set order, so an empty result yields an empty
			// list, never null.
			ResultSet rs = manager.select(TABLE, ALL_COLS, (Column[]) null, null);
			LinkedList<FL_Attorney_NoteBean> result = new LinkedList<FL_Attorney_NoteBean>();
			FL_Attorney_NoteBean b;
			while(rs.next()) {
				b = new FL_Attorney_NoteBean();
				b.AttorneyID = rs.getInt(1);
				b.NoteDate = rs.getTimestamp(2);
				b.Notes = rs.getString(3);
				b.DisplayOnWeb = rs.getInt(4);
				result.add(b);
			}
			return result;
		}
		catch(SQLException ex) {
			throw new DAOException("Can not select data", ex);
		}
		finally {
			manager.subClose();
		}
	}
	
	/**
	 * @see FL_Attorney_NoteDataDAO#create(int, Timestamp, String, int)
	 */
	public FL_Attorney_NoteBean create(
		int attorneyId, Timestamp noteDate, String notes, int displayOnWeb
	) throws DAOException {
		try {
			// The bean is built from the arguments only after an insert count of one, and any
			// other count returns null, so callers must check for null. Unlike the other methods,
			// the DAOException thrown here carries no message.
			if( 1 != manager.insert(
				TABLE, 
				ALL_COLS, 
				new Object [] {
					new Integer(attorneyId), 
					noteDate, 
					notes, 
					new Integer(displayOnWeb)
				}
			) ) return null;
			FL_Attorney_NoteBean b = new FL_Attorney_NoteBean();
			b.AttorneyID = attorneyId;
			b.NoteDate = noteDate;
			b.Notes = notes;
			b.DisplayOnWeb = displayOnWeb;
			return b;
		}
		catch(SQLException ex) {
			throw new DAOException(ex);
		}
		finally {
			manager.subClose();
		}
	}
	
	/**
	 * @see FL_Attorney_NoteDataDAO#create(int, Timestamp)
	 */
	public FL_Attorney_NoteBean create(int attorneyId, Timestamp noteDate) throws DAOException {
		try {
			// Inserts just the two key columns, so the row's Notes and DisplayOnWeb take whatever
			// the table supplies for omitted columns, while the returned bean never sets those
			// fields.
			if( 1 != manager.insert(
				TABLE, 
				KEY_COLS, 
				new Object [] {
					new Integer(attorneyId), 
					noteDate 
				}
			) ) return null;
			FL_Attorney_NoteBean b = new FL_Attorney_NoteBean();
			b.AttorneyID = attorneyId;
			b.NoteDate = noteDate;
			return b;
		}
		catch(SQLException ex) {
			throw new DAOException(ex);
		}
		finally {
			manager.subClose();
		}
	}

	//-------------------------------------------------------------------------
	// factory methods
	//-------------------------------------------------------------------------

	/**
	 * @see FL_Attorney_NoteDataDAO#insert(FL_Attorney_NoteData)
	 */
	public static boolean Insert(FL_Attorney_NoteData data) throws DAOException {
		// Pairs one DAO call with a full close of the manager from DBManager.Local, so callers
		// need no manager of their own. The DAO itself only calls subClose, and results and
		// DAOExceptions pass through unchanged.
		DBManager manager = DBManager.Local.get();
		FL_Attorney_NoteDataDAO dao = new FL_Attorney_NoteDataDAOImpl(manager);
		try  { return dao.insert(data); }
		finally { manager.close(); }
	}
	
	/**
	 * @see FL_Attorney_NoteDataDAO#select(FL_Attorney_NoteData)
	 */
	public static boolean Select(FL_Attorney_NoteData data) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorney_NoteDataDAO dao = new FL_Attorney_NoteDataDAOImpl(manager);
		try  { return dao.select(data); }
		finally { manager.close(); }
	}
	
	/**
	 * @see FL_Attorney_NoteDataDAO#update(FL_Attorney_NoteData)
	 */
	public static boolean Update(FL_Attorney_NoteData data) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorney_NoteDataDAO dao = new FL_Attorney_NoteDataDAOImpl(manager);
		try  { return dao.update(data); } 
		finally { manager.close(); }
	}
	
	/**
	 * @see FL_Attorney_NoteDataDAO#remove(FL_Attorney_NoteData)
	 */
	public static boolean Remove(FL_Attorney_NoteData data) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorney_NoteDataDAO dao = new FL_Attorney_NoteDataDAOImpl(manager);
		try  { return dao.remove(data); }
		finally { manager.close(); }
	}
	
	/**
	 * @see FL_Attorney_NoteDataDAO#removeByKey(int, Timestamp)
	 */
	public static boolean RemoveByKey(int attorneyId, Timestamp noteDate) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorney_NoteDataDAO dao = new FL_Attorney_NoteDataDAOImpl(manager);
		try  { return dao.removeByKey(attorneyId, noteDate); }
		finally { manager.close(); }
	}
	
	/**
	 * @see FL_Attorney_NoteDataDAO#existsByKey(int, Timestamp)
	 */
	public static boolean ExistsByKey(int attorneyId, Timestamp noteDate) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorney_NoteDataDAO dao = new FL_Attorney_NoteDataDAOImpl(manager);
		try  { return dao.existsByKey(attorneyId, noteDate); }
		finally { manager.close(); }
	}
	
	/**
	 * @see FL_Attorney_NoteDataDAO#selectAll()
	 */
	public static List<FL_Attorney_NoteBean> SelectAll() throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorney_NoteDataDAO dao = new FL_Attorney_NoteDataDAOImpl(manager);
		try  { return dao.selectAll(); }
		finally { manager.close(); }
	}
	
	/**
	 * @see FL_Attorney_NoteDataDAO#create(int, Timestamp, String, int)
	 */
	public static FL_Attorney_NoteBean Create(
		int attorneyId, Timestamp noteDate, String notes, int displayOnWeb
	) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorney_NoteDataDAO dao = new FL_Attorney_NoteDataDAOImpl(manager);
		try  { return dao.create(attorneyId, noteDate, notes, displayOnWeb); }
		finally { manager.close(); }
	}
	
	/**
	 * @see FL_Attorney_NoteDataDAO#create(int, Timestamp)
	 */
	public static FL_Attorney_NoteBean Create(int attorneyId, Timestamp noteDate) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorney_NoteDataDAO dao = new FL_Attorney_NoteDataDAOImpl(manager);
		try  { return dao.create(attorneyId, noteDate); }
		finally { manager.close(); }
	}
	
	//-------------------------------------------------------------------------
	// schema
	//-------------------------------------------------------------------------

	private static final Type T_INTEGER = new Type("int", Types.INTEGER, -1, -1);
	private static final Type T_TIMESTAMP = new Type("datetime", Types.TIMESTAMP, -1, -1);
	private static final Type T_VARCHAR_255 = new Type("varchar(255)", Types.VARCHAR, 255, -1);
	
	public static final Column C_ATTORNEYID = new Column("AttorneyID", T_INTEGER);
	public static final Column C_NOTEDATE = new Column("NoteDate", T_TIMESTAMP);
	public static final Column C_NOTES = new Column("Notes", T_VARCHAR_255);
	public static final Column C_DISPLAYONWEB = new Column("DisplayOnWeb", T_INTEGER);

	/**
	 * Order matters: every key value array built above lists AttorneyID first and NoteDate second.
	 */
	public static final Column[] KEY_COLS = new Column[] { C_ATTORNEYID, C_NOTEDATE };
	/**
	 * Positions here are the 1-based ResultSet indexes used in select and selectAll: AttorneyID 1,
	 * NoteDate 2, Notes 3, DisplayOnWeb 4.
	 */
	public static final Column[] ALL_COLS = new Column[] { C_ATTORNEYID, C_NOTEDATE, C_NOTES, C_DISPLAYONWEB };

	public static Table defineTable() {
		// Builds the table description that every query above uses, with all four columns
		// attached.
		Table table = new Table("[WORKGROUP\\dbuser].tjnc_Attorneys_Notes");
		table.setColumns(ALL_COLS);
		return table;
	}

	/**
	 * Static fields initialize in textual order, so this must stay below ALL_COLS; placed above
	 * it, defineTable would pass null to setColumns.
	 */
	public static Table TABLE = defineTable();
}
