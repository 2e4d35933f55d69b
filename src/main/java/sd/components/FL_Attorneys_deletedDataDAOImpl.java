/*
 * Maps rows of the [dbo].tbl_Attorneys_deleted table to and from FL_Attorneys_deletedData records
 * and FL_Attorneys_deletedBean objects through the mm.db DBManager, keyed by AttorneyID. Static
 * Type and Column constants describe 42 columns, and ALL_COLS fixes their order; TABLE is built
 * from that list. Every read and write depends on this order, with array slot i matching ResultSet
 * column i+1. Instance methods run one statement on the manager passed to the constructor and call
 * subClose in a finally block. The capitalised static methods get a manager from DBManager.Local,
 * delegate to a new instance and then call close; SQLException is rethrown as DAOException.
 */
package sd.components;

import java.sql.Date;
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
 * Implements FL_Attorneys_deletedDataDAO on top of DBMS.BaseDAO; the manager field used by every
 * instance method is not declared here and is set through the superclass constructor.
 */
public class FL_Attorneys_deletedDataDAOImpl extends DBMS.BaseDAO implements FL_Attorneys_deletedDataDAO {
	/**
	 * The manager is the only state an instance depends on, which is why the static helpers can
	 * build a throwaway instance for each call.
	 */
	public FL_Attorneys_deletedDataDAOImpl(DBManager manager) {
		super(manager);
	}
	
	/**
	 * Writes one row with every column taken from data, returning true only when the manager
	 * reports exactly one affected row; any other count gives false rather than an exception.
	 */
	public boolean insert(FL_Attorneys_deletedData data) throws DAOException {
		try {
			// Slot order must match ALL_COLS: slot 0 is AttorneyID, slot 15 PracticeLawBeginDate
			// and slot 41 ActiveSince. Adding a column means changing this array, ALL_COLS,
			// select, selectAll, update and both create methods together.
			Object[] values = new Object[42];
			// Primitive fields are boxed because the manager takes Object values; string,
			// timestamp and date fields go in as they are, so a null there is passed straight to
			// the manager.
			values[0] = new Integer(data.AttorneyID);
			values[1] = new Integer(data.AttorneyNumber);
			values[2] = data.AttorneyTitle;
			values[3] = data.AttorneyFName;
			values[4] = data.AttorneyMName;
			values[5] = data.AttorneyLName;
			values[6] = data.AttorneySalutation;
			values[7] = new Integer(data.LawFirmID);
			values[8] = data.EmailAddress;
			values[9] = data.Website;
			values[10] = data.TaxIDNumber;
			// Bit columns (Incorporated, DisciplinaryAction) are sent as Boolean, while the other
			// flag-like columns in this table are int and sent as Integer.
			values[11] = new Boolean(data.Incorporated);
			values[12] = data.MartindalHubbellRating;
			values[13] = data.StateBarNumber;
			values[14] = data.BarAdmissionYear;
			values[15] = data.PracticeLawBeginDate;
			values[16] = new Float(data.HourlyRate);
			values[17] = new Float(data.DiscountedHourlyRate);
			values[18] = new Integer(data.InsuranceCarrierID);
			values[19] = new Float(data.InsuranceAmount);
			values[20] = data.InsuranceExpirationDate;
			values[21] = new Boolean(data.DisciplinaryAction);
			values[22] = data.DisciplinaryComments;
			values[23] = data.LastUpdate;
			values[24] = new Integer(data.Disabled);
			values[25] = new Integer(data.GoodBarStanding);
			values[26] = new Integer(data.Preferred);
			values[27] = new Integer(data.Rating);
			values[28] = data.CriticalNotes;
			values[29] = new Integer(data.ValidatedComplaints);
			values[30] = new Float(data.StandardRate);
			values[31] = new Float(data.PrepaidRate);
			values[32] = new Float(data.StandardRate_traffic);
			values[33] = new Float(data.PrepaidRate_traffic);
			values[34] = new Integer(data.SponsorLawFirmID);
			values[35] = new Integer(data.ImportedRecordID);
			values[36] = new Integer(data.Provider);
			values[37] = new Integer(data.t1);
			values[38] = new Integer(data.Federal);
			values[39] = new Integer(data.RemoveFromMailing);
			values[40] = new Integer(data.TopTen);
			values[41] = data.ActiveSince;
			// The count compared here is the manager's return from insert; exactly one is treated
			// as success.
			return 1 == manager.insert(TABLE, ALL_COLS, values);
		} catch (SQLException ex) {
			throw new DAOException("Can not insert data", ex);
		} finally {
			// subClose runs on both the success path and the exception path, after the return
			// value has already been computed.
			manager.subClose();
		}
	}
	
