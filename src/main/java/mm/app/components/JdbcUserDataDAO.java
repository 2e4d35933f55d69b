/*
 * Maps the UserData table, whose rows are keyed by the pair uid and dtype, with Spring's
 * JdbcTemplate. It offers keyed insert, read, update and delete, plus access to a data column that
 * the row mapper does not read. MAPPER_UserData fills only the key and three timestamps by
 * position. The data column is read and written separately by get_data_by_uid_dtype and
 * set_data_by_uid_dtype, and LIKE patterns on dtype allow prefix-based reads and deletes.
 */
package mm.app.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcUserDataDAO implements UserDataDAO {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    public int   	 insert(UserData o) throws DataAccessException {
        return jdbcTemplate.update("INSERT INTO UserData (uid,dtype,createdDate,lastAccessDate,lastUpdateDate) VALUES (?,?,?,?,?)",
                                   o.uid,o.dtype,o.createdDate,o.lastAccessDate,o.lastUpdateDate);
    }

    public boolean  select(UserData o) throws DataAccessException {
        // Both uid and dtype must match. Only the three timestamps are copied back into o, since
        // the key fields are already correct.
        List<UserData> container = jdbcTemplate.query("SELECT uid,dtype,createdDate,lastAccessDate,lastUpdateDate FROM UserData WHERE uid=? AND dtype=?",
                                                MAPPER_UserData,
                                                o.uid, o.dtype);
        UserData tmp = container.isEmpty() ? null : container.get(0);
        if( tmp == null )  return false;
        o.createdDate   = tmp.createdDate  ;
        o.lastAccessDate = tmp.lastAccessDate;
        o.lastUpdateDate = tmp.lastUpdateDate;
        return true;
    }

    public int   	 update(UserData o) throws DataAccessException {
        // Both key columns are set to their current values and reused in the WHERE clause, so this
        // method never moves a row to another key.
        return jdbcTemplate.update("UPDATE UserData SET uid=? , dtype=? , createdDate=? , lastAccessDate=? , lastUpdateDate=?  WHERE uid=?  AND dtype=? ",
                                   o.uid,o.dtype,o.createdDate,o.lastAccessDate,o.lastUpdateDate,
                                   o.uid,o.dtype);
    }

    public int   	 remove(UserData o) throws DataAccessException {
        return jdbcTemplate.update("DELETE FROM UserData WHERE uid=? AND dtype=?", o.uid, o.dtype);
    }

    public int   	 removeByKey(String uid, String dtype) throws DataAccessException {
        return jdbcTemplate.update("DELETE FROM UserData WHERE uid=? AND dtype=?", uid, dtype);
    }

    public int   	 existsByKey(String uid, String dtype) throws DataAccessException {
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM UserData WHERE uid=? AND dtype=?",
                                           Integer.class,
                                           uid, dtype);
    }

    public List<UserData> selectAll() throws DataAccessException {
        return jdbcTemplate.query("SELECT uid, dtype, createdDate, lastAccessDate, lastUpdateDate FROM UserData", MAPPER_UserData);
    }

    public UserData  findByPK( String  uid,  String  dtype) throws DataAccessException {
        List<UserData> container = jdbcTemplate.query("SELECT uid,dtype,createdDate,lastAccessDate,lastUpdateDate FROM UserData WHERE uid=? AND dtype=?",
                                                MAPPER_UserData,
                                                uid ,dtype );
         return container.isEmpty() ? null : container.get(0);
    }

      public UserData create( String  uid,  String  dtype,  Timestamp  createdDate,  Timestamp  lastAccessDate,  Timestamp  lastUpdateDate)  throws DataAccessException {
        UserData o = new UserData();
          o.uid = uid;
          o.dtype = dtype;
          o.createdDate = createdDate;
          o.lastAccessDate = lastAccessDate;
          o.lastUpdateDate = lastUpdateDate;
        return 1 == insert(o) ? o : null;
    }

      /**
       * Inserts a row with only the key, leaving the timestamps as a new UserData holds them.
       */
      public UserData create( String  uid,  String  dtype)  throws DataAccessException {
        UserData o = new UserData();
          o.uid = uid;
          o.dtype = dtype;
        return 1 == insert(o) ? o : null;
    }




    public List<String> get_data_by_uid_dtype(String uid, String dtype) throws DataAccessException {
        // Returns the raw data values as a list, which is empty rather than null when no row
        // matches.
        List<String> container = jdbcTemplate.queryForList("SELECT data FROM UserData  WHERE uid=? AND dtype=?", 
                                      String.class, 
                                      uid, 
                                      dtype);
        return container;
    }

    public List<UserData> get_data_by_uid_dtype_prefix(String uid, String dtype) throws DataAccessException {
        // dtype is a LIKE pattern, so the caller adds the % wildcard. SELECT * is mapped by
        // position, so the table's first five columns must be uid, dtype and the three dates in
        // that order.
        return jdbcTemplate.query("SELECT * FROM UserData  WHERE uid=? AND dtype like ?", 
                                         MAPPER_UserData,
                                         uid, 
                                         dtype);
    }

    // Inserts the row, or updates its data and last update time if it already exists
    public int  set_data_by_uid_dtype(String uid, String dtype, String data) throws DataAccessException {
        // data is bound twice: once for the insert values and once for the update branch. In MySQL
        // the reported count is 1 for a new row and 2 when an existing row is updated.
        return jdbcTemplate.update(" INSERT INTO UserData (uid, dtype, data)   VALUES (?, ?, ?) ON DUPLICATE KEY UPDATE data=? , lastUpdateDate=now()", uid, dtype, data, data);
    }

    public int  remove_old(String uid, String dtype, String createdDate) throws DataAccessException {
        // Deletes only the rows of this uid whose dtype matches the pattern and whose creation
        // time is before the given value. The string is converted by the database for the
        // comparison.
        return jdbcTemplate.update(" DELETE FROM UserData  WHERE  uid=? AND dtype like ?  AND createdDate < ?", uid, dtype, createdDate);
    }


    /**
     * Does not read the data column, so UserData objects built here carry only the key and the
     * timestamps.
     */
    public static final RowMapper<UserData> MAPPER_UserData = new RowMapper<UserData>() {
        public UserData  mapRow( ResultSet  rst, int rowNum) throws SQLException {
            UserData o = new UserData();
                o.uid           = rst.getString(1);
                o.dtype         = rst.getString(2);
                o.createdDate   = rst.getTimestamp(3);
                o.lastAccessDate = rst.getTimestamp(4);
                o.lastUpdateDate = rst.getTimestamp(5);
            return o;
        }
    };


}
