/*
 * Abstract element type that adds nothing to Element.Default.
 */
package qa.elements;

import qa.Element;

public abstract class Hidden extends Element.Default {
}
