/*
 * Declares an abstract Element subtype that adds no members of its own.
 */
package qa.elements;

import qa.Element;

public abstract class Address extends Element
{
}
