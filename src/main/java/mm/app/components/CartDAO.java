/*
 * Declares persistence for Cart records keyed by cart_id, with a second lookup by the user_id and
 * shop_id pair; getActiveCart takes the same pair. setItemDetails, setStatus and setAddress each
 * take cart_id first, then one String. setAddress names an address, for which Cart has no field.
 * The create methods mirror the Cart constructors, and all methods declare Spring's
 * DataAccessException.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface CartDAO{
	int insert(Cart c) throws DataAccessException;
	boolean select(Cart c) throws DataAccessException;
	int update(Cart c) throws DataAccessException;
	int remove(Cart c) throws DataAccessException;
	int removeByKey(String cart_id) throws DataAccessException;
	int existsByKey(String cart_id) throws DataAccessException;
	List<Cart> selectAll() throws DataAccessException;
	Cart findByPKCid(String cart_id)throws DataAccessException;
	Cart findByPKUserShop(String user_id, String shop_id)throws DataAccessException;
	Cart create(String cart_id, String user_id, String shop_id, String status, String order_type, String shipping_method, double shipping_cost, double items_cost, String items_details, Timestamp createdDate, Timestamp lastAccessDate, Timestamp lastUpdateDate)throws DataAccessException;
	Cart create(String cart_id)throws DataAccessException;
	int setItemDetails(String cart_id,String items_details)throws DataAccessException;
	int setStatus(String cart_id,String status)throws DataAccessException;
	int setAddress(String cart_id,String address)throws DataAccessException;
	Cart getActiveCart(String user_id,String shop_id)throws DataAccessException;
}
