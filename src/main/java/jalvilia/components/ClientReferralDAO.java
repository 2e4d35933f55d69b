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
	 * Returns ContactPerson rows, not ClientReferral; start and count page the result, and wc is
	 * passed through as given.
	 */
	List<ContactPerson> getReferralsById_by(String by_id, String wc, int start, int count) throws DataAccessException;
	
	int remove(String wc, String ids) throws DataAccessException;
	/**
	 * Takes the ids as a single String, not a list.
	 */
	int removeByPrefix(String ids, String ref) throws DataAccessException;

	// Leads By Type
	List<ContactPerson> getLeadsByType(String ref_type, String start, String end, String wc) throws DataAccessException;
	List<ContactPerson> getLeadsByCampaign(String name, String start, String end, String wc) throws DataAccessException;
	/**
	 * The two overloads take wc, start and end in the same leading order; the longer one inserts
	 * type and userid between wc and start.
	 */
	List<mm.util.v.SI> getLeadSouceTypeCounts(String wc, String start, String end) throws DataAccessException;
	List<mm.util.v.SI> getLeadSouceTypeCounts(String wc, String type, String userid, String start, String end) throws DataAccessException;
	List<mm.util.v.SI> getLeadCountsByCidReftype(String type, String userid, String start, String end) throws DataAccessException;

	/**
	 * Writes only ref_type, leaving the other columns of the row as stored.
	 */
	int updateRef_type(ClientReferral clientReferral) throws DataAccessException;
	
}
