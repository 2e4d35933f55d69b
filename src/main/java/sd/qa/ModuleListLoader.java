/*
 * Builds the module lists used for a docset from a master module list, and compares an edited set
 * of modules against that master. load_moduleList fetches the master list from a cache keyed by
 * sid and version, reads the stored selection for the docset or derives a default one with
 * toJA_ui, skips entries whose use is "0", and adds configured copies of the master modules whose
 * _condition passes. The *_ui methods mark each module, section and variable with updated_* flags
 * and a use value for display. The *_db methods record ids plus only the fields that differ,
 * recursing into nested sections. Every field comparison goes through eq, which treats null as the
 * empty string and compares toString forms.
 */
package sd.qa;

import jalvilia.components.Docset;
import jalvilia.controllers.admin.CompanyAdminDocset;
import jalvilia.services.Services;
import jalvilia.util.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import mm.application.ApplicationContext;
import mm.util.Validator;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import sd.dd.Values;
import sd.dd.Variable;

public class ModuleListLoader {

	static Logger LOG = LoggerFactory.getLogger(ModuleListLoader.class);

	/**
	 * Pairs each edited section with the master section of the same id through getSection, so the
	 * master's section order does not matter here; sm2js_db takes the master section first.
	 */
	private static JSONArray sections2JA_db(DataModel master_dm, ArrayList<SectionDataModel> sections) {
		JSONArray sAry = new JSONArray();
		for (SectionDataModel sm : sections) {
			JSONObject js = sm2js_db(master_dm.getSection(sm.getId()), sm);
			sAry.add(js);
		}
		return sAry;
	}

	/**
	 * Looks up each of dm's sections in dm2 by id; sm2js shows sm's id and name and takes the
	 * comparison base and use options from the dm2 section.
	 */
	public static JSONArray sections2JA_ui(DataModel dm, DataModel dm2) {
		JSONArray sAry = new JSONArray();
		for (SectionDataModel sm : dm.getSections()) {
			JSONObject js = sm2js(sm, dm2.getSection(sm.getId()));
			sAry.add(js);
		}
		return sAry;
	}

	/**
	 * Walks sm2's variables and checks each against sm, starting at nesting level 0.
	 */
	public static JSONArray variables2JA_ui(SectionDataModel sm, SectionDataModel sm2) {
		JSONArray vAry = new JSONArray();
		LOG.info("VARIABLES " + sm.getVariables().size() + "  " + sm2.getVariables().size());

		vars2JA_ui(vAry, sm2.getVariables(), sm, sm2, 0);
		return vAry;
	}

	private static void vars2JA_ui(JSONArray vAry, ArrayList<Variable> variables, SectionDataModel sm,
			SectionDataModel sm2, int level) {
		for (Variable v : variables) {
			// Nested sections are flattened into the same array rather than emitted as entries;
			// each nesting step adds one to level, so a variable two sections deep gets level 2.
			// Child sections are looked up in sm2, while matches are still searched in the whole
			// of sm.
			if (v instanceof SectionDataModel) {
				SectionDataModel childsm2 = (SectionDataModel) sm2.getVariableRecursive(v.getId());
				LOG.info(childsm2.getId() + "====VARIABLES " + childsm2.getVariables());
				vars2JA_ui(vAry, childsm2.getVariables(), sm, sm2, level + 1);
			} else {
				boolean must_have = "true".equals(v.getOption("_must_have"));
				JSONObject vjs = new JSONObject();
				vjs.put("id", v.getId());
				vjs.put("name", v.getName());
				vjs.put("level", level);
				if (must_have) {
					vjs.put("use", "2");
				}

				// A variable missing from sm gets use 0, a number rather than a string, which
				// replaces any "2" set above; a found variable takes sm's name.
				Variable v2 = sm.getVariableRecursive(v.getId());
				if (v2 == null) {
					vjs.put("use", 0);
				} else {
					if (!eq(v.getName(), v2.getName())) {
						vjs.put("updated_name", Boolean.TRUE);
					}

					if (!eq(v.getDescription(), v2.getDescription())) {
						vjs.put("updated_description", Boolean.TRUE);
					}

					vjs.put("name", v2.getName());
				}
				vAry.add(vjs);
			}
		}
	}

