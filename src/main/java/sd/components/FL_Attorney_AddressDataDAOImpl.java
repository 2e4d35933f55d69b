/*
 * Maps rows of the dbo.tjnc_Attorneys_Address table to and from attorney address objects through a
 * DBManager. Each instance method runs one statement on the manager given to the constructor,
 * wraps any SQLException in a DAOException and calls subClose in a finally block whether it
 * succeeds or fails. The static capitalized methods fetch a manager from DBManager.Local, delegate
 * to a fresh instance and close that manager afterwards. Every value array and every result-set
 * index follows the order of ALL_COLS, so the column list, the 17-element arrays and the
 * getInt/getString positions must change together.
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

/**
 * The record key is the single integer column AddressRecordID; insert, update and delete report
 * success only when the manager says exactly one row was affected.
 */
public class FL_Attorney_AddressDataDAOImpl extends DBMS.BaseDAO implements FL_Attorney_AddressDataDAO
{
	/**
	 * The manager is kept by the base class and used by every instance method here; instance
	 * methods only call subClose on it, and closing is left to the caller.
	 */
	public FL_Attorney_AddressDataDAOImpl(DBManager manager)
	{
		super(manager);
	}

	// INSERT
	public boolean insert(FL_Attorney_AddressData data) throws DAOException
	{
		try
		{
			// Array positions match ALL_COLS, with the key first and PrimaryAddress last. Integer
			// fields are boxed and String fields are passed as they are, so a null field reaches
			// the manager as null. A row count other than 1 yields false rather than an exception.
			return (1 == manager.insert(TABLE, ALL_COLS, 
				new Object[] {
					new Integer(data.AddressRecordID), 
					new Integer(data.AttorneyID), 
					data.Address1, 
					data.Address2, 
					data.City, 
					data.State, 
					data.Zip, 
					new Integer(data.CountyID), 
					data.PhoneNumber, 
					data.PhoneNumberExt, 
					data.FaxNumber, 
					data.AssistantFName, 
					data.AssistantMName, 
					data.AssistantLName, 
					data.AssistantPhoneNumber, 
					data.AssistantPhoneNumberExt, 
					new Integer(data.PrimaryAddress) 
				}
			));
		}
		catch(SQLException ex)
		{
			throw new DAOException("Can not insert data", ex);
		}
		finally
		{
			// Runs on every exit path, including after the DAOException is thrown.
			manager.subClose();
		}
	}

	// SELECT
	public boolean select(FL_Attorney_AddressData data) throws DAOException
	{
		try
		{
			// Looks up by data.AddressRecordID only; the other fields of data are not used as
			// input and are overwritten on a hit.
			ResultSet rs = manager.select(TABLE, ALL_COLS, KEY_COL, new Integer(data.AddressRecordID));
			// With no match, data is left unchanged and false is returned; if several rows share
			// the key, only the first is read.
			if(!rs.next()) return false;
			else
			{
				// Indexes are 1-based JDBC positions in ALL_COLS order. getInt returns 0 for SQL
				// NULL, so a NULL CountyID or PrimaryAddress reads back as 0, while string columns
				// read back as null.
				data.AddressRecordID = rs.getInt(1); 
				data.AttorneyID = rs.getInt(2); 
				data.Address1 = rs.getString(3); 
				data.Address2 = rs.getString(4); 
				data.City = rs.getString(5); 
				data.State = rs.getString(6); 
				data.Zip = rs.getString(7); 
				data.CountyID = rs.getInt(8); 
				data.PhoneNumber = rs.getString(9); 
				data.PhoneNumberExt = rs.getString(10); 
				data.FaxNumber = rs.getString(11); 
				data.AssistantFName = rs.getString(12); 
				data.AssistantMName = rs.getString(13); 
				data.AssistantLName = rs.getString(14); 
				data.AssistantPhoneNumber = rs.getString(15); 
				data.AssistantPhoneNumberExt = rs.getString(16); 
				data.PrimaryAddress = rs.getInt(17); 
				return true;
			}
		}
		catch(SQLException ex)
		{
			throw new DAOException("Can not select data", ex);
		}
		finally
		{
			manager.subClose();
		}
	}

	// UPDATE
	public boolean update(FL_Attorney_AddressData data) throws DAOException
	{
		try
		{
			// Every column, the key included, is set from data, and the row is matched by that
			// same AddressRecordID, so the key is rewritten with its own value and cannot be
			// changed through this method. If no row matches, the result is false.
			return (1 == manager.update(TABLE, ALL_COLS, new Object[] {
					new Integer(data.AddressRecordID), 
					new Integer(data.AttorneyID), 
					data.Address1, 
					data.Address2, 
					data.City, 
					data.State, 
					data.Zip, 
					new Integer(data.CountyID), 
					data.PhoneNumber, 
					data.PhoneNumberExt, 
					data.FaxNumber, 
					data.AssistantFName, 
					data.AssistantMName, 
					data.AssistantLName, 
					data.AssistantPhoneNumber, 
					data.AssistantPhoneNumberExt, 
					new Integer(data.PrimaryAddress) 
				}, KEY_COL, new Integer(data.AddressRecordID))
			);
		}
		catch(SQLException ex)
		{
			throw new DAOException("Can not update data", ex);
		}
		finally
		{
			manager.subClose();
		}
	}

