/*
 * Declares data access for DataValue records keyed by id, plus lookups by cid and data text.
 * getIdByCidData and getIdByCidTypeData return an id String rather than an entity, and
 * removeByCidData removes by the same cid and data pair. Each method may throw Spring's unchecked
 * DataAccessException.
 */
package jalvilia.components;

import java.util.List;

public interface DataValueDAO {
    public int insert(DataValue dataValue)
            throws org.springframework.dao.DataAccessException;

    public boolean select(DataValue dataValue)
            throws org.springframework.dao.DataAccessException;

    public int update(DataValue dataValue)
            throws org.springframework.dao.DataAccessException;

    public int remove(DataValue dataValue)
            throws org.springframework.dao.DataAccessException;

    public int removeByKey(String id)
            throws org.springframework.dao.DataAccessException;

    public int existsByKey(String id)
            throws org.springframework.dao.DataAccessException;

    public List<DataValue> selectAll()
            throws org.springframework.dao.DataAccessException;

    /**
     * The argument order matches the full DataValue constructor, and attrs is the text that
     * DataValue.GET and SET parse as JSON.
     */
    public DataValue create(String id, String cid, String type, String data, String submitBy, java.sql.Timestamp submitDate, String attrs)
            throws org.springframework.dao.DataAccessException;

    public DataValue create(String id)
            throws org.springframework.dao.DataAccessException;

    public String getIdByCidData(String cid, String data)
            throws org.springframework.dao.DataAccessException;

    /**
     * This lookup takes type between cid and data, where getIdByCidData takes only cid and data.
     */
    public String getIdByCidTypeData(String cid, String type, String data)
            throws org.springframework.dao.DataAccessException;

    public int removeByCidData(String cid, String data)
            throws org.springframework.dao.DataAccessException;
}