	/**
	 * Returns null for an empty array or when no entry matches; optString lets entries without an
	 * id be skipped instead of failing.
	 */
	private static JSONObject get_by_id(JSONArray selSectionAry_ui, String id) {
		if (Validator.empty(selSectionAry_ui))
			return null;

		for (int i = 0; i < selSectionAry_ui.size(); i++) {
			JSONObject js = selSectionAry_ui.getJSONObject(i);
			if (id.equals(js.optString("id"))) {
				return js;
			}
		}

		return null;
	}

	/**
	 * Unlike get_by_id, reads each id with getString, so every entry needs an id; returns -1 when
	 * nothing matches.
	 */
	public static int index(JSONArray selSectionAry_ui, String id) {
		int len = selSectionAry_ui.size();
		for (int i = 0; i < len; i++) {
			if (id.equals(selSectionAry_ui.getJSONObject(i).getString("id"))) {
				return i;
			}
		}

		return -1;
	}

	private static int model_index(ArrayList<DataModel> models, String module) {
		for (int i = 0; i < models.size(); i++) {
			if (models.get(i).getId().equals(module))
				return i;
		}

		return -1;
	}

	/**
	 * Returns the first section with the given id, or null if there is none.
	 */
	private static SectionDataModel get_section(ArrayList<SectionDataModel> sms, String section_id) {
		for (SectionDataModel sm : sms) {
			if (sm.getId().equals(section_id))
				return sm;
		}

		return null;
	}

	private static boolean sections_contains(ArrayList<SectionDataModel> sms, String section_id) {
		return get_section(sms, section_id) != null;
	}

	private static JSONArray variables2JA_db(SectionDataModel sm, SectionDataModel sm2) {
		JSONArray vAry = new JSONArray();
		_v2db(vAry, sm, sm2);

		return vAry;
	}

	/**
	 * Ids starting with "ROW__" are left out. Each remaining variable is matched to sm's direct
	 * child of the same id. When that child is a section, the call recurses with the roles kept as
	 * master then edited, so nested variables land in the same flat array. Otherwise
	 * variable2js_db receives the master variable first.
	 */
	private static void _v2db(JSONArray vAry, SectionDataModel sm, SectionDataModel sm2) {
		for (Variable v : sm2.getVariables()) {
			if (v.getId().startsWith("ROW__"))
				continue;

			Variable v2 = sm.getChildVariable(v.getId());
			if (v2 instanceof SectionDataModel) {
				_v2db(vAry, (SectionDataModel) v2, (SectionDataModel) v);
			} else {
				vAry.add(variable2js_db(v2, v));
			}
		}
	}

	/**
	 * Only the id is always written. For example, a section whose description alone changed yields
	 * just id and description. When any variable differs, the whole variable list of the section
	 * is written, with unchanged variables reduced to their id.
	 */
	private static JSONObject sm2js_db(SectionDataModel sm, SectionDataModel sm2) {
		JSONObject js = new JSONObject();

		js.put("id", sm2.getId());

		if (!eq(sm.getName(), sm2.getName())) {
			js.put("name", sm2.getName());
		}

		if (!eq(sm.getDescription(), sm2.getDescription())) {
			js.put("description", sm2.getDescription());
		}

		if (!is_same_variables(sm.getVariables(), sm2.getVariables())) {
			js.put("variables", variables2JA_db(sm, sm2));
		}

		return js;
	}

	/**
	 * Mirrors sm2js_db one level up. The components key holds the section diffs only when
	 * is_same_sections finds any positional difference.
	 */
	private static JSONObject dm2js_db(DataModel dm, DataModel dm2) {
		JSONObject js = new JSONObject();

		js.put("id", dm2.getId());

		if (!eq(dm.getName(), dm2.getName())) {
			js.put("name", dm2.getName());
		}

		if (!eq(dm.getDescription(), dm2.getDescription())) {
			js.put("description", dm2.getDescription());
		}

		if (!eq(dm.getModal_content(), dm2.getModal_content())) {
			js.put("modal_content", dm2.getModal_content());
		}

		if (!is_same_sections(dm.getSections(), dm2.getSections(), dm2)) {
			js.put("components", sections2JA_db(dm, dm2.getSections()));
		}
		return js;
	}

