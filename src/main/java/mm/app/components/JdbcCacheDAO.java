/*
 * Persists cache entries in the Cache table through an injected JdbcTemplate; each entry is keyed
 * by id and holds a type, a text value, a hit counter and two timestamps. Besides the generic
 * insert, select, update and delete calls, it offers narrower single-column reads and MySQL-style
 * writes. setValue upserts an entry and stamps lastUpdateDate with now(), and getValue with a
 * seconds limit reads the entry back only while that stamp is fresh. hit bumps the counter in
 * place. All full-row reads go through MAPPER_Cache, which reads columns by position.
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
public class JdbcCacheDAO implements CacheDAO {

  @Autowired
  private JdbcTemplate jdbcTemplate;

  @Override
  public int insert(Cache cache) throws DataAccessException {
    return jdbcTemplate.update(
        "INSERT INTO Cache (id,type,value,hits,lastUpdateDate,submitDate) VALUES (?,?,?,?,?,?)",
        new Object[] {cache.id, cache.type, cache.value, new Integer(cache.hits),
            cache.lastUpdateDate, cache.submitDate});
  }

  @Override
  public boolean select(Cache cache) throws DataAccessException {
    // Fills the caller's object from the first row with the same id and returns true. With no row
    // it returns false, and the object keeps its old fields.
    List<Cache> list = jdbcTemplate.query(
        "SELECT id,type,value,hits,lastUpdateDate,submitDate FROM Cache WHERE id=?", MAPPER_Cache,
        new Object[] {cache.id});
    Cache obj = list.isEmpty() ? null : list.get(0);
    if (obj == null)
      return false;
    cache.type = obj.type;
    cache.value = obj.value;
    cache.hits = obj.hits;
    cache.lastUpdateDate = obj.lastUpdateDate;
    cache.submitDate = obj.submitDate;
    return true;
  }

  @Override
  public int update(Cache cache) throws DataAccessException {
    // id is bound in both SET and WHERE from the same field, so the key never changes. Every other
    // column is overwritten from the object, including fields that are null.
    return jdbcTemplate.update(
        "UPDATE Cache SET id=? , type=? , value=? , hits=? , lastUpdate"
            + "Date=? , submitDate=?  WHERE id=? ",
        new Object[] {cache.id, cache.type, cache.value, new Integer(cache.hits),
            cache.lastUpdateDate, cache.submitDate, cache.id});
  }

  @Override
  public int remove(Cache cache) throws DataAccessException {
    return jdbcTemplate.update("DELETE FROM Cache WHERE id=?", new Object[] {cache.id});
  }

  @Override
  public int removeByKey(String id) throws DataAccessException {
    return jdbcTemplate.update("DELETE FROM Cache WHERE id=?", new Object[] {id});
  }

  @Override
  public int existsByKey(String id) throws DataAccessException {
    return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Cache WHERE id=?", Integer.class,
        new Object[] {id});
  }

  @Override
  public List<Cache> selectAll() throws DataAccessException {
    return jdbcTemplate.query(
        "SELECT id, type, value, hits, lastUpdateDate, submitDate FROM Cache", MAPPER_Cache);
  }

  @Override
  public Cache findByPKId(String id) throws DataAccessException {
    // Same lookup as select, but returns the row as a new object, or null when the id is absent.
    List<Cache> list = jdbcTemplate.query(
        "SELECT id,type,value,hits,lastUpdateDate,submitDate FROM Cache WHERE id=?", MAPPER_Cache,
        new Object[] {id});
    return list.isEmpty() ? null : list.get(0);
  }

  @Override
  public Cache create(String id, String type, String value, int hits, Timestamp lastUpdateDate,
      Timestamp submitDate) throws DataAccessException {
    Cache cache = new Cache();
    cache.id = id;
    cache.type = type;
    cache.value = value;
    cache.hits = hits;
    cache.lastUpdateDate = lastUpdateDate;
    cache.submitDate = submitDate;
    return 1 == insert(cache) ? cache : null;
  }

  @Override
  public Cache create(String id) throws DataAccessException {
    Cache cache = new Cache();
    cache.id = id;
    // Only id is set, so the other columns are bound from the field values a new Cache starts
    // with.
    return 1 == insert(cache) ? cache : null;
  }

  public static final RowMapper<Cache> MAPPER_Cache = new RowMapper<Cache>() {
    @Override
    public Cache mapRow(ResultSet rs, int index) throws SQLException {
      // Reads columns one to six by position, so every SELECT feeding this mapper must keep the
      // order id, type, value, hits, lastUpdateDate, submitDate.
      Cache obj = new Cache();
      obj.id = rs.getString(1);
      obj.type = rs.getString(2);
      obj.value = rs.getString(3);
      obj.hits = rs.getInt(4);
      obj.lastUpdateDate = rs.getTimestamp(5);
      obj.submitDate = rs.getTimestamp(6);
      return obj;
    }
  };

  @Override
  public String getLastUpdated(String id) throws DataAccessException {
    // Spring converts the timestamp column to text. The result is null both when no row exists and
    // when the stored date is null.
    List<String> list = jdbcTemplate.queryForList(
        "SELECT lastUpdateDate FROM Cache  WHERE id=?", String.class, new Object[] {id});
    return list.isEmpty() ? null : list.get(0);
  }

  @Override
  public String getValue(String id) throws DataAccessException {
    List<String> list = jdbcTemplate.queryForList(
        "SELECT value FROM Cache  WHERE id=?", String.class, new Object[] {id});
    return list.isEmpty() ? null : list.get(0);
  }

  /**
   * TIMESTAMPDIFF counts whole seconds from lastUpdateDate to the database's now(), and the test
   * is strict. With a limit of 60, an entry updated 45 seconds ago is returned, while one updated
   * 60 seconds ago yields null, the same as a missing id. A null lastUpdateDate also yields null.
   */
  @Override
  public String getValue(String id, int determinationTimeSec) throws DataAccessException {
    // only returns the value if it was updated within the given number of seconds
    List<String> list = jdbcTemplate.queryForList(
        "SELECT value FROM Cache  WHERE id=?  AND  TIMESTAMPDIFF(SECOND, lastUpdateDate, now()) < ?",
        String.class, new Object[] {id, determinationTimeSec});
    return list.isEmpty() ? null : list.get(0);
  }

  @Override
  public int setValue(String id, String type, String value) throws DataAccessException {
    // For a new id, both dates become now(). For an existing id, only value and lastUpdateDate
    // change, so type, hits and submitDate keep their stored values. value is bound twice because
    // the INSERT and UPDATE parts each take their own parameter. MySQL reports 1 for an inserted
    // row and 2 for an updated one.
    return jdbcTemplate.update(
        " INSERT INTO Cache   (id, type, value, lastUpdateDate, submitDate) VALUES (?, ?, ?, now(), now()) ON DUPLICATE KEY UPDATE value=? , lastUpdateDate=now()",
        new Object[] {id, type, value, value});
  }

  @Override
  public int hit(String id) throws DataAccessException {
    // Increments the counter inside a single UPDATE without reading the row first, and returns 0
    // when the id does not exist.
    return jdbcTemplate.update(" UPDATE Cache    SET hits = hits + 1 WHERE id=?",
        new Object[] {id});
  }

  @Override
  public int updateLastUpdateDate(Cache cache) throws DataAccessException {
    // Touches only lastUpdateDate, the column that the freshness check in getValue(id, seconds)
    // compares against.
    return jdbcTemplate.update("UPDATE Cache SET lastUpdateDate=? WHERE id=?",
        new Object[] {cache.lastUpdateDate, cache.id});
  }

}