	/**
	 * Looks up the row whose AttorneyID equals data.AttorneyID and copies all 42 columns back into
	 * the same object, so data is both the key and the result. When no row matches, it returns
	 * false and leaves data unchanged.
	 */
	public boolean select(FL_Attorneys_deletedData data) throws DAOException {
		try {
			ResultSet rs = manager.select(TABLE, ALL_COLS, KEY_COL, new Integer(data.AttorneyID));
			// Only the first row is read; because AttorneyID is the key column, at most one match
			// is expected.
			if (!rs.next()) {
				return false;
			}
			// ResultSet columns are 1-based, so column n holds ALL_COLS[n-1]; for example, column
			// 16 is PracticeLawBeginDate, which is slot 15 in insert. Under JDBC, getInt, getFloat
			// and getBoolean turn SQL NULL into 0, 0.0 or false, so a stored null cannot be told
			// apart from zero afterwards.
			data.AttorneyID = rs.getInt(1);
			data.AttorneyNumber = rs.getInt(2);
			data.AttorneyTitle = rs.getString(3);
			data.AttorneyFName = rs.getString(4);
			data.AttorneyMName = rs.getString(5);
			data.AttorneyLName = rs.getString(6);
			data.AttorneySalutation = rs.getString(7);
			data.LawFirmID = rs.getInt(8);
			data.EmailAddress = rs.getString(9);
			data.Website = rs.getString(10);
			data.TaxIDNumber = rs.getString(11);
			// Bit columns are read with getBoolean to match the Boolean values written by insert
			// and update.
			data.Incorporated = rs.getBoolean(12);
			data.MartindalHubbellRating = rs.getString(13);
			data.StateBarNumber = rs.getString(14);
			data.BarAdmissionYear = rs.getString(15);
			// Datetime columns come back as java.sql.Timestamp, matching the Timestamp type of the
			// corresponding fields.
			data.PracticeLawBeginDate = rs.getTimestamp(16);
			data.HourlyRate = rs.getFloat(17);
			data.DiscountedHourlyRate = rs.getFloat(18);
			data.InsuranceCarrierID = rs.getInt(19);
			data.InsuranceAmount = rs.getFloat(20);
			data.InsuranceExpirationDate = rs.getTimestamp(21);
			data.DisciplinaryAction = rs.getBoolean(22);
			data.DisciplinaryComments = rs.getString(23);
			data.LastUpdate = rs.getTimestamp(24);
			data.Disabled = rs.getInt(25);
			data.GoodBarStanding = rs.getInt(26);
			data.Preferred = rs.getInt(27);
			data.Rating = rs.getInt(28);
			data.CriticalNotes = rs.getString(29);
			data.ValidatedComplaints = rs.getInt(30);
			data.StandardRate = rs.getFloat(31);
			data.PrepaidRate = rs.getFloat(32);
			data.StandardRate_traffic = rs.getFloat(33);
			data.PrepaidRate_traffic = rs.getFloat(34);
			data.SponsorLawFirmID = rs.getInt(35);
			data.ImportedRecordID = rs.getInt(36);
			data.Provider = rs.getInt(37);
			data.t1 = rs.getInt(38);
			data.Federal = rs.getInt(39);
			data.RemoveFromMailing = rs.getInt(40);
			data.TopTen = rs.getInt(41);
			// ActiveSince is the only date-typed column and the only one read with getDate, giving
			// a java.sql.Date.
			data.ActiveSince = rs.getDate(42);
			return true;
		} catch (SQLException ex) {
			throw new DAOException("Can not select data", ex);
		} finally {
			manager.subClose();
		}
	}
	
