/*
 * Declares persistence for Blocked records whose key is bfrom and bto taken together, which is why
 * removeByKey and existsByKey require both. The create methods mirror the Blocked constructors,
 * and every method declares Spring's DataAccessException.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface BlockedDAO{
	int insert(Blocked b) throws DataAccessException;
	boolean select(Blocked b) throws DataAccessException;
	int update(Blocked b) throws DataAccessException;
	int remove(Blocked b) throws DataAccessException;
	int removeByKey(String bfrom, String bto) throws DataAccessException;
	int existsByKey(String bfrom, String bto) throws DataAccessException;
	List<Blocked> selectAll() throws DataAccessException;
	Blocked create(String bfrom, String bto, Timestamp submitDate)throws DataAccessException;
	Blocked create(String bfrom, String bto)throws DataAccessException;
}
