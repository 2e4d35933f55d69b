/*
 * Holds one attorney record as a mutable set of fields and renders it either as a pipe-delimited
 * text line or as a JSON object. Both argument-taking constructors delegate to a protected init
 * overload. The full overload copies each argument into its matching field. The key-only overload
 * sets just AttorneyID, and every other field keeps its Java default (0, 0.0, false or null).
 * Getters and setters read and write the fields directly. toString and toJSONObject walk the
 * fields in declaration order and use the same field names as keys. The class implements
 * Serializable, so every field is part of its serialized form.
 */
package sd.components;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class FL_AttorneyData implements Serializable, GS
{
  /**
   * Record key. The key-only constructor and init(int) set only this field, and both toString and
   * toJSONObject emit it first.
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
   * One of only two boolean fields, the other being DisciplinaryAction. Flags declared further
   * down, such as Disabled and Preferred, are ints instead.
   */
  protected boolean Incorporated;
  protected String MartindalHubbellRating;
  protected String StateBarNumber;
  /**
   * Kept as a String rather than a number, so no method here checks that it holds a year.
   */
  protected String BarAdmissionYear;
  /**
   * A java.sql.Timestamp, while ActiveSince below is a java.sql.Date. The two therefore print
   * differently in toString.
   */
  protected Timestamp PracticeLawBeginDate;
  /**
   * Rates and amounts are plain doubles, and no method here checks their range or sign.
   */
  protected double HourlyRate;
  protected double DiscountedHourlyRate;
  protected int InsuranceCarrierID;
  protected double InsuranceAmount;
  protected Timestamp InsuranceExpirationDate;
  protected boolean DisciplinaryAction;
  protected String DisciplinaryComments;
  protected Timestamp LastUpdate;
  /**
   * This and the other int flags down to ValidatedComplaints are stored as given. Nothing in this
   * class limits them to 0 and 1 or to any other range.
   */
  protected int Disabled;
  protected int GoodBarStanding;
  protected int Preferred;
  protected int Rating;
  protected String CriticalNotes;
  protected int ValidatedComplaints;
  protected double StandardRate;
  protected double PrepaidRate;
  /**
   * The underscore in the field name also appears in its accessor names and in the toString and
   * JSON keys, so renaming it changes all three.
   */
  protected double StandardRate_traffic;
  protected double PrepaidRate_traffic;
  protected int SponsorLawFirmID;
  protected int ImportedRecordID;
  protected int Provider;
  protected int t1;
  protected int Federal;
  protected int RemoveFromMailing;
  protected int TopTen;
  /**
   * Declared as java.sql.Date, unlike the Timestamp fields above, and printed by toString in that
   * type's date-only form.
   */
  protected Date ActiveSince;
  protected int OldAttorneyID;
  /**
   * Leaves every field at its Java default, including AttorneyID at 0.
   */
  public FL_AttorneyData()
  {
  }
  /**
   * Arguments are passed positionally to the full init overload. Many neighbouring parameters
   * share a type (int, double or String), so swapping two of them still compiles but stores the
   * values in the wrong fields.
   */
  public FL_AttorneyData(int attorneyID, int attorneyNumber, String attorneyTitle, String attorneyFName, String attorneyMName, String attorneyLName, String attorneySalutation, int lawFirmID, String emailAddress, String website, String taxIDNumber, boolean incorporated, String martindalHubbellRating, String stateBarNumber, String barAdmissionYear, Timestamp practiceLawBeginDate, double hourlyRate, double discountedHourlyRate, int insuranceCarrierID, double insuranceAmount, Timestamp insuranceExpirationDate, boolean disciplinaryAction, String disciplinaryComments, Timestamp lastUpdate, int disabled, int goodBarStanding, int preferred, int rating, String criticalNotes, int validatedComplaints, double standardRate, double prepaidRate, double standardRateTraffic, double prepaidRateTraffic, int sponsorLawFirmID, int importedRecordID, int provider, int t1, int federal, int removeFromMailing, int topTen, Date activeSince, int oldAttorneyID)
  {
    // Because init is protected and can be overridden, a subclass override runs here before the
    // subclass's own field initializers have run.
    init(attorneyID, attorneyNumber, attorneyTitle, attorneyFName, attorneyMName, attorneyLName, attorneySalutation, lawFirmID, emailAddress, website, taxIDNumber, incorporated, martindalHubbellRating, stateBarNumber, barAdmissionYear, practiceLawBeginDate, hourlyRate, discountedHourlyRate, insuranceCarrierID, insuranceAmount, insuranceExpirationDate, disciplinaryAction, disciplinaryComments, lastUpdate, disabled, goodBarStanding, preferred, rating, criticalNotes, validatedComplaints, standardRate, prepaidRate, standardRateTraffic, prepaidRateTraffic, sponsorLawFirmID, importedRecordID, provider, t1, federal, removeFromMailing, topTen, activeSince, oldAttorneyID);
  }
  public FL_AttorneyData(int attorneyID)
  {
    init(attorneyID);
  }
  /**
   * Assigns each argument to the same-named field, one line per field. The parameter
   * standardRateTraffic lands in StandardRate_traffic, and prepaidRateTraffic lands in
   * PrepaidRate_traffic.
   */
  protected void init(int attorneyID, int attorneyNumber, String attorneyTitle, String attorneyFName, String attorneyMName, String attorneyLName, String attorneySalutation, int lawFirmID, String emailAddress, String website, String taxIDNumber, boolean incorporated, String martindalHubbellRating, String stateBarNumber, String barAdmissionYear, Timestamp practiceLawBeginDate, double hourlyRate, double discountedHourlyRate, int insuranceCarrierID, double insuranceAmount, Timestamp insuranceExpirationDate, boolean disciplinaryAction, String disciplinaryComments, Timestamp lastUpdate, int disabled, int goodBarStanding, int preferred, int rating, String criticalNotes, int validatedComplaints, double standardRate, double prepaidRate, double standardRateTraffic, double prepaidRateTraffic, int sponsorLawFirmID, int importedRecordID, int provider, int t1, int federal, int removeFromMailing, int topTen, Date activeSince, int oldAttorneyID)
  {
    this.AttorneyID = attorneyID;
    this.AttorneyNumber = attorneyNumber;
    this.AttorneyTitle = attorneyTitle;
    this.AttorneyFName = attorneyFName;
    this.AttorneyMName = attorneyMName;
    this.AttorneyLName = attorneyLName;
    this.AttorneySalutation = attorneySalutation;
    this.LawFirmID = lawFirmID;
    this.EmailAddress = emailAddress;
    this.Website = website;
    this.TaxIDNumber = taxIDNumber;
    this.Incorporated = incorporated;
    this.MartindalHubbellRating = martindalHubbellRating;
    this.StateBarNumber = stateBarNumber;
    this.BarAdmissionYear = barAdmissionYear;
    this.PracticeLawBeginDate = practiceLawBeginDate;
    this.HourlyRate = hourlyRate;
    this.DiscountedHourlyRate = discountedHourlyRate;
    this.InsuranceCarrierID = insuranceCarrierID;
    this.InsuranceAmount = insuranceAmount;
    this.InsuranceExpirationDate = insuranceExpirationDate;
    this.DisciplinaryAction = disciplinaryAction;
    this.DisciplinaryComments = disciplinaryComments;
    this.LastUpdate = lastUpdate;
    this.Disabled = disabled;
    this.GoodBarStanding = goodBarStanding;
    this.Preferred = preferred;
    this.Rating = rating;
    this.CriticalNotes = criticalNotes;
    this.ValidatedComplaints = validatedComplaints;
    this.StandardRate = standardRate;
    this.PrepaidRate = prepaidRate;
    this.StandardRate_traffic = standardRateTraffic;
    this.PrepaidRate_traffic = prepaidRateTraffic;
    this.SponsorLawFirmID = sponsorLawFirmID;
    this.ImportedRecordID = importedRecordID;
    this.Provider = provider;
    this.t1 = t1;
    this.Federal = federal;
    this.RemoveFromMailing = removeFromMailing;
    this.TopTen = topTen;
    this.ActiveSince = activeSince;
    this.OldAttorneyID = oldAttorneyID;
  }
  /**
   * Sets only the key. A later toString on such an object prints 0, 0.0, false or null for every
   * other field.
   */
  protected void init(int attorneyID)
  {
    this.AttorneyID = attorneyID;
  }
  /**
   * The accessor pairs from here to setOldAttorneyID all follow one pattern. Each getter returns
   * its field as is, and each setter stores its argument without validation or copying. As a
   * result, a Timestamp or Date passed in or read out is the same mutable instance this object
   * holds.
   */
  public int getAttorneyID()
  {
    return AttorneyID;
  }
  public void setAttorneyID(int attorneyID)
  {
    this.AttorneyID = attorneyID;
  }
  public int getAttorneyNumber()
  {
    return AttorneyNumber;
  }
  public void setAttorneyNumber(int attorneyNumber)
  {
    this.AttorneyNumber = attorneyNumber;
  }
  public String getAttorneyTitle()
  {
    return AttorneyTitle;
  }
  public void setAttorneyTitle(String attorneyTitle)
  {
    this.AttorneyTitle = attorneyTitle;
  }
  public String getAttorneyFName()
  {
    return AttorneyFName;
  }
  public void setAttorneyFName(String attorneyFName)
  {
    this.AttorneyFName = attorneyFName;
  }
  public String getAttorneyMName()
  {
    return AttorneyMName;
  }
  public void setAttorneyMName(String attorneyMName)
  {
    this.AttorneyMName = attorneyMName;
  }
  public String getAttorneyLName()
  {
    return AttorneyLName;
  }
  public void setAttorneyLName(String attorneyLName)
  {
    this.AttorneyLName = attorneyLName;
  }
  public String getAttorneySalutation()
  {
    return AttorneySalutation;
  }
  public void setAttorneySalutation(String attorneySalutation)
  {
    this.AttorneySalutation = attorneySalutation;
  }
  public int getLawFirmID()
  {
    return LawFirmID;
  }
  public void setLawFirmID(int lawFirmID)
  {
    this.LawFirmID = lawFirmID;
  }
  public String getEmailAddress()
  {
    return EmailAddress;
  }
  public void setEmailAddress(String emailAddress)
  {
    this.EmailAddress = emailAddress;
  }
  public String getWebsite()
  {
    return Website;
  }
  public void setWebsite(String website)
  {
    this.Website = website;
  }
  public String getTaxIDNumber()
  {
    return TaxIDNumber;
  }
  public void setTaxIDNumber(String taxIDNumber)
  {
    this.TaxIDNumber = taxIDNumber;
  }
  /**
   * A boolean getter with the get prefix rather than is. The same goes for getDisciplinaryAction.
   */
  public boolean getIncorporated()
  {
    return Incorporated;
  }
  public void setIncorporated(boolean incorporated)
  {
    this.Incorporated = incorporated;
  }
  public String getMartindalHubbellRating()
  {
    return MartindalHubbellRating;
  }
  public void setMartindalHubbellRating(String martindalHubbellRating)
  {
    this.MartindalHubbellRating = martindalHubbellRating;
  }
  public String getStateBarNumber()
  {
    return StateBarNumber;
  }
  public void setStateBarNumber(String stateBarNumber)
  {
    this.StateBarNumber = stateBarNumber;
  }
  public String getBarAdmissionYear()
  {
    return BarAdmissionYear;
  }
  public void setBarAdmissionYear(String barAdmissionYear)
  {
    this.BarAdmissionYear = barAdmissionYear;
  }
  public Timestamp getPracticeLawBeginDate()
  {
    return PracticeLawBeginDate;
  }
  public void setPracticeLawBeginDate(Timestamp practiceLawBeginDate)
  {
    this.PracticeLawBeginDate = practiceLawBeginDate;
  }
  public double getHourlyRate()
  {
    return HourlyRate;
  }
  public void setHourlyRate(double hourlyRate)
  {
    this.HourlyRate = hourlyRate;
  }
  public double getDiscountedHourlyRate()
  {
    return DiscountedHourlyRate;
  }
  public void setDiscountedHourlyRate(double discountedHourlyRate)
  {
    this.DiscountedHourlyRate = discountedHourlyRate;
  }
  public int getInsuranceCarrierID()
  {
    return InsuranceCarrierID;
  }
  public void setInsuranceCarrierID(int insuranceCarrierID)
  {
    this.InsuranceCarrierID = insuranceCarrierID;
  }
  public double getInsuranceAmount()
  {
    return InsuranceAmount;
  }
  public void setInsuranceAmount(double insuranceAmount)
  {
    this.InsuranceAmount = insuranceAmount;
  }
  public Timestamp getInsuranceExpirationDate()
  {
    return InsuranceExpirationDate;
  }
  public void setInsuranceExpirationDate(Timestamp insuranceExpirationDate)
  {
    this.InsuranceExpirationDate = insuranceExpirationDate;
  }
  public boolean getDisciplinaryAction()
  {
    return DisciplinaryAction;
  }
  public void setDisciplinaryAction(boolean disciplinaryAction)
  {
    this.DisciplinaryAction = disciplinaryAction;
  }
  public String getDisciplinaryComments()
  {
    return DisciplinaryComments;
  }
  public void setDisciplinaryComments(String disciplinaryComments)
  {
    this.DisciplinaryComments = disciplinaryComments;
  }
  public Timestamp getLastUpdate()
  {
    return LastUpdate;
  }
  public void setLastUpdate(Timestamp lastUpdate)
  {
    this.LastUpdate = lastUpdate;
  }
  public int getDisabled()
  {
    return Disabled;
  }
  public void setDisabled(int disabled)
  {
    this.Disabled = disabled;
  }
  public int getGoodBarStanding()
  {
    return GoodBarStanding;
  }
  public void setGoodBarStanding(int goodBarStanding)
  {
    this.GoodBarStanding = goodBarStanding;
  }
  public int getPreferred()
  {
    return Preferred;
  }
  public void setPreferred(int preferred)
  {
    this.Preferred = preferred;
  }
  public int getRating()
  {
    return Rating;
  }
  public void setRating(int rating)
  {
    this.Rating = rating;
  }
  public String getCriticalNotes()
  {
    return CriticalNotes;
  }
  public void setCriticalNotes(String criticalNotes)
  {
    this.CriticalNotes = criticalNotes;
  }
  public int getValidatedComplaints()
  {
    return ValidatedComplaints;
  }
  public void setValidatedComplaints(int validatedComplaints)
  {
    this.ValidatedComplaints = validatedComplaints;
  }
  public double getStandardRate()
  {
    return StandardRate;
  }
  public void setStandardRate(double standardRate)
  {
    this.StandardRate = standardRate;
  }
  public double getPrepaidRate()
  {
    return PrepaidRate;
  }
  public void setPrepaidRate(double prepaidRate)
  {
    this.PrepaidRate = prepaidRate;
  }
  /**
   * The setter's parameter drops the underscore, but the property name derived from these
   * accessors keeps it.
   */
  public double getStandardRate_traffic()
  {
    return StandardRate_traffic;
  }
  public void setStandardRate_traffic(double standardRateTraffic)
  {
    this.StandardRate_traffic = standardRateTraffic;
  }
  public double getPrepaidRate_traffic()
  {
    return PrepaidRate_traffic;
  }
  public void setPrepaidRate_traffic(double prepaidRateTraffic)
  {
    this.PrepaidRate_traffic = prepaidRateTraffic;
  }
  public int getSponsorLawFirmID()
  {
    return SponsorLawFirmID;
  }
  public void setSponsorLawFirmID(int sponsorLawFirmID)
  {
    this.SponsorLawFirmID = sponsorLawFirmID;
  }
  public int getImportedRecordID()
  {
    return ImportedRecordID;
  }
  public void setImportedRecordID(int importedRecordID)
  {
    this.ImportedRecordID = importedRecordID;
  }
  public int getProvider()
  {
    return Provider;
  }
  public void setProvider(int provider)
  {
    this.Provider = provider;
  }
  public int getT1()
  {
    return t1;
  }
  public void setT1(int t1)
  {
    this.t1 = t1;
  }
  public int getFederal()
  {
    return Federal;
  }
  public void setFederal(int federal)
  {
    this.Federal = federal;
  }
  public int getRemoveFromMailing()
  {
    return RemoveFromMailing;
  }
  public void setRemoveFromMailing(int removeFromMailing)
  {
    this.RemoveFromMailing = removeFromMailing;
  }
  public int getTopTen()
  {
    return TopTen;
  }
  public void setTopTen(int topTen)
  {
    this.TopTen = topTen;
  }
  public Date getActiveSince()
  {
    return ActiveSince;
  }
  public void setActiveSince(Date activeSince)
  {
    this.ActiveSince = activeSince;
  }
  public int getOldAttorneyID()
  {
    return OldAttorneyID;
  }
  public void setOldAttorneyID(int oldAttorneyID)
  {
    this.OldAttorneyID = oldAttorneyID;
  }
  /**
   * Builds a single line of name=value pairs separated by '|' and wrapped in braces.
   */
  @Override
  public String toString()
  {
    // The opening brace is placed in the buffer here, and the closing brace is appended only after
    // the last field.
    StringBuffer buffer = new StringBuffer("{");
    // Each append writes the field name, '=', the value in its default string form, and a '|'. For
    // an object built with new FL_AttorneyData(5), the output begins
    // "{AttorneyID=5|AttorneyNumber=0|AttorneyTitle=null|". Values are neither quoted nor escaped.
    buffer.append("AttorneyID").append('=').append(AttorneyID).append('|');
    buffer.append("AttorneyNumber").append('=').append(AttorneyNumber).append('|');
    buffer.append("AttorneyTitle").append('=').append(AttorneyTitle).append('|');
    buffer.append("AttorneyFName").append('=').append(AttorneyFName).append('|');
    buffer.append("AttorneyMName").append('=').append(AttorneyMName).append('|');
    buffer.append("AttorneyLName").append('=').append(AttorneyLName).append('|');
    buffer.append("AttorneySalutation").append('=').append(AttorneySalutation).append('|');
    buffer.append("LawFirmID").append('=').append(LawFirmID).append('|');
    buffer.append("EmailAddress").append('=').append(EmailAddress).append('|');
    buffer.append("Website").append('=').append(Website).append('|');
    buffer.append("TaxIDNumber").append('=').append(TaxIDNumber).append('|');
    buffer.append("Incorporated").append('=').append(Incorporated).append('|');
    buffer.append("MartindalHubbellRating").append('=').append(MartindalHubbellRating).append('|');
    buffer.append("StateBarNumber").append('=').append(StateBarNumber).append('|');
    buffer.append("BarAdmissionYear").append('=').append(BarAdmissionYear).append('|');
    buffer.append("PracticeLawBeginDate").append('=').append(PracticeLawBeginDate).append('|');
    // A double prints with a decimal part, so a rate of 150 appears as HourlyRate=150.0.
    buffer.append("HourlyRate").append('=').append(HourlyRate).append('|');
    buffer.append("DiscountedHourlyRate").append('=').append(DiscountedHourlyRate).append('|');
    buffer.append("InsuranceCarrierID").append('=').append(InsuranceCarrierID).append('|');
    buffer.append("InsuranceAmount").append('=').append(InsuranceAmount).append('|');
    buffer.append("InsuranceExpirationDate").append('=').append(InsuranceExpirationDate).append('|');
    buffer.append("DisciplinaryAction").append('=').append(DisciplinaryAction).append('|');
    buffer.append("DisciplinaryComments").append('=').append(DisciplinaryComments).append('|');
    buffer.append("LastUpdate").append('=').append(LastUpdate).append('|');
    buffer.append("Disabled").append('=').append(Disabled).append('|');
    buffer.append("GoodBarStanding").append('=').append(GoodBarStanding).append('|');
    buffer.append("Preferred").append('=').append(Preferred).append('|');
    buffer.append("Rating").append('=').append(Rating).append('|');
    buffer.append("CriticalNotes").append('=').append(CriticalNotes).append('|');
    buffer.append("ValidatedComplaints").append('=').append(ValidatedComplaints).append('|');
    buffer.append("StandardRate").append('=').append(StandardRate).append('|');
    buffer.append("PrepaidRate").append('=').append(PrepaidRate).append('|');
    buffer.append("StandardRate_traffic").append('=').append(StandardRate_traffic).append('|');
    buffer.append("PrepaidRate_traffic").append('=').append(PrepaidRate_traffic).append('|');
    buffer.append("SponsorLawFirmID").append('=').append(SponsorLawFirmID).append('|');
    buffer.append("ImportedRecordID").append('=').append(ImportedRecordID).append('|');
    buffer.append("Provider").append('=').append(Provider).append('|');
    buffer.append("t1").append('=').append(t1).append('|');
    buffer.append("Federal").append('=').append(Federal).append('|');
    buffer.append("RemoveFromMailing").append('=').append(RemoveFromMailing).append('|');
    buffer.append("TopTen").append('=').append(TopTen).append('|');
    buffer.append("ActiveSince").append('=').append(ActiveSince).append('|');
    // The last pair ends with '}' instead of '|', so the line carries no trailing separator.
    // Adding a field after this one means moving the brace.
    buffer.append("OldAttorneyID").append('=').append(OldAttorneyID).append('}');
    
    return buffer.toString();
  }
  /**
   * Starts from an empty JSONObject and makes one Misc.toJS call per field, in the same order and
   * with the same names as toString. This method does no filtering of its own. Any choice of which
   * fields to include based on fieldNames is made inside Misc.toJS.
   */
  public JSONObject toJSONObject(String[] fieldNames)
  {
    // A fresh object on every call, so repeated calls never share or accumulate entries.
    JSONObject object = new JSONObject();
    
    // The string key passed here becomes the JSON key. Changing it changes what readers of the
    // JSON must look up, independent of the Java field name.
    Misc.toJS(object, fieldNames, "AttorneyID", AttorneyID);
    
    Misc.toJS(object, fieldNames, "AttorneyNumber", AttorneyNumber);
    
    Misc.toJS(object, fieldNames, "AttorneyTitle", AttorneyTitle);
    
    Misc.toJS(object, fieldNames, "AttorneyFName", AttorneyFName);
    
    Misc.toJS(object, fieldNames, "AttorneyMName", AttorneyMName);
    
    Misc.toJS(object, fieldNames, "AttorneyLName", AttorneyLName);
    
    Misc.toJS(object, fieldNames, "AttorneySalutation", AttorneySalutation);
    
    Misc.toJS(object, fieldNames, "LawFirmID", LawFirmID);
    
    Misc.toJS(object, fieldNames, "EmailAddress", EmailAddress);
    
    Misc.toJS(object, fieldNames, "Website", Website);
    
    Misc.toJS(object, fieldNames, "TaxIDNumber", TaxIDNumber);
    
    // Boolean, double, Timestamp and Date values are passed as they are. How each is encoded is up
    // to Misc.toJS.
    Misc.toJS(object, fieldNames, "Incorporated", Incorporated);
    
    Misc.toJS(object, fieldNames, "MartindalHubbellRating", MartindalHubbellRating);
    
    Misc.toJS(object, fieldNames, "StateBarNumber", StateBarNumber);
    
    Misc.toJS(object, fieldNames, "BarAdmissionYear", BarAdmissionYear);
    
    Misc.toJS(object, fieldNames, "PracticeLawBeginDate", PracticeLawBeginDate);
    
    Misc.toJS(object, fieldNames, "HourlyRate", HourlyRate);
    
    Misc.toJS(object, fieldNames, "DiscountedHourlyRate", DiscountedHourlyRate);
    
    Misc.toJS(object, fieldNames, "InsuranceCarrierID", InsuranceCarrierID);
    
    Misc.toJS(object, fieldNames, "InsuranceAmount", InsuranceAmount);
    
    Misc.toJS(object, fieldNames, "InsuranceExpirationDate", InsuranceExpirationDate);
    
    Misc.toJS(object, fieldNames, "DisciplinaryAction", DisciplinaryAction);
    
    Misc.toJS(object, fieldNames, "DisciplinaryComments", DisciplinaryComments);
    
    Misc.toJS(object, fieldNames, "LastUpdate", LastUpdate);
    
    Misc.toJS(object, fieldNames, "Disabled", Disabled);
    
    Misc.toJS(object, fieldNames, "GoodBarStanding", GoodBarStanding);
    
    Misc.toJS(object, fieldNames, "Preferred", Preferred);
    
    Misc.toJS(object, fieldNames, "Rating", Rating);
    
    Misc.toJS(object, fieldNames, "CriticalNotes", CriticalNotes);
    
    Misc.toJS(object, fieldNames, "ValidatedComplaints", ValidatedComplaints);
    
    Misc.toJS(object, fieldNames, "StandardRate", StandardRate);
    
    Misc.toJS(object, fieldNames, "PrepaidRate", PrepaidRate);
    
    // The key keeps the underscore, matching the field name rather than the setter's parameter
    // name.
    Misc.toJS(object, fieldNames, "StandardRate_traffic", StandardRate_traffic);
    
    Misc.toJS(object, fieldNames, "PrepaidRate_traffic", PrepaidRate_traffic);
    
    Misc.toJS(object, fieldNames, "SponsorLawFirmID", SponsorLawFirmID);
    
    Misc.toJS(object, fieldNames, "ImportedRecordID", ImportedRecordID);
    
    Misc.toJS(object, fieldNames, "Provider", Provider);
    
    Misc.toJS(object, fieldNames, "t1", t1);
    
    Misc.toJS(object, fieldNames, "Federal", Federal);
    
    Misc.toJS(object, fieldNames, "RemoveFromMailing", RemoveFromMailing);
    
    Misc.toJS(object, fieldNames, "TopTen", TopTen);
    
    Misc.toJS(object, fieldNames, "ActiveSince", ActiveSince);
    
    // The last call mirrors the last pair in toString, so both outputs cover the same fields.
    Misc.toJS(object, fieldNames, "OldAttorneyID", OldAttorneyID);
    
    // The object holds whatever entries the calls above added.
    return object;
  }
}
