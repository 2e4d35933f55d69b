/*
 * Maps Docset rows to and from the database through a Spring JdbcTemplate, with uuid as the main
 * key. All full-row reads go through the shared positional row mapper, so each SELECT lists the
 * seventeen mapped columns in one fixed order. The create methods build a Docset and delegate to
 * insert. Seven more columns (qa_template, el_template, configs, contents, script, qa_model,
 * email_templates) are outside that mapper and are read and written one at a time by uuid. The
 * filtered queries take a SQL condition written by the caller and add it to their WHERE clause.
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
public class JdbcDocsetDAO implements DocsetDAO {
	/**
	 * Spring injects this after construction, so it stays null until the bean is wired, and every
	 * method here depends on it.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;
	/**
	 * Binds all seventeen fields in column order and returns the number of rows affected, which
	 * both create methods check for exactly 1.
	 */
	public  int insert(Docset docset) throws DataAccessException {
		return this.jdbcTemplate.update(
				"INSERT INTO Docset (uuid,cid,sid,name,namespaces,type,description,status,parent,createdDate,lastAccessDate,lastUpdateDate,contact_type,contact_uid,workflow,tags,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				docset.uuid,docset.cid,docset.sid,docset.name,docset.namespaces,docset.type,docset.description,docset.status,docset.parent,docset.createdDate,docset.lastAccessDate,docset.lastUpdateDate,
				docset.contact_type,docset.contact_uid,docset.workflow,docset.tags,docset.attrs);
	}
	/**
	 * Loads the row whose uuid matches docset.uuid and copies every other column into the given
	 * object in place. It returns false and leaves the object untouched when no row matches. If
	 * several rows share the uuid, only the first in result order is used.
	 */
	public  boolean select(Docset docset) throws DataAccessException {
		List<Docset> list = this.jdbcTemplate.query(
				"SELECT uuid,cid,sid,name,namespaces,type,description,status,parent,createdDate,lastAccessDate,lastUpdateDate,contact_type,contact_uid,workflow,tags,attrs FROM Docset WHERE uuid=?",
				MAPPER_Docset, 				docset.uuid);
		Docset row = list.isEmpty() ? null : list.get(0);
		if (row == null)
			return false;
		docset.cid = row.cid;
		docset.sid = row.sid;
		docset.name = row.name;
		docset.namespaces = row.namespaces;
		docset.type = row.type;
		docset.description = row.description;
		docset.status = row.status;
		docset.parent = row.parent;
		docset.createdDate = row.createdDate;
		docset.lastAccessDate = row.lastAccessDate;
		docset.lastUpdateDate = row.lastUpdateDate;
		docset.contact_type = row.contact_type;
		docset.contact_uid = row.contact_uid;
		docset.workflow = row.workflow;
		docset.tags = row.tags;
		docset.attrs = row.attrs;
		return true;
	}
	 
	/**
	 * Overwrites every mapped column of the row keyed by docset.uuid, and null fields are written
	 * as NULL, so a partly filled Docset clears columns. The uuid is bound both as a new value and
	 * as the key, so this cannot change a row's uuid. It returns 0 when the uuid is absent.
	 */
	public int update(Docset docset) throws DataAccessException {
		return this.jdbcTemplate.update(
				"UPDATE Docset SET uuid=? , cid=? , sid=? , name=? , namespaces=? , type=? , description=? , status=? , parent=? , createdDate=? , lastAccessDate=? , lastUpdateDate=? , contact_type=? , contact_uid=? , workflow=? , tags=? , attrs=?  WHERE uuid=? ",
				docset.uuid,docset.cid,docset.sid,docset.name,docset.namespaces,docset.type,docset.description,docset.status,docset.parent,docset.createdDate,docset.lastAccessDate,docset.lastUpdateDate,
				docset.contact_type,docset.contact_uid,docset.workflow,docset.tags,docset.attrs,docset.uuid);
	}
	 
	/**
	 * Removes the row outright, unlike setDeleted, which only flags it, and returns the number of
	 * rows removed.
	 */
	public int remove(Docset docset) throws DataAccessException {
		return this.jdbcTemplate.update("DELETE FROM Docset WHERE uuid=?", docset.uuid);
	}	
	public  int removeByKey(String uuid) throws DataAccessException {
		return this.jdbcTemplate.update("DELETE FROM Docset WHERE uuid=?", uuid);
	}
	/**
	 * Returns the match count rather than a boolean, so callers test for a value above 0. COUNT(*)
	 * always yields exactly one row, so queryForObject does not throw for a missing key.
	 */
	public int existsByKey(String uuid) throws DataAccessException
	{ 
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Docset WHERE uuid=?", Integer.class, uuid);

	}
	/************ Selects ****************/
	public  List<Docset> selectAll() throws DataAccessException {
		// Reads the whole table with no filter and no ordering.
		return this.jdbcTemplate.query("SELECT uuid, cid, sid, name, namespaces, type, description, status, parent, createdDate, lastAccessDate, lastUpdateDate, contact_type, contact_uid, workflow, tags, attrs FROM Docset", MAPPER_Docset);
	}
	/**
	 * Looks up by the cid and sid pair and returns the first match, or null when none exists.
	 */
	public Docset findByPKId(String cid, String sid) throws DataAccessException {
		List<Docset> l = jdbcTemplate.query(
				"SELECT uuid,cid,sid,name,namespaces,type,description,status,parent,createdDate,lastAccessDate,lastUpdateDate,contact_type,contact_uid,workflow,tags,attrs FROM Docset WHERE cid=? AND sid=?",
				MAPPER_Docset, cid, sid);
		return l.isEmpty() ? null : l.get(0);
	}

	/**
	 * Works like select but returns a new Docset instead of filling one in, or null when the uuid
	 * is absent.
	 */
	@SuppressWarnings("unchecked")
	public Docset findByPKUUID(String uuid) throws DataAccessException {
		List<Docset> l = jdbcTemplate.query(
				"SELECT uuid,cid,sid,name,namespaces,type,description,status,parent,createdDate,lastAccessDate,lastUpdateDate,contact_type,contact_uid,workflow,tags,attrs FROM Docset WHERE uuid=?",
				MAPPER_Docset, uuid);
		return l.isEmpty() ? null : l.get(0);
	}
	/**
	 * Returns an empty list when nothing matches. A null parent binds as NULL, and parent=NULL
	 * matches no rows in SQL, so root rows cannot be found this way.
	 */
	public List<Docset> findByParent(String parent) throws DataAccessException {
		List<Docset> l = jdbcTemplate.query(
				"SELECT uuid,cid,sid,name,namespaces,type,description,status,parent,createdDate,lastAccessDate,lastUpdateDate,contact_type,contact_uid,workflow,tags,attrs FROM Docset WHERE parent=?",
				MAPPER_Docset, parent);
		return l;
	}
	/** Create ****/
	public  Docset create(String uuid, String cid, String sid,
			String name, String namespaces, String type, String description,
			String status, String parent, Timestamp createdDate,
			Timestamp lastAccessDate, Timestamp lastUpdateDate,String contact_type,
			String contact_uid, String workflow, String tags,
			String attrs) throws DataAccessException {

		Docset docset = new Docset();
		docset.uuid = uuid;
		docset.cid = cid;
		docset.sid = sid;
		docset.name = name;
		docset.namespaces = namespaces;
		docset.type = type;
		docset.description = description;
		docset.status = status;
		docset.parent = parent;
		docset.createdDate = createdDate;
		docset.lastAccessDate = lastAccessDate;
		docset.lastUpdateDate = lastUpdateDate;
		docset.contact_type = contact_type;
		docset.contact_uid = contact_uid;
		docset.workflow = workflow;
		docset.tags = tags;
		docset.attrs = attrs;
		// The insert row count alone decides the result: 1 returns the populated object, and any
		// other count returns null.
		return (1 == insert(docset)) ? docset : null;
	}
	/**
	 * Inserts a row with only the uuid set, so every other column takes whatever a new Docset
	 * holds.
	 */
	public  Docset create(String uuid) throws DataAccessException {
		Docset docset = new Docset();
		docset.uuid = uuid;
		return (1 == insert(docset)) ? docset : null;
	}
	
	/**
	 * Returns rows of one cid that also satisfy condition, a SQL boolean expression spliced in as
	 * text rather than bound. The parentheses keep an OR inside condition from widening the result
	 * past the cid filter. For example, "status='open' OR type='x'" still returns only rows of the
	 * given cid.
	 */
	public List<Docset> getDocsets(String cid, String condition) throws DataAccessException {
		String sql="SELECT d.uuid, d.cid, d.sid, d.name, d.namespaces, d.type, d.description, d.status, d.parent, d.createdDate, d.lastAccessDate, d.lastUpdateDate, d.contact_type, d.contact_uid, d.workflow, d.tags, d.attrs" 
				+" FROM Docset d WHERE cid=? " +" AND ( "+condition+" )"  ;
		return jdbcTemplate.query(sql,MAPPER_Docset,cid); 
	}

	/**
	 * Paged form of getDocsets, with limit and offset bound after cid. For example, limit 20 with
	 * offset 40 skips 40 matching rows and returns up to the next 20. With no ORDER BY, the
	 * database decides which rows fall on each page.
	 */
	public List<Docset> getDocsets(String cid, String condition, int limit, int offset) throws DataAccessException {

		String sql="SELECT d.uuid, d.cid, d.sid, d.name, d.namespaces, d.type, d.description, d.status, d.parent, d.createdDate, d.lastAccessDate, d.lastUpdateDate, d.contact_type, d.contact_uid, d.workflow, d.tags, d.attrs" 
				+" FROM Docset d WHERE cid=? AND ( "+condition+" ) LIMIT ? OFFSET ?"  ;
		return jdbcTemplate.query(sql,MAPPER_Docset,cid,limit,offset); 
	}
	
	/**
	 * Same as getDocsets without the cid filter, so condition forms the whole WHERE clause. It
	 * must be non-empty, because empty parentheses do not parse.
	 */
	public List<Docset> getAll(String condition) throws DataAccessException {
		String sql="SELECT d.uuid, d.cid, d.sid, d.name, d.namespaces, d.type, d.description, d.status, d.parent, d.createdDate, d.lastAccessDate, d.lastUpdateDate, d.contact_type, d.contact_uid, d.workflow, d.tags, d.attrs" 
				+" FROM Docset d WHERE  " +" ( "+condition+" )"  ;
		return jdbcTemplate.query(sql,MAPPER_Docset); 
	}
	
	/**
	 * ids is placed inside IN ( ... ) as text, so it must be a comma-separated list of SQL values
	 * such as quoted uuids. Both ids and condition must be non-empty for the statement to parse.
	 */
	public List<Docset> getAllByIds(String ids, String condition) throws DataAccessException {
		String sql="SELECT d.uuid, d.cid, d.sid, d.name, d.namespaces, d.type, d.description, d.status, d.parent, d.createdDate, d.lastAccessDate, d.lastUpdateDate, d.contact_type, d.contact_uid, d.workflow, d.tags, d.attrs" 
				+" FROM Docset d WHERE uuid IN ( "+ids+" ) " +" AND ( "+condition+" )"  ;
		return jdbcTemplate.query(sql,MAPPER_Docset); 
	}

	/**
	 * Uses queryForList, so a missing uuid yields null instead of an exception. A NULL column
	 * value also yields null.
	 */
	public String getQaTemplate(String uuid) throws DataAccessException {
		List<String> names = jdbcTemplate.queryForList("SELECT qa_template FROM Docset  WHERE uuid=?",String.class, uuid);
		return names.isEmpty() ? null : names.get(0);
	}
	/**
	 * Writes only qa_template for one uuid and returns the rows changed, which is 0 if the uuid is
	 * absent.
	 */
	public int set_qa_template(String uuid, String qa_templateStr) throws DataAccessException {
		return jdbcTemplate.update(" UPDATE Docset SET qa_template=? WHERE uuid=?",
				qa_templateStr, uuid);
	}
	public String getElTemplate(String uuid) throws DataAccessException {
		List<String> names = jdbcTemplate.queryForList("SELECT el_template FROM Docset  WHERE uuid=?",String.class, uuid);
		return names.isEmpty() ? null : names.get(0);
	}
	public int set_el_template(String uuid, String el_templateStr) throws DataAccessException {
		return jdbcTemplate.update(" UPDATE Docset SET el_template=? WHERE uuid=?",
				el_templateStr, uuid);
	}
	/**
	 * queryForObject throws EmptyResultDataAccessException when no row matches, unlike
	 * getQaTemplate, getElTemplate, getScript and getName, which return null.
	 */
	public String get_configs(String uuid) throws DataAccessException {
		return jdbcTemplate.queryForObject("SELECT configs FROM Docset  WHERE uuid=?",String.class, uuid);
	}
	public int set_configs(String uuid, String configs) throws DataAccessException {
		return jdbcTemplate.update(" UPDATE Docset SET configs=? WHERE uuid=?",
				configs, uuid);
	}
	/**
	 * Throws, like get_configs, when the uuid has no row.
	 */
	public String get_contents(String uuid) throws DataAccessException {
		return jdbcTemplate.queryForObject("SELECT contents FROM Docset  WHERE uuid=?",String.class, uuid);
	}	
	/**
	 * Returns null both for a missing uuid and for a NULL script.
	 */
	public String getScript(String uuid) throws DataAccessException {
		List<String> scripts = jdbcTemplate.queryForList("SELECT script FROM Docset  WHERE uuid=?",
				String.class, uuid);
		return scripts.isEmpty() ? null : scripts.get(0);
	}
	public int set_contents(String uuid, String contents) throws DataAccessException {
		return jdbcTemplate.update(" UPDATE Docset SET contents=? WHERE uuid=?",
				contents, uuid);
	}

	/**
	 * Also requires exactly one matching row, otherwise queryForObject throws.
	 */
	public String getQa_model(String uuid) throws DataAccessException {
		return jdbcTemplate.queryForObject("SELECT qa_model FROM Docset  WHERE uuid=?",String.class, uuid);
	}
	public int set_script(String uuid, String script) throws DataAccessException {
		return jdbcTemplate.update(" UPDATE  Docset SET script=? WHERE uuid=?",
				script, uuid);
	}
	public int set_qa_model(String uuid, String qa_model) throws DataAccessException {
		return jdbcTemplate.update(" UPDATE  Docset SET qa_model=? WHERE uuid=?",
				qa_model, uuid);
	}
	
	public String getName(String uuid) throws DataAccessException {
		List<String> names = jdbcTemplate.queryForList("SELECT name FROM Docset  WHERE uuid=?",String.class, uuid);
		return names.isEmpty() ? null : names.get(0);
	}
	/**
	 * Soft delete: the row stays, status becomes 'deleted', and lastUpdateDate takes the database
	 * server's current time from now(), not the JVM clock.
	 */
	public int setDeleted(String uuid) throws DataAccessException {
		return jdbcTemplate.update(" UPDATE Docset SET status='deleted', lastUpdateDate=now() WHERE uuid=?",
				uuid);
	}
	/**
	 * Changes only lastUpdateDate, again using the database clock.
	 */
	public int setUpdated(String uuid) throws DataAccessException {
		return jdbcTemplate.update(" UPDATE Docset SET  lastUpdateDate=now() WHERE uuid=?",
				uuid);
	}
	public int set_email_templates(String uuid, String email_templates) throws DataAccessException {
		return jdbcTemplate.update(" UPDATE Docset SET email_templates=? WHERE uuid=?",
				email_templates, uuid);
	}

	/**
	 * Throws when the uuid has no row, unlike the list-based getters.
	 */
	public String get_email_templates(String uuid) throws DataAccessException {
		return jdbcTemplate.queryForObject("SELECT email_templates FROM Docset  WHERE uuid=?",String.class, uuid);
	}


	/**
	 * Writes only status and leaves lastUpdateDate unchanged, unlike setDeleted.
	 */
	@Override
	public int updateStatus(Docset docset) throws DataAccessException {
		return jdbcTemplate.update("UPDATE Docset SET status=? WHERE uuid=?",docset.status,docset.uuid);

	}
	
	

	/**
	 * Writes only attrs from the given Docset, keyed by its uuid; the object's other fields are
	 * ignored.
	 */
	public int updateAttrs(Docset docset) throws DataAccessException {
		return jdbcTemplate.update("UPDATE Docset SET attrs=? WHERE uuid=?",docset.attrs,docset.uuid);

	}
	
	
    /**
     * A single shared instance with no state, so all threads can use it. It reads columns by
     * position 1 to 17, so every query using it must select columns in exactly this order, or
     * values land in the wrong fields.
     */
    public static final RowMapper<Docset> MAPPER_Docset=new RowMapper<Docset>(){
	public Docset mapRow(ResultSet rs,int rowNum) throws SQLException {
		Docset docset = new Docset();
		docset.uuid = rs.getString(1);
		docset.cid = rs.getString(2);
		docset.sid = rs.getString(3);
		docset.name = rs.getString(4);
		docset.namespaces = rs.getString(5);
		docset.type = rs.getString(6);
		docset.description = rs.getString(7);
		docset.status = rs.getString(8);
		docset.parent = rs.getString(9);
		// getTimestamp returns null for NULL columns, so any of the three dates may be null.
		docset.createdDate = rs.getTimestamp(10);
		docset.lastAccessDate = rs.getTimestamp(11);
		docset.lastUpdateDate = rs.getTimestamp(12);
		docset.contact_type = rs.getString(13);
		docset.contact_uid = rs.getString(14);
		docset.workflow = rs.getString(15);
		docset.tags = rs.getString(16);
		docset.attrs = rs.getString(17);
		return docset;
	}};

}
