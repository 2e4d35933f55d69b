/*
 * Holds the fixed, alphabetical list of fifteen areas of law as one shared, unmodifiable list.
 */
package fd.rad.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Data {

	private static final List<String> AOLS = Collections.unmodifiableList(Arrays.asList(
			"Bankruptcy", "Business", "Civil Rights", "Criminal Defense", "Employment",
			"Estate Planning", "Family", "Immigration", "Intellectual Property", "Landlord/Tenant",
			"Personal Injury", "Probate", "Real Estate", "Tax", "Traffic"));

	/** the areas of law a matter can be filed under */
	public static List<String> getAols() {
		// Every caller gets the same instance, so add or set on it throws
		// UnsupportedOperationException.
		return AOLS;
	}
}
