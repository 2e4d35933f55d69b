/*
 * Persists MarketCampaign rows, keyed by id, through a JdbcTemplate that Spring injects. It offers
 * full-row insert, select, update and delete, single-column updates, and a query for campaigns
 * that are due to start. Every read maps rows through MAPPER_MarketCampaign by column position, so
 * explicit column lists must keep the order id, cid, name, trigger_type, contact_list,
 * contact_filter, description, workflow, status, createdBy, created, lastAccessDate,
 * lastUpdateDate, start_time, actual_start_time, attrs. The configs column is handled apart from
 * the object: set_configs and get_configs write and read it as a raw string, and it never passes
 * through the mapper. Each write returns the affected row count.
 */
package jalvilia.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcMarketCampaignDAO implements MarketCampaignDAO{
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	public int insert(MarketCampaign obj){
		// Sixteen placeholders are bound in column-list order. configs is not among the columns
		// written.
		return jdbcTemplate.update("INSERT INTO MarketCampaign (id,cid,name,trigger_type,contact_list,contact_filter,description,workflow,status,createdBy,created,lastAccessDate,lastUpdateDate,start_time,actual_start_time,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
			new Object[]{obj.id,obj.cid,obj.name,obj.trigger_type,obj.contact_list,obj.contact_filter,obj.description,obj.workflow,obj.status,obj.createdBy,obj.created,obj.lastAccessDate,obj.lastUpdateDate,obj.start_time,obj.actual_start_time,obj.attrs});
	}
	
	/**
	 * Looks the row up by dst.id. On a match it copies the fifteen other mapped columns into dst
	 * and returns true; otherwise it returns false and leaves dst as it was.
	 */
	public boolean select(MarketCampaign dst){
		List<MarketCampaign> list=jdbcTemplate.query("SELECT id,cid,name,trigger_type,contact_list,contact_filter,description,workflow,status,createdBy,created,lastAccessDate,lastUpdateDate,start_time,actual_start_time,attrs FROM MarketCampaign WHERE id=?",
			MAPPER_MarketCampaign,new Object[]{dst.id});
		MarketCampaign src=list.isEmpty()?null:list.get(0);
		if(src==null) return false;
		dst.cid=src.cid;
		dst.name=src.name;
		dst.trigger_type=src.trigger_type;
		dst.contact_list=src.contact_list;
		dst.contact_filter=src.contact_filter;
		dst.description=src.description;
		dst.workflow=src.workflow;
		dst.status=src.status;
		dst.createdBy=src.createdBy;
		dst.created=src.created;
		dst.lastAccessDate=src.lastAccessDate;
		dst.lastUpdateDate=src.lastUpdateDate;
		dst.start_time=src.start_time;
		dst.actual_start_time=src.actual_start_time;
		dst.attrs=src.attrs;
		return true;
	}
	
	/**
	 * id is bound in both SET and WHERE with the same value, so the key never changes. Every
	 * mapped column is rewritten, so null fields in src store NULL. A result of 0 means no
	 * campaign had that id.
	 */
	public int update(MarketCampaign src){
		return jdbcTemplate.update("UPDATE MarketCampaign SET id=? , cid=? , name=? , trigger_type=? , contact_list=? , contact_filter=? , description=? , workflow=? , status=? , createdBy=? , created=? , lastAccessDate=? , lastUpdateDate=? , start_time=? , actual_start_time=? , attrs=?  WHERE id=? ",
			new Object[]{src.id,src.cid,src.name,src.trigger_type,src.contact_list,src.contact_filter,src.description,src.workflow,src.status,src.createdBy,src.created,src.lastAccessDate,src.lastUpdateDate,src.start_time,src.actual_start_time,src.attrs,src.id});
	}
	
	public int remove(MarketCampaign obj){
		return jdbcTemplate.update("DELETE FROM MarketCampaign WHERE id=?",new Object[]{obj.id});
	}
	
	public int removeByKey(String id){
		return jdbcTemplate.update("DELETE FROM MarketCampaign WHERE id=?",new Object[]{id});
	}
	
	/**
	 * Returns the raw COUNT(*): 0 when no campaign has that id.
	 */
	public int existsByKey(String id){
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM MarketCampaign WHERE id=?",Integer.class,new Object[]{id});
	}
	
	public List<MarketCampaign> selectAll(){
		return jdbcTemplate.query("SELECT id, cid, name, trigger_type, contact_list, contact_filter, description, workflow, status, createdBy, created, lastAccessDate, lastUpdateDate, start_time, actual_start_time, attrs FROM MarketCampaign",
			MAPPER_MarketCampaign);
	}
	
	public MarketCampaign findByPK(String id){
		List<MarketCampaign> list=jdbcTemplate.query("SELECT id,cid,name,trigger_type,contact_list,contact_filter,description,workflow,status,createdBy,created,lastAccessDate,lastUpdateDate,start_time,actual_start_time,attrs FROM MarketCampaign WHERE id=?",
			MAPPER_MarketCampaign,new Object[]{id});
		return list.isEmpty()?null:list.get(0);
	}	
	
	/**
	 * Returns every campaign with the given cid, or an empty list when none match; unlike findByPK
	 * it does not reduce the result to one row.
	 */
	public List<MarketCampaign> findByCid(String cid){
		List<MarketCampaign> list=jdbcTemplate.query("SELECT id,cid,name,trigger_type,contact_list,contact_filter,description,workflow,status,createdBy,created,lastAccessDate,lastUpdateDate,start_time,actual_start_time,attrs FROM MarketCampaign WHERE cid=?",
			MAPPER_MarketCampaign,new Object[]{cid});
		return list;
	}	
	
	public MarketCampaign create(String id,String cid,String name,String trigger_type,String contact_list,String contact_filter,String description,String workflow,String status,String createdBy,Timestamp created,Timestamp lastAccessDate,Timestamp lastUpdateDate,Timestamp start_time,Timestamp actual_start_time,String attrs){
		MarketCampaign obj=new MarketCampaign();
		obj.id=id;
		obj.cid=cid;
		obj.name=name;
		obj.trigger_type=trigger_type;
		obj.contact_list=contact_list;
		obj.contact_filter=contact_filter;
		obj.description=description;
		obj.workflow=workflow;
		obj.status=status;
		obj.createdBy=createdBy;
		obj.created=created;
		obj.lastAccessDate=lastAccessDate;
		obj.lastUpdateDate=lastUpdateDate;
		obj.start_time=start_time;
		obj.actual_start_time=actual_start_time;
		obj.attrs=attrs;
		int n=insert(obj);
		// obj is returned only if the insert reported exactly one row; otherwise the result is
		// null, and database errors throw a DataAccessException instead.
		return 1==n?obj:null;
	}
	
	/**
	 * Inserts a row with only id set, so every other mapped column is NULL. With a NULL start_time
	 * the row is not picked up by get_new until start_time and status are filled in.
	 */
	public MarketCampaign create(String id){
		MarketCampaign obj=new MarketCampaign();
		obj.id=id;
		int n=insert(obj);
		return 1==n?obj:null;
	}
	
	
	
	/**
	 * Selects campaigns whose start_time is earlier than the database's own now(), whose
	 * actual_start_time is still NULL and whose status equals 'ACTIVE'. For example, a row with
	 * start_time one hour ago, actual_start_time NULL and status 'ACTIVE' is returned. Once
	 * updateActual_start_time stores a time, that row drops out of later calls.
	 */
	public List<MarketCampaign> get_new()
	{
		return jdbcTemplate.query("SELECT * FROM MarketCampaign "+
								  " WHERE actual_start_time IS NULL AND start_time IS NOT NULL AND start_time < now()"+
								  " AND status ='ACTIVE'",
			MAPPER_MarketCampaign);
	}

	/**
	 * Writes json straight into workflow by id without needing an object; updateWorkflow writes
	 * the same column from obj.workflow.
	 */
	public int setWorkflow(String id, String json)
	{
		return jdbcTemplate.update(" UPDATE MarketCampaign "+
								   " SET workflow = ?"+
								   " WHERE id=?",
			new Object[]{ json, id });
	}

	/**
	 * MarketCampaign has no field for configs, so in this code the column is reached only through
	 * this method and get_configs.
	 */
	public int set_configs(String id, String json)
	{
		return jdbcTemplate.update(" UPDATE MarketCampaign"+
								   " SET configs=?"+
								   " WHERE id=?",
			new Object[]{ json, id });
	}

	/**
	 * queryForObject expects exactly one row, so an unknown id throws
	 * EmptyResultDataAccessException instead of returning null. A stored NULL comes back as null.
	 */
	public String get_configs(String id)
	{
		return jdbcTemplate.queryForObject("SELECT configs FROM MarketCampaign "+
										   " WHERE id=?",
			String.class, new Object[]{ id });
	}

	/**
	 * Each single-column update from here on writes one field of obj, keyed by obj.id, and leaves
	 * the rest of the row as stored. Each returns 0 when no campaign has that id.
	 */
	public int updateContact_list(MarketCampaign obj)
	{
		return jdbcTemplate.update("UPDATE MarketCampaign SET contact_list=? WHERE id=?",
			new Object[]{ obj.contact_list, obj.id });
	}

	public int updateContact_filter(MarketCampaign obj)
	{
		return jdbcTemplate.update("UPDATE MarketCampaign SET contact_filter=? WHERE id=?",
			new Object[]{ obj.contact_filter, obj.id });
	}

	public int updateWorkflow(MarketCampaign obj)
	{
		return jdbcTemplate.update("UPDATE MarketCampaign SET workflow=? WHERE id=?",
			new Object[]{ obj.workflow, obj.id });
	}

	public int updateStatus(MarketCampaign obj)
	{
		return jdbcTemplate.update("UPDATE MarketCampaign SET status=? WHERE id=?",
			new Object[]{ obj.status, obj.id });
	}

	public int updateStart_time(MarketCampaign obj)
	{
		return jdbcTemplate.update("UPDATE MarketCampaign SET start_time=? WHERE id=?",
			new Object[]{ obj.start_time, obj.id });
	}

	/**
	 * Storing a non-null time here removes the campaign from the results of later get_new calls.
	 */
	public int updateActual_start_time(MarketCampaign obj)
	{
		return jdbcTemplate.update("UPDATE MarketCampaign SET actual_start_time=? WHERE id=?",
			new Object[]{ obj.actual_start_time, obj.id });
	}

	public int updateAttrs(MarketCampaign obj)
	{
		return jdbcTemplate.update("UPDATE MarketCampaign SET attrs=? WHERE id=?",
			new Object[]{ obj.attrs, obj.id });
	}

	public static final RowMapper<MarketCampaign> MAPPER_MarketCampaign=new RowMapper<MarketCampaign>(){
		// JDBC column indexes start at 1, and each read advances column_index by one, so moving
		// any line shifts every field after it.
		public MarketCampaign mapRow(ResultSet rs, int i) throws SQLException{
			int column_index=1;
			MarketCampaign obj=new MarketCampaign();
			obj.id=rs.getString(column_index++);
			obj.cid=rs.getString(column_index++);
			obj.name=rs.getString(column_index++);
			obj.trigger_type=rs.getString(column_index++);
			obj.contact_list=rs.getString(column_index++);
			obj.contact_filter=rs.getString(column_index++);
			obj.description=rs.getString(column_index++);
			obj.workflow=rs.getString(column_index++);
			obj.status=rs.getString(column_index++);
			obj.createdBy=rs.getString(column_index++);
			obj.created=rs.getTimestamp(column_index++);
			obj.lastAccessDate=rs.getTimestamp(column_index++);
			obj.lastUpdateDate=rs.getTimestamp(column_index++);
			obj.start_time=rs.getTimestamp(column_index++);
			obj.actual_start_time=rs.getTimestamp(column_index++);
			obj.attrs=rs.getString(column_index++);
			return obj;
		}
	};
}
