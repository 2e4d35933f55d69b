/*
 * Holds an attorney service entry in four protected fields: two int ids and two double fee
 * amounts. It offers getters and setters, serialization, and rendering as a string or as a JSON
 * object. Both constructors delegate to init overloads that the bean subclass also uses.
 */
package sd.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class FL_Attorneys_ServiceData implements Serializable, GS
{
  public FL_Attorneys_ServiceData() {}

  public FL_Attorneys_ServiceData(int AttorneyID, int ServiceID, double Fee, double DiscountedFee)
  {
    init(AttorneyID, ServiceID, Fee, DiscountedFee);
  }

  public FL_Attorneys_ServiceData(int AttorneyID, int ServiceID)
  {
    init(AttorneyID, ServiceID);
  }

  protected void init(int AttorneyID, int ServiceID, double Fee, double DiscountedFee)
  {
    this.AttorneyID = AttorneyID;
    this.ServiceID = ServiceID;
    this.Fee = Fee;
    this.DiscountedFee = DiscountedFee;
  }

  /**
   * Leaves Fee and DiscountedFee untouched. On a new object they stay 0.0, and on a reused object
   * they keep their earlier values.
   */
  protected void init(int AttorneyID, int ServiceID)
  {
    this.AttorneyID = AttorneyID;
    this.ServiceID = ServiceID;
  }

  public int getAttorneyID()
  {
    return AttorneyID;
  }

  public void setAttorneyID(int AttorneyID)
  {
    this.AttorneyID = AttorneyID;
  }

  public int getServiceID()
  {
    return ServiceID;
  }

  public void setServiceID(int ServiceID)
  {
    this.ServiceID = ServiceID;
  }

  public double getFee()
  {
    return Fee;
  }

  public void setFee(double Fee)
  {
    this.Fee = Fee;
  }

  public double getDiscountedFee()
  {
    return DiscountedFee;
  }

  public void setDiscountedFee(double DiscountedFee)
  {
    this.DiscountedFee = DiscountedFee;
  }

  @Override
  public String toString()
  {
    // Doubles print in Java's default form. For example, ids 3 and 9 with fees 150 and 120 give
    // {AttorneyID=3|ServiceID=9|Fee=150.0|DiscountedFee=120.0}.
    final StringBuffer buffer = new StringBuffer("{");
    buffer.append("AttorneyID").append('=').append(AttorneyID).append('|');
    buffer.append("ServiceID").append('=').append(ServiceID).append('|');
    buffer.append("Fee").append('=').append(Fee).append('|');
    buffer.append("DiscountedFee").append('=').append(DiscountedFee).append('}');
    return buffer.toString();
  }

  public JSONObject toJSONObject(String[] fields)
  {
    // Each property is passed to Misc.toJS with its name and the caller's fields array, and
    // Misc.toJS decides whether to include it.
    final JSONObject json = new JSONObject();
    { final String field = "AttorneyID"; Misc.toJS(json, fields, field, AttorneyID); }
    { final String field = "ServiceID"; Misc.toJS(json, fields, field, ServiceID); }
    { final String field = "Fee"; Misc.toJS(json, fields, field, Fee); }
    { final String field = "DiscountedFee"; Misc.toJS(json, fields, field, DiscountedFee); }
    return json;
  }

  protected int AttorneyID;
  protected int ServiceID;
  /**
   * Fees are binary floating point, so decimal amounts such as 0.1 are not stored exactly.
   */
  protected double Fee;
  protected double DiscountedFee;
}
