package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Persistence contract for Intake rows. Counts are returned as int, and errors come as
 * DataAccessException.
 */
public interface IntakeDAO {
	public int insert(Intake intake) throws DataAccessException;
	public boolean select(Intake intake) throws DataAccessException;
	public int update(Intake intake) throws DataAccessException;
	public int remove(Intake intake) throws DataAccessException;
	public int removeByKey(String id) throws DataAccessException;
	public int existsByKey(String id) throws DataAccessException;
	public List<Intake> selectAll() throws DataAccessException;
	public Intake findByPK(String id) throws DataAccessException;
	public Intake create(String id, String cid, String uid, String sid, String pid, String email, String intake_state, String intake_number, String membership_number, String lead_source, String referral_name, String note, String status, Timestamp createdDate, Timestamp lastAccessDate, Timestamp lastUpdateDate, String attrs) throws DataAccessException;
	public Intake create(String id) throws DataAccessException;

	/**
	 * Paged by row count (size) and rows skipped (start) within one cid.
	 */
	public List<Intake> getByCid(String cid, int size, int start) throws DataAccessException;
	/**
	 * Returns a String, not a number or a map; its format is set by the implementation.
	 */
	public String countByState(String state) throws DataAccessException;
    public int setEmail(String id, String email) throws DataAccessException;
	public int setUid(String id, String uid) throws DataAccessException;
	/**
	 * Overload by id alongside removeByKey; the two may differ in implementation.
	 */
	public int remove(String id) throws DataAccessException;
	/**
	 * Inserts the intake row with this id, or updates its value, uid, type, email and state if the
	 * row exists.
	 */
	public int addData(String id, String type, String uid, String state, String email, String value) throws DataAccessException;
}
