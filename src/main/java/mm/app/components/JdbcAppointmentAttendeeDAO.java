/*
 * Stores AppointmentAttendee rows through the injected JdbcTemplate, each row keyed by the pair
 * aid and contact_id. Every statement that targets one row binds both key parts, and the seven
 * columns are always bound and read in the order aid, contact_id, role, type, cid, createdBy,
 * createdDate, matching MAPPER_AppointmentAttendee's positions. Lookups by key go through a list
 * query, so a missing pair yields false rather than an exception. The create methods fill a new
 * object, insert it and return it only if one row was written.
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
 * JDBC implementation for <code>AppointmentAttendeeDAO</code>.
 */
@Repository
public class JdbcAppointmentAttendeeDAO implements AppointmentAttendeeDAO {

    /**
     * JDBC Template, injected by annotation.
     */
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * The seven values bind positionally to the column list; the result is the update count that
     * create checks against 1.
     */
    @Override
    public int insert(AppointmentAttendee appointmentAttendee) throws DataAccessException {
        return jdbcTemplate
                .update("INSERT INTO AppointmentAttendee (aid,contact_id,role,"
                        + "type,cid,createdBy,createdDate) VALUES (?,?,?,?,?,?,?)",
                        new Object[] {appointmentAttendee.aid, appointmentAttendee.contact_id, appointmentAttendee.role,
                                appointmentAttendee.type, appointmentAttendee.cid, appointmentAttendee.createdBy,
                                appointmentAttendee.createdDate});
    }

    /**
     * Both aid and contact_id must be set on the argument; the remaining five fields are filled in
     * place from the stored row.
     */
    @Override
    public boolean select(AppointmentAttendee appointmentAttendee) throws DataAccessException {
        List<AppointmentAttendee> rows = jdbcTemplate.query(
                "SELECT aid,contact_id,role,type,cid,createdBy,createdDate "
                        + "FROM AppointmentAttendee WHERE aid=? AND contact_id=?",
                MAPPER_AppointmentAttendee, new Object[] { appointmentAttendee.aid, appointmentAttendee.contact_id });
        // Zero rows give null, so select reports false; when several rows match the pair, only the
        // first is used.
        AppointmentAttendee found = rows.isEmpty() ? null : rows.get(0);

        if (found == null) {
            return false;
        } else {

            appointmentAttendee.role = found.role;

            appointmentAttendee.type = found.type;

            appointmentAttendee.cid = found.cid;

            appointmentAttendee.createdBy = found.createdBy;

            appointmentAttendee.createdDate = found.createdDate;

            return true;

        }
    }

    /**
     * The key pair is bound twice, once in SET and again in WHERE, with the same values, so the
     * key is never changed; returns 0 when the pair is not stored.
     */
    @Override
    public int update(AppointmentAttendee appointmentAttendee) throws DataAccessException {
        return jdbcTemplate
                .update("UPDATE AppointmentAttendee SET aid=? , contact_id=? , "
                        + "role=? , type=? , cid=? , createdBy=? , createdDate=? "
                        + " WHERE aid=?  AND contact_id=? ",
                        new Object[] {appointmentAttendee.aid, appointmentAttendee.contact_id, appointmentAttendee.role,
                                appointmentAttendee.type, appointmentAttendee.cid, appointmentAttendee.createdBy,
                                appointmentAttendee.createdDate, appointmentAttendee.aid, appointmentAttendee.contact_id});

    }

    @Override
    public int remove(AppointmentAttendee appointmentAttendee) throws DataAccessException {
        return jdbcTemplate.update("DELETE FROM AppointmentAttendee WHERE aid=? AND contact_id=?",
                new Object[] { appointmentAttendee.aid, appointmentAttendee.contact_id });

    }

    /**
     * Deletes by the same two-part key as remove, but takes the key values directly instead of an
     * object.
     */
    @Override
    public int removeByKey(String aid, String contactId) throws DataAccessException {
        return jdbcTemplate.update("DELETE FROM AppointmentAttendee WHERE aid=? AND contact_id=?",
                new Object[] { aid, contactId });

    }

    /**
     * Returns the COUNT for the pair, 0 when absent, rather than a boolean.
     */
    @Override
    public int existsByKey(String aid, String contactId) throws DataAccessException {
        return jdbcTemplate.queryForObject(
                "SELECT COUNT(*) FROM AppointmentAttendee WHERE aid=? AND contact_id=?",
                Integer.class, new Object[] { aid, contactId });
    }

    @Override
    public List<AppointmentAttendee> selectAll() throws DataAccessException {
        return jdbcTemplate
                .query("SELECT aid, contact_id, role, type, cid, createdBy, createdDate "
                        + "FROM AppointmentAttendee", MAPPER_AppointmentAttendee);
    }

    /**
     * Builds a full attendee from the seven arguments and returns it only when insert affected
     * exactly one row, otherwise null.
     */
    @Override
    public AppointmentAttendee create(String aid, String contactId, String role, String type,
                String cid, String createdBy, Timestamp createdDate) throws DataAccessException {
        AppointmentAttendee appointmentAttendee = new AppointmentAttendee();

        appointmentAttendee.aid = aid;

        appointmentAttendee.contact_id = contactId;

        appointmentAttendee.role = role;

        appointmentAttendee.type = type;

        appointmentAttendee.cid = cid;

        appointmentAttendee.createdBy = createdBy;

        appointmentAttendee.createdDate = createdDate;

        return 1 == insert(appointmentAttendee) ? appointmentAttendee : null;
    }

    /**
     * Only the key pair is set, so role, type, cid, createdBy and createdDate are inserted as
     * whatever a new AppointmentAttendee holds.
     */
    @Override
    public AppointmentAttendee create(String aid, String contactId) throws DataAccessException {
        AppointmentAttendee appointmentAttendee = new AppointmentAttendee();

        appointmentAttendee.aid = aid;

        appointmentAttendee.contact_id = contactId;

        return 1 == insert(appointmentAttendee) ? appointmentAttendee : null;
    }

    /**
     * Reads by 1-based column position, so the SELECT lists in select and selectAll must keep
     * these seven columns in this order.
     */
    public static final RowMapper<AppointmentAttendee> MAPPER_AppointmentAttendee = new RowMapper<AppointmentAttendee>() {
        @Override
        public AppointmentAttendee mapRow(ResultSet rs, int rowNum) throws SQLException {
            AppointmentAttendee row = new AppointmentAttendee();

            // ATTR: aid
            row.aid = rs.getString(1);

            // ATTR: contact_id
            row.contact_id = rs.getString(2);

            // ATTR: role
            row.role = rs.getString(3);

            // ATTR: type
            row.type = rs.getString(4);

            // ATTR: cid
            row.cid = rs.getString(5);

            // ATTR: createdBy
            row.createdBy = rs.getString(6);

            // ATTR: createdDate
            row.createdDate = rs.getTimestamp(7);

            return row;
        }
    };

    /**
     * Changes only role for the row matching both key parts; returns the number of rows updated, 0
     * when the pair is not stored.
     */
    @Override
    public int updateRole(AppointmentAttendee attendee) throws DataAccessException {
        return jdbcTemplate
                .update("UPDATE AppointmentAttendee SET role=? WHERE aid=? AND contact_id=?",
                        new Object[] {attendee.role, attendee.aid, attendee.contact_id});
    }
}
