/*
 * Reads and writes rows of the Company table, keyed on cid, through a Spring-injected
 * JdbcTemplate, and can also mark Docset rows as deleted. The core operations bind eleven Company
 * fields as positional parameters and read them back through MAPPER_Company, which builds objects
 * by column index. The columns configs, draft_file_list, marketing_email_list, xero_key,
 * email_templates and custom_fields are not among the fields that the mapper fills or that insert
 * and update write. They are reached only through their own set_ and get_ pairs. Deletion is
 * either soft, through setDeleted marking status, or hard, through remove and removeByKey.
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
public class JdbcCompanyDAO implements CompanyDAO
{
	/**
	 * Spring injects this field after construction, and every method depends on it being set.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
@Override
public int insert(Company companyobj) throws DataAccessException { 
    // Eleven values are bound in column-list order. The separately managed columns handled by the
    // set_ methods are left out of the insert.
    return jdbcTemplate.update("INSERT INTO Company (cid,hcid,name,description,status,createdDate,lastAccessDate,lastUpdateDate,ctype,tags,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?)",
    new Object[] {companyobj.cid, companyobj.hcid, companyobj.name, companyobj.description, companyobj.status, companyobj.createdDate, companyobj.lastAccessDate, companyobj.lastUpdateDate, companyobj.ctype, companyobj.tags, companyobj.attrs});
}

@Override
public boolean select(Company companyobj) throws DataAccessException { 
    // Looks up by cid only. If several rows came back, only the first would be used.
    List<Company> listfound = jdbcTemplate.query("SELECT cid,hcid,name,description,status,createdDate,lastAccessDate,lastUpdateDate,ctype,tags,attrs FROM Company WHERE cid=?", MAPPER_Company,companyobj.cid);
    Company companyobjfound = listfound.isEmpty() ? null : listfound.get(0);
    // With no match, select returns false and the argument is left unchanged.
    if (companyobjfound==null) {
        return false;
    }
    else {
    // Copies the ten non-key columns onto the caller's object, so the caller's reference reflects
    // the stored row after a true return.
    companyobj.hcid = companyobjfound.hcid;
    companyobj.name = companyobjfound.name;
    companyobj.description = companyobjfound.description;
    companyobj.status = companyobjfound.status;
    companyobj.createdDate = companyobjfound.createdDate;
    companyobj.lastAccessDate = companyobjfound.lastAccessDate;
    companyobj.lastUpdateDate = companyobjfound.lastUpdateDate;
    companyobj.ctype = companyobjfound.ctype;
    companyobj.tags = companyobjfound.tags;
    companyobj.attrs = companyobjfound.attrs;
    return true;
	}

}

@Override
public int update(Company companyobj) throws DataAccessException { 
    // cid is bound in both SET and WHERE with the same value, so the key never changes. The six
    // separately managed columns are not touched.
    return jdbcTemplate.update("UPDATE Company SET cid=? , hcid=? , name=? , description=? , status=? , createdDate=? , lastAccessDate=? , lastUpdateDate=? , ctype=? , tags=? , attrs=?  WHERE cid=? ",
    new Object[] {companyobj.cid, companyobj.hcid, companyobj.name, companyobj.description, companyobj.status, companyobj.createdDate, companyobj.lastAccessDate, companyobj.lastUpdateDate, companyobj.ctype, companyobj.tags, companyobj.attrs, companyobj.cid});
}

@Override
public int remove(Company companyobj) throws DataAccessException { 
    return jdbcTemplate.update("DELETE FROM Company WHERE cid=?", companyobj.cid);
}

@Override
public int removeByKey(String cid) throws DataAccessException { 
    return jdbcTemplate.update("DELETE FROM Company WHERE cid=?", cid);
}

@Override
public int existsByKey(String cid) throws DataAccessException { 
    // Returns the matching row count, so 0 means no company has this cid.
    return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Company WHERE cid=?", Integer.class, cid);
}

@Override
public List<Company> selectAll() throws DataAccessException { 
    return jdbcTemplate.query("SELECT cid, hcid, name, description, status, createdDate, lastAccessDate, lastUpdateDate, ctype, tags, attrs FROM Company", MAPPER_Company);
}

@Override
    public Company findByPKCid(String cid) throws DataAccessException { 
        // Unlike select, this returns a new object: the first match, or null when none exists.
        List<Company> list= jdbcTemplate.query("SELECT cid,hcid,name,description,status,createdDate,lastAccessDate,lastUpdateDate,ctype,tags,attrs FROM Company WHERE cid=?", MAPPER_Company,cid);
        return list.isEmpty() ? null : list.get(0);
    }

@Override
    public Company findByPKHcid(String hcid) throws DataAccessException { 
        // hcid is matched as an ordinary column. If several rows share it, only the first row the
        // database returns is given back, and the query fixes no order.
        List<Company> list= jdbcTemplate.query("SELECT cid,hcid,name,description,status,createdDate,lastAccessDate,lastUpdateDate,ctype,tags,attrs FROM Company WHERE hcid=?", MAPPER_Company,hcid);
        return list.isEmpty() ? null : list.get(0);
    }

@Override
public Company create(String cid, String hcid, String name, String description, String status, Timestamp createdDate, Timestamp lastAccessDate, Timestamp lastUpdateDate, String ctype, String tags, String attrs) throws DataAccessException { 
    Company companyobj =  new Company();
    companyobj.cid=cid;
    companyobj.hcid=hcid;
    companyobj.name=name;
    companyobj.description=description;
    companyobj.status=status;
    companyobj.createdDate=createdDate;
    companyobj.lastAccessDate=lastAccessDate;
    companyobj.lastUpdateDate=lastUpdateDate;
    companyobj.ctype=ctype;
    companyobj.tags=tags;
    companyobj.attrs=attrs;
    // As with any insert through this class, exactly one affected row yields the object and any
    // other count yields null.
    int result = this.insert(companyobj);
    return result == 1 ? companyobj : null;
}

@Override
public Company create(String cid) throws DataAccessException { 
    // Only cid is set; the other ten fields stay null and are inserted as SQL NULLs.
    Company companyobj =  new Company();
    companyobj.cid=cid;
    int result = this.insert(companyobj);
    return result == 1 ? companyobj : null;
}



	@Override
	public String getCompanyName(String cid) throws DataAccessException { 
		// queryForList gives an empty list for an unknown cid, so this returns null instead of
		// throwing.
		List<String> list= jdbcTemplate.queryForList("SELECT name FROM Company  WHERE cid=?",String.class, cid);
		return list.isEmpty() ? null : list.get(0);
	}
    
	//Custom Method:
	@Override
    public List<Company> getAllByIds(String cids) 
    	    throws org.springframework.dao.DataAccessException {
    	 String query = "SELECT * FROM Company  WHERE cid IN (  " + cids + " )";
    	    return jdbcTemplate.query(query, MAPPER_Company);
    }
   
	@Override
    public List<Company> getAll(String condition,int limit,int offset) 
    	    throws org.springframework.dao.DataAccessException {
    	 String query = "SELECT * FROM Company  WHERE (  " + condition + " ) LIMIT ? OFFSET ?";
		 return jdbcTemplate.query(query, MAPPER_Company,limit,offset);
    }
    
    
	@Override
    public Integer count(String condition) 
    	    throws org.springframework.dao.DataAccessException { 
        String query = "SELECT count(cid) FROM Company  WHERE (  " + condition + " )";
        List<Integer> list= jdbcTemplate.queryForList(query, Integer.class);
        return list.isEmpty() ? null : list.get(0);
        }

	@Override
    public List<Company> searchByName(String name,int limit,int offset) 
    	    throws org.springframework.dao.DataAccessException {
    	 // The name goes straight into LIKE, so the caller supplies any wildcards: "acme%" matches
    	 // names starting with acme, while "acme" matches only that exact name. A limit of 20 with
    	 // an offset of 40 skips forty rows and returns up to twenty. SELECT * is read by
    	 // position, so the table's first eleven columns must follow the mapper's order.
    	 return jdbcTemplate.query("SELECT * FROM Company  WHERE name like ? LIMIT ? OFFSET ?", MAPPER_Company,name,limit,offset);
    }

	@Override
    public int setDeleted(String cid) 
    	    throws org.springframework.dao.DataAccessException { 
        // A soft delete: the row stays, status becomes 'deleted', and lastUpdateDate takes the
        // database clock through now(). remove and removeByKey are the calls that drop the row.
        return jdbcTemplate.update(" UPDATE Company SET status='deleted', lastUpdateDate=now() WHERE cid=?" , cid);
    }
	@Override
	public int setAllDocsetDeleted(String cid) 
			throws org.springframework.dao.DataAccessException { 
		// Updates the Docset table, not Company, marking every Docset row with this cid. The
		// company's own row is flagged only by a separate setDeleted call.
		return jdbcTemplate.update(" UPDATE Docset SET status='deleted', lastUpdateDate=now() WHERE cid=?" , cid);
	}
	
	@Override
    public int set_configs(String cid , String configs) 
    	    throws org.springframework.dao.DataAccessException { 
        // Returns the number of rows updated, which is 0 with no error when no company has the
        // cid.
        return jdbcTemplate.update(" UPDATE Company SET configs=? WHERE cid=?" , configs, cid);
    }

	@Override
	public String get_configs(String cid) throws DataAccessException {
		// queryForObject expects exactly one row. An unknown cid raises
		// EmptyResultDataAccessException instead of returning null, unlike getCompanyName. A NULL
		// column value comes back as null.
		return jdbcTemplate.queryForObject("SELECT configs FROM Company  WHERE cid=?",String.class, cid);
	}
	
	
	@Override
    public int set_draft_file_list(String cid , String draftFileList) 
    	    throws org.springframework.dao.DataAccessException { 
        return jdbcTemplate.update(" UPDATE Company SET draft_file_list=? WHERE cid=?" , draftFileList, cid);
    }

	@Override
	public String get_draft_file_list(String cid) throws DataAccessException {
		// Follows the same single-row rule as get_configs: an unknown cid throws rather than
		// returning null.
		return jdbcTemplate.queryForObject("SELECT draft_file_list FROM Company  WHERE cid=?",String.class, cid);
	}

	
	@Override
    public int set_marketing_email_list(String cid , String marketingEmailList) 
    	    throws org.springframework.dao.DataAccessException { 
        return jdbcTemplate.update(" UPDATE Company SET marketing_email_list=? WHERE cid=?" , marketingEmailList, cid);
    }

	@Override
	public String get_marketing_email_list(String cid) throws DataAccessException {
		// Also throws for an unknown cid, because queryForObject requires exactly one row.
		return jdbcTemplate.queryForObject("SELECT marketing_email_list FROM Company  WHERE cid=?",String.class, cid);
	}
	
	@Override
    public int set_xero_key(String cid , String xeroKey) 
    	    throws org.springframework.dao.DataAccessException { 
        return jdbcTemplate.update(" UPDATE Company SET xero_key=? WHERE cid=?" , xeroKey, cid);
    }

	@Override
	public String get_xero_key(String cid) throws DataAccessException {
		// Reads the stored text unchanged. As with the other get_ methods, a missing company
		// raises an exception.
		return jdbcTemplate.queryForObject("SELECT xero_key FROM Company  WHERE cid=?",String.class, cid);
	}

	
	@Override
    public int set_email_templates(String cid , String emailTemplates) 
    	    throws org.springframework.dao.DataAccessException { 
        return jdbcTemplate.update(" UPDATE Company SET email_templates=? WHERE cid=?" , emailTemplates, cid);
    }

	@Override
	public String get_email_templates(String cid) throws DataAccessException {
		return jdbcTemplate.queryForObject("SELECT email_templates FROM Company  WHERE cid=?",String.class, cid);
	}

	@Override
    public int set_custom_fields(String cid , String customFields) 
    	    throws org.springframework.dao.DataAccessException { 
        return jdbcTemplate.update(" UPDATE Company SET custom_fields=? WHERE cid=?" , customFields, cid);
    }

	@Override
	public String get_custom_fields(String cid) throws DataAccessException {
		// Also throws for an unknown cid, following the same queryForObject rule.
		return jdbcTemplate.queryForObject("SELECT custom_fields FROM Company  WHERE cid=?",String.class, cid);
	}

	
	@Override
    public int updateName(Company companyobj) 
    	    throws org.springframework.dao.DataAccessException { 
        // Writes only the name column for companyobj.cid. Every other field of the argument is
        // ignored.
        return jdbcTemplate.update("UPDATE Company SET name=? WHERE cid=?",
        new Object[] {companyobj.name, companyobj.cid});
    }
	
	@Override
    public int updateAttrs(Company companyobj) 
    	    throws org.springframework.dao.DataAccessException { 
        // Writes only the attrs column for companyobj.cid. Every other field of the argument is
        // ignored.
        return jdbcTemplate.update("UPDATE Company SET attrs=? WHERE cid=?",
        new Object[] {companyobj.attrs, companyobj.cid});
    }

	
	
/**
 * Reads by position: column 1 must be cid and column 11 must be attrs, so every query used with it
 * must return columns in that order. Columns 6 to 8 are read as Timestamp and the rest as String.
 */
public static final RowMapper<Company> MAPPER_Company = new RowMapper<Company>() {
    @Override
    public Company mapRow(ResultSet rs, int rowNum) throws SQLException
    {
    Company companyobj = new  Company();
    companyobj.cid = rs.getString(1);
    companyobj.hcid = rs.getString(2);
    companyobj.name = rs.getString(3);
    companyobj.description = rs.getString(4);
    companyobj.status = rs.getString(5);
    companyobj.createdDate = rs.getTimestamp(6);
    companyobj.lastAccessDate = rs.getTimestamp(7);
    companyobj.lastUpdateDate = rs.getTimestamp(8);
    companyobj.ctype = rs.getString(9);
    companyobj.tags = rs.getString(10);
    companyobj.attrs = rs.getString(11);
    return companyobj;
    }};
}
