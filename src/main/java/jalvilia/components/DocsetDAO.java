/*
 * Declares data access for Docset records, which are reached by a uuid, by the cid and sid pair,
 * or by parent. Beside whole-entity CRUD, it offers per-column reads and writes keyed by a String
 * id. The getters return column text as a String, and the setters take the id plus the new value
 * and return an int. Filtered listings take a condition String alongside cid, alongside a string
 * of ids, or alone. Each method may throw Spring's unchecked DataAccessException.
 */
package jalvilia.components;

import java.util.List;

public interface DocsetDAO {
    public int insert(Docset docset)
            throws org.springframework.dao.DataAccessException;

    public boolean select(Docset docset)
            throws org.springframework.dao.DataAccessException;

    public int update(Docset docset)
            throws org.springframework.dao.DataAccessException;

    public int remove(Docset docset)
            throws org.springframework.dao.DataAccessException;

    /**
     * Removes by uuid alone, while findByPKId takes cid and sid.
     */
    public int removeByKey(String uuid)
            throws org.springframework.dao.DataAccessException;

    /**
     * existsByKey returns an int and, like removeByKey, takes only the uuid.
     */
    public int existsByKey(String uuid)
            throws org.springframework.dao.DataAccessException;

    public List<Docset> selectAll()
            throws org.springframework.dao.DataAccessException;

    public Docset findByPKId(String cid, String sid)
            throws org.springframework.dao.DataAccessException;

    /**
     * findByPKUUID takes the same single uuid that removeByKey and existsByKey use.
     */
    public Docset findByPKUUID(String uuid)
            throws org.springframework.dao.DataAccessException;

    /**
     * findByParent returns a list for one parent value, and parent is also the ninth argument of
     * the full create.
     */
    public List<Docset> findByParent(String parent)
            throws org.springframework.dao.DataAccessException;

    /**
     * create takes seventeen arguments: uuid, cid and sid first, then descriptive fields, parent,
     * three timestamps, contact_type, contact_uid, workflow, tags and attrs.
     */
    public Docset create(String uuid, String cid, String sid, String name, String namespaces, String type, String description, String status, String parent, java.sql.Timestamp createdDate, java.sql.Timestamp lastAccessDate, java.sql.Timestamp lastUpdateDate, String contact_type, String contact_uid, String workflow, String tags, String attrs)
            throws org.springframework.dao.DataAccessException;

    public Docset create(String uuid)
            throws org.springframework.dao.DataAccessException;

    /**
     * condition is a String passed alongside cid, and the four-argument overload below adds limit
     * and offset.
     */
    public List<Docset> getDocsets(String cid, String condition)
            throws org.springframework.dao.DataAccessException;

    /**
     * limit and offset page through the same cid and condition filter as the two-argument overload.
     */
    public List<Docset> getDocsets(String cid, String condition, int limit, int offset)
            throws org.springframework.dao.DataAccessException;

    public List<Docset> getAll(String condition)
            throws org.springframework.dao.DataAccessException;

    /**
     * ids is one String, not a list, and it comes with a condition String as getAll's does.
     */
    public List<Docset> getAllByIds(String ids, String condition)
            throws org.springframework.dao.DataAccessException;

    /**
     * The getter and setter names are mixed: getQaTemplate pairs with set_qa_template,
     * getElTemplate with set_el_template, and getQa_model with set_qa_model.
     */
    public String getQaTemplate(String id)
            throws org.springframework.dao.DataAccessException;

    public int set_qa_template(String id, String qa_template)
            throws org.springframework.dao.DataAccessException;

    public String getElTemplate(String id)
            throws org.springframework.dao.DataAccessException;

    public int set_el_template(String id, String el_template)
            throws org.springframework.dao.DataAccessException;

    /**
     * get_configs and set_configs each take the id, and the setter also takes the new configs
     * text.
     */
    public String get_configs(String id)
            throws org.springframework.dao.DataAccessException;

    public int set_configs(String id, String configs)
            throws org.springframework.dao.DataAccessException;

    public String get_contents(String id)
            throws org.springframework.dao.DataAccessException;

    /**
     * getScript pairs with set_script below, and both take the id as a String.
     */
    public String getScript(String id)
            throws org.springframework.dao.DataAccessException;

    public int set_contents(String id, String contents)
            throws org.springframework.dao.DataAccessException;

    public String getQa_model(String id)
            throws org.springframework.dao.DataAccessException;

    public int set_script(String id, String script)
            throws org.springframework.dao.DataAccessException;

    public int set_qa_model(String id, String qa_model)
            throws org.springframework.dao.DataAccessException;

    public String getName(String id)
            throws org.springframework.dao.DataAccessException;

    /**
     * setDeleted and setUpdated take only the id and no value to write.
     */
    public int setDeleted(String id)
            throws org.springframework.dao.DataAccessException;

    public int setUpdated(String id)
            throws org.springframework.dao.DataAccessException;

    public int set_email_templates(String id, String email_templates)
            throws org.springframework.dao.DataAccessException;

    public String get_email_templates(String id)
            throws org.springframework.dao.DataAccessException;

    /**
     * updateStatus and updateAttrs take a whole Docset, unlike the set_ methods above, which take
     * an id and a value.
     */
    public int updateStatus(Docset docset)
            throws org.springframework.dao.DataAccessException;

    public int updateAttrs(Docset docset)
            throws org.springframework.dao.DataAccessException;
}
