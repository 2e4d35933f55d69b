/*
 * Declares the persistence calls for TagStat records, addressed by sid and tag alone even though
 * the object also carries a type.
 */
package mm.app.components;

import java.util.List;

import org.springframework.dao.DataAccessException;

public interface TagStatDAO {
	public int insert(TagStat object) throws DataAccessException;

	public boolean select(TagStat object) throws DataAccessException;

	public int update(TagStat object)throws DataAccessException;

	public int remove(TagStat object) throws DataAccessException;

	public int removeByKey(String sid, String tag) throws DataAccessException;

	public int existsByKey(String sid, String tag) throws DataAccessException;

	public List<TagStat> selectAll() throws DataAccessException;

	public TagStat create(String sid, String type, String tag, int ncount) throws DataAccessException;

	/**
	 * Takes only the sid and tag pair, as the two-argument TagStat constructor does.
	 */
	public TagStat create(String sid, String tag) throws DataAccessException;
}
