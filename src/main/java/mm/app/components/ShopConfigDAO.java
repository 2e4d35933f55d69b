/*
 * Declares persistence operations for ShopConfig records addressed by the pair sid and name, and
 * every method reports failure through Spring's DataAccessException.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface ShopConfigDAO
{
	public int insert( ShopConfig config ) throws DataAccessException;

	public boolean select( ShopConfig config ) throws DataAccessException;

	public int update( ShopConfig config ) throws DataAccessException;

	public int remove( ShopConfig config ) throws DataAccessException;

	public int removeByKey( String sid, String name ) throws DataAccessException;

	public int existsByKey( String sid, String name ) throws DataAccessException;

	public List<ShopConfig> selectAll() throws DataAccessException;

	/**
	 * The two create overloads take the same arguments as ShopConfig's five- and two-argument
	 * constructors.
	 */
	public ShopConfig create( String id, String name, String value, Timestamp lastUpdateDate, Timestamp submitDate ) throws DataAccessException;

	public ShopConfig create( String id, String name ) throws DataAccessException;
	
	/**
	 * update the lastUpdateDate
	 * @param config
	 * @return
	 * @throws DataAccessException
	 */
	public int updateLastUpdateDate( ShopConfig config )  throws DataAccessException;
}
