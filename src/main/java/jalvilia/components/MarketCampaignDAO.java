/*
 * Declares the persistence operations for MarketCampaign beans, in three groups: basic operations
 * keyed on the string id, lookups and creation helpers, and single-field writes. Every method may
 * throw Spring's DataAccessException, which is unchecked, so callers are not forced to catch it.
 */
package jalvilia.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Changing a signature here means changing every implementing class, because each abstract method
 * has to be implemented.
 */
public interface MarketCampaignDAO {

	/* DEFAULT metods will be here */
 	int insert(final MarketCampaign master) throws DataAccessException;
	/**
	 * select takes only the bean and returns a boolean, while the other basic operations around it
	 * return int.
	 */
	boolean select(final MarketCampaign master) throws DataAccessException;
	int update(final MarketCampaign master) throws DataAccessException;
	int remove(final MarketCampaign master) throws DataAccessException;
	int removeByKey(final String id) throws DataAccessException;
	int existsByKey(String id) throws DataAccessException;
	List<MarketCampaign> selectAll() throws DataAccessException;

	/* CUSTOM metods will be here */
	
	MarketCampaign findByPK(final String id) throws DataAccessException;
	List<MarketCampaign> findByCid(final String cid) throws DataAccessException;
	/**
	 * The parameters come in the same order as the sixteen-argument MarketCampaign constructor: id
	 * and cid, then the text fields, then the five timestamps, then attrs.
	 */
	MarketCampaign create(final String id,
                          final String cid,
                          final String name,
                          final String trigger_type,
                          final String contact_list,
                          final String contact_filter,
                          final String description,
                          final String workflow,
                          final String status,
                          final String createdBy,
                          final Timestamp created,
                          final Timestamp lastAccessDate,
                          final Timestamp lastUpdateDate,
                          final Timestamp start_time,
                          final Timestamp actual_start_time,
                          final String attrs) throws DataAccessException;
	MarketCampaign create(final String id) throws DataAccessException;
	List<MarketCampaign> get_new() throws DataAccessException;
    
    /**
     * Takes the id and the workflow text directly, whereas updateWorkflow further down takes a
     * whole bean.
     */
    int setWorkflow(final String id, final String workflow) throws DataAccessException;
    
	/**
	 * Takes the campaign id and the configs json rather than a campaign bean.
	 */
	int set_configs(final String id, final String json) throws DataAccessException;
	/**
	 * Keyed by the same id that set_configs takes, and returns the configs as a String.
	 */
	String get_configs(final String id) throws DataAccessException;
	
    /**
     * Each of these single-field updates takes the whole bean rather than an id and a value.
     */
    int updateContact_list(final MarketCampaign master) throws DataAccessException;

    int updateContact_filter(final MarketCampaign master) throws DataAccessException;

	int updateWorkflow(final MarketCampaign master) throws DataAccessException;

	int updateStatus(final MarketCampaign master) throws DataAccessException;

	int updateStart_time(final MarketCampaign master) throws DataAccessException;

	int updateActual_start_time(final MarketCampaign master) throws DataAccessException;

	int updateAttrs(final MarketCampaign master) throws DataAccessException;


}
