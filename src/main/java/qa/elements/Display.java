/*
 * Abstract display element that never writes request data into values and reads its row start and
 * row end markers from the prefix of its configurator string.
 */
package qa.elements;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import qa.Element;

import sd.dd.Values;

public abstract class Display extends Element.Default
{

    /**
     * Left empty, so no request parameter reaches values for this element.
     */
    @Override
    public void setValues (HttpServletRequest request, Values values, Map<String, String> value_map) {}
            
    
    @Override
    public boolean is_row_start ()
    {
        return var.getConfigurator ().startsWith ("display:row_start") ;
    }
    @Override
    public boolean is_row_end ()
    {
        return var.getConfigurator ().startsWith ("display:row_end") ;
    }
}
