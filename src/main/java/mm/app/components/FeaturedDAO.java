/*
 * Declares the storage operations for Featured rows keyed by type and sid, along with type-based
 * listings that return the featured objects themselves. Every method may throw Spring's unchecked
 * DataAccessException.
 */
package mm.app.components;

import org.springframework.dao.DataAccessException;

public interface FeaturedDAO {
  public int insert(Featured o) throws DataAccessException;
  public boolean select(Featured o) throws DataAccessException;
  public int update(Featured o) throws DataAccessException;
  public int remove(Featured o) throws DataAccessException;
  public int removeByKey(java.lang.String type,java.lang.String sid) throws DataAccessException;
  public int existsByKey(java.lang.String type,java.lang.String sid) throws DataAccessException;
  public java.util.List<Featured> selectAll() throws DataAccessException;
  /**
   * Argument order matches the five-argument Featured constructor.
   */
  public Featured create(java.lang.String type,java.lang.String sid,int rank,java.lang.String createdBy,java.sql.Timestamp createdDate) throws DataAccessException;
  public Featured create(java.lang.String type,java.lang.String sid) throws DataAccessException;
  /**
   * These lists return the featured entities themselves, not Featured rows, paged by limit and
   * offset.
   */
  public java.util.List<Story> getStoryList(java.lang.String type,int limit,int offset) throws DataAccessException;
  public java.util.List<Shop> getShopList(java.lang.String type,int limit,int offset) throws DataAccessException;
  public java.util.List<User> getUserList(java.lang.String type,int limit,int offset) throws DataAccessException;
  public java.util.List<Product> getProductList(java.lang.String type,int limit,int offset) throws DataAccessException;
  public java.util.List<ItemList> getItemListList(java.lang.String type,int limit,int offset) throws DataAccessException;
  /**
   * add takes type, sid, rank and createdBy but no date, unlike the five-argument create.
   */
  public int add(java.lang.String type,java.lang.String sid,int rank,java.lang.String createdBy) throws DataAccessException;
  /**
   * Takes the same type and sid pair as removeByKey, while remove(Featured) takes a whole row.
   */
  public int remove(java.lang.String type,java.lang.String sid) throws DataAccessException;


}
