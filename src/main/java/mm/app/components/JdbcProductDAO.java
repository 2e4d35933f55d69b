/*
 * Moves Product rows between the database and Product objects through a Spring JdbcTemplate. It
 * covers whole-row insert, read, update and delete keyed on pid, plus filtered, paged and counting
 * queries. Every full-row read goes through MAPPER_Product, which reads columns by position 1 to
 * 42. Each SELECT column list, the insert and update parameter arrays and the table itself must
 * therefore keep one column order. Grouped counts go through MAPPER_SI instead. Beyond the
 * injected template the class holds no state; create builds a Product and passes it to insert, and
 * select fills a caller's Product in place.
 */
package mm.app.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import mm.util.v.SI;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 * Registered as a Spring repository bean implementing ProductDAO; its only field is the injected
 * template, so calls do not depend on each other's order.
 */
@Repository
public class JdbcProductDAO implements ProductDAO {

  // JdbcTemplate (jt) provides exception translation so error handling is cleaner
  @Autowired
  private JdbcTemplate jdbcTemplate;

  /**
   * Writes every field of r as one new row and returns the row count from the driver, which both
   * create overloads compare with 1.
   */
  @Override
  public int insert(Product r) throws DataAccessException {
    // The 42 column names and 42 placeholders must stay in the same order as the values array
    // below; adding a column means extending the names, the placeholders, the array and
    // MAPPER_Product together.
    String sql=
      "INSERT INTO Product ("+ 
      

        "pid,"+

        "name,"+

        "type,"+

        "uid,"+

        "images,"+

        "title,"+

        "description,"+

        "quantity,"+

        "price,"+

        "unit,"+

        "brand,"+

        "shop_id,"+

        "shop_section,"+

        "status,"+

        "creator,"+

        "createdDate,"+

        "lastAccessDate,"+

        "lastUpdateDate,"+

        "creation_date,"+

        "n_views,"+

        "n_favorites,"+

        "n_lists,"+

        "n_sold,"+

        "category,"+

        "tags,"+

        "mediums,"+

        "materials,"+

        "styles,"+

        "subjects,"+

        "occasion,"+

        "kwords,"+

        "recipient,"+

        "width,"+

        "height,"+

        "depth,"+

        "weight,"+

        "price_unit,"+

        "length_unit,"+

        "weight_unit,"+

        "is_sold_out,"+

        "options,"+

        "attrs"+


      ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    // Primitive fields are boxed by hand: counters as Integer, sizes, price and quantity as
    // Double, and n_sold as Float because the Product field is a float.
    return jdbcTemplate.update(sql,
     new Object[]{

        r.pid,

        r.name,

        r.type,

        r.uid,

        r.images,

        r.title,

        r.description,

        new Double(r.quantity),

        new Double(r.price),

        r.unit,

        r.brand,

        r.shop_id,

        r.shop_section,

        r.status,

        r.creator,

        r.createdDate,

        r.lastAccessDate,

        r.lastUpdateDate,

        r.creation_date,

        new Integer(r.n_views),

        new Integer(r.n_favorites),

        new Integer(r.n_lists),

        new Float(r.n_sold),

        r.category,

        r.tags,

        r.mediums,

        r.materials,

        r.styles,

        r.subjects,

        r.occasion,

        r.kwords,

        r.recipient,

        new Double(r.width),

        new Double(r.height),

        new Double(r.depth),

        new Double(r.weight),

        r.price_unit,

        r.length_unit,

        r.weight_unit,

        r.is_sold_out,

        r.options,

        r.attrs
     });
  }

