/*
 * Maps the User table and the GroupMember and Company tables to Java objects with Spring's
 * JdbcTemplate, and exposes whole-row insert, read, update and delete keyed by uid, lookups by
 * username, email, type and huid, single-column setters, paged listings and LIKE searches, and
 * group-membership counts and lists. Full-row reads go through MAPPER_User, which fills a User by
 * column position, so every such query must return its 19 columns in the mapper's order. The
 * create methods build a User and hand it to insert. Write methods return the row count
 * JdbcTemplate reports, and database errors surface as DataAccessException.
 */
package mm.app.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

import mm.util.v.SS;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcUserDAO implements UserDAO {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    public int   	 insert(User o) throws DataAccessException {
        // The 19 placeholders are bound in the same order as the column list. The primitive status
        // is boxed before it is passed as a varargs argument.
        return jdbcTemplate.update("INSERT INTO User (uid,username,status,firstname,middlename,lastname,password,email,phone,created_on,last_updated,last_logon,provider_id,type,img,lang,modules,role,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                                   o.uid,o.username,new Integer(o.status),o.firstname,o.middlename,o.lastname,o.password,o.email,o.phone,o.created_on,o.last_updated,o.last_logon,o.provider_id,o.type,o.img,o.lang,o.modules,o.role,o.attrs);
    }

    /**
     * Fills the caller's User in place from the first row matching o.uid and returns true, or
     * returns false and leaves o untouched when no row matches. The uid itself is never
     * overwritten, since it is the lookup key.
     */
    public boolean  select(User o) throws DataAccessException {
        List<User> container = jdbcTemplate.query("SELECT uid,username,status,firstname,middlename,lastname,password,email,phone,created_on,last_updated,last_logon,provider_id,type,img,lang,modules,role,attrs FROM User WHERE uid=?",
                                                MAPPER_User,
                                                o.uid);
        User tmp = container.isEmpty() ? null : container.get(0);
        if( tmp == null )  return false;
        o.username     = tmp.username    ;
        o.status       = tmp.status      ;
        o.firstname    = tmp.firstname   ;
        o.middlename   = tmp.middlename  ;
        o.lastname     = tmp.lastname    ;
        o.password     = tmp.password    ;
        o.email        = tmp.email       ;
        o.phone        = tmp.phone       ;
        o.created_on   = tmp.created_on  ;
        o.last_updated = tmp.last_updated;
        o.last_logon   = tmp.last_logon  ;
        o.provider_id  = tmp.provider_id ;
        o.type         = tmp.type        ;
        o.img          = tmp.img         ;
        o.lang         = tmp.lang        ;
        o.modules      = tmp.modules     ;
        o.role         = tmp.role        ;
        o.attrs        = tmp.attrs       ;
        return true;
    }

    public int   	 update(User o) throws DataAccessException {
        // uid appears twice: once in SET, where it is rewritten with its current value, and once
        // as the WHERE key, so this method cannot change a user's uid (set_uid_OLD does that). It
        // returns 0 when no row has o.uid.
        return jdbcTemplate.update("UPDATE User SET uid=? , username=? , status=? , firstname=? , middlename=? , lastname=? , password=? , email=? , phone=? , created_on=? , last_updated=? , last_logon=? , provider_id=? , type=? , img=? , lang=? , modules=? , role=? , attrs=?  WHERE uid=? ",
                                   o.uid,o.username,new Integer(o.status),o.firstname,o.middlename,o.lastname,o.password,o.email,o.phone,o.created_on,o.last_updated,o.last_logon,o.provider_id,o.type,o.img,o.lang,o.modules,o.role,o.attrs,
                                   o.uid);
    }

    public int   	 remove(User o) throws DataAccessException {
        // Only o.uid is used, so the other fields of o may hold anything.
        return jdbcTemplate.update("DELETE FROM User WHERE uid=?", o.uid);
    }

    public int   	 removeByKey(String uid) throws DataAccessException {
        return jdbcTemplate.update("DELETE FROM User WHERE uid=?", uid);
    }

    public int   	 existsByKey(String uid) throws DataAccessException {
        // Returns the number of matching rows rather than a boolean, so a missing uid gives 0.
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM User WHERE uid=?",
                                           Integer.class,
                                           uid);
    }

    public List<User> selectAll() throws DataAccessException {
        return jdbcTemplate.query("SELECT uid, username, status, firstname, middlename, lastname, password, email, phone, created_on, last_updated, last_logon, provider_id, type, img, lang, modules, role, attrs FROM User", MAPPER_User);
    }

    public User  findByPKUsername( String  username) throws DataAccessException {
        List<User> container = jdbcTemplate.query("SELECT uid,username,status,firstname,middlename,lastname,password,email,phone,created_on,last_updated,last_logon,provider_id,type,img,lang,modules,role,attrs FROM User WHERE username=?",
                                                MAPPER_User,
                                                username);
         // When several rows share the username, only the first one returned is used. No match
         // gives null rather than an exception.
         return container.isEmpty() ? null : container.get(0);
    }

    public User  findByPKEmail( String  email) throws DataAccessException {
        List<User> container = jdbcTemplate.query("SELECT uid,username,status,firstname,middlename,lastname,password,email,phone,created_on,last_updated,last_logon,provider_id,type,img,lang,modules,role,attrs FROM User WHERE email=?",
                                                MAPPER_User,
                                                email);
         return container.isEmpty() ? null : container.get(0);
    }

    public User  findByPKUid( String  uid) throws DataAccessException {
        List<User> container = jdbcTemplate.query("SELECT uid,username,status,firstname,middlename,lastname,password,email,phone,created_on,last_updated,last_logon,provider_id,type,img,lang,modules,role,attrs FROM User WHERE uid=?",
                                                MAPPER_User,
                                                uid);
         return container.isEmpty() ? null : container.get(0);
    }

    public List<User> findByType( String  type) throws DataAccessException {
        // Returns an empty list, not null, when no user has the type.
        return jdbcTemplate.query("SELECT uid,username,status,firstname,middlename,lastname,password,email,phone,created_on,last_updated,last_logon,provider_id,type,img,lang,modules,role,attrs FROM User WHERE type=?",
                                                MAPPER_User,
                                                type);
    }

      public User create( String  uid,  String  username,  int  status,  String  firstname,  String  middlename,  String  lastname,  String  password,  String  email,  String  phone,  Timestamp  created_on,  Timestamp  last_updated,  Timestamp  last_logon,  String  provider_id,  String  type,  String  img,  String  lang,  String  modules,  String  role,  String  attrs)  throws DataAccessException {
        User o = new User();
          o.uid = uid;
          o.username = username;
          o.status = status;
          o.firstname = firstname;
          o.middlename = middlename;
          o.lastname = lastname;
          o.password = password;
          o.email = email;
          o.phone = phone;
          o.created_on = created_on;
          o.last_updated = last_updated;
          o.last_logon = last_logon;
          o.provider_id = provider_id;
          o.type = type;
          o.img = img;
          o.lang = lang;
          o.modules = modules;
          o.role = role;
          o.attrs = attrs;
        // Returns the filled User only when insert reports exactly one row. Otherwise it returns
        // null, while a database error such as a duplicate uid throws DataAccessException instead.
        return 1 == insert(o) ? o : null;
    }

      public User create( String  uid)  throws DataAccessException {
        User o = new User();
          o.uid = uid;
        // Inserts a row carrying only the uid. Every other column gets whatever a freshly
        // constructed User holds, with status bound from its int value.
        return 1 == insert(o) ? o : null;
    }




    public String  getHuidByUid( String  uid) throws DataAccessException {
        // Reads the huid column, which MAPPER_User does not map. It comes back null when no row
        // matches.
        List<String> container = jdbcTemplate.queryForList("SELECT huid FROM User  WHERE uid=?",
                                      String .class, 
                                      uid);
         return container.isEmpty() ? null : container.get(0);
    }


    public int  changePasswordByEmail( String  email,  String  password) throws DataAccessException {
         return jdbcTemplate.update(" UPDATE User SET password=? WHERE email=?",
                                     password,  email);
    }


    public int  changePasswordByUid( String  uid,  String  password) throws DataAccessException {
         return jdbcTemplate.update(" UPDATE User SET password=? WHERE uid=?",
                                     password,  uid);
    }


    public int  setUserType( String  uid,  String  type) throws DataAccessException {
         return jdbcTemplate.update(" UPDATE User SET type=? WHERE uid=?",
                                     type,  uid);
    }


    public int  setUserNames( String  uid,  String  firstname,  String  middlename,  String  lastname) throws DataAccessException {
         // The argument order here (firstname, lastname, middlename) follows the SET order, not
         // the method's parameter order.
         return jdbcTemplate.update(" UPDATE User SET firstname=?, lastname=?, middlename=? WHERE uid=?",
                                     firstname,  lastname,  middlename,  uid);
    }


    public int  setUsername( String  uid,  String  username) throws DataAccessException {
         return jdbcTemplate.update(" UPDATE User SET username=? WHERE uid=?",
                                     username,  uid);
    }


    public int  set_uid_OLD( String  uid_OLD,  String  uid) throws DataAccessException {
         // The new uid fills the first placeholder and the old uid the WHERE key, the reverse of
         // the parameter order. Rows in other tables keyed by the old uid, such as GroupMember,
         // are not touched here.
         return jdbcTemplate.update(" UPDATE User SET uid=? WHERE uid=?",
                                     uid,  uid_OLD);
    }


    // orderBy is inserted into the SQL as is
    public List<User> getUsers(  String  orderBy,  int  limit,  int  offset,  String  type) throws DataAccessException {
        String sql = "SELECT u.uid, u.username, u.status, u.firstname, u.middlename, u.lastname, u.password, u.email, u.phone, u.created_on, u.last_updated, u.last_logon, u.provider_id, u.type, u.img, u.lang, u.modules, u.role, u.attrs FROM User u WHERE u.type=? ORDER BY  " +orderBy+ " LIMIT ? OFFSET ?";
        // Values bind in placeholder order: type, then limit, then offset. For example, limit 20
        // with offset 40 returns the 41st to 60th users of that type in the given order.
        return jdbcTemplate.query(sql, MAPPER_User,  type,  limit,  offset);
    }


    public List<User> getUsers(  int  limit,  int  offset) throws DataAccessException {
         // SELECT * is mapped by MAPPER_User by position, so the result is correct only while the
         // table's first 19 columns are in the mapper's order.
         return jdbcTemplate.query("SELECT * FROM User  LIMIT ? OFFSET ?",
                                         MAPPER_User,
                                         limit, offset );
    }


    public List<User> getUsersByType(  String  type,  int  limit,  int  offset) throws DataAccessException {
         return jdbcTemplate.query("SELECT * FROM User  WHERE type=? LIMIT ? OFFSET ?",
                                         MAPPER_User,
                                         type, limit, offset );
    }


    // condition is a raw SQL expression for the WHERE clause
    public List<User> getUsersByCondition( String  condition) throws DataAccessException {
        String sql = "SELECT u.*     FROM User u WHERE  "+condition+"";
        // The whole condition is placed after WHERE with no bound parameters, so any literal
        // values must already be written into the string.
        return jdbcTemplate.query(sql, MAPPER_User);
    }


    public List<User> getUsersByCondition( String  condition,  int  limit,  int  offset) throws DataAccessException {
        String sql = "SELECT u.*     FROM User u WHERE  "+condition+" LIMIT ? OFFSET ?";
        return jdbcTemplate.query(sql, MAPPER_User,  limit,  offset);
    }


    public Integer countUsersForGroup( String  gid,  String  role) throws DataAccessException {
        // When role is the empty string, (?='' OR gm.role=?) is true for every member, so all
        // roles are counted, which is why role is bound twice. A null role makes both tests
        // unknown in SQL, so the count is 0.
        List<Integer> container = jdbcTemplate.queryForList("SELECT count(u.uid)     FROM User u JOIN GroupMember gm ON gm.uid=u.uid WHERE gm.gid=? AND (?='' OR gm.role=?)", Integer .class, gid,  role,  role);
         return container.isEmpty() ? null : container.get(0);
    }


    public Integer countUidForGroup( String  uid,  String  gid) throws DataAccessException {
        // Gives 1 or more when the user is in the group and 0 when not.
        List<Integer> container = jdbcTemplate.queryForList("SELECT count(u.uid)     FROM User u JOIN GroupMember gm ON gm.uid=u.uid WHERE gm.gid=? AND u.uid=?", Integer .class, gid,  uid);
         return container.isEmpty() ? null : container.get(0);
    }


    public List<User> getUsersForGroup( String  gid,  String  role,  int  limit,  int  offset) throws DataAccessException {
        String sql = "SELECT u.*     FROM User u JOIN GroupMember gm ON gm.uid=u.uid WHERE gm.gid=? AND (?='' OR gm.role=?) ORDER BY u.firstname, u.lastname LIMIT ? OFFSET ?";
        // The empty-role rule from countUsersForGroup applies here too. Results are sorted by
        // first name and then last name, so paging with limit and offset is stable for users whose
        // names differ.
        return jdbcTemplate.query(sql, MAPPER_User,  gid,  role,  role,  limit,  offset);
    }


    public List<String>  getGroupsForUser( String  uid,  String  role,  int  limit,  int  offset) throws DataAccessException {
        String sql = "SELECT gid FROM GroupMember  WHERE uid=? AND (? = '' OR role=?) LIMIT ? OFFSET ?";
        return jdbcTemplate.queryForList(sql, String .class, uid,  role,  role,  limit,  offset );
    }


    public List<String>  getGroupForUser( String  gid,  String  uid) throws DataAccessException {
        String sql = "SELECT gid FROM GroupMember  WHERE uid=? AND gid=?";
        // The signature takes gid first, but uid is bound first to match the SQL. The list is
        // empty when the user is not in that group.
        return jdbcTemplate.queryForList(sql, String .class, uid,  gid );
    }


    public List<SS> getCompanyForUser( String  uid,  String  role,  int  limit,  int  offset) throws DataAccessException {
        // The role must match exactly, since there is no empty-string shortcut. Company ids are
        // joined against group ids, and MAPPER_SS turns each cid and name pair into s1 and s2.
        String sql = "SELECT c.cid, c.name     FROM Company c JOIN GroupMember gm ON gm.gid=c.cid AND gm.uid=? AND gm.role=? LIMIT ? OFFSET ?";
        return jdbcTemplate.query(sql, MAPPER_SS,  uid,  role,  limit,  offset);
    }


    public List<String>  getGroupsByGids( String  uid,  String  gid) throws DataAccessException {
        String sql = "SELECT gid FROM GroupMember  WHERE uid=? AND gid like ?";
        // gid is used as a LIKE pattern, so the caller supplies any wildcards; for example,
        // "team%" returns every group of the user whose id starts with "team".
        return jdbcTemplate.queryForList(sql, String .class, uid,  gid );
    }


    public int  setType( String  uid,  String  type) throws DataAccessException {
         // Runs the same statement as setUserType.
         return jdbcTemplate.update(" UPDATE User SET type=? WHERE uid=?",
                                     type,  uid);
    }


    public List<User> searchByEmail( String  email,  int  limit,  int  offset) throws DataAccessException {
         // The pattern is used as given, so without % or _ it matches only whole addresses.
         return jdbcTemplate.query("SELECT * FROM User  WHERE email like ? LIMIT ? OFFSET ?",
                                         MAPPER_User,
                                         email, limit, offset );
    }


    public List<User> searchByName( String  name,  int  limit,  int  offset) throws DataAccessException {
         // The same pattern is bound to both name columns, so a user matches on either first or
         // last name.
         return jdbcTemplate.query("SELECT * FROM User  WHERE FIRSTNAME like ? OR LASTNAME like ? LIMIT ? OFFSET ?",
                                         MAPPER_User,
                                         name, name, limit, offset );
    }


    public String  getPasswordByUid( String  uid) throws DataAccessException {
        List<String> container = jdbcTemplate.queryForList("SELECT password FROM User  WHERE uid=?",
                                      String .class, 
                                      uid);
         return container.isEmpty() ? null : container.get(0);
    }


    public String  getUidByHuid( String  huid) throws DataAccessException {
        // Reverse of getHuidByUid: it returns the first uid whose huid matches, or null.
        List<String> container = jdbcTemplate.queryForList("SELECT uid FROM User  WHERE huid=?",
                                      String .class, 
                                      huid);
         return container.isEmpty() ? null : container.get(0);
    }


    public int  setEmail( String  uid,  String  email) throws DataAccessException {
         return jdbcTemplate.update(" UPDATE User SET email=? WHERE uid=?",
                                     email,  uid);
    }


    public int  setPassword( String  uid,  String  password) throws DataAccessException {
         return jdbcTemplate.update(" UPDATE User SET password=? WHERE uid=?",
                                     password,  uid);
    }


    public int  setRoleByUid( String  uid,  String  role) throws DataAccessException {
         return jdbcTemplate.update(" UPDATE User   SET role=? WHERE uid=?",
                                     role,  uid);
    }


    public int updateUsername(User o) throws DataAccessException {
        // The update*(User) methods each write one column from the object and key on o.uid,
        // leaving all other fields of the row as stored.
        return jdbcTemplate.update("UPDATE User SET username=? WHERE uid=?", o.username, o.uid);
    }


    public int updateEmail(User o) throws DataAccessException {
        return jdbcTemplate.update("UPDATE User SET email=? WHERE uid=?", o.email, o.uid);
    }


    public int updateImg(User o) throws DataAccessException {
        return jdbcTemplate.update("UPDATE User SET img=? WHERE uid=?", o.img, o.uid);
    }


    public int updateModules(User o) throws DataAccessException {
        return jdbcTemplate.update("UPDATE User SET modules=? WHERE uid=?", o.modules, o.uid);
    }


    public int updateRole(User o) throws DataAccessException {
        return jdbcTemplate.update("UPDATE User SET role=? WHERE uid=?", o.role, o.uid);
    }


    public int updateAttrs(User o) throws DataAccessException {
        return jdbcTemplate.update("UPDATE User SET attrs=? WHERE uid=?", o.attrs, o.uid);
    }




    /**
     * Reads the first two result columns by position, regardless of their names.
     */
    public static final RowMapper<SS> MAPPER_SS = new RowMapper<SS>() {
        public SS  mapRow( ResultSet  rst, int rowNum) throws SQLException {
            SS o = new SS();
                o.s1 = rst.getString(1);
                o.s2 = rst.getString(2);
            return o;
        }
    };
    /**
     * Column positions 1 to 19 follow the order of the column lists used in insert and the full
     * SELECTs. A NULL status comes back as 0, because getInt returns 0 for SQL NULL.
     */
    public static final RowMapper<User> MAPPER_User = new RowMapper<User>() {
        public User  mapRow( ResultSet  rst, int rowNum) throws SQLException {
            User o = new User();
                o.uid          = rst.getString(1);
                o.username     = rst.getString(2);
                o.status       = rst.getInt(3);
                o.firstname    = rst.getString(4);
                o.middlename   = rst.getString(5);
                o.lastname     = rst.getString(6);
                o.password     = rst.getString(7);
                o.email        = rst.getString(8);
                o.phone        = rst.getString(9);
                o.created_on   = rst.getTimestamp(10);
                o.last_updated = rst.getTimestamp(11);
                o.last_logon   = rst.getTimestamp(12);
                o.provider_id  = rst.getString(13);
                o.type         = rst.getString(14);
                o.img          = rst.getString(15);
                o.lang         = rst.getString(16);
                o.modules      = rst.getString(17);
                o.role         = rst.getString(18);
                o.attrs        = rst.getString(19);
            return o;
        }
    };

}
