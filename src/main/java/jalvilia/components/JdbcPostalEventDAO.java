/*
 * Stores and reads PostalEvent records in the PostalEvent table through a Spring-injected
 * JdbcTemplate. insert and update bind all eighteen fields positionally, and select, selectAll and
 * the shared mapper read them back in the same column order. The create overloads assemble an
 * event in memory and return it only when insert writes exactly one row. Deletion and the
 * existence count go by id alone.
 */
package jalvilia.components;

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
public class JdbcPostalEventDAO implements PostalEventDAO
{
	/**
	 * Filled in by Spring after construction, so it is null until the bean is wired, and every
	 * method depends on it.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Override
	public int insert(final PostalEvent postalEvent) throws DataAccessException
	{
		// attempt is an int field, so it is boxed into an Integer for the parameter array; the
		// other seventeen values are bound as held, and null fields are written as SQL NULL.
		return jdbcTemplate.update("INSERT INTO PostalEvent (id,campaign,rid,cid,contact_id,mail_id,sender_uid,pid,event,type,reason,response,timestamp,attempt,asm_group_id,category,created,data) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[]
				{ postalEvent.id, postalEvent.campaign, postalEvent.rid, postalEvent.cid, postalEvent.contact_id, postalEvent.mail_id, postalEvent.sender_uid, postalEvent.pid, postalEvent.event, postalEvent.type, postalEvent.reason, postalEvent.response, postalEvent.timestamp, new Integer(postalEvent.attempt), postalEvent.asm_group_id, postalEvent.category, postalEvent.created,
						postalEvent.data });
	}

	@Override
	public boolean select(final PostalEvent postalEvent) throws DataAccessException
	{
		// Reads the row carrying the caller's id; the first match is copied into every other field
		// of the caller's object in place.
		List<PostalEvent> matches = jdbcTemplate.query("SELECT id,campaign,rid,cid,contact_id,mail_id,sender_uid,pid,event,type,reason,response,timestamp,attempt,asm_group_id,category,created,data FROM PostalEvent WHERE id=?",
				MAPPER_PostalEvent, new Object[]
				{ postalEvent.id });
		PostalEvent candidate = matches.isEmpty() ? null : matches.get(0);
		// No match leaves the caller's object unchanged and returns false.
		if (candidate == null) return false;
		postalEvent.campaign=candidate.campaign;
		postalEvent.rid=candidate.rid;
		postalEvent.cid=candidate.cid;
		postalEvent.contact_id=candidate.contact_id;
		postalEvent.mail_id=candidate.mail_id;
		postalEvent.sender_uid=candidate.sender_uid;
		postalEvent.pid=candidate.pid;
		postalEvent.event=candidate.event;
		postalEvent.type=candidate.type;
		postalEvent.reason=candidate.reason;
		postalEvent.response=candidate.response;
		postalEvent.timestamp=candidate.timestamp;
		postalEvent.attempt=candidate.attempt;
		postalEvent.asm_group_id=candidate.asm_group_id;
		postalEvent.category=candidate.category;
		postalEvent.created=candidate.created;
		postalEvent.data=candidate.data;
		return true;
	}

	@Override
	public int update(final PostalEvent postalEvent) throws DataAccessException
	{
		// Rewrites all eighteen columns. The id is both the first SET value and the nineteenth
		// parameter in WHERE, so the key is kept. Returns 0 when no row has that id.
		return jdbcTemplate.update(
				"UPDATE PostalEvent SET id=? , campaign=? , rid=? , cid=? , contact_id=? , mail_id=? , sender_uid=? , pid=? , event=? , type=? , reason=? , response=? , timestamp=? , attempt=? , asm_group_id=? , category=? , created=? , data=?  WHERE id=? ",
				new Object[]{
						postalEvent.id,postalEvent.campaign,postalEvent.rid,postalEvent.cid,postalEvent.contact_id,postalEvent.mail_id,postalEvent.sender_uid,postalEvent.pid,postalEvent.event,postalEvent.type,postalEvent.reason,postalEvent.response,postalEvent.timestamp,new Integer(postalEvent.attempt),postalEvent.asm_group_id,postalEvent.category,postalEvent.created,postalEvent.data,postalEvent.id});
	}

	@Override
	public int remove(final PostalEvent postalEvent) throws DataAccessException
	{
		// Only the event's id is used for the delete; 0 is returned when nothing matched.
		return jdbcTemplate.update("DELETE FROM PostalEvent WHERE id=?", new Object[]
		{ postalEvent.id });
	}

	@Override
	public int removeByKey(final String id) throws DataAccessException
	{
		return jdbcTemplate.update("DELETE FROM PostalEvent WHERE id=?", new Object[]
		{ id });
	}

	@Override
	public int existsByKey(final String id) throws DataAccessException
	{
		// Gives the count of rows with that id rather than a boolean, so 0 means absent.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM PostalEvent WHERE id=?", Integer.class,
				new Object[]
				{ id });
	}

	@Override
	public List<PostalEvent> selectAll() throws DataAccessException
	{
		// No filter or ordering is applied, so the whole table is returned in the database's own
		// order.
		return jdbcTemplate.query(
				"SELECT id, campaign, rid, cid, contact_id, mail_id, sender_uid, pid, event, type, reason, response, timestamp, attempt, asm_group_id, category, created, data FROM PostalEvent",
				MAPPER_PostalEvent);
	}

	@Override
	public PostalEvent create(String id, String campaign, String rid, String cid, String contact_id, String mail_id, String sender_uid, String pid, String event, String type, String reason, String response, Timestamp timestamp, 
                            int attempt, String asm_group_id, String category, Timestamp created, String data) throws DataAccessException
	{
		// Assembles the event from the arguments without reading the database first, so how a
		// duplicate id is handled is left to the table's constraints.
		PostalEvent e = new PostalEvent();
		e.id = id;
		e.campaign = campaign;
		e.rid = rid;
		e.cid = cid;
		e.contact_id = contact_id;
		e.mail_id = mail_id;
		e.sender_uid = sender_uid;
		e.pid = pid;
		e.event = event;
		e.type = type;
		e.reason = reason;
		e.response = response;
		e.timestamp = timestamp;
		e.attempt = attempt;
		e.asm_group_id = asm_group_id;
		e.category = category;
		e.created = created;
		e.data = data;
		// Returns the event only when exactly one row was inserted, otherwise null.
		return 1 == insert(e) ? e : null;
	}

	@Override
	public PostalEvent create(String id) throws DataAccessException
	{
		// Only id is set; every other field keeps the new object's initial value and is inserted
		// as such.
		PostalEvent e = new PostalEvent();
		e.id = id;
		return 1 == insert(e) ? e : null;
	}
	

	/**
	 * Used by every read here. It reads by column index 1 to 18, so it relies on each SELECT
	 * listing columns in this exact order.
	 */
	public static final RowMapper<PostalEvent> MAPPER_PostalEvent = new RowMapper<PostalEvent>()
	{
		@Override
		public PostalEvent mapRow(ResultSet rs, int rowNum) throws SQLException
		{
			PostalEvent p = new PostalEvent();
			p.id = rs.getString(1);
			p.campaign = rs.getString(2);
			p.rid = rs.getString(3);
			p.cid = rs.getString(4);
			p.contact_id = rs.getString(5);
			p.mail_id = rs.getString(6);
			p.sender_uid = rs.getString(7);
			p.pid = rs.getString(8);
			p.event = rs.getString(9);
			p.type = rs.getString(10);
			p.reason = rs.getString(11);
			p.response = rs.getString(12);
			p.timestamp = rs.getTimestamp(13);
			// getInt returns 0 for a SQL NULL, so a missing attempt count reads back as 0 and
			// cannot be told apart from a real zero.
			p.attempt = rs.getInt(14);
			p.asm_group_id = rs.getString(15);
			p.category = rs.getString(16);
			p.created = rs.getTimestamp(17);
			p.data = rs.getString(18);
			return p;
		}
	};

}
