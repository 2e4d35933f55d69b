package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Data access for TransactionFeedback rows; removeByKey and existsByKey take a single id.
 */
public interface TransactionFeedbackDAO {
	public int insert(TransactionFeedback object) throws DataAccessException;

	public boolean select(TransactionFeedback object) throws DataAccessException;

	public int update(TransactionFeedback object) throws DataAccessException;

	public int remove(TransactionFeedback object) throws DataAccessException;

	public int removeByKey(String id) throws DataAccessException;

	public int existsByKey(String id) throws DataAccessException;

	public List<TransactionFeedback> selectAll() throws DataAccessException;

	/**
	 * The first argument is named sid, while the single-argument create takes id.
	 */
	public TransactionFeedback create(String sid, String product_no, String buyer, String order_no, String comment,
									  int rating, int detailed, String response, String response_by, Timestamp post_date, String host,
									  int positive, int neutral, int negative, String feedback_type, String shop_id,
									  String item_buy_id, String source) throws DataAccessException;

	public TransactionFeedback create(String id) throws DataAccessException;

	/**
	 * start and count page the results.
	 */
	public List<TransactionFeedback> getFeedBacksForSid(String sid, int start, int count) throws DataAccessException;

	public List<TransactionFeedback> getFeedBacksForItem(String product_no, int start, int count) throws DataAccessException;

	/**
	 * Filters by username, which create stores as buyer.
	 */
	public List<TransactionFeedback> getFeedBacksByUser(String username, int start, int count) throws DataAccessException;
}
