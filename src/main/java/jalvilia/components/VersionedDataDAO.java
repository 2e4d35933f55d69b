/*
 * Declares storage operations for VersionedData, whose rows are identified by the sid and version
 * pair that removeByKey and existsByKey take.
 */
package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface VersionedDataDAO
{
  public int insert( VersionedData versionedData ) throws DataAccessException;

  public boolean select( VersionedData versionedData ) throws DataAccessException;

  public int update( VersionedData versionedData ) throws DataAccessException;

  public int remove( VersionedData versionedData ) throws DataAccessException;

  public int removeByKey( String sid, String version ) throws DataAccessException;

  public int existsByKey( String sid, String version ) throws DataAccessException;

  public List<VersionedData> selectAll() throws DataAccessException;

  /**
   * Arguments follow the order of the six-argument VersionedData constructor: sid, version, type,
   * note, createdDate, attrs.
   */
  public VersionedData create( String sid,String version,String type,String note,Timestamp createdDate,String attrs ) throws DataAccessException;

  /**
   * Takes only the two key parts.
   */
  public VersionedData create( String sid,String version ) throws DataAccessException;

}
