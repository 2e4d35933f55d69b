/*
 * Tests a field value and produces a string for a key.
 */
package jalvilia.cfg;

public interface ValidConfig {
	public boolean validate(Object value);

	public String getJS(String key);
}
