/*
 * Maps the ContactPerson table to and from ContactPerson objects through Spring JDBC. It offers
 * insert, update and delete by id, single-row and list lookups on column combinations, paged
 * searches and counts scoped to a cid, joins through workflow and referral tables, and
 * single-column updates. Every method runs its SQL through the one injected JdbcTemplate. Rows
 * come back through the static positional RowMappers at the bottom, so each SELECT must list its
 * columns in the order the mapper reads them. Single-row finders take the first element of a query
 * list and return null when nothing matches; the queryForObject methods instead throw on an empty
 * result.
 */
package jalvilia.components;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import mm.util.v.SI;
import mm.util.v.SSS;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Repository;

/**
 * Registered as a Spring repository bean, so callers reach it through the ContactPersonDAO
 * interface and any database failure reaches them as an unchecked DataAccessException.
 */
@Repository
public class JdbcContactPersonDAO implements ContactPersonDAO {
	/**
	 * Set by Spring field injection after construction; all SQL in this class, including the
	 * static mappers' queries, is executed through this template.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * Binds the 47 fields in exactly the order of the column list, so adding a column means
	 * changing both lists at the same position. Returns the affected row count, which the create
	 * methods compare with 1; a database error is thrown as DataAccessException rather than
	 * returned as 0.
	 */
	public int insert(ContactPerson contact)throws DataAccessException{
		return jdbcTemplate.update("INSERT INTO ContactPerson (id,uid,cid,last_name,first_name,middle_name,preferred_name,alt_names,salutation,suffix,gender,birthday,marriage_status,email,alt_email,phone_number_3,phone_number_2,phone_number_1,fax,address,county,city,state,country,zipcode,company,job_title,web_page,notes,lang,member_id,member_type,createdBy,created,modifiedBy,modified,accessed,effective_date,refs,type,status,proxy,tags,img,critical_notes,workflows,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
		contact.id,contact.uid,contact.cid,contact.last_name,contact.first_name,contact.middle_name,contact.preferred_name,contact.alt_names,contact.salutation,contact.suffix,contact.gender,contact.birthday,contact.marriage_status,contact.email,contact.alt_email,contact.phone_number_3,contact.phone_number_2,contact.phone_number_1,contact.fax,contact.address,contact.county,contact.city,contact.state,contact.country,contact.zipcode,contact.company,contact.job_title,contact.web_page,contact.notes,contact.lang,contact.member_id,contact.member_type,contact.createdBy,contact.created,contact.modifiedBy,contact.modified,contact.accessed,contact.effective_date,contact.refs,contact.type,contact.status,contact.proxy,contact.tags,contact.img,contact.critical_notes,contact.workflows,contact.attrs);
	}

	/**
	 * Loads the row whose id equals contact.id and copies every other column into the passed
	 * object in place, returning false and leaving the object untouched when no row exists.
	 */
	public boolean select(ContactPerson contact)throws DataAccessException{
		 List<ContactPerson> list = jdbcTemplate.query("SELECT id,uid,cid,last_name,first_name,middle_name,preferred_name,alt_names,salutation,suffix,gender,birthday,marriage_status,email,alt_email,phone_number_3,phone_number_2,phone_number_1,fax,address,county,city,state,country,zipcode,company,job_title,web_page,notes,lang,member_id,member_type,createdBy,created,modifiedBy,modified,accessed,effective_date,refs,type,status,proxy,tags,img,critical_notes,workflows,attrs FROM ContactPerson WHERE id=?", MAPPER_ContactPerson, contact.id);
		 // Querying into a list instead of using queryForObject avoids Spring's empty-result
		 // exception, so a missing id becomes a plain false.
		 ContactPerson bean = list.isEmpty()?null : list.get(0);
		 if(bean==null) return false;
		// id is not copied because the row was found by it and already equals contact.id.
		contact.uid = bean.uid;
		contact.cid = bean.cid;
		contact.last_name = bean.last_name;
		contact.first_name = bean.first_name;
		contact.middle_name = bean.middle_name;
		contact.preferred_name = bean.preferred_name;
		contact.alt_names = bean.alt_names;
		contact.salutation = bean.salutation;
		contact.suffix = bean.suffix;
		contact.gender = bean.gender;
		contact.birthday = bean.birthday;
		contact.marriage_status = bean.marriage_status;
		contact.email = bean.email;
		contact.alt_email = bean.alt_email;
		contact.phone_number_3 = bean.phone_number_3;
		contact.phone_number_2 = bean.phone_number_2;
		contact.phone_number_1 = bean.phone_number_1;
		contact.fax = bean.fax;
		contact.address = bean.address;
		contact.county = bean.county;
		contact.city = bean.city;
		contact.state = bean.state;
		contact.country = bean.country;
		contact.zipcode = bean.zipcode;
		contact.company = bean.company;
		contact.job_title = bean.job_title;
		contact.web_page = bean.web_page;
		contact.notes = bean.notes;
		contact.lang = bean.lang;
		contact.member_id = bean.member_id;
		contact.member_type = bean.member_type;
		contact.createdBy = bean.createdBy;
		contact.created = bean.created;
		contact.modifiedBy = bean.modifiedBy;
		contact.modified = bean.modified;
		contact.accessed = bean.accessed;
		contact.effective_date = bean.effective_date;
		contact.refs = bean.refs;
		contact.type = bean.type;
		contact.status = bean.status;
		contact.proxy = bean.proxy;
		contact.tags = bean.tags;
		contact.img = bean.img;
		contact.critical_notes = bean.critical_notes;
		contact.workflows = bean.workflows;
		contact.attrs = bean.attrs;
		return true;
	}

