/*
 * Stores and queries email records in the Email table through a Spring-injected JdbcTemplate,
 * which is the only state the class holds. Key-based methods insert, load, rewrite or delete one
 * row by emailId. List methods filter by sender, project, type or recipient, and the recipient
 * ones join EmailUser on emailId to reach a per-user status. Every query that returns Email
 * objects hands its rows to MAPPER_Email, which reads columns by position, so each SELECT must
 * yield the twenty columns in the order the mapper expects. Writes return the JDBC affected-row
 * count, and both create methods build on insert.
 */
package mm.app.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import mm.util.v.SI;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 * Implementation of {@link EmailDAO} interface based on Spring's {@link org.springframework.jdbc.core.JdbcTemplate}.
 */
@Repository
public class JdbcEmailDAO implements EmailDAO {

	/**
	 * Filled by Spring injection; every method goes through it, so the class works only once the
	 * container has set this field.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	/**
	 * Binds the twenty fields in the same order as the column list, boxing tries. Returns the
	 * affected-row count, which create compares with 1; a database error surfaces as
	 * DataAccessException rather than a 0.
	 */
	@Override
	public int insert( Email m ) throws DataAccessException {
		return jdbcTemplate.update
		("INSERT INTO Email (emailId,type,mailType,subject,fromAddress,toList,ccList,bccList,content,attachment,createdBy,createdDate,tries,sentDate,status,reply_id,ref_pid,ref_tid,cid,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
		new Object[] {m.emailId, m.type, m.mailType, m.subject, m.fromAddress, m.toList, m.ccList, m.bccList, m.content, m.attachment, m.createdBy, m.createdDate, new Integer(m.tries), m.sentDate, m.status, m.reply_id, m.ref_pid, m.ref_tid, m.cid, m.attrs});
	}

	@Override
	public boolean select( Email m ) throws DataAccessException {
		// Looks the row up by m.emailId and maps it with MAPPER_Email; the list is empty when no
		// row matches.
		List<Email> l = jdbcTemplate.query("SELECT emailId,type,mailType,subject,fromAddress,toList,ccList,bccList,content,attachment,createdBy,createdDate,tries,sentDate,status,reply_id,ref_pid,ref_tid,cid,attrs FROM Email WHERE emailId=?", MAPPER_Email, new Object[] {m.emailId});
		Email e = l.isEmpty() ?	null : l.get(0);
		// With no match, m is left untouched and the caller gets false.
		if ( e == null )
			return false;
		// Copies every non-key column onto the caller's object, so the loaded data reaches the
		// caller through m rather than the return value; emailId already matches and is not
		// copied.
		m.type = e.type;
		m.mailType = e.mailType;
		m.subject = e.subject;
		m.fromAddress = e.fromAddress;
		m.toList = e.toList;
		m.ccList = e.ccList;
		m.bccList = e.bccList;
		m.content = e.content;
		m.attachment = e.attachment;
		m.createdBy = e.createdBy;
		m.createdDate = e.createdDate;
		m.tries = e.tries;
		m.sentDate = e.sentDate;
		m.status = e.status;
		m.reply_id = e.reply_id;
		m.ref_pid = e.ref_pid;
		m.ref_tid = e.ref_tid;
		m.cid = e.cid;
		m.attrs = e.attrs;
		return true;
	}
	
	/**
	 * Rewrites every column of the row whose emailId equals m.emailId. emailId is set to its own
	 * value, so the key cannot change here, and a missing row gives 0 with nothing inserted.
	 */
	@Override
		public int update( Email m ) throws DataAccessException {
			return jdbcTemplate.update
			(
				   "UPDATE Email SET emailId=? , type=? , mailType=? , subject=? , fromAddress=? , toList=? , ccList=? , bccList=? , content=? , attachment=? , createdBy=? , createdDate=? , tries=? , sentDate=? , status=? , reply_id=? , ref_pid=? , ref_tid=? , cid=? , attrs=?  WHERE emailId=? "	,
					  new Object[] {m.emailId , m.type , m.mailType , m.subject , m.fromAddress , m.toList , m.ccList , m.bccList , m.content , m.attachment , m.createdBy , m.createdDate , new Integer(m.tries) , m.sentDate , m.status , m.reply_id , m.ref_pid , m.ref_tid , m.cid , m.attrs , m.emailId }
					 );
		}
	
