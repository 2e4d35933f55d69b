/*
 * Persists Service rows identified by a single string id through Spring's JdbcTemplate, with all
 * nine columns handled as strings. It offers the same insert, select, update and remove set as the
 * other DAOs, along with lookups by id and by sid. Every read goes through MAPPER_Service, which
 * maps columns by position, so the queries keep id, name, type, sid, uid, category, imgs, summary,
 * description in that order.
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
public class JdbcServiceDAO implements ServiceDAO {
	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * Returns the number of rows inserted; fields are bound in the order of the column list.
	 */
	public int insert(Service obj) throws DataAccessException {
	    return this.jdbcTemplate.update("INSERT INTO Service (id,name,type,sid,uid,category,imgs,summary,description) VALUES (?,?,?,?,?,?,?,?,?)",
	    			obj.id,obj.name,obj.type,obj.sid,obj.uid,obj.category,obj.imgs,obj.summary,obj.description);
	}

	/**
	 * obj.id must be set; on a match the other eight fields are overwritten and true is returned,
	 * otherwise obj is unchanged and false is returned.
	 */
	public boolean select(Service obj) throws DataAccessException {
	    List result = this.jdbcTemplate.query("SELECT id,name,type,sid,uid,category,imgs,summary,description FROM Service WHERE id=?",
	    			MAPPER_Service,obj.id);
		Service objR = (result.isEmpty() ? null : (Service)result.get(0));
		if (objR == null) {
	        return false;
	    }
		obj.name=objR.name ;
		obj.type=objR.type ;
		obj.sid=objR.sid ;
		obj.uid=objR.uid ;
		obj.category=objR.category ;
		obj.imgs=objR.imgs ;
		obj.summary=objR.summary ;
		obj.description=objR.description ;
		return true;
			}


	/**
	 * Rewrites every column, id included, for the row with obj.id; returns 0 when no such row
	 * exists.
	 */
	public int update(Service obj) throws DataAccessException {
	    return this.jdbcTemplate.update("UPDATE Service SET id=? , name=? , type=? , sid=? , uid=? , category=? , imgs=? , summary=? , description=?  WHERE id=? ",
	    			obj.id,obj.name,obj.type,obj.sid,obj.uid,obj.category,obj.imgs,obj.summary,obj.description,obj.id);
	}

	public int remove(Service obj) throws DataAccessException {
	    return this.jdbcTemplate.update("DELETE FROM Service WHERE id=?",obj.id);
	}


	public int removeByKey(String id) throws DataAccessException {
	    return this.jdbcTemplate.update("DELETE FROM Service WHERE id=?",id);
	}


	public int existsByKey(String id) throws DataAccessException {
	    return this.jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Service WHERE id=?", Integer.class,id);
	}

	public List<Service> selectAll() throws DataAccessException {
	    return this.jdbcTemplate.query("SELECT id, name, type, sid, uid, category, imgs, summary, description"+
			       " FROM Service",MAPPER_Service);
	}


	/**
	 * Unlike select, this returns a new Service, or null when no row has this id.
	 */
	public Service findByPK(String id) throws DataAccessException {
	    List result = this.jdbcTemplate.query("SELECT id,name,type,sid,uid,category,imgs,summary,description FROM Service WHERE id=?",
	    			MAPPER_Service,id);
	    return (result.isEmpty() ? null : (Service)result.get(0));
	}

	/**
	 * Returns every Service sharing this sid, or an empty list when there are none.
	 */
	public List<Service> findBySid(String sid) throws DataAccessException {
	    return this.jdbcTemplate.query("SELECT id,name,type,sid,uid,category,imgs,summary,description FROM Service WHERE sid=?",
	    			MAPPER_Service,sid);
	}


	public Service create(String id, String name, String type, String sid, String uid, String category, String imgs,
			                        String summary, String description) throws DataAccessException {
		Service obj = new Service();
              obj.id=id ;
              obj.name=name ;
              obj.type=type ;
              obj.sid=sid ;
              obj.uid=uid ;
              obj.category=category ;
              obj.imgs=imgs ;
              obj.summary=summary ;
              obj.description=description ;
	    return (1==insert(obj)? obj : null);
	}


	/**
	 * Only id is set; the other fields are inserted with whatever a new Service holds.
	 */
	public Service create(String id) throws DataAccessException {
		Service obj = new Service();
              obj.id=id ;
	    return (1==insert(obj)? obj : null);
	}


	/**
	 * Runs the same delete as removeByKey and returns the number of rows removed.
	 */
	public int remove(String id) throws DataAccessException {
	    return this.jdbcTemplate.update(" DELETE FROM Service "+
			  " WHERE id=?", id);
	}

	/**
	 * Reads columns 1 to 9 by position, so any query passing this mapper must select them in this
	 * order.
	 */
	public static final RowMapper<Service> MAPPER_Service=new RowMapper<Service>() {
        public Service mapRow(ResultSet result, int mapnum) throws SQLException {
	            Service obj = new Service();

	            obj.id = result.getString(1);
	            obj.name = result.getString(2);
	            obj.type = result.getString(3);
	            obj.sid = result.getString(4);
	            obj.uid = result.getString(5);
	            obj.category = result.getString(6);
	            obj.imgs = result.getString(7);
	            obj.summary = result.getString(8);
	            obj.description = result.getString(9);

	            return obj;
	      }
	} ;

}
