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

/** This class is one of a set of generated utility classes to help with database transactions
 * corresponding to SQL tables in the MM Database library.
 * <p>To use this class as intended, import {@link DBManager}, {@link Column}, {@link DAOException} and
 *  the class that you are interfacing with. Use the static factory method to get a DAO object.
 *  With that object, you have access to a common pattern of methods to operate on.
 *  <p>Usually, all methods in this class will exhibit the same behavior: {@link java.sql.SQLException} errors are
 *  wrapped in a {@link DAOException}. The exception to that is the <code>boolean select(x)</code> method which 
 * returns true/false if the DB <code>Select</code> succeeded:
 * <pre><code>
 *   Thing thing = new Thing();
 *   ...
 *   if (ThingDAO.Factory.getDAO().select(thing))
 *   {
 *     println("Read from data: " + thing);
 *   }
 *   else
 *   {
 *     println("Could not read data");
 *   }
 * </code></pre>
 * <p>But a partial data bean (with key column values filled) will read the database for the remaining values:
 * <pre><code>
 *   Thing thing = new Thing(1234);
 *   ...
 *   if (ThingDAO.Factory.getDAO().select(thing))
 *   {
 *     println("Read from data: " + thing);
 *   }
 *   else
 *   {
 *     println("Could not read data for given key");
 *   }
 * </code></pre>
 * @see DBManager
 * @see Column
 * 
 * @columns AttorneyID,LanguageID
 */

public class FL_Attorney_LanguageDataDAOImpl extends DBMS.BaseDAO implements FL_Attorney_LanguageDataDAO
{
/** Creates a DAO working through the given database manager.  */
  public FL_Attorney_LanguageDataDAOImpl(DBManager dbm) { super(dbm); }

  /**
   * Inserts one row from both key fields and reports true only when exactly one row was affected,
   * so a zero count returns false rather than throwing.
   */
  public boolean insert(FL_Attorney_LanguageData x) throws DAOException
  {
    try
    {
    // The int fields are boxed because the manager takes an Object array whose order must match
    // ALL_COLS, AttorneyID first and LanguageID second.
    return (1 == manager.insert(TABLE, ALL_COLS,
                                new Object[]{ new Integer(x.AttorneyID),new Integer(x.LanguageID) }));
    }
    catch (SQLException ex){ throw new DAOException("Can not insert data",ex); }
    finally { manager.subClose(); }
  }

  /**
   * Looks the row up by both key fields and refills the same two fields from the first matching
   * row, returning false when no row matches.
   */
  public boolean select(FL_Attorney_LanguageData x) throws DAOException
  {
    try
    {
    ResultSet rs = manager.select(TABLE,ALL_COLS,KEY_COLS,new Object[]{new Integer(x.AttorneyID),new Integer(x.LanguageID) });
    // Only the first row is read; since both columns form the key, at most one row can match.
    if (rs.next())
    {
      // Column indexes are 1-based in JDBC, so the pre-increment yields 1 and then 2 in ALL_COLS
      // order.
      int i=0;
      x.AttorneyID=rs.getInt(++i);
      x.LanguageID=rs.getInt(++i);
      return true;
    }
    return false;
    }
    catch (SQLException ex) { throw new DAOException("Can not select data",ex); }
    finally { manager.subClose(); }
  }

  /**
   * Every column is also a key column, so this writes back the values it searches by; it returns
   * true only when exactly one row matched.
   */
  public boolean update(FL_Attorney_LanguageData x) throws DAOException
  {
    try
    {
    return (1 == manager.update(TABLE, ALL_COLS,
                                new Object[]{ new Integer(x.AttorneyID),new Integer(x.LanguageID)},
                                KEY_COLS,
                                new Object[]{ new Integer(x.AttorneyID),new Integer(x.LanguageID)}));
    }
    catch (SQLException ex) { throw new DAOException("Can not update data",ex); }
    finally { manager.subClose(); }
  }

  /**
   * Deletes the row matching both key fields of the bean; true only for exactly one deleted row.
   */
  public boolean remove(FL_Attorney_LanguageData x) throws DAOException
  {
    try
    {
    return (1 == manager.delete(TABLE, KEY_COLS,
                                new Object[]{ new Integer(x.AttorneyID),new Integer(x.LanguageID)}));
    }
    catch (SQLException ex) { throw new DAOException("Can not remove data",ex); }
    finally { manager.subClose(); }
  }

