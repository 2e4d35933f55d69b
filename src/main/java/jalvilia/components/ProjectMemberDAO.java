/*
 * Declares the data-access contract for project member records, keyed by a String id, with list
 * reads by pid, by uid, by pid and package, and for a user's active members. Every method declares
 * Spring's unchecked DataAccessException.
 */
package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface ProjectMemberDAO {
	// CRUD: INSERT, SELECT, UPDATE, DELETE
	public int insert(ProjectMember pojo) throws DataAccessException;

	public boolean select(ProjectMember pojo) throws DataAccessException;

	public int update(ProjectMember pojo) throws DataAccessException;

	public int remove(ProjectMember pojo) throws DataAccessException;

	public int removeByKey(String id) throws DataAccessException;

	public int existsByKey(String id) throws DataAccessException;

	/**
	 * Select all records.
	 */
	public List<ProjectMember> selectAll() throws DataAccessException;

	/**
	 * Select by primary key
	 */
	public ProjectMember findByPK(String id) throws DataAccessException;

	/**
	 * Select by non unique key fields
	 */
	public List<ProjectMember> findByPid(String pid) throws DataAccessException;

	/**
	 * Select by non unique key fields
	 */
	public List<ProjectMember> findByUid(String uid) throws DataAccessException;

	/**
	 * Arguments follow the order of ProjectMember's full constructor, with created_date and
	 * last_update_date matching createdDate and lastUpdateDate.
	 */
	public ProjectMember create(String id, String pid, String sid, String cid, String uid, String prev_pmid,
			String name, String description, String status, Timestamp created_date, Timestamp last_update_date,
			String data, String attrs) throws DataAccessException;

	public ProjectMember create(String id) throws DataAccessException;

	public List<ProjectMember> getByPidPackage(String pid, String pkg) throws DataAccessException;

	/**
	 * Returns the user's members considered active.
	 */
	public List<ProjectMember> getActiveMember(String uid) throws DataAccessException;

	public int removeMember(String pmid) throws DataAccessException;

	/**
	 * Takes the id and raw data text, whereas updateData takes a whole ProjectMember.
	 */
	public int setData(String id, String data) throws DataAccessException;

	public int updateData(ProjectMember pojo) throws DataAccessException;

	/**
	 * A ProjectMember edited with SET already has its attrs text rewritten, so it can be passed
	 * here directly.
	 */
	public int updateAttrs(ProjectMember pojo) throws DataAccessException;

}
