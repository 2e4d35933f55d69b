package mm.app.components;

import java.sql.Timestamp;

import org.springframework.dao.DataAccessException;

/**
 *
 * Data access object (DAO) interface for
 * WorkflowStep entity.
 *
 */
public interface WorkflowStepDAO {

    /**
     * Insert WorkflowStep to database
     */
    public int insert(WorkflowStep workflowStep) throws DataAccessException;

    /**
     * Load data from database
     */
    public boolean select(WorkflowStep workflowStep) throws DataAccessException;

    /**
     * Update database table with specified WorkflowStep
     */
    public int update(WorkflowStep workflowStep) throws DataAccessException;

    /**
     * Delete specified WorkflowStep in database
     */
    public int remove(WorkflowStep workflowStep) throws DataAccessException;

    /**
     * Delete specified WorkflowStep in database by given key
     */
    public int removeByKey(String pid, String sid) throws DataAccessException;

    /**
     * Find a WorkflowStep record by given key
     */
    public int existsByKey(String pid, String sid) throws DataAccessException;

    /**
     * Find all WorkflowStep records
     */
    public java.util.List<WorkflowStep> selectAll() throws DataAccessException;

    /**
     * Find WorkflowStep record by given primary key
     */
    public WorkflowStep findByPK(String pid, String sid) throws DataAccessException;

    /**
     * Find records by given key attributes
     */
    public java.util.List<WorkflowStep> findByPid(String pid) throws DataAccessException;

    /**
     * Create new instance of WorkflowStep
     */
    public WorkflowStep create(
            String pid,
            String sid,
            String cid,
            String uid,
            Timestamp start_date,
            String created_by,
            Timestamp created_date,
            String closed_by,
            Timestamp closed_date,
            String edit_by,
            Timestamp edit_date,
            String title,
            String description,
            String close_result,
            String close_note,
            String attrs) throws DataAccessException;

    /**
     * Builds a step from the key alone; the other fields keep the entity defaults.
     */
    public WorkflowStep create(String pid, String sid)
            throws DataAccessException;

    /**
     * The condition is passed as a string, and limit and offset choose which part of the matching
     * steps is returned.
     */
    public java.util.List<WorkflowStep> getStepsByCondition(String condition, int limit, int offset)
            throws DataAccessException;

    public java.util.List<mm.util.v.SI> getClosedStepCounts(String cid, String sid, String from, String to)
            throws DataAccessException;

    /**
     * Looks up by cid and pid, not by the (pid, sid) key used elsewhere.
     */
    public WorkflowStep getActiveStep(String cid, String pid)
            throws DataAccessException;

    public java.util.List<mm.util.v.SI> countActiveWorkflowStepByCid(String cid)
            throws DataAccessException;

    public int removeByPid(String pid) throws DataAccessException;

    /**
     * Takes the key and new values directly rather than an entity, so no WorkflowStep needs to be
     * loaded first.
     */
    public int updateStartEditDate(String pid, String sid, Timestamp startDate, String editBy) throws DataAccessException;

    public int updateStartDate(WorkflowStep s) throws DataAccessException;

    public int updateClosedDate(WorkflowStep s) throws DataAccessException;

    public int updateEditDate(WorkflowStep s) throws DataAccessException;

    /**
     * SET and SET-driven changes only alter the in-memory attrs string; this is the call that
     * stores them.
     */
    public int updateAttrs(WorkflowStep step) throws DataAccessException;

}
