/*
 * Maps EmailTemplate objects to rows of the EmailTemplate table through a Spring JdbcTemplate,
 * with one SQL statement per method. Reads go through the shared MAPPER_EmailTemplate, which fills
 * fields by column position, so every SELECT that uses it must list the thirteen columns in the
 * mapper's order. The content column is not among those thirteen: getContent, setContent and
 * sync_from_sp read and write it on their own. sync_to_sp, sync_from_sp and setContent also move
 * the updated and lastSync stamps. Both create overloads build an object and hand it to insert.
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

/**
 * JDBC based implementation of the DAO class for POJO EmailTemplate.
 */
@Repository
public class JdbcEmailTemplateDAO implements EmailTemplateDAO {
	/**
	 * Injected by Spring and used by every method to run its statement; the class keeps no
	 * per-call state.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Override
	public int insert(final EmailTemplate that) throws DataAccessException {
		// Parameters bind by position, so the array must follow the column list. Returns the
		// number of rows inserted, which create compares with 1.
		return jdbcTemplate.update(
			"INSERT INTO EmailTemplate (id,name,cid,sid,tid,type,title,description,creator,created,updated,lastSync,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)",
			new Object[] { that.id,that.name,that.cid,that.sid,that.tid,that.type,that.title,that.description,that.creator,that.created,that.updated,that.lastSync,that.attrs }
			);
	}

	@Override
	public boolean select(final EmailTemplate that) throws DataAccessException {
		// Loads the row by that.id and copies every other field onto the caller's object, so a
		// caller passes an object with only id set and gets it filled in place.
		final List<EmailTemplate> list = jdbcTemplate.query(
				"SELECT id,name,cid,sid,tid,type,title,description,creator,created,updated,lastSync,attrs FROM EmailTemplate WHERE id=?",
				MAPPER_EmailTemplate, new Object[] { that.id });
		final EmailTemplate that2 = list.isEmpty()? null : list.get(0);
		// When no row has this id the method returns false and leaves the caller's object
		// unchanged.
		if(that2 == null) {
			return false;
		} else {
			that.name = that2.name;
			that.cid = that2.cid;
			that.sid = that2.sid;
			that.tid = that2.tid;
			that.type = that2.type;
			that.title = that2.title;
			that.description = that2.description;
			that.creator = that2.creator;
			that.created = that2.created;
			that.updated = that2.updated;
			that.lastSync = that2.lastSync;
			that.attrs = that2.attrs;
			return true;
		}
	}

	@Override
	public int update(final EmailTemplate that) throws DataAccessException {
		// Binds fourteen values for thirteen columns: that.id comes first to set id and again last
		// for the WHERE test, so the row is found by the id it already has. Returns the count of
		// changed rows, which is 0 when no row has that id.
		return jdbcTemplate
				.update("UPDATE EmailTemplate SET id=?"+ " , name=?"+ " , cid=?"+ " , sid=?"+ " , tid=?"+ " , type=?"+ " , title=?"+ " , description=?"+ " , creator=?"+ " , created=?"+ " , updated=?"+ " , lastSync=?"+ " , attrs=?  WHERE id=? ",
						new Object[] { that.id,that.name,that.cid,that.sid,that.tid,that.type,that.title,that.description,that.creator,that.created,that.updated,that.lastSync,that.attrs,that.id });
	}

	@Override
	public int remove(final EmailTemplate that) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM EmailTemplate WHERE id=?",
				new Object[] { that.id });
	}

	@Override
	public int removeByKey(final String id) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM EmailTemplate WHERE id=?",
				new Object[] { id });
	}

	@Override
	public int existsByKey(final String id) throws DataAccessException {
		// Returns the row count for the id rather than a boolean, so callers compare it with 0.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM EmailTemplate WHERE id=?", Integer.class, new Object[] { id });
	}

	@Override
	public List<EmailTemplate> selectAll() throws DataAccessException {
		return jdbcTemplate
				.query("SELECT id, name, cid, sid, tid, type, title, description, creator, created, updated, lastSync, attrs FROM EmailTemplate", MAPPER_EmailTemplate);
	}

	@Override
	public EmailTemplate findByPK(final String id) throws DataAccessException {
		// Returns the first matching row, or null when the id matches nothing, rather than
		// throwing.
		final List<EmailTemplate> list = jdbcTemplate.query(
				"SELECT id,name,cid,sid,tid,type,title,description,creator,created,updated,lastSync,attrs FROM EmailTemplate WHERE id=?",
				MAPPER_EmailTemplate, new Object[] { id });
		return list.isEmpty()? null : list.get(0);
	}

	@Override
	public EmailTemplate findByPKCidSidTid(final String cid, final String sid, final String tid) throws DataAccessException {
		// There is no ORDER BY, so when several rows share cid, sid and tid the database decides
		// which one comes first and is returned.
		final List<EmailTemplate> list = jdbcTemplate.query(
				"SELECT id,name,cid,sid,tid,type,title,description,creator,created,updated,lastSync,attrs FROM EmailTemplate WHERE cid=? AND sid=? AND tid=?",
				MAPPER_EmailTemplate, new Object[] { cid, sid, tid });
		return list.isEmpty()? null : list.get(0);
	}

	@Override
	public List<EmailTemplate> findBySid(final String sid) throws DataAccessException {
		return jdbcTemplate
				.query("SELECT id,name,cid,sid,tid,type,title,description,creator,created,updated,lastSync,attrs FROM EmailTemplate WHERE sid=?", MAPPER_EmailTemplate, new Object[] { sid });
	}

	@Override
	public List<EmailTemplate> findByCidSid(final String cid, final String sid) throws DataAccessException {
		return jdbcTemplate
				.query("SELECT id,name,cid,sid,tid,type,title,description,creator,created,updated,lastSync,attrs FROM EmailTemplate WHERE cid=? AND sid=?", MAPPER_EmailTemplate, new Object[] { cid, sid });
	}

	@Override
	public EmailTemplate create(final String id, final String name, final String cid, final String sid, final String tid, final String type, final String title, final String description, final String creator, final Timestamp created, final Timestamp updated, final Timestamp lastSync, final String attrs) throws DataAccessException {
		final EmailTemplate that = new EmailTemplate();
		that.id = id;
		that.name = name;
		that.cid = cid;
		that.sid = sid;
		that.tid = tid;
		that.type = type;
		that.title = title;
		that.description = description;
		that.creator = creator;
		that.created = created;
		that.updated = updated;
		that.lastSync = lastSync;
		that.attrs = attrs;
		
		// Returns the built object only when the insert reports exactly one row; any other count
		// gives null.
		return 1 == insert(that)? that : null;
	}

	@Override
	public EmailTemplate create(final String id) throws DataAccessException {
		final EmailTemplate that = new EmailTemplate();
		that.id = id;
		
		// Only id is set, so the other twelve columns are inserted with the object's default field
		// values.
		return 1 == insert(that)? that : null;
	}

	@Override
	public String getContent(final String id) throws DataAccessException {
		// Content is read here by itself because the mapper does not carry it. Returns null when
		// no row has the id.
		final List<String> list = jdbcTemplate.queryForList("SELECT content FROM EmailTemplate  WHERE id=?", String.class, new Object[] { id });
		return list.isEmpty()? null : list.get(0);
	}

	@Override
	public int sync_to_sp(final String id) throws DataAccessException {
		// Stamps lastSync with the database clock and leaves content and updated as they are.
		return jdbcTemplate.update(" UPDATE EmailTemplate SET lastSync=now() WHERE id=?", new Object[] { id });
	}

	@Override
	public int sync_from_sp(final String id, final String content) throws DataAccessException {
		// Writes new content and sets both updated and lastSync to now(), so the row reads as
		// changed and synced in the same statement.
		return jdbcTemplate.update(" UPDATE EmailTemplate SET content=?, updated=now(), lastSync=now() WHERE id=?", new Object[] { content, id });
	}

	@Override
	public int setContent(final String id, final String content) throws DataAccessException {
		// Writes content like sync_from_sp but sets lastSync to null, so the row carries an update
		// stamp and no sync stamp.
		return jdbcTemplate.update(" UPDATE EmailTemplate SET content=?, updated=now(), lastSync=null WHERE id=?", new Object[] { content, id });
	}

	@Override
	public String getContent(final String cid, final String sid, final String tid) throws DataAccessException {
		// The sid test passes either when sid matches or when the sid argument equals the empty
		// string, so sid "" matches rows of any sid for the given cid and tid. sid is bound twice,
		// once for each placeholder. Returns the first row's content or null.
		final List<String> list = jdbcTemplate.queryForList("SELECT content FROM EmailTemplate  WHERE cid=? AND tid=? AND (sid=? OR ''=?)", String.class, new Object[] { cid, tid, sid, sid });
		return list.isEmpty()? null : list.get(0);
	}

	@Override
	public List<EmailTemplate> getTemplatesBySid(String sid) throws DataAccessException {
		return jdbcTemplate.query("SELECT t.id, t.name, t.cid, t.sid, t.tid, t.type, t.title, t.description, t.creator, t.created, t.updated, t.lastSync, t.attrs FROM EmailTemplate t WHERE sid=?", MAPPER_EmailTemplate, new Object[] { sid });
	}

	@Override
	public List<EmailTemplate> getTemplatesByCid(String cid) throws DataAccessException {
		// Only rows for this cid whose sid is the empty string are returned.
		return jdbcTemplate.query("SELECT t.id, t.name, t.cid, t.sid, t.tid, t.type, t.title, t.description, t.creator, t.created, t.updated, t.lastSync, t.attrs FROM EmailTemplate t WHERE cid=? AND sid=''", MAPPER_EmailTemplate, new Object[] { cid });
	}

	@Override
	public int deleteByCidSid(String cid, String sid) throws DataAccessException {
		return jdbcTemplate.update(" DELETE  FROM  EmailTemplate     WHERE cid=? AND sid=?", new Object[] { cid, sid });
	}

	/**
	 * Shared by every query here; reads thirteen columns by position, starting at 1.
	 */
	public static final RowMapper<EmailTemplate> MAPPER_EmailTemplate = new RowMapper<EmailTemplate>() {
				@Override
				public EmailTemplate mapRow(final ResultSet rs, final int rownumber) throws SQLException {
					final EmailTemplate that = new EmailTemplate();
					// Column indexes are offsets from 1: for example, i + 0 reads column 1 (id)
					// and i + 12 reads column 13 (attrs).
					final int i = 1;
					   that.id = rs.getString(i + 0);
					   that.name = rs.getString(i + 1);
					   that.cid = rs.getString(i + 2);
					   that.sid = rs.getString(i + 3);
					   that.tid = rs.getString(i + 4);
					   that.type = rs.getString(i + 5);
					   that.title = rs.getString(i + 6);
					   that.description = rs.getString(i + 7);
					   that.creator = rs.getString(i + 8);
					   that.created = rs.getTimestamp(i + 9);
					   that.updated = rs.getTimestamp(i + 10);
					   that.lastSync = rs.getTimestamp(i + 11);
					   that.attrs = rs.getString(i + 12);

					return that;
				}
			};
}
