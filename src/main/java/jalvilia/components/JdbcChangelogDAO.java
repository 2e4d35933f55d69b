/*
 * A Spring repository stores Changelog entries in the Changelog table, with each row identified by
 * sid together with an integer version. Insert, update and delete bind the entry's fields as
 * positional parameters. Key lookups, selectAll and select all decode rows through
 * MAPPER_Changelog, which reads columns by position. Both create methods fill a new entry and
 * delegate to insert.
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
public class JdbcChangelogDAO implements ChangelogDAO{

   @Autowired
   private JdbcTemplate jdbcTemplate;

    @Override
    public int insert(Changelog changelog) throws DataAccessException
    {
        // version is an int field, so it is boxed explicitly before going into the Object array.
        // The eight values follow the column list's order.
        return this.jdbcTemplate.update("INSERT INTO Changelog (sid,version,uid,description,type,status,createdDate,attrs) VALUES (?,?,?,?,?,?,?,?)",
            new Object []{changelog.sid,new Integer(changelog.version),changelog.uid,changelog.description,changelog.type,changelog.status,changelog.createdDate,changelog.attrs});
    }

    @Override
    public boolean select(Changelog changelog) throws DataAccessException
    {
        // The key is sid plus version; the other fields of the argument are ignored for the
        // lookup.
        List<Changelog> it = this.jdbcTemplate.query("SELECT sid,version,uid,description,type,status,createdDate,attrs FROM Changelog WHERE sid=? AND version=?",MAPPER_Changelog,
                   new Object[]{changelog.sid, changelog.version});
        Changelog cl = it.isEmpty() ? null:it.get(0);
        // On a hit, uid, description, type, status, createdDate and attrs are copied into the
        // caller's object and true is returned. On a miss nothing changes and false is returned.
        if(cl != null) {
            changelog.uid = cl.uid;
            changelog.description = cl.description;
            changelog.type = cl.type;
            changelog.status = cl.status;
            changelog.createdDate = cl.createdDate;
            changelog.attrs = cl.attrs;
            return true;
        } else
            return false;
    }

    @Override
    public int update(Changelog changelog) throws DataAccessException
    {
        // sid and version are written back with the values also used in the WHERE clause, so the
        // key never changes. The result is 0 when no entry with that sid and version exists.
        return this.jdbcTemplate.update("UPDATE Changelog SET sid=? , version=? , uid=? , description=? , type=? , status=? , createdDate=? , attrs=?  WHERE sid=?  AND version=? ",
            new Object []{changelog.sid,new Integer(changelog.version),changelog.uid,changelog.description,changelog.type,changelog.status,changelog.createdDate,changelog.attrs,changelog.sid,new Integer(changelog.version)});
    }

    @Override
    public int remove(Changelog changelog) throws DataAccessException
    {
        return this.jdbcTemplate.update("DELETE FROM Changelog WHERE sid=? AND version=?",
            new Object []{changelog.sid,new Integer(changelog.version)});
    }

    @Override
    public int removeByKey(String sid ,int version) throws DataAccessException
    {
        // version is autoboxed here, unlike the explicit boxing used in the other write methods;
        // both reach the driver as an Integer.
        return this.jdbcTemplate.update("DELETE FROM Changelog WHERE sid=? AND version=?", new Object []{sid,version});
    }

    @Override
    public int existsByKey(String sid ,int version) throws DataAccessException
    {
        // Returns a row count: 0 when absent, and more than 1 if duplicate keys exist.
        return this.jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Changelog WHERE sid=? AND version=?", Integer.class,sid,version);
    }

    @Override
    public List<Changelog> selectAll() throws DataAccessException
    {
        return this.jdbcTemplate.query("SELECT sid, version, uid, description, type, status, createdDate, attrs FROM Changelog", MAPPER_Changelog);
    }


    /**
     * Returns the filled entry only when insert reports exactly one row written; any other count
     * gives null.
     */
    @Override
    public Changelog create(String sid,int version,String uid,String description,String type,String status,Timestamp createdDate,String attrs) throws DataAccessException {
        Changelog changelog = new Changelog();
        changelog.sid=sid;
        changelog.version=version;
        changelog.uid=uid;
        changelog.description=description;
        changelog.type=type;
        changelog.status=status;
        changelog.createdDate=createdDate;
        changelog.attrs=attrs;
        return 1 == insert(changelog) ? changelog : null;
    }

    /**
     * Only sid and version are set; the remaining columns receive whatever a new Changelog holds
     * in its fields.
     */
    @Override
    public Changelog create(String sid,int version) throws DataAccessException {
        Changelog changelog = new Changelog();
        changelog.sid=sid;
        changelog.version=version;
        return 1 == insert(changelog) ? changelog : null;
    }


    /**
     * getInt returns 0 for a SQL NULL, so a missing version reads back as 0. The column positions
     * match the SELECT lists above.
     */
    public static final RowMapper<Changelog> MAPPER_Changelog = new RowMapper<Changelog>() {
        @Override
        public Changelog mapRow(ResultSet rs, int rowNum) throws SQLException {
            Changelog changelog = new Changelog();
            changelog.sid=rs.getString(1);
            changelog.version=rs.getInt(2);
            changelog.uid=rs.getString(3);
            changelog.description=rs.getString(4);
            changelog.type=rs.getString(5);
            changelog.status=rs.getString(6);
            changelog.createdDate=rs.getTimestamp(7);
            changelog.attrs=rs.getString(8);
            return changelog;
        }
    };
}
