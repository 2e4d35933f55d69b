/*
 * Declares the persistence operations for Story records, looked up by sid or by hsid. Beside
 * insert, select, update, remove and create, it offers listing queries by type, by a condition
 * string, by user, by group and by site. Narrow writes change only the title, content and subject
 * together, the status, the site, the content or the tags of a story.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import org.springframework.dao.DataAccessException;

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
     * Arguments bind by position only, and many String, int and Timestamp parameters sit side by
     * side, so a shifted argument still compiles; keep each call in the declared order.
     */
    public Story create(String site, String sid, String hsid, String type, String url, String subject, String title, String summary, String content, String tags, String category, String category2, String category3, String img, String protection, String status, String submitBy, Timestamp submitDate, Timestamp promoteDate, Timestamp lastUpdateDate, Timestamp lastIndexDate, String gid, String src, String media, String rated, String display, int score, int nup, int ndown, int ncomment, int nfavorite, int ngroup, int nlink, int nblog, int nitem, int naccess, int num1, int num2, int num3, String admin1, String admin2,
        String admin3, String attr1, String attr2, String attr3, String str1, String str2, String str3, String extra1, String extra2, String attrs, int lookup_version) throws DataAccessException;

    public Story create(String sid) throws DataAccessException;

    public List<Story> getStories(String type, int limit, int offset) throws DataAccessException;

    /**
     * condition is a caller-built string, unlike the typed filters of the other list queries.
     */
    public List<Story> getStoriesByCondition(String condition, int limit, int offset) throws DataAccessException;

    /**
     * Pages by start and count rather than the limit and offset pair used by the neighbouring
     * queries.
     */
    public List<Story> getUserStories(String uid, String wtype, int start, int count) throws DataAccessException;

	public int setTitleContentSubject(String sid, String hsid, String title, String content, String subject) throws DataAccessException;

	public int setStatus(String sid, String status) throws DataAccessException;

	public int delete(String sid) throws DataAccessException;

    /**
     * limit and offset page the results in the get*Stories queries.
     */
    public List<Story> getGroupStories(String gid, String type, int limit, int offset) throws DataAccessException;

    public List<Story> getSiteStories(String site, String type, int limit, int offset) throws DataAccessException;

	/**
	 * Like updateContent and updateTags, this takes a whole Story, while the name points to a
	 * single property.
	 */
	public int updateSite(Story story) throws DataAccessException;

	public int updateContent(Story story) throws DataAccessException;

	public int updateTags(Story story) throws DataAccessException;
}
