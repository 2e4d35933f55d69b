package mm.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * Runs plain prepared statements on a Table, its Columns and key values (values as ? parameters).
 * Each thread has its manager in Local; it takes one connection from the program's DataSource.
 */
public class DBManager {

    /**
     * Static: every manager takes its connection from the one DataSource set at start-up.
     */
    private static DataSource dataSource;

    /** Set by the Spring configuration. */
    public static void setDataSource(DataSource ds) { dataSource = ds; }

    /** The thread's manager; after close() the next get() makes a new one. */
    public static final ThreadLocal<DBManager> Local = ThreadLocal.withInitial(DBManager::new);

    /**
     * Taken on the first statement and kept until close(), so all statements of a thread share it.
     */
    private Connection connection;
    /**
     * Only one statement lives at a time: preparing the next closes this one, and with it any
     * ResultSet a caller still reads.
     */
    private PreparedStatement statement;

    public ResultSet select(Table t, Column[] cols, Column[] where, Object[] vals) throws SQLException {
        // Only the where values are bound; the selected columns go in as names.
        return prepare("SELECT " + join(cols, "%s", ", ") + " FROM " + t.name + where(where), null, null, where, vals).executeQuery();
    }

    public ResultSet select(Table t, Column[] cols, Column where, Object val) throws SQLException {
        return select(t, cols, new Column[] {where}, new Object[] {val});
    }

    public int insert(Table t, Column[] cols, Object[] vals) throws SQLException {
        // Values go by index: vals[k] is bound to cols[k], with parameters counted from 1.
        return prepare("INSERT INTO " + t.name + " (" + join(cols, "%s", ", ") + ") VALUES (" + join(cols, "?", ", ") + ")", cols, vals, null, null).executeUpdate();
    }

    public int update(Table t, Column[] cols, Object[] vals, Column[] where, Object[] wvals) throws SQLException {
        // SET values are bound first, then the where values after them; with two SET columns and
        // one key, the key is parameter 3.
        return prepare("UPDATE " + t.name + " SET " + join(cols, "%s = ?", ", ") + where(where), cols, vals, where, wvals).executeUpdate();
    }

    public int update(Table t, Column[] cols, Object[] vals, Column where, Object wval) throws SQLException {
        return update(t, cols, vals, new Column[] {where}, new Object[] {wval});
    }

    public int delete(Table t, Column[] where, Object[] vals) throws SQLException {
        // A null or empty where array gives no WHERE clause, so the statement covers every row of
        // the table.
        return prepare("DELETE FROM " + t.name + where(where), null, null, where, vals).executeUpdate();
    }

    public int delete(Table t, Column where, Object val) throws SQLException {
        return delete(t, new Column[] {where}, new Object[] {val});
    }

    /** Releases the last statement and its result set; the connection stays open. */
    public void subClose() {
        if (statement != null) try { statement.close(); } catch (SQLException e) {}
        statement = null;
    }

    /** Removes this manager from Local and closes its connection. */
    public void close() {
        // Removed first, so the next Local.get() on this thread makes a fresh manager with its own
        // connection.
        Local.remove();
        subClose();
        // Close failures are ignored; the field is cleared either way.
        if (connection != null) try { connection.close(); } catch (SQLException e) {}
        connection = null;
    }

    private PreparedStatement prepare(String sql, Column[] cols, Object[] vals, Column[] where, Object[] wvals) throws SQLException {
        // The previous statement is closed before the next is made.
        subClose();
        if (connection == null) connection = dataSource.getConnection();
        statement = connection.prepareStatement(sql);
        // bind returns the next free index, so the where values follow the column values.
        bind(bind(1, cols, vals), where, wvals);
        return statement;
    }

    private int bind(int i, Column[] cols, Object[] vals) throws SQLException {
        for (int k = 0; cols != null && k < cols.length; k++, i++) {
            // setNull needs the SQL type, which comes from the column's Type.
            if (vals[k] == null) statement.setNull(i, cols[k].type.sqlType);
            else statement.setObject(i, vals[k]);
        }
        return i;
    }

    /** No WHERE clause when there are no key columns. */
    private static String where(Column[] where) {
        return where == null || where.length == 0 ? "" : " WHERE " + join(where, "%s = ?", " AND ");
    }

    private static String join(Column[] cols, String format, String sep) {
        StringBuilder b = new StringBuilder();
        // The separator goes before every name but the first; %s in format takes the column name.
        for (Column c : cols) b.append(b.length() == 0 ? "" : sep).append(String.format(format, c.name));
        return b.toString();
    }
}
