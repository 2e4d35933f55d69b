/*
 * Declares accessors for the carrier ID and name plus text and JSON views; FL_InsuranceCarrierBean
 * meets it through methods inherited from FL_InsuranceCarrierData.
 */
package sd.components;

import net.sf.json.JSONObject;

public interface FL_InsuranceCarrier {

    //
    //  getters and setters
    //

    public int getInsuranceCarrierID();
    public void setInsuranceCarrierID(int InsuranceCarrierID_);

    public String getInsuranceCarrier();
    public void setInsuranceCarrier(String InsuranceCarrier_);

    //
    //  toString & toJSONObject
    //

    public String toString();
    public JSONObject toJSONObject(String[] keys_);

}
