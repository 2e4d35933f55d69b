package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Persistence contract for Invitation rows; int results are counts and errors are
 * DataAccessException.
 */
public interface InvitationDAO {
	public int insert(Invitation invitation) throws DataAccessException;
	public boolean select(Invitation invitation) throws DataAccessException;
	public int update(Invitation invitation) throws DataAccessException;
	public int remove(Invitation invitation) throws DataAccessException;
	public int removeByKey(String id) throws DataAccessException;
	public int existsByKey(String id) throws DataAccessException;
	public List<Invitation> selectAll() throws DataAccessException;
	public Invitation findByPK(String id) throws DataAccessException;
	public Invitation create(String id, String cid, String uid, String sid, String pid, String email, String code, String status, Timestamp createdDate, Timestamp lastAccessDate, String attrs) throws DataAccessException;
	public Invitation create(String id) throws DataAccessException;

	/**
	 * Lists the invitations recorded under one cid.
	 */
	public List<Invitation> getSentCodes(String cid) throws DataAccessException;
}
