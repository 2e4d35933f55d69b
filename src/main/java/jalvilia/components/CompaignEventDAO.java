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
	 * Takes start and end as Strings while the other two dates are Timestamps.
	 */
	CompaignEvent create(String id, String cid, String uid, String campaign, String type, String title, String status, String description, String url, String start, String end, String attrs, java.sql.Timestamp createdDate, String createdBy, java.sql.Timestamp lastUpdateDate) throws DataAccessException;
	CompaignEvent create(String id) throws DataAccessException;

	/**
	 * updateEvent is a separate write from the general update; which columns it touches depends on
	 * its implementation.
	 */
	int updateEvent(CompaignEvent compaignEvent) throws DataAccessException;
	
}
