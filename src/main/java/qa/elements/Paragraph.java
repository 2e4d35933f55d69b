/*
 * Abstract element type that extends Element and adds no members.
 */
package qa.elements;

import qa.Element;

public abstract class Paragraph extends Element { 
}
