package mm.db;

/** A table by the name the SQL uses, as given. */
public class Table {
    public final String name;
    /**
     * Unlike name, set after construction through setColumns.
     */
    public Column[] columns;

    public Table(String name) { this.name = name; }

    public void setColumns(Column[] columns) { this.columns = columns; }
}
