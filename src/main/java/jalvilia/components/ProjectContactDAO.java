/*
 * Declares the data-access contract for project-contact links, whose key is the pair pid and
 * contact_id, as removeByKey, existsByKey and findByPK all take both. Reads by project return
 * either ProjectContact rows or ContactPerson values, and every method declares Spring's unchecked
 * DataAccessException.
 */
package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface ProjectContactDAO {
	// CRUD: INSERT, SELECT, UPDATE, DELETE
	public int insert(ProjectContact pojo) throws DataAccessException;

	public boolean select(ProjectContact pojo) throws DataAccessException;

	public int update(ProjectContact pojo) throws DataAccessException;

	public int remove(ProjectContact pojo) throws DataAccessException;

	public int removeByKey(String pid, String contact_id) throws DataAccessException;

	public int existsByKey(String pid, String contact_id) throws DataAccessException;

	/**
	 * Select all records.
	 */
	public List<ProjectContact> selectAll() throws DataAccessException;

	/**
	 * Select by primary key
	 */
	public ProjectContact findByPK(String pid, String contact_id) throws DataAccessException;

	/**
	 * Select by non unique key fields
	 */
	public List<ProjectContact> findByPid(String pid) throws DataAccessException;

	/**
	 * Arguments follow the order of ProjectContact's full constructor, with created_by and
	 * created_date matching createdBy and createdDate.
	 */
	public ProjectContact create(String pid, String contact_id, String role, String communication_role,
			String type, String cid, String created_by, Timestamp created_date) throws DataAccessException;

	public ProjectContact create(String pid, String contact_id) throws DataAccessException;

	/**
	 * Returns ContactPerson values rather than ProjectContact rows; the role variant below narrows
	 * by a role string.
	 */
	public List<ContactPerson> getContacts4Project(String pid) throws DataAccessException;

	public List<ContactPerson> getContacts4ProjectRole(String pid, String role) throws DataAccessException;

	public int removeByPid(String pid) throws DataAccessException;

	/**
	 * Unlike removeByPid, takes a second argument, contact_ids, as one String rather than a list.
	 */
	public int removeByPidNotContacts(String pid, String contact_ids) throws DataAccessException;

	public int updateRole(ProjectContact pojo) throws DataAccessException;

	public int updateCommunication_role(ProjectContact pojo) throws DataAccessException;

}
