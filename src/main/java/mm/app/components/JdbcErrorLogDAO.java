/*
 * Persists and queries error log entries in the ErrorLog table through an injected JdbcTemplate,
 * keyed by a string id. Key-based methods insert, load, rewrite or delete one entry, and two paged
 * listings search by url or uid pattern, newest first. Every read maps rows through
 * MAPPER_ErrorLog by column position.
 */
package mm.app.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 * Implementation of {@link ErrorLogDAO} interface based on Spring's {@link org.springframework.jdbc.core.JdbcTemplate}.
 */
@Repository
public class JdbcErrorLogDAO implements ErrorLogDAO {

	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	@Override
	public int insert( ErrorLog m ) throws DataAccessException {
		return jdbcTemplate.update
		("INSERT INTO ErrorLog (id,uid,url,content,createdDate) VALUES (?,?,?,?,?)",
		new Object[] {m.id, m.uid, m.url, m.content, m.createdDate});
	}

	@Override
	public boolean select( ErrorLog m ) throws DataAccessException {
		// A match copies uid, url, content and createdDate onto m and returns true; otherwise m is
		// left as it is and false comes back.
		List<ErrorLog> l = jdbcTemplate.query("SELECT id,uid,url,content,createdDate FROM ErrorLog WHERE id=?", MAPPER_ErrorLog, new Object[] {m.id});
		ErrorLog e = l.isEmpty() ?	null : l.get(0);
		if ( e == null )
			return false;
		m.uid = e.uid;
		m.url = e.url;
		m.content = e.content;
		m.createdDate = e.createdDate;
		return true;
	}
	
	@Override
		public int update( ErrorLog m ) throws DataAccessException {
			// id is assigned to itself, so the key is unchanged; returns 0 when no entry has that
			// id.
			return jdbcTemplate.update
			(
				   "UPDATE ErrorLog SET id=? , uid=? , url=? , content=? , createdDate=?  WHERE id=? "	,
					  new Object[] {m.id , m.uid , m.url , m.content , m.createdDate , m.id }
					 );
		}
	
	@Override
		public int remove( ErrorLog m ) throws DataAccessException {
			return jdbcTemplate.update
			(
					"DELETE FROM ErrorLog WHERE id=?",
					new Object[] {m.id }
					);
		}

	@Override
		public int removeByKey( String id ) throws DataAccessException {
			return jdbcTemplate.update
			(
					"DELETE FROM ErrorLog WHERE id=?",
					new Object[] {id}
					);
		}

	@Override
	public int existsByKey( String id ) throws DataAccessException {
		// Returns a count, not a boolean; a result above 0 means the id exists.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ErrorLog WHERE id=?", Integer.class, new Object[] {id} );
	}
	
	@Override
		public List<ErrorLog> selectAll() throws DataAccessException {
			return jdbcTemplate.query("SELECT id, uid, url, content, createdDate FROM ErrorLog", MAPPER_ErrorLog );
		}
	
		@Override
		public ErrorLog findByPKId(String id) throws DataAccessException {
			// Returns null rather than throwing when no entry has this id.
			List<ErrorLog> l = jdbcTemplate.query("SELECT id,uid,url,content,createdDate FROM ErrorLog WHERE id=?", MAPPER_ErrorLog, new Object[] {id});
			return l.isEmpty() ?	null : l.get(0);
		}

	
		/** Create and insert a record. */
	@Override
	public ErrorLog create
		(
				String id,
				String uid,
				String url,
				String content,
				java.sql.Timestamp createdDate
		 ) 
					throws DataAccessException
		{
					// Returns the new entry when insert reports one row and null for any other
					// count.
					ErrorLog m = new ErrorLog();
			m.id = id;
			m.uid = uid;
			m.url = url;
			m.content = content;
			m.createdDate = createdDate;
		return 1 == insert( m ) ? m : null;
	}
	
	/** Create and insert a record with a null value. */
	@Override
	public ErrorLog create( String id ) throws DataAccessException {
		// Only id is set, so createdDate is whatever a new ErrorLog holds and is not stamped here.
		ErrorLog m = new ErrorLog();
				m.id = id;
		return 1 == insert( m ) ? m : null;
	}
	
	
	
	/**
	 * 根据url获取日志</br>
	 * 
	 * 参数： url=访问的url地址,limit,offset
	 * 
	 * 以分页方式显示
	 * @param url
	 * @throws DataAccessException 
	 */
	public List<ErrorLog> getAllByPath( String url, int limit, int offset ){
		// url is a LIKE pattern passed through unchanged, so callers add % themselves: '/api/%'
		// matches every path under /api, while a plain path matches only itself, apart from _
		// matching any one character. SELECT * depends on the table's column order matching the
		// mapper.
		return jdbcTemplate.query("SELECT * FROM ErrorLog  WHERE url like ? ORDER BY createdDate DESC LIMIT ? OFFSET ?", MAPPER_ErrorLog, new Object[]{url, limit, offset});
	}
	
	/**
	 * 根据user获取日志</br>
	 * 
	 * 参数： uid,limit,offset
	 * 
	 * 以分页方式显示
	 * @param uid
	 * @throws DataAccessException 
	 */
	public List<ErrorLog> getAllByUid( String uid, int limit, int offset ){
		// uid is also matched with LIKE, so a value with no wildcard acts as equality, and '%'
		// returns every user's entries, newest first.
		return jdbcTemplate.query("SELECT * FROM ErrorLog  WHERE uid like ? ORDER BY createdDate DESC LIMIT ? OFFSET ?", MAPPER_ErrorLog, new Object[]{uid, limit, offset});
	}

	public int remove( String id ){
		// Same delete as removeByKey, with id bound through the varargs form of update.
		return jdbcTemplate.update(" DELETE FROM ErrorLog  WHERE id=?", id);
	}

	/**
	 * DAO Helpers
	 * 
	 */
	public static final RowMapper<ErrorLog> MAPPER_ErrorLog 		= new RowMapper<ErrorLog>(){
				public ErrorLog mapRow( ResultSet _rs, int _rn )  throws SQLException 
				{
					// Columns 1 to 5 must arrive as id, uid, url, content, createdDate.
					ErrorLog m = new ErrorLog();
						m.id = _rs.getString( 1);
						m.uid = _rs.getString( 2);
						m.url = _rs.getString( 3);
						m.content = _rs.getString( 4);
						m.createdDate = _rs.getTimestamp( 5);
					return m;
				}
			};

	


}
