/*
 * Holds one deleted-attorney record as 42 protected fields and fills them through two protected
 * init overloads. Each field then has a plain getter and setter pair, and toJSONObject hands every
 * field to Misc.toJS under a key spelled exactly like the field. No serialVersionUID is declared,
 * so Java derives one from the class's shape, and any change to its fields makes earlier
 * serialized copies unreadable.
 */
package sd.components;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

/**
 * Plain value holder for one row of the deleted-attorneys table; fields are named like its
 * columns and listed in FL_Attorneys_deletedDataDAOImpl.ALL_COLS order.
 */
@SuppressWarnings("serial")
public class FL_Attorneys_deletedData implements Serializable, GS
{
  /**
   * The single key. init(int) sets only this field, and the DAO's removeByKey and existsByKey take
   * it as their int argument. As an int it is 0 on a fresh object, so an id that was never set
   * looks the same as a stored 0.
   */
  protected int AttorneyID;
  protected int AttorneyNumber;
  protected String AttorneyTitle;
  protected String AttorneyFName;
  protected String AttorneyMName;
  protected String AttorneyLName;
  protected String AttorneySalutation;
  protected int LawFirmID;
  protected String EmailAddress;
  protected String Website;
  protected String TaxIDNumber;
  /**
   * Incorporated and DisciplinaryAction are the only boolean fields. Yes/no-like fields such as
   * Disabled, Preferred or RemoveFromMailing are ints, so their type admits any int value, not
   * only 0 and 1.
   */
  protected boolean Incorporated;
  protected String MartindalHubbellRating;
  protected String StateBarNumber;
  protected String BarAdmissionYear;
  /**
   * The Timestamp fields, and the java.sql.Date in ActiveSince, are mutable objects stored by
   * reference, both by init and by their setters. A caller that later changes the passed object
   * changes this record too. They stay null until set.
   */
  protected Timestamp PracticeLawBeginDate;
  /**
   * Rates and amounts are float, which keeps about seven significant digits. For example, 0.1f is
   * held as 0.100000001, and 16777217 rounds to 16777216, so totals built from many of these
   * values drift.
   */
  protected float HourlyRate;
  protected float DiscountedHourlyRate;
  protected int InsuranceCarrierID;
  protected float InsuranceAmount;
  protected Timestamp InsuranceExpirationDate;
  protected boolean DisciplinaryAction;
  protected String DisciplinaryComments;
  protected Timestamp LastUpdate;
  /**
   * The ints from Disabled to TopTen, like the other ints, stay 0 when only init(int) has run, so
   * 0 cannot tell an unset value from a stored one.
   */
  protected int Disabled;
  protected int GoodBarStanding;
  protected int Preferred;
  protected int Rating;
  protected String CriticalNotes;
  protected int ValidatedComplaints;
  protected float StandardRate;
  protected float PrepaidRate;
  protected float StandardRate_traffic;
  protected float PrepaidRate_traffic;
  protected int SponsorLawFirmID;
  protected int ImportedRecordID;
  protected int Provider;
  protected int t1;
  protected int Federal;
  protected int RemoveFromMailing;
  protected int TopTen;
  /**
   * This is the only java.sql.Date field; every other date-like field is a Timestamp. Timestamp
   * does not extend java.sql.Date, so init and setActiveSince need a real java.sql.Date here.
   */
  protected Date ActiveSince;

  /**
   * Sets only the key and leaves every other field as it was: 0, 0.0f, false or null on a fresh
   * object.
   */
  protected void init(int p_AttorneyID)
  {
    AttorneyID = p_AttorneyID;
  }

