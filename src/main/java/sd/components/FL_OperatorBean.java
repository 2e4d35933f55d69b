/*
 * Links the operator field holder FL_OperatorData to the FL_Operator interface; both public
 * constructors only fill fields through the inherited init overloads and do not touch the
 * database, even though they declare DAOException.
 */
package sd.components;

import java.sql.Timestamp;

import mm.db.DAOException;

public class FL_OperatorBean
	extends FL_OperatorData
	implements FL_Operator
{
	/**
	* Default Constructor.
	**/
	protected FL_OperatorBean()
	{
	}
	/**
	* Primary Constructor.
	**/
	public FL_OperatorBean(
		int operatorID,
		String firstName,
		String lastName,
		String initials,
		String securityLevel,
		String password,
		boolean active,
		Timestamp dateHired,
		String state)
		throws DAOException
	{
		init(
			operatorID,
			firstName,
			lastName,
			initials,
			securityLevel,
			password,
			active,
			dateHired,
			state);
	}
	/**
	* Key Constructor.
	**/
	public FL_OperatorBean(String firstName, String lastName)
		throws DAOException
	{
		// Only the two name fields are set, so every other field keeps its Java default:
		// OperatorID is 0, Active is false and the rest are null.
		init(firstName, lastName);
	}
	/**
	* Creator Method; implemented via Home interface.
	**/
	static FL_OperatorBean create(
		int operatorID,
		String firstName,
		String lastName,
		String initials,
		String securityLevel,
		String password,
		boolean active,
		Timestamp dateHired,
		String state)
		throws DAOException
	{
		return null;
	}
	/**
	* Create Method; implemented via Home interface.
	**/
	static FL_OperatorBean create(String firstName, String lastName)
		throws DAOException
	{
		return null;
	}
}
