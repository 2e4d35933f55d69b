/*
 * Persists Story rows through a Spring-injected JdbcTemplate, mapping each column of the Story
 * table onto a public field of a Story object. Writes bind the Story fields as positional
 * parameters in a fixed column order. Reads turn rows back into Story objects through the shared
 * MAPPER_Story, which reads columns by index in that same order. sid is the row key for select,
 * update, the deletes and the single-column setters, and hsid gives a second single-row lookup.
 * The paged queries pass limit and offset straight into LIMIT and OFFSET.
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
public class JdbcStoryDAO implements StoryDAO
{
	/**
	 * Filled in by Spring field injection and dereferenced by every method, so this DAO works only
	 * as a container-managed bean; an instance made with new has a null template.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	// ##################################################################
	// CRUD
	// ##################################################################

	@Override
	public int insert(Story story) throws DataAccessException {
		// Binds the 52 Story fields positionally, so this array must list them in exactly the
		// order of the column list. Returns the number of rows written, which both create methods
		// compare against 1.
		return jdbcTemplate.update(
				"INSERT INTO Story (site,sid,hsid,type,url,subject,title,summary,content,tags,category,category2,category3,img,protection,status,submitBy,submitDate,promoteDate,lastUpdateDate,lastIndexDate,gid,src,media,rated,display,score,nup,ndown,ncomment,nfavorite,ngroup,nlink,nblog,nitem,naccess,num1,num2,num3,admin1,admin2,admin3,attr1,attr2,attr3,str1,str2,str3,extra1,extra2,attrs,lookup_version) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] {
						 story.site,story.sid,story.hsid,story.type,story.url,story.subject,story.title,story.summary,story.content,story.tags,story.category,story.category2,story.category3,story.img,story.protection,story.status,story.submitBy,story.submitDate,story.promoteDate,story.lastUpdateDate,story.lastIndexDate,story.gid,story.src,story.media,story.rated,story.display,story.score
						 ,story.nup,story.ndown,story.ncomment,story.nfavorite,story.ngroup,story.nlink,story.nblog,story.nitem,story.naccess,story.num1,story.num2,story.num3,story.admin1,story.admin2,story.admin3,story.attr1,story.attr2,story.attr3,story.str1,story.str2,story.str3,story.extra1,story.extra2,story.attrs,story.lookup_version});
	}
	@Override
	public boolean select(Story story) throws DataAccessException {
		// Looks the row up by the caller's sid and, on a hit, overwrites the other fields of the
		// passed-in Story in place, so the argument serves as both key holder and result.
		List<Story> list = jdbcTemplate.query("SELECT site,sid,hsid,type,url,subject,title,summary,content,tags,category,category2,category3,img,protection,status,submitBy,submitDate,promoteDate,lastUpdateDate,lastIndexDate,gid,src,media,rated,display,score,nup,ndown,ncomment,nfavorite,ngroup,nlink,nblog,nitem,naccess,num1,num2,num3,admin1,admin2,admin3,attr1,attr2,attr3,str1,str2,str3,extra1,extra2,attrs,lookup_version FROM Story WHERE sid=?", MAPPER_Story,
				new Object[] { story.sid });
		// Only the first row is used; any further rows with the same sid are ignored.
		Story cur = (list.isEmpty() ? null : list.get(0));
		// The passed Story keeps all its current field values in this case.
		if (null == cur) return false; // no such item
		else
		{
			// sid is not copied back because it already equals the key that matched.
			story.site = cur.site;
			story.hsid = cur.hsid;
			story.type = cur.type;
			story.url = cur.url;
			story.subject = cur.subject;
			story.title = cur.title;
			story.summary = cur.summary;
			story.content = cur.content;
			story.tags = cur.tags;
			story.category = cur.category;
			story.category2 = cur.category2;
			story.category3 = cur.category3;
			story.img = cur.img;
			story.protection = cur.protection;
			story.status = cur.status;
			story.submitBy = cur.submitBy;
			story.submitDate = cur.submitDate;
			story.promoteDate = cur.promoteDate;
			story.lastUpdateDate = cur.lastUpdateDate;
			story.lastIndexDate = cur.lastIndexDate;
			story.gid = cur.gid;
			story.src = cur.src;
			story.media = cur.media;
			story.rated = cur.rated;
			story.display = cur.display;
			story.score = cur.score;
			story.nup = cur.nup;
			story.ndown = cur.ndown;
			story.ncomment = cur.ncomment;
			story.nfavorite = cur.nfavorite;
			story.ngroup = cur.ngroup;
			story.nlink = cur.nlink;
			story.nblog = cur.nblog;
			story.nitem = cur.nitem;
			story.naccess = cur.naccess;
			story.num1 = cur.num1;
			story.num2 = cur.num2;
			story.num3 = cur.num3;
			story.admin1 = cur.admin1;
			story.admin2 = cur.admin2;
			story.admin3 = cur.admin3;
			story.attr1 = cur.attr1;
			story.attr2 = cur.attr2;
			story.attr3 = cur.attr3;
			story.str1 = cur.str1;
			story.str2 = cur.str2;
			story.str3 = cur.str3;
			story.extra1 = cur.extra1;
			story.extra2 = cur.extra2;
			story.attrs = cur.attrs;
			story.lookup_version = cur.lookup_version;
			return true;
		}
	}
	@Override
	public int update(Story story) throws DataAccessException {
		// Rewrites all 52 columns of the row whose sid equals story.sid. Because story.sid also
		// supplies the SET value for sid, this cannot change a row's key. Returns 0 when no row
		// has that sid.
		return jdbcTemplate.update(
	"UPDATE Story SET site=? , sid=? , hsid=? , type=? , url=? , subject=? , title=? , summary=? , content=? , tags=? , category=? , category2=? , category3=? , img=? , protection=? , status=? , submitBy=? , submitDate=? , promoteDate=? , lastUpdateDate=? , lastIndexDate=? , gid=? , src=? , media=? , rated=? , display=? , score=? , nup=? , ndown=? , ncomment=? , nfavorite=? , ngroup=? , nlink=? , nblog=? , nitem=? , naccess=? , num1=? , num2=? , num3=? , admin1=? , admin2=? , admin3=? , attr1=? , attr2=? , attr3=? , str1=? , str2=? , str3=? , extra1=? , extra2=? , attrs=? , lookup_version=? "+
	" WHERE sid=? ",
		new Object[] { story.site,story.sid,story.hsid,story.type,story.url,story.subject,story.title,story.summary,story.content,story.tags,story.category,story.category2,story.category3,story.img,story.protection,story.status,story.submitBy,story.submitDate,story.promoteDate,story.lastUpdateDate,story.lastIndexDate,story.gid,story.src,story.media,story.rated,story.display,story.score
						 ,story.nup,story.ndown,story.ncomment,story.nfavorite,story.ngroup,story.nlink,story.nblog,story.nitem,story.naccess,story.num1,story.num2,story.num3,story.admin1,story.admin2,story.admin3,story.attr1,story.attr2,story.attr3,story.str1,story.str2,story.str3,story.extra1,story.extra2,story.attrs,story.lookup_version, story.sid});
	}
	@Override
	public int remove(Story story) throws DataAccessException {
		// Only story.sid is used; the other fields are ignored. Returns the number of rows
		// deleted, or 0 if none matched.
		return jdbcTemplate.update("DELETE FROM Story WHERE sid=?", story.sid);
	}
	@Override
	public int removeByKey(String sid) throws DataAccessException {
		// Runs the same statement as remove and delete, taking the key directly.
		return jdbcTemplate.update("DELETE FROM Story WHERE sid=?", sid);
	}
	@Override
	public int existsByKey(String sid) throws DataAccessException {
		// Returns the matching row count, not a boolean, so callers test it for greater than 0.
		// COUNT(*) always yields exactly one row, so queryForObject has a value to return even
		// when the key is missing.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Story WHERE sid=?", Integer.class, new Object[] { sid });
	}
	@Override
	public List<Story> selectAll() throws DataAccessException {
		// Loads the whole table with no ordering or paging, so the size of the result grows with
		// the table.
		return jdbcTemplate.query("SELECT site, sid, hsid, type, url, subject, title, summary, content, tags, category, category2, category3, img, protection, status, submitBy, submitDate, promoteDate, lastUpdateDate, lastIndexDate, gid, src, media, rated, display, score, nup, ndown, ncomment, nfavorite, ngroup, nlink, nblog, nitem, naccess, num1, num2, num3, admin1, admin2, admin3, attr1, attr2, attr3, str1, str2, str3, extra1, extra2, attrs, lookup_version FROM Story", MAPPER_Story);
	}

	// ##################################################################
	// Find
	// ##################################################################

	@Override
	public Story findByPKSid(String sid) throws DataAccessException
	{
		// Returns the first matching row, or null when there is none. Unlike select, it builds a
		// new Story instead of filling in one from the caller.
		List<Story> list = jdbcTemplate.query("SELECT site,sid,hsid,type,url,subject,title,summary,content,tags,category,category2,category3,img,protection,status,submitBy,submitDate,promoteDate,lastUpdateDate,lastIndexDate,gid,src,media,rated,display,score,nup,ndown,ncomment,nfavorite,ngroup,nlink,nblog,nitem,naccess,num1,num2,num3,admin1,admin2,admin3,attr1,attr2,attr3,str1,str2,str3,extra1,extra2,attrs,lookup_version FROM Story WHERE sid=?", MAPPER_Story,
				new Object[] { sid });
		return (list.isEmpty() ? null : list.get(0));
	};

	@Override
	public Story findByPKHsid(String hsid) throws DataAccessException
	{
		// There is no ORDER BY, so if several rows share an hsid, which one comes back depends on
		// the order in which the database returns rows.
		List<Story> list = jdbcTemplate.query("SELECT site,sid,hsid,type,url,subject,title,summary,content,tags,category,category2,category3,img,protection,status,submitBy,submitDate,promoteDate,lastUpdateDate,lastIndexDate,gid,src,media,rated,display,score,nup,ndown,ncomment,nfavorite,ngroup,nlink,nblog,nitem,naccess,num1,num2,num3,admin1,admin2,admin3,attr1,attr2,attr3,str1,str2,str3,extra1,extra2,attrs,lookup_version FROM Story WHERE hsid=?", MAPPER_Story,
				new Object[] { hsid });
		return (list.isEmpty() ? null : list.get(0));
	};

	@Override
	public List<Story> findBySiteType(String site, String type) throws DataAccessException
	{
		// Returns every row for the site and type pair, unpaged and unordered, or an empty list
		// when none match.
		return jdbcTemplate.query("SELECT site,sid,hsid,type,url,subject,title,summary,content,tags,category,category2,category3,img,protection,status,submitBy,submitDate,promoteDate,lastUpdateDate,lastIndexDate,gid,src,media,rated,display,score,nup,ndown,ncomment,nfavorite,ngroup,nlink,nblog,nitem,naccess,num1,num2,num3,admin1,admin2,admin3,attr1,attr2,attr3,str1,str2,str3,extra1,extra2,attrs,lookup_version FROM Story WHERE site=? AND type=?", MAPPER_Story,
				new Object[] { site,type });
	};

	// ##################################################################
	// DAO Create
	// ##################################################################

	@Override
	public Story create(String site, String sid, String hsid, String type, String url, String subject, String title,
			String summary, String content, String tags, String category, String category2, String category3, String img, String protection, String status, String submitBy, Timestamp submitDate, Timestamp promoteDate, Timestamp lastUpdateDate, Timestamp lastIndexDate, String gid, String src, String media, String rated, String display, int score, int nup, int ndown, int ncomment, int nfavorite, int ngroup, int nlink, int nblog, int nitem, int naccess, int num1, int num2, int num3, String admin1, String admin2, String admin3, String attr1, String attr2, String attr3, String str1, String str2, String str3, String extra1, String extra2, String attrs, int lookup_version) throws DataAccessException {
		// Copies all 52 arguments onto a new Story in column order and inserts it. Returns the
		// Story only when exactly one row was written, otherwise null.
		Story story = new Story();
		story.site=site;
		story.sid=sid;
		story.hsid=hsid;
		story.type=type;
		story.url=url;
		story.subject=subject;
		story.title=title;
		story.summary=summary;
		story.content=content;
		story.tags=tags;
		story.category=category;
		story.category2=category2;
		story.category3=category3;
		story.img=img;
		story.protection=protection;
		story.status=status;
		story.submitBy=submitBy;
		story.submitDate=submitDate;
		story.promoteDate=promoteDate;
		story.lastUpdateDate=lastUpdateDate;
		story.lastIndexDate=lastIndexDate;
		story.gid=gid;
		story.src=src;
		story.media=media;
		story.rated=rated;
		story.display=display;
		story.score=score;
		story.nup=nup;
		story.ndown=ndown;
		story.ncomment=ncomment;
		story.nfavorite=nfavorite;
		story.ngroup=ngroup;
		story.nlink=nlink;
		story.nblog=nblog;
		story.nitem=nitem;
		story.naccess=naccess;
		story.num1=num1;
		story.num2=num2;
		story.num3=num3;
		story.admin1=admin1;
		story.admin2=admin2;
		story.admin3=admin3;
		story.attr1=attr1;
		story.attr2=attr2;
		story.attr3=attr3;
		story.str1=str1;
		story.str2=str2;
		story.str3=str3;
		story.extra1=extra1;
		story.extra2=extra2;
		story.attrs=attrs;
		story.lookup_version=lookup_version;
		return (1 == insert(story)) ? story : null;
	}
	@Override
	public Story create(String sid) throws DataAccessException {
		// Inserts a row with only sid set; every other column gets whatever a freshly constructed
		// Story holds for that field.
		Story story = new Story();
		story.sid=sid;
		return (1 == insert(story)) ? story : null;
	}

	@Override
	public List<Story> getStories(String type, int limit, int offset) throws DataAccessException {
		// SELECT * is mapped by column position, so the result maps correctly only while the
		// table's columns are declared in the same order that MAPPER_Story reads them. For
		// example, limit 10 with offset 20 skips 20 matching rows and returns up to the next 10.
		// With no ORDER BY, those pages are in database order.
		return jdbcTemplate.query("SELECT * FROM Story  WHERE type=? LIMIT ? OFFSET ?", MAPPER_Story, new Object [] {type,limit,offset});
	}

	// condition is inserted into the SQL as-is and must come from trusted code
	@Override
	public List<Story> getStoriesByCondition(String condition, int limit, int offset) throws DataAccessException {
		// Only limit and offset are bound. condition must be a complete boolean expression, such
		// as type='x' AND status='y', because it sits directly between WHERE and LIMIT.
		String sql = "SELECT * FROM Story  WHERE  " + condition + " LIMIT ? OFFSET ?";
		return jdbcTemplate.query(sql, MAPPER_Story, new Object [] {limit,offset});
	}

	@Override
	public List<Story> getUserStories(String submitBy, String type, int limit, int offset) throws DataAccessException {
		// Pages through one submitter's stories of one type, in database order, with the same
		// positional SELECT * mapping as getStories.
		return jdbcTemplate.query("SELECT * FROM Story  WHERE submitBy=? AND type=? LIMIT ? OFFSET ?", MAPPER_Story, new Object [] {submitBy,type,limit,offset});
	}

	@Override
	public int setTitleContentSubject(String sid, String hsid, String title, String content, String subject) throws DataAccessException {
		// The bound order differs from the argument order (title, hsid, content, subject, then
		// sid) and must match the placeholders in the SET clause.
		return jdbcTemplate.update(" Update Story " + "  SET title=?, hsid=?,  content=?, subject=? "
				+ "WHERE sid=?", new Object[] { title, hsid, content, subject, sid });
	}

	@Override
	public int setStatus(String sid, String status) throws DataAccessException {
		// Changes only the status column and returns 0 if no row has this sid.
		return jdbcTemplate.update(" Update Story " + "  SET status=? "
				+ "WHERE sid=?", new Object[] { status, sid });
	}

	@Override
	public int delete(String sid) throws DataAccessException {
		// Has the same effect as removeByKey.
		return jdbcTemplate.update(" DELETE FROM Story " + "  WHERE sid=?",
				new Object[] { sid });
	}

	@Override
	public List<Story> getGroupStories(String gid, String type, int limit, int offset) throws DataAccessException {
		// Returns the newest submissions first. For example, limit 10 with offset 10 returns the
		// second page of ten stories in the group.
		return jdbcTemplate.query("SELECT * FROM Story  WHERE gid=? AND type=? ORDER BY submitDate DESC LIMIT ? OFFSET ?", MAPPER_Story, new Object [] {gid,type, limit,offset});
	}

	@Override
	public List<Story> getSiteStories(String site, String type, int limit, int offset) throws DataAccessException {
		// Returns the highest score first. Rows with equal scores have no defined order, so they
		// may shift between pages from one call to the next.
		return jdbcTemplate.query("SELECT * FROM Story  WHERE site=? AND type=? ORDER BY score DESC LIMIT ? OFFSET ?", MAPPER_Story, new Object [] {site,type, limit,offset});
	}

	@Override
	public int updateSite(Story store) throws DataAccessException {
		// Each updateX method writes one column from the given Story, uses its sid as the key,
		// ignores its other fields, and returns 0 when no row matches.
		return jdbcTemplate.update("UPDATE Story SET site=? WHERE sid=?",
				new Object[] {store.site, store.sid});
	}

	@Override
	public int updateContent(Story store) throws DataAccessException {
		return jdbcTemplate.update("UPDATE Story SET content=? WHERE sid=?",
				new Object[] {store.content, store.sid});
	}

	@Override
	public int updateTags(Story store) throws DataAccessException {
		return jdbcTemplate.update("UPDATE Story SET tags=? WHERE sid=?",
				new Object[] {store.tags, store.sid});
	}

	// ##################################################################
	// MapperHandler
	// ##################################################################

	public static final RowMapper<Story> MAPPER_Story = new RowMapper<Story>() {
		@Override
		public Story mapRow(ResultSet rs, int rowNum) throws SQLException {
			// Reads columns by position 1 to 52, so every query using this mapper must return the
			// columns in exactly this order. getInt turns SQL NULL into 0, while getString and
			// getTimestamp keep null.
			Story r = new Story();
			r.site=rs.getString(1);
			r.sid=rs.getString(2);
			r.hsid=rs.getString(3);
			r.type=rs.getString(4);
			r.url=rs.getString(5);
			r.subject=rs.getString(6);
			r.title=rs.getString(7);
			r.summary=rs.getString(8);
			r.content=rs.getString(9);
			r.tags=rs.getString(10);
			r.category=rs.getString(11);
			r.category2=rs.getString(12);
			r.category3=rs.getString(13);
			r.img=rs.getString(14);
			r.protection=rs.getString(15);
			r.status=rs.getString(16);
			r.submitBy=rs.getString(17);
			r.submitDate=rs.getTimestamp(18);
			r.promoteDate=rs.getTimestamp(19);
			r.lastUpdateDate=rs.getTimestamp(20);
			r.lastIndexDate=rs.getTimestamp(21);
			r.gid=rs.getString(22);
			r.src=rs.getString(23);
			r.media=rs.getString(24);
			r.rated=rs.getString(25);
			r.display=rs.getString(26);
			r.score=rs.getInt(27);
			r.nup=rs.getInt(28);
			r.ndown=rs.getInt(29);
			r.ncomment=rs.getInt(30);
			r.nfavorite=rs.getInt(31);
			r.ngroup=rs.getInt(32);
			r.nlink=rs.getInt(33);
			r.nblog=rs.getInt(34);
			r.nitem=rs.getInt(35);
			r.naccess=rs.getInt(36);
			r.num1=rs.getInt(37);
			r.num2=rs.getInt(38);
			r.num3=rs.getInt(39);
			r.admin1=rs.getString(40);
			r.admin2=rs.getString(41);
			r.admin3=rs.getString(42);
			r.attr1=rs.getString(43);
			r.attr2=rs.getString(44);
			r.attr3=rs.getString(45);
			r.str1=rs.getString(46);
			r.str2=rs.getString(47);
			r.str3=rs.getString(48);
			r.extra1=rs.getString(49);
			r.extra2=rs.getString(50);
			r.attrs=rs.getString(51);
			r.lookup_version=rs.getInt(52);
			return r;
		}};
}