  /**
   * Looks up the row whose pid equals r.pid and copies every other column into r itself, so the
   * caller's object carries the result and the boolean only says whether a row was found.
   */
  @Override
  public boolean select(Product r) throws DataAccessException {
    // This column list is in the exact order MAPPER_Product reads by position.
    String sql="SELECT "+

      "pid,"+

      "name,"+

      "type,"+

      "uid,"+

      "images,"+

      "title,"+

      "description,"+

      "quantity,"+

      "price,"+

      "unit,"+

      "brand,"+

      "shop_id,"+

      "shop_section,"+

      "status,"+

      "creator,"+

      "createdDate,"+

      "lastAccessDate,"+

      "lastUpdateDate,"+

      "creation_date,"+

      "n_views,"+

      "n_favorites,"+

      "n_lists,"+

      "n_sold,"+

      "category,"+

      "tags,"+

      "mediums,"+

      "materials,"+

      "styles,"+

      "subjects,"+

      "occasion,"+

      "kwords,"+

      "recipient,"+

      "width,"+

      "height,"+

      "depth,"+

      "weight,"+

      "price_unit,"+

      "length_unit,"+

      "weight_unit,"+

      "is_sold_out,"+

      "options,"+

      "attrs"+


    " FROM Product WHERE pid=?";
    // query returns an empty list, not an exception, when no row matches.
    List<Product> v = jdbcTemplate.query(sql, MAPPER_Product,
     new Object[]{

          r.pid

     });
    // If several rows share the pid, only the first is used.
    Product found=v.isEmpty()?null:v.get(0);

        // On a miss r is left untouched, including any values the caller already set.
        if (found==null){
        return false;
    }

      // pid is not copied; r keeps the key it was looked up by.
      r.name=found.name;

      r.type=found.type;

      r.uid=found.uid;

      r.images=found.images;

      r.title=found.title;

      r.description=found.description;

      r.quantity=found.quantity;

      r.price=found.price;

      r.unit=found.unit;

      r.brand=found.brand;

      r.shop_id=found.shop_id;

      r.shop_section=found.shop_section;

      r.status=found.status;

      r.creator=found.creator;

      r.createdDate=found.createdDate;

      r.lastAccessDate=found.lastAccessDate;

      r.lastUpdateDate=found.lastUpdateDate;

      r.creation_date=found.creation_date;

      r.n_views=found.n_views;

      r.n_favorites=found.n_favorites;

      r.n_lists=found.n_lists;

      r.n_sold=found.n_sold;

      r.category=found.category;

      r.tags=found.tags;

      r.mediums=found.mediums;

      r.materials=found.materials;

      r.styles=found.styles;

      r.subjects=found.subjects;

      r.occasion=found.occasion;

      r.kwords=found.kwords;

      r.recipient=found.recipient;

      r.width=found.width;

      r.height=found.height;

      r.depth=found.depth;

      r.weight=found.weight;

      r.price_unit=found.price_unit;

      r.length_unit=found.length_unit;

      r.weight_unit=found.weight_unit;

      r.is_sold_out=found.is_sold_out;

      r.options=found.options;

      r.attrs=found.attrs;

    return true;
  }

  /**
   * Overwrites every column of the row matching r.pid with r's values and returns how many rows
   * changed, 0 when the pid is absent.
   */
  @Override
  // a failed attempt throws org.springframework.dao.DataAccessException
  public int update(Product r) throws DataAccessException {
    // pid is both set and used as the key, and both bind r.pid, so this method rewrites a row
    // under the same key and cannot move it to a new pid.
    String sql="UPDATE Product SET "+ 

      "pid=? , "+ 

      "name=? , "+ 

      "type=? , "+ 

      "uid=? , "+ 

      "images=? , "+ 

      "title=? , "+ 

      "description=? , "+ 

      "quantity=? , "+ 

      "price=? , "+ 

      "unit=? , "+ 

      "brand=? , "+ 

      "shop_id=? , "+ 

      "shop_section=? , "+ 

      "status=? , "+ 

      "creator=? , "+ 

      "createdDate=? , "+ 

      "lastAccessDate=? , "+ 

      "lastUpdateDate=? , "+ 

      "creation_date=? , "+ 

      "n_views=? , "+ 

      "n_favorites=? , "+ 

      "n_lists=? , "+ 

      "n_sold=? , "+ 

      "category=? , "+ 

      "tags=? , "+ 

      "mediums=? , "+ 

      "materials=? , "+ 

      "styles=? , "+ 

      "subjects=? , "+ 

      "occasion=? , "+ 

      "kwords=? , "+ 

      "recipient=? , "+ 

      "width=? , "+ 

      "height=? , "+ 

      "depth=? , "+ 

      "weight=? , "+ 

      "price_unit=? , "+ 

      "length_unit=? , "+ 

      "weight_unit=? , "+ 

      "is_sold_out=? , "+ 

      "options=? , "+ 

      "attrs=? "+ 


    " WHERE pid=? "; 

     // Values follow the SET order, and the trailing r.pid binds the WHERE placeholder, giving 43
     // parameters for 43 question marks.
     return jdbcTemplate.update(sql,
     new Object[]{

        r.pid,

        r.name,

        r.type,

        r.uid,

        r.images,

        r.title,

        r.description,

        new Double(r.quantity),

        new Double(r.price),

        r.unit,

        r.brand,

        r.shop_id,

        r.shop_section,

        r.status,

        r.creator,

        r.createdDate,

        r.lastAccessDate,

        r.lastUpdateDate,

        r.creation_date,

        new Integer(r.n_views),

        new Integer(r.n_favorites),

        new Integer(r.n_lists),

        new Float(r.n_sold),

        r.category,

        r.tags,

        r.mediums,

        r.materials,

        r.styles,

        r.subjects,

        r.occasion,

        r.kwords,

        r.recipient,

        new Double(r.width),

        new Double(r.height),

        new Double(r.depth),

        new Double(r.weight),

        r.price_unit,

        r.length_unit,

        r.weight_unit,

        r.is_sold_out,

        r.options,

        r.attrs
, 
        r.pid
     });
  }

