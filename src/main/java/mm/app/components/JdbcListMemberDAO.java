/*
 * Persists list memberships: each ListMember row ties a list key to a member key (sid) with
 * submitter, timestamp, status, vote counts, score, quantity and a sort position, and (list, sid)
 * is the key that the single-row methods look up, update and delete. Simple CRUD goes through the
 * shared JdbcTemplate, while the paged getters join ListMember to Product, Shop, User or ItemList
 * and turn each joined row into an object with one of the static row mappers below. Those mappers
 * read columns by position, so every SELECT feeding them must list columns in the order they
 * expect.
 */
package mm.app.components;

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
 * Spring builds this as a repository bean, which also puts its DataAccessException-based error
 * handling in front of the JDBC calls.
 */
@Repository
public class JdbcListMemberDAO implements ListMemberDAO {
	/**
	 * Injected by Spring and shared by every method; nothing here opens or closes connections
	 * itself.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;
	@Override
	public int insert(ListMember o) throws DataAccessException
	{
	   		// The ten placeholders follow the column list in order, and the int fields are boxed
	   		// to match; the update count is returned, which create() compares with 1.
	   		return jdbcTemplate.update("INSERT INTO ListMember (list,sid,submitBy,submitDate,status,nup,ndown,score,num,sort_index) VALUES (?,?,?,?,?,?,?,?,?,?)",
		new Object[]{o.list, o.sid, o.submitBy, o.submitDate, o.status, new Integer(o.nup), new Integer(o.ndown), new Integer(o.score), new Integer(o.num), new Integer(o.sort_index)});
	}
	@Override
	public boolean select(ListMember o)throws DataAccessException
	{
		// Fetches by the (list, sid) pair from the argument, then copies the first match back into
		// the same object rather than returning a new one.
		List<ListMember> list =jdbcTemplate.query("SELECT list,sid,submitBy,submitDate,status,nup,ndown,score,num,sort_index FROM ListMember WHERE list=? AND sid=?", MAPPER_ListMember, new Object[]{o.list, o.sid});	
		// An empty result leaves o unchanged and returns false; if several rows match, only the
		// first is used.
		ListMember m= list.isEmpty() ? null : list.get(0);
		if(m==null) return false;
		o.submitBy=m.submitBy;
		o.submitDate=m.submitDate;
		o.status=m.status;
		o.nup=m.nup;
		o.ndown=m.ndown;
		o.score=m.score;
		o.num=m.num;
		o.sort_index=m.sort_index;
		return true;
	}
	@Override
	public int update(ListMember o) throws DataAccessException
	{
		// list and sid are set to the same values they are matched on, so this method rewrites
		// every other column but never moves a row to a new key.
		String SQL_UPDATE="UPDATE ListMember SET list=? , sid=? , submitBy=? , submitDate=? , status=? , nup=? , ndown=? , score=? , num=? , sort_index=?  WHERE list=?  AND sid=? ";
		return jdbcTemplate.update(SQL_UPDATE, new Object[]{o.list, o.sid, o.submitBy, o.submitDate, o.status, new Integer(o.nup), new Integer(o.ndown), new Integer(o.score), new Integer(o.num), new Integer(o.sort_index), o.list, o.sid});
	}
	@Override
	public int remove(ListMember o) throws DataAccessException
	{
		String SQL_DELETE_BY_PK="DELETE FROM ListMember WHERE list=? AND sid=?";
		return jdbcTemplate.update(SQL_DELETE_BY_PK, new Object[]{o.list,o.sid});
	}
	@Override
	public int removeByKey(String list,String sid) throws DataAccessException
	{
		String SQL_DELETE_BY_PK="DELETE FROM ListMember WHERE list=? AND sid=?";
		return jdbcTemplate.update(SQL_DELETE_BY_PK, new Object[]{list,sid});
	}
	@Override
	public int existsByKey(String list,String sid) throws DataAccessException
	{
		// Returns the COUNT itself, not a boolean, so callers test the number against zero; the
		// aggregate always yields exactly one row, which queryForObject needs.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ListMember WHERE list=? AND sid=?",Integer.class, new Object[]{list,sid});
	}
	@Override
	public List<ListMember> selectAll() throws DataAccessException
	{
		String SQL_SELECT_ALL = "SELECT list, sid, submitBy, submitDate, status, nup, ndown, score, num, sort_index FROM ListMember";
		return jdbcTemplate.query(SQL_SELECT_ALL,  MAPPER_ListMember);
	}
	@Override
	public List<ListMember> findByList(String list) throws DataAccessException
	{
		return jdbcTemplate.query("SELECT list,sid,submitBy,submitDate,status,nup,ndown,score,num,sort_index FROM ListMember WHERE list=?",MAPPER_ListMember, new Object[]{list});	
	}
	@Override
	public List<ListMember> findBySid(String sid) throws DataAccessException
	{
		return jdbcTemplate.query("SELECT list,sid,submitBy,submitDate,status,nup,ndown,score,num,sort_index FROM ListMember WHERE sid=?",MAPPER_ListMember, new Object[]{sid});	
	}
	@Override
	public ListMember create(String list,String sid,String submitBy,Timestamp submitDate,String status,int nup,int ndown,int score,int num,int sort_index) throws DataAccessException
	{
		ListMember o=new ListMember();
		o.list=list;
		o.sid=sid;
		o.submitBy=submitBy;
		o.submitDate=submitDate;
		o.status=status;
		o.nup=nup;
		o.ndown=ndown;
		o.score=score;
		o.num=num;
		o.sort_index=sort_index;
		// Returns the built object only when exactly one row was inserted; otherwise null,
		// although a database error surfaces as an exception before this test.
		return 1==insert(o) ? o : null;
	}
	@Override
	public ListMember create(String list,String sid) throws DataAccessException
	{
		ListMember o=new ListMember();
		o.list=list;
		o.sid=sid;
		// Only list and sid are set, so the other eight columns are written with whatever a newly
		// built ListMember holds.
		return 1==insert(o) ? o : null;
	}
	@Override
	public List<String> getListMembers(String list, int limit,int offset) throws DataAccessException
	{
	   	// Paging is by LIMIT/OFFSET over sort_index order, e.g. limit 20 and offset 40 gives the
	   	// third page of twenty sids.
	   	String SQL_getListMembers = "SELECT sid FROM ListMember  WHERE list=? ORDER BY sort_index ASC LIMIT ? OFFSET ?";
		return jdbcTemplate.queryForList(SQL_getListMembers,String.class,list,limit,offset) ;
	}
	@Override
	public String getDefaultListMember(String list) throws DataAccessException
	{
	   	// There is no ORDER BY, so which member comes back is left to the database; null means the
	   	// list has no rows.
	   	String SQL_getDefaultListMember = "SELECT sid FROM ListMember  WHERE list=? LIMIT 1 OFFSET 0";
		List<String> rows = jdbcTemplate.queryForList(SQL_getDefaultListMember,String.class,list);
		return rows.isEmpty()? null: rows.get(0);
	}
	@Override
	public String getMaxSortIndex(String list) throws DataAccessException
	{
	   	// MAX over zero rows still yields one row holding NULL, so a list with no members gives
	   	// null here as well; the value comes back as a String and callers must parse it.
	   	String SQL_getMaxSortIndex = "SELECT max(sort_index) FROM ListMember  WHERE list=?";
		List<String> rows = jdbcTemplate.queryForList(SQL_getMaxSortIndex,String.class,list);
		return rows.isEmpty()? null: rows.get(0);
	}
	@Override
	public Integer countListProducts(String list) throws DataAccessException
	{
	   	String SQL_countListProducts = "SELECT count(*) FROM ListMember  WHERE list = ?";
		// COUNT always yields one row, so the empty-list branch does not arise in practice and an
		// unknown list gives 0.
		List<Integer> rows = jdbcTemplate.queryForList(SQL_countListProducts,Integer.class,list);
		return rows.isEmpty()? null: rows.get(0);
	}
	@Override
	public List<Product> getListProducts(String list, int limit,int offset) throws DataAccessException
	{
	   	// Here sid holds a product id; members whose sid matches no Product row are dropped by the
	   	// inner join, so a page can hold fewer than limit items. SELECT p.* feeds MAPPER_Product,
	   	// which relies on Product's physical column order.
	   	String SQL_getListProducts = "SELECT p.*    FROM  ListMember m  JOIN Product p ON m.sid=p.pid WHERE m.list=? ORDER BY m.sort_index ASC LIMIT ? OFFSET ?";
		return jdbcTemplate.query(SQL_getListProducts, MAPPER_Product, list,limit,offset) ;
	}
	@Override
	public List<Shop> getListShops(String list, int limit,int offset) throws DataAccessException
	{
	   	String SQL_getListShops = "SELECT p.*    FROM  ListMember m  JOIN Shop p ON m.sid=p.sid WHERE m.list=? ORDER BY m.sort_index ASC LIMIT ? OFFSET ?";
		return jdbcTemplate.query(SQL_getListShops, MAPPER_Shop, list,limit,offset) ;
	}
	@Override
	public List<Shop> getShopsBySid(String sid, int limit,int offset) throws DataAccessException
	{
	   	// Joins on submitBy, not sid, so the result is the shops that submitted entries for the
	   	// given sid. Without ORDER BY, pages are not stable across calls.
	   	String SQL_getShopsBySid = "SELECT p.*    FROM  ListMember m  JOIN Shop p ON m.submitBy=p.sid WHERE m.sid=? LIMIT ? OFFSET ?";
		return jdbcTemplate.query(SQL_getShopsBySid, MAPPER_Shop, sid,limit,offset) ;
	}
	@Override
	public List<User> getListUsers(String list, int limit,int offset) throws DataAccessException
	{
	   	String SQL_getListUsers = "SELECT p.*    FROM  ListMember m  JOIN User p ON m.sid=p.uid WHERE m.list=? ORDER BY m.sort_index ASC LIMIT ? OFFSET ?";
		return jdbcTemplate.query(SQL_getListUsers, MAPPER_User, list,limit,offset) ;
	}
	@Override
	public List<ItemList> getListLists(String list, int limit,int offset) throws DataAccessException
	{
	   	String SQL_getListLists = "SELECT p.*    FROM  ListMember m  JOIN ItemList p ON m.sid=p.id WHERE m.list=? ORDER BY m.sort_index ASC LIMIT ? OFFSET ?";
		return jdbcTemplate.query(SQL_getListLists, MAPPER_ItemList, list,limit,offset) ;
	}
	@Override
	public List<String> getListsForSid(String sid,String submitBy, int limit,int offset) throws DataAccessException
	{
	   	String SQL_getListsForSid = "SELECT list FROM ListMember  WHERE sid=? AND submitBy=? LIMIT ? OFFSET ?";
		return jdbcTemplate.queryForList(SQL_getListsForSid,String.class,sid,submitBy,limit,offset) ;
	}
	@Override
	public Integer count_Items(String list) throws DataAccessException
	{
	   	String SQL_count_Items = "SELECT count(sid) FROM ListMember  WHERE list=?";
		// count(sid) skips rows whose sid is NULL, so it can be lower than countListProducts for
		// the same list.
		return jdbcTemplate.queryForObject(SQL_count_Items,Integer.class,list) ;
	}
	@Override
	public List<String> getListsForSid(String sid, int limit,int offset) throws DataAccessException
	{
	   	String SQL_getListsForSid = "SELECT list FROM ListMember  WHERE sid=? LIMIT ? OFFSET ?";
		return jdbcTemplate.queryForList(SQL_getListsForSid,String.class,sid,limit,offset) ;
	}
	@Override
	public List<String> getListsForSid(String sid,String condition) throws DataAccessException
	{
	  	// condition is appended as raw SQL after AND and may refer to the table through alias s;
	  	// only sid is passed as a bound parameter.
	  	String query="SELECT list FROM ListMember s WHERE sid=? AND  "+condition+"";
		return jdbcTemplate.queryForList(query,String.class,sid) ;
	}
		@Override
		public int delete(String list, String sid) throws DataAccessException
		{

			// Same effect as removeByKey; both delete the single (list, sid) row.
			String SQL_delete = " DELETE FROM ListMember  WHERE list=? AND sid=?";
			return jdbcTemplate.update(SQL_delete,list,sid);
		}
		@Override
		public int delete(String list) throws DataAccessException
		{

			// Deletes every member of the list at once and returns how many rows went.
			String SQL_delete = " DELETE FROM ListMember  WHERE list=?";
			return jdbcTemplate.update(SQL_delete,list);
		}

		@Override
		public int add(String list, String sid, int num,String submitBy,int sortIndex) throws DataAccessException
		{

			// Upsert in MySQL syntax: a new (list, sid) row is inserted, while an existing one
			// only has num, submitBy and sort_index overwritten, so status, votes and score
			// survive. The values are bound twice because the UPDATE part has its own
			// placeholders. MySQL reports 1 for an insert, 2 for an update and 0 when nothing
			// changed.
			String SQL_add = " INSERT INTO ListMember(list, sid, num, submitBy, sort_index)  VALUES (?, ?, ?, ?, ?) ON DUPLICATE KEY UPDATE num=? , submitBy=?, sort_index=?";
			return jdbcTemplate.update(SQL_add,list,sid,num,submitBy,sortIndex,num,submitBy,sortIndex);
		}
	/**
	 * Reads ItemList columns 1 to 29 by position, so it matches SELECT p.* only while the ItemList
	 * table keeps that column order.
	 */
	public static final RowMapper<ItemList> MAPPER_ItemList = new RowMapper<ItemList>()
	{public ItemList mapRow(ResultSet rs,int rowNum)throws SQLException
	{
		ItemList o=new ItemList();
		o.id=rs.getString(1);
		o.cid=rs.getString(2);
		o.hsid=rs.getString(3);
		o.type=rs.getString(4);
		o.url=rs.getString(5);
		o.title=rs.getString(6);
		o.description=rs.getString(7);
		o.tags=rs.getString(8);
		o.category=rs.getString(9);
		o.category2=rs.getString(10);
		o.category3=rs.getString(11);
		o.img=rs.getString(12);
		o.protection=rs.getString(13);
		o.status=rs.getString(14);
		o.submitBy=rs.getString(15);
		o.submitDate=rs.getTimestamp(16);
		o.promoteDate=rs.getTimestamp(17);
		o.lastUpdateDate=rs.getTimestamp(18);
		o.score=rs.getInt(19);
		o.nup=rs.getInt(20);
		o.ndown=rs.getInt(21);
		o.ncomment=rs.getInt(22);
		o.nfavorite=rs.getInt(23);
		o.ngroup=rs.getInt(24);
		o.nlink=rs.getInt(25);
		o.nblog=rs.getInt(26);
		o.nitem=rs.getInt(27);
		o.naccess=rs.getInt(28);
		o.location=rs.getString(29);
		return o;
	}
	};
/**
 * Maps the ten columns in the order the ListMember SELECTs above list them; getInt turns a NULL
 * count into 0.
 */
public static final RowMapper<ListMember> MAPPER_ListMember = new RowMapper<ListMember>()
	{public ListMember mapRow(ResultSet rs,int rowNum)throws SQLException
	{
	      ListMember o=new ListMember();
		o.list=rs.getString(1);
		o.sid=rs.getString(2);
		o.submitBy=rs.getString(3);
		o.submitDate=rs.getTimestamp(4);
		o.status=rs.getString(5);
		o.nup=rs.getInt(6);
		o.ndown=rs.getInt(7);
		o.score=rs.getInt(8);
		o.num=rs.getInt(9);
		o.sort_index=rs.getInt(10);
	      return o;
	}
};
/**
 * Reads 42 Product columns by position for the p.* join; n_sold is read as a float, while quantity
 * and price are read as doubles.
 */
public static final RowMapper<Product> MAPPER_Product = new RowMapper<Product>()
	{public Product mapRow(ResultSet rs,int rowNum)throws SQLException
	{
	      Product o=new Product();
		o.pid=rs.getString(1);
		o.name=rs.getString(2);
		o.type=rs.getString(3);
		o.uid=rs.getString(4);
		o.images=rs.getString(5);
		o.title=rs.getString(6);
		o.description=rs.getString(7);
		o.quantity=rs.getDouble(8);
		o.price=rs.getDouble(9);
		o.unit=rs.getString(10);
		o.brand=rs.getString(11);
		o.shop_id=rs.getString(12);
		o.shop_section=rs.getString(13);
		o.status=rs.getString(14);
		o.creator=rs.getString(15);
		o.createdDate=rs.getTimestamp(16);
		o.lastAccessDate=rs.getTimestamp(17);
		o.lastUpdateDate=rs.getTimestamp(18);
		o.creation_date=rs.getTimestamp(19);
		o.n_views=rs.getInt(20);
		o.n_favorites=rs.getInt(21);
		o.n_lists=rs.getInt(22);
		o.n_sold=rs.getFloat(23);
		o.category=rs.getString(24);
		o.tags=rs.getString(25);
		o.mediums=rs.getString(26);
		o.materials=rs.getString(27);
		o.styles=rs.getString(28);
		o.subjects=rs.getString(29);
		o.occasion=rs.getString(30);
		o.kwords=rs.getString(31);
		o.recipient=rs.getString(32);
		o.width=rs.getDouble(33);
		o.height=rs.getDouble(34);
		o.depth=rs.getDouble(35);
		o.weight=rs.getDouble(36);
		o.price_unit=rs.getString(37);
		o.length_unit=rs.getString(38);
		o.weight_unit=rs.getString(39);
		o.is_sold_out=rs.getString(40);
		o.options=rs.getString(41);
		o.attrs=rs.getString(42);
	      return o;
	}
};
/**
 * Reads 34 Shop columns by position; NULL numeric columns such as latitude or avg_score come back
 * as 0.
 */
public static final RowMapper<Shop> MAPPER_Shop = new RowMapper<Shop>()
	{public Shop mapRow(ResultSet rs,int rowNum)throws SQLException
	{
	      Shop o=new Shop();
		o.sid=rs.getString(1);
		o.hsid=rs.getString(2);
		o.shop_type=rs.getString(3);
		o.shop_name=rs.getString(4);
		o.shop_address=rs.getString(5);
		o.shop_phone=rs.getString(6);
		o.shop_fax=rs.getString(7);
		o.shop_province=rs.getString(8);
		o.shop_city=rs.getString(9);
		o.shop_district=rs.getString(10);
		o.shop_sub_district=rs.getString(11);
		o.contact_uid=rs.getString(12);
		o.contact_name=rs.getString(13);
		o.contact_phone=rs.getString(14);
		o.contact_email=rs.getString(15);
		o.active=rs.getString(16);
		o.description=rs.getString(17);
		o.latitude=rs.getDouble(18);
		o.longitude=rs.getDouble(19);
		o.avg_spending=rs.getDouble(20);
		o.count_reviews=rs.getInt(21);
		o.count_items=rs.getInt(22);
		o.avg_score=rs.getDouble(23);
		o.env_score=rs.getDouble(24);
		o.taste_score=rs.getDouble(25);
		o.service_score=rs.getDouble(26);
		o.img=rs.getString(27);
		o.category=rs.getString(28);
		o.creator=rs.getString(29);
		o.createdDate=rs.getTimestamp(30);
		o.lastAccessDate=rs.getTimestamp(31);
		o.lastUpdateDate=rs.getTimestamp(32);
		o.status=rs.getString(33);
		o.attrs=rs.getString(34);
	      return o;
	}
};
/**
 * Reads 19 User columns by position, status as an int, and copies every column from the joined row
 * into the User, the password column included.
 */
public static final RowMapper<User> MAPPER_User = new RowMapper<User>()
	{public User mapRow(ResultSet rs,int rowNum)throws SQLException
	{
	      User o=new User();
		o.uid=rs.getString(1);
		o.username=rs.getString(2);
		o.status=rs.getInt(3);
		o.firstname=rs.getString(4);
		o.middlename=rs.getString(5);
		o.lastname=rs.getString(6);
		o.password=rs.getString(7);
		o.email=rs.getString(8);
		o.phone=rs.getString(9);
		o.created_on=rs.getTimestamp(10);
		o.last_updated=rs.getTimestamp(11);
		o.last_logon=rs.getTimestamp(12);
		o.provider_id=rs.getString(13);
		o.type=rs.getString(14);
		o.img=rs.getString(15);
		o.lang=rs.getString(16);
		o.modules=rs.getString(17);
		o.role=rs.getString(18);
		o.attrs=rs.getString(19);
	      return o;
	}
};
	
}
