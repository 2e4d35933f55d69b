/*
 * Maps rows of the ItemList table to ItemList objects and back through a Spring JdbcTemplate,
 * joining ListMember where lists are looked up by member. Writes bind the object's 29 fields as
 * positional parameters in one fixed column order. Every read passes its rows through the shared
 * MAPPER_ItemList, which reads columns by that same position. Lookups return null or false when no
 * row matches, and writes return the affected row count. Both create methods build an object, pass
 * it to insert, and return it only when the insert reports exactly one row.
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
 * Registered as a Spring repository bean; JdbcTemplate reports SQL failures as unchecked
 * DataAccessException, which every method passes on to its caller.
 */
@Repository
public class JdbcItemListDAO implements ItemListDAO {
	/**
	 * Filled by Spring field injection, so the DAO must come from the container; an instance built
	 * with new has a null template, and every method would throw NullPointerException.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * Binds all 29 fields in the order of the column list, boxing the int counters to Integer for
	 * the varargs call. Returns the number of rows inserted, 1 on success; a constraint failure
	 * arrives as DataAccessException.
	 */
	@Override
	public int insert(ItemList itemList) throws DataAccessException {
		return jdbcTemplate
				.update("INSERT INTO ItemList (id,cid,hsid,type,url,title,description,tags,category,category2,category3,img,protection,status,submitBy,submitDate,promoteDate,lastUpdateDate,score,nup,ndown,ncomment,nfavorite,ngroup,nlink,nblog,nitem,naccess,location) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
						itemList.id, itemList.cid, itemList.hsid, itemList.type, itemList.url, itemList.title, itemList.description, itemList.tags, itemList.category, itemList.category2, itemList.category3, itemList.img, itemList.protection, itemList.status, itemList.submitBy, itemList.submitDate, itemList.promoteDate, itemList.lastUpdateDate, new Integer(
								itemList.score), new Integer(itemList.nup), new Integer(itemList.ndown), new Integer(itemList.ncomment), new Integer(itemList.nfavorite), new Integer(itemList.ngroup), new Integer(itemList.nlink), new Integer(itemList.nblog), new Integer(itemList.nitem), new Integer(itemList.naccess), itemList.location);
	}

	/**
	 * Uses the caller's id as the key and fills the same object in place. Returns whether a row
	 * was found; with no match it returns false and leaves the object untouched.
	 */
	@Override
	public boolean select(ItemList itemList) throws DataAccessException {
		List<ItemList> list = jdbcTemplate
				.query("SELECT id,cid,hsid,type,url,title,description,tags,category,category2,category3,img,protection,status,submitBy,submitDate,promoteDate,lastUpdateDate,score,nup,ndown,ncomment,nfavorite,ngroup,nlink,nblog,nitem,naccess,location FROM ItemList WHERE id=?", MAPPER_ItemList,
						itemList.id);

		// If several rows share the id, only the first one returned is used.
		ItemList src = (list.isEmpty() ? null : list.get(0));

		if (src == null)
			return false;

		// id is not copied because it already equals the key used in the query.
		itemList.cid = src.cid;
		itemList.hsid = src.hsid;
		itemList.type = src.type;
		itemList.url = src.url;
		itemList.title = src.title;
		itemList.description = src.description;
		itemList.tags = src.tags;
		itemList.category = src.category;
		itemList.category2 = src.category2;
		itemList.category3 = src.category3;
		itemList.img = src.img;
		itemList.protection = src.protection;
		itemList.status = src.status;
		itemList.submitBy = src.submitBy;
		itemList.submitDate = src.submitDate;
		itemList.promoteDate = src.promoteDate;
		itemList.lastUpdateDate = src.lastUpdateDate;
		itemList.score = src.score;
		itemList.nup = src.nup;
		itemList.ndown = src.ndown;
		itemList.ncomment = src.ncomment;
		itemList.nfavorite = src.nfavorite;
		itemList.ngroup = src.ngroup;
		itemList.nlink = src.nlink;
		itemList.nblog = src.nblog;
		itemList.nitem = src.nitem;
		itemList.naccess = src.naccess;
		itemList.location = src.location;
		return true;
	}

