/*
 * Maps ProjectOption objects to rows of the ProjectOption table and back, using one
 * Spring-injected JdbcTemplate for every statement. Writes bind the object's public fields as
 * positional parameters in the column order of each SQL string. Every read goes through the shared
 * MAPPER_ProjectOption, which reads result columns by position, so each SELECT must list the
 * sixteen columns in that same order. Rows are keyed by oid: select, update, remove and the
 * single-column updates all locate the row through it, while the other finders filter by pmid, pid
 * or status. The create methods build an object, hand it to insert and return it only when one row
 * was written.
 */
package jalvilia.components;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/** JdbcTemplate Spring
 * DAO ProjectOption */
@Repository
public class JdbcProjectOptionDAO implements ProjectOptionDAO
{
    /**
     * Injected by Spring after construction, and every method uses it, so an instance built with
     * new rather than taken from the container has no template and any call on it throws a
     * NullPointerException.
     */
    @Autowired private JdbcTemplate jdbcTemplate;

    /** JdbcTemplate Spring
     * INSERT SQL pour ProjectOption */
    public int insert(ProjectOption option) throws DataAccessException
    {
        // The sixteen values follow the column list one for one, and a null field is bound as SQL
        // NULL. Returns the affected row count, which is 1 for a successful insert; a key clash or
        // other database error is thrown as a DataAccessException rather than returned as 0.
        return jdbcTemplate.update("INSERT INTO ProjectOption (oid,pmid,pid,cid,name,provider,description,status,createdDate,lastUpdateDate,policy_start_date,policy_end_date,policy_documents,coverage,approved_coverage,data) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", 
                            option.oid , option.pmid , option.pid , option.cid , option.name , option.provider , option.description , option.status , option.createdDate , option.lastUpdateDate , option.policy_start_date , option.policy_end_date , option.policy_documents , option.coverage , option.approved_coverage , option.data 
                            );
    }    

    /** JdbcTemplate Spring
     * SELECT SQL pour ProjectOption */
    public boolean select(ProjectOption option) throws DataAccessException
    {
        // Looks up by the caller's oid and copies the row into that same object instead of
        // returning a new one; oid itself is not copied because it is the lookup key.
        List<ProjectOption> list = jdbcTemplate.query("SELECT oid,pmid,pid,cid,name,provider,description,status,createdDate,lastUpdateDate,policy_start_date,policy_end_date,policy_documents,coverage,approved_coverage,data FROM ProjectOption WHERE oid=?", MAPPER_ProjectOption, option.oid );
        // query is used instead of queryForObject so that a missing row yields an empty list, and
        // so a false return, rather than an exception; with no ORDER BY, only the first match is
        // used.
        ProjectOption selOption = list.isEmpty() ? null : list.get(0);
        // When no row matches, the object is left exactly as it was passed in.
        if( selOption == null )
            return false ;
        option.pmid = selOption.pmid ;
        option.pid = selOption.pid ;
        option.cid = selOption.cid ;
        option.name = selOption.name ;
        option.provider = selOption.provider ;
        option.description = selOption.description ;
        option.status = selOption.status ;
        option.createdDate = selOption.createdDate ;
        option.lastUpdateDate = selOption.lastUpdateDate ;
        option.policy_start_date = selOption.policy_start_date ;
        option.policy_end_date = selOption.policy_end_date ;
        option.policy_documents = selOption.policy_documents ;
        option.coverage = selOption.coverage ;
        option.approved_coverage = selOption.approved_coverage ;
        option.data = selOption.data ;
        return true ;
    }    

    /** JdbcTemplate Spring
     * UPDATE SQL pour ProjectOption */
    public int update(ProjectOption option) throws DataAccessException
    {
        // Overwrites every column of the row with the object's current fields, so any field left
        // null is written as NULL. oid is bound twice, once in SET and once in WHERE, so the key
        // is rewritten to its own value. Returns 0 and inserts nothing when no row has that oid.
        return jdbcTemplate.update("UPDATE ProjectOption SET oid=? , pmid=? , pid=? , cid=? , name=? , provider=? , description=? , status=? , createdDate=? , lastUpdateDate=? , policy_start_date=? , policy_end_date=? , policy_documents=? , coverage=? , approved_coverage=? , data=?  WHERE oid=? ", 
                            option.oid , option.pmid , option.pid , option.cid , option.name , option.provider , option.description , option.status , option.createdDate , option.lastUpdateDate , option.policy_start_date , option.policy_end_date , option.policy_documents , option.coverage , option.approved_coverage , option.data  
                            , option.oid  
                            );
    }    

