/*
 * Reads and writes the PostalMailTemplate table through a Spring-injected JdbcTemplate, one SQL
 * statement per method. Row queries select the same 13 columns in a fixed order for the positional
 * MAPPER_PostalMailTemplate, while the large content column is kept out of them and read or
 * written only through getContent and setContent. Templates are looked up by id or filtered by
 * cid, sid and tid. Single-row lookups return the first match or null, and both create overloads
 * build the object first and then call insert.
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
public class JdbcPostalMailTemplateDAO implements PostalMailTemplateDAO {

    @Autowired
    private JdbcTemplate jdbcTemplate;


    @Override
    public int insert(PostalMailTemplate PostalMailTemplate1) throws DataAccessException {
        // The 13 values are bound by position and must match the column list; content is left out,
        // so a new row starts with whatever default the table gives that column.
        return jdbcTemplate.update("INSERT INTO PostalMailTemplate (id,name,cid,sid,tid,type,file_type,title,description,creator,created,updated,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{PostalMailTemplate1.id, PostalMailTemplate1.name, PostalMailTemplate1.cid, PostalMailTemplate1.sid, PostalMailTemplate1.tid, PostalMailTemplate1.type, PostalMailTemplate1.file_type, PostalMailTemplate1.title, PostalMailTemplate1.description, PostalMailTemplate1.creator, PostalMailTemplate1.created, PostalMailTemplate1.updated, PostalMailTemplate1.attrs});
    }

    @Override
    public boolean select(PostalMailTemplate PostalMailTemplate1) throws DataAccessException {
        // Only the id of the argument is used to find the row.
        List<PostalMailTemplate> list = jdbcTemplate.query(
            "SELECT id,name,cid,sid,tid,type,file_type,title,description,creator,created,updated,attrs FROM PostalMailTemplate WHERE id=?",
            MAPPER_PostalMailTemplate,
            new Object[]{PostalMailTemplate1.id});
        // If no row matches, the method returns false and the argument is left unchanged.
        PostalMailTemplate PostalMailTemplate2 = list.isEmpty() ? null : list.get(0);
        if (PostalMailTemplate2 == null) {
            return false;
        }
        // Copies every mapped column except id onto the caller's object; content is not copied
        // because it is not selected.
        PostalMailTemplate1.name = PostalMailTemplate2.name;
        PostalMailTemplate1.cid = PostalMailTemplate2.cid;
        PostalMailTemplate1.sid = PostalMailTemplate2.sid;
        PostalMailTemplate1.tid = PostalMailTemplate2.tid;
        PostalMailTemplate1.type = PostalMailTemplate2.type;
        PostalMailTemplate1.file_type = PostalMailTemplate2.file_type;
        PostalMailTemplate1.title = PostalMailTemplate2.title;
        PostalMailTemplate1.description = PostalMailTemplate2.description;
        PostalMailTemplate1.creator = PostalMailTemplate2.creator;
        PostalMailTemplate1.created = PostalMailTemplate2.created;
        PostalMailTemplate1.updated = PostalMailTemplate2.updated;
        PostalMailTemplate1.attrs = PostalMailTemplate2.attrs;
        return true;
    }

    @Override
    public int update(PostalMailTemplate PostalMailTemplate1) throws DataAccessException {
        // The 14th parameter repeats id for the WHERE clause, so setting id to itself leaves the
        // key unchanged. Content is not touched, and the result is the number of rows updated.
        return jdbcTemplate.update("UPDATE PostalMailTemplate SET id=? , name=? , cid=? , sid=? , tid=? , type=? , file_type=? , title=? , description=? , creator=? , created=? , updated=? , attrs=?  WHERE id=? ", new Object[]{PostalMailTemplate1.id, PostalMailTemplate1.name, PostalMailTemplate1.cid, PostalMailTemplate1.sid, PostalMailTemplate1.tid, PostalMailTemplate1.type, PostalMailTemplate1.file_type, PostalMailTemplate1.title, PostalMailTemplate1.description, PostalMailTemplate1.creator, PostalMailTemplate1.created, PostalMailTemplate1.updated, PostalMailTemplate1.attrs, PostalMailTemplate1.id});
    }

    @Override
    public int remove(PostalMailTemplate PostalMailTemplate1) throws DataAccessException {
        // Deletes by the id field alone; it behaves the same as removeByKey and returns 0 when
        // nothing matched.
        return jdbcTemplate.update("DELETE FROM PostalMailTemplate WHERE id=?", new Object[]{PostalMailTemplate1.id});
    }

    @Override
    public int removeByKey(String id) throws DataAccessException {
        return jdbcTemplate.update("DELETE FROM PostalMailTemplate WHERE id=?", new Object[]{id});
    }

    @Override
    public int existsByKey(String id) throws DataAccessException {
        // Returns the count itself, which callers compare with 0.
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM PostalMailTemplate WHERE id=?", Integer.class, new Object[]{id});
    }

    @Override
    public List<PostalMailTemplate> selectAll() throws DataAccessException {
        // Returns every template with no ordering; content is not loaded.
        return jdbcTemplate.query("SELECT"
                + " id, name, cid, sid, tid, type, file_type, title, description, creator, created,"
                + " updated, attrs"
                + " FROM PostalMailTemplate",
                MAPPER_PostalMailTemplate);
    }

    @Override
    public PostalMailTemplate findByPK(String id) throws DataAccessException {
        List<PostalMailTemplate> list = jdbcTemplate.query("SELECT"
                + " id,name,cid,sid,tid,type,file_type,title,description,creator,created,updated,attrs"
                + " FROM PostalMailTemplate"
                + " WHERE id=?",
                MAPPER_PostalMailTemplate,
                new Object[]{id});
        // Returns null when the id is unknown.
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public PostalMailTemplate findByPKCidSidTid(String cid, String sid, String tname) throws DataAccessException {
        // The tname argument is bound to the tid column. If several rows share the cid, sid and
        // tid triple, only the first returned is used; if none do, the result is null.
        List<PostalMailTemplate> list = jdbcTemplate.query("SELECT"
                + " id,name,cid,sid,tid,type,file_type,title,description,creator,created,updated,attrs"
                + " FROM PostalMailTemplate"
                + " WHERE cid=? AND sid=? AND tid=?",
                MAPPER_PostalMailTemplate,
                new Object[]{cid, sid, tname});
        return list.isEmpty() ? null : list.get(0);
    } 
    
    @Override
    public List<PostalMailTemplate> findBySid(String sid) throws DataAccessException {
        // Returns an empty list when no template has this sid.
        return jdbcTemplate.query("SELECT"
                + " id,name,cid,sid,tid,type,file_type,title,description,creator,created,updated,attrs"
                + " FROM PostalMailTemplate"
                + " WHERE sid=?",
                MAPPER_PostalMailTemplate,
                new Object[]{sid});
    }    
 
    @Override
    public List<PostalMailTemplate> findByCidSid(String cid, String sid) throws DataAccessException {
        // Both cid and sid must match; a null argument makes the equality test fail, so it matches
        // no rows.
        return jdbcTemplate.query("SELECT"
                + " id,name,cid,sid,tid,type,file_type,title,description,creator,created,updated,attrs"
                + " FROM PostalMailTemplate"
                + " WHERE cid=? AND sid=?",
                MAPPER_PostalMailTemplate,
                new Object[]{cid, sid});
    }
    
    @Override
    public PostalMailTemplate create(String id, String name, String cid, String sid, String tid, String type, String file_type, String title, String description, String creator, Timestamp created, Timestamp updated, String attrs) throws DataAccessException {
    	// The object is returned only when insert reports exactly one row; otherwise the result is
    	// null.
    	PostalMailTemplate obj = new PostalMailTemplate();
        obj.id = id;
        obj.name = name;
        obj.cid = cid;
        obj.sid = sid;
        obj.tid = tid;
        obj.type = type;
        obj.file_type = file_type;
        obj.title = title;
        obj.description = description;
        obj.creator = creator;
        obj.created = created;
        obj.updated = updated;
        obj.attrs = attrs;
        if (1 == insert(obj)) {
            return obj;
        }
        return null;
    }

    @Override
    public PostalMailTemplate create(String id) throws DataAccessException {
    	// Only id is set; the other columns get whatever a new PostalMailTemplate holds.
    	PostalMailTemplate obj = new PostalMailTemplate();
        obj.id = id;
        if (1 == insert(obj)) {
            return obj;
        }
        return null;
    }

    @Override
    public String getContent(String id) throws DataAccessException {
        // queryForList avoids the exception queryForObject throws on no rows. A missing row and a
        // row whose content is NULL both come back as null.
        List<String> list = jdbcTemplate.queryForList("SELECT content FROM PostalMailTemplate "
                + " WHERE id=?", String.class, new Object[]{id});
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public int setContent(String id, String content) throws DataAccessException {
        // Changes only content, leaving updated and the other columns as they were; it returns 0
        // if the id does not exist.
        return jdbcTemplate.update(" UPDATE PostalMailTemplate SET"
                + " content=?"
                + " WHERE"
                + " id=?"
                + "", new Object[]{content,id});
    }
    
    @Override
    public List<PostalMailTemplate> getTemplatesBySid(String sid) throws DataAccessException {
        // Runs the same filter as findBySid through a table alias and returns the same rows and
        // column order.
        return jdbcTemplate.query("SELECT"
                + " t.id, t.name, t.cid, t.sid, t.tid, t.type, t.file_type, t.title, t.description, t.creator,"
                + " t.created, t.updated, t.attrs"
                + " FROM PostalMailTemplate t"
                + " WHERE sid=?",
                MAPPER_PostalMailTemplate,
                new Object[]{sid});
    } 
    
    @Override
    public List<PostalMailTemplate> getTemplatesByCid(String cid) throws DataAccessException {
        // Matches only rows whose sid is the empty string; rows with a NULL sid are excluded
        // because NULL = '' is never true in SQL.
        return jdbcTemplate.query("SELECT"
                + " t.id, t.name, t.cid, t.sid, t.tid, t.type, t.file_type, t.title, t.description, t.creator,"
                + " t.created, t.updated, t.attrs"
                + " FROM PostalMailTemplate t"
                + " WHERE cid=? AND sid=''",
                MAPPER_PostalMailTemplate,
                new Object[]{cid});
    }
    
    @Override
    public int deleteByCidSid(String cid, String sid) throws DataAccessException {
        // Removes every template matching both cid and sid and returns how many rows were deleted,
        // which may be more than one.
        return jdbcTemplate.update(" DELETE "
                + " FROM "
                + " PostalMailTemplate "
                + "    WHERE cid=? AND sid=?", new Object[]{cid, sid});
    }    
    
    /**
     * Maps columns by position, 1 to 13, so every query using it must select the columns in
     * exactly this order.
     */
    public static final RowMapper<PostalMailTemplate> MAPPER_PostalMailTemplate = new RowMapper<PostalMailTemplate>() {
        @Override
        public PostalMailTemplate mapRow(ResultSet resultSet, int i) throws SQLException {
            PostalMailTemplate obj = new PostalMailTemplate();
            obj.id = resultSet.getString(1);
            obj.name = resultSet.getString(2);
            obj.cid = resultSet.getString(3);
            obj.sid = resultSet.getString(4);
            obj.tid = resultSet.getString(5);
            obj.type = resultSet.getString(6);
            obj.file_type = resultSet.getString(7);
            obj.title = resultSet.getString(8);
            obj.description = resultSet.getString(9);
            obj.creator = resultSet.getString(10);
            obj.created = resultSet.getTimestamp(11);
            obj.updated = resultSet.getTimestamp(12);
            obj.attrs = resultSet.getString(13);
            return obj;
        }

    };
}
