/*
 * Declares group membership queries in which groups and members both come back as User objects.
 * Most list and count methods take a role argument to narrow the result, and the list methods page
 * with limit and offset.
 */
package mm.app.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface GroupDAO {
	
	int removeMembers(String gid) throws DataAccessException;
	int removeMember(String gid, String uid) throws DataAccessException;
	int addMember(String gid, String uid) throws DataAccessException;
	
	List<User> getGroups(int limit, int offset) throws DataAccessException;

	/**
	 * In GroupDAOImpl an empty role matches every role, so passing an empty string lists all of
	 * the user's groups.
	 */
	List<User> getGroupsForUser(String uid, int limit, int offset, String role) throws DataAccessException;
	Integer count_GroupsForUser(String uid, String role) throws DataAccessException;
	Integer count_Members(String gid, String role) throws DataAccessException;
	List<User> getMembers(String gid, int limit, int offset, String role) throws DataAccessException;
	/**
	 * Returns a count rather than a boolean; GroupDAOImpl yields zero when no matching membership
	 * exists.
	 */
	Integer get_IsMemberOf(String uid, String gid, String role) throws DataAccessException;
	List<String> getGidByPrefix(String uid, String groupPrefix) throws DataAccessException;

}
