/*
 * Uses SetupWill's inherited setup unchanged under its own singleton, returned for the name
 * "SetupCouple".
 */
package sd.qa;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SetupCouple extends SetupWill{
	static Logger LOG = LoggerFactory.getLogger(SetupCouple.class);
	private static boolean DEBUG = true;

	private SetupCouple() {
	}

	public static SetupCouple INSTANCE = new SetupCouple();

}
