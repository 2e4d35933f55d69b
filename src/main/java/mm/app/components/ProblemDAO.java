package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Data access for Problem rows; the key order for removal and lookup is site, sid, type, uid.
 */
public interface ProblemDAO {

	public int insert(Problem problem) throws DataAccessException;

	public boolean select(Problem problem) throws DataAccessException;

	public int update(Problem problem) throws DataAccessException;

	public int remove(Problem problem) throws DataAccessException;

	public int removeByKey(String site, String sid, String type, String uid) throws DataAccessException;

	public int existsByKey(String site, String sid, String type, String uid) throws DataAccessException;

	public List<Problem> selectAll() throws DataAccessException;

	public Problem create(String site, String type, String sid, String uid, String code, Timestamp submitDate) throws DataAccessException;

	/**
	 * Takes site, sid, type, uid, matching the short Problem constructor rather than the other
	 * create overload.
	 */
	public Problem create(String site, String sid, String type, String uid) throws DataAccessException;

	public int report(String sid, String type, String uid, String code) throws DataAccessException;

	/**
	 * Takes no site, so it is not keyed like removeByKey.
	 */
	public int unreport(String sid, String type, String uid) throws DataAccessException;

	public int updateSite(Problem problem) throws DataAccessException;

}
