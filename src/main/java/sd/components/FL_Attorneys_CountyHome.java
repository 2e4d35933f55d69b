package sd.components;

import mm.db.DAOException;
import mm.db.DBManager;

/** The home interface for local access of instances implementing
  * FL_Attorneys_County.
  */
public interface FL_Attorneys_CountyHome {

	/**
	 * Unlike the DAO, this declares no checked exception; the local home wraps DAOException in a
	 * RuntimeException.
	 */
	FL_Attorneys_CountyBean create(
		int AttorneyID,
		int CountyID
	);

	/** The Factory class has the purpose of hiding which
	  * particular implementation of the Home is to be used
	  * by clients.
	  */
	public static class Factory {
		/** @return the local home instance.
		  */
		public static FL_Attorneys_CountyHome getHome() {
			// Always the single shared LocalHome instance.
			return LocalHome.instance();
		}
	}

	// Home implementations -----------------------------------------------------------------------

	/** Home for local access of components.
	  */
	public static class LocalHome implements FL_Attorneys_CountyHome {
		protected LocalHome() { }
		private static final LocalHome INSTANCE = new LocalHome();
		public static LocalHome instance() { return INSTANCE; }

		// FL_Attorneys_CountyHome

		public FL_Attorneys_CountyBean create(
			int AttorneyID,
			int CountyID
		) {
			DBManager manager = DBManager.Local.get();
			try {
				// The DAO's create returns null when the insert affects other than one row, and
				// that null is passed through.
				return FL_Attorneys_CountyDataDAO.Factory.getDAO(manager).create(
					AttorneyID,
					CountyID
				);
			} catch (DAOException xcpt) {
				throw new RuntimeException(xcpt);
			} finally {
				// The manager is closed even when the DAO call throws.
				manager.close();
			}
		}
	}
}