	/**
	 * Writes all 47 columns of the row matching contact.id; the SET list binds contact.id first
	 * and the WHERE clause binds it again last, so 48 values are passed and the key itself is
	 * rewritten to the same value. Returns 0 when no row has that id.
	 */
	public int update(ContactPerson contact)throws DataAccessException{
		return jdbcTemplate.update("UPDATE ContactPerson SET id=? , uid=? , cid=? , last_name=? , first_name=? , middle_name=? , preferred_name=? , alt_names=? , salutation=? , suffix=? , gender=? , birthday=? , marriage_status=? , email=? , alt_email=? , phone_number_3=? , phone_number_2=? , phone_number_1=? , fax=? , address=? , county=? , city=? , state=? , country=? , zipcode=? , company=? , job_title=? , web_page=? , notes=? , lang=? , member_id=? , member_type=? , createdBy=? , created=? , modifiedBy=? , modified=? , accessed=? , effective_date=? , refs=? , type=? , status=? , proxy=? , tags=? , img=? , critical_notes=? , workflows=? , attrs=?  WHERE id=? ", contact.id,contact.uid,contact.cid,contact.last_name,contact.first_name,contact.middle_name,contact.preferred_name,contact.alt_names,contact.salutation,contact.suffix,contact.gender,contact.birthday,contact.marriage_status,contact.email,contact.alt_email,contact.phone_number_3,contact.phone_number_2,contact.phone_number_1,contact.fax,contact.address,contact.county,contact.city,contact.state,contact.country,contact.zipcode,contact.company,contact.job_title,contact.web_page,contact.notes,contact.lang,contact.member_id,contact.member_type,contact.createdBy,contact.created,contact.modifiedBy,contact.modified,contact.accessed,contact.effective_date,contact.refs,contact.type,contact.status,contact.proxy,contact.tags,contact.img,contact.critical_notes,contact.workflows,contact.attrs,contact.id);
	}

	/**
	 * Deletes by contact.id only; the other fields of the object are ignored.
	 */
	public int remove(ContactPerson contact)throws DataAccessException{
		return jdbcTemplate.update("DELETE FROM ContactPerson WHERE id=?", contact.id);
	}

		/**
		 * Same delete as remove(ContactPerson) but takes the bare id, returning 0 or 1 for a key
		 * column.
		 */
		public int removeByKey(String id)throws DataAccessException{
		return jdbcTemplate.update("DELETE FROM ContactPerson WHERE id=?", id);
	}

	/**
	 * Returns the row count, not a boolean: 0 when the id is absent. COUNT(*) always yields one
	 * row, so queryForObject does not hit its empty-result case here.
	 */
	public int existsByKey(String id)throws DataAccessException{
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM ContactPerson WHERE id=?", Integer.class, id);
	}

	
	/**
	 * Loads the whole table through MAPPER_ContactPerson with no paging, so the list grows with
	 * the table.
	 */
	public List<ContactPerson> selectAll() throws DataAccessException{
			return jdbcTemplate.query("SELECT id, uid, cid, last_name, first_name, middle_name, preferred_name, alt_names, salutation, suffix, gender, birthday, marriage_status, email, alt_email, phone_number_3, phone_number_2, phone_number_1, fax, address, county, city, state, country, zipcode, company, job_title, web_page, notes, lang, member_id, member_type, createdBy, created, modifiedBy, modified, accessed, effective_date, refs, type, status, proxy, tags, img, critical_notes, workflows, attrs FROM ContactPerson", MAPPER_ContactPerson);	}

			/**
			 * Returns the row with this id, or null when there is none.
			 */
			public ContactPerson findByPK(String id) throws DataAccessException{
		List<ContactPerson> list = jdbcTemplate.query("SELECT id,uid,cid,last_name,first_name,middle_name,preferred_name,alt_names,salutation,suffix,gender,birthday,marriage_status,email,alt_email,phone_number_3,phone_number_2,phone_number_1,fax,address,county,city,state,country,zipcode,company,job_title,web_page,notes,lang,member_id,member_type,createdBy,created,modifiedBy,modified,accessed,effective_date,refs,type,status,proxy,tags,img,critical_notes,workflows,attrs FROM ContactPerson WHERE id=?", MAPPER_ContactPerson, id);
		return list.isEmpty()?null : list.get(0);
	}

	/**
	 * Only the first matching row is returned when several rows share the uid and cid pair; null
	 * when none match.
	 */
	public ContactPerson findByPKUidCid(String uid,String cid) throws DataAccessException{
		List<ContactPerson> list = jdbcTemplate.query("SELECT id,uid,cid,last_name,first_name,middle_name,preferred_name,alt_names,salutation,suffix,gender,birthday,marriage_status,email,alt_email,phone_number_3,phone_number_2,phone_number_1,fax,address,county,city,state,country,zipcode,company,job_title,web_page,notes,lang,member_id,member_type,createdBy,created,modifiedBy,modified,accessed,effective_date,refs,type,status,proxy,tags,img,critical_notes,workflows,attrs FROM ContactPerson WHERE uid=? AND cid=?", MAPPER_ContactPerson, uid,cid);
		return list.isEmpty()?null : list.get(0);
	}

	/**
	 * Equality filters, so a null argument matches nothing, since column = NULL is never true in
	 * SQL.
	 */
	public List<ContactPerson> findByCidMember(String cid,String member_id) throws DataAccessException{
		return jdbcTemplate.query("SELECT id,uid,cid,last_name,first_name,middle_name,preferred_name,alt_names,salutation,suffix,gender,birthday,marriage_status,email,alt_email,phone_number_3,phone_number_2,phone_number_1,fax,address,county,city,state,country,zipcode,company,job_title,web_page,notes,lang,member_id,member_type,createdBy,created,modifiedBy,modified,accessed,effective_date,refs,type,status,proxy,tags,img,critical_notes,workflows,attrs FROM ContactPerson WHERE cid=? AND member_id=?", MAPPER_ContactPerson, cid,member_id);
	}

