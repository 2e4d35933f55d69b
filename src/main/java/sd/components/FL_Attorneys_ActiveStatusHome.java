package sd.components;

import java.sql.Timestamp;

import mm.db.DAOException;
import mm.db.DBManager;

/**
 * Static home factory provides access to home implementations on demand.
 */
public interface FL_Attorneys_ActiveStatusHome
{
    //-- Create contract.
    // <editor-fold defaultstate="collapsed">
    // @Implementer: The arguments must be in the same order.
    
    FL_Attorneys_ActiveStatusBean create(int AttorneyID, Timestamp StatusDate, int ActiveStatus, int ModifiedBy, String Notes);
    /**
     * A key-only create; the remaining columns are not set on insert.
     */
    FL_Attorneys_ActiveStatusBean create(int AttorneyID, Timestamp StatusDate);
    // </editor-fold>

    //=====================================================
    // Home factory.
    //=====================================================
    static class Factory
    {
        /**
         * Always returns the single shared LocalHome instance.
         */
        public static FL_Attorneys_ActiveStatusHome getHome()
        {
            return LocalHome.instance();
        }
    }

    //=====================================================
    // Local implementation.
    //=====================================================
    static class LocalHome implements FL_Attorneys_ActiveStatusHome
    {
        /**
         * Stateless, so one shared instance serves all callers.
         */
        private static final LocalHome INSTANCE = new LocalHome();
        
        //==========================================
        // Singleton instacne.
        //==========================================
        protected LocalHome() {}
        public static LocalHome instance()
        {
            return INSTANCE;
        }

        //==========================================
        // FL_Attorneys_ActiveStatusBean
        //==========================================
        /**
         * Obtain a <code>FL_Attorneys_ActiveStatusBean</code> that represents the newly created database row for
         * <code>int AttorneyID, Timestamp StatusDate, int ActiveStatus, int ModifiedBy, String Notes</code>.
         * @return A <code>FL_Attorneys_ActiveStatusBean</code> for the <code>int AttorneyID, Timestamp StatusDate, int ActiveStatus, int ModifiedBy, String Notes</code>.
         * @see sd.components.FL_Attorneys_ActiveStatusData
         */
        public FL_Attorneys_ActiveStatusBean create(int AttorneyID, Timestamp StatusDate, int ActiveStatus, int ModifiedBy, String Notes)
        {
            // Each create uses its own manager from DBManager.Local and closes it in finally, even
            // when the DAO call throws.
            DBManager manager = DBManager.Local.get();
            try
            {
                // Implementer: The arguments must be in the same order specified.
                return FL_Attorneys_ActiveStatusDataDAO.Factory.getDAO(manager).create(AttorneyID, StatusDate, ActiveStatus, ModifiedBy, Notes);
            }
            catch (DAOException e)
            {
                // DAOException is checked but the home contract declares none, so it is rethrown
                // unchecked with the original as its cause.
                throw new RuntimeException(e);
            }
            finally
            {
                manager.close();
            }// --end try/catch/finally
        }// -- end FL_Attorneys_ActiveStatusBean create

        /**
         * Obtain a <code>FL_Attorneys_ActiveStatusBean</code> that represents the newly created database row for
         * <code>int AttorneyID, Timestamp StatusDate</code>.
         * @return A <code>FL_Attorneys_ActiveStatusBean</code> for the <code>int AttorneyID, Timestamp StatusDate</code>.
         * @see sd.components.FL_Attorneys_ActiveStatusData
         */
        public FL_Attorneys_ActiveStatusBean create(int AttorneyID, Timestamp StatusDate)
        {
            DBManager manager = DBManager.Local.get();
            try
            {
                // Implementer: The arguments must be in the same order specified.
                return FL_Attorneys_ActiveStatusDataDAO.Factory.getDAO(manager).create(AttorneyID, StatusDate);
            }
            catch (DAOException e)
            {
                // A null result from the DAO, meaning the row count was not one, is passed through
                // to the caller unchanged.
                throw new RuntimeException(e);
            }
            finally
            {
                manager.close();
            }// --end try/catch/finally
        }// -- end FL_Attorneys_ActiveStatusBean create

    }// -- end static class LocalHome
}
