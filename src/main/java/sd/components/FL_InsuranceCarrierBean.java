/*
 * Combines the stored fields of FL_InsuranceCarrierData with the FL_InsuranceCarrier interface.
 * Public constructors fill the fields through the inherited init overloads. The protected
 * no-argument constructor lets the DAO in this package build an empty bean and then set its fields
 * directly.
 */
package sd.components;

import mm.db.DAOException;

public class FL_InsuranceCarrierBean extends FL_InsuranceCarrierData implements FL_InsuranceCarrier {

    protected FL_InsuranceCarrierBean() {}

    public FL_InsuranceCarrierBean(int InsuranceCarrierID_, String InsuranceCarrier_) throws DAOException {
        init(InsuranceCarrierID_, InsuranceCarrier_);
    }

    public FL_InsuranceCarrierBean(int InsuranceCarrierID_) throws DAOException {
        init(InsuranceCarrierID_);
    }

    static FL_InsuranceCarrierBean create(int InsuranceCarrierID_, String InsuranceCarrier_) throws DAOException {
        return null;
    }

    static FL_InsuranceCarrierBean create(int InsuranceCarrierID_) throws DAOException {
        return null;
    }

}
