/*
 * Persists MarketingCampaignRun records in the MarketingCampaignRun table through a
 * Spring-injected JdbcTemplate, one SQL statement per method. Whole-record methods (insert,
 * update, select, findByPK, findByCampaign, selectAll) move all nineteen columns. Every read goes
 * through the shared MAPPER_MarketingCampaignRun, which reads columns by position, so each SELECT
 * must list them in the same order. The create overloads build a record in memory and return it
 * only when insert reports one row written. setStatus, setTitleContent and setContact_filter also
 * stamp lastUpdateDate with the database's now(), and setStart and setDone stamp startDate or
 * doneDate, while set_data and the update... methods change only the named column.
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
 * Registered as a Spring repository bean; apart from the injected template it keeps no fields of
 * its own, so every call works straight against the database.
 */
@Repository
public class JdbcMarketingCampaignRunDAO implements MarketingCampaignRunDAO
{
	/**
	 * Filled in by Spring after construction, so it is null until the container wires the bean,
	 * and every method below depends on it.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Override
	public int insert(final MarketingCampaignRun marketingCampaignRun) throws DataAccessException
	{
		// Binds the nineteen field values positionally, in the same order as the column list, so
		// adding or moving a column means changing both lists together. Returns the affected-row
		// count, which both create overloads compare against 1.
		return jdbcTemplate.update("INSERT INTO MarketingCampaignRun (id,campaign,cid,campaign_title,campaign_content,campaign_contact_list,campaign_contact_filter,sg_template,sg_suppression_group,from_address,name,note,createdBy,created,startDate,doneDate,lastUpdateDate,status,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[]
				{	marketingCampaignRun.id, marketingCampaignRun.campaign, marketingCampaignRun.cid, marketingCampaignRun.campaign_title, marketingCampaignRun.campaign_content, marketingCampaignRun.campaign_contact_list, marketingCampaignRun.campaign_contact_filter, marketingCampaignRun.sg_template, marketingCampaignRun.sg_suppression_group, marketingCampaignRun.from_address, marketingCampaignRun.name, marketingCampaignRun.note, marketingCampaignRun.createdBy, marketingCampaignRun.created, marketingCampaignRun.startDate, marketingCampaignRun.doneDate, marketingCampaignRun.lastUpdateDate, marketingCampaignRun.status,
						marketingCampaignRun.attrs });
	}

	@Override
	public boolean select(final MarketingCampaignRun marketingCampaignRun) throws DataAccessException
	{
		// Looks the row up by the caller's id and, when found, overwrites every other field of the
		// caller's object in place; the id itself is left as given.
		List<MarketingCampaignRun> matches = jdbcTemplate.query("SELECT id,campaign,cid,campaign_title,campaign_content,campaign_contact_list,campaign_contact_filter,sg_template,sg_suppression_group,from_address,name,note,createdBy,created,startDate,doneDate,lastUpdateDate,status,attrs FROM MarketingCampaignRun WHERE id=?",
				MAPPER_MarketingCampaignRun, new Object[]
				{ marketingCampaignRun.id });
		// Only the first match is used; an empty list yields null, and the method returns false
		// with the caller's object untouched.
		MarketingCampaignRun candidate = matches.isEmpty() ? null : matches.get(0);
		if (candidate == null) return false;
		marketingCampaignRun.campaign=candidate.campaign;
		marketingCampaignRun.cid=candidate.cid;
		marketingCampaignRun.campaign_title=candidate.campaign_title;
		marketingCampaignRun.campaign_content=candidate.campaign_content;
		marketingCampaignRun.campaign_contact_list=candidate.campaign_contact_list;
		marketingCampaignRun.campaign_contact_filter=candidate.campaign_contact_filter;
		marketingCampaignRun.sg_template=candidate.sg_template;
		marketingCampaignRun.sg_suppression_group=candidate.sg_suppression_group;
		marketingCampaignRun.from_address=candidate.from_address;
		marketingCampaignRun.name=candidate.name;
		marketingCampaignRun.note=candidate.note;
		marketingCampaignRun.createdBy=candidate.createdBy;
		marketingCampaignRun.created=candidate.created;
		marketingCampaignRun.startDate=candidate.startDate;
		marketingCampaignRun.doneDate=candidate.doneDate;
		marketingCampaignRun.lastUpdateDate=candidate.lastUpdateDate;
		marketingCampaignRun.status=candidate.status;
		marketingCampaignRun.attrs=candidate.attrs;
		return true;
	}

	@Override
	public int update(final MarketingCampaignRun marketingCampaignRun) throws DataAccessException
	{
		// Writes all nineteen columns of the row whose id matches. The id is bound twice, as the
		// first SET value and as the twentieth parameter in WHERE, so the key stays the same.
		// Returns the number of rows updated, which is 0 when no row has that id.
		return jdbcTemplate.update(
				"UPDATE MarketingCampaignRun SET id=? , campaign=? , cid=? , campaign_title=? , campaign_content=? , campaign_contact_list=? , campaign_contact_filter=? , sg_template=? , sg_suppression_group=? , from_address=? , name=? , note=? , createdBy=? , created=? , startDate=? , doneDate=? , lastUpdateDate=? , status=? , attrs=?  WHERE id=? ",
				new Object[]{
						marketingCampaignRun.id,marketingCampaignRun.campaign,marketingCampaignRun.cid,marketingCampaignRun.campaign_title,marketingCampaignRun.campaign_content,marketingCampaignRun.campaign_contact_list,marketingCampaignRun.campaign_contact_filter,marketingCampaignRun.sg_template,marketingCampaignRun.sg_suppression_group,marketingCampaignRun.from_address,marketingCampaignRun.name,marketingCampaignRun.note,marketingCampaignRun.createdBy,marketingCampaignRun.created,marketingCampaignRun.startDate,marketingCampaignRun.doneDate,marketingCampaignRun.lastUpdateDate,marketingCampaignRun.status,marketingCampaignRun.attrs,marketingCampaignRun.id});
	}

	@Override
	public int remove(final MarketingCampaignRun marketingCampaignRun) throws DataAccessException
	{
		// Deletes by the object's id alone and ignores its other fields; returns 0 when no row
		// matched.
		return jdbcTemplate.update("DELETE FROM MarketingCampaignRun WHERE id=?", new Object[]
		{ marketingCampaignRun.id });
	}

	@Override
	public int removeByKey(final String id) throws DataAccessException
	{
		return jdbcTemplate.update("DELETE FROM MarketingCampaignRun WHERE id=?", new Object[]
		{ id });
	}

	@Override
	public int existsByKey(final String id) throws DataAccessException
	{
		// Returns the number of rows with that id rather than a boolean, so 0 means absent and a
		// caller wanting yes or no compares the result with zero.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM MarketingCampaignRun WHERE id=?", Integer.class,
				new Object[]
				{ id });
	}

	@Override
	public List<MarketingCampaignRun> selectAll() throws DataAccessException
	{
		// Reads the whole table with no WHERE or ORDER BY, so rows come back in whatever order the
		// database chooses; the column order still matches the mapper's positions.
		return jdbcTemplate.query(
				"SELECT id, campaign, cid, campaign_title, campaign_content, campaign_contact_list, campaign_contact_filter, sg_template, sg_suppression_group, from_address, name, note, createdBy, created, startDate, doneDate, lastUpdateDate, status, attrs FROM MarketingCampaignRun",
				MAPPER_MarketingCampaignRun);
	}

	@Override
	public MarketingCampaignRun findByPK(String id) throws DataAccessException
	{
		// Returns the first matching row, or null when there is none, where queryForObject would
		// have thrown instead.
		List<MarketingCampaignRun> matches = jdbcTemplate.query("SELECT id,campaign,cid,campaign_title,campaign_content,campaign_contact_list,campaign_contact_filter,sg_template,sg_suppression_group,from_address,name,note,createdBy,created,startDate,doneDate,lastUpdateDate,status,attrs FROM MarketingCampaignRun WHERE id=?",
				MAPPER_MarketingCampaignRun, new Object[]
				{ id });
		return matches.isEmpty() ? null : matches.get(0);
	}
	
	@Override
	public List<MarketingCampaignRun> findByCampaign(String campaign) throws DataAccessException
	{
		// Filters on the campaign column, so one campaign can yield many runs; an empty list means
		// there are none.
		return jdbcTemplate.query("SELECT id,campaign,cid,campaign_title,campaign_content,campaign_contact_list,campaign_contact_filter,sg_template,sg_suppression_group,from_address,name,note,createdBy,created,startDate,doneDate,lastUpdateDate,status,attrs FROM MarketingCampaignRun WHERE campaign=?",
										  MAPPER_MarketingCampaignRun, new Object[]
										  { campaign });
	}
	
	@Override
	public MarketingCampaignRun create(String id, String campaign,String cid,String campaign_title,String campaign_content,String campaign_contact_list,String campaign_contact_filter,String sg_template,String sg_suppression_group, String from_address,String name, String note, String createdBy, Timestamp created, Timestamp startDate,Timestamp doneDate,Timestamp lastUpdateDate,String status,String attrs) throws DataAccessException
	{
		// Builds the record from the arguments without checking the database first, so whether a
		// duplicate id is rejected is left to the table's constraints.
		MarketingCampaignRun e = new MarketingCampaignRun();
		e.id = id;
		e.campaign = campaign;
		e.cid = cid;
		e.campaign_title = campaign_title;
		e.campaign_content = campaign_content;
		e.campaign_contact_list = campaign_contact_list;
		e.campaign_contact_filter = campaign_contact_filter;
		e.sg_template = sg_template;
		e.sg_suppression_group = sg_suppression_group;
		e.from_address = from_address;
		e.name = name;
		e.note = note;
		e.createdBy = createdBy;
		e.created = created;
		e.startDate = startDate;
		e.doneDate = doneDate;
		e.lastUpdateDate = lastUpdateDate;
		e.status = status;
		e.attrs = attrs;
		// Returns the new object only when exactly one row was inserted and null otherwise;
		// database errors surface as DataAccessException instead.
		return 1 == insert(e) ? e : null;
	}

	@Override
	public MarketingCampaignRun create(String id) throws DataAccessException
	{
		// Only id is assigned; every other field keeps the new object's initial value, and insert
		// writes those values as they are.
		MarketingCampaignRun e = new MarketingCampaignRun();
		e.id = id;
		return 1 == insert(e) ? e : null;
	}
	
  @Override
  public int setStatus(String id, String status) throws DataAccessException
  {
    // The timestamp comes from the database's now(), so it follows the database clock rather than
    // the JVM's.
    return jdbcTemplate.update(" UPDATE MarketingCampaignRun SET status=?, lastUpdateDate=now() WHERE id=?", new Object[] { status, id });
  }
  
  @Override
  public int setStart(String id) throws DataAccessException
  {
    // Sets status to the literal START and records startDate; lastUpdateDate is left unchanged
    // here.
    return jdbcTemplate.update(" UPDATE MarketingCampaignRun SET status='START', startDate=now() WHERE id=?",
                               new Object[] { id });
  }
  
  @Override
  public int setDone(String id) throws DataAccessException
  {
    // Sets status to the literal DONE and records doneDate; like setStart, it leaves
    // lastUpdateDate unchanged.
    return jdbcTemplate.update(" UPDATE MarketingCampaignRun SET status='DONE', doneDate=now() WHERE id=?",
                               new Object[] { id });
  }

  @Override
  public int setTitleContent(String id, String title, String content) throws DataAccessException
  {
    // Parameters are bound as content, title, id to follow the SET order, which differs from the
    // method's argument order.
    return jdbcTemplate.update(" UPDATE MarketingCampaignRun SET campaign_content=?, campaign_title=?, lastUpdateDate=now() WHERE id=?",
                               new Object[] { content, title, id });
  }
  
  @Override
  public int setContact_filter(String id, String filter) throws DataAccessException
  {
    return jdbcTemplate.update(" UPDATE MarketingCampaignRun SET campaign_contact_filter=?, lastUpdateDate=now() WHERE id=?",
                               new Object[] { filter, id });
  }
  
  @Override
  public int set_data(String id, String data) throws DataAccessException
  {
    // Writes the data column, which none of this class's whole-record reads or writes include, so
    // set_data and get_data are the only methods here that touch it; lastUpdateDate is not
    // changed.
    return jdbcTemplate.update(" UPDATE MarketingCampaignRun SET data=? WHERE id=?",   new Object[] { data, id });
  }
  
  @Override
  public String get_data(String id) throws DataAccessException
  {
    // queryForObject expects exactly one row, so an unknown id makes Spring throw an
    // IncorrectResultSizeDataAccessException instead of returning null; a row whose data is SQL
    // NULL returns null.
    return jdbcTemplate.queryForObject("SELECT data FROM MarketingCampaignRun  WHERE id=?", String.class, new Object[] { id });                
  }
  
  @Override
  public int updateCampaign_title(MarketingCampaignRun e) throws DataAccessException
  {
    // This and the following update... methods each write a single column from the given object,
    // keyed by its id, and leave lastUpdateDate unchanged, unlike setTitleContent and
    // setContact_filter.
    return jdbcTemplate.update("UPDATE MarketingCampaignRun SET campaign_title=? WHERE id=?",
                     new Object[] { e.campaign_title, e.id });
  }

  @Override
  public int updateCampaign_content(MarketingCampaignRun e) throws DataAccessException
  {
    return jdbcTemplate.update("UPDATE MarketingCampaignRun SET campaign_content=? WHERE id=?",
                     new Object[] { e.campaign_content, e.id });
  }

  @Override
  public int updateCampaign_contact_list(MarketingCampaignRun e) throws DataAccessException
  {
    return jdbcTemplate.update("UPDATE MarketingCampaignRun SET campaign_contact_list=? WHERE id=?",
                     new Object[] { e.campaign_contact_list, e.id });
  }

  @Override
  public int updateCampaign_contact_filter(MarketingCampaignRun e) throws DataAccessException
  {
    return jdbcTemplate.update("UPDATE MarketingCampaignRun SET campaign_contact_filter=? WHERE id=?",
                     new Object[] { e.campaign_contact_filter, e.id });
  }

  @Override
  public int updateStatus(MarketingCampaignRun e) throws DataAccessException
  {
    return jdbcTemplate.update("UPDATE MarketingCampaignRun SET status=? WHERE id=?",
                     new Object[] { e.status, e.id });
  }

  @Override
  public int updateAttrs(MarketingCampaignRun e) throws DataAccessException
  {
    return jdbcTemplate.update("UPDATE MarketingCampaignRun SET attrs=? WHERE id=?",
                     new Object[] { e.attrs, e.id });
  }
  

	/**
	 * Shared by every read in this class. It reads columns by index 1 to 19, so each SELECT must
	 * list columns in exactly this order; a reordered query would put values into the wrong
	 * fields, and where the types match it would do so without any error.
	 */
	public static final RowMapper<MarketingCampaignRun> MAPPER_MarketingCampaignRun = new RowMapper<MarketingCampaignRun>()
	{
		@Override
		public MarketingCampaignRun mapRow(ResultSet rs, int rowNum) throws SQLException
		{
			MarketingCampaignRun p = new MarketingCampaignRun();
			p.id = rs.getString(1);
			p.campaign = rs.getString(2);
			p.cid = rs.getString(3);
			p.campaign_title = rs.getString(4);
			p.campaign_content = rs.getString(5);
			p.campaign_contact_list = rs.getString(6);
			p.campaign_contact_filter = rs.getString(7);
			p.sg_template = rs.getString(8);
			p.sg_suppression_group = rs.getString(9);
			p.from_address = rs.getString(10);
			p.name = rs.getString(11);
			p.note = rs.getString(12);
			p.createdBy = rs.getString(13);
			// getTimestamp returns null for a SQL NULL, so any of these four date columns left
			// NULL arrives as a null field.
			p.created = rs.getTimestamp(14);
			p.startDate = rs.getTimestamp(15);
			p.doneDate = rs.getTimestamp(16);
			p.lastUpdateDate = rs.getTimestamp(17);
			p.status = rs.getString(18);
			p.attrs = rs.getString(19);
			return p;
		}
	};

}
