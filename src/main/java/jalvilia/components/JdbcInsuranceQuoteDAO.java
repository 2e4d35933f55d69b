/*
 * Maps InsuranceQuote objects to rows of the InsuranceQuote table through a Spring JdbcTemplate,
 * with one SQL statement per method. Every read runs through MAPPER_InsuranceQuote, which fills
 * the twelve fields by column position, so each SELECT must list the columns in the mapper's
 * order. Lookups by id return the first row or null. create builds an object and keeps it only if
 * insert stores one row. updateAttrs rewrites attrs alone, while update rewrites every column.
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

/**
 * JDBC based implementation of the DAO class for POJO InsuranceQuote.
 */
@Repository
public class JdbcInsuranceQuoteDAO implements InsuranceQuoteDAO {
	/**
	 * Injected by Spring and used by every method; the class keeps no other state.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Override
	public int insert(final InsuranceQuote that) throws DataAccessException {
		// Twelve placeholders bound by position, so the array must follow the column list. The
		// returned row count decides create's result.
		return jdbcTemplate.update(
			"INSERT INTO InsuranceQuote (id,option_id,pid,cid,request,response,provider_id,creator,status,createdDate,lastUpdateDate,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
			new Object[] { that.id,that.option_id,that.pid,that.cid,that.request,that.response,that.provider_id,that.creator,that.status,that.createdDate,that.lastUpdateDate,that.attrs }
			);
	}

	@Override
	public boolean select(final InsuranceQuote that) throws DataAccessException {
		// Fills the caller's object in place from the row with its id; every field except id is
		// overwritten.
		final List<InsuranceQuote> list = jdbcTemplate.query(
				"SELECT id,option_id,pid,cid,request,response,provider_id,creator,status,createdDate,lastUpdateDate,attrs FROM InsuranceQuote WHERE id=?",
				MAPPER_InsuranceQuote, new Object[] { that.id });
		final InsuranceQuote that2 = list.isEmpty()? null : list.get(0);
		// When no row has the id, returns false and leaves the caller's object as it was.
		if(that2 == null) {
			return false;
		} else {
			that.option_id = that2.option_id;
			that.pid = that2.pid;
			that.cid = that2.cid;
			that.request = that2.request;
			that.response = that2.response;
			that.provider_id = that2.provider_id;
			that.creator = that2.creator;
			that.status = that2.status;
			that.createdDate = that2.createdDate;
			that.lastUpdateDate = that2.lastUpdateDate;
			that.attrs = that2.attrs;
			return true;
		}
	}

	@Override
	public int update(final InsuranceQuote that) throws DataAccessException {
		// that.id is bound twice, first for SET id and last in WHERE, so thirteen values cover
		// twelve columns. Returns 0 when no row has that id.
		return jdbcTemplate
				.update("UPDATE InsuranceQuote SET id=?"+ " , option_id=?"+ " , pid=?"+ " , cid=?"+ " , request=?"+ " , response=?"+ " , provider_id=?"+ " , creator=?"+ " , status=?"+ " , createdDate=?"+ " , lastUpdateDate=?"+ " , attrs=?  WHERE id=? ",
						new Object[] { that.id,that.option_id,that.pid,that.cid,that.request,that.response,that.provider_id,that.creator,that.status,that.createdDate,that.lastUpdateDate,that.attrs,that.id });
	}

	@Override
	public int remove(final InsuranceQuote that) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM InsuranceQuote WHERE id=?",
				new Object[] { that.id });
	}

	@Override
	public int removeByKey(final String id) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM InsuranceQuote WHERE id=?",
				new Object[] { id });
	}

	@Override
	public int existsByKey(final String id) throws DataAccessException {
		// Returns the matching count, so 0 means the id is absent.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM InsuranceQuote WHERE id=?", Integer.class, new Object[] { id });
	}

	@Override
	public List<InsuranceQuote> selectAll() throws DataAccessException {
		return jdbcTemplate
				.query("SELECT id, option_id, pid, cid, request, response, provider_id, creator, status, createdDate, lastUpdateDate, attrs FROM InsuranceQuote", MAPPER_InsuranceQuote);
	}

	@Override
	public InsuranceQuote findByPK(final String id) throws DataAccessException {
		final List<InsuranceQuote> list = jdbcTemplate.query(
				"SELECT id,option_id,pid,cid,request,response,provider_id,creator,status,createdDate,lastUpdateDate,attrs FROM InsuranceQuote WHERE id=?",
				MAPPER_InsuranceQuote, new Object[] { id });
		// An unknown id gives null, not an exception.
		return list.isEmpty()? null : list.get(0);
	}

	@Override
	public List<InsuranceQuote> findByOption(final String option_id) throws DataAccessException {
		// Returns every quote with this option_id, in no set order, and an empty list when none
		// match.
		return jdbcTemplate
				.query("SELECT id,option_id,pid,cid,request,response,provider_id,creator,status,createdDate,lastUpdateDate,attrs FROM InsuranceQuote WHERE option_id=?", MAPPER_InsuranceQuote, new Object[] { option_id });
	}

	@Override
	public InsuranceQuote create(final String id, final String option_id, final String pid, final String cid, final String request, final String response, final String provider_id, final String creator, final String status, final Timestamp createdDate, final Timestamp lastUpdateDate, final String attrs) throws DataAccessException {
		final InsuranceQuote that = new InsuranceQuote();
		that.id = id;
		that.option_id = option_id;
		that.pid = pid;
		that.cid = cid;
		that.request = request;
		that.response = response;
		that.provider_id = provider_id;
		that.creator = creator;
		that.status = status;
		that.createdDate = createdDate;
		that.lastUpdateDate = lastUpdateDate;
		that.attrs = attrs;
		
		// Keeps the object only when exactly one row was inserted; any other count gives null.
		return 1 == insert(that)? that : null;
	}

	@Override
	public InsuranceQuote create(final String id) throws DataAccessException {
		final InsuranceQuote that = new InsuranceQuote();
		that.id = id;
		
		// Only id is set, so the rest of the row takes the object's default field values.
		return 1 == insert(that)? that : null;
	}

	@Override
	public int updateAttrs(final InsuranceQuote that) throws DataAccessException {
		// Changes attrs only, so a caller can update it without rewriting the other eleven columns
		// from an object that may hold older values.
		return jdbcTemplate.update("UPDATE InsuranceQuote SET attrs=? WHERE id=?", new Object[] { that.attrs, that.id });
	}

	/**
	 * Shared by every read here; reads twelve columns by position, starting at 1.
	 */
	public static final RowMapper<InsuranceQuote> MAPPER_InsuranceQuote = new RowMapper<InsuranceQuote>() {
				@Override
				public InsuranceQuote mapRow(final ResultSet rs, final int rownumber) throws SQLException {
					final InsuranceQuote that = new InsuranceQuote();
					// Indexes are offsets from 1: i + 0 reads column 1 (id) and i + 11 reads
					// column 12 (attrs).
					final int i = 1;
					   that.id = rs.getString(i + 0);
					   that.option_id = rs.getString(i + 1);
					   that.pid = rs.getString(i + 2);
					   that.cid = rs.getString(i + 3);
					   that.request = rs.getString(i + 4);
					   that.response = rs.getString(i + 5);
					   that.provider_id = rs.getString(i + 6);
					   that.creator = rs.getString(i + 7);
					   that.status = rs.getString(i + 8);
					   that.createdDate = rs.getTimestamp(i + 9);
					   that.lastUpdateDate = rs.getTimestamp(i + 10);
					   that.attrs = rs.getString(i + 11);

					return that;
				}
			};
}
