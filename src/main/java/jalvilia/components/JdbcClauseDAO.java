/*
 * A Spring repository stores Clause rows, which the queries split into three levels by their uid
 * and cid values. System clauses have both uid and cid blank. Company clauses have uid equal to
 * cid. Other clauses are selected by uid alone and are treated as lawyer clauses. Generic CRUD
 * methods are keyed on uid and name, while the getX and setX methods pick one level by binding
 * those conventions into their WHERE clauses. Every read decodes rows through MAPPER_Clause by
 * column position, including the SELECT * queries.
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
public class JdbcClauseDAO implements ClauseDAO{

   @Autowired
   private JdbcTemplate jdbcTemplate;

    @Override
    public int insert(Clause clause) throws DataAccessException
    {
        // The eleven values follow the column list's order. create depends on the returned count
        // being exactly 1.
        return this.jdbcTemplate.update("INSERT INTO Clause (uid,name,cid,explanation,content,status,createdBy,createdDate,lastAccessDate,lastUpdateDate,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
            new Object []{clause.uid,clause.name,clause.cid,clause.explanation,clause.content,clause.status,clause.createdBy,clause.createdDate,clause.lastAccessDate,clause.lastUpdateDate,clause.attrs});
    }

    @Override
    public boolean select(Clause clause) throws DataAccessException
    {
        // The key for the generic methods is uid plus name, matching remove, removeByKey,
        // existsByKey and findByPK.
        List<Clause> it = this.jdbcTemplate.query("SELECT uid,name,cid,explanation,content,status,createdBy,createdDate,lastAccessDate,lastUpdateDate,attrs FROM Clause WHERE uid=? AND name=?",MAPPER_Clause,
                   new Object[]{clause.uid, clause.name});
        Clause cl = it.isEmpty() ? null:it.get(0);
        // On a hit, all non-key fields, including the three timestamps, are copied into the
        // caller's object and true is returned. On a miss nothing changes and false is returned.
        if(cl != null) {
            clause.cid = cl.cid;
            clause.explanation = cl.explanation;
            clause.content = cl.content;
            clause.status = cl.status;
            clause.createdBy = cl.createdBy;
            clause.createdDate = cl.createdDate;
            clause.lastAccessDate = cl.lastAccessDate;
            clause.lastUpdateDate = cl.lastUpdateDate;
            clause.attrs = cl.attrs;
            return true;
        } else
            return false;
    }

    @Override
    public int update(Clause clause) throws DataAccessException
    {
        // uid and name are rewritten with their own values, so the row's key is unchanged. A
        // result of 0 means no clause with that uid and name exists.
        return this.jdbcTemplate.update("UPDATE Clause SET uid=? , name=? , cid=? , explanation=? , content=? , status=? , createdBy=? , createdDate=? , lastAccessDate=? , lastUpdateDate=? , attrs=?  WHERE uid=?  AND name=? ",
            new Object []{clause.uid,clause.name,clause.cid,clause.explanation,clause.content,clause.status,clause.createdBy,clause.createdDate,clause.lastAccessDate,clause.lastUpdateDate,clause.attrs,clause.uid,clause.name});
    }

    @Override
    public int remove(Clause clause) throws DataAccessException
    {
        return this.jdbcTemplate.update("DELETE FROM Clause WHERE uid=? AND name=?",
            new Object []{clause.uid,clause.name});
    }

    @Override
    public int removeByKey(String uid ,String name) throws DataAccessException
    {
        return this.jdbcTemplate.update("DELETE FROM Clause WHERE uid=? AND name=?", new Object []{uid,name});
    }

    @Override
    public int existsByKey(String uid ,String name) throws DataAccessException
    {
        // Returns a row count, not a boolean; 0 means absent.
        return this.jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Clause WHERE uid=? AND name=?", Integer.class,uid,name);
    }

    @Override
    public List<Clause> selectAll() throws DataAccessException
    {
        return this.jdbcTemplate.query("SELECT uid, name, cid, explanation, content, status, createdBy, createdDate, lastAccessDate, lastUpdateDate, attrs FROM Clause", MAPPER_Clause);
    }

    @Override
    public List<Clause> findByUid(String uid) throws DataAccessException
    {
        // Since company rows store the company id in uid, calling this with a cid also returns
        // that company's clauses.
        return this.jdbcTemplate.query("SELECT uid,name,cid,explanation,content,status,createdBy,createdDate,lastAccessDate,lastUpdateDate,attrs FROM Clause WHERE uid=?",MAPPER_Clause,new Object[]{uid});
    }

    @Override
    public Clause findByPK(String uid,String name) throws DataAccessException
    {
        List<Clause> items = this.jdbcTemplate.query("SELECT uid,name,cid,explanation,content,status,createdBy,createdDate,lastAccessDate,lastUpdateDate,attrs FROM Clause WHERE uid=? AND name=?",MAPPER_Clause,new Object[]{uid,name});
        return items.isEmpty()? null : items.get(0);
    }

    @Override
    public Clause findByPKCid(String cid)  throws DataAccessException
    {
        // Filters only on cid, so company and other rows carrying that cid all qualify. With no
        // ORDER BY, which of them is returned is not defined; a miss returns null.
        List<Clause> items = this.jdbcTemplate.query("SELECT uid,name,cid,explanation,content,status,createdBy,createdDate,lastAccessDate,lastUpdateDate,attrs FROM Clause WHERE cid=?",MAPPER_Clause,new Object[]{cid});
        return items.isEmpty()? null : items.get(0);
    }


    /**
     * Returns the filled clause only when insert writes exactly one row; any other count gives
     * null.
     */
    @Override
    public Clause create(String uid,String name,String cid,String explanation,String content,String status,String createdBy,Timestamp createdDate,Timestamp lastAccessDate,Timestamp lastUpdateDate,String attrs) throws DataAccessException {
        Clause clause = new Clause();
        clause.uid=uid;
        clause.name=name;
        clause.cid=cid;
        clause.explanation=explanation;
        clause.content=content;
        clause.status=status;
        clause.createdBy=createdBy;
        clause.createdDate=createdDate;
        clause.lastAccessDate=lastAccessDate;
        clause.lastUpdateDate=lastUpdateDate;
        clause.attrs=attrs;
        return 1 == insert(clause) ? clause : null;
    }

    /**
     * Only uid and name are set; the other columns get whatever a new Clause holds in its fields.
     */
    @Override
    public Clause create(String uid,String name) throws DataAccessException {
        Clause clause = new Clause();
        clause.uid=uid;
        clause.name=name;
        return 1 == insert(clause) ? clause : null;
    }

    @Override
    public List<Clause> getClauses(String cid, String uid, String name) throws DataAccessException
    {
      // Combines clauses at every level sharing a name: rows whose uid is blank, the uid argument
      // or the cid argument, and whose cid is blank or the cid argument. For uid "u1" and cid "c1"
      // this includes system rows ('', ''), rows with uid "u1", and company rows ("c1", "c1").
      // The result has no defined order.
      return this.jdbcTemplate.query("SELECT * FROM Clause  WHERE (uid='' OR uid=? OR uid=? ) AND (cid='' OR cid=?) AND name=?",MAPPER_Clause,uid,cid,cid,name);
    }

    @Override
    public Clause getLawyerClause(String uid, String name) throws DataAccessException
    {
        // SELECT * is decoded by position, so this works only while the table's own column order
        // matches MAPPER_Clause. This lookup does not filter on cid, so it returns the first row
        // with that uid and name.
        List<Clause> ll = this.jdbcTemplate.query("SELECT * FROM Clause  WHERE uid=? AND name=?",MAPPER_Clause,uid,name);
        return ll.isEmpty()? null:ll.get(0);
    }

    @Override
    public Clause getCompanyClause(String cid, String name) throws DataAccessException
    {
        // cid is bound twice because company rows keep the company id in both uid and cid.
        List<Clause> ll = this.jdbcTemplate.query("SELECT * FROM Clause  WHERE uid=? AND cid=? AND name=?",MAPPER_Clause,cid,cid,name);     
        return ll.isEmpty()? null:ll.get(0);
    }

    @Override
    public Clause getSystemClause( String name) throws DataAccessException
    {
        // The system level is identified by blank uid and blank cid, so at most one system row per
        // name is expected, and the first one found is returned.
        List<Clause> ll = this.jdbcTemplate.query("SELECT * FROM Clause  WHERE uid='' AND cid=''  AND name=?",MAPPER_Clause,name);
        return ll.isEmpty()? null:ll.get(0);
    }

    @Override
    public List<Clause> getLawyerClauses(String uid) throws DataAccessException
    {
        // Results are sorted by name, unlike the generic finders.
        return jdbcTemplate.query("SELECT * FROM Clause  WHERE uid=? ORDER BY name", MAPPER_Clause, uid);
    }

    @Override
    public List<Clause> getCompanyClauses(String cid) throws DataAccessException
    {
        // cid fills both placeholders, following the company-row rule that uid equals cid.
        return jdbcTemplate.query("SELECT * FROM Clause  WHERE cid=? AND uid=? ORDER BY name", MAPPER_Clause, cid,cid);
    }

    @Override
    public List<Clause> getSystemClauses() throws DataAccessException
    {
        // Returns all system-level clauses, sorted by name.
        return jdbcTemplate.query("SELECT * FROM Clause  WHERE cid='' AND uid='' ORDER BY name", MAPPER_Clause);
    }

    @Override
    public int setLawyerClause(String uid, String name, String content, String explanation, String uid2)  throws DataAccessException {
        // Only an existing row is changed; the result is 0 when no clause matches, and nothing is
        // inserted in that case. uid2 overwrites createdBy. lastUpdateDate takes the database's
        // now(), not a Java clock.
        return jdbcTemplate.update(" UPDATE Clause SET content=?, explanation=?, lastUpdateDate=now(), createdBy=? WHERE uid=? AND name=?",content,explanation,uid2,uid,name);
    }

    @Override
    public int setCompanyClause(String cid, String name,String content, String explanation,String uid) throws DataAccessException
    {
        // cid is bound to both cid and uid to reach only the company row. uid is written into
        // createdBy.
        return jdbcTemplate.update(" UPDATE Clause SET content=?, explanation=?, lastUpdateDate=now(), createdBy=? WHERE cid=? AND uid=? AND name=?",content,explanation,uid,cid,cid,name);
    }

    @Override
    public int setSystemClause(String name ,String content, String explanation, String uid) throws DataAccessException
    {
        // Updates the blank-uid, blank-cid row for the name and records uid in createdBy. A result
        // of 0 means no system clause with that name exists.
        return jdbcTemplate.update(" UPDATE Clause SET content=?, explanation=?, lastUpdateDate=now(), createdBy=? WHERE cid='' AND uid='' AND name=?",content,explanation,uid,name);       
    }

    /**
     * Reads columns 1 to 11 by index in the order uid, name, cid, explanation, content, status,
     * createdBy, createdDate, lastAccessDate, lastUpdateDate, attrs. That matches the explicit
     * SELECT lists, and SELECT * results only when the table's own column order is the same.
     */
    public static final RowMapper<Clause> MAPPER_Clause = new RowMapper<Clause>() {
        @Override
        public Clause mapRow(ResultSet rs, int rowNum) throws SQLException {
            Clause clause = new Clause();
            clause.uid=rs.getString(1);
            clause.name=rs.getString(2);
            clause.cid=rs.getString(3);
            clause.explanation=rs.getString(4);
            clause.content=rs.getString(5);
            clause.status=rs.getString(6);
            clause.createdBy=rs.getString(7);
            clause.createdDate=rs.getTimestamp(8);
            clause.lastAccessDate=rs.getTimestamp(9);
            clause.lastUpdateDate=rs.getTimestamp(10);
            clause.attrs=rs.getString(11);
            return clause;
        }
    };

    
}
