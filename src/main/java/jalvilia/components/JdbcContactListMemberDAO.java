/*
 * Reads and writes ContactListMember rows, each keyed by the pair list_id and contact_id, through
 * Spring's JdbcTemplate. Every method sends one positional-parameter statement. Rows are read back
 * through MAPPER_ContactListMember, which takes columns by position, so each SELECT lists them in
 * its order. The create overloads insert a new object and return it only when one row was written.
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
public class JdbcContactListMemberDAO implements ContactListMemberDAO
{
	/**
	 * Injected by Spring and used by every method.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	@Override
	public int insert(ContactListMember e) throws DataAccessException 
	{
		// Returns the rows inserted. All six columns are listed, so null fields are stored as NULL
		// rather than as column defaults.
		return jdbcTemplate.update(
        "INSERT INTO ContactListMember (list_id,contact_id,cid,tag,createdBy,created)"
        + " VALUES "
        + "(?,?,?,?,?,?)"
        , new Object[] {
        		e.list_id,
        		e.contact_id,
        		e.cid,
        		e.tag,
        		e.createdBy,
        		e.created
        });
	}

	@Override
	public boolean select(ContactListMember e) throws DataAccessException 
	{
	// Matches on both key columns and copies cid, tag, createdBy and created from the first hit
	// into e. Returns false and leaves e untouched when nothing matches.
	ContactListMember ref = null;
    List<ContactListMember> items = jdbcTemplate.query(
        "SELECT list_id,contact_id,cid,tag,createdBy,created"
        + " FROM ContactListMember"
        + " WHERE list_id=? AND contact_id=?"
        , MAPPER_ContactListMember
        , new Object[] {
        		e.list_id,
        		e.contact_id
        });
    ref = items.isEmpty() ? null : items.get(0);
    if (ref == null)
    {
    	return false;
    }
    e.cid=ref.cid;
	e.tag=ref.tag;
	e.createdBy=ref.createdBy;
	e.created=ref.created;
    return true;
	}

	@Override
	public int update(ContactListMember e) throws DataAccessException {
		// Both key columns appear in SET and WHERE with the same values, so the key cannot be
		// moved to another list or contact here.
		return jdbcTemplate.update( 
		        "UPDATE ContactListMember SET"
		        + " list_id=?"
		        + " , contact_id=?"
		        + " , cid=?"
		        + " , tag=?"
		        + " , createdBy=?"
		        + " , created=? "
		        + " WHERE list_id=? "
		        + " AND contact_id=? "
		        , new Object[] {
		        		e.list_id,
		        		e.contact_id,
		        		e.cid,
		        		e.tag,
		        		e.createdBy,
		        		e.created,
		        		e.list_id,
		        		e.contact_id
		        });

	}

	@Override
	public int remove(ContactListMember e) throws DataAccessException {
		return jdbcTemplate.update(
		        "DELETE FROM ContactListMember WHERE list_id=? AND contact_id=?"
		        , new Object[] {
		        		e.list_id,
		        		e.contact_id
		        });

	}

	@Override
	public int removeByKey(String list_id, String contact_id) throws DataAccessException 
	{
		return jdbcTemplate.update(
	        "DELETE FROM ContactListMember WHERE list_id=? AND contact_id=?"
	        , new Object[] {
	                list_id,
	                contact_id
	        });
	}

	@Override
	public int existsByKey(String list_id, String contact_id) throws DataAccessException 
	{
		// COUNT(*) always returns one row, so the result is a count that is 0 when the pair is
		// absent.
		int count = jdbcTemplate.queryForObject(
	        "SELECT COUNT(*) FROM ContactListMember WHERE list_id=? AND contact_id=?"
	        , Integer.class
	        , new Object[] {
	                list_id,
	                contact_id
	        });
	    return count;
	}

	@Override
	public List<ContactListMember> selectAll() throws DataAccessException 
	{
		return jdbcTemplate.query(
	        "SELECT"
	        + " list_id, contact_id, cid, tag, createdBy, created"
	        + " FROM ContactListMember"
	        , MAPPER_ContactListMember);
	}

	  @Override
	  public ContactListMember create (
	      String list_id_
	      , String contact_id_
	      , String cid_
	      , String tag_
	      , String createdBy_
	      , Timestamp created_
	  ) throws DataAccessException
	  {
	    // Returns null unless insert reports exactly one row.
	    ContactListMember e = new ContactListMember();
	    e.list_id = list_id_;
	    e.contact_id = contact_id_;
	    e.cid = cid_;
	    e.tag = tag_;
	    e.createdBy = createdBy_;
	    e.created = created_;
	    int ret = insert(e);
	    return ret == 1 ? e : null;
	  }
	  
	  @Override
	  public ContactListMember create (String list_id, String contact_id) throws DataAccessException
	  {
		    // cid stays null, and the joins in JdbcContactListDAO compare m.cid with equality, so
		    // such a member is not found by getContacts, getContactListsByContact or the
		    // cid-filtered count.
		    ContactListMember e = new ContactListMember();
		    e.list_id = list_id;
		    e.contact_id = contact_id;
		    int ret = insert(e);
		    return ret == 1 ? e : null;
		  }

	
	/**
	 * Reads list_id, contact_id, cid, tag, createdBy and created as columns 1 to 6.
	 */
	public static final RowMapper<ContactListMember> MAPPER_ContactListMember = new RowMapper<ContactListMember>()
	{
		@Override
	    public ContactListMember mapRow(ResultSet rs, int rwNumber) throws SQLException 
	    {
			ContactListMember it = new ContactListMember();
			it.list_id = rs.getString(1);
			it.contact_id = rs.getString(2);
			it.cid = rs.getString(3);
			it.tag = rs.getString(4);
			it.createdBy = rs.getString(5);
			it.created = rs.getTimestamp(6);
			return it;
	    }
	};

}
