package mm.app.components;

import java.util.List;

/**
 * DAO for UserData rows, whose key is the pair uid and dtype.
 */
public interface UserDataDAO {
	public int insert( final UserData o ) throws org.springframework.dao.DataAccessException;

	public boolean select( final UserData o ) throws org.springframework.dao.DataAccessException;

	public int update( final UserData o ) throws org.springframework.dao.DataAccessException;

	public int remove( final UserData o ) throws org.springframework.dao.DataAccessException;

	public int removeByKey( final String uid, final String dtype ) throws org.springframework.dao.DataAccessException;

	public int existsByKey( final String uid, final String dtype ) throws org.springframework.dao.DataAccessException;

	public List< UserData > selectAll() throws org.springframework.dao.DataAccessException;

	public UserData findByPK( final String uid, final String dtype ) throws org.springframework.dao.DataAccessException;

	public UserData create( final String uid, final String dtype, final java.sql.Timestamp createdDate,
			final java.sql.Timestamp lastAccessDate, final java.sql.Timestamp lastUpdateDate )
					throws org.springframework.dao.DataAccessException;

	public UserData create( final String uid, final String dtype ) throws org.springframework.dao.DataAccessException;

	/**
	 * The result is a list of strings, not whole rows.
	 */
	public List< String > get_data_by_uid_dtype( final String uid, final String dtype )
			throws org.springframework.dao.DataAccessException;

	/**
	 * Returns every row of the uid whose dtype matches the given LIKE pattern.
	 */
	public List< UserData > get_data_by_uid_dtype_prefix( final String uid, final String dtype )
			throws org.springframework.dao.DataAccessException;

	/**
	 * Removes the uid's rows of one dtype created before createdDate; the count of removed
	 * rows is returned.
	 */
	public int remove_old( final String uid, final String dtype, final String createdDate )
			throws org.springframework.dao.DataAccessException;

	/**
	 * Writes the data for the uid and dtype.
	 */
	public int set_data_by_uid_dtype( final String uid, final String dtype, final String data )
			throws org.springframework.dao.DataAccessException;

}
