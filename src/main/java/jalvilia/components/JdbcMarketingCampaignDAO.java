/*
 * Persists campaign definitions in the MarketingCampaign table through Spring's JdbcTemplate, with
 * each row keyed by id; findByCid returns every campaign sharing a cid. The whole-row insert,
 * update and select bind or read nineteen columns in one fixed order, which
 * MAPPER_MarketingCampaign mirrors by position. There are two families of single-column writers.
 * The set methods take an id and a value and stamp lastUpdateDate with the database's now(). The
 * update methods take a MarketingCampaign and write only the named column, leaving lastUpdateDate
 * as it was. Write methods return the affected row count.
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
 * jdbcTemplate is field-injected, so instances must come from the Spring container; created with
 * new, the field stays null.
 */
@Repository
public class JdbcMarketingCampaignDAO implements MarketingCampaignDAO {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Override
    public int insert(MarketingCampaign marketingCampaign) throws DataAccessException {
        // There are nineteen placeholders, bound by position, so the array on the next line must
        // list the fields in exactly this column order.
        String sql = "INSERT INTO MarketingCampaign (id,cid,name,type,description,title,content,contact_list,contact_filter,recurrence_schedule,sg_template,sg_suppression_group,from_address,status,createdBy,created,lastAccessDate,lastUpdateDate,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        return jdbcTemplate.update(sql, new Object[]{marketingCampaign.id, marketingCampaign.cid, marketingCampaign.name, marketingCampaign.type, marketingCampaign.description, marketingCampaign.title, marketingCampaign.content, marketingCampaign.contact_list, marketingCampaign.contact_filter, marketingCampaign.recurrence_schedule, marketingCampaign.sg_template, marketingCampaign.sg_suppression_group, marketingCampaign.from_address, marketingCampaign.status, marketingCampaign.createdBy, marketingCampaign.created, marketingCampaign.lastAccessDate, marketingCampaign.lastUpdateDate, marketingCampaign.attrs});
    }

    @Override
    public boolean select(MarketingCampaign marketingCampaign) throws DataAccessException {
        String sql = "SELECT id,cid,name,type,description,title,content,contact_list,contact_filter,recurrence_schedule,sg_template,sg_suppression_group,from_address,status,createdBy,created,lastAccessDate,lastUpdateDate,attrs FROM MarketingCampaign WHERE id=?";
        // Only the first row is used; an empty list means no campaign has this id.
        List list = jdbcTemplate.query(sql, MAPPER_MarketingCampaign, new Object[]{marketingCampaign.id});
        MarketingCampaign target = list.isEmpty() ? null : (MarketingCampaign) list.get(0);
        if (target == null)
            return false;

        // Results are copied into the caller's object and id is kept as passed. On a miss the
        // object stays unchanged and false is returned.
        marketingCampaign.cid = target.cid;
        marketingCampaign.name = target.name;
        marketingCampaign.type = target.type;
        marketingCampaign.description = target.description;
        marketingCampaign.title = target.title;
        marketingCampaign.content = target.content;
        marketingCampaign.contact_list = target.contact_list;
        marketingCampaign.contact_filter = target.contact_filter;
        marketingCampaign.recurrence_schedule = target.recurrence_schedule;
        marketingCampaign.sg_template = target.sg_template;
        marketingCampaign.sg_suppression_group = target.sg_suppression_group;
        marketingCampaign.from_address = target.from_address;
        marketingCampaign.status = target.status;
        marketingCampaign.createdBy = target.createdBy;
        marketingCampaign.created = target.created;
        marketingCampaign.lastAccessDate = target.lastAccessDate;
        marketingCampaign.lastUpdateDate = target.lastUpdateDate;
        marketingCampaign.attrs = target.attrs;
        return true;
    }

    @Override
    public int update(MarketingCampaign marketingCampaign) throws DataAccessException {
        // id is set to the same value the WHERE clause matches, so the key never changes here;
        // only the other eighteen columns are rewritten.
        String sql = "UPDATE MarketingCampaign SET id=? , cid=? , name=? , type=? , description=? , title=? , content=? , contact_list=? , contact_filter=? , recurrence_schedule=? , sg_template=? , sg_suppression_group=? , from_address=? , status=? , createdBy=? , created=? , lastAccessDate=? , lastUpdateDate=? , attrs=?  WHERE id=? ";
        return jdbcTemplate.update(sql, new Object[]{marketingCampaign.id, marketingCampaign.cid, marketingCampaign.name, marketingCampaign.type, marketingCampaign.description, marketingCampaign.title, marketingCampaign.content, marketingCampaign.contact_list, marketingCampaign.contact_filter, marketingCampaign.recurrence_schedule, marketingCampaign.sg_template, marketingCampaign.sg_suppression_group, marketingCampaign.from_address, marketingCampaign.status, marketingCampaign.createdBy, marketingCampaign.created, marketingCampaign.lastAccessDate, marketingCampaign.lastUpdateDate, marketingCampaign.attrs,

                marketingCampaign.id});
    }

