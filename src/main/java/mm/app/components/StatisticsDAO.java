/*
 * Declares the persistence operations for Statistics records, addressed by the pair id and type.
 * It covers whole-object insert, select, update and remove, plus key-based lookups and deletes.
 * Narrower calls set the num counter, change it by a given value or read it back. Two reporting
 * queries return per-company results paged by limit and skip, and per-shop results filtered by a
 * branch pattern.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import mm.util.v.SS;

import org.springframework.dao.DataAccessException;

public interface StatisticsDAO {
	public int insert(Statistics object) throws DataAccessException;

	public boolean select(Statistics object) throws DataAccessException;

	public int update(Statistics object) throws DataAccessException;

	public int remove(Statistics object) throws DataAccessException;

	public int removeByKey(String id, String type) throws DataAccessException;

	public int existsByKey(String id, String type) throws DataAccessException;

	public List<Statistics> selectAll() throws DataAccessException;

	public Statistics findByPKIdType(String id, String type) throws DataAccessException;

	public Statistics create(String id, String type, double total, int num, Timestamp lastUpdateDate) throws DataAccessException;

	public Statistics create(String cid, String type) throws DataAccessException;

	public int setNum(String id, String type, int num) throws DataAccessException;

	public int incNum(String id, String type, int numValue) throws DataAccessException;

	/**
	 * Returns a String, while Statistics itself keeps num as an int.
	 */
	public String getNum(String cid, String type) throws DataAccessException;

	/**
	 * limit and skip page the results.
	 */
	public List<SS> getCompanyStats(String type, int limit, int skip) throws DataAccessException;

	public List<Statistics> getShopStats(String type, String shopBranchPattern) throws DataAccessException;
}
