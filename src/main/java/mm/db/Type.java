package mm.db;

/** A column's SQL type: its name, java.sql.Types code, length and scale (-1 when not applicable). */
public class Type {
    public final String name;
    /**
     * sqlType is the code DBManager passes to setNull when binding a null value.
     */
    public final int sqlType, length, scale;

    public Type(String name, int sqlType, int length, int scale) {
        this.name = name;
        this.sqlType = sqlType;
        this.length = length;
        this.scale = scale;
    }
}
