/*
 * Stores and reads rows of the Blocked table through an injected Spring JdbcTemplate; each row is
 * keyed by the pair bfrom and bto and carries a submit timestamp. Every statement binds its values
 * as ? parameters. Every read maps rows by column position through the shared MAPPER_Blocked, so
 * any SELECT feeding it must list bfrom, bto, submitDate in that order.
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
public class JdbcBlockedDAO implements BlockedDAO {

  @Autowired
  private JdbcTemplate jdbcTemplate;

  @Override
  public int insert(Blocked blocked) throws DataAccessException {
    return jdbcTemplate.update("INSERT INTO Blocked (bfrom,bto,submitDate) VALUES (?,?,?)",
        new Object[] {blocked.bfrom, blocked.bto, blocked.submitDate});
  }

  @Override
  public boolean select(Blocked blocked) throws DataAccessException {
    // Loads by the (bfrom, bto) pair and copies only submitDate into the caller's object. When no
    // row matches it returns false and leaves the object untouched; if several rows share the
    // pair, the first row returned wins.
    List<Blocked> list =
        jdbcTemplate.query("SELECT bfrom,bto,submitDate FROM Blocked WHERE bfrom=? AND bto=?",
            MAPPER_Blocked, new Object[] {blocked.bfrom, blocked.bto});
    Blocked obj = list.isEmpty() ? null : list.get(0);
    if (obj == null)
      return false;
    blocked.submitDate = obj.submitDate;
    return true;
  }

  @Override
  public int update(Blocked blocked) throws DataAccessException {
    // Both key columns are set from, and matched against, the same fields, so this rewrites only
    // submitDate and cannot move a row to a new pair.
    return jdbcTemplate.update(
        "UPDATE Blocked SET bfrom=? , bto=? , submitDate=?  WHERE bfrom=?  AND bto=? ",
        new Object[] {blocked.bfrom, blocked.bto, blocked.submitDate, blocked.bfrom, blocked.bto});
  }

  @Override
  public int remove(Blocked blocked) throws DataAccessException {
    return jdbcTemplate.update("DELETE FROM Blocked WHERE bfrom=? AND bto=?",
        new Object[] {blocked.bfrom, blocked.bto});
  }

  @Override
  public int removeByKey(String from_uid, String to_uid) throws DataAccessException {
    return jdbcTemplate.update("DELETE FROM Blocked WHERE bfrom=? AND bto=?",
        new Object[] {from_uid, to_uid});
  }

  @Override
  public int existsByKey(String from_uid, String to_uid) throws DataAccessException {
    // Returns the row count for the pair rather than a boolean, so callers treat 0 as absent and
    // anything above 0 as present.
    return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Blocked WHERE bfrom=? AND bto=?",
        Integer.class, new Object[] {from_uid, to_uid});
  }

  @Override
  public List<Blocked> selectAll() throws DataAccessException {
    return jdbcTemplate.query("SELECT bfrom, bto, submitDate FROM Blocked", MAPPER_Blocked);
  }

  @Override
  public Blocked create(String from_uid, String to_uid, Timestamp submitDate)
      throws DataAccessException {
    Blocked blocked = new Blocked();
    blocked.bfrom = from_uid;
    blocked.bto = to_uid;
    blocked.submitDate = submitDate;
    // Returns the new object only when exactly one row was inserted, and null otherwise; database
    // errors surface as DataAccessException instead.
    return 1 == insert(blocked) ? blocked : null;
  }

  @Override
  public Blocked create(String from_uid, String to_uid) throws DataAccessException {
    Blocked blocked = new Blocked();
    blocked.bfrom = from_uid;
    blocked.bto = to_uid;
    // submitDate is not set, so it is bound from the field value a new Blocked starts with.
    return 1 == insert(blocked) ? blocked : null;
  }

  public static final RowMapper<Blocked> MAPPER_Blocked = new RowMapper<Blocked>() {
    @Override
    public Blocked mapRow(ResultSet rs, int index) throws SQLException {
      // Reads columns one to three by index, which matches the order of the SELECT lists above.
      Blocked obj = new Blocked();
      obj.bfrom = rs.getString(1);
      obj.bto = rs.getString(2);
      obj.submitDate = rs.getTimestamp(3);
      return obj;
    }
  };

}
