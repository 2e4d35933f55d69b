/*
 * Maps county objects to the counties lookup table. The column metadata at the bottom fixes the
 * value order and the result-set indexes that every statement uses. Each instance method runs one
 * statement through the inherited manager and calls manager.subClose in a finally block. It wraps
 * any SQLException in a DAOException. The static shortcuts take a DBManager from DBManager.Local,
 * run the matching instance method on a new DAO, and always close that manager afterwards.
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

@SuppressWarnings("UnusedDeclaration")
public class FL_CountyDataDAOImpl
		   extends DBMS.BaseDAO
		   implements FL_CountyDataDAO
{

    /**
     * BaseDAO receives the DBManager here, and every method below uses the inherited manager
     * field.
     */
    public FL_CountyDataDAOImpl(DBManager m) {
        super(m);
    }


//********************************************************************************************
//                              CRUD Methods
//********************************************************************************************

	public boolean insert(FL_CountyData data) throws DAOException {
        try {
			// Values follow the order of ALL_COLS. The method returns true only when exactly one
			// row is reported inserted.
			return 1 == manager.insert(TABLE, ALL_COLS, new Object[] {
                new Integer(data.CountyID),
                data.County,
                data.State
			});
		} catch (SQLException e) {
			throw new DAOException("Can not insert data", e);
		} finally { manager.subClose(); }
	}

	public boolean select(FL_CountyData data) throws DAOException {
        try {
            // Looks the row up by County and State in KEY_COLS order. On a hit it overwrites all
            // three fields of the passed object in place, reading columns 1 to 3 in ALL_COLS
            // order. Only the first matching row is read.
            ResultSet rs = manager.select(TABLE, ALL_COLS, KEY_COLS, new Object[]{
                data.County,
                data.State
            });
            if (rs.next()) {
                data.CountyID = rs.getInt(1);
                data.County = rs.getString(2);
                data.State = rs.getString(3);
                return true;
            }
            // When no row matches, the object is left unchanged and false is returned.
            return false;
        } catch (SQLException e) {
            throw new DAOException("Can not select data", e);
        } finally { manager.subClose(); }
	}
	
	public boolean update(FL_CountyData data) throws DAOException {
        try {
            // Writes all three columns, including the key columns set to their current values,
            // where County and State match. A key changed on the object therefore matches no row
            // and returns false instead of renaming a county. The method returns true only when
            // exactly one row changed.
            return 1 == manager.update(TABLE, ALL_COLS, new Object[]{
                new Integer(data.CountyID),
                data.County,
                data.State
            }, KEY_COLS, new Object[]{
                data.County,
                data.State
            });
        } catch (SQLException e) {
            throw new DAOException("Can not update data", e);
        } finally { manager.subClose(); }
	}

	public boolean remove(FL_CountyData data) throws DAOException {
        try {
			// Deletes by County and State from the object; true only when exactly one row was
			// removed.
			return 1 == manager.delete(TABLE, KEY_COLS, new Object[]{
			data.County,
			data.State
        });
		} catch (SQLException e) {
			throw new DAOException("Can not remove data", e);
		} finally { manager.subClose(); }
	}

	public boolean removeByKey(
		String p_County,
		String p_State
	)
	throws DAOException {
        try {
			// Same delete as remove, but the key comes straight from the arguments.
			return 1 == manager.delete(TABLE, KEY_COLS, new Object[]{
			p_County,
			p_State
        });
		} catch (SQLException e) {
			throw new DAOException("Can not delete data", e);
		} finally { manager.subClose(); }
	}

	public boolean existsByKey(
		String p_County,
		String p_State
	)
	throws DAOException {
        try {
			// Fetches only the key columns and reports whether the first next() finds a row.
			return manager.select(TABLE, KEY_COLS, KEY_COLS, new Object[]{
			p_County,
			p_State
        }).next();
		} catch (SQLException e) {
			throw new DAOException("Can not select data", e);
		} finally { manager.subClose(); }
	}

	public List<FL_CountyBean> selectAll() throws DAOException {
        try {
            // The inner try turns an SQLException into a DAOException. The outer finally runs
            // subClose whatever is thrown.
            try {
            // Unlike the keyed lookups, no key columns or values are passed.
            ResultSet rs = manager.select(TABLE, ALL_COLS, (Column[])null, null);
            // Rows are appended in result-set order. An empty table gives an empty list, not null.
            List<FL_CountyBean> list = new LinkedList<FL_CountyBean>();
            while (rs.next()) {
                FL_CountyBean data = new FL_CountyBean();
                data.CountyID = rs.getInt(1);
                data.County = rs.getString(2);
                data.State = rs.getString(3);

                list.add(data);
            }
            return list;
            } catch (SQLException e) {
                throw new DAOException("Can not select data", e);
            }
        } finally { manager.subClose(); }
	}

    public FL_CountyBean create(
		int p_CountyID, String p_County, String p_State
	) throws DAOException
	{
        try {
            // Returns null instead of throwing when the insert count is not exactly 1. The bean is
            // built from the arguments and is not read back.
            if (1 != manager.insert(TABLE, ALL_COLS, new Object[]{
                new Integer(p_CountyID), p_County, p_State
            })) return null;
            FL_CountyBean data = new FL_CountyBean();
            data.CountyID = p_CountyID;
            data.County = p_County;
            data.State = p_State;
            return data;
        } catch (SQLException e) { throw new DAOException(e); }
        finally { manager.subClose(); }
	}

    public FL_CountyBean create(
		String p_County, String p_State
	) throws DAOException
	{
        try {
            // Only County and State are inserted, so the database supplies the CountyID column.
            // Because nothing is read back, the returned bean keeps CountyID at 0.
            if (1 != manager.insert(TABLE, KEY_COLS, new Object[]{
                 p_County, p_State
            })) return null;
            FL_CountyBean data = new FL_CountyBean();
            data.County = p_County;
            data.State = p_State;
            return data;
        } catch (SQLException e) { throw new DAOException(e); }
        finally { manager.subClose(); }
	}


