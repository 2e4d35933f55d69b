package sd.components;

import java.util.List;

import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;

/**
 * This interface declares the methods that can be
 * performed on records in the operator states table;
 * it extends the DBMS.DAO interface.
 **/
public interface FL_Operators_StatesDataDAO
	extends DBMS.DAO
{
	public boolean insert(FL_Operators_StatesData data) throws DAOException;
	public boolean select(FL_Operators_StatesData data) throws DAOException;
	public boolean update(FL_Operators_StatesData data) throws DAOException;
	public boolean remove(FL_Operators_StatesData data) throws DAOException;
	/**
	 * The key is the pair of operator ID and state, so one operator can have several states.
	 */
	public boolean removeByKey(int operatorID, String state) throws DAOException;
	public boolean existsByKey(int operatorID, String state) throws DAOException;
	public List<FL_Operators_StatesBean> selectAll() throws DAOException;
	FL_Operators_StatesBean create(int operatorID, String state) throws DAOException;
	public class Factory
	{
		/**
		 * Each call builds a new DAO bound to mgr; the caller still owns and closes the manager.
		 */
		public static FL_Operators_StatesDataDAO getDAO(DBManager mgr)
		{
			return new FL_Operators_StatesDataDAOImpl(mgr);
		}
	}
}
