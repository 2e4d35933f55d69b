package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import mm.util.v.SI;

import org.springframework.dao.DataAccessException;

/**
 * Persistence operations for ActionEvent rows, keyed by the single id eid. They can also be looked
 * up by pid, sid, stype or type.
 */
public interface ActionEventDAO {

	public int insert(ActionEvent instance) throws DataAccessException;

	/**
	 * Fills the given instance in place; the boolean tells whether a row was found.
	 */
	public boolean select(ActionEvent instance) throws DataAccessException;

	public int update(ActionEvent instance) throws DataAccessException;

	public int remove(ActionEvent instance) throws DataAccessException;

	public int removeByKey(String eid) throws DataAccessException;
	
	public int existsByKey(String eid) throws DataAccessException;

	public List<ActionEvent> selectAll() throws DataAccessException;

	public ActionEvent findByPKEid(String eid) throws DataAccessException;

	public List<ActionEvent> findBySid(String sid) throws DataAccessException;

	public List<ActionEvent> findByPid(String pid) throws DataAccessException;

	public List<ActionEvent> findBySidStype(String sid, String stype) throws DataAccessException;

	/**
	 * Returns one event for a pid and stype pair, unlike the list-returning lookups.
	 */
	public ActionEvent findByPKPidStype(String pid, String stype) throws DataAccessException;

	public List<ActionEvent> findByPidType(String pid, String type) throws DataAccessException;

	public ActionEvent create(String eid, String pid, String sid, String stype, String op, String cid, String aid, String status, String note, 
	        Timestamp startDate, Timestamp endDate, Timestamp createdDate, float duration, String createdBy,
		String location, 
                String title, String description, 
	        String attrs, String result, Timestamp doneDate, String doneBy) throws DataAccessException;

	public ActionEvent create(String eid) throws DataAccessException;

	public List<ActionEvent> getEventsByCidOp(String cid, String op, int start, int count) throws DataAccessException;

	public ActionEvent xxxxgetActiveEventsByPid(String pid, String stype, String sid) throws DataAccessException;

	public List<ActionEvent> getEventsByNotCreatedBy(String pid, String stype, String createdBy, int start, int count) throws DataAccessException;

	public List<ActionEvent> getEventsByCreatedBy(String pid, String stype, String createdBy, int start, int count) throws DataAccessException;

	/**
	 * Paged like the other list queries. conditions is added to the fixed pid and stype filter.
	 */
	public List<ActionEvent> getEventsByCondition(String pid, String stype, String conditions, int start, int count) throws DataAccessException;

	public List<ActionEvent> getEventsByConditionXXXXX(String conditions, int start, int count) throws DataAccessException;

	public List<String> getIntakeEventStypes(String pid, String log_sid) throws DataAccessException;

	public int removeByPidStype(String pid, String stype) throws DataAccessException;

	public int removeByPidStypeSid(String pid, String stype, String sid) throws DataAccessException;

	/**
	 * Two overloads: this one gives a single total, while the one below returns a list of SI per
	 * result.
	 */
	public Integer countEvents(String cid, String aid, String uid, String eid, Timestamp from, Timestamp to)
          throws DataAccessException;
	
        public List<SI> countEvents(String cid, String stype, String eid, Timestamp from, Timestamp to)
          throws DataAccessException;
        
	public int updateCalendarItem(ActionEvent instance) throws DataAccessException;

	public int updateAttrs(ActionEvent instance) throws DataAccessException;
}
