/*
 * Maps TransactionFeedback objects to and from the TransactionFeedback table through Spring's
 * JdbcTemplate, keyed by cid. Writes return the affected-row count. Reads go through the shared
 * row mapper, which fills an object by column position, so every query must return columns in the
 * mapper's order. select fills a caller-supplied object in place, and create builds an object,
 * inserts it and hands it back only when exactly one row was written. The paged finders filter by
 * shop, by submitter, or by item through a join on OrderItem.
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

@Repository
public class JdbcTransactionFeedbackDAO implements TransactionFeedbackDAO {

    /**
     * Injected by Spring and the only state this DAO holds; every method runs its SQL through it.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Override
    public int insert(TransactionFeedback one) throws DataAccessException {
        // The argument array follows the column list one to one, with the int fields boxed so they
        // bind as integers; driver errors propagate as DataAccessException.
        return this.jdbcTemplate.update(
            "INSERT INTO TransactionFeedback (cid,tid,shop_id,type,title,product_rating,service_rating,content,submitBy,submitDate,status,num1,num2,num3,str1,str2,str3,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
            new Object[] { one.cid,one.tid,one.shop_id,one.type,one.title,new Integer(one.product_rating),new Integer(one.service_rating),one.content,one.submitBy,one.submitDate,one.status,new Integer(one.num1),new Integer(one.num2),new Integer(one.num3),one.str1,one.str2,one.str3,one.attrs }
            );
    }

    @Override
    public boolean select(TransactionFeedback one) throws DataAccessException {
        TransactionFeedback found = null;
        // Looks up by cid alone; if several rows share the cid, only the first one returned is
        // used.
        List<TransactionFeedback> data = this.jdbcTemplate.query(
            "SELECT cid,tid,shop_id,type,title,product_rating,service_rating,content,submitBy,submitDate,status,num1,num2,num3,str1,str2,str3,attrs FROM TransactionFeedback WHERE cid=?",            
            MAPPER_TransactionFeedback,
            new Object[]{ one.cid }
            );
        if (! data.isEmpty()) {
            found = data.get(0);
        }

        if (null == found) {
            return false;
        }

        // Copies every column except cid onto the caller's object, which already holds the key; on
        // a miss the object is left untouched and false is returned.
        one.tid = found.tid;
        one.shop_id = found.shop_id;
        one.type = found.type;
        one.title = found.title;
        one.product_rating = found.product_rating;
        one.service_rating = found.service_rating;
        one.content = found.content;
        one.submitBy = found.submitBy;
        one.submitDate = found.submitDate;
        one.status = found.status;
        one.num1 = found.num1;
        one.num2 = found.num2;
        one.num3 = found.num3;
        one.str1 = found.str1;
        one.str2 = found.str2;
        one.str3 = found.str3;
        one.attrs = found.attrs;
        return true;
    }

    @Override
    public int update(TransactionFeedback one) throws DataAccessException {
        // cid is set to the same value it is matched on, so the key itself never changes; moving a
        // row to another cid takes a remove and a new insert. Returns 0 when no row has the cid.
        return this.jdbcTemplate.update(
            "UPDATE TransactionFeedback SET cid=? , tid=? , shop_id=? , type=? , title=? , product_rating=? , service_rating=? , content=? , submitBy=? , submitDate=? , status=? , num1=? , num2=? , num3=? , str1=? , str2=? , str3=? , attrs=?  WHERE cid=? ",
            new Object[] { one.cid,one.tid,one.shop_id,one.type,one.title,new Integer(one.product_rating),new Integer(one.service_rating),one.content,one.submitBy,one.submitDate,one.status,new Integer(one.num1),new Integer(one.num2),new Integer(one.num3),one.str1,one.str2,one.str3,one.attrs, one.cid }
            );
    }

    @Override
    public int remove(TransactionFeedback one) throws DataAccessException {
        return this.jdbcTemplate.update(
            "DELETE FROM TransactionFeedback WHERE cid=?",
            new Object[]{ one.cid }
            );
    }

    @Override
    public int removeByKey(String cid) throws DataAccessException {
        return this.jdbcTemplate.update(
            "DELETE FROM TransactionFeedback WHERE cid=?",
            new Object[]{ cid }
            );
    }

    @Override
    public int existsByKey(String cid) throws DataAccessException {
        // Returns the number of rows with the cid rather than a boolean, so 0 means absent and
        // callers test for a positive count.
        return this.jdbcTemplate.queryForObject(
            "SELECT COUNT(*) FROM TransactionFeedback WHERE cid=?",
            Integer.class,
            new Object[]{ cid }
            );
    }

    @Override
    public List<TransactionFeedback> selectAll()  throws DataAccessException {
        return this.jdbcTemplate.query(
            "SELECT cid, tid, shop_id, type, title, product_rating, service_rating, content, submitBy, submitDate, status, num1, num2, num3, str1, str2, str3, attrs FROM TransactionFeedback",
            MAPPER_TransactionFeedback
            );
    }

    @Override
    public TransactionFeedback create(String cid,String tid,String shop_id,String type,String title,int product_rating,int service_rating,String content,String submitBy,Timestamp submitDate,String status,int num1,int num2,int num3,String str1,String str2,String str3,String attrs) throws DataAccessException {
        TransactionFeedback one = new TransactionFeedback();
        one.cid = cid;
        one.tid = tid;
        one.shop_id = shop_id;
        one.type = type;
        one.title = title;
        one.product_rating = product_rating;
        one.service_rating = service_rating;
        one.content = content;
        one.submitBy = submitBy;
        one.submitDate = submitDate;
        one.status = status;
        one.num1 = num1;
        one.num2 = num2;
        one.num3 = num3;
        one.str1 = str1;
        one.str2 = str2;
        one.str3 = str3;
        one.attrs = attrs;
        // Exactly one affected row yields the populated object, and any other count yields null.
        return ( ( 1 == insert(one) ) ? one : null );
    }

    @Override
    public TransactionFeedback create(String cid) throws DataAccessException {
        TransactionFeedback one = new TransactionFeedback();
        one.cid = cid;
        // Only cid is set, so the other columns receive whatever a newly constructed
        // TransactionFeedback holds.
        return ( ( 1 == insert(one) ) ? one : null );
    }

    @Override
    public List<TransactionFeedback> getFeedBacksForSid(String sid,int limit,int offset) throws DataAccessException {

        // SELECT * works only while the table's own column order matches the mapper's positions 1
        // to 18. limit is the page size and offset the rows skipped: limit 10, offset 20 returns
        // the 21st to 30th matches. With no ORDER BY, which rows fall on a page is left to the
        // database.
        return this.jdbcTemplate.query(
            "SELECT * FROM TransactionFeedback  WHERE shop_id=? LIMIT ? OFFSET ?",
            MAPPER_TransactionFeedback,
            new Object[] { sid, limit, offset }
            );
    }
    
    @Override
    public List<TransactionFeedback> getFeedBacksForItem(String product_no,int limit,int offset) throws DataAccessException {

        // A feedback belongs to an item when an OrderItem row shares its shop_id, has item_id
        // equal to the feedback's tid and num_id equal to its num1. f.* keeps only feedback
        // columns so the mapper positions still line up; each matching OrderItem row yields one
        // result row.
        return this.jdbcTemplate.query(
            "SELECT f.*  FROM TransactionFeedback f JOIN OrderItem o ON o.shop_id=f.shop_id AND o.item_id=f.tid AND o.num_id = f.num1 WHERE o.item_id=? LIMIT ? OFFSET ?",
            MAPPER_TransactionFeedback,
            new Object[] { product_no, limit, offset }
            );
    }

    @Override
    public List<TransactionFeedback> getFeedBacksByUser(String submitBy,int limit,int offset) throws DataAccessException {

        return this.jdbcTemplate.query(
            "SELECT * FROM TransactionFeedback  WHERE submitBy=? LIMIT ? OFFSET ?",
            MAPPER_TransactionFeedback,
            new Object[] { submitBy, limit, offset }
            );
    }

    /**
     * Reads columns by index, not by name, so any query using it must return the 18 columns in
     * this order. It holds no state, so one static instance serves every query here and can be
     * reused by other classes.
     */
    public static final RowMapper<TransactionFeedback> MAPPER_TransactionFeedback = new RowMapper<TransactionFeedback>() {
        @Override
        public TransactionFeedback mapRow(ResultSet rs, int rowNum) throws SQLException {
            TransactionFeedback one = new TransactionFeedback();
            one.cid = rs.getString(1);
            one.tid = rs.getString(2);
            one.shop_id = rs.getString(3);
            one.type = rs.getString(4);
            one.title = rs.getString(5);
            // getInt yields 0 for a SQL NULL, so a missing rating or number reads back as 0.
            one.product_rating = rs.getInt(6);
            one.service_rating = rs.getInt(7);
            one.content = rs.getString(8);
            one.submitBy = rs.getString(9);
            one.submitDate = rs.getTimestamp(10);
            one.status = rs.getString(11);
            one.num1 = rs.getInt(12);
            one.num2 = rs.getInt(13);
            one.num3 = rs.getInt(14);
            one.str1 = rs.getString(15);
            one.str2 = rs.getString(16);
            one.str3 = rs.getString(17);
            one.attrs = rs.getString(18);
            return one;
        }
    };
    

}