	/**
	 * v is the master variable and v2 the edited one, so written values come from v2. required is
	 * stored as 1 or 0. Options go through eq_js, so empty options and null options count as
	 * equal.
	 */
	private static JSONObject variable2js_db(Variable v, Variable v2) {
		JSONObject js = new JSONObject();

		js.put("id", v2.getId());

		if (!eq(v.getName(), v2.getName())) {
			js.put("name", v2.getName());
		}

		if (!eq(v.getDescription(), v2.getDescription())) {
			js.put("description", v2.getDescription());
		}

		if (!eq(v.getSide_help(), v2.getSide_help())) {
			js.put("side_help", v2.getSide_help());
		}

		if (!eq(v.getInline_help(), v2.getInline_help())) {
			js.put("inline_help", v2.getInline_help());
		}

		if (v.isRequired() != v2.isRequired()) {
			js.put("required", v2.isRequired() ? 1 : 0);
		}

		if (!eq_js(v._get_options(), v2._get_options())) {
			js.put("options", v2._get_options());
		}

		if ("address_county".equals(v2.getId())) {
			System.out
					.println(v2.getId() + "   " + v._get_options() + "  ==== " + v2._get_options() + "  " + js);
		}

		return js;
	}

	/**
	 * Gives the UI the current id and name, with updated_* flags where dm2 differs from dm. use is
	 * "2" for must-have modules, "0" for modules not selected by default and "1" otherwise.
	 */
	public static JSONObject dm2js(DataModel dm, DataModel dm2) {
		JSONObject js = new JSONObject();

		js.put("id", dm2.getId());
		js.put("name", dm2.getName());

		if (!eq(dm.getName(), dm2.getName())) {
			js.put("updated_name", Boolean.TRUE);
		}

		if (!eq(dm.getDescription(), dm2.getDescription())) {
			js.put("updated_description", Boolean.TRUE);
		}

		if (!eq(dm.getModal_content(), dm2.getModal_content())) {
			js.put("updated_modal_content", Boolean.TRUE);
		}

		if (!is_same_sections(dm.getSections(), dm2.getSections(), dm2)) {
			if ("self".equals(dm2.getId())) {
				LOG.info("NOT SAME SECTIONS " + dm.getSections() + " " + dm2.getSections());
			}
			js.put("updated_components", Boolean.TRUE);
		}

		// The use options come from dm, the master model, not from dm2; _must_have wins over
		// _not_default_selected.
		boolean must_have = "true".equals(dm.get_option("_must_have"));
		boolean use = !("true".equals(dm.get_option("_not_default_selected")));

		if (must_have) {
			js.put("use", "2");
		} else if (use) {
			js.put("use", "1");
		} else {
			js.put("use", "0");
		}

		return js;
	}

	/**
	 * The roles are reversed compared with dm2js: id and name come from sm, and sm2 supplies both
	 * the comparison base and the use options.
	 */
	public static JSONObject sm2js(SectionDataModel sm, SectionDataModel sm2) {
		JSONObject js = new JSONObject();
		js.put("id", sm.getId());
		js.put("name", sm.getName());

		if (!eq(sm2.getName(), sm.getName())) {
			js.put("updated_name", Boolean.TRUE);
		}

		if (!eq(sm2.getDescription(), sm.getDescription())) {
			js.put("updated_description", Boolean.TRUE);
		}

		if (!is_same_variables(sm2.getVariables(), sm.getVariables())) {
			js.put("updated_components", Boolean.TRUE);
		}

		boolean must_have = "true".equals(sm2.getOption("_must_have"));
		boolean use = !("true".equals(sm2.getOption("_not_default_selected")));

		if (must_have) {
			js.put("use", "2");
		} else if (use) {
			js.put("use", "1");
		} else {
			js.put("use", "0");
		}

		return js;
	}

