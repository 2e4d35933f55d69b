/*
 * Adds the FL_Service interface to the plain service data holder. Its public constructors fill the
 * fields only in memory, through the inherited init overloads.
 */
package sd.components;

import mm.db.DAOException;

public class FL_ServiceBean extends FL_ServiceData
    implements FL_Service
{
    /** Constructor for DAO only. */
    protected FL_ServiceBean() {}

    /** Constructor for setting all property values. */
    public FL_ServiceBean(int serviceID, String service) throws DAOException {
        super.init(serviceID, service);
    }

    static FL_ServiceBean create(int serviceID, String service) throws DAOException {
        return null;
    }

    /**
     * Sets only ServiceID, so Service keeps its default of null.
     */
    public FL_ServiceBean(int serviceID) throws DAOException {
        super.init(serviceID);
    }

    static FL_ServiceBean create(int serviceID) throws DAOException {
        return null;
    }

}
