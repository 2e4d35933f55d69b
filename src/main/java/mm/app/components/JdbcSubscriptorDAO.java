/*
 * Stores subscription rows keyed by the pair of sid and email, through a Spring-injected
 * JdbcTemplate. Lookups, updates and deletes all match on both key columns. Reads go through
 * MAPPER_Subscriptor, which maps the three columns by position. The create methods build a
 * Subscriptor and return it only when the insert wrote exactly one row, otherwise null.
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
public class JdbcSubscriptorDAO implements SubscriptorDAO
{
	@Autowired
	private JdbcTemplate jdbcTemplate;

	// ##################################################################
	// CRUD
	// ##################################################################

	@Override
	public int insert(Subscriptor subscriptor) throws DataAccessException {
		return jdbcTemplate.update(
				"INSERT INTO Subscriptor (sid,email,createdDate) VALUES (?,?,?)",
				new Object[] {
						 subscriptor.sid,subscriptor.email,subscriptor.createdDate});
	}
	@Override
	public boolean select(Subscriptor subscriptor) throws DataAccessException {
		// Finds the row by both key parts. On a hit only createdDate is copied back, since sid and
		// email already match the key; on a miss the argument is left unchanged.
		List<Subscriptor> list = jdbcTemplate.query("SELECT sid,email,createdDate FROM Subscriptor WHERE sid=? AND email=?", MAPPER_Subscriptor,
				new Object[] { subscriptor.sid, subscriptor.email });
		Subscriptor cur = (list.isEmpty() ? null : list.get(0));
		if (null == cur) return false; // no such item
		else
		{
			subscriptor.createdDate = cur.createdDate;
			return true;
		}
	}
	@Override
	public int update(Subscriptor subscriptor) throws DataAccessException {
		// The SET values for sid and email are the same as the WHERE values, so only createdDate
		// can change. Returns 0 when the pair is absent.
		return jdbcTemplate.update(
	"UPDATE Subscriptor SET sid=? , email=? , createdDate=?  WHERE sid=?  AND email=? ",
		new Object[] { subscriptor.sid,subscriptor.email,subscriptor.createdDate, subscriptor.sid, subscriptor.email});
	}
	@Override
	public int remove(Subscriptor subscriptor) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM Subscriptor WHERE sid=? AND email=?", subscriptor.sid, subscriptor.email);
	}
	@Override
	public int removeByKey(String sid, String email) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM Subscriptor WHERE sid=? AND email=?", sid, email);
	}
	@Override
	public int existsByKey(String sid, String email) throws DataAccessException {
		// Returns the row count for the pair, 0 or more, rather than a boolean.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Subscriptor WHERE sid=? AND email=?", Integer.class, new Object[] { sid, email });
	}
	@Override
	public List<Subscriptor> selectAll() throws DataAccessException {
		return jdbcTemplate.query("SELECT sid, email, createdDate FROM Subscriptor", MAPPER_Subscriptor);
	}

	// ##################################################################
	// DAO Create
	// ##################################################################

	@Override
	public Subscriptor create(String sid, String email, Timestamp createdDate) throws DataAccessException {
		Subscriptor subscriptor = new Subscriptor();
		subscriptor.sid=sid;
		subscriptor.email=email;
		subscriptor.createdDate=createdDate;
		return (1 == insert(subscriptor)) ? subscriptor : null;
	}
	@Override
	public Subscriptor create(String sid, String email) throws DataAccessException {
		// createdDate is inserted as whatever a new Subscriptor holds for that field.
		Subscriptor subscriptor = new Subscriptor();
		subscriptor.sid=sid;
		subscriptor.email=email;
		return (1 == insert(subscriptor)) ? subscriptor : null;
	}

	// ##################################################################
	// MapperHandler
	// ##################################################################

	public static final RowMapper<Subscriptor> MAPPER_Subscriptor = new RowMapper<Subscriptor>() {
		@Override
		public Subscriptor mapRow(ResultSet rs, int rowNum) throws SQLException {
			// Positional mapping: every query using this mapper must return sid, email and
			// createdDate in that order.
			Subscriptor r = new Subscriptor();
			r.sid=rs.getString(1);
			r.email=rs.getString(2);
			r.createdDate=rs.getTimestamp(3);
			return r;
		}};
}