	public List<ContactPerson> findByCid(String cid) throws DataAccessException{
		return jdbcTemplate.query("SELECT id,uid,cid,last_name,first_name,middle_name,preferred_name,alt_names,salutation,suffix,gender,birthday,marriage_status,email,alt_email,phone_number_3,phone_number_2,phone_number_1,fax,address,county,city,state,country,zipcode,company,job_title,web_page,notes,lang,member_id,member_type,createdBy,created,modifiedBy,modified,accessed,effective_date,refs,type,status,proxy,tags,img,critical_notes,workflows,attrs FROM ContactPerson WHERE cid=?", MAPPER_ContactPerson, cid);
	}

	public List<ContactPerson> findByUid(String uid) throws DataAccessException{
		return jdbcTemplate.query("SELECT id,uid,cid,last_name,first_name,middle_name,preferred_name,alt_names,salutation,suffix,gender,birthday,marriage_status,email,alt_email,phone_number_3,phone_number_2,phone_number_1,fax,address,county,city,state,country,zipcode,company,job_title,web_page,notes,lang,member_id,member_type,createdBy,created,modifiedBy,modified,accessed,effective_date,refs,type,status,proxy,tags,img,critical_notes,workflows,attrs FROM ContactPerson WHERE uid=?", MAPPER_ContactPerson, uid);
	}

	/**
	 * Matches first name, last name and cid exactly, case as the database's collation decides; an
	 * empty list is returned when no contact matches.
	 */
	public List<ContactPerson> findByName(String first_name,String last_name,String cid) throws DataAccessException{
		return jdbcTemplate.query("SELECT id,uid,cid,last_name,first_name,middle_name,preferred_name,alt_names,salutation,suffix,gender,birthday,marriage_status,email,alt_email,phone_number_3,phone_number_2,phone_number_1,fax,address,county,city,state,country,zipcode,company,job_title,web_page,notes,lang,member_id,member_type,createdBy,created,modifiedBy,modified,accessed,effective_date,refs,type,status,proxy,tags,img,critical_notes,workflows,attrs FROM ContactPerson WHERE first_name=? AND last_name=? AND cid=?", MAPPER_ContactPerson, first_name,last_name,cid);
	}

	/**
	 * Adds email equality to the findByName filter; all four values must match.
	 */
	public List<ContactPerson> findByNameEmail(String first_name,String last_name,String email,String cid) throws DataAccessException{
		return jdbcTemplate.query("SELECT id,uid,cid,last_name,first_name,middle_name,preferred_name,alt_names,salutation,suffix,gender,birthday,marriage_status,email,alt_email,phone_number_3,phone_number_2,phone_number_1,fax,address,county,city,state,country,zipcode,company,job_title,web_page,notes,lang,member_id,member_type,createdBy,created,modifiedBy,modified,accessed,effective_date,refs,type,status,proxy,tags,img,critical_notes,workflows,attrs FROM ContactPerson WHERE first_name=? AND last_name=? AND email=? AND cid=?", MAPPER_ContactPerson, first_name,last_name,email,cid);
	}

	public List<ContactPerson> findByEmail(String email,String cid) throws DataAccessException{
		return jdbcTemplate.query("SELECT id,uid,cid,last_name,first_name,middle_name,preferred_name,alt_names,salutation,suffix,gender,birthday,marriage_status,email,alt_email,phone_number_3,phone_number_2,phone_number_1,fax,address,county,city,state,country,zipcode,company,job_title,web_page,notes,lang,member_id,member_type,createdBy,created,modifiedBy,modified,accessed,effective_date,refs,type,status,proxy,tags,img,critical_notes,workflows,attrs FROM ContactPerson WHERE email=? AND cid=?", MAPPER_ContactPerson, email,cid);
	}

	/**
	 * Runs the findByEmail query but keeps only its first row, or null, for callers expecting at
	 * most one contact per email within a cid.
	 */
	public ContactPerson findByPKEmail(String email,String cid) throws DataAccessException{
		List<ContactPerson> list = jdbcTemplate.query("SELECT id,uid,cid,last_name,first_name,middle_name,preferred_name,alt_names,salutation,suffix,gender,birthday,marriage_status,email,alt_email,phone_number_3,phone_number_2,phone_number_1,fax,address,county,city,state,country,zipcode,company,job_title,web_page,notes,lang,member_id,member_type,createdBy,created,modifiedBy,modified,accessed,effective_date,refs,type,status,proxy,tags,img,critical_notes,workflows,attrs FROM ContactPerson WHERE email=? AND cid=?", MAPPER_ContactPerson, email,cid);
		return list.isEmpty()?null : list.get(0);
	}

	/**
	 * Filters on all three columns by equality; pass the exact stored proxy and type values.
	 */
	public List<ContactPerson> findByCidProxyType(String cid,String proxy,String type) throws DataAccessException{
		return jdbcTemplate.query("SELECT id,uid,cid,last_name,first_name,middle_name,preferred_name,alt_names,salutation,suffix,gender,birthday,marriage_status,email,alt_email,phone_number_3,phone_number_2,phone_number_1,fax,address,county,city,state,country,zipcode,company,job_title,web_page,notes,lang,member_id,member_type,createdBy,created,modifiedBy,modified,accessed,effective_date,refs,type,status,proxy,tags,img,critical_notes,workflows,attrs FROM ContactPerson WHERE cid=? AND proxy=? AND type=?", MAPPER_ContactPerson, cid,proxy,type);
	}

