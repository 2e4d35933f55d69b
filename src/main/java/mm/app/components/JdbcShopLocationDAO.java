/*
 * Stores links between a shop and a location as two-column rows in ShopLocation, where the pair
 * itself is the key, through Spring's JdbcTemplate. Every lookup and delete matches on both
 * columns. The rows carry no data beyond the pair, so finding a row only confirms that it exists,
 * and MAPPER_ShopLocation turns result rows back into objects.
 */
package mm.app.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcShopLocationDAO implements ShopLocationDAO {
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	

	public int insert(ShopLocation shopLocation) throws DataAccessException {
		String insertShopLocationSQL = "INSERT INTO ShopLocation (shop,location) VALUES (?,?)";
		return jdbcTemplate.update(insertShopLocationSQL,
				shopLocation.shop,
				shopLocation.location
		);
	}

	/**
	 * Reports only whether the pair exists; nothing is copied into the argument, since a match
	 * holds the same two values.
	 */
	public boolean select(ShopLocation shopLocation) throws DataAccessException {

		String selectShopLocationSQL = "SELECT shop,location FROM ShopLocation WHERE shop=? AND location=?";
		List<ShopLocation> shopLocations = jdbcTemplate.query(selectShopLocationSQL, MAPPER_ShopLocation,shopLocation.shop,shopLocation.location);
		ShopLocation obj = shopLocations.isEmpty()? null: shopLocations.get(0);

		if (obj == null)
			return false ;

		return true;

	}

	/**
	 * The SET values and the WHERE key both come from the same object, so the row matched is the
	 * one already holding those values.
	 */
	public int update(ShopLocation shopLocation) throws DataAccessException {
		String updateShopLocationSQL = "UPDATE ShopLocation SET shop=? , location=?  WHERE shop=?  AND location=? ";
		return jdbcTemplate.update(updateShopLocationSQL,
				shopLocation.shop,
				shopLocation.location,
					shopLocation.shop,
					shopLocation.location
		);

	}

	@Override
	public int remove(ShopLocation shopLocation) throws DataAccessException {

		String deleteShopLocationSQL = "DELETE FROM ShopLocation WHERE shop=? AND location=?";
		return jdbcTemplate.update(deleteShopLocationSQL, shopLocation.shop,shopLocation.location);
	}

	@Override
	public int removeByKey(String shop,String location) throws DataAccessException {

		String deleteShopLocationSQL = "DELETE FROM ShopLocation WHERE shop=? AND location=?";
		return jdbcTemplate.update(deleteShopLocationSQL,shop,location);
	}

	/**
	 * Returns the row count for the pair as an int, which is 0 when the link is absent.
	 */
	@Override
	public int existsByKey(String shop,String location) throws DataAccessException {

		String selectShopLocationSQL = "SELECT COUNT(*) FROM ShopLocation WHERE shop=? AND location=?";
		return jdbcTemplate.queryForObject(selectShopLocationSQL, Integer.class, shop,location);
	}

	@Override
	public List<ShopLocation> selectAll() throws DataAccessException {

		String selectShopLocationSQL = "SELECT shop, location FROM ShopLocation";
		return jdbcTemplate.query(selectShopLocationSQL, MAPPER_ShopLocation );
	}


	/**
	 * Inserts the pair and returns the new object when exactly one row was inserted, else null;
	 * database errors come out as DataAccessException.
	 */
	@Override
	public ShopLocation create(String shop,String location) throws DataAccessException {
		ShopLocation shopLocation = new ShopLocation();
		shopLocation.shop = shop;
		shopLocation.location = location;

		return 1 == this.insert(shopLocation) ? shopLocation : null;
	}


	/**
	 * Reads shop from column 1 and location from column 2, so queries must select them in that
	 * order.
	 */
	public static final RowMapper<ShopLocation> MAPPER_ShopLocation = new RowMapper<ShopLocation>() {
		public ShopLocation mapRow(ResultSet rs, int rowNum) throws SQLException {
			ShopLocation obj = new ShopLocation();
			obj.shop = rs.getString(1);
			obj.location = rs.getString(2);
			return obj;
		}
	};
}
