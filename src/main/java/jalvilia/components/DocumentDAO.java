/*
 * Declares data access for Document records keyed by a single id. Further lookups and bulk
 * removals work by pid, by pid with tid, by name and by uid. Content is read and written through
 * separate getContent and setContent calls, and the create arguments list no content column. Each
 * method may throw Spring's unchecked DataAccessException.
 */
package jalvilia.components;

import java.util.List;

public interface DocumentDAO {
    public int insert(Document document)
            throws org.springframework.dao.DataAccessException;

    public boolean select(Document document)
            throws org.springframework.dao.DataAccessException;

    public int update(Document document)
            throws org.springframework.dao.DataAccessException;

    public int remove(Document document)
            throws org.springframework.dao.DataAccessException;

    public int removeByKey(String id)
            throws org.springframework.dao.DataAccessException;

    public int existsByKey(String id)
            throws org.springframework.dao.DataAccessException;

    public List<Document> selectAll()
            throws org.springframework.dao.DataAccessException;

    public Document findByPKId(String id)
            throws org.springframework.dao.DataAccessException;

    /**
     * create takes twenty arguments in this order: id and name, then cid, did, sid, tid, pid and
     * uid, the file and link fields, creator, three timestamps, status, type, ftype, note and
     * attrs.
     */
    public Document create(String id, String name, String cid, String did, String sid, String tid, String pid, String uid, String file_name, String sp_link, String sp_version, String creator, java.sql.Timestamp createdDate, java.sql.Timestamp lastAccessDate, java.sql.Timestamp lastUpdateDate, String status, String type, String ftype, String note, String attrs)
            throws org.springframework.dao.DataAccessException;

    public Document create(String id)
            throws org.springframework.dao.DataAccessException;

    /**
     * getByName, getByUid and getByPid each return a list, so one name, uid or pid can yield many
     * documents.
     */
    public List<Document> getByName(String name)
            throws org.springframework.dao.DataAccessException;

    public List<Document> getByUid(String uid)
            throws org.springframework.dao.DataAccessException;

    public List<Document> getByPid(String pid)
            throws org.springframework.dao.DataAccessException;

    public List<Document> getByPidTid(String pid, String tid)
            throws org.springframework.dao.DataAccessException;

    /**
     * The three bulk removals differ by filter: all documents by pid, template documents by pid,
     * or documents by pid and tid.
     */
    public int removeDocumentsByPid(String pid)
            throws org.springframework.dao.DataAccessException;

    public int removeTemplateDocumentsByPid(String pid)
            throws org.springframework.dao.DataAccessException;

    public int removeDocumentsByPidTid(String pid, String tid)
            throws org.springframework.dao.DataAccessException;

    /**
     * Matches on pid, tid and sp_version, and sets note together with status.
     */
    public int setStatus(String pid, String tid, String sp_version, String status, String note)
            throws org.springframework.dao.DataAccessException;

    /**
     * setSp_version is keyed by the document id and also sets status, while setStatus keys on pid,
     * tid and sp_version.
     */
    public int setSp_version(String id, String sp_version, String status)
            throws org.springframework.dao.DataAccessException;

    public int setContent(String id, String content)
            throws org.springframework.dao.DataAccessException;

    public String getContent(String id)
            throws org.springframework.dao.DataAccessException;

    /**
     * Overload keyed by pid and type instead of the document id.
     */
    public String getContent(String pid, String type)
            throws org.springframework.dao.DataAccessException;

    /**
     * updateStatus takes a whole Document, unlike setStatus and setSp_version, which take ids and
     * values.
     */
    public int updateStatus(Document document)
            throws org.springframework.dao.DataAccessException;
}
