/*
 * Provides one shared home object whose create inserts an AttorneyID/aolid/CountyID link row and
 * returns the resulting bean. Factory.getHome returns the LocalHome singleton. LocalHome.create
 * takes a manager from DBManager.Local.get(), hands it to the DAO factory, and closes it in
 * finally.
 */
package sd.components;

import mm.db.DAOException;
import mm.db.DBManager;

public interface FL_Attorney_AOL_CountyHome {

   public FL_Attorney_AOL_CountyBean create(int AttorneyID, int aolid, int CountyID);
   
    // =================================================================
   //                         Home objects factory
   // =================================================================
   public static class Factory {
      public static FL_Attorney_AOL_CountyHome getHome() {
         return LocalHome.instance();
      }
   }


   // =================================================================
   //                         Local home object
   // =================================================================

   public static class LocalHome implements FL_Attorney_AOL_CountyHome {
  
      private static final LocalHome INSTANCE = new LocalHome();

      protected LocalHome() { }

      public static LocalHome instance() {
         return INSTANCE;
      }

      public FL_Attorney_AOL_CountyBean create(int AttorneyID, int aolid, int CountyID) {
         DBManager dbm = DBManager.Local.get();
         try {
            return (FL_Attorney_AOL_CountyDataDAO.Factory.getDAO(dbm)).create(
                AttorneyID, aolid, CountyID
            );
         } catch(DAOException e) {
            // This create is declared without checked exceptions, so the DAOException is rethrown
            // wrapped in an unchecked RuntimeException.
            throw new RuntimeException(e);
         } finally {
            dbm.close();
         }
      }
   }
}
