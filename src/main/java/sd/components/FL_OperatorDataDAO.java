/*
 * Declares the database operations on operator records, which are keyed by first and last name,
 * plus a Factory that wraps the caller's DBManager in a new FL_OperatorDataDAOImpl on each call.
 */
package sd.components;

import java.sql.Timestamp;
import java.util.List;

import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;

/**
 * This interface declares the methods that can be
 * performed on records in the tlkp_Operators Table;
 * it extends the DBMS.DAO interface.
 **/
public interface FL_OperatorDataDAO
	extends DBMS.DAO
{
	public boolean insert(FL_OperatorData data) throws DAOException;
	public boolean select(FL_OperatorData data) throws DAOException;
	public boolean update(FL_OperatorData data) throws DAOException;
	public boolean remove(FL_OperatorData data) throws DAOException;
	/**
	 * The key methods take FirstName and LastName in the same order as KEY_COLS in the
	 * implementation; OperatorID plays no part in the lookup.
	 */
	public boolean removeByKey(String firstName, String lastName) throws DAOException;
	public boolean existsByKey(String firstName, String lastName) throws DAOException;
	public List<FL_OperatorBean> selectAll() throws DAOException;
	FL_OperatorBean create(int operatorID, String firstName, String lastName, String initials, String securityLevel, String password, boolean active, Timestamp dateHired, String state) throws DAOException;
	FL_OperatorBean create(String firstName, String lastName) throws DAOException;
	public class Factory
	{
		/**
		 * The caller keeps ownership of mgr and must close it, as the home classes do in their
		 * finally blocks.
		 */
		public static FL_OperatorDataDAO getDAO(DBManager mgr)
		{
			return new FL_OperatorDataDAOImpl(mgr);
		}
	}
}
