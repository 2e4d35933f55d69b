/*
 * Data-access contract for project note records, covering insert, select, update and removal by
 * object or by string key, a key-existence check, a full listing, and two factory methods that
 * build a note from every field or from its id alone.
 */
package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface XXXXProjectNoteDAO
{
	int insert(XXXXProjectNote xxxxprojectnote) throws DataAccessException;
	
	boolean select(XXXXProjectNote xxxxprojectnote) throws DataAccessException;
	
	int update(XXXXProjectNote xxxxprojectnote) throws DataAccessException;
	
	int remove(XXXXProjectNote xxxxprojectnote) throws DataAccessException;
	
	int  removeByKey(String id) throws DataAccessException;
	
	int  existsByKey(String id) throws DataAccessException;
	
	List<XXXXProjectNote> selectAll() throws DataAccessException;
	
	/**
	 * Builds a note from the full set of columns: id, pid, cid, type, subject, content, author and
	 * creation time.
	 */
	XXXXProjectNote create(String id, String pid, String cid, String type, String subject, String content, String createdBy, Timestamp createdDate) throws DataAccessException;
	
	XXXXProjectNote create(String id) throws DataAccessException;
}
