package jalvilia.components;

import java.util.List;

/**
 * Data access for contact relationships, keyed by the pair from_id and to_id. Every method may
 * throw Spring's unchecked DataAccessException.
 */
public interface ContactRelationshipDAO {
    public int insert(ContactRelationship contactRelationship)
            throws org.springframework.dao.DataAccessException;

    public boolean select(ContactRelationship contactRelationship)
            throws org.springframework.dao.DataAccessException;

    public int update(ContactRelationship contactRelationship)
            throws org.springframework.dao.DataAccessException;

    public int remove(ContactRelationship contactRelationship)
            throws org.springframework.dao.DataAccessException;

    /**
     * Both halves of the key are needed; the pair identifies one relationship, so from_id alone
     * does not.
     */
    public int removeByKey(String from_id, String to_id)
            throws org.springframework.dao.DataAccessException;

    /**
     * Returns an int count rather than a boolean, so callers test for a value greater than zero.
     */
    public int existsByKey(String from_id, String to_id)
            throws org.springframework.dao.DataAccessException;

    public List<ContactRelationship> selectAll()
            throws org.springframework.dao.DataAccessException;

    public List<ContactRelationship> findByFrom(String from_id)
            throws org.springframework.dao.DataAccessException;

    public ContactRelationship findByPK(String from_id, String to_id)
            throws org.springframework.dao.DataAccessException;

    /**
     * Builds a relationship from the given columns, including reverse_relationship and an update
     * timestamp.
     */
    public ContactRelationship create(String from_id, String to_id, String relationship, String type, String display, String reverse_relationship, java.sql.Timestamp update)
            throws org.springframework.dao.DataAccessException;

    public ContactRelationship create(String from_id, String to_id)
            throws org.springframework.dao.DataAccessException;

    /**
     * Takes both ids, unlike findByFrom, which matches on from_id only.
     */
    public List<ContactRelationship> getByFromOrTo(String from_id, String to_id)
            throws org.springframework.dao.DataAccessException;

    public List<ContactRelationship> getByFromTo(String from_id, String to_id, String type)
            throws org.springframework.dao.DataAccessException;

    /**
     * Takes a rid and a requestBy value instead of a ContactRelationship object.
     */
    public int setNewRelationship(String rid, String requestBy, String relationship, String display_relationship)
            throws org.springframework.dao.DataAccessException;

    public List<ContactRelationship> getSpouse(String from_id, String to_id)
            throws org.springframework.dao.DataAccessException;

    public int updateRelationship(ContactRelationship contactRelationship)
            throws org.springframework.dao.DataAccessException;

    /**
     * Works on reverse_relationship, a separate column from relationship; updateRelationship
     * covers the other one.
     */
    public int updateReverse_relationship(ContactRelationship contactRelationship)
            throws org.springframework.dao.DataAccessException;
}
