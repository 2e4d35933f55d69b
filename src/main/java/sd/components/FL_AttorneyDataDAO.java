/*
 * Declares the data-access contract for attorney records. It offers insert, select, update and
 * remove on an FL_AttorneyData, deletion and existence checks by attorneyID, a full listing as
 * FL_AttorneyBean objects, and two create overloads with the same argument lists as
 * FL_AttorneyData's constructors. The nested Factory is the only shown way to get an
 * implementation. It binds a new FL_AttorneyDataDAOImpl to the DBManager it is given.
 */
package sd.components;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;

public interface FL_AttorneyDataDAO extends DBMS.DAO 
{
  public boolean insert(FL_AttorneyData data) throws DAOException;
  public boolean select(FL_AttorneyData data) throws DAOException;
  public boolean update(FL_AttorneyData data) throws DAOException;
  public boolean remove(FL_AttorneyData data) throws DAOException;

  public boolean removeByKey(int attorneyID) throws DAOException;
  public boolean existsByKey(int attorneyID) throws DAOException;

  /**
   * Returns FL_AttorneyBean instances, whereas the single-record methods above take
   * FL_AttorneyData.
   */
  public List<FL_AttorneyBean> selectAll() throws DAOException;

  public FL_AttorneyBean create(int attorneyID, int attorneyNumber, String attorneyTitle, String attorneyFName, String attorneyMName, String attorneyLName, String attorneySalutation, int lawFirmID, String emailAddress, String website, String taxIDNumber, boolean incorporated, String martindalHubbellRating, String stateBarNumber, String barAdmissionYear, Timestamp practiceLawBeginDate, double hourlyRate, double discountedHourlyRate, int insuranceCarrierID, double insuranceAmount, Timestamp insuranceExpirationDate, boolean disciplinaryAction, String disciplinaryComments, Timestamp lastUpdate, int disabled, int goodBarStanding, int preferred, int rating, String criticalNotes, int validatedComplaints, double standardRate, double prepaidRate, double standardRateTraffic, double prepaidRateTraffic, int sponsorLawFirmID, int importedRecordID, int provider, int t1, int federal, int removeFromMailing, int topTen, Date activeSince, int oldAttorneyID) throws DAOException;
  public FL_AttorneyBean create(int attorneyID) throws DAOException;

  public static class Factory
  {

    /**
     * Builds a new implementation on every call and caches nothing. Closing the manager is left to
     * the caller, as FL_AttorneyHome does in its finally blocks.
     */
    public static FL_AttorneyDataDAO getDAO(DBManager manager)
    {
      return new FL_AttorneyDataDAOImpl(manager);
    }
  }
}
