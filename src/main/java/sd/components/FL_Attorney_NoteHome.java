/*
 * Creates attorney-note rows without exposing checked exceptions. Factory.getHome always returns
 * the single LocalHome instance. Its create methods take the manager from DBManager.Local, obtain
 * a DAO for it through FL_Attorney_NoteDataDAO.Factory, run the matching create, and close the
 * manager afterwards. A DAOException is rethrown wrapped in a RuntimeException, so callers of this
 * interface handle no checked exceptions.
 */
package sd.components;

import java.sql.Timestamp;

import mm.db.DAOException;
import mm.db.DBManager;

/**
 * @see FL_Attorney_NoteBean
 * @see FL_Attorney_Note
 */
public interface FL_Attorney_NoteHome {

	/**
	 * @see FL_Attorney_NoteDataDAO#create(int, Timestamp, String, int)
	 */
	FL_Attorney_NoteBean create(
		int attorneyId, Timestamp noteDate, String notes, int displayOnWeb
	);

	/**
	 * @see FL_Attorney_NoteDataDAO#create(int, Timestamp)
	 */
	FL_Attorney_NoteBean create(int attorneyId, Timestamp noteDate);

	public static class Factory {
		public static FL_Attorney_NoteHome getHome() {
			return LocalHome.instance();
		}
	}

	/**
	 * Holds no state, so one shared instance serves all callers; the protected constructor still
	 * allows subclasses.
	 */
	public static class LocalHome implements FL_Attorney_NoteHome {

		//---------------------------------------------------------------------
		// member variables
		//---------------------------------------------------------------------

		private static final LocalHome INSTANCE = new LocalHome();

		//---------------------------------------------------------------------
		// constructor
		//---------------------------------------------------------------------

		protected LocalHome() { }

		public static LocalHome instance() {
			return INSTANCE;
		}

		//---------------------------------------------------------------------
		// public region
		//---------------------------------------------------------------------

		/**
		 * @see FL_Attorney_NoteDataDAO#create(int, Timestamp, String, int)
		 */
		public FL_Attorney_NoteBean create(
			int attorneyId, Timestamp noteDate, String notes, int displayOnWeb
		) {
        	// getDAO receives this thread's manager, which the finally block closes.
        	DBManager manager = DBManager.Local.get();
        	try {
            	return FL_Attorney_NoteDataDAO.Factory.getDAO(manager).create(
            		attorneyId, noteDate, notes, displayOnWeb
            	);
        	} 
        	catch(DAOException ex) {
        		// The interface methods declare no checked exceptions, so the DAOException travels
        		// as the cause of an unchecked one.
        		throw new RuntimeException(ex);
        	}
        	finally {
            	// Skips the close when DBManager.Local supplied no manager.
            	if(manager != null) manager.close();
        	}
		}

		/**
		 * @see FL_Attorney_NoteDataDAO#create(int, Timestamp)
		 */
		public FL_Attorney_NoteBean create(int attorneyId, Timestamp noteDate) {
        	// The same pattern as the four-argument create.
        	DBManager manager = DBManager.Local.get();
        	try {
            	return FL_Attorney_NoteDataDAO.Factory.getDAO(manager).create(
            		attorneyId, noteDate
            	);
        	} 
        	catch(DAOException ex) {
        		throw new RuntimeException(ex);
        	}
        	finally {
            	if(manager != null) manager.close();
        	}
		}
	}
}
