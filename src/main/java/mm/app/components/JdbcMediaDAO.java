/*
 * Maps Media table rows to Media objects and back through Spring's JdbcTemplate, with one SQL
 * statement per method. Write methods return the affected row count from JdbcTemplate.update, and
 * read methods return lists built by one of two shared row mappers. MAPPER_Media turns all 28
 * columns into a full Media. MAPPER_SSS turns the three columns id, name and type into an SSS. The
 * mappers read columns by position, so every SELECT must list its columns in the order the chosen
 * mapper expects. There is no state besides the injected template, and the methods can be called
 * in any order.
 */
package mm.app.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import mm.util.v.SSS;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 * Registered by Spring as a repository bean; its only field is filled by autowiring before any
 * method can be used.
 */
@Repository

public class JdbcMediaDAO implements MediaDAO
{  

	/**
	 * Shared by every method, so the class holds no other state between calls.
	 */
	@Autowired
	private org.springframework.jdbc.core.JdbcTemplate jdbcTemplate;
	
	/**
	 * Writes all 28 fields in one row and returns the row count, normally 1; a duplicate or
	 * rejected key surfaces as a DataAccessException instead.
	 */
	@Override	
	public int insert(Media abean) throws org.springframework.dao.DataAccessException
	{ 
		String sql = "INSERT INTO Media (id,sid,type,name,file_type,file_name,file_dir,description,score,nup,ndown,ncomment,nfavorite,ngroup,nlink,nblog,nitem,naccess,sort_index,submitBy,submitDate,lastAccessDate,lastUpdateDate,flag,cid,uid,sp_config,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		// The order here must match the column list in the INSERT above position by position, or
		// values land in the wrong columns.
		Object[] o = new Object[] { abean.id,abean.sid,abean.type,abean.name,abean.file_type,abean.file_name,abean.file_dir,abean.description,abean.score,abean.nup,abean.ndown,abean.ncomment,abean.nfavorite,abean.ngroup,abean.nlink,abean.nblog,abean.nitem,abean.naccess,abean.sort_index,abean.submitBy,abean.submitDate,abean.lastAccessDate,abean.lastUpdateDate,abean.flag,abean.cid,abean.uid,abean.sp_config,abean.attrs };
		return jdbcTemplate.update(sql,o);
	}
	
	/**
	 * Loads the row whose id equals abean.id into the same bean, so it acts as a refresh of a
	 * caller-owned object.
	 */
	@Override	
	public boolean select(Media abean) throws org.springframework.dao.DataAccessException
	{   
		String sql = "SELECT id,sid,type,name,file_type,file_name,file_dir,description,score,nup,ndown,ncomment,nfavorite,ngroup,nlink,nblog,nitem,naccess,sort_index,submitBy,submitDate,lastAccessDate,lastUpdateDate,flag,cid,uid,sp_config,attrs FROM Media WHERE id=?";
		List<Media> list = jdbcTemplate.query(sql, MAPPER_Media, new Object[] { abean.id });

		// If no row matches, the bean is left untouched and false is returned.
		Media b = list.isEmpty()?null:list.get(0);
		if(b == null)
		{
			return false;
		}

		// id is not copied because it was the lookup key and is already equal.
		abean.sid = b.sid;
		abean.type = b.type;
		abean.name = b.name;
		abean.file_type = b.file_type;
		abean.file_name = b.file_name;
		abean.file_dir = b.file_dir;
		abean.description = b.description;
		abean.score = b.score;
		abean.nup = b.nup;
		abean.ndown = b.ndown;
		abean.ncomment = b.ncomment;
		abean.nfavorite = b.nfavorite;
		abean.ngroup = b.ngroup;
		abean.nlink = b.nlink;
		abean.nblog = b.nblog;
		abean.nitem = b.nitem;
		abean.naccess = b.naccess;
		abean.sort_index = b.sort_index;
		abean.submitBy = b.submitBy;
		abean.submitDate = b.submitDate;
		abean.lastAccessDate = b.lastAccessDate;
		abean.lastUpdateDate = b.lastUpdateDate;
		abean.flag = b.flag;
		abean.cid = b.cid;
		abean.uid = b.uid;
		abean.sp_config = b.sp_config;
		abean.attrs = b.attrs;
	
		return true;
	}
	
