/*
 * Bean form of FL_Attorney_AOLData, exposed through the FL_Attorney_AOL interface. The public
 * constructors pass the attorney key, the aolid and, in the three-argument form, statewide to
 * init. The protected no-argument constructor leaves every field at its default.
 */
package sd.components;

import mm.db.DAOException;

public class FL_Attorney_AOLBean extends FL_Attorney_AOLData implements FL_Attorney_AOL
{
	protected FL_Attorney_AOLBean()
	{      
	}

	public FL_Attorney_AOLBean(int attorneyID, int aolid, int statewide) throws DAOException
	{
		init(attorneyID, aolid, statewide);
	}

	public FL_Attorney_AOLBean(int attorneyID, int aolid)  throws DAOException
	{
		init(attorneyID, aolid);
	}

	static FL_Attorney_AOLBean create(int attorneyID, int aolid, int statewide) throws DAOException
	{
		return null;
	}

	static FL_Attorney_AOLBean create(int attorneyID, int aolid)  throws DAOException
	{
		return null;
	}
}
