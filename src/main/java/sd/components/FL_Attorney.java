/*
 * Property contract for an attorney record: getter and setter pairs over identifiers, name parts,
 * contact and firm links, rates, insurance, disciplinary and status values, plus string and
 * filtered JSON forms. Types differ between similar-looking properties, so callers must match each
 * accessor exactly. incorporated and disciplinaryAction are boolean, while disabled, preferred,
 * topTen and similar status values are int. Dates are java.sql.Timestamp except activeSince, which
 * is a java.sql.Date.
 */
package sd.components;

import java.sql.Date;
import java.sql.Timestamp;

import net.sf.json.JSONObject;

public interface FL_Attorney {

    /**
     * Key of the record; the single-argument bean constructor sets only this property.
     */
    public int getAttorneyID();
    public void setAttorneyID(int val);
    public int getAttorneyNumber();
    public void setAttorneyNumber(int val);
    public String getAttorneyTitle();
    public void setAttorneyTitle(String val);
    public String getAttorneyFName();
    public void setAttorneyFName(String val);
    public String getAttorneyMName();
    public void setAttorneyMName(String val);
    public String getAttorneyLName();
    public void setAttorneyLName(String val);
    public String getAttorneySalutation();
    public void setAttorneySalutation(String val);
    public int getLawFirmID();
    public void setLawFirmID(int val);
    public String getEmailAddress();
    public void setEmailAddress(String val);
    public String getWebsite();
    public void setWebsite(String val);
    public String getTaxIDNumber();
    public void setTaxIDNumber(String val);
    public boolean getIncorporated();
    public void setIncorporated(boolean val);
    public String getMartindalHubbellRating();
    public void setMartindalHubbellRating(String val);
    public String getStateBarNumber();
    public void setStateBarNumber(String val);
    /**
     * A String, not a number, though the name suggests a year.
     */
    public String getBarAdmissionYear();
    public void setBarAdmissionYear(String val);
    /**
     * Timestamp rather than Date, so a time-of-day part can be stored alongside the day.
     */
    public Timestamp getPracticeLawBeginDate();
    public void setPracticeLawBeginDate(Timestamp val);
    /**
     * Rates and insuranceAmount are double, which holds most decimal fractions, such as 0.1, only
     * approximately.
     */
    public double getHourlyRate();
    public void setHourlyRate(double val);
    public double getDiscountedHourlyRate();
    public void setDiscountedHourlyRate(double val);
    public int getInsuranceCarrierID();
    public void setInsuranceCarrierID(int val);
    public double getInsuranceAmount();
    public void setInsuranceAmount(double val);
    public Timestamp getInsuranceExpirationDate();
    public void setInsuranceExpirationDate(Timestamp val);
    public boolean getDisciplinaryAction();
    public void setDisciplinaryAction(boolean val);
    public String getDisciplinaryComments();
    public void setDisciplinaryComments(String val);
    public Timestamp getLastUpdate();
    public void setLastUpdate(Timestamp val);
    /**
     * Like goodBarStanding, preferred and topTen, this is an int rather than a boolean such as
     * incorporated; no range is imposed here.
     */
    public int getDisabled();
    public void setDisabled(int val);
    public int getGoodBarStanding();
    public void setGoodBarStanding(int val);
    public int getPreferred();
    public void setPreferred(int val);
    public int getRating();
    public void setRating(int val);
    public String getCriticalNotes();
    public void setCriticalNotes(String val);
    public int getValidatedComplaints();
    public void setValidatedComplaints(int val);
    public double getStandardRate();
    public void setStandardRate(double val);
    public double getPrepaidRate();
    public void setPrepaidRate(double val);
    public double getStandardRate_traffic();
    public void setStandardRate_traffic(double val);
    public double getPrepaidRate_traffic();
    public void setPrepaidRate_traffic(double val);
    public int getSponsorLawFirmID();
    public void setSponsorLawFirmID(int val);
    public int getImportedRecordID();
    public void setImportedRecordID(int val);
    public int getProvider();
    public void setProvider(int val);
    public int getT1();
    public void setT1(int val);
    public int getFederal();
    public void setFederal(int val);
    public int getRemoveFromMailing();
    public void setRemoveFromMailing(int val);
    public int getTopTen();
    public void setTopTen(int val);
    /**
     * java.sql.Date, the only date-only property; every other date uses Timestamp.
     */
    public Date getActiveSince();
    public void setActiveSince(Date val);
    public int getOldAttorneyID();
    public void setOldAttorneyID(int val);
    /**
     * Redeclaring toString adds no obligation, since every class inherits one from Object.
     */
    public String toString();
    public JSONObject toJSONObject(String[] filter);
}
