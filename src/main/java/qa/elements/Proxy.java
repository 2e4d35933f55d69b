/*
 * Abstract element type whose key is just its id.
 */
package qa.elements;

import qa.Element;

public abstract class Proxy extends Element.Default {
	
	protected String getKey() {
		return this.getId();
	}
}
