/*
 * Reads and writes ContactList rows through Spring's JdbcTemplate, and also answers read-only
 * questions about a list's members, the contacts behind them and the marketing campaigns tied to
 * it. Every method sends one SQL statement with positional parameters through the injected
 * template. Rows come back through three static RowMapper constants that read columns by position,
 * so each SELECT must list its columns in the order its mapper expects. select fills a caller's
 * object in place, while findByPK returns a new one. The create overloads build an object, pass it
 * to insert, and return it only when exactly one row was written.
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
public class JdbcContactListDAO implements ContactListDAO
{
	/**
	 * Injected by Spring and used by every method. It is null if the class is built with new
	 * outside the container.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	@Override
	public int insert(ContactList e) throws DataAccessException 
	{
		// Returns the number of rows inserted. All ten columns are always listed, so fields left
		// null are written as NULL and column defaults in the database are not applied.
		return jdbcTemplate.update(
        "INSERT INTO ContactList (id,name,cid,createdBy,created,lastUpdateDate,status,config,description,attrs)"
        + " VALUES "
        + "(?,?,?,?,?,?,?,?,?,?)"
        , new Object[] {
        		e.id,
        		e.name,
        		e.cid,
        		e.createdBy,
        		e.created,
        		e.lastUpdateDate,
        		e.status,
        		e.config,
        		e.description,
        		e.attrs
        });
	}

	@Override
	public boolean select(ContactList e) throws DataAccessException 
	{
	// Looks the row up by e.id and copies every other field from the first match into e, leaving
	// id as given. With no match it returns false and leaves e unchanged.
	ContactList ref = null;
    List<ContactList> items = jdbcTemplate.query(
        "SELECT id,name,cid,createdBy,created,lastUpdateDate,status,config,description,attrs"
        + " FROM ContactList"
        + " WHERE id=?"
        , MAPPER_ContactList
        , new Object[] {
        		e.id
        });
    ref = items.isEmpty() ? null : items.get(0);
    if (ref == null)
    {
    	return false;
    }
    e.name=ref.name;
	e.cid=ref.cid;
	e.createdBy=ref.createdBy;
	e.created=ref.created;
	e.lastUpdateDate=ref.lastUpdateDate;
	e.status=ref.status;
	e.config=ref.config;
	e.description=ref.description;
	e.attrs=ref.attrs;
    return true;
	}

	@Override
	public int update(ContactList e) throws DataAccessException {
		// e.id is bound both in SET and in WHERE, so the key is rewritten to its own value and
		// cannot be changed here. Returns 0 when no row has that id.
		return jdbcTemplate.update( 
		        "UPDATE ContactList SET"
		        + " id=?"
		        + " , name=?"
		        + " , cid=?"
		        + " , createdBy=?"
		        + " , created=?"
		        + " , lastUpdateDate=?"
		        + " , status=?"
		        + " , config=?"
		        + " , description=?"
		        + " , attrs=? "
		        + " WHERE id=? "
		        , new Object[] {
		        		e.id,
		        		e.name,
		        		e.cid,
		        		e.createdBy,
		        		e.created,
		        		e.lastUpdateDate,
		        		e.status,
		        		e.config,
		        		e.description,
		        		e.attrs,
		        		e.id
		        });

	}

	@Override
	public int remove(ContactList e) throws DataAccessException {
		// Only e.id is used. The call behaves the same as removeByKey(e.id).
		return jdbcTemplate.update(
		        "DELETE FROM ContactList WHERE id=?"
		        , new Object[] {
		        		e.id
		        });

	}

	@Override
	public int removeByKey(String id) throws DataAccessException 
	{
		return jdbcTemplate.update(
	        "DELETE FROM ContactList WHERE id=?"
	        , new Object[] {
	                id
	        });
	}

	@Override
	public int existsByKey(String id) throws DataAccessException 
	{
		// COUNT(*) always yields one row, so queryForObject returns a number that unboxes safely.
		// The result is a count (0 when absent), not a boolean.
		int count = jdbcTemplate.queryForObject(
	        "SELECT COUNT(*) FROM ContactList WHERE id=?"
	        , Integer.class
	        , new Object[] {
	                id
	        });
	    return count;
	}

	@Override
	public List<ContactList> selectAll() throws DataAccessException 
	{
		// No ORDER BY is given, so the order of the rows is whatever the database returns.
		return jdbcTemplate.query(
	        "SELECT"
	        + " id, name, cid, createdBy, created, lastUpdateDate, status, config, description, attrs"
	        + " FROM ContactList"
	        , MAPPER_ContactList);
	}

	@Override
	public ContactList findByPK(String id) throws DataAccessException 
	{
		ContactList record = null;
	    // Returns null when the id is not found. If several rows share the id, only the first is
	    // returned.
	    List<ContactList> records = jdbcTemplate.query(
	        "SELECT id,name,cid,createdBy,created,lastUpdateDate,status,config,description,attrs"
	        + " FROM ContactList"
	        + " WHERE id=?", MAPPER_ContactList
	        , new Object[] {id});
	    record = records.isEmpty() ? null : records.get(0);
	    return record;
	}
	
	@Override
	public List<ContactList> findByCid(String id) throws DataAccessException {
		// The argument named id is compared against the cid column, so this returns every list of
		// that cid, or an empty list.
		return jdbcTemplate.query(
	        "SELECT id,name,cid,createdBy,created,lastUpdateDate,status,config,description,attrs"
	        + " FROM ContactList"
	        + " WHERE cid=?", 
	        MAPPER_ContactList,
	        new Object[] {id});
	}

	  /**
	   * Returns the filled object only when insert reports one row. Otherwise it returns null, and
	   * database errors surface as DataAccessException from insert.
	   */
	  @Override
	  public ContactList create (
	      String id_
	      , String name_
	      , String cid_
	      , String createdBy_
	      , Timestamp created_
	      , Timestamp lastUpdateDate_
	      , String status_
	      , String config_
	      , String description_
	      , String attrs_
	  ) throws DataAccessException
	  {
	    ContactList e = new ContactList();
	    e.id = id_;
	    e.name = name_;
	    e.cid = cid_;
	    e.createdBy = createdBy_;
	    e.created = created_;
	    e.lastUpdateDate = lastUpdateDate_;
	    e.status = status_;
	    e.config = config_;
	    e.description = description_;
	    e.attrs = attrs_;
	    int ret = insert(e);
	    return ret == 1 ? e : null;
	  }
	  
	  /**
	   * Only id is set, so insert writes NULL into the other nine columns.
	   */
	  @Override
	  public ContactList create (String id) throws DataAccessException
	  {
		    ContactList e = new ContactList();
		    e.id = id;
		    int ret = insert(e);
		    return ret == 1 ? e : null;
		  }

	/**
	 * Parameters are bound as cid then id to match the placeholder order m.cid, m.list_id. Without
	 * GROUP BY, COUNT returns one row, so an empty list gives 0 rather than null.
	 */
	@Override
	public Integer countContacts(String id, String cid) throws DataAccessException 
	{
		Integer ret = null;
	    List<Integer> items = jdbcTemplate.queryForList(
	        "SELECT count(*) FROM ContactListMember m"
	        + " WHERE m.cid=? AND m.list_id=?"
	        , Integer.class
	        , new Object[] {
	        		cid,
	                id
	        });
	    ret = items.isEmpty() ? null : items.get(0);
	    return ret;
	}

	@Override
	public List<ContactPerson> getContacts(String id, String cid, int n, int skip) throws DataAccessException 
	{
		// Members are joined to people on both cid and contact id. n is the LIMIT and skip the
		// OFFSET, so n=20, skip=40 returns the third page of 20. There is no ORDER BY, so pages
		// are not bound to a fixed order. The 47 selected columns must stay in
		// MAPPER_ContactPerson's order.
		return jdbcTemplate.query(
		        "SELECT c.id, c.uid, c.cid, c.last_name, c.first_name, c.middle_name,"
		        + " c.preferred_name, c.alt_names, c.salutation, c.suffix, c.gender, c.birthday,"
		        + " c.marriage_status, c.email, c.alt_email, c.phone_number_3, c.phone_number_2, c.phone_number_1,"
		        + " c.fax, c.address, c.county, c.city, c.state,"
		        + " c.country, c.zipcode, c.company, c.job_title, c.web_page,"
		        + " c.notes, c.lang, c.member_id, c.member_type, c.createdBy,"
		        + " c.created, c.modifiedBy, c.modified, c.accessed, c.effective_date,"
		        + " c.refs, c.type, c.status, c.proxy, c.tags,"
		        + " c.img, c.critical_notes, c.workflows, c.attrs"
		        + " FROM ContactPerson c JOIN ContactListMember m"
		        + " ON m.cid=c.cid AND c.id=m.contact_id"
		        + " WHERE m.cid=? AND m.list_id=? LIMIT ?  OFFSET ?"
		        , MAPPER_ContactPerson
		        , new Object[] {cid, id, n, skip});
	}
	
	/**
	 * Filters on contact_id alone, so lists of any cid in which that contact id is a member are
	 * returned.
	 */
	@Override
	public List<ContactList> getContactListsByContact(String contact_id) throws DataAccessException
	{
		// The join on cid keeps lists and members of different cids apart.
		return jdbcTemplate.query(
		        "SELECT s.id, s.name, s.cid, s.createdBy, s.created,"
		        + " s.lastUpdateDate, s.status, s.config, s.description, s.attrs"
		        + " FROM ContactList s JOIN ContactListMember m"
		        + " ON m.list_id=s.id AND m.cid=s.cid"
		        + " WHERE m.contact_id=?"
		        , MAPPER_ContactList
		        , new Object[] {contact_id});
	}
	
	@Override
	public List<MarketingCampaign> getCampaigns(String listId, String cid,
			int n, int skip) throws DataAccessException 
	{
		// SELECT * relies on the MarketingCampaign table's own column order matching the 19
		// positions read by MAPPER_MarketingCampaign. Paging works as in getContacts.
		return jdbcTemplate.query(
			        "SELECT * FROM MarketingCampaign " 
			        + " WHERE cid=? AND contact_list=?"
			        + " LIMIT ? OFFSET ?"
			        , MAPPER_MarketingCampaign
			        , new Object[] {
			        		cid,			        		
			                listId,
			                n,
			                skip
			        });
	}


	/**
	 * Returns null when no list has that id, and the first name when several do.
	 */
	@Override
	public String getNameById(String id) throws DataAccessException 
	{
		String ret = null;
	    List<String> items = jdbcTemplate.queryForList(
	        "SELECT name"
	        + " FROM ContactList "
	        + " WHERE id=?"
	        , String.class
	        , new Object[] {
	                id
	        });
	    ret = items.isEmpty() ? null : items.get(0);
	    return ret;
	}

	/**
	 * Unlike the two-argument overload, this counts members of the list id across every cid.
	 */
	@Override
	public Integer countContacts(String id) throws DataAccessException 
	{
		Integer ret = null;
	    List<Integer> items = jdbcTemplate.queryForList(
	        "SELECT count(*) FROM ContactListMember "
	        + " WHERE list_id = ?"
	        , Integer.class
	        , new Object[] {
	                id
	        });
	    ret = items.isEmpty() ? null : items.get(0);
	    return ret;
	}

	/**
	 * Counts campaigns whose contact_list column equals the id, across every cid.
	 */
	@Override
	public Integer countCampaigns(String id) throws DataAccessException 
	{
		Integer ret = null;
	    List<Integer> items = jdbcTemplate.queryForList(
	        "SELECT count(*) FROM MarketingCampaign "
	        + " WHERE contact_list = ?"
	        , Integer.class
	        , new Object[] {
	                id
	        });
	    ret = items.isEmpty() ? null : items.get(0);
	    return ret;
	}
	
	/**
	 * Writes only attrs and leaves the other columns as they are. Returns 0 when the id is absent.
	 */
	@Override
	public int updateAttrs(ContactList e) throws DataAccessException
	{
		return jdbcTemplate.update( 
		        "UPDATE ContactList"
		        + " SET attrs=? WHERE id=?"
		        , new Object[] {e.attrs, e.id});
	}

	/**
	 * Reads columns 1 to 10 by position: id, name, cid, createdBy, created, lastUpdateDate,
	 * status, config, description, attrs. Every ContactList query above selects them in this
	 * order.
	 */
	public static final RowMapper<ContactList> MAPPER_ContactList = new RowMapper<ContactList>()
	{
		@Override
	    public ContactList mapRow(ResultSet rs, int rwNumber) throws SQLException 
	    {
			ContactList it = new ContactList();
			it.id = rs.getString(1);
			it.name = rs.getString(2);
			it.cid = rs.getString(3);
			it.createdBy = rs.getString(4);
			it.created = rs.getTimestamp(5);
			it.lastUpdateDate = rs.getTimestamp(6);
			it.status = rs.getString(7);
			it.config = rs.getString(8);
			it.description = rs.getString(9);
			it.attrs = rs.getString(10);
			return it;
	    }
	};

	/**
	 * Reads 47 columns by position. birthday and effective_date are read as dates, and created,
	 * modified and accessed as timestamps.
	 */
	public static final RowMapper<ContactPerson> MAPPER_ContactPerson = new RowMapper<ContactPerson>()
	{
		@Override
	    public ContactPerson mapRow(ResultSet rs, int rwNumber) throws SQLException 
	    {
			ContactPerson it = new ContactPerson();
			it.id = rs.getString(1);
			it.uid = rs.getString(2);
			it.cid = rs.getString(3);
			it.last_name = rs.getString(4);
			it.first_name = rs.getString(5);
			it.middle_name = rs.getString(6);
			it.preferred_name = rs.getString(7);
			it.alt_names = rs.getString(8);
			it.salutation = rs.getString(9);
			it.suffix = rs.getString(10);
			it.gender = rs.getString(11);
			it.birthday = rs.getDate(12);
			it.marriage_status = rs.getString(13);
			it.email = rs.getString(14);
			it.alt_email = rs.getString(15);
			it.phone_number_3 = rs.getString(16);
			it.phone_number_2 = rs.getString(17);
			it.phone_number_1 = rs.getString(18);
			it.fax = rs.getString(19);
			it.address = rs.getString(20);
			it.county = rs.getString(21);
			it.city = rs.getString(22);
			it.state = rs.getString(23);
			it.country = rs.getString(24);
			it.zipcode = rs.getString(25);
			it.company = rs.getString(26);
			it.job_title = rs.getString(27);
			it.web_page = rs.getString(28);
			it.notes = rs.getString(29);
			it.lang = rs.getString(30);
			it.member_id = rs.getString(31);
			it.member_type = rs.getString(32);
			it.createdBy = rs.getString(33);
			it.created = rs.getTimestamp(34);
			it.modifiedBy = rs.getString(35);
			it.modified = rs.getTimestamp(36);
			it.accessed = rs.getTimestamp(37);
			it.effective_date = rs.getDate(38);
			it.refs = rs.getString(39);
			it.type = rs.getString(40);
			it.status = rs.getString(41);
			it.proxy = rs.getString(42);
			it.tags = rs.getString(43);
			it.img = rs.getString(44);
			it.critical_notes = rs.getString(45);
			it.workflows = rs.getString(46);
			it.attrs = rs.getString(47);
			return it;
	    }
	};	
	/**
	 * Reads 19 columns by position and is used with SELECT * in getCampaigns.
	 */
	public static final RowMapper<MarketingCampaign> MAPPER_MarketingCampaign = new RowMapper<MarketingCampaign>()
	{
		@Override
	    public MarketingCampaign mapRow(ResultSet rs, int rwNumber) throws SQLException 
	    {
			MarketingCampaign it = new MarketingCampaign();
			it.id = rs.getString(1);
			it.cid = rs.getString(2);
			it.name = rs.getString(3);
			it.type = rs.getString(4);
			it.description = rs.getString(5);
			it.title = rs.getString(6);
			it.content = rs.getString(7);
			it.contact_list = rs.getString(8);
			it.contact_filter = rs.getString(9);
			it.recurrence_schedule = rs.getString(10);
			it.sg_template = rs.getString(11);
			it.sg_suppression_group = rs.getString(12);
			it.from_address = rs.getString(13);
			it.status = rs.getString(14);
			it.createdBy = rs.getString(15);
			it.created = rs.getTimestamp(16);
			it.lastAccessDate = rs.getTimestamp(17);
			it.lastUpdateDate = rs.getTimestamp(18);
			it.attrs = rs.getString(19);
			return it;
	    }
	};

}