  /**
   * Assigns all 42 fields from parameters given in declaration order. Several neighbours share a
   * type, such as the four floats from p_StandardRate to p_PrepaidRate_traffic, or the six ints
   * from p_SponsorLawFirmID to p_TopTen. Swapping two of them still compiles and puts the values
   * in the wrong fields. A new column needs its field, parameter and assignment at the same
   * position.
   */
  protected void init(int p_AttorneyID, int p_AttorneyNumber, String p_AttorneyTitle, String p_AttorneyFName, String p_AttorneyMName, String p_AttorneyLName, String p_AttorneySalutation, int p_LawFirmID, String p_EmailAddress, String p_Website, String p_TaxIDNumber, boolean p_Incorporated, String p_MartindalHubbellRating, String p_StateBarNumber, String p_BarAdmissionYear, Timestamp p_PracticeLawBeginDate, float p_HourlyRate, float p_DiscountedHourlyRate, int p_InsuranceCarrierID, float p_InsuranceAmount, Timestamp p_InsuranceExpirationDate, boolean p_DisciplinaryAction, String p_DisciplinaryComments, Timestamp p_LastUpdate, int p_Disabled, int p_GoodBarStanding, int p_Preferred, int p_Rating, String p_CriticalNotes, int p_ValidatedComplaints, float p_StandardRate, float p_PrepaidRate, float p_StandardRate_traffic, float p_PrepaidRate_traffic, int p_SponsorLawFirmID, int p_ImportedRecordID, int p_Provider, int p_t1, int p_Federal, int p_RemoveFromMailing, int p_TopTen, Date p_ActiveSince)
  {
    AttorneyID = p_AttorneyID;
    AttorneyNumber = p_AttorneyNumber;
    AttorneyTitle = p_AttorneyTitle;
    AttorneyFName = p_AttorneyFName;
    AttorneyMName = p_AttorneyMName;
    AttorneyLName = p_AttorneyLName;
    AttorneySalutation = p_AttorneySalutation;
    LawFirmID = p_LawFirmID;
    EmailAddress = p_EmailAddress;
    Website = p_Website;
    TaxIDNumber = p_TaxIDNumber;
    Incorporated = p_Incorporated;
    MartindalHubbellRating = p_MartindalHubbellRating;
    StateBarNumber = p_StateBarNumber;
    BarAdmissionYear = p_BarAdmissionYear;
    PracticeLawBeginDate = p_PracticeLawBeginDate;
    HourlyRate = p_HourlyRate;
    DiscountedHourlyRate = p_DiscountedHourlyRate;
    InsuranceCarrierID = p_InsuranceCarrierID;
    InsuranceAmount = p_InsuranceAmount;
    InsuranceExpirationDate = p_InsuranceExpirationDate;
    DisciplinaryAction = p_DisciplinaryAction;
    DisciplinaryComments = p_DisciplinaryComments;
    LastUpdate = p_LastUpdate;
    Disabled = p_Disabled;
    GoodBarStanding = p_GoodBarStanding;
    Preferred = p_Preferred;
    Rating = p_Rating;
    CriticalNotes = p_CriticalNotes;
    ValidatedComplaints = p_ValidatedComplaints;
    StandardRate = p_StandardRate;
    PrepaidRate = p_PrepaidRate;
    StandardRate_traffic = p_StandardRate_traffic;
    PrepaidRate_traffic = p_PrepaidRate_traffic;
    SponsorLawFirmID = p_SponsorLawFirmID;
    ImportedRecordID = p_ImportedRecordID;
    Provider = p_Provider;
    t1 = p_t1;
    Federal = p_Federal;
    RemoveFromMailing = p_RemoveFromMailing;
    TopTen = p_TopTen;
    ActiveSince = p_ActiveSince;
  }

