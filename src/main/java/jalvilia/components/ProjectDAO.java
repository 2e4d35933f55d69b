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
	 * Long positional signature: argument order must match the implementation exactly, and score
	 * is the only numeric field.
	 */
	public Project create(String pid, String jurisdiction, String intake, String cid, String uid,
			String sid, String type, String ext_ref, String attorney, String status, String display,
			String flag, String workflow, String workflow_step, String sp_config, String data,
			String attrs, Timestamp created_date, String name, Timestamp limitation_date,
			Timestamp next_step_date, Timestamp last_access_date, Timestamp last_update_date,
			Timestamp closed_date, Timestamp due_date, Timestamp completed_date, String charge,
			String attorney_type, String note, String ref, String description, float score, String tag,
			String owner, String region, String category, String source, String priority) throws DataAccessException;

	public Project create(String pid) throws DataAccessException;

	public String getDataById(String pid) throws DataAccessException;

	/**
	 * Returns id pairs as SS values for the cid and sid scope.
	 */
	public List<SS> getIntake_ids(String cid, String sid) throws DataAccessException;

	/**
	 * Returns the data of the most recent project matching cid, sid and uid.
	 */
	public String getLatestDataByCidSidUid(String cid, String sid, String uid) throws DataAccessException;

	/**
	 * The page and range arguments page the result list.
	 */
	public List<Project> getProjectsByUid(String uid, String order, String status, int page, int range) throws DataAccessException;

	public List<Project> getProjectsBySidUid(String cid, String sid, String uid, String status, int page, int range) throws DataAccessException;

	public List<Project> getXXXXXXXOldProjectsByCid(String cid, String order, String status, int page, int range) throws DataAccessException;

	public List<Project> getProjectsByCid(String cid, String order, String status, int page, int range) throws DataAccessException;

	/**
	 * Despite the name, the first argument is cid and partner is a separate filter.
	 */
	public List<Project> getProjectsByUidCid(String cid, String order, String partner, String status, int page, int range) throws DataAccessException;

	public List<Project> getByPrefix(String prefix) throws DataAccessException;

	public List<Project> getRelatedProjectsByContactCid(String contact_cid, String cid, int page, int range) throws DataAccessException;

	public List<Project> getRelatedProjectsByOrganization(String organization, String cid, int page, int range) throws DataAccessException;

	/**
	 * The condition text is passed through to the implementation as given, so callers must build
	 * it for the query it lands in.
	 */
	public List<Project> getByCondition(String condition, String cid, int page, int range) throws DataAccessException;

	/**
	 * Takes no cid, unlike getByCondition, so its count is not scoped the same way.
	 */
	public Integer countByCondition(String condition) throws DataAccessException;

	/**
	 * Writes data and attrs together; passing null for one may clear it.
	 */
	public int setData(String pid, String data, String attrs) throws DataAccessException;

	/**
	 * Addresses the row by cid and id rather than by pid.
	 */
	public int setIntakeData(String cid, String id, String data, String attrs) throws DataAccessException;

	public int setUid(String pid, String uid) throws DataAccessException;

	public int setStatus(String pid, String status) throws DataAccessException;

	public int setStatusAttorney(String pid, String status, String attorney) throws DataAccessException;

	public int setStatusAttorneyType(String pid, String status, String attorney, String attorney_type) throws DataAccessException;

	public int setSid(String pid, String sid) throws DataAccessException;

	public int set_next_step_date(String pid, Timestamp steps) throws DataAccessException;

	public int setCharge(String pid, String charge) throws DataAccessException;

	public Docset getDocsetByPid(String pid) throws DataAccessException;

	//find open events projects
	public List<Project> getProjectsWithEvent(String cid, String sid, String uid, int page, int range) throws DataAccessException;

	/**
	 * Include and exclude are single strings whose format must match what the implementation
	 * expects.
	 */
	public List<Project> getClosedStepProjects(String cid, String uid, String include, String exclude, String sid) throws DataAccessException;
	
	/**
	 * The pids arrive as one string rather than a list.
	 */
	public List<Project> getProjectsByPids(String cid, String pids) throws DataAccessException;

	/**
	 * Returns SI name and number pairs per project.
	 */
	public List<SI> getProjectsDays2Complete(String cid, String sid, String uid) throws DataAccessException;
	
	public List<SI> getProjectsDaysOpen(String cid, String sid, String uid) throws DataAccessException;

	public List<Project> getActivProjectByCidWorkflowSid(String cid, String workflow) throws DataAccessException;

	public List<Project> getProjects4sp_list_update(String cid, int limit, int offset) throws DataAccessException;

	public List<Project> getProjects4_check_sp_config(String cid, int limit, int offset) throws DataAccessException;

	/**
	 * The two timestamps bound a created-date range; the result is grouped into SI pairs.
	 */
	public List<SI> countProjects(Timestamp timestamp1, Timestamp timestamp2) throws DataAccessException;
  /**
   * This overload returns one total, while the sid overload below returns a grouped list.
   */
  public Integer countProjectsByCreated(String cid, String str, Timestamp t1, Timestamp t2) throws DataAccessException;
  public List<SI> countProjectsByCreated(String sid, Timestamp t1, Timestamp t2) throws DataAccessException;
	
	public List<String> getPidsByUidSid(String cid, String sid) throws DataAccessException;
	public List<Project> getActiveProjectsByStep(String workflow, String workflow_step) throws DataAccessException;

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
