/*
 * Maps UserValue objects to and from the UserValue table through a Spring-injected JdbcTemplate.
 * The static row mapper turns each result row into a new UserValue by column position. Most
 * single-row methods find the row by id, while findByPKUidType and getValues search on the uid and
 * type pair. select fills in the object the caller passes, whereas findByPK and findByPKUidType
 * return a new object or null. Both create overloads build an object, write it through insert, and
 * return it only when exactly one row was affected.
 */
package jalvilia.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcUserValueDAO implements UserValueDAO
{
    /**
     * Spring injects this field, and every method uses it, so the DAO works only when it is taken
     * from the Spring context; an instance made with new keeps it null.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Binds id, value, uid and type to the four placeholders in order and returns the affected row
     * count, which is 1 for a successful insert.
     */
    public int insert( UserValue key ) throws DataAccessException
    {
        return jdbcTemplate.update( 
            "INSERT INTO UserValue (id,value,uid,type) VALUES (?,?,?,?)", 
            key.id, key.value, key.uid, key.type );
    }

    public boolean select( UserValue key ) throws DataAccessException
    {        
        // Only key.id is read as input; the other fields of key are outputs.
        List<UserValue> result = 
            jdbcTemplate.query( 
                "SELECT id,value,uid,type FROM UserValue WHERE id=?" ,
                MAPPER_UserValue, 
                key.id );
        
        // If several rows share the id, the first row returned by the query is used.
        UserValue data = result.isEmpty() ? null : result.get( 0 );
        // With no match the method returns false and leaves key exactly as it was passed in.
        if ( data == null )
        {
            return false;
        } 
        else
        { 
            // id is not copied because the row was found by that same id.
            key.value = data.value;
            key.uid = data.uid;
            key.type = data.type;
            return true;
        }
    }

    public int update( UserValue key ) throws DataAccessException
    {
        // key.id is bound twice, once in SET and once in WHERE, so the row keeps its id. The
        // result is 0 when no row has that id, which makes this an update and never an insert.
        return jdbcTemplate.update( 
            "UPDATE UserValue SET "
                + "id=? , "
                + "value=? , "
                + "uid=? , "
                + "type=?  "
                + "WHERE id=? "
                , key.id, key.value, key.uid, key.type, key.id );
    }

    public int remove( UserValue key ) throws DataAccessException
    {
        return jdbcTemplate.update( 
            "DELETE FROM UserValue WHERE id=?" , key.id );
    }

    public int removeByKey( String id ) throws DataAccessException
    {
        return jdbcTemplate.update( 
            "DELETE FROM UserValue WHERE id=?" , id );
    }

    /**
     * Returns the number of matching rows rather than a boolean, so callers test for a value above
     * 0. COUNT(*) always yields one row, so the result is 0 rather than an exception when the id
     * is absent.
     */
    public int existsByKey( String id ) throws DataAccessException
    {
        return jdbcTemplate.queryForObject( 
            "SELECT COUNT(*) FROM UserValue WHERE id=?" ,
            Integer.class, id );
    }

    public List<UserValue> selectAll() throws DataAccessException
    {
        return jdbcTemplate.query( 
            "SELECT id, value, uid, type FROM UserValue", MAPPER_UserValue );
    }

    public UserValue findByPK( String id ) throws DataAccessException
    {
        List<UserValue> result = 
            jdbcTemplate.query( 
                "SELECT id,value,uid,type FROM UserValue WHERE id=?" , 
                MAPPER_UserValue, 
                id
            );
        // An empty result gives null, so callers must check for null before use.
        return ( ( result.isEmpty() ) ? null : result.get( 0 ) );
    }
    
    public UserValue findByPKUidType( String uid, String type ) throws DataAccessException
    {
        List<UserValue> result = 
            jdbcTemplate.query( 
                "SELECT id,value,uid,type FROM UserValue WHERE uid=? AND type=?" , 
                MAPPER_UserValue, 
                uid, type
            );
        // The query has no ORDER BY, so when several rows share uid and type the row returned is
        // not fixed. getValues returns all of them.
        return ( ( result.isEmpty() ) ? null : result.get( 0 ) );
    }

    public UserValue create( String id, String value, 
                                 String uid, String type ) throws DataAccessException
    {
        UserValue data = new UserValue();
        data.id = id;
        data.value = value;
        data.uid = uid;
        data.type = type;

        return ( 1 == this.insert( data ) ) ? data : null;
    }

    /**
     * Only id is set, and the other fields go into the insert as they stand on a new UserValue.
     */
    public UserValue create( String id ) throws DataAccessException
    {
        UserValue data = new UserValue();
        data.id = id;
    
        return ( 1 == this.insert( data ) ) ? data : null;
    }
    
    public List<UserValue> getValues( String uid, String type ) throws DataAccessException
    {
        // SELECT * is mapped by position, so this result is correct only while the table's columns
        // are ordered id, value, uid, type.
        return jdbcTemplate.query( "SELECT * FROM UserValue  WHERE uid=? AND type=?", MAPPER_UserValue, uid, type );
    }
    
    public int setValue( String id, String value ) throws DataAccessException
    {
        // Changes only value, leaves uid and type as they are, and returns 0 when the id does not
        // exist.
        return jdbcTemplate.update( " UPDATE UserValue SET value=? WHERE id=?", value, id );
    }
    


    /**
     * Reads columns 1 to 4 by index, so every query that uses it must list id, value, uid and type
     * in that order.
     */
    public static final RowMapper<UserValue> MAPPER_UserValue = new RowMapper<UserValue>(){
    public UserValue mapRow( ResultSet rs, int rowNum ) throws SQLException {
        UserValue data = new UserValue();
        data.id = rs.getString( 1 );
        data.value = rs.getString( 2 );
        data.uid = rs.getString( 3 );
        data.type = rs.getString( 4 );
        return data;
    };
};
        


}