  /**
   * Deletes by r.pid only; every other field of r is ignored.
   */
  @Override
  public int remove(Product r) throws DataAccessException {
    String sql="DELETE FROM Product WHERE pid=?";
    return jdbcTemplate.update(sql, new Object[]{ r.pid });
  }


  /**
   * Same delete as remove, taking the key directly so no Product is needed.
   */
  @Override
  public int removeByKey(String pid) throws DataAccessException {
    String sql="DELETE FROM Product WHERE pid=?";
    return jdbcTemplate.update(sql, new Object[]{ pid });
  }

  /**
   * Returns how many rows carry this pid rather than a boolean; 0 means no such row.
   */
  @Override
  public int existsByKey(String pid) throws DataAccessException {
    // COUNT(*) always yields exactly one row, so queryForObject still returns a value, 0, for a
    // missing pid.
    return jdbcTemplate.queryForObject(
      "SELECT COUNT(*) FROM Product WHERE pid=?", Integer.class, new Object[]{
        pid 
    });
  }

  /**
   * Loads the whole table with no filter and no paging.
   */
  @Override
  public List<Product> selectAll() throws DataAccessException {
    String sql="SELECT " +

        "pid, "+ 

        "name, "+ 

        "type, "+ 

        "uid, "+ 

        "images, "+ 

        "title, "+ 

        "description, "+ 

        "quantity, "+ 

        "price, "+ 

        "unit, "+ 

        "brand, "+ 

        "shop_id, "+ 

        "shop_section, "+ 

        "status, "+ 

        "creator, "+ 

        "createdDate, "+ 

        "lastAccessDate, "+ 

        "lastUpdateDate, "+ 

        "creation_date, "+ 

        "n_views, "+ 

        "n_favorites, "+ 

        "n_lists, "+ 

        "n_sold, "+ 

        "category, "+ 

        "tags, "+ 

        "mediums, "+ 

        "materials, "+ 

        "styles, "+ 

        "subjects, "+ 

        "occasion, "+ 

        "kwords, "+ 

        "recipient, "+ 

        "width, "+ 

        "height, "+ 

        "depth, "+ 

        "weight, "+ 

        "price_unit, "+ 

        "length_unit, "+ 

        "weight_unit, "+ 

        "is_sold_out, "+ 

        "options, "+ 

        "attrs"+ 


    " FROM Product";
    // Each row is built by MAPPER_Product, so the column list above must keep its positional
    // order.
    return jdbcTemplate.query(sql, MAPPER_Product);
  }


  // pks

