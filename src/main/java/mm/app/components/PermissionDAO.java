/*
 * Data access contract for Permission records keyed by the triple sid, uid and permission; every
 * method may throw Spring's unchecked DataAccessException.
 */
package mm.app.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface PermissionDAO {

	public int insert(Permission permission) throws DataAccessException;

	public boolean select(Permission permission) throws DataAccessException;

	public int update(Permission permission) throws DataAccessException;

	public int remove(Permission permission) throws DataAccessException;

	public int removeByKey(String sid, String uid, String permission) throws DataAccessException;

	public int existsByKey(String sid, String uid, String permission) throws DataAccessException;

	public List<Permission> selectAll() throws DataAccessException;

	/**
	 * Permission has only the three key fields, so this key-only create covers the whole object
	 * too.
	 */
	public Permission create(String sid, String uid, String permission) throws DataAccessException;

	public int permission(String sid, String uid, String permission) throws DataAccessException;

	/**
	 * Unlike the other lookups it leaves out uid and matches on sid and permission alone.
	 */
	public List<String> getUserBySidPerm(String sid, String permission) throws DataAccessException;

	public List<String> hasPerm(String sid, String uid, String permission) throws DataAccessException;

}
