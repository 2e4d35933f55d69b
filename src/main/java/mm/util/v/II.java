package mm.util.v;

/** A row of two ints (JDBC row mappers, option lists). */
public class II {
    /**
     * Public fields and no constructor; both start at 0 until assigned.
     */
    public int i1, i2;
}
