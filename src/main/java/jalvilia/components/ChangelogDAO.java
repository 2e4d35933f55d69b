/*
 * Declares storage for Changelog rows keyed by sid and an int version, so removeByKey, existsByKey
 * and the short create all take both.
 */
package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Version notes of docsets (table Changelog); JdbcChangelogDAO implements it.
 */
public interface ChangelogDAO{
	int insert(Changelog changelog) throws DataAccessException;
	boolean select(Changelog changelog) throws DataAccessException;
	int update(Changelog changelog) throws DataAccessException;
	int remove(Changelog changelog) throws DataAccessException;
	int removeByKey(String sid,int version) throws DataAccessException;
	int existsByKey(String sid,int version) throws DataAccessException;
	List<Changelog> selectAll() throws DataAccessException;
	/**
	 * Full-field create whose parameters follow Changelog's field order.
	 */
	Changelog create(String sid,int version,String uid,String description,String type,String status,Timestamp createdDate,String attrs) throws DataAccessException;
	Changelog create(String sid,int version) throws DataAccessException;
}
