/*
 * Declares persistence for BetaInvitation records keyed by email. Besides lookup by email, it
 * finds a single record by uuid, a list by admin, and getInvitationAdmin returns a String for an
 * email. The create methods mirror the BetaInvitation constructors, and every method declares
 * Spring's unchecked DataAccessException.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface BetaInvitationDAO{
	int insert(BetaInvitation b) throws DataAccessException;
	boolean select(BetaInvitation b) throws DataAccessException;
	int update(BetaInvitation b) throws DataAccessException;
	int remove(BetaInvitation b) throws DataAccessException;
	int removeByKey(String email) throws DataAccessException;
	int existsByKey(String email) throws DataAccessException;
	List<BetaInvitation> selectAll() throws DataAccessException;
	BetaInvitation findByPKEmail(String email)throws DataAccessException;
	BetaInvitation findByPKUuid(String uuid)throws DataAccessException;
	List<BetaInvitation> findByAdmin(String admin)throws DataAccessException;
	BetaInvitation create(String email, String uuid, String admin, String attrs, Timestamp submitDate)throws DataAccessException;
	BetaInvitation create(String email)throws DataAccessException;
	String getInvitationAdmin(String email)throws DataAccessException;
}
