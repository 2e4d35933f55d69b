/*
 * Abstract Element.Default subtype whose only member is a static logger.
 */
package qa.elements;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import qa.Element;

public abstract class BooleanCheckbox extends Element.Default
{
    static Logger LOG = LoggerFactory.getLogger (BooleanSwitch.class) ;  
    

}
