/*
 * Moves Project rows between the database and Project objects through a Spring-injected
 * JdbcTemplate: inserts, full and single-column updates, deletes, key and filtered lookups, paged
 * listings and aggregate counts. Every query that returns Project objects is read by
 * MAPPER_Project, which takes its 38 columns by position, so those queries list pid through attrs
 * in one fixed order, and insert and update bind the fields in that same order. Single-row lookups
 * run a list query and return its first element, or null when it is empty. Several listings paste
 * caller-supplied SQL text (condition, limit_condition, entity, pids) into the statement, while
 * ids, limits and offsets go in as bound parameters.
 */
package jalvilia.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import mm.util.v.SI;
import mm.util.v.SS;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 * Registered by Spring as a repository bean; its only instance field is the injected template, so
 * calls share no per-call state.
 */
@Repository
public class JdbcProjectDAO implements ProjectDAO {
	/**
	 * Filled in by Spring after construction, and every method goes through it, so an instance
	 * created with new outside the container fails with a NullPointerException on its first call.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;
	/**
	 * Writes one new row from every Project field and returns the affected row count, which create
	 * compares with 1. The 38 placeholders are bound in the order of the column list, so a new
	 * column means changing the list, the placeholder count and the array together.
	 */
	@Override
	public int insert(Project value) throws DataAccessException {
		// contract_amount is boxed into a Float before it goes into the Object array, matching the
		// float read back by rs.getFloat in MAPPER_Project.
		return jdbcTemplate.update("INSERT INTO Project (pid,sid,uid,cid,name,type,contact,description,member_id,intake_id,jurisdiction,ext_ref,practice_area,location,billable,attorney,createdBy,createdDate,currentUser,pending_date,open_date,close_date,limitation_date,next_step_date,lastAccessDate,lastUpdateDate,status,display,flag,workflow,workflow_step,contract_amount,charge_detail,billing_config,permission_config,sp_config,data,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",new Object[]{value.pid,value.sid,value.uid,value.cid,value.name,value.type,value.contact,value.description,value.member_id,value.intake_id,value.jurisdiction,value.ext_ref,value.practice_area,value.location,value.billable,value.attorney,value.createdBy,value.createdDate,value.currentUser,value.pending_date,value.open_date,value.close_date,value.limitation_date,value.next_step_date,value.lastAccessDate,value.lastUpdateDate,value.status,value.display,value.flag,value.workflow,value.workflow_step,new Float(value.contract_amount),value.charge_detail,value.billing_config,value.permission_config,value.sp_config,value.data,value.attrs});
	}
	/**
	 * Reloads the caller's object in place, keyed on value.pid, which must be set beforehand. On a
	 * hit every field except pid is overwritten from the stored row and true is returned. On a
	 * miss the object is left untouched and false is returned.
	 */
	@Override
	public boolean select(Project value)throws DataAccessException {
        List<Project> list = jdbcTemplate.query("SELECT pid,sid,uid,cid,name,type,contact,description,member_id,intake_id,jurisdiction,ext_ref,practice_area,location,billable,attorney,createdBy,createdDate,currentUser,pending_date,open_date,close_date,limitation_date,next_step_date,lastAccessDate,lastUpdateDate,status,display,flag,workflow,workflow_step,contract_amount,charge_detail,billing_config,permission_config,sp_config,data,attrs FROM Project WHERE pid=?", MAPPER_Project,new Object[]{value.pid});
        // Uses a list query and takes the first element, so a missing pid yields null rather than
        // the EmptyResultDataAccessException that queryForObject throws on zero rows.
        Project p = list.isEmpty() ? null : list.get(0);
        if(p == null) return false;
        else {
	        value.sid=p.sid;
	        value.uid=p.uid;
	        value.cid=p.cid;
	        value.name=p.name;
	        value.type=p.type;
	        value.contact=p.contact;
	        value.description=p.description;
	        value.member_id=p.member_id;
	        value.intake_id=p.intake_id;
	        value.jurisdiction=p.jurisdiction;
	        value.ext_ref=p.ext_ref;
	        value.practice_area=p.practice_area;
	        value.location=p.location;
	        value.billable=p.billable;
	        value.attorney=p.attorney;
	        value.createdBy=p.createdBy;
	        value.createdDate=p.createdDate;
	        value.currentUser=p.currentUser;
	        value.pending_date=p.pending_date;
	        value.open_date=p.open_date;
	        value.close_date=p.close_date;
	        value.limitation_date=p.limitation_date;
	        value.next_step_date=p.next_step_date;
	        value.lastAccessDate=p.lastAccessDate;
	        value.lastUpdateDate=p.lastUpdateDate;
	        value.status=p.status;
	        value.display=p.display;
	        value.flag=p.flag;
	        value.workflow=p.workflow;
	        value.workflow_step=p.workflow_step;
	        value.contract_amount=p.contract_amount;
	        value.charge_detail=p.charge_detail;
	        value.billing_config=p.billing_config;
	        value.permission_config=p.permission_config;
	        value.sp_config=p.sp_config;
	        value.data=p.data;
	        value.attrs=p.attrs;
	        return true;
        }
	}
	/**
	 * Rewrites all 38 columns of the row whose pid equals value.pid and returns the affected
	 * count, 0 when no row matches. pid is bound twice, once in SET and once in WHERE, so the key
	 * keeps its value. A null field on value is written as null, so when only some fields change,
	 * load the object with select first.
	 */
	@Override
	public int update(Project value) throws DataAccessException {
		return jdbcTemplate.update("UPDATE Project SET pid=? , sid=? , uid=? , cid=? , name=? , type=? , contact=? , description=? , member_id=? , intake_id=? , jurisdiction=? , ext_ref=? , practice_area=? , location=? , billable=? , attorney=? , createdBy=? , createdDate=? , currentUser=? , pending_date=? , open_date=? , close_date=? , limitation_date=? , next_step_date=? , lastAccessDate=? , lastUpdateDate=? , status=? , display=? , flag=? , workflow=? , workflow_step=? , contract_amount=? , charge_detail=? , billing_config=? , permission_config=? , sp_config=? , data=? , attrs=?  WHERE pid=? ",new Object[]{value.pid,value.sid,value.uid,value.cid,value.name,value.type,value.contact,value.description,value.member_id,value.intake_id,value.jurisdiction,value.ext_ref,value.practice_area,value.location,value.billable,value.attorney,value.createdBy,value.createdDate,value.currentUser,value.pending_date,value.open_date,value.close_date,value.limitation_date,value.next_step_date,value.lastAccessDate,value.lastUpdateDate,value.status,value.display,value.flag,value.workflow,value.workflow_step,new Float(value.contract_amount),value.charge_detail,value.billing_config,value.permission_config,value.sp_config,value.data,value.attrs,value.pid});
	}
	/**
	 * Only value.pid is read; every other field of the argument is ignored. Returns the number of
	 * rows deleted, 0 when the pid is absent.
	 */
	@Override
	public int remove(Project value) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM Project WHERE pid=?",new Object[]{value.pid});
	}
	/**
	 * Same DELETE as remove, for callers that hold only the key string.
	 */
	@Override
	public int removeByKey(String pid) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM Project WHERE pid=?",new Object[]{pid});
	}
	/**
	 * Returns the row count rather than a boolean: 0 for an absent pid, so callers test for a
	 * value above 0. A COUNT(*) query yields one row, so queryForObject has a row to read here.
	 */
	@Override
	public int existsByKey(String pid) throws DataAccessException {
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Project WHERE pid=?",Integer.class,new Object[]{pid});
	}
	/**
	 * Returns the whole table with no WHERE, ORDER BY or paging. The column list is the one
	 * MAPPER_Project expects, written with spaces.
	 */
	@Override
	public List<Project> selectAll() throws DataAccessException {
        return jdbcTemplate.query("SELECT pid, sid, uid, cid, name, type, contact, description, member_id, intake_id, jurisdiction, ext_ref, practice_area, location, billable, attorney, createdBy, createdDate, currentUser, pending_date, open_date, close_date, limitation_date, next_step_date, lastAccessDate, lastUpdateDate, status, display, flag, workflow, workflow_step, contract_amount, charge_detail, billing_config, permission_config, sp_config, data, attrs FROM Project",MAPPER_Project);
	}
	/**
	 * Returns the single Project with this pid, or null when none exists.
	 */
	@Override
	public Project findByPKPid(String value) throws DataAccessException {
		List<Project> list = jdbcTemplate.query("SELECT pid,sid,uid,cid,name,type,contact,description,member_id,intake_id,jurisdiction,ext_ref,practice_area,location,billable,attorney,createdBy,createdDate,currentUser,pending_date,open_date,close_date,limitation_date,next_step_date,lastAccessDate,lastUpdateDate,status,display,flag,workflow,workflow_step,contract_amount,charge_detail,billing_config,permission_config,sp_config,data,attrs FROM Project WHERE pid=?",MAPPER_Project,new Object[]{value});
      return list.isEmpty() ? null : list.get(0);
    }
    /**
     * Looks up a project by its jurisdiction and intake_id pair and returns the first match or
     * null. With no ORDER BY, which row comes back when several share the pair is left to the
     * database.
     */
    public Project findByPKJurisdictionIntake(
        String jurisdiction,
        String intake_id
        ) throws DataAccessException {
		List<Project> list = jdbcTemplate.query("SELECT pid,sid,uid,cid,name,type,contact,description,member_id,intake_id,jurisdiction,ext_ref,practice_area,location,billable,attorney,createdBy,createdDate,currentUser,pending_date,open_date,close_date,limitation_date,next_step_date,lastAccessDate,lastUpdateDate,status,display,flag,workflow,workflow_step,contract_amount,charge_detail,billing_config,permission_config,sp_config,data,attrs FROM Project WHERE jurisdiction=? AND intake_id=?",MAPPER_Project,new Object[]{
            jurisdiction,
            intake_id
            });
        return list.isEmpty() ? null : list.get(0);
    }    
    /**
     * Same first-match-or-null lookup as findByPKJurisdictionIntake, keyed on cid and intake_id.
     */
    public Project findByPKCidIntake(
        String cid,
        String intake_id
        )throws DataAccessException {
		List<Project> list = jdbcTemplate.query("SELECT pid,sid,uid,cid,name,type,contact,description,member_id,intake_id,jurisdiction,ext_ref,practice_area,location,billable,attorney,createdBy,createdDate,currentUser,pending_date,open_date,close_date,limitation_date,next_step_date,lastAccessDate,lastUpdateDate,status,display,flag,workflow,workflow_step,contract_amount,charge_detail,billing_config,permission_config,sp_config,data,attrs FROM Project WHERE cid=? AND intake_id=?",MAPPER_Project,new Object[]{
            cid,
            intake_id
            });
        return list.isEmpty() ? null : list.get(0);
    }
    /**
     * Returns every project whose uid matches, in no set order, and an empty list when none match.
     */
    public List<Project> findByUid(String value) throws DataAccessException {
		return jdbcTemplate.query("SELECT pid,sid,uid,cid,name,type,contact,description,member_id,intake_id,jurisdiction,ext_ref,practice_area,location,billable,attorney,createdBy,createdDate,currentUser,pending_date,open_date,close_date,limitation_date,next_step_date,lastAccessDate,lastUpdateDate,status,display,flag,workflow,workflow_step,contract_amount,charge_detail,billing_config,permission_config,sp_config,data,attrs FROM Project WHERE uid=?",MAPPER_Project,new Object[]{value});
	}
    /**
     * Like findByUid, further narrowed by cid. The binding order uid, cid follows the
     * placeholders.
     */
    public List<Project> findByUidCid(String uid,String cid) throws DataAccessException {
		return jdbcTemplate.query("SELECT pid,sid,uid,cid,name,type,contact,description,member_id,intake_id,jurisdiction,ext_ref,practice_area,location,billable,attorney,createdBy,createdDate,currentUser,pending_date,open_date,close_date,limitation_date,next_step_date,lastAccessDate,lastUpdateDate,status,display,flag,workflow,workflow_step,contract_amount,charge_detail,billing_config,permission_config,sp_config,data,attrs FROM Project WHERE uid=? AND cid=?",MAPPER_Project,new Object[]{uid,cid});
	}
    /**
     * Narrows findByUidCid by sid as well; the three values are bound in the order the WHERE
     * clause names them.
     */
    public List<Project> findByUidCidSid(String uid,String cid,String sid) throws DataAccessException {
		return jdbcTemplate.query("SELECT pid,sid,uid,cid,name,type,contact,description,member_id,intake_id,jurisdiction,ext_ref,practice_area,location,billable,attorney,createdBy,createdDate,currentUser,pending_date,open_date,close_date,limitation_date,next_step_date,lastAccessDate,lastUpdateDate,status,display,flag,workflow,workflow_step,contract_amount,charge_detail,billing_config,permission_config,sp_config,data,attrs FROM Project WHERE uid=? AND cid=? AND sid=?",MAPPER_Project,new Object[]{uid,cid,sid});
	}
	/**
	 * Exact match on ext_ref; returns every matching project, or an empty list.
	 */
	@Override
	public List<Project> findByRef(String value) throws DataAccessException {
		return jdbcTemplate.query("SELECT pid,sid,uid,cid,name,type,contact,description,member_id,intake_id,jurisdiction,ext_ref,practice_area,location,billable,attorney,createdBy,createdDate,currentUser,pending_date,open_date,close_date,limitation_date,next_step_date,lastAccessDate,lastUpdateDate,status,display,flag,workflow,workflow_step,contract_amount,charge_detail,billing_config,permission_config,sp_config,data,attrs FROM Project WHERE ext_ref=?",MAPPER_Project,new Object[]{value});
	}
    /**
     * Builds a Project whose fields take the arguments in table column order, then inserts it.
     * Returns the new object only when insert reports exactly one row and null otherwise. Database
     * errors are not turned into null; they propagate as DataAccessException.
     */
    public Project create(
        String pid,
        String sid,
        String uid,
        String cid,
        String name,
        String type,
        String contact,
        String description,
        String member_id,
        String intake_id,
        String jurisdiction,
        String ext_ref,
        String practice_area,
        String location,
        String billable,
        String attorney,
        String createdBy,
        Timestamp createdDate,
        String currentUser,
        Timestamp pending_date,
        Timestamp open_date,
        Timestamp close_date,
        Timestamp limitation_date,
        Timestamp next_step_date,
        Timestamp lastAccessDate,
        Timestamp lastUpdateDate,
        String status,
        String display,
        String flag,
        String workflow,
        String workflow_step,
        float contract_amount,
        String charge_detail,
        String billing_config,
        String permission_config,
        String sp_config,
        String data,
        String attrs
        )  throws DataAccessException {
    	Project p = new Project();
        p.pid = pid;
        p.sid = sid;
        p.uid = uid;
        p.cid = cid;
        p.name = name;
        p.type = type;
        p.contact = contact;
        p.description = description;
        p.member_id = member_id;
        p.intake_id = intake_id;
        p.jurisdiction = jurisdiction;
        p.ext_ref = ext_ref;
        p.practice_area = practice_area;
        p.location = location;
        p.billable = billable;
        p.attorney = attorney;
        p.createdBy = createdBy;
        p.createdDate = createdDate;
        p.currentUser = currentUser;
        p.pending_date = pending_date;
        p.open_date = open_date;
        p.close_date = close_date;
        p.limitation_date = limitation_date;
        p.next_step_date = next_step_date;
        p.lastAccessDate = lastAccessDate;
        p.lastUpdateDate = lastUpdateDate;
        p.status = status;
        p.display = display;
        p.flag = flag;
        p.workflow = workflow;
        p.workflow_step = workflow_step;
        p.contract_amount = contract_amount;
        p.charge_detail = charge_detail;
        p.billing_config = billing_config;
        p.permission_config = permission_config;
        p.sp_config = sp_config;
        p.data = data;
        p.attrs = attrs;
        // The count is checked against exactly 1, so any other count makes the method return null
        // even though the statement ran.
        int result = insert(p);
        return result == 1 ? p : null;
    }
    /**
     * Inserts a row with only pid taken from the caller. Every other column receives whatever a
     * freshly constructed Project holds for it, null for the reference fields. Returns the object
     * when one row was written, or null otherwise.
     */
    public Project create(String pid) throws DataAccessException{
        Project p = new Project();
        p.pid = pid;
        int result = insert(p);
        return result == 1 ? p : null;
    }

    /**
     * Fetches only the data column. null comes back both when the pid is absent and when the
     * stored data is null, so callers cannot tell the two cases apart.
     */
    public String getDataById(String pid)  throws DataAccessException{
    	List<String> list = jdbcTemplate.queryForList("SELECT data FROM Project  WHERE pid=?",String.class,new Object[]{pid});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Returns one entry per project of this cid and uid; MAPPER_SS puts jurisdiction in s1 and
     * intake_id in s2.
     */
    public List<SS> getIntake_ids(String cid, String uid) throws DataAccessException{
    	return jdbcTemplate.query("SELECT jurisdiction, intake_id FROM Project  where cid=? AND uid=?",MAPPER_SS,new Object[]{cid, uid});
    }

    /**
     * Picks the data of the most recently created matching project through ORDER BY createdDate
     * DESC LIMIT 1. Values are bound as cid, uid, sid to follow the placeholders, not the
     * parameter order.
     */
    public String getLatestDataByCidSidUid(String cid, String sid, String uid) throws DataAccessException{
    	List<String> list = jdbcTemplate.queryForList("SELECT data FROM Project  WHERE cid=? AND uid=? AND sid=? ORDER BY createdDate DESC LIMIT 1",String.class,new Object[]{cid, uid, sid});
        return list.isEmpty() ? null : list.get(0);        
    }

    /**
     * condition and limit_condition are pasted verbatim, each inside its own parentheses, and
     * ANDed with the uid filter, so each must be a complete SQL boolean expression ("1=1" leaves
     * the filter open). Rows come newest first. With limit 20 and offset 40 the call returns the
     * 41st to 60th newest matches.
     */
    public List<Project> getProjectsByUid(String uid, String condition, String limit_condition, int limit, int offset) throws DataAccessException{
    	String sql="SELECT d.pid, d.sid, d.uid, d.cid, d.name, d.type, d.contact, d.description, d.member_id, d.intake_id, d.jurisdiction, d.ext_ref, d.practice_area, d.location, d.billable, d.attorney, d.createdBy, d.createdDate, d.currentUser, d.pending_date, d.open_date, d.close_date, d.limitation_date, d.next_step_date, d.lastAccessDate, d.lastUpdateDate, d.status, d.display, d.flag, d.workflow, d.workflow_step, d.contract_amount, d.charge_detail, d.billing_config, d.permission_config, d.sp_config, d.data, d.attrs FROM Project d WHERE uid=? AND (  "+condition+" ) AND (  "+limit_condition+" ) ORDER BY d.createdDate DESC LIMIT ? OFFSET ?";
        return jdbcTemplate.query(sql,MAPPER_Project,new Object[]{uid, limit, offset});
    }

    /**
     * Same as getProjectsByUid with an extra sid filter. Values are bound as sid, uid, limit,
     * offset to follow the placeholders.
     */
    public List<Project> getProjectsBySidUid(String sid, String uid, String condition, String limit_condition, int limit, int offset) throws DataAccessException{
    	String sql="SELECT d.pid, d.sid, d.uid, d.cid, d.name, d.type, d.contact, d.description, d.member_id, d.intake_id, d.jurisdiction, d.ext_ref, d.practice_area, d.location, d.billable, d.attorney, d.createdBy, d.createdDate, d.currentUser, d.pending_date, d.open_date, d.close_date, d.limitation_date, d.next_step_date, d.lastAccessDate, d.lastUpdateDate, d.status, d.display, d.flag, d.workflow, d.workflow_step, d.contract_amount, d.charge_detail, d.billing_config, d.permission_config, d.sp_config, d.data, d.attrs FROM Project d WHERE sid=? AND uid=? AND (  "+condition+" ) AND (  "+limit_condition+" ) ORDER BY d.createdDate DESC LIMIT ? OFFSET ?";
        return jdbcTemplate.query(sql,MAPPER_Project,new Object[]{sid,uid, limit, offset});
    }

    /**
     * Same filter and paging as getProjectsByCid, but sorted by createdDate ascending, so offset 0
     * with limit 10 returns the ten earliest-created matches instead of the newest.
     */
    public List<Project> getXXXXXXXOldProjectsByCid(String cid,String condition, String limit_condition, int limit, int offset) throws DataAccessException{
    	String sql="SELECT d.pid, d.sid, d.uid, d.cid, d.name, d.type, d.contact, d.description, d.member_id, d.intake_id, d.jurisdiction, d.ext_ref, d.practice_area, d.location, d.billable, d.attorney, d.createdBy, d.createdDate, d.currentUser, d.pending_date, d.open_date, d.close_date, d.limitation_date, d.next_step_date, d.lastAccessDate, d.lastUpdateDate, d.status, d.display, d.flag, d.workflow, d.workflow_step, d.contract_amount, d.charge_detail, d.billing_config, d.permission_config, d.sp_config, d.data, d.attrs FROM Project d WHERE d.cid=? AND (  "+condition+" ) AND (  "+limit_condition+" ) ORDER BY d.createdDate ASC LIMIT ? OFFSET ?";
        return jdbcTemplate.query(sql,MAPPER_Project,new Object[]{cid, limit, offset});
    }

    /**
     * Filters by company id plus the two pasted SQL fragments, pages with LIMIT and OFFSET, and
     * sorts newest first.
     */
    public List<Project> getProjectsByCid(String cid, String condition, String limit_condition, int limit, int offset) throws DataAccessException{
    	String sql="SELECT d.pid, d.sid, d.uid, d.cid, d.name, d.type, d.contact, d.description, d.member_id, d.intake_id, d.jurisdiction, d.ext_ref, d.practice_area, d.location, d.billable, d.attorney, d.createdBy, d.createdDate, d.currentUser, d.pending_date, d.open_date, d.close_date, d.limitation_date, d.next_step_date, d.lastAccessDate, d.lastUpdateDate, d.status, d.display, d.flag, d.workflow, d.workflow_step, d.contract_amount, d.charge_detail, d.billing_config, d.permission_config, d.sp_config, d.data, d.attrs FROM Project d WHERE d.cid=? AND (  "+condition+" ) AND (  "+limit_condition+" ) ORDER BY d.createdDate DESC LIMIT ? OFFSET ?";
        return jdbcTemplate.query(sql,MAPPER_Project,new Object[]{cid, limit, offset});
    }

    // An empty uid matches all users of the company
    public List<Project> getProjectsByUidCid(String uid,String cid, String condition, String limit_condition, int limit, int offset) throws DataAccessException{
    	// uid fills two placeholders: the first feeds the ''= test and the second the uid
    	// comparison, hence the bind order cid, uid, uid, limit, offset. With uid "A1" only A1's
    	// projects pass. With "" the first test is true and the uid check is bypassed.
    	String sql="SELECT d.pid, d.sid, d.uid, d.cid, d.name, d.type, d.contact, d.description, d.member_id, d.intake_id, d.jurisdiction, d.ext_ref, d.practice_area, d.location, d.billable, d.attorney, d.createdBy, d.createdDate, d.currentUser, d.pending_date, d.open_date, d.close_date, d.limitation_date, d.next_step_date, d.lastAccessDate, d.lastUpdateDate, d.status, d.display, d.flag, d.workflow, d.workflow_step, d.contract_amount, d.charge_detail, d.billing_config, d.permission_config, d.sp_config, d.data, d.attrs FROM Project d WHERE cid=? AND (?='' OR  uid=?) AND (  "+condition+" ) AND (  "+limit_condition+" ) ORDER BY d.createdDate DESC LIMIT ? OFFSET ?";
    	return jdbcTemplate.query(sql,MAPPER_Project,new Object[]{cid, uid, uid, limit, offset});
    }
    
    /**
     * prefix goes to LIKE unchanged, so the caller supplies the wildcard: "P12%" matches every pid
     * beginning with P12, while "P12" alone matches only that exact pid. Any % or _ inside prefix
     * also acts as a wildcard.
     */
    public List<Project> getByPrefix(String prefix) throws DataAccessException{
    	String sql="SELECT d.pid, d.sid, d.uid, d.cid, d.name, d.type, d.contact, d.description, d.member_id, d.intake_id, d.jurisdiction, d.ext_ref, d.practice_area, d.location, d.billable, d.attorney, d.createdBy, d.createdDate, d.currentUser, d.pending_date, d.open_date, d.close_date, d.limitation_date, d.next_step_date, d.lastAccessDate, d.lastUpdateDate, d.status, d.display, d.flag, d.workflow, d.workflow_step, d.contract_amount, d.charge_detail, d.billing_config, d.permission_config, d.sp_config, d.data, d.attrs FROM Project d WHERE pid like ? ORDER BY createdDate DESC";
    	return jdbcTemplate.query(sql,MAPPER_Project,new Object[]{prefix});
    }

    /**
     * Finds projects linked to a contact through ProjectContact rows that share both pid and cid.
     * Values are bound as cid, contact_id, which is the reverse of the parameter order. A project
     * appears once per matching link row.
     */
    public List<Project> getRelatedProjectsByContactCid(String contact_id, String cid, int limit, int offset) throws DataAccessException{
        return jdbcTemplate.query("SELECT d.pid, d.sid, d.uid, d.cid, d.name, d.type, d.contact, d.description, d.member_id, d.intake_id, d.jurisdiction, d.ext_ref, d.practice_area, d.location, d.billable, d.attorney, d.createdBy, d.createdDate, d.currentUser, d.pending_date, d.open_date, d.close_date, d.limitation_date, d.next_step_date, d.lastAccessDate, d.lastUpdateDate, d.status, d.display, d.flag, d.workflow, d.workflow_step, d.contract_amount, d.charge_detail, d.billing_config, d.permission_config, d.sp_config, d.data, d.attrs FROM Project d JOIN ProjectContact pc ON d.pid=pc.pid AND d.cid=pc.cid WHERE pc.cid=? AND pc.contact_id=? ORDER BY createdDate DESC LIMIT ? OFFSET ?",MAPPER_Project,new Object[]{cid, contact_id, limit, offset});
    }
    
    /**
     * Walks from the organization to its related contact persons (ContactRelationship with id_from
     * equal to the organization and id_to equal to the person's id), then to projects whose uid
     * and cid match that person. A project is repeated once for each relationship path that
     * reaches it.
     */
    public List<Project> getRelatedProjectsByOrganization(String organization_id, String cid, int limit, int offset) throws DataAccessException{
        return jdbcTemplate.query("SELECT d.pid, d.sid, d.uid, d.cid, d.name, d.type, d.contact, d.description, d.member_id, d.intake_id, d.jurisdiction, d.ext_ref, d.practice_area, d.location, d.billable, d.attorney, d.createdBy, d.createdDate, d.currentUser, d.pending_date, d.open_date, d.close_date, d.limitation_date, d.next_step_date, d.lastAccessDate, d.lastUpdateDate, d.status, d.display, d.flag, d.workflow, d.workflow_step, d.contract_amount, d.charge_detail, d.billing_config, d.permission_config, d.sp_config, d.data, d.attrs FROM Project d JOIN ContactPerson pc ON d.cid=pc.cid AND d.uid=pc.uid JOIN ContactRelationship cr ON cr.id_to=pc.id  AND cr.cid=pc.cid WHERE pc.cid=? AND cr.id_from=? ORDER BY d.createdDate DESC LIMIT ? OFFSET ?",MAPPER_Project,new Object[]{cid, organization_id, limit, offset});
    }    
    
    /**
     * condition becomes the whole WHERE body and entity the whole ORDER BY clause, so entity may
     * carry a direction, e.g. "d.createdDate DESC". Only limit and offset are bound parameters.
     */
    public List<Project> getByCondition(String condition, String entity, int limit, int offset) throws DataAccessException{
    	String sql="SELECT d.pid, d.sid, d.uid, d.cid, d.name, d.type, d.contact, d.description, d.member_id, d.intake_id, d.jurisdiction, d.ext_ref, d.practice_area, d.location, d.billable, d.attorney, d.createdBy, d.createdDate, d.currentUser, d.pending_date, d.open_date, d.close_date, d.limitation_date, d.next_step_date, d.lastAccessDate, d.lastUpdateDate, d.status, d.display, d.flag, d.workflow, d.workflow_step, d.contract_amount, d.charge_detail, d.billing_config, d.permission_config, d.sp_config, d.data, d.attrs FROM Project d WHERE  "+condition+" ORDER BY  "+entity+" LIMIT ? OFFSET ?";
    	return jdbcTemplate.query(sql,MAPPER_Project,new Object[]{limit, offset});
    }
    
    /**
     * Counts the projects that satisfy a pasted WHERE expression. COUNT returns one row, so null
     * would appear only if the driver returned no row.
     */
    public Integer countByCondition(String condition) throws DataAccessException{
    	String sql="SELECT count(pid) FROM Project  WHERE  "+condition+"";
    	List<Integer> list = jdbcTemplate.queryForList(sql,Integer.class);
        return list.isEmpty()?null:list.get(0);
    }

    /**
     * Replaces data, stamps lastUpdateDate and lastAccessDate with the database's now(), and
     * records uid as currentUser. updateData, by contrast, changes the data column alone.
     */
    public int setData(String pid, String data, String uid) throws DataAccessException{
        return jdbcTemplate.update(" UPDATE Project SET data=?, lastUpdateDate=now(), lastAccessDate =now(), currentUser=? WHERE pid=?",new Object[]{data, uid, pid});
    }

    /**
     * Moves a project to another jurisdiction and intake_id pair and records who made the change,
     * refreshing both timestamps. Returns 0 when the pid is absent.
     */
    public int setIntakeData(String pid, String currentUser, String jurisdiction, String intake_id) throws DataAccessException{
        return jdbcTemplate.update(" UPDATE Project SET  lastUpdateDate=now(), lastAccessDate =now(), currentUser=?, jurisdiction=?, intake_id=? WHERE pid=?",new Object[]{currentUser, jurisdiction, intake_id, pid});
    }

    /**
     * Like the other set methods below, this changes the named columns and refreshes
     * lastUpdateDate and lastAccessDate in the same statement, returning the affected row count.
     */
    public int setUid(String pid, String uid) throws DataAccessException{
        return jdbcTemplate.update(" UPDATE Project SET uid=? , lastUpdateDate =now(), lastAccessDate =now() WHERE pid=?",new Object[]{uid, pid});
    }
    
    public int setStatus(String pid, String status) throws DataAccessException{
        return jdbcTemplate.update(" UPDATE Project SET status=?, lastUpdateDate =now(), lastAccessDate =now() WHERE pid=?",new Object[]{status, pid});
    }
    
    /**
     * Changes status and attorney together in one statement, so both take effect in the same
     * write.
     */
    public int setStatusAttorney(String pid, String status, String attorney) throws DataAccessException{
        return jdbcTemplate.update(" UPDATE Project SET status=?, attorney=?, lastUpdateDate =now(), lastAccessDate =now() WHERE pid=?",new Object[]{status, attorney, pid});
    }

    /**
     * As setStatusAttorney, but also sets type. Values are bound as status, att, type, pid.
     */
    public int setStatusAttorneyType(String pid, String status, String att, String type) throws DataAccessException{
        return jdbcTemplate.update(" UPDATE Project SET status=?, attorney=?, type=?, lastUpdateDate =now(), lastAccessDate =now() WHERE pid=?",new Object[]{status, att, type, pid});
    }

    public int setSid(String pid, String sid) throws DataAccessException{
        return jdbcTemplate.update(" UPDATE Project SET sid=? , lastUpdateDate =now(), lastAccessDate =now() WHERE pid=?",new Object[]{sid, pid});
    }

    /**
     * time may be null, which clears next_step_date; the two timestamps are still refreshed.
     */
    public int set_next_step_date(String pid,Timestamp time) throws DataAccessException{
        return jdbcTemplate.update(" UPDATE Project SET next_step_date=?, lastUpdateDate = now(), lastAccessDate = now() WHERE pid=?",new Object[]{time, pid});
    } 

    /**
     * Stores the given string into the charge_detail column and refreshes both timestamps.
     */
    public int setCharge(String pid,String charge) throws DataAccessException{
        return jdbcTemplate.update(" UPDATE Project SET charge_detail=?, lastUpdateDate =now(), lastAccessDate =now() WHERE pid=?",new Object[]{charge, pid});
    }

    public Docset getDocsetByPid(String pid) throws DataAccessException{
    	// The inner SELECT reads the project's sid, and the Docset row whose uuid equals it is
    	// returned, or null when either row is missing. SELECT * is read positionally by
    	// MAPPER_Docset, so the Docset table's column order must match positions 1 to 17 there.
    	List<Docset> list = jdbcTemplate.query("SELECT * FROM Docset  WHERE uuid = (select sid from Project where pid=?);",MAPPER_Docset,new Object[]{pid});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Returns projects of the company that have at least one ActionEvent of the given stype. cid
     * is bound twice, once for the outer and once for the inner query. sid is bound twice so that
     * an empty sid makes ''=? true and matches events of every sid. Results are ordered by
     * lastUpdateDate, most recent first.
     */
    public List<Project> getProjectsWithEvent(String cid, String sid, String type, int limit, int offset) throws DataAccessException{
        return jdbcTemplate.query("SELECT p.pid, p.sid, p.uid, p.cid, p.name, p.type, p.contact, p.description, p.member_id, p.intake_id, p.jurisdiction, p.ext_ref, p.practice_area, p.location, p.billable, p.attorney, p.createdBy, p.createdDate, p.currentUser, p.pending_date, p.open_date, p.close_date, p.limitation_date, p.next_step_date, p.lastAccessDate, p.lastUpdateDate, p.status, p.display, p.flag, p.workflow, p.workflow_step, p.contract_amount, p.charge_detail, p.billing_config, p.permission_config, p.sp_config, p.data, p.attrs FROM Project p WHERE p.cid=?  AND p.pid IN (SELECT DISTINCT e.pid FROM ActionEvent e WHERE e.cid=?  AND e.stype = ?  AND (e.sid=?  OR  ''=?)  ) ORDER BY p.lastUpdateDate DESC",MAPPER_Project,new Object[]{cid, cid, type, sid, sid});
    }

    public List<Project> getClosedStepProjects(String cid, String sid, String result, String from, String to)  throws DataAccessException{
        // Both date bounds are exclusive, so a step closed exactly at from or to is left out.
        // Values are bound as cid, from, to, result to follow the placeholders. Because this is a
        // JOIN, a project with several matching steps appears once per step.
        return jdbcTemplate.query("SELECT p.pid, p.sid, p.uid, p.cid, p.name, p.type, p.contact, p.description, p.member_id, p.intake_id, p.jurisdiction, p.ext_ref, p.practice_area, p.location, p.billable, p.attorney, p.createdBy, p.createdDate, p.currentUser, p.pending_date, p.open_date, p.close_date, p.limitation_date, p.next_step_date, p.lastAccessDate, p.lastUpdateDate, p.status, p.display, p.flag, p.workflow, p.workflow_step, p.contract_amount, p.charge_detail, p.billing_config, p.permission_config, p.sp_config, p.data, p.attrs FROM Project p JOIN WorkflowStep w ON p.pid=w.pid AND p.cid=w.cid AND w.cid=? AND w.closedDate IS NOT NULL AND w.closedDate > ? AND w.closedDate < ? AND w.closeResult =  ? ORDER BY p.createdDate DESC",MAPPER_Project,new Object[]{cid, from, to, result});
    }

    /**
     * pids is pasted into IN ( ), so the caller passes a ready-made SQL list such as 'p1','p2'.
     * Only cid is a bound parameter. Results are newest first.
     */
    public List<Project> getProjectsByPids(String cid, String pids)  throws DataAccessException{
    	String sql="SELECT p.pid, p.sid, p.uid, p.cid, p.name, p.type, p.contact, p.description, p.member_id, p.intake_id, p.jurisdiction, p.ext_ref, p.practice_area, p.location, p.billable, p.attorney, p.createdBy, p.createdDate, p.currentUser, p.pending_date, p.open_date, p.close_date, p.limitation_date, p.next_step_date, p.lastAccessDate, p.lastUpdateDate, p.status, p.display, p.flag, p.workflow, p.workflow_step, p.contract_amount, p.charge_detail, p.billing_config, p.permission_config, p.sp_config, p.data, p.attrs FROM Project p WHERE cid=? AND pid in ( "+pids+") ORDER BY p.createdDate DESC";
    	return jdbcTemplate.query(sql,MAPPER_Project,new Object[]{cid});
    }
    
    public List<SI> getProjectsDays2Complete(String cid, String from, String to) throws DataAccessException{
    	// Covers closed projects created in the half-open window [from, to). MAPPER_SI sets s1 to
    	// the pid and i1 to the database's datediff of createdDate and close_date, computed in
    	// that argument order.
    	return jdbcTemplate.query("SELECT pid, datediff(createdDate, close_date)  FROM Project WHERE cid=? AND createdDate >= ? AND createdDate < ? AND close_date IS NOT NULL",MAPPER_SI,new Object[]{cid, from, to});
    }
    
    public List<SI> getProjectsDaysOpen(String cid, String from, String to) throws DataAccessException{
    	// Covers every project created in [from, to), closed or not. i1 holds datediff(now(),
    	// createdDate), the first date minus the second in days, so a project created three days
    	// before the call gets 3.
    	return jdbcTemplate.query("SELECT pid, datediff(now(), createdDate)  FROM Project WHERE cid=? AND createdDate >= ? AND createdDate < ?",MAPPER_SI,new Object[]{cid, from, to});
    }
    
    public List<Project> getActivProjectByCidWorkflowSid(String cid, String sid) throws DataAccessException{
    	// Returns projects with a WorkflowStep of this sid that has no closedDate. There is no
    	// ORDER BY, and a project repeats once per open step that matches.
    	return jdbcTemplate.query("SELECT p.pid, p.sid, p.uid, p.cid, p.name, p.type, p.contact, p.description, p.member_id, p.intake_id, p.jurisdiction, p.ext_ref, p.practice_area, p.location, p.billable, p.attorney, p.createdBy, p.createdDate, p.currentUser, p.pending_date, p.open_date, p.close_date, p.limitation_date, p.next_step_date, p.lastAccessDate, p.lastUpdateDate, p.status, p.display, p.flag, p.workflow, p.workflow_step, p.contract_amount, p.charge_detail, p.billing_config, p.permission_config, p.sp_config, p.data, p.attrs FROM Project p JOIN WorkflowStep w ON p.pid=w.pid AND p.cid=w.cid WHERE w.cid=?  AND w.sid=?  AND closedDate IS NULL",MAPPER_Project,new Object[]{cid, sid});
    }

    public List<Project> getProjects4sp_list_update(String cid, int limit, int offset) throws DataAccessException{
    	// Selects projects whose sp_config text contains "sp_folder" but not "sp_list_id".
    	// Matching uses LIKE substring tests, so the text's structure is not parsed. Results are
    	// paged, newest first.
    	return jdbcTemplate.query("SELECT p.pid, p.sid, p.uid, p.cid, p.name, p.type, p.contact, p.description, p.member_id, p.intake_id, p.jurisdiction, p.ext_ref, p.practice_area, p.location, p.billable, p.attorney, p.createdBy, p.createdDate, p.currentUser, p.pending_date, p.open_date, p.close_date, p.limitation_date, p.next_step_date, p.lastAccessDate, p.lastUpdateDate, p.status, p.display, p.flag, p.workflow, p.workflow_step, p.contract_amount, p.charge_detail, p.billing_config, p.permission_config, p.sp_config, p.data, p.attrs FROM Project p WHERE cid=? AND sp_config is not null AND sp_config not like '%sp_list_id%' and sp_config like '%sp_folder%' ORDER BY p.createdDate DESC LIMIT ? OFFSET ?",MAPPER_Project, new Object[]{cid, limit, offset});
    }


    public List<Project> getProjects4_check_sp_config(String cid, int limit, int offset) throws DataAccessException{
        // Selects projects whose sp_config is null or an empty string, paged newest first.
        return jdbcTemplate.query("SELECT p.pid, p.sid, p.uid, p.cid, p.name, p.type, p.contact, p.description, p.member_id, p.intake_id, p.jurisdiction, p.ext_ref, p.practice_area, p.location, p.billable, p.attorney, p.createdBy, p.createdDate, p.currentUser, p.pending_date, p.open_date, p.close_date, p.limitation_date, p.next_step_date, p.lastAccessDate, p.lastUpdateDate, p.status, p.display, p.flag, p.workflow, p.workflow_step, p.contract_amount, p.charge_detail, p.billing_config, p.permission_config, p.sp_config, p.data, p.attrs FROM Project p WHERE cid=? AND  ( sp_config is null OR sp_config ='' ) ORDER BY p.createdDate DESC LIMIT ? OFFSET ?",MAPPER_Project, new Object[]{cid, limit, offset});
    }

    public List<SI> countProjects(Timestamp from, Timestamp to)  throws DataAccessException{
        // Groups projects created in the window (from, to] by cid; this includes the to instant,
        // unlike the counts below. MAPPER_SI puts cid in s1 and the count in i1. Companies come
        // largest first.
        return jdbcTemplate.query("SELECT cid, count(pid) as n FROM Project  WHERE createdDate > ? AND createdDate <=? GROUP BY cid HAVING n > 0 ORDER BY n DESC",MAPPER_SI,new Object[]{from, to});
    }

    public Integer countProjectsByCreated(String cid, String uid, Timestamp from, Timestamp to)  throws DataAccessException{
    	// Both bounds are exclusive, so projects created exactly at from or to are not counted.
    	// uid is compared with createdBy, not with the uid column.
    	String sql = "SELECT count(*)   FROM Project WHERE cid=? AND createdBy=? AND createdDate >? AND createdDate < ?";
    	List<Integer> list = jdbcTemplate.queryForList(sql,Integer.class,new Object[]{cid, uid, from, to});
        return list.isEmpty()?null:list.get(0);
    }
    
    /**
     * Per-creator version of the count above, with the same exclusive bounds. MAPPER_SI puts
     * createdBy in s1 and the count in i1. No ORDER BY is applied.
     */
    public List<SI> countProjectsByCreated(String cid, Timestamp from, Timestamp to)  throws DataAccessException{
        return jdbcTemplate.query("SELECT createdBy , count(*)   FROM Project WHERE cid=? AND createdDate >? AND createdDate < ? GROUP BY createdBy",MAPPER_SI,new Object[]{cid, from, to});
    }

    public List<String> getPidsByUidSid(String uid, String rule_sid)  throws DataAccessException{
        // Returns only the pid strings, which is cheaper than mapping full Project rows. rule_sid
        // is matched against the sid column.
        return jdbcTemplate.queryForList("SELECT pid FROM Project  where uid=? AND sid=?",String.class,new Object[]{uid, rule_sid});
    }

    public List<Project> getActiveProjectsByStep(String cid, String sid) throws DataAccessException{
        // Same open-step rule as getActivProjectByCidWorkflowSid, but sorted by the step's
        // createdDate, newest first. Values are bound as sid, cid to follow the placeholders.
        return jdbcTemplate.query("SELECT d.pid, d.sid, d.uid, d.cid, d.name, d.type, d.contact, d.description, d.member_id, d.intake_id, d.jurisdiction, d.ext_ref, d.practice_area, d.location, d.billable, d.attorney, d.createdBy, d.createdDate, d.currentUser, d.pending_date, d.open_date, d.close_date, d.limitation_date, d.next_step_date, d.lastAccessDate, d.lastUpdateDate, d.status, d.display, d.flag, d.workflow, d.workflow_step, d.contract_amount, d.charge_detail, d.billing_config, d.permission_config, d.sp_config, d.data, d.attrs FROM Project d JOIN WorkflowStep w ON w.pid = d.pid AND w.cid=d.cid WHERE w.closedDate IS NULL AND w.sid=? AND d.cid=? ORDER BY w.createdDate DESC",MAPPER_Project,new Object[]{sid, cid});
    }

    /**
     * The update methods from here down each write one column from the given object, keyed by
     * value.pid. Unlike the set methods above, they leave lastUpdateDate and lastAccessDate
     * untouched.
     */
    public int updateType(Project value)throws DataAccessException{
        return jdbcTemplate.update("UPDATE Project SET type=? WHERE pid=?",new Object[]{value.type, value.pid});
    }
    public int updateExt_ref(Project value)throws DataAccessException{
        return jdbcTemplate.update("UPDATE Project SET ext_ref=? WHERE pid=?",new Object[]{value.ext_ref, value.pid});
    }
    public int updateAttorney(Project value)throws DataAccessException{
        return jdbcTemplate.update("UPDATE Project SET attorney=? WHERE pid=?",new Object[]{value.attorney, value.pid});
    }
    /**
     * Writes value.createdDate as given. The paged listings and the date-window counts all sort or
     * filter on createdDate, so this changes where the project appears in them.
     */
    public int updateCreatedDate(Project value)throws DataAccessException{
        return jdbcTemplate.update("UPDATE Project SET createdDate=? WHERE pid=?",new Object[]{value.createdDate, value.pid});
    }
    public int updateLimitation_date(Project value)throws DataAccessException{
        return jdbcTemplate.update("UPDATE Project SET limitation_date=? WHERE pid=?",new Object[]{value.limitation_date, value.pid});
    }
    public int updateNext_step_date(Project value)throws DataAccessException{
        return jdbcTemplate.update("UPDATE Project SET next_step_date=? WHERE pid=?",new Object[]{value.next_step_date, value.pid});
    }
    /**
     * Copies value.lastAccessDate verbatim rather than the database's now(), so a null field
     * clears the column.
     */
    public int updateLastAccessDate(Project value)throws DataAccessException{
        return jdbcTemplate.update("UPDATE Project SET lastAccessDate=? WHERE pid=?",new Object[]{value.lastAccessDate, value.pid});
    }
    /**
     * As updateLastAccessDate, the caller's value is written unchanged, null included.
     */
    public int updateLastUpdateDate(Project value)throws DataAccessException{
        return jdbcTemplate.update("UPDATE Project SET lastUpdateDate=? WHERE pid=?",new Object[]{value.lastUpdateDate, value.pid});
    }
    public int updateStatus(Project value)throws DataAccessException{
        return jdbcTemplate.update("UPDATE Project SET status=? WHERE pid=?",new Object[]{value.status, value.pid});
    }
    public int updateDisplay(Project value)throws DataAccessException{
        return jdbcTemplate.update("UPDATE Project SET display=? WHERE pid=?",new Object[]{value.display, value.pid});
    }
    public int updateFlag(Project value)throws DataAccessException{
        return jdbcTemplate.update("UPDATE Project SET flag=? WHERE pid=?",new Object[]{value.flag, value.pid});
    }
    public int updateWorkflow(Project value)throws DataAccessException{
        return jdbcTemplate.update("UPDATE Project SET workflow=? WHERE pid=?",new Object[]{value.workflow, value.pid});
    }
    public int updateWorkflow_step(Project value)throws DataAccessException{
        return jdbcTemplate.update("UPDATE Project SET workflow_step=? WHERE pid=?",new Object[]{value.workflow_step, value.pid});
    }
    public int updateSp_config(Project value)throws DataAccessException{
        return jdbcTemplate.update("UPDATE Project SET sp_config=? WHERE pid=?",new Object[]{value.sp_config, value.pid});
    }
    /**
     * Writes only the data column. setData also stamps the timestamps and currentUser.
     */
    public int updateData(Project value)throws DataAccessException{
        return jdbcTemplate.update("UPDATE Project SET data=? WHERE pid=?",new Object[]{value.data, value.pid});
    }
    public int updateAttrs(Project value)throws DataAccessException{
        return jdbcTemplate.update("UPDATE Project SET attrs=? WHERE pid=?",new Object[]{value.attrs, value.pid});
    }

	/**
	 * Reads a Docset strictly by column position 1 to 17. It is paired with a SELECT * query, so
	 * it depends on the physical column order of the Docset table.
	 */
	public static final RowMapper<Docset> MAPPER_Docset = new RowMapper<Docset>() {
        public Docset mapRow(ResultSet rs, int rowNum) throws SQLException {
            Docset value = new Docset();
            value.uuid = rs.getString(1);
            value.cid = rs.getString(2);
            value.sid = rs.getString(3);
            value.name = rs.getString(4);
            value.namespaces = rs.getString(5);
            value.type = rs.getString(6);
            value.description = rs.getString(7);
            value.status = rs.getString(8);
            value.parent = rs.getString(9);
            value.createdDate = rs.getTimestamp(10);
            value.lastAccessDate = rs.getTimestamp(11);
            value.lastUpdateDate = rs.getTimestamp(12);
            value.contact_type = rs.getString(13);
            value.contact_uid = rs.getString(14);
            value.workflow = rs.getString(15);
            value.tags = rs.getString(16);
            value.attrs = rs.getString(17);
            return value;
        }
    };

	/**
	 * Reads a Project by position 1 to 38. Every query handed this mapper must list pid first and
	 * attrs last in exactly this order, or values land in the wrong fields without an error for
	 * the string columns.
	 */
	public static final RowMapper<Project> MAPPER_Project = new RowMapper<Project>() {
        public Project mapRow(ResultSet rs, int rowNum) throws SQLException {
            Project value = new Project();
            value.pid = rs.getString(1);
            value.sid = rs.getString(2);
            value.uid = rs.getString(3);
            value.cid = rs.getString(4);
            value.name = rs.getString(5);
            value.type = rs.getString(6);
            value.contact = rs.getString(7);
            value.description = rs.getString(8);
            value.member_id = rs.getString(9);
            value.intake_id = rs.getString(10);
            value.jurisdiction = rs.getString(11);
            value.ext_ref = rs.getString(12);
            value.practice_area = rs.getString(13);
            value.location = rs.getString(14);
            value.billable = rs.getString(15);
            value.attorney = rs.getString(16);
            value.createdBy = rs.getString(17);
            value.createdDate = rs.getTimestamp(18);
            value.currentUser = rs.getString(19);
            value.pending_date = rs.getTimestamp(20);
            value.open_date = rs.getTimestamp(21);
            value.close_date = rs.getTimestamp(22);
            value.limitation_date = rs.getTimestamp(23);
            value.next_step_date = rs.getTimestamp(24);
            value.lastAccessDate = rs.getTimestamp(25);
            value.lastUpdateDate = rs.getTimestamp(26);
            value.status = rs.getString(27);
            value.display = rs.getString(28);
            value.flag = rs.getString(29);
            value.workflow = rs.getString(30);
            value.workflow_step = rs.getString(31);
            // JDBC getFloat returns 0 for SQL NULL, so a missing contract_amount reads back as 0
            // rather than null.
            value.contract_amount = rs.getFloat(32);
            value.charge_detail = rs.getString(33);
            value.billing_config = rs.getString(34);
            value.permission_config = rs.getString(35);
            value.sp_config = rs.getString(36);
            value.data = rs.getString(37);
            value.attrs = rs.getString(38);
            return value;
        }
    };

	/**
	 * Sets s1 from the first column as a string and i1 from the second as an int. JDBC getInt
	 * turns SQL NULL into 0, so a null count or datediff reads as 0.
	 */
	public static final RowMapper<SI> MAPPER_SI = new RowMapper<SI>() {
        public SI mapRow(ResultSet rs, int rowNum) throws SQLException {
            SI si = new SI();
            si.s1=rs.getString(1);
            si.i1=rs.getInt(2);
            return si;
        }
    };

	/**
	 * Sets s1 and s2 from the first two columns as strings; getIntake_ids relies on jurisdiction
	 * being first and intake_id second.
	 */
	public static final RowMapper<SS> MAPPER_SS = new RowMapper<SS>() {
        public SS mapRow(ResultSet rs, int rowNum) throws SQLException {
            SS ss = new SS();
            ss.s1=rs.getString(1);
            ss.s2=rs.getString(2);
            return ss;
        }
    };
}
