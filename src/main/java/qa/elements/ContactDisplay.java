/*
 * Shows one contact entity, picked by a title taken from the configurator, and writes that entity
 * back as the element's value. init first looks for a value already stored for the variable. Only
 * when there is none does it search the QA contact list, matching the current user's contact or a
 * spouse by relationship. In both cases the var's extra_data option is merged into the entity, and
 * setValues later puts it into values under the var id.
 */
package qa.elements;

import jalvilia.cfg.QA;
import jalvilia.components.ContactPerson;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import qa.Element;

import sd.dd.Values;

public abstract class ContactDisplay extends Element.Default
{
    private static boolean DEBUG = false ;
    private static Logger LOG = LoggerFactory.getLogger (ContactDisplay.class) ; 

    private sd.components.Entity entity = null ;

    @Override
    protected void init() 
    {
        String configurator = var.getConfigurator () ;
        // The title is the text after the first underscore at or past index 8. For
        // "contact_display_spouse" that underscore is at 15, giving "spouse". With no such
        // underscore indexOf yields -1, so the whole configurator becomes the title.
        String title = configurator.substring (configurator.indexOf ("_", 8) + 1) ;
        QA qa = _get_qa () ;
        Values values = (Values) qa.getValues () ; 
        entity = (sd.components.Entity) values.getValue (var) ;
        // A stored value takes priority; the contact list is only read when nothing is stored for
        // this var yet.
        if (entity == null) 
        {
            try
            {
                Collection contacts = qa.ensure_contacts_list () ; 
                entity = get_entity (title, contacts) ;
            } 
            catch (Exception e) 
            {
                LOG.error ("Failed to init ", configurator) ;
            }
        }
        else
        {
            JSONObject extra_data = var._get_option_js ("extra_data") ;
            // Here extra_data is merged straight into the entity obtained from the stored values.
            if (extra_data != null) entity.putAll (extra_data) ;
        }
    }
    protected sd.components.Entity get_entity ()
    {
        return entity ;
    }
    /**
     *
     * @param title currently, we use title as selector 
     * @param contacts
     * @return
     */
    private sd.components.Entity get_entity (String title, Collection<sd.components.Entity> contacts)
    {
        sd.components.Entity entity = null ;
        // Only the titles "user" and "spouse" select anything; any other title leaves entity null.
        // The search stops at the first contact that matches.
        if ("user".equals (title))
        {
            ContactPerson cp = _get_qa ().getContact () ;
            for(sd.components.Entity contact : contacts)
            {
                // For "user", the match is the contact whose contact_id equals the id of the QA's
                // current contact person.
                if (cp.getId ().equals (contact.get ("contact_id")))
                {
                    entity = sd.components.Entity.cloneInstance (contact) ; 
                    break ;
                }
            }
        }
        else if ("spouse".equals (title))
        {
            // For "spouse", the relationship selector built from the title decides which contact
            // qualifies.
            sd.components.Entity.SelectEntityByRelationship r = new sd.components.Entity.SelectEntityByRelationship (title) ;
            for(sd.components.Entity contact : contacts)
            {
                if (r.use (contact))
                {
                    entity = sd.components.Entity.cloneInstance (contact) ;
                    break ;
                }
            } 
        }
        
        JSONObject extra_data = var._get_option_js ("extra_data") ;
        if (extra_data != null) entity.putAll (extra_data) ;
        return entity ;
    }
    @Override
    public void setValues (HttpServletRequest req, Values values, Map<String, String> value_map) 
    {
        // Nothing is written when no entity was found, so this call then leaves values as it was.
        if (entity != null) values.put (var.getId (), entity) ;
    }
    @Override
    public String getLabelInputElementType() 
    {
        // Returns null: this display element has no label input element type.
        return null ;
    }
}
