/*
 * Declares persistence operations for AuthorizeNet records keyed by the String id. What the int
 * results count is left to implementations. Every method declares Spring's unchecked
 * DataAccessException.
 */
package mm.app.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface AuthorizeNetDAO{
	int insert(AuthorizeNet a) throws DataAccessException;
	boolean select(AuthorizeNet a) throws DataAccessException;
	int update(AuthorizeNet a) throws DataAccessException;
	int remove(AuthorizeNet a) throws DataAccessException;
	int removeByKey(String id) throws DataAccessException;
	int existsByKey(String id) throws DataAccessException;
	List<AuthorizeNet> selectAll() throws DataAccessException;
	/**
	 * Parameter order matches the full AuthorizeNet constructor exactly.
	 */
	AuthorizeNet create(String id, String customer_id, String order_id, int response_code, String response_text, String authorization_type,long transaction_id, String sent, String received, String time, String session_id, String attrs)throws DataAccessException;
	AuthorizeNet create(String id)throws DataAccessException;
}
