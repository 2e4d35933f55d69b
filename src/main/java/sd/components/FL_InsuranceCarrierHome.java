/*
 * Creates FL_InsuranceCarrierBean rows behind an interface whose methods declare no checked
 * exceptions. Factory.getHome hands out the one LocalHome instance created when LocalHome is
 * initialized. Each create obtains a DAO from FL_InsuranceCarrierDataDAO.Factory for a manager
 * from DBManager.Local.get(), delegates to the DAO's create and rethrows any DAOException as a
 * RuntimeException that keeps the original as its cause.
 */
package sd.components;

import mm.db.DAOException;
import mm.db.DBManager;

public interface FL_InsuranceCarrierHome {

    //
    //  methods for factory
    //

    public FL_InsuranceCarrierBean create(int InsuranceCarrierID_, String InsuranceCarrier_);

    public FL_InsuranceCarrierBean create(int InsuranceCarrierID_);


    //
    //  Factory
    //

    public static class Factory {

        public static FL_InsuranceCarrierHome getHome() {
            return LocalHome.instance();
        }

    }

    public static class LocalHome implements FL_InsuranceCarrierHome {

        protected LocalHome() {}

        private static final LocalHome INSTANCE = new LocalHome();
        public static LocalHome instance() { return INSTANCE; }

        public FL_InsuranceCarrierBean create(final int InsuranceCarrierID_, final String InsuranceCarrier_) {
            // The DAO gets this thread's manager and finally closes it.
            final DBManager ds_ = DBManager.Local.get();
            try {
                return FL_InsuranceCarrierDataDAO.Factory.getDAO(ds_).create(InsuranceCarrierID_, InsuranceCarrier_);
            } catch (DAOException e_) {
                throw new RuntimeException(e_);
            } finally {
                ds_.close();
            }
        }

        public FL_InsuranceCarrierBean create(final int InsuranceCarrierID_) {
            final DBManager ds_ = DBManager.Local.get();
            try {
                // The DAO returns null when the insert count is not 1, and that null reaches the
                // caller unchanged.
                return FL_InsuranceCarrierDataDAO.Factory.getDAO(ds_).create(InsuranceCarrierID_);
            } catch (DAOException e_) {
                throw new RuntimeException(e_);
            } finally {
                ds_.close();
            }
        }

    }

}