	/**
	 * Rewrites every column of the row whose id matches; id is set to itself, so the key cannot
	 * change here. Returns the rows changed, 0 when no row has that id.
	 */
	@Override
	public int update(ItemList itemList) throws DataAccessException {
		return jdbcTemplate
				.update("UPDATE ItemList SET id=? , cid=? , hsid=? , type=? , url=? , title=? , description=? , tags=? , category=? , category2=? , category3=? , img=? , protection=? , status=? , submitBy=? , submitDate=? , promoteDate=? , lastUpdateDate=? , score=? , nup=? , ndown=? , ncomment=? , nfavorite=? , ngroup=? , nlink=? , nblog=? , nitem=? , naccess=? , location=?  WHERE id=? ",
						itemList.id, itemList.cid, itemList.hsid, itemList.type, itemList.url, itemList.title, itemList.description, itemList.tags, itemList.category, itemList.category2, itemList.category3, itemList.img, itemList.protection, itemList.status, itemList.submitBy, itemList.submitDate, itemList.promoteDate, itemList.lastUpdateDate, new Integer(itemList.score),
						new Integer(itemList.nup), new Integer(itemList.ndown), new Integer(itemList.ncomment), new Integer(itemList.nfavorite), new Integer(itemList.ngroup), new Integer(itemList.nlink), new Integer(itemList.nblog), new Integer(itemList.nitem), new Integer(itemList.naccess), itemList.location, itemList.id);
	}

