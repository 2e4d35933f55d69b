package chapi;

/**
 * Marks a generated UI class that shows entity values; a marker only, nothing reads it.
 */
public @interface Entity {
}