	/**
	 * Overwrites every column, the key included, of the row whose AttorneyID equals
	 * data.AttorneyID. Because the key written is the same value that is matched, the key never
	 * changes through this method.
	 */
	public boolean update(FL_Attorneys_deletedData data) throws DAOException {
		try {
			// Same slot layout as insert; both arrays must follow ALL_COLS order, or values land
			// in the wrong columns.
			Object[] values = new Object[42];
			values[0] = new Integer(data.AttorneyID);
			values[1] = new Integer(data.AttorneyNumber);
			values[2] = data.AttorneyTitle;
			values[3] = data.AttorneyFName;
			values[4] = data.AttorneyMName;
			values[5] = data.AttorneyLName;
			values[6] = data.AttorneySalutation;
			values[7] = new Integer(data.LawFirmID);
			values[8] = data.EmailAddress;
			values[9] = data.Website;
			values[10] = data.TaxIDNumber;
			values[11] = new Boolean(data.Incorporated);
			values[12] = data.MartindalHubbellRating;
			values[13] = data.StateBarNumber;
			values[14] = data.BarAdmissionYear;
			values[15] = data.PracticeLawBeginDate;
			values[16] = new Float(data.HourlyRate);
			values[17] = new Float(data.DiscountedHourlyRate);
			values[18] = new Integer(data.InsuranceCarrierID);
			values[19] = new Float(data.InsuranceAmount);
			values[20] = data.InsuranceExpirationDate;
			values[21] = new Boolean(data.DisciplinaryAction);
			values[22] = data.DisciplinaryComments;
			values[23] = data.LastUpdate;
			values[24] = new Integer(data.Disabled);
			values[25] = new Integer(data.GoodBarStanding);
			values[26] = new Integer(data.Preferred);
			values[27] = new Integer(data.Rating);
			values[28] = data.CriticalNotes;
			values[29] = new Integer(data.ValidatedComplaints);
			values[30] = new Float(data.StandardRate);
			values[31] = new Float(data.PrepaidRate);
			values[32] = new Float(data.StandardRate_traffic);
			values[33] = new Float(data.PrepaidRate_traffic);
			values[34] = new Integer(data.SponsorLawFirmID);
			values[35] = new Integer(data.ImportedRecordID);
			values[36] = new Integer(data.Provider);
			values[37] = new Integer(data.t1);
			values[38] = new Integer(data.Federal);
			values[39] = new Integer(data.RemoveFromMailing);
			values[40] = new Integer(data.TopTen);
			values[41] = data.ActiveSince;
			// Example: with data.AttorneyID 7 and no such row, zero rows are updated and false is
			// returned; a single matching row gives true.
			return 1 == manager.update(TABLE, ALL_COLS, values, KEY_COL, new Integer(data.AttorneyID));
		} catch (SQLException ex) {
			throw new DAOException("Can not update data", ex);
		} finally {
			manager.subClose();
		}
	}
	
	/**
	 * Deletes by data.AttorneyID alone; every other field of data is ignored.
	 */
	public boolean remove(FL_Attorneys_deletedData data) throws DAOException {
		try {
			return 1 == manager.delete(TABLE, KEY_COL, new Integer(data.AttorneyID));
		} catch (SQLException ex) {
			throw new DAOException("Can not remove data", ex);
		} finally {
			manager.subClose();
		}
	}
	
	/**
	 * Same delete as remove, but takes the key directly so callers need no data object; true only
	 * when exactly one row was removed.
	 */
	public boolean removeByKey(int key) throws DAOException {
		try {
			return 1 == manager.delete(TABLE, KEY_COL, new Integer(key));
		} catch (SQLException ex) {
			throw new DAOException("Can not delete data", ex);
		} finally {
			manager.subClose();
		}
	}
	
	/**
	 * Selects just the key column to test presence instead of reading all 42 columns; true when at
	 * least one row comes back.
	 */
	public boolean existsByKey(int key) throws DAOException {
		try {
			ResultSet rs = manager.select(TABLE, KEY_COLS, KEY_COL, new Integer(key));
			return rs.next();
		} catch (SQLException ex) {
			throw new DAOException("Can not select data", ex);
		} finally {
			manager.subClose();
		}
	}
	
