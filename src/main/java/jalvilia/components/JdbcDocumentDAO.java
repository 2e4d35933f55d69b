/*
 * Persists Document rows keyed by id through a Spring JdbcTemplate, using a shared positional row
 * mapper that expects twenty columns in a fixed order. Documents are also grouped by pid and tid,
 * and several queries and updates select on those columns. Removal by group marks rows 'OBSOLETE'
 * with a fresh lastUpdateDate instead of deleting them. getByPid hides those obsolete rows, while
 * the other finders return them. The content column is outside the mapper and is read and written
 * on its own.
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
public class JdbcDocumentDAO implements DocumentDAO {
	
	/**
	 * Injected by Spring once the bean is wired; every method depends on it.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;
 
	/**
	 * Binds all twenty fields in column order and returns the number of rows affected, which both
	 * create methods compare with 1.
	 */
	public int insert(Document document) throws DataAccessException {
		return this.jdbcTemplate.update(
				"INSERT INTO Document (id,name,cid,did,sid,tid,pid,uid,file_name,sp_link,sp_version,creator,createdDate,lastAccessDate,lastUpdateDate,status,type,ftype,note,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				document.id,document.name,document.cid,document.did,document.sid,document.tid,document.pid,document.uid,document.file_name,document.sp_link,document.sp_version,document.creator,document.createdDate,document.lastAccessDate,document.lastUpdateDate,
				document.status,document.type,document.ftype,document.note,document.attrs);
	}

	/**
	 * Fills the given Document in place from the row whose id matches document.id. It returns
	 * false and leaves the object unchanged when no row exists, and uses only the first row if
	 * several share the id.
	 */
	public boolean select(Document document) throws DataAccessException {
		List<Document> list = this.jdbcTemplate.query(
				"SELECT id,name,cid,did,sid,tid,pid,uid,file_name,sp_link,sp_version,creator,createdDate,lastAccessDate,lastUpdateDate,status,type,ftype,note,attrs FROM Document WHERE id=?",
				MAPPER_Document, 				document.id);
		Document row = list.isEmpty() ? null : list.get(0);
		if (row == null)
			return false;
		document.name = row.name;
		document.cid = row.cid;
		document.did = row.did;
		document.sid = row.sid;
		document.tid = row.tid;
		document.pid = row.pid;
		document.uid = row.uid;
		document.file_name = row.file_name;
		document.sp_link = row.sp_link;
		document.sp_version = row.sp_version;
		document.creator = row.creator;
		document.createdDate = row.createdDate;
		document.lastAccessDate = row.lastAccessDate;
		document.lastUpdateDate = row.lastUpdateDate;
		document.status = row.status;
		document.type = row.type;
		document.ftype = row.ftype;
		document.note = row.note;
		document.attrs = row.attrs;
		return true;
	}
	 
	/**
	 * Overwrites every mapped column of the row keyed by document.id, and null fields become NULL.
	 * The id is bound twice from the same field, so the key itself cannot change. content is not
	 * touched.
	 */
	public int update(Document document) throws DataAccessException {
		return this.jdbcTemplate.update(
				"UPDATE Document SET id=? , name=? , cid=? , did=? , sid=? , tid=? , pid=? , uid=? , file_name=? , sp_link=? , sp_version=? , creator=? , createdDate=? , lastAccessDate=? , lastUpdateDate=? , status=? , type=? , ftype=? , note=? , attrs=?  WHERE id=? ",
				document.id,document.name,document.cid,document.did,document.sid,document.tid,document.pid,document.uid,document.file_name,document.sp_link,document.sp_version,document.creator,document.createdDate,document.lastAccessDate,document.lastUpdateDate,
				document.status,document.type,document.ftype,document.note,document.attrs,document.id);
	}
	 
	/**
	 * Deletes the row outright, unlike the pid-based removals, which only mark rows OBSOLETE.
	 */
	public int remove(Document document) throws DataAccessException {
		return this.jdbcTemplate.update("DELETE FROM Document WHERE id=?", document.id);
	}	
	public  int removeByKey(String id) throws DataAccessException {
		return this.jdbcTemplate.update("DELETE FROM Document WHERE id=?", id);
	}
	/**
	 * Returns a count, where 0 means absent. COUNT(*) always yields one row, so this never throws
	 * for a missing id.
	 */
	public int existsByKey(String id) throws DataAccessException
	{ 
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Document WHERE id=?", Integer.class, id);

	}
	/************ Selects ****************/
 
	public  List<Document> selectAll() throws DataAccessException {
		return this.jdbcTemplate.query("SELECT id, name, cid, did, sid, tid, pid, uid, file_name, sp_link, sp_version, creator, createdDate, lastAccessDate, lastUpdateDate, status, type, ftype, note, attrs FROM Document", MAPPER_Document);
	}

	/**
	 * Returns a new Document for the id, or null when none exists.
	 */
	@SuppressWarnings("unchecked")
	public Document findByPKId(String id) throws DataAccessException {
		List<Document> l = jdbcTemplate.query(
				"SELECT id,name,cid,did,sid,tid,pid,uid,file_name,sp_link,sp_version,creator,createdDate,lastAccessDate,lastUpdateDate,status,type,ftype,note,attrs FROM Document WHERE id=?",
				MAPPER_Document,id);
		return l.isEmpty() ? null : l.get(0);
	}

 

	/** Create ****/
	public  Document create(String id, String name, String cid, String did, String sid, String tid, String pid,
			String uid, String file_name, String sp_link, String sp_version, String creator, Timestamp createdDate,
			Timestamp lastAccessDate, Timestamp lastUpdateDate, String status, String type, String ftype, String note,
			String attrs) throws DataAccessException {

		Document document = new Document();
		document.id = id;	document.name = name;	document.cid = cid;	document.did = did;	document.sid = sid;	document.tid = tid;	document.pid = pid;	document.uid = uid;	document.file_name = file_name;	document.sp_link = sp_link;	document.sp_version = sp_version;	document.creator = creator;	document.createdDate = createdDate;	document.lastAccessDate = lastAccessDate;	document.lastUpdateDate = lastUpdateDate;	document.status = status;	document.type = type;	document.ftype = ftype;	document.note = note;	document.attrs = attrs;
		// Returns the populated object only when exactly one row was inserted, otherwise null.
		return (1 == insert(document)) ? document : null;
	}
	/**
	 * Inserts a row with only id set; the other columns take whatever a new Document holds.
	 */
	public  Document create(String id) throws DataAccessException {
		Document document = new Document();
		document.id = id;
		return (1 == insert(document)) ? document : null;
	}
	
 

	/**
	 * The mapper reads by position, so SELECT * gives correct fields only while the table's first
	 * twenty columns keep the mapper's order.
	 */
	public List<Document> getByName(String name) throws DataAccessException {
		return jdbcTemplate.query("SELECT * FROM Document  WHERE name=?", MAPPER_Document,name);
	}
	
	public List<Document> getByUid(String uid) throws DataAccessException {
		return jdbcTemplate.query("SELECT * FROM Document  WHERE uid=?", MAPPER_Document,uid);
	}
	/**
	 * status !='OBSOLETE' also drops rows whose status is NULL, because a comparison with NULL is
	 * never true in SQL.
	 */
	public List<Document> getByPid(String pid) throws DataAccessException {
		return jdbcTemplate.query("SELECT * FROM Document  WHERE pid=? AND status !='OBSOLETE'", MAPPER_Document,pid);
	}
	/**
	 * Requires both pid and tid to match, and includes OBSOLETE rows.
	 */
	public List<Document> getByPidTid(String pid,String tid) throws DataAccessException {
		return jdbcTemplate.query("SELECT * FROM Document  WHERE pid=? AND tid=?", MAPPER_Document,pid,tid);
	}
	/**
	 * Marks every document of the pid as OBSOLETE, so getByPid stops returning them. Returns the
	 * number of rows marked, which already-obsolete rows also count toward.
	 */
	public int removeDocumentsByPid(String pid) throws DataAccessException {
		return jdbcTemplate.update(" UPDATE Document   SET status='OBSOLETE', lastUpdateDate=now() WHERE pid=?",pid);
	}
	
	/**
	 * Marks only rows with a non-empty tid. Rows whose tid is NULL are skipped too, since tid !=
	 * '' is not true for NULL.
	 */
	public int removeTemplateDocumentsByPid(String pid) throws DataAccessException {
		return jdbcTemplate.update(" UPDATE Document   SET status='OBSOLETE', lastUpdateDate=now() WHERE pid=? AND tid !=''",pid);
	}
	
	
	/**
	 * Marks only the rows that match both pid and tid.
	 */
	public int removeDocumentsByPidTid(String pid, String tid) throws DataAccessException {
		return jdbcTemplate.update(" UPDATE Document   SET status='OBSOLETE', lastUpdateDate=now() WHERE pid=? AND tid=?",pid,tid);
	}
	/**
	 * Matches pid, tid and sp_version together, so only rows of that one version change. note is
	 * overwritten even when the argument is null.
	 */
	public int setStatus(String pid, String tid, String sp_version,String status,String note) throws DataAccessException {
		return jdbcTemplate.update(" UPDATE Document   SET status=?, note=?, lastUpdateDate=now() WHERE pid=? AND tid=? AND sp_version=?",status,note,pid,tid,sp_version);
	}
	
	/**
	 * Sets version and status together on one document and refreshes its lastUpdateDate.
	 */
	public int setSp_version(String id,String sp_version,String status) throws DataAccessException {
		return jdbcTemplate.update(" UPDATE Document   SET sp_version=?, status=? , lastUpdateDate=now() WHERE id=?",sp_version,status,id);
	}

	/**
	 * Writes the content column, which the mapper does not read, and refreshes lastUpdateDate.
	 */
	public int setContent(String id,String content) throws DataAccessException {
		return jdbcTemplate.update(" UPDATE Document   SET content=?, lastUpdateDate=now() WHERE id=?",content, id);
		
	}

	/**
	 * Returns null both when the id is absent and when content is NULL.
	 */
	public String getContent(String id) throws DataAccessException {
		List<String> names = jdbcTemplate.queryForList("SELECT content FROM Document  WHERE id=?",String.class, id);
		return names.isEmpty() ? null : names.get(0);
	}
	
	/**
	 * Several rows may share pid and type; with no ordering, the first row the database returns
	 * wins.
	 */
	public String getContent(String pid,String type) throws DataAccessException {
		List<String> names = jdbcTemplate.queryForList("SELECT content FROM Document  WHERE pid=? AND type=?",String.class, pid,type);
		return names.isEmpty() ? null : names.get(0);
	}




	/**
	 * Writes only status, with no lastUpdateDate change, unlike setStatus and the OBSOLETE
	 * updates.
	 */
	@Override
	public int updateStatus(Document document) throws DataAccessException {
		return jdbcTemplate.update("UPDATE Document SET status=? WHERE id=?",document.status,document.id);

	}

    /**
     * A single shared mapper with no state, reading columns by position 1 to 20, so every SELECT
     * used with it must list them in exactly this order.
     */
    public static final RowMapper<Document> MAPPER_Document=new RowMapper<Document>(){
	public Document mapRow(ResultSet rs,int rowNum) throws SQLException {
		Document document = new Document();
		document.id = rs.getString(1);
		document.name = rs.getString(2);
		document.cid = rs.getString(3);
		document.did = rs.getString(4);
		document.sid = rs.getString(5);
		document.tid = rs.getString(6);
		document.pid = rs.getString(7);
		document.uid = rs.getString(8);
		document.file_name = rs.getString(9);
		document.sp_link = rs.getString(10);
		document.sp_version = rs.getString(11);
		document.creator = rs.getString(12);
		// getTimestamp yields null for NULL columns, so the three dates may be null.
		document.createdDate = rs.getTimestamp(13);
		document.lastAccessDate = rs.getTimestamp(14);
		document.lastUpdateDate = rs.getTimestamp(15);
		document.status = rs.getString(16);
		document.type = rs.getString(17);
		document.ftype = rs.getString(18);
		document.note = rs.getString(19);
		document.attrs = rs.getString(20);

		return document;
	}};

}
