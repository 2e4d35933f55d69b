package jalvilia.cfg;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import mm.servlet.Renderer;
import mm.util.Validator;
import mm.util.tree.TreeNode;

import net.sf.json.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import qa.BlockElement;
import qa.Element;
import qa.PageTemplate;
import qa.elements.EntityDropdown;

import sd.components.Entity;
import sd.dd.Value;
import sd.dd.Values;
import sd.dd.Variable;
import sd.qa.DataModel;
import sd.qa.SectionDataModel;

public class ValueUtils {
	private static boolean DEBUG = false;
	private static boolean DEBUGX=false;
	static Logger LOG = LoggerFactory.getLogger(ValueUtils.class);

	/**
	 * Only these request parameters are echoed back as hidden inputs, so the list position and
	 * operation survive a page redisplay.
	 */
	private static String[] HIDDEN_PARAMS = new String[] { "op", "index" };

	public static void hidden_params(PrintWriter writer, HttpServletRequest request) throws IOException {
		/* never interfere with a submit */
		if (Renderer.Util.isSubmit(request))
			return;

		for (String pname : HIDDEN_PARAMS) {
			String p = request.getParameter(pname);
			if (p != null)
				writer.print("<input type='hidden' name='" + pname + "' value='" + escape_attr(p) + "'>");
		}
	}

