package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

/**
 * Data access for Story rows keyed by sid; hsid is a second lookup key.
 */
public interface StoryDAO {
    public int insert(Story object) throws DataAccessException;

    public boolean select(Story object) throws DataAccessException;

    public int update(Story object) throws DataAccessException;

    public int remove(Story object) throws DataAccessException;

    public int removeByKey(String sid) throws DataAccessException;

    public int existsByKey(String sid) throws DataAccessException;

    public List<Story> selectAll() throws DataAccessException;

    public Story findByPKSid(String sid) throws DataAccessException;

    public Story findByPKHsid(String hsid) throws DataAccessException;

    public List<Story> findBySiteType(String site_no, String wtype) throws DataAccessException;

    /**
     * Arguments are positional and many share a type, so a swapped pair of Strings or ints
     * compiles without error.
     */
    public Story create(String sid, String hsid, String uid, String cid, String title, String subject, String content, String wtype, String site, String status, String url, String tags, String summary, String author, String source, String image, String lang, Timestamp createdDate, Timestamp updatedDate, Timestamp publishedDate, Timestamp expiredDate, String category, String section, String group_no, String keywords, String description, int likes, int dislikes, int views, int comments, int shares, int rank, int score, int weight, int priority, int position, int flags, int level, int version, String reference, String note,
        String remark, String label, String comment, String reason, String ip, String agent, String host, String referrer, String path, String extra, int pad) throws DataAccessException;

    public Story create(String sid) throws DataAccessException;

    public List<Story> getStories(String wtype, int start, int count) throws DataAccessException;

    /**
     * condition is passed as a raw String; how it is matched is left to the implementation.
     */
    public List<Story> getStoriesByCondition(String condition, int start, int count) throws DataAccessException;

    public List<Story> getUserStories(String uid, String wtype, int start, int count) throws DataAccessException;

	/**
	 * The parameter named summary sits in the slot the method name calls subject.
	 */
	public int setTitleContentSubject(String sid, String title, String summary, String content, String lang) throws DataAccessException;

	public int setStatus(String sid, String status) throws DataAccessException;

	/**
	 * Separate from removeByKey and setStatus; which one clears a row is up to the implementation.
	 */
	public int delete(String sid) throws DataAccessException;

    /**
     * start and count page the results in every get*Stories query.
     */
    public List<Story> getGroupStories(String group_no, String wtype, int start, int count) throws DataAccessException;

    public List<Story> getSiteStories(String site_id, String wtype, int start, int count) throws DataAccessException;

	public int updateSite(Story story) throws DataAccessException;

	public int updateContent(Story story) throws DataAccessException;

	public int updateTags(Story story) throws DataAccessException;
}
