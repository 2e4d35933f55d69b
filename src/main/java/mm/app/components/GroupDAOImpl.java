/*
 * Implements GroupDAO with Spring's JdbcTemplate over two tables: GroupMember rows link a gid to a
 * member uid, and User rows describe both people and groups. Groups are the User rows whose type
 * is GROUP, or whose uid appears as a gid in GroupMember. Every query returning users lists the
 * same nineteen columns in one fixed order, because MAPPER_User reads them by position. Role
 * filters bind the role twice so that an empty string matches all roles.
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
public class GroupDAOImpl implements GroupDAO {

	/**
	 * Injected by Spring after construction, so no query can run on an instance built by hand with
	 * new.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Override
	public int removeMembers(String gid) throws DataAccessException {
		// Deletes every membership of the group in one statement and returns how many rows went.
		return jdbcTemplate.update(" DELETE FROM GroupMember  WHERE gid=?", gid);
	}
	
	@Override
	public int removeMember(String gid, String uid) throws DataAccessException {
		return jdbcTemplate.update(" DELETE FROM GroupMember  WHERE gid=? AND uid=?", gid, uid);
	}

	@Override
	public int addMember(String gid, String uid) throws DataAccessException {
		// On a duplicate key the row is rewritten with its own gid, so adding an existing member
		// changes nothing and does not raise a duplicate-key error.
		return jdbcTemplate.update(""
				+ " INSERT INTO GroupMember(gid, uid) "
				+ " VALUES (?, ?)"
				+ " ON DUPLICATE KEY UPDATE gid=?",
				gid, uid, gid);
	}
	
	
	@Override
	public List<User> getGroups(int limit, int offset) throws DataAccessException {
		// With limit 10 and offset 20 this skips twenty group rows and returns at most the next
		// ten.
		return jdbcTemplate.query(""
				+"SELECT  u.uid, u.username, u.status, u.firstname, u.middlename, u.lastname, u.password, u.email, u.phone, u.created_on, u.last_updated, u.last_logon, u.provider_id, u.type, u.img, u.lang, u.modules, u.role, u.attrs" 
				+" FROM User u WHERE u.type = 'GROUP' LIMIT ? OFFSET ?" 
				,MAPPER_User, limit, offset);
	}

	@Override
	public List<User> getGroupsForUser(String uid, int limit, int offset, String role) throws DataAccessException {
		// Joins on u.uid = gm.gid, so each returned User is the group's own row, not the member's.
		// Role is bound twice: an empty role makes ''=? true for every row, while a null role
		// makes both tests unknown in SQL and returns no rows.
		return jdbcTemplate.query(""
				+"SELECT  u.uid, u.username, u.status, u.firstname, u.middlename, u.lastname, u.password, u.email, u.phone, u.created_on, u.last_updated, u.last_logon, u.provider_id, u.type, u.img, u.lang, u.modules, u.role, u.attrs" 
				+" FROM User u JOIN GroupMember gm ON u.uid=gm.gid"
				+" WHERE gm.uid = ?" 
				+" AND (''=? OR gm.role=?) LIMIT ? OFFSET ?" 
				,MAPPER_User, uid, role, role, limit, offset);
	}

	@Override
	public Integer count_GroupsForUser(String uid, String role) throws DataAccessException {
		// Counts GroupMember rows directly, without the join to User used by getGroupsForUser.
		return jdbcTemplate.queryForObject(""
				+"SELECT count(gid)"
				+" FROM GroupMember " 
				+" WHERE uid = ?" 
				+" AND (''=? OR role=?)" 
				, Integer.class, uid, role, role);
	}
	
	
	@Override
	public Integer count_Members(String gid, String role) throws DataAccessException {
		// Uses the same empty-role rule as the list query, so the count and getMembers agree on
		// which memberships they cover.
		return jdbcTemplate.queryForObject(""
				+"SELECT count(m.uid) FROM GroupMember m"
				+" WHERE m.gid = ? and (? = '' or m.role = ?)"
				,
				Integer.class, gid, role, role);
	}
	

	@Override
	public List<User> getMembers(String gid, int limit, int offset, String role) throws DataAccessException {
		// Here the join is on m.uid, so the returned Users are the members rather than the group.
		return jdbcTemplate.query(""
				+"SELECT u.uid, u.username, u.status, u.firstname, u.middlename, u.lastname, u.password, u.email, u.phone, u.created_on, u.last_updated, u.last_logon, u.provider_id, u.type, u.img, u.lang, u.modules, u.role, u.attrs"
				+" FROM User u JOIN GroupMember m ON u.uid=m.uid"
				+" WHERE  m.gid = ? and (? = '' or m.role = ?)"
				+" LIMIT ? OFFSET ?" 
				,MAPPER_User
				, gid, role, role, limit, offset);
	}

	@Override
	public Integer get_IsMemberOf(String uid, String gid, String role) throws DataAccessException {
		// Yields 0 when the user is not in the group with a matching role; an empty role checks
		// membership in any role.
		return jdbcTemplate.queryForObject(""
				+"SELECT count(uid) FROM GroupMember " 
				+" WHERE  uid=? AND gid=? AND (?='' OR role=?)"
				,Integer.class, uid, gid, role, role);
	}

	@Override
	public List<String> getGidByPrefix(String uid, String gidPrefix) throws DataAccessException {
		// The prefix is bound to LIKE exactly as given, so the caller supplies the wildcard: team%
		// matches every gid starting with team, while plain team matches only that gid.
		return jdbcTemplate.queryForList(""
				+"SELECT gid FROM GroupMember "
				+" WHERE uid=? AND gid like ?"
				,String.class, uid, gidPrefix);
	}
	
	/**
	 * Reads columns by position 1 to 19, so a SELECT that reorders or drops a column fills the
	 * wrong fields. getInt turns a NULL status into 0.
	 */
	public static final RowMapper<User> MAPPER_User = new RowMapper<User>() {
		@Override
		public User mapRow(ResultSet rs, int rowNum) throws SQLException {
			User vo = new User();
			vo.uid = rs.getString(1);
			vo.username = rs.getString(2);
			vo.status = rs.getInt(3);
			vo.firstname = rs.getString(4);
			vo.middlename = rs.getString(5);
			vo.lastname = rs.getString(6);
			vo.password = rs.getString(7);
			vo.email = rs.getString(8);
			vo.phone = rs.getString(9);
			vo.created_on = rs.getTimestamp(10);
			vo.last_updated = rs.getTimestamp(11);
			vo.last_logon = rs.getTimestamp(12);
			vo.provider_id = rs.getString(13);
			vo.type = rs.getString(14);
			vo.img = rs.getString(15);
			vo.lang = rs.getString(16);
			vo.modules = rs.getString(17);
			vo.role = rs.getString(18);
			vo.attrs = rs.getString(19);
			return vo;
		}
	};

}
