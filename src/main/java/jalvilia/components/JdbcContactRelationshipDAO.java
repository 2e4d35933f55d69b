/*
 * Persists rows of the ContactRelationship table, each identified by the pair id_from and id_to,
 * through an injected Spring JdbcTemplate with positional parameters. Full-row reads select seven
 * columns in one fixed order, which MAPPER_ContactRelationship reads by index. Besides keyed
 * create, read, update and delete, it offers cid-scoped queries: links touching a contact from
 * either side, links between two contacts in either direction, and spouse-type links. It also
 * provides a conditional relationship change.
 */
package jalvilia.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcContactRelationshipDAO implements ContactRelationshipDAO {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Override
    public int insert(ContactRelationship entity) throws DataAccessException {
	// Parameter order must match the seven listed columns. Returns the row count that create tests
	// against 1.
	return jdbcTemplate
		.update("INSERT INTO ContactRelationship (id_from,id_to,relationship,reverse_relationship,cid,createdBy,createdDate) VALUES (?,?,?,?,?,?,?)",
			new Object[] { entity.id_from, entity.id_to, entity.relationship,
				entity.reverse_relationship, entity.cid, entity.createdBy, entity.createdDate });
    }

    @Override
    public boolean select(ContactRelationship entity) throws DataAccessException {
	// Both key parts must match, so a row stored with the pair reversed is not found.
	List<ContactRelationship> list = jdbcTemplate
		.query("SELECT id_from,id_to,relationship,reverse_relationship,cid,createdBy,createdDate FROM ContactRelationship WHERE id_from=? AND id_to=?",
			MAPPER_ContactRelationship, new Object[] { entity.id_from, entity.id_to });
	ContactRelationship returnedEntity = list.isEmpty() ? null : list.get(0);
	// On no match the entity is left unchanged and false is returned.
	if (returnedEntity == null)
	    return false;
	// Copies back only the non-key columns, since id_from and id_to already match the lookup.
	entity.relationship = returnedEntity.relationship;
	entity.reverse_relationship = returnedEntity.reverse_relationship;
	entity.cid = returnedEntity.cid;
	entity.createdBy = returnedEntity.createdBy;
	entity.createdDate = returnedEntity.createdDate;

	return true;
    }

    @Override
    public int update(ContactRelationship entity) throws DataAccessException {
	// The key pair appears twice, as SET values and again in the WHERE clause, so the row keeps
	// its key. A result of 0 means no link from id_from to id_to exists.
	return jdbcTemplate
		.update("UPDATE ContactRelationship SET id_from=? , id_to=? , relationship=? , reverse_relationship=? , cid=? , createdBy=? , createdDate=?  WHERE id_from=?  AND id_to=? ",
			new Object[] { entity.id_from, entity.id_to, entity.relationship,
				entity.reverse_relationship, entity.cid, entity.createdBy, entity.createdDate,
				entity.id_from, entity.id_to });
    }

    @Override
    public int remove(ContactRelationship entity) throws DataAccessException {
	return jdbcTemplate.update("DELETE FROM ContactRelationship WHERE id_from=? AND id_to=?",
		new Object[] { entity.id_from, entity.id_to });
    }

    @Override
    public int removeByKey(String idFrom, String idTo) throws DataAccessException {
	return jdbcTemplate.update("DELETE FROM ContactRelationship WHERE id_from=? AND id_to=?", new Object[] {
		idFrom, idTo });
    }

    @Override
    public int existsByKey(String idFrom, String idTo) throws DataAccessException {
	// Counts rows for the directed pair only, so 0 means absent; the reverse pair is counted
	// separately.
	return jdbcTemplate.queryForObject(
		"SELECT COUNT(*) FROM ContactRelationship WHERE id_from=? AND id_to=?", Integer.class,
		new Object[] { idFrom, idTo });
    }

    @Override
    public List<ContactRelationship> selectAll() throws DataAccessException {
	return jdbcTemplate
		.query("SELECT id_from, id_to, relationship, reverse_relationship, cid, createdBy, createdDate FROM ContactRelationship",
			MAPPER_ContactRelationship);
    }

    @Override
    public List<ContactRelationship> findByFrom(String idFrom) throws DataAccessException {
	// Returns only links that start at idFrom, across every cid. Links that end at idFrom are not
	// included.
	return jdbcTemplate
		.query("SELECT id_from,id_to,relationship,reverse_relationship,cid,createdBy,createdDate FROM ContactRelationship WHERE id_from=?",
			MAPPER_ContactRelationship, new Object[] { idFrom });
    }

    @Override
    public ContactRelationship findByPK(String idFrom, String idTo) throws DataAccessException {
	List<ContactRelationship> l = jdbcTemplate
		.query("SELECT id_from,id_to,relationship,reverse_relationship,cid,createdBy,createdDate FROM ContactRelationship WHERE id_from=? AND id_to=?",
			MAPPER_ContactRelationship, new Object[] { idFrom, idTo });
	// Gives null when the directed pair has no row.
	return l.isEmpty() ? null : l.get(0);
    }

    @Override
    public ContactRelationship create(String id_from, String id_to, String relationship,
	    String reverse_relationship, String cid, String createdBy, Timestamp createdDate) throws DataAccessException {
	ContactRelationship obj = new ContactRelationship();
	obj.id_from = id_from;
	obj.id_to = id_to;
	obj.relationship = relationship;
	obj.reverse_relationship = reverse_relationship;
	obj.cid = cid;
	obj.createdBy = createdBy;
	obj.createdDate = createdDate;
	// The created object is returned only when exactly one row was inserted; otherwise the result
	// is null.
	return (1 == this.insert(obj)) ? obj : null;
    }

    @Override
    public ContactRelationship create(String id_from, String id_to) throws DataAccessException {
	ContactRelationship obj = new ContactRelationship();
	obj.id_from = id_from;
	obj.id_to = id_to;
	// Only the key is set, so the other columns get the defaults of a new ContactRelationship.
	return (1 == this.insert(obj)) ? obj : null;
    }

    @Override
    public List<ContactRelationship> getByFromOrTo(String idFromOrTo, String cid) throws DataAccessException {
	// Binds idFromOrTo twice so a contact is matched whether it is the source or the target of a
	// link, within the given cid.
	return jdbcTemplate
		.query("SELECT" + " rel.id_from, rel.id_to, rel.relationship, rel.reverse_relationship,"
			+ " rel.cid, rel.createdBy, rel.createdDate"
			+ " FROM ContactRelationship rel" + " WHERE rel.cid=? AND ( rel.id_from=? OR rel.id_to=?)",
			MAPPER_ContactRelationship, new Object[] { cid, idFromOrTo, idFromOrTo });
    }

    @Override
    public List<ContactRelationship> getByFromTo(String cid, String idFrom, String idTo) throws DataAccessException {
	// The pair is bound in both orders. For cid c1, idFrom a and idTo b, the arguments are c1, a,
	// b, b, a, which matches a link from a to b as well as one from b to a.
	return jdbcTemplate
		.query("SELECT" + " rel.id_from, rel.id_to, rel.relationship, rel.reverse_relationship,"
			+ " rel.cid, rel.createdBy, rel.createdDate"
			+ " FROM ContactRelationship rel"
			+ " WHERE rel.cid=?"
			+ " AND "
			+ " ( ( rel.id_from=? AND rel.id_to=?) OR ( rel.id_from=? AND rel.id_to=?) )",
			MAPPER_ContactRelationship, new Object[] { cid, idFrom, idTo, idTo, idFrom });
    }

    @Override
    public int setNewRelationship(String idFrom, String idTo, String oldRelationship, String newRelationship)
	    throws DataAccessException {
	// Changes the label only when the stored relationship still equals oldRelationship. A mismatch
	// or a missing row returns 0 and leaves the table as it was, so callers can detect that the
	// expected value was not there.
	return jdbcTemplate.update(" UPDATE ContactRelationship " + "  SET relationship=? "
		+ "WHERE id_from=? AND id_to=? " + "AND relationship=?", new Object[] { newRelationship, idFrom,
		idTo, oldRelationship });
    }

    @Override
    public List<ContactRelationship> getSpouse(String idFromOrTo, String cid) throws DataAccessException {
	// Uses the same either-side match as getByFromOrTo, further limited to rows whose relationship
	// is exactly one of the literal values spouse, husband or wife.
	return jdbcTemplate
		.query("SELECT"
			+ " rel.id_from, rel.id_to, rel.relationship, rel.reverse_relationship,"
			+ " rel.cid, rel.createdBy, rel.createdDate"
			+ " FROM ContactRelationship rel"
			+ " WHERE rel.cid=? AND ( rel.id_from=? OR rel.id_to=?)  AND ( rel.relationship='spouse' OR rel.relationship='husband' OR rel.relationship='wife' )",
			MAPPER_ContactRelationship, new Object[] { cid, idFromOrTo, idFromOrTo });
    }

    @Override
    public int updateRelationship(ContactRelationship contactRelationship) throws DataAccessException {
	// Writes only the relationship column of the directed pair. reverse_relationship stays as
	// stored unless updateReverse_relationship is also called.
	return jdbcTemplate.update("UPDATE ContactRelationship SET relationship=? WHERE id_from=? AND id_to=?",
		new Object[] { contactRelationship.relationship, contactRelationship.id_from, contactRelationship.id_to });
    }

    @Override
    public int updateReverse_relationship(ContactRelationship contactRelationship) throws DataAccessException {
	return jdbcTemplate.update(
		"UPDATE ContactRelationship SET reverse_relationship=? WHERE id_from=? AND id_to=?",
		new Object[] { contactRelationship.reverse_relationship, contactRelationship.id_from,
			contactRelationship.id_to });
    }

    /**
     * Reads by column position: 1 id_from, 2 id_to, 3 relationship, 4 reverse_relationship, 5 cid,
     * 6 createdBy and 7 createdDate as a timestamp. Every query using it, including the
     * rel-prefixed ones, lists columns in that order.
     */
    public final static RowMapper<ContactRelationship> MAPPER_ContactRelationship = new RowMapper<ContactRelationship>() {
	@Override
	public ContactRelationship mapRow(ResultSet rs, int rowNum) throws SQLException {
	    ContactRelationship entity = new ContactRelationship();
	    entity.id_from = rs.getString(1);
	    entity.id_to = rs.getString(2);
	    entity.relationship = rs.getString(3);
	    entity.reverse_relationship = rs.getString(4);
	    entity.cid = rs.getString(5);
	    entity.createdBy = rs.getString(6);
	    entity.createdDate = rs.getTimestamp(7);
	    return entity;
	}
    };

}
