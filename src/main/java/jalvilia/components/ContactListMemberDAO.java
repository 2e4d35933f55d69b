package jalvilia.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Data access for list memberships, addressed by the composite key list_id plus contact_id.
 * Failures are unchecked DataAccessException.
 */
public interface ContactListMemberDAO
{
	/**
	 * insert
	 * 
	 * @param 	instance
	 * @return	int
	 */
	public abstract int insert(ContactListMember instance) throws DataAccessException;
	
	/**
	 * select
	 * 
	 * @param 	instance
	 * @return	boolean
	 */
	public abstract boolean select(ContactListMember instance) throws DataAccessException;
	
	/**
	 * update
	 * 
	 * @param 	instance
	 * @return	int
	 */
	public abstract int update(ContactListMember instance) throws DataAccessException;
	
	/**
	 * delete
	 * 
	 * @param 	instance
	 * @return	int
	 */
	public abstract int remove(ContactListMember instance) throws DataAccessException;
	
	/**
	 * delete
	 * 
	 * @param 	list_id
	 * @param 	contact_id
	 * @return	int
	 */
	public abstract int removeByKey(String list_id, String contact_id) throws DataAccessException;
	
	/**
	 * exist
	 * 
	 * @param 	list_id
	 * @param 	contact_id
	 * @return	int
	 */
	public abstract int existsByKey(String list_id, String contact_id) throws DataAccessException;
	
	/**
	 * selectAll
	 * 
	 * @return	java.util.List
	 */
	public abstract List<ContactListMember> selectAll() throws DataAccessException;
	
	/**
	 * create
	 * 
	 * @param 	list_id
	 * @param 	contact_id
	 * @param 	cid
	 * @param 	tag
	 * @param 	createdBy
	 * @param 	created
	 * @return	ContactListMember
	 */
	public abstract ContactListMember create(String list_id, String contact_id, String cid, String tag, String createdBy, java.sql.Timestamp created) throws DataAccessException;
	
	/**
	 * create
	 * 
	 * @param 	list_id
	 * @param 	contact_id
	 * @return	ContactListMember
	 */
	public abstract ContactListMember create(String list_id, String contact_id) throws DataAccessException;
}
