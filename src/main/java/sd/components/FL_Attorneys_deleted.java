/*
 * Declares the property contract of an attorney record: paired getters and setters for identity,
 * firm, contact, bar, insurance, disciplinary, rate and status fields, plus string and JSON
 * renderings. FL_Attorneys_deletedBean implements it on top of FL_Attorneys_deletedData.
 */
package sd.components;

import java.sql.Date;
import java.sql.Timestamp;

import net.sf.json.JSONObject;

public interface FL_Attorneys_deleted
{
	/**
	 * Each getter here pairs with a setter of the same property type.
	 */
	public int getAttorneyID();

	public void setAttorneyID(int AttorneyID);

	public int getAttorneyNumber() ;

	public void setAttorneyNumber(int attorneyNumber) ;

	public String getAttorneyTitle() ;

	public void setAttorneyTitle(String attorneyTitle) ;

	public String getAttorneyFName() ;

	public void setAttorneyFName(String attorneyFName);

	public String getAttorneyMName() ;

	public void setAttorneyMName(String attorneyMName);

	public String getAttorneyLName() ;

	public void setAttorneyLName(String attorneyLName);

	public String getAttorneySalutation() ;

	public void setAttorneySalutation(String attorneySalutation);

	public int getLawFirmID();

	public void setLawFirmID(int lawFirmID);

	public String getEmailAddress();

	public void setEmailAddress(String emailAddress);

	public String getWebsite();

	public void setWebsite(String webSite);

	public String getTaxIDNumber();

	public void setTaxIDNumber(String taxIDNumber);

	public boolean getIncorporated();

	public void setIncorporated(boolean incorporated);

	public String getMartindalHubbellRating();

	/**
	 * java.lang.String is the same type as the plain String used elsewhere; the qualified name
	 * changes nothing.
	 */
	public void setMartindalHubbellRating(java.lang.String martindalHubbellRating);

	public String getStateBarNumber();

	public void setStateBarNumber(String stateBarNumber);

	public String getBarAdmissionYear();

	public void setBarAdmissionYear(String barAdmissionYear);

	/**
	 * The fully qualified java.sql.Timestamp is the same class as the imported Timestamp, so
	 * mixing the two forms makes no difference.
	 */
	public java.sql.Timestamp getPracticeLawBeginDate();

	public void setPracticeLawBeginDate(java.sql.Timestamp practiceLawBeginDate);

	/**
	 * Rates and amounts here are float, while the attorney-service table stores Fee and
	 * DiscountedFee as double, so a value moved from that table into these properties loses
	 * precision.
	 */
	public float getHourlyRate();

	public void setHourlyRate(float hourlyRate) ;

	public float getDiscountedHourlyRate();

	public void setDiscountedHourlyRate(float discountedHourlyRate);

	public int getInsuranceCarrierID();

	public void setInsuranceCarrierID(int insuranceCarrierID);

	public float getInsuranceAmount();

	public void setInsuranceAmount(float insuranceAmount);

	public java.sql.Timestamp getInsuranceExpirationDate();

	public void setInsuranceExpirationDate(java.sql.Timestamp insuranceExpirationDate) ;

	public boolean getDisciplinaryAction();

	public void setDisciplinaryAction(boolean disciplinaryAction);

	public String getDisciplinaryComments();

	public void setDisciplinaryComments(String disciplinaryComments) ;

	public java.sql.Timestamp getLastUpdate();

	public void setLastUpdate(java.sql.Timestamp lastUpdate) ;

	public int getDisabled();

	public void setDisabled(int disabled) ;

	public int getGoodBarStanding();

	public void setGoodBarStanding(int goodBarStanding) ;

	public int getPreferred();

	public void setPreferred(int preferred) ;

	public int getRating();

	public void setRating(int rating) ;

	public String getCriticalNotes();

	public void setCriticalNotes(String criticalNotes);

	public int getValidatedComplaints();

	public void setValidatedComplaints(int validatedComplaints) ;

	public float getStandardRate();

	public void setStandardRate(float standardRate) ;

	public float getPrepaidRate();

	public void setPrepaidRate(float prepaidRate) ;

	public float getStandardRate_traffic();

	public void setStandardRate_traffic(float standardRate_traffic) ;

	public float getPrepaidRate_traffic();

	public void setPrepaidRate_traffic(float prepaidRate_traffic) ;

	public int getSponsorLawFirmID();

	public void setSponsorLawFirmID(int sponsorLawFirmID) ;

	public int getImportedRecordID() ;

	public void setImportedRecordID(int importedRecordID) ;

	public int getProvider() ;

	public void setProvider(int provider) ;

	public int getT1() ;

	public void setT1(int t1) ;

	public int getFederal() ;

	public void setFederal(int federal) ;

	public int getRemoveFromMailing() ;

	public void setRemoveFromMailing(int RemoveFromMailing) ;

	public int getTopTen() ;

	public void setTopTen(int topTen) ;

	/**
	 * Unlike the Timestamp properties, activeSince is a java.sql.Date, which carries no time of
	 * day.
	 */
	public Date getActiveSince() ;

	public void setActiveSince(Date activeSince) ;

	/**
	 * Redeclaring toString does not oblige implementations to write one, because every class
	 * inherits it from Object.
	 */
	public String toString();

	/**
	 * Takes an array of field names; which names are accepted and how they are rendered is left to
	 * implementations.
	 */
	public JSONObject toJSONObject(String [] fieldNames);
}
