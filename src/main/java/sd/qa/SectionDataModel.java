/*
 * Represents a section of a data model as a Variable that holds an ordered list of children, where
 * a child is either a plain Variable or a nested section. Sections are built from a TreeNode or a
 * JSON object, and children of the sections named in include are spliced in, with "$" marking
 * where the node's own children go. The configuration methods cfg_model, model and cfg_variables
 * build new section objects rather than editing the reference model, although copies share
 * condition_parts and origs with their source. Lookups search the children depth-first in list
 * order. toString writes a text form, and prefix parses that text back to build a filtered copy.
 */
package sd.qa;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import mm.application.ApplicationConfig;
import mm.util.Misc;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.dd.Value;
import sd.dd.Values;
import sd.dd.Variable;

public class SectionDataModel extends Variable {
	private static final boolean DEBUG = false;
	static Logger LOG = LoggerFactory.getLogger(SectionDataModel.class);
	private ArrayList<Variable> variables = new ArrayList<Variable>();
	/**
	 * Ids of children flagged is_condition; toJS and toString mark these children, and copies made
	 * by model share this same set.
	 */
	private Set<String> condition_parts = new HashSet<String>();
	/**
	 * Maps each child that came in through an include to that include name; toString skips these
	 * children unless print_all is set.
	 */
	private Map<Variable, String> origs = new HashMap<Variable, String>();
	private String include;// included section names, separated by "||"
	private String list; // name of the list (list of child )
	private String values_name;// _name of values list
	/**
	 * Set to true only by containerSection.
	 */
	private boolean is_container_section;

	public static SectionDataModel cfg_model(SectionDataModel ref_m, JSONObject obj, Values values) {
		// A _load_model option replaces the whole section with one built reflectively through
		// Misc.call; the reference model's id and name are then copied onto it.
		String load_model = ref_m.getOption("_load_model");
		if (!Validator.empty(load_model)) {
			try {
				String param = null;
				SectionDataModel m;
				int idx = load_model.indexOf("(");
				if (idx < 0)
					m = (SectionDataModel) Misc.call(load_model, null, null);
				else {
					// For "x(a)" the trimmed text between the parentheses, "a", is passed as the
					// single String argument; a "(" with no ")" makes substring throw, and the
					// catch returns ref_m.
					param = load_model.substring(idx + 1, load_model.indexOf(")"));
					param = param.trim();
					m = (SectionDataModel) Misc.call(load_model, new Class[] { String.class }, new Object[] { param });
				}
				m._set_id(ref_m.getId());
				m.setName(ref_m.getName());
				return m;
			} catch (Exception e) {
				LOG.error("Can not load model " + load_model, e);
				return ref_m;
			}
		}

		if (obj == null || ref_m == null)
			return ref_m;

		SectionDataModel m = ref_m;
		boolean updated = false;

		{
			String name = obj.optString("name");
			String desc = obj.optString("description");
			// A different name or any description counts as a change; each model call copies the
			// current m and applies obj to the copy.
			if (ref_m.getName().equals(name) && Validator.empty(desc)) {
				// same
			} else {
				updated = true;
				if (m == ref_m)
					m = SectionDataModel.model(m, obj);
			}
		}

		// any key beyond id/name/use/new counts as an update
		for (Object k : obj.keySet()) {
			if ("id".equals(k) || "name".equals(k) || "use".equals(k) || "new".equals(k))
				continue;
			updated = true;
			break;
		}
		if (updated)
			m = model(m, obj);

		JSONArray vars = obj.optJSONArray("variables");
		// Without a changed variables array only the top-level fields are applied, and the
		// children are left as copied.
		if (!is_updated_variables(ref_m, vars)) {
			// only update top level des/name
			return m;
		}

		m = model(m, obj);
		// Prunes the fresh copy's children against the same config array, so ref_m keeps its full
		// list.
		rm_vars(m, vars);
		if ("residuary_estate".equals(m.getId())) {
			LOG.info("CFG_MODELS components=" + vars + "===>" + m.getVariables());
		}
		return m;
	}

