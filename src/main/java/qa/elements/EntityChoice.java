/*
 * Offers existing entities as choice fields, as a single pick or, when the configurator asks for
 * checkboxes, several picks. init runs the parent setup, then builds one Field per entity from the
 * contact list plus any entity already saved for this variable. isSelected compares those fields
 * with the current value. setValues passes single picks to the parent logic and, for checkboxes,
 * stores a list of the entities whose ids were submitted.
 */
package qa.elements;

import jalvilia.cfg.Field;
import jalvilia.cfg.QA;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.util.Validator;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.dd.Values;

public abstract class EntityChoice extends Entity {
	private static Logger LOG = LoggerFactory.getLogger(EntityChoice.class);
	/**
	 * One Field per offered entity, filled by init.
	 */
	java.util.List<Field> options = new LinkedList<Field>();
	
	protected java.util.List<Field> getOptions() {
		return options;
	}
	
	public boolean isCheckbox() {
		String config = var.getConfigurator();
		// True only when checkbox appears after the first character of the configurator; a
		// configurator starting with it does not count.
		return config != null && config.indexOf("checkbox") > 0;   
	}
	
	public boolean isSelected(Field f) {
		// For multi-select, a list value matches when any item equals the field value, an empty
		// list matches nothing, and a non-list value is compared directly.
		if(isMultiSelect()) {
			Object o = getCurrentValue();
			if(o instanceof java.util.List) {
				java.util.List lst = (java.util.List)o;
				if(Validator.empty(lst))
					return false;
				for(Object i : lst) {
					if(f.getValue().equals(i))
						return true;
				}
				return false;
			}else {
				return f.getValue().equals(getCurrentValue());
			}
		}else {
			Object value = getCurrentValue();
			if(value == null)
				return false;
			
			return f.getValue().equals(value);
		}
	}
	
    /**
     * Subclasses can override this to give init a different source collection.
     */
    protected Collection get_contact_list(QA qa) throws Exception {
		return qa.ensure_contacts_list();
    }
    
    protected void init(){
		super.init();
		
		QA qa = _get_qa();
		
		try {
			Collection cl = get_contact_list(qa);
			ArrayList lst = ContactDropdown.get_list(qa, var, cl);
			
			// Saved answers missing from the list are added, so an entity no longer among the
			// contacts still appears as an option and can stay selected.
			if(this.isCheckbox()) {
				try {
					Values vs = qa.getValues();
					java.util.List values =  vs == null ? null : (java.util.List)vs.getValue(var);
					if(values != null) {
						for(Object o : values) { 
							sd.components.Entity entity = (sd.components.Entity)o;
							if(entity != null && !lst.contains(entity)) {
				
								lst.add(entity);
							}
						
						}
					}
				}catch(Exception ex) {
					LOG.error("Failed to add ", ex);
				}
			}else if(qa.getValues() != null) {
				try {
					sd.components.Entity entity = (sd.components.Entity)qa.getValues().getValue(var);
					if(entity != null && !lst.contains(entity)) {
						lst.add(entity);
					}
				}catch(Exception ex) {
					LOG.error("Failed to add ", ex);
				}
			}
			
			if(!Validator.empty(lst)) {
				JSONObject extra = var._get_option_js("extra_data");
				for(Object o : lst) {
					sd.components.Entity en = (sd.components.Entity)o;
					String v = en.id();
					
					String h = en.name();
					
					// The key is id_, the variable id, two underscores and the entity id; variable
					// kids and entity 42 give id_kids__42.
					String key = "id_"+var.getId()+"__"+v; 
					
					// extra_data keys go onto the object returned by cloneInstance, not onto en.
					sd.components.Entity new_en = sd.components.Entity.cloneInstance(en);
					if(extra != null) {
						new_en.putAll(extra);
					}
					options.add(new Field.Default(var, new_en,  key, h, ""));
				}
			}
			
		}catch(Exception ex) {
			LOG.error("Fail to init ", ex);
		}
		
	}

    public void setValues(HttpServletRequest r, Values values, Map<String, String> files){
    	LOG.info(this.getClass() + " ============= " + getId() + " isCheckbox " + isCheckbox());
    	if(!isCheckbox()) {
    		super.setValues(r, values, null);
    		return;
    	}
		// Each submitted id is resolved through get_entity; an unmatched id adds a null entry, so
		// the list keeps one entry per submitted value.
		String s[] = r.getParameterValues(getId());
		java.util.List lst = new LinkedList();
		if(s != null) {
			for(String id : s) {
				sd.components.Entity entity = get_entity(id);
				System.out.println(id + " =EntityChoice==>" + (entity == null ? null : entity.toJS()));
				lst.add(entity);
			}
		}
		values.put(getId(), lst);
		
	}
    
    /**
     * Inline unless the configurator contains :block; a missing configurator counts as inline.
     */
    public boolean isInline() {
    	String config = var.getConfigurator();
		return config == null || config.indexOf(":block") < 0;   
	}
    
    public boolean isMultiSelect() {
    	return isCheckbox();
    }
}
