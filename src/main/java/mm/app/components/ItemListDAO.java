/*
 * Declares storage operations for ItemList records, keyed by a single id but also findable by the
 * pair cid and hsid. Beyond the full-record methods it returns lists by site, user and item, most
 * with limit and offset paging. Other methods return only ids, or change just the score, tags or
 * status.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface ItemListDAO {
	int insert(ItemList itemList) throws DataAccessException;
	boolean select(ItemList itemList) throws DataAccessException;
	int update(ItemList itemList) throws DataAccessException;
	int remove(ItemList itemList) throws DataAccessException;
	int removeByKey(String id) throws DataAccessException;
	int existsByKey(String id) throws DataAccessException;
	List<ItemList> selectAll() throws DataAccessException;
	ItemList findByPKId(String id) throws DataAccessException;
	/**
	 * Second lookup path: one list chosen by the pair cid and hsid instead of its id.
	 */
	ItemList findByPKCidHsid(String cid, String hsid) throws DataAccessException;
	/**
	 * Takes every column at once; the counters such as nup, ndown and ncomment are plain ints.
	 */
	ItemList create(String id, String cid, String hsid, String type, String url, String title, String description, String tags, String category, String category2, String category3, String img, String protection, String status, String submitBy, Timestamp submitDate, Timestamp promoteDate, Timestamp lastUpdateDate, int score, int nup, int ndown, int ncomment, int nfavorite, int ngroup, int nlink, int nblog, int nitem, int naccess, String location) throws DataAccessException;
	/**
	 * Takes only the id; all other fields are left to the implementation.
	 */
	ItemList create(String id) throws DataAccessException;

	List<ItemList> getLists(int limit, int offset) throws DataAccessException;
	
	/**
	 * Filters by a single condition string and takes no limit or offset, unlike the paged queries
	 * below.
	 */
	List<ItemList> getListsByCondition(String condition) throws DataAccessException;
	List<ItemList> getLists4Site(String site, int limit, int offset) throws DataAccessException;
	/**
	 * Same site filter and paging as getLists4Site, narrowed to featured lists.
	 */
	List<ItemList> getLists4SiteFeatured(String site, int limit, int offset) throws DataAccessException;
	List<ItemList> getLists4User(String userId, int limit, int offset) throws DataAccessException;
	List<ItemList> getLists4Item(String itemId, int limit, int offset) throws DataAccessException;
	/**
	 * Combines the item filter of getLists4Item with a user filter.
	 */
	List<ItemList> getLists4ItemUser(String itemId, String userId, int limit, int offset) throws DataAccessException;
	/**
	 * Same filter and paging as getLists4ItemUser, but returns only the list ids.
	 */
	List<String> getListIds4ItemUser(String itemId, String userId, int limit, int offset) throws DataAccessException;
	/**
	 * Returns the item ids of one list, narrowed by a raw condition string.
	 */
	List<String> getListItems(String listId, String condition) throws DataAccessException;

	/**
	 * Sets the list's score.
	 */
	int promote(String id, int score) throws DataAccessException;
	/**
	 * Takes no score argument, unlike promote.
	 */
	int demote(String id) throws DataAccessException;
	/**
	 * Takes the whole object but, like updateStatus, changes only the column it names.
	 */
	int updateTags(ItemList itemList) throws DataAccessException;
	int updateStatus(ItemList itemList) throws DataAccessException;
	
}