	/**
	 * True only when a non-empty name or description differs from the model's; empty inputs never
	 * count as changes.
	 */
	static boolean is_updated(SectionDataModel m, String name, String des) {
		if (!Validator.empty(name) && !name.equals(m.getName()))
			return true;
		if (!Validator.empty(des) && !des.equals(m.getDescription()))
			return true;
		return false;
	}

	/**
	 * Entries are compared by position, so a reordering counts as an update: children [a,b]
	 * against config [{id:b},{id:a}] return true at index 0. An empty or null array returns false.
	 */
	private static boolean is_updated_variables(SectionDataModel m, JSONArray vars) {
		if (Validator.empty(vars))
			return false;
		if (vars.size() != m.variables.size())
			return true;
		int N = vars.size();
		for (int i = 0; i < N; ++i) {
			JSONObject v = vars.getJSONObject(i);
			if (!m.variables.get(i).getId().equals(v.getString("id")))
				return true;
			if ("0".equals(v.optString("use")))
				return true;
			if (Variable.is_updated(v))
				return true;
		}
		return false;
	}

	private static void rm_vars(SectionDataModel sec, JSONArray vars) {
		Iterator<Variable> it = sec.getVariables().iterator();
		while (it.hasNext()) {
			Variable v = it.next();
			// Config entries are matched by id in one flat array, so the nested sections reached
			// by the recursion below read the same array.
			JSONObject cfg = get_by_id(vars, v.getId());
			if(cfg!=null)
				v.cfg(cfg);
			// ROW__ children keep their config but are never removed or recursed into.
			if (v.getId().startsWith("ROW__"))
				continue;

			// Nested sections are never removed here, only pruned inside; a plain child is removed
			// when it has no config entry or its entry has use "0".
			if (v instanceof SectionDataModel) {
				rm_vars((SectionDataModel) v, vars);
			} else if (cfg == null) {
				it.remove();
			} else if("0".equals(cfg.optString("use"))){
				it.remove();
			}
		}

	}

	/**
	 * Copies ref_m with its children copied one level each: nested sections recursively through
	 * model with a null config, plain variables through the Variable copy constructor. cfg is
	 * applied last, so its values override the copied ones.
	 */
	static SectionDataModel model(SectionDataModel ref_m, JSONObject cfg) {
		SectionDataModel m = new SectionDataModel(ref_m.getId(), ref_m.getName());
		ref_m.copy_to(m);
		m.include = ref_m.include;
		m.list = ref_m.list;
		m.values_name = ref_m.values_name;
		m.is_container_section = ref_m.is_container_section;
		m.variables = new ArrayList<Variable>();
		for (Variable v : ref_m.variables) {
			JSONObject vs = null;
			if (v instanceof SectionDataModel) {
				SectionDataModel sec_m = (SectionDataModel) v;
				m.variables.add(SectionDataModel.model(sec_m, vs));
			} else {
				m.variables.add(new Variable(v));
			}
		}
		// These two are shared by reference, not copied, so a change through either model shows in
		// both.
		m.condition_parts = ref_m.condition_parts;
		m.origs = ref_m.origs;
		m.cfg(cfg);
		return m;
	}

	public SectionDataModel(String id, String name) {
		super(to_id(id), name, name);
	}

	public SectionDataModel getSubsectionModel(Variable v) {
		if (v instanceof SectionDataModel)
			return (SectionDataModel) v;
		return null;
	}

	public Variable getChildVariable(String id) {
		for (Variable v : variables)
			if (v.getId().equals(id))
				return v;
		return null;
	}

	/**
	 * This section itself matches first; after that a direct child is checked before searching
	 * inside it, and the first match in list order wins.
	 */
	public Variable getVariableRecursive(String var_id) {
		if (getId().equals(var_id))
			return this;
		if (Validator.empty(variables))
			return null;

		for (Variable v : variables) {
			if (v.getId().equals(var_id))
				return v;

			SectionDataModel model = getSubsectionModel(v);
			if (model != null) {
				Variable x = model.getVariableRecursive(var_id);
				if (x != null)
					return x;
			}
		}

		return null;
	}

