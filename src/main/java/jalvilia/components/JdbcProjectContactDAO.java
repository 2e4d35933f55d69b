/*
 * Stores and reads links between a project (pid) and a contact (contact_id) in the ProjectContact
 * table, using the pair as the lookup key, and reads the linked ContactPerson rows through a join.
 * Every statement goes through the injected JdbcTemplate. Writes return the affected row count.
 * Reads turn rows into objects through two static RowMappers that read columns by position, so
 * each SELECT's column order must match its mapper. The create overloads fill a new object and
 * delegate to insert. removeByPidNotContacts parses a text id list into bind values before
 * deleting, and falls back to removeByPid when the list holds no ids.
 */
package jalvilia.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.InvalidDataAccessApiUsageException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

@Repository
public class JdbcProjectContactDAO implements ProjectContactDAO {
    
	/**
	 * Injected by Spring and shared by every method; nothing here opens or closes connections
	 * directly.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;
    
	
	/**
	 * Inserts the bound record into database.
	 * @throws DataAccessException
	 **/
	@Override
	public int insert(ProjectContact projectContact) throws DataAccessException { 
		// Values bind by position, so the array must follow the column list; a null field is sent
		// as SQL NULL. The result is the row count the driver reports, which create compares
		// against 1.
		return jdbcTemplate.update("INSERT INTO ProjectContact (pid,contact_id,role,communication_role,type,cid," +
			"createdBy,createdDate) VALUES (?,?,?,?,?,?,?,?)",new Object [] {projectContact.pid, projectContact.contact_id, 
				projectContact.role, projectContact.communication_role, projectContact.type, projectContact.cid, 
				projectContact.createdBy, projectContact.createdDate});
	}

	/**
	 * Selects data matching the key of the bound record and copies the remaining fields into it.
	 * @throws DataAccessException
	 * @return true if a matching record was found, otherwise false.
	 **/
	@Override
	public boolean select(ProjectContact projectContact) throws DataAccessException { 
		// The column order here is the order MAPPER_ProjectContact reads, so both must change
		// together.
		List<ProjectContact> list=jdbcTemplate.query("SELECT pid,contact_id,role,communication_role,type,cid," +
			"createdBy,createdDate FROM ProjectContact WHERE pid=? AND contact_id=?",MAPPER_ProjectContact,
			new Object [] {projectContact.pid, projectContact.contact_id});
		// Only the first row is used; any further rows with the same pid and contact_id are
		// ignored.
		ProjectContact foundProjectContact=list.isEmpty() ? null : list.get(0);
		if (foundProjectContact == null) 
			return false;
		else {
			// Only non-key fields are copied, so the caller's pid and contact_id stay as they were
			// passed in.
			projectContact.role=foundProjectContact.role;
			projectContact.communication_role=foundProjectContact.communication_role;
			projectContact.type=foundProjectContact.type;
			projectContact.cid=foundProjectContact.cid;
			projectContact.createdBy=foundProjectContact.createdBy;
			projectContact.createdDate=foundProjectContact.createdDate;
			return true;
		}
	}

	/**
	 * Updates data in database from the bound record matching the key fields.
	 * @throws DataAccessException
	**/
	@Override
	public int update(ProjectContact projectContact) throws DataAccessException { 
		// pid and contact_id appear in SET and again in WHERE, bound from the same fields, so this
		// rewrites the key to its current value and cannot move a link to another key. It returns
		// 0 when no row matches.
		return jdbcTemplate.update("UPDATE ProjectContact SET pid=? , contact_id=? , role=? , communication_role=? , type=? "+ 
			", cid=? , createdBy=? , createdDate=?  WHERE pid=?  AND contact_id=? ",new Object [] {projectContact.pid, 
				projectContact.contact_id, projectContact.role, projectContact.communication_role, projectContact.type, 
				projectContact.cid, projectContact.createdBy, projectContact.createdDate, projectContact.pid, 
				projectContact.contact_id});
	}

	/**
	 * Deletes data in database matching the key fields of the bound record.
	 * @throws DataAccessException
	**/
	@Override
	public int remove(ProjectContact projectContact) throws DataAccessException { 
		return jdbcTemplate.update("DELETE FROM ProjectContact WHERE pid=? AND contact_id=?",new Object [] {projectContact.pid, 
			projectContact.contact_id});
	}

	/**
	 * Deletes data in database matching the bound primary key parameters.
	 * @throws DataAccessException
	**/
	@Override
	public int removeByKey(String pid, String contact_id) throws DataAccessException { 
		// Same statement as remove, but takes the key values directly instead of reading them from
		// a record.
		return jdbcTemplate.update("DELETE FROM ProjectContact WHERE pid=? AND contact_id=?",new Object [] {pid, 
			contact_id});
	}

