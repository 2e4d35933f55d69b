/*
 * Maps the attorney-to-aolid rows to and from a database table through a DBManager. Each instance
 * method packs the int fields as boxed Integers in column order and passes them, with the column
 * arrays defined at the bottom, to the manager's insert, select, update or delete. It wraps any
 * SQLException in a DAOException and calls subClose on the manager in a finally block. The static
 * methods with capitalised names fetch a manager from DBManager.Local, run one instance method on
 * a fresh DAO and close that manager afterwards. Column and table metadata are static and shared
 * by all instances.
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

/** Implementation class for DAO interface FL_Attorney_AOLDataDAO */
public class FL_Attorney_AOLDataDAOImpl extends DBMS.BaseDAO implements FL_Attorney_AOLDataDAO {

    /** Constructor from the database manager
     * 
     * @param mgr 
     */
    public FL_Attorney_AOLDataDAOImpl (DBManager mgr) {
        // The manager is kept by the base class and reached as the manager field in every method
        // below.
        super(mgr);
    }

    /** Method 'insert' from 'Insert'
     * 
     * @param obj
     * @throws DAOException
     */
    public boolean insert (FL_Attorney_AOLData obj)
         throws DAOException
    {
        try {
            // Value order must match ALL_COLS: AttorneyID, aolid, Statewide.
            Object[] values = new Object[] {
                    new Integer(obj.AttorneyID),
                    new Integer(obj.aolid),
                    new Integer(obj.Statewide)
            };
            // The insert counts as done only when the manager reports exactly one affected row;
            // any other count returns false instead of throwing.
            return 1 == manager.insert(TABLE, ALL_COLS, values);
        }
        catch (SQLException e) {
            throw new DAOException("Can not insert data", e);
        }
        finally {
            // subClose runs whether the call returned or threw; the full close is done by whoever
            // supplied the manager, as the static methods below do with close.
            manager.subClose();
        }
    }

    /** Method 'select' from 'Select'
     * 
     * @param obj
     * @throws DAOException
     */
    public boolean select (FL_Attorney_AOLData obj)
         throws DAOException
    {
        try {
            // Only the key fields are read from obj; its Statewide value plays no part in the
            // lookup.
            Object[] keyValues = new Object[] {
                    new Integer(obj.AttorneyID),
                    new Integer(obj.aolid)
            };
            ResultSet rs = manager.select(TABLE, ALL_COLS, KEY_COLS, keyValues);
            // No matching row leaves obj untouched and returns false; if several rows matched,
            // only the first is copied.
            if (!rs.next()) return false;
            // Result columns follow ALL_COLS, so positions 1 to 3 are AttorneyID, aolid and
            // Statewide; reordering ALL_COLS would scramble these reads.
            obj.AttorneyID = rs.getInt(1);
            obj.aolid = rs.getInt(2);
            obj.Statewide = rs.getInt(3);
            return true;
        }
        catch (SQLException e) {
            throw new DAOException("Can not select data", e);
        }
        finally {
            manager.subClose();
        }
    }

    /** Method 'update' from 'Update'
     * 
     * @param obj
     * @throws DAOException
     */
    public boolean update (FL_Attorney_AOLData obj)
         throws DAOException
    {
        try {
            Object[] values = new Object[] {
                    new Integer(obj.AttorneyID),
                    new Integer(obj.aolid),
                    new Integer(obj.Statewide)
            };
            // The row is found by its current key and all three columns are written back, so the
            // key columns are set to the values they already match and the key cannot be changed
            // through this method.
            Object[] keyValues = new Object[] {
                    new Integer(obj.AttorneyID),
                    new Integer(obj.aolid)
            };
            // True only for exactly one updated row; a missing key gives false.
            return 1 == manager.update(TABLE, ALL_COLS, values, KEY_COLS,
                            keyValues);
        }
        catch (SQLException e) {
            throw new DAOException("Can not update data", e);
        }
        finally {
            manager.subClose();
        }
    }

    /** Method 'remove' from 'Remove'
     * 
     * @param obj
     * @throws DAOException
     */
    public boolean remove (FL_Attorney_AOLData obj)
         throws DAOException
    {
        try {
            Object[] keyValues = new Object[] {
                    new Integer(obj.AttorneyID),
                    new Integer(obj.aolid)
            };
            // Deletes by the key fields of obj only; Statewide plays no part, and false means no
            // row or more than one row was reported.
            return 1 == manager.delete(TABLE, KEY_COLS, keyValues);
        }
        catch (SQLException e) {
            throw new DAOException("Can not remove data", e);
        }
        finally {
            manager.subClose();
        }
    }

    /** Method 'removeByKey' from 'RemoveByKey'
     * 
     * @param attorneyId
     * @param aolid
     * @throws DAOException
     */
    public boolean removeByKey (int attorneyId, int aolid)
         throws DAOException
    {
        try {
            Object[] keyValues = new Object[] {
                    new Integer(attorneyId),
                    new Integer(aolid)
            };
            // Same key delete as remove, taking the two key values directly instead of a data
            // object.
            return 1 == manager.delete(TABLE, KEY_COLS, keyValues);
        }
        catch (SQLException e) {
            throw new DAOException("Can not delete data", e);
        }
        finally {
            manager.subClose();
        }
    }

