/*
 * Maps ProjectPackage objects to rows of the ProjectPackage table through a Spring-injected
 * JdbcTemplate, with id as the key. Writes bind the public fields positionally in each statement's
 * column order, and all reads go through MAPPER_ProjectPackage, which reads the eleven columns by
 * position. Besides the key lookups and a pid filter, getPackageByMemberId joins
 * ProjectPackageMember to list the packages that one member_id is attached to. The create methods
 * insert a new object and return it only when one row was written.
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

/** JdbcTemplate Spring
 * DAO ProjectPackage */
@Repository
public class JdbcProjectPackageDAO implements ProjectPackageDAO
{
    /**
     * Set by Spring field injection; every statement below depends on it being present.
     */
    @Autowired private JdbcTemplate jdbcTemplate;

    /** JdbcTemplate Spring
     * INSERT SQL pour ProjectPackage */
    public int insert(ProjectPackage pp) throws DataAccessException
    {
        // Eleven values in column-list order; returns 1 on success, and constraint failures are
        // thrown as DataAccessException rather than returned as 0.
        return jdbcTemplate.update("INSERT INTO ProjectPackage (id,pid,cid,uid,name,description,status,createdDate,lastUpdateDate,data,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?)", 
                            pp.id , pp.pid , pp.cid , pp.uid , pp.name , pp.description , pp.status , pp.createdDate , pp.lastUpdateDate , pp.data , pp.attrs 
                            );
    }    

    /** JdbcTemplate Spring
     * SELECT SQL pour ProjectPackage */
    public boolean select(ProjectPackage pp) throws DataAccessException
    {
        // Looks up by pp.id and copies every column except id into the caller's object. With no
        // match it returns false and leaves pp untouched; with several matches only the first is
        // used.
        List<ProjectPackage> list = jdbcTemplate.query("SELECT id,pid,cid,uid,name,description,status,createdDate,lastUpdateDate,data,attrs FROM ProjectPackage WHERE id=?", MAPPER_ProjectPackage, pp.id );
        ProjectPackage selPP = list.isEmpty() ? null : list.get(0);
        if( selPP == null )
            return false ;
        pp.pid = selPP.pid ;
        pp.cid = selPP.cid ;
        pp.uid = selPP.uid ;
        pp.name = selPP.name ;
        pp.description = selPP.description ;
        pp.status = selPP.status ;
        pp.createdDate = selPP.createdDate ;
        pp.lastUpdateDate = selPP.lastUpdateDate ;
        pp.data = selPP.data ;
        pp.attrs = selPP.attrs ;
        return true ;
    }    

    /** JdbcTemplate Spring
     * UPDATE SQL pour ProjectPackage */
    public int update(ProjectPackage pp) throws DataAccessException
    {
        // Full overwrite: every field, nulls included, is written. id appears in both SET and
        // WHERE, so the key keeps its value. Returns 0 without inserting when the id is unknown.
        return jdbcTemplate.update("UPDATE ProjectPackage SET id=? , pid=? , cid=? , uid=? , name=? , description=? , status=? , createdDate=? , lastUpdateDate=? , data=? , attrs=?  WHERE id=? ", 
                            pp.id , pp.pid , pp.cid , pp.uid , pp.name , pp.description , pp.status , pp.createdDate , pp.lastUpdateDate , pp.data , pp.attrs  
                            , pp.id  
                            );
    }    

    /** JdbcTemplate Spring
     * DELETE SQL pour ProjectPackage */
    public int remove(ProjectPackage pp) throws DataAccessException
    {
        // remove and removeByKey run the same delete by id and return the number of rows removed,
        // 0 if it was absent.
        return jdbcTemplate.update("DELETE FROM ProjectPackage WHERE id=?", pp.id );
    }    

    public int removeByKey(String id) throws DataAccessException
    {
        return jdbcTemplate.update("DELETE FROM ProjectPackage WHERE id=?", id );
    }    

    public int existsByKey(String id) throws DataAccessException
    {
        // Returns a count rather than a boolean; a positive value means the id exists.
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ProjectPackage WHERE id=?", Integer.class, id );
    }    

    /** JdbcTemplate Spring
     * SELECT ALL SQL pour ProjectPackage */
    public List<ProjectPackage> selectAll() throws DataAccessException
    {
        return jdbcTemplate.query("SELECT id, pid, cid, uid, name, description, status, createdDate, lastUpdateDate, data, attrs FROM ProjectPackage", MAPPER_ProjectPackage);
    }    

