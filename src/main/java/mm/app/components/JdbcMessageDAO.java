/*
 * Stores and reads Message rows through Spring's JdbcTemplate, addressing single rows by the pair
 * id and for_uid. Writes bind each Message field as a positional parameter, and every read builds
 * its results with the shared MAPPER_Message, which fills a new Message from columns 1 to 15 in a
 * fixed order. The create methods fill a Message and pass it to insert. The folder queries
 * getSent, getInbox, getDraft and getTrash return one page of rows filtered by owner and status,
 * newest first. Database errors surface as Spring's unchecked DataAccessException.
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
public class JdbcMessageDAO implements MessageDAO {

	/**
	 * Filled by Spring field injection, so the class only works when the container creates it as a
	 * bean; every method goes through this template.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * The array order must match the column list one for one; fields left null are bound as SQL
	 * NULL, which the two-argument create relies on. Returns the affected row count, 1 on success.
	 */
	public int insert(Message message) throws DataAccessException {
		return jdbcTemplate
				.update("INSERT INTO Message (id,for_uid,to_list,subject,content,type,attachments,createdBy,createdDate,status,parent_id,ref_pid,ref_tid,cid,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
						new Object[] { message.id, message.for_uid,
								message.to_list, message.subject,
								message.content, message.type,
								message.attachments, message.createdBy,
								message.createdDate, message.status,
								message.parent_id, message.ref_pid,
								message.ref_tid, message.cid, message.attrs });
	}

	/**
	 * Looks the row up by id and for_uid and copies every non-key column into the caller's object,
	 * keeping the key fields as passed in; with no match it returns false and leaves the object
	 * unchanged.
	 */
	@SuppressWarnings("unchecked")
	public boolean select(Message message) throws DataAccessException {

		List<Message> rows = jdbcTemplate
				.query("SELECT id,for_uid,to_list,subject,content,type,attachments,createdBy,createdDate,status,parent_id,ref_pid,ref_tid,cid,attrs FROM Message WHERE id=? AND for_uid=?",
						MAPPER_Message,
						new Object[] { message.id, message.for_uid });
		// Only the first row is used, so the id and for_uid pair is treated as naming at most one
		// row.
		Message tmp = rows.isEmpty() ? null : rows.get(0);

		if (tmp == null)
			return false;

		message.to_list = tmp.to_list;
		message.subject = tmp.subject;
		message.content = tmp.content;
		message.type = tmp.type;
		message.attachments = tmp.attachments;
		message.createdBy = tmp.createdBy;
		message.createdDate = tmp.createdDate;
		message.status = tmp.status;
		message.parent_id = tmp.parent_id;
		message.ref_pid = tmp.ref_pid;
		message.ref_tid = tmp.ref_tid;
		message.cid = tmp.cid;
		message.attrs = tmp.attrs;
		return true;
	}

	/**
	 * Rewrites all fifteen columns; the key columns get the same id and for_uid used in the WHERE
	 * clause, so the key stays as it was. Returns 0 when no row matches.
	 */
	public int update(Message message) throws DataAccessException {
		return jdbcTemplate
				.update("UPDATE Message SET id=? , for_uid=? , to_list=? , subject=? , content=? , type=? , attachments=? , createdBy=? , createdDate=? , status=? , parent_id=? , ref_pid=? , ref_tid=? , cid=? , attrs=?  WHERE id=?  AND for_uid=? ",
						new Object[] { message.id, message.for_uid,
								message.to_list, message.subject,
								message.content, message.type,
								message.attachments, message.createdBy,
								message.createdDate, message.status,
								message.parent_id, message.ref_pid,
								message.ref_tid, message.cid, message.attrs,
								message.id, message.for_uid });
	}

	/**
	 * Same statement as removeByKey, taking the key from a Message; returns the number of rows
	 * deleted.
	 */
	public int remove(Message message) throws DataAccessException {
		return jdbcTemplate
				.update("DELETE FROM Message WHERE id=? AND for_uid=?",
						new Object[] { message.id, message.for_uid });
	}

	public int removeByKey(String id, String for_uid)
			throws DataAccessException {
		return jdbcTemplate.update(
				"DELETE FROM Message WHERE id=? AND for_uid=?", new Object[] {
						id, for_uid });
	}

	/**
	 * Returns the raw count rather than a boolean, so callers test for 0 to mean absent.
	 */
	public int existsByKey(String id, String for_uid)
			throws DataAccessException {

		return jdbcTemplate
				.queryForObject(
						"SELECT COUNT(*) FROM Message WHERE id=? AND for_uid=?",
						Integer.class, new Object[] { id, for_uid })
				.intValue();
	}

	/**
	 * Reads the whole table with no filter or paging.
	 */
	public List<Message> selectAll() throws DataAccessException {
		return jdbcTemplate
				.query("SELECT id, for_uid, to_list, subject, content, type, attachments, createdBy, createdDate, status, parent_id, ref_pid, ref_tid, cid, attrs FROM Message",
						MAPPER_Message);
	}

	/**
	 * Filters on id alone, so when several for_uid rows share an id, whichever row the database
	 * returns first is given back; null when none match.
	 */
	@SuppressWarnings("unchecked")
	public Message findByPK(String id) throws DataAccessException {

		List<Message> rows = jdbcTemplate
				.query("SELECT id,for_uid,to_list,subject,content,type,attachments,createdBy,createdDate,status,parent_id,ref_pid,ref_tid,cid,attrs FROM Message WHERE id=?",
						MAPPER_Message, new Object[] { id });

		return rows.isEmpty() ? null : rows.get(0);
	}

	public List<Message> findByCreated(String createdBy)
			throws DataAccessException {
		return jdbcTemplate
				.query("SELECT id,for_uid,to_list,subject,content,type,attachments,createdBy,createdDate,status,parent_id,ref_pid,ref_tid,cid,attrs FROM Message WHERE createdBy=?",
						MAPPER_Message, new Object[] { createdBy });
	}

	public List<Message> findByFor(String for_uid) throws DataAccessException {
		return jdbcTemplate
				.query("SELECT id,for_uid,to_list,subject,content,type,attachments,createdBy,createdDate,status,parent_id,ref_pid,ref_tid,cid,attrs FROM Message WHERE for_uid=?",
						MAPPER_Message, new Object[] { for_uid });
	}

	public List<Message> findByPid(String ref_pid) throws DataAccessException {
		return jdbcTemplate
				.query("SELECT id,for_uid,to_list,subject,content,type,attachments,createdBy,createdDate,status,parent_id,ref_pid,ref_tid,cid,attrs FROM Message WHERE ref_pid=?",
						MAPPER_Message, new Object[] { ref_pid });
	}

	/**
	 * Returns the filled Message only when insert reports exactly one row, otherwise null.
	 */
	public Message create(String id, String for_uid, String to_list,
			String subject, String content, String type, String attachments,
			String createdBy, Timestamp createdDate, String status,
			String parent_id, String ref_pid, String ref_tid, String cid,
			String attrs) throws DataAccessException {
		Message message = new Message();
		message.id = id;
		message.for_uid = for_uid;
		message.to_list = to_list;
		message.subject = subject;
		message.content = content;
		message.type = type;
		message.attachments = attachments;
		message.createdBy = createdBy;
		message.createdDate = createdDate;
		message.status = status;
		message.parent_id = parent_id;
		message.ref_pid = ref_pid;
		message.ref_tid = ref_tid;
		message.cid = cid;
		message.attrs = attrs;
		return 1 == insert(message) ? message : null;
	}

	/**
	 * Every column other than the key is inserted as NULL.
	 */
	public Message create(String id, String for_uid) throws DataAccessException {
		Message message = new Message();
		message.id = id;
		message.for_uid = for_uid;
		return 1 == insert(message) ? message : null;
	}
	
	/**
	 * Rows the user wrote that are also addressed to the user, leaving out DRAFT and TRASH. With
	 * limit 20 and offset 40 the query skips 40 rows and returns rows 41 to 60, newest first.
	 * SELECT * here relies on the table's column order matching the mapper's positions.
	 */
	@Override
	public List<Message> getSent(String uid,int limit, int offset)
			throws DataAccessException {
		return jdbcTemplate.query(
				"SELECT * FROM Message  WHERE createdBy=? AND for_uid=? "
				+ " AND status !='DRAFT' AND status !='TRASH' ORDER BY createdDate DESC LIMIT ? OFFSET ?",
				MAPPER_Message, new Object[] {uid,uid,limit, offset});
	}

	/**
	 * Rows addressed to the user but written by someone else, leaving out DRAFT and TRASH.
	 */
	@Override
	public List<Message> getInbox(String uid,int limit, int offset)
			throws DataAccessException {
		return jdbcTemplate.query(
				"SELECT * FROM Message  WHERE createdBy!=? AND for_uid=? "
				+ " AND status !='DRAFT' AND status !='TRASH' ORDER BY createdDate DESC LIMIT ? OFFSET ?",
				MAPPER_Message, new Object[] {uid,uid,limit, offset});
	}
	
	/**
	 * Filters only on the author, so drafts are returned whatever their for_uid.
	 */
	@Override
	public List<Message> getDraft(String uid,int limit, int offset)
			throws DataAccessException {
		return jdbcTemplate.query(
				"SELECT * FROM Message  WHERE createdBy=?"
				+ " AND status ='DRAFT' ORDER BY createdDate DESC LIMIT ? OFFSET ?",
				MAPPER_Message, new Object[] {uid,limit, offset});
	}
	
	/**
	 * Filters only on the recipient, so trashed rows are returned whoever wrote them.
	 */
	@Override
	public List<Message> getTrash(String uid,int limit, int offset)
			throws DataAccessException {
		return jdbcTemplate.query(
				"SELECT * FROM Message  WHERE  for_uid=?"
				+ " AND status ='TRASH' ORDER BY createdDate DESC LIMIT ? OFFSET ?",
				MAPPER_Message, new Object[] {uid,limit, offset});
	}
	
	/**
	 * Changes only status; id and for_uid pick the row and the other fields of param are ignored.
	 */
	@Override
	public int updateStatus(Message param) throws DataAccessException {
		return jdbcTemplate.update("UPDATE Message SET status=?"
				+ " WHERE id=? AND for_uid=?", new Object[] { param.status, param.id,param.for_uid });

	}

	/**
	 * Reads columns by position, not name, so every query using it must list columns in this exact
	 * order. It keeps no state, which lets one static instance serve all queries.
	 */
	public static final RowMapper<Message> MAPPER_Message = new RowMapper<Message>() {

		@Override
		public Message mapRow(ResultSet rs, int rowNum) throws SQLException {

			Message message = new Message();

			message.id = rs.getString(1);
			message.for_uid = rs.getString(2);
			message.to_list = rs.getString(3);
			message.subject = rs.getString(4);
			message.content = rs.getString(5);
			message.type = rs.getString(6);
			message.attachments = rs.getString(7);
			message.createdBy = rs.getString(8);
			// getTimestamp returns null for a SQL NULL, so createdDate stays null for rows
			// inserted without a date.
			message.createdDate = rs.getTimestamp(9);
			message.status = rs.getString(10);
			message.parent_id = rs.getString(11);
			message.ref_pid = rs.getString(12);
			message.ref_tid = rs.getString(13);
			message.cid = rs.getString(14);
			message.attrs = rs.getString(15);

			return message;
		}
	};

}
