package jalvilia.components;

import java.util.List;

import mm.util.v.SI;
import mm.util.v.SSS;

import org.springframework.dao.DataAccessException;

/**
 * Data access for ContactPerson rows. Most queries are scoped by cid, while findByUid and
 * countByUid search by uid alone. The int arguments limit and offset page the results, and errors
 * are unchecked DataAccessException.
 */
public interface ContactPersonDAO
{
	/**
	 * insert
	 * 
	 * @param 	instance
	 * @return	int
	 */
	public abstract int insert(ContactPerson instance) throws DataAccessException;
	
	/**
	 * select
	 * 
	 * @param 	instance
	 * @return	boolean
	 */
	public abstract boolean select(ContactPerson instance) throws DataAccessException;
	
	/**
	 * update
	 * 
	 * @param 	instance
	 * @return	int
	 */
	public abstract int update(ContactPerson instance) throws DataAccessException;
	
	/**
	 * delete
	 * 
	 * @param 	instance
	 * @return	int
	 */
	public abstract int remove(ContactPerson instance) throws DataAccessException;
	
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
	public abstract List<ContactPerson> selectAll() throws DataAccessException;
	
	/**
	 * findByPK
	 * 
	 * @param 	id
	 * @return	ContactPerson
	 */
	public abstract ContactPerson findByPK(String id) throws DataAccessException;
	
	/**
	 * findByPKUidCid
	 * 
	 * @param 	uid
	 * @param 	cid
	 * @return	ContactPerson
	 */
	public abstract ContactPerson findByPKUidCid(String uid, String cid) throws DataAccessException;
	
	/**
	 * findByCidMember
	 * 
	 * @param 	cid
	 * @param 	member_id
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> findByCidMember(String cid, String member_id) throws DataAccessException;
	
	/**
	 * findByCid
	 * 
	 * @param 	cid
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> findByCid(String cid) throws DataAccessException;
	
	/**
	 * findByUid
	 * 
	 * @param 	uid
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> findByUid(String uid) throws DataAccessException;
	
	/**
	 * findByName
	 * 
	 * @param 	first_name
	 * @param 	last_name
	 * @param 	cid
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> findByName(String first_name, String last_name, String cid) throws DataAccessException;
	
	/**
	 * findByNameEmail
	 * 
	 * @param 	first_name
	 * @param 	last_name
	 * @param 	email
	 * @param 	cid
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> findByNameEmail(String first_name, String last_name, String email, String cid) throws DataAccessException;
	
	/**
	 * findByEmail
	 * 
	 * @param 	email
	 * @param 	cid
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> findByEmail(String email, String cid) throws DataAccessException;
	
	/**
	 * findByPKEmail
	 * 
	 * @param 	email
	 * @param 	cid
	 * @return	ContactPerson
	 */
	public abstract ContactPerson findByPKEmail(String email, String cid) throws DataAccessException;
	
	/**
	 * findByCidProxyType
	 * 
	 * @param 	cid
	 * @param 	proxy
	 * @param 	type
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> findByCidProxyType(String cid, String proxy, String type) throws DataAccessException;
	
	/**
	 * findByPKRefs
	 * 
	 * @param 	cid
	 * @param 	refs
	 * @return	ContactPerson
	 */
	public abstract ContactPerson findByPKRefs(String cid, String refs) throws DataAccessException;
	
	/**
	 * create
	 * 
	 * @param 	id
	 * @param 	uid
	 * @param 	cid
	 * @param 	last_name
	 * @param 	first_name
	 * @param 	middle_name
	 * @param 	preferred_name
	 * @param 	alt_names
	 * @param 	salutation
	 * @param 	suffix
	 * @param 	gender
	 * @param 	birthday
	 * @param 	marriage_status
	 * @param 	email
	 * @param 	alt_email
	 * @param 	phone_number_3
	 * @param 	phone_number_2
	 * @param 	phone_number_1
	 * @param 	fax
	 * @param 	address
	 * @param 	county
	 * @param 	city
	 * @param 	state
	 * @param 	country
	 * @param 	zipcode
	 * @param 	company
	 * @param 	job_title
	 * @param 	web_page
	 * @param 	notes
	 * @param 	lang
	 * @param 	member_id
	 * @param 	member_type
	 * @param 	createdBy
	 * @param 	created
	 * @param 	modifiedBy
	 * @param 	modified
	 * @param 	accessed
	 * @param 	effective_date
	 * @param 	refs
	 * @param 	type
	 * @param 	status
	 * @param 	proxy
	 * @param 	tags
	 * @param 	img
	 * @param 	critical_notes
	 * @param 	workflows
	 * @param 	attrs
	 * @return	ContactPerson
	 */
	public abstract ContactPerson create(String id, String uid, String cid, String last_name, String first_name, String middle_name, String preferred_name, String alt_names, String salutation, String suffix, String gender, java.sql.Date birthday, String marriage_status, String email, String alt_email, String phone_number_3, String phone_number_2, String phone_number_1, String fax, String address, String county, String city, String state, String country, String zipcode, String company, String job_title, String web_page, String notes, String lang, String member_id, String member_type, String createdBy, java.sql.Timestamp created, String modifiedBy, java.sql.Timestamp modified, java.sql.Timestamp accessed, java.sql.Date effective_date, String refs, String type, String status, String proxy, String tags, String img, String critical_notes, String workflows, String attrs) throws DataAccessException;
	