  /**
   * Each getter returns its field as stored, and each setter overwrites it with no check. An
   * EmailAddress set here is not passed through Validator.okEmail, and a negative rate or rating
   * is kept as given.
   */
  public int getAttorneyID() { return AttorneyID; }
  public void setAttorneyID(int p_AttorneyID) { AttorneyID = p_AttorneyID; }
  public int getAttorneyNumber() { return AttorneyNumber; }
  public void setAttorneyNumber(int p_AttorneyNumber) { AttorneyNumber = p_AttorneyNumber; }
  public String getAttorneyTitle() { return AttorneyTitle; }
  public void setAttorneyTitle(String p_AttorneyTitle) { AttorneyTitle = p_AttorneyTitle; }
  public String getAttorneyFName() { return AttorneyFName; }
  public void setAttorneyFName(String p_AttorneyFName) { AttorneyFName = p_AttorneyFName; }
  public String getAttorneyMName() { return AttorneyMName; }
  public void setAttorneyMName(String p_AttorneyMName) { AttorneyMName = p_AttorneyMName; }
  public String getAttorneyLName() { return AttorneyLName; }
  public void setAttorneyLName(String p_AttorneyLName) { AttorneyLName = p_AttorneyLName; }
  public String getAttorneySalutation() { return AttorneySalutation; }
  public void setAttorneySalutation(String p_AttorneySalutation) { AttorneySalutation = p_AttorneySalutation; }
  public int getLawFirmID() { return LawFirmID; }
  public void setLawFirmID(int p_LawFirmID) { LawFirmID = p_LawFirmID; }
  public String getEmailAddress() { return EmailAddress; }
  public void setEmailAddress(String p_EmailAddress) { EmailAddress = p_EmailAddress; }
  public String getWebsite() { return Website; }
  public void setWebsite(String p_Website) { Website = p_Website; }
  public String getTaxIDNumber() { return TaxIDNumber; }
  public void setTaxIDNumber(String p_TaxIDNumber) { TaxIDNumber = p_TaxIDNumber; }
  /**
   * The two boolean fields use get-prefixed getters, like every other field, rather than
   * is-prefixed ones.
   */
  public boolean getIncorporated() { return Incorporated; }
  public void setIncorporated(boolean p_Incorporated) { Incorporated = p_Incorporated; }
  public String getMartindalHubbellRating() { return MartindalHubbellRating; }
  public void setMartindalHubbellRating(String p_MartindalHubbellRating) { MartindalHubbellRating = p_MartindalHubbellRating; }
  public String getStateBarNumber() { return StateBarNumber; }
  public void setStateBarNumber(String p_StateBarNumber) { StateBarNumber = p_StateBarNumber; }
  public String getBarAdmissionYear() { return BarAdmissionYear; }
  public void setBarAdmissionYear(String p_BarAdmissionYear) { BarAdmissionYear = p_BarAdmissionYear; }
  public Timestamp getPracticeLawBeginDate() { return PracticeLawBeginDate; }
  public void setPracticeLawBeginDate(Timestamp p_PracticeLawBeginDate) { PracticeLawBeginDate = p_PracticeLawBeginDate; }
  public float getHourlyRate() { return HourlyRate; }
  public void setHourlyRate(float p_HourlyRate) { HourlyRate = p_HourlyRate; }
  public float getDiscountedHourlyRate() { return DiscountedHourlyRate; }
  public void setDiscountedHourlyRate(float p_DiscountedHourlyRate) { DiscountedHourlyRate = p_DiscountedHourlyRate; }
  public int getInsuranceCarrierID() { return InsuranceCarrierID; }
  public void setInsuranceCarrierID(int p_InsuranceCarrierID) { InsuranceCarrierID = p_InsuranceCarrierID; }
  public float getInsuranceAmount() { return InsuranceAmount; }
  public void setInsuranceAmount(float p_InsuranceAmount) { InsuranceAmount = p_InsuranceAmount; }
  public Timestamp getInsuranceExpirationDate() { return InsuranceExpirationDate; }
  public void setInsuranceExpirationDate(Timestamp p_InsuranceExpirationDate) { InsuranceExpirationDate = p_InsuranceExpirationDate; }
  public boolean getDisciplinaryAction() { return DisciplinaryAction; }
  public void setDisciplinaryAction(boolean p_DisciplinaryAction) { DisciplinaryAction = p_DisciplinaryAction; }
  public String getDisciplinaryComments() { return DisciplinaryComments; }
  public void setDisciplinaryComments(String p_DisciplinaryComments) { DisciplinaryComments = p_DisciplinaryComments; }
  public Timestamp getLastUpdate() { return LastUpdate; }
  public void setLastUpdate(Timestamp p_LastUpdate) { LastUpdate = p_LastUpdate; }
  public int getDisabled() { return Disabled; }
  public void setDisabled(int p_Disabled) { Disabled = p_Disabled; }
  public int getGoodBarStanding() { return GoodBarStanding; }
  public void setGoodBarStanding(int p_GoodBarStanding) { GoodBarStanding = p_GoodBarStanding; }
  public int getPreferred() { return Preferred; }
  public void setPreferred(int p_Preferred) { Preferred = p_Preferred; }
  public int getRating() { return Rating; }
  public void setRating(int p_Rating) { Rating = p_Rating; }
  public String getCriticalNotes() { return CriticalNotes; }
  public void setCriticalNotes(String p_CriticalNotes) { CriticalNotes = p_CriticalNotes; }
  public int getValidatedComplaints() { return ValidatedComplaints; }
  public void setValidatedComplaints(int p_ValidatedComplaints) { ValidatedComplaints = p_ValidatedComplaints; }
  public float getStandardRate() { return StandardRate; }
  public void setStandardRate(float p_StandardRate) { StandardRate = p_StandardRate; }
  public float getPrepaidRate() { return PrepaidRate; }
  public void setPrepaidRate(float p_PrepaidRate) { PrepaidRate = p_PrepaidRate; }
  public float getStandardRate_traffic() { return StandardRate_traffic; }
  public void setStandardRate_traffic(float p_StandardRate_traffic) { StandardRate_traffic = p_StandardRate_traffic; }
  public float getPrepaidRate_traffic() { return PrepaidRate_traffic; }
  public void setPrepaidRate_traffic(float p_PrepaidRate_traffic) { PrepaidRate_traffic = p_PrepaidRate_traffic; }
  public int getSponsorLawFirmID() { return SponsorLawFirmID; }
  public void setSponsorLawFirmID(int p_SponsorLawFirmID) { SponsorLawFirmID = p_SponsorLawFirmID; }
  public int getImportedRecordID() { return ImportedRecordID; }
  public void setImportedRecordID(int p_ImportedRecordID) { ImportedRecordID = p_ImportedRecordID; }
  public int getProvider() { return Provider; }
  public void setProvider(int p_Provider) { Provider = p_Provider; }
  /**
   * The accessors capitalize the field t1 as T1, while toJSONObject uses the key "t1" exactly as
   * the field is spelled.
   */
  public int getT1() { return t1; }
  public void setT1(int p_t1) { t1 = p_t1; }
  public int getFederal() { return Federal; }
  public void setFederal(int p_Federal) { Federal = p_Federal; }
  public int getRemoveFromMailing() { return RemoveFromMailing; }
  public void setRemoveFromMailing(int p_RemoveFromMailing) { RemoveFromMailing = p_RemoveFromMailing; }
  public int getTopTen() { return TopTen; }
  public void setTopTen(int p_TopTen) { TopTen = p_TopTen; }
  public Date getActiveSince() { return ActiveSince; }
  public void setActiveSince(Date p_ActiveSince) { ActiveSince = p_ActiveSince; }

