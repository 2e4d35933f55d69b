/*
 * Declares the storage operations for CityShop rows, each able to throw Spring's unchecked
 * DataAccessException.
 */
package mm.app.components;

import org.springframework.dao.DataAccessException;

public interface CityShopDAO {
  public int insert(CityShop o) throws DataAccessException;
  public boolean select(CityShop o) throws DataAccessException;
  public int update(CityShop o) throws DataAccessException;
  public int remove(CityShop o) throws DataAccessException;
  /**
   * Takes city, then shop; the same pair is used by existsByKey and by the two-argument create.
   */
  public int removeByKey(java.lang.String city,java.lang.String shop) throws DataAccessException;
  public int existsByKey(java.lang.String city,java.lang.String shop) throws DataAccessException;
  public java.util.List<CityShop> selectAll() throws DataAccessException;
  public CityShop create(java.lang.String city,java.lang.String shop,java.lang.String site) throws DataAccessException;
  public CityShop create(java.lang.String city,java.lang.String shop) throws DataAccessException;


}