    @Override
    public int remove(MarketingCampaign marketingCampaign) throws DataAccessException {
        // This has the same statement as removeByKey; this overload only reads the id from the
        // object.
        String sql = "DELETE FROM MarketingCampaign WHERE id=?";
        return jdbcTemplate.update(sql, new Object[]{marketingCampaign.id});
    }

    @Override
    public int removeByKey(String id) throws DataAccessException {
        String sql = "DELETE FROM MarketingCampaign WHERE id=?";
        return jdbcTemplate.update(sql, new Object[]{id});
    }

    @Override
    public int existsByKey(String id) throws DataAccessException {
        String sql = "SELECT COUNT(*) FROM MarketingCampaign WHERE id=?";
        // Returns the count itself: 0 when the id is absent, and positive when it is present.
        return jdbcTemplate.queryForObject(sql, Integer.class, new Object[]{id});
    }

    @Override
    public List<MarketingCampaign> selectAll() throws DataAccessException {
        String sql = "SELECT id, cid, name, type, description, title, content, contact_list, contact_filter, recurrence_schedule, sg_template, sg_suppression_group, from_address, status, createdBy, created, lastAccessDate, lastUpdateDate, attrs FROM MarketingCampaign";
        return jdbcTemplate.query(sql, MAPPER_MarketingCampaign);
    }

    @Override
    public MarketingCampaign findByPK(String id) throws DataAccessException {
        String sql = "SELECT id,cid,name,type,description,title,content,contact_list,contact_filter,recurrence_schedule,sg_template,sg_suppression_group,from_address,status,createdBy,created,lastAccessDate,lastUpdateDate,attrs FROM MarketingCampaign WHERE id=?";
        List list = jdbcTemplate.query(sql, MAPPER_MarketingCampaign, new Object[]{id});
        // Returns null rather than throwing when no row matches.
        return list.isEmpty() ? null : (MarketingCampaign) list.get(0);
    }

    @Override
    public List<MarketingCampaign> findByCid(String cid) throws DataAccessException {
        // cid is not the key, so the list can hold many campaigns or be empty; JdbcTemplate.query
        // returns an empty list, not null, when nothing matches.
        String sql = "SELECT id,cid,name,type,description,title,content,contact_list,contact_filter,recurrence_schedule,sg_template,sg_suppression_group,from_address,status,createdBy,created,lastAccessDate,lastUpdateDate,attrs FROM MarketingCampaign WHERE cid=?";
        return jdbcTemplate.query(sql, MAPPER_MarketingCampaign, new Object[]{cid});
    }

    @Override
    public MarketingCampaign create(String id, String cid, String name, String type, String description, String title, String content, String contact_list, String contact_filter, String recurrence_schedule, String sg_template, String sg_suppression_group, String from_address, String status, String createdBy, Timestamp created, Timestamp lastAccessDate, Timestamp lastUpdateDate, String attrs) throws DataAccessException {
        MarketingCampaign t = new MarketingCampaign();
        t.id = id;
        t.cid = cid;
        t.name = name;
        t.type = type;
        t.description = description;
        t.title = title;
        t.content = content;
        t.contact_list = contact_list;
        t.contact_filter = contact_filter;
        t.recurrence_schedule = recurrence_schedule;
        t.sg_template = sg_template;
        t.sg_suppression_group = sg_suppression_group;
        t.from_address = from_address;
        t.status = status;
        t.createdBy = createdBy;
        t.created = created;
        t.lastAccessDate = lastAccessDate;
        t.lastUpdateDate = lastUpdateDate;
        t.attrs = attrs;

        // Anything other than exactly one inserted row yields null. Driver errors such as a
        // duplicate id are thrown as DataAccessException rather than returned.
        int rc = insert(t);
        return 1 == rc ? t : null;
    }

    @Override
    public MarketingCampaign create(String id) throws DataAccessException {
        MarketingCampaign t = new MarketingCampaign();
        // Only id is set, so every other column is inserted with the new object's default field
        // values.
        t.id = id;

        int rc = insert(t);
        return 1 == rc ? t : null;
    }

