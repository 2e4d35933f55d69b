/*
 * Declares the read/write contract for one attorney address record: a getter and setter pair per
 * stored field, plus a text form and a JSON form. FL_Attorney_AddressData supplies the field
 * storage, and FL_Attorney_AddressBean combines that storage with this interface.
 */
package sd.components;

import net.sf.json.JSONObject;

public interface FL_Attorney_Address {

   /**
    * AddressRecordID is the single key taken by removeByKey and existsByKey in the address DAO.
    */
   public int getAddressRecordID();
   public void setAddressRecordID(int AddressRecordID);
   
   public int getAttorneyID();
   public void setAttorneyID(int AttorneyID);
   
   public String getAddress1();
   public void setAddress1(String Address1);
   
   public String getAddress2();
   public void setAddress2(String Address2);
   
   public String getCity();
   public void setCity(String City);
   
   public String getState();
   public void setState(String State);
   
   public String getZip();
   public void setZip(String Zip);
   
   public int getCountyID();
   public void setCountyID(int CountyID);
   
   public String getPhoneNumber();
   public void setPhoneNumber(String PhoneNumber);
   
   public String getPhoneNumberExt();
   public void setPhoneNumberExt(String PhoneNumberExt);
   
   public String getFaxNumber();
   public void setFaxNumber(String FaxNumber);
   
   public String getAssistantFName();
   public void setAssistantFName(String AssistantFName);
   
   public String getAssistantMName();
   public void setAssistantMName(String AssistantMName);
   
   public String getAssistantLName();
   public void setAssistantLName(String AssistantLName);
   
   public String getAssistantPhoneNumber();
   public void setAssistantPhoneNumber(String AssistantPhoneNumber);
   
   public String getAssistantPhoneNumberExt();
   public void setAssistantPhoneNumberExt(String AssistantPhoneNumberExt);
   
   public int getPrimaryAddress();
   public void setPrimaryAddress(int PrimaryAddress);

   public String toString();
   /**
    * The data class passes the cols array unchanged, together with each field, to Misc.toJS.
    */
   public JSONObject toJSONObject(String[] cols);
}
