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
 * Data access class for the table 'ProjectMember'. 
 **/

@Repository
public class JdbcProjectMemberDAO implements ProjectMemberDAO {
	@Autowired
	private JdbcTemplate jdbcTemplate;
    
	
	/**
	 * Inserts the bound record into database.
	 * @throws DataAccessException
	 **/
	@Override
	public int insert(ProjectMember projectMember) throws DataAccessException { 
		return jdbcTemplate.update("INSERT INTO ProjectMember (id,pid,sid,cid,uid,prev_pmid,name,description,status,createdDate," +
			"lastUpdateDate,data,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)",new Object [] {projectMember.id, projectMember.pid, 
				projectMember.sid, projectMember.cid, projectMember.uid, projectMember.prev_pmid, projectMember.name, 
				projectMember.description, projectMember.status, projectMember.createdDate, projectMember.lastUpdateDate, 
				projectMember.data, projectMember.attrs});
	}

	/**
	 * Selects data matching the key of the bound record and copies the remaining fields into it.
	 * @throws DataAccessException
	 * @return true if a matching record was found, otherwise false.
	 **/
	@Override
	public boolean select(ProjectMember projectMember) throws DataAccessException { 
		// The lookup uses id alone. Only the first matching row is used.
		List<ProjectMember> list=jdbcTemplate.query("SELECT id,pid,sid,cid,uid,prev_pmid,name,description,status,createdDate," +
			"lastUpdateDate,data,attrs FROM ProjectMember WHERE id=?",MAPPER_ProjectMember,
			new Object [] {projectMember.id});
		ProjectMember foundProjectMember=list.isEmpty() ? null : list.get(0);
		if (foundProjectMember == null) 
			return false;
		else {
			// Every column except id is copied into the passed object, overwriting whatever values
			// it held.
			projectMember.pid=foundProjectMember.pid;
			projectMember.sid=foundProjectMember.sid;
			projectMember.cid=foundProjectMember.cid;
			projectMember.uid=foundProjectMember.uid;
			projectMember.prev_pmid=foundProjectMember.prev_pmid;
			projectMember.name=foundProjectMember.name;
			projectMember.description=foundProjectMember.description;
			projectMember.status=foundProjectMember.status;
			projectMember.createdDate=foundProjectMember.createdDate;
			projectMember.lastUpdateDate=foundProjectMember.lastUpdateDate;
			projectMember.data=foundProjectMember.data;
			projectMember.attrs=foundProjectMember.attrs;
			return true;
		}
	}

	/**
	 * Updates data in database from the bound record matching the key fields.
	 * @throws DataAccessException
	**/
	@Override
	public int update(ProjectMember projectMember) throws DataAccessException { 
		// id is both set and matched from the same value, so this statement cannot change a row's
		// id.
		return jdbcTemplate.update("UPDATE ProjectMember SET id=? , pid=? , sid=? , cid=? , uid=? , prev_pmid=? , name=? "+ 
			", description=? , status=? , createdDate=? , lastUpdateDate=? , data=? , attrs=?  " +
			"WHERE id=? ",new Object [] {projectMember.id, projectMember.pid, projectMember.sid, projectMember.cid, 
				projectMember.uid, projectMember.prev_pmid, projectMember.name, projectMember.description, projectMember.status, 
				projectMember.createdDate, projectMember.lastUpdateDate, projectMember.data, projectMember.attrs, projectMember.id});
	}

	/**
	 * Deletes data in database matching the key fields of the bound record.
	 * @throws DataAccessException
	**/
	@Override
	public int remove(ProjectMember projectMember) throws DataAccessException { 
		return jdbcTemplate.update("DELETE FROM ProjectMember WHERE id=?",new Object [] {projectMember.id});
	}

	/**
	 * Deletes data in database matching the bound primary key parameters.
	 * @throws DataAccessException
	**/
	@Override
	public int removeByKey(String id) throws DataAccessException { 
		return jdbcTemplate.update("DELETE FROM ProjectMember WHERE id=?",new Object [] {id});
	}

