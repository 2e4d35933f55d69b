package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import mm.util.v.SI;
import mm.util.v.SS;

import org.springframework.dao.DataAccessException;

/**
 * Data access for projects; a project can be found by pid, by jurisdiction and intake, or by cid
 * and intake.
 */
public interface ProjectDAO {
	// CRUD: INSERT, SELECT, UPDATE, DELETE
	public int insert(Project pojo) throws DataAccessException;

	public boolean select(Project pojo) throws DataAccessException;

	public int update(Project pojo) throws DataAccessException;

	public int remove(Project pojo) throws DataAccessException;

	public int removeByKey(String pid) throws DataAccessException;

	public int existsByKey(String pid) throws DataAccessException;

	/**
	 * Select all records.
	 */
	public List<Project> selectAll() throws DataAccessException;

	/**
	 * Select by primary key
	 */
	public Project findByPKPid(String pid) throws DataAccessException;

	/**
	 * Select by primary key
	 */
	public Project findByPKJurisdictionIntake(String jurisdiction, String intake) throws DataAccessException;

	/**
	 * Select by primary key
	 */
	public Project findByPKCidIntake(String cid, String intake) throws DataAccessException;

	/**
	 * Select by non unique key fields
	 */
	public List<Project> findByUid(String uid) throws DataAccessException;

	/**
	 * Select by non unique key fields
	 */
	public List<Project> findByUidCid(String uid, String cid) throws DataAccessException;

	/**
	 * Select by non unique key fields
	 */
	public List<Project> findByUidCidSid(String uid, String cid, String sid) throws DataAccessException;

	/**
	 * Select by non unique key fields
	 */
	public List<Project> findByRef(String ref) throws DataAccessException;

	/**
	 * Long positional signature: argument order must match the implementation exactly, and
	 * contract_amount is the only numeric field.
	 */
	public Project create(String pid, String sid, String uid, String cid, String name,
			String type, String contact, String description, String member_id, String intake_id, String jurisdiction,
			String ext_ref, String practice_area, String location, String billable, String attorney,
			String createdBy, Timestamp createdDate, String currentUser, Timestamp pending_date,
			Timestamp open_date, Timestamp close_date, Timestamp limitation_date,
			Timestamp next_step_date, Timestamp lastAccessDate, Timestamp lastUpdateDate, String status,
			String display, String flag, String workflow, String workflow_step, float contract_amount, String charge_detail,
			String billing_config, String permission_config, String sp_config, String data, String attrs) throws DataAccessException;

	public Project create(String pid) throws DataAccessException;

	public String getDataById(String pid) throws DataAccessException;

	/**
	 * Returns id pairs as SS values for the cid and uid scope.
	 */
	public List<SS> getIntake_ids(String cid, String uid) throws DataAccessException;

	/**
	 * Returns the data of the most recent project matching cid, sid and uid.
	 */
	public String getLatestDataByCidSidUid(String cid, String sid, String uid) throws DataAccessException;

	/**
	 * The limit and offset arguments page the result list.
	 */
	public List<Project> getProjectsByUid(String uid, String condition, String limit_condition, int limit, int offset) throws DataAccessException;

	public List<Project> getProjectsBySidUid(String sid, String uid, String condition, String limit_condition, int limit, int offset) throws DataAccessException;

	public List<Project> getXXXXXXXOldProjectsByCid(String cid, String condition, String limit_condition, int limit, int offset) throws DataAccessException;

	public List<Project> getProjectsByCid(String cid, String condition, String limit_condition, int limit, int offset) throws DataAccessException;

	/**
	 * As the name says, the first argument is uid and the second cid.
	 */
	public List<Project> getProjectsByUidCid(String uid, String cid, String condition, String limit_condition, int limit, int offset) throws DataAccessException;

	public List<Project> getByPrefix(String prefix) throws DataAccessException;

	public List<Project> getRelatedProjectsByContactCid(String contact_id, String cid, int limit, int offset) throws DataAccessException;

	public List<Project> getRelatedProjectsByOrganization(String organization_id, String cid, int limit, int offset) throws DataAccessException;

	/**
	 * The condition text is passed through to the implementation as given, so callers must build
	 * it for the query it lands in.
	 */
	public List<Project> getByCondition(String condition, String entity, int limit, int offset) throws DataAccessException;

