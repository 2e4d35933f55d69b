/*
 * Data access contract for Share records keyed by sid, from_uid and to_uid; every method may throw
 * Spring's unchecked DataAccessException.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface ShareDAO {

	public int insert(Share share) throws DataAccessException;

	public boolean select(Share share) throws DataAccessException;

	public int update(Share share) throws DataAccessException;

	public int remove(Share share) throws DataAccessException;

	public int removeByKey(String sid, String from_uid, String to_uid)
			throws DataAccessException;

	public int existsByKey(String sid, String from_uid, String to_uid)
			throws DataAccessException;

	public List<Share> selectAll() throws DataAccessException;

	public Share create(String sid, String type, String from_uid, String to_uid,
			Timestamp submitDate, Timestamp lastUpdateDate, String status,
			String display, String attrs) throws DataAccessException;

	public Share create(String sid, String from_uid, String to_uid)
			throws DataAccessException;

	/**
	 * Keyed by sid alone with no user argument, unlike the display and status reads below.
	 */
	public int setStatus(String sid, String status) throws DataAccessException;

	/**
	 * Display is set for one user under sid: to_uid, the receiving side of the share.
	 */
	public int setDisplay4User(String to_uid, String sid, String display)
			throws DataAccessException;

	/**
	 * Arguments are to_uid then sid, the reverse of the key order used by removeByKey; both are
	 * strings, so swapped calls compile.
	 */
	public String getStatus(String to_uid, String sid) throws DataAccessException;

	public String getDisplay(String to_uid, String sid) throws DataAccessException;

	/**
	 * Returns Media objects for one uid rather than Share rows.
	 */
	public List<Media> getSharedMedia(String uid) throws DataAccessException;

	/**
	 * This method and updateDisplay both take a whole Share rather than separate key arguments.
	 */
	public int updateLastUpdateDate(Share share) throws DataAccessException;

	public int updateDisplay(Share share) throws DataAccessException;

}
