/*
 * Data access contract for ProductSchedule rows keyed by item, year and week; every method may
 * throw Spring's unchecked DataAccessException.
 */
package mm.app.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface ProductScheduleDAO {

	public int insert(ProductSchedule productSchedule) throws DataAccessException;

	public boolean select(ProductSchedule productSchedule) throws DataAccessException;

	public int update(ProductSchedule productSchedule) throws DataAccessException;

	public int remove(ProductSchedule productSchedule) throws DataAccessException;

	/**
	 * year and week are ints here, matching the entity fields, so callers holding text must parse
	 * it first.
	 */
	public int removeByKey(String item, int year, int week) throws DataAccessException;

	public int existsByKey(String item, int year, int week) throws DataAccessException;

	public List<ProductSchedule> selectAll() throws DataAccessException;

	public ProductSchedule create(String item, int year, int week, String unit, int amount, double price, String actual_unit, int actual_amount, double actual_price)
			throws DataAccessException;

	/**
	 * Key-only create taking the same item, year and week triple.
	 */
	public ProductSchedule create(String item, int year, int week) throws DataAccessException;

}