	/**
	 * Returns the first contact in the cid whose refs column equals the given value, or null.
	 */
	public ContactPerson findByPKRefs(String cid,String refs) throws DataAccessException{
		List<ContactPerson> list = jdbcTemplate.query("SELECT id,uid,cid,last_name,first_name,middle_name,preferred_name,alt_names,salutation,suffix,gender,birthday,marriage_status,email,alt_email,phone_number_3,phone_number_2,phone_number_1,fax,address,county,city,state,country,zipcode,company,job_title,web_page,notes,lang,member_id,member_type,createdBy,created,modifiedBy,modified,accessed,effective_date,refs,type,status,proxy,tags,img,critical_notes,workflows,attrs FROM ContactPerson WHERE cid=? AND refs=?", MAPPER_ContactPerson, cid,refs);
		return list.isEmpty()?null : list.get(0);
	}

	/**
	 * Builds a ContactPerson from the 47 arguments, which follow the table's column order, then
	 * inserts it.
	 */
	public ContactPerson create(String id, String uid, String cid, String last_name, String first_name, String middle_name, String preferred_name, String alt_names, String salutation, String suffix, String gender, java.sql.Date birthday, String marriage_status, String email, String alt_email, String phone_number_3, String phone_number_2, String phone_number_1, String fax, String address, String county, String city, String state, String country, String zipcode, String company, String job_title, String web_page, String notes, String lang, String member_id, String member_type, String createdBy, java.sql.Timestamp created, String modifiedBy, java.sql.Timestamp modified, java.sql.Timestamp accessed, java.sql.Date effective_date, String refs, String type, String status, String proxy, String tags, String img, String critical_notes, String workflows, String attrs) throws DataAccessException{
		     ContactPerson contact = new ContactPerson();
		     contact.id=id;
		     contact.uid=uid;
		     contact.cid=cid;
		     contact.last_name=last_name;
		     contact.first_name=first_name;
		     contact.middle_name=middle_name;
		     contact.preferred_name=preferred_name;
		     contact.alt_names=alt_names;
		     contact.salutation=salutation;
		     contact.suffix=suffix;
		     contact.gender=gender;
		     contact.birthday=birthday;
		     contact.marriage_status=marriage_status;
		     contact.email=email;
		     contact.alt_email=alt_email;
		     contact.phone_number_3=phone_number_3;
		     contact.phone_number_2=phone_number_2;
		     contact.phone_number_1=phone_number_1;
		     contact.fax=fax;
		     contact.address=address;
		     contact.county=county;
		     contact.city=city;
		     contact.state=state;
		     contact.country=country;
		     contact.zipcode=zipcode;
		     contact.company=company;
		     contact.job_title=job_title;
		     contact.web_page=web_page;
		     contact.notes=notes;
		     contact.lang=lang;
		     contact.member_id=member_id;
		     contact.member_type=member_type;
		     contact.createdBy=createdBy;
		     contact.created=created;
		     contact.modifiedBy=modifiedBy;
		     contact.modified=modified;
		     contact.accessed=accessed;
		     contact.effective_date=effective_date;
		     contact.refs=refs;
		     contact.type=type;
		     contact.status=status;
		     contact.proxy=proxy;
		     contact.tags=tags;
		     contact.img=img;
		     contact.critical_notes=critical_notes;
		     contact.workflows=workflows;
		     contact.attrs=attrs;
		     // Returns the new object only when exactly one row was inserted, otherwise null;
		     // insert errors propagate as DataAccessException instead.
		     return (1==insert(contact))? contact : null;
		}

	/**
	 * Inserts a row with only the id set; every other column receives whatever default the new
	 * ContactPerson object holds.
	 */
	public ContactPerson create(String id) throws DataAccessException{
		     ContactPerson contact = new ContactPerson();
		     contact.id=id;
		     return (1==insert(contact))? contact : null;
		}

		

	
	/**
	 * Selects just three columns, which MAPPER_SSS places by position: s1 gets id, s2 last_name,
	 * s3 first_name.
	 */
	public List<SSS> getContacts(final String cid) throws DataAccessException{
		return jdbcTemplate.query("SELECT id, last_name, first_name FROM ContactPerson "+
		 " WHERE cid=?", MAPPER_SSS,cid);
	}

	/**
	 * name is bound unchanged to both LIKE tests, so the caller supplies wildcards, e.g. "Sm%"
	 * finds contacts whose first or last name starts with Sm. With limit 20 and offset 40 the
	 * third page of 20 rows comes back.
	 */
	public List<ContactPerson> getContactsByName(final String name, final String cid,final int limit, final int offset) throws DataAccessException{
		// SELECT * feeds the positional MAPPER_ContactPerson, which works only while the table's
		// physical column order matches the 47 columns the mapper reads.
		String sql = "SELECT *  "+
		" FROM ContactPerson WHERE cid=? AND (last_name like ? OR first_name like ?) LIMIT ? "+
		" OFFSET ?";
		return jdbcTemplate.query(sql,
		MAPPER_ContactPerson,cid,name,name,limit, offset);
	}

