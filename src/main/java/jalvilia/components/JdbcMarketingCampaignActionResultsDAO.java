/*
 * Stores and reads campaign action result rows through Spring's JdbcTemplate. Each row is keyed by
 * the campaign_id and contact_id pair, and every single-row query and update uses that pair. The
 * whole-row methods bind the twelve columns in one fixed order, and
 * MAPPER_MarketingCampaignActionResults reads them back by the same positions, so a column added
 * to one SQL string must also be added to the others and to the mapper. The narrow setters change
 * a few columns and let the database stamp lastUpdateDate with now(). setClosed fills closedDate,
 * which takes the row out of get_active. Write methods return the affected row count.
 */
package jalvilia.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import mm.util.v.SSS;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 * jdbcTemplate is injected into the field, so the DAO only works when the Spring container builds
 * it; built with plain new, the field stays null and every method fails.
 */
@Repository
public class JdbcMarketingCampaignActionResultsDAO implements MarketingCampaignActionResultsDAO {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Override
    public int insert(MarketingCampaignActionResults marketingCampaignActionResults) throws DataAccessException {
        // The placeholders follow the column list. JDBC binds by position, so the array on the
        // next line must keep exactly this order.
        String sql = "INSERT INTO MarketingCampaignActionResults (campaign_id,contact_id,cid,flow_path,results,createdBy,created,lastUpdateDate,nextActiveDate,closedDate,status,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        return jdbcTemplate.update(sql, new Object[]{marketingCampaignActionResults.campaign_id, marketingCampaignActionResults.contact_id, marketingCampaignActionResults.cid, marketingCampaignActionResults.flow_path, marketingCampaignActionResults.results, marketingCampaignActionResults.createdBy, marketingCampaignActionResults.created, marketingCampaignActionResults.lastUpdateDate, marketingCampaignActionResults.nextActiveDate, marketingCampaignActionResults.closedDate, marketingCampaignActionResults.status, marketingCampaignActionResults.attrs});
    }

    @Override
    public boolean select(MarketingCampaignActionResults marketingCampaignActionResults) throws DataAccessException {
        String sql = "SELECT campaign_id,contact_id,cid,flow_path,results,createdBy,created,lastUpdateDate,nextActiveDate,closedDate,status,attrs FROM MarketingCampaignActionResults WHERE campaign_id=? AND contact_id=?";
        // Only the first matching row is used, and an empty list means no row exists for the pair.
        List list = jdbcTemplate.query(sql, MAPPER_MarketingCampaignActionResults, new Object[]{marketingCampaignActionResults.campaign_id, marketingCampaignActionResults.contact_id});
        MarketingCampaignActionResults target = list.isEmpty() ? null : (MarketingCampaignActionResults) list.get(0);
        if (target == null)
            return false;

        // Values are copied into the caller's object rather than returned as a new one, and the
        // two key fields stay as passed. When no row matched, the object is left unchanged and
        // false is returned.
        marketingCampaignActionResults.cid = target.cid;
        marketingCampaignActionResults.flow_path = target.flow_path;
        marketingCampaignActionResults.results = target.results;
        marketingCampaignActionResults.createdBy = target.createdBy;
        marketingCampaignActionResults.created = target.created;
        marketingCampaignActionResults.lastUpdateDate = target.lastUpdateDate;
        marketingCampaignActionResults.nextActiveDate = target.nextActiveDate;
        marketingCampaignActionResults.closedDate = target.closedDate;
        marketingCampaignActionResults.status = target.status;
        marketingCampaignActionResults.attrs = target.attrs;
        return true;
    }

    @Override
    public int update(MarketingCampaignActionResults marketingCampaignActionResults) throws DataAccessException {
        // The key columns are set to the same values the WHERE clause matches on, so this
        // statement rewrites the other ten columns but never moves a row to a new key.
        String sql = "UPDATE MarketingCampaignActionResults SET campaign_id=? , contact_id=? , cid=? , flow_path=? , results=? , createdBy=? , created=? , lastUpdateDate=? , nextActiveDate=? , closedDate=? , status=? , attrs=?  WHERE campaign_id=?  AND contact_id=? ";
        return jdbcTemplate.update(sql, new Object[]{marketingCampaignActionResults.campaign_id, marketingCampaignActionResults.contact_id, marketingCampaignActionResults.cid, marketingCampaignActionResults.flow_path, marketingCampaignActionResults.results, marketingCampaignActionResults.createdBy, marketingCampaignActionResults.created, marketingCampaignActionResults.lastUpdateDate, marketingCampaignActionResults.nextActiveDate, marketingCampaignActionResults.closedDate, marketingCampaignActionResults.status, marketingCampaignActionResults.attrs,

                marketingCampaignActionResults.campaign_id, marketingCampaignActionResults.contact_id});
    }

