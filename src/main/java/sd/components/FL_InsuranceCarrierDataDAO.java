/*
 * Declares the per-row and whole-table operations on carrier rows, each reporting database failure
 * as DAOException. Factory.getDAO wraps a caller-supplied manager in a new
 * FL_InsuranceCarrierDataDAOImpl on every call. That implementation only calls subClose, so
 * closing the manager stays with the caller.
 */
package sd.components;

import java.util.List;

import mm.db.DAOException;
import mm.db.DBMS;
import mm.db.DBManager;

public interface FL_InsuranceCarrierDataDAO extends DBMS.DAO {

    public boolean insert(FL_InsuranceCarrierData data_) throws DAOException;
    public boolean select(FL_InsuranceCarrierData data_) throws DAOException;
    public boolean update(FL_InsuranceCarrierData data_) throws DAOException;
    public boolean remove(FL_InsuranceCarrierData data_) throws DAOException;

    public boolean removeByKey(int InsuranceCarrierID_) throws DAOException;
    public boolean existsByKey(int InsuranceCarrierID_) throws DAOException;
    public List<FL_InsuranceCarrierBean> selectAll() throws DAOException;

    public FL_InsuranceCarrierBean create(int InsuranceCarrierID_, String InsuranceCarrier_) throws DAOException;
    public FL_InsuranceCarrierBean create(int InsuranceCarrierID_) throws DAOException;


    //
    //  factory
    //

    public static class Factory {

        public static FL_InsuranceCarrierDataDAO getDAO(final DBManager manager_) {
            return new FL_InsuranceCarrierDataDAOImpl(manager_);
        }

    }

}