//********************************************************************************************
//                              Shortcuts
//********************************************************************************************

	public static boolean Insert(FL_CountyData data) throws DAOException {
		// Each shortcut owns its DBManager and closes it in finally, even when the DAO call
		// throws, so callers must not keep the manager in use afterwards.
		DBManager dbManager = DBManager.Local.get();
		FL_CountyDataDAO dao = new FL_CountyDataDAOImpl(dbManager);
		try {
			return dao.insert(data);
		} finally { dbManager.close(); }
	}

	public static boolean Select(FL_CountyData data) throws DAOException {
		DBManager dbManager = DBManager.Local.get();
		FL_CountyDataDAO dao = new FL_CountyDataDAOImpl(dbManager);
		try {
			return dao.select(data);
		} finally { dbManager.close(); }
	}
	
	public static boolean Update(FL_CountyData data) throws DAOException {
		DBManager dbManager = DBManager.Local.get();
		FL_CountyDataDAO dao = new FL_CountyDataDAOImpl(dbManager);
		try {
			return dao.update(data);
		} finally { dbManager.close(); }
	}
	
	public static boolean Remove(FL_CountyData data) throws DAOException {
		DBManager dbManager = DBManager.Local.get();
		FL_CountyDataDAO dao = new FL_CountyDataDAOImpl(dbManager);
		try {
			return dao.remove(data);
		} finally { dbManager.close(); }
	}
	
	public static boolean RemoveByKey(
		String p_County,
		String p_State
	)
		throws DAOException {
		DBManager dbManager = DBManager.Local.get();
		FL_CountyDataDAO dao = new FL_CountyDataDAOImpl(dbManager);
		try {
			return dao.removeByKey(
				p_County,
				p_State
			);
		} finally { dbManager.close(); }
	}

	public static boolean ExistsByKey(
		String p_County,
		String p_State
	)
		throws DAOException {
		DBManager dbManager = DBManager.Local.get();
		FL_CountyDataDAO dao = new FL_CountyDataDAOImpl(dbManager);
		try {
			return dao.existsByKey(
				p_County,
				p_State
			);
		} finally { dbManager.close(); }
	}

    /**
     * Same open, delegate and close pattern as Insert; the list is fully built before the manager
     * closes.
     */
    public static List<FL_CountyBean> SelectAll() throws DAOException {
        DBManager dbManager = DBManager.Local.get();
        FL_CountyDataDAO dao = new FL_CountyDataDAOImpl(dbManager);
        try {
            return dao.selectAll();
        } finally { dbManager.close(); }
    }

    public static FL_CountyBean Create(
		int p_CountyID, String p_County, String p_State
	) throws DAOException
	{
        DBManager dbManager = DBManager.Local.get();
        FL_CountyDataDAO dao = new FL_CountyDataDAOImpl(dbManager);
        try {
		    return dao.create(
			    p_CountyID, p_County, p_State
		    );
        } finally { dbManager.close(); }
	}

    public static FL_CountyBean Create(
		String p_County, String p_State
	) throws DAOException
	{
        DBManager dbManager = DBManager.Local.get();
        FL_CountyDataDAO dao = new FL_CountyDataDAOImpl(dbManager);
        try {
		    return dao.create(
			    p_County, p_State
		    );
        } finally { dbManager.close(); }
	}

//********************************************************************************************
//                              Metadata
//********************************************************************************************

    private static final Type T_INTEGER = new Type("int", 4, -1, -1);
    /**
     * The type strings set column widths: County holds up to 50 characters and State up to 2.
     */
    private static final Type T_VARCHAR_50 = new Type("varchar(50)", 12, 50, -1);
    private static final Type T_VARCHAR_2 = new Type("varchar(2)", 12, 2, -1);

    public static final Column C_COUNTYID = new Column("CountyID", T_INTEGER);
    public static final Column C_COUNTY = new Column("County", T_VARCHAR_50);
    public static final Column C_STATE = new Column("State", T_VARCHAR_2);

    /**
     * The County then State order must match the order of the key values passed in every keyed
     * call above.
     */
    public static final Column[] KEY_COLS = new Column[] {
        C_COUNTY, C_STATE
    };

    /**
     * This order fixes the value order for insert and update and the indexes getInt(1),
     * getString(2) and getString(3).
     */
    public static final Column[] ALL_COLS = new Column[] {
        C_COUNTYID, C_COUNTY, C_STATE
    };

    /**
     * Static initializers run in text order, so this must stay after ALL_COLS; moved above it,
     * setColumns would receive null. TABLE is not final, so it can be reassigned.
     */
    public static Table TABLE = defineTable();

    public static Table defineTable() {
        Table table = new Table("[WORKGROUP\\Appuser].tlkp_Counties");
        table.setColumns(ALL_COLS);
        return table;
    }




}