 @Override
  public Product findByPKPid(String pid) throws DataAccessException {

    // Returns a new Product for the pid, or null, unlike select, which fills an object the caller
    // passes in.
    String sql="SELECT "+

      "pid,"+

      "name,"+

      "type,"+

      "uid,"+

      "images,"+

      "title,"+

      "description,"+

      "quantity,"+

      "price,"+

      "unit,"+

      "brand,"+

      "shop_id,"+

      "shop_section,"+

      "status,"+

      "creator,"+

      "createdDate,"+

      "lastAccessDate,"+

      "lastUpdateDate,"+

      "creation_date,"+

      "n_views,"+

      "n_favorites,"+

      "n_lists,"+

      "n_sold,"+

      "category,"+

      "tags,"+

      "mediums,"+

      "materials,"+

      "styles,"+

      "subjects,"+

      "occasion,"+

      "kwords,"+

      "recipient,"+

      "width,"+

      "height,"+

      "depth,"+

      "weight,"+

      "price_unit,"+

      "length_unit,"+

      "weight_unit,"+

      "is_sold_out,"+

      "options,"+

      "attrs"+


    " FROM Product WHERE pid=?";
    List<Product> v = jdbcTemplate.query(sql, MAPPER_Product,
     new Object[]{

        pid
     });
    // An empty result maps to null; with more than one match only the first is returned.
    return v.isEmpty()?null:v.get(0);
  }
 @Override
  public Product findByPKName(String name, String shop_id) throws DataAccessException {

    // Looks up by the name and shop_id pair instead of pid, again in mapper column order.
    String sql="SELECT "+

      "pid,"+

      "name,"+

      "type,"+

      "uid,"+

      "images,"+

      "title,"+

      "description,"+

      "quantity,"+

      "price,"+

      "unit,"+

      "brand,"+

      "shop_id,"+

      "shop_section,"+

      "status,"+

      "creator,"+

      "createdDate,"+

      "lastAccessDate,"+

      "lastUpdateDate,"+

      "creation_date,"+

      "n_views,"+

      "n_favorites,"+

      "n_lists,"+

      "n_sold,"+

      "category,"+

      "tags,"+

      "mediums,"+

      "materials,"+

      "styles,"+

      "subjects,"+

      "occasion,"+

      "kwords,"+

      "recipient,"+

      "width,"+

      "height,"+

      "depth,"+

      "weight,"+

      "price_unit,"+

      "length_unit,"+

      "weight_unit,"+

      "is_sold_out,"+

      "options,"+

      "attrs"+


    " FROM Product WHERE name=? AND shop_id=?";
    List<Product> v = jdbcTemplate.query(sql, MAPPER_Product,
     new Object[]{

        name,
        shop_id
     });
    // Null when no product has this name in this shop; the first row wins on duplicates.
    return v.isEmpty()?null:v.get(0);
  }

  /**
   * Builds a Product from the 42 arguments and inserts it, returning the object when exactly one
   * row was written and null otherwise.
   */
  @Override
  public Product create(

  String pid  ,
  String name  ,
  String type  ,
  String uid  ,
  String images  ,
  String title  ,
  String description  ,
  double quantity  ,
  double price  ,
  String unit  ,
  String brand  ,
  String shop_id  ,
  String shop_section  ,
  String status  ,
  String creator  ,
  Timestamp createdDate  ,
  Timestamp lastAccessDate  ,
  Timestamp lastUpdateDate  ,
  Timestamp creation_date  ,
  int n_views  ,
  int n_favorites  ,
  int n_lists  ,
  float n_sold  ,
  String category  ,
  String tags  ,
  String mediums  ,
  String materials  ,
  String styles  ,
  String subjects  ,
  String occasion  ,
  String kwords  ,
  String recipient  ,
  double width  ,
  double height  ,
  double depth  ,
  double weight  ,
  String price_unit  ,
  String length_unit  ,
  String weight_unit  ,
  String is_sold_out  ,
  String options  ,
  String attrs  

  ) throws DataAccessException {

     // Arguments are copied field by field in the same order as the insert columns.
     Product r=  new Product();

    r.pid = pid;

    r.name = name;

    r.type = type;

    r.uid = uid;

    r.images = images;

    r.title = title;

    r.description = description;

    r.quantity = quantity;

    r.price = price;

    r.unit = unit;

    r.brand = brand;

    r.shop_id = shop_id;

    r.shop_section = shop_section;

    r.status = status;

    r.creator = creator;

    r.createdDate = createdDate;

    r.lastAccessDate = lastAccessDate;

    r.lastUpdateDate = lastUpdateDate;

    r.creation_date = creation_date;

    r.n_views = n_views;

    r.n_favorites = n_favorites;

    r.n_lists = n_lists;

    r.n_sold = n_sold;

    r.category = category;

    r.tags = tags;

    r.mediums = mediums;

    r.materials = materials;

    r.styles = styles;

    r.subjects = subjects;

    r.occasion = occasion;

    r.kwords = kwords;

    r.recipient = recipient;

    r.width = width;

    r.height = height;

    r.depth = depth;

    r.weight = weight;

    r.price_unit = price_unit;

    r.length_unit = length_unit;

    r.weight_unit = weight_unit;

    r.is_sold_out = is_sold_out;

    r.options = options;

    r.attrs = attrs;

     // SQL errors from insert propagate as DataAccessException; the null result only covers a
     // reported row count other than 1.
     return 1==insert(r)?r:null;
  }