	/**
	 * Takes only the condition; getByCondition also takes an ORDER BY entity and paging.
	 */
	public Integer countByCondition(String condition) throws DataAccessException;

	/**
	 * Writes data and records uid as the current user.
	 */
	public int setData(String pid, String data, String uid) throws DataAccessException;

	/**
	 * Addresses the row by pid and writes currentUser, jurisdiction and intake_id.
	 */
	public int setIntakeData(String pid, String currentUser, String jurisdiction, String intake_id) throws DataAccessException;

	public int setUid(String pid, String uid) throws DataAccessException;

	public int setStatus(String pid, String status) throws DataAccessException;

	public int setStatusAttorney(String pid, String status, String attorney) throws DataAccessException;

	public int setStatusAttorneyType(String pid, String status, String attorney, String attorney_type) throws DataAccessException;

	public int setSid(String pid, String sid) throws DataAccessException;

	public int set_next_step_date(String pid, Timestamp time) throws DataAccessException;

	public int setCharge(String pid, String charge) throws DataAccessException;

	public Docset getDocsetByPid(String pid) throws DataAccessException;

	//find open events projects
	public List<Project> getProjectsWithEvent(String cid, String sid, String type, int limit, int offset) throws DataAccessException;

	/**
	 * Lists projects with a workflow step closed between from and to with the given close result.
	 */
	public List<Project> getClosedStepProjects(String cid, String sid, String result, String from, String to) throws DataAccessException;
	
	/**
	 * The pids arrive as one string rather than a list.
	 */
	public List<Project> getProjectsByPids(String cid, String pids) throws DataAccessException;

	/**
	 * Returns SI name and number pairs per project.
	 */
	public List<SI> getProjectsDays2Complete(String cid, String from, String to) throws DataAccessException;
	
	public List<SI> getProjectsDaysOpen(String cid, String from, String to) throws DataAccessException;

	public List<Project> getActivProjectByCidWorkflowSid(String cid, String sid) throws DataAccessException;

	public List<Project> getProjects4sp_list_update(String cid, int limit, int offset) throws DataAccessException;

	public List<Project> getProjects4_check_sp_config(String cid, int limit, int offset) throws DataAccessException;

	/**
	 * The two timestamps bound a created-date range; the result is grouped into SI pairs.
	 */
	public List<SI> countProjects(Timestamp timestamp1, Timestamp timestamp2) throws DataAccessException;
  /**
   * This overload returns one total, while the cid-only overload below returns a grouped list.
   */
  public Integer countProjectsByCreated(String cid, String uid, Timestamp from, Timestamp to) throws DataAccessException;
  public List<SI> countProjectsByCreated(String cid, Timestamp from, Timestamp to) throws DataAccessException;
	
	public List<String> getPidsByUidSid(String uid, String rule_sid) throws DataAccessException;
	public List<Project> getActiveProjectsByStep(String cid, String sid) throws DataAccessException;

	/**
	 * Each updateX writes only its one column from the given project, leaving the other fields as
	 * stored.
	 */
	public int updateType(Project pojo) throws DataAccessException;
	public int updateExt_ref(Project pojo) throws DataAccessException;
	public int updateAttorney(Project pojo) throws DataAccessException;
	public int updateCreatedDate(Project pojo) throws DataAccessException;
	public int updateLimitation_date(Project pojo) throws DataAccessException;
	public int updateNext_step_date(Project pojo) throws DataAccessException;
	public int updateLastAccessDate(Project pojo) throws DataAccessException;
	public int updateLastUpdateDate(Project pojo) throws DataAccessException;
	public int updateStatus(Project pojo) throws DataAccessException;
	public int updateDisplay(Project pojo) throws DataAccessException;
	public int updateFlag(Project pojo) throws DataAccessException;
	public int updateWorkflow(Project pojo) throws DataAccessException;
	public int updateWorkflow_step(Project pojo) throws DataAccessException;
	public int updateSp_config(Project pojo) throws DataAccessException;
	public int updateData(Project pojo) throws DataAccessException;
	public int updateAttrs(Project pojo) throws DataAccessException;

}
