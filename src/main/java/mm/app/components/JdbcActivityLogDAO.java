/*
 * Maps rows of the ActivityLog table to ActivityLog objects and back, using the injected
 * JdbcTemplate for every statement. Writes bind the object's six fields positionally in the order
 * id, cid, uid, type, createdDate, attrs, and MAPPER_ActivityLog reads them back by the same
 * positions. Single-row reads go through a list query and take its first element, so a missing id
 * yields false or null rather than an exception. The two create methods build an object and return
 * it only if insert reports one affected row.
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

/**
 * JDBC implementation for <code>ActivityLogDAO</code>.
 */
@Repository
public class JdbcActivityLogDAO implements ActivityLogDAO {

    /**
     * JDBC Template, injected by annotation.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Returns the JDBC update count, 1 for a stored row; both create methods compare this value
     * against 1 to decide between returning the object and null.
     */
    @Override
    public int insert(ActivityLog activityLog) throws DataAccessException {
        return jdbcTemplate.update("INSERT INTO ActivityLog (id,cid,uid,type,createdDate,attrs) VALUES (?,?,?,?,?,?)",
                new Object[] { activityLog.id, activityLog.cid, activityLog.uid, activityLog.type, activityLog.createdDate, activityLog.attrs });
    }

    /**
     * Uses activityLog.id as the lookup key and fills the other five fields of the same instance
     * in place, so the caller's object is the output.
     */
    @Override
    public boolean select(ActivityLog activityLog) throws DataAccessException {
        List<ActivityLog> rows = jdbcTemplate.query(
                "SELECT id,cid,uid,type,createdDate,attrs FROM ActivityLog WHERE id=?",
                MAPPER_ActivityLog, new Object[] { activityLog.id });
        // A list query is used instead of queryForObject so that zero rows give null here rather
        // than an exception; with several matches only the first is taken.
        ActivityLog found = rows.isEmpty() ? null : rows.get(0);

        // On a miss the passed object is left exactly as the caller supplied it.
        if (found == null) {
            return false;
        } else {
            activityLog.cid = found.cid;
            activityLog.uid = found.uid;
            activityLog.type = found.type;
            activityLog.createdDate = found.createdDate;
            activityLog.attrs = found.attrs;
            return true;
        }
    }

    /**
     * id appears both in SET and in WHERE with the same value, so the key never changes; the
     * result is 0 when no row has that id.
     */
    @Override
    public int update(ActivityLog activityLog) throws DataAccessException {
        return jdbcTemplate
                .update("UPDATE ActivityLog SET id=? , cid=? , uid=? , type=? , createdDate=? , attrs=?  WHERE id=? ",
                        new Object[] { activityLog.id, activityLog.cid, activityLog.uid, activityLog.type, activityLog.createdDate, activityLog.attrs,
                                activityLog.id });

    }

    @Override
    public int remove(ActivityLog activityLog) throws DataAccessException {
        return jdbcTemplate.update("DELETE FROM ActivityLog WHERE id=?",
                new Object[] { activityLog.id });

    }

    @Override
    public int removeByKey(String id) throws DataAccessException {
        return jdbcTemplate.update("DELETE FROM ActivityLog WHERE id=?",
                new Object[] { id });

    }

    /**
     * Returns the raw COUNT, not a boolean: 0 when absent, 1 or more when present.
     */
    @Override
    public int existsByKey(String id) throws DataAccessException {
        return jdbcTemplate.queryForObject(
                "SELECT COUNT(*) FROM ActivityLog WHERE id=?", Integer.class,
                new Object[] { id });
    }

    @Override
    public List<ActivityLog> selectAll() throws DataAccessException {
        return jdbcTemplate
                .query("SELECT id, cid, uid, type, createdDate, attrs FROM ActivityLog",
                        MAPPER_ActivityLog);
    }

    /**
     * Same query as select, but returns a fresh object, or null when the id is unknown.
     */
    @Override
    public ActivityLog findByPKId(String id) throws DataAccessException {
        List<ActivityLog> rows = jdbcTemplate.query(
                "SELECT id,cid,uid,type,createdDate,attrs FROM ActivityLog WHERE id=?",
                MAPPER_ActivityLog, new Object[] { id });
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Returns the new object only when insert affected exactly one row, otherwise null; database
     * errors surface as DataAccessException.
     */
    @Override
    public ActivityLog create(String id, String cid, String uid, String type,
            Timestamp createdDate, String attrs) throws DataAccessException {
        ActivityLog activityLog = new ActivityLog();

        activityLog.id = id;

        activityLog.cid = cid;

        activityLog.uid = uid;

        activityLog.type = type;

        activityLog.createdDate = createdDate;

        activityLog.attrs = attrs;

        return 1 == insert(activityLog) ? activityLog : null;
    }

    /**
     * Only id is set, so the other five columns receive whatever a new ActivityLog holds in those
     * fields.
     */
    @Override
    public ActivityLog create(String id) throws DataAccessException {
        ActivityLog activityLog = new ActivityLog();

        activityLog.id = id;

        return 1 == insert(activityLog) ? activityLog : null;
    }


    /**
     * Returns newest rows first; for example nMax 10 and offset 20 skip the 20 newest matches and
     * return at most the next 10.
     */
    @Override
    public List<ActivityLog> getLatestByCidUid(String cid, String uid, int nMax, int offset) throws DataAccessException {
        // SELECT * is read by column position in the mapper, so the table's column order must
        // match id, cid, uid, type, createdDate, attrs.
        return jdbcTemplate.query("SELECT * FROM ActivityLog " +
                        " WHERE cid=? AND uid=? ORDER BY createdDate DESC LIMIT ? OFFSET ?",
                MAPPER_ActivityLog, new Object[] { cid, uid, nMax, offset });
    }

    /**
     * now() is evaluated by the database, so the stored time follows the database clock, not the
     * JVM's.
     */
    @Override
    public int resetTimestamp(String id) throws DataAccessException {
        return jdbcTemplate.update(" UPDATE ActivityLog " +
                " SET createdDate = now() WHERE id=?", new Object[] { id });
    }

    /**
     * May delete many rows; the return value is the number removed, 0 when the uid has none.
     */
    @Override
    public int removeByUid(String uid) throws DataAccessException {
        return jdbcTemplate.update(" DELETE FROM ActivityLog " +
                " WHERE uid=?", new Object[] { uid });
    }

    @Override
    public int removeByCid(String cid) throws DataAccessException {
        return jdbcTemplate.update(" DELETE FROM ActivityLog " +
                " WHERE cid=?", new Object[] { cid });
    }

    /**
     * Reads columns by 1-based position, so every SELECT using it must list the six columns in
     * this order.
     */
    public static final RowMapper<ActivityLog> MAPPER_ActivityLog = new RowMapper<ActivityLog>() {
        @Override
        public ActivityLog mapRow(ResultSet rs, int rowNum) throws SQLException {
            ActivityLog row = new ActivityLog();

            // ATTR: id
            row.id = rs.getString(1);

            // ATTR: cid
            row.cid = rs.getString(2);

            // ATTR: uid
            row.uid = rs.getString(3);

            // ATTR: type
            row.type = rs.getString(4);

            // ATTR: createdDate
            row.createdDate = rs.getTimestamp(5);

            // ATTR: attrs
            row.attrs = rs.getString(6);

            return row;
        }
    };

}