	/**
	 * Whatever Validator.empty reports as empty is replaced with null, and eq then turns null into
	 * "", so an empty object and a missing one compare equal.
	 */
	private static boolean eq_js(JSONObject js, JSONObject js2) {
		if (Validator.empty(js))
			js = null;

		if (Validator.empty(js2))
			js2 = null;

		return eq(js, js2);
	}

	/**
	 * Identity short-circuits. Otherwise null becomes "" and the toString forms are compared, so
	 * null equals "" and the Integer 1 equals the string "1".
	 */
	private static boolean eq(Object o1, Object o2) {
		if (o1 == o2)
			return true;

		String o1_str = (o1 == null) ? "" : o1.toString();
		String o2_str = (o2 == null) ? "" : o2.toString();
		return o1_str.equals(o2_str);
	}

	/**
	 * The master_* lookups read the cached master list. The unprefixed ones read the list
	 * configured for the docset. Both follow the request parameters "module", "component" and
	 * "variable".
	 */
	private static Variable master_variable(ApplicationContext c) throws IOException {
		return master_component(c).getVariableRecursive(c.getString("variable"));
	}

	private static Variable variable(ApplicationContext c) throws IOException {
		return component(c).getVariableRecursive(c.getString("variable"));
	}

	public static SectionDataModel master_component(ApplicationContext c) throws IOException {
		return master_module(c).getSection(c.getString("component"));
	}

	public static SectionDataModel component(ApplicationContext c) throws IOException {
		return module(c).getSection(c.getString("component"));
	}

	/**
	 * Throws instead of returning null, listing the known modules in the message.
	 */
	private static DataModel module(ModuleList list, String module) {
		DataModel dm = list.getModuleById(module);
		if (dm == null) {
			throw new RuntimeException("No model " + module + "  in " + list.getModules());
		}

		return dm;
	}

	public static DataModel module(ApplicationContext c) throws IOException {
		return module(moduleList(c), c.getString("module"));
	}

	public static DataModel master_module(ApplicationContext c) throws IOException {
		return module(master_moduleList(c), c.getString("module"));
	}

	/**
	 * Passes null values to load_moduleList, so no module's _condition is evaluated here.
	 */
	public static ModuleList moduleList(ApplicationContext c) {
		Docset docset = CompanyAdminDocset.getDocset(c, true, Services.docsetDAO());

		ModuleList list = load_moduleList(get_sid(c), docset, null);

		list.getModules();
		return list;
	}

	/**
	 * The comparison is positional and depends on order: the same sections in a different order
	 * count as different. Mismatches are logged only for the model with id "self".
	 */
	private static boolean is_same_sections(ArrayList<SectionDataModel> sections1, ArrayList<SectionDataModel> sections2,
			DataModel m2) {
		if (sections1 == sections2)
			return true;

		if (sections1.size() != sections2.size())
			return false;

		for (int i = 0; i < sections1.size(); i++) {
			if (!is_same_section(sections1.get(i), sections2.get(i))) {
				if ("self".equals(m2.getId())) {
					LOG.info("NOT SAME SECTION " + sections1.get(i) + " " + sections2.get(i));
				}
				return false;
			}

		}

		return true;
	}

	/**
	 * A nested section is compared deeply through is_same_section and then also field by field
	 * through is_same_variable; both checks must pass.
	 */
	private static boolean is_same_variables(ArrayList<Variable> variables1, ArrayList<Variable> variables2) {
		if (variables1 == variables2)
			return true;

		if (variables1.size() != variables2.size())
			return false;

		for (int i = 0; i < variables1.size(); i++) {
			if (variables1.get(i) instanceof SectionDataModel) {
				if (!is_same_section((SectionDataModel) variables1.get(i), (SectionDataModel) variables2.get(i)))
					return false;
			}
			if (!is_same_variable(variables1.get(i), variables2.get(i))) {
				return false;
			}
		}

		return true;
	}