	/**
	 * Before recursing, any matching child is replaced by its own copy, so a caller can edit the
	 * returned variable without touching a shared model. That copy is returned as soon as it is
	 * made.
	 */
	public Variable getVariableRecursive4update(String var_id) {
		// Unlike getVariableRecursive, the section's own id is not matched here.
		if (Validator.empty(variables))
			return null;

		for (int i = 0; i < variables.size(); ++i) {
			Variable v = variables.get(i);
			if (v.getId().equals(var_id)) {
				if (v instanceof SectionDataModel)
					v = SectionDataModel.model((SectionDataModel) v, null);
				else
					v = new Variable(v);
				// Writing the copy back means later lookups in this tree return the copy, while
				// other holders of the old object keep the unchanged original.
				variables.set(i, v);
				return v;
			}

			SectionDataModel model = getSubsectionModel(v);
			if (model != null) {
				Variable x = model.getVariableRecursive4update(var_id);
				if (x != null)
					return x;
			}
		}

		return null;
	}

	public String getList() {
		return list;
	}

	public String getInclude() {
		return include;
	}
	
	public boolean isContainer() {
		return is_container_section;
	}

	public String getValuesName() {
		return values_name;
	}

	/**
	 * Returns the live list, which callers such as rm_vars modify through its iterator.
	 */
	public ArrayList<Variable> getVariables() {
		return variables;
	}

	public void addVariable(int idx, Variable variable) {
		variables.add(idx, variable);
	}

	public void addSection(int idx, SectionDataModel section) {
		variables.add(idx, section);
	}

	public boolean isDone(Values values) {
		return isDone(values, null);
	}

	public boolean isAlwaysTrue() {
		return "true".equals(getCondition());
	}

	public boolean isConditionPart(String id) {
		return condition_parts.contains(id);
	}

	/**
	 * A null values map means not done. An inactive section always counts as done; otherwise it is
	 * done when "__done_" plus its id has a non-empty value, e.g. "__done_assets" for id "assets".
	 */
	private boolean isDone(Values values, Values _doneValues) {
		if (values == null)
			return false;

		if (!DataModel.isActive(this, values, null)) {
			return true;
		}
		return !Validator.empty(values.get("__done_" + getId()));
	}

	/**
	 * Only required (or JS-required) and active children are checked; a plain child passes when it
	 * has a value in values or, failing that, in _doneValues.
	 */
	private boolean _is_done(Values values, Values _doneValues) {
		if (values == null && _doneValues == null)
			return false;

		for (Variable v : variables) {
			if (!v.isRequired() && !v.isRequiredJS())
				continue; // dont care
			if (!DataModel.isActive(v, values, _doneValues))
				continue;

			SectionDataModel section = getSubsectionModel(v);
			if (section == null) {
				if (values.getValue(v) == null) {
					if (_doneValues == null) {
						return false;
					} else if (_doneValues.getValue(v) == null) {
						return false;
					}
				}
			} else {
				if (DataModel.isActive(section, values, _doneValues)) {
				}

			}
		}

		return true;
	}

	/**
	 * Runs of non-word characters become spaces, the ends are trimmed, whitespace runs become "_"
	 * and the result is lowercased: "Residuary Estate!" gives "residuary_estate". A null name
	 * throws NullPointerException.
	 */
	public static String to_id(String name) {
		return name.replaceAll("\\W+", " ").trim().replaceAll("\\s+", "_").toLowerCase();
	}

	public void addVariable(Variable v) {
		variables.add(v);
	}

	@Override
	public JSONObject toJS() {
		JSONObject m = super.toJS();
		JSONArray arr = new JSONArray();
		for (Variable v : variables) {
			JSONObject j = v.toJS();
			if (this.isConditionPart(v.getId())) {
				j.put("is_condition", "1");
			}
			arr.add(j);
		}

		if(!Validator.empty(include)) {
			m.put("include", include);
		}
		
		if(!Validator.empty(list)) {
			m.put("list", list);
		}
		
		m.put("variables", arr);
		return m;
	}

	public SectionDataModel getSection(String var_id) {
		Variable var = getVariableRecursive(var_id);
		return getSubsectionModel(var);
	}

