/*
 * Stores and queries DesignatedUser rows, each linking a cid and utype pair to a uid, through a
 * Spring JdbcTemplate. The cid and utype pair is the lookup key for select, update, remove and
 * findByPK. getUser follows that link into the User table with a join. Rows are converted by two
 * positional mappers, one for each table shape, and write methods return the affected-row count.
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
public class JdbcDesignatedUserDAO implements DesignatedUserDAO {
	
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	@Override
	public int insert(DesignatedUser v) throws DataAccessException {
		return jdbcTemplate.update("INSERT INTO DesignatedUser (cid,utype,uid) VALUES (?,?,?)",new Object[]{v.cid,v.utype,v.uid});
	}
	
	@Override
	public boolean select(DesignatedUser v) throws DataAccessException {
		// Copies only uid into the caller's object when a row for v.cid and v.utype exists;
		// otherwise it returns false and leaves v unchanged.
		List<DesignatedUser> result = jdbcTemplate.query("SELECT cid,utype,uid FROM DesignatedUser WHERE cid=? AND utype=?", MAPPER_DesignatedUser, new Object[]{v.cid,v.utype});
		DesignatedUser found = result.isEmpty() ? null : result.get(0);
		if (found == null) return false;
		v.uid = found.uid;
		return true;
	}
	
	@Override
	public int update(DesignatedUser v) throws DataAccessException {
		// The key columns are set to the same values the WHERE clause matches, so in effect only
		// uid changes; this call cannot move a row to a different cid or utype.
		return jdbcTemplate.update("UPDATE DesignatedUser SET cid=? , utype=? , uid=?  WHERE cid=?  AND utype=? ",new Object[]{v.cid,v.utype,v.uid,v.cid,v.utype});
	}
	
	@Override
	public int remove(DesignatedUser v) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM DesignatedUser WHERE cid=? AND utype=?",new Object[]{v.cid,v.utype});
	}
	
	@Override
	public int removeByKey(String cid, String utype) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM DesignatedUser WHERE cid=? AND utype=?",new Object[]{cid,utype});
	}
	
	@Override
	public int existsByKey(String cid, String utype) throws DataAccessException {
		// Row count for the pair, 0 when it is absent.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM DesignatedUser WHERE cid=? AND utype=?", Integer.class, new Object[]{cid,utype});
	}
	
	@Override
	public List<DesignatedUser> selectAll() throws DataAccessException {
		return jdbcTemplate.query("SELECT cid, utype, uid FROM DesignatedUser", MAPPER_DesignatedUser);
	}
	
	@Override
	public DesignatedUser findByPK(String cid, String utype) throws DataAccessException {
		List<DesignatedUser> result = jdbcTemplate.query("SELECT cid,utype,uid FROM DesignatedUser WHERE cid=? AND utype=?", MAPPER_DesignatedUser, new Object[]{cid,utype});
		return result.isEmpty() ? null : result.get(0);
	}
	
	@Override
	public List<DesignatedUser> findByCid(String cid) throws DataAccessException {
		return jdbcTemplate.query("SELECT cid,utype,uid FROM DesignatedUser WHERE cid=?", MAPPER_DesignatedUser, new Object[]{cid});
	}
	
	@Override
	public DesignatedUser create(String cid, String utype, String uid) throws DataAccessException {
		DesignatedUser obj = new DesignatedUser();
		obj.cid = cid;
		obj.utype = utype;
		obj.uid = uid;
		// Null when the insert does not report exactly one affected row.
		return insert(obj)==1 ? obj:null;
	}
	
	@Override
	public DesignatedUser create(String cid, String utype) throws DataAccessException {
		DesignatedUser obj = new DesignatedUser();
		obj.cid = cid;
		obj.utype = utype;
		// uid is left null, so the inserted row names no user and getUser finds nothing for this
		// pair.
		return insert(obj)==1 ? obj:null;
	}
	
	@Override
	public List<User> getUser(String cid, String utype) throws DataAccessException {
		// Inner join, so only DesignatedUser rows whose uid matches a User row contribute; a pair
		// with a null or unknown uid gives an empty list.
		return jdbcTemplate.query("SELECT u.uid, u.username, u.status, u.firstname, u.middlename, u.lastname, u.password, u.email, u.phone, u.created_on, u.last_updated, u.last_logon, u.provider_id, u.type, u.img, u.lang, u.modules, u.role, u.attrs FROM User u JOIN DesignatedUser du ON u.uid=du.uid WHERE du.cid=? AND du.utype=?", MAPPER_User, new Object[]{cid, utype});
	}
	
	
	/**
	 * Positional mapping: column 1 is cid, 2 is utype and 3 is uid, matching the select lists
	 * above.
	 */
	public final static RowMapper<DesignatedUser> MAPPER_DesignatedUser = new RowMapper<DesignatedUser>() {
		@Override
		public DesignatedUser mapRow(ResultSet rs, int arg1) throws SQLException {
			DesignatedUser obj = new DesignatedUser();
			obj.cid = rs.getString(1);
			obj.utype = rs.getString(2);
			obj.uid = rs.getString(3);
			return obj;
		}
	};

	/**
	 * Reads the nineteen columns by position in the order getUser selects them; status is read
	 * with getInt, so a SQL NULL status becomes 0.
	 */
	public final static RowMapper<User> MAPPER_User = new RowMapper<User>() {
		@Override
		public User mapRow(ResultSet rs, int arg1) throws SQLException {
			User obj = new User();
			obj.uid = rs.getString(1);
			obj.username = rs.getString(2);
			obj.status = rs.getInt(3);
			obj.firstname = rs.getString(4);
			obj.middlename = rs.getString(5);
			obj.lastname = rs.getString(6);
			obj.password = rs.getString(7);
			obj.email = rs.getString(8);
			obj.phone = rs.getString(9);
			obj.created_on = rs.getTimestamp(10);
			obj.last_updated = rs.getTimestamp(11);
			obj.last_logon = rs.getTimestamp(12);
			obj.provider_id = rs.getString(13);
			obj.type = rs.getString(14);
			obj.img = rs.getString(15);
			obj.lang = rs.getString(16);
			obj.modules = rs.getString(17);
			obj.role = rs.getString(18);
			obj.attrs = rs.getString(19);
			return obj;
		}
	};
	
	
}
