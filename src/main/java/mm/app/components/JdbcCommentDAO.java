/*
 * Persists Comment rows through a Spring JdbcTemplate. Each DAO call becomes one parameterized SQL
 * statement, and result rows come back as Comment objects through the shared positional
 * MAPPER_Comment. Finders return lists, empty when nothing matches, or a single Comment or null.
 * Writes return the affected-row count from JdbcTemplate.update. The create methods build a
 * Comment, pass it to insert, and hand it back only when exactly one row was written. Single-row
 * lookups, updates and deletes all use the id column as the key.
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
public class JdbcCommentDAO implements CommentDAO {
	
	/**
	 * Injected by Spring; every method runs its SQL through this template, so the DAO keeps no
	 * other state between calls.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	@Override
	public int insert(Comment v) throws DataAccessException {
		// Parameters are bound in the same order as the nineteen listed columns; the int fields
		// are boxed so they bind as integers, and a null String or Timestamp field is written as
		// SQL NULL.
		return jdbcTemplate.update("INSERT INTO Comment (id,tid,parent,sid,type,cid,title,rating,content,submitBy,submitDate,status,num1,num2,num3,str1,str2,str3,attrs) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",new Object[]{v.id,v.tid,v.parent,v.sid,v.type,v.cid,v.title,new Integer(v.rating),v.content,v.submitBy,v.submitDate,v.status,new Integer(v.num1),new Integer(v.num2),new Integer(v.num3),v.str1,v.str2,v.str3,v.attrs});
	}
	
	@Override
	public boolean select(Comment v) throws DataAccessException {
		// Fills the caller's Comment in place from the row whose id equals v.id, copying every
		// field except id; with no match it returns false and leaves v untouched, and only the
		// first row is used if more than one comes back.
		List<Comment> result = jdbcTemplate.query("SELECT id,tid,parent,sid,type,cid,title,rating,content,submitBy,submitDate,status,num1,num2,num3,str1,str2,str3,attrs FROM Comment WHERE id=?", MAPPER_Comment, new Object[]{v.id});
		Comment found = result.isEmpty() ? null : result.get(0);
		if (found == null) return false;
		v.tid = found.tid;
		v.parent = found.parent;
		v.sid = found.sid;
		v.type = found.type;
		v.cid = found.cid;
		v.title = found.title;
		v.rating = found.rating;
		v.content = found.content;
		v.submitBy = found.submitBy;
		v.submitDate = found.submitDate;
		v.status = found.status;
		v.num1 = found.num1;
		v.num2 = found.num2;
		v.num3 = found.num3;
		v.str1 = found.str1;
		v.str2 = found.str2;
		v.str3 = found.str3;
		v.attrs = found.attrs;
		return true;
	}
	
	@Override
	public int update(Comment v) throws DataAccessException {
		// Every column is rewritten, so fields the caller never set overwrite stored values with
		// null or 0; id is bound twice, once in SET and once in WHERE, so the key itself stays the
		// same.
		return jdbcTemplate.update("UPDATE Comment SET id=? , tid=? , parent=? , sid=? , type=? , cid=? , title=? , rating=? , content=? , submitBy=? , submitDate=? , status=? , num1=? , num2=? , num3=? , str1=? , str2=? , str3=? , attrs=?  WHERE id=? ",new Object[]{v.id,v.tid,v.parent,v.sid,v.type,v.cid,v.title,new Integer(v.rating),v.content,v.submitBy,v.submitDate,v.status,new Integer(v.num1),new Integer(v.num2),new Integer(v.num3),v.str1,v.str2,v.str3,v.attrs,v.id});
	}
	
	@Override
	public int remove(Comment v) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM Comment WHERE id=?",new Object[]{v.id});
	}
	
	@Override
	public int removeByKey(String id) throws DataAccessException {
		return jdbcTemplate.update("DELETE FROM Comment WHERE id=?",new Object[]{id});
	}
	
	@Override
	public int existsByKey(String id) throws DataAccessException {
		// Returns the matching row count rather than a boolean, so callers compare against zero; 0
		// means no row has this id.
		return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM Comment WHERE id=?", Integer.class, new Object[]{id});
	}
	
	@Override
	public List<Comment> selectAll() throws DataAccessException {
		return jdbcTemplate.query("SELECT id, tid, parent, sid, type, cid, title, rating, content, submitBy, submitDate, status, num1, num2, num3, str1, str2, str3, attrs FROM Comment", MAPPER_Comment);
	}
	
	@Override
	public Comment findByPK(String id) throws DataAccessException {
		List<Comment> result = jdbcTemplate.query("SELECT id,tid,parent,sid,type,cid,title,rating,content,submitBy,submitDate,status,num1,num2,num3,str1,str2,str3,attrs FROM Comment WHERE id=?", MAPPER_Comment, new Object[]{id});
		// Null when no row has this id, otherwise the first mapped row.
		return result.isEmpty() ? null : result.get(0);
	}
	
	@Override
	public List<Comment> findBySid(String sid) throws DataAccessException {
		return jdbcTemplate.query("SELECT id,tid,parent,sid,type,cid,title,rating,content,submitBy,submitDate,status,num1,num2,num3,str1,str2,str3,attrs FROM Comment WHERE sid=?", MAPPER_Comment, new Object[]{sid});
	}
	
	@Override
	public List<Comment> findBySidType(String sid, String type) throws DataAccessException {
		return jdbcTemplate.query("SELECT id,tid,parent,sid,type,cid,title,rating,content,submitBy,submitDate,status,num1,num2,num3,str1,str2,str3,attrs FROM Comment WHERE sid=? AND type=?", MAPPER_Comment, new Object[]{sid,type});
	}
	
	@Override
	public List<Comment> findByCidTid(String cid, String tid) throws DataAccessException {
		return jdbcTemplate.query("SELECT id,tid,parent,sid,type,cid,title,rating,content,submitBy,submitDate,status,num1,num2,num3,str1,str2,str3,attrs FROM Comment WHERE cid=? AND tid=?", MAPPER_Comment, new Object[]{cid,tid});
	}
	
	@Override
	public Comment create(String id, String tid, String parent, String sid, String type, String cid, String title, int rating, String content, String submitBy, Timestamp submitDate, String status, int num1, int num2, int num3, String str1, String str2, String str3, String attrs) throws DataAccessException {
		Comment obj = new Comment();
		obj.id = id;
		obj.tid = tid;
		obj.parent = parent;
		obj.sid = sid;
		obj.type = type;
		obj.cid = cid;
		obj.title = title;
		obj.rating = rating;
		obj.content = content;
		obj.submitBy = submitBy;
		obj.submitDate = submitDate;
		obj.status = status;
		obj.num1 = num1;
		obj.num2 = num2;
		obj.num3 = num3;
		obj.str1 = str1;
		obj.str2 = str2;
		obj.str3 = str3;
		obj.attrs = attrs;
		// Returns null instead of throwing when the insert reports a row count other than 1;
		// database errors still surface as DataAccessException.
		return insert(obj)==1 ? obj:null;
	}
	
	@Override
	public Comment create(String id) throws DataAccessException {
		Comment obj = new Comment();
		obj.id = id;
		// Only id is set, so the other String and Timestamp columns are inserted as null and the
		// rating and num columns as 0.
		return insert(obj)==1 ? obj:null;
	}
	
	@Override
	public List<Comment> getCommentsBySid(String sid) throws DataAccessException {
		// SELECT * depends on the table's column order matching the positions MAPPER_Comment
		// reads, id first through attrs nineteenth, unlike the finders above that list their
		// columns explicitly.
		return jdbcTemplate.query("SELECT * FROM Comment  WHERE sid=?", MAPPER_Comment, new Object[]{sid});
	}
	
	@Override
	public List<Comment> getCommentsByUid(String username, int limit, int offset) throws DataAccessException {
		// Newest first by submitDate; limit and offset page through the user's comments, e.g.
		// limit 10 with offset 20 skips the twenty newest and returns the next ten.
		return jdbcTemplate.query("SELECT * FROM Comment  WHERE submitBy=? ORDER BY submitDate DESC LIMIT ? OFFSET ?", MAPPER_Comment, new Object[]{username, limit, offset});		
	}
	
	@Override
	public List<Comment> getCommentsBySidTid(String sid, String tid) throws DataAccessException {
		return jdbcTemplate.query("SELECT * FROM Comment  WHERE sid=? AND tid=?", MAPPER_Comment, new Object[]{sid, tid});
	}
	
	@Override
	public Integer countComments(String sid, String tid) throws DataAccessException {
		List<Integer> result= jdbcTemplate.queryForList("SELECT count(id) FROM Comment  WHERE sid=? AND tid=?", Integer.class, new Object[]{sid, tid});
		// A COUNT query yields one row even when nothing matches, with value 0, so the null branch
		// applies only if no row at all is returned.
		return result.isEmpty() ? null : result.get(0);
	}
	
	@Override
	public int remove(String id) throws DataAccessException {
		return jdbcTemplate.update(" DELETE FROM Comment   WHERE id=?", new Object[]{id});
	}
	
	@Override
	public int setContent(String childID, String childContent) throws DataAccessException {
		// Also resets submitDate to the database's now(), unlike updateContent, which changes
		// content alone; returns 0 when childID matches no row.
		return jdbcTemplate.update(" UPDATE Comment SET content=? , submitDate=now() WHERE id=?", new Object[]{childContent, childID});
	}
	
	@Override
	public int updateContent(Comment comment) throws DataAccessException {
		return jdbcTemplate.update("UPDATE Comment SET content=? WHERE id=?", new Object[] { comment.content, comment.id });
	}
	
	
	/**
	 * Reads columns by position, not by name, so every query using it must return the nineteen
	 * columns in exactly this order; getInt yields 0 for a SQL NULL in rating or num1 to num3.
	 */
	public final static RowMapper<Comment> MAPPER_Comment = new RowMapper<Comment>() {
		@Override
		public Comment mapRow(ResultSet rs, int arg1) throws SQLException {
			Comment obj = new Comment();
			obj.id = rs.getString(1);
			obj.tid = rs.getString(2);
			obj.parent = rs.getString(3);
			obj.sid = rs.getString(4);
			obj.type = rs.getString(5);
			obj.cid = rs.getString(6);
			obj.title = rs.getString(7);
			obj.rating = rs.getInt(8);
			obj.content = rs.getString(9);
			obj.submitBy = rs.getString(10);
			obj.submitDate = rs.getTimestamp(11);
			obj.status = rs.getString(12);
			obj.num1 = rs.getInt(13);
			obj.num2 = rs.getInt(14);
			obj.num3 = rs.getInt(15);
			obj.str1 = rs.getString(16);
			obj.str2 = rs.getString(17);
			obj.str3 = rs.getString(18);
			obj.attrs = rs.getString(19);
			return obj;
		}
	};
	
}