	// REMOVE
	public boolean remove(FL_Attorney_AddressData data) throws DAOException
	{
		try
		{
			// Only AddressRecordID of data is used; no other field of the object affects the
			// delete.
			return (1 == manager.delete(TABLE, KEY_COL, new Integer(data.AddressRecordID)));
		}
		catch(SQLException ex)
		{
			throw new DAOException("Can not remove data", ex);
		}
		finally
		{
			manager.subClose();
		}
	}

	// REMOVE BY KEY
	public boolean removeByKey(int addressRecordID) throws DAOException
	{
		try
		{
			// Same delete as remove, but it takes the key directly; the result is false when zero
			// rows or more than one row were deleted.
			return (1 == manager.delete(TABLE, KEY_COL, new Integer(addressRecordID)));
		}
		catch(SQLException ex)
		{
			throw new DAOException("Can not delete data", ex);
		}
		finally
		{
			manager.subClose();
		}
	}

	// EXISTS BY KEY
	public boolean existsByKey(int addressRecordID) throws DAOException
	{
		try
		{
			// Selects only the key column and reports whether at least one row came back; no
			// object is filled.
			return manager.select(TABLE, KEY_COLS, KEY_COL, new Integer(addressRecordID)).next();
		}
		catch(SQLException ex)
		{
			throw new DAOException("Can not select data", ex);
		}
		finally
		{
			manager.subClose();
		}
	}

	// SELECT ALL
	public List<FL_Attorney_AddressBean> selectAll() throws DAOException
	{
		try
		{
			// A null column array and a null value are passed in place of a key, so no
			// AddressRecordID filter is given here.
			ResultSet rs = manager.select(TABLE, ALL_COLS, (Column[])null, null);
			LinkedList<FL_Attorney_AddressBean> list = new LinkedList<FL_Attorney_AddressBean>();

			// One new bean is built per row and appended in the order the result set delivers;
			// with no rows the method returns an empty list, not null.
			while(rs.next())
			{
				FL_Attorney_AddressBean data = new FL_Attorney_AddressBean();

				data.AddressRecordID = rs.getInt(1); 
				data.AttorneyID = rs.getInt(2); 
				data.Address1 = rs.getString(3); 
				data.Address2 = rs.getString(4); 
				data.City = rs.getString(5); 
				data.State = rs.getString(6); 
				data.Zip = rs.getString(7); 
				data.CountyID = rs.getInt(8); 
				data.PhoneNumber = rs.getString(9); 
				data.PhoneNumberExt = rs.getString(10); 
				data.FaxNumber = rs.getString(11); 
				data.AssistantFName = rs.getString(12); 
				data.AssistantMName = rs.getString(13); 
				data.AssistantLName = rs.getString(14); 
				data.AssistantPhoneNumber = rs.getString(15); 
				data.AssistantPhoneNumberExt = rs.getString(16); 
				data.PrimaryAddress = rs.getInt(17); 
				list.add(data);
			}
			return list;
		}
		catch(SQLException ex)
		{
			throw new DAOException("Can not select data", ex);
		}
		finally
		{
			manager.subClose();
		}
	}

	// CREATE
	public FL_Attorney_AddressBean create(int addressRecordID, int attorneyID, String address1, String address2, String city, String state, String zip, int countyID, String phoneNumber, String phoneNumberExt, String faxNumber, String assistantFName, String assistantMName, String assistantLName, String assistantPhoneNumber, String assistantPhoneNumberExt, int primaryAddress) throws DAOException
	{
		try
		{
			// Inserts the arguments in ALL_COLS order; a row count other than 1 returns null and
			// no bean is built.
			if(1 != manager.insert(TABLE, ALL_COLS, new Object[] {
						new Integer(addressRecordID), 
						new Integer(attorneyID), 
						address1, 
						address2, 
						city, 
						state, 
						zip, 
						new Integer(countyID), 
						phoneNumber, 
						phoneNumberExt, 
						faxNumber, 
						assistantFName, 
						assistantMName, 
						assistantLName, 
						assistantPhoneNumber, 
						assistantPhoneNumberExt, 
						new Integer(primaryAddress) }
			)) return null;

			// The bean is filled from the arguments, not read back from the table.
			FL_Attorney_AddressBean data = new FL_Attorney_AddressBean();
			data.AddressRecordID = addressRecordID; 
			data.AttorneyID = attorneyID; 
			data.Address1 = address1; 
			data.Address2 = address2; 
			data.City = city; 
			data.State = state; 
			data.Zip = zip; 
			data.CountyID = countyID; 
			data.PhoneNumber = phoneNumber; 
			data.PhoneNumberExt = phoneNumberExt; 
			data.FaxNumber = faxNumber; 
			data.AssistantFName = assistantFName; 
			data.AssistantMName = assistantMName; 
			data.AssistantLName = assistantLName; 
			data.AssistantPhoneNumber = assistantPhoneNumber; 
			data.AssistantPhoneNumberExt = assistantPhoneNumberExt; 
			data.PrimaryAddress = primaryAddress; 
			return data;
		}
		catch(SQLException ex)
		{
			// Unlike the other methods, the wrapped exception here carries no message text.
			throw new DAOException(ex);
		}
		finally
		{
			manager.subClose();
		}
	}

