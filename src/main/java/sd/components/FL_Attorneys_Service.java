/*
 * Read and write contract for an attorney service entry: attorney and service ids, a fee and a
 * discounted fee, plus text and JSON renderings.
 */
package sd.components;

import net.sf.json.JSONObject;

public interface FL_Attorneys_Service
{
  public int getAttorneyID();
  public void setAttorneyID(int AttorneyID);

  public int getServiceID();
  public void setServiceID(int ServiceID);

  public double getFee();
  public void setFee(double Fee);

  public double getDiscountedFee();
  public void setDiscountedFee(double DiscountedFee);

  @Override
  public String toString();

  public JSONObject toJSONObject(String[] fields);
}
