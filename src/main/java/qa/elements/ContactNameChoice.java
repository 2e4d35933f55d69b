/*
 * Builds a choice whose options are plain name strings: fixed pre_options first, then the trimmed
 * string form of each filtered contact, then post_options. Entries starting with __LIST__ expand
 * to several options, such as asset names read from the QA contact values, while __TEST__ becomes
 * a fixed sample text. The contact list is filtered and sorted through ContactDropdown.get_list.
 * Checkbox mode depends on the configurator ending in "checkbox".
 */
package qa.elements;

import jalvilia.cfg.Field;
import jalvilia.cfg.QA;
import jalvilia.cfg.ValueUtils;

import fd.ep.controllers.Assets;

import java.util.ArrayList;
import java.util.Collection;

import mm.application.ApplicationContext;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.dd.Values;

/**
 * Choice based on contact (Name)
 */
public abstract class ContactNameChoice extends Choice
{
    private static boolean DEBUG = false ;
    private static Logger LOG = LoggerFactory.getLogger (ContactNameChoice.class) ;    
  
    @Override
    public boolean isCheckbox ()
    {
        String configurator = var.getConfigurator () ;
        // Unlike Choice, this tests the end of the configurator, so "contact_name_checkbox" is a
        // checkbox while "checkbox_contact_name" is not.
        if (configurator != null && configurator.endsWith ("checkbox")) return true ;
        return false ;
    }

    /**
     * Initialize the options for the select one drop down
     */
    @Override
    protected void init() 
    {
        QA qa = _get_qa () ;
        try
        {
            qa.getContactValues () ;
            Collection contacts = qa.ensure_contacts_list () ;
            // ValueUtils.split turns the comma-style option strings into arrays; a null result
            // means the var has no such options and that block is skipped.
            String[] pre_options = ValueUtils.split (var.getOption ("pre_options")) ;
            String[] post_options = ValueUtils.split (var.getOption ("post_options")) ;
            ArrayList<sd.components.Entity> contacts_entities = ContactDropdown.get_list (qa, var, contacts) ;
            // One counter runs across pre, contact and post options so the option ids stay unique.
            // For example, one pre option, two contacts and one post option give suffixes __0 to
            // __3.
            int i = 0 ;
            if (pre_options != null)
            {
                for(String pre_option : pre_options)
                {
                    pre_option = pre_option.trim () ;
                    // Tags beginning with __LIST__ expand to zero or more options; any other entry
                    // yields exactly one option.
                    if (pre_option.startsWith ("__LIST__")) 
                    {
                        for (String option : get_special_token_string_list (pre_option))
                        {
                            options.add (new Field.Default (var, option, "id_" + var.getId () + "__" + (i++), option, "")) ;
                        }
                    }
                    else
                    {
                        String option = get_special_token_string (pre_option) ;
                        options.add (new Field.Default (var, option, "id_" + var.getId () + "__" + (i++), option, "")) ;
                    }
                }
            }
            if (contacts_entities != null)
            {
                for (Object o : contacts_entities)
                {
                    // Each option's value and label are the contact's trimmed string form, so the
                    // stored value is a name, not an entity. Choice.selected then matches the
                    // submitted parameter against that string.
                    String name = o.toString ().trim () ;
                    options.add (new Field.Default (var, name, "id_" + var.getId () + "__" + (i++), name, "")) ;
                }
            }
            if (post_options != null)
            {
                for(String post_option : post_options)
                {
                    post_option = post_option.trim () ;
                    if (post_option.startsWith ("__LIST__")) 
                    {
                        for (String option : get_special_token_string_list (post_option))
                        {
                            options.add (new Field.Default (var, option, "id_" + var.getId () + "__" + (i++), option, "")) ;
                        }
                    }
                    else
                    {
                        String option = get_special_token_string (post_option) ;
                        options.add (new Field.Default (var, option, "id_" + var.getId () + "__" + (i++), option, "")) ;
                    }
                }
            }
        }
        catch (Exception e) 
        {
            // Errors are logged, and options added before the failure remain in the list.
            LOG.error ("Fail to init ", e) ;
        }
        
    }

    private static String get_special_token_string (String option)
    {
        // Only the exact token __TEST__ is replaced; every other string passes through unchanged.
        if ("__TEST__".equals (option)) option = "test test test" ;
        return option ;
    }
    private ArrayList<String> get_special_token_string_list (String tag)
    {
        ArrayList<String> list = new ArrayList<String> () ;
        // Only __LIST__ASSET_ tags produce entries, and other __LIST__ tags give an empty list.
        // The 14-character prefix is removed, so "__LIST__ASSET_car" reads the list stored under
        // "car_list" in the ASSETS values.
        if (tag.startsWith ("__LIST__ASSET_"))
        {
            String ontology_id = tag.substring (14) ;
            QA qa = _get_qa () ;
            Values values = null ;
            try { values = qa.getContactValues () ; }
            catch (Exception e) { LOG.error ("no qa", e) ; }
            Values asset_values = values == null ? null : (Values) values.get ("ASSETS") ;
            // Missing contact values or a missing ASSETS entry give an empty list instead of an
            // error.
            if (asset_values == null) return list ;
            ArrayList assets = (ArrayList) asset_values.get (ontology_id + "_list") ;
            // Each asset's display name is resolved against the ontology subtree found for the
            // same id.
            TreeNode tree = fd.ep.controllers.Assets.getAssetOntology (null, ApplicationContext.dummy ()).getChildRecursive (ontology_id) ;
            if (!Validator.empty (assets))
            {
                for (Values asset : (ArrayList<Values>) assets)
                {
                    list.add (Assets.get_asset_name (asset, tree)) ;
                }
            }
        }
        return list ;
    }
}
