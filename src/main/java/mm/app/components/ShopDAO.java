package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import mm.util.v.SS;

import org.springframework.dao.DataAccessException;

/**
 * Persistence and lookups for Shop. The int-returning setters write a single column for the shop
 * with the given sid.
 */
public interface ShopDAO
{
	public int insert( Shop shop ) throws DataAccessException;

	public boolean select( Shop shop ) throws DataAccessException;

	public int update( Shop shop ) throws DataAccessException;

	public int remove( Shop shop ) throws DataAccessException;

	public int removeByKey( String sid ) throws DataAccessException;

	public int existsByKey( String sid ) throws DataAccessException;

	public List<Shop> selectAll() throws DataAccessException;

	public Shop findByPKSid( String sid ) throws DataAccessException;

	public Shop findByPKHsid( String hsid ) throws DataAccessException;
	
	public List<Shop> findByCreator( String creator ) throws DataAccessException;

	public Shop findByPKCreator( String creator ) throws DataAccessException;

	/**
	 * Parameter order follows the Shop full constructor.
	 */
	public Shop create( String sid, String hsid, String shop_type, String shop_name, String shop_address,
			String shop_phone, String shop_fax, String shop_province, String shop_city, String shop_district, 
			String shop_sub_district, String contact_uid,
			String contact_name, String contact_phone, String contact_email, String active, String description,
			double latitude, double longitude, double avg_spending, int count_reviews, int count_items,
			double avg_score, double env_score, double taste_score, double service_score, String img, String category,
			String creator, Timestamp createdDate, Timestamp lastAccessDate, Timestamp lastUpdateDate, String status,
			String attrs ) throws DataAccessException;

	public Shop create( String sid ) throws DataAccessException;
	
	/**
	 * shops of certain city
	 * @param shop_city
	 * @param offset
	 * @param limit
	 * @return
	 * @throws DataAccessException
	 */
	public List<Shop> getShops4City( String shop_city, int limit, int offset )  throws DataAccessException;
	
	
	/**
	 * @param offset start from offset
	 * @param limit page size
	 * @return
	 * @throws DataAccessException
	 */
	public List<Shop> getShops( int limit, int offset )  throws DataAccessException;
	
	/**
	 * 用门店ID获取门店hsid
	 * 
	 * @return 门店hsid
	 */
	public String getHsidBySid( String sid ) throws DataAccessException;
	
	
	/**
	 *	获取门店名称
	 * @param sid 门店id
	 * @return 门店名称
	 */
	public String getNameBySid( String sid ) throws DataAccessException;
   
   
	/**
	 * 用门店HSID获取门店SID
	 * 
	 * @param hsid 门店hsid
	 * @return 门店SID
	 */
	public String getSidByHsid( String hsid ) throws DataAccessException;
	
	/**
	 * 获取门店配置项
	 * @param sid 门店id
	 * @return
	 */
	public List<SS> getShopConfigs( String sid ) throws DataAccessException;
	
	
	/**
	 * 获取单个门店配置项
	 * @param sid 门店id
	 * @param name key
	 * @return value
	 */
	public String getShopConfig( String sid, String name ) throws DataAccessException;
	
	/**
	 * @param sid 门店id
	 * @param name key
	 * @param value 配置项值
	 */
	public int setConfig( String sid, String name, String value ) throws DataAccessException;
	
	
	/**
	 * @param ids
	 * @return
	 * @throws DataAccessException
	 */
	public List<Shop> getAllByIds( String ids ) throws DataAccessException;

	/**
	 * 推荐产品
	 * 
	 * @param sid
	 *            商店id
	 * @param offset
	 * @param limit
	 * @return
	 */
	public List<Product> getFeaturedProducts( String sid, int limit, int offset ) throws DataAccessException;
	
	
	/**
	 * 设置零售商负责人
	 * @param hsid  门店编号
	 */
	public int setShopOwner( String hsid, String huid ) throws DataAccessException;
	
	
	/**
	 * 设置零售商分类标识
	 * @param hsid  门店编号
	 */
	public int setShopCategory( String hsid, String category ) throws DataAccessException;
	
	
	/**
	 * 设置门店图片
	 * @param sid 门店id
	 * @param img 图片地址
	 */
	public int setImg( String sid, String img ) throws DataAccessException;
	
	
	/**
	 * update the status
	 * @param shop
	 * @return
	 */
   public int updateStatus( Shop shop ) throws DataAccessException;
   
   /**
    * update the attrs
    * @param shop
    * @return
    * @throws DataAccessException
    */
   public int updateAttrs( Shop shop ) throws DataAccessException;
   
}