	/**
	 * Returns a number of database records matching the bound primary key parameters.
	 * @throws DataAccessException
	 * @return 0 or 1 depending on whether data exists in database or not.
	**/
	@Override
	public int existsByKey(String id) throws DataAccessException { 
		// The raw count is returned, so the result is only 0 or 1 when id is unique.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ProjectMember WHERE id=?",Integer.class,new Object [] {id});
	}

	/**
	 * Returns all ProjectMember objects from database.
	 * @throws DataAccessException
	 * @return List of all ProjectMember objects
	**/
	@Override
	public List<ProjectMember> selectAll() throws DataAccessException { 
		return jdbcTemplate.query("SELECT id, pid, sid, cid, uid, prev_pmid, name, description, status, createdDate, lastUpdateDate, data, attrs FROM ProjectMember",
			MAPPER_ProjectMember);
	}

	/**
	 * Returns the found object matching the bound parameters, otherwise null.
	 * @throws DataAccessException
	 * @return The found ProjectMember object or null.
	 */
	@Override
	public ProjectMember findByPK(String id) throws DataAccessException { 
		List<ProjectMember> list=jdbcTemplate.query("SELECT id,pid,sid,cid,uid,prev_pmid,name,description,status,createdDate," +
			"lastUpdateDate,data,attrs FROM ProjectMember WHERE id=?",MAPPER_ProjectMember,new Object [] {id});
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Returns the found objects matching the bound parameters
	 * @throws DataAccessException
	 * @return The found ProjectMember list 
	 */
	@Override
	public List<ProjectMember> findByPid(String pid) throws DataAccessException { 
		return jdbcTemplate.query("SELECT id,pid,sid,cid,uid,prev_pmid,name,description,status,createdDate," +
			"lastUpdateDate,data,attrs FROM ProjectMember WHERE pid=?",MAPPER_ProjectMember,
			new Object [] {pid});
	}

	/**
	 * Returns the found objects matching the bound parameters
	 * @throws DataAccessException
	 * @return The found ProjectMember list 
	 */
	@Override
	public List<ProjectMember> findByUid(String uid) throws DataAccessException { 
		return jdbcTemplate.query("SELECT id,pid,sid,cid,uid,prev_pmid,name,description,status,createdDate," +
			"lastUpdateDate,data,attrs FROM ProjectMember WHERE uid=?",MAPPER_ProjectMember,
			new Object [] {uid});
	}

	/**
	 * Returns a new ProjectMember object '{@link ProjectMember}' filled with the bound parameters and inserted into database.
	 * @throws DataAccessException
	 * @return The constructed ProjectMember object or returned null if Object could not be inserted into database
	 **/
	@Override
	public ProjectMember create(String id, String pid, String sid, String cid, String uid, String prev_pmid, 
			String name, String description, String status, Timestamp createdDate, Timestamp lastUpdateDate, String data, 
			String attrs) throws DataAccessException { 
		ProjectMember projectMember=new ProjectMember();
		projectMember.id=id;
		projectMember.pid=pid;
		projectMember.sid=sid;
		projectMember.cid=cid;
		projectMember.uid=uid;
		projectMember.prev_pmid=prev_pmid;
		projectMember.name=name;
		projectMember.description=description;
		projectMember.status=status;
		projectMember.createdDate=createdDate;
		projectMember.lastUpdateDate=lastUpdateDate;
		projectMember.data=data;
		projectMember.attrs=attrs;
		// Returns null unless exactly one row was inserted. Database errors are thrown as
		// DataAccessException instead.
		return 1 == insert(projectMember)  ? projectMember : null ;
	}

	/**
	 * Returns a new ProjectMember object '{@link ProjectMember}' identified by the bound parameters and inserted into database.
	 * @throws DataAccessException
	 * @return The constructed ProjectMember object or returned null if Object could not be inserted into database
	 **/
	@Override
	public ProjectMember create(String id) throws DataAccessException { 
		ProjectMember projectMember=new ProjectMember();
		projectMember.id=id;
		// Only id is set, so all other columns are inserted as null.
		return 1 == insert(projectMember)  ? projectMember : null ;
	}
	
	@Override
	public List<ProjectMember> getByPidPackage(String pid, String packageId) throws DataAccessException {
		// The pid is bound twice: once for ProjectMember and once for the ProjectPackageMember
		// subquery. The argument order must follow the placeholders. SELECT * relies on the
		// table's column order matching the position-based MAPPER_ProjectMember.
		return jdbcTemplate.query("SELECT * FROM ProjectMember  WHERE pid =? AND " +
				" id in (SELECT member_id from ProjectPackageMember where pid=?" +
									" AND package_id=?)",MAPPER_ProjectMember,pid,pid,packageId);
	}
	
	@Override
	public List<ProjectMember> getActiveMember(String uid) throws DataAccessException {
		// Returns members of the user whose ProjectOption policy window contains the current
		// database date. Both bounds are inclusive, and rows with either date null are excluded. A
		// member with several matching options appears once per option.
		return jdbcTemplate.query("SELECT pm.id, pm.pid, pm.sid, pm.cid, pm.uid, pm.prev_pmid, pm.name, " +
				"pm.description, pm.status, pm.createdDate, pm.lastUpdateDate, pm.data, pm.attrs FROM ProjectMember pm " +
				"JOIN ProjectOption po ON  pm.pid=po.pid AND pm.id=po.pmid AND pm.cid=po.cid WHERE pm.uid=? AND " +
				"po.policy_start_date IS NOT NULL AND po.policy_end_date  IS NOT NULL AND " +
				"po.policy_start_date <=now() AND  po.policy_end_date >=curdate() ORDER BY pm.pid",
				MAPPER_ProjectMember,uid);
	}
	
	@Override
	public int removeMember(String id) throws DataAccessException {
		// Does the same as removeByKey: deletes by id alone.
		return jdbcTemplate.update(" DELETE  FROM ProjectMember  "+" WHERE " +
									" id=?",id);
	}
	
	@Override
	public int setData(String id, String data) throws
		DataAccessException {
		    // lastUpdateDate is set from the database clock, unlike updateData, which leaves it
		    // unchanged.
		    return jdbcTemplate.update(" UPDATE ProjectMember SET data=?, lastUpdateDate=now() WHERE id=?",data,id);
	}
	@Override
	public int updateData(ProjectMember obj) throws DataAccessException { 
        // Writes only the data column and leaves lastUpdateDate as it is.
        return jdbcTemplate.update("UPDATE ProjectMember SET data=? WHERE id=?",new Object[]{obj.data,obj.id});
    }
    @Override
    public int updateAttrs(ProjectMember obj) throws DataAccessException { 
        return jdbcTemplate.update("UPDATE ProjectMember SET attrs=? WHERE id=?",new Object[]{obj.attrs,obj.id});
    }
	/**
	 * Maps rows by position. Every query using this mapper must return the 13 ProjectMember
	 * columns in the order id, pid, sid, cid, uid, prev_pmid, name, description, status,
	 * createdDate, lastUpdateDate, data, attrs.
	 */
	static public final RowMapper<ProjectMember> MAPPER_ProjectMember = new RowMapper<ProjectMember>() {
		 
		@Override
		public ProjectMember mapRow(final ResultSet resultSet, final int rowNum) throws SQLException {
			 
			final ProjectMember projectMember = new ProjectMember();
			projectMember.id = resultSet.getString(1);
			projectMember.pid = resultSet.getString(2);
			projectMember.sid = resultSet.getString(3);
			projectMember.cid = resultSet.getString(4);
			projectMember.uid = resultSet.getString(5);
			projectMember.prev_pmid = resultSet.getString(6);
			projectMember.name = resultSet.getString(7);
			projectMember.description = resultSet.getString(8);
			projectMember.status = resultSet.getString(9);
			projectMember.createdDate = resultSet.getTimestamp(10);
			projectMember.lastUpdateDate = resultSet.getTimestamp(11);
			projectMember.data = resultSet.getString(12);
			projectMember.attrs = resultSet.getString(13);
			return projectMember;
		} 
	};





	
}
