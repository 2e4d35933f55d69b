/*
 * Reads and writes rows of the ContactOrganization table through an injected Spring JdbcTemplate,
 * with every SQL statement bound by positional ? parameters. Full-row reads all go through
 * MAPPER_ContactOrganization, which picks values by column index. That means each full-row SELECT
 * must list the 27 columns in the same order that insert uses. getContacts instead returns a
 * three-column projection through MAPPER_SSS. Reads, whole-row updates and single-field updates
 * are keyed by id, while findByCid, getContacts and remove(cid, id) filter by cid. The two create
 * methods build an entity and hand it to insert, so they depend on its column list.
 */
package jalvilia.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import mm.util.v.SSS;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcContactOrganizationDAO implements ContactOrganizationDAO {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Override
    public int insert(ContactOrganization entity) throws DataAccessException {
	// Binds the entity's fields in the exact order of the column list. Adding a column means
	// adding a name, a ? and a value at the same position in the array. Returns the affected row
	// count, which create compares against 1.
	return jdbcTemplate
		.update("INSERT INTO ContactOrganization (id,cid,name,im,email,facebook,twitter,google,yahoo,phone,address,county,city,state,country,zipcode,tags,description,lang,data,createdBy,createdDate,lastAccessDate,lastUpdateDate,status,critical_notes,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
			new Object[] { entity.id, entity.cid, entity.name, entity.im, entity.email, entity.facebook,
				entity.twitter, entity.google, entity.yahoo, entity.phone, entity.address, entity.county,
				entity.city, entity.state, entity.country, entity.zipcode, entity.tags, entity.description,
				entity.lang, entity.data, entity.createdBy, entity.createdDate, entity.lastAccessDate,
				entity.lastUpdateDate, entity.status, entity.critical_notes, entity.attrs });
    }

    @Override
    public boolean select(ContactOrganization entity) throws DataAccessException {
	// Looks the row up by the entity's id and keeps only the first match.
	List<ContactOrganization> list = jdbcTemplate
		.query("SELECT id,cid,name,im,email,facebook,twitter,google,yahoo,phone,address,county,city,state,country,zipcode,tags,description,lang,data,createdBy,createdDate,lastAccessDate,lastUpdateDate,status,critical_notes,attrs FROM ContactOrganization WHERE id=?",
			MAPPER_ContactOrganization, new Object[] { entity.id });
	ContactOrganization returnedEntity = list.isEmpty() ? null : list.get(0);
	// When no row has this id, the entity is left as passed in, and false tells the caller nothing
	// was loaded.
	if (returnedEntity == null)
	    return false;
	// Copies every loaded column back into the caller's object except id, which already equals the
	// lookup key. Callers see the result through the mutated argument rather than a returned
	// object.
	entity.cid = returnedEntity.cid;
	entity.name = returnedEntity.name;
	entity.im = returnedEntity.im;
	entity.email = returnedEntity.email;
	entity.facebook = returnedEntity.facebook;
	entity.twitter = returnedEntity.twitter;
	entity.google = returnedEntity.google;
	entity.yahoo = returnedEntity.yahoo;
	entity.phone = returnedEntity.phone;
	entity.address = returnedEntity.address;
	entity.county = returnedEntity.county;
	entity.city = returnedEntity.city;
	entity.state = returnedEntity.state;
	entity.country = returnedEntity.country;
	entity.zipcode = returnedEntity.zipcode;
	entity.tags = returnedEntity.tags;
	entity.description = returnedEntity.description;
	entity.lang = returnedEntity.lang;
	entity.data = returnedEntity.data;
	entity.createdBy = returnedEntity.createdBy;
	entity.createdDate = returnedEntity.createdDate;
	entity.lastAccessDate = returnedEntity.lastAccessDate;
	entity.lastUpdateDate = returnedEntity.lastUpdateDate;
	entity.status = returnedEntity.status;
	entity.critical_notes = returnedEntity.critical_notes;
	entity.attrs = returnedEntity.attrs;

	return true;
    }

    @Override
    public int update(ContactOrganization entity) throws DataAccessException {
	// Rewrites all 27 columns from the entity, binding id twice: once as a SET value and once for
	// the WHERE clause, so the row keeps the same key. Returns 0 when no row has that id.
	return jdbcTemplate
		.update("UPDATE ContactOrganization SET id=? , cid=? , name=? , im=? , email=? , facebook=? , twitter=? , google=? , yahoo=? , phone=? , address=? , county=? , city=? , state=? , country=? , zipcode=? , tags=? , description=? , lang=? , data=? , createdBy=? , createdDate=? , lastAccessDate=? , lastUpdateDate=? , status=? , critical_notes=? , attrs=?  WHERE id=? ",
			new Object[] { entity.id, entity.cid, entity.name, entity.im, entity.email, entity.facebook,
				entity.twitter, entity.google, entity.yahoo, entity.phone, entity.address, entity.county,
				entity.city, entity.state, entity.country, entity.zipcode, entity.tags, entity.description,
				entity.lang, entity.data, entity.createdBy, entity.createdDate, entity.lastAccessDate,
				entity.lastUpdateDate, entity.status, entity.critical_notes, entity.attrs, entity.id });
    }

    @Override
    public int remove(ContactOrganization entity) throws DataAccessException {
	// Deletes by the entity's id only; the other fields play no part.
	return jdbcTemplate.update("DELETE FROM ContactOrganization WHERE id=?", new Object[] { entity.id });
    }

    @Override
    public int removeByKey(String id) throws DataAccessException {
	// Runs the same statement as remove(ContactOrganization) but takes the key directly.
	return jdbcTemplate.update("DELETE FROM ContactOrganization WHERE id=?", new Object[] { id });
    }

    @Override
    public int existsByKey(String id) throws DataAccessException {
	// Returns the number of rows with this id rather than a boolean, so a missing row gives 0 and
	// callers test for a positive count.
	return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ContactOrganization WHERE id=?", Integer.class,
		new Object[] { id });
    }

    @Override
    public List<ContactOrganization> selectAll() throws DataAccessException {
	// Unfiltered, so the result holds every row in the table. The spaced column list still follows
	// the mapper's index order.
	return jdbcTemplate.query(
		"SELECT id, cid, name, im, email, facebook, twitter, google, yahoo, phone, address, county, city, state, country, zipcode, tags, description, lang, data, createdBy, createdDate, lastAccessDate, lastUpdateDate, status, critical_notes, attrs FROM ContactOrganization",
		MAPPER_ContactOrganization);
    }

    @Override
    public ContactOrganization findByPK(String id) throws DataAccessException {
	List<ContactOrganization> l = jdbcTemplate
		.query("SELECT id,cid,name,im,email,facebook,twitter,google,yahoo,phone,address,county,city,state,country,zipcode,tags,description,lang,data,createdBy,createdDate,lastAccessDate,lastUpdateDate,status,critical_notes,attrs FROM ContactOrganization WHERE id=?",
			MAPPER_ContactOrganization, new Object[] { id });
	// Yields null when no row matches. If several did, only the first returned by the database is
	// kept.
	return l.isEmpty() ? null : l.get(0);
    }

    @Override
    public List<ContactOrganization> findByCid(String cid) throws DataAccessException {
	// Returns every row with this cid, or an empty list when there are none.
	return jdbcTemplate
		.query("SELECT id,cid,name,im,email,facebook,twitter,google,yahoo,phone,address,county,city,state,country,zipcode,tags,description,lang,data,createdBy,createdDate,lastAccessDate,lastUpdateDate,status,critical_notes,attrs FROM ContactOrganization WHERE cid=?",
			MAPPER_ContactOrganization, new Object[] { cid });
    }

    @Override
    public ContactOrganization create(String id, String cid, String name, String im, String email, String facebook,
	    String twitter, String google, String yahoo, String phone, String address, String county, String city,
	    String state, String country, String zipcode, String tags, String description, String lang, String data,
	    String createdBy, Timestamp createdDate, Timestamp lastAccessDate, Timestamp lastUpdateDate,
	    String status, String critical_notes, String attrs) throws DataAccessException {
	// Copies the 27 arguments onto a fresh entity in parameter order, then persists it through
	// insert.
	ContactOrganization obj = new ContactOrganization();
	obj.id = id;
	obj.cid = cid;
	obj.name = name;
	obj.im = im;
	obj.email = email;
	obj.facebook = facebook;
	obj.twitter = twitter;
	obj.google = google;
	obj.yahoo = yahoo;
	obj.phone = phone;
	obj.address = address;
	obj.county = county;
	obj.city = city;
	obj.state = state;
	obj.country = country;
	obj.zipcode = zipcode;
	obj.tags = tags;
	obj.description = description;
	obj.lang = lang;
	obj.data = data;
	obj.createdBy = createdBy;
	obj.createdDate = createdDate;
	obj.lastAccessDate = lastAccessDate;
	obj.lastUpdateDate = lastUpdateDate;
	obj.status = status;
	obj.critical_notes = critical_notes;
	obj.attrs = attrs;
	// Returns the built object only when insert reports exactly one affected row; any other count
	// gives null. A database error surfaces as DataAccessException instead.
	return (1 == this.insert(obj)) ? obj : null;
    }

    @Override
    public ContactOrganization create(String id) throws DataAccessException {
	// Sets only id, so every other column is written with whatever value a new ContactOrganization
	// holds by default.
	ContactOrganization obj = new ContactOrganization();
	obj.id = id;
	return (1 == this.insert(obj)) ? obj : null;
    }

    @Override
    public List<SSS> getContacts(String cid) throws DataAccessException {
	// Selects just id, name and description for this cid. MAPPER_SSS stores them in s1, s2 and s3
	// by position.
	return jdbcTemplate.query("SELECT id, name, description FROM ContactOrganization  WHERE cid=?",
		MAPPER_SSS, new Object[] { cid });
    }

    @Override
    public int remove(String cid, String id) throws DataAccessException {
	// Requires both cid and id to match, so an id stored under a different cid deletes nothing and
	// returns 0.
	return jdbcTemplate.update(" DELETE FROM ContactOrganization  WHERE cid=? AND id=?",
		new Object[] { cid, id });
    }

    @Override
    public int updateIm(ContactOrganization contactOrganization) throws DataAccessException {
	// Each single-field update from here on writes one column for the row with the entity's id and
	// leaves the other columns untouched. The return value is the number of rows changed, which is
	// 0 when the id is unknown.
	return jdbcTemplate.update("UPDATE ContactOrganization SET im=? WHERE id=?", new Object[] {
		contactOrganization.im, contactOrganization.id });
    }

    @Override
    public int updateEmail(ContactOrganization contactOrganization) throws DataAccessException {
	return jdbcTemplate.update("UPDATE ContactOrganization SET email=? WHERE id=?", new Object[] {
		contactOrganization.email, contactOrganization.id });
    }

    @Override
    public int updateFacebook(ContactOrganization contactOrganization) throws DataAccessException {
	return jdbcTemplate.update("UPDATE ContactOrganization SET facebook=? WHERE id=?", new Object[] {
		contactOrganization.facebook, contactOrganization.id });
    }

    @Override
    public int updateTwitter(ContactOrganization contactOrganization) throws DataAccessException {
	return jdbcTemplate.update("UPDATE ContactOrganization SET twitter=? WHERE id=?", new Object[] {
		contactOrganization.twitter, contactOrganization.id });
    }

    @Override
    public int updateGoogle(ContactOrganization contactOrganization) throws DataAccessException {
	return jdbcTemplate.update("UPDATE ContactOrganization SET google=? WHERE id=?", new Object[] {
		contactOrganization.google, contactOrganization.id });
    }

    @Override
    public int updateYahoo(ContactOrganization contactOrganization) throws DataAccessException {
	return jdbcTemplate.update("UPDATE ContactOrganization SET yahoo=? WHERE id=?", new Object[] {
		contactOrganization.yahoo, contactOrganization.id });
    }

    @Override
    public int updatePhone(ContactOrganization contactOrganization) throws DataAccessException {
	return jdbcTemplate.update("UPDATE ContactOrganization SET phone=? WHERE id=?", new Object[] {
		contactOrganization.phone, contactOrganization.id });
    }

    @Override
    public int updateCritical_notes(ContactOrganization contactOrganization) throws DataAccessException {
	return jdbcTemplate.update("UPDATE ContactOrganization SET critical_notes=? WHERE id=?", new Object[] {
		contactOrganization.critical_notes, contactOrganization.id });
    }

    /**
     * Shared by every full-row query in this class. It reads columns by position, not by name: 1
     * is id, 27 is attrs, and 22 to 24 are read as timestamps. Reordering any SELECT's column list
     * would therefore put values into the wrong fields.
     */
    public final static RowMapper<ContactOrganization> MAPPER_ContactOrganization = new RowMapper<ContactOrganization>() {
	@Override
	public ContactOrganization mapRow(ResultSet rs, int rowNum) throws SQLException {
	    ContactOrganization entity = new ContactOrganization();
	    entity.id = rs.getString(1);
	    entity.cid = rs.getString(2);
	    entity.name = rs.getString(3);
	    entity.im = rs.getString(4);
	    entity.email = rs.getString(5);
	    entity.facebook = rs.getString(6);
	    entity.twitter = rs.getString(7);
	    entity.google = rs.getString(8);
	    entity.yahoo = rs.getString(9);
	    entity.phone = rs.getString(10);
	    entity.address = rs.getString(11);
	    entity.county = rs.getString(12);
	    entity.city = rs.getString(13);
	    entity.state = rs.getString(14);
	    entity.country = rs.getString(15);
	    entity.zipcode = rs.getString(16);
	    entity.tags = rs.getString(17);
	    entity.description = rs.getString(18);
	    entity.lang = rs.getString(19);
	    entity.data = rs.getString(20);
	    entity.createdBy = rs.getString(21);
	    entity.createdDate = rs.getTimestamp(22);
	    entity.lastAccessDate = rs.getTimestamp(23);
	    entity.lastUpdateDate = rs.getTimestamp(24);
	    entity.status = rs.getString(25);
	    entity.critical_notes = rs.getString(26);
	    entity.attrs = rs.getString(27);
	    return entity;
	}
    };

    /**
     * Used by getContacts in this class. It fills s1, s2 and s3 from the first three selected
     * columns, so it depends on that query's id, name, description order.
     */
    public final static RowMapper<SSS> MAPPER_SSS = new RowMapper<SSS>() {
	@Override
	public SSS mapRow(ResultSet rs, int rowNum) throws SQLException {
	    SSS obj = new SSS();
	    obj.s1 = rs.getString(1);
	    obj.s2 = rs.getString(2);
	    obj.s3 = rs.getString(3);
	    return obj;
	}
    };

}
