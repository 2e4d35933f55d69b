/*
 * Reads and writes name/value settings kept per site in the SiteProperty table, where each row is
 * identified by the pair of site and name. Besides the keyed insert, select, update and delete
 * that work on a SiteProperty object, getProperty and setProperty read and write a single value
 * directly from plain strings. A LIKE search returns name/value pairs through MAPPER_SS. Because
 * setProperty is an upsert, callers need not check whether a pair exists before writing it.
 */
package mm.app.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import mm.util.v.SS;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcSitePropertyDAO
	implements SitePropertyDAO {

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Override
    public int insert(SiteProperty obj) throws DataAccessException {
		return jdbcTemplate.update("INSERT INTO SiteProperty (site,name,value) VALUES (?,?,?)",
			new Object[]{obj.site,obj.name,obj.value});
	}

	@Override
    public boolean select(SiteProperty obj) throws DataAccessException {
		// Matches on both key columns. Only value is copied back, and obj keeps its own site and
		// name.
		List<SiteProperty> coll = jdbcTemplate.query("SELECT site,name,value FROM SiteProperty WHERE site=? AND name=?", 
			MAPPER_SiteProperty, 
			new Object[]{obj.site,obj.name});
		SiteProperty dat = (coll.isEmpty()) ? null : coll.get(0);
		if (dat != null) {
			obj.value=dat.value;
			return true;
		} else {
			return false;
		}		
	}

	@Override
    public int update(SiteProperty obj) throws DataAccessException {
		// Both key parts are rewritten with the values used in WHERE, so only value can actually
		// change. The method returns 0 when the pair is absent.
		return jdbcTemplate.update("UPDATE SiteProperty SET site=? , name=? , value=?  WHERE site=?  AND name=? ",
			new Object[]{obj.site,obj.name,obj.value,obj.site,obj.name});
	}

	@Override
    public int remove(SiteProperty obj) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM SiteProperty WHERE site=? AND name=?",
			new Object[]{obj.site,obj.name});
	}

	@Override
    public int removeByKey(String site, String name) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM SiteProperty WHERE site=? AND name=?",
			new Object[]{site,name});
	}

	@Override
    public int existsByKey(String site, String name) throws DataAccessException {
		// Returns the number of rows holding this pair, 0 when none do.
		return jdbcTemplate.queryForObject(
			"SELECT COUNT(*) FROM SiteProperty WHERE site=? AND name=?",
			Integer.class,
			site,name);
	}

	@Override
    public List<SiteProperty> selectAll() throws DataAccessException {
		return jdbcTemplate.query("SELECT site, name, value FROM SiteProperty", MAPPER_SiteProperty);							
	}

	// findByPKId
	@Override
    public SiteProperty findByPKId(String site, String name) throws DataAccessException {
		List<SiteProperty> coll = jdbcTemplate.query("SELECT site,name,value FROM SiteProperty WHERE site=? AND name=?", 
			MAPPER_SiteProperty,
			site, name);
		return (coll.isEmpty()) ? null : coll.get(0);
	}

	@Override
    public List<SiteProperty> findBySite(String site) throws DataAccessException {
		// Returns all properties of one site in no stated order. An unknown site gives an empty
		// list, not null.
		return jdbcTemplate.query("SELECT site,name,value FROM SiteProperty WHERE site=?",
				MAPPER_SiteProperty,
				new Object[]{site});
	}

	// Create
	@Override
    public SiteProperty create(String site, String name, String value)
		throws DataAccessException {
		SiteProperty obj = new SiteProperty();
		obj.site = site;
		obj.name = name;
		obj.value = value;
		int n = insert(obj);
		return (n == 1) ? obj : null;
	}

	@Override
    public SiteProperty create(String site, String name) throws DataAccessException{
		SiteProperty obj = new SiteProperty();
		obj.site = site;
		obj.name = name;
		// Only the key is set, so value is stored as whatever a fresh SiteProperty holds.
		int n = insert(obj);
		return (n == 1) ? obj : null;
	}

	public static final RowMapper<SiteProperty> MAPPER_SiteProperty = new RowMapper<SiteProperty>() {
        public SiteProperty mapRow(ResultSet rs, int rowNum) throws SQLException {
			SiteProperty obj = new SiteProperty();
			obj.site = rs.getString(1);
			obj.name = rs.getString(2);
			obj.value = rs.getString(3);
			return obj;
        }
    };


	@Override
    public String getProperty(String site, String name) throws DataAccessException {
		// Reads only the value column. null comes back both when the pair is missing and when the
		// stored value is NULL, so callers cannot tell the two cases apart.
		List<String> coll = jdbcTemplate.queryForList("SELECT value FROM SiteProperty  WHERE site=? AND name=?", 
				String.class,
				new Object[]{site,name});
		return coll.isEmpty() ? null : coll.get(0);
	}

	@Override
    public List<SS> getSitePropertiesByPrefix(String site,
			String namePattern) throws DataAccessException {
		// namePattern goes straight into LIKE, so the caller supplies the wildcards. "mail.%"
		// matches "mail.host", while "mail." matches only that exact name. Any _ or % inside the
		// text also acts as a wildcard.
		return jdbcTemplate.query("SELECT name, value FROM SiteProperty  WHERE site=? AND name like ?",
				MAPPER_SS,
				new Object[]{site,namePattern});
	}

	/**
	 * Puts the first selected column in s1 and the second in s2, which here means name then value.
	 */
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
    public int setProperty(String site, String name, String value) throws DataAccessException {
		// Relies on INSERT ... ON DUPLICATE KEY UPDATE, as MySQL supports. A new pair is inserted,
		// while an existing pair has only its value overwritten. value is bound twice, once for
		// the insert and once for the update clause. The returned count is the database's
		// affected-row figure, which in MySQL is 1 for an insert and 2 for a changed row.
		return jdbcTemplate.update(" INSERT INTO SiteProperty(site, name, value) " +
				" VALUES (?, ?, ?) ON DUPLICATE KEY UPDATE value=?",
				new Object[]{site,name,value, value});
	}

}