	private static boolean is_same_models(ArrayList<DataModel> models1, ArrayList<DataModel> models2) {
		if (models1 == models2)
			return true;

		if (models1.size() != models2.size())
			return false;

		for (int i = 0; i < models1.size(); i++) {
			if (!is_same_model(models1.get(i), models2.get(i)))
				return false;
		}

		return true;
	}

	private static boolean is_same_section(SectionDataModel sm, SectionDataModel sm2) {
		if (sm == sm2)
			return true;

		if (!eq(sm.getId(), sm2.getId()))
			return false;

		if (!eq(sm.getName(), sm2.getName()))
			return false;

		if (!eq(sm.getDescription(), sm2.getDescription()))
			return false;

		if (!is_same_variables(sm.getVariables(), sm2.getVariables()))
			return false;

		return true;
	}

	/**
	 * Compares id, name, description, required and options; side_help and inline_help are not part
	 * of this check.
	 */
	private static boolean is_same_variable(Variable variable, Variable variable2) {
		if (variable == variable2)
			return true;

		if (!eq(variable.getId(), variable2.getId()))
			return false;

		if (!eq(variable.getName(), variable2.getName()))
			return false;

		if (!eq(variable.getDescription(), variable2.getDescription()))
			return false;

		if (variable.isRequired() != variable2.isRequired()) {
			return false;
		}

		if (!eq_js(variable._get_options(), variable2._get_options()))
			return false;

		return true;
	}

	private static boolean is_same_id_name(JSONArray js, JSONArray js2) {
		if (js == js2)
			return true;

		if (js.size() != js2.size())
			return false;

		for (int i = 0; i < js.size(); i++) {
			JSONObject section = js.getJSONObject(i);
			JSONObject section2 = js2.getJSONObject(i);
			String use = section.getString("use");
			if ("0".equals(use)) {
				return false;
			}

			if (!eq(section.getString("id"), section2.getString("id")))
				return false;

			if (!eq(section.getString("name"), section2.getString("name")))
				return false;
		}

		return true;
	}

	/**
	 * The master-side model is the one checked for the "self" id, which decides whether section
	 * mismatches are logged.
	 */
	private static boolean is_same_model(DataModel dm, DataModel dm2) {
		if (dm == dm2)
			return true;

		if (!eq(dm.getId(), dm2.getId()))
			return false;

		if (!eq(dm.getName(), dm2.getName()))
			return false;

		if (!eq(dm.getDescription(), dm2.getDescription()))
			return false;

		if (!eq(dm.getModal_content(), dm2.getModal_content()))
			return false;

		if (!is_same_sections(dm.getSections(), dm2.getSections(), dm))
			return false;

		return true;
	}

	private static JSONObject id2js(String id) {
		JSONObject js = new JSONObject();
		js.put("id", id);
		return js;
	}

	/**
	 * Returns null when the whole list matches positionally. Otherwise there is one entry per
	 * model in the given order, each matched to the master by id, and module throws if an id is
	 * absent from the master list.
	 */
	public static JSONArray toJA_db(ModuleList list, ArrayList<DataModel> models) {
		if (is_same_models(list.getModules(), models)) {
			return null;
		}

		JSONArray mAry = new JSONArray();
		for (DataModel m2 : models) {
			DataModel m = module(list, m2.getId());

			if (is_same_model(m, m2)) {
				// if is same model, only record the id
				mAry.add(id2js(m2.getId()));
			} else {
				mAry.add(dm2js_db(m, m2));
			}
		}

		return mAry;
	}

	/**
	 * One display entry per model, each compared with the master module of the same id.
	 */
	public static JSONArray toJA_ui(ModuleList list, ArrayList<DataModel> models) {
		list.getModules();

		JSONArray mAry = new JSONArray();
		for (DataModel m2 : models) {
			mAry.add(dm2js(list.getModuleById(m2.getId()), m2));
		}

		return mAry;
	}

