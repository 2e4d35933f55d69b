/*
 * Builds a grid from the rows and cols options, with one Variable, Element and Field per cell
 * keyed row_col, and routes submitted values to those cells. init must run before setValues or any
 * lookup, since it fills vars, elements and fields. Per-cell settings are resolved by _val, from
 * the most specific option to the most general.
 */
package qa.elements;

import jalvilia.cfg.Field;
import jalvilia.cfg.QA;
import jalvilia.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import mm.util.Validator;
import mm.util.v.SS;

import net.sf.json.JSONObject;

import qa.Element;
import qa.Elements;

import sd.dd.Values;
import sd.dd.Variable;

public abstract class Matrix extends Element.Default {

	protected ArrayList<SS> rows;
	protected ArrayList<SS> cols;
	
	protected Set<String> total_cols = new HashSet<String>();

    private Map<String, Variable> vars = new HashMap<String, Variable>();
	private Map<String, Element> elements = new HashMap<String, Element>();
	private String extra_header;
	
	private ArrayList<ArrayList<Field>> fields= new ArrayList<ArrayList<Field>>();
	
	protected ArrayList<ArrayList<Field>> getFields() {
		return fields;
	}
	
	protected ArrayList<Field> getFieldsRow(int row) {
		return fields.get(row);
	}
	
	protected Variable getVariable(String row, String col) {
		return this.vars.get(row + "_" + col);
		
	}
	
	/**
	 * Rows shown at first; stays at Integer.MAX_VALUE unless init_shown_rows parses as an int.
	 */
	protected int init_shown_rows = Integer.MAX_VALUE;
	protected String getShowAllRowsText() {
		String s = var.getOption("show_all_rows_text");
		if(Validator.empty(s))
			s = "Show All Rows";
		return s;
	}
	
	protected Element getElement(String row, String col) {
		return this.elements.get(row + "_" + col);
			
	}
	
	protected Element getElement(String key) {
		return this.elements.get(key);
	}
	
	public void setValues(HttpServletRequest r, Values values, Map<String, String> files){
		QA qa =_get_qa();
		for(ArrayList<Field> row : fields) {
		
			for(Field f : row) {
		
				Element e = this.getElement(f.getKey());
				e.setValues(r, values, files);
			
	    	}
		}

	}
	
	protected void init(){
		QA qa = _get_qa();
		cols = Config.name_values(var.getOption("cols"));
		rows = Config.name_values(var.getOption("rows"));
		String s = var.getOption("init_shown_rows");
		if(!Validator.empty(s)) {
			try {init_shown_rows = Integer.parseInt(s);}catch(Exception ex) { ex.printStackTrace();}
		}
		
		
		for(SS row : rows) {
			ArrayList<Field> row_list = new ArrayList<Field>();
			
			//from left to right 
			boolean add_col_total = row.s1.equals("total");
			// A row keyed sum_total_ followed by anything becomes one cell keyed by the row alone,
			// labelled Sum Total, and the column loop stops after it.
			boolean add_sum_total = row.s1.startsWith("sum_total_");
			String default_s = add_col_total ? "total" : "all";
			
			for(SS col : cols) {
				String col_key = col.s1;
				if(add_col_total && !col_key.endsWith("_val")) {
					continue; //skip non numeric col in total col
				}
				String tmp_key = row.s1 + "_" + col_key;
				String field_name = col.s2;
				
				String description = var.getOption("description:" + tmp_key);
				
				if(add_sum_total) {
					tmp_key = row.s1;
					field_name = "Sum Total";
					description = null;
					default_s = "total";
				}
				
				//configuration for col
				String row_type = this._val("type", tmp_key, col_key, default_s); 
				String row_required = this._val("required", tmp_key, col_key, default_s);
				boolean required = "true".equals(row_required);
				String row_configurator = this._val("configurator", tmp_key, col_key, default_s);
				
				// Icons and options always fall back to all, even in total rows.
				String tmp_append_icon = this._val("append-icon", tmp_key, col_key, "all");
				String row_icons0 = this._val("prepend-icon", tmp_key, col_key, "all");
				
				String row_options = this._val("options", tmp_key, col_key, "all");
				
				Variable vi = new Variable(tmp_key, null, description, row_type, required, row_configurator);
				if(! Validator.empty(tmp_append_icon)) {
					vi.setOption("append-icon", tmp_append_icon);
				}
				if(! Validator.empty(row_icons0)) {
					vi.setOption("prepend-icon", row_icons0);
				}
				if(! Validator.empty(row_options)) {
					// The options setting is parsed as a JSON object.
					vi._set_options(JSONObject.fromObject(row_options));
				}
				
				String row_default = null;
				String row_description = "display";
				Element el = Elements.element(qa, null, vi, 0);
				vars.put(tmp_key, vi);
				elements.put(tmp_key, el);
				
				Field f=  new Field.Default(vi, row_default, "id_"+vi.getId(), row_description, "");
				row_list.add(f);
				
				if(add_sum_total)
					break;
			}
			
			this.fields.add(row_list);
		}
	}
	
	/**
	 * Returns the first non-empty option among attribute:tmp_key, attribute:col_key and
	 * attribute:def, or the last lookup's result when all are empty.
	 */
	private String _val(String attribute,  String tmp_key, String col_key, String def) {
		String s = var.getOption(attribute + ":" + tmp_key);
		if(Validator.empty(s))
			s = var.getOption(attribute + ":" + col_key);
		if(Validator.empty(s))
			s = var.getOption(attribute + ":" + def);
		return s;
		
	}
}
