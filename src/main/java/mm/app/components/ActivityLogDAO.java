package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Data access for ActivityLog rows keyed by id. Spring's unchecked DataAccessException reports
 * storage failures.
 */
public interface ActivityLogDAO
{
	public int insert(ActivityLog _value) throws DataAccessException;

	public boolean select(ActivityLog _value) throws DataAccessException;

	public int update(ActivityLog _data) throws DataAccessException;

	public int remove(ActivityLog _value) throws DataAccessException;

	/**
	 * Deletes by primary key alone, without loading the bean.
	 */
	public int removeByKey(String id) throws DataAccessException;
	
	/**
	 * Returns an int rather than a boolean; callers compare the result themselves.
	 */
	public int existsByKey(String id) throws DataAccessException;
	
	public List<ActivityLog> selectAll() throws DataAccessException;
	
	/**
	 * Load a single row using its single pk.
	 * @return The ActivityLog object or null if not found.
	 */
	public ActivityLog findByPKId(String id) throws DataAccessException;

	/**
	 * Create a new record with the specified parameter values.
	 * @return the new object
	 */
	ActivityLog create(String id, String cid, String uid, String type,
			Timestamp createdDate, String attrs) throws DataAccessException;

	/**
	 * Create a new empty object (all field values are null or default value)
	 * @return the new object
	 */
	ActivityLog create(String id) throws DataAccessException;
	
	/**
	 * Load a page of the latest rows for the given cid and uid.
	 * @return the matching rows
	 */
	List<ActivityLog> getLatestByCidUid(String cid, String uid, int nMax, int offset) throws DataAccessException;
	
	/**
	 * Acts on a single row chosen by its id.
	 */
	int resetTimestamp(String id) throws DataAccessException;
	
	/**
	 * Bulk deletes across all rows for a uid or a cid, unlike the single-key removes above.
	 */
	int removeByUid(String uid) throws DataAccessException;
	int removeByCid(String cid) throws DataAccessException;
}
