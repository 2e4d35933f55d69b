/*
 * Declares the storage operations for Feedback records keyed by id. It also offers counted and
 * paged listings filtered by type and keyword, a per-user listing and a status update. Every
 * method may throw Spring's unchecked DataAccessException.
 */
package mm.app.components;

import org.springframework.dao.DataAccessException;

public interface FeedbackDAO {
  public int insert(Feedback o) throws DataAccessException;
  public boolean select(Feedback o) throws DataAccessException;
  public int update(Feedback o) throws DataAccessException;
  public int remove(Feedback o) throws DataAccessException;
  public int removeByKey(java.lang.String id) throws DataAccessException;
  public int existsByKey(java.lang.String id) throws DataAccessException;
  public java.util.List<Feedback> selectAll() throws DataAccessException;
  public Feedback findByPKId(java.lang.String id) throws DataAccessException;
  /**
   * Twelve positional arguments. attrs and createdDate come last, after status.
   */
  public Feedback create(java.lang.String site,java.lang.String id,java.lang.String type,java.lang.String title,java.lang.String uid,java.lang.String name,java.lang.String email,java.lang.String phone,java.lang.String description,java.lang.String status,java.lang.String attrs,java.sql.Timestamp createdDate) throws DataAccessException;
  /**
   * Takes only the id, which in the twelve-argument form is the second argument, after site.
   */
  public Feedback create(java.lang.String id) throws DataAccessException;
  /**
   * Gives the total for getFeedbacks with the same type and keyword, for paging.
   */
  public java.lang.Integer count_Feedbacks(java.lang.String type,java.lang.String keyword) throws DataAccessException;
  public java.util.List<Feedback> getFeedbacks(java.lang.String type,java.lang.String keyword,int limit,int offset) throws DataAccessException;
  /**
   * count_not_Feedbacks and get_not_Feedbacks take the same type and keyword as count_Feedbacks
   * and getFeedbacks, and get_not_Feedbacks adds limit and offset; the boxed Integer throws
   * NullPointerException if a null result is unboxed.
   */
  public java.lang.Integer count_not_Feedbacks(java.lang.String type,java.lang.String keyword) throws DataAccessException;
  public java.util.List<Feedback> get_not_Feedbacks(java.lang.String type,java.lang.String keyword,int limit,int offset) throws DataAccessException;
  /**
   * Paged by limit and offset, like the other list methods.
   */
  public java.util.List<Feedback> getFeedbacksByUser(java.lang.String uid,java.lang.String type,int limit,int offset) throws DataAccessException;
  /**
   * Takes a whole Feedback rather than an id and a status string.
   */
  public int updateStatus(Feedback o) throws DataAccessException;


}
