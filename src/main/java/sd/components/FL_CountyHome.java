/*
 * Offers county creation through an interface whose methods declare no checked exceptions. The
 * single LocalHome takes a DBManager from DBManager.Local and calls the DAO's create. It closes
 * the manager in finally and rethrows any DAOException as a RuntimeException. Factory.getHome
 * returns that singleton.
 */
package sd.components;

import mm.db.DAOException;
import mm.db.DBManager;

public interface FL_CountyHome {

    FL_CountyBean create(int p_CountyID, String p_County, String p_State);
    FL_CountyBean create(String p_County, String p_State);

// Local Home
public static class LocalHome implements FL_CountyHome {

    /**
     * Created eagerly when the class loads. The protected constructor still allows subclasses.
     */
    private static final LocalHome INSTANCE = new LocalHome();
    protected LocalHome() {}
    public static LocalHome instance() { return INSTANCE; }

    public FL_CountyBean create(
		int p_CountyID, String p_County, String p_State)
    {
		DBManager dbm = DBManager.Local.get();
		// A null from the DAO, meaning the insert count was not 1, is passed on to the caller
		// unchanged.
		try { return FL_CountyDataDAO.Factory.getDAO(dbm).create(
			p_CountyID, p_County, p_State);
		} catch (DAOException e) { throw new RuntimeException(e); }
		finally { dbm.close(); }
    }

    public FL_CountyBean create(
		String p_County, String p_State)
    {
		DBManager dbm = DBManager.Local.get();
		try { return FL_CountyDataDAO.Factory.getDAO(dbm).create(
			p_County, p_State);
		} catch (DAOException e) { throw new RuntimeException(e); }
		finally { dbm.close(); }
    }
}

// Home Factory
//***********************************************************
public static class Factory {
	public static FL_CountyHome getHome() {
		return LocalHome.instance();
	}
}

}