    /** JdbcTemplate Spring
     * DELETE SQL pour ProjectOption */
    public int remove(ProjectOption option) throws DataAccessException
    {
        // Only oid is read from the object; returns the number of rows deleted, 0 if none matched.
        return jdbcTemplate.update("DELETE FROM ProjectOption WHERE oid=?", option.oid );
    }    

    public int removeByKey(String oid) throws DataAccessException
    {
        // Same statement as remove, but takes the key directly for callers that have no loaded
        // object.
        return jdbcTemplate.update("DELETE FROM ProjectOption WHERE oid=?", oid );
    }    

    public int existsByKey(String oid) throws DataAccessException
    {
        // Returns the match count rather than a boolean, so callers treat a value above 0 as
        // present. COUNT(*) always yields exactly one row, so queryForObject never meets an empty
        // result here.
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ProjectOption WHERE oid=?", Integer.class, oid );
    }    

    /** JdbcTemplate Spring
     * SELECT ALL SQL pour ProjectOption */
    public List<ProjectOption> selectAll() throws DataAccessException
    {
        // Loads the whole table with no paging and no ORDER BY, so list order is left to the
        // database.
        return jdbcTemplate.query("SELECT oid, pmid, pid, cid, name, provider, description, status, createdDate, lastUpdateDate, policy_start_date, policy_end_date, policy_documents, coverage, approved_coverage, data FROM ProjectOption", MAPPER_ProjectOption);
    }    

    public ProjectOption findByPKId(String oid ) throws DataAccessException
    {
        // Returns null rather than throwing for an unknown oid, because the list is checked for
        // emptiness before get(0).
        List<ProjectOption> list = jdbcTemplate.query("SELECT oid,pmid,pid,cid,name,provider,description,status,createdDate,lastUpdateDate,policy_start_date,policy_end_date,policy_documents,coverage,approved_coverage,data FROM ProjectOption WHERE oid=?", MAPPER_ProjectOption, oid );
        return list.isEmpty() ? null : list.get(0);
    }    

    /** JdbcTemplate Spring
     * SELECT SQL par pmid et status pour ProjectOption */
    public ProjectOption findByPKPmidStatus(String pmid , String status ) throws DataAccessException
    {
        // pmid and status need not single out one row. When two options share both, the first row
        // returned is chosen, and without ORDER BY which one that is depends on the database.
        List<ProjectOption> list = jdbcTemplate.query("SELECT oid,pmid,pid,cid,name,provider,description,status,createdDate,lastUpdateDate,policy_start_date,policy_end_date,policy_documents,coverage,approved_coverage,data FROM ProjectOption WHERE pmid=? AND status=?", MAPPER_ProjectOption, pmid , status );
        return list.isEmpty() ? null : list.get(0);
    }    

    public List<ProjectOption> findByPmid( String pmid  ) throws DataAccessException
    {
        // Returns an empty list, never null, when no option has this pmid; findByPid behaves the
        // same way for pid.
        return jdbcTemplate.query("SELECT oid,pmid,pid,cid,name,provider,description,status,createdDate,lastUpdateDate,policy_start_date,policy_end_date,policy_documents,coverage,approved_coverage,data FROM ProjectOption WHERE pmid=?", MAPPER_ProjectOption , pmid  );
    }    

    public List<ProjectOption> findByPid( String pid  ) throws DataAccessException
    {
        return jdbcTemplate.query("SELECT oid,pmid,pid,cid,name,provider,description,status,createdDate,lastUpdateDate,policy_start_date,policy_end_date,policy_documents,coverage,approved_coverage,data FROM ProjectOption WHERE pid=?  ;", MAPPER_ProjectOption , pid  );
    }    

