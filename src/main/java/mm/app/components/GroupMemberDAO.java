/*
 * Declares storage operations for GroupMember records, each addressed by the pair gid and uid.
 * Besides whole-record insert, update and remove, it has narrow calls that read the role or change
 * only the role or only the status.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface GroupMemberDAO {
	int insert(GroupMember member) throws DataAccessException;
	boolean select(GroupMember member) throws DataAccessException;
	int update(GroupMember member) throws DataAccessException;
	int remove(GroupMember member) throws DataAccessException;
	int removeByKey(String gid, String uid) throws DataAccessException;
	int existsByKey(String gid, String uid) throws DataAccessException;
	List<GroupMember> selectAll() throws DataAccessException;
	/**
	 * Returns one membership by its full key, where existsByKey returns an int and select fills a
	 * passed object and returns a boolean.
	 */
	GroupMember findByPK(String gid, String uid) throws DataAccessException;
	/**
	 * Creates a membership with full fields; votes and karma are plain ints.
	 */
	GroupMember create(String gid, String uid, String role, String status, String creator, Timestamp createdDate, int votes, int karma) throws DataAccessException;
	/**
	 * Takes only the key; every other field is left to the implementation.
	 */
	GroupMember create(String gid, String uid) throws DataAccessException;
	
	String getRole(String gid, String uid) throws DataAccessException;
	/**
	 * Like updateStatus below, takes the whole object and changes a single column, reading the key
	 * from the object.
	 */
	int updateRole(GroupMember member) throws DataAccessException;
	int updateStatus(GroupMember member) throws DataAccessException;
	
}
