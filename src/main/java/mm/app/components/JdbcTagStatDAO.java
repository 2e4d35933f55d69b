/*
 * Keeps per-tag statistics in a TagStat table via JdbcTemplate, where rows are located by sid and
 * tag alone and type and ncount are payload. select copies a found row's payload back into the
 * caller's object, update rewrites the row found by sid and tag, and both create overloads build
 * an object and pass it to insert. MAPPER_TagStat converts rows for select and selectAll.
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
public class JdbcTagStatDAO implements TagStatDAO {

    @Autowired
    private JdbcTemplate jdbcTemplate;



    @Override
    public int insert(TagStat ts) throws DataAccessException {

        return jdbcTemplate.update("INSERT INTO TagStat (sid,type,tag,ncount) VALUES (?,?,?,?)",
  							  		ts.sid,ts.type,ts.tag,ts.ncount);
    }

    @Override
    public boolean select(TagStat ts) throws DataAccessException {

        // The argument's type is not part of the filter; if several rows share sid and tag, only
        // the first is used.
        List<TagStat> resultList=jdbcTemplate.query("SELECT sid,type,tag,ncount FROM TagStat WHERE sid=? AND tag=?",
        										  MAPPER_TagStat,ts.sid,ts.tag);
        TagStat resultTS = resultList.isEmpty() ? null : resultList.get(0);
        if (resultTS == null) return false;
        // Acts as an out-parameter: passing sid "s1" and tag "t1" against a row with ncount 5
        // leaves ts.ncount at 5 and returns true; with no match ts is untouched.
        ts.type=resultTS.type;
        ts.ncount=resultTS.ncount;
        return true;
    }

    @Override
    public int update(TagStat ts) throws DataAccessException {

        // sid and tag locate the row and are written back unchanged, so in effect only type and
        // ncount change.
        return jdbcTemplate.update("UPDATE TagStat SET sid=? , type=? , tag=? , ncount=?  WHERE sid=?  AND tag=? ",
        			   				ts.sid,ts.type,ts.tag,ts.ncount,ts.sid,ts.tag);
    }

    @Override
    public int remove(TagStat ts) throws DataAccessException {

        return jdbcTemplate.update("DELETE FROM TagStat WHERE sid=? AND tag=?",
        										ts.sid,ts.tag);
    }

    @Override
    public int removeByKey(String sid, String tag) throws DataAccessException {

        return jdbcTemplate.update("DELETE FROM TagStat WHERE sid=? AND tag=?",
        										sid,tag);
    }

    @Override
    public int existsByKey(String sid, String tag) throws DataAccessException {

        // Zero means no row with this sid and tag.
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM TagStat WHERE sid=? AND tag=?",
        										Integer.class,sid,tag);
    }

	@Override
	public List<TagStat> selectAll() throws DataAccessException {

    	 return jdbcTemplate.query("SELECT sid, type, tag, ncount FROM TagStat", MAPPER_TagStat);
	}

	@Override
	public TagStat create(String sid, String type, String tag, int ncount) throws DataAccessException {

		TagStat ts = new TagStat();
		ts.sid=sid;
		ts.type=type;
		ts.tag=tag;
		ts.ncount=ncount;

		if (1 == this.insert(ts)) {
			return ts;
		} else {
			return null;
		}

	}     





	@Override
	public TagStat create(String sid, String tag) throws DataAccessException {

		// type and ncount keep whatever TagStat initialises them to, and those values are inserted
		// as they stand.
		TagStat ts = new TagStat();
		ts.sid=sid;
		ts.tag=tag;

		if (1 == this.insert(ts)) {
			return ts;
		} else {
			return null;
		}

	}     


    public static final RowMapper<TagStat> MAPPER_TagStat = new RowMapper<TagStat>() {
        @Override
        public TagStat mapRow(ResultSet rs, int rowNum) throws SQLException {
        	TagStat ts = new TagStat();
        	ts.sid=rs.getString(1);
        	ts.type=rs.getString(2);
        	ts.tag=rs.getString(3);
        	// getInt returns 0 for a SQL NULL, so a missing count reads as 0.
        	ts.ncount=rs.getInt(4);

        	return ts;
        }
    };




}
