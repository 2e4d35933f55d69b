/*
 * Persists Trash records in the Trash table through JdbcTemplate, keyed by id. Insert, update and
 * the removes return affected-row counts, and reads go through a positional row mapper. select
 * fills the caller's object in place, while create inserts a new object and returns it only when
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
public class JdbcTrashDAO implements TrashDAO {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Override
    public int insert(Trash one) throws DataAccessException {
        // The five values bind in the order of the column list.
        return this.jdbcTemplate.update(
            "INSERT INTO Trash (id,type,cid,uid,createdDate) VALUES (?,?,?,?,?)",
            new Object[] { one.id,one.type,one.cid,one.uid,one.createdDate }
            );
    }

    @Override
    public boolean select(Trash one) throws DataAccessException {
        Trash found = null;
        // Looks up by id and takes only the first row returned; on a match the four other columns
        // are copied onto the caller's object and true is returned, otherwise the object stays
        // unchanged and false is returned.
        List<Trash> data = this.jdbcTemplate.query(
            "SELECT id,type,cid,uid,createdDate FROM Trash WHERE id=?",            
            MAPPER_Trash,
            new Object[]{ one.id }
            );
        if (! data.isEmpty()) {
            found = data.get(0);
        }

        if (null == found) {
            return false;
        }

        one.type = found.type;
        one.cid = found.cid;
        one.uid = found.uid;
        one.createdDate = found.createdDate;
        return true;
    }

    @Override
    public int update(Trash one) throws DataAccessException {
        // id is set to the same value it is matched on, so the key never changes; 0 means no row
        // had that id.
        return this.jdbcTemplate.update(
            "UPDATE Trash SET id=? , type=? , cid=? , uid=? , createdDate=?  WHERE id=? ",
            new Object[] { one.id,one.type,one.cid,one.uid,one.createdDate, one.id }
            );
    }

    @Override
    public int remove(Trash one) throws DataAccessException {
        return this.jdbcTemplate.update(
            "DELETE FROM Trash WHERE id=?",
            new Object[]{ one.id }
            );
    }

    @Override
    public int removeByKey(String id) throws DataAccessException {
        return this.jdbcTemplate.update(
            "DELETE FROM Trash WHERE id=?",
            new Object[]{ id }
            );
    }

    @Override
    public int existsByKey(String id) throws DataAccessException {
        // Returns the count of rows with the id rather than a boolean, so 0 means absent.
        return this.jdbcTemplate.queryForObject(
            "SELECT COUNT(*) FROM Trash WHERE id=?",
            Integer.class,
            new Object[]{ id }
            );
    }

    @Override
    public List<Trash> selectAll()  throws DataAccessException {
        return this.jdbcTemplate.query(
            "SELECT id, type, cid, uid, createdDate FROM Trash",
            MAPPER_Trash
            );
    }

    @Override
    public Trash create(String id,String type,String cid,String uid,Timestamp createdDate) throws DataAccessException {
        Trash one = new Trash();
        one.id = id;
        one.type = type;
        one.cid = cid;
        one.uid = uid;
        one.createdDate = createdDate;
        // Any affected-row count other than 1 yields null; driver errors propagate instead.
        return ( ( 1 == insert(one) ) ? one : null );
    }

    @Override
    public Trash create(String id) throws DataAccessException {
        Trash one = new Trash();
        one.id = id;
        // Only id is set, so the other columns get whatever a new Trash holds.
        return ( ( 1 == insert(one) ) ? one : null );
    }

    /**
     * Reads the five columns by position, so every query using it must return id, type, cid, uid,
     * createdDate in that order.
     */
    public static final RowMapper<Trash> MAPPER_Trash = new RowMapper<Trash>() {
        @Override
        public Trash mapRow(ResultSet rs, int rowNum) throws SQLException {
            Trash one = new Trash();
            one.id = rs.getString(1);
            one.type = rs.getString(2);
            one.cid = rs.getString(3);
            one.uid = rs.getString(4);
            one.createdDate = rs.getTimestamp(5);
            return one;
        }
    };
    

}
