/*
 * Declares the persistence calls for TransactionFeedback records, keyed by a single id, with paged
 * listings of feedback for a sid, for a product number and for a user.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface TransactionFeedbackDAO {
	public int insert(TransactionFeedback object) throws DataAccessException;

	public boolean select(TransactionFeedback object) throws DataAccessException;

	public int update(TransactionFeedback object) throws DataAccessException;

	public int remove(TransactionFeedback object) throws DataAccessException;

	public int removeByKey(String id) throws DataAccessException;

	public int existsByKey(String id) throws DataAccessException;

	public List<TransactionFeedback> selectAll() throws DataAccessException;

	/**
	 * The first argument is cid, the same key the single-argument create takes as id.
	 */
	public TransactionFeedback create(String cid, String tid, String shop_id, String type, String title,
									  int product_rating, int service_rating, String content, String submitBy, Timestamp submitDate, String status,
									  int num1, int num2, int num3, String str1, String str2,
									  String str3, String attrs) throws DataAccessException;

	/**
	 * Takes only the key; the long overload also takes ratings, text, status and spare num, str
	 * and attrs values.
	 */
	public TransactionFeedback create(String id) throws DataAccessException;

	/**
	 * limit and offset page the results.
	 */
	public List<TransactionFeedback> getFeedBacksForSid(String sid, int limit, int offset) throws DataAccessException;

	/**
	 * Pages by limit and offset like getFeedBacksForSid, while getFeedBacksByUser uses start and
	 * count.
	 */
	public List<TransactionFeedback> getFeedBacksForItem(String product_no, int limit, int offset) throws DataAccessException;

	/**
	 * Filters by username, which create stores as submitBy.
	 */
	public List<TransactionFeedback> getFeedBacksByUser(String username, int start, int count) throws DataAccessException;
}
