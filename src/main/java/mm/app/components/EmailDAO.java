package mm.app.components;

import mm.util.v.SI;

import org.springframework.dao.DataAccessException;

/**
 * Emails are keyed by id. The s1 to s3 parameters are positional, so their order must match the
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
  public java.util.List<Email> findByMailTypePidTid(java.lang.String mailType,java.lang.String pid,java.lang.String tid) throws DataAccessException;
  /**
   * Twenty arguments in field order; neighboring String slots can be swapped without a compile
   * error.
   */
  public Email create(java.lang.String id,java.lang.String from,java.lang.String to,java.lang.String cc,java.lang.String bcc,java.lang.String replyTo,java.lang.String mailType,java.lang.String pid,java.lang.String tid,java.lang.String status,java.lang.String subject,java.sql.Timestamp createdDate,int tries,java.sql.Timestamp sentDate,java.lang.String body,java.lang.String attachments,java.lang.String remarks,java.lang.String priority,java.lang.String uid,java.lang.String cid) throws DataAccessException;
  public Email create(java.lang.String id) throws DataAccessException;
  /**
   * offset and rowCount page through the results, as they do in the other list methods below.
   */
  public java.util.List<Email> getSentEmails(java.lang.String s1,java.lang.String s2,int offset,int rowCount) throws DataAccessException;
  public java.util.List<Email> getReceivedEmails(java.lang.String s1,java.lang.String s2,int offset,int rowCount) throws DataAccessException;
  public java.util.List<Email> getReceivedEmailsByUidCid(java.lang.String s1,java.lang.String s2,java.lang.String s3,int offset,int rowCount) throws DataAccessException;
  public java.lang.Integer countEmailByStatusCidPid(java.lang.String s1,java.lang.String s2,java.lang.String s3) throws DataAccessException;
  public java.util.List<Email> getEmailByStatusCidPid(java.lang.String s1,java.lang.String s2,java.lang.String s3,int offset,int rowCount) throws DataAccessException;
  public java.util.List<Email> getEmails(java.lang.String s1,java.lang.String s2,int offset,int rowCount) throws DataAccessException;
  public java.util.List<Email> getEmails4Project(java.lang.String s1,int offset,int rowCount) throws DataAccessException;
  public int set_status(java.lang.String s1,java.lang.String s2,java.lang.String s3) throws DataAccessException;
  /**
   * Takes only an id string, unlike set_status, which takes three.
   */
  public int sent(java.lang.String s1) throws DataAccessException;
  public java.util.List<Email> getUtypeRequests(int offset,int rowCount) throws DataAccessException;
  public java.util.List<Email> getInquiriesByShop(java.lang.String shop) throws DataAccessException;
  public int removeDraft(java.lang.String id) throws DataAccessException;
  /**
   * Argument order here is mailType, tid, pid, while findByMailTypePidTid takes pid before tid.
   */
  public int removeDraftByMailTypeTid(java.lang.String mailType,java.lang.String tid,java.lang.String pid) throws DataAccessException;
  /**
   * Both overloads share a name. This one returns a single total, while the three-argument one
   * returns a list of SI rows.
   */
  public java.lang.Integer countEmailsByCreated(java.lang.String s1,java.lang.String s2,java.sql.Timestamp s3,java.sql.Timestamp s4) throws DataAccessException;
  /**
   * Overload resolution depends on the argument count (three or four) and their types, so check
   * the call site before adding parameters.
   */
  public java.util.List<SI> countEmailsByCreated(java.lang.String s1,java.sql.Timestamp s2,java.sql.Timestamp s3) throws DataAccessException;
  /**
   * Takes a whole Email object, unlike the id-based methods above.
   */
  public int updateTries(Email o) throws DataAccessException;
  public int updateStatus(Email o) throws DataAccessException;


}
