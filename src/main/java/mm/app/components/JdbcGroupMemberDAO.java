/*
 * Manages group memberships in the GroupMember table, one row per (gid, uid) pair, through a
 * Spring JdbcTemplate. Full-row reads go through MAPPER_GroupMember, which maps eight columns by
 * position, while getRole reads a single column. Writes come in two sizes: insert and update bind
 * every column, whereas updateRole and updateStatus change one column for the pair named in the
 * passed object. votes and karma are Java ints, so they are boxed for binding and read back with
 * getInt.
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
public class JdbcGroupMemberDAO implements GroupMemberDAO {
  /**
   * Injected by Spring; it stays null if the class is instantiated outside the container.
   */
  @Autowired
  private JdbcTemplate jdbcTemplate;

  @Override
  public int insert(GroupMember groupMember) throws DataAccessException {
    String sql = "INSERT INTO GroupMember (gid,uid,role,status,creator,createdDate,votes,karma) VALUES (?,?,?,?,?,?,?,?)";
    // votes and karma are primitives boxed here, so unlike the string columns they can never be
    // bound as NULL.
    return this.jdbcTemplate.update(sql, new Object[] { groupMember.gid, groupMember.uid, groupMember.role, groupMember.status, groupMember.creator, groupMember.createdDate, new Integer(groupMember.votes), new Integer(groupMember.karma)  });
  }

  /**
   * Copies the six non-key columns into the passed object for its gid and uid; returns false and
   * leaves it unchanged when there is no such membership.
   */
  @Override
  public boolean select(GroupMember groupMember) throws DataAccessException {
    String sql = "SELECT gid,uid,role,status,creator,createdDate,votes,karma FROM GroupMember WHERE gid=? AND uid=?";
    List<GroupMember> list = this.jdbcTemplate.query(sql, MAPPER_GroupMember, new Object [] { groupMember.gid, groupMember.uid } );
    GroupMember p = list.isEmpty() ? null : list.get(0);
    if (p == null) return false;
    groupMember.role = p.role;
    groupMember.status = p.status;
    groupMember.creator = p.creator;
    groupMember.createdDate = p.createdDate;
    groupMember.votes = p.votes;
    groupMember.karma = p.karma;
    return true;
  }

  @Override
  public int update(GroupMember groupMember) throws DataAccessException {
    // gid and uid are rewritten with their own values, so the pair stays fixed and the other six
    // columns are replaced from the object, nulls included.
    String sql = "UPDATE GroupMember SET gid=? , uid=? , role=? , status=? , creator=? , createdDate=? , votes=? , karma=?  WHERE gid=?  AND uid=? ";
    return this.jdbcTemplate.update(sql, new Object[] { groupMember.gid, groupMember.uid, groupMember.role, groupMember.status, groupMember.creator, groupMember.createdDate, new Integer(groupMember.votes), new Integer(groupMember.karma),  groupMember.gid, groupMember.uid });
  }

  @Override
  public int remove(GroupMember groupMember) throws DataAccessException {
    String sql = "DELETE FROM GroupMember WHERE gid=? AND uid=?";
    return this.jdbcTemplate.update(sql, new Object[] { groupMember.gid, groupMember.uid });
  }

  @Override
  public int removeByKey(String gid,String uid) throws DataAccessException {
    String sql = "DELETE FROM GroupMember WHERE gid=? AND uid=?";
    return this.jdbcTemplate.update(sql, new Object [] { gid, uid } );
  }

  /**
   * Returns a count, 0 when the user is not a member of the group.
   */
  @Override
  public int existsByKey(String gid,String uid) throws DataAccessException {
    String sql = "SELECT COUNT(*) FROM GroupMember WHERE gid=? AND uid=?";
    return this.jdbcTemplate.queryForObject(sql, Integer.class, new Object [] {  gid, uid } );
  }

  @Override
  public List<GroupMember> selectAll() throws DataAccessException {
    String sql = "SELECT gid, uid, role, status, creator, createdDate, votes, karma FROM GroupMember";
    return this.jdbcTemplate.query(sql, MAPPER_GroupMember);
  }

    @Override
    public GroupMember findByPK(String gid, String uid) throws DataAccessException {
        String sql = "SELECT gid,uid,role,status,creator,createdDate,votes,karma FROM GroupMember " +
                "WHERE gid=? AND uid=?";
        List<GroupMember> list = this.jdbcTemplate.query(sql, MAPPER_GroupMember, new Object [] { gid, uid } );
        return list.isEmpty() ? null : list.get(0);
    }

  @Override
  public GroupMember create(String gid,String uid,String role,String status,String creator,Timestamp createdDate,int votes,int karma) throws DataAccessException {
    GroupMember instance = new GroupMember();
    instance.gid = gid;
    instance.uid = uid;
    instance.role = role;
    instance.status = status;
    instance.creator = creator;
    instance.createdDate = createdDate;
    instance.votes = votes;
    instance.karma = karma;
    // The instance is returned only when exactly one row was inserted, otherwise null.
    return 1 == this.insert(instance) ? instance : null;
  }

    @Override
    public GroupMember create(String gid, String uid) throws DataAccessException {
        GroupMember instance = new GroupMember();
        instance.gid = gid;
        instance.uid = uid;
        return 1 == this.insert(instance) ? instance : null;
    }

    @Override
    public String getRole(String gid, String uid) throws DataAccessException {
        String sql = "SELECT role FROM GroupMember  WHERE gid=? AND uid=?";
        List<String> list = this.jdbcTemplate.queryForList(sql, String.class, new Object [] { gid, uid } );
        // Null comes back both when the pair has no row and when the stored role is NULL, so the
        // result alone does not tell these apart.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Only data.role, data.gid and data.uid are read; returns 0 when the membership is absent.
     */
    @Override
    public int updateRole(GroupMember data) throws DataAccessException {
        String sql = "UPDATE GroupMember SET role=? WHERE gid=? AND uid=?";
        return this.jdbcTemplate.update(sql, new Object[] { data.role, data.gid, data.uid });
    }

    /**
     * Same pattern as updateRole, but for the status column only.
     */
    @Override
    public int updateStatus(GroupMember data) throws DataAccessException {
        String sql = "UPDATE GroupMember SET status=? WHERE gid=? AND uid=?";
        return this.jdbcTemplate.update(sql, new Object[] { data.status, data.gid, data.uid });
    }

  /**
   * Maps by position in the column order of the SELECT lists above; getInt returns 0 for a SQL
   * NULL, so a NULL votes or karma reads back as 0.
   */
  public static final RowMapper<GroupMember> MAPPER_GroupMember = new RowMapper<GroupMember>() {
    public GroupMember mapRow(ResultSet rs, int rowNum) throws SQLException {
      GroupMember instance = new GroupMember();
      instance.gid = rs.getString(1);
      instance.uid = rs.getString(2);
      instance.role = rs.getString(3);
      instance.status = rs.getString(4);
      instance.creator = rs.getString(5);
      instance.createdDate = rs.getTimestamp(6);
      instance.votes = rs.getInt(7);
      instance.karma = rs.getInt(8);
      return instance;
    }
  };
}