	/**
	 * Overwrites every column of the row matched by abean.id with the bean's values and returns
	 * the number of rows changed, 0 when the id is absent.
	 */
	@Override	
	public int update(Media abean) throws org.springframework.dao.DataAccessException
	{ 
		String sql = "UPDATE Media SET id=? , sid=? , type=? , name=? , file_type=? , file_name=? , file_dir=? , description=? , score=? , nup=? , ndown=? , ncomment=? , nfavorite=? , ngroup=? , nlink=? , nblog=? , nitem=? , naccess=? , sort_index=? , submitBy=? , submitDate=? , lastAccessDate=? , lastUpdateDate=? , flag=? , cid=? , uid=? , sp_config=? , attrs=?  WHERE id=? ";
		// The bean's id is bound twice, once as the new value and once in WHERE, so this method
		// never changes a row's id.
		Object[] o = new Object[] {abean.id, abean.sid, abean.type, abean.name, abean.file_type, abean.file_name, abean.file_dir, abean.description, abean.score, abean.nup, abean.ndown, abean.ncomment, abean.nfavorite, abean.ngroup, abean.nlink, abean.nblog, abean.nitem, abean.naccess, abean.sort_index, abean.submitBy, abean.submitDate, abean.lastAccessDate, abean.lastUpdateDate, abean.flag, abean.cid, abean.uid, abean.sp_config, abean.attrs, abean.id  };
		return jdbcTemplate.update(sql,o);
	}
	
	/**
	 * remove, removeByKey and delete run the same DELETE by id; they differ only in whether a bean
	 * or a bare key is passed.
	 */
	@Override	
	public int remove(Media abean) throws org.springframework.dao.DataAccessException
	{ 
		String sql = "DELETE FROM Media WHERE id=?";
		Object[] o = new Object[] {abean.id};
		return jdbcTemplate.update(sql,o);
	}
	
	@Override
	public int removeByKey(String key) throws org.springframework.dao.DataAccessException
	{ 
		String sql = "DELETE FROM Media WHERE id=?";
		return jdbcTemplate.update(sql,key);
	}
	
	/**
	 * Returns how many rows have this id, so 0 means absent; COUNT(*) always yields exactly one
	 * row, so queryForObject does not fail on a missing id.
	 */
	@Override
	public int existsByKey(String key) throws org.springframework.dao.DataAccessException
	{ 
		String sql = "SELECT COUNT(*) FROM Media WHERE id=?";
		return jdbcTemplate.queryForObject(sql,Integer.class,key);
	}
	
	@Override
	public java.util.List<Media> selectAll() throws org.springframework.dao.DataAccessException
	{ 
		String sql = "SELECT id, sid, type, name, file_type, file_name, file_dir, description, score, nup, ndown, ncomment, nfavorite, ngroup, nlink, nblog, nitem, naccess, sort_index, submitBy, submitDate, lastAccessDate, lastUpdateDate, flag, cid, uid, sp_config, attrs FROM Media";
		return jdbcTemplate.query(sql,MAPPER_Media);
	}
    
    /**
     * Returns null instead of throwing when no row matches, because it reads a list rather than
     * using queryForObject.
     */
    @Override
    public Media findByPKId(String id) throws org.springframework.dao.DataAccessException{
        String sql = "SELECT id,sid,type,name,file_type,file_name,file_dir,description,score,nup,ndown,ncomment,nfavorite,ngroup,nlink,nblog,nitem,naccess,sort_index,submitBy,submitDate,lastAccessDate,lastUpdateDate,flag,cid,uid,sp_config,attrs FROM Media WHERE id=?";
        List<Media> list = jdbcTemplate.query(sql, MAPPER_Media, new Object[] { id });
		return list.isEmpty()?null:list.get(0);
    }
    
    /**
     * mt is compared with the type column, so both the sid and the type must match exactly.
     */
    @Override
    public java.util.List<Media> findBySid(String sid, String mt) throws org.springframework.dao.DataAccessException{
        String sql = "SELECT id,sid,type,name,file_type,file_name,file_dir,description,score,nup,ndown,ncomment,nfavorite,ngroup,nlink,nblog,nitem,naccess,sort_index,submitBy,submitDate,lastAccessDate,lastUpdateDate,flag,cid,uid,sp_config,attrs FROM Media WHERE sid=? AND type=?";
		return jdbcTemplate.query(sql, MAPPER_Media, new Object[] {sid, mt});
        
    }
    
