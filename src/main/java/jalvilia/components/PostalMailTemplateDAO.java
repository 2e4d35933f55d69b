/*
 * Declares the data-access contract for postal mail template records, keyed by a String id, with a
 * second single-record lookup by the cid, sid and tid triple and list lookups by sid or by cid and
 * sid. Every method declares Spring's DataAccessException, which is unchecked, so callers are not
 * forced to catch it.
 */
package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface PostalMailTemplateDAO {
	// CRUD: INSERT, SELECT, UPDATE, DELETE
	public int insert(PostalMailTemplate pojo) throws DataAccessException;

	public boolean select(PostalMailTemplate pojo) throws DataAccessException;

	public int update(PostalMailTemplate pojo) throws DataAccessException;

	public int remove(PostalMailTemplate pojo) throws DataAccessException;

	public int removeByKey(String id) throws DataAccessException;

	public int existsByKey(String id) throws DataAccessException;

	/**
	 * Select all records.
	 */
	public List<PostalMailTemplate> selectAll() throws DataAccessException;

	/**
	 * Select by primary key
	 */
	public PostalMailTemplate findByPK(String id) throws DataAccessException;

	/**
	 * Select by primary key
	 */
	public PostalMailTemplate findByPKCidSidTid(String cid, String sid, String tid) throws DataAccessException;

	/**
	 * Select by non unique key fields
	 */
	public List<PostalMailTemplate> findBySid(String sid) throws DataAccessException;

	/**
	 * Select by non unique key fields
	 */
	public List<PostalMailTemplate> findByCidSid(String cid, String sid) throws DataAccessException;

	/**
	 * The thirteen positional arguments carry no content; a template's content is read and written
	 * separately through getContent and setContent by id.
	 */
	public PostalMailTemplate create(String id, String name, String cid, String sid, String tid, String type,
			String file_type, String title, String description, String creator, Timestamp created,
			Timestamp updated, String attrs) throws DataAccessException;

	public PostalMailTemplate create(String id) throws DataAccessException;

	public String getContent(String id) throws DataAccessException;

	public int setContent(String id, String content) throws DataAccessException;

	public List<PostalMailTemplate> getTemplatesBySid(String sid) throws DataAccessException;

	public List<PostalMailTemplate> getTemplatesByCid(String cid) throws DataAccessException;

	/**
	 * Takes the same cid and sid pair that findByCidSid reads by.
	 */
	public int deleteByCidSid(String cid, String sid) throws DataAccessException;

}
