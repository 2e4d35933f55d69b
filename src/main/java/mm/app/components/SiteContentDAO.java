/*
 * Declares data access for SiteContent records keyed by sid. It can insert, select, update and
 * remove a record, remove or check one by key, list them all, and find one by hsid. It can also
 * create a record from all of its field values or from a sid alone. Every method may throw
 * Spring's DataAccessException.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface SiteContentDAO {

	public abstract int insert(SiteContent pso) throws DataAccessException;

	public abstract boolean select(SiteContent pso) throws DataAccessException;

	public abstract int update(SiteContent pso) throws DataAccessException;

	public abstract int remove(SiteContent pso) throws DataAccessException;

	public abstract int removeByKey(String sid) throws DataAccessException;

	public abstract int existsByKey(String sid) throws DataAccessException;

	public abstract List<SiteContent> selectAll() throws DataAccessException;

	public abstract SiteContent findByPKHsid(String hsid) throws DataAccessException;

	public abstract SiteContent create(String sid, String hsid, String title,
			String content, String type, int nup, int ndown, int ncomment,
			int nfavorite, int ngroup, int nlink, int nblog, int nitem,
			int naccess, String submitBy, Timestamp submitDate,
			Timestamp lastAccessDate, Timestamp lastUpdateDate, String attrs)
			throws DataAccessException;

	public abstract SiteContent create(String sid) throws DataAccessException;

}
