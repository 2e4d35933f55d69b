/*
 * Abstract element type that extends Element directly and adds no members.
 */
package qa.elements;

import qa.Element;

public abstract class Image extends Element {
}
