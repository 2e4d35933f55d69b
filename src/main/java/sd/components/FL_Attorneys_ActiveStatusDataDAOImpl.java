/*
 * Reads and writes rows of dbo.tjnc_Attorneys_ActiveStatus through a DBManager, finding each row
 * by the pair AttorneyID and StatusDate. Instance methods build value arrays in the fixed order of
 * ALL_COLS or KEY_COLS, pass them to the manager, and call manager.subClose() in a finally block.
 * The capitalized static wrappers take the thread's DBManager.Local manager, run one instance
 * method on it, and then close that manager. The column, column-set and table definitions at the
 * end are static, so every instance shares them.
 */
package sd.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.LinkedList;
import java.util.List;

import mm.db.Column;
import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;
import mm.db.Table;
import mm.db.Type;

/**
 * Data object access implementation class for tjnc_Attorneys_ActiveStatus.
 */
public class FL_Attorneys_ActiveStatusDataDAOImpl extends DBMS.BaseDAO implements FL_Attorneys_ActiveStatusDataDAO
{
    /** Constructor **/
    public FL_Attorneys_ActiveStatusDataDAOImpl(DBManager manager)
    {
        // Hands the manager to DBMS.BaseDAO; the instance methods below reach it as manager.
        super(manager);
    }

    //-- Methods.
    public boolean insert(FL_Attorneys_ActiveStatusData data) throws DAOException
    {
        try
        {
            // The values must follow ALL_COLS order: AttorneyID, StatusDate, ActiveStatus,
            // ModifiedBy, Notes. The method returns true only when the manager reports exactly one
            // inserted row, so a count of 0 gives false, not an exception.
            return 1 == manager.insert(TABLE, ALL_COLS,
                new Object[] {
                    new Integer(data.AttorneyID),
                    data.StatusDate,
                    new Integer(data.ActiveStatus),
                    new Integer(data.ModifiedBy),
                    data.Notes}
            );
        }
        catch (SQLException e)
        {
            throw new DAOException("Can not insert data", e);
        }
        finally
        {
            // This runs on success and on failure alike; closing the manager itself is left to the
            // static wrappers or to the caller.
            manager.subClose();
        }
    }// -- end DAO insert

    public boolean select(FL_Attorneys_ActiveStatusData data) throws DAOException
    {
        try
        {
            // Only the two key fields of data are read here, in KEY_COLS order, to pick the row.
            ResultSet rs = manager.select(TABLE, ALL_COLS, KEY_COLS, new Object[]
                {
                    new Integer(data.AttorneyID), data.StatusDate}
            );
            // When no row matches, data is left exactly as passed in.
            if (!rs.next()) return false;
            // Indexes 1 to 5 follow ALL_COLS order, so reordering ALL_COLS would shift these
            // reads; the key fields are overwritten with the stored values too.
            data.AttorneyID = rs.getInt(1);
            data.StatusDate = rs.getTimestamp(2);
            data.ActiveStatus = rs.getInt(3);
            data.ModifiedBy = rs.getInt(4);
            data.Notes = rs.getString(5);
            return true;
        }
        catch (SQLException e)
        {
            throw new DAOException("Can not select data", e);
        }
        finally
        {
            manager.subClose();
        }// end try/catch/finally
    }// -- end DAO select

    public boolean update(FL_Attorneys_ActiveStatusData data) throws DAOException
    {
        try
        {
            // All five columns are set, keys included, and the row is matched on the same key
            // values. Because the key comes from data itself, changing AttorneyID or StatusDate on
            // data aims the update at another row rather than moving this one.
            return 1 == manager.update(TABLE, ALL_COLS,
                new Object[] {
                    new Integer(data.AttorneyID),
                    data.StatusDate,
                    new Integer(data.ActiveStatus),
                    new Integer(data.ModifiedBy),
                    data.Notes},
                KEY_COLS, new Object[] {
                    new Integer(data.AttorneyID), data.StatusDate}
            );
        }
        catch (SQLException e)
        {
            throw new DAOException("Can not update data", e);
        }
        finally
        {
            manager.subClose();
        }
    }// -- end DAO update

