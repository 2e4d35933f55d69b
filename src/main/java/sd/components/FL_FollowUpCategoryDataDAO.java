/*
 * Declares the database operations for follow-up categories, which are keyed by the integer ID
 * alone. Its Factory returns an FL_FollowUpCategoryDataDAOImpl bound to the given DBManager.
 */
package sd.components;

import java.util.List;

import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;

public interface FL_FollowUpCategoryDataDAO extends DBMS.DAO {

	boolean insert(FL_FollowUpCategoryData data) throws DAOException;

	boolean select(FL_FollowUpCategoryData data) throws DAOException;
	
	boolean update(FL_FollowUpCategoryData data) throws DAOException;

	boolean remove(FL_FollowUpCategoryData data) throws DAOException;

    /**
     * The key is just the ID, unlike the county key of name plus state.
     */
    boolean removeByKey(int p_FollowUpCategoryID) throws DAOException;

    boolean existsByKey(int p_FollowUpCategoryID) throws DAOException;
	
	List<FL_FollowUpCategoryBean> selectAll() throws DAOException;

    FL_FollowUpCategoryBean create(int p_FollowUpCategoryID, String p_FollowUpCategory) throws DAOException;

    /**
     * Takes only the ID, so any bean it returns carries no category name.
     */
    FL_FollowUpCategoryBean create(int p_FollowUpCategoryID) throws DAOException;
	
	
	// Factory
	public class Factory {
		/**
		 * Builds a new implementation on every call; nothing is cached.
		 */
		public static FL_FollowUpCategoryDataDAO getDAO(DBManager dbm) {
			return new FL_FollowUpCategoryDataDAOImpl(dbm);
		}
	}
}
