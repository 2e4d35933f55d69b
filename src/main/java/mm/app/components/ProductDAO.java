/*
 * Data access contract for Product records keyed by pid, with shop- and category-oriented queries,
 * paging, counters and single-column updates. Every method may throw Spring's unchecked
 * DataAccessException. Read methods return a Product or a List<Product>; the set* methods take a
 * pid, while the update* methods take a whole Product.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import mm.util.v.SI;

import org.springframework.dao.DataAccessException;

public interface ProductDAO {

	public int insert(Product product) throws DataAccessException;

	public boolean select(Product product) throws DataAccessException;

	public int update(Product product) throws DataAccessException;

	public int remove(Product product) throws DataAccessException;

	public int removeByKey(String pid) throws DataAccessException;

	public int existsByKey(String pid) throws DataAccessException;

	public List<Product> selectAll() throws DataAccessException;

	public Product findByPKPid(String pid) throws DataAccessException;

	/**
	 * Named like a key lookup yet takes both name and shop_id.
	 */
	public Product findByPKName(String name, String shop_id) throws DataAccessException;

	/**
	 * Positional create with dozens of same-typed arguments; most are plain strings, so a shifted
	 * argument still compiles.
	 */
	public Product create(String pid, String name, String type, String uid, String images, String title, String description, double quantity, double price, String unit, String brand, String shop_id, String shop_section, String status, String creator,
						  Timestamp createdDate, Timestamp lastAccessDate, Timestamp lastUpdateDate, Timestamp creation_date, int n_views, int n_favorites, int n_lists, float n_sold, String category, String tags, String mediums, String materials, String styles,
						  String subjects, String occasion, String kwords, String recipient, double width, double height, double depth, double weight, String price_unit, String length_unit, String weight_unit, String is_sold_out, String options, String attrs) throws DataAccessException;

	/**
	 * Key-only create taking just pid, the same key used by removeByKey, existsByKey and
	 * findByPKPid.
	 */
	public Product create(String pid) throws DataAccessException;

	/**
	 * limit and offset select one page of results; the overload without city covers every city.
	 */
	public List<Product> getProductsByCategory(String category, String city, int limit, int offset) throws DataAccessException;

	/**
	 * Returns an Integer, while countProductsByCategory below returns a String, so callers of the
	 * two must convert differently.
	 */
	Integer count_ProductsByCategory(String category, String city) throws DataAccessException;

	public List<Product> getProductsByCategory(String category, int limit, int offset) throws DataAccessException;

	public String countProductsByCategory(String category) throws DataAccessException;

	/**
	 * Takes category and city but no paging arguments.
	 */
	public List<SI> countProductsByCategories(String category, String city) throws DataAccessException;

	public List<SI> countShopProductsByCategories(String sid) throws DataAccessException;

	public Integer count_Products4Shop(String shop_id, String status) throws DataAccessException;

	public String getStatus(String name, String shop_id) throws DataAccessException;

	public int removeByName(String name, String shop_id) throws DataAccessException;

	/**
	 * All ids arrive in one String rather than in a list.
	 */
	public List<Product> getProductsById(String ids) throws DataAccessException;

	/**
	 * The whole condition is passed as a single string.
	 */
	public List<Product> getProductsByCondition(String condition) throws DataAccessException;

	/**
	 * Its two int arguments are start then pagesize, whereas the five-argument overload takes
	 * limit then offset, so positional calls to the two do not line up.
	 */
	public List<Product> getProducts4Shop(String sid, String category, int start, int pagesize) throws DataAccessException;

	public List<Product> getProducts4Shop(String shop_id, String status, String category, int limit, int offset) throws DataAccessException;

	/**
	 * Adds uid between shop_id and status compared with the overload above; all of these are
	 * strings, so order mistakes still compile.
	 */
	public List<Product> getProducts4ShopUid(String shop_id, String uid, String status, String category, int limit, int offset) throws DataAccessException;

	public List<Product> getUserProducts4Creator(String creator, String status, int limit, int offset) throws DataAccessException;

	public List<Product> getProducts4uid(String uid, String status, int limit, int offset) throws DataAccessException;

	/**
	 * Identifies the product by pid and carries options as one string.
	 */
	public int setItemOptions(String pid, String options) throws DataAccessException;

	public int setItemStatus(String pid, String status) throws DataAccessException;

	/**
	 * price comes before quantity and both are double, so swapped arguments compile silently.
	 */
	public int setPriceQuantity(String pid, double price, double quantity) throws DataAccessException;

	/**
	 * Like the other update* methods it takes a whole Product, not the pid and value pair that the
	 * set* methods use.
	 */
	public int updateImages(Product product) throws DataAccessException;

	public int updateStatus(Product product) throws DataAccessException;

	public int updateN_views(Product product) throws DataAccessException;

	public int updateN_favorites(Product product) throws DataAccessException;

	public int updateN_lists(Product product) throws DataAccessException;

	public int updateOptions(Product product) throws DataAccessException;

	public int updateAttrs(Product product) throws DataAccessException;

}
