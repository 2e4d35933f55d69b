/*
 * Gives callers a single shared LocalHome through Factory.getHome(). Its create method obtains a
 * DAO for a manager from DBManager.Local.get(), inserts one operator-state row, and closes the
 * manager on every path.
 */
package sd.components;

import mm.db.DAOException;
import mm.db.DBManager;

public interface FL_Operators_StatesHome
{
    FL_Operators_StatesBean create(int operatorID, String state);

    // Factory

    class Factory {
        static public FL_Operators_StatesHome getHome() {
            return LocalHome.instance();
        }
    }

    // Implementation

    class LocalHome implements FL_Operators_StatesHome {
        private final static LocalHome INSTANCE = new LocalHome();
        protected LocalHome() {}
        static public LocalHome instance() {
            return INSTANCE;
        }
        /**
         * DAOException is rethrown as RuntimeException because the interface method declares no
         * checked exception. A null result from the DAO is passed through unchanged.
         */
        public FL_Operators_StatesBean create(int operatorID, String state) {
            DBManager manager = DBManager.Local.get();
            try {
                return FL_Operators_StatesDataDAO.Factory.getDAO(manager).create(operatorID, state);
            } catch (DAOException e) {
                throw new RuntimeException(e);
            } finally {
                manager.close();
            }
        }
    }
}