	/**
	 * create
	 * 
	 * @param 	id
	 * @return	ContactPerson
	 */
	public abstract ContactPerson create(String id) throws DataAccessException;
	
	/**
	 * getContacts
	 * 
	 * @param 	cid
	 * @return	java.util.List
	 */
	public abstract List<SSS> getContacts(String cid) throws DataAccessException;
	
	/**
	 * getContactsByName
	 * 
	 * @param 	name
	 * @param 	cid
	 * @param 	limit
	 * @param 	offset
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> getContactsByName(String name, String cid, int limit, int offset) throws DataAccessException;
	
	/**
	 * getContactsByNames
	 * 
	 * @param 	altNames
	 * @param 	firstName
	 * @param 	lastName
	 * @param 	cid
	 * @param 	limit
	 * @param 	offset
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> getContactsByNames(String altNames, String firstName, String lastName, String cid, int limit, int offset) throws DataAccessException;
	
	/**
	 * searchContacts
	 * 
	 * @param 	pattern
	 * @param 	cid
	 * @param 	limit
	 * @param 	offset
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> searchContacts(String pattern, String cid, int limit, int offset) throws DataAccessException;
	
	/**
	 * countContactsByCondition
	 * 
	 * @param 	condition
	 * @param 	cid
	 * @return	java.lang.Integer
	 */
	public abstract Integer countContactsByCondition(final String condition, final String cid) throws DataAccessException;
	
	/**
	 * countContactsByCreated
	 * 
	 * @param 	cid
	 * @param 	createdBy
	 * @param 	createdFrom
	 * @param 	createdTo
	 * @return	java.lang.Integer
	 */
	public abstract Integer countContactsByCreated(final String cid, final String createdBy, final java.sql.Timestamp createdFrom, final java.sql.Timestamp createdTo) throws DataAccessException;
	
	/**
	 * countContactsByCreated
	 * 
	 * @param 	cid
	 * @param 	start
	 * @param 	end
	 * @return	java.util.List
	 */
	public abstract List<SI> countContactsByCreated(final String cid, final java.sql.Timestamp start, final java.sql.Timestamp end) throws DataAccessException;
	
	/**
	 * getContactsByCondition
	 * 
	 * @param 	condition
	 * @param 	cid
	 * @param 	limit
	 * @param 	offset
	 * @param 	order
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> getContactsByCondition(String condition, String cid, int limit, int offset, String order) throws DataAccessException;
	
	/**
	 * countContactsByReferralPrefix
	 * 
	 * @param 	by_id
	 * @param 	cid
	 * @return	java.lang.Integer
	 */
	public abstract Integer countContactsByReferralPrefix(final String by_id, final String cid) throws DataAccessException;
	
	/**
	 * getContactsByReferralPrefix
	 * 
	 * @param 	by_id
	 * @param 	cid
	 * @param 	limit
	 * @param 	offset
	 * @param 	order
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> getContactsByReferralPrefix(String by_id, String cid, int limit, int offset, String order) throws DataAccessException;
	
	/**
	 * countByCid
	 * 
	 * @param 	cid
	 * @return	java.lang.Integer
	 */
	public abstract Integer countByCid(final String cid) throws DataAccessException;
	
	/**
	 * countByUid
	 * 
	 * @param 	uid
	 * @return	java.lang.Integer
	 */
	public abstract Integer countByUid(final String uid) throws DataAccessException;
	
	/**
	 * getByCid
	 * 
	 * @param 	cid
	 * @param 	limit
	 * @param 	offset
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> getByCid(final String cid, int limit, int offset) throws DataAccessException;
	
	/**
	 * getContactCountsByType
	 * 
	 * @param 	cid
	 * @return	java.util.List
	 */
	public abstract List<SI> getContactCountsByType(String cid) throws DataAccessException;
	
