/*
 * Stores Department rows through a shared JdbcTemplate, identified by the pair cid and did rather
 * than a single id. Every key-based method binds both values in the order cid then did, and one
 * positional row mapper converts result rows for all queries that return departments. Writes
 * report the affected-row count, and the create methods insert a fresh object and return it only
 * on a one-row insert. getDepartments lists all departments under one cid.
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
public class JdbcDepartmentDAO implements DepartmentDAO {

	/**
	 * Reads columns 1 to 11 by position in the order cid, did, name, description, status,
	 * parentid, createdDate, lastAccessDate, lastUpdateDate, tags, attrs; SQL NULL yields null.
	 */
	public static final RowMapper<Department> MAPPER_Department = new RowMapper<Department>(){
		@Override
		public Department mapRow(ResultSet rs, int rowNum) throws SQLException {
			Department obj= new Department();
			obj.cid=rs.getString(1);
			obj.did=rs.getString(2);
			obj.name=rs.getString(3);
			obj.description=rs.getString(4);
			obj.status=rs.getString(5);
			obj.parentid=rs.getString(6);
			obj.createdDate=rs.getTimestamp(7);
			obj.lastAccessDate=rs.getTimestamp(8);
			obj.lastUpdateDate=rs.getTimestamp(9);
			obj.tags=rs.getString(10);
			obj.attrs=rs.getString(11);
			return obj;
		}
	};

	/**
	 * Injected by Spring and must be set before any method runs.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;


	@Override
	public int insert(Department obj) throws DataAccessException{
		return this.jdbcTemplate.update("INSERT INTO Department (cid,did,name,description,status,parentid,createdDate,lastAccessDate,lastUpdateDate,tags,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?)",new Object[]{obj.cid,obj.did,obj.name,obj.description,obj.status,obj.parentid,obj.createdDate,obj.lastAccessDate,obj.lastUpdateDate,obj.tags,obj.attrs});
	}

	/**
	 * Needs both cid and did set on obj; copies the non-key columns onto it and returns true, or
	 * returns false with obj untouched when no row has that pair.
	 */
	@Override
	public boolean select(Department obj) throws DataAccessException {
		List<Department> list= this.jdbcTemplate.query("SELECT cid,did,name,description,status,parentid,createdDate,lastAccessDate,lastUpdateDate,tags,attrs FROM Department WHERE cid=? AND did=?" , MAPPER_Department, new Object[]{obj.cid,obj.did});
		Department tmp_obj = list.isEmpty() ? null : list.get(0);
		if (tmp_obj==null)
			return false;

		obj.name = tmp_obj.name;
		obj.description = tmp_obj.description;
		obj.status = tmp_obj.status;
		obj.parentid = tmp_obj.parentid;
		obj.createdDate = tmp_obj.createdDate;
		obj.lastAccessDate = tmp_obj.lastAccessDate;
		obj.lastUpdateDate = tmp_obj.lastUpdateDate;
		obj.tags = tmp_obj.tags;
		obj.attrs = tmp_obj.attrs;
		return true;
	}

	/**
	 * Binds thirteen parameters: the eleven new values, then cid and did again for the WHERE
	 * clause, so null fields in obj overwrite stored columns and an unknown pair updates 0 rows.
	 */
	@Override
	public int update(Department obj) throws DataAccessException {
		return this.jdbcTemplate.update("UPDATE Department SET cid=? , did=? , name=? , description=? , status=? , parentid=? , createdDate=? , lastAccessDate=? , lastUpdateDate=? , tags=? , attrs=?  WHERE cid=?  AND did=? ",new Object[]{ obj.cid , obj.did , obj.name , obj.description , obj.status , obj.parentid , obj.createdDate , obj.lastAccessDate , obj.lastUpdateDate , obj.tags , obj.attrs, obj.cid, obj.did});
	}

	@Override
	public int remove(Department obj) throws DataAccessException{
		return this.jdbcTemplate.update("DELETE FROM Department WHERE cid=? AND did=?",new Object[]{obj.cid,obj.did});
	}

	@Override
	public int removeByKey(String cid,String did) throws DataAccessException{
		return this.jdbcTemplate.update("DELETE FROM Department WHERE cid=? AND did=?",new Object[]{cid,did});
	}

	/**
	 * Returns a row count for the pair, 0 when absent.
	 */
	@Override
	public int existsByKey(String cid,String did) throws DataAccessException {
		return this.jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Department WHERE cid=? AND did=?",Integer.class,new Object[]{cid,did});
	}

	@Override
	public List<Department> selectAll() throws DataAccessException {
		return this.jdbcTemplate.query("SELECT cid, did, name, description, status, parentid, createdDate, lastAccessDate, lastUpdateDate, tags, attrs FROM Department" , MAPPER_Department);
	}

	/**
	 * Runs the same query as select but returns a new object, or null when no row matches.
	 */
	@Override
	public Department findByPKId(String cid, String did) throws DataAccessException{
		List<Department> list = this.jdbcTemplate.query("SELECT cid,did,name,description,status,parentid,createdDate,lastAccessDate,lastUpdateDate,tags,attrs FROM Department WHERE cid=? AND did=?" , MAPPER_Department, new Object[]{cid ,did});
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public Department create(String cid, String did, String name, String description, String status, String parentid, Timestamp createdDate, Timestamp lastAccessDate, Timestamp lastUpdateDate, String tags, String attrs) throws DataAccessException {
		Department obj=new Department();
		obj.cid= cid;
		obj.did= did;
		obj.name= name;
		obj.description= description;
		obj.status= status;
		obj.parentid= parentid;
		obj.createdDate= createdDate;
		obj.lastAccessDate= lastAccessDate;
		obj.lastUpdateDate= lastUpdateDate;
		obj.tags= tags;
		obj.attrs= attrs;
		return  (1== this.insert(obj)) ? obj : null ;
	}

	/**
	 * Inserts a row holding only the key pair; the remaining fields carry whatever the Department
	 * no-argument constructor sets.
	 */
	@Override
	public Department create(String cid, String did) throws DataAccessException {
		Department obj=new Department();
		obj.cid= cid;
		obj.did= did;
		return  (1== this.insert(obj)) ? obj : null ;
	}


	/**
	 * Uses SELECT * with the positional mapper, so results are right only while the table's column
	 * order matches the mapper's; returns an empty list for an unknown cid.
	 */
	@Override
	public List<Department> getDepartments(String cid) throws DataAccessException{
		return this.jdbcTemplate.query("SELECT * FROM Department  WHERE cid=?" , MAPPER_Department, new Object[]{cid});
	}
}
