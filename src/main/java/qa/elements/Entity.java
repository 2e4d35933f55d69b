/*
 * Builds a form element for one legal-entity record (a person unless a subclass overrides the
 * type) from that entity's section in Config.LEGAL_ENTITIES, with one child element per chosen
 * field and a list of existing entities to pick from. init must run first, because it fills
 * elements and entity_list, which setValues, get_entity and the script methods read. On submit,
 * setValues lets each child write into a fresh Values, resolves which entity the answer means,
 * merges the child answers into it and stores it under the variable's id.
 */
package qa.elements;

import jalvilia.cfg.QA;
import jalvilia.cfg.ValueUtils;
import jalvilia.util.Config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import mm.application.ApplicationUtil;
import mm.util.tree.TreeNode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import qa.Element;
import qa.Elements;

import sd.dd.Value;
import sd.dd.Values;
import sd.dd.Variable;
import sd.qa.Models;
import sd.qa.SectionDataModel;
import sd.qa.SetupClient;

public abstract class Entity extends Element.Default {
	
	/**
	 * Entities offered for selection, filled by init through ContactDropdown.get_list; while it is
	 * null, get_entity returns null for every id.
	 */
	protected ArrayList<sd.components.Entity> entity_list;
	private static boolean DEBUG = true; 
	private static Logger LOG = LoggerFactory.getLogger(Entity.class);

	/**
	 * Child elements for the entity's fields, in the order init adds them; setValues and the
	 * script methods visit them in that order.
	 */
	protected LinkedList<Element> elements = new LinkedList<Element>();

	/**
	 * The lower-cased type name is the child key looked up in Config.LEGAL_ENTITIES, so overriding
	 * this switches the whole field set.
	 */
	protected Value.Type getEntityType() {
		return sd.dd.Value.Type.PERSON;
	}
	
	protected void init() {
		QA qa = _get_qa();
		// When the fields option is present it picks and orders the children, and no_fields is not
		// consulted.
		String[] fields = ValueUtils._split(var.getOption("fields"), ",");
		Set no_fields = ValueUtils.split_set(var.getOption("no_fields"));
		
		TreeNode entity_node = Config.LEGAL_ENTITIES.getChild(getEntityType().toString().toLowerCase());
		try {
			SectionDataModel s = SectionDataModel.fromTreeNode(entity_node, null);
			if(DEBUG) 
				LOG.info("Entity@@@@@@@@@customize="+ entity_node.getID() +" " +  var._get_options());
			// This variable's options adjust the field definitions before any child element is
			// built from them.
			Models.customize_fields(s, var._get_options(), qa.getModel());
			
			// Ids missing from the section are skipped; for fields "b,a" the children come out b
			// then a, whatever the model order.
			if(fields != null) {
				for(String k : fields) {
					for(Variable v : s.getVariables()) {
						if(v.getId().equals(k)) {
							Element el = Elements.element(qa, s, v, 0);
							el.set_prefix(var.getId());
							elements.add(el);
							break;
						}
					}
				}
			} else {
				for(Variable v : s.getVariables()) {
					if(no_fields != null && no_fields.contains(v.getId())) 
						continue;
					Element el = Elements.element(qa, s, v, 0);
					el.set_prefix(var.getId());
					elements.add(el);	
				}
				
			}
			
		}catch(Exception ex) {
			// A failure here leaves elements partly filled but still lets the entity list load
			// below.
			LOG.error("Error init " + entity_node, ex);
		}
		try {
			// A failure in this block leaves entity_list null, so no submitted id can be matched
			// later.
			Collection cl = qa.ensure_contacts_list();
			ArrayList lst = new ArrayList();
			lst.addAll(cl);
			this.entity_list =  ContactDropdown.get_list(qa, var, lst);
			System.out.println("####INIT ENTITY ELEMENT #### " + cl + "  " + entity_list);
		} catch(Exception ex) {
			LOG.error("Fail to init ", ex);
		}
	}
	
