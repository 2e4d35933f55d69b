/*
 * Persists DataValue records in the DataValue table through a shared JdbcTemplate, keyed by id,
 * with extra lookups and deletes by cid together with the data column. A positional row mapper
 * turns each row into a DataValue and is reused by every query that returns objects, so those
 * SELECTs must list the seven columns in its order. The create methods insert a fresh object and
 * return it only on a one-row insert.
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
public class JdbcDataValueDAO implements DataValueDAO {

	/**
	 * Index order is id, cid, type, data, submitBy, submitDate, attrs; SQL NULL maps to null.
	 */
	public static final RowMapper<DataValue> MAPPER_DataValue = new RowMapper<DataValue>(){
		@Override
		public DataValue mapRow(ResultSet rs, int rowNum) throws SQLException {
			DataValue obj= new DataValue();
			obj.id=rs.getString(1);
			obj.cid=rs.getString(2);
			obj.type=rs.getString(3);
			obj.data=rs.getString(4);
			obj.submitBy=rs.getString(5);
			obj.submitDate=rs.getTimestamp(6);
			obj.attrs=rs.getString(7);
			return obj;
		}
	};

	@Autowired
	private JdbcTemplate jdbcTemplate;


	@Override
	public int insert(DataValue obj) throws DataAccessException{
		return this.jdbcTemplate.update("INSERT INTO DataValue (id,cid,type,data,submitBy,submitDate,attrs) VALUES (?,?,?,?,?,?,?)",new Object[]{obj.id,obj.cid,obj.type,obj.data,obj.submitBy,obj.submitDate,obj.attrs});
	}

	/**
	 * Fills obj in place from the row matching obj.id and returns true; returns false and leaves
	 * obj unchanged when nothing matches.
	 */
	@Override
	public boolean select(DataValue obj) throws DataAccessException {
		List<DataValue> list= this.jdbcTemplate.query("SELECT id,cid,type,data,submitBy,submitDate,attrs FROM DataValue WHERE id=?" , MAPPER_DataValue, new Object[]{obj.id});
		DataValue tmp_obj = list.isEmpty() ? null : list.get(0);
		if (tmp_obj==null)
			return false;

		obj.cid = tmp_obj.cid;
		obj.type = tmp_obj.type;
		obj.data = tmp_obj.data;
		obj.submitBy = tmp_obj.submitBy;
		obj.submitDate = tmp_obj.submitDate;
		obj.attrs = tmp_obj.attrs;
		return true;
	}

	/**
	 * Overwrites all seven columns of the matching row, so null fields in obj clear the stored
	 * values; returns 0 when the id is not found.
	 */
	@Override
	public int update(DataValue obj) throws DataAccessException {
		return this.jdbcTemplate.update("UPDATE DataValue SET id=? , cid=? , type=? , data=? , submitBy=? , submitDate=? , attrs=?  WHERE id=? ",new Object[]{ obj.id , obj.cid , obj.type , obj.data , obj.submitBy , obj.submitDate , obj.attrs, obj.id});
	}

	@Override
	public int remove(DataValue obj) throws DataAccessException{
		return this.jdbcTemplate.update("DELETE FROM DataValue WHERE id=?",new Object[]{obj.id});
	}

	@Override
	public int removeByKey(String id) throws DataAccessException{
		return this.jdbcTemplate.update("DELETE FROM DataValue WHERE id=?",new Object[]{id});
	}

	@Override
	public int existsByKey(String id) throws DataAccessException {
		return this.jdbcTemplate.queryForObject("SELECT COUNT(*) FROM DataValue WHERE id=?",Integer.class,new Object[]{id});
	}

	@Override
	public List<DataValue> selectAll() throws DataAccessException {
		return this.jdbcTemplate.query("SELECT id, cid, type, data, submitBy, submitDate, attrs FROM DataValue" , MAPPER_DataValue);
	}

	/**
	 * Returns null when insert reports any count other than 1; database errors propagate as
	 * DataAccessException.
	 */
	@Override
	public DataValue create(String id, String cid, String type, String data, String submitBy, Timestamp submitDate, String attrs) throws DataAccessException {
		DataValue obj=new DataValue();
		obj.id= id;
		obj.cid= cid;
		obj.type= type;
		obj.data= data;
		obj.submitBy= submitBy;
		obj.submitDate= submitDate;
		obj.attrs= attrs;
		return  (1== this.insert(obj)) ? obj : null ;
	}

	@Override
	public DataValue create(String id) throws DataAccessException {
		DataValue obj=new DataValue();
		obj.id= id;
		return  (1== this.insert(obj)) ? obj : null ;
	}



	/**
	 * Without ORDER BY the database may return matches in any order, so when several rows share
	 * cid and data the id returned is not fixed; null when none match.
	 */
	@Override
	public String getIdByCidData(String cid, String data) throws DataAccessException{
		List<String> list = jdbcTemplate.queryForList("SELECT id FROM DataValue  WHERE cid=? AND data=?" , String.class,  new Object[]{ cid, data });
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Same lookup as getIdByCidData but the type must match as well, narrowing the candidates.
	 */
	@Override
	public String getIdByCidTypeData(String cid, String type, String data) throws DataAccessException{
		List<String> list = jdbcTemplate.queryForList("SELECT id FROM DataValue  WHERE cid=? AND type=? AND data=?" , String.class,  new Object[]{ cid, type, data });
		return list.isEmpty() ? null : list.get(0);
	}


	/**
	 * Deletes every row with this cid and data whatever its type, returning how many were removed.
	 */
	@Override
	public int removeByCidData(String cid, String data) throws DataAccessException{
		return this.jdbcTemplate.update(" DELETE FROM DataValue  WHERE cid=? AND data=?",new Object[]{cid, data});
	}
}
