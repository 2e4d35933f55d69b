/*
 * Manages the Featured table, whose rows are keyed by the pair (type, sid) and carry an integer
 * rank. Besides the basic insert, select, update and delete operations, the five get…List methods
 * join Featured to the Story, Shop, User, Product or ItemList table. Each joins on that table's
 * key equal to f.sid, keeps rows of one featured type, orders them by rank ascending and pages
 * them with LIMIT and OFFSET. Each of those joins has its own static RowMapper, which reads
 * columns by position in the exact order of its SELECT list. add upserts through MySQL's ON
 * DUPLICATE KEY UPDATE syntax.
 */
package mm.app.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 *  JDBC-based implementation of the FeaturedDAO data access interface.
 */
@Repository
public class JdbcFeaturedDAO implements FeaturedDAO {

  // ============ private instance properties ===================

  @Autowired
  private JdbcTemplate jdbcTemplate;

  // ===================== Public Methods ========================================

  /**
   *  Inserts Featured record(s). Returns number of affected rows.
   */
  public int insert(Featured featured)
  throws DataAccessException
  {
      // rank is boxed for the parameter array. The order of the values follows the column list.
      return jdbcTemplate.update("INSERT INTO Featured (type,sid,rank,createdBy,createdDate) VALUES (?,?,?,?,?)",
       new Object[] {
        featured.type,
        featured.sid,
        new Integer(featured.rank),
        featured.createdBy,
        featured.createdDate
       });
  }

  /**
   *  Selects Featured record. Returns false on failure or not-found.
   */
  public boolean select(Featured Featured)
  throws DataAccessException
  {
    // Both key parts are needed for the lookup. Columns are listed in the order MAPPER_Featured
    // reads them.
    List<Featured> list = jdbcTemplate.query(
      "SELECT type,sid,rank,createdBy,createdDate FROM Featured WHERE type=? AND sid=?",
      MAPPER_Featured,
      new Object[] { Featured.type,Featured.sid });

    // Only the first matching row is used. Then rank, createdBy and createdDate are copied into
    // the caller's object, and the key fields are left as given.
    Featured m = list.isEmpty() ? null : list.get(0);
    if(m == null) return false;

    Featured.rank = m.rank;
    Featured.createdBy = m.createdBy;
    Featured.createdDate = m.createdDate;

    return true;
  }

  /**
   *  Updates Featured record. Returns number of affected rows.
   */
  public int update(Featured Featured)
  throws DataAccessException
  {
      // type and sid are bound in both SET and WHERE with the same values, so the key stays fixed.
      // In effect only rank, createdBy and createdDate change. It returns 0 when the pair is
      // absent.
      return jdbcTemplate.update("UPDATE Featured SET type=? , sid=? , rank=? , createdBy=? , createdDate=?  WHERE type=?  AND sid=? ",
       new Object[] {
        Featured.type,
        Featured.sid,
        new Integer(Featured.rank),
        Featured.createdBy,
        Featured.createdDate
,
Featured.type,
Featured.sid
       });
  }

  /**
   *  Removes Featured record. Returns number of affected rows.
   */
  public int remove(Featured Featured)
  throws DataAccessException
  {
    // Runs the same DELETE as removeByKey and remove(String, String), here taking the key from the
    // object.
    return jdbcTemplate.update(
      "DELETE FROM Featured WHERE type=? AND sid=?",
      new Object[] {
	    Featured.type,Featured.sid
       });
  }

  /**
   *  Removes Featured record by key. Returns number of affected rows.
   */
  public int removeByKey(String type, String sid)
  throws DataAccessException
  {
    return jdbcTemplate.update(
      "DELETE FROM Featured WHERE type=? AND sid=?",
      new Object[] {
	    type, sid
       });
  }

  /**
   *  Counts rows with the given key.
   */
  public int existsByKey(String type, String sid)
  throws DataAccessException
  {
    // Returns how many rows hold this (type, sid) pair, or 0 if none.
    return jdbcTemplate.queryForObject(
      "SELECT COUNT(*) FROM Featured WHERE type=? AND sid=?",
      Integer.class,
      new Object[] {
	    type, sid
       });
  }

  /**
   *  Selects all Featured.
   */
  public List<Featured> selectAll()
  throws DataAccessException
  {
    // There is no ORDER BY, so the result is not sorted by rank.
    return jdbcTemplate.query("SELECT type, sid, rank, createdBy, createdDate FROM Featured",
	MAPPER_Featured);
  }

