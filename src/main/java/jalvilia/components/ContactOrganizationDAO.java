package jalvilia.components;

import java.util.List;

import mm.util.v.SSS;

import org.springframework.dao.DataAccessException;

/**
 * Data access for ContactOrganization rows. The single-column update methods below change only the
 * named field, so concurrent edits to other fields are not overwritten.
 */
public interface ContactOrganizationDAO
{
	/**
	 * insert
	 * 
	 * @param 	instance
	 * @return	int
	 */
	public abstract int insert(ContactOrganization instance) throws DataAccessException;
	
	/**
	 * select
	 * 
	 * @param 	instance
	 * @return	boolean
	 */
	public abstract boolean select(ContactOrganization instance) throws DataAccessException;
	
	/**
	 * update
	 * 
	 * @param 	instance
	 * @return	int
	 */
	public abstract int update(ContactOrganization instance) throws DataAccessException;
	
	/**
	 * delete
	 * 
	 * @param 	instance
	 * @return	int
	 */
	public abstract int remove(ContactOrganization instance) throws DataAccessException;
	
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
	public abstract List<ContactOrganization> selectAll() throws DataAccessException;
	
	/**
	 * findByPK
	 * 
	 * @param 	id
	 * @return	ContactOrganization
	 */
	public abstract ContactOrganization findByPK(String id) throws DataAccessException;
	
	/**
	 * findByCid
	 * 
	 * @param 	cid
	 * @return	java.util.List
	 */
	public abstract List<ContactOrganization> findByCid(String cid) throws DataAccessException;
	
	/**
	 * create
	 * 
	 * @param 	id
	 * @param 	cid
	 * @param 	name
	 * @param 	im
	 * @param 	email
	 * @param 	facebook
	 * @param 	twitter
	 * @param 	google
	 * @param 	yahoo
	 * @param 	phone
	 * @param 	address
	 * @param 	county
	 * @param 	city
	 * @param 	state
	 * @param 	country
	 * @param 	zipcode
	 * @param 	tags
	 * @param 	description
	 * @param 	lang
	 * @param 	data
	 * @param 	createdBy
	 * @param 	createdDate
	 * @param 	lastAccessDate
	 * @param 	lastUpdateDate
	 * @param 	status
	 * @param 	critical_notes
	 * @param 	attrs
	 * @return	ContactOrganization
	 */
	public abstract ContactOrganization create(String id, String cid, String name, String im, String email, String facebook, String twitter, String google, String yahoo, String phone, String address, String county, String city, String state, String country, String zipcode, String tags, String description, String lang, String data, String createdBy, java.sql.Timestamp createdDate, java.sql.Timestamp lastAccessDate, java.sql.Timestamp lastUpdateDate, String status, String critical_notes, String attrs) throws DataAccessException;
	
	/**
	 * create
	 * 
	 * @param 	id
	 * @return	ContactOrganization
	 */
	public abstract ContactOrganization create(String id) throws DataAccessException;
	
	/**
	 * getContacts
	 * 
	 * @param 	cid
	 * @return	java.util.List
	 */
	public abstract List<SSS> getContacts(String cid) throws DataAccessException;
	
	/**
	 * remove
	 * 
	 * @param 	cid
	 * @param 	id
	 * @return	int
	 */
	public abstract int remove(String cid, String id) throws DataAccessException;
	
	/**
	 * Writes only im. Each updateX below writes only its own column from the given instance.
	 */
	public abstract int updateIm(ContactOrganization instance) throws DataAccessException;
	
	public abstract int updateEmail(ContactOrganization instance) throws DataAccessException;
	
	public abstract int updateFacebook(ContactOrganization instance) throws DataAccessException;
	
	public abstract int updateTwitter(ContactOrganization instance) throws DataAccessException;
	
	public abstract int updateGoogle(ContactOrganization instance) throws DataAccessException;
	
	public abstract int updateYahoo(ContactOrganization instance) throws DataAccessException;
	
	public abstract int updatePhone(ContactOrganization instance) throws DataAccessException;
	
	/**
	 * Writes only critical_notes and leaves every other column untouched.
	 */
	public abstract int updateCritical_notes(ContactOrganization instance) throws DataAccessException;
}
