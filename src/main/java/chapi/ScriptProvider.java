package chapi;

/**
 * Marks a generated UI class that writes its own scripts; a marker only, nothing reads it.
 */
public @interface ScriptProvider {
}