	public void setValues(HttpServletRequest r, Values values, Map<String, String> files){
		String s = r.getParameter(getId());
		QA qa = _get_qa();
		
		// Children write into a separate Values so their answers can be merged into the chosen
		// entity instead of the page values.
		Values en_value = new Values();
		for(Element el : elements) {
			el.setValues(r, en_value, files);
		}
		
		sd.components.Entity new_en = null;
		
		// With eid self the client is always used; with spouse the entity already stored under
		// this variable is reused, then the setup spouse, then a new one built from the child
		// answers.
		String eid = var.getOption("eid");
		if(new_en == null) {
			if("self".equals(eid)) {
				new_en = SetupClient.ensure_client(qa);
			}else if("spouse".equals(eid)) {
				new_en = (sd.components.Entity)values.get(var.getId());
				if(new_en == null) {
					new_en = SetupClient.ensure_spouse(qa);
				}
				if(new_en == null) 
					new_en = new_entity(en_value);
			}
		}
		
		// Otherwise the request value decides: __ADD_NEW__ builds a new entity, any other value is
		// looked up in entity_list, and an unknown id stores nothing.
		if(new_en == null) {
			if("__ADD_NEW__".equals(s)) {
				new_en = new_entity(en_value);
			} else {
				new_en = get_entity(s);
			}
		
		}
		if(new_en != null) {
			// Child answers overwrite matching keys of the entity before its timestamp is
			// refreshed.
			new_en.putAll(en_value);
			new_en.setTS();
			if(DEBUG)
				System.out.println("s= " + s + "en == " + new_en.toJS() + "  @@@@@@@  ");
			if("self".equals(eid)) {
				new_en.put("relationship", "self");
			}else if("spouse".equals(eid)) {
				new_en.put("relationship", "spouse");
			}
			values.put(var.getId(),  new_en);
			// A new entity has just received a fresh uuid, so propagation is skipped; otherwise
			// every other stored entity with the same id gets this one copied into it.
			if("__ADD_NEW__".equals(s) || qa.getValues() == null)
				return;
			ArrayList<sd.components.Entity> lst = qa.getValues().get_entity_by_id(new_en.id());
			if(lst != null) {
				for(sd.components.Entity other : lst) {
					if(other != new_en) {
						other.copy(new_en);
					}
				}
				
			}
			
			//update other value which have the entity
		}
		
		
	}
	
	private sd.components.Entity new_entity(Values en_value) {
		// The child answers, as JSON, seed the new entity, and the uuid gives it its own id.
		sd.components.Entity new_en = sd.components.Entity.newInstance(getEntityType(), en_value.toJS());
		new_en.setId(ApplicationUtil.uuid());
		return new_en;
	}
	
	/**
	 * Returns the entity in entity_list whose id equals the whole given string, or null for a null
	 * id, a missing list or no match.
	 */
	protected sd.components.Entity get_entity(String id) {
		if(entity_list == null || id == null)
			return null;
		int p = id.lastIndexOf("__");
		
		String s = id;
		if(p >= 0) {
			s = id.substring(p+2);
		}
		for(sd.components.Entity en : entity_list) {
			if(id.equals(en.id())) 
				return en;
		}
		
		return null;
	}
	
	protected boolean isDisplayInline() {
		return "inline".equals(var.getOption("display"));
	}
	
	/**
	 * Each script method emits this element's own script first, then each child's, in elements
	 * order.
	 */
	public void getScript(final String event, final StringBuilder sb) {
		super.getScript(event, sb);
		for(Element el : elements) {
			el.getScript(event, sb);
		}
	}
	
	public void onChangeScript(final StringBuilder sb) {
		super.onChangeScript(sb);
		for(Element el : elements) {
			el.onChangeScript(sb);
		}
	}

	public void validateScript(final StringBuilder sb) {
		super.validateScript(sb);
		for(Element el : elements) {
			el.validateScript(sb);
		}
	}
	
	
}
