/*
 * Declares data access for site properties: string values keyed by a site together with an id
 * within that site. Besides insert, select, update and remove by object, it removes or checks a
 * property by key, finds one or all of a site, and lists properties by id pattern as SS objects.
 * getProperty and setProperty read and write a single value directly by site and id. Every method
 * may throw Spring's DataAccessException.
 */
package mm.app.components;

import java.util.List;

import mm.util.v.SS;

import org.springframework.dao.DataAccessException;

public interface SitePropertyDAO {

	public abstract int insert(SiteProperty pso) throws DataAccessException;

	public abstract boolean select(SiteProperty pso) throws DataAccessException;

	public abstract int update(SiteProperty pso) throws DataAccessException;

	public abstract int remove(SiteProperty pso) throws DataAccessException;

	public abstract int removeByKey(String site, String id) throws DataAccessException;

	public abstract int existsByKey(String site, String id) throws DataAccessException;

	public abstract List<SiteProperty> selectAll() throws DataAccessException;

	public abstract SiteProperty findByPKId(String site, String id) throws DataAccessException;

	public abstract List<SiteProperty> findBySite(String site) throws DataAccessException;

	/**
	 * One create variant takes the value; the other takes only site and id.
	 */
	public abstract SiteProperty create(String site, String id, String value)
			throws DataAccessException;

	public abstract SiteProperty create(String site, String id)
			throws DataAccessException;

	public abstract String getProperty(String site, String id)
			throws DataAccessException;

	/**
	 * Returns properties of one site whose ids match the given LIKE pattern.
	 */
	public abstract List<SS> getSitePropertiesByPrefix(String site, String namePattern)
			throws DataAccessException;

	public abstract int setProperty(String site, String id, String value)
			throws DataAccessException;

}