    public ProjectPackage findByPKId(String id ) throws DataAccessException
    {
        // Gives null rather than an exception for an unknown id, because query returns an empty
        // list instead of throwing.
        List<ProjectPackage> list = jdbcTemplate.query("SELECT id,pid,cid,uid,name,description,status,createdDate,lastUpdateDate,data,attrs FROM ProjectPackage WHERE id=?", MAPPER_ProjectPackage, id );
        return list.isEmpty() ? null : list.get(0);
    }    

    public List<ProjectPackage> findByPid( String pid  ) throws DataAccessException
    {
        // Returns an empty list when no package has this pid.
        return jdbcTemplate.query("SELECT id,pid,cid,uid,name,description,status,createdDate,lastUpdateDate,data,attrs FROM ProjectPackage WHERE pid=?", MAPPER_ProjectPackage , pid  );
    }    

    /** JdbcTemplate Spring
     * CREATE SQL pour ProjectPackage */
    public ProjectPackage create(String id ,String pid ,String cid ,String uid ,String name ,String description ,String status ,Timestamp createdDate ,Timestamp lastUpdateDate ,String data ,String attrs ) throws DataAccessException
    {
        ProjectPackage pp = new ProjectPackage();
        pp.id = id ;
        pp.pid = pid ;
        pp.cid = cid ;
        pp.uid = uid ;
        pp.name = name ;
        pp.description = description ;
        pp.status = status ;
        pp.createdDate = createdDate ;
        pp.lastUpdateDate = lastUpdateDate ;
        pp.data = data ;
        pp.attrs = attrs ;
        // Returns pp only if exactly one row was inserted, otherwise null.
        return 1 == insert(pp) ? pp : null ;
    }    

    public ProjectPackage create( String id) throws DataAccessException
    {
        // Only id is set, so the other ten columns are inserted as explicit NULLs.
        final ProjectPackage pp = new ProjectPackage();
        pp.id = id  ;
        return 1 == insert(pp) ? pp : null ;
    }    

    /** JdbcTemplate Spring
     * SELECT SQL des ProjectPackage d'un membre */
    public List<ProjectPackage> getPackageByMemberId(String memberId ) throws DataAccessException
    {
        // Joins on both id and pid, so a membership row counts only when both its package_id and
        // its pid match the package. For example, member m with rows (A, p1) and (B, p2), where
        // package A has pid p1 but package B has pid p3, gets back only A.
        return jdbcTemplate.query("SELECT pack.id, pack.pid, pack.cid, pack.uid, pack.name, pack.description, pack.status, pack.createdDate, pack.lastUpdateDate, pack.data, pack.attrs FROM ProjectPackage pack JOIN ProjectPackageMember ppm ON ( pack.id=ppm.package_id AND pack.pid=ppm.pid) WHERE ppm.member_id=?", MAPPER_ProjectPackage, memberId );
    }    

    /** JdbcTemplate Spring
     * UPDATE BY PK SQL pour ProjectPackage */
    public int updateStatus(ProjectPackage pp ) throws DataAccessException
    {
        // Each of these writes a single column keyed by id and ignores the rest of pp.
        return jdbcTemplate.update("UPDATE ProjectPackage SET status=? WHERE id=?" , pp.status , pp.id  );
    }    

    public int updateData(ProjectPackage pp ) throws DataAccessException
    {
        return jdbcTemplate.update("UPDATE ProjectPackage SET data=? WHERE id=?" , pp.data , pp.id  );
    }    

    public int updateAttrs(ProjectPackage pp ) throws DataAccessException
    {
        return jdbcTemplate.update("UPDATE ProjectPackage SET attrs=? WHERE id=?" , pp.attrs , pp.id  );
    }    

    /** Mapper from DB to ProjectPackage */
    public static final RowMapper<ProjectPackage> MAPPER_ProjectPackage = new RowMapper<ProjectPackage>() 
    {
        // Positional mapping of the eleven columns, in the order every SELECT here lists them,
        // including the pack-prefixed columns of the join; dates are read as Timestamp and NULLs
        // as null.
        public ProjectPackage mapRow(ResultSet rs, int rowNum) throws SQLException 
        {
            ProjectPackage pp = new ProjectPackage();
            pp.id = rs.getString(1);
            pp.pid = rs.getString(2);
            pp.cid = rs.getString(3);
            pp.uid = rs.getString(4);
            pp.name = rs.getString(5);
            pp.description = rs.getString(6);
            pp.status = rs.getString(7);
            pp.createdDate = rs.getTimestamp(8);
            pp.lastUpdateDate = rs.getTimestamp(9);
            pp.data = rs.getString(10);
            pp.attrs = rs.getString(11);
            return pp;
        }    
    };

}
