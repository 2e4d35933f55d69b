/*
 * Declares the data-access contract for project package records, keyed by a String id, with list
 * reads by pid and by member id. Every method declares Spring's unchecked DataAccessException.
 */
package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface ProjectPackageDAO {
	// CRUD: INSERT, SELECT, UPDATE, DELETE
	public int insert(ProjectPackage pojo) throws DataAccessException;

	public boolean select(ProjectPackage pojo) throws DataAccessException;

	public int update(ProjectPackage pojo) throws DataAccessException;

	public int remove(ProjectPackage pojo) throws DataAccessException;

	public int removeByKey(String id) throws DataAccessException;

	public int existsByKey(String id) throws DataAccessException;

	/**
	 * Select all records.
	 */
	public List<ProjectPackage> selectAll() throws DataAccessException;

	/**
	 * Select by primary key
	 */
	public ProjectPackage findByPKId(String id) throws DataAccessException;

	/**
	 * Select by non unique key fields
	 */
	public List<ProjectPackage> findByPid(String pid) throws DataAccessException;

	/**
	 * Arguments follow the implementation's column order, which ends with data and attrs.
	 */
	public ProjectPackage create(String id, String pid, String cid, String uid,
			String name, String description, String status, Timestamp createdDate,
			Timestamp lastUpdateDate, String data, String attrs) throws DataAccessException;

	/**
	 * Takes only the id, against the eleven positional arguments of the full overload above.
	 */
	public ProjectPackage create(String id) throws DataAccessException;

	/**
	 * Reads by a member id, unlike findByPid which reads by project.
	 */
	public List<ProjectPackage> getPackageByMemberId(String memberId) throws DataAccessException;

	/**
	 * Each update here takes the whole ProjectPackage rather than an id and a value.
	 */
	public int updateStatus(ProjectPackage pojo) throws DataAccessException;

	public int updateData(ProjectPackage pojo) throws DataAccessException;

	public int updateAttrs(ProjectPackage pojo) throws DataAccessException;

}