  /**
   * Inserts a row with only pid set; every other column gets whatever a new Product holds until an
   * update or setter fills it.
   */
  @Override
  public Product create(String pid) throws DataAccessException {
    Product r=  new Product();

    r.pid = pid;
 
    return 1==insert(r)?r:null;
  }

  /**
   * Pages through ACTIVE products of a category sold by shops that CityShop links to the given
   * city.
   */
  @Override
  public List<Product> getProductsByCategory(String category, String city,int limit,int offset) 
  throws DataAccessException {
    // category is matched with LIKE, so a pattern works: 'Art%' matches both 'Art' and 'Artwork'.
    // p.* leaves column order to the table definition, which MAPPER_Product reads by position.
    String sql="SELECT p.* "+
    "  FROM  Product p"+
    " JOIN CityShop cs ON p.shop_id=cs.shop "+
    "WHERE cs.city=? AND p.category like ? "+
    "AND p.status='ACTIVE' LIMIT ? OFFSET ?";
    // Arguments follow placeholder order; limit 20 with offset 40 returns rows 41 to 60, the third
    // page of 20. With no ORDER BY, which rows land on each page is up to the database.
    return jdbcTemplate.query(sql, MAPPER_Product,
     new Object[]{
        city,
        category,
        limit,
        offset

     });

  }
 
 /**
  * Uses the same join and filters as the city listing, so its total matches what that query pages
  * through; 45 matches at a limit of 20 span offsets 0, 20 and 40.
  */
 @Override
  public Integer count_ProductsByCategory(String category, String city) 
  throws DataAccessException {
    String sql="SELECT count(p.pid)"
            +"  FROM  Product p"
            +" JOIN CityShop cs ON p.shop_id=cs.shop "
            +"WHERE cs.city=? AND p.category like ? "
            +" AND p.status='ACTIVE'";
   return jdbcTemplate.queryForObject(sql, Integer.class,
     new Object[]{
        city,
        category
     });
 }

  
   /**
    * Same paging as the city overload but across all shops, without the CityShop join.
    */
   @Override
   public List<Product> getProductsByCategory(String category,int limit,int offset) 
  throws DataAccessException {
    String sql="SELECT p.* "+
    "  FROM  Product p"+
    " WHERE p.category like ? "+
    "AND p.status='ACTIVE' LIMIT ? OFFSET ?";
    return jdbcTemplate.query(sql, MAPPER_Product,
     new Object[]{
        category,
        limit,
        offset

     });

  }
   /**
    * Counts ACTIVE products matching the category pattern and returns the count as text rather
    * than a number.
    */
   @Override
    public String countProductsByCategory(String category) 
        throws DataAccessException {
        List<String> idsList = null;
        String sql = "SELECT count(p.pid)"
            + "  FROM  Product p"
            + " WHERE p.category like ?"
            + "  AND p.status='ACTIVE'";
        // With String.class each value is read as a string, so a count of twelve comes back as
        // "12".
        idsList = jdbcTemplate.queryForList(sql, String.class,
            new Object[] { category });
        // An aggregate without GROUP BY returns one row even when nothing matches, so the list
        // normally holds "0" rather than being empty.
        return idsList.isEmpty() ? null
            : idsList.get(0);
    }

 /**
  * For each category matching the pattern, counts ACTIVE products in shops of the given city.
  */
 @Override
    public List<SI> countProductsByCategories(
        String category, String city) throws DataAccessException {
        // HAVING uses the count alias; a group exists only for a category with at least one row,
        // and the largest counts come first.
        String sql = "SELECT p.category, count(p.pid) as count "
            + "  FROM  Product p"
            + " JOIN CityShop cs ON p.shop_id=cs.shop "
            + "WHERE cs.city=? AND p.category like ? "
            + " AND p.status='ACTIVE'"
            + " GROUP BY  p.category HAVING count > 0 ORDER BY count DESC";
        // MAPPER_SI puts each category in s1 and its count in i1.
        return jdbcTemplate.query(sql, MAPPER_SI,
            new Object[] { city, category });
    }


