package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Persistence contract for InsuranceQuote rows. Methods returning int report affected rows or a
 * count; failures surface as Spring's unchecked DataAccessException.
 */
public interface InsuranceQuoteDAO {
	public int insert(InsuranceQuote insuranceQuote) throws DataAccessException;
	public boolean select(InsuranceQuote insuranceQuote) throws DataAccessException;
	public int update(InsuranceQuote insuranceQuote) throws DataAccessException;
	public int remove(InsuranceQuote insuranceQuote) throws DataAccessException;
	public int removeByKey(String id) throws DataAccessException;
	public int existsByKey(String id) throws DataAccessException;
	public List<InsuranceQuote> selectAll() throws DataAccessException;
	public InsuranceQuote findByPK(String id) throws DataAccessException;
	/**
	 * The argument is a SQL string, not a value, so the caller decides the query text.
	 */
	public List<InsuranceQuote> findByOption(String sql) throws DataAccessException;
	public InsuranceQuote create(String id, String cid, String uid, String sid, String pid, String email, String quote_state, String quote_number, String lead_source, Timestamp createdDate, Timestamp lastUpdateDate, String attrs) throws DataAccessException;
	public InsuranceQuote create(String id) throws DataAccessException;
	/**
	 * Takes the whole quote and persists its attrs value.
	 */
	public int updateAttrs(InsuranceQuote quote) throws DataAccessException;
}
