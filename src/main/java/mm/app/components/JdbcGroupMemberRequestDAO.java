/*
 * Records requests for a user to join a group in the GroupMemberRequest table, one row per (gid,
 * uid) pair, using a Spring JdbcTemplate. Reads map through MAPPER_GroupMemberRequest by column
 * position; findByGid lists every request for a group, and getRequestByGidStatus pages through
 * those in one status, newest first. Status changes go through setStatus, which takes the key and
 * status as arguments, or updateStatus, which reads them from a request object; both touch only
 * the status column.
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
public class JdbcGroupMemberRequestDAO implements GroupMemberRequestDAO {
  /**
   * Injected by Spring and needed by every method.
   */
  @Autowired
  private JdbcTemplate jdbcTemplate;

  @Override
  public int insert(GroupMemberRequest request) throws DataAccessException {
    String sql = "INSERT INTO GroupMemberRequest (gid,uid,status,creator,createdDate,notes) VALUES (?,?,?,?,?,?)";
    // Binds six values in column order; returns 1 when the row is written, and a key or constraint
    // clash surfaces as a DataAccessException.
    return this.jdbcTemplate.update(sql, new Object[] { request.gid, request.uid, request.status, request.creator, request.createdDate, request.notes });
  }

  /**
   * Looks up the request by its gid and uid and copies status, creator, createdDate and notes into
   * it; returns false and leaves it unchanged when none exists.
   */
  @Override
  public boolean select(GroupMemberRequest request) throws DataAccessException {
    String sql = "SELECT gid,uid,status,creator,createdDate,notes FROM GroupMemberRequest WHERE gid=? AND uid=?";
    List<GroupMemberRequest> list = this.jdbcTemplate.query(sql, MAPPER_GroupMemberRequest, new Object [] { request.gid, request.uid } );
    GroupMemberRequest p = list.isEmpty() ? null : list.get(0);
    if (p == null) return false;
    request.status = p.status;
    request.creator = p.creator;
    request.createdDate = p.createdDate;
    request.notes = p.notes;
    return true;
  }

  @Override
  public int update(GroupMemberRequest request) throws DataAccessException {
    // The key pair is set to itself, so this replaces only status, creator, createdDate and notes;
    // returns 0 when the request is missing.
    String sql = "UPDATE GroupMemberRequest SET gid=? , uid=? , status=? , creator=? , createdDate=? , notes=?  WHERE gid=?  AND uid=? ";
    return this.jdbcTemplate.update(sql, new Object[] { request.gid, request.uid, request.status, request.creator, request.createdDate, request.notes,  request.gid, request.uid });
  }

  @Override
  public int remove(GroupMemberRequest request) throws DataAccessException {
    String sql = "DELETE FROM GroupMemberRequest WHERE gid=? AND uid=?";
    return this.jdbcTemplate.update(sql, new Object[] { request.gid, request.uid });
  }

  @Override
  public int removeByKey(String gid,String uid) throws DataAccessException {
    String sql = "DELETE FROM GroupMemberRequest WHERE gid=? AND uid=?";
    return this.jdbcTemplate.update(sql, new Object [] { gid, uid } );
  }

  /**
   * Returns a count rather than a boolean; 0 means there is no row for the pair.
   */
  @Override
  public int existsByKey(String gid,String uid) throws DataAccessException {
    String sql = "SELECT COUNT(*) FROM GroupMemberRequest WHERE gid=? AND uid=?";
    return this.jdbcTemplate.queryForObject(sql, Integer.class, new Object [] {  gid, uid } );
  }

  @Override
  public List<GroupMemberRequest> selectAll() throws DataAccessException {
    String sql = "SELECT gid, uid, status, creator, createdDate, notes FROM GroupMemberRequest";
    return this.jdbcTemplate.query(sql, MAPPER_GroupMemberRequest);
  }

    @Override
    public GroupMemberRequest findByPK(String gid, String uid) throws DataAccessException {
        String sql = "SELECT gid,uid,status,creator,createdDate,notes FROM GroupMemberRequest WHERE gid=? AND uid=?";
        List<GroupMemberRequest> list = this.jdbcTemplate.query(sql, MAPPER_GroupMemberRequest, new Object [] { gid, uid } );
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<GroupMemberRequest> findByGid(String gid) throws DataAccessException {
        // Has no status filter and no ordering, so it returns every request for the group in
        // whatever order the database yields, or an empty list when there are none.
        String sql = "SELECT gid,uid,status,creator,createdDate,notes FROM GroupMemberRequest WHERE gid=?";
        return this.jdbcTemplate.query(sql, MAPPER_GroupMemberRequest, new Object [] { gid } );
    }

  @Override
  public GroupMemberRequest create(String gid,String uid,String status,String creator,Timestamp createdDate,String notes) throws DataAccessException {
    GroupMemberRequest instance = new GroupMemberRequest();
    instance.gid = gid;
    instance.uid = uid;
    instance.status = status;
    instance.creator = creator;
    instance.createdDate = createdDate;
    instance.notes = notes;
    return 1 == this.insert(instance) ? instance : null;
  }

    /**
     * Only the key is set before inserting; status, creator, createdDate and notes take the values
     * a fresh GroupMemberRequest holds.
     */
    @Override
    public GroupMemberRequest create(String gid, String uid) throws DataAccessException {
        GroupMemberRequest instance = new GroupMemberRequest();
        instance.gid = gid;
        instance.uid = uid;
        return 1 == this.insert(instance) ? instance : null;
    }

    @Override
    public List<GroupMemberRequest> getRequestByGidStatus(String gid, String status, int limit, int offset) throws DataAccessException {
        // Status must match exactly, with no empty-string bypass as in the feedback queries, and
        // SELECT * relies on the table's column order matching the mapper. Limit 10 with offset 0
        // gives the ten newest requests.
        String sql = "SELECT * FROM GroupMemberRequest  WHERE gid=? AND status=? ORDER BY createdDate DESC LIMIT ? OFFSET ?";
        return this.jdbcTemplate.query(sql, MAPPER_GroupMemberRequest, new Object[] {gid, status, limit, offset} );
    }

    @Override
    public int setStatus(String gid, String uid, String status) throws DataAccessException {
        // Returns the rows changed, 0 when the pair has no request; the values come as separate
        // arguments rather than from an object.
        String sql = " UPDATE GroupMemberRequest   SET status=? WHERE gid=? AND uid=?";
        return this.jdbcTemplate.update(sql, new Object[] {status, gid, uid} );
    }

    @Override
    public int updateStatus(GroupMemberRequest request) throws DataAccessException {
        String sql = "UPDATE GroupMemberRequest SET status=? WHERE gid=? AND uid=?";
        return this.jdbcTemplate.update(sql, new Object[] { request.status, request.gid, request.uid });
    }

  /**
   * Reads columns 1 to 6 as gid, uid, status, creator, createdDate, notes, so every SELECT feeding
   * it must keep that order.
   */
  public static final RowMapper<GroupMemberRequest> MAPPER_GroupMemberRequest = new RowMapper<GroupMemberRequest>() {
    public GroupMemberRequest mapRow(ResultSet rs, int rowNum) throws SQLException {
      GroupMemberRequest instance = new GroupMemberRequest();
      instance.gid = rs.getString(1);
      instance.uid = rs.getString(2);
      instance.status = rs.getString(3);
      instance.creator = rs.getString(4);
      instance.createdDate = rs.getTimestamp(5);
      instance.notes = rs.getString(6);
      return instance;
    }
  };
}