    public boolean remove(FL_Attorneys_ActiveStatusData data) throws DAOException
    {
        try
        {
            // Only the key fields of data matter here; ActiveStatus, ModifiedBy and Notes are
            // ignored.
            return 1 == manager.delete(TABLE, KEY_COLS,
                new Object[] {
                    new Integer(data.AttorneyID), data.StatusDate}
            );
        }
        catch (SQLException e)
        {
            throw new DAOException("Can not remove data", e);
        }
        finally
        {
            manager.subClose();
        }
    }// -- DAOImpl remove

    public boolean removeByKey(int AttorneyID, Timestamp StatusDate) throws DAOException
    {
        try
        {
            // Same delete as remove, but built from raw key values; true only when exactly one row
            // is removed.
            return 1 == manager.delete(TABLE, KEY_COLS,
                new Object[] {
                    new Integer(AttorneyID), StatusDate}
            );
        }
        catch (SQLException e)
        {
            throw new DAOException("Can not delete data", e);
        }
        finally
        {
            manager.subClose();
        }// -- end try/catch/finally
    }// -- DAOImpl removeByKey

    public boolean existsByKey(int AttorneyID, Timestamp StatusDate) throws DAOException
    {
        try
        {
            // Only the key columns are fetched, which is enough to test presence; the result is
            // true when at least one row comes back.
            ResultSet keys = manager.select(TABLE, KEY_COLS, KEY_COLS,
                new Object[] {
                    new Integer(AttorneyID), StatusDate}
            );
            return keys.next();
        }
        catch (SQLException e)
        {
            throw new DAOException("Can not select data", e);
        }
        finally
        {
            manager.subClose();
        }
    }// -- end DAO existsByKey

    public List<FL_Attorneys_ActiveStatusBean> selectAll() throws DAOException
    {
        try
        {
            // Null key columns and values are passed instead of a key filter; each returned row
            // becomes one bean in result order.
            ResultSet rs = manager.select(TABLE, ALL_COLS, (Column[])null, null);
            // An empty result yields an empty list, never null.
            List<FL_Attorneys_ActiveStatusBean> beans = new LinkedList<FL_Attorneys_ActiveStatusBean>();
            while (rs.next())
            {
                FL_Attorneys_ActiveStatusBean bean = new FL_Attorneys_ActiveStatusBean();
                bean.AttorneyID = rs.getInt(1);
                bean.StatusDate = rs.getTimestamp(2);
                bean.ActiveStatus = rs.getInt(3);
                bean.ModifiedBy = rs.getInt(4);
                bean.Notes = rs.getString(5);
                beans.add(bean);
            }
            return beans;
        }
        catch (SQLException e)
        {
            throw new DAOException("Can not select data", e);
        }
        finally
        {
            manager.subClose();
        }
    }// -- end DAO selectAll

    public FL_Attorneys_ActiveStatusBean create(int AttorneyID, Timestamp StatusDate, int ActiveStatus, int ModifiedBy, String Notes) throws DAOException
    {
        try
        {
            // When the insert does not report exactly one row, null is returned. Otherwise the
            // bean is filled from the arguments, not read back from the database.
            if (1 != manager.insert(TABLE, ALL_COLS,
                new Object[] {
                    new Integer(AttorneyID), StatusDate, new Integer(ActiveStatus),
                            new Integer(ModifiedBy), Notes}
            ))return null;
            FL_Attorneys_ActiveStatusBean data = new FL_Attorneys_ActiveStatusBean();
            data.AttorneyID = AttorneyID;
            data.StatusDate = StatusDate;
            data.ActiveStatus = ActiveStatus;
            data.ModifiedBy = ModifiedBy;
            data.Notes = Notes;
            return data;
        }
        catch (SQLException e)
        {
            // Unlike the other methods, this wraps the SQLException without a message.
            throw new DAOException(e);
        }
        finally
        {
            manager.subClose();
        }
    }// -- end DAO create