	/**
	 * Each child becomes a node with its name as data; nested sections get rel "folder" and state
	 * "closed", plain ones rel "default", and every attr id is "node_" plus the child id.
	 */
	public JSONArray xxxxxxxxget_children() {
		JSONArray children = new JSONArray();
		for (Variable v : variables) {
			JSONObject node = v.toJS();

			SectionDataModel ss = getSubsectionModel(v);

			node.put("data", v.getName());
			JSONObject m = new JSONObject();
			if (ss != null) {
				m.put("rel", "folder");
				node.put("state", "closed");
			} else
				m.put("rel", "default");
			m.put("id", "node_" + v.getId());
			node.put("attr", m);
			children.add(node);
		}

		return children;
	}

	public String toString(int level) {
		StringBuilder sb = new StringBuilder();
		toString(sb, "", level, false);
		return sb.toString();
	}

	public String allToString(int level) {
		StringBuilder sb = new StringBuilder();
		toString(sb, "", level, true);
		return sb.toString();
	}

	public void toString(StringBuilder sb, int level) {
		toString(sb, "", level, false);
	}

	/**
	 * Children from includes are left out unless print_all is set, so the text keeps the include
	 * line and the included sections are expanded again when it is parsed back.
	 */
	private void toString(StringBuilder sb, String section, int level,
			boolean print_all) {
		super.toString(sb, section, level);
		if (!Validator.empty(list)) {
			sb.append(" @list=" + list);
		}
		if (!Validator.empty(include)) {
			sb.append(" @x_include=" + Models.prefix_include(include, section));
		}
		for (Variable v : variables) {
			String orig_name = origs.get(v);
			if (!print_all && !Validator.empty(orig_name))
				continue;
			sb.append("\n");
			SectionDataModel sub = getSubsectionModel(v);
			if (sub != null) {
				sub.toString(sb, section, level + 1, print_all);
				continue;
			}
			v.toString(sb, section, level + 1);

			// Only plain children get this flag; a nested section returns at the continue above.
			if(this.isConditionPart(v.getId())) {
				sb.append(" @is_condition=1");
			}			
		}
	}

	private SectionDataModel(TreeNode tn) {
		super(tn);
	}

	/**
	 * Each child node is loaded through module_list.load_component, and include is only stored,
	 * not expanded as it is in fromTreeNode.
	 */
	public static SectionDataModel containerSection(TreeNode root,
			ModuleList module_list) throws IOException {
		SectionDataModel s_model = new SectionDataModel(root);
		s_model.is_container_section = true;
		TreeNode[] kids = root.getChildren();
		if(!Validator.empty(kids)) {
			for(TreeNode kid:kids) {
				Variable v = module_list.load_component(kid);
				s_model.variables.add(v);
			}
		}
		
		s_model.list = root.getString("list");
		if (s_model.list != null)
			s_model.list = s_model.list.trim();
		
		s_model.include = root.getString("include");
		s_model.values_name = root.getString("values_name");
		if (s_model.values_name != null)
			s_model.values_name = s_model.values_name.trim();
		
		return s_model;
	}
	
	public static SectionDataModel fromTreeNode(TreeNode root,
			DataModelProvider dmp) throws IOException {
		SectionDataModel s_model = new SectionDataModel(root);

		// For an __import__ node the section is taken from another data model, and the s_model
		// built above is not used.
		if (root.getID().startsWith("__import__")) {
			return import_model(root, dmp);
		}

		s_model.list = root.getString("list");
		if (s_model.list != null)
			s_model.list = s_model.list.trim();
		s_model.include = root.getString("include");
		s_model.values_name = root.getString("values_name");
		if (s_model.values_name != null)
			s_model.values_name = s_model.values_name.trim();
		// When include lists "$", the node's own children were already added at that position;
		// with no include, or an include without "$", they are added here. For "header||$||footer"
		// the order is header's children, own children, then footer's.
		if (!__add_included_sections(s_model, root, null)) {
			__add_kid_sections(s_model, root);
		}

		return s_model;
	}

