/*
 * Keeps product configuration entries in the ProductConfig table, one row per item and name, each
 * with a value, a status and two timestamps, through a JdbcTemplate that Spring injects. Every
 * keyed method matches item and name together. select fills the caller's object in place, update
 * rewrites every column, and updateLastUpdateDate touches only one timestamp. Rows are built by
 * MAPPER_ProductConfig, and writes return JdbcTemplate's affected-row count.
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
public class JdbcProductConfigDAO implements ProductConfigDAO {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    public int insert(ProductConfig productConfig) throws DataAccessException {
        return jdbcTemplate.update(
                "INSERT INTO ProductConfig (item,name,value,status,lastUpdateDate,submitDate) VALUES (?,?,?,?,?,?)",
                productConfig.item, productConfig.name, productConfig.value, productConfig.status, productConfig.lastUpdateDate, productConfig.submitDate
        );
    }

    public boolean  select(ProductConfig productConfig) throws DataAccessException {
        List<ProductConfig> productConfigs = jdbcTemplate.query(
                "SELECT item,name,value,status,lastUpdateDate,submitDate FROM ProductConfig WHERE item=? AND name=?",
                MAPPER_ProductConfig,
                productConfig.item, productConfig.name
        );
        ProductConfig ret = productConfigs.isEmpty() ? null : productConfigs.get(0);
        if (null == ret)
            return false;
        // On a match, value, status and both timestamps are copied from the first row into the
        // argument and true is returned; otherwise the argument stays as it was.
        productConfig.value = ret.value;
        productConfig.status = ret.status;
        productConfig.lastUpdateDate = ret.lastUpdateDate;
        productConfig.submitDate = ret.submitDate;
        return true;
    }

    public int update(ProductConfig productConfig) throws DataAccessException {
        // Every field is written, so a field left null in the argument replaces the stored value
        // with NULL; to change only the timestamp, use updateLastUpdateDate.
        return jdbcTemplate.update(
                "UPDATE ProductConfig SET item=? , name=? , value=? , status=? , lastUpdateDate=? , submitDate=?  WHERE item=?  AND name=? ",
                productConfig.item, productConfig.name, productConfig.value, productConfig.status, productConfig.lastUpdateDate, productConfig.submitDate, productConfig.item, productConfig.name
        );
    }

    public int remove(ProductConfig productConfig) throws DataAccessException {
        return jdbcTemplate.update(
                "DELETE FROM ProductConfig WHERE item=? AND name=?",
                productConfig.item, productConfig.name
        );
    }

    public int removeByKey(String item, String name) throws DataAccessException {
        return jdbcTemplate.update(
                "DELETE FROM ProductConfig WHERE item=? AND name=?",
                item, name
        );
    }

    public int existsByKey(String item, String name)throws DataAccessException {
        // COUNT(*) always returns one row, so a missing entry yields 0 rather than an exception.
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ProductConfig WHERE item=? AND name=?", Integer.class,
                item, name);
    }

    public List<ProductConfig> selectAll() throws DataAccessException {
        return jdbcTemplate.query("SELECT item, name, value, status, lastUpdateDate, submitDate FROM ProductConfig", MAPPER_ProductConfig);
    }

    public ProductConfig create(String item, String name, String value, String status, java.sql.Timestamp lastUpdateDate, java.sql.Timestamp submitDate) throws DataAccessException {
        ProductConfig productConfig_ = new ProductConfig(); productConfig_.item = item; productConfig_.name = name; productConfig_.value = value; productConfig_.status = status; productConfig_.lastUpdateDate = lastUpdateDate; productConfig_.submitDate = submitDate;
        // Returns the object only if exactly one row was inserted, else null.
        return (1 == insert(productConfig_)) ? productConfig_ : null;
    }

    public ProductConfig create(String item, String name) throws DataAccessException {
        // Value, status and both timestamps stay null and are inserted as NULL.
        ProductConfig productConfig_ = new ProductConfig(); productConfig_.item = item; productConfig_.name = name;
        return (1 == insert(productConfig_)) ? productConfig_ : null;
    }

    public int updateLastUpdateDate(ProductConfig productConfig) throws DataAccessException {
        // Value, status and submitDate are left unchanged. The caller must set
        // productConfig.lastUpdateDate first, for example to the current Timestamp, because this
        // method never computes it.
        return jdbcTemplate.update(
                    "UPDATE ProductConfig SET lastUpdateDate=? WHERE item=? AND name=?",
                    productConfig.lastUpdateDate, productConfig.item, productConfig.name
            );
    }


    /**
     * Maps by position, so queries must select item, name, value, status, lastUpdateDate and
     * submitDate in that order; NULL timestamps map to null.
     */
    public static final RowMapper<ProductConfig> MAPPER_ProductConfig = new RowMapper<ProductConfig>() {

        @Override
        public ProductConfig mapRow(ResultSet rs, int rowNum) throws SQLException {
            ProductConfig ret = new ProductConfig();
            ret.item = rs.getString(1);
            ret.name = rs.getString(2);
            ret.value = rs.getString(3);
            ret.status = rs.getString(4);
            ret.lastUpdateDate = rs.getTimestamp(5);
            ret.submitDate = rs.getTimestamp(6);
            return ret;
        }
    };
}
