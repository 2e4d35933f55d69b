/*
 * Creates attorney beans for callers that don't handle database connections or checked exceptions
 * themselves. Factory.getHome returns the one shared LocalHome. Each LocalHome.create call takes a
 * DBManager from DBManager.Local and builds a DAO on it through FL_AttorneyDataDAO.Factory, then
 * delegates to the DAO's matching create overload. A DAOException is rethrown wrapped in a
 * RuntimeException. The manager is closed in finally whether the call returns or throws, so each
 * create uses the manager for exactly one DAO call.
 */
package sd.components;

import java.sql.Date;
import java.sql.Timestamp;

import mm.db.DAOException;
import mm.db.DBManager;

public interface FL_AttorneyHome
{
	public FL_AttorneyBean create(int attorneyID, int attorneyNumber, String attorneyTitle, String attorneyFName, String attorneyMName, String attorneyLName, String attorneySalutation, int lawFirmID, String emailAddress, String website, String taxIDNumber, boolean incorporated, String martindalHubbellRating, String stateBarNumber, String barAdmissionYear, Timestamp practiceLawBeginDate, double hourlyRate, double discountedHourlyRate, int insuranceCarrierID, double insuranceAmount, Timestamp insuranceExpirationDate, boolean disciplinaryAction, String disciplinaryComments, Timestamp lastUpdate, int disabled, int goodBarStanding, int preferred, int rating, String criticalNotes, int validatedComplaints, double standardRate, double prepaidRate, double standardRateTraffic, double prepaidRateTraffic, int sponsorLawFirmID, int importedRecordID, int provider, int t1, int federal, int removeFromMailing, int topTen, Date activeSince, int oldAttorneyID);
	public FL_AttorneyBean create(int attorneyID);

	public static class Factory
	{
		public static FL_AttorneyHome getHome()
		{
			// Always the same instance, since LocalHome.instance returns a static final field.
			return LocalHome.instance();
		}
	}

	public static class LocalHome implements FL_AttorneyHome
	{
		/**
		 * Created eagerly when LocalHome is first loaded, with no locking needed afterwards.
		 */
		private static final LocalHome INSTANCE = new LocalHome();

		/**
		 * Protected, so code outside the package can reach it only from a subclass. Other callers
		 * use instance().
		 */
		protected LocalHome()
		{
		}

		public static LocalHome instance()
		{
			return INSTANCE;
		}

		@Override
		public FL_AttorneyBean create(int attorneyID, int attorneyNumber, String attorneyTitle, String attorneyFName, String attorneyMName, String attorneyLName, String attorneySalutation, int lawFirmID, String emailAddress, String website, String taxIDNumber, boolean incorporated, String martindalHubbellRating, String stateBarNumber, String barAdmissionYear, Timestamp practiceLawBeginDate, double hourlyRate, double discountedHourlyRate, int insuranceCarrierID, double insuranceAmount, Timestamp insuranceExpirationDate, boolean disciplinaryAction, String disciplinaryComments, Timestamp lastUpdate, int disabled, int goodBarStanding, int preferred, int rating, String criticalNotes, int validatedComplaints, double standardRate, double prepaidRate, double standardRateTraffic, double prepaidRateTraffic, int sponsorLawFirmID, int importedRecordID, int provider, int t1, int federal, int removeFromMailing, int topTen, Date activeSince, int oldAttorneyID) 
		{
			// The DAO is built with this thread's manager, which finally closes.
			DBManager manager = DBManager.Local.get();

			try 
			{
				return FL_AttorneyDataDAO.Factory.getDAO(manager).create(attorneyID, attorneyNumber, attorneyTitle, attorneyFName, attorneyMName, attorneyLName, attorneySalutation, lawFirmID, emailAddress, website, taxIDNumber, incorporated, martindalHubbellRating, stateBarNumber, barAdmissionYear, practiceLawBeginDate, hourlyRate, discountedHourlyRate, insuranceCarrierID, insuranceAmount, insuranceExpirationDate, disciplinaryAction, disciplinaryComments, lastUpdate, disabled, goodBarStanding, preferred, rating, criticalNotes, validatedComplaints, standardRate, prepaidRate, standardRateTraffic, prepaidRateTraffic, sponsorLawFirmID, importedRecordID, provider, t1, federal, removeFromMailing, topTen, activeSince, oldAttorneyID);
			} 
			catch(DAOException e) 
			{
				// Wraps the checked DAOException with the original kept as the cause, so the
				// interface methods need no throws clause. Callers that want to handle it must
				// catch RuntimeException and inspect getCause().
				throw new RuntimeException(e);
			}
			finally 
			{
				// close is skipped only when DBManager.Local.get returned null. It runs after a
				// successful return as well as after an exception.
				if (manager != null)
					manager.close();
			}
		}

		@Override
		public FL_AttorneyBean create(int attorneyID) 
		{
			DBManager manager = DBManager.Local.get();

			try 
			{
				// Key-only variant of the method above. It is given the same manager and
				// handles exceptions the same way.
				return FL_AttorneyDataDAO.Factory.getDAO(manager).create(attorneyID);
			} 
			catch(DAOException e) 
			{
				// Same wrapping as the full-argument create, so both overloads surface failures
				// the same way.
				throw new RuntimeException(e);
			}
			finally 
			{
				if (manager != null)
					manager.close();
			}
		}
	}
}
