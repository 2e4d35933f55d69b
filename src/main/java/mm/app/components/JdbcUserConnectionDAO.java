/*
 * Stores and reads UserConnection records in the UserConnection table through an injected Spring
 * JdbcTemplate, using parameterized SQL for every statement. Most methods identify a row by the
 * three fields userId, providerId and providerUserId, while findByPK and getImgUrl match on only
 * two of them. Reads go through the shared static MAPPER_UserConnection, which reads columns by
 * position, so the column order in each SELECT decides which field each value lands in. Write
 * methods return the row count reported by JdbcTemplate.update, and both create overloads build an
 * object, call insert and check that count.
 */
package mm.app.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcUserConnectionDAO implements UserConnectionDAO {
    /**
     * Filled in by Spring field injection; an instance made with plain new would have a null
     * template and fail on the first query.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Binds the 21 values in the same order as the column list; rank and expireTime are boxed
     * explicitly because the varargs parameters take objects. Returns the number of inserted rows,
     * which create compares against 1.
     */
    @Override
    public int insert(UserConnection user) throws DataAccessException {
        return jdbcTemplate.update("INSERT INTO UserConnection (userId,providerId,providerUserId,rank,displayName,profileUrl,imageUrl,"
                + "accessToken,secret,refreshToken,expireTime,email,country,location,lang,gender,dob,createdDate,lastAccessDate,"
                + "lastUpdateDate,attrs)"
                + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                user.userId, user.providerId, user.providerUserId,
                new Integer(user.rank), user.displayName, user.profileUrl,
                user.imageUrl, user.accessToken, user.secret,
                user.refreshToken, new Double(user.expireTime), user.email,
                user.country, user.location, user.lang, user.gender,
                user.dob, user.createdDate, user.lastAccessDate,
                user.lastUpdateDate, user.attrs
                );
    }

    /**
     * Looks up the row matching the object's three key fields and copies every other column into
     * that same object, so the caller's instance is filled in place. Returns false and leaves the
     * object unchanged when no row matches; if several match, only the first returned is used.
     */
    @Override
    public boolean select(UserConnection user) throws DataAccessException {
        List<UserConnection> list = jdbcTemplate
                .query("SELECT userId,providerId,providerUserId,rank,displayName,profileUrl,imageUrl,"
                        + "accessToken,secret,refreshToken,expireTime,email,country,location,lang,gender,dob,createdDate,lastAccessDate,"
                        + "lastUpdateDate,attrs FROM UserConnection WHERE userId=?"
                        + " AND providerId=?"
                        + " AND providerUserId=?", MAPPER_UserConnection,
                        user.userId, user.providerId, user.providerUserId
                        );
        // An empty result list means no match, so tmp is null and the early return below fires.
        UserConnection tmp = list.isEmpty() ? null : list.get(0);
        if (tmp==null) return false;
        // Key fields are not copied back because they already equal the values used in the WHERE
        // clause.
        user.rank = tmp.rank;
        user.displayName = tmp.displayName;
        user.profileUrl = tmp.profileUrl;
        user.imageUrl = tmp.imageUrl;
        user.accessToken = tmp.accessToken;
        user.secret = tmp.secret;
        user.refreshToken = tmp.refreshToken;
        user.expireTime = tmp.expireTime;
        user.email = tmp.email;
        user.country = tmp.country;
        user.location = tmp.location;
        user.lang = tmp.lang;
        user.gender = tmp.gender;
        user.dob = tmp.dob;
        user.createdDate = tmp.createdDate;
        user.lastAccessDate = tmp.lastAccessDate;
        user.lastUpdateDate = tmp.lastUpdateDate;
        user.attrs = tmp.attrs;        
        return true;
    }

    /**
     * The SET list also writes userId, providerId and providerUserId, but with the same values the
     * WHERE clause matches on, so this method cannot change a row's key. Every other column is
     * overwritten, including with nulls. The last three bound arguments repeat the key for the
     * WHERE clause; returns 0 when no row matches.
     */
    @Override
    public int update(UserConnection user) throws DataAccessException {
        return jdbcTemplate.update("UPDATE UserConnection SET userId=? , providerId=?"
                + " , providerUserId=? , rank=? , displayName=?"
                + " , profileUrl=? , imageUrl=? , accessToken=?"
                + " , secret=? , refreshToken=? , expireTime=?"
                + " , email=? , country=? , location=?"
                + " , lang=? , gender=? , dob=?"
                + " , createdDate=? , lastAccessDate=? , lastUpdateDate=?"
                + " , attrs=? "
                + " WHERE userId=? "
                + " AND providerId=? "
                + " AND providerUserId=? ", user.userId, user.providerId,
                user.providerUserId, new Integer(user.rank), user.displayName,
                user.profileUrl, user.imageUrl, user.accessToken,
                user.secret, user.refreshToken, new Double(user.expireTime),
                user.email, user.country, user.location,
                user.lang, user.gender, user.dob,
                user.createdDate, user.lastAccessDate, user.lastUpdateDate,
                user.attrs, user.userId, user.providerId,
                user.providerUserId
                );
    }

    /**
     * Deletes by the object's three key fields and ignores all its other fields; returns the
     * number of rows removed, 0 if none matched.
     */
    @Override
    public int remove(UserConnection user) throws DataAccessException {
        return jdbcTemplate.update("DELETE FROM UserConnection WHERE userId=?"
                + " AND providerId=?" + " AND providerUserId=?", user.userId,
                user.providerId, user.providerUserId);
    }

    /**
     * Runs the same DELETE as remove but takes the key parts as separate arguments, so no
     * UserConnection object is needed.
     */
    @Override
    public int removeByKey(String userId, String providerId,
            String providerUserId) throws DataAccessException {
        return jdbcTemplate.update("DELETE FROM UserConnection WHERE userId=?"
                + " AND providerId=?" + " AND providerUserId=?", userId,
                providerId, providerUserId);
    }

    /**
     * Returns the count rather than a boolean; callers test for 0 to mean absent. COUNT(*) always
     * yields one row, so queryForObject has exactly one value to return.
     */
    @Override
    public int existsByKey(String userId, String providerId,
            String providerUserId) throws DataAccessException {
        return jdbcTemplate.queryForObject("SELECT COUNT(*)"
                + " FROM UserConnection WHERE userId=?" + " AND providerId=?"
                + " AND providerUserId=?", Integer.class, userId, providerId, providerUserId);
    }

    /**
     * Loads every row of the table into memory; an empty table gives an empty list, not null.
     */
    @Override
    public List<UserConnection> selectAll() throws DataAccessException {
        return jdbcTemplate.query("SELECT userId, providerId, providerUserId, rank, displayName, "
                        + "profileUrl, imageUrl, accessToken, secret, "
                        + "refreshToken, expireTime, email, country, location, "
                        + "lang, gender, dob, createdDate, lastAccessDate, "
                        + "lastUpdateDate, attrs FROM UserConnection", 
                MAPPER_UserConnection);
    }

    /**
     * Matches only providerId and providerUserId, so rows belonging to different userIds can all
     * qualify. Only the first row returned is used, and null is returned when none match.
     */
    @Override
    public UserConnection findByPK(String providerId, String providerUserId) throws DataAccessException {
        List<UserConnection> list = jdbcTemplate.query("SELECT userId,providerId,providerUserId,rank,displayName,profileUrl,"
                + "imageUrl,accessToken,secret,refreshToken,expireTime,email,country,location,lang,gender,dob,"
                + "createdDate,lastAccessDate,lastUpdateDate,attrs FROM UserConnection WHERE providerId=?"
                + " AND providerUserId=?", MAPPER_UserConnection, providerId, providerUserId);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Copies every argument into a new object and inserts it. The object comes back only when
     * exactly one row was inserted; otherwise the result is null.
     */
    @Override
    public UserConnection create(String userId, String providerId,
            String providerUserId, int rank, String displayName,
            String profileUrl, String imageUrl, String accessToken,
            String secret, String refreshToken, double expireTime,
            String email, String country, String location,
            String lang, String gender, String dob,
            Timestamp createdDate, Timestamp lastAccessDate,
            Timestamp lastUpdateDate, String attrs) throws DataAccessException {
        UserConnection user = new UserConnection();
        user.userId = userId;
        user.providerId = providerId;
        user.providerUserId = providerUserId;
        user.rank = rank;
        user.displayName = displayName;
        user.profileUrl = profileUrl;
        user.imageUrl = imageUrl;
        user.accessToken = accessToken;
        user.secret = secret;
        user.refreshToken = refreshToken;
        user.expireTime = expireTime;
        user.email = email;
        user.country = country;
        user.location = location;
        user.lang = lang;
        user.gender = gender;
        user.dob = dob;
        user.createdDate = createdDate;
        user.lastAccessDate = lastAccessDate;
        user.lastUpdateDate = lastUpdateDate;
        user.attrs = attrs;
        return 1 == insert(user) ? user : null;
    }

    /**
     * Sets only the three key fields; the rest keep whatever defaults UserConnection gives them,
     * and insert writes those defaults as column values.
     */
    @Override
    public UserConnection create(String userId, String providerId,
            String providerUserId) throws DataAccessException {
        UserConnection user = new UserConnection();
        user.userId = userId;
        user.providerId = providerId;
        user.providerUserId = providerUserId;
        return 1 == insert(user) ? user : null;
    }

    /**
     * Matches on userId and providerId only, and returns the first imageUrl found. A null result
     * means either no matching row or a row whose imageUrl is itself null.
     */
    @Override
    public String getImgUrl(String userId, String providerId) throws DataAccessException {
        List<String> list = jdbcTemplate
                .queryForList("SELECT imageUrl"
                        + " FROM UserConnection " + " WHERE userId=?"
                        + " AND providerId=?", String.class,
                        userId, providerId);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Reads columns by position 1 through 21 in the same order as the explicit column lists above,
     * so reordering a SELECT's columns would put values in the wrong fields. The mapper keeps no
     * state, so one shared static instance serves every query.
     */
    public static final RowMapper<UserConnection> MAPPER_UserConnection = new RowMapper<UserConnection>() {
        @Override
        public UserConnection mapRow(ResultSet resultSet, int i)
                throws SQLException {
            UserConnection user = new UserConnection();
            user.userId = resultSet.getString(1);
            user.providerId = resultSet.getString(2);
            user.providerUserId = resultSet.getString(3);
            // Under JDBC rules getInt returns 0 when the column is SQL NULL, so a null rank reads
            // back as 0.
            user.rank = resultSet.getInt(4);
            user.displayName = resultSet.getString(5);
            user.profileUrl = resultSet.getString(6);
            user.imageUrl = resultSet.getString(7);
            user.accessToken = resultSet.getString(8);
            user.secret = resultSet.getString(9);
            user.refreshToken = resultSet.getString(10);
            // Like getInt, getDouble turns a NULL expireTime into 0.0.
            user.expireTime = resultSet.getDouble(11);
            user.email = resultSet.getString(12);
            user.country = resultSet.getString(13);
            user.location = resultSet.getString(14);
            user.lang = resultSet.getString(15);
            user.gender = resultSet.getString(16);
            user.dob = resultSet.getString(17);
            user.createdDate = resultSet.getTimestamp(18);
            user.lastAccessDate = resultSet.getTimestamp(19);
            user.lastUpdateDate = resultSet.getTimestamp(20);
            user.attrs = resultSet.getString(21);
            return user;
        }
    };

    /**
     * Uses SELECT * with the position-based mapper, so the result depends on the table's own
     * column order matching the mapper's order. Returns an empty list when the user has no rows.
     */
    @Override
    public List<UserConnection> getByUid(String id) throws DataAccessException {
        List<UserConnection> list = jdbcTemplate
                .query("SELECT *"
                        + " FROM UserConnection " + " WHERE userId=?",
                        MAPPER_UserConnection, id);
        return list;
    }

    /**
     * Writes only lastAccessDate for the row keyed by the object's three key fields; returns 0 if
     * that row does not exist.
     */
    @Override
    public int updateLastAccessDate(UserConnection data)
            throws DataAccessException {
        return jdbcTemplate.update("UPDATE UserConnection SET lastAccessDate=? WHERE userId=?"
                + " AND providerId=?" + " AND providerUserId=?", data.lastAccessDate, 
                data.userId, data.providerId, data.providerUserId);
    }

    /**
     * Same pattern as updateLastAccessDate but for lastUpdateDate; no other column is touched.
     */
    @Override
    public int updateLastUpdateDate(UserConnection data)
            throws DataAccessException {
        return jdbcTemplate.update("UPDATE UserConnection SET lastUpdateDate=? WHERE userId=?"
                + " AND providerId=?" + " AND providerUserId=?", data.lastUpdateDate, 
                data.userId, data.providerId, data.providerUserId);
    }

}
