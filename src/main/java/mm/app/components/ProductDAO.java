package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import mm.util.v.SI;

import org.springframework.dao.DataAccessException;

/**
 * Data access for Product rows, keyed by the single pid string.
 */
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
	 * Named like a key lookup yet takes both pid and name.
	 */
	public Product findByPKName(String pid, String name) throws DataAccessException;

	/**
	 * Positional create with dozens of same-typed arguments; options 1 to 9 and attrs 1 to 6 are
	 * plain strings, so a shifted argument still compiles.
	 */
	public Product create(String pid, String sid, String uid, String name, String description, String unit, String status, double price, double listPrice, String currency, String image1, String image2, String image3, String image4, String image5,
						  Timestamp startDate, Timestamp endDate, Timestamp createDate, Timestamp lastUpdateDate, int nViews, int nFavorites, int nLists, float weight, String option1, String option2, String option3, String option4, String option5,
						  String option6, String option7, String option8, String option9, double width, double height, double depth, double volume, String attr1, String attr2, String attr3, String attr4, String attr5, String attr6) throws DataAccessException;

	public Product create(String pid) throws DataAccessException;

	/**
	 * start and pagesize select one page of results; the overload without sid covers every shop.
	 */
	public List<Product> getProductsByCategory(String category, String sid, int start, int pagesize) throws DataAccessException;

	/**
	 * Returns a boxed Integer, unlike countProductsByCategory, which returns the count as a
	 * String.
	 */
	Integer count_ProductsByCategory(String category, String sid) throws DataAccessException;

	public List<Product> getProductsByCategory(String category, int start, int pagesize) throws DataAccessException;

	public String countProductsByCategory(String category) throws DataAccessException;

	/**
	 * Per-category counts come back as SI entries.
	 */
	public List<SI> countProductsByCategories(String sid, String category) throws DataAccessException;

	public List<SI> countShopProductsByCategories(String sid) throws DataAccessException;

	public Integer count_Products4Shop(String sid, String category) throws DataAccessException;

	public String getStatus(String pid, String sid) throws DataAccessException;

	public int removeByName(String sid, String name) throws DataAccessException;

	public List<Product> getProductsById(String pid) throws DataAccessException;

	/**
	 * condition is passed as a raw string; its meaning is defined by the implementation.
	 */
	public List<Product> getProductsByCondition(String condition) throws DataAccessException;

	public List<Product> getProducts4Shop(String sid, String category, int start, int pagesize) throws DataAccessException;

	public List<Product> getProducts4Shop(String sid, String category, String status, int start, int pagesize) throws DataAccessException;

	public List<Product> getProducts4ShopUid(String sid, String category, String uid, String status, int start, int pagesize) throws DataAccessException;

	public List<Product> getUserProducts4Creator(String uid, String sid, int start, int pagesize) throws DataAccessException;

	public List<Product> getProducts4uid(String uid, String sid, int start, int pagesize) throws DataAccessException;

	public int setItemOptions(String pid, String options) throws DataAccessException;

	public int setItemStatus(String pid, String status) throws DataAccessException;

	/**
	 * quantity is a double here while other counts in this interface are ints.
	 */
	public int setPriceQuantity(String pid, double price, double quantity) throws DataAccessException;

	public int updateImages(Product product) throws DataAccessException;

	public int updateStatus(Product product) throws DataAccessException;

	/**
	 * Each updateN_* method writes one counter column from the given Product, leaving other fields
	 * alone.
	 */
	public int updateN_views(Product product) throws DataAccessException;

	public int updateN_favorites(Product product) throws DataAccessException;

	public int updateN_lists(Product product) throws DataAccessException;

	public int updateOptions(Product product) throws DataAccessException;

	public int updateAttrs(Product product) throws DataAccessException;

}
