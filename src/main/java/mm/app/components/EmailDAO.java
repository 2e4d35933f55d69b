/*
 * Declares the data access for Email records. It covers basic insert, select, update and remove,
 * lookups by id, sender and reference ids, paged listings of sent and received mail, counts,
 * status and tries updates, and draft removal. Every method may throw Spring's unchecked
 * DataAccessException. The two methods named countEmailsByCreated differ in what they return: the
 * form with createdBy gives a single Integer, and the form without it gives a list of SI.
 */
package mm.app.components;

import mm.util.v.SI;

import org.springframework.dao.DataAccessException;

/**
 * Emails are keyed by id. The String parameters are positional, so their order must match the
 * query behind each method.
 */
public interface EmailDAO {
  public int insert(Email o) throws DataAccessException;
  public boolean select(Email o) throws DataAccessException;
  public int update(Email o) throws DataAccessException;
  public int remove(Email o) throws DataAccessException;
  public int removeByKey(java.lang.String id) throws DataAccessException;
  public int existsByKey(java.lang.String id) throws DataAccessException;
  public java.util.List<Email> selectAll() throws DataAccessException;
  public Email findByPKID(java.lang.String id) throws DataAccessException;
  public java.util.List<Email> findByFrom(java.lang.String from) throws DataAccessException;
  /**
   * Takes refPid before mailType, although the method name puts the mail type first.
   */
  public java.util.List<Email> findByMailTypePidTid(java.lang.String refPid,java.lang.String mailType,java.lang.String refTid) throws DataAccessException;
  /**
   * Twenty positional arguments: emailId, type, mailType, subject, fromAddress, toList, ccList,
   * bccList, content, attachment, createdBy, createdDate, tries, sentDate, status, reply_id,
   * ref_pid, ref_tid, cid, attrs. tries is the only int, and createdDate and sentDate are the only
   * Timestamps, so most misplaced Strings still compile.
   */
  public Email create(java.lang.String emailId,java.lang.String type,java.lang.String mailType,java.lang.String subject,java.lang.String fromAddress,java.lang.String toList,java.lang.String ccList,java.lang.String bccList,java.lang.String content,java.lang.String attachment,java.lang.String createdBy,java.sql.Timestamp createdDate,int tries,java.sql.Timestamp sentDate,java.lang.String status,java.lang.String reply_id,java.lang.String ref_pid,java.lang.String ref_tid,java.lang.String cid,java.lang.String attrs) throws DataAccessException;
  public Email create(java.lang.String id) throws DataAccessException;
  /**
   * limit and offset page through the results, as they do in the other list methods below.
   */
  public java.util.List<Email> getSentEmails(java.lang.String uid,java.lang.String status,int limit,int offset) throws DataAccessException;
  public java.util.List<Email> getReceivedEmails(java.lang.String uid,java.lang.String status,int limit,int offset) throws DataAccessException;
  /**
   * Inserts cid between uid and status; limit and offset stay last.
   */
  public java.util.List<Email> getReceivedEmailsByUidCid(java.lang.String uid,java.lang.String cid,java.lang.String status,int limit,int offset) throws DataAccessException;
  /**
   * Takes the same status, cid and refPid, in the same order, as getEmailByStatusCidPid, but
   * without limit and offset; the boxed Integer throws NullPointerException if a null result is
   * unboxed.
   */
  public java.lang.Integer countEmailByStatusCidPid(java.lang.String status,java.lang.String cid,java.lang.String refPid) throws DataAccessException;
  public java.util.List<Email> getEmailByStatusCidPid(java.lang.String status,java.lang.String cid,java.lang.String refPid,int limit,int offset) throws DataAccessException;
  public java.util.List<Email> getEmails(java.lang.String uid,java.lang.String status,int limit,int offset) throws DataAccessException;
  public java.util.List<Email> getEmails4Project(java.lang.String refPid,int limit,int offset) throws DataAccessException;
  /**
   * set_status takes the email id, uid and status as separate strings, while updateStatus takes a
   * whole Email.
   */
  public int set_status(java.lang.String emailId,java.lang.String uid,java.lang.String status) throws DataAccessException;
  /**
   * Needs only the email id.
   */
  public int sent(java.lang.String emailId) throws DataAccessException;
  public java.util.List<Email> getUtypeRequests(int limit,int offset) throws DataAccessException;
  public java.util.List<Email> getInquiriesByShop(java.lang.String shop) throws DataAccessException;
  public int removeDraft(java.lang.String id) throws DataAccessException;
  /**
   * Argument order here is mailType, refPid, refTid, while findByMailTypePidTid takes refPid first.
   */
  public int removeDraftByMailTypeTid(java.lang.String mailType,java.lang.String refPid,java.lang.String refTid) throws DataAccessException;
  /**
   * This overload adds createdBy and returns one boxed Integer; the date bounds are Timestamps in
   * both overloads.
   */
  public java.lang.Integer countEmailsByCreated(java.lang.String cid,java.lang.String createdBy,java.sql.Timestamp fromDate,java.sql.Timestamp toDate) throws DataAccessException;
  /**
   * Without createdBy, the result is a list of SI instead of a single number.
   */
  public java.util.List<SI> countEmailsByCreated(java.lang.String cid,java.sql.Timestamp fromDate,java.sql.Timestamp toDate) throws DataAccessException;
  /**
   * updateTries and updateStatus take the whole Email rather than separate values.
   */
  public int updateTries(Email o) throws DataAccessException;
  public int updateStatus(Email o) throws DataAccessException;


}
