/*
 * Declares the persistence operations for InsuranceQuote records keyed by a String id: keyed
 * insert, read, update and delete, a key-existence count, full and per-option listings, and two
 * create factories, one taking every column and one only the id. Each method declares Spring's
 * DataAccessException, which is unchecked.
 */
package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface InsuranceQuoteDAO {
	public int insert(InsuranceQuote insuranceQuote) throws DataAccessException;
	public boolean select(InsuranceQuote insuranceQuote) throws DataAccessException;
	public int update(InsuranceQuote insuranceQuote) throws DataAccessException;
	public int remove(InsuranceQuote insuranceQuote) throws DataAccessException;
	public int removeByKey(String id) throws DataAccessException;
	/**
	 * The result is an int rather than a boolean, so callers compare it with zero instead of using
	 * it as a flag.
	 */
	public int existsByKey(String id) throws DataAccessException;
	public List<InsuranceQuote> selectAll() throws DataAccessException;
	public InsuranceQuote findByPK(String id) throws DataAccessException;
	/**
	 * Lists the quotes whose option_id equals the argument.
	 */
	public List<InsuranceQuote> findByOption(String option_id) throws DataAccessException;
	public InsuranceQuote create(String id, String option_id, String pid, String cid, String request, String response, String provider_id, String creator, String status, Timestamp createdDate, Timestamp lastUpdateDate, String attrs) throws DataAccessException;
	public InsuranceQuote create(String id) throws DataAccessException;
	public int updateAttrs(InsuranceQuote quote) throws DataAccessException;
}
