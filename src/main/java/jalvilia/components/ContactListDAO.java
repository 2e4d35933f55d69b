package jalvilia.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Data access for ContactList rows plus their members and campaigns. Database errors surface as
 * unchecked DataAccessException.
 */
public interface ContactListDAO
{
	/**
	 * insert
	 * 
	 * @param 	instance
	 * @return	int
	 */
	public abstract int insert(ContactList instance) throws DataAccessException;
	
	/**
	 * select
	 * 
	 * @param 	instance
	 * @return	boolean
	 */
	public abstract boolean select(ContactList instance) throws DataAccessException;
	
	/**
	 * update
	 * 
	 * @param 	instance
	 * @return	int
	 */
	public abstract int update(ContactList instance) throws DataAccessException;
	
	/**
	 * delete
	 * 
	 * @param 	instance
	 * @return	int
	 */
	public abstract int remove(ContactList instance) throws DataAccessException;
	
	/**
	 * delete
	 * 
	 * @param 	id
	 * @return	int
	 */
	public abstract int removeByKey(String id) throws DataAccessException;
	
	/**
	 * exist
	 * 
	 * @param 	id
	 * @return	int
	 */
	public abstract int existsByKey(String id) throws DataAccessException;
	
	/**
	 * selectAll
	 * 
	 * @return	java.util.List
	 */
	public abstract List<ContactList> selectAll() throws DataAccessException;
	
	/**
	 * findByPK
	 * 
	 * @param 	id
	 * @return	ContactList
	 */
	public abstract ContactList findByPK(String id) throws DataAccessException;
	
	/**
	 * findByCid
	 * 
	 * @param 	cid
	 * @return	java.util.List
	 */
	public abstract List<ContactList> findByCid(String cid) throws DataAccessException;
	
	/**
	 * create
	 * 
	 * @param 	id
	 * @param 	name
	 * @param 	cid
	 * @param 	createdBy
	 * @param 	created
	 * @param 	lastUpdateDate
	 * @param 	status
	 * @param 	config
	 * @param 	description
	 * @param 	attrs
	 * @return	ContactList
	 */
	public abstract ContactList create(String id, String name, String cid, String createdBy, java.sql.Timestamp created, java.sql.Timestamp lastUpdateDate, String status, String config, String description, String attrs) throws DataAccessException;
	
	/**
	 * create
	 * 
	 * @param 	id
	 * @return	ContactList
	 */
	public abstract ContactList create(String id) throws DataAccessException;
	
	/**
	 * countContacts
	 * 
	 * @param 	lid
	 * @param 	cid
	 * @return	java.lang.Integer
	 */
	public abstract Integer countContacts(final String lid, final String cid) throws DataAccessException;
	
	/**
	 * getContacts
	 * 
	 * @param 	lid
	 * @param 	cid
	 * @param 	limit
	 * @param 	offset
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> getContacts(final String lid, final String cid, int limit, int offset) throws DataAccessException;
	
	/**
	 * getContactListsByContact
	 * 
	 * @param 	contact_id
	 * @return	java.util.List
	 */
	public abstract List<ContactList> getContactListsByContact(String contact_id) throws DataAccessException;
	
	/**
	 * getCampaigns
	 * 
	 * @param 	lid
	 * @param 	cid
	 * @param 	limit
	 * @param 	offset
	 * @return	java.util.List
	 */
	public abstract List<MarketingCampaign> getCampaigns(final String lid, final String cid, int limit, int offset) throws DataAccessException;
	
	/**
	 * getNameById
	 * 
	 * @param 	id
	 * @return	java.lang.String
	 */
	public abstract String getNameById(String id) throws DataAccessException;
	
	/**
	 * countContacts
	 * 
	 * @param 	lid
	 * @return	java.lang.Integer
	 */
	public abstract Integer countContacts(final String lid) throws DataAccessException;
	
	/**
	 * countCampaigns
	 * 
	 * @param 	lid
	 * @return	java.lang.Integer
	 */
	public abstract Integer countCampaigns(final String lid) throws DataAccessException;
	
	/**
	 * Writes only the attrs column. Pair it with ContactList.SET, which changes only the in-memory
	 * string.
	 */
	public abstract int updateAttrs(ContactList instance) throws DataAccessException;
}
