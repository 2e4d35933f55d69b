/*
 * Reads and writes rows of the SendgridEvent table through an injected Spring JdbcTemplate, and
 * maps each row to and from a SendgridEvent object whose fields mirror the table's 24 columns.
 * Every row query passes its results to MAPPER_SendgridEvent, which reads columns by position, so
 * each SELECT must return columns in the order the mapper expects. A sort order chosen by the
 * caller goes through checkOrderBy before it is joined into SQL, and filter values are bound as
 * parameters. The filtered count and page methods treat an empty string as "no filter" for their
 * optional criteria. Two methods count rows per cid over a time window and return them as SI rows,
 * one from this table and one from ActionEvent.
 */
package jalvilia.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mm.util.v.SI;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcSendgridEventDAO implements SendgridEventDAO {

	/**
	 * Spring injects this template, and every method runs its statement through it. The class
	 * holds no other mutable state, so its methods need no particular calling order.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * Whitelist of lowercase column names that an ORDER BY term may use. checkOrderBy lowercases
	 * each requested name before the lookup, so "Created" and "created" are both accepted.
	 */
	private static final Set<String> SORT_COLUMNS = new HashSet<String>(Arrays.asList(
		"id", "campaign", "rid", "cid", "contact_id", "email_id", "sender_uid", "pid", "event", "email", "smtp_id",
		"sg_event_id", "sg_message_id", "useragent", "ip", "url", "type", "reason", "response", "timestamp", "attempt",
		"asm_group_id", "category", "created"));

	/**
	 * Splits the sort string on commas and each trimmed term on whitespace. A term passes only if
	 * it is a listed column, optionally followed by ASC or DESC in any case. The input is returned
	 * unchanged, so it is spliced into the SQL exactly as given. Example: "created DESC, email"
	 * passes, but "created DESC NULLS" has three parts and "created DOWN" has an unknown
	 * direction, so both throw IllegalArgumentException.
	 */
	private static String checkOrderBy(final String orderBy) {
		// Null is rejected up front, because the split below would otherwise fail with a
		// NullPointerException instead of a descriptive error.
		if (orderBy == null)
			throw new IllegalArgumentException("Missing sort order");
		for (String term : orderBy.split(",")) {
			String[] parts = term.trim().split("\\s+");
			// An empty term, as in "id,,email", leaves parts[0] empty. The empty name fails the
			// set lookup, so the whole string is rejected.
			if (parts.length > 2 || !SORT_COLUMNS.contains(parts[0].toLowerCase())
					|| (parts.length == 2 && !parts[1].equalsIgnoreCase("ASC") && !parts[1].equalsIgnoreCase("DESC")))
				throw new IllegalArgumentException("Invalid sort order: " + orderBy);
		}
		return orderBy;
	}

	@Override
	public int insert(SendgridEvent e) throws DataAccessException {
		// Binds all 24 fields in the same order as the column list. It returns the number of rows
		// inserted, which both create methods compare against 1.
		return jdbcTemplate.update("INSERT INTO SendgridEvent (id,campaign,rid,cid,contact_id,email_id,sender_uid,pid,event,email,smtp_id,sg_event_id,sg_message_id,useragent,ip,url,type,reason,response,timestamp,attempt,asm_group_id,category,created) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{ e.id, e.campaign, e.rid, e.cid, e.contact_id, e.email_id, e.sender_uid, e.pid, e.event, e.email, e.smtp_id,
			e.sg_event_id, e.sg_message_id, e.useragent, e.ip, e.url, e.type, e.reason, e.response, e.timestamp, e.attempt, e.asm_group_id, e.category, e.created } );
	}

	@Override
	public boolean select(SendgridEvent e) throws DataAccessException {
		// Looks the row up by e.id and, when it is found, copies every other column into the
		// caller's object in place. The id is not copied because it already matched.
		List<SendgridEvent> list = jdbcTemplate.query("SELECT id,campaign,rid,cid,contact_id,email_id,sender_uid,pid,event,email,smtp_id,sg_event_id,sg_message_id,useragent,ip,url,type,reason,response,timestamp,attempt,asm_group_id,category,created FROM SendgridEvent WHERE id=?", MAPPER_SendgridEvent, new Object[]{ e.id } );
		// Only the first row is used if more than one matches. With no row, the method returns
		// false and leaves e untouched.
		SendgridEvent n = list.isEmpty() ? null : list.get(0);
		if(n == null)
			return false;
		e.campaign = n.campaign;
		e.rid = n.rid;
		e.cid = n.cid;
		e.contact_id = n.contact_id;
		e.email_id = n.email_id;
		e.sender_uid = n.sender_uid;
		e.pid = n.pid;
		e.event = n.event;
		e.email = n.email;
		e.smtp_id = n.smtp_id;
		e.sg_event_id = n.sg_event_id;
		e.sg_message_id = n.sg_message_id;
		e.useragent = n.useragent;
		e.ip = n.ip;
		e.url = n.url;
		e.type = n.type;
		e.reason = n.reason;
		e.response = n.response;
		e.timestamp = n.timestamp;
		e.attempt = n.attempt;
		e.asm_group_id = n.asm_group_id;
		e.category = n.category;
		e.created = n.created;
		return true;
	}

	@Override
	public int update(SendgridEvent e) throws DataAccessException {
		// Writes every column, including id set to its own value, for the row whose id equals
		// e.id, so this cannot move a row to a new key. It returns the number of rows changed,
		// which is 0 when no row has that id.
		return jdbcTemplate.update("UPDATE SendgridEvent SET id=? , campaign=? , rid=? , cid=? , contact_id=? , email_id=? , sender_uid=? , pid=? , event=? , email=? , smtp_id=? , sg_event_id=? , sg_message_id=? , useragent=? , ip=? , url=? , type=? , reason=? , response=? , timestamp=? , attempt=? , asm_group_id=? , category=? , created=?  WHERE id=? ", new Object[]{ e.id, e.campaign, e.rid, e.cid, e.contact_id, e.email_id, e.sender_uid, e.pid, e.event, e.email, e.smtp_id,
				e.sg_event_id, e.sg_message_id, e.useragent, e.ip, e.url, e.type, e.reason, e.response, e.timestamp, e.attempt, e.asm_group_id, e.category, e.created, e.id } );
	}

	@Override
	public int remove(SendgridEvent e) throws DataAccessException {
		// Deletes by e.id alone; every other field of the argument is ignored.
		return jdbcTemplate.update("DELETE FROM SendgridEvent WHERE id=?", new Object[]{ e.id } );
	}

	@Override
	public int removeByKey(final String id) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM SendgridEvent WHERE id=?", new Object[]{ id } );
	}

	@Override
	public int existsByKey(final String id) throws DataAccessException {
		// Returns the raw COUNT(*) rather than a boolean, so 0 means no row has that id.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM SendgridEvent WHERE id=?", Integer.class, new Object[]{ id });
	}

	@Override
	public List<SendgridEvent> selectAll() throws DataAccessException {
		// Loads the whole table with no ORDER BY, so the row order is whatever the database
		// returns.
		return jdbcTemplate.query("SELECT id, campaign, rid, cid, contact_id, email_id, sender_uid, pid, event, email, smtp_id, sg_event_id, sg_message_id, useragent, ip, url, type, reason, response, timestamp, attempt, asm_group_id, category, created FROM SendgridEvent", MAPPER_SendgridEvent);
	}

	@Override
	public SendgridEvent findByPK(final String id) throws DataAccessException {
		// Returns null when no row matches, otherwise the first row.
		List<SendgridEvent> list = jdbcTemplate.query("SELECT id,campaign,rid,cid,contact_id,email_id,sender_uid,pid,event,email,smtp_id,sg_event_id,sg_message_id,useragent,ip,url,type,reason,response,timestamp,attempt,asm_group_id,category,created FROM SendgridEvent WHERE id=?", MAPPER_SendgridEvent, new Object[]{ id });
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<SendgridEvent> findByCid(final String cid) throws DataAccessException{
		// Like the other finders without ORDER BY, this returns rows in an order the database
		// chooses. It returns an empty list when nothing matches.
		return jdbcTemplate.query("SELECT id,campaign,rid,cid,contact_id,email_id,sender_uid,pid,event,email,smtp_id,sg_event_id,sg_message_id,useragent,ip,url,type,reason,response,timestamp,attempt,asm_group_id,category,created FROM SendgridEvent WHERE cid=?", MAPPER_SendgridEvent, new Object[]{ cid });
	}	

	@Override
	public List<SendgridEvent> findByRid(final String rid) throws DataAccessException{
		return jdbcTemplate.query("SELECT id,campaign,rid,cid,contact_id,email_id,sender_uid,pid,event,email,smtp_id,sg_event_id,sg_message_id,useragent,ip,url,type,reason,response,timestamp,attempt,asm_group_id,category,created FROM SendgridEvent WHERE rid=?", MAPPER_SendgridEvent, new Object[]{ rid });
	}	

	@Override
	public List<SendgridEvent> findByPid(final String pid) throws DataAccessException{
		return jdbcTemplate.query("SELECT id,campaign,rid,cid,contact_id,email_id,sender_uid,pid,event,email,smtp_id,sg_event_id,sg_message_id,useragent,ip,url,type,reason,response,timestamp,attempt,asm_group_id,category,created FROM SendgridEvent WHERE pid=?", MAPPER_SendgridEvent, new Object[]{ pid });
	}	

	@Override
	public List<SendgridEvent> findByContactEvent(final String cid, final String contactId, final String event) throws DataAccessException{
		// Every criterion is required here. Passing null for any of them matches no row, because a
		// comparison with NULL is never true in SQL.
		return jdbcTemplate.query("SELECT id,campaign,rid,cid,contact_id,email_id,sender_uid,pid,event,email,smtp_id,sg_event_id,sg_message_id,useragent,ip,url,type,reason,response,timestamp,attempt,asm_group_id,category,created FROM SendgridEvent WHERE cid=? AND contact_id=? AND event=?", MAPPER_SendgridEvent, new Object[]{ cid, contactId, event });
	}
	
	@Override
	public List<SendgridEvent> findByContactRidEvent(final String cid, final String contactId, final String rid, final String event) throws DataAccessException{
		return jdbcTemplate.query("SELECT id,campaign,rid,cid,contact_id,email_id,sender_uid,pid,event,email,smtp_id,sg_event_id,sg_message_id,useragent,ip,url,type,reason,response,timestamp,attempt,asm_group_id,category,created FROM SendgridEvent WHERE cid=? AND contact_id=? AND rid=? AND event=?", MAPPER_SendgridEvent, new Object[]{ cid, contactId, rid, event });
	}
	
	@Override
	public List<SendgridEvent> findByContactUrl(final String cid, final String contactId, final String url) throws DataAccessException{
		return jdbcTemplate.query("SELECT id,campaign,rid,cid,contact_id,email_id,sender_uid,pid,event,email,smtp_id,sg_event_id,sg_message_id,useragent,ip,url,type,reason,response,timestamp,attempt,asm_group_id,category,created FROM SendgridEvent WHERE cid=? AND contact_id=? AND url=?", MAPPER_SendgridEvent, new Object[]{ cid, contactId, url });
	}
	
	@Override
	public List<SendgridEvent> findByContactRidUrl(final String cid, final String contactId, final String rid, final String url) throws DataAccessException{
		return jdbcTemplate.query("SELECT id,campaign,rid,cid,contact_id,email_id,sender_uid,pid,event,email,smtp_id,sg_event_id,sg_message_id,useragent,ip,url,type,reason,response,timestamp,attempt,asm_group_id,category,created FROM SendgridEvent WHERE cid=? AND contact_id=? AND rid=? AND url=?", MAPPER_SendgridEvent, new Object[]{ cid, contactId, rid, url });
	}
		
	@Override
	public List<SendgridEvent> findByEmailId(final String emailId) throws DataAccessException{
		// The only finder with a fixed sort: events come back newest created first.
		return jdbcTemplate.query("SELECT id,campaign,rid,cid,contact_id,email_id,sender_uid,pid,event,email,smtp_id,sg_event_id,sg_message_id,useragent,ip,url,type,reason,response,timestamp,attempt,asm_group_id,category,created FROM SendgridEvent WHERE email_id=? " +
			" ORDER BY created DESC", MAPPER_SendgridEvent, new Object[]{ emailId });
	}

	@Override
	public List<SendgridEvent> findByCampaign(final String campaign) throws DataAccessException{
		return jdbcTemplate.query("SELECT id,campaign,rid,cid,contact_id,email_id,sender_uid,pid,event,email,smtp_id,sg_event_id,sg_message_id,useragent,ip,url,type,reason,response,timestamp,attempt,asm_group_id,category,created FROM SendgridEvent WHERE campaign=?", MAPPER_SendgridEvent, new Object[]{ campaign });
	}

	@Override
	public List<SendgridEvent> findByCampaignEvent(final String campaign, final String event) throws DataAccessException{
		return jdbcTemplate.query("SELECT id,campaign,rid,cid,contact_id,email_id,sender_uid,pid,event,email,smtp_id,sg_event_id,sg_message_id,useragent,ip,url,type,reason,response,timestamp,attempt,asm_group_id,category,created FROM SendgridEvent WHERE campaign=? AND event=?", MAPPER_SendgridEvent, new Object[]{ campaign, event });
	}

	@Override
	public List<SendgridEvent> findByCampaignEmailEvent(final String campaign, final String email, final String event) throws DataAccessException{
		return jdbcTemplate.query("SELECT id,campaign,rid,cid,contact_id,email_id,sender_uid,pid,event,email,smtp_id,sg_event_id,sg_message_id,useragent,ip,url,type,reason,response,timestamp,attempt,asm_group_id,category,created FROM SendgridEvent WHERE campaign=? AND email=? AND event=?", MAPPER_SendgridEvent, new Object[]{ campaign, email, event });
	}
	
	@Override
	public SendgridEvent create(final String id, final String campaign, final String rid, final String cid, final String contact_id, final String email_id, final String sender_uid, final String pid, final String event, final String email, final String smtp_id, final String sg_event_id, final String sg_message_id, final String useragent, final String ip, final String url, final String type, final String reason, final String response, final Timestamp timestamp, final int attempt, final String asm_group_id, final String category, final Timestamp created) throws DataAccessException {
		// Fills a fresh object from the arguments, then inserts it through insert.
		SendgridEvent e = new SendgridEvent();
		e.id = id;
		e.campaign = campaign;
		e.rid = rid;
		e.cid = cid;
		e.contact_id = contact_id;
		e.email_id = email_id;
		e.sender_uid = sender_uid;
		e.pid = pid;
		e.event = event;
		e.email = email;
		e.smtp_id = smtp_id;
		e.sg_event_id = sg_event_id;
		e.sg_message_id = sg_message_id;
		e.useragent = useragent;
		e.ip = ip;
		e.url = url;
		e.type = type;
		e.reason = reason;
		e.response = response;
		e.timestamp = timestamp;
		e.attempt = attempt;
		e.asm_group_id = asm_group_id;
		e.category = category;
		e.created = created;
		// The object is returned only when exactly one row was written; any other count yields
		// null.
		return 1 == insert(e) ? e : null;
	}
	
	
	@Override
	public SendgridEvent create(final String id) throws DataAccessException {
		// Only the id is set. The other fields keep the defaults of a new SendgridEvent, and
		// insert writes them as they are.
		SendgridEvent e = new SendgridEvent();
		e.id = id;
		return 1 == insert(e) ? e : null;
	}
	
	@Override
	public Integer count(final String where) throws DataAccessException{
		// The caller's text must be a complete boolean SQL expression over SendgridEvent columns.
		// It is wrapped in parentheses and placed after WHERE as-is. count(id) skips rows whose id
		// is NULL.
		final String sql = "SELECT count(id) FROM SendgridEvent  WHERE (  "+where+" )";
		final List<Integer> list = jdbcTemplate.queryForList(sql, Integer.class);
		// An aggregate without GROUP BY yields one row, so null is returned only in the unexpected
		// case of an empty result.
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<String> getBouncedEmails4Project(final String pid) throws DataAccessException {
		// Collects email_id values from bounce or dropped events of the project. DISTINCT lists
		// each id once even when it has several such events.
		return jdbcTemplate.queryForList("SELECT distinct email_id FROM SendgridEvent  WHERE pid=? AND ( event='bounce'  OR event='dropped')", String.class, new Object[]{pid});
	}
	
	@Override
	public Integer countByCampaignEvent(final String campaign, final String event) throws DataAccessException {
		// The event value is bound twice: an empty string makes the first test true and disables
		// the filter. Example: with event "" every row of the campaign is counted; with "open"
		// only open events are counted.
		final List<Integer> list = jdbcTemplate.queryForList("SELECT count(id) FROM SendgridEvent  WHERE campaign=? AND (?='' OR event=?)", Integer.class, new Object[]{campaign, event , event});
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<SendgridEvent> getByCampaignEventSort(final String campaign, final String event, final String orderBy, final int limit, final int offset) throws DataAccessException{
		// checkOrderBy runs while the string is built, so an invalid sort throws before any
		// database call. The query selects every column and relies on the table's column order
		// matching the mapper's positions. Example: limit 20 with offset 40 returns the third page
		// of 20 rows.
		final String sql = "SELECT * FROM SendgridEvent  WHERE campaign=? AND (?='' OR event=?) ORDER BY  "+checkOrderBy(orderBy)+" LIMIT ?  OFFSET ?" ;
		return jdbcTemplate.query(sql, MAPPER_SendgridEvent, new Object[]{campaign, event, event, limit, offset });
	}

	@Override
	public Integer countByCampaignRunEvent(final String rid, final String event) throws DataAccessException {
		// Same empty-string event filter as countByCampaignEvent, but scoped to one rid.
		final List<Integer> list = jdbcTemplate.queryForList("SELECT count(id) FROM SendgridEvent  WHERE rid=? AND (?='' OR event=?)", Integer.class, new Object[]{rid, event , event});
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<SendgridEvent> getByCampaignRunEventSort(final String rid, final String event, final String orderBy, final int limit, final int offset) throws DataAccessException{
		// Paged counterpart of countByCampaignRunEvent. Its WHERE clause matches that count, so
		// the total and the pages agree.
		final String sql = "SELECT * FROM SendgridEvent  WHERE rid=? AND (?='' OR event=?) ORDER BY  "+checkOrderBy(orderBy)+" LIMIT ?  OFFSET ?";
		return jdbcTemplate.query(sql, MAPPER_SendgridEvent, new Object[]{rid, event, event, limit, offset });
	}

	@Override
	public List<SendgridEvent> getByCampaignRunContactSort(final String rid, final String event, final String contactId, final String orderBy) throws DataAccessException{
		// The contact is required and the event is optional; there is no paging, so every matching
		// row of that contact in the run is returned.
		final String sql = "SELECT * FROM SendgridEvent  WHERE rid=?  AND contact_id=? AND (?='' OR event=?) ORDER BY  "+checkOrderBy(orderBy)+"";
		return jdbcTemplate.query(sql, MAPPER_SendgridEvent, new Object[]{rid, contactId, event, event});
	}

	@Override
	public Integer countByCidContactPidEvent(final String cid, final String contactId, final String pid, final String event, final String createdFrom, final String createdTo) throws DataAccessException {
		// Five optional filters, each bound twice, so the array must list every value in pairs in
		// placeholder order. The created bounds are inclusive at both ends and are passed as
		// strings for the database to compare. Example: createdFrom "" with createdTo "" applies
		// no date limit.
		final List<Integer> list = jdbcTemplate.queryForList("SELECT count(id) FROM SendgridEvent  WHERE cid=? AND (?='' OR event=?) AND (?='' OR contact_id=?) AND (?='' OR pid=?) AND (?='' OR created >= ?) AND (?='' OR created <= ?)", Integer.class, new Object[]{cid, event, event, contactId, contactId,  pid, pid,  createdFrom, createdFrom,  createdTo, createdTo});
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<SendgridEvent> getByCidContactPidEventSort(final String cid, final String contactId, final String pid, final String event, final String createdFrom, final String createdTo, final String orderBy, final int limit, final int offset) throws DataAccessException{
		// Same filters as countByCidContactPidEvent plus sorting and paging. Keep the two WHERE
		// clauses identical so that the total matches the pages, and keep limit and offset last in
		// the array.
		final String sql = "SELECT * FROM SendgridEvent  WHERE cid=? AND (?='' OR event=?)  AND (?='' OR contact_id=?) AND (?='' OR pid=?) AND (?='' OR created >= ?) AND (?='' OR created <= ?) ORDER BY  "+checkOrderBy(orderBy)+" LIMIT ?  OFFSET ?" ;
		return jdbcTemplate.query(sql, MAPPER_SendgridEvent, new Object[]{cid, event, event, contactId, contactId,  pid, pid,  createdFrom, createdFrom,  createdTo, createdTo, limit, offset });
	}

	
	@Override
	public int setEventResponse(final String id, final String event, final String response) throws DataAccessException {
		// The timestamp comes from the database's now(), not from a Java value, so it follows the
		// database clock.
		return jdbcTemplate.update(" UPDATE SendgridEvent SET event=?, response=?, timestamp=now() WHERE id=?",  new Object[]{event, response, id});
	}

	@Override
	public int removeByRid(final String rid) throws DataAccessException {
		// Removes every event of the run and returns how many rows were deleted.
		return jdbcTemplate.update(" DELETE  FROM SendgridEvent  WHERE rid=?",  new Object[]{rid});
	}

	@Override
	public int removeByRidContact(final String rid, final String contactId) throws DataAccessException {
		// Narrower delete: only one contact's events within the run.
		return jdbcTemplate.update(" DELETE  FROM SendgridEvent  WHERE rid=? AND contact_id=?",  new Object[]{rid, contactId});
	}

	@Override
	public List<SI> countSendgridEvents(final Timestamp fromTime, final Timestamp toTime) throws DataAccessException {
		// The window is (fromTime, toTime]: it excludes the start and includes the end, so
		// adjacent windows never count a boundary row twice. Rows are grouped per cid with the
		// largest count first and read through MAPPER_SI.
		return jdbcTemplate.query("SELECT cid, count(id) as n FROM SendgridEvent  "+
		"WHERE created > ? AND created <=? GROUP BY cid HAVING n > 0 ORDER BY n DESC", MAPPER_SI, new Object[]{fromTime, toTime});
	}


	@Override
	public List<SI> countActionEvents(final Timestamp fromTime, final Timestamp toTime) throws DataAccessException {
		// Same shape and mapper as countSendgridEvents, but it reads the ActionEvent table,
		// counting eid over createdDate.
		return jdbcTemplate.query("SELECT cid, count(eid) as n FROM ActionEvent  "+
		"WHERE createdDate > ? AND createdDate <=? GROUP BY cid HAVING n > 0 ORDER BY n DESC", MAPPER_SI, new Object[]{fromTime, toTime});
	}

	@Override
	public int updateEvent(final SendgridEvent event) throws DataAccessException {
		// Changes only the event column of the row with event.id; all other fields of the argument
		// are ignored.
		return jdbcTemplate.update("UPDATE SendgridEvent SET event=? WHERE id=?",  new Object[]{event.event, event.id});
	}


	
	/**
	 * Reads column 1 into s1 and column 2 into i1. Any query using it must return the key first
	 * and the count second. getInt yields 0 for SQL NULL.
	 */
	public static final RowMapper<SI> MAPPER_SI = new RowMapper<SI>() {
		@Override
		public SI mapRow(ResultSet rs, int rowNum) throws SQLException {
			SI e = new SI();
			e.s1 = rs.getString(1);
			e.i1 = rs.getInt(2);
			return e;
		}
	};
	
	
	/**
	 * Reads the 24 columns strictly by position, so a SELECT with a different column order would
	 * fill the wrong fields. For NULL columns, getInt gives 0 for attempt and getTimestamp gives
	 * null.
	 */
	public static final RowMapper<SendgridEvent> MAPPER_SendgridEvent = new RowMapper<SendgridEvent>() {
		@Override
		public SendgridEvent mapRow(ResultSet rs, int rowNum) throws SQLException {
			SendgridEvent e = new SendgridEvent();
			e.id = rs.getString(1);
			e.campaign = rs.getString(2);
			e.rid = rs.getString(3);
			e.cid = rs.getString(4);
			e.contact_id = rs.getString(5);
			e.email_id = rs.getString(6);
			e.sender_uid = rs.getString(7);
			e.pid = rs.getString(8);
			e.event = rs.getString(9);
			e.email = rs.getString(10);
			e.smtp_id = rs.getString(11);
			e.sg_event_id = rs.getString(12);
			e.sg_message_id = rs.getString(13);
			e.useragent = rs.getString(14);
			e.ip = rs.getString(15);
			e.url = rs.getString(16);
			e.type = rs.getString(17);
			e.reason = rs.getString(18);
			e.response = rs.getString(19);
			e.timestamp = rs.getTimestamp(20);
			e.attempt = rs.getInt(21);
			e.asm_group_id = rs.getString(22);
			e.category = rs.getString(23);
			e.created = rs.getTimestamp(24);
			return e;
		}
	};
}
