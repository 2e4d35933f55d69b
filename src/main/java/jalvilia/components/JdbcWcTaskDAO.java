/*
 * Stores WcTask records in the WcTask table through a Spring-injected JdbcTemplate, with id as the
 * row key. The static row mapper turns each row into a new WcTask by column position, and every
 * query here selects the same seven columns in the same order. select fills the caller's object in
 * place, and findByPid returns every task that shares a pid. Both create overloads build a task,
 * write it through insert, and return it only when exactly one row was affected.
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
public class JdbcWcTaskDAO implements WcTaskDAO
{
    /**
     * Spring injects this field, and all methods use it.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    public int insert( WcTask key ) throws DataAccessException
    {
        // Binds the seven fields in the order of the column list, with submitDate as a Timestamp.
        // The return value is the affected row count.
        return jdbcTemplate.update( 
            "INSERT INTO WcTask (id,pid,type,title,status,submitDate,attrs) VALUES (?,?,?,?,?,?,?)", 
            key.id, key.pid, key.type, key.title, key.status, key.submitDate, key.attrs );
    }

    public boolean select( WcTask key ) throws DataAccessException
    {        
        // Only key.id is read here; the other fields of key are overwritten when a row is found.
        List<WcTask> result = 
            jdbcTemplate.query( 
                "SELECT id,pid,type,title,status,submitDate,attrs FROM WcTask WHERE id=?" ,
                MAPPER_WcTask, 
                key.id );
        
        // If several rows share the id, the first row returned is used.
        WcTask data = result.isEmpty() ? null : result.get( 0 );
        // With no match the method returns false and leaves key untouched.
        if ( data == null )
        {
            return false;
        } 
        else
        { 
            key.pid = data.pid;
            key.type = data.type;
            key.title = data.title;
            key.status = data.status;
            key.submitDate = data.submitDate;
            key.attrs = data.attrs;
            return true;
        }
    }

    public int update( WcTask key ) throws DataAccessException
    {
        // key.id appears as both the new id and the WHERE value, so the row keeps its id. The
        // result is 0 when no row has that id.
        return jdbcTemplate.update( 
            "UPDATE WcTask SET "
                + "id=? , "
                + "pid=? , "
                + "type=? , "
                + "title=? , "
                + "status=? , "
                + "submitDate=? , "
                + "attrs=?  "
                + "WHERE id=? "
                , key.id, key.pid, key.type, key.title, key.status, key.submitDate, key.attrs, key.id );
    }

    public int remove( WcTask key ) throws DataAccessException
    {
        return jdbcTemplate.update( 
            "DELETE FROM WcTask WHERE id=?" , key.id );
    }

    public int removeByKey( String id ) throws DataAccessException
    {
        return jdbcTemplate.update( 
            "DELETE FROM WcTask WHERE id=?" , id );
    }

    public int existsByKey( String id ) throws DataAccessException
    {
        // Returns the number of matching rows, and 0 when the id is absent, because COUNT(*)
        // always yields one row.
        return jdbcTemplate.queryForObject( 
            "SELECT COUNT(*) FROM WcTask WHERE id=?" ,
            Integer.class, id );
    }

    public List<WcTask> selectAll() throws DataAccessException
    {
        return jdbcTemplate.query( 
            "SELECT id, pid, type, title, status, submitDate, attrs FROM WcTask", MAPPER_WcTask );
    }

    public List<WcTask> findByPid( String pid ) throws DataAccessException
    {
        // Returns an empty list rather than null when no task has the pid. Row order is whatever
        // the database returns, because there is no ORDER BY.
        return jdbcTemplate.query( 
                "SELECT id,pid,type,title,status,submitDate,attrs FROM WcTask WHERE pid=?" , 
                MAPPER_WcTask, 
                pid
            );        
    }

    public WcTask create( String id, String pid, 
                                 String type, String title, String status, Timestamp submitDate, 
                                 String attrs ) throws DataAccessException
    {
        WcTask data = new WcTask();
        data.id = id;
        data.pid = pid;
        data.type = type;
        data.title = title;
        data.status = status;
        data.submitDate = submitDate;
        data.attrs = attrs;

        return ( 1 == this.insert( data ) ) ? data : null;
    }

    /**
     * Only id is set; the other six fields go into the insert as they stand on a new WcTask.
     */
    public WcTask create( String id ) throws DataAccessException
    {
        WcTask data = new WcTask();
        data.id = id;
    
        return ( 1 == this.insert( data ) ) ? data : null;
    }
    


    /**
     * Reads columns 1 to 7 by index, so every query that uses it must keep id, pid, type, title,
     * status, submitDate and attrs in that order.
     */
    public static final RowMapper<WcTask> MAPPER_WcTask = new RowMapper<WcTask>(){
    public WcTask mapRow( ResultSet rs, int rowNum ) throws SQLException {
        WcTask data = new WcTask();
        data.id = rs.getString( 1 );
        data.pid = rs.getString( 2 );
        data.type = rs.getString( 3 );
        data.title = rs.getString( 4 );
        data.status = rs.getString( 5 );
        // getTimestamp returns null for an SQL NULL, so submitDate may be null after a read.
        data.submitDate = rs.getTimestamp( 6 );
        data.attrs = rs.getString( 7 );
        return data;
    };
};
        


}
