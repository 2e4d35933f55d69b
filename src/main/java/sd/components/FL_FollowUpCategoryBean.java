/*
 * Ties the follow-up category data fields to the FL_FollowUpCategory interface. Its constructors
 * only set fields through the inherited init methods. The static create methods touch no storage,
 * unlike the county DAO's create.
 */
package sd.components;

import mm.db.DAOException;

@SuppressWarnings({"serial", "UnusedDeclaration"})
public class FL_FollowUpCategoryBean
	extends FL_FollowUpCategoryData
	implements FL_FollowUpCategory
{

// Reachable only from this package and from subclasses; both fields stay at their defaults.
protected FL_FollowUpCategoryBean() { }

public FL_FollowUpCategoryBean(int p_FollowUpCategoryID, String p_FollowUpCategory) throws DAOException {
	init(p_FollowUpCategoryID, p_FollowUpCategory);
}

public FL_FollowUpCategoryBean(int p_FollowUpCategoryID) throws DAOException {
	init(p_FollowUpCategoryID);
}

// Create methods (not backed by storage, always return null) -------------------------------------
static FL_FollowUpCategoryBean create(
		   int p_FollowUpCategoryID,
		   String p_FollowUpCategory
) throws DAOException
{
	return null;
}

static FL_FollowUpCategoryBean create(
		   int p_FollowUpCategoryID
) throws DAOException
{
	return null;
}

}
