/*
 * Creates FL_FollowUpCategoryBean rows through an interface whose methods throw no checked
 * exceptions. Factory.getHome returns the single LocalHome instance, which is built when LocalHome
 * is initialized. Each LocalHome.create gets a DAO for a manager from DBManager.Local.get() and
 * delegates the insert to it, rethrowing any DAOException as a RuntimeException with the original
 * as cause.
 */
package sd.components;

import mm.db.DAOException;
import mm.db.DBManager;

public interface FL_FollowUpCategoryHome {

    //
    //  methods for factory
    //

    public FL_FollowUpCategoryBean create(int FollowUpCategoryID_, String FollowUpCategory_);

    public FL_FollowUpCategoryBean create(int FollowUpCategoryID_);


    //
    //  Factory
    //

    public static class Factory {

        public static FL_FollowUpCategoryHome getHome() {
            return LocalHome.instance();
        }

    }

    public static class LocalHome implements FL_FollowUpCategoryHome {

        protected LocalHome() {}

        private static final LocalHome INSTANCE = new LocalHome();
        public static LocalHome instance() { return INSTANCE; }

        public FL_FollowUpCategoryBean create(final int FollowUpCategoryID_, final String FollowUpCategory_) {
            // The DAO is built from this thread's manager, which is closed in finally.
            final DBManager ds_ = DBManager.Local.get();
            try {
                // A null result from the DAO, which means the insert count was not 1, is passed
                // straight through to the caller.
                return FL_FollowUpCategoryDataDAO.Factory.getDAO(ds_).create(FollowUpCategoryID_, FollowUpCategory_);
            } catch (DAOException e_) {
                throw new RuntimeException(e_);
            } finally {
                ds_.close();
            }
        }

        public FL_FollowUpCategoryBean create(final int FollowUpCategoryID_) {
            final DBManager ds_ = DBManager.Local.get();
            try {
                return FL_FollowUpCategoryDataDAO.Factory.getDAO(ds_).create(FollowUpCategoryID_);
            } catch (DAOException e_) {
                throw new RuntimeException(e_);
            } finally {
                ds_.close();
            }
        }

    }

}