	public FL_Attorney_AddressBean create(int addressRecordID) throws DAOException
	{
		try
		{
			// Writes only the key column; the values stored in the other 16 columns are not set by
			// this code.
			if(1 != manager.insert(TABLE, KEY_COLS, new Object[] {
						new Integer(addressRecordID)
				}
			)) return null;

			// Only AddressRecordID is set on the returned bean.
			FL_Attorney_AddressBean data = new FL_Attorney_AddressBean();
			data.AddressRecordID = addressRecordID;
			return data;
		}
		catch(SQLException ex)
		{
			throw new DAOException(ex);
		}
		finally
		{
			manager.subClose();
		}
	}

	// Static access methods
	// INSERT
	public static boolean Insert(FL_Attorney_AddressData data) throws DAOException
	{
		// Each static helper pairs DBManager.Local.get() with close() in finally, so a
		// DAOException from the instance method still propagates after the manager is closed.
		DBManager manager = DBManager.Local.get();
		FL_Attorney_AddressDataDAO dao = new FL_Attorney_AddressDataDAOImpl(manager);

		try
		{
			return dao.insert(data);
		}
		finally
		{
			manager.close();
		}
	}

	// SELECT
	public static boolean Select(FL_Attorney_AddressData data) throws DAOException
	{
		DBManager manager = DBManager.Local.get();
		FL_Attorney_AddressDataDAO dao = new FL_Attorney_AddressDataDAOImpl(manager);

		try
		{
			return dao.select(data);
		}
		finally
		{
			manager.close();
		}
	}

	// UPDATE
	public static boolean Update(FL_Attorney_AddressData data) throws DAOException
	{
		DBManager manager = DBManager.Local.get();
		FL_Attorney_AddressDataDAO dao = new FL_Attorney_AddressDataDAOImpl(manager);

		try
		{
			return dao.update(data);
		}
		finally
		{
			manager.close();
		}
	}

	// REMOVE
	public static boolean Remove(FL_Attorney_AddressData data) throws DAOException
	{
		DBManager manager = DBManager.Local.get();
		FL_Attorney_AddressDataDAO dao = new FL_Attorney_AddressDataDAOImpl(manager);

		try
		{
			return dao.remove(data);
		}
		finally
		{
			manager.close();
		}
	}

	// REMOVE BY KEY
	public static boolean RemoveByKey(int addressRecordID) throws DAOException
	{
		DBManager manager = DBManager.Local.get();
		FL_Attorney_AddressDataDAO dao = new FL_Attorney_AddressDataDAOImpl(manager);

		try
		{
			return dao.removeByKey(addressRecordID);
		}
		finally
		{
			manager.close();
		}
	}

	// EXISTS BY KEY
	public static boolean ExistsByKey(int addressRecordID) throws DAOException
	{
		DBManager manager = DBManager.Local.get();
		FL_Attorney_AddressDataDAO dao = new FL_Attorney_AddressDataDAOImpl(manager);

		try
		{
			return dao.existsByKey(addressRecordID);
		}
		finally
		{
			manager.close();
		}
	}

	// SELECT ALL
	public static List<FL_Attorney_AddressBean> SelectAll() throws DAOException
	{
		DBManager manager = DBManager.Local.get();
		FL_Attorney_AddressDataDAO dao = new FL_Attorney_AddressDataDAOImpl(manager);

		try
		{
			return dao.selectAll();
		}
		finally
		{
			manager.close();
		}
	}

