/*
 * Hands out one shared LocalHome for creating operator records: each create gets a manager from
 * DBManager.Local, builds a DAO through FL_OperatorDataDAO.Factory, calls its create, and closes
 * the manager in finally.
 */
package sd.components;

import java.sql.Timestamp;

import mm.db.DAOException;
import mm.db.DBManager;

public interface FL_OperatorHome
{
	public class Factory
	{
		public static FL_OperatorHome getHome()
		{
			return LocalHome.instance();
		}
	}
	public class LocalHome implements FL_OperatorHome
	{
		private static final LocalHome INSTANCE= new LocalHome();
		protected LocalHome()
		{
		}
		public static LocalHome instance()
		{
			return INSTANCE;
		}
		public FL_OperatorBean create(int operatorID, String firstName, String lastName, String initials, String securityLevel, String password, boolean active, Timestamp dateHired, String state)
		{
			DBManager mgr= DBManager.Local.get();
			try
			{
				FL_OperatorDataDAO dao= FL_OperatorDataDAO.Factory.getDAO(mgr);
				// Returns null when the insert affects any number of rows other than one; a
				// DAOException becomes a RuntimeException that carries it as the cause.
				return dao.create(operatorID, firstName, lastName, initials, securityLevel, password, active, dateHired, state);
			}
			catch(DAOException e)
			{
				throw new RuntimeException(e);
			}
			finally
			{
				mgr.close();
			}
		}
		public FL_OperatorBean create(String firstName, String lastName)
		{
			DBManager mgr= DBManager.Local.get();
			try
			{
				FL_OperatorDataDAO dao= FL_OperatorDataDAO.Factory.getDAO(mgr);
				// Only the two names are inserted, so the returned bean's other fields hold Java
				// defaults, not what the table stored.
				return dao.create(firstName, lastName);
			}
			catch(DAOException e)
			{
				throw new RuntimeException(e);
			}
			finally
			{
				mgr.close();
			}
		}
	}
	FL_OperatorBean create(int operatorID, String firstName, String lastName, String initials, String securityLevel, String password, boolean active, Timestamp dateHired, String state);
	FL_OperatorBean create(String firstName, String lastName);
}
