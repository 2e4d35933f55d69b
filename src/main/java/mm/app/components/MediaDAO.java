/*
 * Declares data access for media records keyed by a single string id. It covers plain CRUD, two
 * create overloads, and lookups by sid, prefix, cid, uid and submitter. The getMedia family
 * returns SSS rows, while the getMediaObjects family returns full Media objects. Several targeted
 * setters change one column such as sort_index, cid, uid or sp_config. updateSid takes an old and
 * a new sid.
 */
package mm.app.components;

import java.sql.Timestamp;
import java.util.List;

import mm.util.v.SSS;

import org.springframework.dao.DataAccessException;

public interface MediaDAO
{
public int insert(Media media) throws DataAccessException;


public boolean select(Media media) throws DataAccessException;


public int update(Media media) throws DataAccessException;


public int remove(Media media) throws DataAccessException;


public int removeByKey(String mid) throws DataAccessException;


public int existsByKey(String mid) throws DataAccessException;


public List<Media> selectAll() throws DataAccessException; 


/**
 * The primary-key lookup here is called findByPKId; its parameter is named id, while removeByKey
 * and existsByKey name the same key mid.
 */
public Media findByPKId(String id)
throws DataAccessException;


/**
 * Filters by sid together with a second string, mt.
 */
public List<Media> findBySid(String sid, String mt)
throws DataAccessException;


/**
 * Takes every column value in one call; the one-argument overload below creates a record from the
 * key alone.
 */
public Media create(String id, String sid, String type, String name, String file_type, String file_name, String file_dir, String description, int score, int nup, int ndown, int ncomment, int nfavorite, int ngroup, int nlink, int nblog, int nitem, int naccess, int sort_index, String submitBy, java.sql.Timestamp submitDate, java.sql.Timestamp lastAccessDate, java.sql.Timestamp lastUpdateDate, String flag, String cid, String uid, String sp_config, String attrs)
throws DataAccessException ;


public Media create(String mid)
throws DataAccessException ;


public int delete(String mid)
throws DataAccessException;


public int setSort_index(String mid, int value)
throws DataAccessException;


public int updateSid(String oldSid, String newSid)
throws DataAccessException;


public List<SSS> getMedia(String sid)
throws DataAccessException;


public List<SSS> getMediaByCondition(String condition)
throws DataAccessException;


/**
 * Same lookup as getMedia(sid) with an added minutes count.
 */
public List<SSS> getMedia(String sid, int minutes)
throws DataAccessException;


public List<SSS> getMediaSortDate(String sid)
throws DataAccessException;


public List<Media> getMediaObjects(String sid)
throws DataAccessException;


public List<Media> getMediaObjectsBySid(String sid)
throws DataAccessException;


public List<Media> getMediaObjectsByPrefix(String sid)
throws DataAccessException;


/**
 * The paged lookups, here and in the overloads that follow, take limit and offset last.
 */
public List<Media> getMediaObjectsByCidSubmitBy(String cid, String by, int limit, int offset)
throws DataAccessException;


public List<Media> getMediaObjectsByPrefix(String sid, int limit, int offset)
throws DataAccessException;


public List<Media> getMediaObjectsByCidUid(String cid, String uid, int limit, int offset)
throws DataAccessException;


public List<Media> getMediaObjectsByCid(String cid, int limit, int offset)
throws DataAccessException;


public List<SSS> getMediaByPrefix(String prefix)
throws DataAccessException;


/**
 * Returns a single Timestamp for the given sid.
 */
public Timestamp getLastUpdate(String sid)
throws DataAccessException;


public int updateCid(Media obj)
throws DataAccessException;


public int updateUid(Media obj)
throws DataAccessException;


public int updateSp_config(Media obj)
throws DataAccessException;


}
