/*
 * Declares the data-access contract for User rows keyed by uid. It extends mm.app.security.UserDAO
 * and redeclares that interface's three finders by username, email and uid. Beyond the common
 * insert, select, update, remove and listing methods, it offers setters by uid, per-column update
 * methods, paged listings and searches, group membership queries, and lookups among uid, huid and
 * password. Each method declares Spring's DataAccessException.
 */
package mm.app.components;

import java.util.List;

import mm.util.v.SS;

/**
 * Any implementation of this interface is also an mm.app.security.UserDAO and can be passed where
 * that type is expected.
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

	/**
	 * Returns a list with no paging, unlike getUsersByType further down, which takes limit and
	 * offset.
	 */
	public List< User > findByType( final String type ) throws org.springframework.dao.DataAccessException;

	@Override
	public User findByPKUid( final String uid ) throws org.springframework.dao.DataAccessException;

	/**
	 * Takes nineteen parameters, uid first and attrs last. status is the only int, and three
	 * timestamps sit between phone and provider_id.
	 */
	public User create( final String uid, final String username, final int status, final String firstname,
			final String middlename, final String lastname, final String password, final String email, final String phone,
			final java.sql.Timestamp created_on, final java.sql.Timestamp last_updated,
			final java.sql.Timestamp last_logon, final String provider_id, final String type, final String img,
			final String lang, final String modules, final String role, final String attrs )
					throws org.springframework.dao.DataAccessException;

	public User create( final String uid ) throws org.springframework.dao.DataAccessException;

	/**
	 * Replaces a password keyed by email; changePasswordByUid and setPassword below both take uid
	 * and password instead.
	 */
	public int changePasswordByEmail( final String email, final String password )
			throws org.springframework.dao.DataAccessException;

	public int changePasswordByUid( final String uid, final String password )
			throws org.springframework.dao.DataAccessException;

	/**
	 * setType further down takes the same uid and type pair.
	 */
	public int setUserType( final String uid, final String type ) throws org.springframework.dao.DataAccessException;

	public int setUserNames( final String uid, final String firstname, final String middlename, final String lastname )
			throws org.springframework.dao.DataAccessException;

	/**
	 * Single-column setters keyed by uid, such as this one, setEmail and setRoleByUid, take the
	 * new value directly. The update methods below instead take a whole User.
	 */
	public int setUsername( final String uid, final String username )
			throws org.springframework.dao.DataAccessException;

	/**
	 * Name kept as is; it changes a user's uid from uid_OLD to uid.
	 */
	public int set_uid_OLD( final String uid_OLD, final String uid ) throws org.springframework.dao.DataAccessException;

	/**
	 * The orderBy string is passed straight to the implementation, so callers must build it with
	 * care.
	 */
	public List< User > getUsers( final String orderBy, final int limit, final int offset, final String type )
			throws org.springframework.dao.DataAccessException;

	/**
	 * Takes the condition alone, with no paging, unlike the three-argument overload.
	 */
	public List< User > getUsersByCondition( final String condition ) throws org.springframework.dao.DataAccessException;

	/**
	 * condition, limit and offset stand for a search condition with paging, as in the other paged
	 * finders below.
	 */
	public List< User > getUsersByCondition( final String condition, final int limit, final int offset )
			throws org.springframework.dao.DataAccessException;

	/**
	 * Counts the memberships of one uid in one gid.
	 */
	public Integer countUidForGroup( final String uid, final String gid )
			throws org.springframework.dao.DataAccessException;

	/**
	 * countUsersForGroup takes the same gid and role, so a caller can pair the two when paging a
	 * group's users.
	 */
	public List< User > getUsersForGroup( final String gid, final String role, final int limit, final int offset )
			throws org.springframework.dao.DataAccessException;

	/**
	 * getGroupForUser and getGroupsByGids both take a uid and a gid, but in opposite order: gid
	 * first here and uid first in getGroupsByGids.
	 */
	public List< String > getGroupForUser( final String gid, final String uid )
			throws org.springframework.dao.DataAccessException;

	public List< String > getGroupsByGids( final String uid, final String gid )
			throws org.springframework.dao.DataAccessException;

	public int setType( final String uid, final String type ) throws org.springframework.dao.DataAccessException;

	/**
	 * Paged searches by email and by name; limit is the page size and offset the start row.
	 */
	public List< User > searchByEmail( final String email, final int limit, final int offset )
			throws org.springframework.dao.DataAccessException;

	public List< User > searchByName( final String name, final int limit, final int offset )
			throws org.springframework.dao.DataAccessException;

	/**
	 * getHuidByUid and getUidByHuid map each way between uid and huid, and each returns a single
	 * String.
	 */
	public String getHuidByUid( final String uid ) throws org.springframework.dao.DataAccessException;

	public String getPasswordByUid( final String uid ) throws org.springframework.dao.DataAccessException;

	public String getUidByHuid( final String huid ) throws org.springframework.dao.DataAccessException;

	public int setEmail( final String uid, final String email ) throws org.springframework.dao.DataAccessException;

	public int setPassword( final String uid, final String password )
			throws org.springframework.dao.DataAccessException;

	/**
	 * Like the other update methods here, it takes a whole User, and each method's name points at
	 * one column: username, email, img, modules, role or attrs.
	 */
	public int updateUsername( final User o ) throws org.springframework.dao.DataAccessException;

	public int updateEmail( final User o ) throws org.springframework.dao.DataAccessException;

	public int setRoleByUid( final String uid, final String role ) throws org.springframework.dao.DataAccessException;

	public int updateImg( final User o ) throws org.springframework.dao.DataAccessException;

	public int updateModules( final User o ) throws org.springframework.dao.DataAccessException;

	public int updateRole( final User o ) throws org.springframework.dao.DataAccessException;

	public int updateAttrs( final User o ) throws org.springframework.dao.DataAccessException;

	/**
	 * Returns SS pairs rather than User objects, paged by limit and offset.
	 */
	public List< SS > getCompanyForUser( final String uid, final String role, final int limit, final int offset )
			throws org.springframework.dao.DataAccessException;

	public Integer countUsersForGroup( final String gid, final String role )
			throws org.springframework.dao.DataAccessException;

	/**
	 * Returns strings, not User objects, paged by limit and offset.
	 */
	public List< String > getGroupsForUser( final String uid, final String role, final int limit, final int offset )
			throws org.springframework.dao.DataAccessException;

	public List< User > getUsersByType( final String type, final int limit, final int offset )
			throws org.springframework.dao.DataAccessException;

	/**
	 * Paged by limit and offset only, with no type or orderBy, unlike the four-argument getUsers.
	 */
	public List< User > getUsers( final int limit, final int offset ) throws org.springframework.dao.DataAccessException;

}
