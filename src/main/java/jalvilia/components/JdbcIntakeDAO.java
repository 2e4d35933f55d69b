/*
 * Maps Intake objects to rows of the Intake table through a Spring JdbcTemplate. The CRUD methods
 * read through MAPPER_Intake, which fills seventeen fields by column position, and write every
 * column with positional parameters. Beside them sit narrower calls. setEmail and setUid change
 * one column and stamp lastUpdateDate. remove(String) marks a row OBSOLETE instead of deleting it.
 * getByCid pages rows by cid, countByState counts rows by state and status, and addData inserts or
 * updates a row in one statement.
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
 * JDBC based implementation of the DAO class for POJO Intake.
 */
@Repository
public class JdbcIntakeDAO implements IntakeDAO {
	/**
	 * Injected by Spring; every method runs its SQL through it, and the class keeps no other
	 * state.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Override
	public int insert(final Intake that) throws DataAccessException {
		// Seventeen placeholders bound in column-list order. The returned row count feeds create's
		// check.
		return jdbcTemplate.update(
			"INSERT INTO Intake (id,cid,uid,sid,pid,email,intake_state,intake_number,membership_number,lead_source,referral_name,note,status,createdDate,lastAccessDate,lastUpdateDate,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
			new Object[] { that.id,that.cid,that.uid,that.sid,that.pid,that.email,that.intake_state,that.intake_number,that.membership_number,that.lead_source,that.referral_name,that.note,that.status,that.createdDate,that.lastAccessDate,that.lastUpdateDate,that.attrs }
			);
	}

	@Override
	public boolean select(final Intake that) throws DataAccessException {
		// Copies the row's fields onto the caller's object in place, all except id.
		final List<Intake> list = jdbcTemplate.query(
				"SELECT id,cid,uid,sid,pid,email,intake_state,intake_number,membership_number,lead_source,referral_name,note,status,createdDate,lastAccessDate,lastUpdateDate,attrs FROM Intake WHERE id=?",
				MAPPER_Intake, new Object[] { that.id });
		final Intake that2 = list.isEmpty()? null : list.get(0);
		// Returns false without touching the object when no row has the id.
		if(that2 == null) {
			return false;
		} else {
			that.cid = that2.cid;
			that.uid = that2.uid;
			that.sid = that2.sid;
			that.pid = that2.pid;
			that.email = that2.email;
			that.intake_state = that2.intake_state;
			that.intake_number = that2.intake_number;
			that.membership_number = that2.membership_number;
			that.lead_source = that2.lead_source;
			that.referral_name = that2.referral_name;
			that.note = that2.note;
			that.status = that2.status;
			that.createdDate = that2.createdDate;
			that.lastAccessDate = that2.lastAccessDate;
			that.lastUpdateDate = that2.lastUpdateDate;
			that.attrs = that2.attrs;
			return true;
		}
	}

	@Override
	public int update(final Intake that) throws DataAccessException {
		// that.id is bound first for SET id and again last for WHERE, giving eighteen values for
		// seventeen columns. Returns 0 for an unknown id.
		return jdbcTemplate
				.update("UPDATE Intake SET id=?"+ " , cid=?"+ " , uid=?"+ " , sid=?"+ " , pid=?"+ " , email=?"+ " , intake_state=?"+ " , intake_number=?"+ " , membership_number=?"+ " , lead_source=?"+ " , referral_name=?"+ " , note=?"+ " , status=?"+ " , createdDate=?"+ " , lastAccessDate=?"+ " , lastUpdateDate=?"+ " , attrs=?  WHERE id=? ",
						new Object[] { that.id,that.cid,that.uid,that.sid,that.pid,that.email,that.intake_state,that.intake_number,that.membership_number,that.lead_source,that.referral_name,that.note,that.status,that.createdDate,that.lastAccessDate,that.lastUpdateDate,that.attrs,that.id });
	}

	@Override
	public int remove(final Intake that) throws DataAccessException {
		// Deletes the row outright, unlike remove(String), which only marks it OBSOLETE.
		return jdbcTemplate.update("DELETE FROM Intake WHERE id=?",
				new Object[] { that.id });
	}

	@Override
	public int removeByKey(final String id) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM Intake WHERE id=?",
				new Object[] { id });
	}

	@Override
	public int existsByKey(final String id) throws DataAccessException {
		// Returns the count of rows with the id, so 0 means none.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Intake WHERE id=?", Integer.class, new Object[] { id });
	}

	@Override
	public List<Intake> selectAll() throws DataAccessException {
		return jdbcTemplate
				.query("SELECT id, cid, uid, sid, pid, email, intake_state, intake_number, membership_number, lead_source, referral_name, note, status, createdDate, lastAccessDate, lastUpdateDate, attrs FROM Intake", MAPPER_Intake);
	}

	@Override
	public Intake findByPK(final String id) throws DataAccessException {
		final List<Intake> list = jdbcTemplate.query(
				"SELECT id,cid,uid,sid,pid,email,intake_state,intake_number,membership_number,lead_source,referral_name,note,status,createdDate,lastAccessDate,lastUpdateDate,attrs FROM Intake WHERE id=?",
				MAPPER_Intake, new Object[] { id });
		// Returns null when the id matches nothing.
		return list.isEmpty()? null : list.get(0);
	}

	@Override
	public Intake create(final String id, final String cid, final String uid, final String sid, final String pid, final String email, final String intake_state, final String intake_number, final String membership_number, final String lead_source, final String referral_name, final String note, final String status, final Timestamp createdDate, final Timestamp lastAccessDate, final Timestamp lastUpdateDate, final String attrs) throws DataAccessException {
		final Intake that = new Intake();
		that.id = id;
		that.cid = cid;
		that.uid = uid;
		that.sid = sid;
		that.pid = pid;
		that.email = email;
		that.intake_state = intake_state;
		that.intake_number = intake_number;
		that.membership_number = membership_number;
		that.lead_source = lead_source;
		that.referral_name = referral_name;
		that.note = note;
		that.status = status;
		that.createdDate = createdDate;
		that.lastAccessDate = lastAccessDate;
		that.lastUpdateDate = lastUpdateDate;
		that.attrs = attrs;
		
		// Returns the object only if exactly one row was inserted, otherwise null.
		return 1 == insert(that)? that : null;
	}

	@Override
	public Intake create(final String id) throws DataAccessException {
		final Intake that = new Intake();
		that.id = id;
		
		// Only id is set; the other columns get the object's default field values.
		return 1 == insert(that)? that : null;
	}

	@Override
	public List<Intake> getByCid(String cid, int size, int start) throws DataAccessException {
		// SELECT * hands rows to a mapper that reads by position, so fields are filled in the
		// table's own column order. For paging, size 20 with start 40 skips 40 rows and returns up
		// to the next 20. With no ORDER BY, the database picks which rows those are.
		return jdbcTemplate.query("SELECT * FROM Intake  WHERE cid=? LIMIT ? OFFSET ?", MAPPER_Intake, new Object[] { cid, size, start });
	}

	@Override
	public String countByState(String state) throws DataAccessException {
		// Rows whose status equals the quoted literal are left out of the count. The state test
		// passes when state matches or when the argument is the empty string, so "" counts across
		// all states; state is bound twice. The count comes back as a String.
		List<String> list = jdbcTemplate.queryForList("SELECT count(*) FROM Intake  WHERE  status !='OBSOLETE ' AND (state=? OR ''=?)", String.class, new Object[] { state, state });
		return list.isEmpty() ? null : list.get(0);
	}

	@Override
	public int setEmail(String id, String email) throws DataAccessException {
		// Changes email and stamps lastUpdateDate with the database clock. Returns 0 when no row
		// has the id.
		return jdbcTemplate.update(" UPDATE Intake SET lastUpdateDate=now(), email=? WHERE id=?", new Object[] { email, id });
	}

	@Override
	public int setUid(String id, String uid) throws DataAccessException {
		// Works like setEmail but changes uid, again stamping lastUpdateDate.
		return jdbcTemplate.update(" UPDATE Intake SET lastUpdateDate=now(), uid=? WHERE id=?", new Object[] { uid, id });
	}

	@Override
	public int remove(String id) throws DataAccessException {
		// Soft delete: the row stays, with status OBSOLETE and a fresh lastUpdateDate, so findByPK
		// still returns it.
		return jdbcTemplate.update(" UPDATE Intake   SET status='OBSOLETE', lastUpdateDate=now() WHERE id=?", new Object[] { id });
	}

	@Override
	public int addData(String id, String type, String uid, String state, String email, String value)
			throws DataAccessException {
		// For a new id, the row is inserted with createdDate set to now(). When the key already
		// exists, ON DUPLICATE KEY UPDATE rewrites value, uid, type, email and state and stamps
		// lastUpdateDate and lastAccessDate instead. Values are bound twice: the first six for the
		// insert and the last five for the update.
		return jdbcTemplate.update(" INSERT INTO Intake   (id, value, uid, type, email, state, createdDate) VALUES (?, ?, ?, ?, ?, ?, now()) ON DUPLICATE KEY UPDATE value=?,  uid=?, type=?, email=?, state=?, lastUpdateDate=now(), lastAccessDate=now()", new Object[] { id, value, uid, type, email, state, value, uid, type, email, state });
	}

	/**
	 * Shared by every read here; reads seventeen columns by position, starting at 1.
	 */
	public static final RowMapper<Intake> MAPPER_Intake = new RowMapper<Intake>() {
				@Override
				public Intake mapRow(final ResultSet rs, final int rownumber) throws SQLException {
					final Intake that = new Intake();
					// Indexes are offsets from 1: i + 0 reads column 1 (id) and i + 16 reads
					// column 17 (attrs).
					final int i = 1;
					   that.id = rs.getString(i + 0);
					   that.cid = rs.getString(i + 1);
					   that.uid = rs.getString(i + 2);
					   that.sid = rs.getString(i + 3);
					   that.pid = rs.getString(i + 4);
					   that.email = rs.getString(i + 5);
					   that.intake_state = rs.getString(i + 6);
					   that.intake_number = rs.getString(i + 7);
					   that.membership_number = rs.getString(i + 8);
					   that.lead_source = rs.getString(i + 9);
					   that.referral_name = rs.getString(i + 10);
					   that.note = rs.getString(i + 11);
					   that.status = rs.getString(i + 12);
					   that.createdDate = rs.getTimestamp(i + 13);
					   that.lastAccessDate = rs.getTimestamp(i + 14);
					   that.lastUpdateDate = rs.getTimestamp(i + 15);
					   that.attrs = rs.getString(i + 16);

					return that;
				}
			};
}
