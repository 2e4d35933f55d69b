package sd.components;

/**
 * County row bean; FL_CountyDataDAOImpl fills its fields directly.
 */
public class FL_CountyBean extends FL_CountyData {

    /** Constructor for the DAO only. */
    protected FL_CountyBean() {}
}