  /**
   *  Creates Featured record. Returns null on failure.
   */
  public Featured create(String type, String sid, int rank, String createdBy, Timestamp createdDate)
  throws DataAccessException
  {
    Featured m = new Featured();
    m.type = type;
    m.sid = sid;
    m.rank = rank;
    m.createdBy = createdBy;
    m.createdDate = createdDate;

    // The object is returned only for exactly one inserted row. Otherwise the method returns null.
    if(1 == insert(m)) return m;
    return null;
  }

 /**
  *  Creates Featured record. Returns null on failure.
  */
  public Featured create(String type, String sid)
  throws DataAccessException
  {
    Featured m = new Featured();
    m.type = type;
    // Only the key is set. rank, createdBy and createdDate go in as whatever a new Featured holds.
    m.sid = sid;

    if(1 == insert(m)) return m;
    return null;
  }


  /**
   * The inner join drops Featured rows whose sid has no matching Story. Paging is applied after
   * the rank sort. For example, limit 10 with offset 20 returns the 21st to 30th ranked stories of
   * that type. The order among equal ranks is up to the database.
   */
  public List<Story> getStoryList(String type, int limit, int offset)
  throws DataAccessException
  {
    java.util.List<Story> list =
      jdbcTemplate.query(
        "SELECT s.site, s.sid, s.hsid, s.type, s.url, s.subject, s.title, s.summary, s.content, s.tags, s.cate"+
        "gory, s.category2, s.category3, s.img, s.protection, s.status, s.submitBy, s.submitDate, s.promoteDate, s.last"+
        "UpdateDate, s.lastIndexDate, s.gid, s.src, s.media, s.rated, s.display, s.score, s.nup, s.ndown, s.ncomment, s"+
        ".nfavorite, s.ngroup, s.nlink, s.nblog, s.nitem, s.naccess, s.num1, s.num2, s.num3, s.admin1, s.admin2, s.admi"+
        "n3, s.attr1, s.attr2, s.attr3, s.str1, s.str2, s.str3, s.extra1, s.extra2, s.attrs, s.lookup_version FROM Stor"+
        "y s JOIN Featured f ON s.sid=f.sid WHERE f.type=? ORDER BY f.r"+
        "ank ASC LIMIT ? OFFSET ?",
        MAPPER_Story,
        new Object[] {
          type,
          limit,
          offset
        });
    return list;
  }

  /**
   * Joins on the Shop's sid, with the same filter, rank order and paging as getStoryList. The 34
   * selected columns match MAPPER_Shop.
   */
  public List<Shop> getShopList(String type, int limit, int offset)
  throws DataAccessException
  {
    java.util.List<Shop> list =
      jdbcTemplate.query(
        "SELECT s.sid, s.hsid, s.shop_type, s.shop_name, s.shop_address, s.shop_phone, s.shop_fax, s.shop_province, "+
        "s.shop_city, s.shop_district, s.shop_sub_district, s.contact_uid, s.contact_name, s.contact_phone, s.contact_"+
        "email, s.active, s.description, s.latitude, s.longitude, s.avg_spending, s.count_reviews, s.count_items, s.avg"+
        "_score, s.env_score, s.taste_score, s.service_score, s.img, s.category, s.creator, s.createdDate, s.lastAccess"+
        "Date, s.lastUpdateDate, s.status, s.attrs FROM Shop s JOIN Featured f ON s.sid=f.sid WHERE f.type"+
        "=? ORDER BY f.rank ASC LIMIT ? OFFSET "+
        "?",
        MAPPER_Shop,
        new Object[] {
          type,
          limit,
          offset
        });
    return list;
  }

  /**
   * For this type, f.sid is matched against the User's uid. The 19 selected columns match
   * MAPPER_User's indexes.
   */
  public List<User> getUserList(String type, int limit, int offset)
  throws DataAccessException
  {
    java.util.List<User> list =
      jdbcTemplate.query(
        "SELECT u.uid, u.username, u.status, u.firstname, u.middlename, u.lastname, u.password, u.email, u.phone, u."+
        "created_on, u.last_updated, u.last_logon, u.provider_id, u.type, u.img, u.lang, u.modules, u.role, u.attrs FR"+
        "OM User u JOIN Featured f ON u.uid=f.sid WHERE f.type=? ORDER BY"+
        " f.rank ASC LIMIT ? OFFSET "+
        "?",
        MAPPER_User,
        new Object[] {
          type,
          limit,
          offset
        });
    return list;
  }

