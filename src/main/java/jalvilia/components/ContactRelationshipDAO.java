/*
 * Declares the data-access contract for ContactRelationship records, whose key is the pair from_id
 * and to_id, as the key-taking methods show. The entity-based methods take a whole
 * ContactRelationship, and the key-based ones take the two ids in from, to order. Query methods
 * return lists, single lookups return one ContactRelationship, and select reports its outcome as a
 * boolean. Each method may throw Spring's unchecked DataAccessException.
 */
package jalvilia.components;

import java.util.List;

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
     * Arguments go from_id first, then to_id; existsByKey and findByPK take them in the same
     * order.
     */
    public int removeByKey(String from_id, String to_id)
            throws org.springframework.dao.DataAccessException;

    /**
     * existsByKey returns an int, while select returns a boolean.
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
     * Builds a relationship from the given columns, including reverse_relationship and a
     * createdDate timestamp.
     */
    public ContactRelationship create(String id_from, String id_to, String relationship, String reverse_relationship, String cid, String createdBy, java.sql.Timestamp createdDate)
            throws org.springframework.dao.DataAccessException;

    /**
     * This overload of create takes only the key pair, while the seven-argument form above also
     * takes relationship, reverse_relationship, cid, createdBy and createdDate.
     */
    public ContactRelationship create(String from_id, String to_id)
            throws org.springframework.dao.DataAccessException;

    /**
     * Matches idFromOrTo on either side within one cid, unlike findByFrom, which matches on
     * from_id only.
     */
    public List<ContactRelationship> getByFromOrTo(String idFromOrTo, String cid)
            throws org.springframework.dao.DataAccessException;

    /**
     * cid comes first here, before idFrom and idTo, while getByFromOrTo takes cid last.
     */
    public List<ContactRelationship> getByFromTo(String cid, String idFrom, String idTo)
            throws org.springframework.dao.DataAccessException;

    /**
     * Takes the key pair and the old and new relationship values instead of a ContactRelationship
     * object.
     */
    public int setNewRelationship(String idFrom, String idTo, String oldRelationship, String newRelationship)
            throws org.springframework.dao.DataAccessException;

    /**
     * getSpouse takes the same two parameters, in the same order, as getByFromOrTo and also
     * returns a list.
     */
    public List<ContactRelationship> getSpouse(String idFromOrTo, String cid)
            throws org.springframework.dao.DataAccessException;

    /**
     * updateRelationship and updateReverse_relationship each take a whole ContactRelationship, as
     * update does, rather than the key pair and a value.
     */
    public int updateRelationship(ContactRelationship contactRelationship)
            throws org.springframework.dao.DataAccessException;

    public int updateReverse_relationship(ContactRelationship contactRelationship)
            throws org.springframework.dao.DataAccessException;
}
