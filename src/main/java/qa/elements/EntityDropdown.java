/*
 * Shows existing entities in a select, optionally multi-valued or select2 styled, with subsection
 * fields and client script that shows an info panel and maps the chosen entity into editable
 * fields. init appends the current step's subsection elements after the parent's field elements.
 * Single selections go through the parent setValues, while multi selections become a list of
 * looked-up entities.
 */
package qa.elements;

import jalvilia.cfg.EntityUtils;

import java.util.LinkedList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import mm.util.Validator;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import qa.Elements;

import sd.dd.Values;
import sd.dd.Variable;
import sd.qa.SectionDataModel;

public abstract class EntityDropdown extends Entity{
	private static Logger LOG = LoggerFactory.getLogger(EntityDropdown.class);

	public boolean isSelect2() {
		String config = var.getConfigurator();
		return config != null && config.startsWith("select2");   
	}
	
	public boolean isMultiple() {
		return getMultipleSize() > 0;//for now, multiple dropdown will not be displayed with all contact fields then editable;  
	}

	/**
	 * multiple-size gives the row count, or 5 when it is not a number; otherwise a configurator
	 * containing multiple after its first character gives 5, and anything else gives 0, meaning a
	 * single select.
	 */
	public int getMultipleSize() {
		String s = var.getOption("multiple-size");
		if(! Validator.empty(s)) {
			try {
				return Integer.parseInt(s);
			}catch(Exception ex) {
				return 5;
			}
		}
		if(var.getConfigurator() != null && var.getConfigurator().indexOf("multiple") > 0 )   
			return 5;
		return 0; 
	}
	
	protected String getInputType() {
		return "select";
	}
    
    public String getLabelInputElementType() {
    	return "select";
    }
 	
	/**
	 * Editing is off when no_edit is true, for multi-valued selects and for select2;
	 * get_extra_script emits nothing while this is false.
	 */
	public boolean can_edit() {
		return !"true".equals(var.getOption("no_edit")) && !isMultiple() && !isSelect2() ;
	}
	
	protected boolean hasSubsection() {
		return ! Validator.empty(elements);
	}
	
	protected void init() {
		super.init();
		
		// Subsection elements follow the entity fields built by the parent and get no prefix.
		SectionDataModel s = _get_qa().getCurrentStep().getSubsectionModel(this.var);
		if(s != null && s.getVariables() != null) {
			for(Variable v : s.getVariables()) {
				elements.add(Elements.element(_get_qa(), s, v, 0));
			}
		}
		
	}
	
	public String getPrefillOption() {
		return var.getOption("prefill");
	}
	
	
	public String getPreselectOption() {
		return var.getOption("preselect");
	}
	
    public void setValues(HttpServletRequest r, Values values, Map<String, String> files){
    	LOG.info(this.getClass() + " " + getId() + " isMultiple " + isMultiple());
    	if(!isMultiple()) {
    		super.setValues(r, values, null);
    		return;
    	}
		// An id that get_entity cannot match stores a null list entry.
		String s[] = r.getParameterValues(getId());
		java.util.List lst = new LinkedList();
		if(s != null) {
			for(String id : s) {
				sd.components.Entity entity = this.get_entity(id);
				lst.add(entity);
			}
		}
		values.put(getId(), lst);
		
	}

    /**
     * Multi-valued answers show the list's string form; a single entity shows its name, or an
     * empty string when none is stored.
     */
    public Object getShowValue(Values values) {
    	if(isMultiple())
    		return "" + values.get(getId());
    	sd.components.Entity c = (sd.components.Entity)values.get(getId());
    	return c == null ? "" : c.name();
    }
    
    public JSONObject getSectionResets(){
	    return new JSONObject();
	}
	

	protected String info_id() {
		return "id__info_" + getId();
	}

    /**
     * Runs only for load and change. The add-new button hides itself and sets the select to
     * __ADD_NEW__, which setValues turns into a new entity; selecting the first entry hides the
     * info panel, and any other non-empty value shows it and calls the per-type mapping function
     * with the field mapping.
     */
    protected void get_extra_script(final String event, final StringBuilder sb){
		if(("load".equals(event) || "change".equals(event))) {
			if(!can_edit())
				return;
			String mapping = EntityUtils.get_mapping_as_string(var);
			String map_call = "map_" + getEntityType() + "_vals_"+ getId() + "('" +getId() +"', '"+ mapping +"');";  
			
			sb.append(";$('#add_new_item_btn').click(function(){$('#add_new_item_btn').hide();");
			sb.append("$('#").append(html_id()).append("').val('__ADD_NEW__').change();});");
			
			sb.append(";if($('#").append(html_id()).append("').prop('selectedIndex')==0){$('#")
				.append(info_id()).append("').hide();}else if($('#").append(html_id()).append("').val()!=''){$('#")
				.append(info_id()).append("').show();")
				.append(map_call).append("}");
		}

    }
}
