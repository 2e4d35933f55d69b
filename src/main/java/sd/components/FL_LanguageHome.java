/*
 * Creates and stores language rows without checked exceptions. Factory returns one shared
 * LocalHome built during class initialization. Each create call takes a manager from
 * DBManager.Local, delegates to a DAO from FL_LanguageDataDAO.Factory, rethrows any DAOException
 * wrapped in RuntimeException, and closes the manager in finally. A null result means the insert
 * did not report exactly one row.
 */
package sd.components;

import mm.db.DAOException;
import mm.db.DBManager;

public interface FL_LanguageHome {

	FL_LanguageBean create(int LanguageID, String LanguageDesc);

	FL_LanguageBean create(int LanguageID);

	class Factory {

		public static FL_LanguageHome getHome() {
			return LocalHome.instance();
		}
	}

	class LocalHome implements FL_LanguageHome {

		private static final LocalHome INSTANCE;

		static {
			INSTANCE = new LocalHome();
		}

		protected LocalHome() {
		}

		public static LocalHome instance() {
			return INSTANCE;
		}

		public FL_LanguageBean create(int LanguageID,
				String LanguageDesc) {
			DBManager manager = DBManager.Local.get();
			try {
				return FL_LanguageDataDAO.Factory.getDAO(manager)
						.create(LanguageID, LanguageDesc);
			} catch (DAOException ex) {
				throw new RuntimeException(ex);
			} finally {
				manager.close();
			}
		}

		public FL_LanguageBean create(int LanguageID) {
			DBManager manager = DBManager.Local.get();
			try {
				return FL_LanguageDataDAO.Factory.getDAO(manager)
						.create(LanguageID);
			} catch (DAOException ex) {
				throw new RuntimeException(ex);
			} finally {
				manager.close();
			}
		}
	}
}
