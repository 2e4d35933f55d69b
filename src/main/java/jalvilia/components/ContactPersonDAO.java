package jalvilia.components;

import java.util.List;

import mm.util.v.SI;
import mm.util.v.SSS;

import org.springframework.dao.DataAccessException;

/**
 * Data access for ContactPerson rows. Most queries are scoped by cid, while findByUid and
 * countByUid search by uid alone. The int arguments offset and limit page the results, and errors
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
	 * @param 	pperson
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> findByCidMember(String cid, String pperson) throws DataAccessException;
	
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
	 * @param 	cid
	 * @param 	first_name
	 * @param 	last_name
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> findByName(String cid, String first_name, String last_name) throws DataAccessException;
	
	/**
	 * findByNameEmail
	 * 
	 * @param 	cid
	 * @param 	first_name
	 * @param 	last_name
	 * @param 	email
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> findByNameEmail(String cid, String first_name, String last_name, String email) throws DataAccessException;
	
	/**
	 * findByEmail
	 * 
	 * @param 	cid
	 * @param 	email
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> findByEmail(String cid, String email) throws DataAccessException;
	
	/**
	 * findByPKEmail
	 * 
	 * @param 	cid
	 * @param 	email
	 * @return	ContactPerson
	 */
	public abstract ContactPerson findByPKEmail(String cid, String email) throws DataAccessException;
	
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
	 * @param 	cid
	 * @param 	uid
	 * @param 	title
	 * @param 	first_name
	 * @param 	middle_name
	 * @param 	last_name
	 * @param 	suffix
	 * @param 	nick_name
	 * @param 	company
	 * @param 	job_title
	 * @param 	birthday
	 * @param 	email
	 * @param 	alt_email
	 * @param 	phone_number_1
	 * @param 	phone_number_2
	 * @param 	phone_number_3
	 * @param 	fax
	 * @param 	address_1
	 * @param 	address_2
	 * @param 	city
	 * @param 	state
	 * @param 	zip
	 * @param 	country
	 * @param 	im
	 * @param 	facebook
	 * @param 	twitter
	 * @param 	google
	 * @param 	yahoo
	 * @param 	linkedin
	 * @param 	website
	 * @param 	c_type
	 * @param 	proxy
	 * @param 	created
	 * @param 	refs
	 * @param 	last_update_date
	 * @param 	modified_date
	 * @param 	anniversary
	 * @param 	tags
	 * @param 	img
	 * @param 	critical_notes
	 * @param 	workflows
	 * @param 	attrs
	 * @param 	status
	 * @param 	config
	 * @param 	description
	 * @param 	createdBy
	 * @return	ContactPerson
	 */
	public abstract ContactPerson create(String id, String cid, String uid, String title, String first_name, String middle_name, String last_name, String suffix, String nick_name, String company, String job_title, java.sql.Date birthday, String email, String alt_email, String phone_number_1, String phone_number_2, String phone_number_3, String fax, String address_1, String address_2, String city, String state, String zip, String country, String im, String facebook, String twitter, String google, String yahoo, String linkedin, String website, String c_type, String proxy, java.sql.Timestamp created, String refs, java.sql.Timestamp last_update_date, java.sql.Timestamp modified_date, java.sql.Date anniversary, String tags, String img, String critical_notes, String workflows, String attrs, String status, String config, String description, String createdBy) throws DataAccessException;
	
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
	 * @param 	cid
	 * @param 	name
	 * @param 	offset
	 * @param 	limit
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> getContactsByName(String cid, String name, int offset, int limit) throws DataAccessException;
	
	/**
	 * getContactsByNames
	 * 
	 * @param 	cid
	 * @param 	first_name
	 * @param 	last_name
	 * @param 	name
	 * @param 	offset
	 * @param 	limit
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> getContactsByNames(String cid, String first_name, String last_name, String name, int offset, int limit) throws DataAccessException;
	
	/**
	 * searchContacts
	 * 
	 * @param 	cid
	 * @param 	keyword
	 * @param 	offset
	 * @param 	limit
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> searchContacts(String cid, String keyword, int offset, int limit) throws DataAccessException;
	
	/**
	 * countContactsByCondition
	 * 
	 * @param 	cid
	 * @param 	condition
	 * @return	java.lang.Integer
	 */
	public abstract Integer countContactsByCondition(final String cid, final String condition) throws DataAccessException;
	
	/**
	 * countContactsByCreated
	 * 
	 * @param 	type
	 * @param 	cid
	 * @param 	start
	 * @param 	end
	 * @return	java.lang.Integer
	 */
	public abstract Integer countContactsByCreated(final String type, final String cid, final java.sql.Timestamp start, final java.sql.Timestamp end) throws DataAccessException;
	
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
	 * @param 	cid
	 * @param 	condition
	 * @param 	offset
	 * @param 	limit
	 * @param 	string_filter
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> getContactsByCondition(String cid, String condition, int offset, int limit, String string_filter) throws DataAccessException;
	
	/**
	 * countContactsByReferralPrefix
	 * 
	 * @param 	cid
	 * @param 	prefix
	 * @return	java.lang.Integer
	 */
	public abstract Integer countContactsByReferralPrefix(final String cid, final String prefix) throws DataAccessException;
	
	/**
	 * getContactsByReferralPrefix
	 * 
	 * @param 	cid
	 * @param 	prefix
	 * @param 	offset
	 * @param 	limit
	 * @param 	string_filter
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> getContactsByReferralPrefix(String cid, String prefix, int offset, int limit, String string_filter) throws DataAccessException;
	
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
	 * @param 	offset
	 * @param 	limit
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> getByCid(final String cid, int offset, int limit) throws DataAccessException;
	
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
	 * @param 	offset
	 * @param 	limit
	 * @return	java.util.List
	 */
	public abstract List<ContactPerson> getAll(int offset, int limit) throws DataAccessException;
	
	/**
	 * remove
	 * 
	 * @param 	id
	 * @param 	cid
	 * @return	int
	 */
	public abstract int remove(String id, String cid) throws DataAccessException;
	
	/**
	 * set_migrated_IDS
	 * 
	 * @param 	id
	 * @param 	hcid
	 * @param 	huid
	 * @param 	cid
	 * @param 	uid
	 * @return	int
	 */
	public abstract int set_migrated_IDS(String id, String hcid, String huid, String cid, String uid) throws DataAccessException;
	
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
	 * @param 	cid
	 * @param 	offset
	 * @param 	limit
	 * @return	java.util.List
	 */
	public abstract List<Company> getCompanies(String cid, int offset, int limit) throws DataAccessException;
	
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
	 * @param 	uid
	 * @param 	first_name
	 * @param 	last_name
	 * @return	int
	 */
	public abstract int set_name_by_uid(String uid, String first_name, String last_name) throws DataAccessException;
	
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
