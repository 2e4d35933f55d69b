/*
 * Exposes one shared LocalHome whose two create overloads insert a service row through a DAO bound
 * to a manager from DBManager.Local.get(). Each overload closes that manager on every path and
 * turns DAOException into RuntimeException.
 */
package sd.components;

import mm.db.DAOException;
import mm.db.DBManager;

public interface FL_ServiceHome
{
    FL_ServiceBean create(int serviceID, String service);

    FL_ServiceBean create(int serviceID);

    // Factory

    class Factory {
        static public FL_ServiceHome getHome() {
            return LocalHome.instance();
        }
    }

    // Implementation

    class LocalHome implements FL_ServiceHome {
        /**
         * The instance is created eagerly, when the class initializes. The protected constructor
         * keeps other code outside the package and subclasses from making more.
         */
        private final static LocalHome INSTANCE = new LocalHome();
        protected LocalHome() {}
        static public LocalHome instance() {
            return INSTANCE;
        }
        /**
         * The interface declares no checked exceptions, so DAOException is wrapped here. Callers
         * see RuntimeException with the original as its cause, and a null from the DAO, meaning
         * the insert count was not 1, is returned as is.
         */
        public FL_ServiceBean create(int serviceID, String service) {
            DBManager manager = DBManager.Local.get();
            try {
                return FL_ServiceDataDAO.Factory.getDAO(manager).create(serviceID, service);
            } catch (DAOException e) {
                throw new RuntimeException(e);
            } finally {
                manager.close();
            }
        }
        /**
         * Inserts only ServiceID through the single-argument DAO create. The resulting bean
         * therefore has a null Service.
         */
        public FL_ServiceBean create(int serviceID) {
            DBManager manager = DBManager.Local.get();
            try {
                return FL_ServiceDataDAO.Factory.getDAO(manager).create(serviceID);
            } catch (DAOException e) {
                throw new RuntimeException(e);
            } finally {
                manager.close();
            }
        }
    }
}
