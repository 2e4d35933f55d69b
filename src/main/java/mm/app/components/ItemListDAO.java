package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Data access for item lists; a list can be found by id or by the (cid, hsid) pair.
 */
public interface ItemListDAO {
	int insert(ItemList itemList) throws DataAccessException;
	boolean select(ItemList itemList) throws DataAccessException;
	int update(ItemList itemList) throws DataAccessException;
	int remove(ItemList itemList) throws DataAccessException;
	int removeByKey(String id) throws DataAccessException;
	int existsByKey(String id) throws DataAccessException;
	List<ItemList> selectAll() throws DataAccessException;
	ItemList findByPKId(String id) throws DataAccessException;
	ItemList findByPKCidHsid(String cid, String hsid) throws DataAccessException;
	/**
	 * Full-field create. The many int counters are positional, so argument order must match
	 * exactly.
	 */
	ItemList create(String id, String cid, String hsid, String name, String description, String img_url, String tags, String lang, String status, String user_id, String creator, String updater, String slug, String country, String category, Timestamp created, Timestamp updated, Timestamp expires, int hits, int views, int likes, int shares, int comments, int rank, int weight, int seq, int priority, int level, String notes) throws DataAccessException;
	ItemList create(String id) throws DataAccessException;

	List<ItemList> getLists(int limit, int offset) throws DataAccessException;
	
	/**
	 * Takes a raw condition string rather than bound parameters.
	 */
	List<ItemList> getListsByCondition(String condition) throws DataAccessException;
	List<ItemList> getLists4Site(String site, int limit, int offset) throws DataAccessException;
	List<ItemList> getLists4SiteFeatured(String site, int limit, int offset) throws DataAccessException;
	List<ItemList> getLists4User(String userId, int limit, int offset) throws DataAccessException;
	List<ItemList> getLists4Item(String itemId, int limit, int offset) throws DataAccessException;
	List<ItemList> getLists4ItemUser(String itemId, String userId, int limit, int offset) throws DataAccessException;
	/**
	 * Like getLists4ItemUser, but returns only list ids.
	 */
	List<String> getListIds4ItemUser(String itemId, String userId, int limit, int offset) throws DataAccessException;
	/**
	 * Returns the item ids of one list, narrowed by userId.
	 */
	List<String> getListItems(String listId, String condition) throws DataAccessException;

	/**
	 * Sets the list's level.
	 */
	int promote(String id, int level) throws DataAccessException;
	/**
	 * Takes no level argument, unlike promote.
	 */
	int demote(String id) throws DataAccessException;
	int updateTags(ItemList itemList) throws DataAccessException;
	int updateStatus(ItemList itemList) throws DataAccessException;
	
}