	/**
	 * Reads with no key column and no key value, building one bean per returned row in ResultSet
	 * order; when no rows come back, the list is empty rather than null.
	 */
	public List<FL_Attorneys_deletedBean> selectAll() throws DAOException {
		try {
			// The cast selects the select overload that takes a Column array; a bare null would
			// also fit the single-Column form that the other lookups in this class use.
			ResultSet rs = manager.select(TABLE, ALL_COLS, (Column[])null, null);
			List<FL_Attorneys_deletedBean> rt = new LinkedList<FL_Attorneys_deletedBean>();
			while(rs.next()) {
				// A new bean is created for every row so list entries share no state; the column
				// mapping below repeats select's and must stay in step with it.
				FL_Attorneys_deletedBean bean = new FL_Attorneys_deletedBean();
				bean.AttorneyID = rs.getInt(1);
				bean.AttorneyNumber = rs.getInt(2);
				bean.AttorneyTitle = rs.getString(3);
				bean.AttorneyFName = rs.getString(4);
				bean.AttorneyMName = rs.getString(5);
				bean.AttorneyLName = rs.getString(6);
				bean.AttorneySalutation = rs.getString(7);
				bean.LawFirmID = rs.getInt(8);
				bean.EmailAddress = rs.getString(9);
				bean.Website = rs.getString(10);
				bean.TaxIDNumber = rs.getString(11);
				bean.Incorporated = rs.getBoolean(12);
				bean.MartindalHubbellRating = rs.getString(13);
				bean.StateBarNumber = rs.getString(14);
				bean.BarAdmissionYear = rs.getString(15);
				bean.PracticeLawBeginDate = rs.getTimestamp(16);
				bean.HourlyRate = rs.getFloat(17);
				bean.DiscountedHourlyRate = rs.getFloat(18);
				bean.InsuranceCarrierID = rs.getInt(19);
				bean.InsuranceAmount = rs.getFloat(20);
				bean.InsuranceExpirationDate = rs.getTimestamp(21);
				bean.DisciplinaryAction = rs.getBoolean(22);
				bean.DisciplinaryComments = rs.getString(23);
				bean.LastUpdate = rs.getTimestamp(24);
				bean.Disabled = rs.getInt(25);
				bean.GoodBarStanding = rs.getInt(26);
				bean.Preferred = rs.getInt(27);
				bean.Rating = rs.getInt(28);
				bean.CriticalNotes = rs.getString(29);
				bean.ValidatedComplaints = rs.getInt(30);
				bean.StandardRate = rs.getFloat(31);
				bean.PrepaidRate = rs.getFloat(32);
				bean.StandardRate_traffic = rs.getFloat(33);
				bean.PrepaidRate_traffic = rs.getFloat(34);
				bean.SponsorLawFirmID = rs.getInt(35);
				bean.ImportedRecordID = rs.getInt(36);
				bean.Provider = rs.getInt(37);
				bean.t1 = rs.getInt(38);
				bean.Federal = rs.getInt(39);
				bean.RemoveFromMailing = rs.getInt(40);
				bean.TopTen = rs.getInt(41);
				bean.ActiveSince = rs.getDate(42);
				rt.add(bean);
			}
			return rt;
		} catch (SQLException ex) {
			throw new DAOException("Can not select data", ex);
		} finally {
			manager.subClose();
		}
	}
	