	/**
	 * Returns a number of database records matching the bound primary key parameters.
	 * @throws DataAccessException
	 * @return 0 or 1 depending on whether data exists in database or not.
	**/
	@Override
	public int existsByKey(String pid, String contact_id) throws DataAccessException { 
		// COUNT(*) always yields exactly one row, so queryForObject returns 0 for a missing key
		// instead of throwing.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ProjectContact WHERE pid=? AND contact_id=?",
			Integer.class,new Object [] {pid, contact_id});
	}

	/**
	 * Returns all ProjectContact objects from database.
	 * @throws DataAccessException
	 * @return List of all ProjectContact objects
	**/
	@Override
	public List<ProjectContact> selectAll() throws DataAccessException { 
		// Has no filter and loads the whole table into one list; an empty table gives an empty
		// list.
		return jdbcTemplate.query("SELECT pid, contact_id, role, communication_role, type, cid, createdBy, createdDate FROM ProjectContact",
			MAPPER_ProjectContact);
	}

	/**
	 * Returns the found object matching the bound parameters, otherwise null.
	 * @throws DataAccessException
	 * @return The found ProjectContact object or null.
	 */
	@Override
	public ProjectContact findByPK(String pid, String contact_id) throws DataAccessException { 
		// Runs the same query as select but returns a new object instead of filling the caller's.
		List<ProjectContact> list=jdbcTemplate.query("SELECT pid,contact_id,role,communication_role,type,cid," +
			"createdBy,createdDate FROM ProjectContact WHERE pid=? AND contact_id=?",MAPPER_ProjectContact,new Object [] {pid, 
				contact_id});
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Returns the found objects matching the bound parameters
	 * @throws DataAccessException
	 * @return The found ProjectContact list 
	 */
	@Override
	public List<ProjectContact> findByPid(String pid) throws DataAccessException { 
		// Returns every link of the project, or an empty list when none exist.
		return jdbcTemplate.query("SELECT pid,contact_id,role,communication_role,type,cid," +
			"createdBy,createdDate FROM ProjectContact WHERE pid=?",MAPPER_ProjectContact,
			new Object [] {pid});
	}

	/**
	 * Returns a new ProjectContact object '{@link ProjectContact}' filled with the bound parameters and inserted into database.
	 * @throws DataAccessException
	 * @return The constructed ProjectContact object or returned null if Object could not be inserted into database
	 **/
	@Override
	public ProjectContact create(String pid, String contact_id, String role, String communication_role, String type, 
			String cid, String createdBy, Timestamp createdDate) throws DataAccessException { 
		ProjectContact projectContact=new ProjectContact();
		projectContact.pid=pid;
		projectContact.contact_id=contact_id;
		projectContact.role=role;
		projectContact.communication_role=communication_role;
		projectContact.type=type;
		projectContact.cid=cid;
		projectContact.createdBy=createdBy;
		projectContact.createdDate=createdDate;
		// Returns null when insert reports a count other than 1; database errors are not caught
		// here and reach the caller as DataAccessException.
		return 1 == insert(projectContact)  ? projectContact : null ;
	}

	/**
	 * Returns a new ProjectContact object '{@link ProjectContact}' identified by the bound parameters and inserted into database.
	 * @throws DataAccessException
	 * @return The constructed ProjectContact object or returned null if Object could not be inserted into database
	 **/
	@Override
	public ProjectContact create(String pid, String contact_id) throws DataAccessException { 
		ProjectContact projectContact=new ProjectContact();
		projectContact.pid=pid;
		projectContact.contact_id=contact_id;
		// Only the key is set; all other columns are inserted with whatever a new ProjectContact
		// holds in those fields.
		return 1 == insert(projectContact)  ? projectContact : null ;
	}
    
    /**
     * Reads 47 columns by position. birthday and effective_date are read as dates, while created,
     * modified and accessed are read as timestamps. Both getContacts4Project queries list the c.*
     * columns in this exact order, so adding or moving a column means editing the mapper and both
     * SQL strings.
     */
    static public final RowMapper<ContactPerson> MAPPER_ContactPerson = new RowMapper<ContactPerson>(){
        @Override
        public ContactPerson mapRow(ResultSet resultSet,int i) throws SQLException {
            final ContactPerson obj=new ContactPerson();
            obj.id=resultSet.getString(1);
            obj.uid=resultSet.getString(2);
            obj.cid=resultSet.getString(3);
            obj.last_name=resultSet.getString(4);
            obj.first_name=resultSet.getString(5);
            obj.middle_name=resultSet.getString(6);
            obj.preferred_name=resultSet.getString(7);
            obj.alt_names=resultSet.getString(8);
            obj.salutation=resultSet.getString(9);
            obj.suffix=resultSet.getString(10);
            obj.gender=resultSet.getString(11);
            obj.birthday=resultSet.getDate(12);
            obj.marriage_status=resultSet.getString(13);
            obj.email=resultSet.getString(14);
            obj.alt_email=resultSet.getString(15);
            obj.phone_number_3=resultSet.getString(16);
            obj.phone_number_2=resultSet.getString(17);
            obj.phone_number_1=resultSet.getString(18);
            obj.fax=resultSet.getString(19);
            obj.address=resultSet.getString(20);
            obj.county=resultSet.getString(21);
            obj.city=resultSet.getString(22);
            obj.state=resultSet.getString(23);
            obj.country=resultSet.getString(24);
            obj.zipcode=resultSet.getString(25);
            obj.company=resultSet.getString(26);
            obj.job_title=resultSet.getString(27);
            obj.web_page=resultSet.getString(28);
            obj.notes=resultSet.getString(29);
            obj.lang=resultSet.getString(30);
            obj.member_id=resultSet.getString(31);
            obj.member_type=resultSet.getString(32);
            obj.createdBy=resultSet.getString(33);
            obj.created=resultSet.getTimestamp(34);
            obj.modifiedBy=resultSet.getString(35);
            obj.modified=resultSet.getTimestamp(36);
            obj.accessed=resultSet.getTimestamp(37);
            obj.effective_date=resultSet.getDate(38);
            obj.refs=resultSet.getString(39);
            obj.type=resultSet.getString(40);
            obj.status=resultSet.getString(41);
            obj.proxy=resultSet.getString(42);
            obj.tags=resultSet.getString(43);
            obj.img=resultSet.getString(44);
            obj.critical_notes=resultSet.getString(45);
            obj.workflows=resultSet.getString(46);
            obj.attrs=resultSet.getString(47);
            return obj;
        }};
	/**
	 * Reads the eight ProjectContact columns by position. It is shared by select, selectAll,
	 * findByPK and findByPid, whose SELECT lists all use this order.
	 */
	static public final RowMapper<ProjectContact> MAPPER_ProjectContact = new RowMapper<ProjectContact>() {
		 
		@Override
		public ProjectContact mapRow(final ResultSet resultSet, final int rowNum) throws SQLException {
			 
			final ProjectContact projectContact = new ProjectContact();
			projectContact.pid = resultSet.getString(1);
			projectContact.contact_id = resultSet.getString(2);
			projectContact.role = resultSet.getString(3);
			projectContact.communication_role = resultSet.getString(4);
			projectContact.type = resultSet.getString(5);
			projectContact.cid = resultSet.getString(6);
			projectContact.createdBy = resultSet.getString(7);
			projectContact.createdDate = resultSet.getTimestamp(8);
			return projectContact;
		} 
	};
	
	@Override
	public List<ContactPerson> getContacts4Project(String pid) throws DataAccessException {
		// Joins each link of the project to its ContactPerson by c.id = contact_id, producing one
		// result per matching link. pid is passed as a varargs bind value.
		return jdbcTemplate.query("SELECT c.id, c.uid, c.cid, c.last_name, c.first_name, c.middle_name, c.preferred_name, c.alt_names, c.salutation, c.suffix, c.gender, c.birthday, c.marriage_status, c.email, c.alt_email, c.phone_number_3, c.phone_number_2, c.phone_number_1, c.fax, c.address, c.county, c.city, c.state, c.country, c.zipcode, c.company, c.job_title, c.web_page, c.notes, c.lang, c.member_id, c.member_type, c.createdBy, c.created, c.modifiedBy, c.modified, c.accessed, c.effective_date, c.refs, c.type, c.status, c.proxy, c.tags, c.img, c.critical_notes, c.workflows, c.attrs FROM ContactPerson c JOIN ProjectContact p ON c.id=p.contact_id WHERE p.pid=?",MAPPER_ContactPerson,pid);
	}
	
	@Override
	public List<ContactPerson> getContacts4ProjectRole(String pid, String role) throws DataAccessException {
		// Same join as getContacts4Project, further limited to links whose role equals the given
		// role.
		return jdbcTemplate.query("SELECT c.id, c.uid, c.cid, c.last_name, c.first_name, c.middle_name, c.preferred_name, c.alt_names, c.salutation, c.suffix, c.gender, c.birthday, c.marriage_status, c.email, c.alt_email, c.phone_number_3, c.phone_number_2, c.phone_number_1, c.fax, c.address, c.county, c.city, c.state, c.country, c.zipcode, c.company, c.job_title, c.web_page, c.notes, c.lang, c.member_id, c.member_type, c.createdBy, c.created, c.modifiedBy, c.modified, c.accessed, c.effective_date, c.refs, c.type, c.status, c.proxy, c.tags, c.img, c.critical_notes, c.workflows, c.attrs FROM ContactPerson c JOIN ProjectContact p ON c.id=p.contact_id WHERE p.pid=? AND p.role=?",MAPPER_ContactPerson,pid,role);
	}
    
    @Override
    public int removeByPid(String pid) throws DataAccessException {
        // Deletes every link of the project and returns how many were removed.
        return jdbcTemplate.update(" DELETE FROM ProjectContact  WHERE pid=?" , pid);
    }

	/**
	 * Deletes the contacts of the project whose ids are not in the given SQL list fragment.
	 */
	@Override
	public int removeByPidNotContacts(String pid, String contactIds) throws DataAccessException {
		// contactIds is text such as 'a','b''c', d. Parsing it yields [a, b'c, d], and each id is
		// then bound as its own parameter rather than placed into the SQL text. Malformed text
		// throws before anything is deleted.
		List<String> ids=parseIdList(contactIds);
		if (ids.isEmpty())
			return removeByPid(pid);
		// Builds one placeholder per id, for example ?,?,? for three ids. args starts with pid so
		// that the first bind value matches the WHERE pid=? placeholder.
		StringBuilder placeholders=new StringBuilder();
		List<Object> args=new ArrayList<Object>();
		args.add(pid);
		for (String id : ids) {
			if (placeholders.length() > 0)
				placeholders.append(',');
			placeholders.append('?');
			args.add(id);
		}
		// An empty list removes every contact of the project above, so the list here is never
		// empty.
		String sql=" DELETE FROM ProjectContact  WHERE pid=?"+" AND contact_id " +
				"NOT IN ( "+placeholders+")";
        return jdbcTemplate.update(sql , args.toArray());
	}

	/**
	 * Splits a comma-separated list into ids. Items are either quoted, with '' standing for one
	 * quote, or bare, running up to the next comma or whitespace. Whitespace around items is
	 * skipped. Null or blank input gives an empty list. Every other malformed form throws
	 * InvalidDataAccessApiUsageException.
	 */
	private static List<String> parseIdList(String list) {
		List<String> ids=new ArrayList<String>();
		if (list == null)
			return ids;
		int n=list.length();
		int i=0;
		while (true) {
			while (i < n && Character.isWhitespace(list.charAt(i))) i++;
			// Reaching the end with no ids means the input was blank. Reaching it with ids already
			// collected can only happen right after a comma, so a trailing comma as in "a,"
			// throws.
			if (i >= n) {
				if (!ids.isEmpty())
					throw new InvalidDataAccessApiUsageException("Malformed id list: " + list);
				break;
			}
			// Quoted item: the quotes are dropped, so '' (two quotes with nothing between) yields
			// an empty-string id.
			if (list.charAt(i) == '\'') {
				StringBuilder sb=new StringBuilder();
				i++;
				while (true) {
					// An opening quote with no closing quote, as in 'abc, throws.
					if (i >= n)
						throw new InvalidDataAccessApiUsageException("Malformed id list: " + list);
					char c=list.charAt(i);
					if (c == '\'') {
						// A doubled quote inside a quoted item is one literal quote, so 'O''Neil'
						// becomes O'Neil.
						if (i + 1 < n && list.charAt(i + 1) == '\'') {
							sb.append('\'');
							i+=2;
						} else {
							i++;
							break;
						}
					} else {
						sb.append(c);
						i++;
					}
				}
				ids.add(sb.toString());
			} else {
				// A bare item keeps any quote characters inside it literally, so a'b stays a'b.
				int start=i;
				while (i < n && list.charAt(i) != ',' && !Character.isWhitespace(list.charAt(i))) i++;
				// An empty item, as in ",a" or "a,,b", throws.
				if (i == start)
					throw new InvalidDataAccessApiUsageException("Malformed id list: " + list);
				ids.add(list.substring(start, i));
			}
			while (i < n && Character.isWhitespace(list.charAt(i))) i++;
			if (i >= n)
				break;
			// Anything other than a comma after an item throws; for example "a b" or "'a'b".
			if (list.charAt(i) != ',')
				throw new InvalidDataAccessApiUsageException("Malformed id list: " + list);
			i++;
		}
		return ids;
	}
	
	@Override
	public int updateRole(ProjectContact obj) throws DataAccessException { 
        // Changes only role for the given key and returns 0 when no such link exists.
        return jdbcTemplate.update("UPDATE ProjectContact SET role=? WHERE pid=? AND contact_id=?",new Object[]{obj.role,obj.pid,obj.contact_id});
    }
    @Override
    public int updateCommunication_role(ProjectContact obj) throws DataAccessException { 
        // Changes only communication_role for the given key; the other columns stay untouched.
        return jdbcTemplate.update("UPDATE ProjectContact SET communication_role=? WHERE pid=? AND contact_id=?",new Object[]{obj.communication_role,obj.pid,obj.contact_id});
    }
	
	
}
