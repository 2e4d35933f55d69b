package jalvilia.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface ClientReferralDAO{
	int insert(ClientReferral clientReferral) throws DataAccessException;
	boolean select(ClientReferral clientReferral) throws DataAccessException;
	int update(ClientReferral clientReferral) throws DataAccessException;
	int remove(ClientReferral clientReferral) throws DataAccessException;
	/**
	 * The key of a referral is the pair id and by_id.
	 */
	int removeByKey(String id, String by_id) throws DataAccessException;
	int existsByKey(String id, String by_id) throws DataAccessException;
	List<ClientReferral> selectAll() throws DataAccessException;
	List<ClientReferral> findById(String id) throws DataAccessException;
	List<ClientReferral> findById_by(String by_id) throws DataAccessException;
	ClientReferral create(String id, String by_id, String ref_type, String cid, String createdBy, java.sql.Timestamp createdDate) throws DataAccessException;
	ClientReferral create(String id, String by_id) throws DataAccessException;

	/**
	 * Returns ContactPerson rows, not ClientReferral; limit is the page size and offset the row
	 * offset.
	 */
	List<ContactPerson> getReferralsById_by(String by_id, String cid, int limit, int offset) throws DataAccessException;
	
	int remove(String id, String by_id) throws DataAccessException;
	/**
	 * by_id_prefix is used as a LIKE pattern as given.
	 */
	int removeByPrefix(String id, String by_id_prefix) throws DataAccessException;

	// Leads By Type
	List<ContactPerson> getLeadsByType(String cid, String ref_type, String s, String e) throws DataAccessException;
	List<ContactPerson> getLeadsByCampaign(String cid, String campId, String s, String e) throws DataAccessException;
	/**
	 * The two overloads take the company id, s and e in the same order; the longer one inserts
	 * brand_id and dept_name between the company id and s.
	 */
	List<mm.util.v.SI> getLeadSouceTypeCounts(String cid, String s, String e) throws DataAccessException;
	List<mm.util.v.SI> getLeadSouceTypeCounts(String company_id, String brand_id, String dept_name, String s, String e) throws DataAccessException;
	List<mm.util.v.SI> getLeadCountsByCidReftype(String cid, String ref_type, String s, String e) throws DataAccessException;

	/**
	 * Writes only ref_type, leaving the other columns of the row as stored.
	 */
	int updateRef_type(ClientReferral clientReferral) throws DataAccessException;
	
}
