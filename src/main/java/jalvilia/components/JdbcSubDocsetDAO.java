/*
 * Stores and reads SubDocset records in a SubDocset table through Spring's JdbcTemplate, keyed by
 * the uuid column. Writes bind the object's thirteen public fields by position. Reads list the
 * same thirteen columns in one fixed order so the shared row mapper at the end can rebuild objects
 * by column index. The lookup fills a caller's object in place from the stored row. Besides the
 * full update there is a narrow one that rewrites only attrs. The create methods insert a new
 * object and return it only when exactly one row was written.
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

/**
 * The implementation of DAO for entity: SubDocset.
 */
@Repository
public class JdbcSubDocsetDAO implements SubDocsetDAO  {

    /**
     * Injected template used by every method; each call runs one statement.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;
    
	@Override
	public int insert(SubDocset subDocset) throws DataAccessException {
		// Returns the affected-row count, 1 when the row is written; the thirteen values must keep
		// the column list's order, from uuid through attrs.
		return jdbcTemplate.update("INSERT INTO SubDocset (uuid,sid,docset,name,description,status,variables,script,createdDate,lastAccessDate,lastUpdateDate,tags,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)", 
   			new Object[] { subDocset.uuid,
		  subDocset.sid,
		  subDocset.docset,
		  subDocset.name,
		  subDocset.description,
		  subDocset.status,
		  subDocset.variables,
		  subDocset.script,
		  subDocset.createdDate,
		  subDocset.lastAccessDate,
		  subDocset.lastUpdateDate,
		  subDocset.tags,
		  subDocset.attrs });
	}
	
	@Override
	public boolean select(SubDocset subDocset)
			throws DataAccessException {
		// Finds the row by uuid; if several rows matched, only the first would be used.
		List<SubDocset> result = jdbcTemplate.query("SELECT uuid,sid,docset,name,description,status,variables,script,createdDate,lastAccessDate,lastUpdateDate,tags,attrs FROM SubDocset WHERE uuid=?", MAPPER_SubDocset,
				subDocset.uuid);
		SubDocset ret = result.isEmpty() ? null : result.get(0);
		// No match returns false without touching the passed object.
		if(ret == null)
			return false;
		// The uuid stays as passed in, and the twelve other fields are overwritten from the stored
		// row, including timestamps and any nulls.
		subDocset.sid = ret.sid;
		subDocset.docset = ret.docset;
		subDocset.name = ret.name;
		subDocset.description = ret.description;
		subDocset.status = ret.status;
		subDocset.variables = ret.variables;
		subDocset.script = ret.script;
		subDocset.createdDate = ret.createdDate;
		subDocset.lastAccessDate = ret.lastAccessDate;
		subDocset.lastUpdateDate = ret.lastUpdateDate;
		subDocset.tags = ret.tags;
		subDocset.attrs = ret.attrs;
		return true;
	}
	
	@Override
	public int update(SubDocset subDocset)
			throws DataAccessException {
		// uuid is both set and matched with the same value, so the key is unchanged; all twelve
		// other columns are replaced, so unset fields on the object overwrite stored data; returns
		// 0 when no row has this uuid.
		return jdbcTemplate.update("UPDATE SubDocset SET uuid=? , sid=? , docset=? , name=? , description=? , status=? , variables=? , script=? , createdDate=? , lastAccessDate=? , lastUpdateDate=? , tags=? , attrs=?  WHERE uuid=? ", 
				subDocset.uuid,
		  subDocset.sid,
		  subDocset.docset,
		  subDocset.name,
		  subDocset.description,
		  subDocset.status,
		  subDocset.variables,
		  subDocset.script,
		  subDocset.createdDate,
		  subDocset.lastAccessDate,
		  subDocset.lastUpdateDate,
		  subDocset.tags,
		  subDocset.attrs,
		  subDocset.uuid);
	}
	
	@Override
	public int remove(SubDocset subDocset) throws DataAccessException {
		// Deletes by the object's uuid, the same statement removeByKey runs.
		return jdbcTemplate.update("DELETE FROM SubDocset WHERE uuid=?", 
				subDocset.uuid);
	}
	
	@Override
	public int removeByKey(String uuid) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM SubDocset WHERE uuid=?",
				uuid);
	}
	
	@Override
	public int existsByKey(String uuid) throws DataAccessException {
		// Returns a row count, for example 0 when the uuid is absent, rather than a boolean.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM SubDocset WHERE uuid=?", Integer.class,
				uuid);
	}
	
	@Override
	public List<SubDocset> selectAll() throws DataAccessException {
        // Unfiltered and unordered, so every row is returned in the database's order.
        return jdbcTemplate.query(
        		"SELECT uuid, sid, docset, name, description, status, variables, script, createdDate, lastAccessDate, lastUpdateDate, tags, attrs FROM SubDocset",
        		MAPPER_SubDocset);
	}
	
	@Override
    public SubDocset create( String uuid,
						String sid,
						String docset,
						String name,
						String description,
						String status,
						String variables,
						String script,
						Timestamp createdDate,
						Timestamp lastAccessDate,
						Timestamp lastUpdateDate,
						String tags,
						String attrs) throws DataAccessException {

    	SubDocset subDocset = new SubDocset();
    	subDocset.uuid=uuid;
    	subDocset.sid=sid;
    	subDocset.docset=docset;
    	subDocset.name=name;
    	subDocset.description=description;
    	subDocset.status=status;
    	subDocset.variables=variables;
    	subDocset.script=script;
    	subDocset.createdDate=createdDate;
    	subDocset.lastAccessDate=lastAccessDate;
    	subDocset.lastUpdateDate=lastUpdateDate;
    	subDocset.tags=tags;
    	subDocset.attrs=attrs;
        // Yields the object on a one-row insert and null for any other count; failures throw
        // DataAccessException.
        return 1 == insert(subDocset) ? subDocset : null;
    }

	
	@Override
    public SubDocset create( String uuid ) throws DataAccessException {

    	// Only uuid is set; the other twelve columns receive whatever values a new SubDocset
    	// holds.
    	SubDocset subDocset = new SubDocset();
    	subDocset.uuid=uuid;
        return 1 == insert(subDocset) ? subDocset : null;
    }


    @Override
	public int updateAttrs(SubDocset subDocset)
			throws DataAccessException {
		// Rewrites only attrs for the given uuid, leaving timestamps and other columns as stored;
		// returns 0 when the uuid is not found.
		return jdbcTemplate.update("UPDATE SubDocset SET attrs=? WHERE uuid=?", 
				subDocset.attrs,
		  subDocset.uuid);
	}


	/**
     * Row mapper for entity table SubDocset.
     */
    public static final RowMapper<SubDocset> MAPPER_SubDocset = new RowMapper<SubDocset>() {
        @Override
        public SubDocset mapRow(ResultSet resultSet, int i) throws SQLException {
            // Reads by column position 1 to 13, so it works only with queries listing uuid, sid,
            // docset, name, description, status, variables, script, createdDate, lastAccessDate,
            // lastUpdateDate, tags and attrs in that order.
            SubDocset ret = new SubDocset();
		ret.uuid=resultSet.getString(1);
		ret.sid=resultSet.getString(2);
		ret.docset=resultSet.getString(3);
		ret.name=resultSet.getString(4);
		ret.description=resultSet.getString(5);
		ret.status=resultSet.getString(6);
		ret.variables=resultSet.getString(7);
		ret.script=resultSet.getString(8);
		ret.createdDate=resultSet.getTimestamp(9);
		ret.lastAccessDate=resultSet.getTimestamp(10);
		ret.lastUpdateDate=resultSet.getTimestamp(11);
		ret.tags=resultSet.getString(12);
		ret.attrs=resultSet.getString(13);
		return ret;
        }
    };

}