    /**
     * Builds a Media from the arguments and inserts it, returning the bean only if exactly one row
     * was written and null otherwise.
     */
    @Override
    public Media create( String id,String sid,String type,String name,String file_type,String file_name,String file_dir,String description,int score,int nup,int ndown,int ncomment,int nfavorite,int ngroup,int nlink,int nblog,int nitem,int naccess,int sort_index,String submitBy,java.sql.Timestamp submitDate,java.sql.Timestamp lastAccessDate,java.sql.Timestamp lastUpdateDate,String flag,String cid,String uid,String sp_config,String attrs) throws org.springframework.dao.DataAccessException
    {
        Media abean = new Media();
        abean.id = id;
        abean.sid = sid;
        abean.type = type;
        abean.name = name;
        abean.file_type = file_type;
        abean.file_name = file_name;
        abean.file_dir = file_dir;
        abean.description = description;
        abean.score = score;
        abean.nup = nup;
        abean.ndown = ndown;
        abean.ncomment = ncomment;
        abean.nfavorite = nfavorite;
        abean.ngroup = ngroup;
        abean.nlink = nlink;
        abean.nblog = nblog;
        abean.nitem = nitem;
        abean.naccess = naccess;
        abean.sort_index = sort_index;
        abean.submitBy = submitBy;
        abean.submitDate = submitDate;
        abean.lastAccessDate = lastAccessDate;
        abean.lastUpdateDate = lastUpdateDate;
        abean.flag = flag;
        abean.cid = cid;
        abean.uid = uid;
        abean.sp_config = sp_config;
        abean.attrs = attrs;
        
        return 1 == this.insert(abean)?abean:null;
    }
    
    /**
     * Inserts a row with only the id set; every other column receives whatever a freshly
     * constructed Media holds.
     */
    @Override
    public Media create( String id) throws org.springframework.dao.DataAccessException
    {
        Media abean = new Media();
        abean.id = id;
        
        
        return 1 == this.insert(abean)?abean:null;
    }
    
    @Override
    public int delete( String id ) throws org.springframework.dao.DataAccessException
    {
        String sql = " DELETE FROM Media   WHERE id=?";
        return jdbcTemplate.update(sql, new Object[] {id});
    }
    
    /**
     * Changes only sort_index, which the getMedia and getMediaObjectsBySid queries use for
     * ordering.
     */
    @Override
    public int setSort_index( String id,int sort_index ) throws org.springframework.dao.DataAccessException
    {
        String sql = " UPDATE Media SET sort_index=? WHERE id=?";
        return jdbcTemplate.update(sql, new Object[] {sort_index, id});
    }
    
    /**
     * Moves every row with oldSid to newSid in one statement and returns how many moved; 0 means
     * no row had oldSid.
     */
    @Override
    public int updateSid( String oldSid, String newSid ) throws org.springframework.dao.DataAccessException
    {
        String sql = " UPDATE Media SET sid=? WHERE sid=?";
        return jdbcTemplate.update(sql, new Object[] {newSid, oldSid});
    }
    
    /**
     * Returns light id/name/type triples through MAPPER_SSS, lowest sort_index first.
     */
    @Override
    public java.util.List<SSS> getMedia( String sid) throws org.springframework.dao.DataAccessException
    {
        String sql = "SELECT id, name, type FROM Media  WHERE sid=? ORDER BY sort_index ASC";
        return jdbcTemplate.query(sql, MAPPER_SSS, new Object[] { sid});
    }
    
    /**
     * The caller's text is placed between WHERE and ORDER BY as is, so it must be a complete SQL
     * boolean expression, for example type='img', and it cannot carry bind parameters.
     */
    @Override
    public java.util.List<SSS> getMediaByCondition( String condition) throws org.springframework.dao.DataAccessException
    {
        String sql = "SELECT id, name, type FROM Media  WHERE  " + condition+" ORDER BY sort_index ASC";
        return jdbcTemplate.query(sql, MAPPER_SSS);
    }
    
    /**
     * Uses the MySQL functions DATE_SUB and NOW. With minutes = 30 it returns rows of this sid
     * submitted in the last 30 minutes, and BETWEEN includes both ends.
     */
    @Override
    public java.util.List<SSS> getMedia( String sid,int minutes) throws org.springframework.dao.DataAccessException
    {
        String sql = "SELECT id, name, type FROM Media  WHERE sid=? AND submitDate BETWEEN DATE_SUB(NOW() , INTERVAL ? MINUTE)  AND NOW() ORDER BY sort_index ASC";
        return jdbcTemplate.query(sql, MAPPER_SSS, new Object[] { sid,minutes});
    }
    
    /**
     * Same triples as getMedia(sid), but most recently updated first.
     */
    @Override
    public java.util.List<SSS> getMediaSortDate( String sid) throws org.springframework.dao.DataAccessException
    {
        String sql = "SELECT id, name, type FROM Media  WHERE sid=? ORDER BY lastUpdateDate DESC";
        return jdbcTemplate.query(sql, MAPPER_SSS, new Object[] { sid});
    }
    
