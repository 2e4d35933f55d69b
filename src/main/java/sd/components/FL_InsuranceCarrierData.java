/*
 * Holds one carrier row as an int ID and a String name, with accessors, a text form and a JSON
 * form. The fields are protected so the DAO and bean in this package can read and write them
 * directly without the setters. Constructors route through the init overloads, which the bean's
 * constructors reuse.
 */
package sd.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class FL_InsuranceCarrierData implements Serializable, GS {

    protected int InsuranceCarrierID;

    protected String InsuranceCarrier;

    public FL_InsuranceCarrierData() {}

    public FL_InsuranceCarrierData(int InsuranceCarrierID_, String InsuranceCarrier_) {
        init(InsuranceCarrierID_, InsuranceCarrier_);
    }

    public FL_InsuranceCarrierData(int InsuranceCarrierID_) {
        init(InsuranceCarrierID_);
    }

    protected void init(int InsuranceCarrierID_, String InsuranceCarrier_) {
        this.InsuranceCarrierID = InsuranceCarrierID_;
        this.InsuranceCarrier = InsuranceCarrier_;
    }

    /**
     * Sets only the ID, so InsuranceCarrier keeps its previous value, which is null on a new
     * object.
     */
    protected void init(int InsuranceCarrierID_) {
        this.InsuranceCarrierID = InsuranceCarrierID_;
    }

    public int getInsuranceCarrierID() {
        return this.InsuranceCarrierID;
    }

    public void setInsuranceCarrierID(final int InsuranceCarrierID_) {
        this.InsuranceCarrierID = InsuranceCarrierID_;
    }

    public String getInsuranceCarrier() {
        return this.InsuranceCarrier;
    }

    public void setInsuranceCarrier(final String InsuranceCarrier_) {
        this.InsuranceCarrier = InsuranceCarrier_;
    }

    public String toString() {
        // With ID 7 and name North the result is {InsuranceCarrierID=7|InsuranceCarrier=North}; a
        // null name appends as the text null.
        final StringBuffer buff_ = new StringBuffer("{");
        buff_.append("InsuranceCarrierID").append('=').append(InsuranceCarrierID).append('|');
        buff_.append("InsuranceCarrier").append('=').append(InsuranceCarrier).append('}');
        return buff_.toString();
    }

    public JSONObject toJSONObject(final String[] keys_) {
        final JSONObject json_ = new JSONObject();
        // Each field goes to Misc.toJS together with keys_, so that call decides which entries the
        // object receives.
        Misc.toJS(json_, keys_, "InsuranceCarrierID", InsuranceCarrierID);
        Misc.toJS(json_, keys_, "InsuranceCarrier", InsuranceCarrier);
        return json_;
    }

}
