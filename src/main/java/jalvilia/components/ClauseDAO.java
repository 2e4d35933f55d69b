package jalvilia.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface ClauseDAO{
	int insert(Clause clause) throws DataAccessException;
	boolean select(Clause clause) throws DataAccessException;
	int update(Clause clause) throws DataAccessException;
	int remove(Clause clause) throws DataAccessException;
	/**
	 * The key of a clause is the pair uid and type, matching findByPK.
	 */
	int removeByKey(String uid, String type) throws DataAccessException;
	/**
	 * Returns an int rather than a boolean, so callers test the returned count.
	 */
	int existsByKey(String uid, String type) throws DataAccessException;
	List<Clause> selectAll() throws DataAccessException;
	List<Clause> findByUid(String uid) throws DataAccessException;
	Clause findByPK(String uid, String type) throws DataAccessException;
	Clause findByPKCid(String cid) throws DataAccessException;
	/**
	 * Argument order follows the Clause fields; swapping any two of the three timestamps or of the
	 * many String parameters still compiles.
	 */
	Clause create(String id, String uid, String cid, String type, String title, String content, String status, java.sql.Timestamp createdDate, java.sql.Timestamp lastUpdateDate, java.sql.Timestamp lastAccessDate, String attrs) throws DataAccessException;
	Clause create(String uid, String type) throws DataAccessException;

	/**
	 * Takes company, user and type together, unlike the single-scope getters below.
	 */
	List<Clause> getClauses(String cid, String uid, String type) throws DataAccessException;
	Clause getLawyerClause(String uid, String type) throws DataAccessException;
	Clause getCompanyClause(String cid, String type) throws DataAccessException;
	Clause getSystemClause(String type) throws DataAccessException;
	List<Clause> getLawyerClauses(String uid) throws DataAccessException;
	List<Clause> getCompanyClauses(String cid) throws DataAccessException;
	List<Clause> getSystemClauses() throws DataAccessException;
	
	/**
	 * The setters return an affected-row count and are split by scope: user, company and system,
	 * the last keyed by type alone.
	 */
	int setLawyerClause(String uid, String type, String title, String content, String attrs) throws DataAccessException;
	int setCompanyClause(String cid, String type, String title, String content, String attrs) throws DataAccessException;
	int setSystemClause(String type, String title, String content, String attrs) throws DataAccessException;
	
}