	/**
	 * getContactCountsByTag
	 * 
	 * @param 	cid
	 * @param 	tag
	 * @return	java.lang.Integer
	 */
	public abstract Integer getContactCountsByTag(final String cid, final String tag) throws DataAccessException;
	
	/**
	 * getAll
	 * 
	 * @param 	limit
	 * @param 	offset
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> getAll(int limit, int offset) throws DataAccessException;
	
	/**
	 * remove
	 * 
	 * @param 	cid
	 * @param 	id
	 * @return	int
	 */
	public abstract int remove(String cid, String id) throws DataAccessException;
	
	/**
	 * set_migrated_IDS
	 * 
	 * @param 	old_id
	 * @param 	new_id
	 * @param 	uid
	 * @param 	cid
	 * @param 	email
	 * @return	int
	 */
	public abstract int set_migrated_IDS(String old_id, String new_id, String uid, String cid, String email) throws DataAccessException;
	
	/**
	 * getIdByCidUid
	 * 
	 * @param 	cid
	 * @param 	uid
	 * @return	java.lang.String
	 */
	public abstract String getIdByCidUid(String cid, String uid) throws DataAccessException;
	
	/**
	 * getCompanies
	 * 
	 * @param 	uid
	 * @param 	limit
	 * @param 	offset
	 * @return	java.util.List
	 */
	public abstract List<Company> getCompanies(String uid, int limit, int offset) throws DataAccessException;
	
	/**
	 * set_data_by_id
	 * 
	 * @param 	id
	 * @param 	data
	 * @return	int
	 */
	public abstract int set_data_by_id(String id, String data) throws DataAccessException;
	
	/**
	 * set_name_by_uid
	 * 
	 * @param 	first_name
	 * @param 	last_name
	 * @param 	uid
	 * @return	int
	 */
	public abstract int set_name_by_uid(String first_name, String last_name, String uid) throws DataAccessException;
	
	/**
	 * get_data_by_id
	 * 
	 * @param 	id
	 * @return	java.lang.String
	 */
	public abstract String get_data_by_id(String id) throws DataAccessException;
	
	/**
	 * get_proxy
	 * 
	 * @param 	cid
	 * @param 	uid
	 * @return	java.lang.String
	 */
	public abstract String get_proxy(String cid, String uid) throws DataAccessException;
	
	/**
	 * getContactWorkflowByStep
	 * 
	 * @param 	cid
	 * @param 	step_id
	 * @return	java.util.List
	 */
	public abstract List<ContactWorkflow> getContactWorkflowByStep(final String cid, final String step_id) throws DataAccessException;
	
	/**
	 * getContactPersonByStep
	 * 
	 * @param 	cid
	 * @param 	step_id
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> getContactPersonByStep(final String cid, final String step_id) throws DataAccessException;
	
	/**
	 * Writes only uid. The updateX methods that follow each change a single column, so a caller
	 * can modify one field without loading and resaving the whole row.
	 */
	public abstract int updateUid(ContactPerson instance) throws DataAccessException;
	
	public abstract int updateEmail(ContactPerson instance) throws DataAccessException;
	
	public abstract int updateAlt_email(ContactPerson instance) throws DataAccessException;
	
	public abstract int updatePhone_number_3(ContactPerson instance) throws DataAccessException;
	
	public abstract int updatePhone_number_2(ContactPerson instance) throws DataAccessException;
	
	public abstract int updatePhone_number_1(ContactPerson instance) throws DataAccessException;
	
	public abstract int updateFax(ContactPerson instance) throws DataAccessException;
	
	public abstract int updateState(ContactPerson instance) throws DataAccessException;
	
	/**
	 * Writes only refs. Note that findByPKRefs looks contacts up by cid and refs, so changing refs
	 * changes what that lookup returns.
	 */
	public abstract int updateRefs(ContactPerson instance) throws DataAccessException;
	
	/**
	 * Writes only proxy, which findByCidProxyType filters on together with cid and type.
	 */
	public abstract int updateProxy(ContactPerson instance) throws DataAccessException;
	
	/**
	 * Writes only tags. getContactCountsByTag counts contacts by cid and tag.
	 */
	public abstract int updateTags(ContactPerson instance) throws DataAccessException;
	
	public abstract int updateImg(ContactPerson instance) throws DataAccessException;
	
	public abstract int updateCritical_notes(ContactPerson instance) throws DataAccessException;
	
	/**
	 * Writes only workflows. Step lookups go through getContactWorkflowByStep and
	 * getContactPersonByStep instead.
	 */
	public abstract int updateWorkflows(ContactPerson instance) throws DataAccessException;
	
	/**
	 * Writes only the attrs column.
	 */
	public abstract int updateAttrs(ContactPerson instance) throws DataAccessException;
}