 /**
  * Per-category counts of one shop's ACTIVE products, with no city filter and no ordering.
  */
 @Override
 public List<SI> countShopProductsByCategories(String shop_id) throws DataAccessException {
    String sql="SELECT p.category, count(p.pid) as count "
            +"  FROM  Product p"
            +" WHERE p.shop_id=? "
            +" AND p.status='ACTIVE'"
            +" GROUP BY p.category";
            
   return jdbcTemplate.query(sql, MAPPER_SI,
     new Object[]{
         shop_id        
     });
 }

  /**
   * Counts a shop's products in any status the caller passes, unlike the queries fixed to
   * 'ACTIVE'.
   */
  @Override
  public Integer count_Products4Shop(String shop_id, String status) 
  throws DataAccessException {
    String sql="SELECT count(*) FROM Product "+
            " WHERE shop_id=? AND status=?" ;
  return jdbcTemplate.queryForObject(sql, Integer.class,
     new Object[]{
        shop_id,
        status 
     });
  }
 
/**
 * Returns the status of the product with this name in this shop, or null when none exists; the
 * first row wins on duplicates.
 */
@Override
    public String getStatus(String name, String shop_id)
        throws DataAccessException {
        List<String> idsList = null;
        String sql = "SELECT status FROM Product "
            + " WHERE shop_id=? AND name=?";
        // shop_id binds first, following the WHERE clause rather than the method signature.
        idsList = jdbcTemplate.queryForList(sql, String.class,
            new Object[] { shop_id,name });
        return idsList.isEmpty() ? null
            : idsList.get(0);

    }
    /**
     * Deletes every row with this name in this shop and returns how many were removed, so 0 and
     * more than one can be told apart.
     */
    @Override
    public int removeByName(String name, String shop_id)
            throws DataAccessException {
                String sql=" DELETE FROM Product "+
                " WHERE shop_id=? AND name=?";
            return jdbcTemplate.update(sql, 
    new Object[]{ shop_id,name });
        }
  
    /**
     * Loads products whose pid appears in ids, which is placed into the IN list exactly as given.
     */
    @Override
    public List<Product> getProductsById(String ids) throws DataAccessException {
        // ids must already be a complete SQL list, such as quoted values separated by commas.
        String sql = "SELECT * FROM Product "+
                " WHERE pid IN ( "+ids+")";        
        // SELECT * relies on the table's column order matching MAPPER_Product's positions.
        return jdbcTemplate.query(sql,MAPPER_Product);
    }
     
