/*
 * Links FL_Operators_StatesData to the FL_Operators_States interface; its public constructor sets
 * both fields through the inherited init and does not touch the database, even though it declares
 * DAOException.
 */
package sd.components;

import mm.db.DAOException;

public class FL_Operators_StatesBean
	extends FL_Operators_StatesData
	implements FL_Operators_States
{
	/**
	* Default Constructor.
	**/
	protected FL_Operators_StatesBean()
	{
	}
	/**
	* Primary Constructor.
	**/
	public FL_Operators_StatesBean(int operatorID, String state)
		throws DAOException
	{
		init(operatorID, state);
	}
	/**
	* Creator Method; implemented via Home interface.
	**/
	static FL_Operators_StatesBean create(int operatorID, String state)
		throws DAOException
	{
		return null;
	}
}
