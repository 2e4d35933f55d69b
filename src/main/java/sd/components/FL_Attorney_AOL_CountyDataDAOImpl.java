/*
 * Maps rows of a three-integer link table to FL_Attorney_AOL_CountyData objects and back, using
 * the inherited manager's insert, select, update and delete calls. Each instance method builds an
 * Object array in the AttorneyID, aolid, CountyID order of ALL_COLS and KEY_COLS and makes one
 * manager call. It wraps any SQLException in a DAOException and calls subClose in finally. Each
 * capitalised static method gets a manager from DBManager.Local.get(), wraps it in a fresh DAO,
 * calls the matching instance method, then closes the manager.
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

public class FL_Attorney_AOL_CountyDataDAOImpl extends DBMS.BaseDAO implements FL_Attorney_AOL_CountyDataDAO {
   
   /**
    * The manager given here becomes the inherited manager field used by every instance method;
    * those methods only call subClose on it, so closing it stays with the caller.
    */
   public FL_Attorney_AOL_CountyDataDAOImpl(DBManager m) { super (m); }

   /**
    * Returns true only when the manager reports exactly one inserted row; any other count gives
    * false, not an exception.
    */
   public boolean insert(final FL_Attorney_AOL_CountyData b) throws DAOException {
      try {
         return 1 == manager.insert(TABLE, ALL_COLS, new Object[] { new Integer(b.AttorneyID), new Integer(b.aolid), new Integer(b.CountyID) });
      } catch (SQLException e) {
         throw new DAOException("Can not insert data", e);
      } finally {
         manager.subClose();
      }
   }

   /**
    * Looks up the row matching all three fields of b and, if one is found, copies the first row
    * back into b. Every column is a key, so the copied values equal the lookup values and the
    * result mainly tells whether the row exists.
    */
   public boolean select(final FL_Attorney_AOL_CountyData b) throws DAOException {
      try {
         ResultSet rs = manager.select(TABLE, ALL_COLS, KEY_COLS, new Object[] { new Integer(b.AttorneyID), new Integer(b.aolid), new Integer(b.CountyID) });
         if (rs.next()) {
            b.AttorneyID = rs.getInt(1); 
            b.aolid = rs.getInt(2); 
            b.CountyID = rs.getInt(3); 
            return true;         
         }
         return false;
      } catch (SQLException e) {
         throw new DAOException("Can not select data", e);
      } finally {
         manager.subClose();
      }
   }
   
   /**
    * Both arrays hold the same three values and all three columns are keys, so a matched row is
    * written with the values it already has; true means the manager reported exactly one affected
    * row.
    */
   public boolean update(final FL_Attorney_AOL_CountyData b) throws DAOException {
      try {
         return 1 == manager.update(TABLE, ALL_COLS, 
            new Object[] { new Integer(b.AttorneyID), new Integer(b.aolid), new Integer(b.CountyID) },
            KEY_COLS, 
            new Object[] { new Integer(b.AttorneyID), new Integer(b.aolid), new Integer(b.CountyID) }
         );
      } catch (SQLException e) {
         throw new DAOException("Can not update data", e);
      } finally {
         manager.subClose();
      }
   }

   /**
    * Deletes by all three IDs taken from b; zero matches return false rather than throwing.
    */
   public boolean remove(final FL_Attorney_AOL_CountyData b) throws DAOException {
      try {
         return 1 == manager.delete(TABLE, KEY_COLS, new Object[] { new Integer(b.AttorneyID), new Integer(b.aolid), new Integer(b.CountyID) });
      } catch (SQLException e) {
         throw new DAOException("Can not remove data", e);
      } finally {
         manager.subClose();
      }
   }
   
   public boolean removeByKey(int AttorneyID, int aolid, int CountyID) throws DAOException {
      try {
         return 1 == manager.delete(TABLE, KEY_COLS, new Object[] { new Integer(AttorneyID), new Integer(aolid), new Integer(CountyID) });
      } catch (SQLException e) {
         throw new DAOException("Can not delete data", e);
      } finally {
         manager.subClose();
      }
   }

   /**
    * Selects only the key columns and returns whether the result has at least one row; the result
    * set is read no further before subClose runs.
    */
   public boolean existsByKey(int AttorneyID, int aolid, int CountyID) throws DAOException {
      try {
         return manager.select(TABLE, KEY_COLS, KEY_COLS, new Object[] { new Integer(AttorneyID), new Integer(aolid), new Integer(CountyID) }).next();
      } catch (SQLException e) {
         throw new DAOException("Can not select data", e);
      } finally {
         manager.subClose();
      }
   }
   
   public List<FL_Attorney_AOL_CountyBean> selectAll() throws DAOException {
      try {
         // With no key columns or values given, no row filter is passed and each returned row is
         // mapped; an empty result gives an empty list, never null.
         ResultSet rs = manager.select(TABLE, ALL_COLS, (Column[]) null, null);
         List<FL_Attorney_AOL_CountyBean> list = new LinkedList<FL_Attorney_AOL_CountyBean>();
         while (rs.next()) {
            FL_Attorney_AOL_CountyBean b = new FL_Attorney_AOL_CountyBean ();
            b.AttorneyID = rs.getInt(1); 
            b.aolid = rs.getInt(2); 
            b.CountyID = rs.getInt(3); 
            list.add(b);
         }
         return list;
      } catch (SQLException e) {
         throw new DAOException("Can not select data", e);
      } finally {
         manager.subClose();
      }
   }

   /**
    * On a one-row insert, returns a new bean built from the arguments themselves, not read back
    * from the table.
    */
   public FL_Attorney_AOL_CountyBean create(int AttorneyID, int aolid, int CountyID) throws DAOException {
      try {
         Column[] columns = ALL_COLS;
         Object  [] values = { new Integer(AttorneyID), new Integer(aolid), new Integer(CountyID) };
         if (1 == manager.insert(TABLE, columns, values)) {
            FL_Attorney_AOL_CountyBean b = new FL_Attorney_AOL_CountyBean ();
            b.AttorneyID = AttorneyID;
            b.aolid = aolid;
            b.CountyID = CountyID;
            return b;
         }
         // A row count other than 1 gives null instead of an exception, so callers must check for
         // null.
         return null;
      
      } catch (SQLException e) {
         throw new DAOException(e);
      } finally {
         manager.subClose();
      }
   }
   
   
   /**
    * Each static helper owns its manager and closes it in finally, so the close also happens when
    * the DAO call throws.
    */
   public static boolean Insert(FL_Attorney_AOL_CountyData b) throws DAOException {
      DBManager manager = DBManager.Local.get();
      FL_Attorney_AOL_CountyDataDAO dao = new FL_Attorney_AOL_CountyDataDAOImpl(manager);
      try {
         return dao.insert(b);
      } finally {
         manager.close();
      }
   }

   public static boolean Select(FL_Attorney_AOL_CountyData b) throws DAOException {
      DBManager manager = DBManager.Local.get();
      FL_Attorney_AOL_CountyDataDAO dao = new FL_Attorney_AOL_CountyDataDAOImpl(manager);
      try {
         return dao.select(b);
      } finally {
         manager.close();
      }
   }

   public static boolean Update(FL_Attorney_AOL_CountyData b) throws DAOException {
      DBManager manager = DBManager.Local.get();
      FL_Attorney_AOL_CountyDataDAO dao = new FL_Attorney_AOL_CountyDataDAOImpl(manager);
      try {
         return dao.update(b);
      } finally {
         manager.close();
      }
   }

   public static boolean Remove(FL_Attorney_AOL_CountyData b) throws DAOException {
      DBManager manager = DBManager.Local.get();
      FL_Attorney_AOL_CountyDataDAO dao = new FL_Attorney_AOL_CountyDataDAOImpl(manager);
      try {
         return dao.remove(b);
      } finally {
         manager.close();
      }
   }

   public static boolean RemoveByKey(int AttorneyID, int aolid, int CountyID) throws DAOException {
      DBManager manager = DBManager.Local.get();
      FL_Attorney_AOL_CountyDataDAO dao = new FL_Attorney_AOL_CountyDataDAOImpl(manager);
      try {
         return dao.removeByKey(AttorneyID, aolid, CountyID);
      } finally {
         manager.close();
      }
   }

   public static boolean ExistsByKey(int AttorneyID, int aolid, int CountyID) throws DAOException {
      DBManager manager = DBManager.Local.get();
      FL_Attorney_AOL_CountyDataDAO dao = new FL_Attorney_AOL_CountyDataDAOImpl(manager);
      try {
            return dao.existsByKey(AttorneyID, aolid, CountyID);
      } finally {
         manager.close();
      }
   }

   public static List<FL_Attorney_AOL_CountyBean> SelectAll() throws DAOException {
      DBManager manager = DBManager.Local.get();
      FL_Attorney_AOL_CountyDataDAO dao = new FL_Attorney_AOL_CountyDataDAOImpl(manager);
      try {
         return dao.selectAll();
      } finally {
         manager.close();
      }
   }

   public static FL_Attorney_AOL_CountyBean Create(int AttorneyID, int aolid, int CountyID) throws DAOException {
      DBManager manager = DBManager.Local.get();
      FL_Attorney_AOL_CountyDataDAO dao = new FL_Attorney_AOL_CountyDataDAOImpl(manager);
      try {
         return dao.create(AttorneyID, aolid, CountyID);
      } finally {
         manager.close();
      }
   }

   // COLUMNS
   private static final Type T_INTEGER = new Type("int", 4, -1, -1);
   
   public static final Column C_ATTORNEYID = new Column("AttorneyID", T_INTEGER);
   public static final Column C_AOLID = new Column("aolid", T_INTEGER);
   public static final Column C_COUNTYID = new Column("CountyID", T_INTEGER);
   
   /**
    * Lists the same three columns as ALL_COLS, so every column is part of the key and every lookup
    * matches on all three IDs.
    */
   public static final Column[] KEY_COLS = 
   { C_ATTORNEYID, C_AOLID, C_COUNTYID };

   public static final Column[] ALL_COLS = 
   { C_ATTORNEYID, C_AOLID, C_COUNTYID };

   // TABLE
   public static Table TABLE = defineTable();

   /**
    * Runs during static initialisation when TABLE is assigned. That assignment comes after
    * ALL_COLS in the source, so ALL_COLS is already set; moving TABLE above the column fields
    * would pass null to setColumns.
    */
   public static Table defineTable() {
      Table table = new Table("[WORKGROUP\\AppOwner].tjnc_Attorneys_AOLs_Counties");
      table.setColumns(ALL_COLS);
      return table;
   } 
}
