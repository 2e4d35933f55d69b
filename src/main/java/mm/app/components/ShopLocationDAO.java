/*
 * Declares persistence for ShopLocation records addressed by the pair shop and location, since
 * removeByKey and existsByKey both take the two strings.
 */
package mm.app.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface ShopLocationDAO
{
	public int insert( ShopLocation location ) throws DataAccessException;

	public boolean select( ShopLocation location ) throws DataAccessException;

	public int update( ShopLocation location ) throws DataAccessException;

	public int remove( ShopLocation location ) throws DataAccessException;

	public int removeByKey( String shop, String location ) throws DataAccessException;

	public int existsByKey( String shop, String location ) throws DataAccessException;

	public List<ShopLocation> selectAll() throws DataAccessException;

	public ShopLocation create( String shop, String location ) throws DataAccessException;

}
