/*
 * Declares storage operations for GroupMemberRequest records, each addressed by the pair gid and
 * uid. Beyond the full-record methods it can list a group's requests, page them by status and
 * change just the status.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface GroupMemberRequestDAO {
	int insert(GroupMemberRequest groupMemberRequest) throws DataAccessException;
	boolean select(GroupMemberRequest groupMemberRequest) throws DataAccessException;
	int update(GroupMemberRequest groupMemberRequest) throws DataAccessException;
	int remove(GroupMemberRequest groupMemberRequest) throws DataAccessException;
	int removeByKey(String gid, String uid) throws DataAccessException;
	int existsByKey(String gid, String uid) throws DataAccessException;
	List<GroupMemberRequest> selectAll() throws DataAccessException;
	GroupMemberRequest findByPK(String gid, String uid) throws DataAccessException;
	/**
	 * Returns every request for one group, with no status filter and no paging.
	 */
	List<GroupMemberRequest> findByGid(String gid) throws DataAccessException;
	GroupMemberRequest create(String gid, String uid, String status, String creator, Timestamp createdDate, String notes) throws DataAccessException;
	GroupMemberRequest create(String gid, String uid) throws DataAccessException;
	
	/**
	 * Narrows a group's requests to one status and returns one page chosen by limit and offset.
	 */
	List<GroupMemberRequest> getRequestByGidStatus(String gid, String status, int limit, int offset) throws DataAccessException;
	
	/**
	 * Takes the key and the new status directly, where updateStatus reads both from a request
	 * object.
	 */
	int setStatus(String gid, String uid, String newStatus) throws DataAccessException;
	int updateStatus(GroupMemberRequest groupMemberRequest) throws DataAccessException;
}