	/**
	 * Deletes by the emailId carried in m alone; every other field of m is ignored.
	 */
	@Override
		public int remove( Email m ) throws DataAccessException {
			return jdbcTemplate.update
			(
					"DELETE FROM Email WHERE emailId=?",
					new Object[] {m.emailId }
					);
		}

	/**
	 * Same delete as remove, for callers that hold only the key; returns 0 if no such row exists.
	 */
	@Override
		public int removeByKey( String emailId ) throws DataAccessException {
			return jdbcTemplate.update
			(
					"DELETE FROM Email WHERE emailId=?",
					new Object[] {emailId}
					);
		}

	/**
	 * Returns the matching row count rather than a boolean, so callers test for a value above 0.
	 */
	@Override
	public int existsByKey( String emailId ) throws DataAccessException {
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Email WHERE emailId=?", Integer.class, new Object[] {emailId} );
	}
	
	/**
	 * Loads the whole table unpaged, with no ORDER BY.
	 */
	@Override
	public List<Email> selectAll() throws DataAccessException {
		return jdbcTemplate.query("SELECT emailId, type, mailType, subject, fromAddress, toList, ccList, bccList, content, attachment, createdBy, createdDate, tries, sentDate, status, reply_id, ref_pid, ref_tid, cid, attrs FROM Email", MAPPER_Email );
	}
	
	/**
	 * Returns the first mapped row, or null when none matches; unlike select, there is no object
	 * to fill in.
	 */
	@Override
		public Email findByPKID(String emailId) throws DataAccessException {
			List<Email> l = jdbcTemplate.query("SELECT emailId,type,mailType,subject,fromAddress,toList,ccList,bccList,content,attachment,createdBy,createdDate,tries,sentDate,status,reply_id,ref_pid,ref_tid,cid,attrs FROM Email WHERE emailId=?", MAPPER_Email, new Object[] {emailId});
			return l.isEmpty() ?	null : l.get(0);
		}

	
	/**
	 * Exact match on fromAddress; a null argument binds as SQL NULL, which matches no row under =
	 * comparison.
	 */
	@Override
	public List<Email> findByFrom(String fromAddress) throws DataAccessException {
	    return jdbcTemplate.query("SELECT emailId,type,mailType,subject,fromAddress,toList,ccList,bccList,content,attachment,createdBy,createdDate,tries,sentDate,status,reply_id,ref_pid,ref_tid,cid,attrs FROM Email WHERE fromAddress=?", MAPPER_Email, new Object[] {fromAddress});
	}

	
	/**
	 * Arguments bind in the order refPid, mailType, refTid to match the placeholders, so swapping
	 * them quietly selects other rows.
	 */
	@Override
	public List<Email> findByMailTypePidTid(String refPid, String mailType, String refTid) throws DataAccessException {
	    return jdbcTemplate.query("SELECT emailId,type,mailType,subject,fromAddress,toList,ccList,bccList,content,attachment,createdBy,createdDate,tries,sentDate,status,reply_id,ref_pid,ref_tid,cid,attrs FROM Email WHERE ref_pid=? AND mailType=? AND ref_tid=?", MAPPER_Email, new Object[] { refPid, mailType, refTid});
	}

	
	
