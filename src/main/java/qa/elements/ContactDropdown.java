/*
 * Builds dropdown options from the QA contact list. get_contact_list supplies raw contacts,
 * get_list filters and sorts them by the var's select and sort options, and init turns each
 * resulting entity into an option. Each option value carries the entity plus extra_data. get_list
 * is static and package-visible, so the name-based choice and dropdown classes reuse the same
 * filtering and sorting rules.
 */
package qa.elements;

import jalvilia.cfg.Field;
import jalvilia.cfg.QA;

import java.util.ArrayList;
import java.util.Collection;

import mm.util.Validator;
import mm.util.nav.Link;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.dd.Value;
import sd.dd.Values;
import sd.dd.Variable;

/**
 * Dropdown based on contact list.
 */
public abstract class ContactDropdown extends Dropdown
{
    private static boolean DEBUG = false ;
    private static Logger LOG = LoggerFactory.getLogger (ContactDropdown.class) ;    
    
    public ContactDropdown() {}
    
    protected Value.Type getEntityType()
    {
        return Value.Type.PERSON ;
    }

    @Override
    public boolean isSelect2 ()
    {
        String configurator = var.getConfigurator () ;
        // Select2 rendering needs the configurator to start with "contact_select2".
        if (configurator != null && configurator.startsWith ("contact_select2")) return true ;
        return false ;
    }
    /**
     * This add link to open contacts tab for management of contacts.
     * 
     * @return 
     */
    protected Link get_manage_contacts_link ()
    {
        // Returns no link when the var option show_manage_contacts is exactly "no". Any other
        // value, including an absent option, gives a link to the contacts step.
        if ("no".equals (var.getOption ("show_manage_contacts"))) return null ;
        return new Link ("?__step_=__contacts", "Manage Contacts") ;
    }
    /**
     * Devired class need to implement this method. Depend on the type of the contact, we may need to obtain the
     * list of the contacts from different QA sources.
     *  
     * @param qa
     * @return
     * @throws Exception 
     */
    protected Collection get_contact_list (QA qa) throws Exception
    {
        // getContactValues is called before the list is read, and its result is not used here.
        // Subclasses may override this method to read another source.
        qa.getContactValues () ;
        return qa.ensure_contacts_list () ;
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
            Collection contacts = get_contact_list (qa)  ;
            ArrayList<sd.components.Entity> contacts_entities = get_list (qa, var, contacts) ;
            // get_list returns null for an empty contact collection. That case becomes an empty
            // list, so the stored-value merge below can still add entries.
            if (contacts_entities == null) contacts_entities = new ArrayList<sd.components.Entity> () ;
            // Values already stored for the var are appended when the filtered list lacks them, so
            // a saved choice still appears as an option even if the select option would exclude
            // it. Multi-select expects an ArrayList of entities, and single-select expects one
            // entity.
            if (isMultiSelect ())
            {
                ArrayList<sd.components.Entity> values = (ArrayList<sd.components.Entity>) qa.getValues ().getValue (var) ;
                if (values != null)
                {
                    for(sd.components.Entity value : values)
                    {
                        if (value != null && contacts_entities.contains (value) == false) contacts_entities.add (value) ;
                    }
                }
            }
            else
            {
                sd.components.Entity value = null ;
                try
                {
                    value = (sd.components.Entity) qa.getValues ().getValue (var) ;
                }
                catch (Exception e) 
                {
                    // A stored value that is not an Entity fails the cast; it is logged and
                    // treated as no value.
                    LOG.error ("Error loading " + var + " " + qa.getValues ().getValue (var), e) ;
                }
                if (value != null)
                {
                    if (contacts_entities.contains (value) == false) contacts_entities.add (value) ;
                }
            }
            if (!Validator.empty(contacts_entities))
            {
                JSONObject extra_data = var._get_option_js ("extra_data") ;
                for (sd.components.Entity contact : contacts_entities)
                {
                    String id = contact.id () ;
                    String name = contact.name () ;
                    sd.components.Entity entity = sd.components.Entity.cloneInstance (contact) ;
                    if (extra_data != null) entity.putAll (extra_data) ;
                    // Option ids take the form id_<var id>__<entity id>, and the option value is
                    // the entity with extra_data merged.
                    options.add (new Field.Default (var, entity, "id_" + var.getId () + "__" + id, name, "")) ;
                }
            }
        }
        catch (Exception e) 
        {
            // Any failure is only logged, leaving whatever options were added before it.
            LOG.error ("Fail to init ", e) ;
        }
        
    }

    static ArrayList<sd.components.Entity> get_list (QA qa, Variable var, Collection contacts) 
    {
        // Reads the filter and sort strings from the var's options and delegates to the public
        // overload.
        String select = var.getOption ("select") ;
        String sort = var.getOption ("sort") ;
        return get_list (contacts, select, sort, qa) ;
    }
    public static ArrayList<sd.components.Entity> get_list (Collection contacts, String select, String sort, QA qa) 
    {
        // An empty contact collection returns null, even when select uses the id: form, which
        // never reads contacts.
        if (Validator.empty (contacts)) return null ;
        
        boolean rev = false ;
        // A sort option like "rev:name" or "reverse:name" sets rev and leaves "name". The text
        // after the colon is not trimmed, so "rev: name" leaves " name". A colon at index 0, or a
        // prefix not starting with "rev", leaves sort as given.
        if (!Validator.empty (sort)) // parsing option string
        {
            int x = sort.indexOf (":") ;
            if (x > 0)
            {
                String prefix = sort.substring (0, x).trim () ;
                if (prefix.toLowerCase ().startsWith ("rev"))
                {
                    sort = sort.substring (x + 1) ;
                    rev = true ;
                }
            }
        }
        // A select of "id:a,b" takes the values stored under keys a and b instead of filtering
        // contacts. An Entity is added as is, a collection contributes only its Entity elements,
        // and null keys are skipped. Errors for an id are logged per id. This path ignores sort.
        if (select != null && select.startsWith ("id:")) // Select by ids
        {
            String[] ids = select.substring (3).split (",") ;
            ArrayList<sd.components.Entity> list = new ArrayList<sd.components.Entity> () ;
            Values values = qa.getValues () ;
            for (String id : ids)
            {
                try
                {
                    Object x = values.get (id) ;
                    LOG.info ("ContactDropdown " + id + "=>" + x + " " + values.toJS ()) ;
                    if (x == null) continue ;
                    if (x instanceof sd.components.Entity)
                    {
                        list.add ((sd.components.Entity) x) ;
                    }
                    else if (x instanceof Collection)
                    {
                         Collection c = (Collection) x ;
                         for (Object xx : c)
                         {
                             if (xx instanceof sd.components.Entity)
                             {
                                 list.add ((sd.components.Entity) xx) ;
                             }
                         }
                    }
                }
                catch (Exception e) { LOG.error ("Can not add entity :" + id, e) ; }
            }
            return list ;
        }
        // Otherwise the contacts go through Entity.sort_list, with null in place of the selector
        // or sorter when select or sort is empty.
        return sd.components.Entity.sort_list (contacts, 
                                               Validator.empty (select) ? null : new sd.components.Entity.Selectors (qa, select), 
                                               Validator.empty (sort) ? null : new sd.components.Entity.EntityValueSort (sort, rev)) ;
    }
    
}