    public FL_Attorneys_ActiveStatusBean create(int AttorneyID, Timestamp StatusDate) throws DAOException
    {
        try
        {
            // Only the two key columns are inserted; the other columns get whatever the table
            // gives them, and the bean's other fields are not set here.
            if (1 != manager.insert(TABLE, KEY_COLS,
                new Object[] {
                    new Integer(AttorneyID), StatusDate}
            ))return null;
            FL_Attorneys_ActiveStatusBean data = new FL_Attorneys_ActiveStatusBean();
            data.AttorneyID = AttorneyID;
            data.StatusDate = StatusDate;
            return data;
        }
        catch (SQLException e)
        {
            throw new DAOException(e);
        }
        finally
        {
            manager.subClose();
        }// --end try/catch/finnally
    }// -- end DAO create

    /** Convenience access. **/
    public static boolean Insert(FL_Attorneys_ActiveStatusData data) throws DAOException
    {
        // Each static wrapper follows the same pattern: take the thread's manager, run one
        // instance call, and close the manager in finally even when a DAOException is thrown,
        // which then propagates.
        DBManager manager = DBManager.Local.get();
        FL_Attorneys_ActiveStatusDataDAO dao = new FL_Attorneys_ActiveStatusDataDAOImpl(manager);
        try
        {
            return dao.insert(data);
        }
        finally
        {
            // This runs after the instance method's own subClose, so the order is always subClose
            // first, then close.
            manager.close();
        }
    }// -- static DAO insert

    /** Convenience access. **/
    public static boolean Select(FL_Attorneys_ActiveStatusData data) throws DAOException
    {
        DBManager manager = DBManager.Local.get();
        FL_Attorneys_ActiveStatusDataDAO dao = new FL_Attorneys_ActiveStatusDataDAOImpl(manager);
        try
        {
            return dao.select(data);
        }
        finally
        {
            manager.close();
        }// -- end try/finnally
    }// -- static DAO select

    /** Convenience access. **/
    public static boolean Update(FL_Attorneys_ActiveStatusData data) throws DAOException
    {
        DBManager manager = DBManager.Local.get();
        FL_Attorneys_ActiveStatusDataDAO dao = new FL_Attorneys_ActiveStatusDataDAOImpl(manager);
        try
        {
            return dao.update(data);
        }
        finally
        {
            manager.close();
        }
    }// -- static DAO update

    /** Convenience access. **/
    public static boolean Remove(FL_Attorneys_ActiveStatusData data) throws DAOException
    {
        DBManager manager = DBManager.Local.get();
        FL_Attorneys_ActiveStatusDataDAO dao = new FL_Attorneys_ActiveStatusDataDAOImpl(manager);
        try
        {
            return dao.remove(data);
        }
        finally
        {
            manager.close();
        }
    }// -- static DAO remove

    /** Convenience access. **/
    public static boolean RemoveByKey(int AttorneyID, Timestamp StatusDate) throws DAOException
    {
        DBManager manager = DBManager.Local.get();
        FL_Attorneys_ActiveStatusDataDAO dao = new FL_Attorneys_ActiveStatusDataDAOImpl(manager);
        try
        {
            return dao.removeByKey(AttorneyID, StatusDate);
        }
        finally
        {
            manager.close();
        }
    }// -- static DAO removeByKey

    /** Convenience access. **/
    public static boolean ExistsByKey(int AttorneyID, Timestamp StatusDate) throws DAOException
    {
        DBManager manager = DBManager.Local.get();
        FL_Attorneys_ActiveStatusDataDAO dao = new FL_Attorneys_ActiveStatusDataDAOImpl(manager);
        try
        {
            return dao.existsByKey(AttorneyID, StatusDate);
        }
        finally
        {
            manager.close();
        }
    }// -- static DAO existsByKey

    /** Convenience access. **/
    public static List<FL_Attorneys_ActiveStatusBean> SelectAll() throws DAOException
    {
        // The list is fully built before the manager is closed, so the caller can use it
        // afterwards.
        DBManager manager = DBManager.Local.get();
        FL_Attorneys_ActiveStatusDataDAO dao = new FL_Attorneys_ActiveStatusDataDAOImpl(manager);
        try
        {
            return dao.selectAll();
        }
        finally
        {
            manager.close();
        }
    }// -- static DAO selectAll

