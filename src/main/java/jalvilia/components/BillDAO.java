/*
 * Declares storage for Bill rows keyed by id. It adds getBillsByProject for lookups by pid, and
 * narrower writes that take only some values instead of a whole bean.
 */
package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Bills of matters (table Bill); JdbcBillDAO implements it.
 */
public interface BillDAO{
	int insert(Bill bill) throws DataAccessException;
	boolean select(Bill bill) throws DataAccessException;
	int update(Bill bill) throws DataAccessException;
	int remove(Bill bill) throws DataAccessException;
	int removeByKey(String id) throws DataAccessException;
	int existsByKey(String id) throws DataAccessException;
	List<Bill> selectAll() throws DataAccessException;
	/**
	 * Returns a Bill for the id, unlike select, which takes a bean and reports a boolean.
	 */
	Bill findByPK(String id) throws DataAccessException;
	Bill create(String id, String pid, String tid, String payer, String payto, String type, String name, String description, String company, String createdBy, float processing_fee, float ask_amount, float paid_amount, String data, Timestamp dueDate, Timestamp payDate, Timestamp createdDate, Timestamp lastAccessDate, Timestamp lastUpdateDate, String status, String display, String attrs) throws DataAccessException;
	Bill create(String id) throws DataAccessException;
	List<Bill> getBillsByProject(String pid) throws DataAccessException;
	/**
	 * Takes the paid amount, data and status as separate arguments instead of a Bill; this matters
	 * because Bill has no setter for paid_amount.
	 */
	int pay(String id, float paid_amount, String data, String status) throws DataAccessException;
	/**
	 * Takes a whole Bill, as updateDisplay does, even though its name names a single column.
	 */
	int updateProcessing_fee(Bill bill) throws DataAccessException;
	int updateDisplay(Bill bill) throws DataAccessException;
}
