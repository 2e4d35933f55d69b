package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

public interface OrderDAO
{
public int insert(Order order) throws DataAccessException;


public boolean select(Order order) throws DataAccessException;


public int update(Order order) throws DataAccessException;


public int remove(Order order) throws DataAccessException;


public int removeByKey(String oid) throws DataAccessException;


public int existsByKey(String oid) throws DataAccessException;


public List<Order> selectAll() throws DataAccessException; 


public Order findByPKId(String oid)
throws DataAccessException;


public Order create(String oid, String sid, String cid, String uid, String created_by, String status, String views, String name, String telephone, String email, String address, String zipcode, String customer_note, int items, String code, String payment_method, String shipping_method, String tracking, String tracking_provider, String invoice, String invoice_address, String invoice_number, int payment_status, String payment_info, String details, String ids, String options, String seller_note, String buyer_note, String device, String source, String agent, int level, String from, String site, String lang, String purpose, String style, String color, String channel, String status2, String remark, String tags, java.sql.Timestamp created_date, java.sql.Timestamp payment_date, String payment_by, java.sql.Timestamp shipping_date, String shipping_by, double amount, double shipping, double total, String attrs, String note, java.sql.Timestamp updated_date, String updated_by, String last_status, String last_comment, String last_shipper, String attrs2)
throws DataAccessException ;


public Order create(String oid)
throws DataAccessException ;


public List<Order> getOrdersForShop(String sid, String status, String filter, int start_index, int end_index)
throws DataAccessException ;


public List<Order> getOrdersForUser(String uid, String status, String filter, int start_index, int end_index)
throws DataAccessException ;


public int setDetail(String oid, String detail)
throws DataAccessException;


public int updateOrder_status(Order obj)
throws DataAccessException;


}
