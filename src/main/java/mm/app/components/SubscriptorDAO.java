/*
 * Declares the persistence calls for Subscriptor records, identified by the pair sid and email:
 * object-based insert, select, update and remove, key-based exists and remove, a full listing and
 * two create overloads.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface SubscriptorDAO {
	public int insert(Subscriptor object) throws DataAccessException;

	public boolean select(Subscriptor object) throws DataAccessException;

	public int update(Subscriptor object) throws DataAccessException;

	public int remove(Subscriptor object) throws DataAccessException;

	public int removeByKey(String sid, String email) throws DataAccessException;

	public int existsByKey(String sid, String email) throws DataAccessException;

	public List<Subscriptor> selectAll() throws DataAccessException;

	public Subscriptor create(String sid, String email, Timestamp createdDate) throws DataAccessException;

	public Subscriptor create(String sid, String email) throws DataAccessException;
}