  /**
   * For this type, f.sid is matched against the Product's pid. The 42 selected columns are read
   * positionally by MAPPER_Product.
   */
  public List<Product> getProductList(String type, int limit, int offset)
  throws DataAccessException
  {
    java.util.List<Product> list =
      jdbcTemplate.query(
        "SELECT p.pid, p.name, p.type, p.uid, p.images, p.title, p.description, p.quantity, p.price, p.unit, p.brand"+
        ", p.shop_id, p.shop_section, p.status, p.creator, p.createdDate, p.lastAccessDate, p.lastUpdateDate, p.creati"+
        "on_date, p.n_views, p.n_favorites, p.n_lists, p.n_sold, p.category, p.tags, p.mediums, p.materials, p.styles, "+
        "p.subjects, p.occasion, p.kwords, p.recipient, p.width, p.height, p.depth, p.weight, p.price_unit, p.length_un"+
        "it, p.weight_unit, p.is_sold_out, p.options, p.attrs FROM Product p JOIN Featured f ON p.pid="+
        "f.sid WHERE f.type=? ORDER BY f.rank ASC LIM"+
        "IT ? OFFSET ?",
        MAPPER_Product,
        new Object[] {
          type,
          limit,
          offset
        });
    return list;
  }

  /**
   * For this type, f.sid is matched against the ItemList's id. The 29 selected columns line up
   * with MAPPER_ItemList.
   */
  public List<ItemList> getItemListList(String type, int limit, int offset)
  throws DataAccessException
  {
    java.util.List<ItemList> list =
      jdbcTemplate.query(
        "SELECT s.id, s.cid, s.hsid, s.type, s.url, s.title, s.description, s.tags, s.category, s.category2, s.categ"+
        "ory3, s.img, s.protection, s.status, s.submitBy, s.submitDate, s.promoteDate, s.lastUpdateDate, s.score, s.nu"+
        "p, s.ndown, s.ncomment, s.nfavorite, s.ngroup, s.nlink, s.nblog, s.nitem, s.naccess, s.location FR"+
        "OM ItemList s JOIN Featured f ON s.id=f.sid WHERE f.type=? OR"+
        "DER BY f.rank ASC LIMIT ? OFFSET ?",
        MAPPER_ItemList,
        new Object[] {
          type,
          limit,
          offset
        });
    return list;
  }

  public int add(String type, String sid, int rank, String createdBy)
  throws DataAccessException
  {
    // When the insert hits a duplicate key, only rank is replaced and the stored createdBy is
    // kept. createdDate is not written in either case. Under MySQL's convention the call returns 1
    // for a new row and 2 for a changed existing row.
    String sql =
      " INSERT INTO Featured   (type, sid, rank, createdBy) "+
      "VALUES (?, ?, ?, ?) "+
      "ON DUPLICATE KEY UPDATE rank=?"+
      "";
    // rank is bound twice: first for the VALUES list and then for the UPDATE clause.
    return jdbcTemplate.update(sql, type, sid, rank, createdBy, rank);
  }

  public int remove(String type, String sid)
  throws DataAccessException
  {
    String sql =
      " DELETE FROM Featured   WHERE type=? AND sid=?"+
      "";
    // Does the same as removeByKey. This overload differs from remove(Featured) only in taking the
    // key parts directly.
    return jdbcTemplate.update(sql, type, sid);
  }

  // ===================== Callbacks ========================================

