/*
 * Gives a create entry point for attorney address records that turns checked DAO failures into
 * unchecked ones. Factory.getHome returns the single LocalHome; each LocalHome.create takes a
 * DBManager from DBManager.Local, gets a DAO through FL_Attorney_AddressDataDAO.Factory, forwards
 * the arguments and closes the manager in finally.
 */
package sd.components;

import mm.db.DAOException;
import mm.db.DBManager;

public interface FL_Attorney_AddressHome
{
	// create
	FL_Attorney_AddressBean create(int addressRecordID, int attorneyID, String address1, String address2, String city, String state, String zip, int countyID, String phoneNumber, String phoneNumberExt, String faxNumber, String assistantFName, String assistantMName, String assistantLName, String assistantPhoneNumber, String assistantPhoneNumberExt, int primaryAddress);

	// create
	public FL_Attorney_AddressBean create(int addressRecordID);

	/**
	 * Always returns the one LocalHome created when the class loads.
	 */
	class Factory
	{
		public static FL_Attorney_AddressHome getHome()
		{
			return LocalHome.instance();
		}
	}

	public static class LocalHome implements FL_Attorney_AddressHome
	{
		private static final LocalHome INSTANCE = new LocalHome();

		/**
		 * Protected, so other callers reach the instance through instance() or the Factory.
		 */
		protected LocalHome() {
		}

		public static LocalHome instance()
		{
			return INSTANCE;
		}

		// create
		public FL_Attorney_AddressBean create(int addressRecordID, int attorneyID, String address1, String address2, String city, String state, String zip, int countyID, String phoneNumber, String phoneNumberExt, String faxNumber, String assistantFName, String assistantMName, String assistantLName, String assistantPhoneNumber, String assistantPhoneNumberExt, int primaryAddress)
		{
			DBManager manager = DBManager.Local.get();
			try
			{
				return FL_Attorney_AddressDataDAO.Factory.getDAO(manager).create(addressRecordID, attorneyID, address1, address2, city, state, zip, countyID, phoneNumber, phoneNumberExt, faxNumber, assistantFName, assistantMName, assistantLName, assistantPhoneNumber, assistantPhoneNumberExt, primaryAddress);
			}
			catch(DAOException ex)
			{
				// DAOException is rethrown as a RuntimeException with the original as its cause,
				// because the interface methods declare no checked exceptions; a null result from
				// a failed insert is still returned as null.
				throw new RuntimeException(ex);
			}
			finally
			{
				manager.close();
			}
		}

		// create
		public FL_Attorney_AddressBean create(int addressRecordID)
		{
			DBManager manager = DBManager.Local.get();
			try
			{
				return FL_Attorney_AddressDataDAO.Factory.getDAO(manager).create(addressRecordID);
			}
			catch(DAOException ex)
			{
				throw new RuntimeException(ex);
			}
			finally
			{
				manager.close();
			}
		}

	}
}
