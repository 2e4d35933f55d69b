package sd.components;

import mm.db.DAOException;

/**
 * <b>FL_Attorneys_CountyBean</b> is an entity Bean for an attorney's county.
 * The following fields are defined for this entity.
 * <ul>
 * <li>{@link #AttorneyID} The <b>AttorneyID</b> database column is part of the primary key.
 * <li>{@link #CountyID} The <b>CountyID</b> database column is part of the primary key.
 * </ul>
 * @see sd.components.FL_Attorneys_CountyDataDAO
 */
public class FL_Attorneys_CountyBean extends FL_Attorneys_CountyData implements FL_Attorneys_County
{
    // <editor-fold  defaultstate="collapsed" desc="Constructors.">
    protected FL_Attorneys_CountyBean() {
        // Nothing to do...
    }
    /**
     * Sets both key fields through init without touching the database, even though DAOException is
     * declared.
     */
    public FL_Attorneys_CountyBean(int AttorneyID, int CountyID) throws DAOException {
        init(AttorneyID, CountyID);
    }
    
    // </editor-fold>
    
    // <editor-fold  defaultstate="collapsed" desc="Home Methods.">
    /**
     * Placeholder factory method for a new FL_Attorneys_CountyBean.
     * @throws DAOException.
     * @return Always <code>null</code>.
     */
    static FL_Attorneys_CountyBean create(int AttorneyID, int CountyID) throws DAOException
    {
        // Always returns null, so callers must create rows through the DAO instead.
        return null;
    }
    // </editor-fold>
}// -- end class FL_Attorneys_CountyBean
