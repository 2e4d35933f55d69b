/*
 * Stores Tag rows through Spring's JdbcTemplate, where each row is identified only by the full
 * combination of sid, type, tag and uid. Every lookup, update and delete filters on all four
 * columns. Read queries convert rows with the shared MAPPER_Tag, and create builds a Tag and
 * passes it to insert.
 */
package mm.app.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcTagDAO implements TagDAO {

    @Autowired
    private JdbcTemplate jdbcTemplate;



    @Override
    public int insert(Tag t) throws DataAccessException {

        return jdbcTemplate.update("INSERT INTO Tag (sid,type,tag,uid) VALUES (?,?,?,?)",
  							  		t.sid,t.type,t.tag,t.uid);
    }

    @Override
    public boolean select(Tag t) throws DataAccessException {

        // Reports existence only: the argument is not filled from the row, and any number of
        // matches gives true.
        List<Tag> resultList=jdbcTemplate.query("SELECT sid,type,tag,uid FROM Tag WHERE sid=? AND type=? AND tag=? AND uid=?",
        										  MAPPER_Tag,t.sid,t.type,t.tag,t.uid);
        Tag resultTag = resultList.isEmpty() ? null : resultList.get(0);
        return (resultTag != null);
    }

    @Override
    public int update(Tag t) throws DataAccessException {

        // SET and WHERE receive the same four values, so a matched row keeps its content and the
        // result is the number of rows matching all four columns.
        return jdbcTemplate.update("UPDATE Tag SET sid=? , type=? , tag=? , uid=?  WHERE sid=?  AND type=?  AND tag=?  AND uid=? ",
        			   				t.sid,t.type,t.tag,t.uid,t.sid,t.type,t.tag,t.uid);
    }

    @Override
    public int remove(Tag t) throws DataAccessException {

        return jdbcTemplate.update("DELETE FROM Tag WHERE sid=? AND type=? AND tag=? AND uid=?",
        										t.sid,t.type,t.tag,t.uid);
    }

    @Override
    public int removeByKey(String sid, String type, String tag, String uid) throws DataAccessException {

        return jdbcTemplate.update("DELETE FROM Tag WHERE sid=? AND type=? AND tag=? AND uid=?",
        										sid,type,tag,uid);
    }

    @Override
    public int existsByKey(String sid, String type, String tag, String uid) throws DataAccessException {

        // Returns the count rather than a boolean, so callers test for zero.
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Tag WHERE sid=? AND type=? AND tag=? AND uid=?",
        										Integer.class,sid,type,tag,uid);
    }

	@Override
	public List<Tag> selectAll() throws DataAccessException {

    	 return jdbcTemplate.query("SELECT sid, type, tag, uid FROM Tag", MAPPER_Tag);
	}

	@Override
	public Tag create(String sid, String type, String tag, String uid) throws DataAccessException {

		Tag t=new Tag();
		t.sid=sid;
		t.type=type;
		t.tag=tag;
		t.uid=uid;
		
		// Null means insert reported a row count other than 1; database errors surface as
		// DataAccessException instead.
		if (1 == this.insert(t)) {
			return t;
		} else {
			return null;
		}

	} 

    /**
     * Reads by column position, so every query using it must select sid, type, tag, uid in that
     * order.
     */
    public static final RowMapper<Tag> MAPPER_Tag = new RowMapper<Tag>() {
        @Override
        public Tag mapRow(ResultSet rs, int rowNum) throws SQLException {
        	Tag t = new Tag();
        	t.sid=rs.getString(1);
        	t.type=rs.getString(2);
        	t.tag=rs.getString(3);
        	t.uid=rs.getString(4);

        	return t;
        }
    };

}
