/*
 * Declares the persistence calls for time entries, keyed by a single id. It has finders by uid,
 * pid and cid, and by combinations of uid, sid and aid. Beside whole-object insert, update and
 * remove, it has timer calls: listing active timers, stop_timer, setActive and setClosed.
 * Invoicing goes through setInvoiced, and further updates each write one property taken from a
 * TimeEntry.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface TimeEntryDAO {
    public int insert(TimeEntry object) throws DataAccessException;

    public boolean select(TimeEntry object) throws DataAccessException;

    public int update(TimeEntry object) throws DataAccessException;

    public int remove(TimeEntry object) throws DataAccessException;

    public int removeByKey(String id) throws DataAccessException;

    public int existsByKey(String id) throws DataAccessException;

    public List<TimeEntry> selectAll() throws DataAccessException;

    public TimeEntry findByPK(String id) throws DataAccessException;

    /**
     * The single-argument finders each filter on one identifier and return a list, unlike
     * findByPK, which returns one entry.
     */
    public List<TimeEntry> findByUid(String uid) throws DataAccessException;

    public List<TimeEntry> findByPid(String pid) throws DataAccessException;

    public List<TimeEntry> findByCid(String cid) throws DataAccessException;

    /**
     * Overload of findByPid that also filters by uid.
     */
    public List<TimeEntry> findByPid(String pid, String uid) throws DataAccessException;

    /**
     * The next method takes the same sid and aid pair without uid.
     */
    public List<TimeEntry> findByUidSidAid(String uid, String sid, String aid) throws DataAccessException;

    public List<TimeEntry> findBySidAid(String sid, String aid) throws DataAccessException;

    /**
     * Many float, String and Timestamp arguments sit next to each other, so swapped ones still
     * compile.
     */
    public TimeEntry create(String id, String pid, String aid, String uid, String sid, String cid, float total_hours, float hourly_rate, float fixed_rate, float actual_amount, String description, String note, String time_logs, float log_total_hours, Timestamp activeDate, Timestamp startDate, Timestamp endDate, String closedBy, Timestamp closedDate, String createdBy, Timestamp createdDate, String item_id, String item_name, float tax_rate, String lineitem_id, String invoice_id, String payment_id, Timestamp invoice_date, String payment_detail, String invoice_detail, String attrs) throws DataAccessException;

    public TimeEntry create(String id) throws DataAccessException;

    public List<TimeEntry> getTimersByPidAidPrefix(String pid, String aid, int limit, int offset) throws DataAccessException;

    /**
     * Takes uid and cid together and no paging arguments, unlike getTimersByPidAidPrefix.
     */
    public List<TimeEntry> getActiveTimers(String uid, String cid) throws DataAccessException;

    /**
     * Stores total_hours, log_total_hours and time_logs together in one call.
     */
    public int stop_timer(String id, float total_hours, float log_total_hours, String time_logs) throws DataAccessException;

    public int setActive(String id) throws DataAccessException;

    /**
     * setClosed also records who closed the entry, while setActive takes only the id.
     */
    public int setClosed(String id, String closedBy) throws DataAccessException;

    /**
     * The invoice id, payment id and both details are stored in one call; whereClause picks the
     * rows.
     */
    public int setInvoiced(String invoice_id, String payment_id, String invoice_detail, String payment_detail, String whereClause) throws DataAccessException;

	/**
	 * Each update method from here on takes a whole TimeEntry and is named for one property,
	 * unlike the broad update above.
	 */
	public int updateActual_amount(TimeEntry timeEntry) throws DataAccessException;

    public int updateTime_logs(TimeEntry timeEntry) throws DataAccessException;

    public int updateEndDate(TimeEntry timeEntry) throws DataAccessException;

    public int updateClosedDate(TimeEntry timeEntry) throws DataAccessException;

    public int updateAttrs(TimeEntry timeEntry) throws DataAccessException;
}
