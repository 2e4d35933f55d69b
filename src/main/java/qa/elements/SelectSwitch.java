/*
 * Abstract dropdown type that adds only a static logger.
 */
package qa.elements;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SelectSwitch extends Dropdown {
	static Logger LOG = LoggerFactory.getLogger(SelectSwitch.class);
}
