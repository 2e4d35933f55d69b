/*
 * Declares persistence operations for CompaignEvent records: insert, select, update and remove,
 * key-based removal and existence checks on a single id, a full listing, two create overloads, and
 * an updateEvent that takes the whole object.
 */
package jalvilia.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface CompaignEventDAO{
	int insert(CompaignEvent compaignEvent) throws DataAccessException;
	boolean select(CompaignEvent compaignEvent) throws DataAccessException;
	int update(CompaignEvent compaignEvent) throws DataAccessException;
	int remove(CompaignEvent compaignEvent) throws DataAccessException;
	int removeByKey(String id) throws DataAccessException;
	int existsByKey(String id) throws DataAccessException;
	List<CompaignEvent> selectAll() throws DataAccessException;
	/**
	 * Takes the fields in CompaignEvent's order; timestamp and created are Timestamps, the rest Strings.
	 */
	CompaignEvent create(String id, String campaign, String rid, String cid, String contact_id, String pid, String event, String ip, String url, String type, String reason, String response, java.sql.Timestamp timestamp, String category, java.sql.Timestamp created) throws DataAccessException;
	/**
	 * Takes only the id, the same single key that removeByKey and existsByKey use.
	 */
	CompaignEvent create(String id) throws DataAccessException;

	int updateEvent(CompaignEvent compaignEvent) throws DataAccessException;
	
}