		/** Create and insert a record. */
	@Override
	public Email create
		(
				String emailId,
				String type,
				String mailType,
				String subject,
				String fromAddress,
				String toList,
				String ccList,
				String bccList,
				String content,
				String attachment,
				String createdBy,
				java.sql.Timestamp createdDate,
				int tries,
				java.sql.Timestamp sentDate,
				String status,
				String reply_id,
				String ref_pid,
				String ref_tid,
				String cid,
				String attrs
		 ) 
					throws DataAccessException
		{
					// Copies each argument onto a new Email and inserts it. The object comes back
					// when exactly one row is written and null for any other count, while a
					// database error propagates as DataAccessException instead.
					Email m = new Email();
			m.emailId = emailId;
			m.type = type;
			m.mailType = mailType;
			m.subject = subject;
			m.fromAddress = fromAddress;
			m.toList = toList;
			m.ccList = ccList;
			m.bccList = bccList;
			m.content = content;
			m.attachment = attachment;
			m.createdBy = createdBy;
			m.createdDate = createdDate;
			m.tries = tries;
			m.sentDate = sentDate;
			m.status = status;
			m.reply_id = reply_id;
			m.ref_pid = ref_pid;
			m.ref_tid = ref_tid;
			m.cid = cid;
			m.attrs = attrs;
		return 1 == insert( m ) ? m : null;
	}
	
	/** Create and insert a record with a null value. */
	@Override
	public Email create( String emailId ) throws DataAccessException {
		// Only the key is set, so the other columns receive whatever values a fresh Email holds.
		Email m = new Email();
				m.emailId = emailId;
		return 1 == insert( m ) ? m : null;
	}
	

	/**
	 * Lists emails this user created that also have an EmailUser row for the same user with the
	 * given status; uid is bound twice, once for eu.uid and once for createdBy. m.* relies on the
	 * table's column order matching MAPPER_Email's positions. With limit 20 and offset 40, at most
	 * 20 rows come back after 40 are skipped.
	 */
	public List<Email> getSentEmails( String uid, String status, int limit, int offset){
		return jdbcTemplate.query("SELECT m.*    FROM Email m JOIN EmailUser eu ON m.emailId=eu.emailId WHERE eu.uid=? AND eu.status=?  AND m.createdBy=? LIMIT ? OFFSET ?", MAPPER_Email, new Object[]{uid, status, uid, limit, offset});
	}

	/**
	 * Same join as getSentEmails but keeps emails created by someone else; a row whose createdBy
	 * is NULL fails the != test under SQL comparison rules and is left out.
	 */
	public List<Email> getReceivedEmails( String uid, String status, int limit, int offset){
		return jdbcTemplate.query("SELECT m.*    FROM Email m JOIN EmailUser eu ON m.emailId=eu.emailId WHERE eu.uid=? AND eu.status=?  AND m.createdBy!=? LIMIT ? OFFSET ?", MAPPER_Email, new Object[]{uid, status, uid, limit, offset});
	}

	/**
	 * Adds a join from ref_pid to DocumentProject.pid and keeps only projects whose cid equals the
	 * argument; binding order is uid, cid, status, uid.
	 */
	public List<Email> getReceivedEmailsByUidCid( String uid, String cid, String status, int limit, int offset ){
		return jdbcTemplate.query("SELECT m.*    FROM Email m JOIN EmailUser eu ON m.emailId=eu.emailId JOIN DocumentProject p ON m.ref_pid=p.pid WHERE eu.uid=? AND p.cid=? AND eu.status=?  AND m.createdBy!=? LIMIT ? OFFSET ?", MAPPER_Email, new Object[]{uid, cid, status, uid, limit, offset});
	}

	/**
	 * Keeps every email linked to the user with the given EmailUser status, whoever created it, so
	 * it covers both the sent and the received lists.
	 */
	public List<Email> getEmails( String uid, String status, int limit, int offset){
		return jdbcTemplate.query("SELECT m.*    FROM Email m JOIN EmailUser eu ON m.emailId=eu.emailId WHERE eu.uid=? AND eu.status=? LIMIT ? OFFSET ?", MAPPER_Email, new Object[]{uid, status, limit, offset});
	}

