/*
 * Stores the links between an email and a user in the EmailUser table through an injected
 * JdbcTemplate, keyed by the pair emailId and uid. Every key-based method binds both columns
 * together, and rows are read back through MAPPER_EmailUser by column position.
 */
package mm.app.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 * Implementation of {@link EmailUserDAO} interface based on Spring's {@link org.springframework.jdbc.core.JdbcTemplate}.
 */
@Repository
public class JdbcEmailUserDAO implements EmailUserDAO {

	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	@Override
	public int insert( EmailUser m ) throws DataAccessException {
		return jdbcTemplate.update
		("INSERT INTO EmailUser (emailId,uid,utype,status,cid) VALUES (?,?,?,?,?)",
		new Object[] {m.emailId, m.uid, m.utype, m.status, m.cid});
	}

	@Override
	public boolean select( EmailUser m ) throws DataAccessException {
		// Both key parts must be set on m. A match fills utype, status and cid into m and returns
		// true; no match returns false with m unchanged.
		List<EmailUser> l = jdbcTemplate.query("SELECT emailId,uid,utype,status,cid FROM EmailUser WHERE emailId=? AND uid=?", MAPPER_EmailUser, new Object[] {m.emailId, m.uid});
		EmailUser e = l.isEmpty() ?	null : l.get(0);
		if ( e == null )
			return false;
		m.utype = e.utype;
		m.status = e.status;
		m.cid = e.cid;
		return true;
	}
	
	@Override
		public int update( EmailUser m ) throws DataAccessException {
			// The key columns are assigned their own values, so an update never moves a link to
			// another email or user; it returns 0 when the pair is absent.
			return jdbcTemplate.update
			(
				   "UPDATE EmailUser SET emailId=? , uid=? , utype=? , status=? , cid=?  WHERE emailId=?  AND uid=? "	,
					  new Object[] {m.emailId , m.uid , m.utype , m.status , m.cid , m.emailId , m.uid }
					 );
		}
	
	@Override
		public int remove( EmailUser m ) throws DataAccessException {
			return jdbcTemplate.update
			(
					"DELETE FROM EmailUser WHERE emailId=? AND uid=?",
					new Object[] {m.emailId , m.uid }
					);
		}

	@Override
		public int removeByKey( String emailId, String uid ) throws DataAccessException {
			return jdbcTemplate.update
			(
					"DELETE FROM EmailUser WHERE emailId=? AND uid=?",
					new Object[] {emailId , uid }
					);
		}

	@Override
	public int existsByKey( String emailId, String uid ) throws DataAccessException {
		// Count of rows for the pair, used as an existence test: above 0 means present.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM EmailUser WHERE emailId=? AND uid=?", Integer.class, new Object[] {emailId , uid } );
	}
	
	@Override
		public List<EmailUser> selectAll() throws DataAccessException {
			return jdbcTemplate.query("SELECT emailId, uid, utype, status, cid FROM EmailUser", MAPPER_EmailUser );
		}
	
		/** Create and insert a record. */
	@Override
	public EmailUser create
		(
				String emailId,
				String uid,
				String utype,
				String status,
				String cid
		 ) 
					throws DataAccessException
		{
					// Returns m only when exactly one row was inserted, otherwise null.
					EmailUser m = new EmailUser();
			m.emailId = emailId;
			m.uid = uid;
			m.utype = utype;
			m.status = status;
			m.cid = cid;
		return 1 == insert( m ) ? m : null;
	}
	
	/** Create and insert a record with a null value. */
	@Override
	public EmailUser create( String emailId, String uid ) throws DataAccessException {
		// Only the key pair is set; utype, status and cid go in as whatever a new EmailUser holds.
		EmailUser m = new EmailUser();
				m.emailId = emailId;
				m.uid = uid;
		return 1 == insert( m ) ? m : null;
	}
	

	

	/**
	 * DAO Helpers
	 * 
	 */
	public static final RowMapper<EmailUser> MAPPER_EmailUser 		= new RowMapper<EmailUser>(){
				public EmailUser mapRow( ResultSet _rs, int _rn )  throws SQLException 
				{
					// Positions 1 to 5 follow the order emailId, uid, utype, status, cid used by
					// every SELECT in this class.
					EmailUser m = new EmailUser();
						m.emailId = _rs.getString( 1);
						m.uid = _rs.getString( 2);
						m.utype = _rs.getString( 3);
						m.status = _rs.getString( 4);
						m.cid = _rs.getString( 5);
					return m;
				}
			};

	


}
