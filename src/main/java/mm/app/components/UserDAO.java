package mm.app.components;

import java.util.List;

import mm.util.v.SS;

/**
 * User DAO for this application, extending the security UserDAO; the three overridden finders
 * narrow its return type to User.
 */
public interface UserDAO extends mm.app.security.UserDAO {
	public int insert( final User o ) throws org.springframework.dao.DataAccessException;

	public boolean select( final User o ) throws org.springframework.dao.DataAccessException;

	public int update( final User o ) throws org.springframework.dao.DataAccessException;

	public int remove( final User o ) throws org.springframework.dao.DataAccessException;

	public int removeByKey( final String uid ) throws org.springframework.dao.DataAccessException;

	public int existsByKey( final String uid ) throws org.springframework.dao.DataAccessException;

	public List< User > selectAll() throws org.springframework.dao.DataAccessException;

	@Override
	public User findByPKUsername( final String username ) throws org.springframework.dao.DataAccessException;

	@Override
	public User findByPKEmail( final String email ) throws org.springframework.dao.DataAccessException;

	public List< User > findByType( final String type ) throws org.springframework.dao.DataAccessException;

	@Override
	public User findByPKUid( final String uid ) throws org.springframework.dao.DataAccessException;

	/**
	 * Takes role as an int here, while setRoleByUid takes a String.
	 */
	public User create( final String uid, final String huid, final int role, final String username,
			final String email, final String password, final String img, final String type, final String modules,
			final java.sql.Timestamp createdDate, final java.sql.Timestamp lastAccessDate,
			final java.sql.Timestamp lastUpdateDate, final String note1, final String note2, final String note3,
			final String note4, final String note5, final String note6, final String note7 )
					throws org.springframework.dao.DataAccessException;

	public User create( final String uid ) throws org.springframework.dao.DataAccessException;

	public int changePasswordByEmail( final String email, final String password )
			throws org.springframework.dao.DataAccessException;

	public int changePasswordByUid( final String uid, final String password )
			throws org.springframework.dao.DataAccessException;

	public int setUserType( final String uid, final String type ) throws org.springframework.dao.DataAccessException;

	public int setUserNames( final String uid, final String f, final String l, final String d )
			throws org.springframework.dao.DataAccessException;

	public int setUsername( final String uid, final String username )
			throws org.springframework.dao.DataAccessException;

	/**
	 * Name kept as is; it takes both uid and huid for one user.
	 */
	public int set_uid_OLD( final String uid, final String huid ) throws org.springframework.dao.DataAccessException;

	/**
	 * The condition and order strings are passed straight to the implementation, so callers must
	 * build them with care.
	 */
	public List< User > getUsers( final String condition, final int offset, final int limit, final String order )
			throws org.springframework.dao.DataAccessException;

	public List< User > getUsersByCondition( final String condition ) throws org.springframework.dao.DataAccessException;

	/**
	 * abc, offs and limit stand for a search term with paging, as in the other paged finders
	 * below.
	 */
	public List< User > getUsersByCondition( final String abc, final int offs, final int limit )
			throws org.springframework.dao.DataAccessException;

	/**
	 * countWhat and gids are plain strings; how several gids are joined is left to the
	 * implementation.
	 */
	public Integer countUidForGroup( final String countWhat, final String gids )
			throws org.springframework.dao.DataAccessException;

	public List< User > getUsersForGroup( final String abc, final String gid, final int offs, final int limit )
			throws org.springframework.dao.DataAccessException;

	public List< String > getGroupForUser( final String uid, final String belongType )
			throws org.springframework.dao.DataAccessException;

	public List< String > getGroupsByGids( final String categories, final String nodes )
			throws org.springframework.dao.DataAccessException;

	public int setType( final String uid, final String type ) throws org.springframework.dao.DataAccessException;

	/**
	 * Paged searches by email and by name; offs is the start row and limit the page size.
	 */
	public List< User > searchByEmail( final String abc, final int offs, final int limit )
			throws org.springframework.dao.DataAccessException;

	public List< User > searchByName( final String abc, final int offs, final int limit )
			throws org.springframework.dao.DataAccessException;

	/**
	 * Maps between uid and huid in both directions.
	 */
	public String getHuidByUid( final String uid ) throws org.springframework.dao.DataAccessException;

	/**
	 * Returns the stored password value for a uid, in whatever form the store keeps it.
	 */
	public String getPasswordByUid( final String uid ) throws org.springframework.dao.DataAccessException;

	public String getUidByHuid( final String huid ) throws org.springframework.dao.DataAccessException;

	public int setEmail( final String uid, final String email ) throws org.springframework.dao.DataAccessException;

	public int setPassword( final String uid, final String password )
			throws org.springframework.dao.DataAccessException;

	public int updateUsername( final User o ) throws org.springframework.dao.DataAccessException;

	public int updateEmail( final User o ) throws org.springframework.dao.DataAccessException;

	public int setRoleByUid( final String uid, final String role ) throws org.springframework.dao.DataAccessException;

	public int updateImg( final User o ) throws org.springframework.dao.DataAccessException;

	public int updateModules( final User o ) throws org.springframework.dao.DataAccessException;

	public int updateRole( final User o ) throws org.springframework.dao.DataAccessException;

	public int updateAttrs( final User o ) throws org.springframework.dao.DataAccessException;

	/**
	 * Returns SS pairs rather than User objects, paged by offs and limit.
	 */
	public List< SS > getCompanyForUser( final String uid, final String belongType, final int offs, final int limit )
			throws org.springframework.dao.DataAccessException;

	public Integer countUsersForGroup( final String abc, final String gids )
			throws org.springframework.dao.DataAccessException;

	public List< String > getGroupsForUser( final String uid, final String belongType, final int offs, final int limit )
			throws org.springframework.dao.DataAccessException;

	public List< User > getUsersByType( final String type, final int offs, final int limit )
			throws org.springframework.dao.DataAccessException;

	/**
	 * Paged list of all users with no filter.
	 */
	public List< User > getUsers( final int offs, final int limit ) throws org.springframework.dao.DataAccessException;

}