	/**
	 * Inserts a full row from the arguments and, only when exactly one row is reported, returns a
	 * new bean holding those same arguments. The bean is not reread from the database, so any
	 * value the database changes on insert is not reflected; when the count is not one, the result
	 * is null.
	 */
	public FL_Attorneys_deletedBean create(int AttorneyID, int AttorneyNumber, String AttorneyTitle, String AttorneyFName, String AttorneyMName, String AttorneyLName, String AttorneySalutation, int LawFirmID, String EmailAddress, String Website, String TaxIDNumber, boolean Incorporated, String MartindalHubbellRating, String StateBarNumber, String BarAdmissionYear, Timestamp PracticeLawBeginDate, float HourlyRate, float DiscountedHourlyRate, int InsuranceCarrierID, float InsuranceAmount, Timestamp InsuranceExpirationDate, boolean DisciplinaryAction, String DisciplinaryComments, Timestamp LastUpdate, int Disabled, int GoodBarStanding, int Preferred, int Rating, String CriticalNotes, int ValidatedComplaints, float StandardRate, float PrepaidRate, float StandardRate_traffic, float PrepaidRate_traffic, int SponsorLawFirmID, int ImportedRecordID, int Provider, int t1, int Federal, int RemoveFromMailing, int TopTen, Date ActiveSince) throws DAOException {
		try {
			Column[] cols = ALL_COLS;
			// Array literal in ALL_COLS order, the same layout insert uses.
			Object[] values = {
				new Integer(AttorneyID),
				new Integer(AttorneyNumber),
				AttorneyTitle,
				AttorneyFName,
				AttorneyMName,
				AttorneyLName,
				AttorneySalutation,
				new Integer(LawFirmID),
				EmailAddress,
				Website,
				TaxIDNumber,
				new Boolean(Incorporated),
				MartindalHubbellRating,
				StateBarNumber,
				BarAdmissionYear,
				PracticeLawBeginDate,
				new Float(HourlyRate),
				new Float(DiscountedHourlyRate),
				new Integer(InsuranceCarrierID),
				new Float(InsuranceAmount),
				InsuranceExpirationDate,
				new Boolean(DisciplinaryAction),
				DisciplinaryComments,
				LastUpdate,
				new Integer(Disabled),
				new Integer(GoodBarStanding),
				new Integer(Preferred),
				new Integer(Rating),
				CriticalNotes,
				new Integer(ValidatedComplaints),
				new Float(StandardRate),
				new Float(PrepaidRate),
				new Float(StandardRate_traffic),
				new Float(PrepaidRate_traffic),
				new Integer(SponsorLawFirmID),
				new Integer(ImportedRecordID),
				new Integer(Provider),
				new Integer(t1),
				new Integer(Federal),
				new Integer(RemoveFromMailing),
				new Integer(TopTen),
				ActiveSince
			};
			// The bean is built only after the insert succeeds, so a null return means nothing was
			// reported as inserted.
			if (1 == manager.insert(TABLE, cols, values)) {
				FL_Attorneys_deletedBean bean = new FL_Attorneys_deletedBean();
				bean.AttorneyID = AttorneyID;
				bean.AttorneyNumber = AttorneyNumber;
				bean.AttorneyTitle = AttorneyTitle;
				bean.AttorneyFName = AttorneyFName;
				bean.AttorneyMName = AttorneyMName;
				bean.AttorneyLName = AttorneyLName;
				bean.AttorneySalutation = AttorneySalutation;
				bean.LawFirmID = LawFirmID;
				bean.EmailAddress = EmailAddress;
				bean.Website = Website;
				bean.TaxIDNumber = TaxIDNumber;
				bean.Incorporated = Incorporated;
				bean.MartindalHubbellRating = MartindalHubbellRating;
				bean.StateBarNumber = StateBarNumber;
				bean.BarAdmissionYear = BarAdmissionYear;
				bean.PracticeLawBeginDate = PracticeLawBeginDate;
				bean.HourlyRate = HourlyRate;
				bean.DiscountedHourlyRate = DiscountedHourlyRate;
				bean.InsuranceCarrierID = InsuranceCarrierID;
				bean.InsuranceAmount = InsuranceAmount;
				bean.InsuranceExpirationDate = InsuranceExpirationDate;
				bean.DisciplinaryAction = DisciplinaryAction;
				bean.DisciplinaryComments = DisciplinaryComments;
				bean.LastUpdate = LastUpdate;
				bean.Disabled = Disabled;
				bean.GoodBarStanding = GoodBarStanding;
				bean.Preferred = Preferred;
				bean.Rating = Rating;
				bean.CriticalNotes = CriticalNotes;
				bean.ValidatedComplaints = ValidatedComplaints;
				bean.StandardRate = StandardRate;
				bean.PrepaidRate = PrepaidRate;
				bean.StandardRate_traffic = StandardRate_traffic;
				bean.PrepaidRate_traffic = PrepaidRate_traffic;
				bean.SponsorLawFirmID = SponsorLawFirmID;
				bean.ImportedRecordID = ImportedRecordID;
				bean.Provider = Provider;
				bean.t1 = t1;
				bean.Federal = Federal;
				bean.RemoveFromMailing = RemoveFromMailing;
				bean.TopTen = TopTen;
				bean.ActiveSince = ActiveSince;
				return bean;
			} else {
				return null;
			}
		} catch (SQLException ex) {
			// Unlike the other instance methods, the SQLException is wrapped here without a
			// message.
			throw new DAOException(ex);
		} finally {
			manager.subClose();
		}
	}
	
	/**
	 * Inserts a row giving only AttorneyID through KEY_COLS; what the other 41 columns receive is
	 * decided by the table definition. Only AttorneyID is set on the returned bean, so its other
	 * fields need not match the stored row.
	 */
	public FL_Attorneys_deletedBean create(int AttorneyID) throws DAOException {
		try {
			Column[] cols = KEY_COLS;
			Object[] values = {
				new Integer(AttorneyID)
			};
			if (1 == manager.insert(TABLE, cols, values)) {
				FL_Attorneys_deletedBean bean = new FL_Attorneys_deletedBean();
				bean.AttorneyID = AttorneyID;
				return bean;
			} else {
				return null;
			}
		} catch (SQLException ex) {
			throw new DAOException(ex);
		} finally {
			manager.subClose();
		}
	}
	
