/*
 * Maps PostalMail objects to and from the PostalMail table through a Spring-injected JdbcTemplate,
 * with one method per SQL statement. Every read query lists the same 18 columns in the same order,
 * because the shared MAPPER_PostalMail reads them by position. The insert, update and create
 * methods bind fields in that same order, and both create overloads build the object first and
 * then go through insert. Single-row lookups take the first row returned and report a missing row
 * as false or null rather than throwing.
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
public class JdbcPostalMailDAO implements PostalMailDAO {

    @Autowired
    private JdbcTemplate jdbcTemplate;


    @Override
    public int insert(PostalMail PostalMail1) throws DataAccessException {
        // The 18 placeholders are bound by position, so the array must follow the column list
        // exactly; the result is the number of rows inserted, which the create methods compare
        // against 1.
        return jdbcTemplate.update("INSERT INTO PostalMail (id,cid,type,mailType,subject,fromAddress,toAddress,options,metadata,createdBy,createdDate,sentDate,lastUpdateDate,status,ref_pid,ref_tid,file_type,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{PostalMail1.id,PostalMail1.cid,PostalMail1.type,PostalMail1.mailType,PostalMail1.subject,PostalMail1.fromAddress,PostalMail1.toAddress,PostalMail1.options,PostalMail1.metadata,PostalMail1.createdBy,PostalMail1.createdDate,PostalMail1.sentDate,PostalMail1.lastUpdateDate,PostalMail1.status,PostalMail1.ref_pid,PostalMail1.ref_tid,PostalMail1.file_type,PostalMail1.attrs});
    }

    @Override
    public boolean select(PostalMail PostalMail1) throws DataAccessException {
        // Only id is read from the argument, so a caller can pass an object holding just an id and
        // have it filled in.
        List<PostalMail> list = jdbcTemplate.query(
            "SELECT id,cid,type,mailType,subject,fromAddress,toAddress,options,metadata,createdBy,createdDate,sentDate,lastUpdateDate,status,ref_pid,ref_tid,file_type,attrs FROM PostalMail WHERE id=?",
            MAPPER_PostalMail,
            new Object[]{PostalMail1.id});
        // When no row matches, the method returns false and leaves the argument untouched; if
        // several rows share the id, only the first is used.
        PostalMail PostalMail2 = list.isEmpty() ? null : list.get(0);
        if (PostalMail2 == null) {
            return false;
        }
        // Every column except id is copied onto the caller's object, so fields already set on it
        // are overwritten, including with nulls from the database.
        PostalMail1.cid = PostalMail2.cid;
        PostalMail1.type = PostalMail2.type;
        PostalMail1.mailType = PostalMail2.mailType;
        PostalMail1.subject = PostalMail2.subject;
        PostalMail1.fromAddress = PostalMail2.fromAddress;
        PostalMail1.toAddress = PostalMail2.toAddress;
        PostalMail1.options = PostalMail2.options;
        PostalMail1.metadata = PostalMail2.metadata;
        PostalMail1.createdBy = PostalMail2.createdBy;
        PostalMail1.createdDate = PostalMail2.createdDate;
        PostalMail1.sentDate = PostalMail2.sentDate;
        PostalMail1.lastUpdateDate = PostalMail2.lastUpdateDate;
        PostalMail1.status = PostalMail2.status;
        PostalMail1.ref_pid = PostalMail2.ref_pid;
        PostalMail1.ref_tid = PostalMail2.ref_tid;
        PostalMail1.file_type = PostalMail2.file_type;
        PostalMail1.attrs = PostalMail2.attrs;
        return true;
    }

    @Override
    public int update(PostalMail PostalMail1) throws DataAccessException {
        // There are 19 parameters: the 18 SET values followed by id again for the WHERE clause.
        // Because id is both set and matched with the same value, the key never changes. A result
        // of 0 means no row had that id.
        return jdbcTemplate.update("UPDATE PostalMail SET id=? , cid=? , type=? , mailType=? , subject=? , fromAddress=? , toAddress=? , options=? , metadata=? , createdBy=? , createdDate=? , sentDate=? , lastUpdateDate=? , status=? , ref_pid=? , ref_tid=? , file_type=? , attrs=?  WHERE id=? ", new Object[]{PostalMail1.id,PostalMail1.cid,PostalMail1.type,PostalMail1.mailType,PostalMail1.subject,PostalMail1.fromAddress,PostalMail1.toAddress,PostalMail1.options,PostalMail1.metadata,PostalMail1.createdBy,PostalMail1.createdDate,PostalMail1.sentDate,PostalMail1.lastUpdateDate,PostalMail1.status,PostalMail1.ref_pid,PostalMail1.ref_tid,PostalMail1.file_type,PostalMail1.attrs,PostalMail1.id});
    }

    @Override
    public int remove(PostalMail PostalMail1) throws DataAccessException {
        // Deletes by the id field alone and returns the row count, 0 if nothing matched; it
        // behaves the same as removeByKey.
        return jdbcTemplate.update("DELETE FROM PostalMail WHERE id=?", new Object[]{PostalMail1.id});
    }

    @Override
    public int removeByKey(String id) throws DataAccessException {
        return jdbcTemplate.update("DELETE FROM PostalMail WHERE id=?", new Object[]{id});
    }

    @Override
    public int existsByKey(String id) throws DataAccessException {
        // Returns the raw row count, not a boolean, so callers test it against 0; with id as the
        // key it is normally 0 or 1.
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM PostalMail WHERE id=?", Integer.class, new Object[]{id});
    }

    @Override
    public List<PostalMail> selectAll() throws DataAccessException {
        // Loads the whole table with no WHERE or ORDER BY, so row order depends on the database.
        return jdbcTemplate.query("SELECT"
                + " id, cid, type, mailType, subject, fromAddress, toAddress, options, metadata, createdBy, createdDate,"
                + " sentDate, lastUpdateDate, status, ref_pid, ref_tid, file_type, attrs"
                + " FROM PostalMail",
                MAPPER_PostalMail);
    }

    @Override
    public PostalMail findByPK(String id) throws DataAccessException {
        List<PostalMail> list = jdbcTemplate.query("SELECT"
                + " id,cid,type,mailType,subject,fromAddress,toAddress,options,metadata,createdBy,createdDate,sentDate,lastUpdateDate,status,ref_pid,ref_tid,file_type,attrs"
                + " FROM PostalMail"
                + " WHERE id=?",
                MAPPER_PostalMail,
                new Object[]{id});
        // Returns null rather than throwing when no row has the id.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public List<PostalMail> findByPid(String ref_pid) throws DataAccessException {
        // Returns an empty list, not null, when no row has this ref_pid.
        return jdbcTemplate.query("SELECT"
                + " id,cid,type,mailType,subject,fromAddress,toAddress,options,metadata,createdBy,createdDate,sentDate,lastUpdateDate,status,ref_pid,ref_tid,file_type,attrs"
                + " FROM PostalMail"
                + " WHERE ref_pid=?",
                MAPPER_PostalMail,
                new Object[]{ref_pid});
    }

    @Override
    public PostalMail create(String id, String cid, String type, String mailType, String subject, String fromAddress, String toAddress, String options, String metadata, String createdBy, Timestamp createdDate, Timestamp sentDate, Timestamp lastUpdateDate, String status, String ref_pid, String ref_tid, String file_type, String attrs) throws DataAccessException {
    	// The object is returned only if insert reports exactly one row; any other count yields
    	// null, while database errors surface as DataAccessException.
    	PostalMail obj = new PostalMail();
        obj.id = id;
        obj.cid = cid;
        obj.type = type;
        obj.mailType = mailType;
        obj.subject = subject;
        obj.fromAddress = fromAddress;
        obj.toAddress = toAddress;
        obj.options = options;
        obj.metadata = metadata;
        obj.createdBy = createdBy;
        obj.createdDate = createdDate;
        obj.sentDate = sentDate;
        obj.lastUpdateDate = lastUpdateDate;
        obj.status = status;
        obj.ref_pid = ref_pid;
        obj.ref_tid = ref_tid;
        obj.file_type = file_type;
        obj.attrs = attrs;
        if (1 == insert(obj)) {
            return obj;
        }
        return null;
    }

    @Override
    public PostalMail create(String id) throws DataAccessException {
    	// Only id is set, so every other column is inserted with whatever a new PostalMail holds
    	// in those fields.
    	PostalMail obj = new PostalMail();
        obj.id = id;
        if (1 == insert(obj)) {
            return obj;
        }
        return null;
    }

    @Override
    public int setResponse(String id, String response) throws DataAccessException {
        // Writes the response column and stamps lastUpdateDate with the database's now(), not the
        // Java clock. Response is not in any SELECT list here, so it cannot be read back through
        // this class.
        return jdbcTemplate.update(" UPDATE PostalMail SET "
                + " lastUpdateDate=now() , response=?"
                + " WHERE"
                + " id=?"
                + "", new Object[]{response,id});
    }

    @Override
    public int updateStatus(PostalMail obj) throws DataAccessException {
        // Changes only status; unlike update, it leaves lastUpdateDate and every other column as
        // they are.
        return jdbcTemplate.update("UPDATE PostalMail "
                + "SET status=? "
                + "WHERE id=?", new Object[]{obj.status, obj.id});
    }


    /**
     * Reads columns by index, from 1 to 18, so it is only correct for queries that select the
     * columns in this exact order; adding a column means changing every SELECT and this mapper
     * together.
     */
    public static final RowMapper<PostalMail> MAPPER_PostalMail = new RowMapper<PostalMail>() {
        @Override
        public PostalMail mapRow(ResultSet resultSet, int i) throws SQLException {
            PostalMail obj = new PostalMail();
            obj.id = resultSet.getString(1);
            obj.cid = resultSet.getString(2);
            obj.type = resultSet.getString(3);
            obj.mailType = resultSet.getString(4);
            obj.subject = resultSet.getString(5);
            obj.fromAddress = resultSet.getString(6);
            obj.toAddress = resultSet.getString(7);
            obj.options = resultSet.getString(8);
            obj.metadata = resultSet.getString(9);
            obj.createdBy = resultSet.getString(10);
            obj.createdDate = resultSet.getTimestamp(11);
            obj.sentDate = resultSet.getTimestamp(12);
            obj.lastUpdateDate = resultSet.getTimestamp(13);
            obj.status = resultSet.getString(14);
            obj.ref_pid = resultSet.getString(15);
            obj.ref_tid = resultSet.getString(16);
            obj.file_type = resultSet.getString(17);
            obj.attrs = resultSet.getString(18);
            return obj;
        }

    };
}
