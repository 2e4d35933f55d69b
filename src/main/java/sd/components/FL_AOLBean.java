/*
 * Bean form of FL_AOLData exposed as FL_AOL; the public constructors fill fields through the
 * parent's init overloads, and the protected no-argument one lets same-package DAO code build
 * empty beans and set fields directly.
 */
package sd.components;

import mm.db.DAOException;

public class FL_AOLBean extends FL_AOLData implements FL_AOL {

    protected FL_AOLBean()
    {
    }

    public FL_AOLBean(int aolid, String aolDescription)
                throws DAOException
    {
        super.init(aolid, aolDescription);
    }

    public FL_AOLBean(int aolid)
                throws DAOException
    {
        super.init(aolid);
    }

    static FL_AOLBean create(
                    
                    int aolid,
                    String aolDescription)
                throws DAOException
    {
        return null;
    }

    static FL_AOLBean create(int aolid)
                throws DAOException
    {
        return null;
    }
}
