/*
 * Declares access to messages whose key is the pair id and for_uid, with CRUD, lookups by creator,
 * recipient and pid, and paged mailbox views for one user. getSent, getInbox, getDraft and
 * getTrash take a uid with limit and offset. updateStatus changes only the status of a given
 * message.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface MessageDAO
{
public int insert(Message message) throws DataAccessException;


public boolean select(Message message) throws DataAccessException;


public int update(Message message) throws DataAccessException;


public int remove(Message message) throws DataAccessException;


public int removeByKey(String id, String for_uid) throws DataAccessException;


public int existsByKey(String id, String for_uid) throws DataAccessException;


public List<Message> selectAll() throws DataAccessException; 


/**
 * findByPK takes one mid, while removeByKey and existsByKey need both id and for_uid.
 */
public Message findByPK(String mid) throws DataAccessException;


public List<Message> findByCreated(String createdBy) throws DataAccessException;


public List<Message> findByFor(String forId) throws DataAccessException;


public List<Message> findByPid(String pid) throws DataAccessException;


/**
 * Full-field create; the two-argument overload below sets only the key pair.
 */
public Message create(String id, String for_uid, String to_list, String subject, String content, String type, String attachments, String createdBy, java.sql.Timestamp createdDate, String status, String parent_id, String ref_pid, String ref_tid, String cid, String attrs) throws DataAccessException ;


public Message create(String id, String for_uid) throws DataAccessException ;


public List<Message> getSent(String uid, int limit, int offset)
throws DataAccessException ;


public List<Message> getInbox(String uid, int limit, int offset)
throws DataAccessException ;


public List<Message> getDraft(String uid, int limit, int offset)
throws DataAccessException ;


public List<Message> getTrash(String uid, int limit, int offset)
throws DataAccessException ;


public int updateStatus(Message message)
throws DataAccessException;


}