    @Override
    public int setTitleContent(String id, String title, String content) throws DataAccessException {
        // The values are bound content first, then title, to match the SET order here, which is
        // the reverse of the method's parameter order. Reordering only one of the two lists would
        // write the title into content.
        String sql = " UPDATE MarketingCampaign SET" + " content=?," + " title=?," + " lastUpdateDate=now()" + " WHERE id=?";
        return jdbcTemplate.update(sql, new Object[]{content, title, id});
    }

    @Override
    public int setContact_filter(String id, String contact_filter) throws DataAccessException {
        // Like every set method, this stamps lastUpdateDate with the database's now() in the same
        // statement.
        String sql = " UPDATE MarketingCampaign SET" + " contact_filter=?," + " lastUpdateDate=now()" + " WHERE id=?";
        return jdbcTemplate.update(sql, new Object[]{contact_filter, id});
    }

    @Override
    public int setRecurrence_schedule(String id, String recurrence_schedule) throws DataAccessException {
        // Same pattern as setContact_filter: the value and the lastUpdateDate stamp are written
        // together, keyed by id.
        String sql = " UPDATE MarketingCampaign SET" + " recurrence_schedule=?," + " lastUpdateDate=now()" + " WHERE id=?";
        return jdbcTemplate.update(sql, new Object[]{recurrence_schedule, id});
    }

    @Override
    public int updateContact_list(MarketingCampaign marketingCampaign) throws DataAccessException {
        // Writes only contact_list, without stamping lastUpdateDate.
        String sql = "UPDATE MarketingCampaign SET contact_list=? WHERE id=?";
        return jdbcTemplate.update(sql, new Object[]{marketingCampaign.contact_list, marketingCampaign.id});
    }

    @Override
    public int updateContact_filter(MarketingCampaign marketingCampaign) throws DataAccessException {
        // This writes the same column as setContact_filter; the two differ only in whether
        // lastUpdateDate is stamped.
        String sql = "UPDATE MarketingCampaign SET contact_filter=? WHERE id=?";
        return jdbcTemplate.update(sql, new Object[]{marketingCampaign.contact_filter, marketingCampaign.id});
    }

    @Override
    public int updateRecurrence_schedule(MarketingCampaign marketingCampaign) throws DataAccessException {
        // Counterpart of setRecurrence_schedule that leaves lastUpdateDate unchanged.
        String sql = "UPDATE MarketingCampaign SET recurrence_schedule=? WHERE id=?";
        return jdbcTemplate.update(sql, new Object[]{marketingCampaign.recurrence_schedule, marketingCampaign.id});
    }

    @Override
    public int updateStatus(MarketingCampaign marketingCampaign) throws DataAccessException {
        // Writes status alone; lastUpdateDate is not touched.
        String sql = "UPDATE MarketingCampaign SET status=? WHERE id=?";
        return jdbcTemplate.update(sql, new Object[]{marketingCampaign.status, marketingCampaign.id});
    }

    @Override
    public int updateAttrs(MarketingCampaign marketingCampaign) throws DataAccessException {
        // Writes attrs alone, keyed by the object's id; the return value is 0 when no campaign has
        // that id.
        String sql = "UPDATE MarketingCampaign SET attrs=? WHERE id=?";
        return jdbcTemplate.update(sql, new Object[]{marketingCampaign.attrs, marketingCampaign.id});
    }

    /**
     * Reads by column index 1 to 19, so each query using it must select the columns from id
     * through attrs in this order. getTimestamp returns null for SQL NULL dates.
     */
    public static final RowMapper<MarketingCampaign> MAPPER_MarketingCampaign = new RowMapper<MarketingCampaign>() {
        @Override
        public MarketingCampaign mapRow(ResultSet rs, int rowNum) throws SQLException {
            MarketingCampaign t = new MarketingCampaign();
            t.id = rs.getString(1);
            t.cid = rs.getString(2);
            t.name = rs.getString(3);
            t.type = rs.getString(4);
            t.description = rs.getString(5);
            t.title = rs.getString(6);
            t.content = rs.getString(7);
            t.contact_list = rs.getString(8);
            t.contact_filter = rs.getString(9);
            t.recurrence_schedule = rs.getString(10);
            t.sg_template = rs.getString(11);
            t.sg_suppression_group = rs.getString(12);
            t.from_address = rs.getString(13);
            t.status = rs.getString(14);
            t.createdBy = rs.getString(15);
            t.created = rs.getTimestamp(16);
            t.lastAccessDate = rs.getTimestamp(17);
            t.lastUpdateDate = rs.getTimestamp(18);
            t.attrs = rs.getString(19);
            return t;
        }
    };

}
