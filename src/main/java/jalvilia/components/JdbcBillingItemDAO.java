/*
 * A Spring repository stores BillingItem objects in the BillingItem table through an injected
 * JdbcTemplate, with each row identified by the pair cid and item_id. Writes bind the object's
 * fields as positional parameters, in the same order as the column list in each statement. Reads
 * go through the shared MAPPER_BillingItem, which reads columns by index, so every SELECT here
 * lists its columns in that mapper's order. The two create methods fill a new object and delegate
 * to insert. select and findByPK run the same key query but report a miss differently. The
 * template is the only state, and each call is a single independent statement.
 */
package jalvilia.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcBillingItemDAO implements BillingItemDAO{

   /**
    * The template is injected into the field, so the DAO works only when Spring creates it; an
    * instance built with new has a null template, and every method then throws
    * NullPointerException.
    */
   @Autowired
   private JdbcTemplate jdbcTemplate;

    @Override
    public int insert(BillingItem billingitem) throws DataAccessException
    {
        // The fourteen values must stay in the same order as the column list. The return value is
        // the number of rows inserted, and both create methods treat anything other than 1 as
        // failure.
        return this.jdbcTemplate.update("INSERT INTO BillingItem (cid,item_id,item_code,item_name,item_description,item_unit,unit_price,tax_rate,tax_type,src,category,createdBy,createdDate,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
            new Object []{billingitem.cid,billingitem.item_id,billingitem.item_code,billingitem.item_name,billingitem.item_description,billingitem.item_unit,billingitem.unit_price,billingitem.tax_rate,billingitem.tax_type,billingitem.src,billingitem.category,billingitem.createdBy,billingitem.createdDate,billingitem.attrs});
    }

    @Override
    public boolean select(BillingItem billingitem) throws DataAccessException
    {
        // Only cid and item_id are read from the argument; they form the lookup key.
        List<BillingItem> it = this.jdbcTemplate.query("SELECT cid,item_id,item_code,item_name,item_description,item_unit,unit_price,tax_rate,tax_type,src,category,createdBy,createdDate,attrs FROM BillingItem WHERE cid=? AND item_id=?",MAPPER_BillingItem,
                   new Object[]{billingitem.cid, billingitem.item_id});
        // If several rows share the key, only the first is used, and without ORDER BY which row
        // comes first is not defined.
        BillingItem bi = it.isEmpty() ? null:it.get(0);
        // On a hit, every non-key field of the caller's object is overwritten in place and true is
        // returned. On a miss the object is left untouched and false is returned.
        if(bi != null) {
            billingitem.item_code = bi.item_code;
            billingitem.item_name = bi.item_name;
            billingitem.item_description = bi.item_description;
            billingitem.item_unit = bi.item_unit;
            billingitem.unit_price = bi.unit_price;
            billingitem.tax_rate = bi.tax_rate;
            billingitem.tax_type = bi.tax_type;
            billingitem.src = bi.src;
            billingitem.category = bi.category;
            billingitem.createdBy = bi.createdBy;
            billingitem.createdDate = bi.createdDate;
            billingitem.attrs = bi.attrs;
            return true;
        } else
            return false;
    }

    @Override
    public int update(BillingItem billingitem) throws DataAccessException
    {
        // The SET clause writes cid and item_id back with the same values the WHERE clause uses,
        // so this method never changes a row's key. It returns the number of rows changed; 0 means
        // no row matched, and no row is inserted in that case.
        return this.jdbcTemplate.update("UPDATE BillingItem SET cid=? , item_id=? , item_code=? , item_name=? , item_description=? , item_unit=? , unit_price=? , tax_rate=? , tax_type=? , src=? , category=? , createdBy=? , createdDate=? , attrs=?  WHERE cid=?  AND item_id=? ",
            new Object []{billingitem.cid,billingitem.item_id,billingitem.item_code,billingitem.item_name,billingitem.item_description,billingitem.item_unit,billingitem.unit_price,billingitem.tax_rate,billingitem.tax_type,billingitem.src,billingitem.category,billingitem.createdBy,billingitem.createdDate,billingitem.attrs,billingitem.cid,billingitem.item_id});
    }

    @Override
    public int remove(BillingItem billingitem) throws DataAccessException
    {
        // Equivalent to removeByKey(billingitem.cid, billingitem.item_id); the returned count is 0
        // when nothing matched.
        return this.jdbcTemplate.update("DELETE FROM BillingItem WHERE cid=? AND item_id=?",
            new Object []{billingitem.cid,billingitem.item_id});
    }

    @Override
    public int removeByKey(String cid ,String item_id) throws DataAccessException
    {
        return this.jdbcTemplate.update("DELETE FROM BillingItem WHERE cid=? AND item_id=?", new Object []{cid,item_id});
    }

    @Override
    public int existsByKey(String cid ,String item_id) throws DataAccessException
    {
        // Returns a row count rather than a boolean: 0 when the key is absent, 1 normally, and
        // more if duplicate rows exist.
        return this.jdbcTemplate.queryForObject("SELECT COUNT(*) FROM BillingItem WHERE cid=? AND item_id=?", Integer.class,cid,item_id);
    }

    @Override
    public List<BillingItem> selectAll() throws DataAccessException
    {
        // There is no WHERE and no ORDER BY, so every row of the table comes back in whatever
        // order the database returns it.
        return this.jdbcTemplate.query("SELECT cid, item_id, item_code, item_name, item_description, item_unit, unit_price, tax_rate, tax_type, src, category, createdBy, createdDate, attrs FROM BillingItem", MAPPER_BillingItem);
    }

    @Override
    public BillingItem findByPK(String cid,String item_id) throws DataAccessException
    {
        List<BillingItem> items = this.jdbcTemplate.query("SELECT cid,item_id,item_code,item_name,item_description,item_unit,unit_price,tax_rate,tax_type,src,category,createdBy,createdDate,attrs FROM BillingItem WHERE cid=? AND item_id=?",MAPPER_BillingItem,new Object[]{cid,item_id});
        // A miss yields null here, whereas select reports the same case as false.
        return items.isEmpty()? null : items.get(0);
    }

    @Override
    public List<BillingItem> findByCid(String cid) throws DataAccessException
    {
        return this.jdbcTemplate.query("SELECT cid,item_id,item_code,item_name,item_description,item_unit,unit_price,tax_rate,tax_type,src,category,createdBy,createdDate,attrs FROM BillingItem WHERE cid=?",MAPPER_BillingItem,new Object[]{cid});
    }


    /**
     * The fields are filled from the parameters and then stored through insert. The object is
     * returned only when exactly one row was written; otherwise the result is null.
     */
    @Override
    public BillingItem create(String cid,String item_id,String item_code,String item_name,String item_description,String item_unit,float unit_price,float tax_rate,String tax_type,String src,String category,String createdBy,Timestamp createdDate,String attrs) throws DataAccessException {
        BillingItem billingitem = new BillingItem();
        billingitem.cid=cid;
        billingitem.item_id=item_id;
        billingitem.item_code=item_code;
        billingitem.item_name=item_name;
        billingitem.item_description=item_description;
        billingitem.item_unit=item_unit;
        billingitem.unit_price=unit_price;
        billingitem.tax_rate=tax_rate;
        billingitem.tax_type=tax_type;
        billingitem.src=src;
        billingitem.category=category;
        billingitem.createdBy=createdBy;
        billingitem.createdDate=createdDate;
        billingitem.attrs=attrs;
        return 1 == insert(billingitem) ? billingitem : null;
    }

    /**
     * Only the key is set; the other columns are inserted with whatever a freshly constructed
     * BillingItem holds in its fields.
     */
    @Override
    public BillingItem create(String cid,String item_id) throws DataAccessException {
        BillingItem billingitem = new BillingItem();
        billingitem.cid=cid;
        billingitem.item_id=item_id;
        return 1 == insert(billingitem) ? billingitem : null;
    }

    @Override
    public int removeByCidSrc(String cid,String src) throws DataAccessException
    {
        // src is bound as a LIKE pattern, so wildcards apply: for cid "c1" and src "imp%", every
        // row of c1 whose src begins with "imp" is deleted. A value without % or _ matches only
        // that exact string.
        return this.jdbcTemplate.update(" DELETE  FROM BillingItem  WHERE cid=? AND src like ?", new Object []{cid,src});
    }

    /**
     * The mapper reads by position, columns 1 to 14, in the SELECT order used above. getFloat
     * returns 0 for SQL NULL, so a null unit_price or tax_rate reads as 0.0.
     */
    public static final RowMapper<BillingItem> MAPPER_BillingItem = new RowMapper<BillingItem>() {
        @Override
        public BillingItem mapRow(ResultSet rs, int rowNum) throws SQLException {
            BillingItem billingitem = new BillingItem();
            billingitem.cid=rs.getString(1);
            billingitem.item_id=rs.getString(2);
            billingitem.item_code=rs.getString(3);
            billingitem.item_name=rs.getString(4);
            billingitem.item_description=rs.getString(5);
            billingitem.item_unit=rs.getString(6);
            billingitem.unit_price=rs.getFloat(7);
            billingitem.tax_rate=rs.getFloat(8);
            billingitem.tax_type=rs.getString(9);
            billingitem.src=rs.getString(10);
            billingitem.category=rs.getString(11);
            billingitem.createdBy=rs.getString(12);
            billingitem.createdDate=rs.getTimestamp(13);
            billingitem.attrs=rs.getString(14);
            return billingitem;
        }
    };
}