    /**
     * folder is matched against sid; the rows come back as full objects, newest submitDate first.
     */
    @Override
    public java.util.List<Media> getMediaObjects(String folder) throws org.springframework.dao.DataAccessException{
    	String sql = "SELECT m.id, m.sid, m.type, m.name, m.file_type, m.file_name, m.file_dir, m.description, m.score, m.nup, m.ndown, m.ncomment, m.nfavorite, m.ngroup, m.nlink, m.nblog, m.nitem, m.naccess, m.sort_index, m.submitBy, m.submitDate, m.lastAccessDate, m.lastUpdateDate, m.flag, m.cid, m.uid, m.sp_config, m.attrs FROM Media m WHERE sid=? ORDER BY m.submitDate DESC";
        return jdbcTemplate.query(sql, MAPPER_Media, new Object[] {folder});
    }
    
    /**
     * SELECT * relies on the table's physical column order matching MAPPER_Media's positions 1 to
     * 28.
     */
    @Override
    public java.util.List<Media> getMediaObjectsBySid( String sid) throws org.springframework.dao.DataAccessException
    {
        String sql = "SELECT * FROM Media  WHERE sid=? ORDER BY sort_index ASC";
        return jdbcTemplate.query(sql, MAPPER_Media, new Object[] { sid});
    }
    
    /**
     * LIKE takes the pattern as given, so the caller supplies wildcards: "a/%" matches every sid
     * starting with "a/", and a value without % matches only equal sids, apart from _ which
     * matches any single character.
     */
    @Override
    public java.util.List<Media> getMediaObjectsByPrefix( String sid) throws org.springframework.dao.DataAccessException
    {
        String sql = "SELECT * FROM Media  WHERE sid like ? ORDER BY lastUpdateDate ASC";
        return jdbcTemplate.query(sql, MAPPER_Media, new Object[] { sid});
    }
    
    /**
     * The argument named sid is compared with submitBy, not with the sid column.
     */
    @Override
    public java.util.List<Media> getMediaObjectsByCidSubmitBy( String cid,String sid,int limit,int offset) throws org.springframework.dao.DataAccessException
    {
        // LIMIT and OFFSET page the result; limit 20 with offset 40 skips 40 rows and returns up
        // to the next 20.
        String sql = "SELECT * FROM Media  WHERE cid=? AND submitBy=? LIMIT ? OFFSET ?";
        return jdbcTemplate.query(sql, MAPPER_Media, new Object[] { cid,sid,limit,offset});
    }
    
    /**
     * Paged form of getMediaObjectsByPrefix, with the same wildcard rules and the same SELECT *
     * column-order requirement.
     */
    @Override
    public java.util.List<Media> getMediaObjectsByPrefix( String sid,int limit,int offset) throws org.springframework.dao.DataAccessException
    {
        String sql = "SELECT * FROM Media  WHERE sid like ? LIMIT ? OFFSET ?";
        return jdbcTemplate.query(sql, MAPPER_Media, new Object[] { sid,limit,offset});
    }
    
    /**
     * Lists the columns explicitly with the m alias, so the mapper positions hold whatever the
     * table's column order is.
     */
    @Override
    public java.util.List<Media> getMediaObjectsByCidUid( String cid,String uid,int limit,int offset) throws org.springframework.dao.DataAccessException
	{
        String sql = "SELECT m.id, m.sid, m.type, m.name, m.file_type, m.file_name, m.file_dir, m.description, m.score, m.nup, m.ndown, m.ncomment, m.nfavorite, m.ngroup, m.nlink, m.nblog, m.nitem, m.naccess, m.sort_index, m.submitBy, m.submitDate, m.lastAccessDate, m.lastUpdateDate, m.flag, m.cid, m.uid, m.sp_config, m.attrs FROM Media m "

                   + "WHERE m.cid=? "
                    + " AND m.uid=?"

                   + " LIMIT ? OFFSET ?";
                   
        return jdbcTemplate.query(sql, MAPPER_Media, new Object[] { cid,uid,limit,offset});
    }
    
    /**
     * Pages all rows of one cid, with limit and offset applied as in getMediaObjectsByCidSubmitBy.
     */
    @Override
    public java.util.List<Media> getMediaObjectsByCid( String cid,int limit,int offset) throws org.springframework.dao.DataAccessException
    {
        String sql = "SELECT * FROM Media  WHERE cid=? LIMIT ? OFFSET ?";
        return jdbcTemplate.query(sql, MAPPER_Media, new Object[] { cid,limit,offset});
    }
    
