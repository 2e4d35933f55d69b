/*
 * Stores and reads Signature records in a Signature table through Spring's JdbcTemplate, keyed by
 * the single id column. Each write binds the object's seven public fields by position, and each
 * multi-column read is turned back into objects by the shared positional row mapper at the end.
 * Besides the lookup by id, records can be listed by pid, and the svg column can be fetched on its
 * own. The create methods insert a fresh object and return it only when exactly one row was
 * written.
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
 * The implementation of DAO for entity: Signature.
 */
@Repository
public class JdbcSignatureDAO implements SignatureDAO  {

    @Autowired
    private JdbcTemplate jdbcTemplate;
    
	@Override
	public int insert(Signature signature) throws DataAccessException {
		// Returns the affected-row count, 1 for a written row; the values follow the column list
		// id, pid, uid, js, svg, createdDate, attrs.
		return jdbcTemplate.update("INSERT INTO Signature (id,pid,uid,js,svg,createdDate,attrs) VALUES (?,?,?,?,?,?,?)", 
   			new Object[] { signature.id,
		  signature.pid,
		  signature.uid,
		  signature.js,
		  signature.svg,
		  signature.createdDate,
		  signature.attrs });
	}
	
	@Override
	public boolean select(Signature signature)
			throws DataAccessException {
		// Looks up by id; if several rows matched, only the first returned is used.
		List<Signature> result = jdbcTemplate.query("SELECT id,pid,uid,js,svg,createdDate,attrs FROM Signature WHERE id=?", MAPPER_Signature,
				signature.id);
		Signature ret = result.isEmpty() ? null : result.get(0);
		// With no row found, returns false and leaves the passed object unchanged; otherwise every
		// field except id is replaced.
		if(ret == null)
			return false;
		signature.pid = ret.pid;
		signature.uid = ret.uid;
		signature.js = ret.js;
		signature.svg = ret.svg;
		signature.createdDate = ret.createdDate;
		signature.attrs = ret.attrs;
		return true;
	}
	
	@Override
	public int update(Signature signature)
			throws DataAccessException {
		// Also sets id, but to the same value the WHERE clause matches, so the key stays fixed;
		// returns 0 when no row has that id.
		return jdbcTemplate.update("UPDATE Signature SET id=? , pid=? , uid=? , js=? , svg=? , createdDate=? , attrs=?  WHERE id=? ", 
				signature.id,
		  signature.pid,
		  signature.uid,
		  signature.js,
		  signature.svg,
		  signature.createdDate,
		  signature.attrs,
		  signature.id);
	}
	
	@Override
	public int remove(Signature signature) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM Signature WHERE id=?", 
				signature.id);
	}
	
	@Override
	public int removeByKey(String id) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM Signature WHERE id=?",
				id);
	}
	
	@Override
	public int existsByKey(String id) throws DataAccessException {
		// Gives the count of rows with this id, for example 0 when absent, not a boolean.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Signature WHERE id=?", Integer.class,
				id);
	}
	
	@Override
	public List<Signature> selectAll() throws DataAccessException {
        return jdbcTemplate.query(
        		"SELECT id, pid, uid, js, svg, createdDate, attrs FROM Signature",
        		MAPPER_Signature);
	}
	
	@Override
	public List<Signature> findByPid(String pid)
			throws DataAccessException {
		// May return several rows or an empty list; no ordering is applied.
		return jdbcTemplate.query("SELECT id,pid,uid,js,svg,createdDate,attrs FROM Signature WHERE pid=?", MAPPER_Signature,
				pid);
	}
	
	@Override
    public Signature create( String id,
						String pid,
						String uid,
						String js,
						String svg,
						Timestamp createdDate,
						String attrs) throws DataAccessException {

    	Signature signature = new Signature();
    	signature.id=id;
    	signature.pid=pid;
    	signature.uid=uid;
    	signature.js=js;
    	signature.svg=svg;
    	signature.createdDate=createdDate;
    	signature.attrs=attrs;
        // Returns the object when insert reports one row, null for any other count; statement
        // errors surface as DataAccessException.
        return 1 == insert(signature) ? signature : null;
    }

	
	@Override
    public Signature create( String id ) throws DataAccessException {

    	// Only id is set, so the other six columns receive whatever values a new Signature holds.
    	Signature signature = new Signature();
    	signature.id=id;
        return 1 == insert(signature) ? signature : null;
    }


    @Override
	public String getSvg(String id)
			throws DataAccessException {
		// queryForList avoids the exception queryForObject raises on zero rows.
		List<String> list =  jdbcTemplate.queryForList("SELECT svg FROM Signature  WHERE id=?", String.class,
				id);
		// A null result means either no row with this id or a stored svg that is null; the two
		// cases cannot be told apart here.
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public int remove(String id) throws DataAccessException {
		// Runs the same DELETE as removeByKey and returns the number of rows removed.
		return jdbcTemplate.update(" DELETE FROM Signature  WHERE id=?",
				id);
	}


	/**
     * Row mapper for entity table Signature.
     */
    public static final RowMapper<Signature> MAPPER_Signature = new RowMapper<Signature>() {
        @Override
        public Signature mapRow(ResultSet resultSet, int i) throws SQLException {
            // Maps by column position 1 to 7, matching the column order every SELECT in this class
            // uses.
            Signature ret = new Signature();
		ret.id=resultSet.getString(1);
		ret.pid=resultSet.getString(2);
		ret.uid=resultSet.getString(3);
		ret.js=resultSet.getString(4);
		ret.svg=resultSet.getString(5);
		ret.createdDate=resultSet.getTimestamp(6);
		ret.attrs=resultSet.getString(7);
		return ret;
        }
    };

}
