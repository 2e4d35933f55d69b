/*
 * Declares an empty public class with no fields or methods.
 */
package mm.app.components;

public class IDS {
}