	/**
	 * Newest first by createdDate, so the offset counts back from the latest email: limit 10 with
	 * offset 10 gives the 11th to 20th most recent emails for the project.
	 */
	public List<Email> getEmails4Project( String refPid,  int limit, int offset){
		return jdbcTemplate.query("SELECT m.*    FROM   Email m WHERE  ref_pid=? ORDER BY createdDate DESC LIMIT ? OFFSET ?", MAPPER_Email, new Object[]{refPid, limit, offset});
	}

	/**
	 * Changes the per-user status held in EmailUser, not Email.status; returns 0 when that user
	 * has no link to the email.
	 */
	public int set_status( String emailId, String uid, String status){
		return jdbcTemplate.update(" UPDATE EmailUser SET status=? WHERE emailId=? AND uid=?", new Object[]{status,emailId, uid});
	}
	/**
	 * Records a send attempt: tries goes up by one (2 becomes 3) and sentDate takes the database
	 * clock through now(), not the application's.
	 */
	public int sent( String emailId){
		return jdbcTemplate.update(" UPDATE Email SET tries=tries+1,  sentDate=now() WHERE emailId=?", new Object[]{ emailId});
	}

	/**
	 * 获取用户类型请求列表
	 * @param limit
	 * @param offset
	 * @return
	 */
	public List<Email> getUtypeRequests(int limit, int offset){
		// Filters on the fixed type value UTYPE_REQUEST and names the e-prefixed columns
		// explicitly, in the mapper's order.
		return jdbcTemplate.query("SELECT e.emailId, e.type, e.mailType, e.subject, e.fromAddress, e.toList, e.ccList, e.bccList, e.content, e.attachment, e.createdBy, e.createdDate, e.tries, e.sentDate, e.status, e.reply_id, e.ref_pid, e.ref_tid, e.cid, e.attrs FROM Email e WHERE e.type='UTYPE_REQUEST' LIMIT ? OFFSET ?", MAPPER_Email, new Object[]{limit, offset});
	}

	/**
	 * 获取商铺相关的询价邮件
	 * @param shopId
	 * @return
	 */
	public List<Email> getInquiriesByShop(String shopId){
		// Links emails to a shop through Product, matching ref_pid to Product.pid; the result is
		// not paged.
		return jdbcTemplate.query("SELECT e.emailId, e.type, e.mailType, e.subject, e.fromAddress, e.toList, e.ccList, e.bccList, e.content, e.attachment, e.createdBy, e.createdDate, e.tries, e.sentDate, e.status, e.reply_id, e.ref_pid, e.ref_tid, e.cid, e.attrs FROM Email e JOIN Product p ON e.ref_pid=p.pid WHERE p.shop_id=?", MAPPER_Email, new Object[]{shopId});
	}

	public Integer countEmailByStatusCidPid( String status, String cid, String refPid ) {
	    // queryForList is used instead of queryForObject, so an empty result yields null rather
	    // than an exception; a bare COUNT normally returns one row, which gives 0 when nothing
	    // matches.
	    List<Integer> l = jdbcTemplate.queryForList("SELECT count(m.emailId) FROM Email m WHERE m.status=? AND m.cid=? AND m.ref_pid=?", Integer.class, new Object[]{status, cid, refPid});
	    return l.isEmpty() ? null : l.get(0);
	}

	public List<Email> getEmailByStatusCidPid( String status, String cid, String refPid, int limit, int offset ){
		// Page of the rows counted by countEmailByStatusCidPid, with the same filter and the same
		// argument order.
		return jdbcTemplate.query("SELECT m.*    FROM Email m WHERE m.status=? AND m.cid=? AND m.ref_pid=? LIMIT ? OFFSET ?", MAPPER_Email, new Object[]{status, cid, refPid,limit, offset});
	}

	public int removeDraft( String emailId ){
		// Deletes only when the row's status is exactly 'draft'; for any other status, or a
		// missing email, it returns 0 and leaves the data in place.
		return jdbcTemplate.update(" DELETE FROM Email   WHERE emailId=?  AND status='draft'", emailId);
	}

