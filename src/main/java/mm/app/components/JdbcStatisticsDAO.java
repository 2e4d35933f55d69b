/*
 * Keeps numeric statistics in the Statistics table, each row keyed by the pair of id and type and
 * holding a double total, an int num and a last-update time. Alongside the keyed insert, select,
 * update and delete, setNum and incNum upsert the num counter and stamp the row with the database
 * clock. getCompanyStats and getShopStats read ranked or filtered slices of the table.
 * MAPPER_Statistics and MAPPER_SS both read columns by position, so each query must list its
 * columns in the order the mapper expects.
 */
package mm.app.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import mm.util.v.SS;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcStatisticsDAO 
	implements StatisticsDAO {

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Override
    public int insert(Statistics obj) throws DataAccessException {
		// total is boxed as a Double and num as an Integer. lastUpdateDate is bound as given
		// rather than stamped by the database, as setNum and incNum do.
		return jdbcTemplate.update("INSERT INTO Statistics (id,type,total,num,lastUpdateDate) VALUES (?,?,?,?,?)",
			new Object[]{obj.id,obj.type,new Double(obj.total),new Integer(obj.num),obj.lastUpdateDate});
	}

	@Override
    public boolean select(Statistics obj) throws DataAccessException {
		List<Statistics> coll = jdbcTemplate.query("SELECT id,type,total,num,lastUpdateDate FROM Statistics WHERE id=? AND type=?", 
			MAPPER_Statistics, 
			new Object[]{obj.id,obj.type});
		// Uses the first match only, copying total, num and lastUpdateDate into obj. A false
		// result leaves obj untouched.
		Statistics dat = (coll.isEmpty()) ? null : coll.get(0);
		if (dat != null) {
			obj.total=dat.total;
			obj.num=dat.num;
			obj.lastUpdateDate=dat.lastUpdateDate;
			return true;
		} else {
			return false;
		}		
	}

	@Override
    public int update(Statistics obj) throws DataAccessException {
		// The key pair is written back with the values used in WHERE, so only total, num and
		// lastUpdateDate can change. The method returns 0 when the pair is absent.
		return jdbcTemplate.update("UPDATE Statistics SET id=? , type=? , total=? , num=? , lastUpdateDate=?  WHERE id=?  AND type=? ",
			new Object[]{obj.id,obj.type,new Double(obj.total),new Integer(obj.num),obj.lastUpdateDate,obj.id,obj.type});
	}

	@Override
    public int remove(Statistics obj) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM Statistics WHERE id=? AND type=?",
			new Object[]{obj.id,obj.type});
	}

	@Override
    public int removeByKey(String id, String type) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM Statistics WHERE id=? AND type=?",
			new Object[]{id,type});
	}

	@Override
    public int existsByKey(String id, String type) throws DataAccessException {
		return jdbcTemplate.queryForObject(
			"SELECT COUNT(*) FROM Statistics WHERE id=? AND type=?",
			Integer.class,
			id,type);
	}

	@Override
    public List<Statistics> selectAll() throws DataAccessException {
		return jdbcTemplate.query("SELECT id, type, total, num, lastUpdateDate FROM Statistics", MAPPER_Statistics);							
	}

	// findByPKIdType
	@Override
    public Statistics findByPKIdType(String id, String type) throws DataAccessException {
		List<Statistics> coll = jdbcTemplate.query("SELECT id,type,total,num,lastUpdateDate FROM Statistics WHERE id=? AND type=?", 
			MAPPER_Statistics,
			id,type);
		return (coll.isEmpty()) ? null : coll.get(0);
	}

	// Create
	@Override
    public Statistics create(String id, String type, double total, int num, Timestamp lastUpdateDate)
		throws DataAccessException {
		Statistics obj = new Statistics();
		obj.id = id;
		obj.type = type;
		obj.total = total;
		obj.num = num;
		obj.lastUpdateDate = lastUpdateDate;
		int n = insert(obj);
		return (n == 1) ? obj : null;
	}

	@Override
    public Statistics create(String id, String type) throws DataAccessException{
		// Only the key pair is set, so total, num and lastUpdateDate are stored from whatever a
		// fresh Statistics holds.
		Statistics obj = new Statistics();
		obj.id = id;
		obj.type = type;
		int n = insert(obj);
		return (n == 1) ? obj : null;
	}

	public static final RowMapper<Statistics> MAPPER_Statistics = new RowMapper<Statistics>() {
        public Statistics mapRow(ResultSet rs, int rowNum) throws SQLException {
			Statistics obj = new Statistics();
			obj.id = rs.getString(1);
			obj.type = rs.getString(2);
			// getDouble and getInt turn SQL NULL into 0, so a NULL total or num reads as zero.
			obj.total = rs.getDouble(3);
			obj.num = rs.getInt(4);
			obj.lastUpdateDate = rs.getTimestamp(5);
			return obj;
        }
    };


	@Override
    public int setNum(String id, String type, int n) throws DataAccessException {
		// An upsert that replaces num. With no row, one is inserted with num n; with an existing
		// row, num becomes n. Either way lastUpdateDate takes the database's now(), and total is
		// not written. n is bound twice, once for the insert and once for the update clause.
		return jdbcTemplate
				.update(" INSERT INTO Statistics " + "  (id, type, num, lastUpdateDate) VALUES (?, ?, ?, now()) " +
						"ON DUPLICATE KEY UPDATE num=? , lastUpdateDate=now()",
						id, type, n, n);
	}


	@Override
    public int incNum(String id, String type, int n) throws DataAccessException {
		// The same upsert as setNum, but it adds to num. For an absent key the row starts at n,
		// and later calls add n, so incNum(id, type, 5) followed by incNum(id, type, 3) leaves num
		// at 8. A negative n decrements the count.
		return jdbcTemplate.update(" INSERT INTO Statistics " + "  (id, type, num, lastUpdateDate) VALUES (?, ?, ?, now()) " +
				  "ON DUPLICATE KEY UPDATE num=num+? , lastUpdateDate=now()",
				id, type, n, n);
	}

	@Override
    public String getNum(String id, String type) throws DataAccessException {
			// num is fetched as text through the driver's conversion. null means no row exists for
			// the pair.
			List<String> coll
				= jdbcTemplate.queryForList("SELECT num FROM Statistics  WHERE id=? AND type=?", String.class,
					new Object[]{id,type});
			return coll.isEmpty() ? null : coll.get(0);
	}

	@Override
    public List<SS> getCompanyStats(String type, int limit, int skip)
			throws DataAccessException {
		// Only ids beginning with COM- are included, ranked by highest num first. limit and skip
		// page through them, so limit 10 with skip 20 returns ranks 21 to 30. Each result holds id
		// in s1 and num as text in s2.
		return jdbcTemplate.query("SELECT id, num FROM Statistics  WHERE type=?" +
				" AND id like 'COM-%' ORDER BY num DESC LIMIT ? OFFSET ?",
				MAPPER_SS, new Object[]{type, limit, skip});
	}

	public static final RowMapper<SS> MAPPER_SS = new RowMapper<SS>() {
		public SS mapRow(ResultSet rs, int rowNum)
				throws SQLException {
			SS dat = new SS();
			dat.s1 = rs.getString(1);
			dat.s2 = rs.getString(2);
			return dat;
		}
	};

	@Override
    public List<Statistics> getShopStats(String type, String shopBranchPattern)
			throws DataAccessException {
		// SELECT * is read by MAPPER_Statistics by position, so rows map correctly only while the
		// table's columns stay in the order id, type, total, num, lastUpdateDate.
		// shopBranchPattern is a LIKE pattern that the caller completes with wildcards, and
		// results are sorted by id.
		return jdbcTemplate.query("SELECT * FROM Statistics  WHERE type=?" +
				" AND id like ? ORDER BY id",
				MAPPER_Statistics, new Object[]{type, shopBranchPattern});
	}
}
