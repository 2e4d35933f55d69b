package jalvilia.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Data access for Company rows. Every method may throw Spring's unchecked DataAccessException, so
 * callers see database failures without a checked exception in the signature.
 */
public interface CompanyDAO
{
	/**
	 * insert
	 * 
	 * @param 	instance
	 * @return	int
	 */
	public abstract int insert(Company instance) throws DataAccessException;
	
	/**
	 * select
	 * 
	 * @param 	instance
	 * @return	boolean
	 */
	public abstract boolean select(Company instance) throws DataAccessException;
	
	/**
	 * update
	 * 
	 * @param 	instance
	 * @return	int
	 */
	public abstract int update(Company instance) throws DataAccessException;
	
	/**
	 * delete
	 * 
	 * @param 	instance
	 * @return	int
	 */
	public abstract int remove(Company instance) throws DataAccessException;
	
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
	public abstract List<Company> selectAll() throws DataAccessException;
	
	/**
	 * Looks up one Company by its cid value rather than by id. Separate from select, which fills
	 * in a passed instance and reports success as a boolean.
	 */
	public abstract Company findByPKCid(String cid) throws DataAccessException;
	
	/**
	 * Looks up one Company by its hcid value. Kept apart from findByPKCid because the two keys are
	 * separate columns.
	 */
	public abstract Company findByPKHcid(String hcid) throws DataAccessException;
	
	/**
	 * 
	 * @param cid
	 * @param hcid
	 * @param name
	 * @param description
	 * @param status
	 * @param createdDate
	 * @param lastAccessDate
	 * @param lastUpdateDate
	 * @param ctype
	 * @param tags
	 * @param attrs
	 * @return Company
	 */
	public abstract Company create(String cid, String hcid, String name, String description, String status, java.sql.Timestamp createdDate, java.sql.Timestamp lastAccessDate, java.sql.Timestamp lastUpdateDate, String ctype, String tags, String attrs) throws DataAccessException;
	
	/**
	 * 
	 * @param id
	 * @return Company
	 */
	public abstract Company create(String id) throws DataAccessException;
	
	/**
	 * getCompanyName
	 * 
	 * @param 	id
	 * @return	java.lang.String
	 */
	public abstract String getCompanyName(String id) throws DataAccessException;
	
	/**
	 * getAllByIds
	 * 
	 * @param 	ids
	 * @return	java.util.List
	 */
	public abstract List<Company> getAllByIds(String ids) throws DataAccessException;
	
	/**
	 * getAll
	 * 
	 * @param 	condition
	 * @param 	limit
	 * @param 	offset
	 * @return	java.util.List
	 */
	public abstract List<Company> getAll(String condition, int limit, int offset) throws DataAccessException;
	
	/**
	 * count
	 * 
	 * @param 	condition
	 * @return	java.lang.Integer
	 */
	public abstract Integer count(final String condition) throws DataAccessException;
	
	/**
	 * searchByName
	 * 
	 * @param 	name
	 * @param 	limit
	 * @param 	offset
	 * @return	java.util.List
	 */
	public abstract List<Company> searchByName(String name, int limit, int offset) throws DataAccessException;
	
	/**
	 * setDeleted
	 * 
	 * @param 	id
	 * @return	int
	 */
	public abstract int setDeleted(String id) throws DataAccessException;
	
	/**
	 * setAllDocsetDeleted
	 * 
	 * @param 	id
	 * @return	int
	 */
	public abstract int setAllDocsetDeleted(String id) throws DataAccessException;
	
	/**
	 * set_configs
	 * 
	 * @param 	id
	 * @param 	configs
	 * @return	int
	 */
	public abstract int set_configs(String id, String configs) throws DataAccessException;
	
	/**
	 * get_configs
	 * 
	 * @param 	id
	 * @return	java.lang.String
	 */
	public abstract String get_configs(String id) throws DataAccessException;
	
	/**
	 * set_draft_file_list
	 * 
	 * @param 	id
	 * @param 	draftFileList
	 * @return	int
	 */
	public abstract int set_draft_file_list(String id, String draftFileList) throws DataAccessException;
	
	/**
	 * get_draft_file_list
	 * 
	 * @param 	id
	 * @return	java.lang.String
	 */
	public abstract String get_draft_file_list(String id) throws DataAccessException;
	
	/**
	 * set_marketing_email_list
	 * 
	 * @param 	id
	 * @param 	marketingEmailList
	 * @return	int
	 */
	public abstract int set_marketing_email_list(String id, String marketingEmailList) throws DataAccessException;
	
	/**
	 * get_marketing_email_list
	 * 
	 * @param 	id
	 * @return	java.lang.String
	 */
	public abstract String get_marketing_email_list(String id) throws DataAccessException;
	
	/**
	 * set_xero_key
	 * 
	 * @param 	id
	 * @param 	xeroKey
	 * @return	int
	 */
	public abstract int set_xero_key(String id, String xeroKey) throws DataAccessException;
	
	/**
	 * get_xero_key
	 * 
	 * @param 	id
	 * @return	java.lang.String
	 */
	public abstract String get_xero_key(String id) throws DataAccessException;
	
	/**
	 * set_email_templates
	 * 
	 * @param 	id
	 * @param 	emailTemplates
	 * @return	int
	 */
	public abstract int set_email_templates(String id, String emailTemplates) throws DataAccessException;
	
	/**
	 * get_email_templates
	 * 
	 * @param 	id
	 * @return	java.lang.String
	 */
	public abstract String get_email_templates(String id) throws DataAccessException;
	
	/**
	 * set_custom_fields
	 * 
	 * @param 	id
	 * @param 	customFields
	 * @return	int
	 */
	public abstract int set_custom_fields(String id, String customFields) throws DataAccessException;
	
	/**
	 * get_custom_fields
	 * 
	 * @param 	id
	 * @return	java.lang.String
	 */
	public abstract String get_custom_fields(String id) throws DataAccessException;
	
	/**
	 * Writes only the name of the given instance. Use it instead of update when the other columns
	 * must stay as they are.
	 */
	public abstract int updateName(Company instance) throws DataAccessException;
	
	/**
	 * Writes only the attrs string of the given instance. Callers that change attrs through SET on
	 * the bean should persist the result with this method.
	 */
	public abstract int updateAttrs(Company instance) throws DataAccessException;
}
