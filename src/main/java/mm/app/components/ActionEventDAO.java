/*
 * Declares persistence operations for ActionEvent rows, keyed by eid. Other lookups and removals
 * go by sid, by pid, or by pid paired with stype or type, and list queries page with limit and
 * offset. Count queries total events within a time range and filters. Every method may throw
 * Spring's unchecked DataAccessException.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import mm.util.v.SI;

import org.springframework.dao.DataAccessException;

public interface ActionEventDAO {

	public int insert(ActionEvent instance) throws DataAccessException;

	public boolean select(ActionEvent instance) throws DataAccessException;

	public int update(ActionEvent instance) throws DataAccessException;

	public int remove(ActionEvent instance) throws DataAccessException;

	public int removeByKey(String eid) throws DataAccessException;
	
	public int existsByKey(String eid) throws DataAccessException;

	public List<ActionEvent> selectAll() throws DataAccessException;

	public ActionEvent findByPKEid(String eid) throws DataAccessException;

	/**
	 * Lookups by sid, by pid, or by either paired with stype or type return lists.
	 * findByPKPidStype is the exception: it returns one event for a pid and stype pair.
	 */
	public List<ActionEvent> findBySid(String sid) throws DataAccessException;

	public List<ActionEvent> findByPid(String pid) throws DataAccessException;

	public List<ActionEvent> findBySidStype(String sid, String stype) throws DataAccessException;

	public ActionEvent findByPKPidStype(String pid, String stype) throws DataAccessException;

	public List<ActionEvent> findByPidType(String pid, String type) throws DataAccessException;

	/**
	 * Takes every value of a new event in one call, with total_time the only float.
	 */
	public ActionEvent create(String eid, String sid, String stype, String op, String pid, String tid, String cid, String uid, String createdBy, 
	        Timestamp createdDate, Timestamp start_ts, Timestamp end_ts, float total_time, String title,
		String description, 
                String location, String category, 
	        String calendarItem, String type, Timestamp lastUpdated, String attrs) throws DataAccessException;

	/**
	 * Takes only the eid key.
	 */
	public ActionEvent create(String eid) throws DataAccessException;

	public List<ActionEvent> getEventsByCidOp(String cid, String op, int limit, int offset) throws DataAccessException;

	public ActionEvent xxxxgetActiveEventsByPid(String cid, String pid, String type) throws DataAccessException;

	/**
	 * This query and the next split the events of a cid and pid by whether createdBy matches the
	 * given user.
	 */
	public List<ActionEvent> getEventsByNotCreatedBy(String cid, String pid, String createdBy, int limit, int offset) throws DataAccessException;

	public List<ActionEvent> getEventsByCreatedBy(String cid, String pid, String createdBy, int limit, int offset) throws DataAccessException;

	/**
	 * Paged like the other list queries. conditions is added to the fixed cid and pid filter.
	 */
	public List<ActionEvent> getEventsByCondition(String cid, String pid, String conditions, int limit, int offset) throws DataAccessException;

	public List<ActionEvent> getEventsByConditionXXXXX(String conditions, int limit, int offset) throws DataAccessException;

	/**
	 * Returns stype strings, not events.
	 */
	public List<String> getIntakeEventStypes(String cid, String pid) throws DataAccessException;

	/**
	 * Removal by pid and stype, and in the next method narrowed further by sid.
	 */
	public int removeByPidStype(String pid, String stype) throws DataAccessException;

	public int removeByPidStypeSid(String pid, String stype, String sid) throws DataAccessException;

	/**
	 * Two overloads: this one gives a single total, while the one below returns a list of SI per
	 * createdBy.
	 */
	public Integer countEvents(String cid, String createdBy, String stype, String op, Timestamp startDate, Timestamp endDate)
          throws DataAccessException;
	
        public List<SI> countEvents(String cid, String stype, String op, Timestamp startDate, Timestamp endDate)
          throws DataAccessException;
        
	public int updateCalendarItem(ActionEvent instance) throws DataAccessException;

	public int updateAttrs(ActionEvent instance) throws DataAccessException;
}
