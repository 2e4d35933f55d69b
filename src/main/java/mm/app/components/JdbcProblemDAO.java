/*
 * Keeps problem reports in the Problem table: each row holds a site, type, sid and uid, plus the
 * reported code and a submission timestamp, and access goes through a JdbcTemplate that Spring
 * injects. The generic insert, select, update and remove methods and both create overloads key
 * rows on all four of site, sid, type and uid. report, unreport and updateSite work on sid, type
 * and uid alone. Reads go through MAPPER_Problem, and select writes its result back into the
 * caller's object.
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
public class JdbcProblemDAO implements ProblemDAO {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    public int insert(Problem problem) throws DataAccessException {
        return jdbcTemplate.update(
                "INSERT INTO Problem (site,type,sid,uid,code,submitDate) VALUES (?,?,?,?,?,?)",
                problem.site, problem.type, problem.sid, problem.uid, problem.code, problem.submitDate
        );
    }

    public boolean select(Problem problem) throws DataAccessException {
        List<Problem> problems = jdbcTemplate.query(
                "SELECT site,type,sid,uid,code,submitDate FROM Problem WHERE site=? AND sid=? AND type=? AND uid=?",
                MAPPER_Problem,
                problem.site, problem.sid, problem.type, problem.uid
        );
        Problem ret = problems.isEmpty() ? null : problems.get(0);
        if (null == ret)
            return false;
        // On a match, code and submitDate are copied from the first row into the argument, so the
        // caller's object becomes the result; with no match it is left untouched and false is
        // returned.
        problem.code = ret.code;
        problem.submitDate = ret.submitDate;
        return true;
    }

    public int update(Problem problem) throws DataAccessException {
        // The SET clause repeats the key columns with their WHERE values, so in effect only code
        // and submitDate change, and a null field overwrites the stored value with NULL.
        return jdbcTemplate.update(
                "UPDATE Problem SET site=? , type=? , sid=? , uid=? , code=? , submitDate=?  WHERE site=?  AND sid=?  AND type=?  AND uid=? ",
                problem.site, problem.type, problem.sid, problem.uid, problem.code, problem.submitDate, problem.site, problem.sid, problem.type, problem.uid
        );
    }

    public int remove(Problem problem) throws DataAccessException {
        return jdbcTemplate.update(
                "DELETE FROM Problem WHERE site=? AND sid=? AND type=? AND uid=?",
                problem.site, problem.sid, problem.type, problem.uid
        );
    }

    public int removeByKey(String site, String sid, String type, String uid) throws DataAccessException {
        return jdbcTemplate.update(
                "DELETE FROM Problem WHERE site=? AND sid=? AND type=? AND uid=?",
                site, sid, type, uid
        );
    }

    public int existsByKey(String site, String sid, String type, String uid)throws DataAccessException {
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Problem WHERE site=? AND sid=? AND type=? AND uid=?", Integer.class,
                site, sid, type, uid);
    }

    public List<Problem> selectAll() throws DataAccessException {
        return jdbcTemplate.query("SELECT site, type, sid, uid, code, submitDate FROM Problem", MAPPER_Problem);
    }

    public Problem create(String site, String type, String sid, String uid, String code, java.sql.Timestamp submitDate) throws DataAccessException {
        Problem problem_ = new Problem(); problem_.site = site; problem_.type = type; problem_.sid = sid; problem_.uid = uid; problem_.code = code; problem_.submitDate = submitDate;
        return (1 == insert(problem_)) ? problem_ : null;
    }

    /**
     * This overload takes sid before type, while the six-argument one takes type before sid; code
     * and submitDate stay null and are inserted as NULL.
     */
    public Problem create(String site, String sid, String type, String uid) throws DataAccessException {
        Problem problem_ = new Problem(); problem_.site = site; problem_.sid = sid; problem_.type = type; problem_.uid = uid;
        return (1 == insert(problem_)) ? problem_ : null;
    }

    public int report(String sid, String type, String uid, String code) throws DataAccessException {
        // Site and submitDate are left out of the INSERT, so a new row gets the table's defaults
        // for them. On a duplicate key only code is overwritten, and the existing site and
        // submitDate are kept.
        return jdbcTemplate.update(
                " INSERT INTO Problem(sid, type, uid, code)  VALUES (?, ?, ?, ?) ON DUPLICATE KEY UPDATE code=?",
                sid, type, uid, code, code);
    }

    public int unreport(String sid, String type, String uid) throws DataAccessException {
        // Site is not in the WHERE clause, so matching rows under every site are deleted, and the
        // count can exceed one when several sites hold the same sid, type and uid.
        return jdbcTemplate.update(
                " DELETE FROM Problem   WHERE sid=? AND type=? AND uid=?",
                sid, type, uid);
    }

    /**
     * Like unreport this ignores site, so matching rows of every site are moved to problem.site.
     */
    public int updateSite(Problem problem) throws DataAccessException {
        return jdbcTemplate.update(
                "UPDATE Problem SET site=? WHERE sid=? AND type=? AND uid=?",
                problem.site, problem.sid, problem.type, problem.uid
        );
    }


    /**
     * Maps by position: queries must list site, type, sid, uid, code and submitDate in this order,
     * and a NULL submitDate comes back as null.
     */
    public static final RowMapper<Problem> MAPPER_Problem = new RowMapper<Problem>() {

        @Override
        public Problem mapRow(ResultSet rs, int rowNum) throws SQLException {
            Problem ret = new Problem();
            ret.site = rs.getString(1);
            ret.type = rs.getString(2);
            ret.sid = rs.getString(3);
            ret.uid = rs.getString(4);
            ret.code = rs.getString(5);
            ret.submitDate = rs.getTimestamp(6);
            return ret;
        }
    };
}
