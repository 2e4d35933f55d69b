/*
 * Treats every template document as needed.
 */
package sd.dd;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DocumentConfig {

	static Logger LOG = LoggerFactory.getLogger(DocumentConfig.class);

	public boolean isNeeded(TemplateDocument td) {
		return true;
	}
}