	/**
	 * Static form of insert: gets a manager from DBManager.Local, runs the instance method, and
	 * closes the manager even if a DAOException propagates. The instance method's own subClose
	 * therefore runs before this close.
	 */
	public static boolean Insert(FL_Attorneys_deletedData data) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_deletedDataDAO dao = new FL_Attorneys_deletedDataDAOImpl(manager);
		try {
			return dao.insert(data);
		} finally {
			manager.close();
		}
	}
	
	/**
	 * Static form of select with the same get, delegate and close pattern; data is filled in
	 * place, just as with the instance method.
	 */
	public static boolean Select(FL_Attorneys_deletedData data) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_deletedDataDAO dao = new FL_Attorneys_deletedDataDAOImpl(manager);
		try {
			return dao.select(data);
		} finally {
			manager.close();
		}
	}
	
	/**
	 * Static form of update; the manager is closed whether or not the update succeeds.
	 */
	public static boolean Update(FL_Attorneys_deletedData data) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_deletedDataDAO dao = new FL_Attorneys_deletedDataDAOImpl(manager);
		try {
			return dao.update(data);
		} finally {
			manager.close();
		}
	}
	
	/**
	 * Static form of remove, deleting by data.AttorneyID and closing the manager afterwards.
	 */
	public static boolean Remove(FL_Attorneys_deletedData data) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_deletedDataDAO dao = new FL_Attorneys_deletedDataDAOImpl(manager);
		try {
			return dao.remove(data);
		} finally {
			manager.close();
		}
	}
	
	/**
	 * Static form of removeByKey; true only when exactly one row was deleted.
	 */
	public static boolean RemoveByKey(int key) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_deletedDataDAO dao = new FL_Attorneys_deletedDataDAOImpl(manager);
		try {
			return dao.removeByKey(key);
		} finally {
			manager.close();
		}
	}
	
	/**
	 * Static form of existsByKey; the manager is closed after the key column has been read.
	 */
	public static boolean ExistsByKey(int key) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_deletedDataDAO dao = new FL_Attorneys_deletedDataDAOImpl(manager);
		try {
			return dao.existsByKey(key);
		} finally {
			manager.close();
		}
	}
	
	/**
	 * Static form of selectAll; the beans are fully populated before close runs, so the returned
	 * list does not depend on the closed manager.
	 */
	public static List<FL_Attorneys_deletedBean> SelectAll() throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_deletedDataDAO dao = new FL_Attorneys_deletedDataDAOImpl(manager);
		try {
			return dao.selectAll();
		} finally {
			manager.close();
		}
	}
	
	/**
	 * Static form of the full create; it returns null when the insert count is not one.
	 */
	public static FL_Attorneys_deletedBean Create(int AttorneyID, int AttorneyNumber, String AttorneyTitle, String AttorneyFName, String AttorneyMName, String AttorneyLName, String AttorneySalutation, int LawFirmID, String EmailAddress, String Website, String TaxIDNumber, boolean Incorporated, String MartindalHubbellRating, String StateBarNumber, String BarAdmissionYear, Timestamp PracticeLawBeginDate, float HourlyRate, float DiscountedHourlyRate, int InsuranceCarrierID, float InsuranceAmount, Timestamp InsuranceExpirationDate, boolean DisciplinaryAction, String DisciplinaryComments, Timestamp LastUpdate, int Disabled, int GoodBarStanding, int Preferred, int Rating, String CriticalNotes, int ValidatedComplaints, float StandardRate, float PrepaidRate, float StandardRate_traffic, float PrepaidRate_traffic, int SponsorLawFirmID, int ImportedRecordID, int Provider, int t1, int Federal, int RemoveFromMailing, int TopTen, Date ActiveSince) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_deletedDataDAO dao = new FL_Attorneys_deletedDataDAOImpl(manager);
		try {
			return dao.create(AttorneyID, AttorneyNumber, AttorneyTitle, AttorneyFName, AttorneyMName, AttorneyLName, AttorneySalutation, LawFirmID, EmailAddress, Website, TaxIDNumber, Incorporated, MartindalHubbellRating, StateBarNumber, BarAdmissionYear, PracticeLawBeginDate, HourlyRate, DiscountedHourlyRate, InsuranceCarrierID, InsuranceAmount, InsuranceExpirationDate, DisciplinaryAction, DisciplinaryComments, LastUpdate, Disabled, GoodBarStanding, Preferred, Rating, CriticalNotes, ValidatedComplaints, StandardRate, PrepaidRate, StandardRate_traffic, PrepaidRate_traffic, SponsorLawFirmID, ImportedRecordID, Provider, t1, Federal, RemoveFromMailing, TopTen, ActiveSince);
		} finally {
			manager.close();
		}
	}
	
	/**
	 * Static form of the key-only create; only AttorneyID is set on the returned bean.
	 */
	public static FL_Attorneys_deletedBean Create(int AttorneyID) throws DAOException {
		DBManager manager = DBManager.Local.get();
		FL_Attorneys_deletedDataDAO dao = new FL_Attorneys_deletedDataDAOImpl(manager);
		try {
			return dao.create(AttorneyID);
		} finally {
			manager.close();
		}
	}
	
	/**
	 * Each Type carries an SQL type name, a java.sql.Types code and, for varchar types, the length
	 * as third argument. The value -1 stands where a type has no length, and the fourth argument
	 * is -1 in every constant here.
	 */
	private static final Type T_BIT = new Type("bit", Types.BIT, -1, -1);
	private static final Type T_INTEGER = new Type("int", Types.INTEGER, -1, -1);
	private static final Type T_TIMESTAMP = new Type("datetime", Types.TIMESTAMP, -1, -1);
	private static final Type T_VARCHAR_50 = new Type("varchar(50)", Types.VARCHAR, 50, -1);
	private static final Type T_VARCHAR_255 = new Type("varchar(255)", Types.VARCHAR, 255, -1);
	/**
	 * This type is declared with the SQL name text and no length, yet reports Types.VARCHAR;
	 * DisciplinaryComments is its only column.
	 */
	private static final Type T_VARCHAR = new Type("text", Types.VARCHAR, -1, -1);
	private static final Type T_FLOAT = new Type("float", Types.FLOAT, -1, -1);
	private static final Type T_VARCHAR_6 = new Type("varchar(6)", Types.VARCHAR, 6, -1);
	private static final Type T_DATE = new Type("date", Types.DATE, -1, -1);
	private static final Type T_VARCHAR_10 = new Type("varchar(10)", Types.VARCHAR, 10, -1);
	private static final Type T_VARCHAR_100 = new Type("varchar(100)", Types.VARCHAR, 100, -1);
	private static final Type T_VARCHAR_4 = new Type("varchar(4)", Types.VARCHAR, 4, -1);
	/**
	 * Column constants pair a column name as spelled in the table with its Type; they are public,
	 * so other code can refer to the same descriptors.
	 */
	public static final Column C_ATTORNEYID = new Column("AttorneyID", T_INTEGER);
	public static final Column C_ATTORNEYNUMBER = new Column("AttorneyNumber", T_INTEGER);
	public static final Column C_ATTORNEYTITLE = new Column("AttorneyTitle", T_VARCHAR_6);
	public static final Column C_ATTORNEYFNAME = new Column("AttorneyFName", T_VARCHAR_50);
	public static final Column C_ATTORNEYMNAME = new Column("AttorneyMName", T_VARCHAR_50);
	public static final Column C_ATTORNEYLNAME = new Column("AttorneyLName", T_VARCHAR_50);
	public static final Column C_ATTORNEYSALUTATION = new Column("AttorneySalutation", T_VARCHAR_50);
	public static final Column C_LAWFIRMID = new Column("LawFirmID", T_INTEGER);
	public static final Column C_EMAILADDRESS = new Column("EmailAddress", T_VARCHAR_255);
	public static final Column C_WEBSITE = new Column("Website", T_VARCHAR_100);
	public static final Column C_TAXIDNUMBER = new Column("TaxIDNumber", T_VARCHAR_50);
	public static final Column C_INCORPORATED = new Column("Incorporated", T_BIT);
	public static final Column C_MARTINDALHUBBELLRATING = new Column("MartindalHubbellRating", T_VARCHAR_10);
	public static final Column C_STATEBARNUMBER = new Column("StateBarNumber", T_VARCHAR_50);
	/**
	 * BarAdmissionYear is stored as a string of at most four characters, not as an integer.
	 */
	public static final Column C_BARADMISSIONYEAR = new Column("BarAdmissionYear", T_VARCHAR_4);
	public static final Column C_PRACTICELAWBEGINDATE = new Column("PracticeLawBeginDate", T_TIMESTAMP);
	public static final Column C_HOURLYRATE = new Column("HourlyRate", T_FLOAT);
	public static final Column C_DISCOUNTEDHOURLYRATE = new Column("DiscountedHourlyRate", T_FLOAT);
	public static final Column C_INSURANCECARRIERID = new Column("InsuranceCarrierID", T_INTEGER);
	public static final Column C_INSURANCEAMOUNT = new Column("InsuranceAmount", T_FLOAT);
	public static final Column C_INSURANCEEXPIRATIONDATE = new Column("InsuranceExpirationDate", T_TIMESTAMP);
	public static final Column C_DISCIPLINARYACTION = new Column("DisciplinaryAction", T_BIT);
	public static final Column C_DISCIPLINARYCOMMENTS = new Column("DisciplinaryComments", T_VARCHAR);
	public static final Column C_LASTUPDATE = new Column("LastUpdate", T_TIMESTAMP);
	public static final Column C_DISABLED = new Column("Disabled", T_INTEGER);
	public static final Column C_GOODBARSTANDING = new Column("GoodBarStanding", T_INTEGER);
	public static final Column C_PREFERRED = new Column("Preferred", T_INTEGER);
	public static final Column C_RATING = new Column("Rating", T_INTEGER);
	public static final Column C_CRITICALNOTES = new Column("CriticalNotes", T_VARCHAR_255);
	public static final Column C_VALIDATEDCOMPLAINTS = new Column("ValidatedComplaints", T_INTEGER);
	public static final Column C_STANDARDRATE = new Column("StandardRate", T_FLOAT);
	public static final Column C_PREPAIDRATE = new Column("PrepaidRate", T_FLOAT);
	public static final Column C_STANDARDRATE_TRAFFIC = new Column("StandardRate_traffic", T_FLOAT);
	public static final Column C_PREPAIDRATE_TRAFFIC = new Column("PrepaidRate_traffic", T_FLOAT);
	public static final Column C_SPONSORLAWFIRMID = new Column("SponsorLawFirmID", T_INTEGER);
	public static final Column C_IMPORTEDRECORDID = new Column("ImportedRecordID", T_INTEGER);
	public static final Column C_PROVIDER = new Column("Provider", T_INTEGER);
	public static final Column C_T1 = new Column("t1", T_INTEGER);
	public static final Column C_FEDERAL = new Column("Federal", T_INTEGER);
	public static final Column C_REMOVEFROMMAILING = new Column("RemoveFromMailing", T_INTEGER);
	public static final Column C_TOPTEN = new Column("TopTen", T_INTEGER);
	public static final Column C_ACTIVESINCE = new Column("ActiveSince", T_DATE);
	/**
	 * One-element array of key columns, used where a Column array is required: existsByKey reads
	 * it and create(int) inserts it.
	 */
	public static final Column[] KEY_COLS = {
		C_ATTORNEYID
	};
	/**
	 * The same AttorneyID column in single form, used to match rows in select, update, remove,
	 * removeByKey and existsByKey.
	 */
	public static final Column KEY_COL = C_ATTORNEYID;
	/**
	 * This order defines the value slot and ResultSet index of every column in the class: 42
	 * entries, matching the 42-slot value arrays.
	 */
	public static final Column[] ALL_COLS = {
		C_ATTORNEYID,
		C_ATTORNEYNUMBER,
		C_ATTORNEYTITLE,
		C_ATTORNEYFNAME,
		C_ATTORNEYMNAME,
		C_ATTORNEYLNAME,
		C_ATTORNEYSALUTATION,
		C_LAWFIRMID,
		C_EMAILADDRESS,
		C_WEBSITE,
		C_TAXIDNUMBER,
		C_INCORPORATED,
		C_MARTINDALHUBBELLRATING,
		C_STATEBARNUMBER,
		C_BARADMISSIONYEAR,
		C_PRACTICELAWBEGINDATE,
		C_HOURLYRATE,
		C_DISCOUNTEDHOURLYRATE,
		C_INSURANCECARRIERID,
		C_INSURANCEAMOUNT,
		C_INSURANCEEXPIRATIONDATE,
		C_DISCIPLINARYACTION,
		C_DISCIPLINARYCOMMENTS,
		C_LASTUPDATE,
		C_DISABLED,
		C_GOODBARSTANDING,
		C_PREFERRED,
		C_RATING,
		C_CRITICALNOTES,
		C_VALIDATEDCOMPLAINTS,
		C_STANDARDRATE,
		C_PREPAIDRATE,
		C_STANDARDRATE_TRAFFIC,
		C_PREPAIDRATE_TRAFFIC,
		C_SPONSORLAWFIRMID,
		C_IMPORTEDRECORDID,
		C_PROVIDER,
		C_T1,
		C_FEDERAL,
		C_REMOVEFROMMAILING,
		C_TOPTEN,
		C_ACTIVESINCE
	};
	/**
	 * TABLE must stay below ALL_COLS, because static fields initialise in textual order; declared
	 * earlier, defineTable would read ALL_COLS while it is still null. The field is not final, so
	 * reassigning it would redirect every method in this class.
	 */
	public static Table TABLE = defineTable();
	
	/**
	 * Builds the table descriptor from the schema-qualified, bracketed name and attaches ALL_COLS
	 * as its column list, so the table and the value arrays share one order.
	 */
	public static Table defineTable() {
		Table table = new Table("[dbo].tbl_Attorneys_deleted");
		table.setColumns(ALL_COLS);
		return table;
	}
}
