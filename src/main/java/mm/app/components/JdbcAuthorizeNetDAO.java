/*
 * Persists AuthorizeNet records keyed by id through a Spring JdbcTemplate, mapping twelve columns
 * to and from an AuthorizeNet object. insert, update and the deletes return the driver's
 * affected-row count. select fills a caller's object from the stored row. The create methods build
 * an object, insert it and return it only when exactly one row was written. All reads turn rows
 * into objects through the static MAPPER_AuthorizeNet, which reads columns by position.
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

@Repository
public class JdbcAuthorizeNetDAO implements AuthorizeNetDAO {

	@Autowired
	private JdbcTemplate jdbcTemplate;

	public int insert(AuthorizeNet obj) throws DataAccessException {
		// response_code and transaction_id are boxed to Integer and Long so they fit the Object[],
		// which must follow the column list order.
		return jdbcTemplate.update("INSERT INTO AuthorizeNet (id,customer_id,order_id,response_code,response_text,authorization_type,transaction_id,sent,received,time,session_id,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{obj.id,obj.customer_id,obj.order_id,new java.lang.Integer(obj.response_code),obj.response_text,obj.authorization_type,new java.lang.Long(obj.transaction_id),obj.sent,obj.received,obj.time,obj.session_id,obj.attrs});
	}

        public boolean select(AuthorizeNet obj) throws DataAccessException {
		// Looks the row up by obj.id; obj is both the key holder and the output.
		List<AuthorizeNet> retrieved_authorizeNets = jdbcTemplate.query("SELECT id,customer_id,order_id,response_code,response_text,authorization_type,transaction_id,sent,received,time,session_id,attrs FROM AuthorizeNet WHERE id=?", MAPPER_AuthorizeNet, obj.id);
                AuthorizeNet retrieved_authorizeNet = null;
                if(retrieved_authorizeNets.isEmpty()) {
                  retrieved_authorizeNet = null;
                } else {
                  // Only the first row is used if several share the id.
                  retrieved_authorizeNet = retrieved_authorizeNets.get(0);
                }
                if( null == retrieved_authorizeNet ) {
                  // Returns false and leaves obj unchanged when no row exists.
                  return false;
                }
        	// Copies every column except id, which already matches.
        	obj.customer_id=retrieved_authorizeNet.customer_id;
        	obj.order_id=retrieved_authorizeNet.order_id;
        	obj.response_code=retrieved_authorizeNet.response_code;
        	obj.response_text=retrieved_authorizeNet.response_text;
        	obj.authorization_type=retrieved_authorizeNet.authorization_type;
        	obj.transaction_id=retrieved_authorizeNet.transaction_id;
        	obj.sent=retrieved_authorizeNet.sent;
        	obj.received=retrieved_authorizeNet.received;
        	obj.time=retrieved_authorizeNet.time;
        	obj.session_id=retrieved_authorizeNet.session_id;
        	obj.attrs=retrieved_authorizeNet.attrs;
			return true;
	}
	

	public int update(AuthorizeNet obj) throws DataAccessException {
		// id appears twice, as the new value and as the WHERE key. Both come from obj.id, so the
		// key never moves. The result is 0 when no row has that id.
		return jdbcTemplate.update("UPDATE AuthorizeNet SET id=? , customer_id=? , order_id=? , response_code=? , response_text=? , authorization_type=? , transaction_id=? , sent=? , received=? , time=? , session_id=? , attrs=?  WHERE id=? ", new Object[]{obj.id,obj.customer_id,obj.order_id,new java.lang.Integer(obj.response_code),obj.response_text,obj.authorization_type,new java.lang.Long(obj.transaction_id),obj.sent,obj.received,obj.time,obj.session_id,obj.attrs,obj.id});
	}

	public int remove(AuthorizeNet obj) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM AuthorizeNet WHERE id=?", obj.id);
	}

        public int removeByKey(String id) throws DataAccessException {
		// Returns the number of rows deleted, or 0 when none match.
		return jdbcTemplate.update("DELETE FROM AuthorizeNet WHERE id=?", id);
	}

	public int existsByKey ( String id ) throws DataAccessException {
		// Returns the count itself; 0 means no row has this id.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM AuthorizeNet WHERE id=?",  Integer.class, id );
	}


//DAO Extention
	public List<AuthorizeNet> selectAll() throws DataAccessException {
		return jdbcTemplate.query("SELECT id, customer_id, order_id, response_code, response_text, authorization_type, transaction_id, sent, received, time, session_id, attrs FROM AuthorizeNet", MAPPER_AuthorizeNet);

	}

        public AuthorizeNet create(String id, String customer_id, String order_id, int response_code, String response_text, String authorization_type, long transaction_id, String sent, String received, String time, String session_id, String attrs) throws DataAccessException {
		int insert_result ;
		AuthorizeNet obj = new AuthorizeNet();
		obj.id = id;
		obj.customer_id = customer_id;
		obj.order_id = order_id;
		obj.response_code = response_code;
		obj.response_text = response_text;
		obj.authorization_type = authorization_type;
		obj.transaction_id = transaction_id;
		obj.sent = sent;
		obj.received = received;
		obj.time = time;
		obj.session_id = session_id;
		obj.attrs = attrs;
		insert_result = insert(obj);
		// Any insert count other than 1 yields null; exceptions from insert propagate instead.
		if( 1 == insert_result ) {
			return obj;
		} else {
			return null;
		}

	}

	
        /**
         * Only id is set before the insert; the other fields keep a new object's values.
         */
        public AuthorizeNet create(String id) throws DataAccessException {
		int insert_result ;
		AuthorizeNet obj = new AuthorizeNet();
		obj.id = id;
		insert_result = insert(obj);
		if( 1 == insert_result ) {
			return obj;
		} else {
			return null;
		}

	}
	

	public static final RowMapper<AuthorizeNet> MAPPER_AuthorizeNet = new RowMapper<AuthorizeNet>(){
	@Override
        public AuthorizeNet mapRow(ResultSet rs, int rowNum ) throws SQLException {
			AuthorizeNet obj = new AuthorizeNet();
			obj.id = rs.getString(1);
			obj.customer_id = rs.getString(2);
			obj.order_id = rs.getString(3);
			// getInt and getLong return 0 for a SQL NULL. A stored NULL therefore reads back as 0,
			// and a later update writes 0.
			obj.response_code = rs.getInt(4);
			obj.response_text = rs.getString(5);
			obj.authorization_type = rs.getString(6);
			obj.transaction_id = rs.getLong(7);
			obj.sent = rs.getString(8);
			obj.received = rs.getString(9);
			obj.time = rs.getString(10);
			obj.session_id = rs.getString(11);
			obj.attrs = rs.getString(12);
			return obj;
		}
        };

}
