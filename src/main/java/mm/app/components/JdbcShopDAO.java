/*
 * Stores and reads shop records in the Shop table through Spring's JdbcTemplate, and also reads
 * shop settings from ShopConfig, featured rows from Product and city-filtered shops via CityShop.
 * Writes bind a Shop's fields in one fixed order of 34 columns, and reads turn each row back into
 * a Shop through MAPPER_Shop, which takes the columns by index in that same order. Lookups that
 * expect one row run a list query and take its first element, so no match gives null instead of an
 * exception. Each method runs one statement; the injected template is the only state.
 */
package mm.app.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mm.util.v.SS;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcShopDAO implements ShopDAO {
	/**
	 * Supplied by Spring on component scan; every method below sends its SQL through it, so it
	 * must be set before any call.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	

	/**
	 * Returns the affected-row count from JdbcTemplate.update. The argument list must stay in the
	 * column list's order, because placeholders bind by position. Numeric fields are boxed so they
	 * travel as Double or Integer parameters.
	 */
	public int insert(Shop shop) throws DataAccessException {
		String insertShopSQL = "INSERT INTO Shop (sid,hsid,shop_type,shop_name,shop_address,shop_phone,shop_fax,shop_province,shop_city,shop_district,shop_sub_district,contact_uid,contact_name,contact_phone,contact_email,active,description,latitude,longitude,avg_spending,count_reviews,count_items,avg_score,env_score,taste_score,service_score,img,category,creator,createdDate,lastAccessDate,lastUpdateDate,status,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		return jdbcTemplate.update(insertShopSQL,
				shop.sid,
				shop.hsid,
				shop.shop_type,
				shop.shop_name,
				shop.shop_address,
				shop.shop_phone,
				shop.shop_fax,
				shop.shop_province,
				shop.shop_city,
				shop.shop_district,
				shop.shop_sub_district,
				shop.contact_uid,
				shop.contact_name,
				shop.contact_phone,
				shop.contact_email,
				shop.active,
				shop.description,
				new Double(shop.latitude),
				new Double(shop.longitude),
				new Double(shop.avg_spending),
				new Integer(shop.count_reviews),
				new Integer(shop.count_items),
				new Double(shop.avg_score),
				new Double(shop.env_score),
				new Double(shop.taste_score),
				new Double(shop.service_score),
				shop.img,
				shop.category,
				shop.creator,
				shop.createdDate,
				shop.lastAccessDate,
				shop.lastUpdateDate,
				shop.status,
				shop.attrs
				
		);
	}

	/**
	 * Uses shop.sid as the key and fills every other field of the same object from the stored row.
	 * It returns true when a row was found. On no match it returns false and leaves the object as
	 * it was.
	 */
	public boolean select(Shop shop) throws DataAccessException {

		String selectShopSQL = "SELECT sid,hsid,shop_type,shop_name,shop_address,shop_phone,shop_fax,shop_province,shop_city,shop_district,shop_sub_district,contact_uid,contact_name,contact_phone,contact_email,active,description,latitude,longitude,avg_spending,count_reviews,count_items,avg_score,env_score,taste_score,service_score,img,category,creator,createdDate,lastAccessDate,lastUpdateDate,status,attrs FROM Shop WHERE sid=?";
		List<Shop> shops = jdbcTemplate.query(selectShopSQL, MAPPER_Shop,shop.sid);
		// A list query is used rather than queryForObject, so a missing sid gives an empty list
		// instead of an exception.
		Shop shop2 = shops.isEmpty()? null: shops.get(0);

		if (shop2 == null)
			return false ;

		// Copies field by field into the caller's object instead of returning shop2, so references
		// the caller already holds see the loaded values.
		shop.hsid= shop2.hsid;
		shop.shop_type= shop2.shop_type;
		shop.shop_name= shop2.shop_name;
		shop.shop_address= shop2.shop_address;
		shop.shop_phone= shop2.shop_phone;
		shop.shop_fax= shop2.shop_fax;
		shop.shop_province= shop2.shop_province;
		shop.shop_city= shop2.shop_city;
		shop.shop_district= shop2.shop_district;
		shop.shop_sub_district= shop2.shop_sub_district;
		shop.contact_uid= shop2.contact_uid;
		shop.contact_name= shop2.contact_name;
		shop.contact_phone= shop2.contact_phone;
		shop.contact_email= shop2.contact_email;
		shop.active= shop2.active;
		shop.description= shop2.description;
		shop.latitude= shop2.latitude;
		shop.longitude= shop2.longitude;
		shop.avg_spending= shop2.avg_spending;
		shop.count_reviews= shop2.count_reviews;
		shop.count_items= shop2.count_items;
		shop.avg_score= shop2.avg_score;
		shop.env_score= shop2.env_score;
		shop.taste_score= shop2.taste_score;
		shop.service_score= shop2.service_score;
		shop.img= shop2.img;
		shop.category= shop2.category;
		shop.creator= shop2.creator;
		shop.createdDate= shop2.createdDate;
		shop.lastAccessDate= shop2.lastAccessDate;
		shop.lastUpdateDate= shop2.lastUpdateDate;
		shop.status= shop2.status;
		shop.attrs= shop2.attrs;

		return true;

	}

	/**
	 * Binds 35 values: the 34 SET columns in the same order as insert, then shop.sid again for the
	 * WHERE clause. Returns 0 when no row has that sid.
	 */
	public int update(Shop shop) throws DataAccessException {
		String updateShopSQL = "UPDATE Shop SET sid=? , hsid=? , shop_type=? , shop_name=? , shop_address=? , shop_phone=? , shop_fax=? , shop_province=? , shop_city=? , shop_district=? , shop_sub_district=? , contact_uid=? , contact_name=? , contact_phone=? , contact_email=? , active=? , description=? , latitude=? , longitude=? , avg_spending=? , count_reviews=? , count_items=? , avg_score=? , env_score=? , taste_score=? , service_score=? , img=? , category=? , creator=? , createdDate=? , lastAccessDate=? , lastUpdateDate=? , status=? , attrs=?  WHERE sid=? ";
		return jdbcTemplate.update(updateShopSQL,
				shop.sid,
				shop.hsid,
				shop.shop_type,
				shop.shop_name,
				shop.shop_address,
				shop.shop_phone,
				shop.shop_fax,
				shop.shop_province,
				shop.shop_city,
				shop.shop_district,
				shop.shop_sub_district,
				shop.contact_uid,
				shop.contact_name,
				shop.contact_phone,
				shop.contact_email,
				shop.active,
				shop.description,
				new Double(shop.latitude),
				new Double(shop.longitude),
				new Double(shop.avg_spending),
				new Integer(shop.count_reviews),
				new Integer(shop.count_items),
				new Double(shop.avg_score),
				new Double(shop.env_score),
				new Double(shop.taste_score),
				new Double(shop.service_score),
				shop.img,
				shop.category,
				shop.creator,
				shop.createdDate,
				shop.lastAccessDate,
				shop.lastUpdateDate,
				shop.status,
				shop.attrs,
				shop.sid
		);

	}

	/**
	 * Deletes by shop.sid only; other fields of the object are ignored. Returns the count of rows
	 * deleted.
	 */
	@Override
	public int remove(Shop shop) throws DataAccessException {

		String deleteShopSQL = "DELETE FROM Shop WHERE sid=?";
		return jdbcTemplate.update(deleteShopSQL, shop.sid);
	}

	@Override
	public int removeByKey(String sid) throws DataAccessException {

		String deleteShopSQL = "DELETE FROM Shop WHERE sid=?";
		return jdbcTemplate.update(deleteShopSQL,sid);
	}

	/**
	 * Returns the COUNT(*) result as an int, so it reads as 0 or more rather than a boolean. COUNT
	 * always yields one row, so queryForObject does not hit its empty-result exception here.
	 */
	@Override
	public int existsByKey(String sid) throws DataAccessException {

		String selectShopSQL = "SELECT COUNT(*) FROM Shop WHERE sid=?";
		return jdbcTemplate.queryForObject(selectShopSQL, Integer.class, sid);
	}

	@Override
	public List<Shop> selectAll() throws DataAccessException {

		String selectShopSQL = "SELECT sid, hsid, shop_type, shop_name, shop_address, shop_phone, shop_fax, shop_province, shop_city, shop_district, shop_sub_district, contact_uid, contact_name, contact_phone, contact_email, active, description, latitude, longitude, avg_spending, count_reviews, count_items, avg_score, env_score, taste_score, service_score, img, category, creator, createdDate, lastAccessDate, lastUpdateDate, status, attrs FROM Shop";
		return jdbcTemplate.query(selectShopSQL, MAPPER_Shop );
	}


	/**
	 * Returns the row whose sid matches, or null when there is none.
	 */
	@Override
	public Shop findByPKSid(String sid) throws DataAccessException {
		String selectShopSQL = "SELECT sid,hsid,shop_type,shop_name,shop_address,shop_phone,shop_fax,shop_province,shop_city,shop_district,shop_sub_district,contact_uid,contact_name,contact_phone,contact_email,active,description,latitude,longitude,avg_spending,count_reviews,count_items,avg_score,env_score,taste_score,service_score,img,category,creator,createdDate,lastAccessDate,lastUpdateDate,status,attrs FROM Shop WHERE sid=?";
		List<Shop> list = jdbcTemplate.query(selectShopSQL, MAPPER_Shop, sid);
		return list.isEmpty()? null: list.get(0);
	}
	/**
	 * Looks up by hsid instead of sid and returns the first matching row, or null.
	 */
	@Override
	public Shop findByPKHsid(String hsid) throws DataAccessException {
		String selectShopSQL = "SELECT sid,hsid,shop_type,shop_name,shop_address,shop_phone,shop_fax,shop_province,shop_city,shop_district,shop_sub_district,contact_uid,contact_name,contact_phone,contact_email,active,description,latitude,longitude,avg_spending,count_reviews,count_items,avg_score,env_score,taste_score,service_score,img,category,creator,createdDate,lastAccessDate,lastUpdateDate,status,attrs FROM Shop WHERE hsid=?";
		List<Shop> list = jdbcTemplate.query(selectShopSQL, MAPPER_Shop, hsid);
		return list.isEmpty()? null: list.get(0);
	}
	
	/**
	 * Returns every shop with this creator; an unknown creator gives an empty list.
	 */
	@Override
	public List<Shop> findByCreator(String creator) throws DataAccessException {
		String selectShopSQL = "SELECT sid,hsid,shop_type,shop_name,shop_address,shop_phone,shop_fax,shop_province,shop_city,shop_district,shop_sub_district,contact_uid,contact_name,contact_phone,contact_email,active,description,latitude,longitude,avg_spending,count_reviews,count_items,avg_score,env_score,taste_score,service_score,img,category,creator,createdDate,lastAccessDate,lastUpdateDate,status,attrs FROM Shop WHERE creator=?";
		return jdbcTemplate.query(selectShopSQL, MAPPER_Shop, creator);
	}
	/**
	 * Same query as findByCreator, but keeps only the first row. The SQL has no ORDER BY, so which
	 * row comes first is up to the database when a creator has several shops.
	 */
	@Override
	public Shop findByPKCreator(String creator) throws DataAccessException {
		String selectShopSQL = "SELECT sid,hsid,shop_type,shop_name,shop_address,shop_phone,shop_fax,shop_province,shop_city,shop_district,shop_sub_district,contact_uid,contact_name,contact_phone,contact_email,active,description,latitude,longitude,avg_spending,count_reviews,count_items,avg_score,env_score,taste_score,service_score,img,category,creator,createdDate,lastAccessDate,lastUpdateDate,status,attrs FROM Shop WHERE creator=?";
		List<Shop> list = jdbcTemplate.query(selectShopSQL, MAPPER_Shop, creator);
		return list.isEmpty()? null: list.get(0);
	}
	/**
	 * Builds a Shop from the arguments and inserts it. It returns the new object only when exactly
	 * one row was inserted, otherwise null. A failing statement comes out as DataAccessException,
	 * not null.
	 */
	@Override
	public Shop create(String sid,String hsid,String shop_type,String shop_name,String shop_address,String shop_phone,String shop_fax,String shop_province,String shop_city,String shop_district,String shop_sub_district,String contact_uid,String contact_name,String contact_phone,String contact_email,String active,String description,double latitude,double longitude,double avg_spending,int count_reviews,int count_items,double avg_score,double env_score,double taste_score,double service_score,String img,String category,String creator,Timestamp createdDate,Timestamp lastAccessDate,Timestamp lastUpdateDate,String status,String attrs
			) throws DataAccessException {
		Shop shop = new Shop();
		shop.sid = sid;
		shop.hsid = hsid;
		shop.shop_type = shop_type;
		shop.shop_name = shop_name;
		shop.shop_address = shop_address;
		shop.shop_phone = shop_phone;
		shop.shop_fax = shop_fax;
		shop.shop_province = shop_province;
		shop.shop_city = shop_city;
		shop.shop_district = shop_district;
		shop.shop_sub_district = shop_sub_district;
		shop.contact_uid = contact_uid;
		shop.contact_name = contact_name;
		shop.contact_phone = contact_phone;
		shop.contact_email = contact_email;
		shop.active = active;
		shop.description = description;
		shop.latitude = latitude;
		shop.longitude = longitude;
		shop.avg_spending = avg_spending;
		shop.count_reviews = count_reviews;
		shop.count_items = count_items;
		shop.avg_score = avg_score;
		shop.env_score = env_score;
		shop.taste_score = taste_score;
		shop.service_score = service_score;
		shop.img = img;
		shop.category = category;
		shop.creator = creator;
		shop.createdDate = createdDate;
		shop.lastAccessDate = lastAccessDate;
		shop.lastUpdateDate = lastUpdateDate;
		shop.status = status;
		shop.attrs = attrs;

		return 1 == this.insert(shop) ? shop : null;
	}

	/**
	 * Inserts a row with only sid set; every other field keeps whatever a new Shop holds. Returns
	 * the object when one row was inserted, else null.
	 */
	@Override
	public Shop create(String sid) throws DataAccessException {
		
		Shop shop = new Shop();
		shop.sid = sid;
		
		return 1 == this.insert(shop) ? shop : null;
	}



	/**
	 * Pages through the shops linked to a city in CityShop. The s.* result is read by MAPPER_Shop
	 * by column index, so this works only while the Shop table's columns are in the mapper's
	 * order. For example, limit 20 with offset 40 gives the third page of 20.
	 */
	@Override
	public List<Shop> getShops4City(String city,int limit,int offset) throws DataAccessException {
		String sql = "SELECT s.*  FROM  Shop s JOIN CityShop cs on s.sid=cs.shop WHERE cs.city=? LIMIT ? OFFSET ?";
		return jdbcTemplate.query(sql, MAPPER_Shop, city, limit, offset);
	}
	
	
	
	/**
	 * Pages through all shops with LIMIT/OFFSET and no ORDER BY. It relies on the same
	 * column-order match between s.* and MAPPER_Shop.
	 */
	@Override
	public List<Shop> getShops(int limit,int offset) throws DataAccessException {
		String sql = "SELECT s.*  FROM  Shop s LIMIT ? OFFSET ?";
		return jdbcTemplate.query(sql, MAPPER_Shop,  limit, offset);
	}

	
	/**
	 * queryForList is used so that an unknown sid gives null instead of the exception
	 * queryForObject throws on zero rows. The same pattern is used in the two lookups that follow.
	 */
	@Override
	public String getHsidBySid(String sid) throws DataAccessException {
		
		String sql = "SELECT hsid FROM Shop  WHERE sid=?";
		List<String> names = jdbcTemplate.queryForList(sql, String.class,sid);
		return names.isEmpty()? null : names.get(0);

	}
	@Override
	public String getNameBySid(String sid) throws DataAccessException {
		
		String sql = "SELECT shop_name FROM Shop  WHERE sid=?";
		List<String> names = jdbcTemplate.queryForList(sql, String.class,sid);
		return names.isEmpty()? null : names.get(0);

	}
	@Override
	public String getSidByHsid(String hsid) throws DataAccessException {
		
		String sql = "SELECT sid FROM Shop  WHERE hsid=?";
		List<String> names = jdbcTemplate.queryForList(sql, String.class,hsid);
		return names.isEmpty()? null : names.get(0);

	}
	
	/**
	 * Returns every name/value pair stored for the shop as SS objects, with s1 holding the name
	 * and s2 the value, following the mapper's column order.
	 */
	@Override
	public List<SS> getShopConfigs(String sid) throws DataAccessException {
		String sql = "SELECT name, value FROM ShopConfig  WHERE sid=?";
		return jdbcTemplate.query(sql, MAPPER_SS,sid);

	}
	
	/**
	 * Returns the value of one named setting, or null when the shop has no row with that name.
	 */
	@Override
	public String getShopConfig(String sid,String name) throws DataAccessException {
		String sql = "SELECT value FROM ShopConfig  WHERE sid=? AND  name=?";
		List<String> names = jdbcTemplate.queryForList(sql, String.class, sid,name);
		return names.isEmpty()? null : names.get(0);

	}
	
	/**
	 * Only changes a row that already exists for this sid and name, and stamps lastUpdateDate with
	 * the database's now(). A missing setting is not created; the call just returns 0.
	 */
	@Override
	public int setConfig(String sid,String name, String value) throws DataAccessException {
		String sql=" UPDATE ShopConfig SET value=?, lastUpdateDate=now() WHERE sid=? AND name=?";
		return jdbcTemplate.update(sql, value, sid, name);
		
	}

	/**
	 * Takes a comma-separated list of sids, optionally quoted, and returns the matching shops.
	 * Each key is bound as its own parameter rather than spliced into the SQL. Duplicate keys stay
	 * in the IN list, but each row still comes back once.
	 */
	@Override
	public List<Shop> getAllByIds(String ids) throws DataAccessException {
		List<String> keys = splitIds(ids);
		// Returns early because an IN clause with no placeholders would be invalid SQL.
		if (keys.isEmpty())
			return Collections.emptyList();
		// Builds one placeholder per key; for three keys this gives "?,?,?".
		StringBuilder placeholders = new StringBuilder();
		for (int i = 0; i < keys.size(); i++) {
			if (i > 0)
				placeholders.append(',');
			placeholders.append('?');
		}
		String sql = "SELECT * FROM Shop  WHERE sid IN (  " + placeholders + " )";
		return jdbcTemplate.query(sql, MAPPER_Shop, keys.toArray());
	}

	/**
	 * Splits on commas, trims each part, then strips one pair of matching single or double quotes.
	 * For example, "'a', \"b\", ,c" gives [a, b, c]. A null input returns an empty list.
	 */
	private static List<String> splitIds(String ids) {
		List<String> keys = new ArrayList<String>();
		if (ids == null)
			return keys;
		for (String part : ids.split(",")) {
			String key = part.trim();
			// The length check keeps a lone quote from being treated as both its own opening and
			// closing quote, so "'" stays as it is. Trimming happens before stripping, so "' a '"
			// becomes " a ", keeping its inner spaces.
			if (key.length() >= 2
					&& ((key.startsWith("'") && key.endsWith("'")) || (key.startsWith("\"") && key.endsWith("\""))))
				key = key.substring(1, key.length() - 1);
			// Drops blank parts and emptied quotes such as "''", so doubled commas add no empty
			// key.
			if (!key.isEmpty())
				keys.add(key);
		}
		return keys;
	}
	
	
	/**
	 * Pages through products flagged '1' in is_featured for one shop. SELECT * is read by
	 * MAPPER_Product by index, so the Product table's first 42 columns must follow the mapper's
	 * order.
	 */
	@Override
	public List<Product> getFeaturedProducts(String shopId,int limit,int offset) throws DataAccessException {
		String sql = "SELECT * FROM Product  WHERE is_featured='1' AND shop_id=? LIMIT ? OFFSET ?";
		return jdbcTemplate.query(sql, MAPPER_Product,shopId,limit,offset);
	}
	/**
	 * Sets contact_uid to the uid of the User whose huid matches, keyed by hsid rather than sid.
	 * When no user matches, the scalar subquery yields NULL and contact_uid is cleared.
	 */
	@Override
	public int setShopOwner(String hsid, String huid) throws DataAccessException {
		String sql=" UPDATE Shop SET contact_uid = (SELECT uid FROM User where huid=?) WHERE hsid=?";
		return jdbcTemplate.update(sql,huid,hsid);	
	}
	/**
	 * Keyed by hsid; returns the number of shops updated.
	 */
	@Override
	public int setShopCategory(String hsid, String category) throws DataAccessException {
		String sql=" UPDATE Shop SET category=? WHERE hsid=?";
		return jdbcTemplate.update(sql,category,hsid);	
	}
	/**
	 * Changes only the img column of the shop with this sid.
	 */
	@Override
	public int setImg(String sid, String img) throws DataAccessException {
		String sql=" UPDATE Shop SET img=? WHERE sid=?";
		return jdbcTemplate.update(sql,img,sid);	
	}

	
	
	/**
	 * Writes only status, using shop.sid as the key; other fields of the object are not sent.
	 */
	@Override
	public int updateStatus(Shop shop) throws DataAccessException {
		String sql = "UPDATE Shop SET status=? WHERE sid=?";
		return jdbcTemplate.update(sql,shop.status,shop.sid);
	}

	/**
	 * Writes only attrs, using shop.sid as the key; other fields of the object are not sent.
	 */
	@Override
	public int updateAttrs(Shop shop) throws DataAccessException {
		String sql = "UPDATE Shop SET attrs=? WHERE sid=?";
		return jdbcTemplate.update(sql,shop.attrs,shop.sid);
	}
	
	
	/**
	 * Maps a Product row by column position 1 to 42, so the query must return columns in exactly
	 * this order. It holds no state, so the one static instance is shared by every call.
	 */
	public static final RowMapper<Product> MAPPER_Product = new RowMapper<Product>() {
		public Product mapRow(ResultSet rs, int rowNum) throws SQLException {
			Product obj = new Product();
			obj.pid = rs.getString(1);
			obj.name = rs.getString(2);
			obj.type = rs.getString(3);
			obj.uid = rs.getString(4);
			obj.images = rs.getString(5);
			obj.title = rs.getString(6);
			obj.description = rs.getString(7);
			obj.quantity = rs.getDouble(8);
			obj.price = rs.getDouble(9);
			obj.unit = rs.getString(10);
			obj.brand = rs.getString(11);
			obj.shop_id = rs.getString(12);
			obj.shop_section = rs.getString(13);
			obj.status = rs.getString(14);
			obj.creator = rs.getString(15);
			obj.createdDate = rs.getTimestamp(16);
			obj.lastAccessDate = rs.getTimestamp(17);
			obj.lastUpdateDate = rs.getTimestamp(18);
			obj.creation_date= rs.getTimestamp(19);
			obj.n_views= rs.getInt(20);
			obj.n_favorites= rs.getInt(21);
			obj.n_lists= rs.getInt(22);
			obj.n_sold= rs.getFloat(23);
			obj.category= rs.getString(24);
			obj.tags= rs.getString(25);
			obj.mediums= rs.getString(26);
			obj.materials= rs.getString(27);
			obj.styles= rs.getString(28);
			obj.subjects= rs.getString(29);
			obj.occasion= rs.getString(30);
			obj.kwords= rs.getString(31);
			obj.recipient= rs.getString(32);
			obj.width= rs.getDouble(33);
			obj.height= rs.getDouble(34);
			obj.depth= rs.getDouble(35);
			obj.weight= rs.getDouble(36);
			obj.price_unit= rs.getString(37);
			obj.length_unit= rs.getString(38);
			obj.weight_unit= rs.getString(39);
			obj.is_sold_out= rs.getString(40);
			obj.options= rs.getString(41);
			obj.attrs= rs.getString(42);
			return obj;
		}
	};



	/**
	 * Maps the first two columns of a row into s1 and s2; for ShopConfig that is name then value.
	 */
	public static final RowMapper<SS> MAPPER_SS = new RowMapper<SS>() {
		public SS mapRow(ResultSet rs, int rowNum) throws SQLException {
			SS obj = new SS();
			obj.s1 = rs.getString(1);
			obj.s2 = rs.getString(2);
			return obj;
		}
	};


	/**
	 * Reads the 34 Shop columns by position, in the same order insert and update write them. Any
	 * query using it must select columns in that order, which the explicit column lists and the
	 * Shop table's own order both keep.
	 */
	public static final RowMapper<Shop> MAPPER_Shop = new RowMapper<Shop>() {
		public Shop mapRow(ResultSet rs, int rowNum) throws SQLException {
			Shop obj = new Shop();
			obj.sid = rs.getString(1);
			obj.hsid= rs.getString(2);
			obj.shop_type= rs.getString(3);
			obj.shop_name= rs.getString(4);
			obj.shop_address= rs.getString(5);
			obj.shop_phone= rs.getString(6);
			obj.shop_fax= rs.getString(7);
			obj.shop_province= rs.getString(8);
			obj.shop_city= rs.getString(9);
			obj.shop_district= rs.getString(10);
			obj.shop_sub_district= rs.getString(11);
			obj.contact_uid= rs.getString(12);
			obj.contact_name= rs.getString(13);
			obj.contact_phone= rs.getString(14);
			obj.contact_email= rs.getString(15);
			obj.active= rs.getString(16);
			obj.description= rs.getString(17);
			obj.latitude= rs.getDouble(18);
			obj.longitude= rs.getDouble(19);
			obj.avg_spending= rs.getDouble(20);
			obj.count_reviews= rs.getInt(21);
			obj.count_items= rs.getInt(22);
			obj.avg_score= rs.getDouble(23);
			obj.env_score= rs.getDouble(24);
			obj.taste_score= rs.getDouble(25);
			obj.service_score= rs.getDouble(26);
			obj.img= rs.getString(27);
			obj.category= rs.getString(28);
			obj.creator= rs.getString(29);
			obj.createdDate= rs.getTimestamp(30);
			obj.lastAccessDate= rs.getTimestamp(31);
			obj.lastUpdateDate= rs.getTimestamp(32);
			obj.status= rs.getString(33);
			obj.attrs= rs.getString(34);
			return obj;
		}
	};
	
}
