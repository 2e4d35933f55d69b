/*
 * Declares data access for EmailTemplate records, which are reached either by a single id or by
 * the cid, sid and tid triple. Content is read by id or by that triple, and it is written by id
 * through setContent. sync_to_sp and sync_from_sp also work by id. Listings by sid or by cid
 * return lists, and deleteByCidSid removes by cid and sid together. Each method may throw Spring's
 * unchecked DataAccessException.
 */
package jalvilia.components;

import java.util.List;

public interface EmailTemplateDAO {
    public int insert(EmailTemplate emailTemplate)
            throws org.springframework.dao.DataAccessException;

    public boolean select(EmailTemplate emailTemplate)
            throws org.springframework.dao.DataAccessException;

    public int update(EmailTemplate emailTemplate)
            throws org.springframework.dao.DataAccessException;

    public int remove(EmailTemplate emailTemplate)
            throws org.springframework.dao.DataAccessException;

    public int removeByKey(String id)
            throws org.springframework.dao.DataAccessException;

    public int existsByKey(String id)
            throws org.springframework.dao.DataAccessException;

    public List<EmailTemplate> selectAll()
            throws org.springframework.dao.DataAccessException;

    public EmailTemplate findByPK(String id)
            throws org.springframework.dao.DataAccessException;

    /**
     * The arguments go cid, sid, tid, the same order as the three-argument getContent.
     */
    public EmailTemplate findByPKCidSidTid(String cid, String sid, String tid)
            throws org.springframework.dao.DataAccessException;

    /**
     * Filters by sid.
     */
    public List<EmailTemplate> findBySid(String sid)
            throws org.springframework.dao.DataAccessException;

    /**
     * findByCidSid takes cid and sid together, the same pair that deleteByCidSid uses.
     */
    public List<EmailTemplate> findByCidSid(String cid, String sid)
            throws org.springframework.dao.DataAccessException;

    /**
     * create takes id first, then name, the cid, sid and tid triple, the descriptive fields,
     * creator, three timestamps including lastSync, and attrs.
     */
    public EmailTemplate create(String id, String name, String cid, String sid, String tid, String type, String title, String description, String creator, java.sql.Timestamp created, java.sql.Timestamp updated, java.sql.Timestamp lastSync, String attrs)
            throws org.springframework.dao.DataAccessException;

    public EmailTemplate create(String id)
            throws org.springframework.dao.DataAccessException;

    public String getContent(String id)
            throws org.springframework.dao.DataAccessException;

    /**
     * sync_from_sp takes the new content as well as the id, and writes it into the row with
     * that id.
     */
    public int sync_to_sp(String id)
            throws org.springframework.dao.DataAccessException;

    /**
     * sync_from_sp takes only the id and the content, with no cid, sid or tid.
     */
    public int sync_from_sp(String id, String content)
            throws org.springframework.dao.DataAccessException;

    public int setContent(String id, String content)
            throws org.springframework.dao.DataAccessException;

    public String getContent(String cid, String sid, String tid)
            throws org.springframework.dao.DataAccessException;

    /**
     * getTemplatesBySid sits beside findBySid; both take one sid and return a list.
     */
    public List<EmailTemplate> getTemplatesBySid(String sid)
            throws org.springframework.dao.DataAccessException;

    public List<EmailTemplate> getTemplatesByCid(String cid)
            throws org.springframework.dao.DataAccessException;

    /**
     * deleteByCidSid takes cid and sid but no tid.
     */
    public int deleteByCidSid(String cid, String sid)
            throws org.springframework.dao.DataAccessException;
}
