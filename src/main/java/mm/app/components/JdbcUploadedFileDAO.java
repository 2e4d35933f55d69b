/*
 * Stores UploadedFile records in the UploadedFile table through JdbcTemplate, keyed by id. Writes
 * return affected-row counts, and reads pass through a row mapper that reads columns by position.
 * select fills the caller's object in place, and create returns the new object only when one row
 * was inserted. updateLastUpdateDate rewrites just the timestamp, so a caller can refresh it
 * without reloading or resending the other fields.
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
public class JdbcUploadedFileDAO implements UploadedFileDAO {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Override
    public int insert(UploadedFile one) throws DataAccessException {
        // The eleven values bind in the order of the column list, so adding a column means
        // changing the list, the placeholders and this array together.
        return this.jdbcTemplate.update(
            "INSERT INTO UploadedFile (id,md5,file_name,orig_file_name,type,pid,sid,submitBy,lastUpdateDate,submitDate,note) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
            new Object[] { one.id,one.md5,one.file_name,one.orig_file_name,one.type,one.pid,one.sid,one.submitBy,one.lastUpdateDate,one.submitDate,one.note }
            );
    }

    @Override
    public boolean select(UploadedFile one) throws DataAccessException {
        UploadedFile found = null;
        // Matches on id and uses only the first row; the ten non-key columns are copied onto the
        // caller's object on a hit, and on a miss it returns false with the object unchanged.
        List<UploadedFile> data = this.jdbcTemplate.query(
            "SELECT id,md5,file_name,orig_file_name,type,pid,sid,submitBy,lastUpdateDate,submitDate,note FROM UploadedFile WHERE id=?",            
            MAPPER_UploadedFile,
            new Object[]{ one.id }
            );
        if (! data.isEmpty()) {
            found = data.get(0);
        }

        if (null == found) {
            return false;
        }

        one.md5 = found.md5;
        one.file_name = found.file_name;
        one.orig_file_name = found.orig_file_name;
        one.type = found.type;
        one.pid = found.pid;
        one.sid = found.sid;
        one.submitBy = found.submitBy;
        one.lastUpdateDate = found.lastUpdateDate;
        one.submitDate = found.submitDate;
        one.note = found.note;
        return true;
    }

    @Override
    public int update(UploadedFile one) throws DataAccessException {
        // id appears in SET with the same value used in WHERE, so the key stays fixed; every other
        // column is overwritten, including with nulls the object holds. Returns 0 when no row
        // matches.
        return this.jdbcTemplate.update(
            "UPDATE UploadedFile SET id=? , md5=? , file_name=? , orig_file_name=? , type=? , pid=? , sid=? , submitBy=? , lastUpdateDate=? , submitDate=? , note=?  WHERE id=? ",
            new Object[] { one.id,one.md5,one.file_name,one.orig_file_name,one.type,one.pid,one.sid,one.submitBy,one.lastUpdateDate,one.submitDate,one.note, one.id }
            );
    }

    @Override
    public int remove(UploadedFile one) throws DataAccessException {
        return this.jdbcTemplate.update(
            "DELETE FROM UploadedFile WHERE id=?",
            new Object[]{ one.id }
            );
    }

    @Override
    public int removeByKey(String id) throws DataAccessException {
        return this.jdbcTemplate.update(
            "DELETE FROM UploadedFile WHERE id=?",
            new Object[]{ id }
            );
    }

    @Override
    public int existsByKey(String id) throws DataAccessException {
        // Returns the number of rows with the id, so 0 means absent and callers test for a
        // positive count.
        return this.jdbcTemplate.queryForObject(
            "SELECT COUNT(*) FROM UploadedFile WHERE id=?",
            Integer.class,
            new Object[]{ id }
            );
    }

    @Override
    public List<UploadedFile> selectAll()  throws DataAccessException {
        return this.jdbcTemplate.query(
            "SELECT id, md5, file_name, orig_file_name, type, pid, sid, submitBy, lastUpdateDate, submitDate, note FROM UploadedFile",
            MAPPER_UploadedFile
            );
    }

    @Override
    public UploadedFile create(String id,String md5,String file_name,String orig_file_name,String type,String pid,String sid,String submitBy,Timestamp lastUpdateDate,Timestamp submitDate,String note) throws DataAccessException {
        UploadedFile one = new UploadedFile();
        one.id = id;
        one.md5 = md5;
        one.file_name = file_name;
        one.orig_file_name = orig_file_name;
        one.type = type;
        one.pid = pid;
        one.sid = sid;
        one.submitBy = submitBy;
        one.lastUpdateDate = lastUpdateDate;
        one.submitDate = submitDate;
        one.note = note;
        // Exactly one inserted row yields the object, and any other count yields null.
        return ( ( 1 == insert(one) ) ? one : null );
    }

    @Override
    public UploadedFile create(String id) throws DataAccessException {
        UploadedFile one = new UploadedFile();
        one.id = id;
        // Only id is set, so the remaining columns get whatever a new UploadedFile holds.
        return ( ( 1 == insert(one) ) ? one : null );
    }

    @Override
    public int updateLastUpdateDate(UploadedFile one) throws DataAccessException {
        // Writes only lastUpdateDate; the object must carry both the id and the new timestamp, and
        // the other stored columns stay as they are. Returns 0 when no row has the id.
        return this.jdbcTemplate.update(
            "UPDATE UploadedFile SET lastUpdateDate=? WHERE id=?",
            new Object[] { one.lastUpdateDate, one.id }
            );        
    }
    
    /**
     * Positional mapping of the eleven columns, with the two timestamps at positions 9 and 10, so
     * every query using it must return columns in exactly this order.
     */
    public static final RowMapper<UploadedFile> MAPPER_UploadedFile = new RowMapper<UploadedFile>() {
        @Override
        public UploadedFile mapRow(ResultSet rs, int rowNum) throws SQLException {
            UploadedFile one = new UploadedFile();
            one.id = rs.getString(1);
            one.md5 = rs.getString(2);
            one.file_name = rs.getString(3);
            one.orig_file_name = rs.getString(4);
            one.type = rs.getString(5);
            one.pid = rs.getString(6);
            one.sid = rs.getString(7);
            one.submitBy = rs.getString(8);
            one.lastUpdateDate = rs.getTimestamp(9);
            one.submitDate = rs.getTimestamp(10);
            one.note = rs.getString(11);
            return one;
        }
    };
    

}
