/*
 * Builds a dropdown whose option values are name strings rather than entities. Options come in
 * three groups: pre_options, then the trimmed string form of each contact left after
 * ContactDropdown.get_list filters and sorts the QA contacts, then post_options. Entries beginning
 * with __LIST__ expand into several options, such as asset names taken from the ASSETS part of the
 * contact values. Select2 rendering depends on a configurator prefix.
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
 * Drop down based on contact (Name)
 */
public abstract class ContactNameDropdown extends Dropdown
{
    private static boolean DEBUG = false ;
    private static Logger LOG = LoggerFactory.getLogger (ContactDropdown.class) ;    
  
    @Override
    public boolean isSelect2 ()
    {
        String configurator = var.getConfigurator () ;
        // Select2 rendering needs the configurator to start with "contact_name_select2".
        if (configurator != null && configurator.startsWith ("contact_name_select2")) return true ;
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
            Collection contact_list = qa.ensure_contacts_list () ;
            // A null array from ValueUtils.split means the var has no pre or post options, and
            // that block is skipped.
            String[] pre_options = ValueUtils.split (var.getOption ("pre_options")) ;
            String[] post_options = ValueUtils.split (var.getOption ("post_options")) ;
            ArrayList<sd.components.Entity> contacts = ContactDropdown.get_list (qa, var, contact_list) ;
            // A single counter numbers all three groups in order, so the ids never repeat. For
            // example, two pre options and three contacts give __0 and __1 for the pre options and
            // __2 to __4 for the contacts.
            int i = 0 ;
            
            if (pre_options != null)
            {
                for(String pre_option : pre_options)
                {
                    pre_option = pre_option.trim () ;
                    // Entries beginning with __LIST__ can add any number of options, including
                    // none; other entries add exactly one.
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
            
            if (contacts != null)
            {
                for (Object o : contacts)
                {
                    // Value and label are both the contact's trimmed string form, so submitting
                    // this dropdown stores a name string.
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
            // A failure is logged and init ends, keeping the options built up to that point.
            LOG.error ("Fail to init ", e) ;
        }
        
    }

    private static String get_special_token_string (String option)
    {
        // Only the exact entry __TEST__ becomes the fixed sample text; any other entry is returned
        // unchanged.
        if ("__TEST__".equals (option)) option = "test test test" ;
        return option ;
    }
    private ArrayList<String> get_special_token_string_list (String tag)
    {
        ArrayList<String> list = new ArrayList<String> () ;
        // Only tags with the __LIST__ASSET_ prefix yield entries. After the 14 prefix characters
        // are cut, "__LIST__ASSET_car" leaves "car", so the list under "car_list" is read. Any
        // other __LIST__ tag returns an empty list.
        if (tag.startsWith ("__LIST__ASSET_"))
        {
            String ontology_id = tag.substring (14) ;
            QA qa = _get_qa () ;
            Values values = null ;
            try { values = qa.getContactValues () ; }
            catch (Exception e) { LOG.error ("no qa", e) ; }
            Values values2 = values == null ? null : (Values) values.get ("ASSETS") ;
            String key = ontology_id + "_list" ;
            // When contact values cannot be read or hold no ASSETS entry, an empty list is
            // returned.
            if (values2 == null) return list ;
            ArrayList assets = (ArrayList) values2.get (key) ;
            // Asset names are resolved against the ontology subtree for the same id.
            TreeNode tree = Assets.getAssetOntology (null, ApplicationContext.dummy ()).getChildRecursive (ontology_id) ;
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