    /** JdbcTemplate Spring
     * CREATE SQL pour ProjectOption */
    public ProjectOption create(String oid ,String pmid ,String pid ,String cid ,String name ,String provider ,String description ,String status ,Timestamp createdDate ,Timestamp lastUpdateDate ,Date policy_start_date ,Date policy_end_date ,String policy_documents ,String coverage ,String approved_coverage ,String data ) throws DataAccessException
    {
        // Fills every field from the arguments, one for one, before inserting.
        ProjectOption option = new ProjectOption();
        option.oid = oid ;
        option.pmid = pmid ;
        option.pid = pid ;
        option.cid = cid ;
        option.name = name ;
        option.provider = provider ;
        option.description = description ;
        option.status = status ;
        option.createdDate = createdDate ;
        option.lastUpdateDate = lastUpdateDate ;
        option.policy_start_date = policy_start_date ;
        option.policy_end_date = policy_end_date ;
        option.policy_documents = policy_documents ;
        option.coverage = coverage ;
        option.approved_coverage = approved_coverage ;
        option.data = data ;
        // Returns the populated object only when insert reports exactly one affected row,
        // otherwise null; database errors propagate as DataAccessException instead.
        return 1 == insert(option) ? option : null ;
    }    

    public ProjectOption create( String oid) throws DataAccessException
    {
        // Only oid is set, so insert binds the other fifteen columns as explicit NULLs, which
        // bypass any column defaults; the insert succeeds only if each of those columns accepts
        // NULL.
        final ProjectOption option = new ProjectOption();
        option.oid = oid  ;
        return 1 == insert(option) ? option : null ;
    }    

    public int removeMember( String pmid  ) throws DataAccessException
    {
        // Deletes every option with this pmid, not just one, and returns how many were removed, 0
        // when there were none.
        return jdbcTemplate.update(" DELETE  FROM ProjectOption   WHERE  pmid=?", pmid  );
    }    

    /** JdbcTemplate Spring
     * UPDATE BY PK SQL pour ProjectOption */
    public int updateName(ProjectOption option ) throws DataAccessException
    {
        // Each single-column update writes only its own column, keyed by oid, and ignores the
        // other fields of the passed object, so changes made elsewhere in it are not persisted.
        return jdbcTemplate.update("UPDATE ProjectOption SET name=? WHERE oid=?" , option.name , option.oid  );
    }    

    public int updateStatus(ProjectOption option ) throws DataAccessException
    {
        return jdbcTemplate.update("UPDATE ProjectOption SET status=? WHERE oid=?" , option.status , option.oid  );
    }    

    public int updatePolicy_documents(ProjectOption option ) throws DataAccessException
    {
        return jdbcTemplate.update("UPDATE ProjectOption SET policy_documents=? WHERE oid=?" , option.policy_documents , option.oid  );
    }    

    public int updateCoverage(ProjectOption option ) throws DataAccessException
    {
        return jdbcTemplate.update("UPDATE ProjectOption SET coverage=? WHERE oid=?" , option.coverage , option.oid  );
    }    

    public int updateApproved_coverage(ProjectOption option ) throws DataAccessException
    {
        return jdbcTemplate.update("UPDATE ProjectOption SET approved_coverage=? WHERE oid=?" , option.approved_coverage , option.oid  );
    }    

    public int updateData(ProjectOption option ) throws DataAccessException
    {
        return jdbcTemplate.update("UPDATE ProjectOption SET data=? WHERE oid=?" , option.data , option.oid  );
    }    

    /** Mapper from DB to ProjectOption */
    public static final RowMapper<ProjectOption> MAPPER_ProjectOption = new RowMapper<ProjectOption>() 
    {
        // Reads columns by position, 1 to 16, in the order every SELECT in this class lists them;
        // reordering a SELECT without changing this mapping puts values into the wrong fields. The
        // two timestamps come back as Timestamp, the policy dates as date-only java.sql.Date, and
        // SQL NULLs as null.
        public ProjectOption mapRow(ResultSet rs, int rowNum) throws SQLException 
        {
            ProjectOption option = new ProjectOption();
            option.oid = rs.getString(1);
            option.pmid = rs.getString(2);
            option.pid = rs.getString(3);
            option.cid = rs.getString(4);
            option.name = rs.getString(5);
            option.provider = rs.getString(6);
            option.description = rs.getString(7);
            option.status = rs.getString(8);
            option.createdDate = rs.getTimestamp(9);
            option.lastUpdateDate = rs.getTimestamp(10);
            option.policy_start_date = rs.getDate(11);
            option.policy_end_date = rs.getDate(12);
            option.policy_documents = rs.getString(13);
            option.coverage = rs.getString(14);
            option.approved_coverage = rs.getString(15);
            option.data = rs.getString(16);
            return option;
        }    
    };

}