    @Override
    public int remove(MarketingCampaignActionResults marketingCampaignActionResults) throws DataAccessException {
        // This has the same SQL as removeByKey; only the source of the key differs.
        String sql = "DELETE FROM MarketingCampaignActionResults WHERE campaign_id=? AND contact_id=?";
        return jdbcTemplate.update(sql, new Object[]{marketingCampaignActionResults.campaign_id, marketingCampaignActionResults.contact_id});
    }

    @Override
    public int removeByKey(String campaign_id, String contact_id) throws DataAccessException {
        String sql = "DELETE FROM MarketingCampaignActionResults WHERE campaign_id=? AND contact_id=?";
        return jdbcTemplate.update(sql, new Object[]{campaign_id, contact_id});
    }

    @Override
    public int existsByKey(String campaign_id, String contact_id) throws DataAccessException {
        String sql = "SELECT COUNT(*) FROM MarketingCampaignActionResults WHERE campaign_id=? AND contact_id=?";
        // Returns the raw count rather than a boolean: 0 when the pair is absent, and any positive
        // value when it is present.
        return jdbcTemplate.queryForObject(sql, Integer.class, new Object[]{campaign_id, contact_id});
    }

    @Override
    public List<MarketingCampaignActionResults> selectAll() throws DataAccessException {
        String sql = "SELECT campaign_id, contact_id, cid, flow_path, results, createdBy, created, lastUpdateDate, nextActiveDate, closedDate, status, attrs FROM MarketingCampaignActionResults";
        return jdbcTemplate.query(sql, MAPPER_MarketingCampaignActionResults);
    }

    @Override
    public MarketingCampaignActionResults findByPK(String campaign_id, String contact_id) throws DataAccessException {
        String sql = "SELECT campaign_id,contact_id,cid,flow_path,results,createdBy,created,lastUpdateDate,nextActiveDate,closedDate,status,attrs FROM MarketingCampaignActionResults WHERE campaign_id=? AND contact_id=?";
        List list = jdbcTemplate.query(sql, MAPPER_MarketingCampaignActionResults, new Object[]{campaign_id, contact_id});
        // Returns null instead of throwing when no row matches.
        return list.isEmpty() ? null : (MarketingCampaignActionResults) list.get(0);
    }


    @Override
    public MarketingCampaignActionResults create(String campaign_id, String contact_id, String cid, String flow_path, String results, String createdBy, Timestamp created, Timestamp lastUpdateDate, Timestamp nextActiveDate, Timestamp closedDate, String status, String attrs) throws DataAccessException {
        MarketingCampaignActionResults t = new MarketingCampaignActionResults();
        t.campaign_id = campaign_id;
        t.contact_id = contact_id;
        t.cid = cid;
        t.flow_path = flow_path;
        t.results = results;
        t.createdBy = createdBy;
        t.created = created;
        t.lastUpdateDate = lastUpdateDate;
        t.nextActiveDate = nextActiveDate;
        t.closedDate = closedDate;
        t.status = status;
        t.attrs = attrs;

        // insert returns the affected row count, and anything other than exactly 1 yields null. A
        // failed insert, such as a key clash, surfaces as a DataAccessException instead.
        int rc = insert(t);
        return 1 == rc ? t : null;
    }

    @Override
    public MarketingCampaignActionResults create(String campaign_id, String contact_id) throws DataAccessException {
        // Only the key fields are set, so every other column is inserted with whatever the new
        // object holds by default.
        MarketingCampaignActionResults t = new MarketingCampaignActionResults();
        t.campaign_id = campaign_id;
        t.contact_id = contact_id;

        int rc = insert(t);
        return 1 == rc ? t : null;
    }

    @Override
    public List<SSS> get_active(int limit, int offset) throws DataAccessException {
        // Only open rows are read (closedDate IS NULL), with the most recently updated first. The
        // trailing cid, campaign_id, contact_id sort breaks ties so that pages stay stable between
        // calls. With limit 50 and offset 100 the query returns rows 101 to 150 of that order.
        String sql = "SELECT campaign_id, contact_id, cid FROM MarketingCampaignActionResults "
                + " WHERE closedDate IS NULL ORDER BY  lastUpdateDate DESC, cid, campaign_id, contact_id LIMIT ? "
                + " OFFSET ?";
        // MAPPER_SSS puts campaign_id in s1, contact_id in s2 and cid in s3, following the select
        // order.
        return jdbcTemplate.query(sql, MAPPER_SSS, new Object[]{limit, offset});
    }

    @Override
    public String getResults(String campaign_id, String contact_id) throws DataAccessException {
        String sql = "SELECT results FROM MarketingCampaignActionResults "
                + " WHERE campaign_id=? AND contact_id=?";
        // queryForList returns an empty list on zero rows, where queryForObject would throw. The
        // method returns null both when no row exists and when results is NULL.
        List list = jdbcTemplate.queryForList(sql, String.class, new Object[]{campaign_id, contact_id});
        return list.isEmpty() ? null : (String) list.get(0);
    }

