package mm.app.security;

import org.springframework.dao.DataAccessException;

import mm.application.ApplicationUser;

/**
 * The finders of the users that log in; mm.app.components.UserDAO narrows them to User.
 */
public interface UserDAO {

	/**
	 * Looks up users by username, e-mail or uid; storage failures surface as DataAccessException.
	 */
	public ApplicationUser findByPKUsername(final String username) throws DataAccessException;

	public ApplicationUser findByPKEmail(final String email) throws DataAccessException;

	public ApplicationUser findByPKUid(final String uid) throws DataAccessException;
}
