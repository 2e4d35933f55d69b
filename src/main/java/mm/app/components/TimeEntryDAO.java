package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Data access for TimeEntry rows keyed by id.
 */
public interface TimeEntryDAO {
    public int insert(TimeEntry object) throws DataAccessException;

    public boolean select(TimeEntry object) throws DataAccessException;

    public int update(TimeEntry object) throws DataAccessException;

    public int remove(TimeEntry object) throws DataAccessException;

    public int removeByKey(String id) throws DataAccessException;

    public int existsByKey(String id) throws DataAccessException;

    public List<TimeEntry> selectAll() throws DataAccessException;

    public TimeEntry findByPK(String id) throws DataAccessException;

    public List<TimeEntry> findByUid(String uid) throws DataAccessException;

    public List<TimeEntry> findByPid(String pid) throws DataAccessException;

    public List<TimeEntry> findByCid(String cid) throws DataAccessException;

    /**
     * Overload of findByPid that also filters by status.
     */
    public List<TimeEntry> findByPid(String pid, String status) throws DataAccessException;

    /**
     * The second argument is a status, despite the S in the method name.
     */
    public List<TimeEntry> findByUidSidAid(String uid, String status, String aid) throws DataAccessException;

    public List<TimeEntry> findBySidAid(String status, String aid) throws DataAccessException;

    /**
     * Many float, String and Timestamp arguments sit next to each other, so swapped ones still
     * compile. start_time and stop_time are floats, not Timestamps.
     */
    public TimeEntry create(String id, String pid, String uid, String cid, String aid, String name, float rate, float amount, float estimate, float actual_amount, String status, String state, String rate_type, float start_time, Timestamp createdDate, Timestamp endDate, Timestamp closed_date, String invoice_id, Timestamp invoicing_date, String invoice_no, Timestamp charged_to_client, String currency, String phase, float stop_time, String category, String task_type, String time_logs, Timestamp approved_time, String approved_by, String ref1, String ref2) throws DataAccessException;

    public TimeEntry create(String id) throws DataAccessException;

    public List<TimeEntry> getTimersByPidAidPrefix(String pid, String cid, int start, int count) throws DataAccessException;

    public List<TimeEntry> getActiveTimers(String pid, String uid) throws DataAccessException;

    /**
     * Stores stop_time, actual_amount and status together in one call.
     */
    public int stop_timer(String id, float stop_time, float actual_amount, String status) throws DataAccessException;

    public int setActive(String id) throws DataAccessException;

    public int setClosed(String id, String status) throws DataAccessException;

    /**
     * The invoice id, invoice number and status are stored in one call; preferred_invoice is
     * passed on to the implementation.
     */
    public int setInvoiced(String id, String invoice_id, String invoice_no, String status, String preferred_invoice) throws DataAccessException;

	/**
	 * The update* methods take the whole entry, and their names suggest each writes one field of
	 * it.
	 */
	public int updateActual_amount(TimeEntry timeEntry) throws DataAccessException;

    public int updateTime_logs(TimeEntry timeEntry) throws DataAccessException;

    public int updateEndDate(TimeEntry timeEntry) throws DataAccessException;

    public int updateClosedDate(TimeEntry timeEntry) throws DataAccessException;

    public int updateAttrs(TimeEntry timeEntry) throws DataAccessException;
}
