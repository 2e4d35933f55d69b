/*
 * Spring repository for SMSMessageTemplate rows keyed by id, built on an injected JdbcTemplate.
 * Templates can also be located by the combination of cid, sid and tid, and listed per sid or per
 * cid. Writes bind fields or arguments positionally and return affected-row counts. Reads go
 * through MAPPER_SMSMessageTemplate, which reads columns by position. getContent and setContent
 * work on the content column alone, without loading or rewriting the rest of the row.
 */
package jalvilia.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcSMSMessageTemplateDAO implements SMSMessageTemplateDAO{

  @Autowired
  private JdbcTemplate jdbcTemplate;

  @Override
  public int insert(SMSMessageTemplate smsMessageTemplate) throws DataAccessException{
    return jdbcTemplate.update("INSERT INTO SMSMessageTemplate (id,name,cid,sid,tid,content,description,creator,created,updated,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
      new Object[]{smsMessageTemplate.id,smsMessageTemplate.name,smsMessageTemplate.cid,smsMessageTemplate.sid,smsMessageTemplate.tid,smsMessageTemplate.content,smsMessageTemplate.description,smsMessageTemplate.creator,smsMessageTemplate.created,smsMessageTemplate.updated,smsMessageTemplate.attrs});
  }

  @Override
  public boolean select(SMSMessageTemplate smsMessageTemplate) throws DataAccessException{
    // Looks up by the object's id. On a hit it overwrites the object's other ten fields and
    // returns true; on no match it returns false and leaves the object untouched.
    List<SMSMessageTemplate> read = jdbcTemplate.query("SELECT id,name,cid,sid,tid,content,description,creator,created,updated,attrs FROM SMSMessageTemplate WHERE id=?", MAPPER_SMSMessageTemplate,
        new Object[]{smsMessageTemplate.id});
    SMSMessageTemplate data = read.isEmpty() ? null : read.get(0);
    if (data == null) return false;
    smsMessageTemplate.name=data.name;
    smsMessageTemplate.cid=data.cid;
    smsMessageTemplate.sid=data.sid;
    smsMessageTemplate.tid=data.tid;
    smsMessageTemplate.content=data.content;
    smsMessageTemplate.description=data.description;
    smsMessageTemplate.creator=data.creator;
    smsMessageTemplate.created=data.created;
    smsMessageTemplate.updated=data.updated;
    smsMessageTemplate.attrs=data.attrs;
    return true;
  }

  @Override
  public int update(SMSMessageTemplate smsMessageTemplate) throws DataAccessException{
    // Both sets and matches id from the same field, so the id never changes and the other ten
    // columns are rewritten, created included.
    return jdbcTemplate.update("UPDATE SMSMessageTemplate SET id=? , name=? , cid=? , sid=? , tid=? , content=? , description=? , creator=? , created=? , updated=? , attrs=?  WHERE id=? ",new Object[]{smsMessageTemplate.id,smsMessageTemplate.name,smsMessageTemplate.cid,smsMessageTemplate.sid,smsMessageTemplate.tid,smsMessageTemplate.content,smsMessageTemplate.description,smsMessageTemplate.creator,smsMessageTemplate.created,smsMessageTemplate.updated,smsMessageTemplate.attrs,smsMessageTemplate.id});
  }

  @Override
  public int remove(SMSMessageTemplate smsMessageTemplate) throws DataAccessException{
    return jdbcTemplate.update("DELETE FROM SMSMessageTemplate WHERE id=?",new Object[]{smsMessageTemplate.id});
  }

  @Override
  public int removeByKey(String id) throws DataAccessException{
    return jdbcTemplate.update("DELETE FROM SMSMessageTemplate WHERE id=?", new Object[]{id});
  }

  @Override
  public int existsByKey(String id) throws DataAccessException{
    // Count of rows with this id; 0 when absent.
    return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM SMSMessageTemplate WHERE id=?", Integer.class, new Object[]{id});
  }

  @Override
  public List<SMSMessageTemplate> selectAll() throws DataAccessException{
    return jdbcTemplate.query("SELECT id, name, cid, sid, tid, content, description, creator, created, updated, attrs FROM SMSMessageTemplate",MAPPER_SMSMessageTemplate);
  }

  @Override
  public SMSMessageTemplate findByPK(String id) throws DataAccessException{
    List<SMSMessageTemplate> result = jdbcTemplate.query("SELECT id,name,cid,sid,tid,content,description,creator,created,updated,attrs FROM SMSMessageTemplate WHERE id=?",MAPPER_SMSMessageTemplate,new Object[]{id});
    // Returns null when absent instead of throwing.
    return result.isEmpty() ? null : result.get(0);
  }

  @Override
  public SMSMessageTemplate findByPKCidSidTid(String cid, String sid, String tid) throws DataAccessException{
    // Matches on all three of cid, sid and tid. With no ORDER BY, if several templates share them,
    // the database decides which one comes back. A null argument matches nothing, because = with
    // NULL is never true in SQL.
    List<SMSMessageTemplate> result = jdbcTemplate.query("SELECT id,name,cid,sid,tid,content,description,creator,created,updated,attrs FROM SMSMessageTemplate WHERE cid=? AND sid=? AND tid=?",MAPPER_SMSMessageTemplate,new Object[]{cid,sid,tid});
    return result.isEmpty() ? null : result.get(0);
  }

  @Override
  public List<SMSMessageTemplate> findBySid(String sid) throws DataAccessException{
    // Same query and result as getTemplatesBySid.
    return jdbcTemplate.query("SELECT id,name,cid,sid,tid,content,description,creator,created,updated,attrs FROM SMSMessageTemplate WHERE sid=?",MAPPER_SMSMessageTemplate,new Object[]{sid});
  }

  @Override
  public List<SMSMessageTemplate> findByCidSid(String cid, String sid) throws DataAccessException{
    return jdbcTemplate.query("SELECT id,name,cid,sid,tid,content,description,creator,created,updated,attrs FROM SMSMessageTemplate WHERE cid=? AND sid=?",MAPPER_SMSMessageTemplate,new Object[]{cid,sid});
  }

  @Override
  public SMSMessageTemplate create(String id, String name, String cid, String sid, String tid, String content, String description, String creator, Timestamp created, Timestamp updated, String attrs) throws DataAccessException{
    SMSMessageTemplate smsMessageTemplate = new SMSMessageTemplate();
    smsMessageTemplate.id = id;
    smsMessageTemplate.name = name;
    smsMessageTemplate.cid = cid;
    smsMessageTemplate.sid = sid;
    smsMessageTemplate.tid = tid;
    smsMessageTemplate.content = content;
    smsMessageTemplate.description = description;
    smsMessageTemplate.creator = creator;
    smsMessageTemplate.created = created;
    smsMessageTemplate.updated = updated;
    smsMessageTemplate.attrs = attrs;
    // Returns the object only when insert reports exactly one row; otherwise null, while database
    // errors propagate as exceptions.
    return 1 == this.insert(smsMessageTemplate) ? smsMessageTemplate : null;
  }

  @Override
  public SMSMessageTemplate create(String id) throws DataAccessException{
    SMSMessageTemplate smsMessageTemplate = new SMSMessageTemplate();
    smsMessageTemplate.id = id;
    // Only id is set, so the other columns take whatever a new SMSMessageTemplate holds, and
    // content can be filled later with setContent.
    return 1 == this.insert(smsMessageTemplate) ? smsMessageTemplate : null;
  }

  @Override
  public String getContent(String id) throws DataAccessException{
    // queryForList is used so that a missing id gives an empty list and thus null, where
    // queryForObject would throw. Null is also returned when the row exists but content is NULL,
    // so the caller cannot tell the two cases apart.
    List<String> result = jdbcTemplate.queryForList("SELECT content FROM SMSMessageTemplate  WHERE id=?", String.class,id);
    return result.isEmpty() ? null : result.get(0) ;
  }

  @Override
  public int setContent(String id, String content) throws DataAccessException{
    // Changes only content and leaves updated at its stored value. Returns 0 when no row has this
    // id.
    return jdbcTemplate.update(" UPDATE SMSMessageTemplate SET content=? WHERE id=?",content,id);
  }

  @Override
  public List<SMSMessageTemplate> getTemplatesBySid(String sid) throws DataAccessException{
    // Returns the same rows as findBySid. The t alias only qualifies the selected columns, whose
    // order matches the mapper.
    return jdbcTemplate.query("SELECT t.id, t.name, t.cid, t.sid, t.tid, t.content, t.description, t.creator, t.created, t.updated, t.attrs"
    +" FROM SMSMessageTemplate t WHERE sid=?",MAPPER_SMSMessageTemplate,new Object[]{sid});
  }

  @Override
  public List<SMSMessageTemplate> getTemplatesByCid(String cid) throws DataAccessException{
     // Lists only templates for this cid whose sid is an empty string. Rows with a NULL sid are
     // left out, since sid='' is not true for NULL.
     return jdbcTemplate.query("SELECT t.id, t.name, t.cid, t.sid, t.tid, t.content, t.description, t.creator, t.created, t.updated, t.attrs"
    +" FROM SMSMessageTemplate t WHERE cid=? AND sid=''",MAPPER_SMSMessageTemplate,new Object[]{cid});
  }

  @Override
  public int deleteByCidSid(String cid, String sid) throws DataAccessException{
    // Deletes every template for the cid and sid pair and returns how many were removed. Passing
    // an empty sid deletes the ones getTemplatesByCid lists.
    return jdbcTemplate.update(" DELETE  FROM  SMSMessageTemplate     WHERE cid=? AND sid=?",cid,sid);
  }


  /**
   * Reads by position 1 to 11, so every SELECT using it keeps the order id, name, cid, sid, tid,
   * content, description, creator, created, updated, attrs.
   */
  public static final RowMapper<SMSMessageTemplate> MAPPER_SMSMessageTemplate = new RowMapper<SMSMessageTemplate>(){

    @Override
    public SMSMessageTemplate mapRow(ResultSet rs, int rowNum) throws SQLException{
      SMSMessageTemplate data = new SMSMessageTemplate();
      data.id = rs.getString(1);
      data.name = rs.getString(2);
      data.cid = rs.getString(3);
      data.sid = rs.getString(4);
      data.tid = rs.getString(5);
      data.content = rs.getString(6);
      data.description = rs.getString(7);
      data.creator = rs.getString(8);
      data.created = rs.getTimestamp(9);
      data.updated = rs.getTimestamp(10);
      data.attrs = rs.getString(11);
      return data;
    }

  };

}
