/*
 * Declares the data-access contract for list membership rows keyed by list and sid. It covers
 * basic insert, select, update and removal, and paged queries that return a list's members as
 * products, shops, users or nested lists. Lookups also go from a sid to the lists that hold it.
 * Paged methods take limit and offset as their last two arguments.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface ListMemberDAO
{
public int insert(ListMember listmember) throws DataAccessException;


public boolean select(ListMember listmember) throws DataAccessException;


public int update(ListMember listmember) throws DataAccessException;


public int remove(ListMember listmember) throws DataAccessException;


public int removeByKey(String list, String sid) throws DataAccessException;


public int existsByKey(String list, String sid) throws DataAccessException;


public List<ListMember> selectAll() throws DataAccessException; 


public List<ListMember> findByList(String list) throws DataAccessException;


public List<ListMember> findBySid(String sid) throws DataAccessException;


public ListMember create(String list, String sid, String submitBy, java.sql.Timestamp submitDate, String status, int nup, int ndown, int score, int num, int sort_index) throws DataAccessException;


public ListMember create(String list, String sid) throws DataAccessException;


public List<String> getListMembers(String list, int limit, int offset)
throws DataAccessException;


public String getDefaultListMember(String list) throws DataAccessException;


/**
 * Returns the largest sort index as a String, not a number.
 */
public String getMaxSortIndex(String list) throws DataAccessException;


// count product in a list
public Integer countListProducts(String list)
throws DataAccessException;


public List<Product> getListProducts(String list, int limit, int offset)
throws DataAccessException;


public List<Shop> getListShops(String list, int limit, int offset)
throws DataAccessException;


public List<Shop> getShopsBySid(String sid, int limit, int offset)
throws DataAccessException;


public List<User> getListUsers(String list, int limit, int offset)
throws DataAccessException;


public List<ItemList> getListLists(String list, int limit, int offset)
throws DataAccessException;


/**
 * getListsForSid has three overloads: by sid and submitter with paging, by sid with paging, and by
 * sid with a condition string instead of paging.
 */
public List<String> getListsForSid(String sid, String submitBy, int limit, int offset)
throws DataAccessException;


public Integer count_Items(String list)
throws DataAccessException;


public List<String> getListsForSid(String sid, int limit, int offset)
throws DataAccessException;


public List<String> getListsForSid(String sid, String condition)
throws DataAccessException;


/**
 * Two delete overloads: one removes a single entry by list and sid, the other takes list alone.
 */
public int delete(String list, String sid)
throws DataAccessException;


public int delete(String list)
throws DataAccessException;


/**
 * Takes num and sortIndex along with the key and the submitter; ListMember defaults these two
 * fields to 1 and 10000.
 */
public int add(String list, String sid, int num, String submitBy, int sortIndex)
throws DataAccessException;


}
