/*
 * Maps the ContactWorkflow table to ContactWorkflow objects through a shared JdbcTemplate, keyed
 * by the id column. One positional row mapper turns each result row into an object and is reused
 * by every query that returns workflows, so each of those SELECTs must list the ten columns in the
 * same order. Write methods return the affected-row count from JdbcTemplate.update. The create
 * methods build an object, insert it and return it only when exactly one row was written.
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
public class JdbcContactWorkflowDAO implements ContactWorkflowDAO {

	/**
	 * Reads columns by index 1 to 10, so it depends on the SELECT order id, contact_id, workflow,
	 * status, description, note, vals, cid, createdBy, created; SQL NULL arrives as null for the
	 * strings and the timestamp alike.
	 */
	public static final RowMapper<ContactWorkflow> MAPPER_ContactWorkflow = new RowMapper<ContactWorkflow>(){
		@Override
		public ContactWorkflow mapRow(ResultSet rs, int rowNum) throws SQLException {
			ContactWorkflow obj= new ContactWorkflow();
			obj.id=rs.getString(1);
			obj.contact_id=rs.getString(2);
			obj.workflow=rs.getString(3);
			obj.status=rs.getString(4);
			obj.description=rs.getString(5);
			obj.note=rs.getString(6);
			obj.vals=rs.getString(7);
			obj.cid=rs.getString(8);
			obj.createdBy=rs.getString(9);
			obj.created=rs.getTimestamp(10);
			return obj;
		}
	};

	/**
	 * Filled by Spring field injection, so an instance built with new outside the container has no
	 * template to run queries with.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;


	@Override
	public int insert(ContactWorkflow obj) throws DataAccessException{
		return this.jdbcTemplate.update("INSERT INTO ContactWorkflow (id,contact_id,workflow,status,description,note,vals,cid,createdBy,created) VALUES (?,?,?,?,?,?,?,?,?,?)",new Object[]{obj.id,obj.contact_id,obj.workflow,obj.status,obj.description,obj.note,obj.vals,obj.cid,obj.createdBy,obj.created});
	}

	/**
	 * Looks up the row by obj.id and, when found, copies every other column onto obj in place;
	 * with no match it returns false and leaves obj unchanged. If several rows share the id, the
	 * first one returned is used.
	 */
	@Override
	public boolean select(ContactWorkflow obj) throws DataAccessException {
		List<ContactWorkflow> list= this.jdbcTemplate.query("SELECT id,contact_id,workflow,status,description,note,vals,cid,createdBy,created FROM ContactWorkflow WHERE id=?" , MAPPER_ContactWorkflow, new Object[]{obj.id});
		ContactWorkflow tmp_obj = list.isEmpty() ? null : list.get(0);
		if (tmp_obj==null)
			return false;

		obj.contact_id = tmp_obj.contact_id;
		obj.workflow = tmp_obj.workflow;
		obj.status = tmp_obj.status;
		obj.description = tmp_obj.description;
		obj.note = tmp_obj.note;
		obj.vals = tmp_obj.vals;
		obj.cid = tmp_obj.cid;
		obj.createdBy = tmp_obj.createdBy;
		obj.created = tmp_obj.created;
		return true;
	}

	/**
	 * Rewrites all ten columns of the row whose id equals obj.id, setting id to the same value, so
	 * null fields in obj overwrite stored values; returns 0 when no row matches.
	 */
	@Override
	public int update(ContactWorkflow obj) throws DataAccessException {
		return this.jdbcTemplate.update("UPDATE ContactWorkflow SET id=? , contact_id=? , workflow=? , status=? , description=? , note=? , vals=? , cid=? , createdBy=? , created=?  WHERE id=? ",new Object[]{ obj.id , obj.contact_id , obj.workflow , obj.status , obj.description , obj.note , obj.vals , obj.cid , obj.createdBy , obj.created, obj.id});
	}

	@Override
	public int remove(ContactWorkflow obj) throws DataAccessException{
		return this.jdbcTemplate.update("DELETE FROM ContactWorkflow WHERE id=?",new Object[]{obj.id});
	}

	@Override
	public int removeByKey(String id) throws DataAccessException{
		return this.jdbcTemplate.update("DELETE FROM ContactWorkflow WHERE id=?",new Object[]{id});
	}

	/**
	 * Returns the number of rows with that id rather than a boolean, so 0 means absent.
	 */
	@Override
	public int existsByKey(String id) throws DataAccessException {
		return this.jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ContactWorkflow WHERE id=?",Integer.class,new Object[]{id});
	}

	@Override
	public List<ContactWorkflow> selectAll() throws DataAccessException {
		return this.jdbcTemplate.query("SELECT id, contact_id, workflow, status, description, note, vals, cid, createdBy, created FROM ContactWorkflow" , MAPPER_ContactWorkflow);
	}


	@Override
	public ContactWorkflow findByPK(String id) throws DataAccessException{
		List<ContactWorkflow> list = this.jdbcTemplate.query("SELECT id,contact_id,workflow,status,description,note,vals,cid,createdBy,created FROM ContactWorkflow WHERE id=?" , MAPPER_ContactWorkflow, new Object[]{id});
		return list.isEmpty() ? null : list.get(0);
	}


	/**
	 * Returns every workflow row for the contact, or an empty list when there are none.
	 */
	@Override
	public List<ContactWorkflow> findByContact(String contact_id) throws DataAccessException{
		return this.jdbcTemplate.query("SELECT id,contact_id,workflow,status,description,note,vals,cid,createdBy,created FROM ContactWorkflow WHERE contact_id=?" , MAPPER_ContactWorkflow, new Object[]{contact_id});
	}

	/**
	 * Returns obj only when insert reports exactly one row, otherwise null; database errors
	 * surface as DataAccessException rather than as null.
	 */
	@Override
	public ContactWorkflow create(String id, String contact_id, String workflow, String status, String description, String note, String vals, String cid, String createdBy, Timestamp created) throws DataAccessException {
		ContactWorkflow obj=new ContactWorkflow();
		obj.id= id;
		obj.contact_id= contact_id;
		obj.workflow= workflow;
		obj.status= status;
		obj.description= description;
		obj.note= note;
		obj.vals= vals;
		obj.cid= cid;
		obj.createdBy= createdBy;
		obj.created= created;
		return  (1== this.insert(obj)) ? obj : null ;
	}

	/**
	 * Inserts a row carrying just the id; the other columns get whatever the no-argument
	 * ContactWorkflow constructor leaves in its fields.
	 */
	@Override
	public ContactWorkflow create(String id) throws DataAccessException {
		ContactWorkflow obj=new ContactWorkflow();
		obj.id= id;
		return  (1== this.insert(obj)) ? obj : null ;
	}

	/**
	 * Touches only the description column, leaving the rest of the stored row as it is.
	 */
	@Override
	public int updateDescription(ContactWorkflow obj) throws DataAccessException {
		return this.jdbcTemplate.update("UPDATE ContactWorkflow SET description=? WHERE id=?",new Object[]{obj.description,obj.id});
	}
}
