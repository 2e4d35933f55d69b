/*
 * Declares the data-access operations for Trash records: insert, select, update and remove of one
 * object, key lookups by a single String id, a full listing, and two create factories. Each method
 * declares Spring's DataAccessException.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

public interface TrashDAO {
	public int insert( final Trash o ) throws org.springframework.dao.DataAccessException;

	public boolean select( final Trash o ) throws org.springframework.dao.DataAccessException;

	public int update( final Trash o ) throws org.springframework.dao.DataAccessException;

	public int remove( final Trash o ) throws org.springframework.dao.DataAccessException;

	public int removeByKey( final String id ) throws org.springframework.dao.DataAccessException;

	public int existsByKey( final String id ) throws org.springframework.dao.DataAccessException;

	public List< Trash > selectAll() throws org.springframework.dao.DataAccessException;

	/**
	 * This create takes every column; the overload below takes only the id.
	 */
	public Trash create( final String id, final String type, final String cid, final String uid,
			final Timestamp createdDate ) throws org.springframework.dao.DataAccessException;

	public Trash create( final String id ) throws org.springframework.dao.DataAccessException;

}
