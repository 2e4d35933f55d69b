/*
 * Data access contract for Service records keyed by a single string, named pid in most methods;
 * every method may throw Spring's unchecked DataAccessException.
 */
package mm.app.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface ServiceDAO {

	public int insert(Service service) throws DataAccessException;

	public boolean select(Service service) throws DataAccessException;

	public int update(Service service) throws DataAccessException;

	public int remove(Service service) throws DataAccessException;

	public int removeByKey(String pid) throws DataAccessException;

	public int existsByKey(String pid) throws DataAccessException;

	public List<Service> selectAll() throws DataAccessException;

	public Service findByPK(String pid) throws DataAccessException;

	/**
	 * Returns a list, unlike findByPK, which yields one Service.
	 */
	public List<Service> findBySid(String sid) throws DataAccessException;

	/**
	 * Takes nine string arguments starting with id; since all are strings, a shifted argument
	 * still compiles.
	 */
	public Service create(String id, String name, String type, String sid, String uid, String category, String imgs, String summary, String description) throws DataAccessException;

	public Service create(String pid) throws DataAccessException;

	public int remove(String pid) throws DataAccessException;

}
