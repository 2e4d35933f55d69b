/*
 * Persists Template rows through Spring's JdbcTemplate. A row is addressed by the composite key
 * cid, did, sid, tid, or by the single uutid column, and rows are grouped by uusid. Key lookups
 * return the first match or null, group lookups return lists, and writes return the number of rows
 * changed. Each full-row SELECT names the twenty-three columns in the order MAPPER_Template reads
 * them by position, and the insert and full update bind fields in that same order. The
 * single-column update methods take a whole Template but write one column only, using its four key
 * fields to find the row.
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
public class JdbcTemplateDAO implements TemplateDAO {
	/**
	 * Injected by Spring and used by every method here.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Override
	public int insert(Template x) throws DataAccessException {
		// The 23 bound values follow the column list exactly. Adding a column means changing the
		// list, the placeholders, these arguments and MAPPER_Template together.
		String sql = "INSERT INTO Template (cid,did,sid,tid,uusid,uutid,title,description,type,status,variables,input_file_name,output_file_name,sp_link,sp_version,is_static,is_conditional,enabled,creator,createdDate,lastAccessDate,lastUpdateDate,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		return jdbcTemplate.update(sql, x.cid, x.did, x.sid, x.tid, x.uusid, x.uutid, x.title, x.description, x.type,
				x.status, x.variables, x.input_file_name, x.output_file_name, x.sp_link, x.sp_version, x.is_static,
				x.is_conditional, x.enabled, x.creator, x.createdDate, x.lastAccessDate, x.lastUpdateDate, x.attrs);
	}

	/**
	 * Finds the row matching all four key parts of x and copies the other nineteen columns into x;
	 * the key fields stay as passed. With no match, x keeps its values and false is returned.
	 */
	@Override
	public boolean select(Template x) throws DataAccessException {
		String sql = "SELECT cid,did,sid,tid,uusid,uutid,title,description,type,status,variables,input_file_name,output_file_name,sp_link,sp_version,is_static,is_conditional,enabled,creator,createdDate,lastAccessDate,lastUpdateDate,attrs FROM Template WHERE cid=? AND did=? AND sid=? AND tid=?";
		List<Template> list = jdbcTemplate.query(sql, MAPPER_Template, x.cid, x.did, x.sid, x.tid);
		Template y = list.isEmpty() ? null : list.get(0);
		if (y == null)
			return false;
		else {
			x.uusid = y.uusid;
			x.uutid = y.uutid;
			x.title = y.title;
			x.description = y.description;
			x.type = y.type;
			x.status = y.status;
			x.variables = y.variables;
			x.input_file_name = y.input_file_name;
			x.output_file_name = y.output_file_name;
			x.sp_link = y.sp_link;
			x.sp_version = y.sp_version;
			x.is_static = y.is_static;
			x.is_conditional = y.is_conditional;
			x.enabled = y.enabled;
			x.creator = y.creator;
			x.createdDate = y.createdDate;
			x.lastAccessDate = y.lastAccessDate;
			x.lastUpdateDate = y.lastUpdateDate;
			x.attrs = y.attrs;
			return true;
		}
	}

	@Override
	public int update(Template x) throws DataAccessException {
		// 27 parameters: the 23 SET values, then the 4 key parts again for WHERE. The key columns
		// get the same values they are matched on, so this rewrites every non-key column of that
		// row but cannot move it to a new key. It returns 0 if the key is absent.
		String sql = "UPDATE Template SET cid=? , did=? , sid=? , tid=? , uusid=? , uutid=? , title=? , description=? , type=? , status=? , variables=? , input_file_name=? , output_file_name=? , sp_link=? , sp_version=? , is_static=? , is_conditional=? , enabled=? , creator=? , createdDate=? , lastAccessDate=? , lastUpdateDate=? , attrs=?  WHERE cid=?  AND did=?  AND sid=?  AND tid=? ";
		return jdbcTemplate.update(sql, x.cid, x.did, x.sid, x.tid, x.uusid, x.uutid, x.title, x.description, x.type,
				x.status, x.variables, x.input_file_name, x.output_file_name, x.sp_link, x.sp_version, x.is_static,
				x.is_conditional, x.enabled, x.creator, x.createdDate, x.lastAccessDate, x.lastUpdateDate, x.attrs,
				x.cid, x.did, x.sid, x.tid);
	}

	@Override
	public int remove(Template x) throws DataAccessException {
		String sql = "DELETE FROM Template WHERE cid=? AND did=? AND sid=? AND tid=?";
		return jdbcTemplate.update(sql, x.cid, x.did, x.sid, x.tid);
	}

	/**
	 * Same delete as remove, with the four key parts passed directly.
	 */
	@Override
	public int removeByKey(String cid, String did, String sid, String tid) throws DataAccessException {
		String sql = "DELETE FROM Template WHERE cid=? AND did=? AND sid=? AND tid=?";
		return jdbcTemplate.update(sql, cid, did, sid, tid);
	}

	@Override
	public int existsByKey(String cid, String did, String sid, String tid) throws DataAccessException {
		// Returns the number of matching rows, not a boolean, so 0 means absent. COUNT(*) always
		// yields one row, so queryForObject has a value to return.
		String sql = "SELECT COUNT(*) FROM Template WHERE cid=? AND did=? AND sid=? AND tid=?";
		return jdbcTemplate.queryForObject(sql, Integer.class, cid, did, sid, tid);
	}

	@Override
	public List<Template> selectAll() throws DataAccessException {
		String sql = "SELECT cid, did, sid, tid, uusid, uutid, title, description, type, status, variables, input_file_name, output_file_name, sp_link, sp_version, is_static, is_conditional, enabled, creator, createdDate, lastAccessDate, lastUpdateDate, attrs FROM Template";
		return jdbcTemplate.query(sql, MAPPER_Template);
	}

	/**
	 * Same lookup as select, but returns a new Template instead of filling one in, or null when
	 * nothing matches.
	 */
	@Override
	public Template findByPKId(String cid, String did, String sid, String tid) throws DataAccessException {
		String sql = "SELECT cid,did,sid,tid,uusid,uutid,title,description,type,status,variables,input_file_name,output_file_name,sp_link,sp_version,is_static,is_conditional,enabled,creator,createdDate,lastAccessDate,lastUpdateDate,attrs FROM Template WHERE cid=? AND did=? AND sid=? AND tid=?";
		List<Template> list = jdbcTemplate.query(sql, MAPPER_Template, cid, did, sid, tid);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Matches uutid alone; if several rows share it, the first the database returns is used.
	 */
	@Override
	public Template findByPKUUTID(String uutid) throws DataAccessException {
		String sql = "SELECT cid,did,sid,tid,uusid,uutid,title,description,type,status,variables,input_file_name,output_file_name,sp_link,sp_version,is_static,is_conditional,enabled,creator,createdDate,lastAccessDate,lastUpdateDate,attrs FROM Template WHERE uutid=?  ;";
		List<Template> list = jdbcTemplate.query(sql, MAPPER_Template, uutid);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Returns every template in the uusid group, or an empty list when the group has none.
	 */
	@Override
	public List<Template> findByUusid(String uusid) throws DataAccessException {
		String sql = "SELECT cid,did,sid,tid,uusid,uutid,title,description,type,status,variables,input_file_name,output_file_name,sp_link,sp_version,is_static,is_conditional,enabled,creator,createdDate,lastAccessDate,lastUpdateDate,attrs FROM Template WHERE uusid=?";
		return jdbcTemplate.query(sql, MAPPER_Template, uusid);
	}

	/**
	 * Matches cid, uusid and tid while ignoring did and sid, so only the first of any several
	 * matching rows is returned.
	 */
	@Override
	public Template findByPKCidUusidTid(String cid, String uusid, String tid) throws DataAccessException {
		String sql = "SELECT cid,did,sid,tid,uusid,uutid,title,description,type,status,variables,input_file_name,output_file_name,sp_link,sp_version,is_static,is_conditional,enabled,creator,createdDate,lastAccessDate,lastUpdateDate,attrs FROM Template WHERE cid=? AND uusid=? AND tid=?";
		List<Template> list = jdbcTemplate.query(sql, MAPPER_Template, cid, uusid, tid);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Copies all 23 arguments into a new Template and inserts it. The object is returned only when
	 * insert reports exactly one row, otherwise null. A database error propagates as
	 * DataAccessException.
	 */
	@Override
	public Template create(String cid, String did, String sid, String tid, String uusid, String uutid, String title,
			String description, String type, String status, String variables, String input_file_name,
			String output_file_name, String sp_link, String sp_version, String is_static, String is_conditional,
			String enabled, String creator, Timestamp createdDate, Timestamp lastAccessDate, Timestamp lastUpdateDate,
			String attrs) throws DataAccessException {
		Template x = new Template();
		x.cid = cid;
		x.did = did;
		x.sid = sid;
		x.tid = tid;
		x.uusid = uusid;
		x.uutid = uutid;
		x.title = title;
		x.description = description;
		x.type = type;
		x.status = status;
		x.variables = variables;
		x.input_file_name = input_file_name;
		x.output_file_name = output_file_name;
		x.sp_link = sp_link;
		x.sp_version = sp_version;
		x.is_static = is_static;
		x.is_conditional = is_conditional;
		x.enabled = enabled;
		x.creator = creator;
		x.createdDate = createdDate;
		x.lastAccessDate = lastAccessDate;
		x.lastUpdateDate = lastUpdateDate;
		x.attrs = attrs;
		return 1 == insert(x) ? x : null;
	}

	/**
	 * Inserts a row carrying only the four key parts; the other columns get whatever a fresh
	 * Template's fields hold.
	 */
	@Override
	public Template create(String cid, String did, String sid, String tid) throws DataAccessException {
		Template x = new Template();
		x.cid = cid;
		x.did = did;
		x.sid = sid;
		x.tid = tid;
		return 1 == insert(x) ? x : null;
	}

	@Override
	public List<Template> getByName(String name) throws DataAccessException {
		// Compares title by equality, not by pattern, so name must be the whole title.
		String sql = "SELECT t.cid, t.did, t.sid, t.tid, t.uusid, t.uutid, t.title, t.description, t.type, t.status, t.variables, t.input_file_name, t.output_file_name, t.sp_link, t.sp_version, t.is_static, t.is_conditional, t.enabled, t.creator, t.createdDate, t.lastAccessDate, t.lastUpdateDate, t.attrs FROM Template t WHERE t.title=? ORDER BY t.title";
		return jdbcTemplate.query(sql, MAPPER_Template, name);
	}

	@Override
	public List<Template> getEnabledTemplates() throws DataAccessException {
		// enabled is stored as text, so only rows whose value is exactly '1' are returned.
		String sql = "SELECT * FROM Template  WHERE enabled='1' ORDER BY name";
		return jdbcTemplate.query(sql, MAPPER_Template);
	}

	@Override
	public String getSp_link(String uutid) throws DataAccessException {
		String sql = "SELECT sp_link FROM Template  WHERE uutid=?";
		// Unlike getDocsetBySp, queryForObject throws EmptyResultDataAccessException when no row
		// has this uutid, and IncorrectResultSizeDataAccessException when more than one does,
		// instead of returning null.
		return jdbcTemplate.queryForObject(sql, String.class, uutid);
	}

	@Override
	public String getDocsetBySp(String spLink) throws DataAccessException {
		String sql = "SELECT uusid FROM Template  WHERE sp_link=?";
		// Returns the uusid of the first template linked to spLink, or null when none is.
		List<String> list = jdbcTemplate.queryForList(sql, String.class, spLink);
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public List<Template> getTemplatesBySid(String uusid) throws DataAccessException {
		// Same rows as findByUusid.
		String sql = "SELECT t.cid, t.did, t.sid, t.tid, t.uusid, t.uutid, t.title, t.description, t.type, t.status, t.variables, t.input_file_name, t.output_file_name, t.sp_link, t.sp_version, t.is_static, t.is_conditional, t.enabled, t.creator, t.createdDate, t.lastAccessDate, t.lastUpdateDate, t.attrs FROM Template t WHERE uusid=?";
		return jdbcTemplate.query(sql, MAPPER_Template, uusid);
	}

	@Override
	public List<String> getTemplateIdsBySid(String uusid) throws DataAccessException {
		// Returns only the uutid of each template in the group, which is enough for callers that
		// just need the ids, e.g. to act on them one by one.
		String sql = "SELECT uutid FROM Template  WHERE uusid=?";
		return jdbcTemplate.queryForList(sql, String.class, uusid);
	}

	@Override
	public List<Template> getTemplatesByIds(String cid, String did, String sid) throws DataAccessException {
		// Leaves tid open, so it returns every template under one cid, did and sid. Rows whose
		// status is 'deleted' are left out though still stored. Rows with a NULL status are also
		// excluded, because NULL != 'deleted' is not true in SQL.
		String sql = "SELECT t.cid, t.did, t.sid, t.tid, t.uusid, t.uutid, t.title, t.description, t.type, t.status, t.variables, t.input_file_name, t.output_file_name, t.sp_link, t.sp_version, t.is_static, t.is_conditional, t.enabled, t.creator, t.createdDate, t.lastAccessDate, t.lastUpdateDate, t.attrs FROM Template t WHERE cid=? AND did=? AND sid=? AND status !='deleted'";
		return jdbcTemplate.query(sql, MAPPER_Template, cid, did, sid);
	}

	@Override
	public int setTitleDescriptionFilename(String uutid, String title, String description, String filename, String spLink, String sp_version)
			throws DataAccessException {
		// filename is written to output_file_name, not input_file_name, and spLink to sp_link.
		// Every row sharing this uutid is changed, and the return tells how many.
		String sql = " UPDATE Template SET title=? , description=?, output_file_name=?, sp_link = ?, sp_version=? WHERE uutid=?";
		return jdbcTemplate.update(sql, title, description, filename, spLink, sp_version, uutid);
	}

	@Override
	public int removeByUusid(String uusid) throws DataAccessException {
		// Deletes the whole uusid group in one statement; the return counts all removed rows, or 0
		// for an empty group.
		String sql = " DELETE FROM Template     WHERE uusid=?";
		return jdbcTemplate.update(sql, uusid);
	}

	@Override
	public int removeById(String uutid) throws DataAccessException {
		// Deletes by uutid, so a Template object or its composite key is not needed.
		String sql = " DELETE FROM Template     WHERE uutid=?";
		return jdbcTemplate.update(sql, uutid);
	}

	@Override
	public int updateInput_file_name(Template x) throws DataAccessException {
		// Writes only input_file_name; the other fields of x serve only as the four-part key.
		String sql = "UPDATE Template SET input_file_name=? WHERE cid=? AND did=? AND sid=? AND tid=?";
		return jdbcTemplate.update(sql, x.input_file_name, x.cid, x.did, x.sid, x.tid);
	}

	@Override
	public int updateIs_static(Template x) throws DataAccessException {
		// Writes only is_static, finding the row by the four key fields of x.
		String sql = "UPDATE Template SET is_static=? WHERE cid=? AND did=? AND sid=? AND tid=?";
		return jdbcTemplate.update(sql, x.is_static, x.cid, x.did, x.sid, x.tid);
	}

	@Override
	public int updateIs_conditional(Template x) throws DataAccessException {
		// Writes only is_conditional, finding the row by the four key fields of x.
		String sql = "UPDATE Template SET is_conditional=? WHERE cid=? AND did=? AND sid=? AND tid=?";
		return jdbcTemplate.update(sql, x.is_conditional, x.cid, x.did, x.sid, x.tid);
	}

	@Override
	public int updateEnabled(Template x) throws DataAccessException {
		// Writes only enabled, the text flag getEnabledTemplates compares with '1'.
		String sql = "UPDATE Template SET enabled=? WHERE cid=? AND did=? AND sid=? AND tid=?";
		return jdbcTemplate.update(sql, x.enabled, x.cid, x.did, x.sid, x.tid);
	}

	/**
	 * Reads columns by position 1 to 23, matching the order of the SELECT lists above: key parts
	 * first, then uusid, uutid, the text fields, the three timestamps and attrs last. SQL NULL
	 * comes back as null. It holds no state, so the one static instance serves every query.
	 */
	public static final RowMapper<Template> MAPPER_Template = new RowMapper<Template>() {
		@Override
		public Template mapRow(ResultSet rs, int rowNum) throws SQLException {
			Template x = new Template();
			x.cid = rs.getString(1);
			x.did = rs.getString(2);
			x.sid = rs.getString(3);
			x.tid = rs.getString(4);
			x.uusid = rs.getString(5);
			x.uutid = rs.getString(6);
			x.title = rs.getString(7);
			x.description = rs.getString(8);
			x.type = rs.getString(9);
			x.status = rs.getString(10);
			x.variables = rs.getString(11);
			x.input_file_name = rs.getString(12);
			x.output_file_name = rs.getString(13);
			x.sp_link = rs.getString(14);
			x.sp_version = rs.getString(15);
			x.is_static = rs.getString(16);
			x.is_conditional = rs.getString(17);
			x.enabled = rs.getString(18);
			x.creator = rs.getString(19);
			x.createdDate = rs.getTimestamp(20);
			x.lastAccessDate = rs.getTimestamp(21);
			x.lastUpdateDate = rs.getTimestamp(22);
			x.attrs = rs.getString(23);
			return x;
		}
	};
}
