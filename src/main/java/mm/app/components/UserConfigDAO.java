/*
 * Declares data access for UserConfig rows, whose key is the pair uid and name, as removeByKey,
 * existsByKey and the short create show. Each method declares Spring's DataAccessException.
 */
package mm.app.components;

import java.util.List;

public interface UserConfigDAO {
	public int insert( final UserConfig o ) throws org.springframework.dao.DataAccessException;

	public boolean select( final UserConfig o ) throws org.springframework.dao.DataAccessException;

	public int update( final UserConfig o ) throws org.springframework.dao.DataAccessException;

	public int remove( final UserConfig o ) throws org.springframework.dao.DataAccessException;

	public int removeByKey( final String uid, final String name ) throws org.springframework.dao.DataAccessException;

	/**
	 * Returns an int rather than a boolean, unlike select.
	 */
	public int existsByKey( final String uid, final String name ) throws org.springframework.dao.DataAccessException;

	public List< UserConfig > selectAll() throws org.springframework.dao.DataAccessException;

	public UserConfig create( final String uid, final String name, final String value,
			final java.sql.Timestamp lastUpdateDate, final java.sql.Timestamp submitDate )
					throws org.springframework.dao.DataAccessException;

	public UserConfig create( final String uid, final String name ) throws org.springframework.dao.DataAccessException;

	/**
	 * Takes the whole UserConfig, like update, rather than the key and a timestamp.
	 */
	public int updateLastUpdateDate( final UserConfig o ) throws org.springframework.dao.DataAccessException;

}