	/**
	 * Only itemList.id is read; returns the rows deleted, 0 if none matched.
	 */
	@Override
	public int remove(ItemList itemList) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM ItemList WHERE id=?", itemList.id);
	}

	@Override
	public int removeByKey(String id) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM ItemList WHERE id=?", id);
	}

	/**
	 * Returns the count of matching rows rather than a boolean, so 0 means absent.
	 */
	@Override
	public int existsByKey(String id) throws DataAccessException {
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ItemList WHERE id=?", Integer.class, id);
	}

	/**
	 * Returns every row unpaged; an empty table gives an empty list.
	 */
	@Override
	public List<ItemList> selectAll() throws DataAccessException {
		return jdbcTemplate
				.query("SELECT id, cid, hsid, type, url, title, description, tags, category, category2, category3, img, protection, status, submitBy, submitDate, promoteDate, lastUpdateDate, score, nup, ndown, ncomment, nfavorite, ngroup, nlink, nblog, nitem, naccess, location FROM ItemList", MAPPER_ItemList);
	}

	/**
	 * Returns null rather than throwing when no row has the id.
	 */
	@Override
	public ItemList findByPKId(String id) throws DataAccessException {
		List<ItemList> list = jdbcTemplate
				.query("SELECT id,cid,hsid,type,url,title,description,tags,category,category2,category3,img,protection,status,submitBy,submitDate,promoteDate,lastUpdateDate,score,nup,ndown,ncomment,nfavorite,ngroup,nlink,nblog,nitem,naccess,location FROM ItemList WHERE id=?", MAPPER_ItemList,
						id);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Looks up by the cid and hsid pair; if several rows share the pair, the first one the
	 * database returns wins.
	 */
	@Override
	public ItemList findByPKCidHsid(String cid, String hsid) throws DataAccessException {
		List<ItemList> list = jdbcTemplate
				.query("SELECT id,cid,hsid,type,url,title,description,tags,category,category2,category3,img,protection,status,submitBy,submitDate,promoteDate,lastUpdateDate,score,nup,ndown,ncomment,nfavorite,ngroup,nlink,nblog,nitem,naccess,location FROM ItemList WHERE cid=? AND hsid=?", MAPPER_ItemList,
						cid, hsid);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Any exception from insert propagates; a normal insert that affects other than one row yields
	 * null instead of the object.
	 */
	@Override
	public ItemList create(String id, String cid, String hsid, String type, String url, String title, String description, String tags, String category, String category2, String category3, String img, String protection, String status, String submitBy, Timestamp submitDate,
			Timestamp promoteDate, Timestamp lastUpdateDate, int score, int nup, int ndown, int ncomment, int nfavorite, int ngroup, int nlink, int nblog, int nitem, int naccess, String location) throws DataAccessException {

		ItemList obj = new ItemList();
		obj.id = id;
		obj.cid = cid;
		obj.hsid = hsid;
		obj.type = type;
		obj.url = url;
		obj.title = title;
		obj.description = description;
		obj.tags = tags;
		obj.category = category;
		obj.category2 = category2;
		obj.category3 = category3;
		obj.img = img;
		obj.protection = protection;
		obj.status = status;
		obj.submitBy = submitBy;
		obj.submitDate = submitDate;
		obj.promoteDate = promoteDate;
		obj.lastUpdateDate = lastUpdateDate;
		obj.score = score;
		obj.nup = nup;
		obj.ndown = ndown;
		obj.ncomment = ncomment;
		obj.nfavorite = nfavorite;
		obj.ngroup = ngroup;
		obj.nlink = nlink;
		obj.nblog = nblog;
		obj.nitem = nitem;
		obj.naccess = naccess;
		obj.location = location;
		return (1 == insert(obj) ? obj : null);
	}

	/**
	 * Sets only id, so every other field is inserted with whatever value a new ItemList holds.
	 */
	@Override
	public ItemList create(String id) throws DataAccessException {
		ItemList obj = new ItemList();
		obj.id = id;
		return (1 == insert(obj) ? obj : null);
	}

	/**
	 * There is no ORDER BY, so the rows on each page follow the database's own order; batchSize 50
	 * with offset 100 returns rows 101 to 150. SELECT * relies on the table's column order
	 * matching the mapper's positions.
	 */
	@Override
	public List<ItemList> getLists(int batchSize, int offset) throws DataAccessException {
		return jdbcTemplate.query("SELECT * FROM ItemList  LIMIT ? OFFSET ?", MAPPER_ItemList, batchSize, offset);
	}

	/**
	 * condition goes verbatim after WHERE and must be a complete SQL boolean expression, for
	 * example status='FEATURED'.
	 */
	@Override
	public List<ItemList> getListsByCondition(String condition) throws DataAccessException {
		String sql = "SELECT * FROM ItemList  WHERE  " + condition + "";
		return jdbcTemplate.query(sql, MAPPER_ItemList);
	}

	/**
	 * Highest score first; size 10 with offset 20 returns the 21st to 30th best-scored lists for
	 * that location.
	 */
	@Override
	public List<ItemList> getLists4Site(String location, int size, int offset) throws DataAccessException {
		return jdbcTemplate.query("SELECT * FROM ItemList  WHERE location=? ORDER BY score DESC LIMIT ? OFFSET ?", MAPPER_ItemList, location, size, offset);
	}

	/**
	 * Same ranking and paging, limited to rows whose status is FEATURED.
	 */
	@Override
	public List<ItemList> getLists4SiteFeatured(String location, int size, int offset) throws DataAccessException {
		return jdbcTemplate.query("SELECT * FROM ItemList  WHERE location=? AND status='FEATURED' ORDER BY score DESC LIMIT ? OFFSET ?", MAPPER_ItemList, location, size, offset);
	}

	/**
	 * No ordering is applied, so paging follows the database's row order.
	 */
	@Override
	public List<ItemList> getLists4User(String userId, int size, int offset) throws DataAccessException {
		return jdbcTemplate.query("SELECT * FROM ItemList  WHERE submitBy=? LIMIT ? OFFSET ?", MAPPER_ItemList, userId, size, offset);
	}

	/**
	 * Finds lists that hold the item by joining ListMember on list id where sid is the item.
	 * Columns carry the list prefix so their positions match the mapper and no ListMember columns
	 * enter the result. A list appears once for each ListMember row linking it to the item.
	 */
	@Override
	public List<ItemList> getLists4Item(String itemId, int limit, int offset) throws DataAccessException {
		return jdbcTemplate.query("SELECT list.id, list.cid, list.hsid, list.type, list.url, list.title, list.description, list.tags, list.category, list.category2, list.category3, list.img, list.protection, list.status, list.submitBy, list.submitDate, list.promoteDate, list.lastUpdateDate, list.score, list.nup, list.ndown, list.ncomment, list.nfavorite, list.ngroup, list.nlink, list.nblog, list.nitem, list.naccess, list.location FROM ItemList list JOIN ListMember mem ON  list.id = mem.list WHERE mem.sid=? LIMIT ? OFFSET ?", MAPPER_ItemList, itemId, limit, offset);
	}

	/**
	 * Same join as getLists4Item, further limited to lists submitted by the given user.
	 */
	@Override
	public List<ItemList> getLists4ItemUser(String itemId, String userId, int size, int offset) throws DataAccessException {
		return jdbcTemplate.query("SELECT list.id, list.cid, list.hsid, list.type, list.url, list.title, list.description, list.tags, list.category, list.category2, list.category3, list.img, list.protection, list.status, list.submitBy, list.submitDate, list.promoteDate, list.lastUpdateDate, list.score, list.nup, list.ndown, list.ncomment, list.nfavorite, list.ngroup, list.nlink, list.nblog, list.nitem, list.naccess, list.location FROM ItemList list JOIN ListMember mem ON  list.id = mem.list WHERE mem.sid=? AND list.submitBy=? LIMIT ? OFFSET ?",
				MAPPER_ItemList, itemId, userId, size, offset);
	}

	/**
	 * Same filter as getLists4ItemUser but returns only the list ids, read as strings.
	 */
	@Override
	public List<String> getListIds4ItemUser(String itemId, String userId, int size, int offset) throws DataAccessException {
		return jdbcTemplate.queryForList("SELECT list.id FROM ItemList list JOIN ListMember mem ON  list.id = mem.list WHERE mem.sid=? AND list.submitBy=? LIMIT ? OFFSET ?", String.class, itemId, userId, size, offset);
	}

	/**
	 * condition is wrapped in parentheses so an OR inside it cannot escape the list filter; a OR b
	 * becomes list=? AND ( a OR b ). Returns the sid of each matching member.
	 */
	@Override
	public List<String> getListItems(String list, String condition) throws DataAccessException {
		String sql = "SELECT sid FROM ListMember  WHERE list=? AND ( " + condition + ")";
		return jdbcTemplate.queryForList(sql, String.class, list);
	}

	/**
	 * promoteDate comes from the database's now(), so it follows the database clock. Returns the
	 * rows changed.
	 */
	@Override
	public int promote(String id, int score) throws DataAccessException {
		return jdbcTemplate.update(" UPDATE ItemList SET score=?, promoteDate=now() WHERE id=?", score, id);
	}

	/**
	 * Undoes promote by zeroing the score and clearing promoteDate.
	 */
	@Override
	public int demote(String id) throws DataAccessException {
		return jdbcTemplate.update(" UPDATE ItemList SET score=0, promoteDate=NULL WHERE id=?", id);
	}

	/**
	 * Touches only tags, keyed by itemList.id; other columns keep their stored values.
	 */
	@Override
	public int updateTags(ItemList itemList) throws DataAccessException {
		return jdbcTemplate.update("UPDATE ItemList SET tags=? WHERE id=?", itemList.tags, itemList.id);
	}

	/**
	 * Touches only status, keyed by itemList.id; other columns keep their stored values.
	 */
	@Override
	public int updateStatus(ItemList itemList) throws DataAccessException {
		return jdbcTemplate.update("UPDATE ItemList SET status=? WHERE id=?", itemList.status, itemList.id);
	}

	/**
	 * One stateless instance shared by every query here; it reads columns by position 1 to 29, so
	 * any query it maps must return them in the insert column order.
	 */
	public static final RowMapper<ItemList> MAPPER_ItemList = new RowMapper<ItemList>() {
		@Override
		public ItemList mapRow(ResultSet resultset, int i) throws SQLException {
			ItemList item = new ItemList();
			item.id = resultset.getString(1);
			item.cid = resultset.getString(2);
			item.hsid = resultset.getString(3);
			item.type = resultset.getString(4);
			item.url = resultset.getString(5);
			item.title = resultset.getString(6);
			item.description = resultset.getString(7);
			item.tags = resultset.getString(8);
			item.category = resultset.getString(9);
			item.category2 = resultset.getString(10);
			item.category3 = resultset.getString(11);
			item.img = resultset.getString(12);
			item.protection = resultset.getString(13);
			item.status = resultset.getString(14);
			item.submitBy = resultset.getString(15);
			// getString and getTimestamp return null for SQL NULL, so these fields can be null.
			item.submitDate = resultset.getTimestamp(16);
			item.promoteDate = resultset.getTimestamp(17);
			item.lastUpdateDate = resultset.getTimestamp(18);
			// getInt returns 0 for SQL NULL, so a null score or counter arrives as 0.
			item.score = resultset.getInt(19);
			item.nup = resultset.getInt(20);
			item.ndown = resultset.getInt(21);
			item.ncomment = resultset.getInt(22);
			item.nfavorite = resultset.getInt(23);
			item.ngroup = resultset.getInt(24);
			item.nlink = resultset.getInt(25);
			item.nblog = resultset.getInt(26);
			item.nitem = resultset.getInt(27);
			item.naccess = resultset.getInt(28);
			item.location = resultset.getString(29);
			return item;
		}
	};
}
