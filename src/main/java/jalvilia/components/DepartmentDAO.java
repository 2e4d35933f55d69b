/*
 * Declares data access for Department records. insert, select, update and remove work on whole
 * entities, and the key methods work on cid and did. Each method may throw Spring's unchecked
 * DataAccessException.
 */
package jalvilia.components;

import java.util.List;

/**
 * Data access for departments. The key has two parts, cid and did, so both are needed.
 */
public interface DepartmentDAO {
    public int insert(Department department)
            throws org.springframework.dao.DataAccessException;

    public boolean select(Department department)
            throws org.springframework.dao.DataAccessException;

    public int update(Department department)
            throws org.springframework.dao.DataAccessException;

    public int remove(Department department)
            throws org.springframework.dao.DataAccessException;

    /**
     * Argument order is cid first, then did.
     */
    public int removeByKey(String cid, String did)
            throws org.springframework.dao.DataAccessException;

    /**
     * existsByKey returns an int and takes cid and then did, as removeByKey does.
     */
    public int existsByKey(String cid, String did)
            throws org.springframework.dao.DataAccessException;

    public List<Department> selectAll()
            throws org.springframework.dao.DataAccessException;

    /**
     * The lookup that returns one Department is named findByPKId, not findByPK as in
     * ContactRelationshipDAO.
     */
    public Department findByPKId(String cid, String did)
            throws org.springframework.dao.DataAccessException;

    /**
     * The full create takes the key pair first, then name, description, status and parentid, three
     * timestamps, tags and attrs.
     */
    public Department create(String cid, String did, String name, String description, String status, String parentid, java.sql.Timestamp createdDate, java.sql.Timestamp lastAccessDate, java.sql.Timestamp lastUpdateDate, String tags, String attrs)
            throws org.springframework.dao.DataAccessException;

    /**
     * This create builds from the key alone, and both parts of the key are required.
     */
    public Department create(String cid, String did)
            throws org.springframework.dao.DataAccessException;

    /**
     * Lists all departments that share one cid.
     */
    public List<Department> getDepartments(String cid)
            throws org.springframework.dao.DataAccessException;
}
