/*
 * Declares a lookup of a string option by key with a default.
 */
package mm.app.util;

public interface OptionProvider {

	public String optString(String key, String dflt);

}
