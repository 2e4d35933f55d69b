package mm.db;

public class DBMS {

    /** Marker of the table DAOs. */
    public interface DAO {}

    /** A DAO working through one manager. */
    public static class BaseDAO {
        /**
         * Each call through it replaces the manager's previous statement.
         */
        protected DBManager manager;

        public BaseDAO(DBManager m) { this.manager = m; }
    }
}
