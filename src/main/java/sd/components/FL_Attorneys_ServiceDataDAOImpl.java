/*
 * Maps attorney-service rows to objects through a DBManager. Each instance method builds an Object
 * array in the column order of ALL_COLS or KEY_COLS and passes it, with the static TABLE, to the
 * manager. It turns SQLException into DAOException and calls subClose in a finally block. The
 * capitalized static methods wrap each instance method for callers that hold no manager: they take
 * one from DBManager.Local and close it afterwards. The column and table definitions at the end
 * are static state shared by every instance.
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

/**
 *  The <code>FL_Attorneys_ServiceDataDAOImpl</code> is used to C/R/U/D rows of the
 *  attorneys/services table (AttorneyID, ServiceID, Fee, DiscountedFee).
 */
public
class      FL_Attorneys_ServiceDataDAOImpl
extends    DBMS.BaseDAO
implements FL_Attorneys_ServiceDataDAO
{
  /**
   * The base class keeps the manager for every method below; instance methods only call subClose
   * on it, and only the static wrappers call close.
   */
  public FL_Attorneys_ServiceDataDAOImpl(DBManager manager)
  {
    super(manager);
  }

  /**
   *  Insert a pojo
   */
  public boolean insert(FL_Attorneys_ServiceData data)
    throws DAOException
  {
    try
    {
      // Values must follow ALL_COLS order (AttorneyID, ServiceID, Fee, DiscountedFee), because the
      // manager receives the column and value arrays side by side.
      Object [] values = new Object[]
      {
        new Integer(data.AttorneyID),
        new Integer(data.ServiceID),
        new Double(data.Fee),
        new Double(data.DiscountedFee),
      };

      // Succeeds only if the manager reports exactly one inserted row; any other count yields
      // false rather than an exception.
      return(manager.insert(TABLE, ALL_COLS, values) == 1);
    }
    catch(SQLException sqle)
    {
      throw new DAOException("Can not insert data", sqle);
    }
    finally
    {
      // Runs on the true or false return and after the SQLException is wrapped, so subClose is
      // reached even when DAOException is thrown.
      manager.subClose();
    }
  }

  /**
   *  Select a pojo
   */
  public boolean select(FL_Attorneys_ServiceData data)
    throws DAOException
  {
    try
    {
      // Only the two key fields of data are read here; they form the lookup values matched against
      // KEY_COLS.
      Object [] values = new Object[]
      {
        new Integer(data.AttorneyID),
        new Integer(data.ServiceID),
      };

      // The positional getters below assume the result columns come back in ALL_COLS order, so
      // column 3 is Fee and column 4 is DiscountedFee; reordering ALL_COLS means changing these
      // indices too.
      ResultSet rs = manager.select(TABLE, ALL_COLS, KEY_COLS, values);
      // With no matching row, data is left untouched and false is returned; if several rows match,
      // only the first is copied.
      if(rs.next() == false)
      {
        return(false);
      }

      // fill the return data object
      data.AttorneyID    = rs.getInt(1);
      data.ServiceID     = rs.getInt(2);
      data.Fee           = rs.getDouble(3);
      data.DiscountedFee = rs.getDouble(4);

      return(true);
    }
    catch(SQLException sqle)
    {
      throw new DAOException("Can not select data", sqle);
    }
    finally
    {
      manager.subClose();
    }
  }

  /**
   *  Update pojo
   */
  public boolean update(FL_Attorneys_ServiceData data)
    throws DAOException
  {
    try
    {
      // The key columns are written too, with the same values used for the match, so the row keeps
      // its key; a data object holds only one key, so update cannot move a row to a different key.
      Object [] upValues = new Object [] {
        new Integer(data.AttorneyID),
        new Integer(data.ServiceID),
        new Double(data.Fee),
        new Double(data.DiscountedFee),
        };
      Object [] keyValues= new Object [] {
        new Integer(data.AttorneyID),
        new Integer(data.ServiceID),
        };

      // True only for exactly one affected row: no match gives false, and a count above one also
      // gives false.
      return(manager.update(TABLE, ALL_COLS, upValues, KEY_COLS, keyValues) == 1);
    }
    catch(SQLException sqle)
    {
      throw new DAOException("Can not update data", sqle);
    }
    finally
    {
      manager.subClose();
    }
  }

  /**
   *  Remove pojo
   */
  public boolean remove(FL_Attorneys_ServiceData data)
    throws DAOException
  {
    try
    {
      Object [] values = new Object [] {
        new Integer(data.AttorneyID),
        new Integer(data.ServiceID),
        };

      // Deletes by key alone, so Fee and DiscountedFee in data play no part; any count other than
      // one returns false.
      return(manager.delete(TABLE, KEY_COLS, values) == 1);
    }
    catch(SQLException sqle)
    {
      throw new DAOException("Can not remove data", sqle);
    }
    finally
    {
      manager.subClose();
    }
  }

  /**
   *  Remove by key
   */
  public boolean removeByKey(int attorneyID, int serviceID)
    throws DAOException
  {
    try
    {
      Object [] values = new Object [] {
        new Integer(attorneyID),
        new Integer(serviceID),
        };

      // Same delete as remove, for callers that hold only the two ids.
      return(manager.delete(TABLE, KEY_COLS, values) == 1);
    }
    catch(SQLException sqle)
    {
      throw new DAOException("Can not delete data", sqle);
    }
    finally
    {
      manager.subClose();
    }
  }

  /**
   *  Check exists by key
   */
  public boolean existsByKey(int attorneyID, int serviceID)
    throws DAOException
  {
    try
    {
      Object [] values = new Object [] {
        new Integer(attorneyID),
        new Integer(serviceID),
      };

      // Selects just the key columns, since only whether a row is present matters.
      ResultSet rs = manager.select(TABLE, KEY_COLS, KEY_COLS, values);

      // True when at least one row matches; the result set is not read any further.
      return(rs.next());
    }
    catch(SQLException sqle)
    {
      throw new DAOException("Can not select data", sqle);
    }
    finally
    {
      manager.subClose();
    }
  }

  public List<FL_Attorneys_ServiceBean> selectAll()
    throws DAOException
  {
    try
    {
      try
      {
        // Unlike select, this passes no key columns or key values, so the call applies no key
        // filter.
        ResultSet r = manager.select(TABLE, ALL_COLS, (Column[])null, (Object[])null);

        // An empty table yields an empty list, never null.
        List<FL_Attorneys_ServiceBean> store = new LinkedList<FL_Attorneys_ServiceBean>();

        while(r.next())
        {
          FL_Attorneys_ServiceBean b = new FL_Attorneys_ServiceBean();

          b.AttorneyID                 = r.getInt(1);
          b.ServiceID                  = r.getInt(2);
          b.Fee                        = r.getDouble(3);
          b.DiscountedFee              = r.getDouble(4);

          store.add(b);
        }

        // Returning from inside the inner try means subClose in the outer finally runs only after
        // every row has been read into the list.
        return(store);
      }
      catch(SQLException e)
      {
        throw new DAOException("Can not select data", e);
      }

    }
    finally
    {
      manager.subClose();
    }
  }

  public FL_Attorneys_ServiceBean create(int attorneyID, int serviceID, double fee, double discountedFee)
    throws DAOException
  {
    try
    {
      Column [] cols = ALL_COLS;
      Object [] values = new Object[]
      {
        new Integer(attorneyID),
        new Integer(serviceID),
        new Double(fee),
        new Double(discountedFee)
      };

      // A count other than one returns null instead of a bean, so callers must check for null; an
      // SQLException here is wrapped with no message.
      if(manager.insert(TABLE, cols, values) != 1)
      {
        return(null);
      }

      // The bean is built from the arguments, not read back from the table.
      FL_Attorneys_ServiceBean b = new FL_Attorneys_ServiceBean();

      b.AttorneyID = attorneyID;
      b.ServiceID = serviceID;
      b.Fee = fee;
      b.DiscountedFee = discountedFee;

      return(b);
    }
    catch(SQLException sqle)
    {
      throw new DAOException(sqle);
    }
    finally
    {
      manager.subClose();
    }
  }

  public FL_Attorneys_ServiceBean create(int attorneyID, int serviceID)
    throws DAOException
  {
    try
    {
      // Only the two key columns are inserted, so the table supplies Fee and DiscountedFee, and
      // the returned bean does not set them.
      Column [] cols = KEY_COLS;
      Object [] values = new Object [] {
        new Integer(attorneyID),
        new Integer(serviceID),
      };

      if(manager.insert(TABLE, cols, values) != 1)
      {
        return(null);
      }

      FL_Attorneys_ServiceBean b = new FL_Attorneys_ServiceBean();

      b.AttorneyID = attorneyID;
      b.ServiceID = serviceID;

      return(b);
    }
    catch(SQLException sqle)
    {
      throw new DAOException(sqle);
    }
    finally
    {
      manager.subClose();
    }
  }

  /**
   *  Insert a pojo
   */
  public static boolean Insert(FL_Attorneys_ServiceData data)
    throws DAOException
  {
    // Each static wrapper takes the manager from DBManager.Local, delegates to a new instance and
    // closes the manager in finally. The instance method's own subClose therefore runs first and
    // close runs second.
    DBManager manager = DBManager.Local.get();
    FL_Attorneys_ServiceDataDAO dao = new FL_Attorneys_ServiceDataDAOImpl(manager);
    try
    {
      return(dao.insert(data));
    }
    finally
    {
      manager.close();
    }
  }

  /**
   *  Select a pojo
   */
  public static boolean Select(FL_Attorneys_ServiceData data)
    throws DAOException
  {
    DBManager manager = DBManager.Local.get();
    FL_Attorneys_ServiceDataDAO dao = new FL_Attorneys_ServiceDataDAOImpl(manager);
    try
    {
      return(dao.select(data));
    }
    finally
    {
      manager.close();
    }
  }

  /**
   *  Update pojo
   */
  public static boolean Update(FL_Attorneys_ServiceData data)
    throws DAOException
  {
    DBManager manager = DBManager.Local.get();
    FL_Attorneys_ServiceDataDAO dao = new FL_Attorneys_ServiceDataDAOImpl(manager);
    try
    {
      return(dao.update(data));
    }
    finally
    {
      manager.close();
    }
  }

  /**
   *  Remove pojo
   */
  public static boolean Remove(FL_Attorneys_ServiceData data)
    throws DAOException
  {
    DBManager manager = DBManager.Local.get();
    FL_Attorneys_ServiceDataDAO dao = new FL_Attorneys_ServiceDataDAOImpl(manager);
    try
    {
      return(dao.remove(data));
    }
    finally
    {
      manager.close();
    }
  }

  /**
   *  Remove by key
   */
  public static boolean RemoveByKey(int attorneyID, int serviceID)
    throws DAOException
  {
    DBManager manager = DBManager.Local.get();
    FL_Attorneys_ServiceDataDAO dao = new FL_Attorneys_ServiceDataDAOImpl(manager);
    try
    {
      return(dao.removeByKey(attorneyID, serviceID));
    }
    finally
    {
      manager.close();
    }
  }

  /**
   *  Check exists by key
   */
  public static boolean ExistsByKey(int attorneyID, int serviceID)
    throws DAOException
  {
    DBManager manager = DBManager.Local.get();
    FL_Attorneys_ServiceDataDAO dao = new FL_Attorneys_ServiceDataDAOImpl(manager);
    try
    {
      return(dao.existsByKey(attorneyID, serviceID));
    }
    finally
    {
      manager.close();
    }
  }

  public static List<FL_Attorneys_ServiceBean> SelectAll()
    throws DAOException
  {
    DBManager manager = DBManager.Local.get();
    FL_Attorneys_ServiceDataDAO dao = new FL_Attorneys_ServiceDataDAOImpl(manager);
    try
    {
      return(dao.selectAll());
    }
    finally
    {
      manager.close();
    }
  }

  public static FL_Attorneys_ServiceBean Create(int attorneyID, int serviceID, double fee, double discountedFee)
    throws DAOException
  {
    DBManager manager = DBManager.Local.get();
    FL_Attorneys_ServiceDataDAO dao = new FL_Attorneys_ServiceDataDAOImpl(manager);
    try
    {
      return(dao.create(attorneyID, serviceID, fee, discountedFee));
    }
    finally
    {
      manager.close();
    }
  }

  public static FL_Attorneys_ServiceBean Create(int attorneyID, int serviceID)
    throws DAOException
  {
    DBManager manager = DBManager.Local.get();
    FL_Attorneys_ServiceDataDAO dao = new FL_Attorneys_ServiceDataDAOImpl(manager);
    try
    {
      return(dao.create(attorneyID, serviceID));
    }
    finally
    {
      manager.close();
    }
  }

  /***************************************************************************
   *
   *  Table and column definitions
   *
   */
  private static final Type T_INTEGER = new Type("int",         4, -1, -1); // 32-bit integer
  private static final Type T_DOUBLE  = new Type("double",      8, -1, -1);

  public static final Column C_ATTORNEYID = new Column("AttorneyID", T_INTEGER);
  public static final Column C_SERVICEID = new Column("ServiceID", T_INTEGER);
  public static final Column C_FEE = new Column("Fee", T_DOUBLE);
  public static final Column C_DISCOUNTEDFEE = new Column("DiscountedFee", T_DOUBLE);

  /**
   * Every key value array above lists AttorneyID before ServiceID to match this order.
   */
  public static final Column [] KEY_COLS = new Column []
  {
    C_ATTORNEYID, C_SERVICEID
  };

  /**
   * The four-column layout used for inserts, updates, full selects and the positional reads.
   */
  public static final Column [] ALL_COLS = new Column []
  {
    C_ATTORNEYID, C_SERVICEID, C_FEE, C_DISCOUNTEDFEE
  };

  /**
   * Static fields initialize in textual order, so this runs after KEY_COLS and ALL_COLS are set;
   * moving it above ALL_COLS would pass null to setColumns.
   */
  public static Table TABLE = defineTable();

  // this method gets called during static init
  public static Table defineTable()
  {
    // The double backslash is a Java escape that puts a single backslash into the table name.
    Table table = new Table("[WORKGROUP\\dbowner].tjnc_Attorneys_Services");
    table.setColumns(ALL_COLS);
    return(table);
  }

}
