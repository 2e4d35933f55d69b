/*
 * Declares persistence for Cache records keyed by id. Beyond plain CRUD, it offers getValue with
 * an optional int forSeconds argument, setValue taking id, type and value, hit, getLastUpdated
 * returning a String, and updateLastUpdateDate taking a whole Cache. What forSeconds means and
 * what hit changes are decided by implementations. All methods declare Spring's
 * DataAccessException.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface CacheDAO{
	int insert(Cache c) throws DataAccessException;
	boolean select(Cache c) throws DataAccessException;
	int update(Cache c) throws DataAccessException;
	int remove(Cache c) throws DataAccessException;
	int removeByKey(String id) throws DataAccessException;
	int existsByKey(String id) throws DataAccessException;
	List<Cache> selectAll() throws DataAccessException;
	Cache findByPKId(String id)throws DataAccessException;
	Cache create(String id, String type, String value, int hits, Timestamp lastUpdateDate, Timestamp submitDate)throws DataAccessException;
	Cache create(String id)throws DataAccessException;
	String getLastUpdated(String id)throws DataAccessException;
	String getValue(String id)throws DataAccessException;
	String getValue(String id,int forSeconds)throws DataAccessException;
	int setValue(String id, String type, String value)throws DataAccessException;
	int hit(String id)throws DataAccessException;
	int updateLastUpdateDate(Cache c)throws DataAccessException;
}
