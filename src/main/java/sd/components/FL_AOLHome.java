/*
 * Creates AOL records without checked exceptions: Factory.getHome returns the LocalHome singleton,
 * whose create methods take a manager from DBManager.Local.get, delegate to a DAO from
 * FL_AOLDataDAO.Factory and close the manager in finally. A DAOException is rethrown wrapped in
 * RuntimeException, and a null result from the DAO passes through unchanged.
 */
package sd.components;

import mm.db.DAOException;
import mm.db.DBManager;

public interface FL_AOLHome {
    public FL_AOLBean create(int aolid, String aolDescription);

    public FL_AOLBean create(int aolid);

    class Factory {
        public static FL_AOLHome getHome() {
            return FL_AOLHome.LocalHome.instance();
        }
    }

    class LocalHome implements FL_AOLHome {
        /**
         * Built eagerly when the class loads; the protected constructor still allows subclasses.
         */
        private final static LocalHome INSTANCE = new LocalHome();

        protected LocalHome()
        {
        }

        public static LocalHome instance()
        {
            return INSTANCE;
        }

        public FL_AOLBean create(int aolid, String aolDescription) {
            DBManager manager = DBManager.Local.get();
            try
            {
                return FL_AOLDataDAO.Factory.getDAO(manager).create(aolid, aolDescription);
            } catch(DAOException dao) {
                throw new RuntimeException(dao);
            } finally {
                manager.close();
            }
        }

        public FL_AOLBean create(int aolid)  {
            DBManager manager = DBManager.Local.get();
            try
            {
                return FL_AOLDataDAO.Factory.getDAO(manager).create(aolid);
            } catch(DAOException dao) {
                throw new RuntimeException(dao);
            } finally {
                manager.close();
            }
        }
    }
}
