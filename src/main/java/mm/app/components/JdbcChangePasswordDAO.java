/*
 * Keeps records in the ChangePassword table through an injected JdbcTemplate; each record holds an
 * email, a uuid and a submit time. Records are found either by email, which the update and delete
 * calls use as the key, or by uuid through findByPKUuid. All reads map rows by position through
 * MAPPER_ChangePassword.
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
public class JdbcChangePasswordDAO implements ChangePasswordDAO {

  @Autowired
  private JdbcTemplate jdbcTemplate;

  @Override
  public int insert(ChangePassword changePassword) throws DataAccessException {
    return jdbcTemplate.update("INSERT INTO ChangePassword (email,uuid,submitDate) VALUES (?,?,?)",
        new Object[] {changePassword.email, changePassword.uuid, changePassword.submitDate});
  }

  @Override
  public boolean select(ChangePassword changePassword) throws DataAccessException {
    // Fills the uuid and submitDate of the caller's object from the first row with that email and
    // returns true. When none exists it returns false and changes nothing.
    List<ChangePassword> list = jdbcTemplate.query(
        "SELECT email,uuid,submitDate FROM ChangePassword WHERE email=?", MAPPER_ChangePassword,
        new Object[] {changePassword.email});
    ChangePassword obj = list.isEmpty() ? null : list.get(0);
    if (obj == null)
      return false;
    changePassword.uuid = obj.uuid;
    changePassword.submitDate = obj.submitDate;
    return true;
  }

  @Override
  public int update(ChangePassword changePassword) throws DataAccessException {
    // email is both set and matched from the same field, so this replaces the uuid and submitDate
    // of an existing email and never renames it.
    return jdbcTemplate.update(
        "UPDATE ChangePassword SET email=? , uuid=? , submitDate=?  WHERE email=? ",
        new Object[] {changePassword.email, changePassword.uuid, changePassword.submitDate,
            changePassword.email});
  }

  @Override
  public int remove(ChangePassword changePassword) throws DataAccessException {
    return jdbcTemplate.update("DELETE FROM ChangePassword WHERE email=?",
        new Object[] {changePassword.email});
  }

  @Override
  public int removeByKey(String email) throws DataAccessException {
    return jdbcTemplate.update("DELETE FROM ChangePassword WHERE email=?", new Object[] {email});
  }

  @Override
  public int existsByKey(String email) throws DataAccessException {
    // Gives the number of rows for the email, which is 0 when it is absent.
    return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ChangePassword WHERE email=?",
        Integer.class, new Object[] {email});
  }

  @Override
  public List<ChangePassword> selectAll() throws DataAccessException {
    return jdbcTemplate.query(
        "SELECT email, uuid, submitDate FROM ChangePassword", MAPPER_ChangePassword);
  }

  @Override
  public ChangePassword findByPKEmail(String email) throws DataAccessException {
    List<ChangePassword> list = jdbcTemplate.query(
        "SELECT email,uuid,submitDate FROM ChangePassword WHERE email=?", MAPPER_ChangePassword,
        new Object[] {email});
    return list.isEmpty() ? null : list.get(0);
  }

  @Override
  public ChangePassword findByPKUuid(String uuid) throws DataAccessException {
    // Looks up by uuid instead of email. If two rows share a uuid, only the first row returned is
    // used, and null means no match.
    List<ChangePassword> list = jdbcTemplate.query(
        "SELECT email,uuid,submitDate FROM ChangePassword WHERE uuid=?", MAPPER_ChangePassword,
        new Object[] {uuid});
    return list.isEmpty() ? null : list.get(0);
  }

  @Override
  public ChangePassword create(String email, String uuid, Timestamp submitDate)
      throws DataAccessException {
    ChangePassword changePassword = new ChangePassword();
    changePassword.email = email;
    changePassword.uuid = uuid;
    changePassword.submitDate = submitDate;
    // Returns the object only when the insert reports exactly one row, and null otherwise.
    return 1 == insert(changePassword) ? changePassword : null;
  }

  @Override
  public ChangePassword create(String email) throws DataAccessException {
    // Only email is set, so uuid and submitDate are bound from the field values a new
    // ChangePassword starts with.
    ChangePassword changePassword = new ChangePassword();
    changePassword.email = email;
    return 1 == insert(changePassword) ? changePassword : null;
  }

  public static final RowMapper<ChangePassword> MAPPER_ChangePassword =
      new RowMapper<ChangePassword>() {
        @Override
        public ChangePassword mapRow(ResultSet rs, int index) throws SQLException {
          // Reads the three columns by index, so the SELECTs above keep the order email, uuid,
          // submitDate.
          ChangePassword obj = new ChangePassword();
          obj.email = rs.getString(1);
          obj.uuid = rs.getString(2);
          obj.submitDate = rs.getTimestamp(3);
          return obj;
        }
      };

}
