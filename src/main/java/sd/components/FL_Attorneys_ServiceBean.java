/*
 * Bean form of a service entry. It inherits all fields, accessors and the init overloads from
 * FL_Attorneys_ServiceData.
 */
package sd.components;

import mm.db.DAOException;

public class FL_Attorneys_ServiceBean extends FL_Attorneys_ServiceData implements FL_Attorneys_Service
{
  protected FL_Attorneys_ServiceBean() {}

  public FL_Attorneys_ServiceBean(int AttorneyID, int ServiceID, double Fee, double DiscountedFee)
    throws DAOException
  {
    init(AttorneyID, ServiceID, Fee, DiscountedFee);
  }

  /**
   * Sets only the two ids, so Fee and DiscountedFee start at 0.0.
   */
  public FL_Attorneys_ServiceBean(int AttorneyID, int ServiceID)
    throws DAOException
  {
    init(AttorneyID, ServiceID);
  }

  static FL_Attorneys_ServiceBean create(int AttorneyID, int ServiceID, double Fee, double DiscountedFee)
    throws DAOException
  {
    return null;
  }

  static FL_Attorneys_ServiceBean create(int AttorneyID, int ServiceID)
    throws DAOException
  {
    return null;
  }
}
