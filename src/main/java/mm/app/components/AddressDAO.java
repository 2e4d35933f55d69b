package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Data access for Address rows keyed by id, with uid links, a primary flag and location searches.
 */
public interface AddressDAO
{
	public int insert(Address _value) throws DataAccessException;

	public boolean select(Address _value) throws DataAccessException;

	public int update(Address _data) throws DataAccessException;

	public int remove(Address _value) throws DataAccessException;

	public int removeByKey(String id) throws DataAccessException;
	
	public int existsByKey(String id) throws DataAccessException;
	
	public List<Address> selectAll() throws DataAccessException;
	
	/**
	 * Load a single row using its single pk.
	 * @return The Address object or null if not found.
	 */
	public Address findByPKId(String id) throws DataAccessException;

	/**
	 * Load all rows linked to the given uid.
	 * @return the matching rows
	 */
	public List<Address> findByUid(String uid) throws DataAccessException;

	/**
	 * Create a new record with the specified parameter values.
	 * @return the new object
	 */
	Address create(String id, String uid, String contact_name, String street_address,
			String county, String suburb, String city, String postcode,
			String state, String country, String location_name, String email,
			String phone, String mobile, String fax, String is_primary, 
			int n_uses, double latitude, double longitude, String geocoding,
			Timestamp createdDate, Timestamp lastAccessDate, Timestamp lastUpdateDate) throws DataAccessException;

	/**
	 * Create a new empty object (all field values are null or default value)
	 * @return the new object
	 */
	Address create(String id) throws DataAccessException;
	
	List<Address> getAddrsForUid(String uid) throws DataAccessException;

	Address getPrimaryAddrForUid(String uid) throws DataAccessException;

	int removePrimary(String uid) throws DataAccessException;

	/**
	 * Moves an existing address to another uid by id.
	 */
	int setUid(String id, String uid) throws DataAccessException;

	/**
	 * Argument order is uid then id, the reverse of setUid just above.
	 */
	int setPrimary(String uid, String id) throws DataAccessException;

	/**
	 * Searches around a latitude and longitude within radius. This one returns shops, not
	 * addresses.
	 */
	List<Shop> getNearbyShops(final double latitude, final double longitude, final double radius) throws DataAccessException;

	List<Address> getNearbyAddresses(final double latitude, final double longitude, final double radius) throws DataAccessException;
	
	/**
	 * Writes the use count taken from the given address.
	 */
	int updateN_uses(Address address) throws DataAccessException;
}
