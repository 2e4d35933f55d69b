/*
 * Reads and writes XXXXBillEntry rows in the table of the same name through a Spring-injected
 * JdbcTemplate, with id as the row key. Each row has 21 columns: string fields, three float
 * amounts and five timestamps. insert, update, select, selectAll and the static row mapper all
 * rely on one fixed column order. select copies a mapped row into the caller's object, and both
 * create overloads build an entry and pass it to insert, returning it only when exactly one row
 * was written.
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
public class JdbcXXXXBillEntryDAO implements XXXXBillEntryDAO
{
    /**
     * Spring injects this field, and every method depends on it.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    public int insert( XXXXBillEntry key ) throws DataAccessException
    {
        // The 21 placeholders are matched to the argument list by position, so adding or moving a
        // column means changing the column list, the placeholders and the arguments together.
        // Otherwise values land in the wrong columns. The return value is the affected row count.
        return jdbcTemplate.update( 
            "INSERT INTO XXXXBillEntry (id,pid,tid,cid,uid,type,rate_type,name,note,hours,hourly_rate,amount,status"
                + ",createdBy,createdDate,activityDate,lastAccessDate,lastUpdateDate,timer_ts,charge_detail,attrs"
                + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", 
            key.id, key.pid, key.tid, key.cid, key.uid, key.type, key.rate_type, key.name, key.note, key.hours, key.hourly_rate, key.amount, key.status,
            key.createdBy, key.createdDate, key.activityDate, key.lastAccessDate, key.lastUpdateDate, key.timer_ts, key.charge_detail, key.attrs );
    }

    public boolean select( XXXXBillEntry key ) throws DataAccessException
    {        
        // The column list must keep the mapper's order, because the mapper reads by index.
        List<XXXXBillEntry> result = 
            jdbcTemplate.query( 
                "SELECT id,pid,tid,cid,uid,type,rate_type,name,note,hours,hourly_rate,amount,status"
                    + ",createdBy,createdDate,activityDate,lastAccessDate,lastUpdateDate,timer_ts,charge_detail,attrs"
                    + " FROM XXXXBillEntry WHERE id=?" ,
                MAPPER_XXXXBillEntry, 
                key.id );
        
        // If several rows share the id, only the first row returned is used.
        XXXXBillEntry data = result.isEmpty() ? null : result.get( 0 );
        // With no matching row the method returns false and changes nothing on key.
        if ( data == null )
        {
            return false;
        } 
        else
        {
            // Copies all 20 non-key fields and leaves id alone, since the row was found by it.
            key.pid = data.pid;
            key.tid = data.tid;
            key.cid = data.cid;
            key.uid = data.uid;
            key.type = data.type;
            key.rate_type = data.rate_type;
            key.name = data.name;
            key.note = data.note;
            // Values come from getFloat, so an SQL NULL in hours, hourly_rate or amount arrives
            // here as 0.
            key.hours = data.hours;
            key.hourly_rate = data.hourly_rate;
            key.amount = data.amount;
            key.status = data.status;
            key.createdBy = data.createdBy;
            key.createdDate = data.createdDate;
            key.activityDate = data.activityDate;
            key.lastAccessDate = data.lastAccessDate;
            key.lastUpdateDate = data.lastUpdateDate;
            key.timer_ts = data.timer_ts;
            key.charge_detail = data.charge_detail;
            key.attrs = data.attrs;
            
            return true;
        }
    }

    public int update( XXXXBillEntry key ) throws DataAccessException
    {
        // There are 22 bind values: the 21 columns in the SET clause and then key.id for WHERE.
        // Because key.id fills both the first SET slot and WHERE, the id itself stays the same.
        // The result is 0 when no row has that id.
        return jdbcTemplate.update( 
            "UPDATE XXXXBillEntry SET "
                + "id=? , "
                + "pid=? , "
                + "tid=? , "
                + "cid=? , "
                + "uid=? , "
                + "type=? , "
                + "rate_type=? , "
                + "name=? , "
                + "note=? , "
                + "hours=? , "
                + "hourly_rate=? , "
                + "amount=? , "
                + "status=? , "

                + "createdBy=? , "
                + "createdDate=? , "
                + "activityDate=? , "
                + "lastAccessDate=? , "
                + "lastUpdateDate=? , "
                + "timer_ts=? , "
                + "charge_detail=? , "
                + "attrs=?  "
                + "WHERE id=? "
                , 
                key.id, key.pid, key.tid, key.cid, key.uid, key.type, key.rate_type, key.name, key.note, key.hours, key.hourly_rate, key.amount, key.status,
                key.createdBy, key.createdDate, key.activityDate, key.lastAccessDate, key.lastUpdateDate, key.timer_ts, key.charge_detail, key.attrs, key.id );
    }

    public int remove( XXXXBillEntry key ) throws DataAccessException
    {
        return jdbcTemplate.update( 
            "DELETE FROM XXXXBillEntry WHERE id=?" , key.id );
    }

    public int removeByKey( String id ) throws DataAccessException
    {
        return jdbcTemplate.update( 
            "DELETE FROM XXXXBillEntry WHERE id=?" , id );
    }

    public int existsByKey( String id ) throws DataAccessException
    {
        // Returns a row count, which is 0 when absent because COUNT(*) always yields one row.
        return jdbcTemplate.queryForObject( 
            "SELECT COUNT(*) FROM XXXXBillEntry WHERE id=?" ,
            Integer.class, id );
    }

    public List<XXXXBillEntry> selectAll() throws DataAccessException
    {
        // Returns an empty list when the table has no rows. The column order matches the mapper's
        // indexes 1 to 21.
        return jdbcTemplate.query( 
            "SELECT id, pid, tid, cid, uid, type, rate_type, name, note, hours, hourly_rate, amount, status"
                + ", createdBy, createdDate, activityDate, lastAccessDate, lastUpdateDate, timer_ts, charge_detail"
                + ", attrs FROM XXXXBillEntry", 
                MAPPER_XXXXBillEntry );
    }

    /**
     * hours, hourly_rate and amount are primitive floats here, so this overload cannot pass SQL
     * NULL for them.
     */
    public XXXXBillEntry create( String id, String pid, String tid, String cid, String uid,
                         String type, String rate_type, String name, String note, float hours, float hourly_rate, float amount, String status,
                         String createdBy, Timestamp createdDate, Timestamp activityDate, Timestamp lastAccessDate, Timestamp lastUpdateDate, Timestamp timer_ts, String charge_detail, 
                         String attrs ) throws DataAccessException
    {
        XXXXBillEntry data = new XXXXBillEntry();
        data.id = id;
        data.pid = pid;
        data.tid = tid;
        data.cid = cid;
        data.uid = uid;
        data.type = type;
        data.rate_type = rate_type;
        data.name = name;
        data.note = note;
        data.hours = hours;
        data.hourly_rate = hourly_rate;
        data.amount = amount;
        data.status = status;
        data.createdBy = createdBy;
        data.createdDate = createdDate;
        data.activityDate = activityDate;
        data.lastAccessDate = lastAccessDate;
        data.lastUpdateDate = lastUpdateDate;
        data.timer_ts = timer_ts;
        data.charge_detail = charge_detail;
        
        data.attrs = attrs;

        // Yields null when the update count is anything other than 1.
        return ( 1 == this.insert( data ) ) ? data : null;
    }

    /**
     * Only id is set; every other field goes into the insert as it stands on a new XXXXBillEntry.
     */
    public XXXXBillEntry create( String id ) throws DataAccessException
    {
        XXXXBillEntry data = new XXXXBillEntry();
        data.id = id;
    
        return ( 1 == this.insert( data ) ) ? data : null;
    }
    


    /**
     * Reads by column index, from 1 for id through 21 for attrs, so every query using it must list
     * the columns in exactly that order.
     */
    public static final RowMapper<XXXXBillEntry> MAPPER_XXXXBillEntry = new RowMapper<XXXXBillEntry>(){
    public XXXXBillEntry mapRow( ResultSet rs, int rowNum ) throws SQLException {
        XXXXBillEntry data = new XXXXBillEntry();
        data.id = rs.getString( 1 );
        data.pid = rs.getString( 2 );
        data.tid = rs.getString( 3 );
        data.cid = rs.getString( 4 );
        data.uid = rs.getString( 5 );
        data.type = rs.getString( 6 );
        data.rate_type = rs.getString(7);
        data.name = rs.getString( 8 );
        data.note = rs.getString( 9 );
        // JDBC getFloat returns 0 for SQL NULL, so a missing amount cannot be told apart from a
        // zero amount after mapping.
        data.hours = rs.getFloat( 10 );
        data.hourly_rate = rs.getFloat( 11 );
        data.amount = rs.getFloat( 12 );
        data.status = rs.getString( 13 );
        data.createdBy = rs.getString( 14 );
        // getTimestamp returns null for SQL NULL, so any of the five timestamp fields may be null.
        data.createdDate = rs.getTimestamp( 15 );
        data.activityDate = rs.getTimestamp( 16 );
        data.lastAccessDate = rs.getTimestamp( 17 );
        data.lastUpdateDate = rs.getTimestamp( 18 );
        data.timer_ts = rs.getTimestamp( 19 );
        data.charge_detail = rs.getString( 20 );
        
        data.attrs = rs.getString( 21 );

        

        return data;
    };
};
        


}
