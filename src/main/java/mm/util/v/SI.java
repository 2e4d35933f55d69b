package mm.util.v;

/** A row of a string and an int (JDBC row mappers, option lists). */
public class SI {
    /**
     * No constructor; s1 starts null and i1 at 0 until assigned.
     */
    public String s1;
    public int i1;
}
