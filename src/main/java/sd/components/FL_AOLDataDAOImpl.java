/*
 * Implements FL_AOLData persistence over a two-column table by passing TABLE, the column arrays
 * and the aolid key column, all defined at the bottom, to the manager inherited from DBMS.BaseDAO.
 * Instance methods wrap SQLException in DAOException and call manager.subClose in finally, leaving
 * the manager itself open. Each capitalized static twin gets a manager from DBManager.Local.get,
 * runs the instance method on a fresh DAO and closes that manager in finally. Values go in
 * ALL_COLS order, aolid then AOLDescription, and result columns are read by position in that same
 * order.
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

public class FL_AOLDataDAOImpl extends DBMS.BaseDAO implements FL_AOLDataDAO {
    public FL_AOLDataDAOImpl(DBManager manager)
    {
        super(manager);
    }

    public boolean insert(FL_AOLData data)
                throws DAOException
    {
        try
        {
            Object[] vals = new Object[]
            {
                new Integer(data.aolid)
                ,
                data.AOLDescription
                };
            // True only when the manager reports exactly one inserted row; zero or several rows
            // both give false.
            return (1 == this.manager.insert(TABLE, ALL_COLS, vals));
        } catch (SQLException e)
        {
            throw new DAOException("Can not insert data", e);
        } finally
        {
            this.manager.subClose();
        }
    }

    public boolean select(FL_AOLData data)
                throws DAOException
    {
        try
        {
            ResultSet rs =
                        this.manager.select(TABLE, ALL_COLS, KEY_COL, new Integer(
                                    data.aolid)
                                    );
            // When no row has this aolid, the method returns false and leaves data untouched.
            if (!rs.next())
            {
                return false;
            }
            // Both fields are overwritten from the first row; any further rows are not read.
            data.aolid = rs.getInt(1);
            data.AOLDescription = rs.getString(2);
            return true;
        } catch (SQLException e)
        {
            throw new DAOException("Can not select data", e);
        } finally
        {
            this.manager.subClose();
        }
    }

    public boolean update(FL_AOLData data)
                throws DAOException
    {
        try
        {
            Object[] vals = new Object[]
            {

                new Integer(data.aolid)
                ,
                data.AOLDescription
                };
            // Sets both columns on the row matching data.aolid, so the key is rewritten with its
            // own value and cannot change through this call; the result is true only when exactly
            // one row was updated.
            return (1 == this.manager.update(
                        TABLE, ALL_COLS, vals, KEY_COL, new Integer(data.aolid)
                        ));
        } catch (SQLException e)
        {
            throw new DAOException("Can not update data", e);
        } finally
        {
            this.manager.subClose();
        }
    }

    public boolean remove(FL_AOLData data)
                throws DAOException
    {
        try
        {
            // Deletes by data.aolid alone; the description plays no part in matching.
            return (1 == this.manager.delete(
                        TABLE, KEY_COL, new Integer(data.aolid)
                        ));
        } catch (SQLException e)
        {
            throw new DAOException("Can not remove data", e);
        } finally
        {
            this.manager.subClose();
        }
    }

    /**
     * Same delete as remove, but the key comes straight from the argument and the failure message
     * says delete.
     */
    public boolean removeByKey(
                int aolid)
                throws DAOException
    {
        try
        {
            return (1 == this.manager.delete(
                        TABLE, KEY_COL, new Integer(aolid)));
        } catch (SQLException e)
        {
            throw new DAOException("Can not delete data", e);
        } finally
        {
            this.manager.subClose();
        }
    }

    public boolean existsByKey(
                int aolid)
                throws DAOException
    {
        try
        {
            // Fetches only the key column and reports whether at least one row came back.
            return this.manager.select(
                        TABLE, KEY_COLS, KEY_COL, new Integer(aolid)
                        ).
                        next();
        } catch (SQLException e)
        {
            throw new DAOException("Can not select data", e);
        } finally
        {
            this.manager.subClose();
        }
    }

    public List<FL_AOLBean> selectAll()
                throws DAOException
    {
        // The inner try converts SQLException, while the outer finally still runs subClose after a
        // successful or a failed read.
        try
        {
            try
            {
                // Passes no key column or value, unlike select; each returned row becomes one
                // bean, and a result with no rows yields an empty list rather than null.
                ResultSet rs = this.manager.select(TABLE, ALL_COLS, (Column[])null, null);
                List<FL_AOLBean> data = new LinkedList<FL_AOLBean>();
                while (rs.next())
                {
                    // Uses the protected constructor, reachable because this class shares the
                    // package, then sets the protected fields directly.
                    FL_AOLBean element = new FL_AOLBean();
                    element.aolid = rs.getInt(1);
                    element.AOLDescription = rs.getString(2);
                    data.add(element);
                }
                return data;
            } catch (SQLException e)
            {
                throw new DAOException("Can not select data", e);
            }
        } finally
        {
            this.manager.subClose();
        }
    }

    public FL_AOLBean create(
                
                int aolid,
                String aolDescription)
                throws DAOException
    {
        try
        {
            Column[] cols = ALL_COLS;
            Object[] vals = new Object[]
            {
                
                new Integer(aolid)
                ,
                aolDescription
                };
            // Any result other than one inserted row returns null instead of throwing, so callers
            // must null-check.
            if (1 != this.manager.insert(TABLE, cols, vals))
            {
                return null;
            }
            FL_AOLBean data = new FL_AOLBean();
            data.aolid = aolid;
            data.AOLDescription = aolDescription;
            return data;
        } catch (SQLException e)
        {
            // Unlike the other methods, the wrapped exception carries no message of its own.
            throw new DAOException(e);
        } finally
        {
            this.manager.subClose();
        }
    }

    public FL_AOLBean create(int aolid)
                throws DAOException
    {
        try
        {
            // Inserts the key column only; the description is left out of the statement.
            Column[] cols = KEY_COLS;
            Object[] vals = new Object[]
            {
                new Integer(aolid)
                };
            if (1 != this.manager.insert(TABLE, cols, vals))
            {
                return null;
            }
            // The returned bean's AOLDescription stays null and is not read back from the table.
            FL_AOLBean data = new FL_AOLBean();
            data.aolid = aolid;
            return data;
        } catch (SQLException e)
        {
            throw new DAOException(e);
        } finally
        {
            this.manager.subClose();
        }
    }


    public static boolean Insert(FL_AOLData data)
                throws DAOException
    {
        // Each call gets its own manager and closes it even when the DAO throws; the same pattern
        // repeats for every static method below.
        DBManager manager = DBManager.Local.get();
        FL_AOLDataDAO dao = new FL_AOLDataDAOImpl(manager);
        try
        {
            return (dao.insert(data));
        } finally
        {
            manager.close();
        }
    }

    public static boolean Select(FL_AOLData data)
                throws DAOException
    {
        DBManager manager = DBManager.Local.get();
        FL_AOLDataDAO dao = new FL_AOLDataDAOImpl(manager);
        try
        {
            return (dao.select(data));
        } finally
        {
            manager.close();
        }
    }

    public static boolean Update(FL_AOLData data)
                throws DAOException
    {
        DBManager manager = DBManager.Local.get();
        FL_AOLDataDAO dao = new FL_AOLDataDAOImpl(manager);
        try
        {
            return (dao.update(data));
        } finally
        {
            manager.close();
        }
    }

    public static boolean Remove(FL_AOLData data)
                throws DAOException
    {
        DBManager manager = DBManager.Local.get();
        FL_AOLDataDAO dao = new FL_AOLDataDAOImpl(manager);
        try
        {
            return (dao.remove(data));
        } finally
        {
            manager.close();
        }
    }

    public static boolean RemoveByKey(int aolid)
                throws DAOException
    {
        DBManager manager = DBManager.Local.get();
        FL_AOLDataDAO dao = new FL_AOLDataDAOImpl(manager);
        try
        {
            return (dao.removeByKey(
                        aolid)
                        );
        } finally
        {
            manager.close();
        }
    }

    public static boolean ExistsByKey(int aolid)
                throws DAOException
    {
        DBManager manager = DBManager.Local.get();
        FL_AOLDataDAO dao = new FL_AOLDataDAOImpl(manager);
        try
        {
            return (dao.existsByKey(
                        aolid));
        } finally
        {
            manager.close();
        }
    }

    public static List<FL_AOLBean> SelectAll()
                throws DAOException
    {
        DBManager manager = DBManager.Local.get();
        FL_AOLDataDAO dao = new FL_AOLDataDAOImpl(manager);
        try
        {
            return dao.selectAll();
        } finally
        {
            manager.close();
        }
    }

    public static FL_AOLBean Create(
                
                int aolid,
                String aolDescription)
                throws DAOException
    {
        DBManager manager = DBManager.Local.get();
        FL_AOLDataDAO dao = new FL_AOLDataDAOImpl(manager);
        try
        {
            return dao.create(
                
                        aolid,
                        aolDescription);
        } finally
        {
            manager.close();
        }
    }

    public static FL_AOLBean Create(int aolid)
                throws DAOException
    {
        DBManager manager = DBManager.Local.get();
        FL_AOLDataDAO dao = new FL_AOLDataDAOImpl(manager);
        try
        {
            return dao.create(
                        aolid
                        );
        } finally
        {
            manager.close();
        }
    }

    /**
     * Type receives a SQL type name, a java.sql.Types code and two further numbers; the varchar
     * type carries 50 in both its name and its third argument.
     */
    private static final Type T_INTEGER =
                new Type("int", Types.INTEGER, -1, -1);
    private static final Type T_VARCHAR_50 =
                new Type("varchar(50)", Types.VARCHAR, 50, -1);

    public static final Column C_AOLID =
                new Column("aolid", T_INTEGER);
    public static final Column C_AOLDESCRIPTION =
                new Column("AOLDescription", T_VARCHAR_50);

    /**
     * Used where only the key matters: the select list in existsByKey and the key-only create.
     */
    public static final Column[] KEY_COLS = {
                C_AOLID
    };

    /**
     * Where-column for keyed select, update and delete.
     */
    public static final Column KEY_COL = C_AOLID;

    /**
     * Order must match the vals arrays built above and the positional getInt(1) and getString(2)
     * reads.
     */
    public static final Column[] ALL_COLS = {
                C_AOLID,
                C_AOLDESCRIPTION
    };

    /**
     * Static initializers run in textual order, so ALL_COLS is already set when defineTable runs;
     * moving this line above the column constants would hand setColumns a null.
     */
    public static Table TABLE = defineTable();

    public static Table defineTable()
    {

        // The Java escape leaves a single backslash inside the bracketed qualified name.
        Table table = new Table("[WORKGROUP\\dbowner].tlkp_AOLs");
        table.setColumns(ALL_COLS);
        return table;
    }

}
