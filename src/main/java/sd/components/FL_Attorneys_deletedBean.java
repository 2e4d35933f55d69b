/*
 * Combines FL_Attorneys_deletedData with the FL_Attorneys_deleted interface into one bean type.
 * The public constructors pass their arguments straight to the inherited init, either the key
 * alone or every property, and let a DAOException from it propagate. The protected no-argument
 * constructor only runs the superclass constructor.
 */
package sd.components;

import java.sql.Date;
import java.sql.Timestamp;

import mm.db.DAOException;

public
class      FL_Attorneys_deletedBean
extends    FL_Attorneys_deletedData
implements FL_Attorneys_deleted
{
  /**
   * Protected, so only subclasses and same-package code can make an empty bean; other callers must
   * use a public constructor.
   */
  protected FL_Attorneys_deletedBean()
  {
    super();
  }

  /**
   * Initializes from the key alone; which other fields init then sets is decided in
   * FL_Attorneys_deletedData.
   */
  public FL_Attorneys_deletedBean(
      int AttorneyID
	  )
    throws DAOException
  {
    init(
         AttorneyID
		 );
  }

  /**
   * The parameter order mirrors the interface's property order, from AttorneyID through
   * activeSince.
   */
  public FL_Attorneys_deletedBean(
      int AttorneyID,
                int attorneyNumber,
                String attorneyTitle,
                String attorneyFName,
                String attorneyMName,
                String attorneyLName,
                String attorneySalutation,
                int lawFirmID,
                String emailAddress,
                String website,
                String taxIDNumber,
                boolean incorporated,
                String martindalHubbellRating,
                String stateBarNumber,
                String barAdmissionYear,
                Timestamp practiceLawBeginDate,
                float hourlyRate,
                float discountedHourlyRate,
                int insuranceCarrierID,
                float insuranceAmount,
                Timestamp insuranceExpirationDate,
                boolean disciplinaryAction,
                String disciplinaryComments,
                Timestamp lastUpdate,
                int disabled,
                int goodBarStanding,
                int preferred,
                int rating,
                String criticalNotes,
                int validatedComplaints,
                float standardRate,
                float prepaidRate,
                float standardRate_traffic,
                float prepaidRate_traffic,
                int sponsorLawFirmID,
                int importedRecordID,
                int provider,
                int t1,
                int federal,
                int removeFromMailing,
                int topTen,
                Date activeSince
	  )
    throws DAOException
  {
    // Arguments are passed by position in that same order. Many neighbours share a type, such as
    // the five Strings from attorneyTitle to attorneySalutation or the four floats from
    // standardRate to prepaidRate_traffic. A swap among them would still compile and silently
    // store values in the wrong fields.
    init(
                                 AttorneyID,
                attorneyNumber, attorneyTitle, attorneyFName, attorneyMName, attorneyLName,
                attorneySalutation, lawFirmID, emailAddress, website, taxIDNumber,
                incorporated, martindalHubbellRating, stateBarNumber, barAdmissionYear,
                practiceLawBeginDate, hourlyRate, discountedHourlyRate, insuranceCarrierID,
                insuranceAmount, insuranceExpirationDate, disciplinaryAction,
                disciplinaryComments, lastUpdate, disabled, goodBarStanding, preferred,
                rating, criticalNotes, validatedComplaints, standardRate, prepaidRate,
                standardRate_traffic, prepaidRate_traffic, sponsorLawFirmID, importedRecordID,
                provider, t1, federal, removeFromMailing, topTen, activeSince
	    );
  }

  /**
   *  Create a pojo
   */
  static FL_Attorneys_deletedBean create(
      int AttorneyID,
                int attorneyNumber,
                String attorneyTitle,
                String attorneyFName,
                String attorneyMName,
                String attorneyLName,
                String attorneySalutation,
                int lawFirmID,
                String emailAddress,
                String website,
                String taxIDNumber,
                boolean incorporated,
                String martindalHubbellRating,
                String stateBarNumber,
                String barAdmissionYear,
                Timestamp practiceLawBeginDate,
                float hourlyRate,
                float discountedHourlyRate,
                int insuranceCarrierID,
                float insuranceAmount,
                Timestamp insuranceExpirationDate,
                boolean disciplinaryAction,
                String disciplinaryComments,
                Timestamp lastUpdate,
                int disabled,
                int goodBarStanding,
                int preferred,
                int rating,
                String criticalNotes,
                int validatedComplaints,
                float standardRate,
                float prepaidRate,
                float standardRate_traffic,
                float prepaidRate_traffic,
                int sponsorLawFirmID,
                int importedRecordID,
                int provider,
                int t1,
                int federal,
                int removeFromMailing,
                int topTen,
                Date activeSince
	  )
    throws DAOException
  {
    return(null);
  }

  static FL_Attorneys_deletedBean create(int AttorneyID) 
    throws DAOException
  {
    return(null);
  }
}