  public boolean removeByKey(int attorneyID, int languageID) throws DAOException
  {
    try
    {
    return (1 == manager.delete(TABLE, KEY_COLS,
                                new Object[]{ new Integer(attorneyID),new Integer(languageID)}));
    }
    catch (SQLException ex) { throw new DAOException("Can not delete data",ex); }
    finally { manager.subClose(); }
  }

  /**
   * Selects only the key columns, since the existence of a first row is all this answers.
   */
  public boolean existsByKey(int attorneyID, int languageID) throws DAOException
  {
    try
    {
    return manager.select(TABLE, KEY_COLS, KEY_COLS,
                                new Object[]{new Integer(attorneyID),new Integer(languageID)}).next(); 
    }
    catch (SQLException ex) { throw new DAOException("Can not select data",ex); }
    finally { manager.subClose(); }
  }

  /**
   * Reads every row of the table with no filter; an empty table gives an empty list, never null.
   */
  public List<FL_Attorney_LanguageBean> selectAll() throws DAOException
  {
    try
    {
    // Null key columns and values mean no WHERE condition is applied.
    ResultSet rs = manager.select(TABLE, ALL_COLS,(Column[])null,null); 

    List<FL_Attorney_LanguageBean> list = new LinkedList<FL_Attorney_LanguageBean>();
    while (rs.next())
    {
      FL_Attorney_LanguageBean bean = new FL_Attorney_LanguageBean();
      int i=0;
      bean.AttorneyID=rs.getInt(++i);
      bean.LanguageID=rs.getInt(++i);
      list.add(bean);
    }
    return list; 
    }
    catch (SQLException ex) { throw new DAOException("Can not select data",ex); }
    finally {manager.subClose(); }
  }

  /**
   * Inserts a row and returns a new bean holding the given keys, or null when the insert count is
   * not exactly one.
   */
  public FL_Attorney_LanguageBean create(int attorneyID, int languageID) throws DAOException
  {
    try
    {
    if (1 == manager.insert(TABLE,ALL_COLS, new Object[]{ new Integer(attorneyID),new Integer(languageID)}))
    {
      FL_Attorney_LanguageBean bean = new FL_Attorney_LanguageBean();
      bean.AttorneyID = attorneyID;
      bean.LanguageID = languageID;
      return bean;
    }
    return null;
    }
    catch (SQLException ex){ throw new DAOException(ex); }
    finally { manager.subClose(); }
  }

  /**
   * The two -1 values are passed to Type unchanged for both integer columns.
   */
  private static final Type T_INTEGER = new Type("int", Types.INTEGER, -1, -1);
  public static final Column C_ATTORNEYID = new Column("AttorneyID", T_INTEGER);
  public static final Column C_LANGUAGEID = new Column("LanguageID", T_INTEGER);

  /**
   * Both columns make up the key, so KEY_COLS and ALL_COLS list the same columns in the same
   * order, and every value array above follows that order.
   */
  public static final Column[] KEY_COLS = { C_ATTORNEYID, C_LANGUAGEID };
  public static final Column[] ALL_COLS = { C_ATTORNEYID, C_LANGUAGEID };

