/*
 * Declares insert, lookup, update and removal operations for ProjectPackageQuote objects, plus
 * list queries over every quote or one package's quotes.
 */
package jalvilia.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Data access for package quotes, keyed by (package_id, provider_id).
 */
public interface ProjectPackageQuoteDAO {

  public int insert(ProjectPackageQuote o) throws DataAccessException;

  public boolean select(ProjectPackageQuote o) throws DataAccessException;

  public int update(ProjectPackageQuote o) throws DataAccessException;

  public int remove(ProjectPackageQuote o) throws DataAccessException;

  public int removeByKey(String package_id, String provider_id)
      throws DataAccessException;

  public int existsByKey(String package_id, String provider_id)
      throws DataAccessException;

  public List<ProjectPackageQuote> selectAll() throws DataAccessException;

  /**
   * Filters on package_id alone, so it can return one quote for each provider_id under that
   * package.
   */
  public List<ProjectPackageQuote> findByPackage(String package_id)
      throws DataAccessException;

  public ProjectPackageQuote findByPK(String package_id, String provider_id)
      throws DataAccessException;

  /**
   * Ten positional arguments, eight of them Strings. createdDate and lastUpdateDate sit side by
   * side with the same type, so swapping them still compiles.
   */
  public ProjectPackageQuote create(String package_id, String provider_id,
      String pid, String cid, String request, String response, String creator,
      java.sql.Timestamp createdDate, java.sql.Timestamp lastUpdateDate,
      String attrs) throws DataAccessException;

  public ProjectPackageQuote create(String package_id, String provider_id)
      throws DataAccessException;

  /**
   * Has the same parameter type as update, so calling the wrong one of the pair still compiles.
   */
  public int updateAttrs(ProjectPackageQuote o) throws DataAccessException;

}
