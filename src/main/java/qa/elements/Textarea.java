/*
 * Abstract element type that adds nothing to Element.Default.
 */
package qa.elements;

import qa.Element;

public abstract class Textarea extends Element.Default  {
}
