/*
 * Abstract Element subtype that declares no members; all behaviour comes from Element.
 */
package qa.elements;

import qa.Element;

public abstract class Video extends Element
{
}