  /**
   * Initialised after the column constants above, so defineTable sees ALL_COLS already set; moving
   * this line above them would leave the columns null.
   */
  public static Table TABLE = defineTable();
  public static Table defineTable()
  {
    Table tab = new Table("dbo.tjnc_Attorneys_Languages");
    tab.setColumns(ALL_COLS);
    return tab;
  }

/** Do a Java-based insert of information for a {@link FL_Attorney_LanguageData}
 * <br>The chief advantage here is the connection management. The database
 * manager is closed when done.
 * @throws DAOException wrapper for any errors that come back from the DB manipulation
 */
  public static boolean Insert(FL_Attorney_LanguageData x) throws DAOException
  {
    // Each static helper takes a manager from DBManager.Local and closes it in finally, even when
    // the DAO call throws.
    DBManager dbm = DBManager.Local.get();
    FL_Attorney_LanguageDataDAO dao = new FL_Attorney_LanguageDataDAOImpl(dbm);
    try { return dao.insert(x); }
    finally { dbm.close(); }
  }

/** Do a Java-based select of information for a {@link FL_Attorney_LanguageData}
 * <br>The chief advantage here is the connection management. The database
 * manager is closed when done.
 * @throws DAOException wrapper for any errors that come back from the DB manipulation
 */
  public static boolean Select(FL_Attorney_LanguageData x) throws DAOException
  {
    DBManager dbm = DBManager.Local.get();
    FL_Attorney_LanguageDataDAO dao = new FL_Attorney_LanguageDataDAOImpl(dbm);
    try { return dao.select(x); }
    finally { dbm.close(); }
  }

/** Do a Java-based update of information for a {@link FL_Attorney_LanguageData}
 * <br>The chief advantage here is the connection management. The database
 * manager is closed when done.
 * @throws DAOException wrapper for any errors that come back from the DB manipulation
 */
  public static boolean Update(FL_Attorney_LanguageData x) throws DAOException
  {
    DBManager dbm = DBManager.Local.get();
    FL_Attorney_LanguageDataDAO dao = new FL_Attorney_LanguageDataDAOImpl(dbm);
    try { return dao.update(x); }
    finally { dbm.close(); }
  }

/** Do a Java-based remove of information for a {@link FL_Attorney_LanguageData}
 * <br>The chief advantage here is the connection management. The database
 * manager is closed when done.
 * @throws DAOException wrapper for any errors that come back from the DB manipulation
 */
  public static boolean Remove(FL_Attorney_LanguageData x) throws DAOException
  {
    DBManager dbm = DBManager.Local.get();
    FL_Attorney_LanguageDataDAO dao = new FL_Attorney_LanguageDataDAOImpl(dbm);
    try { return dao.remove(x); }
    finally { dbm.close(); }
  }

/** Do a Java-based removeByKey of information for a {@link FL_Attorney_LanguageData}
 * <br>The chief advantage here is the connection management. The database
 * manager is closed when done.
 * @throws DAOException wrapper for any errors that come back from the DB manipulation
 */
  public static boolean RemoveByKey(int attorneyID, int languageID) throws DAOException
  {
    DBManager dbm = DBManager.Local.get();
    FL_Attorney_LanguageDataDAO dao = new FL_Attorney_LanguageDataDAOImpl(dbm);
    try { return dao.removeByKey(attorneyID, languageID); }
    finally { dbm.close(); }
  }

/** Do a Java-based existsByKey of information for a {@link FL_Attorney_LanguageData}
 * <br>The chief advantage here is the connection management. The database
 * manager is closed when done.
 * @throws DAOException wrapper for any errors that come back from the DB manipulation
 */
  public static boolean ExistsByKey(int attorneyID, int languageID) throws DAOException
  {
    DBManager dbm = DBManager.Local.get();
    FL_Attorney_LanguageDataDAO dao = new FL_Attorney_LanguageDataDAOImpl(dbm);
    try { return dao.existsByKey(attorneyID, languageID); }
    finally { dbm.close(); }
  }

/** Do a Java-based selectAll of information for a {@link FL_Attorney_LanguageData}
 * <br>The chief advantage here is the connection management. The database
 * manager is closed when done.
 * @throws DAOException wrapper for any errors that come back from the DB manipulation
 */
  public static List<FL_Attorney_LanguageBean> SelectAll() throws DAOException
  {
    DBManager dbm = DBManager.Local.get();
    FL_Attorney_LanguageDataDAO dao = new FL_Attorney_LanguageDataDAOImpl(dbm);
    try { return dao.selectAll(); }
    finally { dbm.close(); }
  }

/** Do a Java-based create of information for a {@link FL_Attorney_LanguageData}
 * <br>The chief advantage here is the connection management. The database
 * manager is closed when done.
 * @throws DAOException wrapper for any errors that come back from the DB manipulation
 */
  public static FL_Attorney_LanguageBean Create(int attorneyID, int languageID) throws DAOException
  {
    DBManager dbm = DBManager.Local.get();
    FL_Attorney_LanguageDataDAO dao = new FL_Attorney_LanguageDataDAOImpl(dbm);
    try { return dao.create(attorneyID, languageID); }
    finally { dbm.close(); }
  }

}
