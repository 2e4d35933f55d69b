/*
 * Maintains directed follow links in the Friend table, one row per (ffrom, fto) pair, using a
 * Spring JdbcTemplate. A row means ffrom follows fto: getFollowing and count_Following read by
 * ffrom, getFollowers and count_Followers read by fto, and isFollowing checks a single pair.
 * Full-row reads map through MAPPER_Friend by column position, while the follow queries fetch one
 * string column directly. createx adds a link without failing on a repeat, and remove or
 * removeByKey deletes it.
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
public class JdbcFriendDAO implements FriendDAO {
  /**
   * Injected by Spring; it must be set before any method runs.
   */
  @Autowired
  private JdbcTemplate jdbcTemplate;

  @Override
  public int insert(Friend friend) throws DataAccessException {
    String sql = "INSERT INTO Friend (ffrom,fto,submitDate) VALUES (?,?,?)";
    return this.jdbcTemplate.update(sql, new Object[] { friend.ffrom, friend.fto, friend.submitDate });
  }

  /**
   * Looks up the pair held in the given object and copies only submitDate into it; returns false
   * and leaves the object alone when the pair is absent.
   */
  @Override
  public boolean select(Friend friend) throws DataAccessException {
    String sql = "SELECT ffrom,fto,submitDate FROM Friend WHERE ffrom=? AND fto=?";
    List<Friend> list = this.jdbcTemplate.query(sql, MAPPER_Friend, new Object [] { friend.ffrom, friend.fto } );
    Friend p = list.isEmpty() ? null : list.get(0);
    if (p == null) return false;
    friend.submitDate = p.submitDate;
    return true;
  }

  @Override
  public int update(Friend friend) throws DataAccessException {
    // The key columns are set to their own values, so in effect only submitDate changes; returns 0
    // when the pair does not exist.
    String sql = "UPDATE Friend SET ffrom=? , fto=? , submitDate=?  WHERE ffrom=?  AND fto=? ";
    return this.jdbcTemplate.update(sql, new Object[] { friend.ffrom, friend.fto, friend.submitDate,  friend.ffrom, friend.fto });
  }

  @Override
  public int remove(Friend friend) throws DataAccessException {
    String sql = "DELETE FROM Friend WHERE ffrom=? AND fto=?";
    return this.jdbcTemplate.update(sql, new Object[] { friend.ffrom, friend.fto });
  }

  @Override
  public int removeByKey(String ffrom,String fto) throws DataAccessException {
    String sql = "DELETE FROM Friend WHERE ffrom=? AND fto=?";
    return this.jdbcTemplate.update(sql, new Object [] { ffrom, fto } );
  }

  /**
   * Returns a count, 0 or more, not a boolean.
   */
  @Override
  public int existsByKey(String ffrom,String fto) throws DataAccessException {
    String sql = "SELECT COUNT(*) FROM Friend WHERE ffrom=? AND fto=?";
    return this.jdbcTemplate.queryForObject(sql, Integer.class, new Object [] {  ffrom, fto } );
  }

  @Override
  public List<Friend> selectAll() throws DataAccessException {
    String sql = "SELECT ffrom, fto, submitDate FROM Friend";
    return this.jdbcTemplate.query(sql, MAPPER_Friend);
  }

  @Override
  public Friend create(String ffrom,String fto,Timestamp submitDate) throws DataAccessException {
    Friend instance = new Friend();
    instance.ffrom = ffrom;
    instance.fto = fto;
    instance.submitDate = submitDate;
    return 1 == this.insert(instance) ? instance : null;
  }

    @Override
    public Friend create(String ffrom,String fto) throws DataAccessException {
        Friend instance = new Friend();
        instance.ffrom = ffrom;
        instance.fto = fto;
        return 1 == this.insert(instance) ? instance : null;
    }

    @Override
    public List<String> getFollowing(String ffrom, int limit, int offset)  throws DataAccessException {
        // Returns fto values, the users that ffrom follows, at most limit per call after skipping
        // offset rows; limit 10 with offset 10 gives the second ten.
        String sql = "SELECT fto FROM Friend  WHERE ffrom = ? LIMIT ? OFFSET ?";
        return this.jdbcTemplate.queryForList(sql, String.class, new Object[] {ffrom, limit, offset} );
    }

    @Override
    public Integer count_Following(String ffrom)  throws DataAccessException {
        // count(fto) counts only rows whose fto is not NULL.
        String sql = "SELECT count(fto) FROM Friend  WHERE ffrom = ?";
        return this.jdbcTemplate.queryForObject(sql, Integer.class, new Object[] {ffrom} );
    }

    @Override
    public List<String> getFollowers(String fto, int limit, int offset)  throws DataAccessException {
        // Mirror of getFollowing: selects rows where the given user is fto and returns who follows
        // them.
        String sql = "SELECT ffrom FROM Friend  WHERE fto = ? LIMIT ? OFFSET ?";
        return this.jdbcTemplate.queryForList(sql, String.class, new Object[] {fto, limit, offset} );
    }

    @Override
    public Integer count_Followers(String fto)  throws DataAccessException {
        String sql = "SELECT count(ffrom) FROM Friend  WHERE fto = ?";
        return this.jdbcTemplate.queryForObject(sql, Integer.class, new Object[] {fto} );
    }

    @Override
    public int createx(String ffrom, String fto)  throws DataAccessException {
        // MySQL upsert: when the pair hits an existing unique key, the update sets ffrom to its
        // current value, so the row stays as it is and no duplicate-key error is thrown.
        // submitDate is not listed, so a new row takes the column's default.
        String sql = " INSERT INTO Friend(ffrom, fto)  VALUES (?, ?) ON DUPLICATE KEY UPDATE ffrom=?";
        return this.jdbcTemplate.update(sql, new Object[] {ffrom, fto, ffrom} );
    }

    @Override
    public int remove(String ffrom, String fto)  throws DataAccessException {
        // Same statement as removeByKey; returns the number of links removed, 0 when none existed.
        String sql = " DELETE FROM Friend  WHERE  ffrom=? AND fto=?";
        return this.jdbcTemplate.update(sql, new Object[] {ffrom, fto} );
    }

    @Override
    public String isFollowing(String ffrom, String fto)  throws DataAccessException {
        // Returns fto itself when the link exists and null otherwise, so callers test for null;
        // LIMIT 1 keeps the list to at most one element.
        String sql = "SELECT fto FROM Friend  WHERE ffrom=? AND fto=? LIMIT 1";
        List<String> list = this.jdbcTemplate.queryForList(sql, String.class,  new Object [] { ffrom, fto } );
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Reads columns 1 to 3 by position as ffrom, fto, submitDate, so any query using it must
     * select them in that order.
     */
    public static final RowMapper<Friend> MAPPER_Friend = new RowMapper<Friend>() {
    public Friend mapRow(ResultSet rs, int rowNum) throws SQLException {
      Friend instance = new Friend();
      instance.ffrom = rs.getString(1);
      instance.fto = rs.getString(2);
      instance.submitDate = rs.getTimestamp(3);
      return instance;
    }
  };


}
