/*
 * Persists BetaInvitation rows keyed by email through a Spring JdbcTemplate, mapping five columns
 * to and from BetaInvitation objects. Besides insert, select, update, delete and count-by-key, it
 * finds invitations by email, by uuid or by admin. getInvitationAdmin resolves the admin from a
 * string that may be either an email or a uuid. Reads go through the static MAPPER_BetaInvitation,
 * which reads columns by position.
 */
package mm.app.components;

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
public class JdbcBetaInvitationDAO implements BetaInvitationDAO {

	@Autowired
	private JdbcTemplate jdbcTemplate;

	public int insert(BetaInvitation obj) throws DataAccessException {
		// The values must follow the column list order: email, uuid, admin, attrs, submitDate.
		return jdbcTemplate.update("INSERT INTO BetaInvitation (email,uuid,admin,attrs,submitDate) VALUES (?,?,?,?,?)", new Object[]{obj.email,obj.uuid,obj.admin,obj.attrs,obj.submitDate});
	}

        public boolean select(BetaInvitation obj) throws DataAccessException {
		// Looks the row up by obj.email and fills the same object with the result.
		List<BetaInvitation> retrieved_betaInvitations = jdbcTemplate.query("SELECT email,uuid,admin,attrs,submitDate FROM BetaInvitation WHERE email=?", MAPPER_BetaInvitation, obj.email);
                BetaInvitation retrieved_betaInvitation = null;
                if(retrieved_betaInvitations.isEmpty()) {
                  retrieved_betaInvitation = null;
                } else {
                  retrieved_betaInvitation = retrieved_betaInvitations.get(0);
                }
                // When no row matches, the method returns false and obj is left unchanged.
                if( null == retrieved_betaInvitation ) {
                  return false;
                }
        	// Copies every column except email, which already matches.
        	obj.uuid=retrieved_betaInvitation.uuid;
        	obj.admin=retrieved_betaInvitation.admin;
        	obj.attrs=retrieved_betaInvitation.attrs;
        	obj.submitDate=retrieved_betaInvitation.submitDate;
			return true;
	}
	

	public int update(BetaInvitation obj) throws DataAccessException {
		// email is written back to itself, so the key never changes. The result is 0 when the
		// email is absent.
		return jdbcTemplate.update("UPDATE BetaInvitation SET email=? , uuid=? , admin=? , attrs=? , submitDate=?  WHERE email=? ", new Object[]{obj.email,obj.uuid,obj.admin,obj.attrs,obj.submitDate,obj.email});
	}

	public int remove(BetaInvitation obj) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM BetaInvitation WHERE email=?", obj.email);
	}

        public int removeByKey(String email) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM BetaInvitation WHERE email=?", email);
	}

	public int existsByKey ( String email ) throws DataAccessException {
		// Returns the count; 0 means no invitation exists for this email.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM BetaInvitation WHERE email=?",  Integer.class, email );
	}


//DAO Extention
	public List<BetaInvitation> selectAll() throws DataAccessException {
		return jdbcTemplate.query("SELECT email, uuid, admin, attrs, submitDate FROM BetaInvitation", MAPPER_BetaInvitation);

	}
	public BetaInvitation findByPKEmail( String email ) throws DataAccessException {
		List<BetaInvitation> found = jdbcTemplate.query("SELECT email,uuid,admin,attrs,submitDate FROM BetaInvitation WHERE email=?", MAPPER_BetaInvitation, email);
		return found.isEmpty() ? null : found.get(0);
	}
	public BetaInvitation findByPKUuid( String uuid ) throws DataAccessException {
		List<BetaInvitation> found = jdbcTemplate.query("SELECT email,uuid,admin,attrs,submitDate FROM BetaInvitation WHERE uuid=?", MAPPER_BetaInvitation, uuid);
		// Takes the first row if several share a uuid, and returns null if none do.
		return found.isEmpty() ? null : found.get(0);
	}
	public List<BetaInvitation> findByAdmin( String admin ) throws DataAccessException {
		// Returns an empty list, not null, when the admin has no invitations.
		return jdbcTemplate.query("SELECT email,uuid,admin,attrs,submitDate FROM BetaInvitation WHERE admin=?", MAPPER_BetaInvitation, admin);
	}

        public BetaInvitation create(String email, String uuid, String admin, String attrs, java.sql.Timestamp submitDate) throws DataAccessException {
		int insert_result ;
		BetaInvitation obj = new BetaInvitation();
		obj.email = email;
		obj.uuid = uuid;
		obj.admin = admin;
		obj.attrs = attrs;
		obj.submitDate = submitDate;
		insert_result = insert(obj);
		// Returns obj only when exactly one row was inserted; otherwise it returns null.
		if( 1 == insert_result ) {
			return obj;
		} else {
			return null;
		}

	}

	
        /**
         * Only email is set before the insert.
         */
        public BetaInvitation create(String email) throws DataAccessException {
		int insert_result ;
		BetaInvitation obj = new BetaInvitation();
		obj.email = email;
		insert_result = insert(obj);
		if( 1 == insert_result ) {
			return obj;
		} else {
			return null;
		}

	}
	

  public String getInvitationAdmin( String emailOrUuid ) throws DataAccessException {
    // The same value is bound to both placeholders, so a row matches when either its email or its
    // uuid equals the input. queryForList with String.class returns just the admin values.
    List<String> result = jdbcTemplate.queryForList("SELECT admin FROM BetaInvitation  WHERE email=? OR uuid=?", String.class, emailOrUuid, emailOrUuid);

    // Returns null both when no row matches and when the first match has a NULL admin, so callers
    // cannot tell these cases apart. If several rows match, which one comes first is up to the
    // database.
    return result.isEmpty() ? null : result.get(0);

  }

	/**
	 * The mapper is static and keeps no state; it reads by position, so each SELECT must list the
	 * columns in this order.
	 */
	public static final RowMapper<BetaInvitation> MAPPER_BetaInvitation = new RowMapper<BetaInvitation>(){
	@Override
        public BetaInvitation mapRow(ResultSet rs, int rowNum ) throws SQLException {
			BetaInvitation obj = new BetaInvitation();
			obj.email = rs.getString(1);
			obj.uuid = rs.getString(2);
			obj.admin = rs.getString(3);
			obj.attrs = rs.getString(4);
			obj.submitDate = rs.getTimestamp(5);
			return obj;
		}
        };

}
