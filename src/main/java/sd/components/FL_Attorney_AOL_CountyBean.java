package sd.components;

import mm.db.DAOException;

/** An entity bean class */
public class FL_Attorney_AOL_CountyBean extends FL_Attorney_AOL_CountyData implements FL_Attorney_AOL_County {

    /** default constructor */
    protected FL_Attorney_AOL_CountyBean () {
        super();
    }

    /** constructor for instance creation */
    public FL_Attorney_AOL_CountyBean (int AttorneyID, int aolid, int CountyID) throws DAOException {
        // This only fills in fields; nothing is written to the database.
        init(AttorneyID, aolid, CountyID);
    }

    /** Method 'create' from 'Home'; no instance is created here
     * 
     * @param AttorneyID
     * @param aolid
     * @param CountyID
     * @return always null
     * @throws DAOException
     */
    static FL_Attorney_AOL_CountyBean create (int AttorneyID, int aolid, int CountyID)
        throws DAOException
    {
        // Callers always get null from this method and must create rows through the DAO instead.
        return null;
    }
}
