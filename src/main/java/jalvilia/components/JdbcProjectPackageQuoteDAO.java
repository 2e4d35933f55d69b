/*
 * Spring repository that stores ProjectPackageQuote rows, each addressed by the pair package_id
 * and provider_id, through an injected JdbcTemplate. Writes bind the object's public fields as
 * positional parameters and return affected-row counts. Reads pass each row through the shared
 * MAPPER_ProjectPackageQuote, which fills a fresh object by column position. select, findByPK and
 * create reuse the same query shape and insert.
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
public class JdbcProjectPackageQuoteDAO implements ProjectPackageQuoteDAO{

  /**
   * Set by Spring field injection, so an instance made with new outside the container keeps it
   * null and every method then fails.
   */
  @Autowired
  private JdbcTemplate jdbcTemplate;

  @Override
  public int insert(ProjectPackageQuote projectPackageQuote) throws DataAccessException{
    // Parameters follow the column list one for one, so a new column means editing both lists
    // together. A row the database rejects arrives as a DataAccessException, not as a 0 count.
    return jdbcTemplate.update("INSERT INTO ProjectPackageQuote (package_id,provider_id,pid,cid,request,response,creator,createdDate,lastUpdateDate,attrs) VALUES (?,?,?,?,?,?,?,?,?,?)",
      new Object[]{projectPackageQuote.package_id,projectPackageQuote.provider_id,projectPackageQuote.pid,projectPackageQuote.cid,projectPackageQuote.request,projectPackageQuote.response,projectPackageQuote.creator,projectPackageQuote.createdDate,projectPackageQuote.lastUpdateDate,projectPackageQuote.attrs});
  }

  @Override
  public boolean select(ProjectPackageQuote projectPackageQuote) throws DataAccessException{
    // On a hit, copies the eight non-key columns into the argument itself, so the argument serves
    // as both key holder and result.
    List<ProjectPackageQuote> read = jdbcTemplate.query("SELECT package_id,provider_id,pid,cid,request,response,creator,createdDate,lastUpdateDate,attrs FROM ProjectPackageQuote WHERE package_id=? AND provider_id=?", MAPPER_ProjectPackageQuote,
        new Object[]{projectPackageQuote.package_id, projectPackageQuote.provider_id});
    // With no ORDER BY, if several rows share the pair, the one copied is whichever the database
    // returns first. On no match the argument is left as passed and false is returned.
    ProjectPackageQuote data = read.isEmpty() ? null : read.get(0);
    if (data == null) return false;
    projectPackageQuote.pid=data.pid;
    projectPackageQuote.cid=data.cid;
    projectPackageQuote.request=data.request;
    projectPackageQuote.response=data.response;
    projectPackageQuote.creator=data.creator;
    projectPackageQuote.createdDate=data.createdDate;
    projectPackageQuote.lastUpdateDate=data.lastUpdateDate;
    projectPackageQuote.attrs=data.attrs;
    return true;
  }

  @Override
  public int update(ProjectPackageQuote projectPackageQuote) throws DataAccessException{
    // The key is set and matched from the same fields, so it cannot be renamed here. Changing
    // package_id first makes the WHERE seek the new value, giving 0 if no such row exists.
    return jdbcTemplate.update("UPDATE ProjectPackageQuote SET package_id=? , provider_id=? , pid=? , cid=? , request=? , response=? , creator=? , createdDate=? , lastUpdateDate=? , attrs=?  WHERE package_id=?  AND provider_id=? ",new Object[]{projectPackageQuote.package_id,projectPackageQuote.provider_id,projectPackageQuote.pid,projectPackageQuote.cid,projectPackageQuote.request,projectPackageQuote.response,projectPackageQuote.creator,projectPackageQuote.createdDate,projectPackageQuote.lastUpdateDate,projectPackageQuote.attrs,projectPackageQuote.package_id,projectPackageQuote.provider_id});
  }

  @Override
  public int remove(ProjectPackageQuote projectPackageQuote) throws DataAccessException{
    return jdbcTemplate.update("DELETE FROM ProjectPackageQuote WHERE package_id=? AND provider_id=?",new Object[]{projectPackageQuote.package_id,projectPackageQuote.provider_id});
  }

  @Override
  public int removeByKey(String package_id, String provider_id) throws DataAccessException{
    return jdbcTemplate.update("DELETE FROM ProjectPackageQuote WHERE package_id=? AND provider_id=?", new Object[]{package_id,provider_id});
  }

  @Override
  public int existsByKey(String package_id, String provider_id) throws DataAccessException{
    // Returns a row count, not a boolean, so 0 means absent.
    return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ProjectPackageQuote WHERE package_id=? AND provider_id=?", Integer.class, new Object[]{package_id,provider_id});
  }

  @Override
  public List<ProjectPackageQuote> selectAll() throws DataAccessException{
    return jdbcTemplate.query("SELECT package_id, provider_id, pid, cid, request, response, creator, createdDate, lastUpdateDate, attrs FROM ProjectPackageQuote",MAPPER_ProjectPackageQuote);
  }

  @Override
  public List<ProjectPackageQuote> findByPackage(String package_id) throws DataAccessException{
    // Returns every provider's quote for one package, in no defined order, or an empty list when
    // none match.
    return jdbcTemplate.query("SELECT package_id,provider_id,pid,cid,request,response,creator,createdDate,lastUpdateDate,attrs FROM ProjectPackageQuote WHERE package_id=?",MAPPER_ProjectPackageQuote,new Object[]{package_id});
  }

  @Override
  public ProjectPackageQuote findByPK(String package_id, String provider_id) throws DataAccessException{
    List<ProjectPackageQuote> result = jdbcTemplate.query("SELECT package_id,provider_id,pid,cid,request,response,creator,createdDate,lastUpdateDate,attrs FROM ProjectPackageQuote WHERE package_id=? AND provider_id=?",MAPPER_ProjectPackageQuote,new Object[]{package_id,provider_id});
    // Returns null for a missing pair rather than throwing, as queryForObject would on an empty
    // result.
    return result.isEmpty() ? null : result.get(0);
  }

  @Override
  public ProjectPackageQuote create(String package_id, String provider_id, String pid, String cid, String request, String response, String creator, Timestamp createdDate, Timestamp lastUpdateDate, String attrs) throws DataAccessException{
    ProjectPackageQuote data = new ProjectPackageQuote();
    data.package_id = package_id;
    data.provider_id = provider_id;
    data.pid = pid;
    data.cid = cid;
    data.request = request;
    data.response = response;
    data.creator = creator;
    data.createdDate = createdDate;
    data.lastUpdateDate = lastUpdateDate;
    data.attrs = attrs;
    // The object comes back only when insert reports exactly one row; any other count gives null.
    return 1 == this.insert(data) ? data : null;
  }

  @Override
  public ProjectPackageQuote create(String package_id, String provider_id) throws DataAccessException{
    ProjectPackageQuote data = new ProjectPackageQuote();
    data.package_id = package_id;
    data.provider_id = provider_id;
    // Inserts only the key pair, so the other columns take whatever a new ProjectPackageQuote
    // holds, and attrs can be set later through updateAttrs.
    return 1 == this.insert(data) ? data : null;
  }

  @Override
  public int updateAttrs(ProjectPackageQuote p) throws DataAccessException{
    // Touches only attrs and leaves lastUpdateDate as stored; returns 0 when the pair is absent.
    return jdbcTemplate.update("UPDATE ProjectPackageQuote SET attrs=? WHERE package_id=? AND provider_id=?", p.attrs,p.package_id,p.provider_id);
  }


  /**
   * Reads columns by position 1 to 10, so every SELECT feeding it must list package_id,
   * provider_id, pid, cid, request, response, creator, createdDate, lastUpdateDate, attrs in that
   * order.
   */
  public static final RowMapper<ProjectPackageQuote> MAPPER_ProjectPackageQuote = new RowMapper<ProjectPackageQuote>(){

    @Override
    public ProjectPackageQuote mapRow(ResultSet rs, int rowNum) throws SQLException{
      ProjectPackageQuote data = new ProjectPackageQuote();
      data.package_id = rs.getString(1);
      data.provider_id = rs.getString(2);
      data.pid = rs.getString(3);
      data.cid = rs.getString(4);
      data.request = rs.getString(5);
      data.response = rs.getString(6);
      data.creator = rs.getString(7);
      data.createdDate = rs.getTimestamp(8);
      data.lastUpdateDate = rs.getTimestamp(9);
      data.attrs = rs.getString(10);
      return data;
    }

  };

}
