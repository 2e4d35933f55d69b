package mm.util.v;

/** A row of two strings (JDBC row mappers, option lists). */
public class SS {
    /**
     * Both fields start null; nothing here checks or copies them.
     */
    public String s1, s2;
}
