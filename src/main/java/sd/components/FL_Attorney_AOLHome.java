package sd.components;

import mm.db.DAOException;
import mm.db.DBManager;

/** A 'Home' interface for the 'FL_Attorney_AOL' bean */
public interface FL_Attorney_AOLHome {

    /** Creates an instance of 'FL_Attorney_AOL'
     * 
     * @param attorneyId
     * @param aolid
     * @param statewide
     * @return created Bean instance
     */
    FL_Attorney_AOLBean create(int attorneyId, int aolid, int statewide);

    /** Creates an instance of 'FL_Attorney_AOL'
     * 
     * @param attorneyId
     * @param aolid
     * @return created Bean instance
     */
    FL_Attorney_AOLBean create(int attorneyId, int aolid);

    /** Factory class for Home */
    class Factory {

        /** Factory method for the Home object
         * 
         */
        public static FL_Attorney_AOLHome getHome() {
            // Always returns the single shared LocalHome.
            return LocalHome.instance();
        }
    }

    /** A simple Home implementation for local usage */
    class LocalHome
         implements FL_Attorney_AOLHome {

        /** Get an instance of the local Home implementation
         * 
         */
        public static LocalHome instance() {
            return INSTANCE;
        }

        /** Method 'create' from 'Create'
         * 
         * @param attorneyId
         * @param aolid
         * @param statewide
         */
        public FL_Attorney_AOLBean create (int attorneyId, int aolid, int statewide)
        {
            // Every call takes a manager and closes it before returning, even if create failed.
            DBManager manager = DBManager.Local.get();
            try {
                return FL_Attorney_AOLDataDAO.Factory.getDAO(manager)
                                    .create(attorneyId, aolid, statewide);
            }
            catch (DAOException e) {
                // The checked DAOException becomes unchecked, because the Home interface declares
                // no exceptions.
                throw new RuntimeException(e);
            }
            finally {
                manager.close();
            }
        }

        /** Method 'create' from 'Create[Key]'
         * 
         * @param attorneyId
         * @param aolid
         */
        public FL_Attorney_AOLBean create (int attorneyId, int aolid)
        {
            // The key-only create returns a bean whose Statewide is 0, whatever the database
            // stored for it.
            DBManager manager = DBManager.Local.get();
            try {
                return FL_Attorney_AOLDataDAO.Factory.getDAO(manager)
                                    .create(attorneyId, aolid);
            }
            catch (DAOException e) {
                throw new RuntimeException(e);
            }
            finally {
                manager.close();
            }
        }

        /**
         * The constructor is protected so that callers use instance() rather than creating new
         * Homes.
         */
        protected LocalHome () {
        }

        private static final LocalHome INSTANCE = new LocalHome();
    }
}
