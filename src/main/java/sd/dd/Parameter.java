/*
 * Holds a parameter's id, name, value type, explanation, warning and required flag, with no
 * accessors.
 */
package sd.dd;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Parameter {

	static Logger LOG = LoggerFactory.getLogger(Parameter.class);

	private String id;

	private String name;

	private Value.Type type;

	private String explanation;

	private String warning;

	private boolean required;

}
