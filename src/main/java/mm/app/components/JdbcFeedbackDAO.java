/*
 * Stores and reads feedback records in the Feedback table through a Spring JdbcTemplate, one SQL
 * statement per method. Every read goes through MAPPER_Feedback, which copies twelve columns by
 * position into a new Feedback, so each query must return them in the order site, id, type, title,
 * uid, name, email, phone, description, status, attrs, createdDate. Rows are keyed by id, and
 * select, update, remove and findByPKId all match on it. The filtered count and list methods share
 * one WHERE clause in which an empty string turns a filter off, so a count and a page built from
 * the same arguments cover the same rows.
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
public class JdbcFeedbackDAO implements FeedbackDAO {
  /**
   * Field-injected by Spring and used by every method, so an instance built with new outside the
   * container has it null and each call fails with a NullPointerException.
   */
  @Autowired
  private JdbcTemplate jdbcTemplate;

  @Override
  public int insert(Feedback feedback) throws DataAccessException {
    // Parameter order must match the column list; the values come straight from the Feedback
    // fields, so a null field is stored as SQL NULL.
    String sql = "INSERT INTO Feedback (site,id,type,title,uid,name,email,phone,description,status,attrs,createdDate) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    // Returns the affected row count, 1 on success; a duplicate id or other constraint breach
    // surfaces as a DataAccessException rather than as 0.
    return this.jdbcTemplate.update(sql, new Object[] { feedback.site, feedback.id, feedback.type, feedback.title, feedback.uid, feedback.name, feedback.email, feedback.phone, feedback.description, feedback.status, feedback.attrs, feedback.createdDate });
  }

  /**
   * Fills the given object in place from the row whose id equals feedback.id, leaving id as
   * passed; returns false without touching the object when no row matches.
   */
  @Override
  public boolean select(Feedback feedback) throws DataAccessException {
    String sql = "SELECT site,id,type,title,uid,name,email,phone,description,status,attrs,createdDate FROM Feedback WHERE id=?";
    List<Feedback> list = this.jdbcTemplate.query(sql, MAPPER_Feedback, new Object [] { feedback.id } );
    Feedback p = list.isEmpty() ? null : list.get(0);
    if (p == null) return false;
    feedback.site = p.site;
    feedback.type = p.type;
    feedback.title = p.title;
    feedback.uid = p.uid;
    feedback.name = p.name;
    feedback.email = p.email;
    feedback.phone = p.phone;
    feedback.description = p.description;
    feedback.status = p.status;
    feedback.attrs = p.attrs;
    feedback.createdDate = p.createdDate;
    return true;
  }

  @Override
  public int update(Feedback feedback) throws DataAccessException {
    // id is bound both in SET and in WHERE with the same value, so the key never changes here,
    // while the other eleven columns are overwritten, including any the caller left null.
    String sql = "UPDATE Feedback SET site=? , id=? , type=? , title=? , uid=? , name=? , email=? , phone=? , description=? , status=? , attrs=? , createdDate=?  WHERE id=? ";
    return this.jdbcTemplate.update(sql, new Object[] { feedback.site, feedback.id, feedback.type, feedback.title, feedback.uid, feedback.name, feedback.email, feedback.phone, feedback.description, feedback.status, feedback.attrs, feedback.createdDate, feedback.id });
  }

  /**
   * Only feedback.id is read; the other fields of the argument are ignored.
   */
  @Override
  public int remove(Feedback feedback) throws DataAccessException {
    String sql = "DELETE FROM Feedback WHERE id=?";
    return this.jdbcTemplate.update(sql, new Object[] { feedback.id });
  }

  @Override
  public int removeByKey(String id) throws DataAccessException {
    String sql = "DELETE FROM Feedback WHERE id=?";
    return this.jdbcTemplate.update(sql, new Object [] { id } );
  }

  /**
   * Returns a row count rather than a boolean: 0 when absent, 1 for a single match.
   */
  @Override
  public int existsByKey(String id) throws DataAccessException {
    String sql = "SELECT COUNT(*) FROM Feedback WHERE id=?";
    return this.jdbcTemplate.queryForObject(sql, Integer.class, new Object [] {  id } );
  }

  @Override
  public List<Feedback> selectAll() throws DataAccessException {
    String sql = "SELECT site, id, type, title, uid, name, email, phone, description, status, attrs, createdDate FROM Feedback";
    return this.jdbcTemplate.query(sql, MAPPER_Feedback);
  }

  /**
   * Runs the same query as select but returns a new Feedback, or null when nothing matches,
   * instead of filling an argument.
   */
  @Override
  public Feedback findByPKId(String id) throws DataAccessException {
      String sql = "SELECT site,id,type,title,uid,name,email,phone,description,status,attrs,createdDate FROM Feedback WHERE id=?";
      List<Feedback> list = this.jdbcTemplate.query(sql, MAPPER_Feedback, new Object [] { id } );
      return list.isEmpty() ? null : list.get(0);
  }

  @Override
  public Feedback create(String site,String id,String type,String title,String uid,String name,String email,String phone,String description,String status,String attrs,Timestamp createdDate) throws DataAccessException {
    Feedback instance = new Feedback();
    instance.site = site;
    instance.id = id;
    instance.type = type;
    instance.title = title;
    instance.uid = uid;
    instance.name = name;
    instance.email = email;
    instance.phone = phone;
    instance.description = description;
    instance.status = status;
    instance.attrs = attrs;
    instance.createdDate = createdDate;
    // The instance is returned only if exactly one row was written, otherwise null.
    return 1 == this.insert(instance) ? instance : null;
  }

    /**
     * Inserts a row with only id assigned; because insert binds all twelve fields, every other
     * column gets whatever a fresh Feedback holds.
     */
    @Override
    public Feedback create(String id) throws DataAccessException {
        Feedback instance = new Feedback();
        instance.id = id;
        return 1 == this.insert(instance) ? instance : null;
    }

    @Override
    public Integer count_Feedbacks(String type, String keyword)  throws DataAccessException {
        // Each filter is bound twice: with type "" the test (?='' OR type=?) matches every row,
        // with "bug" only rows of type bug. A null filter makes both comparisons unknown in SQL,
        // so no row matches. The keyword reaches LIKE as given, so a substring search needs
        // wildcards from the caller, e.g. "%slow%".
        String sql = "SELECT count(*) FROM Feedback  WHERE (?='' OR type=?) AND (?='' OR description like ?)";
        return this.jdbcTemplate.queryForObject(sql, Integer.class, new Object[] {type, type, keyword, keyword} );
    }
    @Override
    public List<Feedback> getFeedbacks(String type, String keyword, int limit, int offset)  throws DataAccessException {
        // Same filter as count_Feedbacks, newest createdDate first; SELECT * relies on the table's
        // column order matching MAPPER_Feedback's positions. With limit 20 and offset 40 it
        // returns the third page of 20.
        String sql = "SELECT * FROM Feedback  WHERE (?='' OR type=?) AND (?='' OR description like ?) ORDER BY createdDate DESC LIMIT ? OFFSET ?";
        return this.jdbcTemplate.query(sql, MAPPER_Feedback, new Object[] {type, type, keyword, keyword, limit, offset} );
    }

    @Override
    public Integer count_not_Feedbacks(String type, String keyword)  throws DataAccessException {
        // Inverse keyword filter: a non-empty keyword keeps only rows whose description does not
        // match the pattern, and rows with a NULL description fail NOT LIKE and drop out too; an
        // empty keyword still matches all rows.
        String sql = "SELECT count(*) FROM Feedback  WHERE (?='' OR type=?) AND (?='' OR description NOT LIKE ?)";
        return this.jdbcTemplate.queryForObject(sql, Integer.class, new Object[] {type, type, keyword, keyword} );
    }
    @Override
    public List<Feedback> get_not_Feedbacks(String type, String keyword, int limit, int offset)  throws DataAccessException {
        // Paged counterpart of count_not_Feedbacks, ordered and mapped as in getFeedbacks.
        String sql = "SELECT * FROM Feedback  WHERE (?='' OR type=?) AND (?='' OR description NOT LIKE ?) ORDER BY createdDate DESC LIMIT ? OFFSET ?";
        return this.jdbcTemplate.query(sql, MAPPER_Feedback, new Object[] {type, type, keyword, keyword, limit, offset} );
    }

    @Override
    public List<Feedback> getFeedbacksByUser(String uid, String type, int limit, int offset)  throws DataAccessException {
        // uid is always required; only type can be switched off with an empty string.
        String sql = "SELECT * FROM Feedback  WHERE uid=? AND (?='' OR type=?) ORDER BY createdDate DESC LIMIT ? OFFSET ?";
        return this.jdbcTemplate.query(sql, MAPPER_Feedback, new Object[] {uid, type, type, limit, offset} );
    }

    @Override
    public int updateStatus(Feedback feedback) throws DataAccessException {
        // Changes only status and leaves the rest of the row as stored; returns 0 when id matches
        // nothing.
        String sql = "UPDATE Feedback SET status=? WHERE id=?";
        return this.jdbcTemplate.update(sql, new Object[] { feedback.status, feedback.id });
    }

  /**
   * Holds no state and is shared by every query in the class; since it maps by column index,
   * reordering a SELECT list puts values into the wrong fields without any error.
   */
  public static final RowMapper<Feedback> MAPPER_Feedback = new RowMapper<Feedback>() {
    public Feedback mapRow(ResultSet rs, int rowNum) throws SQLException {
      Feedback instance = new Feedback();
      instance.site = rs.getString(1);
      instance.id = rs.getString(2);
      instance.type = rs.getString(3);
      instance.title = rs.getString(4);
      instance.uid = rs.getString(5);
      instance.name = rs.getString(6);
      instance.email = rs.getString(7);
      instance.phone = rs.getString(8);
      instance.description = rs.getString(9);
      instance.status = rs.getString(10);
      instance.attrs = rs.getString(11);
      instance.createdDate = rs.getTimestamp(12);
      return instance;
    }
  };
}
