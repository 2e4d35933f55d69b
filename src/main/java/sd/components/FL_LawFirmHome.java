/*
 * Gives callers one shared object for creating law-firm records: Factory.getHome returns the
 * LocalHome singleton, and each create method gets a DBManager from DBManager.Local, calls a
 * law-firm DAO built on it, then closes the manager.
 */
package sd.components;

import mm.db.DAOException;
import mm.db.DBManager;

public interface FL_LawFirmHome
{
	public class Factory
	{
		public static FL_LawFirmHome getHome()
		{
			return LocalHome.instance();
		}
	}
	public class LocalHome implements FL_LawFirmHome
	{
		private static final LocalHome INSTANCE= new LocalHome();
		protected LocalHome()
		{
		}
		public static LocalHome instance()
		{
			return INSTANCE;
		}
		/**
		 * A DAOException is rethrown as an unchecked RuntimeException, so callers need no throws
		 * clause; the finally block closes the manager whether the DAO call returns or throws.
		 */
		public FL_LawFirmBean create(int iLawFirmID, String vcName)
		{
			DBManager mgr= DBManager.Local.get();
			try
			{
				FL_LawFirmDataDAO dao= FL_LawFirmDataDAO.Factory.getDAO(mgr);
				return dao.create(iLawFirmID, vcName);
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
		public FL_LawFirmBean create(int iLawFirmID)
		{
			DBManager mgr= DBManager.Local.get();
			try
			{
				FL_LawFirmDataDAO dao= FL_LawFirmDataDAO.Factory.getDAO(mgr);
				return dao.create(iLawFirmID);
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
	FL_LawFirmBean create(int iLawFirmID, String vcName);
	FL_LawFirmBean create(int iLawFirmID);
}
