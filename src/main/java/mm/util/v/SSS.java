package mm.util.v;

/** A row of three strings (JDBC row mappers, option lists). */
public class SSS {
    /**
     * All three start null; equals and hashCode are Object's, by identity.
     */
    public String s1, s2, s3;
}
