/*
 * Declares the persistence operations for Invitation records keyed by a String code: keyed insert,
 * read, update and delete, an existence count, a full listing, two create factories and a
 * per-sender listing. Each method declares Spring's DataAccessException, which is unchecked.
 */
package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface InvitationDAO {
	public int insert(Invitation invitation) throws DataAccessException;
	public boolean select(Invitation invitation) throws DataAccessException;
	public int update(Invitation invitation) throws DataAccessException;
	public int remove(Invitation invitation) throws DataAccessException;
	public int removeByKey(String code) throws DataAccessException;
	public int existsByKey(String code) throws DataAccessException;
	public List<Invitation> selectAll() throws DataAccessException;
	public Invitation findByPK(String code) throws DataAccessException;
	/**
	 * Both create variants take code as the key, the same value removeByKey, existsByKey and
	 * findByPK use.
	 */
	public Invitation create(String code, String type, String sid, String cid, String email, String uid, String status, String submitBy, Timestamp submitDate, Timestamp acceptDate, String attrs) throws DataAccessException;
	public Invitation create(String code) throws DataAccessException;

	/**
	 * Lists the invitations submitted by one uid.
	 */
	public List<Invitation> getSentCodes(String uid) throws DataAccessException;
}
