package jalvilia.components;

import java.util.List;

/**
 * Data access for email templates. A template is found by id, or by the cid, sid and tid triple.
 */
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

    public EmailTemplate findByPKCidSidTid(String cid, String sid, String tid)
            throws org.springframework.dao.DataAccessException;

    /**
     * Filters by sid; the parameter is named spid.
     */
    public List<EmailTemplate> findBySid(String spid)
            throws org.springframework.dao.DataAccessException;

    public List<EmailTemplate> findByCidSid(String cid, String spid)
            throws org.springframework.dao.DataAccessException;

    public EmailTemplate create(String id, String cid, String sid, String tid, String name, String subject, String content, String sender, String recipient, java.sql.Timestamp created_date, java.sql.Timestamp updated_date, java.sql.Timestamp deleted_date, String createdBy)
            throws org.springframework.dao.DataAccessException;

    public EmailTemplate create(String id)
            throws org.springframework.dao.DataAccessException;

    public String getContent(String id)
            throws org.springframework.dao.DataAccessException;

    /**
     * sync_from_sp takes a newId as well as the current id, so the row may end up under a
     * different id.
     */
    public int sync_to_sp(String id)
            throws org.springframework.dao.DataAccessException;

    public int sync_from_sp(String id, String newId)
            throws org.springframework.dao.DataAccessException;

    public int setContent(String id, String content)
            throws org.springframework.dao.DataAccessException;

    public String getContent(String cid, String sid, String tid)
            throws org.springframework.dao.DataAccessException;

    public List<EmailTemplate> getTemplatesBySid(String spid)
            throws org.springframework.dao.DataAccessException;

    public List<EmailTemplate> getTemplatesByCid(String cid)
            throws org.springframework.dao.DataAccessException;

    /**
     * Deletes every template that matches cid and sid.
     */
    public int deleteByCidSid(String cid, String spid)
            throws org.springframework.dao.DataAccessException;
}
