/*
 * A checked exception wrapping a cause, with an optional message.
 */
package mm.db;

public class DAOException extends Exception {
    public DAOException(String message, Throwable cause) { super(message, cause); }

    public DAOException(Throwable cause) { super(cause); }
}
