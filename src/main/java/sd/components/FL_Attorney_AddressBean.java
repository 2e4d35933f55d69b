/*
 * Joins the address field storage of FL_Attorney_AddressData to the FL_Attorney_Address interface.
 * Its constructors only forward their arguments to the inherited init methods, so the bean adds no
 * state of its own.
 */
package sd.components;

import mm.db.DAOException;

public class FL_Attorney_AddressBean extends FL_Attorney_AddressData implements FL_Attorney_Address {
 
   /**
    * Protected, so only this package and subclasses can make an empty bean; int fields start at 0
    * and String fields at null.
    */
   protected FL_Attorney_AddressBean() { super(); }
   
   public FL_Attorney_AddressBean(
   int AddressRecordID, int AttorneyID, String Address1, String Address2, String City, String State, 
   String Zip, int CountyID, String PhoneNumber, String PhoneNumberExt, String FaxNumber, 
   String AssistantFName, String AssistantMName, String AssistantLName, String AssistantPhoneNumber, 
   String AssistantPhoneNumberExt, int PrimaryAddress) 
   throws DAOException
   {
      init (AddressRecordID, AttorneyID, Address1, Address2, City, State, 
      Zip, CountyID, PhoneNumber, PhoneNumberExt, FaxNumber, 
      AssistantFName, AssistantMName, AssistantLName, AssistantPhoneNumber, 
      AssistantPhoneNumberExt, PrimaryAddress);
   }

   /**
    * Sets only the record ID; every other field keeps its default until a setter runs.
    */
   public FL_Attorney_AddressBean(int AddressRecordID) 
   throws DAOException {
      init(AddressRecordID);
   }

   static FL_Attorney_AddressBean create(
   int AddressRecordID, int AttorneyID, String Address1, String Address2, String City, String State, 
   String Zip, int CountyID, String PhoneNumber, String PhoneNumberExt, String FaxNumber, 
   String AssistantFName, String AssistantMName, String AssistantLName, String AssistantPhoneNumber, 
   String AssistantPhoneNumberExt, int PrimaryAddress)
   throws DAOException {

      return null;
   }


   
   static FL_Attorney_AddressBean create(int AddressRecordID) throws DAOException
   {
      return null;
   }

}
