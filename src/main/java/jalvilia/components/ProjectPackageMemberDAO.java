/*
 * Declares persistence operations for ProjectPackageMember rows addressed by the package_id and
 * member_id pair. The two create overloads take the same arguments as the entity's two
 * constructors.
 */
package jalvilia.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface ProjectPackageMemberDAO {

  public int insert(ProjectPackageMember o) throws DataAccessException;

  public boolean select(ProjectPackageMember o) throws DataAccessException;

  public int update(ProjectPackageMember o) throws DataAccessException;

  public int remove(ProjectPackageMember o) throws DataAccessException;

  /**
   * removeByKey and remove(String, String) below share this exact signature and the same key pair.
   */
  public int removeByKey(String package_id, String member_id)
      throws DataAccessException;

  public int existsByKey(String package_id, String member_id)
      throws DataAccessException;

  public List<ProjectPackageMember> selectAll() throws DataAccessException;

  public ProjectPackageMember findByPK(String package_id, String member_id)
      throws DataAccessException;

  /**
   * Filters on pid alone; findByPidPackage narrows the same query by package_id too.
   */
  public List<ProjectPackageMember> findByPid(String pid)
      throws DataAccessException;

  public List<ProjectPackageMember> findByPidPackage(String pid, String
      package_id) throws DataAccessException;

  public ProjectPackageMember create(String package_id, String member_id,
      String pid, String status, String creator, java.sql.Timestamp createdDate)
      throws DataAccessException;

  public ProjectPackageMember create(String package_id, String member_id)
      throws DataAccessException;

  public int remove(String package_id, String member_id)
      throws DataAccessException;

  /**
   * Takes the package_id to keep and a member_id, and removes that member from every other
   * package, unlike remove(package_id, member_id).
   */
  public int removeOtherPackages(String package_id, String member_id)
      throws DataAccessException;

  /**
   * Takes only member_id, so unlike the two-key removals it is not confined to one package.
   */
  public int removeMember(String member_id) throws DataAccessException;

}