    @Override
    public int setResults(String campaign_id, String contact_id, String flow_path, String results) throws DataAccessException {
        String sql = " UPDATE MarketingCampaignActionResults "
                + " SET results = ?, flow_path=?, lastUpdateDate = now()" + " WHERE campaign_id=? AND contact_id=?";
        return jdbcTemplate.update(sql, new Object[]{results, flow_path, campaign_id, contact_id});
    }

    @Override
    public List<MarketingCampaignActionResults> getResults(String campaign_id) throws DataAccessException {
        // SELECT * is read by position through the mapper, so this works only while the table's
        // column order matches the mapper's twelve positions.
        String sql = "SELECT * FROM MarketingCampaignActionResults "
                + " WHERE campaign_id=?";
        return jdbcTemplate.query(sql, MAPPER_MarketingCampaignActionResults, new Object[]{campaign_id});
    }

    @Override
    public int setNextActiveDate(String campaign_id, String contact_id, Timestamp nextActiveDate) throws DataAccessException {
        String sql = " UPDATE MarketingCampaignActionResults "
                + " SET nextActiveDate = ?, " + " lastUpdateDate = now()" + " WHERE campaign_id=? AND contact_id=?";
        return jdbcTemplate.update(sql, new Object[]{nextActiveDate, campaign_id, contact_id});
    }

    @Override
    public int setClosed(String campaign_id, String contact_id) throws DataAccessException {
        String sql = " UPDATE MarketingCampaignActionResults "
                + " SET status='CLOSED', " + " nextActiveDate=null, " + " closedDate=now()" + ", lastUpdateDate = now()" + " WHERE campaign_id=? AND contact_id=?";
        return jdbcTemplate.update(sql, new Object[]{campaign_id, contact_id});
    }

    @Override
    public int removeByCidCampaign(String cid, String campaign_id) throws DataAccessException {
        // Matches on cid and campaign_id rather than the pair key, so it can delete many rows; the
        // return value is how many were deleted.
        String sql = " DELETE  FROM  MarketingCampaignActionResults "
                + " WHERE cid=? AND campaign_id=?";
        return jdbcTemplate.update(sql, new Object[]{cid, campaign_id});
    }

    @Override
    public int updateStatus(MarketingCampaignActionResults marketingCampaignActionResults) throws DataAccessException {
        // lastUpdateDate is left untouched, so the row keeps its place in the get_active ordering.
        String sql = "UPDATE MarketingCampaignActionResults SET status=? WHERE campaign_id=? AND contact_id=?";
        return jdbcTemplate.update(sql, new Object[]{marketingCampaignActionResults.status, marketingCampaignActionResults.campaign_id, marketingCampaignActionResults.contact_id});
    }


    @Override
    public int updateAttrs(MarketingCampaignActionResults marketingCampaignActionResults) throws DataAccessException {
        // Like updateStatus, this writes one column and does not stamp lastUpdateDate.
        String sql = "UPDATE MarketingCampaignActionResults SET attrs=? WHERE campaign_id=? AND contact_id=?";
        return jdbcTemplate.update(sql, new Object[]{marketingCampaignActionResults.attrs, marketingCampaignActionResults.campaign_id, marketingCampaignActionResults.contact_id});
    }


    /**
     * Reads by column index 1 to 12, so every query that uses it must select the columns in the
     * order campaign_id through attrs. getTimestamp yields null for SQL NULL.
     */
    public static final RowMapper<MarketingCampaignActionResults> MAPPER_MarketingCampaignActionResults = new RowMapper<MarketingCampaignActionResults>() {
        @Override
        public MarketingCampaignActionResults mapRow(ResultSet rs, int rowNum) throws SQLException {
            MarketingCampaignActionResults t = new MarketingCampaignActionResults();
            t.campaign_id = rs.getString(1);
            t.contact_id = rs.getString(2);
            t.cid = rs.getString(3);
            t.flow_path = rs.getString(4);
            t.results = rs.getString(5);
            t.createdBy = rs.getString(6);
            t.created = rs.getTimestamp(7);
            t.lastUpdateDate = rs.getTimestamp(8);
            t.nextActiveDate = rs.getTimestamp(9);
            t.closedDate = rs.getTimestamp(10);
            t.status = rs.getString(11);
            t.attrs = rs.getString(12);
            return t;
        }
    };


    /**
     * Reads the first three selected columns as strings; get_active supplies them in the order
     * campaign_id, contact_id, cid.
     */
    public static final RowMapper<SSS> MAPPER_SSS = new RowMapper<SSS>() {
        @Override
        public SSS mapRow(ResultSet rs, int rowNum) throws SQLException {
            SSS t = new SSS();
            t.s1 = rs.getString(1);
            t.s2 = rs.getString(2);
            t.s3 = rs.getString(3);
            return t;
        }
    };
}