    /**
     * Runs a caller-built WHERE clause against Product, aliased p so the condition can use names
     * such as p.status.
     */
    @Override
    public List<Product> getProductsByCondition(String condition) 
            throws DataAccessException {
        // The explicit column list keeps MAPPER_Product's positional reads right whatever order
        // the table declares.
        String sql = "SELECT p.pid, p.name, p.type, p.uid, p.images, p.title, p.description, p.quantity, p.price, p.unit, p.brand, p.shop_id, p.shop_section, p.status, p.creator, p.createdDate, p.lastAccessDate, p.lastUpdateDate, p.creation_date, p.n_views, p.n_favorites, p.n_lists, p.n_sold, p.category, p.tags, p.mediums, p.materials, p.styles, p.subjects, p.occasion, p.kwords, p.recipient, p.width, p.height, p.depth, p.weight, p.price_unit, p.length_unit, p.weight_unit, p.is_sold_out, p.options, p.attrs"+
                " FROM Product p WHERE  "+condition+"";        
        return jdbcTemplate.query(sql,MAPPER_Product);  
    }
  /**
   * Pages through a shop's products in one status, newest createdDate first.
   */
  @Override
  public List<Product> getProducts4Shop(String shop_id,String status,int limit,int offset) 
  throws DataAccessException {
    String sql="SELECT * FROM Product "+
            " WHERE shop_id=? AND status=? ORDER BY createdDate DESC LIMIT ? OFFSET ?" ;
   return jdbcTemplate.query(sql, MAPPER_Product,
     new Object[]{
        shop_id,
        status,
        limit,
        offset
     });

  }
  /**
   * Adds a category LIKE pattern to the shop listing; '%' matches any non-null category.
   */
  @Override
  public List<Product> getProducts4Shop(String shop_id,String status,String category,int limit,int offset) 
  throws DataAccessException {
    String sql="SELECT * FROM Product "+
            " WHERE shop_id=? AND status=? AND category like ? ORDER BY createdDate DESC LIMIT ? OFFSET ?" ;
   return jdbcTemplate.query(sql, MAPPER_Product,
     new Object[]{
        shop_id,
        status,
        category,
        limit,
        offset
     });

  }
   /**
    * Narrows the shop listing to one uid; the values array follows placeholder order status,
    * category, uid, not the order of the signature.
    */
   @Override
   public List<Product> getProducts4ShopUid(String shop_id,String uid,String status,String category,int limit,int offset) 
  throws DataAccessException {
    String sql="SELECT * FROM Product "+
            " WHERE shop_id=? AND status=? AND category like ? AND uid=? ORDER BY createdDate DESC LIMIT ? OFFSET ?" ;
   return jdbcTemplate.query(sql, MAPPER_Product,
     new Object[]{
        shop_id,
         status,
        category,        
        uid,
        limit,
        offset

     });

  }
  /**
   * Pages through products by creator and status; with no ORDER BY, page boundaries follow
   * whatever order the database returns.
   */
  @Override
  public List<Product> getUserProducts4Creator(String creator,String status, int limit, int offset)
  throws DataAccessException{
    String sql="SELECT * FROM Product "+
            " WHERE creator=? AND status=? LIMIT ? OFFSET ?" ;
   return jdbcTemplate.query(sql, MAPPER_Product,
     new Object[]{
        creator,
        status,
        limit,
        offset

     });
  }
  // by uid NOT by shop!
	@Override
	public List<Product> getProducts4uid(String uid,String status, int limit, int offset)
	throws DataAccessException {
		// Filters on uid and status alone; shop_id plays no part.
		String sql="SELECT * FROM Product "+
            " WHERE uid=? AND status=? LIMIT ? OFFSET ?" ;
   return jdbcTemplate.query(sql, MAPPER_Product,
     new Object[]{
        uid,
        status,
		    limit,
        offset
      });
	}
  /**
   * Rewrites only the options column of one product and returns the affected row count.
   */
  @Override
  public int setItemOptions(String pid,String options) 
  throws DataAccessException {
    String sql=" UPDATE Product SET options=?"+ 
    " WHERE pid=?";
    return jdbcTemplate.update(sql,
     new Object[]{
      options,
      pid
     });
  }
  /**
   * Changes status and stamps lastUpdateDate with the database clock, so the time comes from the
   * server, not the JVM.
   */
  @Override 
    public int setItemStatus(String pid, String status)
        throws DataAccessException {
        String sql = " UPDATE Product SET status=?, lastUpdateDate=now() "
            + "WHERE pid=?";
        return jdbcTemplate.update(sql, new Object[] { status, pid });
    }
  
  /**
   * Sets price and quantity in one statement, so both change in the same row update.
   */
  @Override
  public int setPriceQuantity(String pid, double price,double quantity) 
  throws DataAccessException {
      String sql=" UPDATE Product SET price=?, quantity=?"+ 
        " WHERE pid=?";
      return jdbcTemplate.update(sql,
     new Object[]{
      price,
      quantity,
      pid
     });
  }

   
	/**
	 * Each single-column update here writes the value carried in p to the row for p.pid and leaves
	 * lastUpdateDate unchanged.
	 */
	@Override
	public int updateImages(Product p) throws DataAccessException {
		return jdbcTemplate.update("UPDATE Product SET images=? WHERE pid=?",
		 new Object[]{ p.images,p.pid});
	}

	/**
	 * Unlike setItemStatus, this does not stamp lastUpdateDate.
	 */
	@Override
	public int updateStatus(Product p) throws DataAccessException {
		return jdbcTemplate.update("UPDATE Product SET status=? WHERE pid=?",
		 new Object[]{ p.status,p.pid});
	}

	/**
	 * Stores p.n_views as an absolute value, not an increment, so the caller must read the current
	 * count, add to it and pass the total.
	 */
	@Override
	public int updateN_views(Product p) throws DataAccessException {
		return jdbcTemplate.update("UPDATE Product SET n_views=? WHERE pid=?",
		 new Object[]{ new Integer(p.n_views),p.pid});
	}

	/**
	 * Absolute write of the favorites count, as with n_views.
	 */
	@Override
	public int updateN_favorites(Product p) throws DataAccessException {
		return jdbcTemplate.update("UPDATE Product SET n_favorites=? WHERE pid=?",
		 new Object[]{ new Integer(p.n_favorites),p.pid});
	}

