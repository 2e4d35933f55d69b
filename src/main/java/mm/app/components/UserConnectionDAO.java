/*
 * Declares data access for UserConnection rows, whose full key is userId, providerId and
 * providerUserId; removeByKey, existsByKey and the short create take all three. Besides the common
 * insert, select, update, remove and listing methods, it adds a lookup by provider account, a
 * per-user listing, an image URL query and two timestamp updates. Each method declares Spring's
 * DataAccessException.
 */
package mm.app.components;

import java.util.List;

public interface UserConnectionDAO {
	public int insert( final UserConnection o ) throws org.springframework.dao.DataAccessException;

	public boolean select( final UserConnection o ) throws org.springframework.dao.DataAccessException;

	public int update( final UserConnection o ) throws org.springframework.dao.DataAccessException;

	public int remove( final UserConnection o ) throws org.springframework.dao.DataAccessException;

	public int removeByKey( final String userId, final String providerId, final String providerUserId )
			throws org.springframework.dao.DataAccessException;

	public int existsByKey( final String userId, final String providerId, final String providerUserId )
			throws org.springframework.dao.DataAccessException;

	public List< UserConnection > selectAll() throws org.springframework.dao.DataAccessException;

	/**
	 * Looks up by only two of the three key parts, providerId and providerUserId, so it returns a
	 * single row even where several users hold the same provider account.
	 */
	public UserConnection findByPK( final String providerId, final String providerUserId )
			throws org.springframework.dao.DataAccessException;

	/**
	 * The parameters run from the three key parts through tokens, profile fields and timestamps to
	 * attrs. expireTime is a double and rank an int, and all the others are strings or timestamps.
	 */
	public UserConnection create( final String userId, final String providerId, final String providerUserId,
			final int rank, final String displayName, final String profileUrl, final String imageUrl,
			final String accessToken, final String secret, final String refreshToken, final double expireTime,
			final String email, final String country, final String location, final String lang, final String gender, final String dob,
			final java.sql.Timestamp createdDate, final java.sql.Timestamp lastAccessDate,
			final java.sql.Timestamp lastUpdateDate, final String attrs )
					throws org.springframework.dao.DataAccessException;

	public UserConnection create( final String userId, final String providerId, final String providerUserId )
			throws org.springframework.dao.DataAccessException;

	public String getImgUrl( final String uid, final String type ) throws org.springframework.dao.DataAccessException;

	/**
	 * Returns a list for one uid, where findByPK returns a single object for a provider account.
	 */
	public List< UserConnection > getByUid( final String uid ) throws org.springframework.dao.DataAccessException;

	/**
	 * updateLastAccessDate and updateLastUpdateDate each take the whole object, not a key and a
	 * time.
	 */
	public int updateLastAccessDate( final UserConnection o ) throws org.springframework.dao.DataAccessException;

	public int updateLastUpdateDate( final UserConnection o ) throws org.springframework.dao.DataAccessException;

}
