/*
 * Declares the storage operations for deleted-attorney records: four whole-record calls on a
 * FL_Attorneys_deletedData, two calls by the int AttorneyID, a full listing and two factories.
 * Each is declared to throw DAOException.
 */
package sd.components;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

import mm.db.DAOException;
import mm.db.DBMS;

/**
 * Persistence contract for FL_Attorneys_deletedData, with rows keyed by the int AttorneyID.
 */
public interface FL_Attorneys_deletedDataDAO extends DBMS.DAO
{
  /**
   * The whole-record calls take the data class, while selectAll and create return
   * FL_Attorneys_deletedBean. Each whole-record call reports its outcome as a boolean.
   */
  public boolean insert(FL_Attorneys_deletedData data) throws DAOException;
  public boolean select(FL_Attorneys_deletedData data) throws DAOException;
  public boolean update(FL_Attorneys_deletedData data) throws DAOException;
  public boolean remove(FL_Attorneys_deletedData data) throws DAOException;

  public boolean removeByKey(int AttorneyID) throws DAOException;
  public boolean existsByKey(int AttorneyID) throws DAOException;

  public List<FL_Attorneys_deletedBean> selectAll() throws DAOException;

  /**
   * Takes the 42 column values in the same order as FL_Attorneys_deletedData.init, so same-typed
   * neighbours must not be swapped. The one-argument overload below takes only the key.
   */
  public FL_Attorneys_deletedBean create(int AttorneyID, int AttorneyNumber, String AttorneyTitle, String AttorneyFName, String AttorneyMName, String AttorneyLName, String AttorneySalutation, int LawFirmID, String EmailAddress, String Website, String TaxIDNumber, boolean Incorporated, String MartindalHubbellRating, String StateBarNumber, String BarAdmissionYear, Timestamp PracticeLawBeginDate, float HourlyRate, float DiscountedHourlyRate, int InsuranceCarrierID, float InsuranceAmount, Timestamp InsuranceExpirationDate, boolean DisciplinaryAction, String DisciplinaryComments, Timestamp LastUpdate, int Disabled, int GoodBarStanding, int Preferred, int Rating, String CriticalNotes, int ValidatedComplaints, float StandardRate, float PrepaidRate, float StandardRate_traffic, float PrepaidRate_traffic, int SponsorLawFirmID, int ImportedRecordID, int Provider, int t1, int Federal, int RemoveFromMailing, int TopTen, Date ActiveSince) throws DAOException;
  public FL_Attorneys_deletedBean create(int AttorneyID) throws DAOException;
}
