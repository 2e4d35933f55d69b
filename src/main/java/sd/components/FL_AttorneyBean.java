/*
 * Concrete FL_Attorney built on FL_AttorneyData that declares no accessors of its own; because it
 * is not abstract, the parent must supply every FL_Attorney method. The full constructor forwards
 * all 43 arguments, in declaration order, to the parent's init. The one-argument constructor
 * forwards only attorneyID.
 */
package sd.components;

import java.sql.Date;
import java.sql.Timestamp;

import mm.db.DAOException;

public class FL_AttorneyBean extends FL_AttorneyData implements FL_Attorney {
    /**
     * Empty and protected, so only subclasses and same-package code can make a bean that init has
     * not filled.
     */
    protected FL_AttorneyBean()
    {
    }

    /**
     * Argument order must follow init's parameter list exactly. Many neighbours share a type, such
     * as the five String name parts from attorneyTitle to attorneySalutation or the int values
     * from disabled to rating, so a swapped pair still compiles but lands in the wrong field.
     */
    public FL_AttorneyBean(int attorneyID,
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
                 double hourlyRate,
                 double discountedHourlyRate,
                 int insuranceCarrierID,
                 double insuranceAmount,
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
                 double standardRate,
                 double prepaidRate,
                 double standardRate_traffic,
                 double prepaidRate_traffic,
                 int sponsorLawFirmID,
                 int importedRecordID,
                 int provider,
                 int t1,
                 int federal,
                 int removeFromMailing,
                 int topTen,
                 Date activeSince,
                 int oldAttorneyID)
                throws DAOException
    {
        // Runs after the implicit call to the parent's no-argument constructor; each parameter
        // maps one-to-one onto a property, for example attorneyFName onto getAttorneyFName.
        super.init(attorneyID, attorneyNumber, attorneyTitle, attorneyFName,
                        attorneyMName, attorneyLName, attorneySalutation,
                        lawFirmID, emailAddress, website, taxIDNumber,
                        incorporated, martindalHubbellRating, stateBarNumber,
                        barAdmissionYear, practiceLawBeginDate, hourlyRate,
                        discountedHourlyRate, insuranceCarrierID,
                        insuranceAmount, insuranceExpirationDate,
                        disciplinaryAction, disciplinaryComments, lastUpdate,
                        disabled, goodBarStanding, preferred, rating,
                        criticalNotes, validatedComplaints, standardRate,
                        prepaidRate, standardRate_traffic, prepaidRate_traffic,
                        sponsorLawFirmID, importedRecordID, provider, t1,
                        federal, removeFromMailing, topTen, activeSince,
                        oldAttorneyID);
    }

    /**
     * Only attorneyID is set, through the single-argument init; every other property keeps
     * whatever the parent's no-argument construction left.
     */
    public FL_AttorneyBean(int attorneyID)
                throws DAOException
    {
        super.init(attorneyID);
    }

    static FL_AttorneyBean create(
                
                int attorneyID,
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
                double hourlyRate,
                double discountedHourlyRate,
                int insuranceCarrierID,
                double insuranceAmount,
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
                double standardRate,
                double prepaidRate,
                double standardRate_traffic,
                double prepaidRate_traffic,
                int sponsorLawFirmID,
                int importedRecordID,
                int provider,
                int t1,
                int federal,
                int removeFromMailing,
                int topTen,
                Date activeSince,
                int oldAttorneyID)
                throws DAOException
    {
        return null;
    }

    static FL_AttorneyBean create(
                int attorneyID)
                throws DAOException
    {
        return null;
    }

}