	// CREATE
	public static FL_Attorney_AddressBean Create(int addressRecordID, int attorneyID, String address1, String address2, String city, String state, String zip, int countyID, String phoneNumber, String phoneNumberExt, String faxNumber, String assistantFName, String assistantMName, String assistantLName, String assistantPhoneNumber, String assistantPhoneNumberExt, int primaryAddress) throws DAOException
	{
		DBManager manager = DBManager.Local.get();
		FL_Attorney_AddressDataDAO dao = new FL_Attorney_AddressDataDAOImpl(manager);

		try
		{
			return dao.create(addressRecordID, attorneyID, address1, address2, city, state, zip, countyID, phoneNumber, phoneNumberExt, faxNumber, assistantFName, assistantMName, assistantLName, assistantPhoneNumber, assistantPhoneNumberExt, primaryAddress);
		}
		finally
		{
			manager.close();
		}
	}

	public static FL_Attorney_AddressBean Create(int addressRecordID) throws DAOException
	{
		DBManager manager = DBManager.Local.get();
		FL_Attorney_AddressDataDAO dao = new FL_Attorney_AddressDataDAOImpl(manager);

		try
		{
			return dao.create(addressRecordID);
		}
		finally
		{
			manager.close();
		}
	}

	// DDL

	private static final Type T_INTEGER = new Type("int", Types.INTEGER, -1, -1);
	/**
	 * The length argument matches the size in the type string, for example 50 for varchar(50);
	 * T_INTEGER passes -1 in that slot.
	 */
	private static final Type T_VARCHAR_50 = new Type("varchar(50)", Types.VARCHAR, 50, -1);
	private static final Type T_VARCHAR_2 = new Type("varchar(2)", Types.VARCHAR, 2, -1);
	private static final Type T_VARCHAR_10 = new Type("varchar(10)", Types.VARCHAR, 10, -1);
	private static final Type T_VARCHAR_7 = new Type("varchar(7)", Types.VARCHAR, 7, -1);
	private static final Type T_VARCHAR_100 = new Type("varchar(100)", Types.VARCHAR, 100, -1);

	public static final Column C_ADDRESSRECORDID = new Column("AddressRecordID", T_INTEGER);
	public static final Column C_ATTORNEYID = new Column("AttorneyID", T_INTEGER);
	public static final Column C_ADDRESS1 = new Column("Address1", T_VARCHAR_100);
	public static final Column C_ADDRESS2 = new Column("Address2", T_VARCHAR_100);
	public static final Column C_CITY = new Column("City", T_VARCHAR_50);
	public static final Column C_STATE = new Column("State", T_VARCHAR_2);
	public static final Column C_ZIP = new Column("Zip", T_VARCHAR_10);
	public static final Column C_COUNTYID = new Column("CountyID", T_INTEGER);
	public static final Column C_PHONENUMBER = new Column("PhoneNumber", T_VARCHAR_10);
	public static final Column C_PHONENUMBEREXT = new Column("PhoneNumberExt", T_VARCHAR_7);
	public static final Column C_FAXNUMBER = new Column("FaxNumber", T_VARCHAR_10);
	public static final Column C_ASSISTANTFNAME = new Column("AssistantFName", T_VARCHAR_50);
	public static final Column C_ASSISTANTMNAME = new Column("AssistantMName", T_VARCHAR_50);
	public static final Column C_ASSISTANTLNAME = new Column("AssistantLName", T_VARCHAR_50);
	public static final Column C_ASSISTANTPHONENUMBER = new Column("AssistantPhoneNumber", T_VARCHAR_10);
	public static final Column C_ASSISTANTPHONENUMBEREXT = new Column("AssistantPhoneNumberExt", T_VARCHAR_7);
	public static final Column C_PRIMARYADDRESS = new Column("PrimaryAddress", T_INTEGER);

	/**
	 * KEY_COLS is the column list for the key-only select and insert; KEY_COL is the matching
	 * column for select, update and delete.
	 */
	public static final Column[] KEY_COLS = {C_ADDRESSRECORDID};
	public static final Column KEY_COL = C_ADDRESSRECORDID;

	/**
	 * This order defines positions 1 to 17, which every value array and every result-set read in
	 * this class relies on.
	 */
	public static final Column[] ALL_COLS = {C_ADDRESSRECORDID, C_ATTORNEYID, C_ADDRESS1, C_ADDRESS2, C_CITY, C_STATE, C_ZIP, C_COUNTYID, C_PHONENUMBER, C_PHONENUMBEREXT, C_FAXNUMBER, C_ASSISTANTFNAME, C_ASSISTANTMNAME, C_ASSISTANTLNAME, C_ASSISTANTPHONENUMBER, C_ASSISTANTPHONENUMBEREXT, C_PRIMARYADDRESS};

	/**
	 * Static fields initialize in textual order, so TABLE must stay below ALL_COLS; placed above
	 * it, defineTable would pass a null column array.
	 */
	public static Table TABLE = defineTable();
	public static Table defineTable()
	{
		Table t = new Table("dbo.tjnc_Attorneys_Address");
		t.setColumns(ALL_COLS);
		return t;
	}
}
