/*
 * Declares storage for BillingItem rows. The key is the pair cid and item_id, so removeByKey,
 * existsByKey, findByPK and the short create all take both.
 */
package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * A firm's billing items (table BillingItem); JdbcBillingItemDAO implements it.
 */
public interface BillingItemDAO{
	int insert(BillingItem billingitem) throws DataAccessException;
	boolean select(BillingItem billingitem) throws DataAccessException;
	int update(BillingItem billingitem) throws DataAccessException;
	int remove(BillingItem billingitem) throws DataAccessException;
	int removeByKey(String cid,String item_id) throws DataAccessException;
	int existsByKey(String cid,String item_id) throws DataAccessException;
	List<BillingItem> selectAll() throws DataAccessException;
	BillingItem findByPK(String cid,String item_id) throws DataAccessException;
	/**
	 * Takes only cid, so it returns a List instead of the single BillingItem that findByPK
	 * returns.
	 */
	List<BillingItem> findByCid(String cid) throws DataAccessException;
	BillingItem create(String cid,String item_id,String item_code,String item_name,String item_description,String item_unit,float unit_price,float tax_rate,String tax_type,String src,String category,String createdBy,Timestamp createdDate,String attrs) throws DataAccessException;
	BillingItem create(String cid,String item_id) throws DataAccessException;
	/**
	 * Removes by cid together with src instead of by the full key pair, so item_id plays no part
	 * in it.
	 */
	int removeByCidSrc(String cid,String src) throws DataAccessException;
}
