/*
 * Maps FL_OperatorData to the tlkp_Operators table through a DBManager. Instance methods build
 * value arrays in ALL_COLS order or key arrays in KEY_COLS order, pass them to the manager's
 * insert, select, update or delete, and call manager.subClose in finally. The static methods with
 * capitalized names are one-shot wrappers: each gets a manager from DBManager.Local, runs one
 * instance method and closes the manager. The constants at the end set the column names, SQL types
 * and the order that every value array and result-set read must follow.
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
 * This class is the DAO implementation for the
 * tlkp_Operators Table; it extends and inherits
 * from the BaseDAO.
 **/
public class FL_OperatorDataDAOImpl
	extends DBMS.BaseDAO
	implements FL_OperatorDataDAO
{
	public FL_OperatorDataDAOImpl(DBManager mgr)
	{
		// super keeps the manager, which every method below uses as manager.
		super(mgr);
	}
	public boolean insert(FL_OperatorData data)
		throws DAOException
	{
		try
		{
			
			// Values follow ALL_COLS order, with the int and boolean boxed; the method returns
			// true only when the manager reports exactly one inserted row, so any other count
			// gives false.
			return 1 == manager.insert(TABLE, ALL_COLS, new Object[]{ new Integer(data.OperatorID),data.FirstName,data.LastName,data.Initials,data.SecurityLevel,data.Password,new Boolean(data.Active),data.DateHired,data.State });
		}
		catch(SQLException e)
		{
			throw new DAOException("Can not insert data",e);
		}
		finally
		{
			manager.subClose();
		}
	}
	public boolean select(FL_OperatorData data)
		throws DAOException
	{
		try
		{
			// The row is found by the FirstName and LastName already in data, so the caller must
			// set both first; the other fields are outputs.
			ResultSet rs= manager.select(TABLE, ALL_COLS, KEY_COLS, new Object[]{ data.FirstName, data.LastName });
			if(rs.next())
			{
				// Columns are read by 1-based index in ALL_COLS order, so reordering ALL_COLS
				// without changing these reads would put values in the wrong fields; only the
				// first matching row is read.
				int i= 1;
				data.OperatorID= rs.getInt(i++);
				data.FirstName= rs.getString(i++);
				data.LastName= rs.getString(i++);
				data.Initials= rs.getString(i++);
				data.SecurityLevel= rs.getString(i++);
				data.Password= rs.getString(i++);
				data.Active= rs.getBoolean(i++);
				data.DateHired= rs.getTimestamp(i++);
				data.State= rs.getString(i++);
			}
			else
			{
				// With no match, data is left unchanged.
				return false;
			}
		}
		catch(SQLException e)
		{
			throw new DAOException("Can not select data",e);
		}
		finally
		{
			manager.subClose();
		}
		return true;
	}
	public boolean update(FL_OperatorData data)
		throws DAOException
	{
		try
		{
			// Writes all nine columns to the row whose key equals data's current names, so an
			// update can change OperatorID but cannot rename an operator: if Ann Lee is changed to
			// Anne Lee, the row matched is Anne Lee, not the old one.
			return 1 == manager.update(TABLE, ALL_COLS, new Object[]{ new Integer(data.OperatorID),data.FirstName,data.LastName,data.Initials,data.SecurityLevel,data.Password,new Boolean(data.Active),data.DateHired,data.State }, KEY_COLS, new Object[]{ data.FirstName, data.LastName });
		}
		catch(SQLException e)
		{
			throw new DAOException("Can not update data",e);
		}
		finally
		{
			manager.subClose();
		}
	}
	public boolean remove(FL_OperatorData data)
		throws DAOException
	{
		try
		{
			// The row is deleted by data's FirstName and LastName only; the result is true only
			// when exactly one row is removed, so a missing row gives false.
			return 1 == manager.delete(TABLE, KEY_COLS, new Object[]{ data.FirstName, data.LastName });
		}
		catch(SQLException e)
		{
			throw new DAOException("Can not remove data",e);
		}
		finally
		{
			manager.subClose();
		}
	}
	public boolean removeByKey(String firstName, String lastName)
		throws DAOException
	{
		try
		{
			return 1 == manager.delete(TABLE, KEY_COLS, new Object[]{ firstName, lastName });
		}
		catch(SQLException e)
		{
			throw new DAOException("Can not delete data",e);
		}
		finally
		{
			manager.subClose();
		}
	}
	public boolean existsByKey(String firstName, String lastName)
		throws DAOException
	{
		try
		{
			// Selects only the key columns and reports whether at least one row exists; no fields
			// are read.
			return manager.select(TABLE, KEY_COLS, KEY_COLS, new Object[]{ firstName, lastName }).next();
		}
		catch(SQLException e)
		{
			throw new DAOException("Can not select data",e);
		}
		finally
		{
			manager.subClose();
		}
	}
	public List<FL_OperatorBean> selectAll()
		throws DAOException
	{
		try
		{
			try
			{
				// With no key columns or values, the manager is asked for an unfiltered select;
				// the list is created before the loop, so no rows gives an empty list, not null.
				ResultSet rs= manager.select(TABLE, ALL_COLS, (Column[])null,  null);
				List<FL_OperatorBean> list= new LinkedList<FL_OperatorBean>();
				while(rs.next())
				{
					int i= 1;
					// Uses the protected no-argument bean constructor, which is reachable because
					// both classes share a package.
					FL_OperatorBean data= new FL_OperatorBean();
					data.OperatorID= rs.getInt(i++);
					data.FirstName= rs.getString(i++);
					data.LastName= rs.getString(i++);
					data.Initials= rs.getString(i++);
					data.SecurityLevel= rs.getString(i++);
					data.Password= rs.getString(i++);
					data.Active= rs.getBoolean(i++);
					data.DateHired= rs.getTimestamp(i++);
					data.State= rs.getString(i++);
					list.add(data);
				}
				return list;
			}
			catch(SQLException e)
			{
				throw new DAOException("Can not select data",e);
			}
		}
		finally
		{
			manager.subClose();
		}
	}
	public FL_OperatorBean create(int operatorID, String firstName, String lastName, String initials, String securityLevel, String password, boolean active, Timestamp dateHired, String state)
		throws DAOException
	{
		try
		{
			// The full row is inserted first, and the bean is built only when exactly one row was
			// inserted; otherwise the method returns null, so callers must check for null as well
			// as catch DAOException.
			boolean created= 1 == manager.insert(TABLE, ALL_COLS, new Object[]{ new Integer(operatorID), firstName, lastName, initials, securityLevel, password, new Boolean(active), dateHired, state });
			if(!created)
			{
				return null;
			}
			// The bean is filled from the arguments, not read back from the table.
			FL_OperatorBean result= new FL_OperatorBean();
			result.OperatorID= operatorID;
			result.FirstName= firstName;
			result.LastName= lastName;
			result.Initials= initials;
			result.SecurityLevel= securityLevel;
			result.Password= password;
			result.Active= active;
			result.DateHired= dateHired;
			result.State= state;
			return result;
		}
		catch(SQLException e)
		{
			throw new DAOException(e);
		}
		finally
		{
			manager.subClose();
		}
	}
	public FL_OperatorBean create(String firstName, String lastName)
		throws DAOException
	{
		try
		{
			// Only FirstName and LastName are inserted; the returned bean keeps Java defaults
			// (OperatorID 0, Active false, the rest null), which may differ from what the table
			// stored in the other columns.
			boolean created= 1 == manager.insert(TABLE, KEY_COLS, new Object[]{ firstName, lastName });
			if(!created)
			{
				return null;
			}
			FL_OperatorBean result= new FL_OperatorBean();
			result.FirstName= firstName;
			result.LastName= lastName;
			return result;
		}
		catch(SQLException e)
		{
			throw new DAOException(e);
		}
		finally
		{
			manager.subClose();
		}
	}
	public static boolean Insert(FL_OperatorData data)
		throws DAOException
	{
		// Each static wrapper gets its own manager and closes it in finally; a DAOException passes
		// through unchanged, whereas the home classes wrap it.
		DBManager mgr= DBManager.Local.get();
		FL_OperatorDataDAO dao= new FL_OperatorDataDAOImpl(mgr);
		try
		{
			return dao.insert(data);
		}
		finally
		{
			mgr.close();
		}
	}
	public static boolean Select(FL_OperatorData data)
		throws DAOException
	{
		DBManager mgr= DBManager.Local.get();
		FL_OperatorDataDAO dao= new FL_OperatorDataDAOImpl(mgr);
		try
		{
			return dao.select(data);
		}
		finally
		{
			mgr.close();
		}
	}
	public static boolean Update(FL_OperatorData data)
		throws DAOException
	{
		DBManager mgr= DBManager.Local.get();
		FL_OperatorDataDAO dao= new FL_OperatorDataDAOImpl(mgr);
		try
		{
			return dao.update(data);
		}
		finally
		{
			mgr.close();
		}
	}
	public static boolean Remove(FL_OperatorData data)
		throws DAOException
	{
		DBManager mgr= DBManager.Local.get();
		FL_OperatorDataDAO dao= new FL_OperatorDataDAOImpl(mgr);
		try
		{
			return dao.remove(data);
		}
		finally
		{
			mgr.close();
		}
	}
	public static boolean RemoveByKey(String firstName, String lastName)
		throws DAOException
	{
		DBManager mgr= DBManager.Local.get();
		FL_OperatorDataDAO dao= new FL_OperatorDataDAOImpl(mgr);
		try
		{
			return dao.removeByKey(firstName, lastName);
		}
		finally
		{
			mgr.close();
		}
	}
	public static boolean ExistsByKey(String firstName, String lastName)
		throws DAOException
	{
		DBManager mgr= DBManager.Local.get();
		FL_OperatorDataDAO dao= new FL_OperatorDataDAOImpl(mgr);
		try
		{
			return dao.existsByKey(firstName, lastName);
		}
		finally
		{
			mgr.close();
		}
	}
	public static List<FL_OperatorBean> SelectAll()
		throws DAOException
	{
		DBManager mgr= DBManager.Local.get();
		FL_OperatorDataDAO dao= new FL_OperatorDataDAOImpl(mgr);
		try
		{
			return dao.selectAll();
		}
		finally
		{
			mgr.close();
		}
	}
	public static FL_OperatorBean Create(int operatorID, String firstName, String lastName, String initials, String securityLevel, String password, boolean active, Timestamp dateHired, String state)
		throws DAOException
	{
		DBManager mgr= DBManager.Local.get();
		FL_OperatorDataDAO dao= new FL_OperatorDataDAOImpl(mgr);
		try
		{
			return dao.create(operatorID, firstName, lastName, initials, securityLevel, password, active, dateHired, state);
		}
		finally
		{
			mgr.close();
		}
	}
	public static FL_OperatorBean Create(String firstName, String lastName)
		throws DAOException
	{
		DBManager mgr= DBManager.Local.get();
		FL_OperatorDataDAO dao= new FL_OperatorDataDAOImpl(mgr);
		try
		{
			return dao.create(firstName, lastName);
		}
		finally
		{
			mgr.close();
		}
	}

	/**
	 * Each Type pairs a SQL type name with its java.sql.Types code; the third argument equals the
	 * varchar length and is -1 for the types that have none.
	 */
	private static final Type T_BIT= new Type("bit", java.sql.Types.BIT, -1, -1);
	private static final Type T_INTEGER= new Type("int", java.sql.Types.INTEGER, -1, -1);
	private static final Type T_TIMESTAMP= new Type("datetime", java.sql.Types.TIMESTAMP, -1, -1);
	private static final Type T_VARCHAR_50= new Type("varchar(50)", java.sql.Types.VARCHAR, 50, -1);
	private static final Type T_VARCHAR_2= new Type("varchar(2)", java.sql.Types.VARCHAR, 2, -1);
	private static final Type T_VARCHAR_3= new Type("varchar(3)", java.sql.Types.VARCHAR, 3, -1);
	private static final Type T_VARCHAR_20= new Type("varchar(20)", java.sql.Types.VARCHAR, 20, -1);
	public static final Column C_OPERATORID= new Column("OperatorID", T_INTEGER);
	public static final Column C_FIRSTNAME= new Column("FirstName", T_VARCHAR_20);
	public static final Column C_LASTNAME= new Column("LastName", T_VARCHAR_20);
	public static final Column C_INITIALS= new Column("Initials", T_VARCHAR_3);
	public static final Column C_SECURITYLEVEL= new Column("SecurityLevel", T_VARCHAR_50);
	public static final Column C_PASSWORD= new Column("Password", T_VARCHAR_50);
	public static final Column C_ACTIVE= new Column("Active", T_BIT);
	public static final Column C_DATEHIRED= new Column("DateHired", T_TIMESTAMP);
	public static final Column C_STATE= new Column("State", T_VARCHAR_2);
	/**
	 * Key values passed with KEY_COLS must follow its order: FirstName, then LastName.
	 */
	public static final Column[] KEY_COLS= new Column[]
	{
		C_FIRSTNAME,
		C_LASTNAME
	};
	/**
	 * ALL_COLS fixes each value's position in the insert and update arrays and each result-set
	 * index in the select methods: OperatorID is 1 and State is 9.
	 */
	public static final Column[] ALL_COLS= new Column[]
	{
		C_OPERATORID,
		C_FIRSTNAME,
		C_LASTNAME,
		C_INITIALS,
		C_SECURITYLEVEL,
		C_PASSWORD,
		C_ACTIVE,
		C_DATEHIRED,
		C_STATE
	};
	/**
	 * Static fields are initialized top to bottom, so defineTable runs after ALL_COLS is set;
	 * moving this line above ALL_COLS would give the table null columns.
	 */
	public static Table TABLE= defineTable();
	public static Table defineTable()
	{
		Table t= new Table("[WORKGROUP\\Dbowner].tlkp_Operators");
		t.setColumns(FL_OperatorDataDAOImpl.ALL_COLS);
		return t;
	}
}
