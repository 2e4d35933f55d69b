/*
 * Records which site belongs to each city and shop pair in the CityShop table, through an injected
 * JdbcTemplate. Lookups, updates and deletes all key on city and shop together. Rows are mapped by
 * column position through MAPPER_CityShop.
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
public class JdbcCityShopDAO implements CityShopDAO {

  @Autowired
  private JdbcTemplate jdbcTemplate;

  @Override
  public int insert(CityShop cityShop) throws DataAccessException {
    return jdbcTemplate.update("INSERT INTO CityShop (city,shop,site) VALUES (?,?,?)",
        new Object[] {cityShop.city, cityShop.shop, cityShop.site});
  }

  @Override
  public boolean select(CityShop cityShop) throws DataAccessException {
    // Copies only site into the caller's object from the first row matching both city and shop,
    // and returns true. With no match it returns false, and site is left as it was.
    List<CityShop> list = jdbcTemplate.query(
        "SELECT city,shop,site FROM CityShop WHERE city=? AND shop=?", MAPPER_CityShop,
        new Object[] {cityShop.city, cityShop.shop});
    CityShop obj = list.isEmpty() ? null : list.get(0);
    if (obj == null)
      return false;
    cityShop.site = obj.site;
    return true;
  }

  @Override
  public int update(CityShop cityShop) throws DataAccessException {
    // The pair is set and matched from the same fields, so only site changes and the row keeps its
    // key.
    return jdbcTemplate.update("UPDATE CityShop SET city=? , shop=? , site=?  WHERE city=?  AND shop=? ",
        new Object[] {cityShop.city, cityShop.shop, cityShop.site, cityShop.city, cityShop.shop});
  }

  @Override
  public int remove(CityShop cityShop) throws DataAccessException {
    return jdbcTemplate.update("DELETE FROM CityShop WHERE city=? AND shop=?",
        new Object[] {cityShop.city, cityShop.shop});
  }

  @Override
  public int removeByKey(String city, String shop) throws DataAccessException {
    return jdbcTemplate.update("DELETE FROM CityShop WHERE city=? AND shop=?",
        new Object[] {city, shop});
  }

  @Override
  public int existsByKey(String city, String shop) throws DataAccessException {
    // Gives the number of rows for the pair, which is 0 when it is absent.
    return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM CityShop WHERE city=? AND shop=?",
        Integer.class, new Object[] {city, shop});
  }

  @Override
  public List<CityShop> selectAll() throws DataAccessException {
    return jdbcTemplate.query("SELECT city, shop, site FROM CityShop", MAPPER_CityShop);
  }

  @Override
  public CityShop create(String city, String shop, String site) throws DataAccessException {
    CityShop cityShop = new CityShop();
    cityShop.city = city;
    cityShop.shop = shop;
    cityShop.site = site;
    // Returns the new object only when exactly one row was inserted, and null otherwise.
    return 1 == insert(cityShop) ? cityShop : null;
  }

  @Override
  public CityShop create(String city, String shop) throws DataAccessException {
    // site is not set, so it is bound from the field value a new CityShop starts with.
    CityShop cityShop = new CityShop();
    cityShop.city = city;
    cityShop.shop = shop;
    return 1 == insert(cityShop) ? cityShop : null;
  }

  public static final RowMapper<CityShop> MAPPER_CityShop =
      new RowMapper<CityShop>() {
        @Override
        public CityShop mapRow(ResultSet rs, int index) throws SQLException {
          // Reads city, shop and site as columns one to three, the order both SELECTs use.
          CityShop obj = new CityShop();
          obj.city = rs.getString(1);
          obj.shop = rs.getString(2);
          obj.site = rs.getString(3);
          return obj;
        }
      };

}