  /**
   * Builds a new JSONObject on each call. Every field goes to Misc.toJS with the same fields array
   * and its name as the key. The keys are case-sensitive literals that match the field names, so
   * renaming a field also means changing its key string here. A field added to the class appears
   * in the JSON only once a call for it is added to this list.
   */
  public JSONObject toJSONObject(String[] fields)
  {
    JSONObject jo = new JSONObject();
    Misc.toJS(jo, fields, "AttorneyID", AttorneyID);
    Misc.toJS(jo, fields, "AttorneyNumber", AttorneyNumber);
    Misc.toJS(jo, fields, "AttorneyTitle", AttorneyTitle);
    Misc.toJS(jo, fields, "AttorneyFName", AttorneyFName);
    Misc.toJS(jo, fields, "AttorneyMName", AttorneyMName);
    Misc.toJS(jo, fields, "AttorneyLName", AttorneyLName);
    Misc.toJS(jo, fields, "AttorneySalutation", AttorneySalutation);
    Misc.toJS(jo, fields, "LawFirmID", LawFirmID);
    Misc.toJS(jo, fields, "EmailAddress", EmailAddress);
    Misc.toJS(jo, fields, "Website", Website);
    Misc.toJS(jo, fields, "TaxIDNumber", TaxIDNumber);
    Misc.toJS(jo, fields, "Incorporated", Incorporated);
    Misc.toJS(jo, fields, "MartindalHubbellRating", MartindalHubbellRating);
    Misc.toJS(jo, fields, "StateBarNumber", StateBarNumber);
    Misc.toJS(jo, fields, "BarAdmissionYear", BarAdmissionYear);
    Misc.toJS(jo, fields, "PracticeLawBeginDate", PracticeLawBeginDate);
    Misc.toJS(jo, fields, "HourlyRate", HourlyRate);
    Misc.toJS(jo, fields, "DiscountedHourlyRate", DiscountedHourlyRate);
    Misc.toJS(jo, fields, "InsuranceCarrierID", InsuranceCarrierID);
    Misc.toJS(jo, fields, "InsuranceAmount", InsuranceAmount);
    Misc.toJS(jo, fields, "InsuranceExpirationDate", InsuranceExpirationDate);
    Misc.toJS(jo, fields, "DisciplinaryAction", DisciplinaryAction);
    Misc.toJS(jo, fields, "DisciplinaryComments", DisciplinaryComments);
    Misc.toJS(jo, fields, "LastUpdate", LastUpdate);
    Misc.toJS(jo, fields, "Disabled", Disabled);
    Misc.toJS(jo, fields, "GoodBarStanding", GoodBarStanding);
    Misc.toJS(jo, fields, "Preferred", Preferred);
    Misc.toJS(jo, fields, "Rating", Rating);
    Misc.toJS(jo, fields, "CriticalNotes", CriticalNotes);
    Misc.toJS(jo, fields, "ValidatedComplaints", ValidatedComplaints);
    Misc.toJS(jo, fields, "StandardRate", StandardRate);
    Misc.toJS(jo, fields, "PrepaidRate", PrepaidRate);
    Misc.toJS(jo, fields, "StandardRate_traffic", StandardRate_traffic);
    Misc.toJS(jo, fields, "PrepaidRate_traffic", PrepaidRate_traffic);
    Misc.toJS(jo, fields, "SponsorLawFirmID", SponsorLawFirmID);
    Misc.toJS(jo, fields, "ImportedRecordID", ImportedRecordID);
    Misc.toJS(jo, fields, "Provider", Provider);
    Misc.toJS(jo, fields, "t1", t1);
    Misc.toJS(jo, fields, "Federal", Federal);
    Misc.toJS(jo, fields, "RemoveFromMailing", RemoveFromMailing);
    Misc.toJS(jo, fields, "TopTen", TopTen);
    Misc.toJS(jo, fields, "ActiveSince", ActiveSince);
    return jo;
  }
}
