/*
 * Stores permission grants as rows of sid, uid and permission in the Permission table, through a
 * JdbcTemplate that Spring injects. Except for selectAll and getUserBySidPerm, every method
 * matches rows on all three columns, so a grant is identified by its whole triple and carries no
 * other data. Reads build objects through MAPPER_Permission. Writes return the affected-row count
 * from JdbcTemplate.update, and SQL failures surface as Spring's unchecked DataAccessException.
 */
package mm.app.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcPermissionDAO implements PermissionDAO {

    /**
     * Spring fills this by field injection, so the DAO must come from the container; an instance
     * built with new keeps it null and every call fails.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    public int insert(Permission permission) throws DataAccessException {
        return jdbcTemplate.update(
                "INSERT INTO Permission (sid,uid,permission) VALUES (?,?,?)",
                permission.sid, permission.uid, permission.permission
        );
    }

    public boolean select(Permission permission) throws DataAccessException {
        List<Permission> permissions = jdbcTemplate.query(
                "SELECT sid,uid,permission FROM Permission WHERE sid=? AND uid=? AND permission=?",
                MAPPER_Permission,
                permission.sid, permission.uid, permission.permission
        );
        // All three columns are already in the WHERE clause, so a match brings back nothing new
        // and nothing is copied into the argument; only presence is reported.
        Permission ret = permissions.isEmpty() ? null : permissions.get(0);
        if (null == ret)
            return false;
        return true;
    }

    public int update(Permission permission) throws DataAccessException {
        return jdbcTemplate.update(
                "UPDATE Permission SET sid=? , uid=? , permission=?  WHERE sid=?  AND uid=?  AND permission=? ",
                permission.sid, permission.uid, permission.permission, permission.sid, permission.uid, permission.permission
        );
    }

    public int remove(Permission permission) throws DataAccessException {
        return jdbcTemplate.update(
                "DELETE FROM Permission WHERE sid=? AND uid=? AND permission=?",
                permission.sid, permission.uid, permission.permission
        );
    }

    public int removeByKey(String sid, String uid, String permission) throws DataAccessException {
        return jdbcTemplate.update(
                "DELETE FROM Permission WHERE sid=? AND uid=? AND permission=?",
                sid, uid, permission
        );
    }

    /**
     * COUNT(*) always yields one row, so a missing grant gives 0 rather than an exception.
     */
    public int existsByKey(String sid, String uid, String permission)throws DataAccessException {
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Permission WHERE sid=? AND uid=? AND permission=?", Integer.class,
                sid, uid, permission);
    }

    public List<Permission> selectAll() throws DataAccessException {
        return jdbcTemplate.query("SELECT sid, uid, permission FROM Permission", MAPPER_Permission);
    }

    public Permission create(String sid, String uid, String permission) throws DataAccessException {
        Permission permission_ = new Permission(); permission_.sid = sid; permission_.uid = uid; permission_.permission = permission;
        // Yields the new object only when exactly one row was inserted, otherwise null; database
        // errors are thrown, not turned into null.
        return (1 == insert(permission_)) ? permission_ : null;
    }

    public int permission(String sid, String uid, String permission) throws DataAccessException {
        // Upsert in MySQL's ON DUPLICATE KEY UPDATE form: a colliding key rewrites the row with
        // the same values instead of raising a duplicate-key error.
        return jdbcTemplate.update(
                " INSERT INTO Permission(sid,  uid, permission)  VALUES (?, ?, ?) ON DUPLICATE KEY UPDATE sid=?, uid=?, permission=?",
                sid, uid, permission, sid, uid, permission);
    }

    public List<String> getUserBySidPerm(String sid, String permission) throws DataAccessException {
        return jdbcTemplate.queryForList(
                "SELECT uid FROM Permission  WHERE sid=? AND permission=?", String.class,
                sid, permission);
    }

    /**
     * The single count arrives as a one-element list of its text, for example ["0"] when absent
     * and ["1"] for one match, so callers must parse the element rather than test for an empty
     * list.
     */
    public List<String> hasPerm(String sid, String uid, String permission) throws DataAccessException {
        return jdbcTemplate.queryForList(
                "SELECT count(*) FROM Permission  WHERE sid=?  AND uid=? AND permission=?", String.class,
                sid, uid, permission);
    }

    /**
     * Reads columns by position, so every query using it must select sid, uid, permission in that
     * order.
     */
    public static final RowMapper<Permission> MAPPER_Permission = new RowMapper<Permission>() {

        @Override
        public Permission mapRow(ResultSet rs, int rowNum) throws SQLException {
            Permission ret = new Permission();
            ret.sid = rs.getString(1);
            ret.uid = rs.getString(2);
            ret.permission = rs.getString(3);
            return ret;
        }
    };
}
