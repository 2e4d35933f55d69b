/*
 * Runs one FL_ DAO's insert, select, update, delete and exists calls against a live MariaDB, after
 * handing DBManager the data source, so the SQL DBManager builds is checked on that database. The
 * DAO's static TABLE is pointed at a scratch table made here. That table is dropped in the finally
 * block, so it is gone even when an assertion fails.
 */
package mm.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;

import org.junit.Test;
import org.mariadb.jdbc.MariaDbDataSource;

import sd.components.FL_ServiceData;
import sd.components.FL_ServiceDataDAOImpl;

/** DBManager's SQL on MariaDB, through one FL_ DAO pointed at a table the test makes. */
public class DBManagerTest {

    @Test
    public void insertSelectUpdateDelete() throws Exception {
        // Needs a MariaDB on localhost:3306 with the database and login set here. Without it the
        // test fails at getConnection, before any table is made.
        MariaDbDataSource ds = new MariaDbDataSource("jdbc:mariadb://localhost:3306/mm");
        ds.setUser("mm");
        ds.setPassword("mm");
        DBManager.setDataSource(ds);
        try (Connection c = ds.getConnection()) {
            c.createStatement().execute("CREATE TABLE test_services (ServiceID INT PRIMARY KEY, Service VARCHAR(50))");
            try {
                FL_ServiceDataDAOImpl.TABLE = new Table("test_services");
                // Row 1 has a null Service, so the insert must cope with a null column. Row 1 is
                // later checked to outlive the removal of row 2.
                assertTrue(FL_ServiceDataDAOImpl.Insert(new FL_ServiceData(1, null)));
                assertTrue(FL_ServiceDataDAOImpl.Insert(new FL_ServiceData(2, "Wills")));
                // Only the key is set. Select fills the other fields from the row and returns true
                // when the row is found.
                FL_ServiceData d = new FL_ServiceData(2);
                assertTrue(FL_ServiceDataDAOImpl.Select(d));
                assertEquals("Wills", d.getService());
                assertEquals(2, FL_ServiceDataDAOImpl.SelectAll().size());
                d.setService("Trusts");
                assertTrue(FL_ServiceDataDAOImpl.Update(d));
                // Clearing the field first makes the next Select prove that "Trusts" was read back
                // from the table, not kept in memory.
                d.setService(null);
                assertTrue(FL_ServiceDataDAOImpl.Select(d));
                assertEquals("Trusts", d.getService());
                // Removing key 2 must delete only that row, so key 1 still exists afterwards.
                assertTrue(FL_ServiceDataDAOImpl.RemoveByKey(2));
                assertFalse(FL_ServiceDataDAOImpl.ExistsByKey(2));
                assertTrue(FL_ServiceDataDAOImpl.ExistsByKey(1));
            } finally {
                c.createStatement().execute("DROP TABLE test_services");
            }
        }
    }
}
