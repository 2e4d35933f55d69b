/*
 * Declares the data-access contract for project option records, keyed by a String id, with a
 * second single-record lookup by pmid and status and list reads by pmid or pid. Every method
 * declares Spring's unchecked DataAccessException.
 */
package jalvilia.components;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface ProjectOptionDAO {
	// CRUD: INSERT, SELECT, UPDATE, DELETE
	public int insert(ProjectOption pojo) throws DataAccessException;

	public boolean select(ProjectOption pojo) throws DataAccessException;

	public int update(ProjectOption pojo) throws DataAccessException;

	public int remove(ProjectOption pojo) throws DataAccessException;

	public int removeByKey(String id) throws DataAccessException;

	public int existsByKey(String id) throws DataAccessException;

	/**
	 * Select all records.
	 */
	public List<ProjectOption> selectAll() throws DataAccessException;

	/**
	 * Select by primary key
	 */
	public ProjectOption findByPKId(String id) throws DataAccessException;

	/**
	 * Select by primary key
	 */
	public ProjectOption findByPKPmidStatus(String pmid, String status) throws DataAccessException;

	/**
	 * Select by non unique key fields
	 */
	public List<ProjectOption> findByPmid(String pmid) throws DataAccessException;

	/**
	 * Select by non unique key fields
	 */
	public List<ProjectOption> findByPid(String pid) throws DataAccessException;

	/**
	 * The sixteen positional arguments mix types: createdDate and lastUpdateDate are Timestamps,
	 * policy_start_date and policy_end_date are java.sql.Date values with no time of day, and the
	 * rest are Strings.
	 */
	public ProjectOption create(String oid, String pmid, String pid, String cid, String name,
			String provider, String description, String status, Timestamp createdDate, Timestamp lastUpdateDate,
			Date policy_start_date, Date policy_end_date, String policy_documents, String coverage, String approved_coverage, String data) throws DataAccessException;

	public ProjectOption create(String id) throws DataAccessException;

	/**
	 * Takes a pmid, the same value findByPmid reads by.
	 */
	public int removeMember(String pmid) throws DataAccessException;

	/**
	 * Each single-field update here takes the whole ProjectOption rather than an id and a value.
	 */
	public int updateName(ProjectOption pojo) throws DataAccessException;

	public int updateStatus(ProjectOption pojo) throws DataAccessException;

	public int updatePolicy_documents(ProjectOption pojo) throws DataAccessException;

	public int updateCoverage(ProjectOption pojo) throws DataAccessException;

	public int updateApproved_coverage(ProjectOption pojo) throws DataAccessException;

	public int updateData(ProjectOption pojo) throws DataAccessException;

}
