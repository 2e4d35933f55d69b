/*
 * Data access contract for ProductConfig entries keyed by item and name; every method may throw
 * Spring's unchecked DataAccessException.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface ProductConfigDAO {

	public int insert(ProductConfig productConfig) throws DataAccessException;

	public boolean select(ProductConfig productConfig) throws DataAccessException;

	public int update(ProductConfig productConfig) throws DataAccessException;

	public int remove(ProductConfig productConfig) throws DataAccessException;

	public int removeByKey(String item, String name) throws DataAccessException;

	public int existsByKey(String item, String name) throws DataAccessException;

	public List<ProductConfig> selectAll() throws DataAccessException;

	public ProductConfig create(String item, String name, String value, String status, Timestamp lastUpdateDate, Timestamp submitDate)
			throws DataAccessException;

	/**
	 * Takes only the item and name key, the same pair that removeByKey and existsByKey use.
	 */
	public ProductConfig create(String item, String name) throws DataAccessException;

	/**
	 * Takes the whole object rather than the item and name pair used by the key methods.
	 */
	public int updateLastUpdateDate(ProductConfig productConfig) throws DataAccessException;

}