	public int removeDraftByMailTypeTid( String mailType, String refPid, String refTid ){
		// Removes all drafts for one mailType, project and ref_tid in one statement, so the result
		// can exceed 1.
		return jdbcTemplate.update(" DELETE FROM Email   WHERE mailType=?  AND ref_pid=?  AND ref_tid=? AND status='draft'", mailType, refPid, refTid);
	}

	public Integer countEmailsByCreated( String cid, String createdBy, java.sql.Timestamp fromDate, java.sql.Timestamp toDate ) {
	    // Both bounds are exclusive: with fromDate 09:00 and toDate 10:00, an email created at
	    // exactly 09:00 or 10:00 is not counted.
	    List<Integer> l = jdbcTemplate.queryForList("SELECT count(*)   FROM Email WHERE cid=? AND createdBy=? AND createdDate >? AND createdDate < ?", Integer.class, new Object[]{cid, createdBy, fromDate, toDate});
	    return l.isEmpty() ? null : l.get(0);
	}

	public List<SI> countEmailsByCreated( String cid, java.sql.Timestamp fromDate, java.sql.Timestamp toDate ) {
	    // Per-creator totals over the same exclusive window, one entry per createdBy, each read
	    // through MAPPER_SI.
	    return jdbcTemplate.query("SELECT createdBy, count(*)   FROM Email WHERE cid=? AND createdDate >? AND createdDate < ? GROUP BY createdBy", MAPPER_SI, new Object[]{cid, fromDate, toDate});
	}

	/**
	 * Writes only tries from m, keyed by emailId; unlike sent, it leaves sentDate as it is and
	 * takes the value the caller computed.
	 */
	@Override
	public int updateTries(Email m){
	    return jdbcTemplate.update("UPDATE Email SET tries=? WHERE emailId=?", new Object[]{ new Integer(m.tries), m.emailId});	
	}
	
	/**
	 * Writes only status from m, keyed by emailId; every other field of m is ignored.
	 */
	@Override
	public int updateStatus(Email m){
	    return jdbcTemplate.update("UPDATE Email SET status=? WHERE emailId=?", new Object[]{ m.status, m.emailId});	
	}
	
	
	/**
	 * DAO Helpers
	 * 
	 */
	public static final RowMapper<Email>    MAPPER_Email    = new RowMapper<Email>(){
				// Reads by column index 1 to 20, so the SELECT column order is fixed. A NULL tries
				// becomes 0 through getInt, while NULL strings and timestamps stay null.
				public Email mapRow( ResultSet _rs, int _rn )  throws SQLException 
				{
					Email m = new Email();
						m.emailId = _rs.getString( 1);
						m.type = _rs.getString( 2);
						m.mailType = _rs.getString( 3);
						m.subject = _rs.getString( 4);
						m.fromAddress = _rs.getString( 5);
						m.toList = _rs.getString( 6);
						m.ccList = _rs.getString( 7);
						m.bccList = _rs.getString( 8);
						m.content = _rs.getString( 9);
						m.attachment = _rs.getString( 10);
						m.createdBy = _rs.getString( 11);
						m.createdDate = _rs.getTimestamp( 12);
						m.tries = _rs.getInt( 13);
						m.sentDate = _rs.getTimestamp( 14);
						m.status = _rs.getString( 15);
						m.reply_id = _rs.getString( 16);
						m.ref_pid = _rs.getString( 17);
						m.ref_tid = _rs.getString( 18);
						m.cid = _rs.getString( 19);
						m.attrs = _rs.getString( 20);
					return m;
				}
			};

	public static final RowMapper<SI> MAPPER_SI = new RowMapper<SI>(){
			// Column 1 goes to s1 and column 2 to i1, matching the createdBy, count(*) order of
			// the grouped query.
			public SI mapRow( ResultSet _rs, int _rn ) throws SQLException {
				SI s = new SI();
				s.s1 = _rs.getString( 1);
				s.i1 = _rs.getInt( 2);
				return s;
			}
		};

	
	


}