  /**
   *  Callback object for Featured.
   */
  public static final RowMapper<Featured> MAPPER_Featured = new RowMapper<Featured>()
  {
    // Indexes 1 to 5 follow the column order used by select and selectAll.
    public Featured mapRow(ResultSet rs, int rowNum)
    throws SQLException
    {
      Featured Featured = new Featured();

      Featured.type = rs.getString(1);
      Featured.sid = rs.getString(2);
      Featured.rank = rs.getInt(3);
      Featured.createdBy = rs.getString(4);
      Featured.createdDate = rs.getTimestamp(5);

      return Featured;
    }
  };
/**
 * Reads the 29 columns of getItemListList by position. SQL NULL counters and score read as 0.
 */
public static final RowMapper<ItemList> MAPPER_ItemList = new RowMapper<ItemList>()
  {
    public ItemList mapRow(ResultSet rs, int rowNum)
    throws SQLException
    {
  ItemList o = new ItemList();
  o.id = rs.getString(1);
  o.cid = rs.getString(2);
  o.hsid = rs.getString(3);
  o.type = rs.getString(4);
  o.url = rs.getString(5);
  o.title = rs.getString(6);
  o.description = rs.getString(7);
  o.tags = rs.getString(8);
  o.category = rs.getString(9);
  o.category2 = rs.getString(10);
  o.category3 = rs.getString(11);
  o.img = rs.getString(12);
  o.protection = rs.getString(13);
  o.status = rs.getString(14);
  o.submitBy = rs.getString(15);
  o.submitDate = rs.getTimestamp(16);
  o.promoteDate = rs.getTimestamp(17);
  o.lastUpdateDate = rs.getTimestamp(18);
  o.score = rs.getInt(19);
  o.nup = rs.getInt(20);
  o.ndown = rs.getInt(21);
  o.ncomment = rs.getInt(22);
  o.nfavorite = rs.getInt(23);
  o.ngroup = rs.getInt(24);
  o.nlink = rs.getInt(25);
  o.nblog = rs.getInt(26);
  o.nitem = rs.getInt(27);
  o.naccess = rs.getInt(28);
  o.location = rs.getString(29);
      return o;
    }
  };
/**
 * Reads the 42 columns of getProductList by position. quantity, price and the dimension fields are
 * read as doubles and n_sold as a float, and NULL numerics become 0.
 */
public static final RowMapper<Product> MAPPER_Product = new RowMapper<Product>()
  {
    public Product mapRow(ResultSet rs, int rowNum)
    throws SQLException
    {
  Product o = new Product();
  o.pid = rs.getString(1);
  o.name = rs.getString(2);
  o.type = rs.getString(3);
  o.uid = rs.getString(4);
  o.images = rs.getString(5);
  o.title = rs.getString(6);
  o.description = rs.getString(7);
  o.quantity = rs.getDouble(8);
  o.price = rs.getDouble(9);
  o.unit = rs.getString(10);
  o.brand = rs.getString(11);
  o.shop_id = rs.getString(12);
  o.shop_section = rs.getString(13);
  o.status = rs.getString(14);
  o.creator = rs.getString(15);
  o.createdDate = rs.getTimestamp(16);
  o.lastAccessDate = rs.getTimestamp(17);
  o.lastUpdateDate = rs.getTimestamp(18);
  o.creation_date = rs.getTimestamp(19);
  o.n_views = rs.getInt(20);
  o.n_favorites = rs.getInt(21);
  o.n_lists = rs.getInt(22);
  o.n_sold = rs.getFloat(23);
  o.category = rs.getString(24);
  o.tags = rs.getString(25);
  o.mediums = rs.getString(26);
  o.materials = rs.getString(27);
  o.styles = rs.getString(28);
  o.subjects = rs.getString(29);
  o.occasion = rs.getString(30);
  o.kwords = rs.getString(31);
  o.recipient = rs.getString(32);
  o.width = rs.getDouble(33);
  o.height = rs.getDouble(34);
  o.depth = rs.getDouble(35);
  o.weight = rs.getDouble(36);
  o.price_unit = rs.getString(37);
  o.length_unit = rs.getString(38);
  o.weight_unit = rs.getString(39);
  o.is_sold_out = rs.getString(40);
  o.options = rs.getString(41);
  o.attrs = rs.getString(42);
      return o;
    }
  };
/**
 * Reads the 34 columns of getShopList by position. NULL latitude, longitude or score columns come
 * back as 0.0.
 */
public static final RowMapper<Shop> MAPPER_Shop = new RowMapper<Shop>()
  {
    public Shop mapRow(ResultSet rs, int rowNum)
    throws SQLException
    {
  Shop o = new Shop();
  o.sid = rs.getString(1);
  o.hsid = rs.getString(2);
  o.shop_type = rs.getString(3);
  o.shop_name = rs.getString(4);
  o.shop_address = rs.getString(5);
  o.shop_phone = rs.getString(6);
  o.shop_fax = rs.getString(7);
  o.shop_province = rs.getString(8);
  o.shop_city = rs.getString(9);
  o.shop_district = rs.getString(10);
  o.shop_sub_district = rs.getString(11);
  o.contact_uid = rs.getString(12);
  o.contact_name = rs.getString(13);
  o.contact_phone = rs.getString(14);
  o.contact_email = rs.getString(15);
  o.active = rs.getString(16);
  o.description = rs.getString(17);
  o.latitude = rs.getDouble(18);
  o.longitude = rs.getDouble(19);
  o.avg_spending = rs.getDouble(20);
  o.count_reviews = rs.getInt(21);
  o.count_items = rs.getInt(22);
  o.avg_score = rs.getDouble(23);
  o.env_score = rs.getDouble(24);
  o.taste_score = rs.getDouble(25);
  o.service_score = rs.getDouble(26);
  o.img = rs.getString(27);
  o.category = rs.getString(28);
  o.creator = rs.getString(29);
  o.createdDate = rs.getTimestamp(30);
  o.lastAccessDate = rs.getTimestamp(31);
  o.lastUpdateDate = rs.getTimestamp(32);
  o.status = rs.getString(33);
  o.attrs = rs.getString(34);
      return o;
    }
  };
/**
 * Reads the 52 columns of getStoryList by position. The int fields from score through num3, and
 * lookup_version, read NULL as 0.
 */
public static final RowMapper<Story> MAPPER_Story = new RowMapper<Story>()
  {
    public Story mapRow(ResultSet rs, int rowNum)
    throws SQLException
    {
  Story o = new Story();
  o.site = rs.getString(1);
  o.sid = rs.getString(2);
  o.hsid = rs.getString(3);
  o.type = rs.getString(4);
  o.url = rs.getString(5);
  o.subject = rs.getString(6);
  o.title = rs.getString(7);
  o.summary = rs.getString(8);
  o.content = rs.getString(9);
  o.tags = rs.getString(10);
  o.category = rs.getString(11);
  o.category2 = rs.getString(12);
  o.category3 = rs.getString(13);
  o.img = rs.getString(14);
  o.protection = rs.getString(15);
  o.status = rs.getString(16);
  o.submitBy = rs.getString(17);
  o.submitDate = rs.getTimestamp(18);
  o.promoteDate = rs.getTimestamp(19);
  o.lastUpdateDate = rs.getTimestamp(20);
  o.lastIndexDate = rs.getTimestamp(21);
  o.gid = rs.getString(22);
  o.src = rs.getString(23);
  o.media = rs.getString(24);
  o.rated = rs.getString(25);
  o.display = rs.getString(26);
  o.score = rs.getInt(27);
  o.nup = rs.getInt(28);
  o.ndown = rs.getInt(29);
  o.ncomment = rs.getInt(30);
  o.nfavorite = rs.getInt(31);
  o.ngroup = rs.getInt(32);
  o.nlink = rs.getInt(33);
  o.nblog = rs.getInt(34);
  o.nitem = rs.getInt(35);
  o.naccess = rs.getInt(36);
  o.num1 = rs.getInt(37);
  o.num2 = rs.getInt(38);
  o.num3 = rs.getInt(39);
  o.admin1 = rs.getString(40);
  o.admin2 = rs.getString(41);
  o.admin3 = rs.getString(42);
  o.attr1 = rs.getString(43);
  o.attr2 = rs.getString(44);
  o.attr3 = rs.getString(45);
  o.str1 = rs.getString(46);
  o.str2 = rs.getString(47);
  o.str3 = rs.getString(48);
  o.extra1 = rs.getString(49);
  o.extra2 = rs.getString(50);
  o.attrs = rs.getString(51);
  o.lookup_version = rs.getInt(52);
      return o;
    }
  };
/**
 * Reads the 19 columns of getUserList by position. status is read as an int, so NULL becomes 0.
 */
public static final RowMapper<User> MAPPER_User = new RowMapper<User>()
  {
    public User mapRow(ResultSet rs, int rowNum)
    throws SQLException
    {
  User o = new User();
  o.uid = rs.getString(1);
  o.username = rs.getString(2);
  o.status = rs.getInt(3);
  o.firstname = rs.getString(4);
  o.middlename = rs.getString(5);
  o.lastname = rs.getString(6);
  o.password = rs.getString(7);
  o.email = rs.getString(8);
  o.phone = rs.getString(9);
  o.created_on = rs.getTimestamp(10);
  o.last_updated = rs.getTimestamp(11);
  o.last_logon = rs.getTimestamp(12);
  o.provider_id = rs.getString(13);
  o.type = rs.getString(14);
  o.img = rs.getString(15);
  o.lang = rs.getString(16);
  o.modules = rs.getString(17);
  o.role = rs.getString(18);
  o.attrs = rs.getString(19);
      return o;
    }
  };


}
