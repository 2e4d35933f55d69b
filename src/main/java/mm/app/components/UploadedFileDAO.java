/*
 * Declares data access for UploadedFile rows keyed by a single String id. It has the same insert,
 * select, update, remove, key and listing methods as the other DAOs here, plus create factories
 * and updateLastUpdateDate. Each method declares Spring's DataAccessException.
 */
package mm.app.components;

import java.util.List;

public interface UploadedFileDAO {
	public int insert( final UploadedFile o ) throws org.springframework.dao.DataAccessException;

	public boolean select( final UploadedFile o ) throws org.springframework.dao.DataAccessException;

	public int update( final UploadedFile o ) throws org.springframework.dao.DataAccessException;

	public int remove( final UploadedFile o ) throws org.springframework.dao.DataAccessException;

	public int removeByKey( final String id ) throws org.springframework.dao.DataAccessException;

	public int existsByKey( final String id ) throws org.springframework.dao.DataAccessException;

	public List< UploadedFile > selectAll() throws org.springframework.dao.DataAccessException;

	/**
	 * Parameter order matches the full UploadedFile constructor, with id first and note last.
	 */
	public UploadedFile create( final String id, final String md5, final String file_name,
			final String orig_file_name, final String type, final String pid, final String sid,
			final String submitBy, final java.sql.Timestamp lastUpdateDate, final java.sql.Timestamp submitDate,
			final String note ) throws org.springframework.dao.DataAccessException;

	public UploadedFile create( final String id ) throws org.springframework.dao.DataAccessException;

	/**
	 * Takes a whole UploadedFile, like update, rather than an id and a timestamp.
	 */
	public int updateLastUpdateDate( final UploadedFile o ) throws org.springframework.dao.DataAccessException;

}