	/**
	 * Absolute write of the lists count, as with n_views.
	 */
	@Override
	public int updateN_lists(Product p) throws DataAccessException {
		return jdbcTemplate.update("UPDATE Product SET n_lists=? WHERE pid=?",
		 new Object[]{ new Integer(p.n_lists),p.pid});
	}

	/**
	 * Same statement as setItemOptions, taking its values from a Product.
	 */
	@Override
	public int updateOptions(Product p) throws DataAccessException {
		return jdbcTemplate.update("UPDATE Product SET options=? WHERE pid=?",
		 new Object[]{ p.options,p.pid});
	}

	/**
	 * Writes only attrs; every other column of the row keeps its value.
	 */
	@Override
	public int updateAttrs(Product p) throws DataAccessException {
		return jdbcTemplate.update("UPDATE Product SET attrs=? WHERE pid=?",
		 new Object[]{ p.attrs,p.pid});
	}

  /**
   * Shared mapper for every full-row query; it reads by column position, so each query using it
   * must return these 42 columns in this order.
   */
  public static final RowMapper<Product> MAPPER_Product=new RowMapper<Product>(){
    @Override
    public Product mapRow (ResultSet rs, int rowNum) throws SQLException{
    Product r= new Product();
    
    // idx is 0, so idx+1 to idx+42 are JDBC's 1-based positions; a different idx would shift every
    // read past leading columns.
    int idx=0;

      r.pid=rs.getString(idx+1);

      r.name=rs.getString(idx+2);

      r.type=rs.getString(idx+3);

      r.uid=rs.getString(idx+4);

      r.images=rs.getString(idx+5);

      r.title=rs.getString(idx+6);

      r.description=rs.getString(idx+7);

      // getDouble returns 0 for SQL NULL, so a missing quantity reads as 0.0; the other numeric
      // reads behave the same way.
      r.quantity=rs.getDouble(idx+8);

      r.price=rs.getDouble(idx+9);

      r.unit=rs.getString(idx+10);

      r.brand=rs.getString(idx+11);

      r.shop_id=rs.getString(idx+12);

      r.shop_section=rs.getString(idx+13);

      r.status=rs.getString(idx+14);

      r.creator=rs.getString(idx+15);

      // Timestamps stay null when the column is NULL.
      r.createdDate=rs.getTimestamp(idx+16);

      r.lastAccessDate=rs.getTimestamp(idx+17);

      r.lastUpdateDate=rs.getTimestamp(idx+18);

      r.creation_date=rs.getTimestamp(idx+19);

      r.n_views=rs.getInt(idx+20);

      r.n_favorites=rs.getInt(idx+21);

      r.n_lists=rs.getInt(idx+22);

      // n_sold is read as a float to match the Product field.
      r.n_sold=rs.getFloat(idx+23);

      r.category=rs.getString(idx+24);

      r.tags=rs.getString(idx+25);

      r.mediums=rs.getString(idx+26);

      r.materials=rs.getString(idx+27);

      r.styles=rs.getString(idx+28);

      r.subjects=rs.getString(idx+29);

      r.occasion=rs.getString(idx+30);

      r.kwords=rs.getString(idx+31);

      r.recipient=rs.getString(idx+32);

      r.width=rs.getDouble(idx+33);

      r.height=rs.getDouble(idx+34);

      r.depth=rs.getDouble(idx+35);

      r.weight=rs.getDouble(idx+36);

      r.price_unit=rs.getString(idx+37);

      r.length_unit=rs.getString(idx+38);

      r.weight_unit=rs.getString(idx+39);

      r.is_sold_out=rs.getString(idx+40);

      r.options=rs.getString(idx+41);

      r.attrs=rs.getString(idx+42);

      return r;
    }
  };
 /**
  * Maps two-column rows, a string then an int, as produced by the grouped category counts.
  */
 public static final RowMapper<SI> MAPPER_SI = new RowMapper<SI>() {
        @Override
        public SI mapRow(ResultSet rs, int rowNum)throws SQLException {
        SI r = new SI();
        r.s1 = rs.getString(1);
        // A NULL in the second column would read as 0 through getInt.
        r.i1 = rs.getInt(2);
        return r;
    }
};

}