	/**
	 * Reads the sid and section attributes and throws IOException when the provider, the data
	 * model or the section is missing.
	 */
	private static SectionDataModel import_model(TreeNode root,
			DataModelProvider dmp) throws IOException {
		String section_name = root.getString("section");
		String source_id = root.getString("sid");
		if (dmp == null)
			throw new IOException("No dmp : " + root);
		DataModel dm = dmp.getModel(source_id);
		if (dm == null)
			throw new IOException("No datamodel for " + source_id);
		SectionDataModel m = dm.getSection(section_name);
		if (m == null)
			throw new IOException("No section " + section_name);
		return m;
	}

	private static void __add_kid_sections(SectionDataModel s_model, TreeNode root) {
		TreeNode[] children = root.getChildren();
		if (children != null) {
			for (TreeNode child : children) {
				// A node with no children becomes a plain Variable; any other node becomes a
				// nested section.
				if (Validator.empty(child.getChildren())) {
					Variable v = new Variable(child);
					s_model.variables.add(v);

					child.getString("condition");
					if (Value.bool(child.getString("is_condition"))) {
						s_model.condition_parts.add(v.getId());
					}
				} else {
					try {
						// Nested sections are built with a null provider, so an __import__ node
						// below the top level throws in import_model; the catch prints the trace
						// and that child is left out.
						SectionDataModel child_s_model = fromTreeNode(child,
								null);
						s_model.variables.add(child_s_model);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	private static void __add_kid_sections(SectionDataModel s_model,
			JSONObject o) {
		// getJSONArray requires the key, so an object reaching here without a variables array
		// throws.
		JSONArray variables = o.getJSONArray("variables");
		int N = variables.size();
		for (int i = 0; i < N; ++i) {
			JSONObject child = variables.getJSONObject(i);
			// In JSON a child counts as a section when it carries its own variables array.
			if (child.optJSONArray("variables") == null) {
				Variable v = Variable.fromJS(child);
				if (Value.bool(child.optString("is_condition", "0"))) {
					s_model.condition_parts.add(v.getId());
				}
				s_model.variables.add(v);
			} else {
				SectionDataModel child_model = SectionDataModel.fromJS(child);
				s_model.variables.add(child_model);
			}
		}
	}

	private static boolean __add_included_sections(SectionDataModel s_model,
			TreeNode root, JSONObject s_model_json) {
		boolean has_kid = false;
		// Names are split on the literal "||" and trimmed, so " a || b " yields "a" and "b".
		String[] names = s_model.include == null ? null : s_model.include.split("\\|\\|");
		if (names != null) {
			for (String name : names) {
				name = name.trim();
				// "$" stands for the section's own children
				if ("$".equals(name)) {
					has_kid = true;
					if (root != null)
						__add_kid_sections(s_model, root);
					else
						__add_kid_sections(s_model, s_model_json);
					continue;
				}
				for (SectionDataModel sub_model : Models
						.getIncludedSectionDataModel(name, null)) {
					// The included children are added as the same objects, not copies, and each is
					// recorded in origs under the include name.
					s_model.variables.addAll(sub_model.variables);
					for (Variable v : sub_model.variables) {
						s_model.origs.put(v, name);
					}
					s_model.condition_parts.addAll(sub_model.condition_parts);
				}

			}
		}
		return has_kid;
	}

	protected SectionDataModel(JSONObject o) {
		super(o);
	}

	/**
	 * Unlike fromTreeNode, values_name is not read here; list and include default to null when
	 * absent.
	 */
	public static SectionDataModel fromJS(JSONObject o) {
		SectionDataModel s_model = new SectionDataModel(o);
		s_model.list = o.optString("list", null);
		s_model.include = o.optString("include", null);
		if (!__add_included_sections(s_model, null, o)) {
			__add_kid_sections(s_model, o);
		}
		return s_model;
	}

	public static SectionDataModel prefix(SectionDataModel section,
			String prefix, Set<String> set, Set<String> drop,
			Set<String> required, Set<String> to_demand) throws IOException {
		// The section is written as text with the prefix applied, parsed back into a TreeNode and
		// rebuilt, so the filters below work on a fresh model and the input section is not
		// changed.
		StringBuilder sb = new StringBuilder();
		section.toString(sb, prefix, 0, false);
		TreeNode root = ApplicationConfig.getTreeNode(
				new ByteArrayInputStream(sb.toString().getBytes("UTF-8")),
				null, "");
		return _prefix(fromTreeNode(root, null), prefix, set, drop, required,
				to_demand);
	}

	private static SectionDataModel _prefix(SectionDataModel sec_m,
			String prefix, Set<String> set, Set<String> drop,
			Set<String> required, Set<String> to_demand) throws IOException {
		int pre_len = prefix == null ? 0 : prefix.length();
		if (Models.DEBUG_MODEL)
			System.out.println(drop + "=====" + sec_m.variables);
		for (Iterator<Variable> it = sec_m.variables.iterator(); it.hasNext();) {
			Variable v = it.next();
			// The first prefix.length() characters of each id are cut off before the sets are
			// checked: with prefix "sp_", id "sp_name" is tested as "name".
			String id = pre_len == 0 ? v.getId() : v.getId().substring(pre_len);
			SectionDataModel sub = sec_m.getSubsectionModel(v);
			// Nested sections are filtered inside but never removed themselves.
			if (sub != null) {
				_prefix(sub, prefix, set, drop, required, to_demand);
			} else {
				// Required marking runs before filtering; set keeps only listed ids (null keeps
				// all), and drop then removes listed ids.
				if (required != null) {
					if (required.contains(id)) {
						v._set_required(true);
					}
				}
				if (set != null) {
					if (!set.contains(id)) {
						it.remove();
						continue;
					}
				}
				if (drop != null) {
					if (drop.contains(id)) {
						it.remove();
						continue;
					}
				}
			}
		}
		return sec_m;
	}

	/**
	 * Returns the first entry whose id matches, or null when the array is null or empty or nothing
	 * matches.
	 */
	private static JSONObject get_by_id(JSONArray cfg_ms, String id) {
		if (Validator.empty(cfg_ms))
			return null;
		for (int i = 0; i < cfg_ms.size(); ++i) {
			JSONObject o = cfg_ms.getJSONObject(i);
			if (id.equals(o.optString("id")))
				return o;
		}
		return null;
	}

	/**
	 * Builds a new child list in config_m's order and swaps it in only at the end, so lookups into
	 * this section during the build still see the old children.
	 */
	public void cfg_variables(JSONArray cfg_ms,
			SectionDataModel config_m) {
		ArrayList<Variable> lst = new ArrayList<Variable>();
		LOG.info("====CFG " + cfg_ms + "  " + config_m.variables);
		_cfg_vars(cfg_ms, lst, this, config_m);
		this.variables = lst;
	}

	private void _cfg_vars(JSONArray cfg_ms,
			ArrayList<Variable> list, SectionDataModel top_sec,
			SectionDataModel ref_sec) {
		for (int i = 0; i < ref_sec.variables.size(); ++i) {
			Variable v = ref_sec.variables.get(i);
			JSONObject cfg = get_by_id(cfg_ms, v.getId());
			LOG.info(this.getId() + "===ADD " + cfg + " === " + v.getId());
			if (cfg != null) {
				// A use value of "0" leaves the child out of the new list.
				if ("0".equals(cfg.optString("use"))) {
					LOG.info("===DO NOT USE === ");
					continue;
				}
			}
			// A variable already present in this model's tree is preferred; the reference variable
			// is used only when no match is found.
			Variable xv = top_sec.getVariableRecursive(v.getId());
			if (xv == null) {
				LOG.info("NULLL " + v.getId());
				xv = v;
			}
			if (xv instanceof SectionDataModel) {
				SectionDataModel xs = (SectionDataModel) xv;
				// When the section came from the reference model, cfg_model or else model makes a
				// new object, so the reference section is not changed by the cfg_variables call
				// below.
				if (xs == v)
					xs = cfg_model((SectionDataModel) xv, cfg, null);
				if (xs == v)
					xs = model(xs, null);
				SectionDataModel ref_s = (SectionDataModel) v;
				// Rebuilds the nested section's children from the reference section with the same
				// flat config array.
				xs.cfg_variables(cfg_ms, ref_s);
				xv = xs;
			} else {
				xv = Variable.cfg_model(xv, cfg);
			}
			list.add(xv);
		}
	}
}
