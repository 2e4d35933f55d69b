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


public int removeByKey(String mid, String pid) throws DataAccessException;


public int existsByKey(String mid, String pid) throws DataAccessException;


public List<Message> selectAll() throws DataAccessException; 


public Message findByPK(String mid) throws DataAccessException;


public List<Message> findByCreated(String created) throws DataAccessException;


public List<Message> findByFor(String forId) throws DataAccessException;


public List<Message> findByPid(String pid) throws DataAccessException;


public Message create(String mid, String sid, String cid, String uid, String fid, String tid, String title, String message, java.sql.Timestamp mdate, String mtype, String status, String on_merchant, String submitBy, String editBy, String attrs) throws DataAccessException ;


public Message create(String mid, String pid) throws DataAccessException ;


public List<Message> getSent(String creator, int start_index, int num)
throws DataAccessException ;


public List<Message> getInbox(String creator, int start_index, int num)
throws DataAccessException ;


public List<Message> getDraft(String sid, int start_index, int num)
throws DataAccessException ;


public List<Message> getTrash(String sid, int start_index, int num)
throws DataAccessException ;


public int updateStatus(Message message)
throws DataAccessException;


}
