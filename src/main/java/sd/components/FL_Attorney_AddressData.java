/*
 * Holds one attorney address record as seventeen plain fields, with a getter and setter for each.
 * Two init methods fill the fields and are shared by the constructors here and in the
 * FL_Attorney_AddressBean subclass. toString and toJSONObject walk the fields in declaration
 * order: the first builds brace-wrapped name=value text, and the second makes one Misc.toJS call
 * per field.
 */
package sd.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * Fields are held directly with no checks; every setter accepts any int and any String, including
 * null.
 */
public class FL_Attorney_AddressData implements Serializable, GS {
   /**
    * Identifies the record; the key-only constructor and init(int) set just this field.
    */
   protected int AddressRecordID;
   protected int AttorneyID;
   protected String Address1;
   protected String Address2;
   protected String City;
   protected String State;
   protected String Zip;
   /**
    * This and the other int fields default to 0 when never set, and the String fields default to
    * null.
    */
   protected int CountyID;
   protected String PhoneNumber;
   protected String PhoneNumberExt;
   protected String FaxNumber;
   protected String AssistantFName;
   protected String AssistantMName;
   protected String AssistantLName;
   protected String AssistantPhoneNumber;
   protected String AssistantPhoneNumberExt;
   protected int PrimaryAddress;

   /**
    * Leaves every field at its default, so toString shows 0 for ints and null for Strings until
    * setters run.
    */
   public FL_Attorney_AddressData() { }

   /**
    * Forwards to init instead of assigning here, so the subclass constructor can reuse the same
    * assignment code.
    */
   public FL_Attorney_AddressData(
      int AddressRecordID, int AttorneyID, String Address1, String Address2, String City, String State, 
      String Zip, int CountyID, String PhoneNumber, String PhoneNumberExt, String FaxNumber, 
      String AssistantFName, String AssistantMName, String AssistantLName, String AssistantPhoneNumber, 
      String AssistantPhoneNumberExt, int PrimaryAddress) {

         init(
            AddressRecordID, AttorneyID, Address1, Address2, City, State, 
            Zip, CountyID, PhoneNumber, PhoneNumberExt, FaxNumber, 
            AssistantFName, AssistantMName, AssistantLName, AssistantPhoneNumber, 
            AssistantPhoneNumberExt, PrimaryAddress
         );
   }

   public FL_Attorney_AddressData(int AddressRecordID) {
      init(AddressRecordID);
   }

   /**
    * Overwrites all seventeen fields at once, with parameters in field declaration order. Many
    * adjacent parameters are Strings, so a swapped pair of arguments still compiles and lands in
    * the wrong fields.
    */
   protected void init(
      int AddressRecordID, int AttorneyID, String Address1, String Address2, String City, String State, 
      String Zip, int CountyID, String PhoneNumber, String PhoneNumberExt, String FaxNumber, 
      String AssistantFName, String AssistantMName, String AssistantLName, String AssistantPhoneNumber, 
      String AssistantPhoneNumberExt, int PrimaryAddress) {

         this.AddressRecordID = AddressRecordID;
         this.AttorneyID = AttorneyID;
         this.Address1 = Address1;
         this.Address2 = Address2;
         this.City = City;
         this.State = State;
         this.Zip = Zip;
         this.CountyID = CountyID;
         this.PhoneNumber = PhoneNumber;
         this.PhoneNumberExt = PhoneNumberExt;
         this.FaxNumber = FaxNumber;
         this.AssistantFName = AssistantFName;
         this.AssistantMName = AssistantMName;
         this.AssistantLName = AssistantLName;
         this.AssistantPhoneNumber = AssistantPhoneNumber;
         this.AssistantPhoneNumberExt = AssistantPhoneNumberExt;
         this.PrimaryAddress = PrimaryAddress;
   }

   /**
    * Only the record ID changes; on an object that is already filled, the other sixteen fields
    * keep their earlier values.
    */
   protected void init(int AddressRecordID) { this.AddressRecordID = AddressRecordID;      }
   
   /**
    * Accessors read and write the fields directly, with no copying or validation.
    */
   public int getAddressRecordID()                        {  return AddressRecordID;       }
   public void setAddressRecordID(int AddressRecordID)     {  this.AddressRecordID = AddressRecordID;    }
   
   public int getAttorneyID()                        {  return AttorneyID;       }
   public void setAttorneyID(int AttorneyID)     {  this.AttorneyID = AttorneyID;    }
   
   public String getAddress1()                        {  return Address1;       }
   public void setAddress1(String Address1)     {  this.Address1 = Address1;    }
   
   public String getAddress2()                        {  return Address2;       }
   public void setAddress2(String Address2)     {  this.Address2 = Address2;    }
   
   public String getCity()                        {  return City;       }
   public void setCity(String City)     {  this.City = City;    }
   
   public String getState()                        {  return State;       }
   public void setState(String State)     {  this.State = State;    }
   
   public String getZip()                        {  return Zip;       }
   public void setZip(String Zip)     {  this.Zip = Zip;    }
   
   public int getCountyID()                        {  return CountyID;       }
   public void setCountyID(int CountyID)     {  this.CountyID = CountyID;    }
   
