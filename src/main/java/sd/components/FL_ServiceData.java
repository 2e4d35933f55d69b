/*
 * Holds a service's integer ID and name, and lets the DAO and the bean subclass reach the fields
 * directly. It also renders them either as a brace-delimited string or as a JSONObject limited to
 * the requested field names.
 */
package sd.components;

import java.io.Serializable;

import mm.util.GS;
import mm.util.Misc;

import net.sf.json.JSONObject;

public class FL_ServiceData
    implements Serializable, GS
{
    /**
     * These fields are protected so that the DAO implementation in the same package can read and
     * write them without the accessors.
     */
    protected int      ServiceID;
    protected String   Service;

    public FL_ServiceData() {}

    /** Constructor for setting property values. */
    public FL_ServiceData(
            int serviceID, String service) {
        init(serviceID, service);
    }


    /**
     * Constructor for setting primary key.
     */
    public FL_ServiceData(
            int serviceID) {
        init(serviceID);
    }


    /**
     * Both constructors and the bean subclass route through these init overloads, so any new field
     * should be set here as well.
     */
    protected void init(
            int serviceID, String service)
    {
        this.ServiceID = serviceID;
        this.Service = service;
    }

    /**
     * Leaves Service untouched, which is null on a freshly built object.
     */
    protected void init(
            int serviceID)
    {
        this.ServiceID = serviceID;
    }

    public int getServiceID() {
        return ServiceID;
    }

    public void setServiceID(int val) {
        ServiceID = val;
    }

    public String getService() {
        return Service;
    }

    public void setService(String val) {
        this.Service = val;
    }


    /** Returns string with names and values of properties. */
    public String toString() {
        // For example, ServiceID 5 with Service "Mail" yields "{ServiceID=5|Service=Mail}". A null
        // Service appears as the text null.
        StringBuffer sb = new StringBuffer("{");
        sb.append("ServiceID")
            .append('=')
            .append(ServiceID)
            .append('|');
        sb.append("Service")
            .append('=')
            .append(Service)
            .append('}');
        return sb.toString();
    }

    /**
     * Passes the fields array to Misc.toJS along with each name and value. Any filtering by the
     * requested names happens there.
     */
    public JSONObject toJSONObject(String[] fields) {
        JSONObject obj = new JSONObject();
        Misc.toJS(obj, fields, "ServiceID", ServiceID);
        Misc.toJS(obj, fields, "Service", Service);
        return obj;
    }

}
