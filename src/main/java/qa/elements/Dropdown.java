package qa.elements;

import mm.util.Validator;

/**
 * Choices from the drop down boxes. Derivde classes:
 *      1. <select>
 *      2. <select2>
 *             These may require ajax for filtering out options.
 */
public abstract class Dropdown extends Choice
{
    /**
     * If true, render dropdown as select2
     * 
     * @return 
     */
    public boolean isSelect2 ()
    {
        String configurator = var.getConfigurator () ;
        if (configurator != null && configurator.startsWith ("select2")) return true ;
        return false ;
    }

    @Override
    public boolean isMultiSelect ()
    {
        // Multi-select whenever a positive multiple-size is found.
        return getMultipleSize () > 0 ; 
    }
    /**
     * multi-select ?
     * 
     * @return 
     */
    public int getMultipleSize ()
    {
        String x = var.getOption ("multiple-size") ;
        if (!Validator.empty (x)) 
        {
            try
            {
                // A numeric "multiple-size" is used as given, so "0" or a negative number turns
                // multi-select off.
                return Integer.parseInt (x) ;
            }
            catch (Exception e)
            {
                // A non-numeric size falls back to 5.
                return 5 ;
            }
        }
        // indexOf > 0 requires "multiple" after position 0; a null configurator means no multi-select.
        if (var.getConfigurator () != null && var.getConfigurator ().indexOf ("multiple") > 0) return 5 ;
        return 0 ;
    }
    
    @Override
    protected String getInputType ()
    {
        return "select" ;
    }
    @Override
    public String getLabelInputElementType ()
    {
        return "select" ;
    }
    
    public String getNullLabel ()
    {
        String x = var.getOption ("null-label") ;
        // "none" suppresses the empty entry; a missing option gives an empty label.
        if ("none".equals (x)) return null ;
        return x == null ? "" : x ;
    }
    
    public String getNullValue ()
    {
        String x = var.getOption ("null-value") ;
        return x == null ? "" : x ;
    }
}