	/**
	 * A row matches when its alt_names equals altNames, or when both its last and first name match
	 * exactly. The bind order is lastName before firstName to follow the placeholders, not the
	 * parameter order.
	 */
	public List<ContactPerson> getContactsByNames(final String altNames, final String firstName,
		final String lastName, final String cid,final int limit, final int offset) throws DataAccessException{
		String sql = "SELECT *  "+
		" FROM ContactPerson WHERE cid=? AND (alt_names = ? OR "+
		" (last_name = ? AND first_name = ?) ) LIMIT ? "+
		" OFFSET ?";
		return jdbcTemplate.query(sql,
		MAPPER_ContactPerson,cid,altNames,lastName,firstName,limit, offset);
	}

	/**
	 * The same pattern is bound three times, so one LIKE string such as "%ann%" is tested against
	 * email, first name and last name; the caller adds the wildcards.
	 */
	public List<ContactPerson> searchContacts(final String pattern, final String cid,
	final int limit, final int offset) throws DataAccessException{
		String sql = "SELECT *  "+
		" FROM ContactPerson WHERE cid=? AND (email  like ? OR first_name like ? "+
			"OR last_name like ?) LIMIT ? "+
		" OFFSET ?";
		return jdbcTemplate.query(sql,
		MAPPER_ContactPerson,cid,pattern,pattern,pattern,limit, offset);
	}