   public String getPhoneNumber()                        {  return PhoneNumber;       }
   public void setPhoneNumber(String PhoneNumber)     {  this.PhoneNumber = PhoneNumber;    }
   
   public String getPhoneNumberExt()                        {  return PhoneNumberExt;       }
   public void setPhoneNumberExt(String PhoneNumberExt)     {  this.PhoneNumberExt = PhoneNumberExt;    }
   
   public String getFaxNumber()                        {  return FaxNumber;       }
   public void setFaxNumber(String FaxNumber)     {  this.FaxNumber = FaxNumber;    }
   
   public String getAssistantFName()                        {  return AssistantFName;       }
   public void setAssistantFName(String AssistantFName)     {  this.AssistantFName = AssistantFName;    }
   
   public String getAssistantMName()                        {  return AssistantMName;       }
   public void setAssistantMName(String AssistantMName)     {  this.AssistantMName = AssistantMName;    }
   
   public String getAssistantLName()                        {  return AssistantLName;       }
   public void setAssistantLName(String AssistantLName)     {  this.AssistantLName = AssistantLName;    }
   
   public String getAssistantPhoneNumber()                        {  return AssistantPhoneNumber;       }
   public void setAssistantPhoneNumber(String AssistantPhoneNumber)     {  this.AssistantPhoneNumber = AssistantPhoneNumber;    }
   
   public String getAssistantPhoneNumberExt()                        {  return AssistantPhoneNumberExt;       }
   public void setAssistantPhoneNumberExt(String AssistantPhoneNumberExt)     {  this.AssistantPhoneNumberExt = AssistantPhoneNumberExt;    }
   
   public int getPrimaryAddress()                        {  return PrimaryAddress;       }
   public void setPrimaryAddress(int PrimaryAddress)     {  this.PrimaryAddress = PrimaryAddress;    }

   /**
    * Builds brace-wrapped, pipe-separated name=value pairs. For example, an object from the
    * key-only constructor with ID 5 gives
    * {AddressRecordID=5|AttorneyID=0|Address1=null|...|PrimaryAddress=0}, because StringBuffer
    * writes a null String as null.
    */
   public String toString() {
      StringBuffer sb = new StringBuffer("{");
   
   sb.append("AddressRecordID").append('=').append(AddressRecordID).append('|');
   sb.append("AttorneyID").append('=').append(AttorneyID).append('|');
   sb.append("Address1").append('=').append(Address1).append('|');
   sb.append("Address2").append('=').append(Address2).append('|');
   sb.append("City").append('=').append(City).append('|');
   sb.append("State").append('=').append(State).append('|');
   sb.append("Zip").append('=').append(Zip).append('|');
   sb.append("CountyID").append('=').append(CountyID).append('|');
   sb.append("PhoneNumber").append('=').append(PhoneNumber).append('|');
   sb.append("PhoneNumberExt").append('=').append(PhoneNumberExt).append('|');
   sb.append("FaxNumber").append('=').append(FaxNumber).append('|');
   sb.append("AssistantFName").append('=').append(AssistantFName).append('|');
   sb.append("AssistantMName").append('=').append(AssistantMName).append('|');
   sb.append("AssistantLName").append('=').append(AssistantLName).append('|');
   sb.append("AssistantPhoneNumber").append('=').append(AssistantPhoneNumber).append('|');
   sb.append("AssistantPhoneNumberExt").append('=').append(AssistantPhoneNumberExt).append('|');
   // The last pair ends with the closing brace instead of a pipe, so a field appended after it
   // must take over that brace.
   sb.append("PrimaryAddress").append('=').append(PrimaryAddress).append('}');

      return sb.toString();
   }
   
   /**
    * Starts from an empty JSONObject and makes one Misc.toJS call per field, passing the cols
    * array, the field's name and its value; the same object is returned after all seventeen calls.
    */
   public JSONObject toJSONObject(String[] cols) {
      JSONObject obj = new JSONObject();
   
   Misc.toJS(obj, cols, "AddressRecordID", AddressRecordID);
   Misc.toJS(obj, cols, "AttorneyID", AttorneyID);
   Misc.toJS(obj, cols, "Address1", Address1);
   Misc.toJS(obj, cols, "Address2", Address2);
   Misc.toJS(obj, cols, "City", City);
   Misc.toJS(obj, cols, "State", State);
   Misc.toJS(obj, cols, "Zip", Zip);
   Misc.toJS(obj, cols, "CountyID", CountyID);
   Misc.toJS(obj, cols, "PhoneNumber", PhoneNumber);
   Misc.toJS(obj, cols, "PhoneNumberExt", PhoneNumberExt);
   Misc.toJS(obj, cols, "FaxNumber", FaxNumber);
   Misc.toJS(obj, cols, "AssistantFName", AssistantFName);
   Misc.toJS(obj, cols, "AssistantMName", AssistantMName);
   Misc.toJS(obj, cols, "AssistantLName", AssistantLName);
   Misc.toJS(obj, cols, "AssistantPhoneNumber", AssistantPhoneNumber);
   Misc.toJS(obj, cols, "AssistantPhoneNumberExt", AssistantPhoneNumberExt);
   Misc.toJS(obj, cols, "PrimaryAddress", PrimaryAddress);
      return obj;
   }
}