	/**
	 * Pattern form of getMedia(sid); the prefix must contain its own % wildcard to match more than
	 * equal sids.
	 */
	@Override
	public java.util.List<SSS> getMediaByPrefix( String prefix) throws org.springframework.dao.DataAccessException
	{
		String sql = "SELECT id, name, type FROM Media  WHERE sid  like ? ORDER BY sort_index ASC";
		return jdbcTemplate.query(sql, MAPPER_SSS, new Object[] { prefix});
	}

	/**
	 * folder is matched against id, not sid. The result is null both when no row exists and when
	 * the row's lastUpdateDate is null.
	 */
	@Override
	public java.sql.Timestamp getLastUpdate(String folder) throws org.springframework.dao.DataAccessException
	{
		String sql = "SELECT lastUpdateDate FROM Media  WHERE id=?";
		java.util.List<java.sql.Timestamp> list = jdbcTemplate.queryForList(sql,java.sql.Timestamp.class,folder);

		return list.isEmpty()?null:list.get(0);
	}

	/**
	 * updateCid, updateUid and updateSp_config each write one column of the row with item.id and
	 * ignore the bean's other fields.
	 */
	@Override
	public int updateCid(Media item) throws org.springframework.dao.DataAccessException
	{
		String sql = "UPDATE Media SET cid=? WHERE id=?";
		Object[] o = new Object[] {item.cid, item.id};
		return jdbcTemplate.update(sql,o);
	}

	@Override
	public int updateUid(Media item) throws org.springframework.dao.DataAccessException
	{
		String sql = "UPDATE Media SET uid=? WHERE id=?";
		Object[] o = new Object[] {item.uid, item.id};
		return jdbcTemplate.update(sql,o);
	}

	@Override
	public int updateSp_config(Media item) throws DataAccessException {
		String sql = "UPDATE Media SET sp_config=? WHERE id=?";
		Object[] o = new Object[] {item.sp_config, item.id};
		return jdbcTemplate.update(sql,o);
	}
	    
    /**
     * Stateless and shared by all full-row queries. Column i of the result set fills the field in
     * position i of the 28-column lists above.
     */
    static public final RowMapper<Media> MAPPER_Media = new RowMapper<Media>()
    {
        @Override
        public Media mapRow( ResultSet rs, int rowNum ) throws SQLException
        {
            Media abean = new Media();

            abean.id=rs.getString(1);
            abean.sid=rs.getString(2);
            abean.type=rs.getString(3);
            abean.name=rs.getString(4);
            abean.file_type=rs.getString(5);
            abean.file_name=rs.getString(6);
            abean.file_dir=rs.getString(7);
            abean.description=rs.getString(8);
            // getInt returns 0 for SQL NULL, so a null count or score reads the same as zero.
            abean.score=rs.getInt(9);
            abean.nup=rs.getInt(10);
            abean.ndown=rs.getInt(11);
            abean.ncomment=rs.getInt(12);
            abean.nfavorite=rs.getInt(13);
            abean.ngroup=rs.getInt(14);
            abean.nlink=rs.getInt(15);
            abean.nblog=rs.getInt(16);
            abean.nitem=rs.getInt(17);
            abean.naccess=rs.getInt(18);
            abean.sort_index=rs.getInt(19);
            abean.submitBy=rs.getString(20);
            // getTimestamp keeps SQL NULL as null, unlike the int columns.
            abean.submitDate=rs.getTimestamp(21);
            abean.lastAccessDate=rs.getTimestamp(22);
            abean.lastUpdateDate=rs.getTimestamp(23);
            abean.flag=rs.getString(24);
            abean.cid=rs.getString(25);
            abean.uid=rs.getString(26);
            abean.sp_config=rs.getString(27);
            abean.attrs=rs.getString(28);
            
            return abean;
        }
    };
    
    /**
     * Fills s1, s2 and s3 from the first three result columns, which the queries in this class
     * supply as id, name and type in that order.
     */
    public static final RowMapper<mm.util.v.SSS> MAPPER_SSS = new org.springframework.jdbc.core.RowMapper<mm.util.v.SSS>()
    {
        @Override
        public mm.util.v.SSS mapRow( java.sql.ResultSet rs, int rowNum ) throws java.sql.SQLException
        {
            mm.util.v.SSS abean = new mm.util.v.SSS();

            abean.s1 = rs.getString(1);
            abean.s2 = rs.getString(2);
            abean.s3 = rs.getString(3);

            return abean;
        }
    }; 
    
}
