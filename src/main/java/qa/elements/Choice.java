/*
 * Holds the option list of a choice element and turns a submitted request into stored values. init
 * fills options through the QA configs, and isSelected compares an option with the current value
 * for rendering. setValues maps request parameters back to option values. Whether the element
 * takes one value or many comes from isMultiSelect, which subclasses override. Both paths match a
 * submitted string to an option through selected.
 */
package qa.elements;

import jalvilia.cfg.Field;
import jalvilia.cfg.QA;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.util.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import qa.Element;

import sd.dd.Values;

/**
 * Choice has a list of options. 
 * 
 * 1. Radiobutton
 * 2. Checkbox
 * 3. Dropdown 
 * 4. Select2
 * 
 * Key value pairs
 */
public abstract class Choice extends Element.Default
{
    static Logger LOG = LoggerFactory.getLogger (Choice.class) ;  
    /**
     * Filled by init; the contact-based subclasses append to it in their own init.
     */
    java.util.List<Field> options = new LinkedList<Field>() ;
     
    protected java.util.List<Field> getOptions ()
    {
        return options ;
    }
    
    
    /**
     * This method determines the Field (option) is selected or not.
     * 
     * @param option
     * @return 
     */
    public boolean isSelected (Field option)
    {
        // For multi-select the current value may be a single object or a list. A single object is
        // compared directly, a list matches when any element equals the option value, and a null
        // or empty list selects nothing.
        if (this.isMultiSelect ())
        {
            if (! (getCurrentValue () instanceof java.util.List))
            {
                return option.getValue ().equals (getCurrentValue ()) ;                
            }
            java.util.List<Field> values = (java.util.List) getCurrentValue () ;
            if (Validator.empty (values)) return false ;
            for(Object value : values)
            {
                if (option.getValue ().equals (value)) return true ;
            }
        }
        else
        {
            Object choice = getCurrentValue () ;
            if (choice == null) return false ;
            return option.getValue ().equals (choice) ;
        }
        return false ;
    }

    /**
     * Default is false for Radio button, Single select. 
     * Derived class (Select Multiple and checkbox) will override this to return true
     * @return 
     */
    public boolean isMultiSelect ()
    {
        // Base rule: a choice takes many values only when shown as checkboxes; Dropdown replaces
        // this with its multiple-size rule.
        return isCheckbox () ;
    }

    @Override
    public void setValues (HttpServletRequest request, Values values, Map<String, String> value_map) 
    {
        LOG.debug (this.var + " Multiple ===== " + isMultiSelect ()) ;
        if (isMultiSelect ())
        {   
            setMultiValues (values, request, value_map) ;
            return ;
        }
        // Single value: a missing parameter is stored as null through addValue. Otherwise every
        // option is tested, and the last matching option wins because the loop does not stop at
        // the first hit.
        String choice = request.getParameter (getKey ()) ;
        if (choice == null) 
        {
            values.addValue (var, null, _get_qa ()) ;
        }
        else
        {
            Object v = null ;
            for (Field option : options)
            {
                if (selected (option, choice)) 
                {
                    v = option.getValue () ;
                }
            }
            // A submitted string that matches no option is logged and kept as the raw string, so
            // the input is not dropped.
            if (v == null) 
            {
                LOG.warn (var + " Not mapped value " + choice) ;
                v = choice ;
            }
            values.put (var.get_field_id (), v) ;
        }
    }
    /**
     * Entity-valued options match on the entity id, so an option holding an entity with id "42"
     * matches the parameter "42". Every other option matches on its string form.
     */
    protected boolean selected (Field option, String choice)
    {
        Object choice_value = option.getValue () ;
        if (choice_value instanceof sd.components.Entity)
        {
            return ((sd.components.Entity) choice_value).id ().equals (choice) ;
        }
        return option.getValueAsString ().equals (choice) ;
    }
    private void setMultiValues (Values values, HttpServletRequest request, Map<String, String> value_map) 
    {
        // Each submitted string maps to the value of its first matching option, or stays as the
        // raw string if nothing matches, keeping request order.
        String[] choices = request.getParameterValues (getKey ()) ;
        if (choices == null) 
        {
            values.addValue (var, null, _get_qa ()) ;
        }
        else
        {
            final Collection v = new LinkedList () ;
            LOG.info (getKey () + "===>" + Arrays.asList (choices)) ;
            for (String choice : choices)
            {
                Object x = null ;
                for (Field option : options)
                {
                    if (selected (option, choice))
                    {
                        x = option ;
                        break ;
                    }
                }
                if (x != null) v.add (((Field) x).getValue ()) ;
                else
                {
                    LOG.warn (var + " - " + options + " Not mapped value " + choice) ;
                    v.add (choice) ;
                }
            }
            // v can only be empty when the parameter arrived as an empty array, and that case is
            // stored as null, the same as a missing parameter.
            if (v.size () == 0) values.addValue (var, null, _get_qa ()) ;
            else values.put (var.get_field_id (), v) ;
        }
    }
    
    /************************************************************************************************************
     * This part is special for checkbox.
     ***********************************************************************************************************
     */
    public boolean isCheckbox ()
    {
        // Checkbox mode needs the configurator to start with "checkbox"; a null configurator means
        // not a checkbox.
        String configurator = var.getConfigurator () ;
        if (configurator != null && configurator.startsWith ("checkbox")) return true ;
        return false ;
    }
    
    public  boolean isInline ()
    {
        String configurator = var.getConfigurator () ;
        // Inline unless the configurator contains ":block", and a null configurator counts as
        // inline. For example, "checkbox:block" gives false and "checkbox" gives true.
        if (configurator == null || configurator.indexOf (":block") < 0) return true ;
        return false ;
    }

    @Override
    protected void init() 
    {
        QA qa = _get_qa () ;
        // Option building is delegated to the QA configs, which receive this element's options
        // list to fill.
        qa.getConfigs ().setup_options (qa, var, options) ;
    }
}
