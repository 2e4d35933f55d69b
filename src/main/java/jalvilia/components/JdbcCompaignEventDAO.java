/*
 * Maps CompaignEvent objects to rows of the CompaignEvent table through a Spring-injected
 * JdbcTemplate, with id as the key. Writes bind the object's fifteen public fields as positional
 * parameters. Reads run a SELECT whose column order matches MAPPER_CompaignEvent, which builds
 * objects by column index. select fills a caller-supplied object in place. Both create overloads
 * build an object, pass it to insert and return it only when exactly one row was written.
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
public class JdbcCompaignEventDAO implements CompaignEventDAO
{
	/**
	 * Spring injects this field after construction, and every method goes through it. An instance
	 * made with new outside the container has a null template and fails with a
	 * NullPointerException on the first call.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
@Override
public int insert(CompaignEvent cameventobj) throws DataAccessException { 
    // The fifteen values are bound in the same order as the column list. A new column must be
    // added at the same position in both the list and the array.
    return jdbcTemplate.update("INSERT INTO CompaignEvent (id,campaign,rid,cid,contact_id,pid,event,ip,url,type,reason,response,timestamp,category,created) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
    new Object[] {cameventobj.id, cameventobj.campaign, cameventobj.rid, cameventobj.cid, cameventobj.contact_id, cameventobj.pid, cameventobj.event, cameventobj.ip, cameventobj.url, cameventobj.type, cameventobj.reason, cameventobj.response, cameventobj.timestamp, cameventobj.category, cameventobj.created});
}

@Override
public boolean select(CompaignEvent cameventobj) throws DataAccessException { 
    // Only the argument's id is used as input. If several rows matched, only the first would be
    // used.
    List<CompaignEvent> listfound = jdbcTemplate.query("SELECT id,campaign,rid,cid,contact_id,pid,event,ip,url,type,reason,response,timestamp,category,created FROM CompaignEvent WHERE id=?", MAPPER_CompaignEvent,cameventobj.id);
    CompaignEvent cameventobjfound = listfound.isEmpty() ? null : listfound.get(0);
    // When no row matches, select returns false and leaves every field of the argument as it was.
    if (cameventobjfound==null) {
        return false;
    }
    else {
    // Copies every column except id onto the caller's object, so the caller's own reference holds
    // the stored values after a true return.
    cameventobj.campaign = cameventobjfound.campaign;
    cameventobj.rid = cameventobjfound.rid;
    cameventobj.cid = cameventobjfound.cid;
    cameventobj.contact_id = cameventobjfound.contact_id;
    cameventobj.pid = cameventobjfound.pid;
    cameventobj.event = cameventobjfound.event;
    cameventobj.ip = cameventobjfound.ip;
    cameventobj.url = cameventobjfound.url;
    cameventobj.type = cameventobjfound.type;
    cameventobj.reason = cameventobjfound.reason;
    cameventobj.response = cameventobjfound.response;
    cameventobj.timestamp = cameventobjfound.timestamp;
    cameventobj.category = cameventobjfound.category;
    cameventobj.created = cameventobjfound.created;
    return true;
	}

}

@Override
public int update(CompaignEvent cameventobj) throws DataAccessException { 
    // The same id field is bound both in SET and in WHERE. This call therefore rewrites every
    // other column of that row but cannot change the key. It returns 0 when no row has that id.
    return jdbcTemplate.update("UPDATE CompaignEvent SET id=? , campaign=? , rid=? , cid=? , contact_id=? , pid=? , event=? , ip=? , url=? , type=? , reason=? , response=? , timestamp=? , category=? , created=?  WHERE id=? ",
    new Object[] {cameventobj.id, cameventobj.campaign, cameventobj.rid, cameventobj.cid, cameventobj.contact_id, cameventobj.pid, cameventobj.event, cameventobj.ip, cameventobj.url, cameventobj.type, cameventobj.reason, cameventobj.response, cameventobj.timestamp, cameventobj.category, cameventobj.created, cameventobj.id});
}

@Override
public int remove(CompaignEvent cameventobj) throws DataAccessException { 
    // Only the id of the argument matters. The result is the number of deleted rows, or 0 if none
    // matched.
    return jdbcTemplate.update("DELETE FROM CompaignEvent WHERE id=?", cameventobj.id);
}

@Override
public int removeByKey(String id) throws DataAccessException { 
    return jdbcTemplate.update("DELETE FROM CompaignEvent WHERE id=?", id);
}

@Override
public int existsByKey(String id) throws DataAccessException { 
    // Returns the row count rather than a boolean: 0 when absent, 1 for a single match.
    return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM CompaignEvent WHERE id=?", Integer.class, id);
}

@Override
public List<CompaignEvent> selectAll() throws DataAccessException { 
    return jdbcTemplate.query("SELECT id, campaign, rid, cid, contact_id, pid, event, ip, url, type, reason, response, timestamp, category, created FROM CompaignEvent", MAPPER_CompaignEvent);
}

@Override
public CompaignEvent create(String id, String campaign, String rid, String cid, String contact_id, String pid, String event, String ip, String url, String type, String reason, String response, Timestamp timestamp, String category, Timestamp created) throws DataAccessException { 
    CompaignEvent cameventobj =  new CompaignEvent();
    cameventobj.id=id;
    cameventobj.campaign=campaign;
    cameventobj.rid=rid;
    cameventobj.cid=cid;
    cameventobj.contact_id=contact_id;
    cameventobj.pid=pid;
    cameventobj.event=event;
    cameventobj.ip=ip;
    cameventobj.url=url;
    cameventobj.type=type;
    cameventobj.reason=reason;
    cameventobj.response=response;
    cameventobj.timestamp=timestamp;
    cameventobj.category=category;
    cameventobj.created=created;
    // insert returns the affected row count. Any value other than 1 makes create return null
    // instead of the object.
    int result = this.insert(cameventobj);
    return result == 1 ? cameventobj : null;
}

@Override
public CompaignEvent create(String id) throws DataAccessException { 
    // Only id is set, so the other fourteen fields stay null and insert binds them as SQL NULLs.
    CompaignEvent cameventobj =  new CompaignEvent();
    cameventobj.id=id;
    int result = this.insert(cameventobj);
    return result == 1 ? cameventobj : null;
}


//Custom Method
@Override
public int updateEvent(CompaignEvent cevent) throws DataAccessException { 
    // Changes only the event column of the row with cevent.id. All other fields of cevent are
    // ignored.
    return jdbcTemplate.update("UPDATE CompaignEvent SET event=? WHERE id=?",
    new Object[] {cevent.event, cevent.id});
}

/**
 * Reads by position: column 1 must be id and column 15 must be created, so every SELECT used with
 * this mapper lists columns in exactly that order. Columns 13 and 15 are read as Timestamp and the
 * rest as String.
 */
public static final RowMapper<CompaignEvent> MAPPER_CompaignEvent = new RowMapper<CompaignEvent>() {
    @Override
    public CompaignEvent mapRow(ResultSet rs, int rowNum) throws SQLException
    {
    CompaignEvent cameventobj = new  CompaignEvent();
    cameventobj.id = rs.getString(1);
    cameventobj.campaign = rs.getString(2);
    cameventobj.rid = rs.getString(3);
    cameventobj.cid = rs.getString(4);
    cameventobj.contact_id = rs.getString(5);
    cameventobj.pid = rs.getString(6);
    cameventobj.event = rs.getString(7);
    cameventobj.ip = rs.getString(8);
    cameventobj.url = rs.getString(9);
    cameventobj.type = rs.getString(10);
    cameventobj.reason = rs.getString(11);
    cameventobj.response = rs.getString(12);
    cameventobj.timestamp = rs.getTimestamp(13);
    cameventobj.category = rs.getString(14);
    cameventobj.created = rs.getTimestamp(15);
    return cameventobj;
    }};
}
