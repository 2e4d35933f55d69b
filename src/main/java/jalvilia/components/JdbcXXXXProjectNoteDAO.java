/*
 * Stores XXXXProjectNote records in the XXXXProjectNote table through a Spring-injected
 * JdbcTemplate, with id as the row key. The static row mapper builds one note per row from eight
 * columns by position. Every select statement here lists the columns in the order the mapper
 * expects. select fills the caller's object in place. Both create overloads build a note, write it
 * through insert, and return it only when exactly one row was affected.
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
public class JdbcXXXXProjectNoteDAO implements XXXXProjectNoteDAO
{
    /**
     * Spring injects this field, and every method here uses it.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    public int insert( XXXXProjectNote key ) throws DataAccessException
    {
        // The eight arguments follow the column list by position, with createdDate bound as a
        // Timestamp. The return value is the affected row count.
        return jdbcTemplate.update( 
            "INSERT INTO XXXXProjectNote (id,pid,cid,type,subject,content,createdBy,createdDate) VALUES (?,?,?,?,?,?,?,?)", 
            key.id, key.pid, key.cid, key.type, key.subject, key.content, key.createdBy, key.createdDate );
    }

    public boolean select( XXXXProjectNote key ) throws DataAccessException
    {        
        // key.id is the only input; if several rows share the id, the first one returned is used.
        List<XXXXProjectNote> result = 
            jdbcTemplate.query( 
                "SELECT id,pid,cid,type,subject,content,createdBy,createdDate FROM XXXXProjectNote WHERE id=?" ,
                MAPPER_XXXXProjectNote, 
                key.id );
        
        XXXXProjectNote data = result.isEmpty() ? null : result.get( 0 );
        // When no row matches, the method returns false and key keeps the values the caller set.
        if ( data == null )
        {
            return false;
        } 
        else
        {
            // id is not copied because the row was found by that same id.
            key.pid = data.pid;
            key.cid = data.cid;
            key.type = data.type;
            key.subject = data.subject;
            key.content = data.content;
            key.createdBy = data.createdBy;
            key.createdDate = data.createdDate;
            return true;
        }
    }

    public int update( XXXXProjectNote key ) throws DataAccessException
    {
        // There are nine bind values: the eight columns and then key.id for WHERE, so the row
        // keeps its id. The result is 0 when the id is absent, so this never inserts.
        return jdbcTemplate.update( 
            "UPDATE XXXXProjectNote SET "
                + "id=? , "
                + "pid=? , "
                + "cid=? , "
                + "type=? , "
                + "subject=? , "
                + "content=? , "
                + "createdBy=? , "
                + "createdDate=?  "
                + "WHERE id=? "
                , key.id, key.pid, key.cid, key.type, key.subject, key.content, key.createdBy, key.createdDate, key.id );
    }

    public int remove( XXXXProjectNote key ) throws DataAccessException
    {
        // Returns the number of deleted rows, which is 0 if the id does not exist.
        return jdbcTemplate.update( 
            "DELETE FROM XXXXProjectNote WHERE id=?" , key.id );
    }

    public int removeByKey( String id ) throws DataAccessException
    {
        return jdbcTemplate.update( 
            "DELETE FROM XXXXProjectNote WHERE id=?" , id );
    }

    public int existsByKey( String id ) throws DataAccessException
    {
        // Returns a count rather than a boolean, and 0 when the id is absent, since COUNT(*)
        // always returns one row.
        return jdbcTemplate.queryForObject( 
            "SELECT COUNT(*) FROM XXXXProjectNote WHERE id=?" ,
            Integer.class, id );
    }

    public List<XXXXProjectNote> selectAll() throws DataAccessException
    {
        // Returns an empty list when the table is empty, in whatever order the database returns
        // rows.
        return jdbcTemplate.query( 
            "SELECT id, pid, cid, type, subject, content, createdBy, createdDate FROM XXXXProjectNote", 
            MAPPER_XXXXProjectNote );
    }

    public XXXXProjectNote create( String id, String pid, String cid, String type, String subject, String content, 
                           String createdBy, Timestamp createdDate ) throws DataAccessException
    {
        XXXXProjectNote data = new XXXXProjectNote();
        data.id = id;
        data.pid = pid;
        data.cid = cid;
        data.type = type;
        data.subject = subject;
        data.content = content;
        data.createdBy = createdBy;
        data.createdDate = createdDate;

        // Returns null when the affected row count is not exactly 1.
        return ( 1 == this.insert( data ) ) ? data : null;
    }

    /**
     * Only id is set; pid, cid, type, subject, content, createdBy and createdDate go into the
     * insert as they stand on a new XXXXProjectNote.
     */
    public XXXXProjectNote create( String id ) throws DataAccessException
    {
        XXXXProjectNote data = new XXXXProjectNote();
        data.id = id;
    
        return ( 1 == this.insert( data ) ) ? data : null;
    }


    /**
     * Reads columns 1 to 8 by index, so each query that uses it must select id, pid, cid, type,
     * subject, content, createdBy and createdDate in that order.
     */
    public static final RowMapper<XXXXProjectNote> MAPPER_XXXXProjectNote = new RowMapper<XXXXProjectNote>()
    {
        public XXXXProjectNote mapRow( ResultSet rs, int rowNum ) throws SQLException 
        {
            XXXXProjectNote data = new XXXXProjectNote();
            data.id = rs.getString( 1 );
            data.pid = rs.getString( 2 );
            data.cid = rs.getString( 3 );
            data.type = rs.getString( 4 );
            data.subject = rs.getString( 5 );
            data.content = rs.getString( 6 );
            data.createdBy = rs.getString( 7 );
            // getTimestamp returns null for an SQL NULL, so createdDate may be null after mapping.
            data.createdDate = rs.getTimestamp( 8 );

            return data;
        };
    };
        


}