    /** Method 'existsByKey' from 'ExistsByKey'
     * 
     * @param attorneyId
     * @param aolid
     * @throws DAOException
     */
    public boolean existsByKey (int attorneyId, int aolid)
         throws DAOException
    {
        try {
            Object[] keyValues = new Object[] {
                    new Integer(attorneyId),
                    new Integer(aolid)
            };
            // Only the key columns are fetched since the method just tests whether any row comes
            // back.
            ResultSet rs = manager.select(TABLE, KEY_COLS, KEY_COLS, keyValues);
            return rs.next();
        }
        catch (SQLException e) {
            throw new DAOException("Can not select data", e);
        }
        finally {
            manager.subClose();
        }
    }

    /** Method 'selectAll' from 'SelectAll'
     * 
     * @throws DAOException
     */
    public List<FL_Attorney_AOLBean> selectAll ()
         throws DAOException
    {
        try {
            try {
                // Null key columns and values select every row; the cast gives the null a definite
                // array type for the call.
                ResultSet rs = manager.select(TABLE, ALL_COLS, (Column[]) null, null);
                // An empty table yields an empty list, never null; each row becomes a new bean
                // filled the same way as in select.
                List<FL_Attorney_AOLBean> list = new LinkedList<FL_Attorney_AOLBean>();
                while (rs.next()) {
                    FL_Attorney_AOLBean obj = new FL_Attorney_AOLBean();
                    obj.AttorneyID = rs.getInt(1);
                    obj.aolid = rs.getInt(2);
                    obj.Statewide = rs.getInt(3);
                    list.add(obj);
                }
                return list;
            }
            catch (SQLException e) {
                throw new DAOException("Can not select data", e);
            }
        }
        finally {
            manager.subClose();
        }
    }

    /** Method 'create' from 'Create'
     * 
     * @param attorneyId
     * @param aolid
     * @param statewide
     * @throws DAOException
     */
    public FL_Attorney_AOLBean create (int attorneyId, int aolid, int statewide)
         throws DAOException
    {
        try {
            Object[] values = new Object[] {
                    new Integer(attorneyId),
                    new Integer(aolid),
                    new Integer(statewide)
            };
            // Returns null rather than a bean when the insert does not report exactly one row; an
            // SQLException is wrapped without a message.
            if (1 != manager.insert(TABLE, ALL_COLS, values)) return null;
            FL_Attorney_AOLBean bean = new FL_Attorney_AOLBean();
            bean.AttorneyID = attorneyId;
            bean.aolid = aolid;
            bean.Statewide = statewide;
            return bean;
        }
        catch (SQLException e) {
            throw new DAOException(e);
        }
        finally {
            manager.subClose();
        }
    }

    /** Method 'create' from 'Create'
     * 
     * @param attorneyId
     * @param aolid
     * @throws DAOException
     */
    public FL_Attorney_AOLBean create (int attorneyId, int aolid)
         throws DAOException
    {
        try {
            Object[] values = new Object[] {
                    new Integer(attorneyId),
                    new Integer(aolid)
            };
            // Only the two key columns are inserted, so Statewide is left to the table's own
            // handling, and the returned bean's Statewide is not set from the database.
            if (1 != manager.insert(TABLE, KEY_COLS, values)) return null;
            FL_Attorney_AOLBean bean = new FL_Attorney_AOLBean();
            bean.AttorneyID = attorneyId;
            bean.aolid = aolid;
            return bean;
        }
        catch (SQLException e) {
            throw new DAOException(e);
        }
        finally {
            manager.subClose();
        }
    }

    /** static implementation for  'insert' from 'Insert'
     * 
     * @param obj
     * @throws DAOException
     */
    public static boolean Insert (FL_Attorney_AOLData obj)
         throws DAOException
    {
        // Each static method takes a manager from DBManager.Local, runs one call on a new DAO and
        // closes the manager in finally, so a DAOException still propagates after the close.
        DBManager mgr = DBManager.Local.get();
        FL_Attorney_AOLDataDAO dao = new FL_Attorney_AOLDataDAOImpl(mgr);
        try {
            return dao.insert(obj);
        }
        finally {
            mgr.close();
        }
    }

    /** static implementation for  'select' from 'Select'
     * 
     * @param obj
     * @throws DAOException
     */
    public static boolean Select (FL_Attorney_AOLData obj)
         throws DAOException
    {
        // Fills obj in place as the instance select does; false means no row for its key.
        DBManager mgr = DBManager.Local.get();
        FL_Attorney_AOLDataDAO dao = new FL_Attorney_AOLDataDAOImpl(mgr);
        try {
            return dao.select(obj);
        }
        finally {
            mgr.close();
        }
    }

