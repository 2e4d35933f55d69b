package jalvilia.components;

import java.util.List;

/**
 * Data access for departments. The key has two parts, pid and id, so both are needed.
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
     * Argument order is pid first, then id. The two-argument create takes id first, then pid.
     */
    public int removeByKey(String pid, String id)
            throws org.springframework.dao.DataAccessException;

    public int existsByKey(String pid, String id)
            throws org.springframework.dao.DataAccessException;

    public List<Department> selectAll()
            throws org.springframework.dao.DataAccessException;

    public Department findByPKId(String pid, String id)
            throws org.springframework.dao.DataAccessException;

    public Department create(String id, String pid, String name, String code, String description, String status, java.sql.Timestamp createdDate, java.sql.Timestamp modifiedDate, java.sql.Timestamp expiredDate, String createdBy, String modifiedBy)
            throws org.springframework.dao.DataAccessException;

    public Department create(String id, String pid)
            throws org.springframework.dao.DataAccessException;

    /**
     * Lists all departments that share one pid.
     */
    public List<Department> getDepartments(String pid)
            throws org.springframework.dao.DataAccessException;
}
