/*
 * Maps ProjectPackageMember objects, rows that pair a member_id with a package_id, to the
 * ProjectPackageMember table through a Spring-injected JdbcTemplate. Rows are addressed by the
 * pair package_id and member_id, so select, update and the key-based removals bind both. Reads
 * pass through MAPPER_ProjectPackageMember, which reads six columns by position. The bulk deletes
 * removeOtherPackages and removeMember drop several rows of one member in a single statement.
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
 * DAO ProjectPackageMember */
@Repository
public class JdbcProjectPackageMemberDAO implements ProjectPackageMemberDAO
{
    /**
     * Injected by Spring and required by every method.
     */
    @Autowired private JdbcTemplate jdbcTemplate;

    /** JdbcTemplate Spring
     * INSERT SQL pour ProjectPackageMember */
    public int insert(ProjectPackageMember member) throws DataAccessException
    {
        // Six values in column-list order; returns 1 on success, and database errors surface as
        // DataAccessException.
        return jdbcTemplate.update("INSERT INTO ProjectPackageMember (package_id,member_id,pid,status,creator,createdDate) VALUES (?,?,?,?,?,?)", 
                            member.package_id , member.member_id , member.pid , member.status , member.creator , member.createdDate 
                            );
    }    

    /** JdbcTemplate Spring
     * SELECT SQL pour ProjectPackageMember */
    public boolean select(ProjectPackageMember member) throws DataAccessException
    {
        // Both halves of the key come from the caller's object. On a match only pid, status,
        // creator and createdDate are copied back; on no match the object is left unchanged and
        // false is returned.
        List<ProjectPackageMember> list = jdbcTemplate.query("SELECT package_id,member_id,pid,status,creator,createdDate FROM ProjectPackageMember WHERE package_id=? AND member_id=?", MAPPER_ProjectPackageMember, member.package_id , member.member_id );
        ProjectPackageMember selMember = list.isEmpty() ? null : list.get(0);
        if( selMember == null )
            return false ;
        member.pid = selMember.pid ;
        member.status = selMember.status ;
        member.creator = selMember.creator ;
        member.createdDate = selMember.createdDate ;
        return true ;
    }    

    /** JdbcTemplate Spring
     * UPDATE SQL pour ProjectPackageMember */
    public int update(ProjectPackageMember member) throws DataAccessException
    {
        // Rewrites every column, null fields included. The key pair is bound again in WHERE, so it
        // keeps its values, and 0 is returned when no row has that pair.
        return jdbcTemplate.update("UPDATE ProjectPackageMember SET package_id=? , member_id=? , pid=? , status=? , creator=? , createdDate=?  WHERE package_id=?  AND member_id=? ", 
                            member.package_id , member.member_id , member.pid , member.status , member.creator , member.createdDate  
                            , member.package_id , member.member_id  
                            );
    }    

    /** JdbcTemplate Spring
     * DELETE SQL pour ProjectPackageMember */
    public int remove(ProjectPackageMember member) throws DataAccessException
    {
        // Deletes by the key pair and returns the rows removed, 0 when the pair is absent.
        return jdbcTemplate.update("DELETE FROM ProjectPackageMember WHERE package_id=? AND member_id=?", member.package_id , member.member_id );
    }    

    public int removeByKey(String package_id, String member_id) throws DataAccessException
    {
        return jdbcTemplate.update("DELETE FROM ProjectPackageMember WHERE package_id=? AND member_id=?", package_id, member_id );
    }    

    public int existsByKey(String package_id, String member_id) throws DataAccessException
    {
        // Returns the count of rows for the pair rather than a boolean; callers treat a value
        // above 0 as present.
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ProjectPackageMember WHERE package_id=? AND member_id=?", Integer.class, package_id, member_id );
    }    

    /** JdbcTemplate Spring
     * SELECT ALL SQL pour ProjectPackageMember */
    public List<ProjectPackageMember> selectAll() throws DataAccessException
    {
        return jdbcTemplate.query("SELECT package_id, member_id, pid, status, creator, createdDate FROM ProjectPackageMember", MAPPER_ProjectPackageMember);
    }    

