/*
 * Spring repository for RemoteRequest rows keyed by id, built on an injected JdbcTemplate. Writes
 * return affected-row counts, and reads go through MAPPER_RemoteRequest, which copies columns by
 * position. Besides plain CRUD, it lists a cid's requests newest first by lastUpdateDate and
 * updates status and data with a database-side timestamp. It also deletes rows by age, type or
 * status.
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
public class JdbcRemoteRequestDAO implements RemoteRequestDAO{

  @Autowired
  private JdbcTemplate jdbcTemplate;

  @Override
  public int insert(RemoteRequest remoteRequest) throws DataAccessException{
    return jdbcTemplate.update("INSERT INTO RemoteRequest (id,cid,status,type,lastUpdateDate,createdDate,data) VALUES (?,?,?,?,?,?,?)",
      new Object[]{remoteRequest.id,remoteRequest.cid,remoteRequest.status,remoteRequest.type,remoteRequest.lastUpdateDate,remoteRequest.createdDate,remoteRequest.data});
  }

  @Override
  public boolean select(RemoteRequest remoteRequest) throws DataAccessException{
    // On a hit, copies the six other columns into the caller's object and returns true; otherwise
    // it returns false and leaves the object untouched.
    List<RemoteRequest> read = jdbcTemplate.query("SELECT id,cid,status,type,lastUpdateDate,createdDate,data FROM RemoteRequest WHERE id=?", MAPPER_RemoteRequest,
        new Object[]{remoteRequest.id});
    RemoteRequest data = read.isEmpty() ? null : read.get(0);
    if (data == null) return false;
    remoteRequest.cid=data.cid;
    remoteRequest.status=data.status;
    remoteRequest.type=data.type;
    remoteRequest.lastUpdateDate=data.lastUpdateDate;
    remoteRequest.createdDate=data.createdDate;
    remoteRequest.data=data.data;
    return true;
  }

  @Override
  public int update(RemoteRequest remoteRequest) throws DataAccessException{
    // id is both set and matched from one field, so the row keeps its id and only the other six
    // columns are rewritten.
    return jdbcTemplate.update("UPDATE RemoteRequest SET id=? , cid=? , status=? , type=? , lastUpdateDate=? , createdDate=? , data=?  WHERE id=? ",new Object[]{remoteRequest.id,remoteRequest.cid,remoteRequest.status,remoteRequest.type,remoteRequest.lastUpdateDate,remoteRequest.createdDate,remoteRequest.data,remoteRequest.id});
  }

  @Override
  public int remove(RemoteRequest remoteRequest) throws DataAccessException{
    return jdbcTemplate.update("DELETE FROM RemoteRequest WHERE id=?",new Object[]{remoteRequest.id});
  }

  @Override
  public int removeByKey(String id) throws DataAccessException{
    return jdbcTemplate.update("DELETE FROM RemoteRequest WHERE id=?", new Object[]{id});
  }

  @Override
  public int existsByKey(String id) throws DataAccessException{
    // Row count for this id; 0 means absent.
    return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM RemoteRequest WHERE id=?", Integer.class, new Object[]{id});
  }

  @Override
  public List<RemoteRequest> selectAll() throws DataAccessException{
    return jdbcTemplate.query("SELECT id, cid, status, type, lastUpdateDate, createdDate, data FROM RemoteRequest",MAPPER_RemoteRequest);
  }

  @Override
  public List<RemoteRequest> findByCid(String cid, String status) throws DataAccessException{
    // Same filter as getByCidStatus, but unordered.
    return jdbcTemplate.query("SELECT id,cid,status,type,lastUpdateDate,createdDate,data FROM RemoteRequest WHERE cid=? AND status=?",MAPPER_RemoteRequest,new Object[]{cid,status});
  }

  @Override
  public RemoteRequest create(String id, String cid, String status, String type, Timestamp lastUpdateDate, Timestamp createdDate, String data) throws DataAccessException{
    RemoteRequest remoteRequest = new RemoteRequest();
    remoteRequest.id = id;
    remoteRequest.cid = cid;
    remoteRequest.status = status;
    remoteRequest.type = type;
    remoteRequest.lastUpdateDate = lastUpdateDate;
    remoteRequest.createdDate = createdDate;
    remoteRequest.data = data;
    // Returns the object only when insert reports exactly one row; otherwise null.
    return 1 == this.insert(remoteRequest) ? remoteRequest : null;
  }

  @Override
  public RemoteRequest create(String id) throws DataAccessException{
    RemoteRequest remoteRequest = new RemoteRequest();
    remoteRequest.id = id;
    // Only id is set, so the other columns take whatever a new RemoteRequest holds.
    return 1 == this.insert(remoteRequest) ? remoteRequest : null;
  }

  @Override
  public List<RemoteRequest> getByCidTypeStatus(String cid, String type, String status) throws DataAccessException{
    // SELECT * feeds the positional mapper, so this query and the next two rely on the table's
    // column order being id, cid, status, type, lastUpdateDate, createdDate, data.
    return jdbcTemplate.query("SELECT * FROM RemoteRequest  WHERE cid=? AND type=? AND status=? ORDER BY lastUpdateDate DESC",MAPPER_RemoteRequest,new Object[]{cid,type,status});
  }

  @Override
  public List<RemoteRequest> getByCid(String cid, int limit, int offset) throws DataAccessException{
    // Pages newest first: limit 20 with offset 40 skips this cid's 40 most recently updated rows
    // and returns the next 20. Ties on lastUpdateDate have no fixed order and may shift between
    // pages.
    return jdbcTemplate.query("SELECT * FROM RemoteRequest  WHERE cid=? ORDER BY lastUpdateDate DESC LIMIT ? OFFSET ?",MAPPER_RemoteRequest,new Object[]{cid,limit,offset});
  }

  @Override
  public List<RemoteRequest> getByCidStatus(String cid, String status) throws DataAccessException{
    return jdbcTemplate.query("SELECT * FROM RemoteRequest  WHERE cid=? AND status=? ORDER BY lastUpdateDate DESC",MAPPER_RemoteRequest,new Object[]{cid,status});
  }

  @Override
  public int set_data(String id, String status, String data) throws DataAccessException{
    // lastUpdateDate comes from the database's now(), not the JVM clock. This differs from
    // updateLastUpdateDate, which stores the caller's value.
    return jdbcTemplate.update(" UPDATE RemoteRequest SET status=?, data=?, lastUpdateDate=now() WHERE id=?",status,data,id);
  }

  @Override
  public int deleteStaledByCid(String cid, Timestamp last_date) throws DataAccessException{
    // Deletes a cid's rows updated strictly before last_date. A row stamped exactly at last_date
    // survives, as does one with a NULL lastUpdateDate, since that comparison is not true.
    return jdbcTemplate.update(" DELETE  FROM  RemoteRequest     WHERE cid=? AND lastUpdateDate < ?",cid,last_date);
  }

  @Override
  public int deleteById(String id) throws DataAccessException{
    // Same effect as removeByKey.
    return jdbcTemplate.update(" DELETE  FROM  RemoteRequest     WHERE id=?",id);
  }

  @Override
  public int deleteNew(String cid, String type) throws DataAccessException{
    // Removes only rows of this cid and type whose status is the literal NEW; rows in any other
    // status stay.
    return jdbcTemplate.update(" DELETE  FROM  RemoteRequest     WHERE cid=? AND type=? AND status='NEW'",cid,type);
  }

  @Override
  public int updateLastUpdateDate(RemoteRequest rr) throws DataAccessException{
    // Stores rr.lastUpdateDate as given, so the caller sets it first; a null writes NULL.
    return jdbcTemplate.update("UPDATE RemoteRequest SET lastUpdateDate=? WHERE id=?",rr.lastUpdateDate,rr.id);
  }


  /**
   * Maps by position 1 to 7, matching the explicit column lists above.
   */
  public static final RowMapper<RemoteRequest> MAPPER_RemoteRequest = new RowMapper<RemoteRequest>(){

    @Override
    public RemoteRequest mapRow(ResultSet rs, int rowNum) throws SQLException{
      RemoteRequest data = new RemoteRequest();
      data.id = rs.getString(1);
      data.cid = rs.getString(2);
      data.status = rs.getString(3);
      data.type = rs.getString(4);
      data.lastUpdateDate = rs.getTimestamp(5);
      data.createdDate = rs.getTimestamp(6);
      data.data = rs.getString(7);
      return data;
    }

  };

}
