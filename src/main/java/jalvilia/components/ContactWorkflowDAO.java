/*
 * Declares data access for ContactWorkflow records keyed by a single String id. Besides the by-key
 * methods, findByContact lists the workflows for one contact_id. create builds an entity either
 * from all ten columns or from the id alone. Each method may throw Spring's unchecked
 * DataAccessException.
 */
package jalvilia.components;

import java.util.List;

public interface ContactWorkflowDAO {
    public int insert(ContactWorkflow contactWorkflow)
            throws org.springframework.dao.DataAccessException;

    public boolean select(ContactWorkflow contactWorkflow)
            throws org.springframework.dao.DataAccessException;

    public int update(ContactWorkflow contactWorkflow)
            throws org.springframework.dao.DataAccessException;

    public int remove(ContactWorkflow contactWorkflow)
            throws org.springframework.dao.DataAccessException;

    /**
     * removeByKey and existsByKey take only the id, matching the ContactWorkflow(String id)
     * constructor.
     */
    public int removeByKey(String id)
            throws org.springframework.dao.DataAccessException;

    public int existsByKey(String id)
            throws org.springframework.dao.DataAccessException;

    public List<ContactWorkflow> selectAll()
            throws org.springframework.dao.DataAccessException;

    public ContactWorkflow findByPK(String id)
            throws org.springframework.dao.DataAccessException;

    public List<ContactWorkflow> findByContact(String contact_id)
            throws org.springframework.dao.DataAccessException;

    /**
     * The arguments follow the field order of the full ContactWorkflow constructor and end with
     * createdBy and created.
     */
    public ContactWorkflow create(String id, String contact_id, String workflow, String status, String description, String note, String vals, String cid, String createdBy, java.sql.Timestamp created)
            throws org.springframework.dao.DataAccessException;

    public ContactWorkflow create(String id)
            throws org.springframework.dao.DataAccessException;

    /**
     * updateDescription takes a whole ContactWorkflow rather than an id and a new description.
     */
    public int updateDescription(ContactWorkflow contactWorkflow)
            throws org.springframework.dao.DataAccessException;
}