	/**
	 * With docset "abc__def" this yields "def". With no "__", indexOf gives -1 and the start
	 * becomes 1, so "abcdef" yields "bcdef".
	 */
	private static String get_sid(ApplicationContext c) {
		String docset = c.getString("docset");
		// the sid is the part after the first "__"
		return docset.substring(docset.indexOf("__") + 2);
	}

	private static ModuleList master_moduleList(ApplicationContext c) {
		return getMasterModuleList(CompanyAdminDocset.getDocset(c, true, Services.docsetDAO()), get_sid(c));
	}

	/**
	 * A null docset returns the master list itself, the cached instance, rather than a filtered
	 * copy.
	 */
	public static ModuleList load_moduleList(String sid, Docset docset, Values values) {
		LOG.info("@@@@Load sid=====" + sid + "   " + docset);

		ModuleList master_models = getMasterModuleList(docset, sid);
		if (docset == null) {
			return master_models;
		}

		JSONArray models_js = Config.getUseModulesList(docset);
		// With no stored selection, the default is built from the master list. toJA_ui gives
		// modules not selected by default use "0", so they are skipped below.
		if (models_js == null) {
			models_js = toJA_ui(master_models, master_models.getModules());
		}

		// Selected modules are appended in the order of the selection entries, not the master
		// order.
		ModuleList models = new ModuleList(master_models, false);
		int len = models_js.size();
		for (int i = 0; i < len; i++) {
			JSONObject m = models_js.getJSONObject(i);
			if ("0".equals(m.optString("use"))) {
				// module not in use
				continue;
			}

			// the module definition is always taken from the master list
			DataModel m2 = master_models.getModuleById(m.getString("id"));
			if (m2 == null) {
				LOG.info("Can not find module " + m);
				continue;
			}

			// Without values, or without a _condition option, a selected module is always
			// included.
			boolean use = true;
			String condition = (String) m2.get_option("_condition");
			if (values != null && condition != null) {
				use = DataModel.eval_condition(condition, values, null);
				LOG.info(condition + " ===> " + use);
			}

			if (use)
				models.getModules().add(DataModel.cfg_model(m2, m, values));
		}

		return models;
	}

	/**
	 * Sid "s1" with version "2" gives "s1.2"; an empty version gives just "s1".
	 */
	private static String mc_key(String sid, String v) {
		if (Validator.empty(v))
			return sid;

		return sid + "." + v;
	}

	/**
	 * Empties the cache, so the next getMasterModuleList call builds a fresh list for each key.
	 */
	public static void clear_cache() {
		MODULE_MAP.clear();
	}

	/**
	 * Entries are keyed by mc_key and stay until clear_cache runs or reload_module replaces them.
	 */
	private static Map<String, ModuleList> MODULE_MAP = Collections
			.synchronizedMap(new HashMap<String, ModuleList>());

	/**
	 * Builds a new list unconditionally and overwrites any cached entry under the same key.
	 */
	public static ModuleList reload_module(String sid, String version) throws IOException {
		ModuleList list = new ModuleList(sid, version);
		String mc_key = mc_key(sid, version);
		MODULE_MAP.put(mc_key, list);
		return list;
	}

	public static ModuleList getMasterModuleList(Docset docset, String sid) {
		return getMasterModuleList(docset, sid, true);
	}

	private static ModuleList getMasterModuleList(Docset docset, String sid, boolean use_cache) {
		// Sids containing "insurance" skip the cache read, but reload_module still stores the
		// freshly built list.
		if (sid.indexOf("insurance") >= 0) {
			use_cache = false;
		}

		// The version comes from the docset's "version" field; a null docset gives a key of the
		// sid alone.
		String version = docset == null ? null : (String) docset.GET("version");

		if (use_cache) {
			String mc_key = mc_key(sid, version);
			ModuleList models = MODULE_MAP.get(mc_key);
			if (models != null)
				return models;
		}

		// Any failure while building the list is logged and rethrown unchecked, so callers need no
		// IOException handling.
		try {
			return reload_module(sid, version);
		} catch (Exception e) {
			LOG.error("Really should not happen " + sid, e);
			throw new RuntimeException(e);
		}
	}
}