    /** static implementation for  'update' from 'Update'
     * 
     * @param obj
     * @throws DAOException
     */
    public static boolean Update (FL_Attorney_AOLData obj)
         throws DAOException
    {
        DBManager mgr = DBManager.Local.get();
        FL_Attorney_AOLDataDAO dao = new FL_Attorney_AOLDataDAOImpl(mgr);
        try {
            return dao.update(obj);
        }
        finally {
            mgr.close();
        }
    }

    /** static implementation for  'remove' from 'Remove'
     * 
     * @param obj
     * @throws DAOException
     */
    public static boolean Remove (FL_Attorney_AOLData obj)
         throws DAOException
    {
        DBManager mgr = DBManager.Local.get();
        FL_Attorney_AOLDataDAO dao = new FL_Attorney_AOLDataDAOImpl(mgr);
        try {
            return dao.remove(obj);
        }
        finally {
            mgr.close();
        }
    }

    /** static implementation for  'removeByKey' from 'RemoveByKey'
     * 
     * @param attorneyId
     * @param aolid
     * @throws DAOException
     */
    public static boolean RemoveByKey (int attorneyId, int aolid)
         throws DAOException
    {
        DBManager mgr = DBManager.Local.get();
        FL_Attorney_AOLDataDAO dao = new FL_Attorney_AOLDataDAOImpl(mgr);
        try {
            return dao.removeByKey(attorneyId, aolid);
        }
        finally {
            mgr.close();
        }
    }

    /** static implementation for  'existsByKey' from 'ExistsByKey'
     * 
     * @param attorneyId
     * @param aolid
     * @throws DAOException
     */
    public static boolean ExistsByKey (int attorneyId, int aolid)
         throws DAOException
    {
        DBManager mgr = DBManager.Local.get();
        FL_Attorney_AOLDataDAO dao = new FL_Attorney_AOLDataDAOImpl(mgr);
        try {
            return dao.existsByKey(attorneyId, aolid);
        }
        finally {
            mgr.close();
        }
    }

    /** static implementation for  'selectAll' from 'SelectAll'
     * 
     * @throws DAOException
     */
    public static List<FL_Attorney_AOLBean> SelectAll ()
         throws DAOException
    {
        // The list is built completely before the manager is closed, so callers can use it
        // afterwards.
        DBManager mgr = DBManager.Local.get();
        FL_Attorney_AOLDataDAO dao = new FL_Attorney_AOLDataDAOImpl(mgr);
        try {
            return dao.selectAll();
        }
        finally {
            mgr.close();
        }
    }

    /** static implementation for  'create' from 'Create'
     * 
     * @param attorneyId
     * @param aolid
     * @param statewide
     * @throws DAOException
     */
    public static FL_Attorney_AOLBean Create (int attorneyId, int aolid, int statewide)
         throws DAOException
    {
        // Returns null when the insert reports other than one row; the bean is built from the
        // arguments, not reread from the table.
        DBManager mgr = DBManager.Local.get();
        FL_Attorney_AOLDataDAO dao = new FL_Attorney_AOLDataDAOImpl(mgr);
        try {
            return dao.create(attorneyId, aolid, statewide);
        }
        finally {
            mgr.close();
        }
    }

    /** static implementation for  'create' from 'Create'
     * 
     * @param attorneyId
     * @param aolid
     * @throws DAOException
     */
    public static FL_Attorney_AOLBean Create (int attorneyId, int aolid)
         throws DAOException
    {
        DBManager mgr = DBManager.Local.get();
        FL_Attorney_AOLDataDAO dao = new FL_Attorney_AOLDataDAOImpl(mgr);
        try {
            return dao.create(attorneyId, aolid);
        }
        finally {
            mgr.close();
        }
    }

    /**
     * One integer type object shared by all three column definitions.
     */
    private static final Type T_INTEGER = new Type("int", 4, -1, -1);
    public static final Column C_ATTORNEYID = new Column("AttorneyID", T_INTEGER);
    public static final Column C_AOLID = new Column("aolid", T_INTEGER);
    public static final Column C_STATEWIDE = new Column("Statewide", T_INTEGER);
    /**
     * Key order, AttorneyID then aolid, is the order every keyValues array above must follow.
     */
    public static final Column[] KEY_COLS = new Column[] {
            C_ATTORNEYID, C_AOLID
    };
    /**
     * Defines both insert and update value order and the result set positions read in select and
     * selectAll.
     */
    public static final Column[] ALL_COLS = new Column[] {
            C_ATTORNEYID, C_AOLID, C_STATEWIDE
    };
    /**
     * Static fields initialise in textual order, so TABLE must stay below ALL_COLS; moved above,
     * defineTable would pass a null column array.
     */
    public static Table TABLE = defineTable();

    public static Table defineTable () {
        Table result = new Table("[WORKGROUP\\appuser].tjnc_Attorneys_AOLs");
        // The table carries the same column list that every query in this class uses.
        result.setColumns(ALL_COLS);
        return result;
    }
}