	/**
	 * condition is pasted into the SQL text unbound and must be a valid boolean SQL expression
	 * over ContactPerson columns. The surrounding parentheses keep an OR inside it scoped under
	 * the cid filter: "type='a' OR type='b'" becomes cid=? AND (type='a' OR type='b').
	 */
	public Integer countContactsByCondition(final String condition, final String cid) throws DataAccessException{
		String sql = "SELECT count(*)  "+
		" FROM ContactPerson WHERE cid=? AND ( "+ condition +")";
		List<Integer> list = jdbcTemplate.queryForList(sql,
		Integer.class,cid);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Both time bounds are exclusive: a contact created exactly at createdFrom or createdTo is not
	 * counted. The count is limited to one creator within the cid.
	 */
	public Integer countContactsByCreated(final String cid, final String createdBy,
	 final java.sql.Timestamp createdFrom, final java.sql.Timestamp createdTo) throws DataAccessException{
		String sql = "SELECT count(*)  "+
		" FROM ContactPerson WHERE cid=? AND createdBy=? AND "+
		"created >? AND created < ?";
		List<Integer> list = jdbcTemplate.queryForList(sql,
		Integer.class,cid,createdBy,createdFrom,createdTo);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Overload without createdBy that groups instead. Each returned element carries createdBy in
	 * s1 and its count in i1, with the same exclusive bounds, and creators with no contacts in the
	 * window are absent from the list.
	 */
	public List<SI> countContactsByCreated(final String cid,
	 final java.sql.Timestamp createdFrom, final java.sql.Timestamp createdTo) throws DataAccessException{
		String sql = "SELECT createdBy, count(*)  "+
		" FROM ContactPerson WHERE cid=?  AND "+
		"created >? AND created < ? GROUP BY createdBy";
		return jdbcTemplate.query(sql,
		MAPPER_SI,cid,createdFrom,createdTo);
	}

	/**
	 * Both condition and order are spliced into the SQL as raw text, e.g. condition
	 * "status='open'" and order "last_name ASC". Only cid, limit and offset are bound, so
	 * condition must not contain ? placeholders.
	 */
	public List<ContactPerson> getContactsByCondition(final String condition, final String cid,
	  final int limit, final int offset, final String order) throws DataAccessException{
		String sql = "SELECT *  "+
		" FROM ContactPerson WHERE cid=? AND ( "+ condition +") ORDER BY  "+ order +" LIMIT ? "+
		" OFFSET ?";
		return jdbcTemplate.query(sql,
		MAPPER_ContactPerson,cid,limit, offset);
	}

	/**
	 * Counts contacts joined to ClientReferral on both cid and id where by_id matches a LIKE
	 * pattern the caller supplies, e.g. "u42%". A contact with several matching referral rows is
	 * counted once per row, because count(c.id) counts join rows.
	 */
	public Integer countContactsByReferralPrefix(final String by_id, final String cid) throws DataAccessException{
		String sql = "SELECT count(c.id) "+
		"FROM ContactPerson c JOIN ClientReferral r "+
		"ON c.cid=r.cid AND c.id=r.id "+
		"WHERE r.cid=? AND r.by_id like ?";
		List<Integer> list = jdbcTemplate.queryForList(sql,
		Integer.class,cid,by_id);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Pages through the same join as countContactsByReferralPrefix; order is spliced as raw SQL
	 * and should use the c. or r. prefix, since column names such as cid and id exist in both
	 * tables.
	 */
	public List<ContactPerson> getContactsByReferralPrefix(final String by_id, final String cid,
	 final int limit, final int offset, final String order) throws DataAccessException{
		// Columns are listed explicitly with the c. prefix instead of SELECT *, so that only
		// ContactPerson's 47 columns reach the positional mapper, in its order.
		String sql = "SELECT c.id, c.uid, c.cid, c.last_name, "+
		"c.first_name, c.middle_name, c.preferred_name, c.alt_names, c.salutation, "+
		"c.suffix, c.gender, c.birthday, c.marriage_status, c.email, c.alt_email,"+
		" c.phone_number_3, c.phone_number_2, c.phone_number_1, c.fax, c.address,"+
		" c.county, c.city, c.state, c.country, c.zipcode, c.company, c.job_title, c.web_page,"+
		" c.notes, c.lang, c.member_id, c.member_type, c.createdBy, c.created, c.modifiedBy,"+
		" c.modified, c.accessed, c.effective_date, c.refs, c.type, c.status, c.proxy, c.tags,"+
		" c.img, c.critical_notes, c.workflows, c.attrs"+
		" FROM ContactPerson c JOIN ClientReferral r "+
		"ON c.cid=r.cid AND c.id=r.id "+
		"WHERE r.cid=? AND r.by_id like ? ORDER BY  "+ order +" LIMIT ? "+
		" OFFSET ?";
		return jdbcTemplate.query(sql,
		MAPPER_ContactPerson,cid,by_id,limit, offset);
	}

		/**
		 * count(id) counts rows with a non-null id in the cid; an aggregate without GROUP BY
		 * returns one row, giving 0 for an unknown cid.
		 */
		public Integer countByCid(String cid)throws DataAccessException{
		List<Integer> list = jdbcTemplate.queryForList("SELECT count(id)  "+
			" FROM ContactPerson WHERE cid=?", Integer.class, cid);
		return list.isEmpty()?null : list.get(0);
	}

	/**
	 * Same count keyed by uid, so it spans all cids a uid has contacts in.
	 */
	public Integer countByUid(String uid)throws DataAccessException{
		List<Integer> list = jdbcTemplate.queryForList("SELECT count(id)  "+
			" FROM ContactPerson WHERE uid=?", Integer.class, uid);
		return list.isEmpty()?null : list.get(0);
	}

	/**
	 * Pages the cid's contacts, e.g. limit 50 offset 0 for the first 50; it depends on SELECT *
	 * column order like the other SELECT * queries.
	 */
	public List<ContactPerson> getByCid(final String cid,final int limit,final int offset) throws DataAccessException{
		return jdbcTemplate.query("SELECT *  "+
			" FROM ContactPerson WHERE cid=? LIMIT ?  OFFSET ?",
			MAPPER_ContactPerson,cid,limit,offset);
	}

	/**
	 * One element per distinct type in the cid, with the type in s1 and its row count in i1; rows
	 * with a null type form their own group.
	 */
	public List<SI> getContactCountsByType(final String cid) throws DataAccessException{
		return jdbcTemplate.query("SELECT type, count(id)  "+
			" FROM ContactPerson WHERE cid=? GROUP BY type",
			MAPPER_SI,cid);
	}

	/**
	 * tag is a LIKE pattern over the tags column, so "%vip%" counts contacts whose tags text
	 * contains vip anywhere.
	 */
	public Integer getContactCountsByTag(final String cid, final String tag) throws DataAccessException{
		List<Integer> list = jdbcTemplate.queryForList("SELECT count(id)  "+
			" FROM ContactPerson WHERE cid=? AND tags like ?",
			Integer.class, cid, tag);
		return list.isEmpty()?null : list.get(0);
	}

	/**
	 * Pages across all cids without any filter.
	 */
	public List<ContactPerson> getAll(final int limit,final int offset) throws DataAccessException{
		return jdbcTemplate.query("SELECT *  "+
			" FROM ContactPerson LIMIT ?  OFFSET ?",
			MAPPER_ContactPerson,limit,offset);
	}

		/**
		 * Deletes only when both cid and id match, so an id belonging to another cid is left alone
		 * and 0 is returned.
		 */
		public int remove(final String cid,final String id) throws DataAccessException{
		return jdbcTemplate.update(" DELETE  FROM ContactPerson "+
				 " WHERE cid=? AND id=?", cid,id);
	} 
	/**
	 * Moves the row keyed by old_id to new_id and overwrites its uid, cid and email in one
	 * statement. Returns 0 when old_id does not exist; other columns keep their values.
	 */
	public int set_migrated_IDS(String old_id, String new_id, 
	String uid, String cid, String email) throws DataAccessException{
		return jdbcTemplate.update(" UPDATE ContactPerson set id=?, uid=?, cid=?, email=? "+
				 "WHERE id=?", new_id, uid, cid, email, old_id);
	}

	/**
	 * Returns the first matching id, or null when the cid has no contact for that uid.
	 */
	public String getIdByCidUid(final String cid, final String uid) throws DataAccessException{
		List<String> list = jdbcTemplate.queryForList(
		"SELECT id FROM ContactPerson  "+
			"WHERE cid=? AND uid=?",
			String.class,cid,uid);
		return list.isEmpty()?null : list.get(0);
	}

	/**
	 * Returns companies whose cid appears on any contact with this uid, paged. MAPPER_Company
	 * reads the first 11 columns of Company by position.
	 */
	public List<Company> getCompanies(final String uid,final int limit,final int offset) throws DataAccessException{
		return jdbcTemplate.query("SELECT *  "+
			" FROM Company WHERE cid in (SELECT cid FROM ContactPerson where uid=?)"+
			" LIMIT ?  OFFSET ?",
			MAPPER_Company,uid,limit,offset);
	} 
	/**
	 * Writes a data column that none of the mappers read; get_data_by_id reads it back by id.
	 */
	public int set_data_by_id(String id, String data) throws DataAccessException{
		return jdbcTemplate.update(" UPDATE ContactPerson SET data=? WHERE id=?",data,id);
	} 
	/**
	 * The SQL binds last_name before first_name, opposite to the parameter order, and updates
	 * every row with this uid across all cids.
	 */
	public int set_name_by_uid(String first_name, String last_name, String uid) throws DataAccessException{
		return jdbcTemplate.update(" UPDATE ContactPerson SET last_name=?, first_name=? WHERE uid=?",last_name, first_name, uid);
	} 
	/**
	 * queryForObject throws when no row has this id or when more than one does, instead of
	 * returning null.
	 */
	public String get_data_by_id(String id) throws DataAccessException{
		return jdbcTemplate.queryForObject("SELECT data FROM ContactPerson  "+
			"WHERE id=?",
			String.class,id);
	}

	/**
	 * Also uses queryForObject, so the cid and uid pair must match exactly one row or a
	 * DataAccessException is thrown.
	 */
	public String get_proxy(final String cid, final String uid) throws DataAccessException{
		return jdbcTemplate.queryForObject(
		"SELECT proxy FROM ContactPerson  "+
			"WHERE cid=? AND uid=?",
			String.class,cid,uid);
	}

	/**
	 * Finds workflows with an open step named stepName, meaning closedDate is null, in the cid,
	 * newest step first. The bind order stepName then cid follows the placeholders.
	 */
	public List<ContactWorkflow> getContactWorkflowByStep(final String cid, final String stepName) throws DataAccessException{
		return jdbcTemplate.query("SELECT cw.id, cw.contact_id, cw.workflow, cw.status, "+
		"cw.description, cw.note, cw.vals, cw.cid, cw.createdBy, cw.created "+
		"FROM ContactWorkflow cw JOIN WorkflowStep w "+
		"     ON w.pid = cw.id AND  cw.cid=w.cid "+
		"WHERE w.closedDate IS NULL AND w.sid=? AND cw.cid=? "+
		"ORDER BY w.createdDate DESC", MAPPER_ContactWorkflow,stepName,cid);
	}

	/**
	 * Joins contact, workflow and step to list contacts currently sitting at the open step
	 * stepName. A contact with several open matching steps appears once per step, newest step
	 * first.
	 */
	public List<ContactPerson> getContactPersonByStep(final String cid, final String stepName) throws DataAccessException{
		return jdbcTemplate.query("SELECT d.id, d.uid, d.cid, d.last_name, d.first_name, "+
		"d.middle_name, d.preferred_name, d.alt_names, d.salutation, d.suffix, "+
		"d.gender, d.birthday, d.marriage_status, d.email, d.alt_email, "+
		"d.phone_number_3, d.phone_number_2, d.phone_number_1, d.fax, d.address, "+
		"d.county, d.city, d.state, d.country, d.zipcode, d.company, "+
		"d.job_title, d.web_page, d.notes, d.lang, d.member_id, "+
		"d.member_type, d.createdBy, d.created, d.modifiedBy, d.modified, "+
		"d.accessed, d.effective_date, d.refs, d.type, d.status, "+
		"d.proxy, d.tags, d.img, d.critical_notes, d.workflows, "+
		"d.attrs "+
		"FROM ContactPerson d JOIN ContactWorkflow cw "+
		" ON cw.contact_id = d.id JOIN WorkflowStep w "+
		"     ON w.pid = cw.id AND w.cid=d.cid "+
		"WHERE w.closedDate IS NULL AND w.sid=? AND d.cid=? "+
		"ORDER BY w.createdDate DESC", MAPPER_ContactPerson,stepName,cid);
	}

	/**
	 * Each update method below writes one column of the row keyed by contact.id from the
	 * same-named field and ignores the rest of the object. Each returns 0 when the id is absent.
	 */
	public int updateUid(ContactPerson contact)throws DataAccessException{
return jdbcTemplate.update("UPDATE ContactPerson SET uid=? WHERE id=?",contact.uid,contact.id);
}
public int updateEmail(ContactPerson contact)throws DataAccessException{
return jdbcTemplate.update("UPDATE ContactPerson SET email=? WHERE id=?",contact.email,contact.id);
}
public int updateAlt_email(ContactPerson contact)throws DataAccessException{
return jdbcTemplate.update("UPDATE ContactPerson SET alt_email=? WHERE id=?",contact.alt_email,contact.id);
}
public int updatePhone_number_3(ContactPerson contact)throws DataAccessException{
return jdbcTemplate.update("UPDATE ContactPerson SET phone_number_3=? WHERE id=?",contact.phone_number_3,contact.id);
}
public int updatePhone_number_2(ContactPerson contact)throws DataAccessException{
return jdbcTemplate.update("UPDATE ContactPerson SET phone_number_2=? WHERE id=?",contact.phone_number_2,contact.id);
}
public int updatePhone_number_1(ContactPerson contact)throws DataAccessException{
return jdbcTemplate.update("UPDATE ContactPerson SET phone_number_1=? WHERE id=?",contact.phone_number_1,contact.id);
}
public int updateFax(ContactPerson contact)throws DataAccessException{
return jdbcTemplate.update("UPDATE ContactPerson SET fax=? WHERE id=?",contact.fax,contact.id);
}
public int updateState(ContactPerson contact)throws DataAccessException{
return jdbcTemplate.update("UPDATE ContactPerson SET state=? WHERE id=?",contact.state,contact.id);
}
public int updateRefs(ContactPerson contact)throws DataAccessException{
return jdbcTemplate.update("UPDATE ContactPerson SET refs=? WHERE id=?",contact.refs,contact.id);
}
public int updateProxy(ContactPerson contact)throws DataAccessException{
return jdbcTemplate.update("UPDATE ContactPerson SET proxy=? WHERE id=?",contact.proxy,contact.id);
}
public int updateTags(ContactPerson contact)throws DataAccessException{
return jdbcTemplate.update("UPDATE ContactPerson SET tags=? WHERE id=?",contact.tags,contact.id);
}
public int updateImg(ContactPerson contact)throws DataAccessException{
return jdbcTemplate.update("UPDATE ContactPerson SET img=? WHERE id=?",contact.img,contact.id);
}
public int updateCritical_notes(ContactPerson contact)throws DataAccessException{
return jdbcTemplate.update("UPDATE ContactPerson SET critical_notes=? WHERE id=?",contact.critical_notes,contact.id);
}
public int updateWorkflows(ContactPerson contact)throws DataAccessException{
return jdbcTemplate.update("UPDATE ContactPerson SET workflows=? WHERE id=?",contact.workflows,contact.id);
}
public int updateAttrs(ContactPerson contact)throws DataAccessException{
return jdbcTemplate.update("UPDATE ContactPerson SET attrs=? WHERE id=?",contact.attrs,contact.id);
}
/**
 * Fills a Company from result columns 1 to 11 by position, so a query using it must return
 * Company's columns in that order.
 */
public static final RowMapper<Company> MAPPER_Company =
new RowMapper<Company>(){

	public Company mapRow(ResultSet rs, int rowNum) throws SQLException {
		Company bean = new Company();
		bean.cid = rs.getString(1);
		bean.hcid = rs.getString(2);
		bean.name = rs.getString(3);
		bean.description = rs.getString(4);
		bean.status = rs.getString(5);
		bean.createdDate = rs.getTimestamp(6);
		bean.lastAccessDate = rs.getTimestamp(7);
		bean.lastUpdateDate = rs.getTimestamp(8);
		bean.ctype = rs.getString(9);
		bean.tags = rs.getString(10);
		bean.attrs = rs.getString(11);
		return bean; 
	}
};
/**
 * Reads all 47 columns by position rather than by name. Every query using it must return exactly
 * this order, which the explicit lists and the c. and d. prefixed joins do.
 */
public static final RowMapper<ContactPerson> MAPPER_ContactPerson =
new RowMapper<ContactPerson>(){

	public ContactPerson mapRow(ResultSet rs, int rowNum) throws SQLException {
		ContactPerson bean = new ContactPerson();
		bean.id = rs.getString(1);
		bean.uid = rs.getString(2);
		bean.cid = rs.getString(3);
		bean.last_name = rs.getString(4);
		bean.first_name = rs.getString(5);
		bean.middle_name = rs.getString(6);
		bean.preferred_name = rs.getString(7);
		bean.alt_names = rs.getString(8);
		bean.salutation = rs.getString(9);
		bean.suffix = rs.getString(10);
		bean.gender = rs.getString(11);
		// birthday and effective_date are read as java.sql.Date, matching the create parameters,
		// while created, modified and accessed use getTimestamp to keep the time of day.
		bean.birthday = rs.getDate(12);
		bean.marriage_status = rs.getString(13);
		bean.email = rs.getString(14);
		bean.alt_email = rs.getString(15);
		bean.phone_number_3 = rs.getString(16);
		bean.phone_number_2 = rs.getString(17);
		bean.phone_number_1 = rs.getString(18);
		bean.fax = rs.getString(19);
		bean.address = rs.getString(20);
		bean.county = rs.getString(21);
		bean.city = rs.getString(22);
		bean.state = rs.getString(23);
		bean.country = rs.getString(24);
		bean.zipcode = rs.getString(25);
		bean.company = rs.getString(26);
		bean.job_title = rs.getString(27);
		bean.web_page = rs.getString(28);
		bean.notes = rs.getString(29);
		bean.lang = rs.getString(30);
		bean.member_id = rs.getString(31);
		bean.member_type = rs.getString(32);
		bean.createdBy = rs.getString(33);
		bean.created = rs.getTimestamp(34);
		bean.modifiedBy = rs.getString(35);
		bean.modified = rs.getTimestamp(36);
		bean.accessed = rs.getTimestamp(37);
		bean.effective_date = rs.getDate(38);
		bean.refs = rs.getString(39);
		bean.type = rs.getString(40);
		bean.status = rs.getString(41);
		bean.proxy = rs.getString(42);
		bean.tags = rs.getString(43);
		bean.img = rs.getString(44);
		bean.critical_notes = rs.getString(45);
		bean.workflows = rs.getString(46);
		bean.attrs = rs.getString(47);
		return bean; 
	}
};
/**
 * Reads the ten ContactWorkflow columns in the order getContactWorkflowByStep selects them.
 */
public static final RowMapper<ContactWorkflow> MAPPER_ContactWorkflow =
new RowMapper<ContactWorkflow>(){

	public ContactWorkflow mapRow(ResultSet rs, int rowNum) throws SQLException {
		ContactWorkflow bean = new ContactWorkflow();
		bean.id = rs.getString(1);
		bean.contact_id = rs.getString(2);
		bean.workflow = rs.getString(3);
		bean.status = rs.getString(4);
		bean.description = rs.getString(5);
		bean.note = rs.getString(6);
		bean.vals = rs.getString(7);
		bean.cid = rs.getString(8);
		bean.createdBy = rs.getString(9);
		bean.created = rs.getTimestamp(10);
		return bean; 
	}
};
/**
 * Puts column 1 in s1 and column 2 in i1; getInt turns a SQL NULL count into 0.
 */
public static final RowMapper<SI> MAPPER_SI =
new RowMapper<SI>(){
	public SI mapRow(ResultSet rs, int rowNum) throws SQLException {
		SI bean = new SI();
		bean.s1 = rs.getString(1);
		bean.i1 = rs.getInt(2);
		return bean;
	}
};

/**
 * Copies three string columns into s1, s2 and s3 in result order, as getContacts selects id,
 * last_name, first_name.
 */
public static final RowMapper<SSS> MAPPER_SSS =
new RowMapper<SSS>(){

	public SSS mapRow(ResultSet rs, int rowNum) throws SQLException {
		SSS bean = new SSS();
		bean.s1 = rs.getString(1);
		bean.s2 = rs.getString(2);
		bean.s3 = rs.getString(3);
		return bean; 
	}
};


}
