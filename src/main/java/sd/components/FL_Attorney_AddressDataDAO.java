/*
 * Declares the database operations for address records, which are keyed by the single
 * AddressRecordID. It follows the same insert/select/update/remove pattern as the link-table DAO
 * and adds a factory that builds the implementation on a manager the caller supplies.
 */
package sd.components;

import java.util.List;

import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;

public interface FL_Attorney_AddressDataDAO extends DBMS.DAO {
   public boolean insert(FL_Attorney_AddressData data) throws DAOException;
   public boolean select(FL_Attorney_AddressData data) throws DAOException;
   public boolean update(FL_Attorney_AddressData data) throws DAOException;
   public boolean remove(FL_Attorney_AddressData data) throws DAOException;
   public boolean removeByKey(int AddressRecordID) throws DAOException;
   public boolean existsByKey(int AddressRecordID) throws DAOException;

   public List<FL_Attorney_AddressBean> selectAll() throws DAOException;
   public FL_Attorney_AddressBean create(
   int AddressRecordID, int AttorneyID, String Address1, String Address2, String City, 
   String State, String Zip, int CountyID, String PhoneNumber, String PhoneNumberExt, 
   String FaxNumber, String AssistantFName, String AssistantMName, String AssistantLName, 
   String AssistantPhoneNumber, String AssistantPhoneNumberExt, int PrimaryAddress
   ) throws DAOException;
   
   public FL_Attorney_AddressBean create(int AddressRecordID) throws DAOException;

   public class Factory {
      /**
       * Returns a new FL_Attorney_AddressDataDAOImpl on each call, bound to the given manager;
       * closing that manager stays with the caller.
       */
      public static FL_Attorney_AddressDataDAO getDAO(DBManager local) {
         return new FL_Attorney_AddressDataDAOImpl(local);
      }
   }
}
