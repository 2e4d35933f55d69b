/*
 * Persists VersionedData records in the VersionedData table with a Spring-injected JdbcTemplate. A
 * row is identified by the sid and version pair, so every single-row read, update and delete binds
 * both values. The static row mapper builds one object per row by column position, and select
 * copies the mapped row into the caller's object. Both create overloads build an object, write it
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
public class JdbcVersionedDataDAO implements VersionedDataDAO
{
    /**
     * Spring injects this field, and every method here needs it.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    public int insert( VersionedData key ) throws DataAccessException
    {
        // The six arguments follow the column list in order, and createdDate is bound as a
        // Timestamp. The return value is the affected row count.
        return jdbcTemplate.update( 
            "INSERT INTO VersionedData (sid,version,type,note,createdDate,attrs) VALUES (?,?,?,?,?,?)", 
            key.sid, key.version, key.type, key.note, key.createdDate, key.attrs );
    }

    public boolean select( VersionedData key ) throws DataAccessException
    {        
        // key.sid and key.version are the inputs; the remaining fields are filled from the row.
        List<VersionedData> result = 
            jdbcTemplate.query( 
                "SELECT sid,version,type,note,createdDate,attrs FROM VersionedData WHERE sid=? AND version=?" ,
                MAPPER_VersionedData, 
                key.sid, key.version );
        
        // If more than one row matches the pair, the first row returned is used.
        VersionedData data = result.isEmpty() ? null : result.get( 0 );
        // When nothing matches, the method returns false and leaves key unchanged.
        if ( data == null )
        {
            return false;
        } 
        else
        { 
            // sid and version are not copied because they already equal the matched key.
            key.type = data.type;
            key.note = data.note;
            key.createdDate = data.createdDate;
            key.attrs = data.attrs;
            return true;
        }
    }

    public int update( VersionedData key ) throws DataAccessException
    {
        // sid and version are bound again in WHERE with the same values, so the key stays as it
        // was. The result is 0 when the pair is absent.
        return jdbcTemplate.update( 
            "UPDATE VersionedData SET "
                + "sid=? , "
                + "version=? , "
                + "type=? , "
                + "note=? , "
                + "createdDate=? , "
                + "attrs=?  "
                + "WHERE sid=?  AND version=? "
                , key.sid, key.version, key.type, key.note, key.createdDate, key.attrs, key.sid, key.version );
    }

    public int remove( VersionedData key ) throws DataAccessException
    {
        return jdbcTemplate.update( 
            "DELETE FROM VersionedData WHERE sid=? AND version=?" , key.sid, key.version );
    }

    public int removeByKey( String sid, String version ) throws DataAccessException
    {
        return jdbcTemplate.update( 
            "DELETE FROM VersionedData WHERE sid=? AND version=?" , sid, version );
    }

    public int existsByKey( String sid, String version ) throws DataAccessException
    {
        // Gives a row count rather than a boolean, and 0 when the pair is absent, because COUNT(*)
        // always returns one row.
        return jdbcTemplate.queryForObject( 
            "SELECT COUNT(*) FROM VersionedData WHERE sid=? AND version=?" ,
            Integer.class, sid, version );
    }

    public List<VersionedData> selectAll() throws DataAccessException
    {
        return jdbcTemplate.query( 
            "SELECT sid, version, type, note, createdDate, attrs FROM VersionedData", MAPPER_VersionedData );
    }

    public VersionedData create( String sid, String version, 
                                 String type, String note, Timestamp createdDate, 
                                 String attrs ) throws DataAccessException
    {
        VersionedData data = new VersionedData();
        data.sid = sid;
        data.version = version;
        data.type = type;
        data.note = note;
        data.createdDate = createdDate;
        data.attrs = attrs;

        return ( 1 == this.insert( data ) ) ? data : null;
    }

    /**
     * Only the key pair is set; type, note, createdDate and attrs go into the insert as they stand
     * on a new VersionedData.
     */
    public VersionedData create( String sid, String version ) throws DataAccessException
    {
        VersionedData data = new VersionedData();
        data.sid = sid;
        data.version = version;
    
        return ( 1 == this.insert( data ) ) ? data : null;
    }
    


    /**
     * Reads columns 1 to 6 by index, so every query that uses it lists sid, version, type, note,
     * createdDate and attrs in that order.
     */
    public static final RowMapper<VersionedData> MAPPER_VersionedData = new RowMapper<VersionedData>(){
    public VersionedData mapRow( ResultSet rs, int rowNum ) throws SQLException {
        VersionedData data = new VersionedData();
        data.sid = rs.getString( 1 );
        data.version = rs.getString( 2 );
        data.type = rs.getString( 3 );
        data.note = rs.getString( 4 );
        // getTimestamp returns null for an SQL NULL, so createdDate can be null after a read.
        data.createdDate = rs.getTimestamp( 5 );
        data.attrs = rs.getString( 6 );
        return data;
    };
};
        


}
