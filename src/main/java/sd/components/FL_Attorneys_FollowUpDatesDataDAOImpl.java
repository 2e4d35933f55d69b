/*
 * Maps FL_Attorneys_FollowUpDatesData to a table through a DBManager. Each instance method builds
 * values in ALL_COLS order, calls the manager's insert, select, update or delete, and copies
 * result columns back by position. Every instance method calls manager.subClose in its finally
 * block and turns SQLException into DAOException. The static wrappers get a manager from
 * DBManager.Local, run one instance method, then close the manager. The static Type, Column and
 * Table definitions at the bottom describe the schema and depend on their textual order.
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

public class FL_Attorneys_FollowUpDatesDataDAOImpl extends DBMS.BaseDAO implements FL_Attorneys_FollowUpDatesDataDAO
{
  public FL_Attorneys_FollowUpDatesDataDAOImpl(DBManager manager)
  {
    super(manager);
  }

  @Override
  public boolean insert(FL_Attorneys_FollowUpDatesData data) throws DAOException
  {
    try
    {
      // These values must line up one-for-one with ALL_COLS. Changing one without the other pairs
      // values with the wrong columns.
      final Object[] values = { Integer.valueOf(data.AttorneyFollowUpID), Integer.valueOf(data.AttorneyID), Integer.valueOf(data.FollowUpCategoryID), data.FollowUpDate, data.DateCompleted };

      // Returns true only when exactly one row is reported inserted. Any other count gives false,
      // not an exception.
      return 1 == manager.insert(TABLE, ALL_COLS, values);
    }
    catch(final SQLException e)
    {
      throw new DAOException("Can not insert data", e);
    }
    finally
    {
      manager.subClose();
    }
  }

  @Override
  public boolean select(FL_Attorneys_FollowUpDatesData data) throws DAOException
  {
    try
    {
      // The row is chosen by the key already in data. The other fields of data are ignored on
      // input.
      final ResultSet results = manager.select(TABLE, ALL_COLS, KEY_COL, Integer.valueOf(data.AttorneyFollowUpID));

      // With no matching row, data is left unchanged and false is returned.
      if(! results.next())
      {
        return false;
      }

      // Columns are read by 1-based position in ALL_COLS order: col++ yields 1 for
      // AttorneyFollowUpID up to 5 for DateCompleted. Reordering ALL_COLS without these lines
      // would swap fields.
      int col = 1;

      data.AttorneyFollowUpID = results.getInt(col++);
      data.AttorneyID = results.getInt(col++);
      data.FollowUpCategoryID = results.getInt(col++);
      // JDBC getDate returns null for SQL NULL, while getInt above reads NULL as 0.
      data.FollowUpDate = results.getDate(col++);
      data.DateCompleted = results.getDate(col++);

      return true;
    }
    catch(final SQLException e)
    {
      throw new DAOException("Can not select data", e);
    }
    finally
    {
      manager.subClose();
    }
  }

  @Override
  public boolean update(FL_Attorneys_FollowUpDatesData data) throws DAOException
  {
    try
    {
      // All five columns are written, including the key. The key is set to the same value that
      // selects the row, so the key itself does not change.
      final Object[] values = { Integer.valueOf(data.AttorneyFollowUpID), Integer.valueOf(data.AttorneyID), Integer.valueOf(data.FollowUpCategoryID), data.FollowUpDate, data.DateCompleted };

      // Returns false when no row has that key, and also when more than one row matched.
      return 1 == manager.update(TABLE, ALL_COLS, values, KEY_COL, Integer.valueOf(data.AttorneyFollowUpID));
    }
    catch(final SQLException e)
    {
      throw new DAOException("Can not update data", e);
    }
    finally
    {
      manager.subClose();
    }
  }

  @Override
  public boolean remove(FL_Attorneys_FollowUpDatesData data) throws DAOException
  {
    try
    {
      // Uses only data.AttorneyFollowUpID, so it behaves the same as removeByKey with that id.
      return 1 == manager.delete(TABLE, KEY_COL, Integer.valueOf(data.AttorneyFollowUpID));
    }
    catch(final SQLException e)
    {
      throw new DAOException("Can not remove data", e);
    }
    finally
    {
      manager.subClose();
    }
  }

  @Override
  public boolean removeByKey(int key) throws DAOException
  {
    try
    {
      return 1 == manager.delete(TABLE, KEY_COL, Integer.valueOf(key));
    }
    catch(final SQLException e)
    {
      throw new DAOException("Can not delete data", e);
    }
    finally
    {
      manager.subClose();
    }
  }

  @Override
  public boolean existsByKey(int key) throws DAOException
  {
    try
    {
      // Only presence matters, so only the key column is fetched. The result is true when at least
      // one row comes back.
      final ResultSet results = manager.select(TABLE, KEY_COLS, KEY_COL, Integer.valueOf(key));

      return results.next();
    }
    catch(final SQLException e)
    {
      throw new DAOException("Can not select data", e);
    }
    finally
    {
      manager.subClose();
    }
  }

  @Override
  public List<FL_Attorneys_FollowUpDatesBean> selectAll() throws DAOException
  {
    try
    {
      // Passes null for both the match columns and the value, unlike the keyed calls. Each row the
      // manager returns becomes a bean.
      final ResultSet results = manager.select(TABLE, ALL_COLS, (Column[] )null, null);
      // If no rows come back, the empty list is returned, not null.
      final List<FL_Attorneys_FollowUpDatesBean> list = new LinkedList<FL_Attorneys_FollowUpDatesBean>();

      while(results.next())
      {
        // A fresh bean for each row keeps list entries independent. Columns are read by position,
        // the same way as in select.
        final FL_Attorneys_FollowUpDatesBean data = new FL_Attorneys_FollowUpDatesBean();
        int col = 1;

        data.AttorneyFollowUpID = results.getInt(col++);
        data.AttorneyID = results.getInt(col++);
        data.FollowUpCategoryID = results.getInt(col++);
        data.FollowUpDate = results.getDate(col++);
        data.DateCompleted = results.getDate(col++);

        list.add(data);
      }

      return list;
    }
    catch(final SQLException e)
    {
      throw new DAOException("Can not select data", e);
    }
    finally
    {
      manager.subClose();
    }
  }

  @Override
  public FL_Attorneys_FollowUpDatesBean create(int AttorneyFollowUpID, int AttorneyID, int FollowUpCategoryID, java.sql.Date FollowUpDate, java.sql.Date DateCompleted) throws DAOException
  {
    try
    {
      final Column[] columns = ALL_COLS;
      final Object[] values = { Integer.valueOf(AttorneyFollowUpID), Integer.valueOf(AttorneyID), Integer.valueOf(FollowUpCategoryID), FollowUpDate, DateCompleted };

      // A row count other than 1 yields null instead of an exception, so callers must check for
      // null.
      if(1 != manager.insert(TABLE, columns, values))
      {
        return null;
      }

      // The bean is built from the arguments, not read back from the table. Any value the database
      // changes or fills in on insert is not reflected here.
      final FL_Attorneys_FollowUpDatesBean bean = new FL_Attorneys_FollowUpDatesBean();

      bean.AttorneyFollowUpID = AttorneyFollowUpID;
      bean.AttorneyID = AttorneyID;
      bean.FollowUpCategoryID = FollowUpCategoryID;
      bean.FollowUpDate = FollowUpDate;
      bean.DateCompleted = DateCompleted;

      return bean;
    }
    catch(final SQLException e)
    {
      throw new DAOException(e);
    }
    finally
    {
      manager.subClose();
    }
  }

  @Override
  public FL_Attorneys_FollowUpDatesBean create(int AttorneyFollowUpID) throws DAOException
  {
    try
    {
      // Only the key column is inserted. The other columns get whatever the table supplies for
      // omitted columns, while the returned bean keeps 0 and null for them.
      final Column[] columns = KEY_COLS;
      final Object[] values = { Integer.valueOf(AttorneyFollowUpID) };

      if(1 != manager.insert(TABLE, columns, values))
      {
        return null;
      }

      final FL_Attorneys_FollowUpDatesBean bean = new FL_Attorneys_FollowUpDatesBean();

      bean.AttorneyFollowUpID = AttorneyFollowUpID;

      return bean;
    }
    catch(final SQLException e)
    {
      throw new DAOException(e);
    }
    finally
    {
      manager.subClose();
    }
  }

  /**
   * Every static wrapper follows this pattern: get a manager, build a DAO on it, delegate, and
   * close the manager in finally after the DAO method has already called subClose. A DAOException
   * reaches the caller unchanged.
   */
  public static boolean Insert(FL_Attorneys_FollowUpDatesData data) throws DAOException
  {
    final DBManager manager = DBManager.Local.get();
    final FL_Attorneys_FollowUpDatesDataDAO dao = new FL_Attorneys_FollowUpDatesDataDAOImpl(manager);

    try
    {
      return dao.insert(data);
    }
    finally
    {
      manager.close();
    }
  }

  public static boolean Select(FL_Attorneys_FollowUpDatesData data) throws DAOException
  {
    final DBManager manager = DBManager.Local.get();
    final FL_Attorneys_FollowUpDatesDataDAO dao = new FL_Attorneys_FollowUpDatesDataDAOImpl(manager);

    try
    {
      return dao.select(data);
    }
    finally
    {
      manager.close();
    }
  }

  public static boolean Update(FL_Attorneys_FollowUpDatesData data) throws DAOException
  {
    final DBManager manager = DBManager.Local.get();
    final FL_Attorneys_FollowUpDatesDataDAO dao = new FL_Attorneys_FollowUpDatesDataDAOImpl(manager);

    try
    {
      return dao.update(data);
    }
    finally
    {
      manager.close();
    }
  }

  public static boolean Remove(FL_Attorneys_FollowUpDatesData data) throws DAOException
  {
    final DBManager manager = DBManager.Local.get();
    final FL_Attorneys_FollowUpDatesDataDAO dao = new FL_Attorneys_FollowUpDatesDataDAOImpl(manager);

    try
    {
      return dao.remove(data);
    }
    finally
    {
      manager.close();
    }
  }

  public static boolean RemoveByKey(int key) throws DAOException
  {
    final DBManager manager = DBManager.Local.get();
    final FL_Attorneys_FollowUpDatesDataDAO dao = new FL_Attorneys_FollowUpDatesDataDAOImpl(manager);

    try
    {
      return dao.removeByKey(key);
    }
    finally
    {
      manager.close();
    }
  }

  public static boolean ExistsByKey(int key) throws DAOException
  {
    final DBManager manager = DBManager.Local.get();
    final FL_Attorneys_FollowUpDatesDataDAO dao = new FL_Attorneys_FollowUpDatesDataDAOImpl(manager);

    try
    {
      return dao.existsByKey(key);
    }
    finally
    {
      manager.close();
    }
  }

  public static List<FL_Attorneys_FollowUpDatesBean> SelectAll() throws DAOException
  {
    final DBManager manager = DBManager.Local.get();
    final FL_Attorneys_FollowUpDatesDataDAO dao = new FL_Attorneys_FollowUpDatesDataDAOImpl(manager);

    try
    {
      return dao.selectAll();
    }
    finally
    {
      manager.close();
    }
  }

  public static FL_Attorneys_FollowUpDatesBean Create(int AttorneyFollowUpID, int AttorneyID, int FollowUpCategoryID, java.sql.Date FollowUpDate, java.sql.Date DateCompleted) throws DAOException
  {
    final DBManager manager = DBManager.Local.get();
    final FL_Attorneys_FollowUpDatesDataDAO dao = new FL_Attorneys_FollowUpDatesDataDAOImpl(manager);

    try
    {
      return dao.create(AttorneyFollowUpID, AttorneyID, FollowUpCategoryID, FollowUpDate, DateCompleted);
    }
    finally
    {
      manager.close();
    }
  }

  public static FL_Attorneys_FollowUpDatesBean Create(int AttorneyFollowUpID) throws DAOException
  {
    final DBManager manager = DBManager.Local.get();
    final FL_Attorneys_FollowUpDatesDataDAO dao = new FL_Attorneys_FollowUpDatesDataDAOImpl(manager);

    try
    {
      return dao.create(AttorneyFollowUpID);
    }
    finally
    {
      manager.close();
    }
  }

  /**
   * These types are declared before the columns that use them because static initializers run in
   * textual order.
   */
  private static final Type T_INTEGER = new Type("int", Types.INTEGER, -1, -1);
  private static final Type T_DATE = new Type("date", Types.DATE, -1, -1);

  public static final Column C_ATTORNEYFOLLOWUPID = new Column("AttorneyFollowUpID", T_INTEGER);
  public static final Column C_ATTORNEYID = new Column("AttorneyID", T_INTEGER);
  public static final Column C_FOLLOWUPCATEGORYID = new Column("FollowUpCategoryID", T_INTEGER);
  public static final Column C_FOLLOWUPDATE = new Column("FollowUpDate", T_DATE);
  public static final Column C_DATECOMPLETED = new Column("DateCompleted", T_DATE);

  /**
   * KEY_COLS and KEY_COL name the same column. The array serves as a column list for insert and
   * select, and the single value serves as the match column.
   */
  public static final Column[] KEY_COLS = { C_ATTORNEYFOLLOWUPID };
  public static final Column KEY_COL = C_ATTORNEYFOLLOWUPID;
  /**
   * This order is the contract for every values array and every positional read in this class.
   */
  public static final Column[] ALL_COLS = { C_ATTORNEYFOLLOWUPID, C_ATTORNEYID, C_FOLLOWUPCATEGORYID, C_FOLLOWUPDATE, C_DATECOMPLETED };

  /**
   * Initialized after ALL_COLS because of textual order. Moving this line above the column arrays
   * would run defineTable while ALL_COLS is still null.
   */
  public static Table TABLE = defineTable();

  public static Table defineTable()
  {
    // The name carries a bracketed schema prefix, which is passed to the manager unchanged.
    final Table table = new Table("[dbo].tjnc_Attorneys_FollowUpDates");
    table.setColumns(ALL_COLS);

    return table;
  }
}
