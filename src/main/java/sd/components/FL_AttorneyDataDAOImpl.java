/*
 * Maps attorney records between one database table and the FL_AttorneyData and FL_AttorneyBean
 * objects, with one field per column. Each instance method runs a single insert, select, update or
 * delete through the DBManager given at construction, and calls subClose on it in a finally block.
 * The static methods of the same names take the manager returned by DBManager.Local.get(), wrap
 * one instance call, and then close that manager. Every value array and every result-set index
 * follows the order of ALL_COLS, so that array is the contract all the methods depend on.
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
 * Concrete DAO for the attorney table. It inherits the manager field that every instance method
 * below works through.
 */
public class FL_AttorneyDataDAOImpl extends DBMS.BaseDAO
   implements FL_AttorneyDataDAO
{
   /**
    * Hands the manager to the base class. The instance only calls subClose on it after each
    * operation and never closes it, so closing stays with whoever obtained the manager, as the
    * static wrappers do.
    */
   public FL_AttorneyDataDAOImpl( DBManager manager )
   {
      super( manager );
   }

   /**
    * Writes every column of the record as a new row and returns true only when the manager reports
    * exactly one inserted row. Any other count returns false instead of throwing. The data object
    * is only read and never changed.
    */
   public boolean insert( FL_AttorneyData data )
      throws DAOException
   {
      // Only SQLException is caught. A runtime exception, such as from a null data argument,
      // passes straight through, after finally has still run subClose.
      try
      {
         // Values are matched to columns by position, so they must stay in ALL_COLS order. Index 0
         // is AttorneyID, index 41 is ActiveSince and index 42 is OldAttorneyID, 43 entries in
         // all. Primitive fields are boxed so the array can hold them; the two bit columns receive
         // Boolean objects, and reference fields go in as they are, null included.
         Object[] values = new Object[]
         {
            new Integer( data.AttorneyID ),
            new Integer( data.AttorneyNumber ),
            data.AttorneyTitle,
            data.AttorneyFName,
            data.AttorneyMName,
            data.AttorneyLName,
            data.AttorneySalutation,
            new Integer( data.LawFirmID ),
            data.EmailAddress,
            data.Website,
            data.TaxIDNumber,
            new Boolean( data.Incorporated ),
            data.MartindalHubbellRating,
            data.StateBarNumber,
            data.BarAdmissionYear,
            data.PracticeLawBeginDate,
            new Double( data.HourlyRate ),
            new Double( data.DiscountedHourlyRate ),
            new Integer( data.InsuranceCarrierID ),
            new Double( data.InsuranceAmount ),
            data.InsuranceExpirationDate,
            new Boolean( data.DisciplinaryAction ),
            data.DisciplinaryComments,
            data.LastUpdate,
            new Integer( data.Disabled ),
            new Integer( data.GoodBarStanding ),
            new Integer( data.Preferred ),
            new Integer( data.Rating ),
            data.CriticalNotes,
            new Integer( data.ValidatedComplaints ),
            new Double( data.StandardRate ),
            new Double( data.PrepaidRate ),
            new Double( data.StandardRate_traffic ),
            new Double( data.PrepaidRate_traffic ),
            new Integer( data.SponsorLawFirmID ),
            new Integer( data.ImportedRecordID ),
            new Integer( data.Provider ),
            new Integer( data.t1 ),
            new Integer( data.Federal ),
            new Integer( data.RemoveFromMailing ),
            new Integer( data.TopTen ),
            data.ActiveSince,
            new Integer( data.OldAttorneyID )
         };

         // A reported count of 1 gives true; a count of 0, or more than 1, gives false.
         return ( 1 == manager.insert( TABLE, ALL_COLS, values ) );
      }
      catch ( SQLException e )
      {
         // Wraps the SQL failure in the checked DAOException, keeping it as the cause, so callers
         // handle one exception type.
         throw new DAOException( "Can not insert data", e );
      }
      finally
      {
         // Runs on a true result, a false result and an exception alike, so subClose follows every
         // call. The static wrappers then close the manager itself.
         manager.subClose();
      }
   }

   /**
    * Uses data.AttorneyID as the lookup key. When a row is found, it overwrites every field of
    * that same object with the stored values. When no row is found, it returns false and leaves
    * data unchanged. Only the first row of the result is read.
    */
   public boolean select( FL_AttorneyData data )
      throws DAOException
   {
      try
      {
         // Selects all 43 columns in ALL_COLS order, matched on the key column, which is why the
         // getters below can use the fixed indexes 1 through 43.
         ResultSet rs = manager.select(
            TABLE, ALL_COLS, KEY_COL, new Integer( data.AttorneyID ) );
         // An empty result means the key is absent. Returning here still passes through finally,
         // so subClose runs.
         if ( !rs.next() )
         {
            return false;
         }

         // JDBC indexes start at 1, so the nth entry of ALL_COLS is read with index n;
         // AttorneyTitle, the third entry, is read with 3. The int, double and boolean getters
         // return 0, 0.0 or false for SQL NULL, so a null column cannot be told apart from a
         // stored zero.
         data.AttorneyID = rs.getInt( 1 );
         data.AttorneyNumber = rs.getInt( 2 );
         data.AttorneyTitle = rs.getString( 3 );
         data.AttorneyFName = rs.getString( 4 );
         data.AttorneyMName = rs.getString( 5 );
         data.AttorneyLName = rs.getString( 6 );
         data.AttorneySalutation = rs.getString( 7 );
         data.LawFirmID = rs.getInt( 8 );
         data.EmailAddress = rs.getString( 9 );
         data.Website = rs.getString( 10 );
         data.TaxIDNumber = rs.getString( 11 );
         // Bit columns are read with getBoolean, matching the Boolean objects that insert and
         // update write.
         data.Incorporated = rs.getBoolean( 12 );
         data.MartindalHubbellRating = rs.getString( 13 );
         data.StateBarNumber = rs.getString( 14 );
         data.BarAdmissionYear = rs.getString( 15 );
         // Datetime columns use getTimestamp, so the time of day is kept and not just the date.
         data.PracticeLawBeginDate = rs.getTimestamp( 16 );
         data.HourlyRate = rs.getDouble( 17 );
         data.DiscountedHourlyRate = rs.getDouble( 18 );
         data.InsuranceCarrierID = rs.getInt( 19 );
         data.InsuranceAmount = rs.getDouble( 20 );
         data.InsuranceExpirationDate = rs.getTimestamp( 21 );
         data.DisciplinaryAction = rs.getBoolean( 22 );
         data.DisciplinaryComments = rs.getString( 23 );
         data.LastUpdate = rs.getTimestamp( 24 );
         data.Disabled = rs.getInt( 25 );
         data.GoodBarStanding = rs.getInt( 26 );
         data.Preferred = rs.getInt( 27 );
         data.Rating = rs.getInt( 28 );
         data.CriticalNotes = rs.getString( 29 );
         data.ValidatedComplaints = rs.getInt( 30 );
         data.StandardRate = rs.getDouble( 31 );
         data.PrepaidRate = rs.getDouble( 32 );
         data.StandardRate_traffic = rs.getDouble( 33 );
         data.PrepaidRate_traffic = rs.getDouble( 34 );
         data.SponsorLawFirmID = rs.getInt( 35 );
         data.ImportedRecordID = rs.getInt( 36 );
         data.Provider = rs.getInt( 37 );
         data.t1 = rs.getInt( 38 );
         data.Federal = rs.getInt( 39 );
         data.RemoveFromMailing = rs.getInt( 40 );
         data.TopTen = rs.getInt( 41 );
         // ActiveSince is the one DATE column. It is read with getDate, matching the java.sql.Date
         // that create accepts for it.
         data.ActiveSince = rs.getDate( 42 );
         data.OldAttorneyID = rs.getInt( 43 );

         return true;
      }
      catch ( SQLException e )
      {
         throw new DAOException( "Can not select data", e );
      }
      finally
      {
         manager.subClose();
      }
   }

   /**
    * Rewrites every column of the row whose AttorneyID equals data.AttorneyID. The key column is
    * included and set to the very value it is matched on, so this method cannot change a record's
    * key. Other fields are written in full, so a null or zero in data replaces the stored value.
    */
   public boolean update( FL_AttorneyData data )
      throws DAOException
   {
      try
      {
         // Same 43-entry positional array as insert. Both arrays must change together whenever
         // ALL_COLS changes.
         Object[] values = new Object[]
         {
            new Integer( data.AttorneyID ),
            new Integer( data.AttorneyNumber ),
            data.AttorneyTitle,
            data.AttorneyFName,
            data.AttorneyMName,
            data.AttorneyLName,
            data.AttorneySalutation,
            new Integer( data.LawFirmID ),
            data.EmailAddress,
            data.Website,
            data.TaxIDNumber,
            new Boolean( data.Incorporated ),
            data.MartindalHubbellRating,
            data.StateBarNumber,
            data.BarAdmissionYear,
            data.PracticeLawBeginDate,
            new Double( data.HourlyRate ),
            new Double( data.DiscountedHourlyRate ),
            new Integer( data.InsuranceCarrierID ),
            new Double( data.InsuranceAmount ),
            data.InsuranceExpirationDate,
            new Boolean( data.DisciplinaryAction ),
            data.DisciplinaryComments,
            data.LastUpdate,
            new Integer( data.Disabled ),
            new Integer( data.GoodBarStanding ),
            new Integer( data.Preferred ),
            new Integer( data.Rating ),
            data.CriticalNotes,
            new Integer( data.ValidatedComplaints ),
            new Double( data.StandardRate ),
            new Double( data.PrepaidRate ),
            new Double( data.StandardRate_traffic ),
            new Double( data.PrepaidRate_traffic ),
            new Integer( data.SponsorLawFirmID ),
            new Integer( data.ImportedRecordID ),
            new Integer( data.Provider ),
            new Integer( data.t1 ),
            new Integer( data.Federal ),
            new Integer( data.RemoveFromMailing ),
            new Integer( data.TopTen ),
            data.ActiveSince,
            new Integer( data.OldAttorneyID )
         };

         // True only when exactly one row was updated. A key with no row gives a count of 0 and so
         // false, not an exception.
         return ( 1 == manager.update(
            TABLE, ALL_COLS, values, KEY_COL, new Integer( data.AttorneyID ) ) );
      }
      catch ( SQLException e )
      {
         throw new DAOException( "Can not update data", e );
      }
      finally
      {
         manager.subClose();
      }
   }

   /**
    * Deletes by the AttorneyID of data; no other field is read. Returns true only when exactly one
    * row was deleted.
    */
   public boolean remove( FL_AttorneyData data )
      throws DAOException
   {
      try
      {
         return ( 1 == manager.delete(
            TABLE, KEY_COL, new Integer( data.AttorneyID ) ) );
      }
      catch ( SQLException e )
      {
         throw new DAOException( "Can not remove data", e );
      }
      finally
      {
         manager.subClose();
      }
   }

   /**
    * Same delete as remove, but for callers holding only the key. Apart from that, only the
    * message of the wrapped exception differs.
    */
   public boolean removeByKey( int attorneyID )
      throws DAOException
   {
      try
      {
         return ( 1 == manager.delete(
            TABLE, KEY_COL, new Integer( attorneyID ) ) );
      }
      catch ( SQLException e )
      {
         throw new DAOException( "Can not delete data", e );
      }
      finally
      {
         manager.subClose();
      }
   }

   /**
    * Fetches just the key column, since only the presence of a row matters. Returns true when at
    * least one row matches.
    */
   public boolean existsByKey( int attorneyID )
      throws DAOException
   {
      try
      {
         ResultSet rs = manager.select(
            TABLE, KEY_COLS, KEY_COL, new Integer( attorneyID ) );

         // Advances the cursor once without reading any column of the row.
         return rs.next();
      }
      catch ( SQLException e )
      {
         throw new DAOException( "Can not select data", e );
      }
      finally
      {
         manager.subClose();
      }
   }

   /**
    * Loads every row into a new FL_AttorneyBean, using the same 43-index mapping as select. An
    * empty table yields an empty list, not null.
    */
   public List<FL_AttorneyBean> selectAll()
      throws DAOException
   {
      try
      {
         // No key column or value is given, unlike the keyed lookups. The cast selects the
         // overload that takes a Column array, since a bare null would also fit the single-Column
         // form used elsewhere.
         ResultSet rs = manager.select( TABLE, ALL_COLS, (Column[]) null, null );

         // The list keeps rows in the order the result set returns them.
         List<FL_AttorneyBean> list = new LinkedList<FL_AttorneyBean>();
         while ( rs.next() )
         {
            // A fresh bean for each row, so entries in the list never share state.
            FL_AttorneyBean bean = new FL_AttorneyBean();

            bean.AttorneyID = rs.getInt( 1 );
            bean.AttorneyNumber = rs.getInt( 2 );
            bean.AttorneyTitle = rs.getString( 3 );
            bean.AttorneyFName = rs.getString( 4 );
            bean.AttorneyMName = rs.getString( 5 );
            bean.AttorneyLName = rs.getString( 6 );
            bean.AttorneySalutation = rs.getString( 7 );
            bean.LawFirmID = rs.getInt( 8 );
            bean.EmailAddress = rs.getString( 9 );
            bean.Website = rs.getString( 10 );
            bean.TaxIDNumber = rs.getString( 11 );
            bean.Incorporated = rs.getBoolean( 12 );
            bean.MartindalHubbellRating = rs.getString( 13 );
            bean.StateBarNumber = rs.getString( 14 );
            bean.BarAdmissionYear = rs.getString( 15 );
            bean.PracticeLawBeginDate = rs.getTimestamp( 16 );
            bean.HourlyRate = rs.getDouble( 17 );
            bean.DiscountedHourlyRate = rs.getDouble( 18 );
            bean.InsuranceCarrierID = rs.getInt( 19 );
            bean.InsuranceAmount = rs.getDouble( 20 );
            bean.InsuranceExpirationDate = rs.getTimestamp( 21 );
            bean.DisciplinaryAction = rs.getBoolean( 22 );
            bean.DisciplinaryComments = rs.getString( 23 );
            bean.LastUpdate = rs.getTimestamp( 24 );
            bean.Disabled = rs.getInt( 25 );
            bean.GoodBarStanding = rs.getInt( 26 );
            bean.Preferred = rs.getInt( 27 );
            bean.Rating = rs.getInt( 28 );
            bean.CriticalNotes = rs.getString( 29 );
            bean.ValidatedComplaints = rs.getInt( 30 );
            bean.StandardRate = rs.getDouble( 31 );
            bean.PrepaidRate = rs.getDouble( 32 );
            bean.StandardRate_traffic = rs.getDouble( 33 );
            bean.PrepaidRate_traffic = rs.getDouble( 34 );
            bean.SponsorLawFirmID = rs.getInt( 35 );
            bean.ImportedRecordID = rs.getInt( 36 );
            bean.Provider = rs.getInt( 37 );
            bean.t1 = rs.getInt( 38 );
            bean.Federal = rs.getInt( 39 );
            bean.RemoveFromMailing = rs.getInt( 40 );
            bean.TopTen = rs.getInt( 41 );
            bean.ActiveSince = rs.getDate( 42 );
            bean.OldAttorneyID = rs.getInt( 43 );

            // Added only after all 43 fields are set, so no entry in the list is partly filled.
            list.add( bean );
         }
         // The list is complete before finally runs subClose, so it does not depend on the result
         // set staying open.
         return list;
      }
      catch ( SQLException e )
      {
         throw new DAOException( "Can not select data", e );
      }
      finally
      {
         manager.subClose();
      }
   }

   /**
    * Inserts a full row from separate arguments. When exactly one row is inserted, it returns a
    * bean holding those same arguments; any other count returns null. The bean is built from the
    * arguments and not read back, so it does not show values the database may have changed or
    * filled in.
    */
   public FL_AttorneyBean create(
      int attorneyID,
      int attorneyNumber,
      String attorneyTitle,
      String attorneyFName,
      String attorneyMName,
      String attorneyLName,
      String attorneySalutation,
      int lawFirmID,
      String emailAddress,
      String website,
      String taxIDNumber,
      boolean incorporated,
      String martindalHubbellRating,
      String stateBarNumber,
      String barAdmissionYear,
      Timestamp practiceLawBeginDate,
      double hourlyRate,
      double discountedHourlyRate,
      int insuranceCarrierID,
      double insuranceAmount,
      Timestamp insuranceExpirationDate,
      boolean disciplinaryAction,
      String disciplinaryComments,
      Timestamp lastUpdate,
      int disabled,
      int goodBarStanding,
      int preferred,
      int rating,
      String criticalNotes,
      int validatedComplaints,
      double standardRate,
      double prepaidRate,
      double standardRate_traffic,
      double prepaidRate_traffic,
      int sponsorLawFirmID,
      int importedRecordID,
      int provider,
      int t1,
      int federal,
      int removeFromMailing,
      int topTen,
      Date activeSince,
      int oldAttorneyID
   )
      throws DAOException
   {
      try
      {
         // Uses the full column list, so the values below must follow the same order as in insert.
         Column[] cols = ALL_COLS;

         Object[] values = new Object[]
         {
            new Integer( attorneyID ),
            new Integer( attorneyNumber ),
            attorneyTitle,
            attorneyFName,
            attorneyMName,
            attorneyLName,
            attorneySalutation,
            new Integer( lawFirmID ),
            emailAddress,
            website,
            taxIDNumber,
            new Boolean( incorporated ),
            martindalHubbellRating,
            stateBarNumber,
            barAdmissionYear,
            practiceLawBeginDate,
            new Double( hourlyRate ),
            new Double( discountedHourlyRate ),
            new Integer( insuranceCarrierID ),
            new Double( insuranceAmount ),
            insuranceExpirationDate,
            new Boolean( disciplinaryAction ),
            disciplinaryComments,
            lastUpdate,
            new Integer( disabled ),
            new Integer( goodBarStanding ),
            new Integer( preferred ),
            new Integer( rating ),
            criticalNotes,
            new Integer( validatedComplaints ),
            new Double( standardRate ),
            new Double( prepaidRate ),
            new Double( standardRate_traffic ),
            new Double( prepaidRate_traffic ),
            new Integer( sponsorLawFirmID ),
            new Integer( importedRecordID ),
            new Integer( provider ),
            new Integer( t1 ),
            new Integer( federal ),
            new Integer( removeFromMailing ),
            new Integer( topTen ),
            activeSince,
            new Integer( oldAttorneyID )
         };

         // The bean is built only once the insert has reported one row, so a non-null result means
         // the row was written.
         if ( 1 == manager.insert( TABLE, cols, values ) )
         {
            FL_AttorneyBean bean = new FL_AttorneyBean();

            bean.AttorneyID = attorneyID;
            bean.AttorneyNumber = attorneyNumber;
            bean.AttorneyTitle = attorneyTitle;
            bean.AttorneyFName = attorneyFName;
            bean.AttorneyMName = attorneyMName;
            bean.AttorneyLName = attorneyLName;
            bean.AttorneySalutation = attorneySalutation;
            bean.LawFirmID = lawFirmID;
            bean.EmailAddress = emailAddress;
            bean.Website = website;
            bean.TaxIDNumber = taxIDNumber;
            bean.Incorporated = incorporated;
            bean.MartindalHubbellRating = martindalHubbellRating;
            bean.StateBarNumber = stateBarNumber;
            bean.BarAdmissionYear = barAdmissionYear;
            bean.PracticeLawBeginDate = practiceLawBeginDate;
            bean.HourlyRate = hourlyRate;
            bean.DiscountedHourlyRate = discountedHourlyRate;
            bean.InsuranceCarrierID = insuranceCarrierID;
            bean.InsuranceAmount = insuranceAmount;
            bean.InsuranceExpirationDate = insuranceExpirationDate;
            bean.DisciplinaryAction = disciplinaryAction;
            bean.DisciplinaryComments = disciplinaryComments;
            bean.LastUpdate = lastUpdate;
            bean.Disabled = disabled;
            bean.GoodBarStanding = goodBarStanding;
            bean.Preferred = preferred;
            bean.Rating = rating;
            bean.CriticalNotes = criticalNotes;
            bean.ValidatedComplaints = validatedComplaints;
            bean.StandardRate = standardRate;
            bean.PrepaidRate = prepaidRate;
            bean.StandardRate_traffic = standardRate_traffic;
            bean.PrepaidRate_traffic = prepaidRate_traffic;
            bean.SponsorLawFirmID = sponsorLawFirmID;
            bean.ImportedRecordID = importedRecordID;
            bean.Provider = provider;
            bean.t1 = t1;
            bean.Federal = federal;
            bean.RemoveFromMailing = removeFromMailing;
            bean.TopTen = topTen;
            bean.ActiveSince = activeSince;
            bean.OldAttorneyID = oldAttorneyID;

            return bean;
         }
         else
         {
            // Null stands for any count other than one, so callers must check for it before using
            // the result.
            return null;
         }
      }
      catch ( SQLException e )
      {
         // Unlike the other methods, this wrapping passes only the cause and no message.
         throw new DAOException( e );
      }
      finally
      {
         manager.subClose();
      }
   }

   /**
    * Inserts a row that names only the key column, leaving every other column to whatever the
    * table supplies. Returns a bean with only AttorneyID set; its other fields keep
    * FL_AttorneyBean's starting values, not the stored ones, so call select to see the real row.
    */
   public FL_AttorneyBean create( int attorneyID )
      throws DAOException
   {
      try
      {
         // KEY_COLS holds only C_ATTORNEYID, so the values array must have exactly one entry.
         Column[] cols = KEY_COLS;

         Object[] values = new Object[]
         {
            new Integer( attorneyID )
         };

         if ( 1 == manager.insert( TABLE, cols, values ) )
         {
            FL_AttorneyBean bean = new FL_AttorneyBean();

            bean.AttorneyID = attorneyID;

            return bean;
         }
         else
         {
            return null;
         }
      }
      catch ( SQLException e )
      {
         throw new DAOException( e );
      }
      finally
      {
         manager.subClose();
      }
   }

   // =========================================
   // Static methods
   // =========================================

   public static boolean Insert( FL_AttorneyData data )
      throws DAOException
   {
      // Each static method has the same shape: obtain the manager, run one instance call, and
      // close the manager in finally, so it is closed even when the call throws. The instance
      // method's own subClose runs first, then close.
      DBManager manager = DBManager.Local.get();
      FL_AttorneyDataDAO dao = new FL_AttorneyDataDAOImpl( manager );
      try
      {
         return dao.insert( data );
      }
      finally
      {
         manager.close();
      }
   }

   public static boolean Select( FL_AttorneyData data )
      throws DAOException
   {
      DBManager manager = DBManager.Local.get();
      FL_AttorneyDataDAO dao = new FL_AttorneyDataDAOImpl( manager );
      try
      {
         // data is filled in place exactly as the instance select does, and false leaves it
         // unchanged.
         return dao.select( data );
      }
      finally
      {
         manager.close();
      }
   }

   public static boolean Update( FL_AttorneyData data )
      throws DAOException
   {
      DBManager manager = DBManager.Local.get();
      FL_AttorneyDataDAO dao = new FL_AttorneyDataDAOImpl( manager );
      try
      {
         // Returns the instance result unchanged: false when no single row matched the key.
         return dao.update( data );
      }
      finally
      {
         manager.close();
      }
   }

   public static boolean Remove( FL_AttorneyData data )
      throws DAOException
   {
      DBManager manager = DBManager.Local.get();
      FL_AttorneyDataDAO dao = new FL_AttorneyDataDAOImpl( manager );
      try
      {
         // Only data.AttorneyID takes part in the delete.
         return dao.remove( data );
      }
      finally
      {
         manager.close();
      }
   }

   public static boolean RemoveByKey( int attorneyID )
      throws DAOException
   {
      DBManager manager = DBManager.Local.get();
      FL_AttorneyDataDAO dao = new FL_AttorneyDataDAOImpl( manager );
      try
      {
         // Same delete as Remove, for callers that hold only the key.
         return dao.removeByKey( attorneyID );
      }
      finally
      {
         manager.close();
      }
   }

   public static boolean ExistsByKey( int attorneyID )
      throws DAOException
   {
      DBManager manager = DBManager.Local.get();
      FL_AttorneyDataDAO dao = new FL_AttorneyDataDAOImpl( manager );
      try
      {
         // Opens and closes a manager just to test for one key, so checking many keys this way
         // repeats that cost each time.
         return dao.existsByKey( attorneyID );
      }
      finally
      {
         manager.close();
      }
   }

   public static List<FL_AttorneyBean> SelectAll()
      throws DAOException
   {
      DBManager manager = DBManager.Local.get();
      FL_AttorneyDataDAO dao = new FL_AttorneyDataDAOImpl( manager );
      try
      {
         // The list is fully built inside selectAll, so returning it after close is unaffected.
         return dao.selectAll();
      }
      finally
      {
         manager.close();
      }
   }

   public static FL_AttorneyBean Create(
      int attorneyID,
      int attorneyNumber,
      String attorneyTitle,
      String attorneyFName,
      String attorneyMName,
      String attorneyLName,
      String attorneySalutation,
      int lawFirmID,
      String emailAddress,
      String website,
      String taxIDNumber,
      boolean incorporated,
      String martindalHubbellRating,
      String stateBarNumber,
      String barAdmissionYear,
      Timestamp practiceLawBeginDate,
      double hourlyRate,
      double discountedHourlyRate,
      int insuranceCarrierID,
      double insuranceAmount,
      Timestamp insuranceExpirationDate,
      boolean disciplinaryAction,
      String disciplinaryComments,
      Timestamp lastUpdate,
      int disabled,
      int goodBarStanding,
      int preferred,
      int rating,
      String criticalNotes,
      int validatedComplaints,
      double standardRate,
      double prepaidRate,
      double standardRate_traffic,
      double prepaidRate_traffic,
      int sponsorLawFirmID,
      int importedRecordID,
      int provider,
      int t1,
      int federal,
      int removeFromMailing,
      int topTen,
      Date activeSince,
      int oldAttorneyID
   )
      throws DAOException
   {
      // Forwards all 43 arguments in the same order. A null result means the insert did not report
      // exactly one row.
      DBManager manager = DBManager.Local.get();
      FL_AttorneyDataDAO dao = new FL_AttorneyDataDAOImpl( manager );
      try
      {
         return dao.create(
            attorneyID,
            attorneyNumber,
            attorneyTitle,
            attorneyFName,
            attorneyMName,
            attorneyLName,
            attorneySalutation,
            lawFirmID,
            emailAddress,
            website,
            taxIDNumber,
            incorporated,
            martindalHubbellRating,
            stateBarNumber,
            barAdmissionYear,
            practiceLawBeginDate,
            hourlyRate,
            discountedHourlyRate,
            insuranceCarrierID,
            insuranceAmount,
            insuranceExpirationDate,
            disciplinaryAction,
            disciplinaryComments,
            lastUpdate,
            disabled,
            goodBarStanding,
            preferred,
            rating,
            criticalNotes,
            validatedComplaints,
            standardRate,
            prepaidRate,
            standardRate_traffic,
            prepaidRate_traffic,
            sponsorLawFirmID,
            importedRecordID,
            provider,
            t1,
            federal,
            removeFromMailing,
            topTen,
            activeSince,
            oldAttorneyID );
      }
      finally
      {
         manager.close();
      }
   }

   public static FL_AttorneyBean Create( int attorneyID )
      throws DAOException
   {
      DBManager manager = DBManager.Local.get();
      FL_AttorneyDataDAO dao = new FL_AttorneyDataDAOImpl( manager );
      try
      {
         // Returns a bean that holds only the key, as the instance method does.
         return dao.create( attorneyID );
      }
      finally
      {
         manager.close();
      }
   }

   // =========================================
   // Static Fields
   // =========================================

   private static final Type T_BIT = new Type( "bit", Types.BIT, -1, -1 );
   /**
    * Each Type gives a SQL type name, the java.sql.Types code and a third argument holding the
    * varchar length, which is -1 for types without one. The fourth argument is -1 in every
    * definition here.
    */
   private static final Type T_INTEGER = new Type( "int", Types.INTEGER, -1, -1 );
   private static final Type T_DOUBLE = new Type( "double", Types.DOUBLE, -1, -1 );
   private static final Type T_TIMESTAMP = new Type("datetime", Types.TIMESTAMP, -1, -1 );
   private static final Type T_VARCHAR_50 = new Type("varchar(50)", Types.VARCHAR, 50, -1 );
   private static final Type T_VARCHAR_255 = new Type("varchar(255)", Types.VARCHAR, 255, -1 );
   /**
    * The text type is mapped to VARCHAR with no length, so it is bound like any other string.
    */
   private static final Type T_VARCHAR = new Type("text", Types.VARCHAR, -1, -1 );
   private static final Type T_VARCHAR_6 = new Type("varchar(6)", Types.VARCHAR, 6, -1 );
   private static final Type T_DATE = new Type("date", Types.DATE, -1, -1 );
   private static final Type T_VARCHAR_10 = new Type("varchar(10)", Types.VARCHAR, 10, -1 );
   private static final Type T_VARCHAR_100 = new Type("varchar(100)", Types.VARCHAR, 100, -1 );
   private static final Type T_VARCHAR_4 = new Type("varchar(4)", Types.VARCHAR, 4, -1 );

   /**
    * Each Column pairs a column name with one of the Types above. Positions come from their order
    * in ALL_COLS, not from the order here.
    */
   public static final Column C_ATTORNEYID = new Column("AttorneyID", T_INTEGER );
   public static final Column C_ATTORNEYNUMBER = new Column("AttorneyNumber", T_INTEGER );
   public static final Column C_ATTORNEYTITLE = new Column("AttorneyTitle", T_VARCHAR_6 );
   public static final Column C_ATTORNEYFNAME = new Column("AttorneyFName", T_VARCHAR_50 );
   public static final Column C_ATTORNEYMNAME = new Column("AttorneyMName", T_VARCHAR_50 );
   public static final Column C_ATTORNEYLNAME = new Column("AttorneyLName", T_VARCHAR_50 );
   public static final Column C_ATTORNEYSALUTATION = new Column("AttorneySalutation", T_VARCHAR_50 );
   public static final Column C_LAWFIRMID = new Column("LawFirmID", T_INTEGER );
   public static final Column C_EMAILADDRESS = new Column("EmailAddress", T_VARCHAR_255 );
   public static final Column C_WEBSITE = new Column("Website", T_VARCHAR_100 );
   public static final Column C_TAXIDNUMBER = new Column("TaxIDNumber", T_VARCHAR_50 );
   public static final Column C_INCORPORATED = new Column("Incorporated", T_BIT );
   public static final Column C_MARTINDALHUBBELLRATING = new Column("MartindalHubbellRating", T_VARCHAR_10 );
   public static final Column C_STATEBARNUMBER = new Column("StateBarNumber", T_VARCHAR_50 );
   public static final Column C_BARADMISSIONYEAR = new Column("BarAdmissionYear", T_VARCHAR_4 );
   public static final Column C_PRACTICELAWBEGINDATE = new Column("PracticeLawBeginDate", T_TIMESTAMP );
   public static final Column C_HOURLYRATE = new Column("HourlyRate", T_DOUBLE );
   public static final Column C_DISCOUNTEDHOURLYRATE = new Column("DiscountedHourlyRate", T_DOUBLE );
   public static final Column C_INSURANCECARRIERID = new Column("InsuranceCarrierID", T_INTEGER );
   public static final Column C_INSURANCEAMOUNT = new Column("InsuranceAmount", T_DOUBLE );
   public static final Column C_INSURANCEEXPIRATIONDATE = new Column("InsuranceExpirationDate", T_TIMESTAMP );
   public static final Column C_DISCIPLINARYACTION = new Column("DisciplinaryAction", T_BIT );
   public static final Column C_DISCIPLINARYCOMMENTS = new Column("DisciplinaryComments", T_VARCHAR );
   public static final Column C_LASTUPDATE = new Column("LastUpdate", T_TIMESTAMP );
   public static final Column C_DISABLED = new Column("Disabled", T_INTEGER );
   public static final Column C_GOODBARSTANDING = new Column("GoodBarStanding", T_INTEGER );
   public static final Column C_PREFERRED = new Column("Preferred", T_INTEGER );
   public static final Column C_RATING = new Column("Rating", T_INTEGER );
   public static final Column C_CRITICALNOTES = new Column("CriticalNotes", T_VARCHAR_255 );
   public static final Column C_VALIDATEDCOMPLAINTS = new Column("ValidatedComplaints", T_INTEGER );
   public static final Column C_STANDARDRATE = new Column("StandardRate", T_DOUBLE );
   public static final Column C_PREPAIDRATE = new Column("PrepaidRate", T_DOUBLE );
   public static final Column C_STANDARDRATE_TRAFFIC = new Column("StandardRate_traffic", T_DOUBLE );
   public static final Column C_PREPAIDRATE_TRAFFIC = new Column("PrepaidRate_traffic", T_DOUBLE );
   public static final Column C_SPONSORLAWFIRMID = new Column("SponsorLawFirmID", T_INTEGER );
   public static final Column C_IMPORTEDRECORDID = new Column("ImportedRecordID", T_INTEGER );
   public static final Column C_PROVIDER = new Column("Provider", T_INTEGER );
   public static final Column C_T1 = new Column("t1", T_INTEGER );
   public static final Column C_FEDERAL = new Column("Federal", T_INTEGER );
   public static final Column C_REMOVEFROMMAILING = new Column("RemoveFromMailing", T_INTEGER );
   public static final Column C_TOPTEN = new Column("TopTen", T_INTEGER );
   public static final Column C_ACTIVESINCE = new Column("ActiveSince", T_DATE );
   public static final Column C_OLDATTORNEYID = new Column("OldAttorneyID", T_INTEGER );

   /**
    * Column list for the key-only insert and the existence check, which touch nothing but
    * AttorneyID.
    */
   public static final Column[] KEY_COLS =
      {
         C_ATTORNEYID
      };

   /**
    * The single column every keyed operation matches on: select, update, remove, removeByKey and
    * existsByKey.
    */
   public static final Column KEY_COL = C_ATTORNEYID;

   /**
    * Sets the column order for the whole class. Value arrays are indexed from 0 and result sets
    * from 1 in this order, so adding or moving a column means updating insert, update, both create
    * methods and every getter index. For example, C_LASTUPDATE is the 24th entry, so it is
    * values[23] and rs.getTimestamp(24).
    */
   public static final Column[] ALL_COLS =
      {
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
         C_ACTIVESINCE,
         C_OLDATTORNEYID
      };

   /**
    * Static initialisers run top to bottom, so ALL_COLS is already built when defineTable runs
    * here. Moving this line above ALL_COLS would hand setColumns a null array.
    */
   public static Table TABLE = defineTable();

   /**
    * Builds the table descriptor with all 43 columns attached. Each call creates a new Table.
    */
   public static Table defineTable()
   {
      // The doubled backslash in the Java literal puts a single backslash in the table name.
      Table table = new Table("[WORKGROUP\\dbowner].tbl_Attorneys");

      // Attaches the same ALL_COLS array, so the table's column order matches the value arrays and
      // getter indexes.
      table.setColumns( ALL_COLS );

      return table;

   }
}