    public ProjectPackageMember findByPK(String package_id, String member_id ) throws DataAccessException
    {
        // Returns null for an unknown pair instead of throwing.
        List<ProjectPackageMember> list = jdbcTemplate.query("SELECT package_id,member_id,pid,status,creator,createdDate FROM ProjectPackageMember WHERE package_id=? AND member_id=?", MAPPER_ProjectPackageMember, package_id , member_id );
        return list.isEmpty() ? null : list.get(0);
    }    

    public List<ProjectPackageMember> findByPid( String pid  ) throws DataAccessException
    {
        // Returns an empty list when nothing matches; findByPidPackage narrows the same query to
        // one package_id.
        return jdbcTemplate.query("SELECT package_id,member_id,pid,status,creator,createdDate FROM ProjectPackageMember WHERE pid=?", MAPPER_ProjectPackageMember , pid  );
    }    

    public List<ProjectPackageMember> findByPidPackage( String pid , String package_id ) throws DataAccessException
    {
        return jdbcTemplate.query("SELECT package_id,member_id,pid,status,creator,createdDate FROM ProjectPackageMember WHERE pid=? AND package_id=?", MAPPER_ProjectPackageMember , pid , package_id  );
    }    

    /** JdbcTemplate Spring
     * CREATE SQL pour ProjectPackageMember */
    public ProjectPackageMember create(String package_id ,String member_id ,String pid ,String status ,String creator ,Timestamp createdDate ) throws DataAccessException
    {
        ProjectPackageMember member = new ProjectPackageMember();
        member.package_id = package_id ;
        member.member_id = member_id ;
        member.pid = pid ;
        member.status = status ;
        member.creator = creator ;
        member.createdDate = createdDate ;
        // Returns member only when exactly one row was inserted, otherwise null.
        return 1 == insert(member) ? member : null ;
    }    

    public ProjectPackageMember create( String package_id,  String member_id) throws DataAccessException
    {
        // Only the key pair is set, so pid, status, creator and createdDate are inserted as NULL.
        final ProjectPackageMember member = new ProjectPackageMember();
        member.package_id = package_id  ;
        member.member_id = member_id  ;
        return 1 == insert(member) ? member : null ;
    }    

    /** JdbcTemplate Spring
     * DELETE BY PK SQL pour ProjectPackageMember */
    public int remove( String package_id,  String member_id) throws DataAccessException
    {
        // Same deletion as removeByKey and remove(member), taking the pair directly.
        return jdbcTemplate.update(" DELETE  FROM ProjectPackageMember   WHERE package_id=? AND member_id=?", package_id , member_id  );
    }    

    /** JdbcTemplate Spring
     * DELETE SQL des autres packages d'un membre */
    public int removeOtherPackages( String package_id,  String member_id) throws DataAccessException
    {
        // Keeps only the member's row for package_id and deletes its rows for every other package.
        // For example, a member in A, B and C called with A loses B and C, and the call returns 2;
        // called with a package it is not in, it loses all three. Rows whose package_id is NULL
        // stay, since NULL != ? is never true in SQL.
        return jdbcTemplate.update(" DELETE  FROM ProjectPackageMember   WHERE package_id != ? AND member_id=?", package_id , member_id  );
    }    

    public int removeMember( String member_id  ) throws DataAccessException
    {
        // Deletes every row of this member, across all package_id and pid values, and returns how
        // many went.
        return jdbcTemplate.update(" DELETE  FROM ProjectPackageMember   WHERE   member_id=?", member_id  );
    }    

    /** Mapper from DB to ProjectPackageMember */
    public static final RowMapper<ProjectPackageMember> MAPPER_ProjectPackageMember = new RowMapper<ProjectPackageMember>() 
    {
        // Reads the six columns by position, in the order all SELECTs here use; createdDate comes
        // back as a Timestamp and NULLs as null.
        public ProjectPackageMember mapRow(ResultSet rs, int rowNum) throws SQLException 
        {
            ProjectPackageMember member = new ProjectPackageMember();
            member.package_id = rs.getString(1);
            member.member_id = rs.getString(2);
            member.pid = rs.getString(3);
            member.status = rs.getString(4);
            member.creator = rs.getString(5);
            member.createdDate = rs.getTimestamp(6);
            return member;
        }    
    };

}
