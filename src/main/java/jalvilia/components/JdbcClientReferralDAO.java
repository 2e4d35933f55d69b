/*
 * Stores referral records in the ClientReferral table through Spring's JdbcTemplate, keyed by the
 * pair id and by_id. It also runs join and grouped-count queries that return ContactPerson rows or
 * per-group counts. Callers pass either a ClientReferral or key strings. Write methods return the
 * JDBC affected-row count. Read methods build results with the static positional mappers, so each
 * SELECT list must keep the column order its mapper reads. The create overloads build a model,
 * insert it, and return it only when exactly one row was written.
 */
package jalvilia.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import mm.util.v.SI;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcClientReferralDAO implements ClientReferralDAO {

	/**
	 * The injected template is the only state, shared by every method, so no data is carried
	 * between calls.
	 */
	@Autowired
    private JdbcTemplate jdbcTemplate;

	@Override
	public int insert(ClientReferral m) throws DataAccessException {
		// Binds the six fields in placeholder order and returns the affected row count, which both
		// create overloads compare with 1.
		return jdbcTemplate.update("INSERT INTO ClientReferral (id,by_id,ref_type,cid,createdBy,createdDate) VALUES (?,?,?,?,?,?)",
				m.id,m.by_id,m.ref_type,m.cid,m.createdBy,m.createdDate);
	}

	@Override
	public boolean select(ClientReferral m) throws DataAccessException {
		// Looks up by the composite key (id, by_id); MAPPER_ClientReferral reads by position, so
		// this column list must keep its order.
		List<ClientReferral> list = jdbcTemplate.query("SELECT id,by_id,ref_type,cid,createdBy,createdDate FROM ClientReferral WHERE id=? AND by_id=?" , MAPPER_ClientReferral,
				m.id,m.by_id);
		// If several rows match, only the first is used; on no match the method returns false and
		// leaves m unchanged.
		ClientReferral t = (list.isEmpty()) ? null : list.get(0);
		if( t == null ) return false;
		// Only the non-key fields are copied back, so the caller's object serves both as the key
		// input and as the result.
		m.ref_type = t.ref_type;
		m.cid = t.cid;
		m.createdBy = t.createdBy;
		m.createdDate = t.createdDate;
		return true;
	}

	@Override
	public int update(ClientReferral m) throws DataAccessException {
		// Every column is rewritten, with id and by_id set to the same values used in WHERE, so
		// the key cannot change here; returns 0 when no row has that key.
		return jdbcTemplate.update("UPDATE ClientReferral SET "
		+ "id=? , by_id=? , ref_type=? , cid=? , createdBy=? , createdDate=? "
		+ " WHERE "
		+ "id=? " + " AND " + "by_id=? ",
		m.id,m.by_id,m.ref_type,m.cid,m.createdBy,m.createdDate,
		m.id,m.by_id
		);
	}

	@Override
	public int remove(ClientReferral m) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM ClientReferral WHERE id=? AND by_id=?", m.id,m.by_id);
	}

	@Override
	public int removeByKey(String id,String by_id) throws DataAccessException {
		// Same statement as remove(ClientReferral) and remove(String, String), taking the key as
		// plain strings.
		return jdbcTemplate.update("DELETE FROM ClientReferral WHERE id=? AND by_id=?", id,by_id);
	}

	@Override
	public int existsByKey(String id,String by_id) throws DataAccessException {
		// Returns the matching row count rather than a boolean, so 0 means absent.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ClientReferral WHERE id=? AND by_id=?", Integer.class, id,by_id);
	}

	@Override
	public List<ClientReferral> selectAll() throws DataAccessException{
        return jdbcTemplate.query("SELECT id, by_id, ref_type, cid, createdBy, createdDate FROM ClientReferral", MAPPER_ClientReferral);
	}

	@Override
	public List<ClientReferral> findById(String id) throws DataAccessException{
		// Matches on id alone, so one id can return several rows, one per by_id.
		return jdbcTemplate.query("SELECT id,by_id,ref_type,cid,createdBy,createdDate FROM ClientReferral WHERE id=?", MAPPER_ClientReferral,id);
	}

	@Override
	public List<ClientReferral> findById_by(String by_id) throws DataAccessException{
		return jdbcTemplate.query("SELECT id,by_id,ref_type,cid,createdBy,createdDate FROM ClientReferral WHERE by_id=?", MAPPER_ClientReferral,by_id);
	}

	@Override
	public ClientReferral create(String id, String by_id, String ref_type, String cid, String createdBy, Timestamp createdDate)
	throws DataAccessException {

		ClientReferral m = new ClientReferral();
		m.id = id;
		m.by_id = by_id;
		m.ref_type = ref_type;
		m.cid = cid;
		m.createdBy = createdBy;
		m.createdDate = createdDate;
		// The model is returned only when the insert reports exactly one row; any other count
		// gives null.
		return (1 == insert(m)) ? m : null;
	}

	@Override
	public ClientReferral create(String id, String by_id) throws DataAccessException {

		// Only the key is set, so the other four columns receive whatever a new ClientReferral
		// holds.
		ClientReferral m = new ClientReferral();
		m.id = id;
		m.by_id = by_id;
		return (1 == insert(m)) ? m : null;
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	////////////////// BEGIN_CUSTOMIZED_SECTION   ///////////////////////////////////////////

	//find contacts who are referred by a user
	@Override
	public List<ContactPerson> getReferralsById_by(String by_id, String cid, int limit,int offset) throws DataAccessException{
		// Joins contacts to referrals on both cid and id, filters by company and referrer, and
		// pages with bound LIMIT and OFFSET, e.g. limit 20 with offset 40 skips 40 matches and
		// returns at most the next 20; the 47 columns must stay in MAPPER_ContactPerson's order.
		return jdbcTemplate.query("SELECT c.id, c.uid, c.cid, c.last_name, c.first_name, c.middle_name, c.preferred_name, c.alt_names, c.salutation, c.suffix, c.gender, c.birthday, c.marriage_status, c.email, c.alt_email, c.phone_number_3, c.phone_number_2, c.phone_number_1, c.fax, c.address, c.county, c.city, c.state, c.country, c.zipcode, c.company, c.job_title, c.web_page, c.notes, c.lang, c.member_id, c.member_type, c.createdBy, c.created, c.modifiedBy, c.modified, c.accessed, c.effective_date, c.refs, c.type, c.status, c.proxy, c.tags, c.img, c.critical_notes, c.workflows, c.attrs" +
		" FROM ContactPerson c JOIN ClientReferral r ON c.cid=r.cid AND c.id=r.id" +
		" WHERE r.cid=? AND r.by_id=?" +
 	        " LIMIT ? "
	        + " OFFSET ?"
		, MAPPER_ContactPerson,cid,by_id,limit,offset);
	}

	@Override
	public int remove(String id, String by_id) throws DataAccessException{
		return jdbcTemplate.update(" DELETE FROM  ClientReferral  WHERE id=? AND by_id=?", id,by_id);
	}

	@Override
	public int removeByPrefix(String id, String by_id_prefix) throws DataAccessException{
		// by_id_prefix goes unchanged into LIKE, so the caller must add the wildcard: "camp%"
		// deletes rows for this id whose by_id starts with camp, while a value without % matches
		// only equal by_id values (an underscore still matches any one character).
		return jdbcTemplate.update(" DELETE FROM  ClientReferral  WHERE id=? AND by_id like ?", id,by_id_prefix);
	}

	//find contacts who are driven from a kind of reference
	@Override
	public List<ContactPerson> getLeadsByType(String cid, String ref_type, String s, String e) throws DataAccessException{
		// Both date bounds are exclusive strings compared by the database, so a referral created
		// exactly at s or e is left out; arguments bind as cid, s, e, ref_type to match the
		// placeholders.
		return jdbcTemplate.query("SELECT p.id, p.uid, p.cid, p.last_name, p.first_name, p.middle_name, p.preferred_name, p.alt_names, p.salutation, p.suffix, p.gender, p.birthday, p.marriage_status, p.email, p.alt_email, p.phone_number_3, p.phone_number_2, p.phone_number_1, p.fax, p.address, p.county, p.city, p.state, p.country, p.zipcode, p.company, p.job_title, p.web_page, p.notes, p.lang, p.member_id, p.member_type, p.createdBy, p.created, p.modifiedBy, p.modified, p.accessed, p.effective_date, p.refs, p.type, p.status, p.proxy, p.tags, p.img, p.critical_notes, p.workflows, p.attrs" +
		" FROM ContactPerson p JOIN ClientReferral r ON p.cid=r.cid AND p.id=r.id"+
		" WHERE p.cid=? AND r.createdDate > ? AND createdDate < ? AND r.ref_type=?", MAPPER_ContactPerson,cid,s,e,ref_type);
	}

	//find contacts who are driven from a campaign
	@Override
	public List<ContactPerson> getLeadsByCampaign(String cid, String campId, String s, String e) throws DataAccessException{
		// Same join and date window as getLeadsByType, but campId is matched against the referrer
		// column by_id.
		return jdbcTemplate.query("SELECT p.id, p.uid, p.cid, p.last_name, p.first_name, p.middle_name, p.preferred_name, p.alt_names, p.salutation, p.suffix, p.gender, p.birthday, p.marriage_status, p.email, p.alt_email, p.phone_number_3, p.phone_number_2, p.phone_number_1, p.fax, p.address, p.county, p.city, p.state, p.country, p.zipcode, p.company, p.job_title, p.web_page, p.notes, p.lang, p.member_id, p.member_type, p.createdBy, p.created, p.modifiedBy, p.modified, p.accessed, p.effective_date, p.refs, p.type, p.status, p.proxy, p.tags, p.img, p.critical_notes, p.workflows, p.attrs" +
		" FROM ContactPerson p JOIN ClientReferral r ON p.cid=r.cid AND p.id=r.id"+
		" WHERE p.cid=? AND r.createdDate > ? AND r.createdDate < ? AND r.by_id=?", MAPPER_ContactPerson,cid,s,e,campId);
	}

	@Override
 	public List<SI> getLeadSouceTypeCounts(String cid, String s, String e) throws DataAccessException{
        	// Groups referrals in the window by ref_type; MAPPER_SI puts ref_type into s1 and the
        	// count into i1.
        	return jdbcTemplate.query("SELECT ref_type, count(id) FROM ClientReferral " +
			" WHERE cid=? AND createdDate > ? AND createdDate < ? GROUP BY ref_type", MAPPER_SI,cid,s,e);
	}

	@Override
 	public List<SI> getLeadSouceTypeCounts(String company_id, String brand_id, String dept_name, String s, String e) throws DataAccessException{
        	// Only company_id and the window are bound, so the result equals the three-argument
        	// overload called with company_id as cid.
        	return jdbcTemplate.query("SELECT ref_type, count(id) FROM ClientReferral " +
			" WHERE cid=? AND createdDate > ? AND createdDate < ? GROUP BY ref_type", MAPPER_SI,company_id,s,e);
	}

	@Override
	public List<SI> getLeadCountsByCidReftype(String cid, String ref_type, String s, String e) throws DataAccessException{
        	// Counts referrals per by_id for one ref_type, largest total first; each result holds
        	// by_id in s1 and the total in i1.
        	return jdbcTemplate.query("SELECT by_id, count(id) as total FROM ClientReferral " +
			" WHERE cid=? AND createdDate > ? AND createdDate < ? AND ref_type=?" +
			" GROUP BY by_id ORDER BY total DESC", MAPPER_SI,cid,s,e,ref_type);
	}

	@Override
	public int updateRef_type(ClientReferral m) throws DataAccessException {
		// Changes only ref_type for the row with this key; every other column keeps its stored
		// value.
		return jdbcTemplate.update("UPDATE ClientReferral SET ref_type=? WHERE id=? AND by_id=?",
			m.ref_type,m.id,m.by_id
		);
	}


	////////////////// END_CUSTOMIZED_SECTION   /////////////////////////////////////////
	/////////////////////////////////////////////////////////////////////////////////////////

	public static final RowMapper<ClientReferral> MAPPER_ClientReferral = new RowMapper<ClientReferral>() {
		@Override
		public ClientReferral mapRow(ResultSet rs, int rowNum) throws SQLException {
			// Reads positions 1 to 6 as id, by_id, ref_type, cid, createdBy and createdDate, the
			// order of every ClientReferral SELECT here.
			ClientReferral m = new ClientReferral();
			m.id = rs.getString(1);
			m.by_id = rs.getString(2);
			m.ref_type = rs.getString(3);
			m.cid = rs.getString(4);
			m.createdBy = rs.getString(5);
			m.createdDate = rs.getTimestamp(6);
			return(m);
		}
	};

	/**
	 * Maps the 47-column contact projection of the three join queries by position; birthday and
	 * effective_date are read as dates, while created, modified and accessed are read as
	 * timestamps.
	 */
	public static final RowMapper<ContactPerson> MAPPER_ContactPerson = new RowMapper<ContactPerson>() {
		@Override
		public ContactPerson mapRow(ResultSet rs, int rowNum) throws SQLException {
			ContactPerson m = new ContactPerson();
			m.id = rs.getString(1);
			m.uid = rs.getString(2);
			m.cid = rs.getString(3);
			m.last_name = rs.getString(4);
			m.first_name = rs.getString(5);
			m.middle_name = rs.getString(6);
			m.preferred_name = rs.getString(7);
			m.alt_names = rs.getString(8);
 			m.salutation = rs.getString(9);
			m.suffix = rs.getString(10);
			m.gender = rs.getString(11);
			m.birthday = rs.getDate(12);
			m.marriage_status = rs.getString(13);
			m.email = rs.getString(14);
			m.alt_email = rs.getString(15);
			m.phone_number_3 = rs.getString(16);
			m.phone_number_2 = rs.getString(17);
			m.phone_number_1 = rs.getString(18);
			m.fax = rs.getString(19);
			m.address = rs.getString(20);
			m.county = rs.getString(21);
			m.city = rs.getString(22);
			m.state = rs.getString(23);
			m.country = rs.getString(24);
			m.zipcode = rs.getString(25);
			m.company = rs.getString(26);
			m.job_title = rs.getString(27);
			m.web_page = rs.getString(28);
			m.notes = rs.getString(29);
			m.lang = rs.getString(30);
			m.member_id = rs.getString(31);
			m.member_type = rs.getString(32);
			m.createdBy = rs.getString(33);
			m.created = rs.getTimestamp(34);
			m.modifiedBy = rs.getString(35);
			m.modified = rs.getTimestamp(36);
			m.accessed = rs.getTimestamp(37);
			m.effective_date = rs.getDate(38);
			m.refs = rs.getString(39);
			m.type = rs.getString(40);
			m.status = rs.getString(41);
			m.proxy = rs.getString(42);
			m.tags = rs.getString(43);
			m.img = rs.getString(44);
			m.critical_notes = rs.getString(45);
			m.workflows = rs.getString(46);
			m.attrs = rs.getString(47);
			return(m);
		}
	};

	/**
	 * Shared by the grouped-count queries: column 1 becomes s1 and column 2 becomes i1, with
	 * getInt turning a SQL NULL into 0.
	 */
	public static final RowMapper<SI> MAPPER_SI = new RowMapper<SI>() {
		@Override
		public SI mapRow(ResultSet rs, int rowNum) throws SQLException {
			SI m = new SI();
			m.s1 = rs.getString(1);
			m.i1 = rs.getInt(2);
			return(m);
		}
	};

}