	/* escape a request value so it can be written inside an HTML attribute */
	private static String escape_attr(String s) {
		// Quotes are escaped as well because the value is written inside a single-quoted
		// attribute.
		StringBuilder b = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
			case '&':
				b.append("&amp;");
				break;
			case '<':
				b.append("&lt;");
				break;
			case '>':
				b.append("&gt;");
				break;
			case '\'':
				b.append("&#39;");
				break;
			case '"':
				b.append("&quot;");
				break;
			default:
				b.append(c);
			}
		}
		return b.toString();
	}

	/**
	 * Hook for values that apply to all values; currently does nothing.
	 * 
	 * @param qa
	 *            The master questionner
	 */

	static void set_extra_values(QA qa) {
	}

	static void setup_calculated_values(QA qa) {
	}
	static void setValues(HttpServletRequest req, PageTemplate template, DataModel model,
			SectionDataModel sdm, Values values, Map<String, String> url_params, Map<String, String> vparams) {
        if(sdm==null)return;
          
		
		String list = sdm.getList();


		/* no list, just put the element in the Values with its name */
		if (Validator.empty(list)) {
			Values mine = new Values();
			set_values_no_list(req, template, model, sdm, values, mine, url_params, vparams);
			// Any entry in url_params is a validation error from the elements; nothing is stored
			// so the page can be shown again with its errors.
			if (url_params.size() > 0)
				return; // There's an error, this value is not valid.
			String name = sdm.getValuesName();
			if (Validator.empty(name)) {
				/* no name, merge directly into the values */
				values.putAll(mine);
			} else {
				/* put the new Values in as a named sub value */
				values.put(name, mine);
			}

		} else {
			/*
			 * This the case of a QA section with a list, which have to use a
			 * little extra care
			 */
			String SINDEX = req.getParameter("index");
			// A missing index means item 0; a non-numeric index throws NumberFormatException out
			// of this method.
			int index = Validator.empty(SINDEX) ? 0 : Integer.parseInt(SINDEX);
			String op = req.getParameter("op");
			boolean editing = "edit_item".equals(op);

			/* make new Values for each Value in the list */
			Values mine = new Values();
			/*
			 * Push each value from the interview into the
			 * Values
			 */

			set_values_no_list(req, template, model, sdm, values, mine, url_params, vparams);

			// check for errors on this page
			if (url_params.size() > 0) {
				LOG.info("Interview ERRORS =" + url_params);

				return;
			}

		

			/*
			 * see if we have a wrapper to strip off which came from the old
			 * style of using a search for an Entity
			 */
			Values wrapped = get_wrapped_value(mine, template);
			/* get the list */
			
			ArrayList<Values> values_list = ensure_list(sdm, values);

			/* something went wrong, */
			if (wrapped == null) {
				LOG.warn("GET A NULL Object from EntityDropdown list=" + list);
				return;
			}

			/*
			 * another variant, there are Entity values in the list, make sure
			 * there are no duplicates if there is an edit then return the index
			 * of that
			 */
			int found = ensure_unique_entities(values_list, wrapped);
			// An entity already in the list overrides the "index" request parameter, so re-adding
			// the same entity replaces it instead of appending a second copy.
			if (found >= 0)
				index = found;

			/* finally! put the new value into the VariableValues */

			if (editing || found >= 0) {
				/*
				 * either replace the existing item, or if the index is
				 * past the current length then append
				 */
				if (index >= values_list.size())
					values_list.add(wrapped);
				else
					values_list.set(index, wrapped);
			} else {
				values_list.add(wrapped);
			}
			/*
			 * Somewhere we have a duplicate of the true Entity, replace
			 * these references to be the same
			 */
			if (wrapped instanceof Entity) {
				Entity ne = (Entity) wrapped;
				// Every other Entity in the values with the same id takes this entity's data,
				// keeping all references to one id consistent.
				for (Entity others : values.get_entity_by_id(ne.id()))
					others.copy(ne);
			}
			LOG.debug(" editing=" + editing + " setValues INDEX=" + index + "values=" + values_list);
		}
	}

	/**
	 * see if we have a wrapper to strip off which came from th old style of
	 * using a search for an Entity
	 * 
	 * @param mine
	 * @param template
	 * @return The value, stripped of wrapper information, or the original
	 *         value.
	 */
	public static Values get_wrapped_value(Values mine, PageTemplate template) {
		/* if there is only one value and its an EntityDropdown hoist inner Values */
		if (template.getElements().size() == 1) {
			Element ele = template.getElements().get(0);
			if (ele instanceof EntityDropdown) {
				// With a single EntityDropdown the list item is the inner Values stored under the
				// dropdown's id, not the wrapper holding it.
				return (Values) mine.getValue(ele.getId());
			}
		}
		return mine;
	}

	private static int ensure_unique_entities(ArrayList<Values> values_list,
			Values wrapped) {
		/*
		 * if we are going to add an Entity then make sure there are no
		 * duplicates
		 */
		if (!(wrapped instanceof Entity))
			return -1;

		Entity ne = (Entity) wrapped;
		int index = 0;
		int found = -1;
		Set<String> duplicates = new HashSet<String>();

		for (Iterator<Values> iter = values_list.iterator(); iter.hasNext();) {
			Object v = iter.next();
			String id = null;
			if (v instanceof Entity) {
				id = ((Entity) v).id();
				/* found it before */
				if (found == -1 && id.equals(ne.id())) {
					found = index;
				}
				/* duplicate, remove it */
				if (duplicates.contains(id)) {
					// Later copies of an id are removed in place; the first occurrence is kept, so
					// an entity being edited keeps its original position.
					iter.remove();
					/*
					 * the index is not incremented, go to the next
					 * list item
					 */
					continue;
				}
				/* not a duplicate but track it */
				duplicates.add(id);
			}
			// Index advances only for kept items, so it always equals the position the current
			// item will have once duplicates are gone.
			index++;
		}
		return found;
	}

	private static ArrayList<Values> ensure_list(SectionDataModel model, Values values) {
		/*
		 * get the list named in the model, null if the model has no list name
		 */
		
		String list = model.getList();

		/* get the current list, make it if we have to */
		ArrayList<Values> values_list = null;
		if(!Validator.empty(list)) {
			values_list= (ArrayList<Values>) values.getValue(list);
			if (values_list == null) {
				values_list = new ArrayList<Values>();
				values.addValueList(list, values_list);
			}
		}

		return values_list;
	}

	public static String getDateFormat(Variable var) {
		/* is this a date, set the date format according to the variable */
		String js_date_format = var.getOption("date-format");
		if (js_date_format == null)
			js_date_format = "mm/dd/yy";
		return js_date_format;
	}

	public static String date_format_js2java(String js_format) {
		String java_date_format;
		// Input is lowercased first, so "MM/DD/YY" is treated like "mm/dd/yy". Other formats map m
		// to M and each y to yy, e.g. "dd.mm.yy" becomes "dd.MM.yyyy".
		js_format = js_format.toLowerCase();
		// The default picker format "mm/dd/yy" uses a two-digit-year token for a four-digit year,
		// hence MM/dd/yyyy.
		if ("mm/dd/yy".equals(js_format))
			java_date_format = "MM/dd/yyyy";
		else
			java_date_format = js_format.replace('m', 'M').replaceAll("y", "yy");
		return java_date_format;
	}
	public static Object toObject(Variable var, String value, Map<String, String> url_params, QA qa) {
		if (value == null) {
			return null;
		} else if (var.getType() == Value.Type.STRING) {
			return value;
		}

		if (Validator.empty(value))
			return null;

		switch (var.getType()) {
		case BOOLEAN:
			return Boolean.valueOf(Value.bool(value));
		case DOUBLE:
		case NUMBER:
			try {
				return Double.valueOf(Double.parseDouble(value));
			} catch (Throwable e) {
				if (url_params != null)
					url_params.put(var.getId(), var.getName() + " is not a number");
				// On a parse failure the raw string is returned and the error goes into
				// url_params, which setValues treats as a reason not to store the page.
				return value; // return it but don't convert.
			}
		case INT:
			try {
				return Integer.valueOf(Integer.parseInt(value));
			} catch (Throwable e) {
				if (url_params != null)
					url_params.put(var.getId(), var.getName() + " is not a integer");
				return value; // return it but don't convert.
			}
		case FLOAT:
			try {
				return Float.valueOf(Float.parseFloat(value));
			} catch (Throwable e) {
				if (url_params != null)
					url_params.put(var.getId(), var.getName() + " is not a float number");
				return value; // return it but don't convert.
			}
		case DATE:
			try {
				//
				// Only validate the date, the string itself is kept
				//
				String js_date_format = ValueUtils.getDateFormat(var);
				String java_date_format = ValueUtils.date_format_js2java(js_date_format);
				SimpleDateFormat SDF = new SimpleDateFormat(java_date_format);
				// Parsing is strict and must consume the whole string, so out-of-range fields such
				// as month 13 or trailing text fail validation.
				SDF.setLenient(false);
				ParsePosition pos = new ParsePosition(0);
				if (SDF.parse(value, pos) == null || pos.getIndex() != value.length())
					throw new IllegalArgumentException(value);
			} catch (Throwable e) {
				if (url_params != null)
					url_params.put(var.getId(), var.getName() + " is not a date");
			}
			return value; // return it but don't convert.
		case PERSON:
		case ORGANIZATION:
		case ASSET:
		case LIABILITY:
			/* look up the entity through the questionnaire */
			LOG.info("@@@@@@XXXXXXXXXX" + value);
			
			try{
				// A failure to look up the entity is logged and the raw string is returned
				// instead.
				Entity entity =  qa.getContactEntity(var.getType(), value);
				JSONObject extra = (JSONObject) var._get_option_js("extra_data");
				if (extra != null) {
					// Extra data from the variable's "extra_data" option is merged into the
					// returned entity.
					entity.putAll(extra);
				}
				LOG.info("@@@@@@ " + value + " EntitytoObject=> " + entity);
				return entity;
			} catch (Exception ex) {
				LOG.error("Error getting entity " + value, ex);
				break;
			}
		default:
			/* just the string name of the object */
			break;
		}
		return value;
	}
	public static String join(String[] args) {
		return _join(args, ",");
	}

	public static Set<String> split_set(String source) {
		return _split_set(source, ",");
	}

	public static String _join(String[] args, String str) {
		if (Validator.empty(args))
			return null;
		StringBuilder s = new StringBuilder();
		for (String a : args) {
			if (s.length() > 0)
				s.append(str);
			s.append(a);
		}
		return s.toString();
	}

	
	public static String[] split(String source) {
		if (source == null)
			return null;
		/* support the old mode of separation using || */
		if (source.indexOf("||") >= 0)
			return _split(source, "||");
		else
			return _split(source, ",");
	}

	public static String[] _split(String source, String delim) {
		if (source == null)
			return null;
		// The delimiter is quoted literally and surrounding whitespace is swallowed, so "a || b"
		// splits to "a","b" and a "|" in the delimiter is not a regex alternation. Trailing empty
		// items are dropped by String.split.
		return source.split("\\s*\\Q" + delim + "\\E\\s*");
	}

	public static Set<String> _split_set(String source, String delim) {
		String[] args = _split(source, delim);
		if (Validator.empty(args))
			return null;
		Set<String> s = new HashSet<String>();
		for (String a : args) {
			s.add(a);
		}
		return s;
	}

	private static void set_values_no_list(HttpServletRequest req, PageTemplate templates, DataModel model,
			SectionDataModel dm, Values values, Values mine, Map<String, String> url_params,
			Map<String, String> vparams) {
		if (!DataModel.isActive(dm, values, mine)) {
			return;
		}
		set_values_no_list(req, templates, mine, url_params);
	}

	/*
	 * let each element of the template set its values from the request
	 */
	private static void set_values_no_list(HttpServletRequest req, PageTemplate templates, Values mine,
			Map<String, String> url_params) {
		for (Element ele : templates.getElements()) {
			if (DEBUG) {
				LOG.info(ele.getId()+"  ===>  "+mine);
			}
			ele.setValues(req, mine, url_params);
		}
		if(DEBUG){
			LOG.info("set_values_no_list = "+mine + " errors= "+url_params);
		}
	}

	/*
	 * only show the columns listed in the "columns" option, if any
	 */

	public static LinkedList<Element> get_visible_elements(SectionDataModel sdm, LinkedList<Element> elements) {
		String columns = sdm.getOption("columns");
		
		Set<String> col_set = null;
		if (!Validator.empty(columns))
			col_set = split_set(columns);

		LinkedList<Element> visible = new LinkedList<Element>();
		for (Element el : elements) {
			if(col_set != null) {
				/* filter out the visible elements */
				if (!col_set.contains(el.getId()))
					continue;
			}
			visible.add(el);
		}
		return visible;
	}
	public static Element getElement(String eid, PageTemplate templates) {
		for (Element ele : templates.getElements()) {
			if(ele instanceof BlockElement) {
				// Elements inside a block are searched one level deep; a block's own id is never
				// matched.
				for(Element ele2:((BlockElement)ele).getElements()) {
					if (eid.equals(ele2.getId()))
						return ele2;
				}
				continue;
			}
			if (eid.equals(ele.getId()))
				return ele;
		}
		return null;
	}

	public static List<Element> get_visible_elements(SectionDataModel model,
			PageTemplate template) {
		/* fix up the column names if need be */
		String column_names = model.getOption("columns");

		String[] cols = split(column_names);
		List<Element> elements = template.getElements();
		// With no columns option all template elements are returned; names that match no element
		// are skipped silently.
		if (Validator.empty(column_names))
			return elements;

		LinkedList<Element> selected_elements = new LinkedList<Element>();
		for (String col : cols) {
			Element el = getElement(col, template);
			if(el!=null) {
				selected_elements.add(el);
			}
		}
		return selected_elements;
	}


	/**
	 * Turn a value into a string. A collection is joined with commas, each
	 * item formatted with the "format_" + name option, if present.
	 * 
	 * @param opts
	 *            - the options, may be null
	 * @param name
	 *            - the value name
	 * @param obj
	 *            - the value
	 * @return a string representing of the object
	 */
	private static String _obj2str_(JSONObject opts, String name, Object obj) {
		if (obj == null)
			return "";
		if (opts == null)
			return obj.toString();
		if ((obj instanceof Collection)) {
			Collection<Object> col = (Collection<Object>) obj;
			// Each item of a collection is formatted with the "format_" + name option and items
			// are joined with commas.
			String format = opts.optString("format_" + name, null);

			StringBuilder s = new StringBuilder();
			for (Object x : col) {
				if (s.length() > 0)
					s.append(",");
				s.append(_format_obj_(opts, format, x));
			}
			return s.toString();
		}
		return obj.toString();

	}

	private static String _format_obj_(JSONObject opts, String format, Object obj) {
		if (obj == null)
			return "";
		if (Validator.empty(format))
			return obj.toString();
		/* Values have the format option */
		if (obj instanceof Values) {
			return _val_((Values) obj, format);
		}

		return obj.toString();
	}

	/*
	 * If the option is just a name then return that one value. Otherwise
	 * replace each %name in the text with the matching value.
	 */
	public static String _val_(Values values, String str) {
		if (str == null)
			return (values == null) ? null : values.toString();

		/* a json_option means look for a JSON String including a format */
		JSONObject json_option = null;
		// A format wrapped in braces is JSON; its "format" key holds the text and the other keys
		// act as per-name options such as "format_<name>". If parsing fails the braced text itself
		// is used as the format.
		if (str.startsWith("{") && str.endsWith("}")) {
			try {
				json_option = JSONObject.fromObject(str);
				str = json_option.getString("format");
			} catch (Exception e) {
				LOG.error("Error parsing " + str, e);
			}
		}
		/* just a name of one value */
		if (str.indexOf("%") < 0) {
			/* just get the name return it */
			Object val = values.get(str);
			// An unknown single name comes back as the name itself, not null.
			if (val == null)
				return str;
			return val.toString();
		}
		/*
		 * no limit to the number of variables and allows
		 * substitution in any text.
		 */
		String[] NAMES = str.split("\\s+");
		ArrayList<String> names = new ArrayList<String>();
		for (String nam : NAMES) {
			if (nam.startsWith("%"))
				names.add(nam.substring(1).trim());
		}
		/* add the names and the values */
		for (String name : names) {
			/* look up the values name and get the value string */
			String val = _obj2str_(json_option, name, values.get(name));
			// Replacement is plain text in order, so with names "a" and "ab", replacing "%a" first
			// also changes "%ab".
			str = str.replace("%" + name, val);
		}
		return str;
	}

	/*
	 * get an id for the values
	 */
	public static String _id_(SectionDataModel section, Values values) {
		/* an explicit id wins */
		Object val = values.get("__id_");
		if(val != null) 
			return val.toString();
		
		
		String name = section == null ? null : section.getOption("id_value");
		if (Validator.empty(name)) {
			/* use the id of the entity */
			if (values instanceof Entity)
				return ((Entity) values).id();

			/* hash the whole thing */
			String key = values.toJS().toString();
			// The fallback id is the hashCode of the JSON text, so equal contents give equal ids
			// and the id changes when any value changes.
			return "hash_" + key.hashCode();
		}
		return _val_(values, name);
	}

	public static String _name_(TreeNode section, Values values) {
		String name = section.getString("name_value", true);
		if (Validator.empty(name)) {
			/* use the name of the entity */
			if (values instanceof Entity)
				return ((Entity) values).name();
			return values.toJS().toString();
		}
		return _val_(values, name);
	}

	public static String _name_(SectionDataModel section, Values values) {

		String name = section.getOption("name_value");
		if (Validator.empty(name)) {

			/* use the name of the entity */
			if (values instanceof Entity)
				return ((Entity) values).name();
			return values.toJS().toString();
		}
		return _val_(values, name);
	}
	public static String _id_(DataModel dm, Values values) {
		/* an explicit id wins */
		Object val = values.get("__id_");
		if(val != null) 
			return val.toString();
		String value_name = (String) dm.get_option("id_value"); 
		if (Validator.empty(value_name)) {
			/* use the id of the entity */
			if (values instanceof Entity)
				return ((Entity) values).id();
		
			/* hash the whole thing */
			String key = values.toJS().toString();
			return "hash_" + key.hashCode();
		}
		return _val_(values, value_name);
	}

	public static String _name_(DataModel dm, Values values) {

		Object name_option = dm.get_option("name_value");
		
		String name =  name_option == null ? null : name_option.toString();
		if (Validator.empty(name)) {
			/* use the name of the entity */
			if (values instanceof Entity)
				return ((Entity) values).name();
	
			return values.toJS().toString();
		}
		return _val_(values, name);
	}
	/*
	 * get an address for the values
	 */
	public static String _address_(SectionDataModel section, Values values) {

		String addr = section.getOption("address_value");
		if (Validator.empty(addr)) {
			/* use the address of the entity */
			if (values instanceof Entity)
				return ((Entity) values).getAddress();

			return values.toJS().toString();
		}
		return _val_(values, addr);
	}

	
	/* get the column name of this values */
	public static List<String> get_visible_column_names(SectionDataModel model, PageTemplate template) {
		String column_names = model.getOption("columns");
		List<String> names = new LinkedList<String>();
		if (Validator.empty(column_names))
			for (Element ele : template.getElements()) {
				names.add(ele.getName());
			}
		else { /* fix up the column names if need be */
		
			for (String col : split(column_names)) {
				// "_name_" and "_address_" are pseudo-columns given fixed headings instead of
				// element names.
				if("_name_".equals(col)) {
					names.add("Name");
				} else if("_address_".equals(col)) {
					names.add("Address");
				} else {
					Element el = getElement(col, template);
					if(el==null) {
						LOG.error("Unkown element "+col);
					} else
						names.add(el.getName());
				}
			}
		}
		return names;
	}

}
