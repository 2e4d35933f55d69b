/*
 * Declares storage operations for Friend records, each addressed by the pair ffrom and fto, plus
 * paged follow lists. Counterpart lists take opposite keys, and every paged list has a count
 * method that takes the same key.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface FriendDAO {
	int insert(Friend friend) throws DataAccessException;
	boolean select(Friend friend) throws DataAccessException;
	int update(Friend friend) throws DataAccessException;
	int remove(Friend friend) throws DataAccessException;
	int removeByKey(String ffrom, String fto) throws DataAccessException;
	int existsByKey(String ffrom, String fto) throws DataAccessException;
	List<Friend> selectAll() throws DataAccessException;
	
	/**
	 * The three-argument form sets submitDate explicitly; the two-argument form takes no time.
	 */
	Friend create(String ffrom, String fto, Timestamp submitDate) throws DataAccessException;
	Friend create(String ffrom, String fto) throws DataAccessException;
	
	/**
	 * getFollowing is keyed by ffrom and getFollowers by fto; limit and offset select one page,
	 * and the matching count method gives the total for working out how many pages there are.
	 */
	List<String> getFollowing(String ffrom, int limit, int offset) throws DataAccessException;
	Integer count_Following(String ffrom) throws DataAccessException;
	List<String> getFollowers(String fto, int limit, int offset) throws DataAccessException;
	Integer count_Followers(String fto) throws DataAccessException;
	
	/**
	 * Like removeByKey and remove below, createx works on the key pair alone and returns an int
	 * rather than a Friend.
	 */
	int createx(String ffrom, String fto) throws DataAccessException;
	int remove(String ffrom, String fto) throws DataAccessException;
	
	String isFollowing(String ffrom, String fto) throws DataAccessException;
}
