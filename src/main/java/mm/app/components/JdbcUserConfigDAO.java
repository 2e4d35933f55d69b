/*
 * Stores per-user settings in the UserConfig table through JdbcTemplate, keyed by the pair uid and
 * name, so each key-based method needs both parts. Writes return affected-row counts, and reads
 * pass through a positional row mapper. select fills the caller's object in place, and create
 * returns the new object only when one row was inserted. updateLastUpdateDate refreshes the
 * timestamp alone.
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
public class JdbcUserConfigDAO implements UserConfigDAO {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Override
    public int insert(UserConfig one) throws DataAccessException {
        // Values bind in the order of the column list.
        return this.jdbcTemplate.update(
            "INSERT INTO UserConfig (uid,name,value,lastUpdateDate,submitDate) VALUES (?,?,?,?,?)",
            new Object[] { one.uid,one.name,one.value,one.lastUpdateDate,one.submitDate }
            );
    }

    @Override
    public boolean select(UserConfig one) throws DataAccessException {
        UserConfig found = null;
        // Both key parts come from the caller's object; with a hit only value and the two
        // timestamps are copied back, and with no row it returns false and leaves the object
        // unchanged.
        List<UserConfig> data = this.jdbcTemplate.query(
            "SELECT uid,name,value,lastUpdateDate,submitDate FROM UserConfig WHERE uid=? AND name=?",            
            MAPPER_UserConfig,
            new Object[]{ one.uid, one.name }
            );
        if (! data.isEmpty()) {
            found = data.get(0);
        }

        if (null == found) {
            return false;
        }

        one.value = found.value;
        one.lastUpdateDate = found.lastUpdateDate;
        one.submitDate = found.submitDate;
        return true;
    }

    @Override
    public int update(UserConfig one) throws DataAccessException {
        // uid and name are each set to the values they are matched on, so a setting never moves to
        // another user or name through this call; 0 means the pair was not found.
        return this.jdbcTemplate.update(
            "UPDATE UserConfig SET uid=? , name=? , value=? , lastUpdateDate=? , submitDate=?  WHERE uid=?  AND name=? ",
            new Object[] { one.uid,one.name,one.value,one.lastUpdateDate,one.submitDate, one.uid, one.name }
            );
    }

    @Override
    public int remove(UserConfig one) throws DataAccessException {
        return this.jdbcTemplate.update(
            "DELETE FROM UserConfig WHERE uid=? AND name=?",
            new Object[]{ one.uid, one.name }
            );
    }

    @Override
    public int removeByKey(String uid,String name) throws DataAccessException {
        return this.jdbcTemplate.update(
            "DELETE FROM UserConfig WHERE uid=? AND name=?",
            new Object[]{ uid, name }
            );
    }

    @Override
    public int existsByKey(String uid,String name) throws DataAccessException {
        // Returns how many rows have this uid and name pair, so 0 means the setting is absent.
        return this.jdbcTemplate.queryForObject(
            "SELECT COUNT(*) FROM UserConfig WHERE uid=? AND name=?",
            Integer.class,
            new Object[]{ uid, name }
            );
    }

    @Override
    public List<UserConfig> selectAll()  throws DataAccessException {
        return this.jdbcTemplate.query(
            "SELECT uid, name, value, lastUpdateDate, submitDate FROM UserConfig",
            MAPPER_UserConfig
            );
    }

    @Override
    public UserConfig create(String uid,String name,String value,Timestamp lastUpdateDate,Timestamp submitDate) throws DataAccessException {
        UserConfig one = new UserConfig();
        one.uid = uid;
        one.name = name;
        one.value = value;
        one.lastUpdateDate = lastUpdateDate;
        one.submitDate = submitDate;
        // Exactly one inserted row yields the object, and any other count yields null.
        return ( ( 1 == insert(one) ) ? one : null );
    }

    @Override
    public UserConfig create(String uid,String name) throws DataAccessException {
        UserConfig one = new UserConfig();
        one.uid = uid;
        one.name = name;
        // Only the two key parts are set, so value and the timestamps get whatever a new
        // UserConfig holds.
        return ( ( 1 == insert(one) ) ? one : null );
    }

    @Override
    public int updateLastUpdateDate(UserConfig one) throws DataAccessException {
        // Writes only lastUpdateDate for the uid and name pair, leaving value and submitDate as
        // stored.
        return this.jdbcTemplate.update(
            "UPDATE UserConfig SET lastUpdateDate=? WHERE uid=? AND name=?",
            new Object[] { one.lastUpdateDate, one.uid, one.name }
            );
    }
    
    /**
     * Reads five columns by position, so any query using it must return uid, name, value,
     * lastUpdateDate, submitDate in that order.
     */
    public static final RowMapper<UserConfig> MAPPER_UserConfig = new RowMapper<UserConfig>() {
        @Override
        public UserConfig mapRow(ResultSet rs, int rowNum) throws SQLException {
            UserConfig one = new UserConfig();
            one.uid = rs.getString(1);
            one.name = rs.getString(2);
            one.value = rs.getString(3);
            one.lastUpdateDate = rs.getTimestamp(4);
            one.submitDate = rs.getTimestamp(5);
            return one;
        }
    };
    

}
