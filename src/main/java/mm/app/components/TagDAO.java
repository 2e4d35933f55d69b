/*
 * Declares the persistence calls for Tag records; the key-based exists and remove calls take all
 * four fields, sid, type, tag and uid, so a key lookup needs every one of them.
 */
package mm.app.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface TagDAO {
    public int insert(Tag object) throws DataAccessException;
    public boolean select(Tag object) throws DataAccessException;
    public int update(Tag object) throws DataAccessException;
    public int remove(Tag object) throws DataAccessException;
    public int removeByKey(String sid, String type, String tag, String uid) throws DataAccessException;
    public int existsByKey(String sid, String type, String tag, String uid) throws DataAccessException;
    public List<Tag> selectAll() throws DataAccessException;
    public Tag create(String sid, String type, String tag, String uid) throws DataAccessException;
}
