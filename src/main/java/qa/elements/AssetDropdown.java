package qa.elements;

import jalvilia.cfg.Field;
import jalvilia.cfg.QA;

import java.util.Collection;

import mm.util.Validator;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.dd.Value;

/**
 * Option list is built from get_asset_list, which returns null here, so no options appear unless a
 * subclass overrides it.
 */
public abstract class AssetDropdown extends Dropdown
{   
    private static boolean DEBUG = false ;
    /**
     * Logs under the ContactDropdown category, so messages from this class appear with that logger
     * name.
     */
    private static Logger LOG = LoggerFactory.getLogger (ContactDropdown.class) ;    
    
    public AssetDropdown() {}
    
    protected Value.Type getEntityType()
    {
        return Value.Type.PERSON ;
    }

    @Override
    public boolean isSelect2 ()
    {
        // Only configurators beginning with "asset_select2" render as select2; a null configurator
        // means plain select.
        String configurator = var.getConfigurator () ;
        if (configurator != null && configurator.startsWith ("asset_select2")) return true ;
        return false ;
    }
    /**
     * Devired class need to implement this method. Depend on the type of the asset, we may need to obtain the
     * list of the contacts from different QA sources.
     *  
     * @param qa
     * @return
     * @throws Exception 
     */
    protected Collection get_asset_list (QA qa) throws Exception
    {
        // Null here means no options; init treats null and empty alike.
        return null ;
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
            // Any failure while fetching or building options is logged and leaves whatever options
            // were already added.
            Collection contacts = get_asset_list (qa) ;
            if (!Validator.empty (contacts))
            {
                JSONObject extra_data = var._get_option_js ("extra_data") ;
                // Each option holds a cloned entity, so merging extra_data never touches the
                // source contact.
                for (sd.components.Entity contact : (Collection<sd.components.Entity>) contacts)
                {
                    String id = contact.id () ;
                    String name = contact.name () ;
                    sd.components.Entity entity = sd.components.Entity.cloneInstance (contact) ;
                    if (extra_data != null) entity.putAll (extra_data) ;
                    // Option id has the form "id_<varId>__<entityId>", e.g. "id_12__abc".
                    options.add (new Field.Default (var, entity, "id_" + var.getId () + "__" + id, name, "")) ;
                }
            }
        }
        catch (Exception e) 
        {
            LOG.error ("Fail to init ", e) ;
        }
        
    }
}
