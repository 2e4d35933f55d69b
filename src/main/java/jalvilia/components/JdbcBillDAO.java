/*
 * Stores Bill rows through Spring's JdbcTemplate, mapping each Bill object to twenty-two columns.
 * The write methods pass positional parameters in the same column order as the SQL text, and every
 * read goes through MAPPER_Bill, which fills a new Bill from result-set positions 1 to 22. select
 * and findByPK run the same keyed query: select copies the row onto the caller's object, while
 * findByPK returns a fresh object or null. pay, updateProcessing_fee and updateDisplay change only
 * a few columns of an existing row and leave the rest untouched.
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
public class JdbcBillDAO implements BillDAO {
	/**
	 * Injected by Spring; every method depends on it, so the class works only as a managed bean.
	 */
	@Autowired private JdbcTemplate jdbcTemplate;

	@Override public int insert(Bill bill) throws DataAccessException {
		// The three amounts are boxed as Float for the Object array; the twenty-two values follow
		// the column list one to one, ending with attrs.
		return jdbcTemplate.update("INSERT INTO Bill (id,pid,tid,payer,payto,type,name,description,company,createdBy,processing_fee,ask_amount,paid_amount,data,dueDate,payDate,createdDate,lastAccessDate,lastUpdateDate,status,display,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{bill.id, bill.pid, bill.tid, bill.payer, bill.payto, bill.type, bill.name, bill.description, bill.company, bill.createdBy, new Float(bill.processing_fee), new Float(bill.ask_amount), new Float(bill.paid_amount), bill.data, bill.dueDate, bill.payDate, bill.createdDate, bill.lastAccessDate, bill.lastUpdateDate, bill.status, bill.display, bill.attrs});
	}

	@Override public boolean select(Bill bill) throws DataAccessException {
		// An unknown id yields an empty list, so false is returned and the caller's Bill is not
		// modified.
		List<Bill> list = jdbcTemplate.query("SELECT id,pid,tid,payer,payto,type,name,description,company,createdBy,processing_fee,ask_amount,paid_amount,data,dueDate,payDate,createdDate,lastAccessDate,lastUpdateDate,status,display,attrs FROM Bill WHERE id=?", MAPPER_Bill, new Object[] {bill.id});
		Bill origin = (list.isEmpty())? null:list.get(0);
		if(origin==null) return false;
		// Every column except id is copied, including the three timestamps, so stale values on the
		// caller's object are overwritten.
		bill.pid = origin.pid;
		bill.tid = origin.tid;
		bill.payer = origin.payer;
		bill.payto = origin.payto;
		bill.type = origin.type;
		bill.name = origin.name;
		bill.description = origin.description;
		bill.company = origin.company;
		bill.createdBy = origin.createdBy;
		bill.processing_fee = origin.processing_fee;
		bill.ask_amount = origin.ask_amount;
		bill.paid_amount = origin.paid_amount;
		bill.data = origin.data;
		bill.dueDate = origin.dueDate;
		bill.payDate = origin.payDate;
		bill.createdDate = origin.createdDate;
		bill.lastAccessDate = origin.lastAccessDate;
		bill.lastUpdateDate = origin.lastUpdateDate;
		bill.status = origin.status;
		bill.display = origin.display;
		bill.attrs = origin.attrs;
		return true;
	}

	@Override public int update(Bill bill) throws DataAccessException {
		// The SET list also writes id, with the same value as the WHERE key, and overwrites every
		// column, so fields left null on the object become NULL in the row; the result is the
		// count of rows changed.
		return jdbcTemplate.update("UPDATE Bill SET id=? , pid=? , tid=? , payer=? , payto=? , type=? , name=? , description=? , company=? , createdBy=? , processing_fee=? , ask_amount=? , paid_amount=? , data=? , dueDate=? , payDate=? , createdDate=? , lastAccessDate=? , lastUpdateDate=? , status=? , display=? , attrs=?  WHERE id=? ", new Object[]{bill.id, bill.pid, bill.tid, bill.payer, bill.payto, bill.type, bill.name, bill.description, bill.company, bill.createdBy, new Float(bill.processing_fee), new Float(bill.ask_amount), new Float(bill.paid_amount), bill.data, bill.dueDate, bill.payDate, bill.createdDate, bill.lastAccessDate, bill.lastUpdateDate, bill.status, bill.display, bill.attrs, bill.id});
	}

	@Override public int remove(Bill bill) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM Bill WHERE id=?", new Object[]{bill.id});
	}

	@Override public int removeByKey(String id) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM Bill WHERE id=?", new Object[]{id});
	}

	@Override public int existsByKey(String id) throws DataAccessException {
		// Returns the row count for the key, 0 when absent, rather than a boolean.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Bill WHERE id=?", Integer.class, new Object[]{id});
	}

	@Override public List<Bill> selectAll() throws DataAccessException {
		return jdbcTemplate.query("SELECT id, pid, tid, payer, payto, type, name, description, company, createdBy, processing_fee, ask_amount, paid_amount, data, dueDate, payDate, createdDate, lastAccessDate, lastUpdateDate, status, display, attrs FROM Bill", MAPPER_Bill);
	}

	@Override public Bill findByPK(String id) throws DataAccessException {
		List<Bill> list = jdbcTemplate.query("SELECT id,pid,tid,payer,payto,type,name,description,company,createdBy,processing_fee,ask_amount,paid_amount,data,dueDate,payDate,createdDate,lastAccessDate,lastUpdateDate,status,display,attrs FROM Bill WHERE id=?", MAPPER_Bill, new Object[]{id});
		// Returns null for an unknown id rather than throwing, unlike JdbcTemplate's
		// queryForObject.
		return (list.isEmpty())? null:list.get(0);
	}

	@Override public Bill create(String id, String pid, String tid, String payer, String payto, String type, String name, String description, String company, String createdBy, float processing_fee, float ask_amount, float paid_amount, String data, Timestamp dueDate, Timestamp payDate, Timestamp createdDate, Timestamp lastAccessDate, Timestamp lastUpdateDate, String status, String display, String attrs) throws DataAccessException {
		Bill bill = new Bill();
		bill.id = id;
		bill.pid = pid;
		bill.tid = tid;
		bill.payer = payer;
		bill.payto = payto;
		bill.type = type;
		bill.name = name;
		bill.description = description;
		bill.company = company;
		bill.createdBy = createdBy;
		bill.processing_fee = processing_fee;
		bill.ask_amount = ask_amount;
		bill.paid_amount = paid_amount;
		bill.data = data;
		bill.dueDate = dueDate;
		bill.payDate = payDate;
		bill.createdDate = createdDate;
		bill.lastAccessDate = lastAccessDate;
		bill.lastUpdateDate = lastUpdateDate;
		bill.status = status;
		bill.display = display;
		bill.attrs = attrs;
		// Returns null when the insert reports any count other than 1; a failing insert such as a
		// duplicate id throws DataAccessException instead.
		return (1==this.insert(bill))? bill:null;
	}

	@Override public Bill create(String id) throws DataAccessException {
		Bill bill = new Bill();
		bill.id = id;
		// Inserts a row where only id is set; the other columns take whatever values a new Bill
		// holds.
		return (1==this.insert(bill))? bill:null;
	}

	@Override public List<Bill> getBillsByProject(String pid) throws DataAccessException {
		// SELECT * feeds the positional mapper, so this maps correctly only while the table's
		// columns are in the same order as the explicit column lists above.
		return jdbcTemplate.query("SELECT * FROM Bill  WHERE pid=?", MAPPER_Bill, new Object[]{pid});
	}

	@Override public int pay(String id, float paid_amount, String data, String status) throws DataAccessException {
		// paid_amount is replaced, not added to: after a payment of 50, pay(id, 30, ...) leaves 30
		// stored; lastUpdateDate comes from the database clock, not from the caller.
		return jdbcTemplate.update(" UPDATE Bill SET lastUpdateDate=now() , paid_amount=? , data=?, status=? WHERE id=?", paid_amount, data, status, id);
	}

	@Override public int updateProcessing_fee(Bill bill) throws DataAccessException {
		// Changes only processing_fee for the bill's id; returns 0 when no row has that id.
		return jdbcTemplate.update("UPDATE Bill SET processing_fee=? WHERE id=?", new Object[]{new Float(bill.processing_fee), bill.id});
	}

	@Override public int updateDisplay(Bill bill) throws DataAccessException {
		// Changes only display for the bill's id; the other columns keep their stored values.
		return jdbcTemplate.update("UPDATE Bill SET display=? WHERE id=?", new Object[]{bill.display, bill.id});
	}

	/**
	 * Reads columns by position in the order of the explicit SELECT lists; rs.getFloat returns 0
	 * and rs.getTimestamp returns null for SQL NULL values.
	 */
	public static final RowMapper<Bill> MAPPER_Bill = new RowMapper<Bill>() {
		@Override public Bill mapRow(ResultSet rs, int rowNum) throws SQLException {
			Bill bill = new Bill();
			bill.id = rs.getString(1);
			bill.pid = rs.getString(2);
			bill.tid = rs.getString(3);
			bill.payer = rs.getString(4);
			bill.payto = rs.getString(5);
			bill.type = rs.getString(6);
			bill.name = rs.getString(7);
			bill.description = rs.getString(8);
			bill.company = rs.getString(9);
			bill.createdBy = rs.getString(10);
			bill.processing_fee = rs.getFloat(11);
			bill.ask_amount = rs.getFloat(12);
			bill.paid_amount = rs.getFloat(13);
			bill.data = rs.getString(14);
			bill.dueDate = rs.getTimestamp(15);
			bill.payDate = rs.getTimestamp(16);
			bill.createdDate = rs.getTimestamp(17);
			bill.lastAccessDate = rs.getTimestamp(18);
			bill.lastUpdateDate = rs.getTimestamp(19);
			bill.status = rs.getString(20);
			bill.display = rs.getString(21);
			bill.attrs = rs.getString(22);
			return bill;
		}
	};
}
