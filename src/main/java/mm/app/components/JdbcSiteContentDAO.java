/*
 * Maps the SiteContent table to SiteContent objects through Spring's JdbcTemplate. The sid column
 * is the key for every keyed read, write and delete, and hsid serves as a second lookup column.
 * Writes bind the nineteen fields in one fixed column order. All reads go through
 * MAPPER_SiteContent, which reads columns by position, so each SELECT here lists the columns in
 * that same order. The create methods build an object, pass it to insert, and return it only when
 * exactly one row was written.
 */
package mm.app.components;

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
public class JdbcSiteContentDAO 
	implements SiteContentDAO {

	/**
	 * Injected by Spring and shared by every method. No method here opens a transaction, so create
	 * and insert rely on whatever transaction the caller has set up.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Override
    public int insert(SiteContent obj) throws DataAccessException {
		// Placeholders bind in the order of the column list, with the int counters boxed. The
		// method returns JdbcTemplate's row count, 1 for a stored row. If the database rejects the
		// row, for example on a duplicate key, a DataAccessException is thrown rather than 0 being
		// returned.
		return jdbcTemplate.update("INSERT INTO SiteContent (sid,hsid,title,content,type,nup,ndown,ncomment,nfavorite,ngroup,nlink,nblog,nitem,naccess,submitBy,submitDate,lastAccessDate,lastUpdateDate,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
			new Object[]{obj.sid,obj.hsid,obj.title,obj.content,obj.type,new Integer(obj.nup),new Integer(obj.ndown)
				,new Integer(obj.ncomment),new Integer(obj.nfavorite),new Integer(obj.ngroup),new Integer(obj.nlink)
				,new Integer(obj.nblog),new Integer(obj.nitem),new Integer(obj.naccess),obj.submitBy,obj.submitDate
				,obj.lastAccessDate,obj.lastUpdateDate,obj.attrs});
	}

	@Override
    public boolean select(SiteContent obj) throws DataAccessException {
		List<SiteContent> coll = jdbcTemplate.query("SELECT sid,hsid,title,content,type,nup,ndown,ncomment,nfavorite,ngroup,nlink,nblog,nitem,naccess,submitBy,submitDate,lastAccessDate,lastUpdateDate,attrs FROM SiteContent WHERE sid=?", 
			MAPPER_SiteContent, 
			new Object[]{obj.sid});
		// Only the first matching row is used. An empty result leaves obj unchanged and returns
		// false.
		SiteContent dat = (coll.isEmpty()) ? null : coll.get(0);
		if (dat != null) {
			// Copies every column except sid, which obj already holds as the lookup key. obj is
			// filled in place rather than replaced.
			obj.hsid=dat.hsid;
			obj.title=dat.title;
			obj.content=dat.content;
			obj.type=dat.type;
			obj.nup=dat.nup;
			obj.ndown=dat.ndown;
			obj.ncomment=dat.ncomment;
			obj.nfavorite=dat.nfavorite;
			obj.ngroup=dat.ngroup;
			obj.nlink=dat.nlink;
			obj.nblog=dat.nblog;
			obj.nitem=dat.nitem;
			obj.naccess=dat.naccess;
			obj.submitBy=dat.submitBy;
			obj.submitDate=dat.submitDate;
			obj.lastAccessDate=dat.lastAccessDate;
			obj.lastUpdateDate=dat.lastUpdateDate;
			obj.attrs=dat.attrs;
			return true;
		} else {
			return false;
		}		
	}

	@Override
    public int update(SiteContent obj) throws DataAccessException {
		// The key is written back with the same value used in WHERE, so this cannot move a row to
		// a new sid. It returns 0 when no row has obj.sid.
		return jdbcTemplate.update("UPDATE SiteContent SET sid=? , hsid=? , title=? , content=? , type=? , nup=? , ndown=? , ncomment=? , nfavorite=? , ngroup=? , nlink=? , nblog=? , nitem=? , naccess=? , submitBy=? , submitDate=? , lastAccessDate=? , lastUpdateDate=? , attrs=?  WHERE sid=? ",
			new Object[]{obj.sid,obj.hsid,obj.title,obj.content,obj.type,new Integer(obj.nup),new Integer(obj.ndown)
				,new Integer(obj.ncomment),new Integer(obj.nfavorite),new Integer(obj.ngroup),new Integer(obj.nlink)
				,new Integer(obj.nblog),new Integer(obj.nitem),new Integer(obj.naccess),obj.submitBy,obj.submitDate
				,obj.lastAccessDate,obj.lastUpdateDate,obj.attrs,obj.sid});
	}

	@Override
    public int remove(SiteContent obj) throws DataAccessException {
		// Only obj.sid is read, so the other fields play no part in choosing what to delete.
		return jdbcTemplate.update("DELETE FROM SiteContent WHERE sid=?",
			new Object[]{obj.sid});
	}

	@Override
    public int removeByKey(String sid) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM SiteContent WHERE sid=?",
			new Object[]{sid});
	}

	@Override	
    public int existsByKey(String sid) throws DataAccessException {
		// Returns the matching row count rather than a boolean: 0 when the sid is absent and 1
		// when one row has it.
		return jdbcTemplate.queryForObject(
			"SELECT COUNT(*) FROM SiteContent WHERE sid=?",
			Integer.class,
			sid);
	}

	@Override
    public List<SiteContent> selectAll() throws DataAccessException {
		// Has no filter and no ORDER BY, so it returns the whole table in whatever order the
		// database yields.
		return jdbcTemplate.query("SELECT sid, hsid, title, content, type, nup, ndown, ncomment, nfavorite, ngroup, nlink, nblog, nitem, naccess, submitBy, submitDate, lastAccessDate, lastUpdateDate, attrs FROM SiteContent", MAPPER_SiteContent);							
	}

	// findByPKHsid
	@Override
    public SiteContent findByPKHsid(String hsid) throws DataAccessException {
		// If several rows share this hsid, the first one the database returns is chosen, since the
		// query has no ORDER BY. null means no row matched.
		List<SiteContent> coll = jdbcTemplate.query("SELECT sid,hsid,title,content,type,nup,ndown,ncomment,nfavorite,ngroup,nlink,nblog,nitem,naccess,submitBy,submitDate,lastAccessDate,lastUpdateDate,attrs FROM SiteContent WHERE hsid=?", 
			MAPPER_SiteContent,
			hsid);
		return (coll.isEmpty()) ? null : coll.get(0);
	}

	// Create
	@Override
    public SiteContent create(String sid, String hsid, String title, String content, String type, int nup, int ndown, int ncomment, int nfavorite, int ngroup, int nlink, int nblog, int nitem, int naccess, String submitBy, Timestamp submitDate, Timestamp lastAccessDate, Timestamp lastUpdateDate, String attrs)
		throws DataAccessException {
		// For example, create called with sid "a1" fills this object, and insert returns 1, so the
		// caller gets this same object back. Any other count yields null.
		SiteContent obj = new SiteContent();
		obj.sid = sid;
		obj.hsid = hsid;
		obj.title = title;
		obj.content = content;
		obj.type = type;
		obj.nup = nup;
		obj.ndown = ndown;
		obj.ncomment = ncomment;
		obj.nfavorite = nfavorite;
		obj.ngroup = ngroup;
		obj.nlink = nlink;
		obj.nblog = nblog;
		obj.nitem = nitem;
		obj.naccess = naccess;
		obj.submitBy = submitBy;
		obj.submitDate = submitDate;
		obj.lastAccessDate = lastAccessDate;
		obj.lastUpdateDate = lastUpdateDate;
		obj.attrs = attrs;
		int n = insert(obj);
		return (n == 1) ? obj : null;
	}

	@Override
    public SiteContent create(String sid) throws DataAccessException{
		// Only the key is set. The other columns are stored from whatever a fresh SiteContent
		// holds, such as 0 for the int counters.
		SiteContent obj = new SiteContent();
		obj.sid = sid;
		int n = insert(obj);
		return (n == 1) ? obj : null;
	}

	/**
	 * A shared mapper that creates a new SiteContent for each row. It reads columns 1 to 19 by
	 * index, so it depends on the SELECT listing sid through attrs in exactly this order.
	 */
	public static final RowMapper<SiteContent> MAPPER_SiteContent = new RowMapper<SiteContent>() {
        public SiteContent mapRow(ResultSet rs, int rowNum) throws SQLException {
			SiteContent obj = new SiteContent();
			obj.sid = rs.getString(1);
			obj.hsid = rs.getString(2);
			obj.title = rs.getString(3);
			obj.content = rs.getString(4);
			obj.type = rs.getString(5);
			// getInt turns a SQL NULL into 0, so a NULL counter and a zero count look the same
			// after mapping.
			obj.nup = rs.getInt(6);
			obj.ndown = rs.getInt(7);
			obj.ncomment = rs.getInt(8);
			obj.nfavorite = rs.getInt(9);
			obj.ngroup = rs.getInt(10);
			obj.nlink = rs.getInt(11);
			obj.nblog = rs.getInt(12);
			obj.nitem = rs.getInt(13);
			obj.naccess = rs.getInt(14);
			obj.submitBy = rs.getString(15);
			obj.submitDate = rs.getTimestamp(16);
			obj.lastAccessDate = rs.getTimestamp(17);
			obj.lastUpdateDate = rs.getTimestamp(18);
			obj.attrs = rs.getString(19);
			return obj;
        }
    };	
}
