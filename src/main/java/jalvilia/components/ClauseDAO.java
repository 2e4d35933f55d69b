package jalvilia.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface ClauseDAO{
	int insert(Clause clause) throws DataAccessException;
	boolean select(Clause clause) throws DataAccessException;
	int update(Clause clause) throws DataAccessException;
	int remove(Clause clause) throws DataAccessException;
	/**
	 * The key of a clause is the pair uid and name, matching findByPK.
	 */
	int removeByKey(String uid, String name) throws DataAccessException;
	/**
	 * Returns an int rather than a boolean, so callers test the returned count.
	 */
	int existsByKey(String uid, String name) throws DataAccessException;
	List<Clause> selectAll() throws DataAccessException;
	List<Clause> findByUid(String uid) throws DataAccessException;
	Clause findByPK(String uid, String name) throws DataAccessException;
	Clause findByPKCid(String cid) throws DataAccessException;
	/**
	 * Argument order follows the Clause fields; swapping any two of the three timestamps or of the
	 * many String parameters still compiles.
	 */
	Clause create(String uid, String name, String cid, String explanation, String content, String status, String createdBy, java.sql.Timestamp createdDate, java.sql.Timestamp lastAccessDate, java.sql.Timestamp lastUpdateDate, String attrs) throws DataAccessException;
	Clause create(String uid, String name) throws DataAccessException;

	/**
	 * Takes company, user and name together, unlike the single-scope getters below.
	 */
	List<Clause> getClauses(String cid, String uid, String name) throws DataAccessException;
	Clause getLawyerClause(String uid, String name) throws DataAccessException;
	Clause getCompanyClause(String cid, String name) throws DataAccessException;
	Clause getSystemClause(String name) throws DataAccessException;
	List<Clause> getLawyerClauses(String uid) throws DataAccessException;
	List<Clause> getCompanyClauses(String cid) throws DataAccessException;
	List<Clause> getSystemClauses() throws DataAccessException;
	
	/**
	 * The setters return an affected-row count and are split by scope: user, company and system,
	 * the last keyed by name alone.
	 */
	int setLawyerClause(String uid, String name, String content, String explanation, String uid2) throws DataAccessException;
	int setCompanyClause(String cid, String name, String content, String explanation, String uid) throws DataAccessException;
	int setSystemClause(String name, String content, String explanation, String uid) throws DataAccessException;
	
}
