/*
 * Declares the storage operations for ShopSchedule records, addressed by the string sid. Every
 * method may throw Spring's DataAccessException, which is unchecked.
 */
package mm.app.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Persistence operations for ShopSchedule (a shop's delivery and pickup hours), keyed by sid.
 */
public interface ShopScheduleDAO {
	public int insert(ShopSchedule sv) throws DataAccessException;

	public boolean select(ShopSchedule sv) throws DataAccessException;

	public int update(ShopSchedule sv) throws DataAccessException;

	public int remove(ShopSchedule sv) throws DataAccessException;

	public int removeByKey(String sid) throws DataAccessException;

	public int existsByKey(String sid) throws DataAccessException;

	public List<ShopSchedule> selectAll() throws DataAccessException;

	/**
	 * Takes the delivery and pickup flags as strings, three doubles for the delivery minimum,
	 * charge and distance, then eight start and end int pairs numbered 0 to 7, first for delivery
	 * and then for pickup.
	 */
	public ShopSchedule create(String sid, String do_delivery, String do_pickup, String delivery_use_everyday,
			String pickup_use_everyday, double delivery_minimum, double delivery_charge, double delivery_distance,
			int delivery_start_0, int delivery_end_0, int delivery_start_1, int delivery_end_1, int delivery_start_2,
			int delivery_end_2, int delivery_start_3, int delivery_end_3, int delivery_start_4, int delivery_end_4,
			int delivery_start_5, int delivery_end_5, int delivery_start_6, int delivery_end_6, int delivery_start_7,
			int delivery_end_7, int pickup_start_0, int pickup_end_0, int pickup_start_1, int pickup_end_1,
			int pickup_start_2, int pickup_end_2, int pickup_start_3, int pickup_end_3, int pickup_start_4,
			int pickup_end_4, int pickup_start_5, int pickup_end_5, int pickup_start_6, int pickup_end_6,
			int pickup_start_7, int pickup_end_7) throws DataAccessException;

	/**
	 * Builds a schedule from the sid alone, without the flags and hour values of the long
	 * overload.
	 */
	public ShopSchedule create(String sid) throws DataAccessException;
}
