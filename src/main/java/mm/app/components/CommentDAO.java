/*
 * Declares the data access for Comment records. Beyond basic insert, select, update and remove, it
 * offers key-based removal and existence checks, lookups by id, by sid (optionally with type), by
 * cid and tid, and by uid, content-only updates, and a count for a sid and tid pair. Every method
 * may throw Spring's unchecked DataAccessException, so the compiler does not force callers to
 * catch it.
 */
package mm.app.components;

import org.springframework.dao.DataAccessException;

public interface CommentDAO {
  public int insert(Comment o) throws DataAccessException;
  public boolean select(Comment o) throws DataAccessException;
  public int update(Comment o) throws DataAccessException;
  public int remove(Comment o) throws DataAccessException;
  public int removeByKey(java.lang.String id) throws DataAccessException;
  public int existsByKey(java.lang.String id) throws DataAccessException;
  public java.util.List<Comment> selectAll() throws DataAccessException;
  public Comment findByPK(java.lang.String id) throws DataAccessException;
  public java.util.List<Comment> findBySid(java.lang.String sid) throws DataAccessException;
  public java.util.List<Comment> findBySidType(java.lang.String sid,java.lang.String type) throws DataAccessException;
  public java.util.List<Comment> findByCidTid(java.lang.String cid,java.lang.String tid) throws DataAccessException;
  /**
   * Nineteen positional arguments: id, tid, parent, sid, type, cid, title, rating, content,
   * submitBy, submitDate, status, num1 to num3, str1 to str3, attrs. rating and the num fields are
   * int and submitDate is a Timestamp; a String passed in the wrong slot still compiles.
   */
  public Comment create(java.lang.String id,java.lang.String tid,java.lang.String parent,java.lang.String sid,java.lang.String type,java.lang.String cid,java.lang.String title,int rating,java.lang.String content,java.lang.String submitBy,java.sql.Timestamp submitDate,java.lang.String status,int num1,int num2,int num3,java.lang.String str1,java.lang.String str2,java.lang.String str3,java.lang.String attrs) throws DataAccessException;
  public Comment create(java.lang.String id) throws DataAccessException;
  public java.util.List<Comment> getCommentsBySid(java.lang.String sid) throws DataAccessException;
  /**
   * limit and offset page through the results; callers step offset by limit to walk the
   * pages.
   */
  public java.util.List<Comment> getCommentsByUid(java.lang.String uid,int limit,int offset) throws DataAccessException;
  public java.util.List<Comment> getCommentsBySidTid(java.lang.String sid,java.lang.String tid) throws DataAccessException;
  /**
   * Returns a boxed Integer rather than an int, so unboxing a null result throws
   * NullPointerException.
   */
  public java.lang.Integer countComments(java.lang.String sid,java.lang.String tid) throws DataAccessException;
  /**
   * An id-only remove, next to remove(Comment) and removeByKey(id).
   */
  public int remove(java.lang.String id) throws DataAccessException;
  /**
   * setContent takes the id and the text directly, while updateContent takes a whole Comment.
   */
  public int setContent(java.lang.String id,java.lang.String content) throws DataAccessException;
  public int updateContent(Comment o) throws DataAccessException;


}
