package mm.db;

/** A named column of a Table. */
public class Column {
    /**
     * Goes into DBManager's SQL text as it is, never as a bound parameter.
     */
    public final String name;
    public final Type type;

    public Column(String name, Type type) {
        this.name = name;
        this.type = type;
    }
}