    /** Convenience access. **/
    public static FL_Attorneys_ActiveStatusBean Create(int AttorneyID, Timestamp StatusDate, int ActiveStatus, int ModifiedBy, String Notes) throws DAOException
    {
        DBManager manager = DBManager.Local.get();
        FL_Attorneys_ActiveStatusDataDAO dao = new FL_Attorneys_ActiveStatusDataDAOImpl(manager);
        try
        {
            return dao.create(AttorneyID, StatusDate, ActiveStatus, ModifiedBy, Notes);
        }
        finally
        {
            manager.close();
        }
    }// -- static DAO create

    /** Convenience access. **/
    public static FL_Attorneys_ActiveStatusBean Create(int AttorneyID, Timestamp StatusDate) throws DAOException
    {
        DBManager manager = DBManager.Local.get();
        FL_Attorneys_ActiveStatusDataDAO dao = new FL_Attorneys_ActiveStatusDataDAOImpl(manager);
        try
        {
            return dao.create(AttorneyID, StatusDate);
        }
        finally
        {
            manager.close();
        }
    }// --- end static DAO create

    /** Column definition for 'int'. **/
    private static final Type T_INTEGER = new Type("int", java.sql.Types.INTEGER, -1, -1);
    /** Column definition for 'datetime'. **/
    private static final Type T_TIMESTAMP = new Type("datetime", java.sql.Types.TIMESTAMP, -1, -1);
    /** Column definition for 'char(200)'. **/
    private static final Type T_CHAR_200 = new Type("char(200)", java.sql.Types.CHAR, 200, -1);

    //-- Columns.
    /**
     * Hold the language neutral name for the 'AttorneyID' database column.
     * <b>AttorneyID</b> is stored as <b>AttorneyID int</b> in the database.
     */
    public static final Column C_ATTORNEYID = new Column("AttorneyID", T_INTEGER);

    /**
     * Hold the language neutral name for the 'StatusDate' database column.
     * <b>StatusDate</b> is stored as <b>StatusDate datetime</b> in the database.
     */
    public static final Column C_STATUSDATE = new Column("StatusDate", T_TIMESTAMP);

    /**
     * Hold the language neutral name for the 'ActiveStatus' database column.
     * <b>ActiveStatus</b> is stored as <b>ActiveStatus int</b> in the database.
     */
    public static final Column C_ACTIVESTATUS = new Column("ActiveStatus", T_INTEGER);

    /**
     * Hold the language neutral name for the 'ModifiedBy' database column.
     * <b>ModifiedBy</b> is stored as <b>ModifiedBy int</b> in the database.
     */
    public static final Column C_MODIFIEDBY = new Column("ModifiedBy", T_INTEGER);

    /**
     * Hold the language neutral name for the 'Notes' database column.
     * <b>Notes</b> is stored as <b>Notes char(200)</b> in the database.
     */
    public static final Column C_NOTES = new Column("Notes", T_CHAR_200);

    //-- Column sets
    /**
     * Hold the language neutral names for the key columns on the <b>dbo.tjnc_Attorneys_ActiveStatus</b>
     * database table.
     */
    public static final Column[] KEY_COLS = new Column[] {C_ATTORNEYID, C_STATUSDATE};

    /**
     * Hold the language neutral names for the columns on the <b>dbo.tjnc_Attorneys_ActiveStatus</b>
     * database table.
     */
    public static final Column[] ALL_COLS = new Column[] {
        C_ATTORNEYID, C_STATUSDATE, C_ACTIVESTATUS,
        C_MODIFIEDBY, C_NOTES
    };

    //-- Table definition.
    public static Table TABLE = defineTable();

    /**
     * TABLE is declared after ALL_COLS, so static initialization has filled ALL_COLS before this
     * runs; moving TABLE above ALL_COLS would pass null to setColumns.
     */
    public static Table defineTable()
    {
        Table table = new Table("dbo.tjnc_Attorneys_ActiveStatus");
        table.setColumns(ALL_COLS);
        return table;
    }
}
